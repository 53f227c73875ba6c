// Stand-in for JD's login service client: the result of a verified wq token.
package com.jd.wlogin.api;

public class VerifyWQTokenResult {
	private String pin;
	private boolean isDefaultPin;

	public VerifyWQTokenResult(String pin, boolean isDefaultPin) {
		this.pin = pin;
		this.isDefaultPin = isDefaultPin;
	}

	public String getPin() {
		return pin;
	}

	public boolean getIsDefaultPin() {
		return isDefaultPin;
	}
}
