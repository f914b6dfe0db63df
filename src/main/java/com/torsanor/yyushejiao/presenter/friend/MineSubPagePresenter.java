/*
 * Holds the context and a FriendListView through BasePresenter; initialize does nothing and no
 * requests are made here.
 */
package com.torsanor.yyushejiao.presenter.friend;

import android.content.Context;

import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.friend.FriendListView;

public class MineSubPagePresenter extends BasePresenter<FriendListView> {

  public MineSubPagePresenter(Context context, FriendListView view){
    super(context, view);
  }

  @Override public void initialize() {

  }
}
