/*
 * Reads every image path from the device's media store, newest first, into one list that the grid
 * adapter and the click handler both index by position. Each cell is drawn through the ImageLoader
 * held by ImagePicker, so a loader must be set before this screen opens. A tap wraps that single
 * path in a one-element list, returns it as the result and closes the screen.
 */
package com.torsanor.imagepicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsanor.imagepicker.ImagePicker;
import com.torsanor.imagepicker.bean.ImageItem;
import com.torsanor.yyushejiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列出设备上的图片，点选一张后带回 extra_result_items
 */
public class ImageGridActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.choose_image);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final List<String> paths = new ArrayList<>();
        // Only the DATA column is requested, so column 0 is the file path; sorting by DATE_ADDED
        // DESC puts the newest image first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query may return null, and then the grid is just empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = findViewById(R.id.gv_images);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one; the resource id 0 given to the
                // adapter is never used, because this method builds its own views.
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                // Each cell is a third of the grid's width and just as tall, so a 1080-pixel-wide
                // grid gets 360 by 360 cells.
                int size = parent.getWidth() / 3;
                image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, getItem(position), image, size, size);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result is a list even for a single pick: tapping the third cell returns a
                // list holding only paths.get(2).
                ImageItem item = new ImageItem();
                item.path = paths.get(position);
                ArrayList<ImageItem> items = new ArrayList<>();
                items.add(item);
                setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
                finish();
            }
        });
    }
}
