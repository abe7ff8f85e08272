/*
 * Helpers that absorb errors: putToJson prints and drops a JSONException, and getConfig returns ""
 * when the Config lookup throws.
 */
package com.norbedex.sdk;

import com.norbedex.zh.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtil {
	public static void putToJson(JSONObject json, String sName, Object obj) {
		try {
			json.put(sName, obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static String getConfig(String sKey) {
		String sVal = "";
		try {
			sVal = Config.getString(sKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sVal;
	}
}
