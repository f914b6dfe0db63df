/*
 * A single shared player that plays one audio stream at a time and tells one stop listener
 * whenever a clip ends or is cut off by a newer one.
 */
package com.torsanor.yyushejiao.utils.media;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 语音播放：一次只放一段，新的一段先停下正在放的
 */
public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private MediaPlayer player;
    private OnStopListener onStopListener;

    public static AudioPlayer getInstance() {
        return instance;
    }

    /** Plays the stream from its start; what was playing stops first and its listener hears it. */
    public void play(FileInputStream stream) throws IOException {
        stop();
        player = new MediaPlayer();
        player.setDataSource(stream.getFD());
        // MediaPlayer allows the descriptor to be closed once setDataSource returns, so the stream
        // is closed before prepare.
        stream.close();
        // prepare is synchronous and blocks the calling thread until the clip is ready.
        player.prepare();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        player.start();
    }

    private void stop() {
        if (player == null) return;
        player.release();
        player = null;
        // The listener set when stop runs gets the call, so a listener set just before play also
        // hears the previous clip being stopped.
        if (onStopListener != null) onStopListener.onStop();
    }

    public void setOnStopListener(OnStopListener listener) {
        onStopListener = listener;
    }

    public interface OnStopListener {
        void onStop();
    }
}
