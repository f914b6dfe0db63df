package com.torsanor.yyushejiao.ui.view.friend;

import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * Marker interface; implementers need only promptLogin from BaseView.
 */
public interface FriendView extends BaseView {
}
