package cn.com.elrotor.mobile.common.router.benshipin;

import android.content.Context;

/**
 * The short-video module's entry points.
 */
public interface BenShiPinService {
    /**
     * @param params the video's BenVideoDetailParams as JSON
     */
    void openBenVideo(String params);

    void openWeMedia(Context context, String weMediaId);

    void openPublish(Context context);

    void startVideoDetail(Context context, String benVideoParams);
}
