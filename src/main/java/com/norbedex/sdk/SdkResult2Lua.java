/*
 * Delivers SDK results to the Lua function whose index SdkData holds, posting each call to the GL
 * thread where the Cocos2d-x Lua bridge runs. Failure sends status -2, cancel sends -1, and
 * success passes its JSON unchanged.
 */
package com.norbedex.sdk;

import com.norbedex.zh.zh;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class SdkResult2Lua {
	public static void fail() {
		zh.self.runOnGLThread(new Runnable() {
			@Override
			public void run() {
			JSONObject json = new JSONObject();
			SdkUtil.putToJson(json, "status", -2);
			// The handler index is read when the runnable runs, not when it is posted, so a
			// handler set in between receives the result.
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
					SdkData.getInstance().getHandler(), json.toString());
			}
		});
	}
	
	public static void cancel() {
		zh.self.runOnGLThread(new Runnable() {
			@Override
			public void run() {
			JSONObject json = new JSONObject();
			SdkUtil.putToJson(json, "status", -1);
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
					SdkData.getInstance().getHandler(), json.toString());
			}
		});
	}
	
	public static void success(final String sJson) {
		zh.self.runOnGLThread(new Runnable() {
			@Override
			public void run() {
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
					SdkData.getInstance().getHandler(), sJson);
			}
		});
	}
}
