/*
 * Callback for an HTTP request: response string or cancellation.
 */
package com.norbedex.sdk.utils;

public interface SdkHttpListener {
    public void onCancelled();
    
    public void onResponse(String response);
}
