/*
 * Drives the moment feed. It opens the add and detail screens from its context and loads moments
 * into a MomentFeedView. loadMoments sends the query on the IO scheduler and handles the reply on
 * the Android main thread, so every view call runs on the UI thread. The reply status picks the
 * view call: 0 with a non-empty list shows that list, 101 hides loading, and any other status or a
 * failed request shows an error text.
 */
package com.torsanor.yyushejiao.presenter.moment2;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.model.moment.MomentVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.moment.AddMomentActivity;
import com.torsanor.yyushejiao.ui.activity.moment.MomentDtlActivity;
import com.torsanor.yyushejiao.ui.moment.MomentFeedView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MomentPresenter extends BasePresenter<MomentFeedView> {

    public MomentPresenter(Context context, MomentFeedView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    public void openAddMoment() {
        Intent intent = new Intent(context, AddMomentActivity.class);
        context.startActivity(intent);
    }

    /**
     * The moment id goes in the "id" extra and "shelf" is always false here, so the keys must
     * match what the detail screen reads.
     */
    public void openMomentDetail(String mid) {
        Intent intent = new Intent(context, MomentDtlActivity.class);
        intent.putExtra("id", mid);
        intent.putExtra("shelf", false);
        context.startActivity(intent);
    }

    public void loadMoments(String token, Map<String, String> params) {
        ApiClient.getService().queryMessage(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MomentVo>() {

                    @Override
                    public void accept(@NonNull MomentVo momentVo) throws Exception {
                        view.showLoading();
                        // A status 0 reply with null data, a null list or an empty list leaves the
                        // view unchanged, so neither a list nor an error is shown.
                        if (momentVo.status == 0) {
                            if (null != momentVo.getData() && null != momentVo.getData().getList()
                                    && momentVo.getData().getList().size() > 0)
                                view.showMomentList(momentVo.getData().getList());
                        } else if (momentVo.status == 101) {
                            // Status 101 goes to the relogin prompt. Other statuses become an error
                            // built from the status and the server's error text.
                            view.hideLoading();
                        } else {
                            view.showError(new ApiException(momentVo.status, momentVo.error).getMessage());
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The failure path wraps the throwable in ApiException and shows its
                        // description, not the message that the status path uses.
                        view.showLoading();
                        throwable.printStackTrace();
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

}
