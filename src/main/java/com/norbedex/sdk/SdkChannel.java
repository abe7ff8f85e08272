/*
 * Connects the game's Lua layer to the Matrix game-center SDK for login and payment. login opens
 * the SDK login screen, and mLoginCallback stores the access token and scope in SdkChannelData
 * before handing off to SdkReqServer.reqLogin. pay stores the pay JSON and the Lua handler in
 * SdkData and asks the game server for an order number through SdkReqServer.reqOrderId. openPay
 * then builds the payment intent from the updated JSON, and mPayCallback reports the outcome.
 * Results reach Lua through SdkResult2Lua, and init must run first because mActivity starts null
 * and the SDK calls, Toasts and Intents use it.
 */
package com.norbedex.sdk;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norbedex.sdk.utils.ProgressUtil;
import com.norbedex.sdk.utils.QihooUserInfo;
import com.norbedex.sdk.utils.QihooUserInfoListener;
import com.norbedex.sdk.utils.QihooUserInfoTask;
import com.norbedex.zh.R;
import com.norbedex.zh.zh;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkChannel {
	/**
	 * Set by init and null until then; every Matrix call, Toast and Intent in this class uses it.
	 */
	private static zh mActivity = null;
	/**
	 * Handles the SDK login result. A missing or empty token reports failure to Lua. A result that
	 * isCancelLogin treats as a cancel returns without calling Lua at all.
	 */
	private static IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			if (!isCancelLogin(data)) {
				String accessToken = parseAccessTokenFromLoginResult(data);
				if (!TextUtils.isEmpty(accessToken)) {
					// The token is stored before reqLogin because getLoginSuccessInfo, which
					// reqLogin sends, reads it.
					SdkChannelData.getInstance().setAccessToken(accessToken);
					// A missing scope only prints the exception; reqLogin still runs, and scope
					// keeps its earlier value ("" by default).
					try {
						JSONObject joLoginRes = new JSONObject(data);
						JSONObject joData = joLoginRes.getJSONObject("data");
						SdkChannelData.getInstance().setScope(joData.getString("scope"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					SdkReqServer.reqLogin();
				} else {
					SdkResult2Lua.fail();
					Toast.makeText(mActivity, "get access_token failed!",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	};
	/**
	 * Maps the SDK pay result's error_code to a Lua result. optInt returns 0 when error_code is
	 * absent, so such a result takes the success branch.
	 */
	protected static IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			if (TextUtils.isEmpty(data)) {
				SdkResult2Lua.fail();
			} else {
				try {
					JSONObject jsonRes = new JSONObject(data);
					int errorCode = jsonRes.optInt("error_code");
					switch (errorCode) {
					case -2:
					case -1:
					// Codes -2, -1 and 1 all show the SDK's own error_msg before reporting
					// failure.
					case 1: { // 支付失败
						String text = jsonRes.optString("error_msg");
						Log.e("qhsdk fail", text);
						Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
						SdkResult2Lua.fail();
					}
					break;
					case 0: { // 支付成功
						// The whole SDK result JSON goes to Lua unchanged.
						SdkResult2Lua.success(jsonRes.toString());
						Log.e("qhsdk success", "支付成功");
						Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
						zh.onUmsPay();
					}
					break;
					case 4009911: {
						Toast.makeText(mActivity, R.string.qt_invalid, Toast.LENGTH_SHORT).show();
						SdkResult2Lua.fail();
					}
					break;
					case 4010201: { // access token 失效
						Toast.makeText(mActivity, R.string.access_token_invalid, Toast.LENGTH_SHORT).show();
						SdkResult2Lua.fail();
					}
					break;
					// Any other code fails without a message to the user.
					default:
						SdkResult2Lua.fail();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Must be called before login or pay, because Matrix.init and every later SDK call use this
	 * same activity.
	 */
	public static void init(zh activity) {
		mActivity = activity;
		Matrix.init(mActivity);
	}
	
	/**
	 * sJson is not read. Only the Lua handler index is kept, and it replaces any earlier handler
	 * in SdkData, so results of overlapping calls go to the latest handler.
	 */
	public static void login(String sJson,int fnHandler) {
		SdkData.getInstance().setHandler(fnHandler);
		Matrix.execute(mActivity, getLoginIntent(), mLoginCallback);
	}
	
	/**
	 * The steps run in this order: the pay JSON and handler are saved, the server order is
	 * requested, and on success openPay reads the JSON that handlerReqOrderIdSucc has extended
	 * with order_no.
	 */
	public static void pay(String sPayJson,int fnPay) {
		SdkData.getInstance().setPayJson(sPayJson);
		SdkData.getInstance().setHandler(fnPay);
		Log.e("Client", "pay order");
		SdkReqServer.reqOrderId(new SdkListener() {
			@Override
			public void onSuccess() {
				openPay();
			}
			
			@Override
			public void onFail() {
				SdkResult2Lua.fail();
			}
		});
	}
	
	/**
	 * Login and payment share ContainerActivity; the function_code extra chooses between them, 257
	 * here and 1025 in openPay.
	 */
	private static Intent getLoginIntent() {
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtra("function_code", 257); // 用于界面跳转
		intent.putExtra("screen_orientation", false); // 横竖屏控制
		return intent;
	}
	
	private static void getUserInfo() {
		final QihooUserInfoTask userInfoTask = QihooUserInfoTask.newInstance();
		final ProgressDialog progress = ProgressUtil.show(mActivity,
				R.string.get_user_title, R.string.get_user_message,
				new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (userInfoTask != null) {
							userInfoTask.doCancel();
						}
					}
				});

		userInfoTask.doRequest(mActivity,
				SdkChannelData.getInstance().getAccessToken(),
				Matrix.getAppKey(mActivity),
				new QihooUserInfoListener() {
					@Override
					public void onGotUserInfo(QihooUserInfo userInfo) {
						progress.dismiss();
						if (userInfo != null && userInfo.isValid()) {
							Log.e("qhsdk", "login success\t" + userInfo.getId());
							SdkChannelData.getInstance().setQihooId(userInfo.getId());
							Toast.makeText(mActivity, "登录成功", Toast.LENGTH_LONG).show();
							String sPayJson = "{'goods_price':'30','server_id':'2','role_id':'72057594038072575','role_name':'测试角色','goods_name':'default','goods_id':'1021','uid':'1431915431386000021','sum_emoney':30,'emoney':60,'extra_param':'com.example.game.001','goods_count':'1','order_no':'xx'}";
							SdkData.getInstance().setPayJson(sPayJson);
							openPay();
						} else {
							SdkResult2Lua.fail();
							Toast.makeText(mActivity, "从应用服务器获取用户信息失败", Toast.LENGTH_LONG).show();
						}
					}
				});
	}
	
	/**
	 * 解析登录授权接口的返回结果
	 */
	private static String parseAccessTokenFromLoginResult(String loginRes) {
		// Stays null on any parse failure or missing field, and the login callback's isEmpty check
		// treats null as failure.
		String accessToken = null;
		try {
			JSONObject joRes = new JSONObject(loginRes);
			JSONObject joData = joRes.getJSONObject("data");
			accessToken = joData.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accessToken;
	}

	/**
	 * 判断当前登录是否是用户手动取消导致
	 */
	private static boolean isCancelLogin(String res) {
		// Only a parseable result whose errno is -1 or absent counts as a cancel, since optInt
		// defaults to -1. For example, {"errno":0} gives false and malformed text gives false.
		try {
			JSONObject json = new JSONObject(res);
			int errno = json.optInt("errno", -1);
			if (-1 == errno) {
				return true;
			}
		} catch (Exception e) {}
		return false;
	}

	/**
	 * getPayIntent does not set function_code, so it is added here before the SDK screen is
	 * launched; the result arrives in mPayCallback.
	 */
	public static void openPay() {
		Intent data = getPayIntent();
		data.putExtra("function_code", 1025);
		data.putExtra("ui_background_pictrue", "");
		Matrix.invokeActivity(mActivity, data, mPayCallback);
	}

	/*
	 * 根据当前的支付数据构造支付界面的 Intent
	 */
	protected static Intent getPayIntent() {
		// The fields default to "" so a JSON failure still yields an intent. getString throws at
		// the first missing key, which leaves that field and the fields read after it empty.
		String sPrice = "";
		String sGoodName = "";
		String sGoodId = "";
		String sRoleName = "";
		String sOrderId = "";
		
		try {
			JSONObject json = new JSONObject(SdkData.getInstance().getPayJson());
			sPrice = json.getString("goods_price");
			sGoodName = json.getString("goods_name");
			sGoodId = json.getString("goods_id");
			sRoleName = json.getString("role_name");
			sOrderId = json.getString("order_no");
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
		// amount turns goods_price into hundredths: "19.99" times 100 is 1998.9999999999998 in
		// double arithmetic, and Math.round gives 1999. goods_price must be numeric, because
		// parseDouble rejects the empty default.
		Bundle bundle = new Bundle();

		/**
		 * 界面的横竖屏
		 */
		bundle.putBoolean("screen_orientation", false);

		/**
		 * 360授权码
		 */
		bundle.putString("access_token", SdkChannelData.getInstance().getAccessToken());

		/**
		 * 360用户ID
		 */
		bundle.putString("qihoo_user_id", SdkChannelData.getInstance().getQihooId());

		/**
		 * 支付金额,以分为单位
		 */
		bundle.putString("amount", (int) Math.round(Double.parseDouble(sPrice) * 100) + "");

		/**
		 * 游戏币兑换比率
		 */
		bundle.putString("rate", "10");

		/**
		 * 商品名称
		 */
		bundle.putString("product_name", sGoodName);

		/**
		 * 商品ID
		 */
		bundle.putString("product_id", sGoodId);

		/**
		 * 支付异步回调地址
		 */
		bundle.putString("notify_uri", SdkChannelData.getInstance().getPayCallBackUrl());

		/**
		 * 应用名称
		 */
		bundle.putString("app_name", mActivity.getResources().getString(R.string.app_name));

		/**
		 * 应用用户名称
		 */
		bundle.putString("app_user_name", sRoleName);

		/**
		 * 应用用户ID
		 */
		bundle.putString("app_user_id", SdkChannelData.getInstance().getAppUserId());

		/**
		 * 应用订单ID
		 */
		bundle.putString("app_order_id", sOrderId);

		Log.e("qhsdk 360 pay", "order " + sOrderId);
		// The extras carry no function_code yet; openPay adds it.
		Intent intent = new Intent(mActivity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	public static void onPause() {
		Log.e("qhsdk", "--------------------------onPause");
	}
	
	public static void onResume() {
		Log.e("qhsdk", "--------------------------onResume");
	}
	
	public static void onRestart() {
		Log.e("qhsdk", "--------------------------onRestart");
	}
	
	public static void onStop() {
		Log.e("qhsdk", "--------------------------onStop");
	}
	
	public static void onStart() {
		Log.e("qhsdk", "--------------------------onStart");
	}
	
	/**
	 * The only lifecycle hook that does work; the others just log. Matrix.destroy receives the
	 * activity passed to init.
	 */
	public static void onDestory() {
		Log.e("qhsdk", "--------------------------onDestory");
		Matrix.destroy(mActivity);
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("qhsdk", "--------------------------onActivityResult");
	}
	
	public static void onNewIntent(Intent intent) {
		Log.e("qhsdk", "--------------------------onNewIntent");
	}
}
