// Stand-in for the DataEye analytics SDK: logs each call with its arguments under the tag DataEye.
package com.dataeye;

import android.util.Log;

public class DCAccount {
	public static void login(String accountId) {
		Log.i("DataEye", "DCAccount.login " + accountId);
	}

	public static void setLevel(int level) {
		Log.i("DataEye", "DCAccount.setLevel " + level);
	}

	public static void setGameServer(String gameServer) {
		Log.i("DataEye", "DCAccount.setGameServer " + gameServer);
	}
}
