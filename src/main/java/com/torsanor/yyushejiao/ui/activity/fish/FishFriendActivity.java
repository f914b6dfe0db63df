/*
 * Loads the user's fish friends from the server into a list, and steals fragments from whichever
 * friend is tapped, then reloads the list. Both requests send the stored App-Token and run
 * asynchronously. Their callbacks share one pattern: a null body shows the HTTP message, a
 * non-zero status shows the server's error, and only status 0 changes the screen. friends keeps
 * the last loaded list so a tap position maps to a friend id.
 */
package com.torsanor.yyushejiao.ui.activity.fish;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.fish.FragData;
import com.torsanor.yyushejiao.model.fish.FriendData;
import com.torsanor.yyushejiao.network.ApiClient;
import com.torsanor.yyushejiao.presenter.BasePresenter;
import com.torsanor.yyushejiao.ui.activity.BaseActivity;
import com.torsanor.yyushejiao.ui.adapter.FriendAdapter;
import com.torsanor.yyushejiao.utils.SpUtils;
import com.torsanor.yyushejiao.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 鱼塘好友：好友和各自可收取的碎片；点一位好友偷他的碎片
 */
public class FishFriendActivity extends BaseActivity<BasePresenter> implements FriendAdapter.OnFriendClickListener {

    private String token;
    private FriendAdapter adapter;
    /**
     * The same list the adapter was given, so position n in the adapter is friends.get(n); it is
     * null until the first load succeeds.
     */
    private List<FriendData.DataBean> friends;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fish_friend;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.fish_friend);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once when the screen starts; "" is the default when nothing was stored.
        token = SpUtils.get(this, "App-Token", "");
        RecyclerView list = findViewById(R.id.rv_fish_friend);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new FriendAdapter(this, this));
        loadFriends();
    }

    private void loadFriends() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the first page is requested, at most ApiClient.pageSize friends, so friends beyond
        // that page are not listed.
        params.put("currentPage", 1);
        params.put("pageSize", ApiClient.pageSize);
        ApiClient.getService().queryFriendList(token, params).enqueue(new Callback<FriendData>() {
            @Override
            public void onResponse(Call<FriendData> call, Response<FriendData> response) {
                // Retrofit gives a null body for a non-2xx response such as HTTP 500, so the
                // reason phrase is shown. On success, friends is reassigned in the same statement
                // that updates the adapter, which keeps tap positions and shown rows in step.
                FriendData body = response.body();
                if (body == null) ToastUtils.show(response.message());
                else if (body.getStatus() != 0) ToastUtils.show(body.getError());
                else adapter.setFriends(friends = body.getData());
            }

            @Override
            public void onFailure(Call<FriendData> call, Throwable t) {
                ToastUtils.show("网络错误");
            }
        });
    }

    /** Steals from the friend tapped; the list is read again to show what the friend has left. */
    @Override
    public void onItemClick(int position) {
        // The position indexes the list last given to the adapter, so the steal goes to the friend
        // shown in that row.
        ApiClient.getService().stealFragment(token, friends.get(position).getId()).enqueue(new Callback<FragData>() {
            @Override
            public void onResponse(Call<FragData> call, Response<FragData> response) {
                FragData body = response.body();
                if (body == null) ToastUtils.show(response.message());
                else if (body.getStatus() != 0) ToastUtils.show(body.getError());
                else {
                    ToastUtils.show("偷到了" + body.getData().getNum() + "个碎片");
                    // The list reloads only on success, so the shown amounts change only after a
                    // steal has gone through.
                    loadFriends();
                }
            }

            @Override
            public void onFailure(Call<FragData> call, Throwable t) {
                // Any transport failure, such as no connection or a timeout, ends here with a
                // generic message and no reload.
                ToastUtils.show("网络错误");
            }
        });
    }
}
