/*
 * Hands each row to its Message object to draw. Recycled rows and their holders are reused, so the
 * views are looked up once per row view.
 */
package com.torsanor.yyushejiao.ui.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.chat.Message;

import java.util.List;

/**
 * 聊天消息列表适配器：每条消息自己画进行里的气泡
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    public ChatAdapter(Context context, List<Message> messages) {
        // The layout id passed to the parent is not used for drawing, because getView inflates
        // item_chat itself.
        super(context, R.layout.item_chat, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat, parent, false);
            // The holder is stored in the view's tag, so a recycled convertView already has one
            // and needs only a cast.
            convertView.setTag(new ChatViewHolder(convertView));
        }
        getItem(position).showMessage((ChatViewHolder) convertView.getTag(), getContext());
        return convertView;
    }

    public static class ChatViewHolder {
        public final TextView sender;
        public final LinearLayout leftMessage, rightMessage;

        ChatViewHolder(View view) {
            sender = view.findViewById(R.id.tv_chat_sender);
            leftMessage = view.findViewById(R.id.ll_chat_left);
            rightMessage = view.findViewById(R.id.ll_chat_right);
        }
    }
}
