package cn.com.elrotor.mobile.common.router.xiangwen;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * What the complaint (湘问) module offers other modules; found through VocServiceLoader.
 */
public interface XiangWenService {
    Fragment getSearchFragment();

    boolean openMessagePage(String messageTagId, String type);

    void openComplaintList(String type, String title, String complaintType);

    void openMyMessage(String needLogin);

    void openComplaintDetail(View view, String id, String type, String url, String title);

    /**
     * Opens the complaint entry of the given source ("xhn" from the app shortcut).
     */
    void openComplaint(String source);
}
