/*
 * Marker view for the friend list; FriendListFragment implements it with an empty promptLogin.
 */
package com.torsanor.yyushejiao.ui.view.friend;

import com.torsanor.yyushejiao.ui.view.BaseView;

public interface FriendListView extends BaseView {
}
