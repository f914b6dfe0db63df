/*
 * Holds the context and a MessageDraftView through BasePresenter; initialize does nothing and the
 * class defines no requests.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.content.Context;

import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.message.MessageDraftView;

public class AuthPresenter extends BasePresenter<MessageDraftView> {

  public AuthPresenter(Context context, MessageDraftView view) {
    super(context, view);
  }

  @Override public void initialize() {

  }
}
