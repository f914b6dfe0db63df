/*
 * Wraps a chat SDK sound message so the chat list can show it as a bubble with a voice icon and
 * its duration, and play it when tapped. One constructor wraps a message that already exists. The
 * other builds an outgoing message from a recorded file path and a duration. showMessage builds
 * the row views and attaches a click listener that calls playAudio. playAudio writes the sound to
 * a temp file, then hands it to the shared AudioPlayer and runs the icon's frame animation until
 * the player reports stop. Element 0 of the message is read as a TIMSoundElem throughout.
 */
package com.torsanor.yyushejiao.model.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsanor.yyushejiao.FisherApplication;
import com.torsanor.yyushejiao.R;
import com.torsanor.yyushejiao.ui.adapter.chat.ChatAdapter;
import com.torsanor.yyushejiao.utils.media.AudioPlayer;
import com.torsanor.yyushejiao.utils.file.FileUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;

/**
 * 语音消息
 */

public class VoiceMessage extends Message {

    private static final String TAG = "VoiceMessage";

    public VoiceMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * Builds a message holding a single sound element, so later reads of element 0 as TIMSoundElem
     * find it.
     */
    public VoiceMessage(long duration, String path){
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ChatViewHolder holder, Context context){
        // When checkRevoke returns true, the method returns before any voice views are built or
        // any click listener is attached.
        if (checkRevoke(holder)){
            return;
        }
        //整个row的容器
        LinearLayout layout = new LinearLayout(FisherApplication.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final ImageView image = new ImageView(FisherApplication.getContext());
        image.setBackgroundResource(message.isSelf() ? R.drawable.right_voice : R.drawable.left_voice);
        // The cast holds only if right_voice and left_voice are animation drawables, and this same
        // object is what playAudio later starts and stops.
        final AnimationDrawable frameAnimation = (AnimationDrawable) image.getBackground();
        TextView text = new TextView(FisherApplication.getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        text.setTextColor(FisherApplication.getContext().getResources().getColor(isSelf() ? R.color.white : R.color.black));
        // The raw duration is followed by a mark, so a duration of 5 shows as 5’.
        text.setText(String.valueOf( ((TIMSoundElem)message.getElement(0)).getDuration()) + "’");
        // Converts dp to pixels for an 18dp by 14dp icon; at a display density of 2.0 this gives
        // 36 by 28 pixels.
        int iconHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        int iconWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        // Own messages put the text before the icon, others put the icon first; the 10-pixel left
        // margin always goes on the second view, so the gap sits between the two.
        if (message.isSelf()) {
            layout.addView(text);
            imageParam.setMargins(10, 0, 0, 0);
            image.setLayoutParams(imageParam);
            layout.addView(image);
        }else{
            image.setLayoutParams(imageParam);
            layout.addView(image);
            textParam.setMargins(10, 0, 0, 0);
            text.setLayoutParams(textParam);
            layout.addView(text);
        }
        // The bubble is cleared before the new layout is added, so a reused holder does not keep
        // child views from an earlier message.
        clearView(holder);
        getBubbleView(holder).addView(layout);
        // The listener goes on the whole bubble, not just the icon, so a tap anywhere in it starts
        // playback.
        getBubbleView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudio(frameAnimation);
            }
        });
        showStatus(holder);
    }

    @Override
    public String getSummary() {
        // A non-null revoke summary takes precedence over the voice summary.
        String revokeSummary = getRevokeSummary();
        if(revokeSummary != null) return revokeSummary;
        return FisherApplication.getContext().getString(R.string.summary_voice);
    }

    private void playAudio(final AnimationDrawable frameAnimation){
        final TIMSoundElem element = (TIMSoundElem)message.getElement(0);
        final File tempAudio = FileUtils.getTempFile(FileUtils.MediaType.AUDIO);
        // The sound is written to the file asynchronously; playback and animation start only in
        // onSuccess, and onError does nothing, so a failed fetch leaves the icon still.
        element.getSoundToFile(tempAudio.getAbsolutePath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {
                try {
                    FileInputStream stream = new FileInputStream(tempAudio);
                    AudioPlayer.getInstance().play(stream);
                    frameAnimation.start();
                    // When playback stops, the animation halts and is reset to frame 0, so the
                    // icon returns to its resting image.
                    AudioPlayer.getInstance().setOnStopListener(new AudioPlayer.OnStopListener()
                    {
                        @Override
                        public void onStop()
                        {
                            frameAnimation.stop();
                            frameAnimation.selectDrawable(0);
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    @Override
    public void save() {

    }
}
