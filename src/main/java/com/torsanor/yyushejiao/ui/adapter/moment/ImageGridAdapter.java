/*
 * Feeds a list of image URLs to an ExpandGridView, with one ImageView cell per URL loaded through
 * GlideUtils. The grid itself is passed in so new cells can take its context and column width.
 * Cells the grid hands back for reuse keep their size and settings and are only reloaded with the
 * new URL.
 */
package com.torsanor.yyushejiao.ui.adapter.moment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lzy.widget.ExpandGridView;
import com.torsanor.yyushejiao.utils.img.GlideUtils;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private ExpandGridView gridView;

    private List<String> urls;

    public ImageGridAdapter(List<String> urls, ExpandGridView gridView) {
        this.urls = urls;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        // urls must be non-null here, since its size is read directly.
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return getUrl(position);
    }

    public String getUrl(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids only stay the same while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imgView;
        if (convertView == null) {
            imgView = new ImageView(gridView.getContext());
            // Cell height is the grid's column width at creation time, which the grid works out
            // before it asks for cells. Reused cells keep the height they were created with.
            final int columnWidth = gridView.getColumnWidth();
            imgView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, columnWidth));
            // FIT_XY stretches each picture to fill the whole cell, so its aspect ratio is not
            // kept.
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        } else {
            imgView = (ImageView) convertView;
        }

        // The load runs for reused cells too, which replaces the picture the cell showed before.
        GlideUtils.load(gridView.getContext(), urls.get(position), imgView);
        return imgView;
    }
}
