package cn.com.elrotor.mobile.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.elrotor.mobile.common.beans.VideoPackage;

/**
 * What a video row shows before it plays: the video's cover, with its play button (a tap starts
 * the player over it).
 */
public class PrepareView extends FrameLayout {
    public PrepareView(Context context) {
        super(context);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private VideoPackage videoPackage;

    /** The video whose cover this shows. */
    public void setPreData(VideoPackage videoPackage) {
        this.videoPackage = videoPackage;
    }

    private String liveUrl;
    private int liveStatus;

    /** A live video's url and state (null for a recorded video). */
    public void setLiveInfo(String liveUrl, int liveStatus) {
        this.liveUrl = liveUrl;
        this.liveStatus = liveStatus;
    }
}
