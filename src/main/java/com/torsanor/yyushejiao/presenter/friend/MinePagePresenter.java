/*
 * Drives a user's page through the IM SDK: loadProfile fetches one profile and hands it to the
 * FriendView, and addFriend sends a friend request for an identifier. The two calls are
 * independent and asynchronous, and each failure is shown as a message built from the SDK's error
 * description.
 */
package com.torsanor.yyushejiao.presenter.friend;

import android.content.Context;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.friend.FriendView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.Collections;
import java.util.List;

/**
 * Presenter of a user's page: loads the IM profile and sends the friend request.
 */
public class MinePagePresenter extends BasePresenter<FriendView> {

  public MinePagePresenter(Context context, FriendView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }

  public void loadProfile(String identifier) {
    TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identifier), new TIMValueCallBack<List<TIMUserProfile>>() {
      @Override public void onError(int code, String desc) {
        view.showMessage(context.getString(R.string.im_failed, desc));
      }

      @Override public void onSuccess(List<TIMUserProfile> profiles) {
        // The query named one identifier, so only the first entry is used, and an empty list means
        // there is no such user.
        if (profiles.isEmpty()) view.showMessage(context.getString(R.string.user_not_found));
        else view.showProfile(profiles.get(0));
      }
    });
  }

  public void addFriend(String identifier) {
    TIMFriendshipManagerExt.getInstance().addFriend(identifier, new TIMValueCallBack<TIMFriendResult>() {
      @Override public void onError(int code, String desc) {
        view.showMessage(context.getString(R.string.im_failed, desc));
      }

      // The TIMFriendResult is not inspected, so any result the SDK reports as success shows the
      // same "sent" message.
      @Override public void onSuccess(TIMFriendResult result) {
        view.showMessage(context.getString(R.string.add_friend_sent));
      }
    });
  }
}
