/*
 * Placeholder for cn.com.elrotor.mobile.xhnmedia.live.ui.home.VideoLiveHomeFragment (first-commit file, still in build/out-of-build.txt): the 直播 list, mediatab branch, until its live views join the build.
 * MediaFragment names it only on the sIsXinhunan or isBenShiPin branch, which this flavour never
 * takes. Delete this file when the real class joins the build.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home;

import androidx.fragment.app.Fragment;

public class VideoLiveHomeFragment extends Fragment {
}
