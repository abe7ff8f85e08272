/*
 * Two-outcome callback that reqOrderId reports to and pay implements.
 */
package com.norbedex.sdk;

public interface SdkListener {
	public void onSuccess();
	public void onFail();
}
