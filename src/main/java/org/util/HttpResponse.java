/*
 * Holds the text body of an HTTP answer, unchanged.
 */
package org.util;

public class HttpResponse {
	private String sContent;

	public HttpResponse(String sContent) {
		this.sContent = sContent;
	}

	public String getContent() {
		return sContent;
	}
}
