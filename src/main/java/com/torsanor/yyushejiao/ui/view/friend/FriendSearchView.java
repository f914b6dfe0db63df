package com.torsanor.yyushejiao.ui.view.friend;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * The user search: a message when no user is found or the search fails.
 */
public interface FriendSearchView extends BaseView {
    void showMessage(String message);
}
