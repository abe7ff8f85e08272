/*
 * Holds the SDK login state (access token, scope, user ids and device id) in one lazily created,
 * process-wide instance. It also builds the sorted parameter maps sent to the game server after
 * SDK login and payment. SdkChannel's login callback and SdkReqServer write these fields, and
 * getPayIntent and SdkReqServer's requests read them.
 */
package com.norbedex.sdk;

import com.norbedex.sdk.utils.QihooUserInfo;
import com.norbedex.zh.GameParam;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkChannelData {
    private static SdkChannelData mInstance = null;
    private String sAccessToken = "";		//360access token
    private String sQihooId = "";			//360用户id
    private String sAppUserId = "";			//用户id
    private String sDeviceId = "";			//设备号
    private QihooUserInfo qiHooUserInfo = null;
    private String sScope = "";
    
    public SdkChannelData() {
    	setAccessToken("");
    }
    
    /**
     * Created on the first call and shared by every later caller.
     */
    public static SdkChannelData getInstance() {
    	if (mInstance == null) {
    		mInstance = new SdkChannelData();
    	}
    	return mInstance;
    }
    
    /**
     * 获取通用支付成功返回的数据
     */
    public Map<String, String> getPaySuccessInfo(String sJson) {
    	// A missing order_no leaves both values empty, while a missing server_id empties only
    	// zoneid, because getString throws at the first absent key.
    	String sOrderId	= "";
    	String sZoneId	= "";
    	try {
    		JSONObject json = new JSONObject(sJson);
			sOrderId = json.getString("order_no");
			sZoneId = json.getString("server_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	// TreeMap iterates keys alphabetically (app_id, app_key, channel_id, order_id, zoneid)
    	// whatever the insertion order.
    	Map<String, String> map = new TreeMap<String, String>();
    	map.put("app_id", GameParam.getAppId());
    	map.put("app_key", GameParam.getAppKey());
		map.put("channel_id", GameParam.getChannelId());
		map.put("order_id", sOrderId);
		map.put("zoneid", sZoneId);
		return map;
    }
    
	/**
	 * 获取通用的登录成功返回的数据
	 */
	public Map<String, String> getLoginSuccessInfo() {
		// token and scope come from the login callback; device_id stays "" unless setDeviceId was
		// called.
		Map<String, String> map = new TreeMap<String, String>();
		map.put("app_id", GameParam.getAppId());
		map.put("app_key", GameParam.getAppKey());
		map.put("channel_id", GameParam.getChannelId());
		map.put("token", getAccessToken());
		map.put("device_id", getDeviceId());
		map.put("scope", getScope());
		return map;
	}
    
    /**
     * A fixed address that getPayIntent passes to the SDK as notify_uri.
     */
    public String getPayCallBackUrl() {
    	return "http://203.0.113.10:8080/recharge/pay/qihu_call_back.html";
    }
    
    public String getAccessToken() {
		return sAccessToken;
	}

	public void setAccessToken(String sAccessToken) {
		this.sAccessToken = sAccessToken;
	}
	
	public String getQihooId() {
		return sQihooId;
	}

	public void setQihooId(String sQihooId) {
		this.sQihooId = sQihooId;
	}
	
	public String getAppUserId() {
		return sAppUserId;
	}

	public void setAppUserId(String sAppUserId) {
		this.sAppUserId = sAppUserId;
	}
	
	public String getDeviceId() {
		return sDeviceId;
	}

	public void setDeviceId(String sDeviceId) {
		this.sDeviceId = sDeviceId;
	}
	
	public QihooUserInfo getQiHooUserInfo() {
		return qiHooUserInfo;
	}

	public void setQiHooUserInfo(QihooUserInfo qiHooUserInfo) {
		this.qiHooUserInfo = qiHooUserInfo;
	}
    
	public String getScope() {
		return sScope;
	}

	public void setScope(String sScope) {
		this.sScope = sScope;
	}
}
