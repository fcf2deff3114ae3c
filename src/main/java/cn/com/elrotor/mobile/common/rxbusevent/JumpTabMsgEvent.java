/*
 * Event naming a tab id and a page to jump to. Both are plain ints with no range check.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class JumpTabMsgEvent  {
    public JumpTabMsgEvent(int id, int page) {
        this.tabId = id;
        this.page=page;

    }

    int tabId;

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    int page;
}
