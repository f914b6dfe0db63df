/*
 * Drives the payment screen: it loads the product, the user's account and the profile, submits the
 * payment order, and opens the order result screen on success. Each public load or submit method
 * runs its API call on an IO thread and handles the reply on the main thread in a paired private
 * success and error handler. Only loadProduct and submitOrder show and hide the loading indicator;
 * the account and profile loads update the view without it. A 101 status on the account load also
 * clears the stored App-Token, which no other handler does.
 */
package com.torsanor.yyushejiao.presenter.auction;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.model.BaseVo;
import com.torsanor.yyushejiao.model.auction.product.ProductVo;
import com.torsanor.yyushejiao.model.settings.ProfileVo;
import com.torsanor.yyushejiao.model.user.account.AccountVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.auction.OrderResultActivity;
import com.torsanor.yyushejiao.ui.view.auction.AccountDetailView;
import com.torsanor.yyushejiao.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * PaymentPresenter
 *
 */

public class PaymentPresenter extends BasePresenter<AccountDetailView> {
    public PaymentPresenter(Context context, AccountDetailView view) {
        super(context, view);
    }

    @Override
    public void initialize() {
    }

    /**
     * Starts the result screen without finishing this one; handleSubmit calls it after a status 0
     * reply.
     */
    public void openOrderResult() {
        Intent intent = new Intent(context, OrderResultActivity.class);
        context.startActivity(intent);
    }

    /**
     * 加载竞拍商品详情
     *
     * @param token       App-Token
     * @param productId   竞拍品的编号
     */
    public void loadProduct(String token, String productId) {
        // Paired with hideLoading at the start of handleProduct and handleProductError.
        view.showLoading();

        // Same product query as the order confirm screen, with the same status handling below.
        ApiClient.getService().queryProductById(token, productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductVo>() {
                    @Override
                    public void accept(@NonNull ProductVo response) throws Exception {
                        handleProduct(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        handleProductError(throwable);
                    }
                });
    }

    private void handleProduct(@NonNull ProductVo response) {
        view.hideLoading();
        // Null data with status 0 leaves the view unchanged apart from the hidden loading
        // indicator.
        if (response.status == 0) {
            if (response.getData() != null) {
                view.showProductDetail(response.getData());
            }
        } else if (response.status == 101) {
            // 无登录权限
            view.showEmpty();
        } else {
            view.showError(new ApiException(response.status, response.error).getMessage());
        }
    }

    private void handleProductError(@NonNull Throwable throwable) {
        view.hideLoading();
        throwable.printStackTrace();
        view.showError(new ApiException(throwable).getDescription());
    }


    /**
     * The map holds the order fields sent to payForProduct; the caller decides its keys.
     */
    public void submitOrder(String token, Map<String, String> map) {
        // The indicator stays until handleSubmit or handleSubmitError hides it.
        view.showLoading();
        ApiClient.getService().payForProduct(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo response) throws Exception {
                        handleSubmit(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        handleSubmitError(throwable);
                    }
                });
    }

    private void handleSubmit(@NonNull BaseVo response) {
        view.hideLoading();
        // Only status 0 moves on to the order result screen; any other reply keeps the user on
        // this screen.
        if (response.status == 0) {
            openOrderResult();
        } else if (response.status == 101) {
            // 无登录权限
            view.showEmpty();
        } else {
            view.showError(new ApiException(response.status, response.error).getMessage());
        }
    }

    private void handleSubmitError(@NonNull Throwable throwable) {
        view.hideLoading();
        throwable.printStackTrace();
        // A failed request shows the error description here without opening the result screen.
        view.showError(new ApiException(throwable).getDescription());
    }

    /**
     * 获取账户信息
     *
     * @param token App-Token
     */
    public void loadAccount(String token) {
        // No showLoading here, which matches handleAccount, since it does not call hideLoading.
        ApiClient.getService().getUserAccount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccountVo>() {
                    @Override
                    public void accept(@NonNull AccountVo response) throws Exception {
                        handleAccount(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        handleAccountError(throwable);
                    }
                });
    }

    private void handleAccount(@NonNull AccountVo response) {
        // Status 0 with data passes the account data to showAccountDetail; status 0 without data
        // does nothing.
        if (response.status == 0) {
            if (response.getData() != null) {
                view.showAccountDetail(response.getData());
            }
        } else if (response.status == 101) {

            // 清除Token，表示未登录
            SpUtils.put(context, "App-Token", "");

            // 无登录权限
            view.showEmpty();
        } else {
            // Other statuses show the ApiException message built from the status and error text,
            // as in the other handlers.
            view.showError(new ApiException(response.status, response.error).getMessage());
        }
    }

    private void handleAccountError(@NonNull Throwable throwable) {
        throwable.printStackTrace();
        // Unlike handleProductError, this hides no loading indicator, because none was shown for
        // this call.
        view.showError(new ApiException(throwable).getDescription());
    }
    /**
     * 获取当前用户的详情信息
     *
     * @param token App-Token
     */
    public void loadProfile(String token) {
        // Follows the account load's pattern: no loading indicator, and results arrive on the main
        // thread.
        ApiClient.getService().getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfileVo>() {
                    @Override
                    public void accept(@NonNull ProfileVo response) throws Exception {
                        handleProfile(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        handleProfileError(throwable);
                    }
                });
    }

    private void handleProfile(@NonNull ProfileVo response) {
        // Status 101 here only shows the empty state; unlike handleAccount, it keeps the stored
        // token.
        if (response.status == 0) {
            if (response.getData() != null) {
                // The profile data goes to showProfileDetail only when present.
                view.showProfileDetail(response.getData());
            }
        } else if (response.status == 101) {
            // 无登录权限
            view.showEmpty();
        } else {
            view.showError(new ApiException(response.status, response.error).getMessage());
        }
    }

    private void handleProfileError(@NonNull Throwable throwable) {
        throwable.printStackTrace();
        // Logs the failure and shows ApiException's description of it.
        view.showError(new ApiException(throwable).getDescription());
    }

}
