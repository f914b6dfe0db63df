/*
 * Lists OrderItemVo orders in a RecyclerView using item_order rows that show order number, product
 * name, quantity, total price and a product picture. The adapter copies its click callback into
 * each holder when the holder is created, and bind then fills that holder from one list entry.
 * Tapping a row sends the row's current adapter position to the callback, so the caller can find
 * the order in its own list.
 */
package com.torsanor.yyushejiao.ui.adapter.order;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.model.order.OrderItemVo;
import com.torsanor.yyushejiao.utils.img.GlideUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderHolder> {

    /**
     * Held by reference, not copied. A null list gives zero rows.
     */
    private List<OrderItemVo> items;
    private IntCallback listener;

    public OrderAdapter(List<OrderItemVo> items) {
        this.items = items;
    }

    /**
     * Only holders created after this call receive the callback, because createHolder copies it at
     * creation.
     */
    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OrderHolder createHolder(ViewGroup parent, int viewType) {
        OrderHolder holder = new OrderHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_order, parent, false));
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(OrderHolder holder, int position) {
        // position must be a valid index into items, or items.get throws.
        holder.bind(items.get(position), position);
    }

    static class OrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView orderNoView;
        TextView nameView;
        TextView skuView;
        TextView statusView;
        TextView priceView;
        ImageView imageView;

        IntCallback listener;


        public OrderHolder(View view) {
            super(view);
            // The whole row is the click target, and the holder is its own listener.
            view.setOnClickListener(this);

            orderNoView= view.findViewById(R.id.tv_order_no);
            nameView = view.findViewById(R.id.tv_order_name);
            skuView = view.findViewById(R.id.tv_order_sku);
            statusView = view.findViewById(R.id.tv_order_status);
            priceView = view.findViewById(R.id.tv_order_price);
            imageView = view.findViewById(R.id.iv_order_img);

        }

        public void bind(OrderItemVo vo, int position) {

            orderNoView.setText(vo.getOrderId());

            nameView.setText(vo.getName());

            // The quantity gets an "X " prefix through string concatenation. For example, num 3
            // reads "X 3", and a null num would read "X null".
            skuView.setText("X " + vo.getNum());

            priceView.setText(vo.getTotalPrice());

            // The product picture loads through GlideUtils with the image view's context. A reused
            // holder gets the new URL on each bind.
            GlideUtils.load(imageView.getContext(), vo.getImage(), imageView);

        }

        @Override
        public void onClick(View v) {
            // Fires only when the clicked view has the item_moment id and a callback exists.
            // getAdapterPosition is read at tap time, so it follows later list changes.
            if (v.getId() == R.id.item_moment && listener != null) {
                listener.onResult(getAdapterPosition());
            }
        }
    }
}
