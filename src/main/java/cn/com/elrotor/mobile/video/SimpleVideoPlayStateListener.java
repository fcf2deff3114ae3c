package cn.com.elrotor.mobile.video;

/** VideoPlayer's play state listener: override the states wanted. */
public class SimpleVideoPlayStateListener {
    public void onPlaying() {
    }

    public void onPlayFinished() {
    }
}
