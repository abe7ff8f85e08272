// Stand-in for the DataEye analytics SDK: logs each call with its arguments under the tag DataEye.
package com.dataeye;

import android.util.Log;

public class DCTask {
	public static void complete(String taskId) {
		Log.i("DataEye", "DCTask.complete " + taskId);
	}
}
