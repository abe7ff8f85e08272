// Stand-in for the game-centre SDK (sign-in, billing, quit dialog). It starts ContainerActivity with the
// caller's intent and answers afterwards on the main thread, by the intent's function_code: 257 (login)
// signed in with a fresh token, 1025 (pay) unpaid, 2050 (quit dialog) which 0. Only a test may set
// another answer, for the next call with that code.
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Matrix {
	private static final String TAG = "Matrix";
	private static final Map<Integer, String> mNextAnswers = new HashMap<Integer, String>();

	/** For tests only: the answer to the next call with this function_code. */
	public static void setNextAnswer(int functionCode, String answer) {
		mNextAnswers.put(functionCode, answer);
	}

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
		int functionCode = intent.getIntExtra("function_code", 0);
		Log.i(TAG, "invokeActivity " + functionCode);
		context.startActivity(intent);
		final String answer = mNextAnswers.containsKey(functionCode)
				? mNextAnswers.remove(functionCode) : defaultAnswer(functionCode);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFinished(answer);
			}
		});
	}

	private static String defaultAnswer(int functionCode) {
		switch (functionCode) {
		case 257:
			return "{\"errno\":0,\"data\":{\"access_token\":\"" + UUID.randomUUID() + "\",\"scope\":\"basic\"}}";
		case 1025:
			return "{\"error_code\":1,\"error_msg\":\"未支付\"}";
		case 2050:
			return "{\"which\":0}";
		default:
			return "{\"errno\":-1}";
		}
	}

	/** The app key from the app's manifest meta-data QHOPENSDK_APPKEY, or null. */
	public static String getAppKey(Context context) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? null : metaData.getString("QHOPENSDK_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static void destroy(Context context) {
		Log.i(TAG, "destroy");
	}
}
