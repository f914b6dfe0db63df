/*
 * Row holder whose setters look a child up by id on every call and set its text, image, visibility
 * or click handler, so any row layout works without a field per view. Image URLs are handed to
 * GlideUtils, and a thumbnail grid opens the big-picture viewer when tapped.
 */
package com.torsanor.yyushejiao.utils.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.widget.ExpandGridView;
import com.torsanor.yyushejiao.model.fullImg.PicUrlBean;
import com.torsanor.yyushejiao.ui.adapter.moment.ImageGridAdapter;
import com.torsanor.yyushejiao.utils.img.GlideUtils;
import com.torsanor.yyushejiao.utils.img.full.ImageBrowser;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用行：按 id 给行里的控件设文字、图片、显隐、点击
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Each lookup casts the view, so the id must name a TextView here (an ImageView for
     * setImageResource) or a ClassCastException follows.
     */
    public void setText(int id, String text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) itemView.findViewById(id)).setImageResource(resId);
    }

    public void setImageUrl(int id, String url) {
        GlideUtils.load(itemView.getContext(), url, itemView.findViewById(id));
    }

    public void setAvatarUrl(int id, String url) {
        GlideUtils.loadCircle(itemView.getContext(), url, itemView.findViewById(id));
    }

    public void setVisible(int id, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space.
        itemView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        itemView.findViewById(id).setOnClickListener(listener);
    }

    /**
     * Shows the thumbnails in the grid; a tap opens the big-picture viewer on that picture.
     */
    public void setGridImages(int id, List<String> thumbs, final ArrayList<PicUrlBean> bigImages) {
        final ExpandGridView grid = itemView.findViewById(id);
        // A fresh grid adapter on every call, so a rebound row shows its new thumbnails.
        grid.setAdapter(new ImageGridAdapter(thumbs, grid));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // position picks from bigImages, so that list must be in the same order as thumbs
                // and at least as long.
                ImageBrowser.show(grid.getContext(), grid, bigImages, position, 4, 4, 3, true);
            }
        });
    }
}
