/*
 * Receives HttpReq results; onFail gets null when an exception occurred.
 */
package org.util;

public interface HttpReqListener {
	void onSuccess(String sRecvJson);
	void onFail(String sRecvJson);
}
