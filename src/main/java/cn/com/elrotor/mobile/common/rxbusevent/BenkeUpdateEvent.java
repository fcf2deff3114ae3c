/*
 * Event carrying account details as strings: id, name, avatar, description, background image,
 * total and supports.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

public class BenkeUpdateEvent {
    public BenkeUpdateEvent(String accountId,  String account_name,String avatar,  String desc, String bgimage,String total,String supports) {
        this.accountId = accountId;
        this.accountName = account_name;
        this.avatar=avatar;
        this.desc=desc;
        this.bgImage=bgimage;
        this.total=total;
        this.supports=supports;
    }

    /**
     * Leaves accountName and avatar empty, and every other detail field null.
     */
    public BenkeUpdateEvent(String accountId) {
        this.accountId = accountId;
    }
    /**
     * Neither constructor sets this or accountExtra, so both stay null until assigned.
     */
    public String accountNote;
    public String accountId="";
    public String accountName="";
    public String avatar="";
    public String desc;
    public String bgImage;
    public String total;
    public String supports;
    public String accountExtra;
}
