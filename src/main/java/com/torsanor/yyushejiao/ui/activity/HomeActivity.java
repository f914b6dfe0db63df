/*
 * Builds four tabs from titles and shows one fragment per tab in fl_home. titles and fragments are
 * parallel arrays, so index n in each belongs to the same tab.
 */
package com.torsanor.yyushejiao.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.fragment.ChatFragment;
import com.torsanor.yyushejiao.ui.fragment.FishPondFragment;
import com.torsanor.yyushejiao.ui.fragment.MineFragment;
import com.torsanor.yyushejiao.ui.fragment.SocialFragment;

/**
 * 主页：底部标签栏切换 社交 / 聊天 / 鱼塘 / 我的
 */
public class HomeActivity extends BaseActivity<BasePresenter> implements TabLayout.OnTabSelectedListener {

    private final int[] titles = {R.string.social, R.string.chat, R.string.fish_pond, R.string.mine};
    /**
     * Created once with the activity and reused for every switch, so each fragment is added once
     * and afterwards only attached and detached.
     */
    private final Fragment[] fragments = {new SocialFragment(), new ChatFragment(), new FishPondFragment(), new MineFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        TabLayout tabLayout = findViewById(R.id.tl_home);
        for (int title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(this);
        // The first tab becomes selected as it is added, before the listener exists, so no
        // callback fires; this call shows the first fragment.
        onTabSelected(tabLayout.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab left is detached, not destroyed: its fragment keeps running (the pond's timer) and shows its view again.
        Fragment fragment = fragments[tab.getPosition()];
        // A fragment never added is not detached, so it gets add; one detached earlier gets
        // attach, for example when returning to chat after visiting the pond.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        (fragment.isDetached() ? transaction.attach(fragment) : transaction.add(R.id.fl_home, fragment)).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        getSupportFragmentManager().beginTransaction().detach(fragments[tab.getPosition()]).commit();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
