/*
 * Shows a list of pictures in a pager, opened at a chosen position; both the list and the position
 * come from the starting Intent.
 */
package com.torsanor.yyushejiao.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.fullImg.PicDataBean;
import com.torsanor.yyushejiao.utils.img.full.PicPagerAdapter;

import java.util.ArrayList;

/**
 * 大图页：左右翻看，点一下淡出返回
 */
public class LookBigPicActivity extends AppCompatActivity {
    public static final String EXTRA_PICS = "pics", EXTRA_INDEX = "index";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_pic);
        ViewPager pager = findViewById(R.id.vp_big_pic);
        // EXTRA_PICS must hold an ArrayList of PicDataBean; any other type throws
        // ClassCastException here.
        pager.setAdapter(new PicPagerAdapter(this, (ArrayList<PicDataBean>) getIntent().getSerializableExtra(EXTRA_PICS)));
        // Called after the adapter is set so the pager has pages to move to; a missing index opens
        // the first picture.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
    }

    public void exitWithAnimation() {
        finish();
        // Runs right after finish: the screen beneath gets no enter animation, and this one fades
        // out.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
