/*
 * Assigns FriendListFragment's frame and list fields from the given root; ButterKnife's
 * required-view lookup fails if either view is missing or has the wrong type. unbind nulls both
 * fields and throws IllegalStateException if called a second time.
 */
package com.torsanor.yyushejiao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsanor.yyushejiao.R;

public class FriendListFragment_ViewBinding implements Unbinder {
  private FriendListFragment target;

  @UiThread
  public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
    this.target = target;

    target.fragment_friend = Utils.findRequiredViewAsType(source, R.id.fragment_friend, "field 'fragment_friend'", FrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeat call fails the check above.
    this.target = null;

    target.fragment_friend = null;
    target.listView = null;
  }
}
