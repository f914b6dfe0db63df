package com.torsanor.yyushejiao.presenter.friend;

import android.content.Context;

import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.friend.FriendSearchView;

/**
 * Presenter for a FriendSearchView; initialize is empty and no request is made here.
 */
public class MineExtraPresenter extends BasePresenter<FriendSearchView> {

  public MineExtraPresenter(Context context, FriendSearchView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }
}
