/*
 * Shows auction items in a RecyclerView, binding each item's image, name and price into a row,
 * with the image loaded through GlideUtils. Row clicks are reported as adapter positions through
 * an IntCallback. Each holder copies the callback when it is created, so the callback must be set
 * before rows are created.
 */
package com.torsanor.yyushejiao.ui.adapter.auction;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.model.auction.AuctionItemVo;
import com.torsanor.yyushejiao.utils.img.GlideUtils;

import java.util.List;

public class AuctionAdapter extends RecyclerView.Adapter<AuctionAdapter.AuctionViewHolder> {

    /**
     * Kept by reference, so changes made to it elsewhere show up after a notify call.
     */
    private List<AuctionItemVo> items;    
    private IntCallback listener;

    public AuctionAdapter(List<AuctionItemVo> items) {
        this.items = items;
    }

    /**
     * Only holders created after this call receive the listener; holders that already exist keep
     * the earlier one.
     */
    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public AuctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AuctionViewHolder holder = new AuctionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_auction, parent, false));
        // The listener is copied into the holder here and is not read from the adapter again.
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(AuctionViewHolder holder, int position) {
        holder.bind(items.get(position),position);
    }

    static class AuctionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        ImageView imageView;
        TextView nameView;
        TextView priceView;
        
        IntCallback listener;

        public AuctionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.tv_auction_name);
            priceView = itemView.findViewById(R.id.tv_auction_price);
            imageView = itemView.findViewById(R.id.iv_auction_img);
        }
        public void bind(AuctionItemVo vo, int position) {
            // The image view's own context is used for loading, so no context has to be stored in
            // the holder.
            GlideUtils.load(imageView.getContext(),vo.getAvatar(),imageView);
            nameView.setText(vo.getName());
            // The price is shown exactly as the item supplies it, with no formatting.
            priceView.setText(vo.getPrice());
        }

        @Override
        public void onClick(View v) {
            // The click listener is attached to itemView, so v is the row's root view.
            int id = v.getId();
            // The callback fires only when the root view's id is item_auction and a listener was
            // present when this holder was created.
            if (id == R.id.item_auction && listener != null) {
                //点击条目
                listener.onResult(getAdapterPosition());
            } 
        }
    }
}
