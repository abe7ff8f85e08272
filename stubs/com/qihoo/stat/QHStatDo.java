// Stand-in for the 360 stat analytics SDK: logs each call with its arguments under the tag QHStat.
package com.qihoo.stat;

import android.util.Log;

import java.util.HashMap;

public class QHStatDo {
	public static void event(String eventId, HashMap<String, String> values) {
		Log.i("QHStat", "QHStatDo.event " + eventId + " " + values);
	}

	public static void startLevel(String levelId) {
		Log.i("QHStat", "QHStatDo.startLevel " + levelId);
	}

	public static void finishLevel(String levelId) {
		Log.i("QHStat", "QHStatDo.finishLevel " + levelId);
	}

	public static void failLevel(String levelId, String reason) {
		Log.i("QHStat", "QHStatDo.failLevel " + levelId + " " + reason);
	}

	public static void buy(String item, int count, String reason) {
		Log.i("QHStat", "QHStatDo.buy " + item + " " + count + " " + reason);
	}
}
