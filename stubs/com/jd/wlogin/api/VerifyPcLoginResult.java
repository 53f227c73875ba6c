// Stand-in for JD's login service client: the result of a verified ticket.
package com.jd.wlogin.api;

public class VerifyPcLoginResult {
	private String pin;

	public VerifyPcLoginResult(String pin) {
		this.pin = pin;
	}

	public String getPin() {
		return pin;
	}
}
