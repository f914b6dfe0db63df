/*
 * Loads the withdrawal history for a token and filter map and shows it in WithdrawHistoryView,
 * running the request on the IO scheduler and its callbacks on the main thread. Each callback
 * hides loading first; then status 0 with a non-empty list calls showWithdrawList, 101 calls
 * showEmpty, and other statuses or request failures become ApiException texts.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.content.Context;

import com.torsanor.yyushejiao.model.withdraw.WithdrawHisVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.message.WithdrawHistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Title: 提现记录
 */
public class WithdrawHisPresenter extends BasePresenter<WithdrawHistoryView> {

    public WithdrawHisPresenter(Context context, WithdrawHistoryView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    /**
     * 提现记录
     */
    public void loadWithdrawHistory(String token, Map<String, String> paramMap) {
        ApiClient.getService().queryTransferHistory(token, paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WithdrawHisVo>() {
                    @Override
                    public void accept(@NonNull WithdrawHisVo withdrawHisVo) throws Exception {
                        view.hideLoading();
                        if (withdrawHisVo.status == 0) {
                            // Null data, a null list or a list of size 0 all leave the screen
                            // unchanged apart from hiding loading; the checks run left to right,
                            // so getList() is never called on null data.
                            if (withdrawHisVo.getData() != null && withdrawHisVo.getData().getList() != null && withdrawHisVo.getData().getList().size() > 0) {
                                view.showWithdrawList(withdrawHisVo.getData().getList());
                            }
                        } else if (withdrawHisVo.status == 101) {
                            view.showEmpty();
                        } else {
                            view.showError(new ApiException(withdrawHisVo.status, withdrawHisVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.hideLoading();
                        throwable.printStackTrace();
                        // Request failures bypass the status checks; the stack trace is printed
                        // and the ApiException description is shown.
                        view.showError(new ApiException(throwable).getDescription());
                    }
                });
    }

}
