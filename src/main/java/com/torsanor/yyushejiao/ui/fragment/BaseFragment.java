package com.torsanor.yyushejiao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torsanor.yyushejiao.presenter.BasePresenter;

public abstract class BaseFragment<T extends BasePresenter> extends com.trello.rxlifecycle2.components.support.RxFragment {

	protected T presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(getLayoutId(), container, false);
		// Binding comes before initViews so subclasses find their bound views already set.
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * initViews runs once the view is in its container, so a snackbar shown from it finds a parent.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	/**
	 * 获取布局
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化化视图
	 */
	protected abstract void initViews();

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The activity's bindings are not this fragment's to release. The fragment's own stay bound
		// until its next view is bound: a subclass's answers can still arrive after its view is gone.
		presenter.initialize();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
