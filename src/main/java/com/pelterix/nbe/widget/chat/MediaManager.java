/*
 * Plays one voice clip at a time through a single static MediaPlayer shared by every caller.
 * playSound creates the player on first use or resets it, sets the source and prepares it
 * asynchronously, so playback starts only in the prepared callback. pause, resume and release act
 * on that same player, and isPause tells a paused clip apart from one still preparing. After
 * release, the next playSound builds a new player.
 */
package com.pelterix.nbe.widget.chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.pelterix.nbe.utils.LogUtil;

/**
 * 聊天语音播放: one shared MediaPlayer; playing a new voice stops the one playing.
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    private MediaManager() {
    }

    /**
     * 播放语音 (path: a local file or a URL from getImageHost); listener is told at the end.
     */
    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    // The player is reset to idle so the next playSound can set a new source;
                    // returning false makes MediaPlayer also call the completion listener.
                    return false;
                }
            });
        } else {
            // Reset stops any clip still playing and returns the player to the idle state that
            // setDataSource requires.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(listener);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.prepareAsync();
            isPause = false;
        } catch (Exception e) {
            // On failure the listener is still told of completion, so the caller's playing state
            // ends as it would after a normal finish.
            LogUtil.e("语音播放失败...", e);
            if (listener != null) {
                listener.onCompletion(mMediaPlayer);
            }
        }
    }

    /** 暂停 */
    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        } else if (mMediaPlayer != null && !isPause) {
            // still preparing: reset drops the start that would follow
            mMediaPlayer.reset();
        }
    }

    /** 继续 */
    public static void resume() {
        // Only a clip that pause actually paused is restarted; a reset or finished player is left
        // alone.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    /** 释放 */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
