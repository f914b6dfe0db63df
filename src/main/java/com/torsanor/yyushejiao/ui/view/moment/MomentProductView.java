/*
 * Callbacks for a product detail under moments: the detail, an error or success text, and loading,
 * empty and refreshing states.
 */
package com.torsanor.yyushejiao.ui.view.moment;

import com.torsanor.yyushejiao.model.auction.product.ProductDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

public interface MomentProductView extends BaseView {
    void showProductDetail(ProductDtlVo productDtlVo);

    void showError(String msg);

    void showSuccess(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showRefreshing();
}
