package com.torsanor.yyushejiao.ui.view.friend;

import com.tencent.imsdk.TIMUserProfile;
import com.torsanor.yyushejiao.ui.view.BaseView;

/**
 * A user's page: the user's profile, and messages on the friend request.
 */
public interface FriendView extends BaseView {
    void showProfile(TIMUserProfile profile);

    void showMessage(String message);
}
