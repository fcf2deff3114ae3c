/*
 * Placeholder for cn.com.elrotor.mobile.xhnmedia.video.VideoFragment (first-commit file, still in build/out-of-build.txt): the 视频 channel page (sIsXinhunan only), until media.db and its channel table join the build.
 * MediaFragment names it only on the sIsXinhunan or isBenShiPin branch, which this flavour never
 * takes. Delete this file when the real class joins the build.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import androidx.fragment.app.Fragment;

public class VideoFragment extends Fragment {
}
