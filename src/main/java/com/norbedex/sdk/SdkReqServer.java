/*
 * Sends SDK login and payment data to the game server through HttpReq, using addresses read from
 * Config, and turns the replies into Lua results or listener calls. reqLogin follows a successful
 * SDK login. reqOrderId runs before the SDK payment screen and writes the server's order number
 * into the pay JSON. reqPay posts the pay-success data.
 */
package com.norbedex.sdk;

import android.util.Log;
import android.widget.Toast;

import com.norbedex.sdk.utils.QihooUserInfo;
import com.norbedex.zh.zh;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.util.HttpReq;
import org.util.HttpReqListener;

public class SdkReqServer {
	public static void reqLogin() {
		// getConfig yields "" when the key cannot be read, and that address is still passed to
		// HttpReq.req.
		String sAddr = SdkUtil.getConfig("qihoo_login");
		Map<String, String> map = 
				HttpReq.getMapParam(SdkChannelData.getInstance().getLoginSuccessInfo());
		HttpReq.req(sAddr, map, new HttpReqListener() {
			@Override
			public void onSuccess(String sRecvJson) {
				Log.e("Client", "success 1");
				handlerReqLoginSuccess(sRecvJson);
			}
			
			@Override
			public void onFail(String sRecvJson) {
				SdkResult2Lua.fail();
			}
		});
	}
	
	private static void handlerReqLoginSuccess(String sRecvJson) {
		// id, name, avatar, uid and token are required, and any missing one raises JSONException
		// and reports failure. sex, area and nick are copied only when present.
		try {
			JSONObject json = new JSONObject(sRecvJson);
			JSONObject jsonRecv = json.getJSONObject("data");
			JSONObject jsonUser = new JSONObject();
			SdkUtil.putToJson(jsonUser, "id", jsonRecv.getString("id"));
			SdkUtil.putToJson(jsonUser, "name", jsonRecv.getString("name"));
			SdkUtil.putToJson(jsonUser, "avatar", jsonRecv.getString("avatar"));
			if (jsonRecv.has("sex")) {
				SdkUtil.putToJson(jsonUser, "sex", jsonRecv.getString("sex"));
			}

			if (jsonRecv.has("area")) {
				SdkUtil.putToJson(jsonUser, "area", jsonRecv.getString("area"));
			}

			if (jsonRecv.has("nick")) {
				SdkUtil.putToJson(jsonUser, "nick", jsonRecv.getString("nick"));
			}

			QihooUserInfo.parseJson(jsonUser.toString());
			SdkChannelData.getInstance().setQihooId(jsonRecv.getString("id"));
			
			// Lua receives status 0 with the server's uid and token. The uid is also saved as the
			// app user id, which getPayIntent sends as app_user_id.
			JSONObject jsonResult = new JSONObject();
			SdkUtil.putToJson(jsonResult, "status", 0);
			SdkUtil.putToJson(jsonResult, "uid", jsonRecv.getString("uid"));
			SdkUtil.putToJson(jsonResult, "token", jsonRecv.getString("token"));
			
			SdkChannelData.getInstance().setAppUserId(jsonRecv.getString("uid"));
			SdkResult2Lua.success(jsonResult.toString());
			Log.e("Client", "success 2");
		} catch (JSONException e) {
			SdkResult2Lua.fail();
		}
	}
	
	public static void reqPay() {
		String sAddr = SdkUtil.getConfig("yyb_pay");
		Map<String, String> map = HttpReq.getMapParam(SdkChannelData.getInstance().getPaySuccessInfo(SdkData.getInstance().getPayJson()));
		HttpReq.req(sAddr, map, new HttpReqListener() {
			@Override
			public void onSuccess(String sRecvJson) {
				JSONObject json = new JSONObject();
				SdkUtil.putToJson(json, "status", 0);
				SdkResult2Lua.success(json.toString());
			}
			
			@Override
			public void onFail(String sRecvJson) {
				// Lua is told first; the Toast is then posted to the UI thread through zh.self.
				SdkResult2Lua.fail();
				zh.self.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(zh.self, "到账失败，请您联系客服MM！", Toast.LENGTH_LONG).show();
					}
				});
			}
		});
	}
	
	public static void reqOrderId(final SdkListener listener) {
		String sAddr = SdkUtil.getConfig("pay_order_url");
		Map<String, String> map = HttpReq.getMapParam(SdkData.getInstance().getReqPayOrderData());
		HttpReq.req(sAddr, map, new HttpReqListener() {
			@Override
			public void onSuccess(String sRecvJson) {
				handlerReqOrderIdSucc(sRecvJson, listener);
			}

			@Override
			public void onFail(String sRecvJson) {
				listener.onFail();
			}
		});
	}
	
	/**
	 * Writes the server's order_no into the stored pay JSON, replacing any earlier one, so
	 * getPayIntent sends it as app_order_id. A missing data object or order_no calls onFail
	 * instead.
	 */
	private static void handlerReqOrderIdSucc(String sRecvJson, SdkListener listener) {
		try {
			JSONObject json = new JSONObject(sRecvJson);
			JSONObject data = json.getJSONObject("data");
			JSONObject jsonPay = new JSONObject(SdkData.getInstance().getPayJson());
			SdkUtil.putToJson(jsonPay, "order_no", data.getString("order_no"));
			SdkData.getInstance().setPayJson(jsonPay.toString());
			listener.onSuccess();
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onFail();
		}
	}
}
