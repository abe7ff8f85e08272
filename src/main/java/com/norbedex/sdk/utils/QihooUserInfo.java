package com.norbedex.sdk.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user as the game server describes it: id, name, avatar and optional sex, area, nick.
 */
public class QihooUserInfo {
    private String id;

    /**
     * Returns null when the text is not a JSON object.
     */
    public static QihooUserInfo parseJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            QihooUserInfo userInfo = new QihooUserInfo();
            userInfo.id = json.optString("id");
            return userInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }
}
