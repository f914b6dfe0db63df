/*
 * Pager adapter that shows one zoomable PhotoView per PicDataBean and loads each page's
 * imageBigUrl through GlideUtils. Tapping a photo closes the viewer with LookBigPicActivity's exit
 * animation. Pages are the inflated views themselves, added in instantiateItem and removed in
 * destroyItem, and setPrimaryItem records the page in front for getCurrentView. The context must
 * be a LookBigPicActivity, since it is cast to Activity for the menu dialog and to that class on
 * tap.
 */
package com.torsanor.yyushejiao.utils.img.full;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.fullImg.PicDataBean;
import com.torsanor.yyushejiao.ui.activity.LookBigPicActivity;
import com.torsanor.yyushejiao.utils.img.GlideUtils;

import java.util.List;

public class PicPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {

    private Context context;
    private List<PicDataBean> pics;
    private View currentView;
    private PicMenuDialog saveDialog;

    public PicPagerAdapter(Context context, List<PicDataBean> data) {
        this.pics = data;
        this.context = context;
        // The menu dialog offers only its first item, relabeled for local saving; the second item
        // is hidden.
        if (saveDialog == null) {
            saveDialog = new PicMenuDialog((Activity) context);
            saveDialog.getFirstItem().setText("本地保存");
            saveDialog.getSecondItem().setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        if (pics != null) {
            return pics.size();
        }
        return 0;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
        PhotoView pv = view.findViewById(R.id.pv);
        pv.setOnPhotoTapListener(this);

        final ProgressBar pb = view.findViewById(R.id.pb);
        PicDataBean picDataBean = pics.get(position);
        // A missing bean, a null URL or the literal text "null" leaves the page without an image,
        // but the page is still added to the pager.
        if (picDataBean != null && picDataBean.imageBigUrl != null && !"null".equals(picDataBean.imageBigUrl)) {
            loadPicture(pb, picDataBean, pv);
        }
        container.addView(view);
        return view;
    }

    private void loadPicture(ProgressBar pb, PicDataBean picDataBean, PhotoView pv) {
        GlideUtils.load(context, picDataBean.imageBigUrl, pv);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        ((LookBigPicActivity) context).exitWithAnimation();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Views are their own keys, so an identity comparison matches a page to the object
        // instantiateItem returned.
        return view == object;
    }
}
