/*
 * Shows a list of AboutMeItemVo entries in a RecyclerView, one item_moment_about row each, with
 * creation time, message and reply name. Each new holder receives the adapter's click callback
 * when it is created. Binding then copies one list entry's text into that holder's views. A tap on
 * a row reports the holder's current adapter position to the callback, and the caller looks the
 * entry up in its own list.
 */
package com.torsanor.yyushejiao.ui.adapter.moment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.model.moment.about.AboutMeItemVo;
import com.torsanor.yyushejiao.utils.CircleImageView;

import java.util.List;

public class AboutMeAdapter extends RecyclerView.Adapter<AboutMeAdapter.AboutMeHolder> {

    /**
     * Held by reference, not copied. A null list counts as zero rows in getItemCount.
     */
    private List<AboutMeItemVo> items;
    private IntCallback listener;

    public AboutMeAdapter(List<AboutMeItemVo> items) {
        this.items = items;
    }

    /**
     * Call this before rows are created: createHolder copies the callback into each new holder,
     * and holders made earlier keep the value they got.
     */
    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public AboutMeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AboutMeHolder createHolder(ViewGroup parent, int viewType) {
        AboutMeHolder holder = new AboutMeHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_moment_about, parent, false));
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(AboutMeHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * position must be a valid index into items, or items.get throws.
     */
    public void bindHolder(AboutMeHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    static class AboutMeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        CircleImageView avatarView;
        TextView nameView;
        TextView timeView;

        TextView titleView;

        IntCallback listener;


        public AboutMeHolder(View view) {
            super(view);
            // The whole row is the click target, and the holder handles its own clicks instead of
            // a listener being made on every bind.
            view.setOnClickListener(this);

            titleView = view.findViewById(R.id.tv_moment_about_title);
            timeView = view.findViewById(R.id.tv_moment_about_time);
            nameView = view.findViewById(R.id.tv_moment_about_name);
            avatarView = view.findViewById(R.id.civ_moment_about_avatar);

        }

        public void bind(AboutMeItemVo vo, int position) {

            timeView.setText(vo.getCreateTime());

            titleView.setText(vo.getMessage());

            nameView.setText(vo.getReplyName());
        }

        @Override
        public void onClick(View v) {
            // Reports only when the clicked view has the item_moment id and a callback is set.
            // getAdapterPosition is read at tap time, so it follows later inserts or removals
            // rather than the position the row was bound at.
            if (v.getId() == R.id.item_moment && listener != null) {
                listener.onResult(getAdapterPosition());
            }
        }
    }
}
