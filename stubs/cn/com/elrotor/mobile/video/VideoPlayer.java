package cn.com.elrotor.mobile.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.common.beans.VideoPackage;

/**
 * Stand-in for the app's inline video player (built on DKPlayer, whose AAR is not served): one
 * player for the whole app that plays one VideoPackage at a time in a given container. It keeps
 * the play state (playing, paused, full screen) without decoding anything.
 */
public class VideoPlayer {
    private static final VideoPlayer INSTANCE = new VideoPlayer();

    private VideoPackage videoPackage;
    private ViewGroup container;
    private boolean playing;
    private boolean fullScreen;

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
     * Plays videoPackage in container (prepareView is the cover shown until then); autoPlay false
     * only prepares it.
     */
    public void play(Context context, VideoPackage videoPackage, View prepareView, ViewGroup container, boolean isLive, boolean autoPlay) {
        this.videoPackage = videoPackage;
        this.container = container;
        this.playing = autoPlay;
    }

    /** A tap on the player: pauses a playing video, plays a paused one. */
    public void onPlayerClick() {
        if (videoPackage != null) {
            playing = !playing;
        }
    }

    public void start() {
        if (videoPackage != null) {
            playing = true;
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        fullScreen = false;
    }

    public void release() {
        stop();
        videoPackage = null;
        container = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Leaves full screen: true when it was in full screen. */
    public boolean exitFullScreen() {
        if (fullScreen) {
            fullScreen = false;
            return true;
        }
        return false;
    }

    /** Back leaves full screen first: true when it did. */
    public boolean onBackPressed() {
        return exitFullScreen();
    }
}
