/*
 * Keeps two values in one lazily created shared instance: the Lua callback index that
 * SdkResult2Lua calls, and the pay JSON. pay stores that JSON, handlerReqOrderIdSucc adds order_no
 * to it, and getPayIntent reads it.
 */
package com.norbedex.sdk;

import com.norbedex.zh.GameParam;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkData {
    protected static SdkData mInstance = null;
    /**
     * Stays 0 until login or pay sets it; each call replaces it, so only the latest Lua handler
     * receives results.
     */
    private int fnHander = 0;	//lua回调函数index
    private String sPayJson = "";
    
    public static SdkData getInstance() {
    	if (mInstance == null) {
    		mInstance = new SdkData();
    	}
    	return mInstance;
    }
    
    public int getHandler() {
    	return fnHander;
    }
    
    public void setHandler(int fnHandle) {
    	fnHander = fnHandle;
    }
    
    public String getPayJson() {
    	return sPayJson;
    }
    
    public void setPayJson(String sJson) {
    	sPayJson = sJson;
    }
    
	/**
	 * Builds the server order request. getString throws at the first missing key, so the map keeps
	 * only the entries added before it; without server_id, for example, it holds app_id, app_key,
	 * channel_id, uid and role_id.
	 */
	public Map<String, String> getReqPayOrderData() {
		Map<String, String> mapParam = new TreeMap<String, String>();
		try {
			JSONObject jsonPay = new JSONObject(getPayJson());
			mapParam.put("app_id", GameParam.getAppId());
			mapParam.put("app_key", GameParam.getAppKey());
			mapParam.put("channel_id", GameParam.getChannelId());
			mapParam.put("uid", jsonPay.getString("uid"));
			mapParam.put("role_id", jsonPay.getString("role_id"));
			mapParam.put("server_id", jsonPay.getString("server_id"));
			mapParam.put("goods_id", jsonPay.getString("goods_id"));
			mapParam.put("goods_count", jsonPay.getString("goods_count"));
			mapParam.put("goods_price", jsonPay.getString("goods_price"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mapParam;
	}
}
