/*
 * Backs the message screen: loadMessages fetches messages for a token and parameter map and hands
 * the list to MessageHistoryView, while openDetail opens MessageDtlActivity for one message id.
 * The request runs on the IO scheduler and its callbacks run on the main thread, where loading is
 * hidden before the status is examined.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.message.MessageVo;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.network.ApiException;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.mine.MessageDtlActivity;
import com.torsanor.yyushejiao.ui.view.message.MessageHistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Title: 消息
 */
public class MessagePresenter extends BasePresenter<MessageHistoryView> {

    public MessagePresenter(Context context, MessageHistoryView view) {
        super(context, view);
    }

    @Override
    public void initialize() {

    }

    /**
     * 跳转消息详情
     */
    public void openDetail(String id) {
        Intent mIntent = new Intent(context, MessageDtlActivity.class);
        // The id travels under the "id" key; a null id is put as is.
        mIntent.putExtra("id",id);
        context.startActivity(mIntent);
    }

    /**
     * 消息列表
     */
    public void loadMessages(String token, Map<String, String> paramMap) {
        view.showLoading();

        ApiClient.getService().queryAdviceList(token, paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageVo>() {
                    @Override
                    public void accept(@NonNull MessageVo messageVo) throws Exception {
                        view.hideLoading();
                        // Status 0 has three outcomes: null data shows the no_data string,
                        // non-null data with a null or empty list shows nothing, and a list with
                        // at least one item goes to showMessageList.
                        if (messageVo.status == 0) {
                            if (messageVo.getData() != null) {
                                if (messageVo.getData().getList() != null && messageVo.getData().getList().size() > 0) {
                                    view.showMessageList(messageVo.getData().getList());
                                }
                            } else
                                view.showMessage(R.string.no_data);
                        } else if (messageVo.status == 101) {
                            view.showEmpty();
                        } else {
                            // Any status other than 0 or 101 is shown as the ApiException message
                            // built from the status and the server's error text.
                            view.showError(new ApiException(messageVo.status, messageVo.error).getMessage());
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
