/*
 * Loads a filtered auction product list from the API and passes it to the list view, and opens the
 * detail screen for a chosen product. loadAuctionList runs the request on an IO thread and
 * delivers the reply on the main thread, so handleAuctionList and handleAuctionError can touch the
 * view directly. Both handlers hide the loading indicator first. The success handler then picks
 * the list, empty or error state from the response status.
 */
package com.torsanor.yyushejiao.presenter.auction;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.model.auction.AuctionVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.auction.ProductDtlActivity;
import com.torsanor.yyushejiao.ui.view.auction.AuctionListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * AuctionListPresenter
 *
 */

public class AuctionListPresenter extends BasePresenter<AuctionListView> {
    public AuctionListPresenter(Context context, AuctionListView view) {
        super(context, view);
    }

    @Override
    public void initialize() {
    }

    /**
     * The product id travels under the "id" extra, and this screen stays below the detail screen.
     */
    public void openProductDetail(String id) {

        Intent intent = new Intent(context, ProductDtlActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 加载竞拍列表
     *
     * @param token       App-Token
     * @param param       参数
     */
    public void loadAuctionList(final String token, Map<String, String> param) {
        // The request runs on the io scheduler and both callbacks run on the Android main thread.
        ApiClient.getService().queryProductByType(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AuctionVo>() {
                    @Override
                    public void accept(@NonNull AuctionVo response) throws Exception {
                        handleAuctionList(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        handleAuctionError(throwable);
                    }
                });

    }
    protected void handleAuctionList(@NonNull AuctionVo response){
        view.hideLoading();
        // Status 0 shows the list only when the data and a non-empty list are present; a missing
        // or empty list leaves the view as hideLoading left it.
        if (response.status == 0) {
            if (response.getData() != null
                    && response.getData().getList() != null
                    && response.getData().getList().size() > 0) {
                view.showAuctionList(response.getData().getList());
            }
        } else if (response.status == 101) {
            // 无登录权限
            view.showEmpty();
        } else {
            // Any other status is wrapped with its error text in ApiException, and its message is
            // shown.
            view.showError(new ApiException(response.status, response.error).getMessage());
        }
    }
    private void handleAuctionError(@NonNull Throwable throwable){
        view.hideLoading();
        throwable.printStackTrace();
        // Network or parsing failures are logged and shown through ApiException's description.
        view.showError(new ApiException(throwable).getDescription());
    }

}
