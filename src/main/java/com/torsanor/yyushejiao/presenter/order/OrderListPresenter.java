/*
 * Loads the order list for a token into an OrderListView with one request that runs on the IO
 * scheduler and answers on the main thread. Loading is shown before the call and is hidden first
 * in both the success and the failure handler, so each outcome clears the indicator before
 * anything else is shown.
 */
package com.torsanor.yyushejiao.presenter.order;

import android.content.Context;

import com.torsanor.yyushejiao.model.order.OrderVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.order.OrderListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderListView> {

    public OrderListPresenter(Context context, OrderListView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }


    /**
     * The token and the query params go unchanged to queryOrder, so the caller must build them.
     */
    public void loadOrders(String token, Map<String, String> params) {
        view.showLoading();
        ApiClient.getService().queryOrder(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderVo>() {

                    @Override
                    public void accept(@NonNull OrderVo orderVo) throws Exception {
                        view.hideLoading();
                        // Status 0 with null or empty data shows nothing, 101 shows the empty
                        // state, and any other status shows the text of an ApiException built from
                        // the status and the error.
                        if (orderVo.status == 0) {
                            if (null != orderVo.getData() && orderVo.getData().size() > 0)
                                view.showOrderList(orderVo.getData());
                        } else if (orderVo.status == 101) {
                            view.showEmpty();
                        } else {
                            view.showError(new ApiException(orderVo.status, orderVo.error).getMessage());
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.hideLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

}
