// Stand-in for GSYVideoPlayer 2.0.x (com.shuyu.gsyvideoplayer): owns the shared MediaPlayer.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Holds the one android.media.MediaPlayer that the players share, and the player that drives it now.
 */
public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static GSYVideoManager sInstance;

    private MediaPlayer mMediaPlayer;
    private GSYVideoPlayer mListener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    GSYVideoPlayer listener() {
        return mListener;
    }

    void setListener(GSYVideoPlayer listener) {
        mListener = listener;
    }

    /** Starts preparing url for the player; it hears onPrepared, the end or an error. */
    void prepare(GSYVideoPlayer player, String url) throws IOException {
        releaseMediaPlayer();
        mListener = player;
        // This stub always plays through a plain android.media.MediaPlayer, while GSYVideoPlayer
        // by default plays through its IJK player kernel.
        MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setDataSource(player.getContext(), Uri.parse(url));
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp == mMediaPlayer && mListener != null) {
            mListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mMediaPlayer && mListener != null) {
            mListener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mMediaPlayer && mListener != null) {
            mListener.onError();
        }
        return true;
    }
}
