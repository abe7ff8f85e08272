package org.util;

public interface HttpReqListener {
	void onSuccess(String erg);
	void onFail(String erg);
}
