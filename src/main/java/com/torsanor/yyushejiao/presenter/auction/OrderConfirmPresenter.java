/*
 * Fetches one auction product by id for the detail view and opens the order confirmation screen
 * with that product's id and name. loadOrderProduct shows the loading indicator and runs the
 * request on an IO thread. The reply comes back on the main thread, where handleProduct or
 * handleProductError first hides the indicator and then shows the product, the empty state or an
 * error.
 */
package com.torsanor.yyushejiao.presenter.auction;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.model.auction.product.ProductVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.auction.OrderConfirmActivity;
import com.torsanor.yyushejiao.ui.view.auction.ProductDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * OrderConfirmPresenter
 *
 */

public class OrderConfirmPresenter extends BasePresenter<ProductDetailView> {
    public OrderConfirmPresenter(Context context, ProductDetailView view) {
        super(context, view);
    }

    @Override
    public void initialize() {
    }

    /**
     * Both values are strings passed under the keys "id" and "name"; the current screen is not
     * finished.
     */
    public void openOrderConfirm(String productId, String productName) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("name", productName);
        context.startActivity(intent);
    }

    /**
     * 加载竞拍商品详情
     *
     * @param token       App-Token
     * @param productId   竞拍品的编号
     */
    public void loadOrderProduct(String token, String productId) {
        // Shown before subscribing so that it pairs with the hideLoading call at the start of
        // either handler.
        view.showLoading();
        //返回结果为：ProductVo。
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
        if (response.status == 0) {
            // Status 0 with null data only hides the loading indicator.
            if (response.getData() != null) {
                view.showProductDetail(response.getData());
            }
        } else if (response.status == 101) {
            // 无登录权限
            view.showEmpty();
        } else {
            // Any status other than 0 and 101 shows the message built from the status code and
            // error text.
            view.showError(new ApiException(response.status, response.error).getMessage());
        }
    }

    private void handleProductError(@NonNull Throwable throwable) {
        view.hideLoading();
        throwable.printStackTrace();
        // Transport or parsing failures are logged, then described through ApiException.
        view.showError(new ApiException(throwable).getDescription());
    }
}
