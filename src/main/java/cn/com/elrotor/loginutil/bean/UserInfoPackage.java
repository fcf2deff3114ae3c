package cn.com.elrotor.loginutil.bean;

/**
 * The server's answer to the account requests: errorID 0 with the user (uid, nickname, photo,
 * mobile, oauth_token) for a valid session, 20001 when the session has ended, otherwise the
 * message to show.
 */
public class UserInfoPackage {
    public int errorID;
    public String message;
    public String uid;
    public String nickname;
    public String photo;
    public String mobile;
    public String oauth_token;
}
