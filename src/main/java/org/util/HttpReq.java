/*
 * Sends a POST on a new background thread for each call, parses the reply as JSON and passes it to
 * an HttpReqListener according to its boolean "success" field; getMapParam adds an MD5 "sign"
 * built from the parameter values.
 */
package org.util;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HttpReq {
	/**
	 * Listener callbacks run on the worker thread, and any exception, such as a missing "success"
	 * key, produces onFail(null).
	 */
	public static void req(final String sAddr,
			final Map<String, String> mapParam, final HttpReqListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.e("Client -- http req the addr", "addr: " + sAddr);
					HttpResponse resp = NETUtil.sendHttpPostByJsonParam(sAddr,
							mapParam);
					JSONObject recvJson = new JSONObject(resp.getContent());
					Log.e("Client", "recv Josn-------->" + recvJson.toString());
					if (recvJson.getBoolean("success")) {
						listener.onSuccess(recvJson.toString());
					} else {
						listener.onFail(recvJson.toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
					listener.onFail(null);
				}
			}
		}).start();
	}

	/**
	 * Values are joined in the map's own key iteration order and the same map is changed and
	 * returned. For example a then b with values "1" and "2" signs md5("12"); an existing "sign"
	 * value is included before being overwritten.
	 */
	public static Map<String, String> getMapParam(Map<String, String> map) {
		StringBuffer s = new StringBuffer("");
		Iterator<String> itKey = map.keySet().iterator();
		while (itKey.hasNext()) {
			s.append(map.get(itKey.next()));
		}
		map.put("sign", MD5.getmd5(s.toString()));
		return map;
	}
}
