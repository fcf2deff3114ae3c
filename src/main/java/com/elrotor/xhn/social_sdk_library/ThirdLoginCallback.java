package com.elrotor.xhn.social_sdk_library;

/**
 * The profile of a third-party account, or why it could not be had.
 */
public interface ThirdLoginCallback {
    void onSuccess(String openID, String type, String token, String nickName, String userICON, String gender);

    void onFailure(String error);
}
