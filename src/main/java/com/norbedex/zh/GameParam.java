/*
 * Supplies a fixed app id, channel id and app key as strings.
 */
package com.norbedex.zh;

public class GameParam {
    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static String getChannelId() {
        return "10111";
    }
    
    public static String getAppKey() {
    	return "YOUR_APP_KEY";
    }
}
