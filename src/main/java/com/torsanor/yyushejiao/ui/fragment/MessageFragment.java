/*
 * Shows two lists on one page: pending friend requests fetched from the IM friendship service, and
 * voice or file messages pushed by the IM SDK. The request list is reloaded on every onResume,
 * while the message list only grows as onNewMessages appends to it. Both adapters wrap the
 * fragment's own lists, so each change is followed by notifyDataSetChanged. The fragment is the
 * SDK's message listener only while its view exists.
 */
package com.torsanor.yyushejiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.model.chat.FileMessage;
import com.torsanor.yyushejiao.model.chat.FriendProfile;
import com.torsanor.yyushejiao.model.chat.Message;
import com.torsanor.yyushejiao.model.chat.VoiceMessage;
import com.torsanor.yyushejiao.ui.activity.chat.ContactItem;
import com.torsanor.yyushejiao.ui.adapter.ContactAdapter;
import com.torsanor.yyushejiao.ui.adapter.chat.ChatAdapter;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息碎片：IM 送来的好友申请（可同意）和消息（点语音播放，点文件保存）
 */
public class MessageFragment extends Fragment implements TIMMessageListener {

    private static final String TAG = "MessageFragment";

    /**
     * Backing lists are shared with the adapters by reference; they belong to the fragment, so
     * messages received earlier still show when the view is created again.
     */
    private final List<ContactItem> requests = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private ContactAdapter requestAdapter;
    private ChatAdapter chatAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        requestAdapter = new ContactAdapter(getContext(), R.layout.item_contact, requests);
        ((ListView) view.findViewById(R.id.lv_requests)).setAdapter(requestAdapter);
        chatAdapter = new ChatAdapter(getContext(), messages);
        ListView messageList = view.findViewById(R.id.lv_messages);
        messageList.setAdapter(chatAdapter);
        // A voice bubble plays on its own tap; a tap on the rest of a row saves the message.
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // position indexes messages directly, since this ListView has no header rows.
                messages.get(position).save();
            }
        });
        // Added here and removed in onDestroyView, so messages arrive only while chatAdapter has a
        // live list to refresh.
        TIMManager.getInstance().addMessageListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TIMManager.getInstance().removeMessageListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The requests are read again each time the page shows, like the friends list.
        TIMFriendshipManagerExt.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "getFutureFriends failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                // Cleared only after the fetch succeeds; on error the requests shown before stay
                // in place.
                requests.clear();
                for (TIMFriendFutureItem item : items) {
                    String name = new FriendProfile(item.getProfile()).getName();
                    // The second value is the identifier only when the profile name differs from
                    // it: name "Ann" with identifier "u7" passes "u7", while name "u7" passes
                    // null.
                    requests.add(new ContactItem(name, name.equals(item.getIdentifier()) ? null : item.getIdentifier(), item.getIdentifier(), item.getType()));
                }
                requestAdapter.notifyDataSetChanged();
            }
        });
    }

    /** Voice and file messages join the list; others have no drawing here. */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // Only the first element is checked, so a message whose first element is text is
            // skipped even if later elements hold sound or a file.
            TIMElem elem = msg.getElement(0);
            if (elem instanceof TIMSoundElem) messages.add(new VoiceMessage(msg));
            else if (elem instanceof TIMFileElem) messages.add(new FileMessage(msg));
        }
        chatAdapter.notifyDataSetChanged();
        // Returning false does not consume the messages, so other listeners added to TIMManager
        // still receive them.
        return false;
    }
}
