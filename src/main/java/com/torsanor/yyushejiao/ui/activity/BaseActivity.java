/*
 * Gives every screen a fixed startup order: set the subclass's layout, bind its views, then call
 * initView and initPresenter. The views are unbound on destroy.
 */
package com.torsanor.yyushejiao.ui.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import com.torsanor.yyushejiao.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：加载布局、绑定控件，再交给子类的 initView / initPresenter
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * Null unless a subclass assigns it, as AddFriendActivity does in initView.
     */
    protected T presenter;
    protected String tag = getClass().getSimpleName();
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView, or there are no views to bind; initView runs
        // after binding so bound fields are ready.
        unbinder = ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void showSnackbar(int resId) {
        Snackbar.make(findViewById(android.R.id.content), resId, Snackbar.LENGTH_LONG).show();
    }
}
