/*
 * Renders contact entries for a ListView-style list, showing a fixed avatar, the name, an optional
 * description and a friend-request status whose text and colour depend on each item's
 * future-friend type. getView reuses a recycled row through the holder kept in its tag, or
 * inflates and tags a new row, then rebinds the fields. For an incoming request the status becomes
 * a tappable accept action. A successful accept switches the item's type to decided and calls
 * notifyDataSetChanged, so the list redraws that row with the accepted text.
 */
package com.torsanor.yyushejiao.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.activity.chat.ContactItem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;

import java.util.List;

/**
 * 联系人列表适配器
 */
public class ContactAdapter extends ArrayAdapter<ContactItem> {

    /**
     * Layout passed to the constructor; it is inflated for every row that has no recycled view.
     */
    private int layoutResId;
    /**
     * Scratch fields that are overwritten on each getView call; they hold only the row currently
     * being bound, not any per-row state.
     */
    private ContactViewHolder viewHolder;
    private View currentView;

    public ContactAdapter(Context context, int resource, List<ContactItem> objects) {
        super(context, resource, objects);
        layoutResId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag, so its child views are not looked
        // up again.
        if (convertView != null) {
            currentView = convertView;
            viewHolder = (ContactViewHolder) currentView.getTag();
        } else {
            currentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            viewHolder = new ContactViewHolder();
            viewHolder.avatarView = currentView.findViewById(R.id.avatar);
            viewHolder.nameView = currentView.findViewById(R.id.name);
            viewHolder.descriptionView = currentView.findViewById(R.id.description);
            viewHolder.statusView = currentView.findViewById(R.id.status);
            // Storing the holder in the tag is what lets the recycled branch above find it later.
            currentView.setTag(viewHolder);
        }

        Resources res = getContext().getResources();

        final ContactItem item = getItem(position);
        // Every row gets the same drawable, whatever contact it shows.
        viewHolder.avatarView.setImageResource(R.drawable.head_other);
        viewHolder.nameView.setText(item.getName());
        // Hiding the view instead of leaving it blank collapses the empty line; the else branch
        // must set VISIBLE again because a recycled row may have been hidden earlier.
        if (TextUtils.isEmpty(item.getDescription())) {
            viewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            viewHolder.descriptionView.setText(item.getDescription());
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
        }
        // Gray is the default. Only the incoming-request case below switches the status to blue
        // and makes it accept on a tap.
        viewHolder.statusView.setTextColor(res.getColor(R.color.text_gray1));
        // A recycled row may still carry the accept listener from an earlier incoming-request
        // item, so it is cleared before the switch.
        viewHolder.statusView.setOnClickListener(null);
        switch (item.getType()) {
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                viewHolder.statusView.setText(res.getString(R.string.newfri_agree));
                viewHolder.statusView.setTextColor(res.getColor(R.color.text_blue1));
                viewHolder.statusView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sends the accept for this item's identifier; the captured item is the
                        // one bound when the row was drawn.
                        FriendshipManagerPresenter.acceptFriendRequest(item.getIdentifier(), new TIMValueCallBack<TIMFriendResult>() {
                            @Override
                            public void onError(int code, String desc) {

                            }

                            @Override
                            public void onSuccess(TIMFriendResult result) {
                                handleResult(result);
                            }

                            public void handleResult(TIMFriendResult result) {
                                // Changing the type and redrawing makes getView take the decided
                                // branch, which shows the accepted text in gray with no click
                                // action.
                                item.setType(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                break;
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                viewHolder.statusView.setText(res.getString(R.string.newfri_wait));
                break;
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                viewHolder.statusView.setText(res.getString(R.string.newfri_accept));
                break;
        }

        return currentView;
    }

    /**
     * Caches the row's child views so that getView does not search for them on each bind.
     */
    public class ContactViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView descriptionView;
        //联系人状态（申请信息等）
        TextView statusView;
    }
}
