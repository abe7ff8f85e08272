/*
 * Hosts the Cocos2d-x Lua game on Android and wires it to the SdkChannel layer, DataEye (DC*)
 * analytics and Qihoo statistics. Activity lifecycle callbacks are forwarded to SdkChannel and,
 * for resume and pause, to DCAgent. Static methods give the game code entry points: lua2Java
 * queues login and pay requests as Messages on mHandler, umsCalc turns numeric stat codes with
 * JSON payloads into analytics calls, and the rest report events, read GameParam values, open
 * links or exit. The static self and mHandler are only assigned in onCreate, so these entry points
 * rely on the activity having been created first.
 */
package com.norbedex.zh;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.DCCoin;
import com.dataeye.DCEvent;
import com.dataeye.DCItem;
import com.dataeye.DCTask;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCLevels;
import com.norbedex.sdk.SdkChannel;
import com.norbedex.sdk.SdkChannelData;
import com.norbedex.sdk.SdkData;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.stat.QHStatDo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class zh extends Cocos2dxActivity {
	/**
	 * Holds the current activity once onCreate runs and is null before that; onUmsAgentEvent and
	 * onUmsPay check it, but openURL, exit and mQuitCallback dereference it directly.
	 */
	public static zh self = null;
	/**
	 * Shared codes: lua2Java matches its nType against them and the handler matches msg.what, so
	 * changing a value changes both sides.
	 */
	public static final int MT_PAY = 3;
	private static final int MT_LOGIN = 1;
	/**
	 * Null until onCreate, so a lua2Java call arriving earlier would fail on sendMessage.
	 */
	public static Handler mHandler = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The keep-screen-on flag is set before super.onCreate builds the Cocos2d-x views.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		self = this;
		DCAgent.setReportMode(2);
		DCAgent.setDebugMode(true);
		DCAgent.setUploadInterval(30);
		
		// getDeviceId needs the phone-state permission on Android and can return null, which is
		// stored as is.
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

		SdkChannelData.getInstance().setDeviceId(
				telephonyManager.getDeviceId());
		SdkChannel.init(this);
		// A Handler built with no Looper binds to the thread running onCreate, the UI thread, so
		// SdkChannel.login and pay run there whatever thread posted the message.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MT_LOGIN:
					SdkChannel.login((String) msg.obj, msg.arg1);
					break;
				case MT_PAY:
					SdkChannel.pay((String) msg.obj, msg.arg1);
					break;
				}
			}
		};
	}

	/**
	 * Does nothing and returns immediately.
	 */
	public static void loadConfig() {
		return;
	}

	/**
	 * Silently skipped before onCreate; otherwise the same name goes to Qihoo stats, with no
	 * attributes, and to DataEye.
	 */
	public static void onUmsAgentEvent(String eventName) {
		if (self != null) {
			Log.e("SL", "stronUmsAgentEvent----------->" + eventName);
			QHStatDo.event(eventName, null);
			DCEvent.onEvent(eventName);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkChannel.onResume();
		DCAgent.onResume(this);
	}

	/**
	 * Overrides Activity.onNewIntent even without the annotation, and hands the intent to
	 * SdkChannel after the base class.
	 */
	protected void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		SdkChannel.onNewIntent(intent);
	};

	@Override
	protected void onPause() {
		super.onPause();
		SdkChannel.onPause();
		DCAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkChannel.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SdkChannel.onRestart();
	};

	@Override
	protected void onStop() {
		super.onStop();
		SdkChannel.onStop();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SdkChannel method is spelled onDestory and is called under that name.
		SdkChannel.onDestory();
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		SdkChannel.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		return new LuaGLSurfaceView(this);
	}

	/**
	 * Posts the request and returns the empty string at once, without waiting for SdkChannel. For
	 * example nType 3 with a JSON string and handle 7 becomes a message that later calls
	 * SdkChannel.pay(json, 7); an nType other than 1 or 3 sends nothing.
	 */
	public static String lua2Java(int nType, String sJson, int fnHandler) {
		if (MT_LOGIN == nType) {
			Message msg = new Message();
			msg.what = MT_LOGIN;
			msg.obj = sJson;
			msg.arg1 = fnHandler;
			mHandler.sendMessage(msg);
		} else if (MT_PAY == nType) {
			Message msg = new Message();
			msg.what = MT_PAY;
			msg.obj = sJson;
			msg.arg1 = fnHandler;
			mHandler.sendMessage(msg);
		}
		return "";
	}

	/**
	 * Each code parses its own JSON; a malformed string, a missing key or a wrong type raises
	 * JSONException, which is printed and drops only that event. Codes 11 and anything outside 1
	 * to 15 are ignored. For example code 4 with {"copy_id":"c1"} calls DCLevels.complete("c1")
	 * and then QHStatDo.finishLevel("c1").
	 */
	public static void umsCalc(int nType, String sJson) {
		Log.e("junjun","send stat android---->type" + nType + "\tparam" + sJson);
		if (1 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCAccount.login(json.getString("account"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (2 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				// Code 2 starts a DataEye level named by the account value, while code 3 starts
				// one named by copy_id and also reports it to Qihoo.
				DCLevels.begin(json.getString("account"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (3 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCLevels.begin(json.getString("copy_id"));
				QHStatDo.startLevel(json.getString("copy_id"));

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (4 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCLevels.complete(json.getString("copy_id"));
				QHStatDo.finishLevel(json.getString("copy_id"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (5 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				// Both services receive a single space as the failure reason.
				QHStatDo.failLevel(json.getString("copy_id"), " ");
				DCLevels.fail(json.getString("copy_id"), " ");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (6 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCAccount.setLevel(json.getInt("level"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (7 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCAccount.setGameServer(json.getString("server"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (8 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCCoin.setCoinNum(json.getInt("val"), json.getString("type"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (9 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCCoin.gain(json.getString("reason"), json.getString("type"),
						json.getInt("gain"), json.getInt("left"));
				// A coin gain is also reported to Qihoo through its buy call, with the gain as the
				// amount.
				QHStatDo.buy(json.getString("type"), json.getInt("gain"), json.getString("reason"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (10 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCCoin.lost(json.getString("reason"), json.getString("type"),
						json.getInt("lost"), json.getInt("left"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (12 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCItem.buy(json.getString("item_id"), json.getString("item_type"),
						json.getInt("item_count"), json.getInt("currency_count"),
						json.getString("currency_type"), json.getString("reason"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (13 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCItem.get(json.getString("item_id"), json.getString("item_type"),
						json.getInt("item_count"), json.getString("reason"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (14 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCItem.consume(json.getString("item_id"), json.getString("item_type"),
						json.getInt("item_count"), json.getString("reason"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (15 == nType) {
			try {
				JSONObject json = new JSONObject(sJson);
				DCTask.complete(json.getString("task_id"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the pay JSON held by SdkData. If parsing fails partway, the fields not yet read keep
	 * their defaults (empty order id, price 0) and the payment is still reported.
	 */
	public static void onUmsPay() {
		if (self != null) {
			String sOrderId = "";
			Double nPrice = 0d;
			int nEmoney = 0;
			int nSum = 0;
			try {
				JSONObject json = new JSONObject(
						SdkData.getInstance().getPayJson());
				sOrderId = json.getString("order_no");
				nPrice = Double.parseDouble(json.getString("goods_price"));
				nEmoney = json.getInt("emoney");
				// The value after the purchase: emoney 60 with sum_emoney 100 reports 160 as the
				// remaining balance.
				nSum = nEmoney + json.getInt("sum_emoney");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("SL", "stronUmsPay----------->" + sOrderId);
			DCVirtualCurrency.paymentSuccess(sOrderId, nPrice,
					"RMB", "360");
			DCCoin.gain("UIVipMenu", "3", nEmoney, nSum);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press opens the Qihoo quit screen through Matrix, and the result goes to
		// mQuitCallback.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Bundle bundle = new Bundle();
			// 横竖屏展示属性
			bundle.putBoolean("screen_orientation", false);
			// 设置功能代码
			bundle.putInt("function_code", 2050);
			// 封装请求参数
			Intent intent = new Intent(this, ContainerActivity.class);
			intent.putExtras(bundle);
			// 调用Matrix，结果由mQuitCallback处理
			Matrix.invokeActivity(this, intent, mQuitCallback);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public static String getAppId() {
		String sRet = GameParam.getAppId();
		Log.e("Client", "getAppId() -> " + sRet);
		return sRet;
	}

	public static String getAppKey() {
		String sRet = GameParam.getAppKey();
		Log.e("Client", "getAppKey() -> " + sRet);
		return sRet;
	}

	public static String getChannelId() {
		String sRet = GameParam.getChannelId();
		Log.e("Client", "getChannelId() -> " + sRet);
		return sRet;
	}

	/**
	 * startActivity is called before any exit, so the link is requested first; with bExit true the
	 * process then ends at once.
	 */
	public static void openURL(String sUrl, boolean bExit) {
		Log.e("Client", "openURL() -> " + sUrl);
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
		self.startActivity(it);
		if (bExit) {
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		// Returns false for every key, back included, without calling super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return false;
		default:
			break;
		}
		return false;
	}

	/**
	 * A which value of 0 or 1 keeps the game running. Any other value, including -1 when the key
	 * is absent, finishes the activity and exits the process. Unparseable data only prints the
	 * exception.
	 */
	private static IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			Log.d("TAG", "mQuitCallback, data is " + data);
			try {
				JSONObject jsonRes = new JSONObject(data);
				int which = jsonRes.optInt("which", -1);
				switch (which) {
				case 0:
				case 1:
					break;
				default:
					self.finish();
					System.exit(0);
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	public static void exit() {
		android.os.Process.killProcess(android.os.Process.myPid());
		self.finish();
	}

	static {
		// Loads the native cocos2dlua library when the class is initialised, before any activity
		// code runs.
		System.loadLibrary("cocos2dlua");
	}
}
