// Stand-in for JD's login service client: the result of a verified ticket.
package com.jd.wlogin.api;

public class VerifyAppLoginResult {
	private String pin;

	public VerifyAppLoginResult(String pin) {
		this.pin = pin;
	}

	public String getPin() {
		return pin;
	}
}
