// Stand-in for the DataEye analytics SDK: logs each call with its arguments under the tag DataEye.
package com.dataeye;

import android.util.Log;

public class DCEvent {
	public static void onEvent(String eventId) {
		Log.i("DataEye", "DCEvent.onEvent " + eventId);
	}
}
