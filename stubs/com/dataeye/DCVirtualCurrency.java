// Stand-in for the DataEye analytics SDK: logs each call with its arguments under the tag DataEye.
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {
	public static void paymentSuccess(String orderId, double currencyAmount, String currencyType,
			String paymentType) {
		Log.i("DataEye", "DCVirtualCurrency.paymentSuccess " + orderId + " " + currencyAmount + " "
				+ currencyType + " " + paymentType);
	}
}
