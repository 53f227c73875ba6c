// Stand-in for JD's login service client: the result of a verified m ticket.
package com.jd.wlogin.api;

public class VerifyH5LoginResult {
	private String pin;
	private String json;

	public VerifyH5LoginResult(String pin, String json) {
		this.pin = pin;
		this.json = json;
	}

	public String getPin() {
		return pin;
	}

	public String getJson() {
		return json;
	}
}
