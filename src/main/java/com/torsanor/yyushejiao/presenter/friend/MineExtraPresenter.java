/*
 * Checks that an IM identifier exists by asking TIMFriendshipManager for its profile, then either
 * opens the add-friend screen for it or reports the outcome through the FriendSearchView. Results
 * arrive in an IM SDK callback, and the presenter keeps no state beyond the context and view it
 * gets from BasePresenter.
 */
package com.torsanor.yyushejiao.presenter.friend;

import android.content.Context;
import android.content.Intent;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.chat.AddFriendActivity;
import com.torsanor.yyushejiao.ui.view.friend.FriendSearchView;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

/**
 * Presenter of the user search: looks an IM identifier up and opens that user's page.
 */
public class MineExtraPresenter extends BasePresenter<FriendSearchView> {

  public MineExtraPresenter(Context context, FriendSearchView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }

  public void searchUser(final String identifier) {
    TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identifier), new TIMValueCallBack<List<TIMUserProfile>>() {
      @Override public void onError(int code, String desc) {
        view.showMessage(context.getString(R.string.im_failed, desc));
      }

      @Override public void onSuccess(List<TIMUserProfile> profiles) {
        // A non-empty list means the user exists. The intent then carries the searched identifier
        // itself under the extra key "id", not any field of the returned profile.
        if (profiles.isEmpty()) view.showMessage(context.getString(R.string.user_not_found));
        else context.startActivity(new Intent(context, AddFriendActivity.class).putExtra("id", identifier));
      }
    });
  }
}
