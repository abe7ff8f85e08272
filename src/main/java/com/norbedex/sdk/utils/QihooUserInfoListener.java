/*
 * Callback that is handed a QihooUserInfo when user info arrives.
 */
package com.norbedex.sdk.utils;

public interface QihooUserInfoListener {
    public void onGotUserInfo(QihooUserInfo qihooUserInfo);
}
