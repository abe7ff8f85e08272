/*
 * Sends an access token and app key to the URL under the config key qihoo_login, then hands the
 * listener the user parsed from the answer's data object. Success and failure both go through
 * answer(), which posts to a handler on the main looper, so the listener always runs on the main
 * thread. The cancel flag is read only when that posted runnable runs, so a doCancel() at any time
 * before delivery keeps the listener from being called.
 */
package com.norbedex.sdk.utils;

import android.content.Context;
import android.os.Handler;

import com.norbedex.sdk.SdkUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.util.HttpReq;
import org.util.HttpReqListener;

/**
 * Asks the game server for the user of an access token; the listener gets the answer on the main
 * thread, or nothing once doCancel() came first.
 */
public class QihooUserInfoTask {
    /**
     * Volatile so that a doCancel() from another thread is seen by the read on the main thread;
     * nothing resets it, so a cancelled task never delivers again.
     */
    private volatile boolean bCancelled = false;

    public static QihooUserInfoTask newInstance() {
        return new QihooUserInfoTask();
    }

    public void doRequest(Context context, String accessToken, String appKey,
            final QihooUserInfoListener listener) {
        final Handler handler = new Handler(context.getMainLooper());
        final SdkHttpListener httpListener = new SdkHttpListener() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onResponse(String response) {
                QihooUserInfo userInfo = null;
                try {
                    userInfo = QihooUserInfo.parseJson(
                            new JSONObject(response).getJSONObject("data").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called with null when the answer had no data object or was not JSON, and so
                // after every failed request too.
                listener.onGotUserInfo(userInfo);
            }
        };
        // Keys are kept sorted, app_key before token.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("token", accessToken);
        map.put("app_key", appKey);
        HttpReq.req(SdkUtil.getConfig("qihoo_login"), HttpReq.getMapParam(map), new HttpReqListener() {
            @Override
            public void onSuccess(String sRecvJson) {
                answer(handler, httpListener, sRecvJson);
            }

            @Override
            public void onFail(String sRecvJson) {
                answer(handler, httpListener, null);
            }
        });
    }

    private void answer(Handler handler, final SdkHttpListener httpListener, final String response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bCancelled) {
                    httpListener.onCancelled();
                } else {
                    httpListener.onResponse(response);
                }
            }
        });
    }

    public void doCancel() {
        bCancelled = true;
    }
}
