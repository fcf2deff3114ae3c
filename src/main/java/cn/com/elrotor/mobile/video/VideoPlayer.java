package cn.com.elrotor.mobile.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.common.beans.VideoPackage;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The app's inline video player over DKPlayer's VideoView: one player for the whole app that plays
 * one VideoPackage at a time in a given container, with DKPlayer's full screen.
 */
public class VideoPlayer {
    private static final VideoPlayer INSTANCE = new VideoPlayer();

    private VideoView videoView;
    private View prepareView;
    private SimpleVideoPlayStateListener playStateListener;

    public static VideoPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Context context, VideoPackage videoPackage, View prepareView, ViewGroup container) {
        play(context, videoPackage, prepareView, container, false);
    }

    public void play(Context context, VideoPackage videoPackage, View prepareView, ViewGroup container, boolean isLive) {
        play(context, videoPackage, prepareView, container, isLive, true);
    }

    /**
     * Plays videoPackage in container (prepareView is the cover shown until it plays); autoPlay
     * false only prepares it.
     */
    public void play(Context context, VideoPackage videoPackage, View prepareView, ViewGroup container, boolean isLive, boolean autoPlay) {
        release();
        this.prepareView = prepareView;
        videoView = new VideoView(container.getContext());
        videoView.setUrl(videoPackage.video != null ? videoPackage.video.url : "");
        videoView.setOnClickListener(v -> onPlayerClick());
        videoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PLAYING && prepareView != null) {
                    prepareView.setVisibility(View.GONE);
                }
                if (playState == VideoView.STATE_PLAYING && playStateListener != null) {
                    playStateListener.onPlaying();
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED && playStateListener != null) {
                    playStateListener.onPlayFinished();
                }
            }
        });
        container.addView(videoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (autoPlay) {
            videoView.start();
        }
    }

    /** A tap on the player: pauses a playing video, plays a paused one. */
    public void onPlayerClick() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            start();
        }
    }

    public void start() {
        if (videoView == null) {
            return;
        }
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void stop() {
        pause();
        exitFullScreen();
    }

    public void release() {
        if (videoView != null) {
            exitFullScreen();
            videoView.release();
            if (videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            videoView = null;
        }
        if (prepareView != null) {
            prepareView.setVisibility(View.VISIBLE);
            prepareView = null;
        }
    }

    /** Told when the playing video starts and when it ends. */
    public void setPlayStateListener(SimpleVideoPlayStateListener listener) {
        this.playStateListener = listener;
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /** Leaves full screen: true when it was in full screen. */
    public boolean exitFullScreen() {
        if (videoView != null && videoView.isFullScreen()) {
            videoView.stopFullScreen();
            return true;
        }
        return false;
    }

    /** Back leaves full screen first: true when it did. */
    public boolean onBackPressed() {
        return exitFullScreen();
    }
}
