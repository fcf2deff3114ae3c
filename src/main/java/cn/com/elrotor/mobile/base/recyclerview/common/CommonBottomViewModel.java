package cn.com.elrotor.mobile.base.recyclerview.common;

import android.text.TextUtils;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService;

import java.io.Serializable;

/**
 * The line under a news row: its channel, time, reads and comments, an ad or topic tag, and the
 * media account that published it (a tap opens the account's page).
 */
public class CommonBottomViewModel implements Serializable {
    public String className;
    public String commentNumber;
    public String readNumber;
    public String tag;
    public String adTag;
    public long publishTime;
    public String publishTimeStr;
    public Boolean isShowClose = false;
    public Boolean isWitnessViewBottom = false;
    public String xhnHaoAccountId;
    public String xhnHaoAccountName;
    public String xhnHaoAccountAvatar;

    public boolean isShowClassName() {
        return !TextUtils.isEmpty(className);
    }

    public boolean isShowReadNumber() {
        return !TextUtils.isEmpty(readNumber) && !"0".equals(readNumber);
    }

    public boolean isShowXhnHao() {
        return !TextUtils.isEmpty(xhnHaoAccountName);
    }

    public void onXhnHaoClicked() {
        IXinHuNanHaoService service = VocServiceLoader.loadService(IXinHuNanHaoService.class);
        if (service != null && xhnHaoAccountId != null) {
            service.startXinHuNanHaoPersonalHome(xhnHaoAccountId);
        }
    }
}
