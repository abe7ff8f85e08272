// Stand-in for the DataEye analytics SDK: logs each call with its arguments under the tag DataEye.
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {
	public static void setReportMode(int mode) {
		Log.i("DataEye", "DCAgent.setReportMode " + mode);
	}

	public static void setDebugMode(boolean debug) {
		Log.i("DataEye", "DCAgent.setDebugMode " + debug);
	}

	public static void setUploadInterval(int seconds) {
		Log.i("DataEye", "DCAgent.setUploadInterval " + seconds);
	}

	public static void onResume(Context context) {
		Log.i("DataEye", "DCAgent.onResume");
	}

	public static void onPause(Context context) {
		Log.i("DataEye", "DCAgent.onPause");
	}
}
