/*
 * Callbacks for a detail screen that takes three separate data objects, each through its own
 * method: a product detail, a profile detail and an account detail. It also has error text,
 * loading show and hide, and empty-state callbacks.
 */
package com.torsanor.yyushejiao.ui.view.auction;

import com.torsanor.yyushejiao.model.auction.product.ProductDtlVo;
import com.torsanor.yyushejiao.model.settings.ProfileDtlVo;
import com.torsanor.yyushejiao.model.user.account.AccountDtlVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

public interface AccountDetailView extends BaseView {
    void showProductDetail(ProductDtlVo productDtlVo);
    void showProfileDetail(ProfileDtlVo profileDtlVo);
    void showAccountDetail(AccountDtlVo accountDtlVo);
    void showError(String msg);

    void showLoading();

    void hideLoading();

    void showEmpty();
}
