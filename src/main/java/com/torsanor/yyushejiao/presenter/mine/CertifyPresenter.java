/*
 * Holds the context and a MessageBaseView through BasePresenter; initialize does nothing and the
 * class defines no requests.
 */
package com.torsanor.yyushejiao.presenter.mine;

import android.content.Context;

import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.view.message.MessageBaseView;

public class CertifyPresenter extends BasePresenter<MessageBaseView> {

  public CertifyPresenter(Context context, MessageBaseView view){
    super(context, view);
  }

  @Override public void initialize() {

  }
}
