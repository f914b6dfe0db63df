/*
 * Shows a RecyclerView list of fishing friends, each row with a nickname, the number of
 * collectible fragments and an avatar loaded through Glide. The list is supplied later through
 * setFriends, and the adapter reports zero rows until then. A click on a row passes its position
 * to the listener given to the constructor, and the caller looks the friend up by that position.
 */
package com.torsanor.yyushejiao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.fish.FriendData;
import com.torsanor.yyushejiao.network.ApiClient;

import java.util.List;

/**
 * 钓鱼好友列表适配器
 */
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendViewHolder>{

	Context context;
	
	LayoutInflater inflater; 
	
	/**
	 * Receives row clicks; every holder's click handler calls it directly.
	 */
	OnFriendClickListener listener;
	
	/**
	 * Stays null until setFriends is called, and getItemCount reads that as an empty list.
	 */
	private List<FriendData.DataBean> friends;
	
	public class FriendViewHolder extends RecyclerView.ViewHolder{
		
		private TextView nameView;
		private TextView coinView;
		private ImageView photoView;
		
		public FriendViewHolder(View view) {
			super(view);
			nameView = view.findViewById(R.id.name);
			coinView = view.findViewById(R.id.suipian);
			photoView = view.findViewById(R.id.photo);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the position in the current layout, which indexes into the friends
					// list the caller passed in.
					listener.onItemClick(getLayoutPosition());
				}
			});
		}
	}
	
	public FriendAdapter(Context context,OnFriendClickListener listener){
		this.context = context;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Replaces the whole list and redraws every row, instead of updating single items.
	 */
	public void setFriends(List<FriendData.DataBean> friends){
		this.friends = friends;
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemCount() {
		return friends == null ? 0 : friends.size();
	}

	@Override
	public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.recycle_item_1, parent,false);
		return new FriendViewHolder(view);
	}

	@Override
	public void onBindViewHolder(FriendViewHolder holder, int position) {
		holder.nameView.setText(friends.get(position).getNickName());
		// The count is prefixed with fixed text, so a coin number of 5 shows as "可收取碎片为5".
		holder.coinView.setText("可收取碎片为"+friends.get(position).getCoinNum());
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.nomal_photo);
		// An uploaded image is a path on the server ("/files/..."), glued to its address.
		String avatar = friends.get(position).getAvatar();
		Glide.with(context).load(avatar.startsWith("/") ? ApiClient.baseUrl + avatar : avatar).apply(options).into(holder.photoView);
	}

	/**
	 * 好友点击监听
	 *
	 */
	public interface OnFriendClickListener{
		/**
		 * 条目点击
		 * @param position
		 */
		void onItemClick(int position);
	}

}
