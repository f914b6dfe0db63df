/*
 * Hosts a two-tab chat screen: a message page and a friend list page in a pager whose tabs come
 * from the TabLayout, plus a title bar whose right button opens friend search. The pager, tabs and
 * child fragments are built only on the first onCreateView, and the cached root view is reused
 * after that. ButterKnife is bound again on every onCreateView and unbound in onDestroyView, so
 * the title bar fields follow each view lifecycle.
 */
package com.torsanor.yyushejiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.adapter.TabPagerAdapter;
import com.torsanor.yyushejiao.ui.activity.chat.SearchFriendActivity;
import com.torsanor.yyushejiao.utils.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天碎片
 */
public class ChatFragment extends Fragment {

    @BindView(R.id.fragment_chat)
    LinearLayout fragment_chat;
    @BindView(R.id.iv_right_button)
    ImageView iv_right_button;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * fragments and titles are parallel lists: index 0 is the message page titled 消息 and index 1
     * the friend page titled 好友. The adapter pairs them by position, so they must be added in the
     * same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Kept after the view is destroyed, so a returning fragment reuses the inflated tree instead
     * of rebuilding the pager and its child fragments.
     */
    private View rootView;
    private Unbinder unbinder;

    /**
     * Wired by the generated binding class to the right button's click listener, so only that id
     * reaches this switch.
     */
    @OnClick(R.id.iv_right_button)
    void operate(View view) {
        switch (view.getId()) {
            case R.id.iv_right_button://搜索好友
                startActivity(new Intent(getActivity(), SearchFriendActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guards the setup so the lists are filled once; without it each new view would append two
        // more pages to fragments and titles.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat, container, false);
            tabLayout = rootView.findViewById(R.id.tab_layout);
            viewPager = rootView.findViewById(R.id.view_pager);
            MessageFragment messageFragment = new MessageFragment();
            FriendListFragment friendListFragment = new FriendListFragment();
            fragments.add(messageFragment);
            fragments.add(friendListFragment);
            titles.add("消息");
            titles.add("好友");
            // The child fragment manager makes both pages children of this fragment rather than of
            // the activity.
            viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, titles));
            viewPager.setNoScroll(false);
            // setupWithViewPager takes the tab labels from the adapter's page titles, and
            // MODE_FIXED spreads the two tabs across the width.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Runs on every call, including when rootView is reused, because onDestroyView unbinds and
        // nulls the bound fields that the title setup below needs.
        unbinder = ButterKnife.bind(this, rootView);
        tv_title.setText("聊天");
        iv_right_button.setVisibility(View.VISIBLE);
        iv_right_button.setImageResource(R.drawable.ic_add);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder; it clears the bound fields and the button's
        // click listener.
        unbinder.unbind();
    }

}
