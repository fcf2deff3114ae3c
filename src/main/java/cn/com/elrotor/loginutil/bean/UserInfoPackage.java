package cn.com.elrotor.loginutil.bean;

/**
 * The server's answer to the user info request: errorID 0 for a valid session, 20001 when the
 * session has ended, with the message to show.
 */
public class UserInfoPackage {
    public int errorID;
    public String message;
}
