/*
 * Renders a feed of MomentDtlVo posts in a RecyclerView as item_moment rows. Each row has the
 * author avatar, name, time and title, like and reply counts, and either text or a picture grid.
 * createHolder builds a holder and copies the adapter's callback, presenter and token into it.
 * bindHolder passes one post to MomentHolder.bind, which sets the like icon and picks the body by
 * post type. For picture posts the comma-separated image string becomes both the URL list of a
 * nested ImageGridAdapter and a PicUrlBean list that a tapped cell hands to ImageBrowser. Row taps
 * report the adapter position through the callback.
 */
package com.torsanor.yyushejiao.ui.adapter.moment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.widget.ExpandGridView;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.model.fullImg.PicUrlBean;
import com.torsanor.yyushejiao.model.moment.MomentDtlVo;
import com.torsanor.yyushejiao.presenter.moment2.MomentPresenter;
import com.torsanor.yyushejiao.utils.CircleImageView;
import com.torsanor.yyushejiao.utils.img.GlideUtils;
import com.torsanor.yyushejiao.utils.img.full.ImageBrowser;

import java.util.ArrayList;
import java.util.List;

public class MomentAdapter extends RecyclerView.Adapter<MomentAdapter.MomentHolder> {

    /**
     * Held by reference. A null list gives zero rows.
     */
    private List<MomentDtlVo> items;
    private IntCallback listener;
    private String token;
    private MomentPresenter presenter;

    public MomentAdapter(List<MomentDtlVo> items, MomentPresenter presenter) {
        this.items = items;
        this.presenter = presenter;
    }

    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    /**
     * Like setListener, this only reaches holders created after the call.
     */
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MomentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MomentHolder createHolder(ViewGroup parent, int viewType) {
        MomentHolder holder = new MomentHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_moment, parent, false));
        // Listener, presenter and token are copied into a holder only when it is created. Later
        // setListener or setToken calls don't reach holders that already exist.
        holder.listener = listener;
        holder.presenter = presenter;
        holder.token = token;
        return holder;
    }

    @Override
    public void onBindViewHolder(MomentHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * position must be a valid index into items.
     */
    public void bindHolder(MomentHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    static class MomentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView avatarView;

        TextView nameView;
        TextView timeView;

        TextView titleView;
        TextView contentView;

        TextView likeNumView;
        ImageView likeIconView;

        TextView commentNumView;
        EditText commentEdit;
        TextView sendView;
        IntCallback listener;

        MomentPresenter presenter;

        ExpandGridView imageGrid;

        String token;


        public MomentHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            avatarView = view.findViewById(R.id.civ_moment_user_avatar);
            nameView = view.findViewById(R.id.tv_moment_user_name);
            timeView = view.findViewById(R.id.tv_moment_time);
            titleView = view.findViewById(R.id.tv_moment_title);
            contentView = view.findViewById(R.id.tv_moment_content);
            likeNumView = view.findViewById(R.id.tv_moment_like_num);
            commentNumView = view.findViewById(R.id.tv_moment_comment_num);
            likeIconView = view.findViewById(R.id.iv_moment_like);


            commentEdit = view.findViewById(R.id.edt_moment_comment);
            sendView = view.findViewById(R.id.tv_moment_send);

            imageGrid = view.findViewById(R.id.egv_moment);
        }

        public void bind(MomentDtlVo vo, int position) {

            // "0" or an empty value shows the unliked icon and "1" the liked one. Any other value
            // leaves whatever icon the recycled holder showed for its previous item.
            String likeState = vo.getCheckUp();
            if (!TextUtils.isEmpty(likeState)) {
                if ("0".equals(likeState)) {
                    likeIconView.setImageResource(R.drawable.ic_like_off);
                } else if ("1".equals(likeState)) {
                    likeIconView.setImageResource(R.drawable.ic_like_on);
                }
            } else {
                likeIconView.setImageResource(R.drawable.ic_like_off);
            }
            likeNumView.setText(vo.getThumbsUpNum());
            commentNumView.setText(vo.getReplyNum());
            // The avatar is reloaded through GlideUtils on every bind, using the avatar view's own
            // context.
            GlideUtils.load(avatarView.getContext(), vo.getImage(), avatarView);
            nameView.setText(vo.getNickName());
            timeView.setText(vo.getCreateTime());
            titleView.setText(vo.getTitle());

            // "1" shows the text content, "2" shows the image grid
            String newType = vo.getNewType();
            // An empty type, or any type other than "1" and "2", changes neither the text view nor
            // the grid, so both keep whatever visibility and content the recycled holder had.
            if (!TextUtils.isEmpty(newType)) {
                if (newType.equals("1")) {
                    contentView.setVisibility(View.VISIBLE);
                    imageGrid.setVisibility(View.GONE);

                    contentView.setText(vo.getMessage());
                } else if (newType.equals("2")) {
                    contentView.setVisibility(View.GONE);
                    // With no images the grid is hidden, so the previous item's pictures are not shown.
                    imageGrid.setVisibility(TextUtils.isEmpty(vo.getMsgimage()) ? View.GONE : View.VISIBLE);

                    if (!TextUtils.isEmpty(vo.getMsgimage())) {
                        // Example: "a.jpg,b.jpg" gives two URLs and two cells. split drops
                        // trailing empty pieces, so "a.jpg," gives just one.
                        String[] urls = vo.getMsgimage().split(",");

                        List<String> imgs = new ArrayList<>();

                        // final so the click listener below can capture it. Each PicUrlBean holds
                        // the same URL as its grid cell, in the same order, so a cell's position
                        // indexes the matching image.
                        final List<PicUrlBean> images = new ArrayList<>();
                        for (String url : urls) {
                            imgs.add(url);
                            PicUrlBean img = new PicUrlBean();
                            img.imageBigUrl = url;
                            images.add(img);
                        }

                        // A new grid adapter is built on each bind of a picture post, so the grid
                        // shows only this post's URLs.
                        ImageGridAdapter gridAdapter = new ImageGridAdapter(imgs, imageGrid);
                        imageGrid.setAdapter(gridAdapter);

                        // The listener is replaced on each bind. The position it receives is the
                        // grid cell's index, not the row's.
                        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Opens the browser with the full image list for this post,
                                // passing the grid view and the tapped cell's index.
                                ImageBrowser.show(imageGrid.getContext(), imageGrid, images, position, 4, 4, 3, true);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Reports only when the clicked view has the item_moment id and a callback is set. The
            // position is read at tap time, not taken from bind.
            if (v.getId() == R.id.item_moment && listener != null) {
                listener.onResult(getAdapterPosition());
            }
        }
    }
}
