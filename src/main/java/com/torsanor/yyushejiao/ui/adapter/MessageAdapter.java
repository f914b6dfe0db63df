/*
 * Shows the user's messages in a RecyclerView, binding each entry's title and creation time into a
 * row. Clicks are reported as adapter positions through an IntCallback. The callback is copied
 * into each holder when that holder is created, so it has to be registered before the list first
 * creates its rows.
 */
package com.torsanor.yyushejiao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.listener.IntCallback;
import com.torsanor.yyushejiao.model.message.MessageItemVo;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder>{

    private List<MessageItemVo> messages;    
    private IntCallback listener;
    
    /**
     * Keeps the given list itself, so outside changes to it show up after the next notify call.
     */
    public MessageAdapter(List<MessageItemVo> messages) {
        this.messages = messages;
    }

    /**
     * Holders that were created before this call keep whatever listener was set at their creation,
     * which may be null.
     */
    public void setOnItemClickListener(IntCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder = new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_message, parent, false));
        // Each holder holds its own reference to the listener; later changes through
        // setOnItemClickListener do not reach it.
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(messages.get(position),position);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView dateView;
        TextView contentView;
        
        IntCallback listener;
        
        public MessageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.tv_message_title);
            dateView = itemView.findViewById(R.id.tv_message_date);
            contentView = itemView.findViewById(R.id.tv_message_content);
        }

        /**
         * The position argument is not used in binding.
         */
        public void bind(MessageItemVo vo, int position) {
            titleView.setText(vo.getTitle());
            dateView.setText(vo.getCreateTime());
        }

        @Override
        public void onClick(View v) {
            // With no registered listener, clicks are ignored.
            if(listener != null) {
                // getAdapterPosition gives the position in the adapter's current data, which
                // indexes into the messages list.
                listener.onResult(getAdapterPosition());
            }
        }
    }
}
