package com.torsanor.yyushejiao.ui.view.message;

import com.torsanor.yyushejiao.model.message.MessageItemVo;
import com.torsanor.yyushejiao.ui.view.BaseView;

import java.util.List;

/**
 * The unread count is set apart from the list, so each can be updated without the other.
 */
public interface MessageHistoryView extends BaseView {
    void showMessageList(List<MessageItemVo> list);

    void showError(String msg);

    void setUnreadCount(int count);

    void showLoading();
    void hideLoading();

    void showEmpty();
}
