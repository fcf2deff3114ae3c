/*
 * Event object carrying an update time; the no-argument constructor leaves it empty.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class BenReBangUpdateEvent  {

    public BenReBangUpdateEvent(String updateTime) {
        this.updateTime = updateTime;
    }
    public BenReBangUpdateEvent() {
    }
    public String updateTime="";
}
