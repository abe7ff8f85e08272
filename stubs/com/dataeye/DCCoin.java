// Stand-in for the DataEye analytics SDK: logs each call with its arguments under the tag DataEye.
package com.dataeye;

import android.util.Log;

public class DCCoin {
	public static void setCoinNum(int total, String coinType) {
		Log.i("DataEye", "DCCoin.setCoinNum " + total + " " + coinType);
	}

	public static void gain(String reason, String coinType, int gain, int left) {
		Log.i("DataEye", "DCCoin.gain " + reason + " " + coinType + " " + gain + " " + left);
	}

	public static void lost(String reason, String coinType, int lost, int left) {
		Log.i("DataEye", "DCCoin.lost " + reason + " " + coinType + " " + lost + " " + left);
	}
}
