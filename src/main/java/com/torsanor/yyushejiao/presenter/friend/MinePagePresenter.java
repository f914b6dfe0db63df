package com.torsanor.yyushejiao.presenter.friend;

import android.content.Context;

import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.friend.FriendView;

/**
 * Presenter for a FriendView; initialize is empty, so creating it starts no request.
 */
public class MinePagePresenter extends BasePresenter<FriendView> {

  public MinePagePresenter(Context context, FriendView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }
}
