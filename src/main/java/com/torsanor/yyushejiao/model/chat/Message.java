/*
 * Base class that each message type extends in order to draw itself into a recycled chat row.
 * Subclasses must set message before calling anything here, because isSelf and showStatus read it.
 * getBubbleView and clearView both go through isSelf, so a reused row is switched to the correct
 * side before anything is drawn into it.
 */
package com.torsanor.yyushejiao.model.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torsanor.yyushejiao.ui.adapter.chat.ChatAdapter;
import com.tencent.imsdk.TIMMessage;

/**
 * A chat message drawn into a ChatAdapter row: the user's own in the right bubble, others' in the left one.
 */
public abstract class Message {

    /**
     * Never assigned in this class; subclasses set it, and every side check and sender lookup
     * reads through it.
     */
    protected TIMMessage message;

    /** 显示消息 */
    public abstract void showMessage(ChatAdapter.ChatViewHolder holder, Context context);

    /** 获取消息摘要 */
    public abstract String getSummary();

    /** 存储到本地 */
    public abstract void save();

    public boolean isSelf() {
        return message.isSelf();
    }

    /** The bubble of the message's side, shown, with the other side hidden. */
    public ViewGroup getBubbleView(ChatAdapter.ChatViewHolder holder) {
        // Both visibilities are set every time because a recycled row may have shown the other
        // side. A row last used for someone else's message has its left bubble hidden when it is
        // reused for one of the user's own.
        holder.leftMessage.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        holder.rightMessage.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        return isSelf() ? holder.rightMessage : holder.leftMessage;
    }

    /** Empties the bubble a recycled row still holds, and drops its tap. */
    public void clearView(ChatAdapter.ChatViewHolder holder) {
        ViewGroup bubble = getBubbleView(holder);
        bubble.removeAllViews();
        // setOnClickListener makes a view clickable even when passed null, so clickable is turned
        // off after that call, not before it.
        bubble.setOnClickListener(null);
        bubble.setClickable(false);
    }

    /** Shows whom the message came from; a message here has been delivered, so that is all its status. */
    public void showStatus(ChatAdapter.ChatViewHolder holder) {
        holder.sender.setText(message.getSender());
    }

    /** The IM service offers this app no recall of a message, so none is revoked. */
    public boolean checkRevoke(ChatAdapter.ChatViewHolder holder) {
        return false;
    }

    /** The summary of a revoked message, null as none is revoked. */
    public String getRevokeSummary() {
        return null;
    }
}
