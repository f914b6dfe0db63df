/*
 * Shows the signed-in user's friends as a list and opens a friend's page when one is tapped. On
 * each onStart the saved App-Token is read from preferences; if it is empty, a Snackbar that stays
 * on screen offers login through the presenter. On each onResume the friend list is fetched
 * asynchronously from the Tencent IM SDK, wrapped as FriendProfile entries in the shared friends
 * list, and a new adapter is set on the ListView. Item clicks map the clicked position back into
 * that same list.
 */
package com.torsanor.yyushejiao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.chat.FriendProfile;
import com.torsanor.yyushejiao.model.chat.ProfileSummary;
import com.torsanor.yyushejiao.presenter.friend.MineSubPagePresenter;
import com.torsanor.yyushejiao.ui.adapter.chat.ProfileSummaryAdapter;
import com.torsanor.yyushejiao.ui.activity.chat.AddFriendActivity;
import com.torsanor.yyushejiao.ui.view.friend.FriendListView;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表碎片
 */
public class FriendListFragment extends BaseFragment<MineSubPagePresenter> implements AdapterView.OnItemClickListener, FriendListView{

    private static String TAG = "FriendListFragment";

    @BindView(R.id.fragment_friend)
    FrameLayout fragment_friend;
    @BindView(R.id.list_view)
    ListView listView;
    ProfileSummaryAdapter friendAdapter;

    /**
     * Backing list for the adapter. It is cleared and refilled on each successful fetch, and
     * onItemClick reads it by position.
     */
    List<ProfileSummary> friends = new ArrayList<>();

    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void initViews() {
        // Creates the presenter with this fragment as its view and asks it to refresh at once; the
        // Snackbar action in onTokenExpired depends on this field.
        this.presenter = new MineSubPagePresenter(getActivity(), this);
        presenter.refreshView();
    }

    @Override
    public void promptLogin() {

    }

    /**
     * Writes an empty token back to preferences, then shows a Snackbar with no timeout whose login
     * action calls presenter.openLogin.
     */
    public void onTokenExpired() {
        token = "";
        SpUtils.put(getActivity(), "App-Token", token);
        Snackbar.make(fragment_friend, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openLogin();
                    }
                }).setActionTextColor(ContextCompat.getColor(getActivity(), R.color.green)).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次显示时重新获取好友列表
        TIMFriendshipManagerExt.getInstance().getFriendList(new TIMValueCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "getFriendList failed: "+code+" "+desc);
            }

            @Override
            public void onSuccess(Object o) {
                loadFriends((List<TIMUserProfile>) o);
            }

            public void loadFriends(List<TIMUserProfile> list){
                // A null result leaves the previous list and adapter in place.
                if (list == null) return;
                friends.clear();
                for(TIMUserProfile profile:list){
                    friends.add(new FriendProfile(profile));
                }
                // A new adapter is built on every load instead of notifying the old one.
                friendAdapter = new ProfileSummaryAdapter(getContext(), R.layout.item_profile_summary, friends);
                listView.setAdapter(friendAdapter);
            }
        });
        // Set on every resume, before the fetch returns; each call replaces the listener set
        // before it.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onStart() {
        // Read before super.onStart, with an empty-string default, so a missing key is handled the
        // same way as a cleared token.
        token = SpUtils.get(getActivity(), "App-Token", "");
        if (TextUtils.isEmpty(token)) {
            onTokenExpired();
        }
        super.onStart();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Hands the tapped friend's identifier to AddFriendActivity under the key "id".
            Intent intent = new Intent(getContext(), AddFriendActivity.class);
            Bundle bundle = new Bundle();
            // The position must match friends, because the adapter was built on that same list.
            bundle.putString("id", friends.get(position).getIdentify());
            intent.putExtras(bundle);
            getContext().startActivity(intent);
    }

}
