package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.model.message.MessageItemVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

import java.util.List;

/**
 * Message list screen; showMessage takes a string resource, shown apart from the list.
 */
public interface MessageHistoryView extends BaseView {
    void showMessageList(List<MessageItemVo> list);

    void showError(String msg);

    void showMessage(int resId);

    void showLoading();
    void hideLoading();

    void showEmpty();
}
