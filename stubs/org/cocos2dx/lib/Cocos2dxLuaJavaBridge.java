// Stand-in for the cocos2d-x engine's Lua-Java bridge: logs what Lua's function would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, luaFunctionId + " " + value);
		return 0;
	}
}
