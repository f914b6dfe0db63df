/*
 * Shows a withdrawal history as a RecyclerView list of item_withdraw_his rows, each with an
 * amount, a creation date and a status label. createHolder inflates the row and copies the
 * adapter's callback field into the new holder. bind writes one WithdrawHisItemVo into the three
 * text views and maps its status code to a fixed label. Row taps report the holder's adapter
 * position through that callback.
 */
package com.torsanor.yyushejiao.ui.adapter.withdraw;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.model.withdraw.WithdrawHisItemVo;

import java.util.List;

public class WithdrawHisAdapter extends RecyclerView.Adapter<WithdrawHisAdapter.WithdrawHisHolder> {

    /**
     * Held by reference. A null list means zero rows.
     */
    private List<WithdrawHisItemVo> items;
    private IntCallback listener;

    public WithdrawHisAdapter(List<WithdrawHisItemVo> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public WithdrawHisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public WithdrawHisHolder createHolder(ViewGroup parent, int viewType) {
        WithdrawHisHolder holder = new WithdrawHisHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_withdraw_his, parent, false));
        // The holder gets whatever the adapter's callback field holds at creation time.
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(WithdrawHisHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(WithdrawHisHolder holder, int position) {
        // position must be a valid index into items.
        holder.bind(items.get(position), position);
    }

    static class WithdrawHisHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView statusView;
        TextView dateView;
        TextView amountView;

        IntCallback listener;


        public WithdrawHisHolder(View view) {
            super(view);
            // The whole row is the click target, and the holder handles its own clicks.
            view.setOnClickListener(this);

            amountView= view.findViewById(R.id.tv_withdraw_his_amount);
            dateView = view.findViewById(R.id.tv_withdraw_his_date);
            statusView = view.findViewById(R.id.tv_withdraw_his_status);

        }

        public void bind(WithdrawHisItemVo vo, int position) {
            // Amount and date are shown exactly as the item returns them, with no formatting.
            amountView.setText(vo.getAmount());
            dateView.setText(vo.getCreateTime());

            // Codes "1", "2" and "3" each map to a fixed label. An empty or unknown code shows no
            // label, so a recycled holder does not keep its previous item's one.
            String status = vo.getStatue();
            statusView.setText("");
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("1")) {
                    statusView.setText("发起提现");
                } else if (status.equals("2")) {
                    statusView.setText("提现完成");
                } else if (status.equals("3")) {
                    statusView.setText("提现失败");
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Fires only for a view with the item_moment id and only when the holder's callback is
            // non-null. The position is read at tap time, so it follows later inserts or removals
            // rather than the bind position.
            if (v.getId() == R.id.item_moment && listener != null) {
                listener.onResult(getAdapterPosition());
            }
        }
    }
}
