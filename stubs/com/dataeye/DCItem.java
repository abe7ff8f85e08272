// Stand-in for the DataEye analytics SDK: logs each call with its arguments under the tag DataEye.
package com.dataeye;

import android.util.Log;

public class DCItem {
	public static void buy(String itemId, String itemType, int itemCount, int virtualCurrency,
			String currencyType, String consumePoint) {
		Log.i("DataEye", "DCItem.buy " + itemId + " " + itemType + " " + itemCount + " "
				+ virtualCurrency + " " + currencyType + " " + consumePoint);
	}

	public static void get(String itemId, String itemType, int itemCount, String reason) {
		Log.i("DataEye", "DCItem.get " + itemId + " " + itemType + " " + itemCount + " " + reason);
	}

	public static void consume(String itemId, String itemType, int itemCount, String reason) {
		Log.i("DataEye", "DCItem.consume " + itemId + " " + itemType + " " + itemCount + " " + reason);
	}
}
