/*
 * Placeholder for cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin.BenVideoLiveHomeFragmentV2 (first-commit file, still in build/out-of-build.txt): the 本视频 live list (isBenShiPin only), until its view model (BenVideoLiveViewModelV2, which reads the list params under another name) joins the build; its base, the willremove BaseNewsListFragment, is in.
 * MediaFragment names it only on the sIsXinhunan or isBenShiPin branch, which this flavour never
 * takes. Delete this file when the real class joins the build.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin;

import androidx.fragment.app.Fragment;

public class BenVideoLiveHomeFragmentV2 extends Fragment {
}
