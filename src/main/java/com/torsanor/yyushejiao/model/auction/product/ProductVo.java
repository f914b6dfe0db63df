/*
 * Response whose payload is a ProductDtlVo, alongside the status and error inherited from BaseVo.
 */
package com.torsanor.yyushejiao.model.auction.product;

import com.torsanor.yyushejiao.model.BaseVo;

public class ProductVo extends BaseVo {

    private ProductDtlVo data;

    public ProductDtlVo getData() {
        return data;
    }

    public void setData(ProductDtlVo data) {
        this.data = data;
    }
}
