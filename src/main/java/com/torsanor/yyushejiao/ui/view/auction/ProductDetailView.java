/*
 * Callbacks for a product detail screen: the detail object, error text, loading show and hide, and
 * an empty state.
 */
package com.torsanor.yyushejiao.ui.view.auction;

import com.torsanor.yyushejiao.model.auction.product.ProductDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

public interface ProductDetailView extends BaseView {
    void showProductDetail(ProductDtlVo productDtlVo);

    void showError(String msg);
    void showLoading();
    void hideLoading();
    void showEmpty();
}
