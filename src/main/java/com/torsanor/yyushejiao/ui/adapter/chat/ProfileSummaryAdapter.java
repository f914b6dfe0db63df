/*
 * Fills each list row from a ProfileSummary: the avatar drawable, the name, and a description line
 * that is hidden when empty. Each row is inflated from the layout id passed in, or reused when the
 * list offers an old row.
 */
package com.torsanor.yyushejiao.ui.adapter.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.chat.ProfileSummary;

import java.util.List;

/**
 * 资料列表适配器：头像、名称和描述（无描述时隐藏）
 */
public class ProfileSummaryAdapter extends ArrayAdapter<ProfileSummary> {
    private final int resource;

    public ProfileSummaryAdapter(Context context, int resource, List<ProfileSummary> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous item's values, so every field below is set
        // again, visibility included.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ProfileSummary item = getItem(position);
        ((ImageView) view.findViewById(R.id.avatar)).setImageResource(item.getAvatarRes());
        ((TextView) view.findViewById(R.id.name)).setText(item.getName());
        TextView description = view.findViewById(R.id.description);
        description.setText(item.getDescription());
        // isEmpty covers both null and "", so either one hides the line instead of leaving a blank
        // gap.
        description.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        return view;
    }
}
