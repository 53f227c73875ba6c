// Stand-in for JD's login service client: it knows the tickets handed to its constructor, each to its pin.
package com.jd.wlogin.api;

import java.util.Map;

public class WLoginHelper {
	private Map<String, String> tickets;
	private int errCode;
	private String errMsg;

	public WLoginHelper(Map<String, String> tickets) {
		this.tickets = tickets;
	}

	private String lookup(String ticket) {
		String pin = ticket == null ? null : tickets.get(ticket);
		errCode = pin == null ? 1 : 0;
		errMsg = pin == null ? "invalid ticket" : null;
		return pin;
	}

	public VerifyAppLoginResult verifyAppLogin(int appid, String ticket, ClientInfo clientInfo) {
		String pin = lookup(ticket);
		return pin == null ? null : new VerifyAppLoginResult(pin);
	}

	public VerifyH5LoginResult verifyH5Login(int appid, String ticket, ClientInfo clientInfo, boolean isNeedJsonValue) {
		String pin = lookup(ticket);
		return pin == null ? null : new VerifyH5LoginResult(pin, isNeedJsonValue ? "{\"pin\":\"" + pin + "\"}" : null);
	}

	public VerifyPcLoginResult verifyPcLogin(int appid, String ticket, ClientInfo clientInfo) {
		String pin = lookup(ticket);
		return pin == null ? null : new VerifyPcLoginResult(pin);
	}

	public VerifyWQTokenResult verifyWQAuthTokn(int appid, String biz, String ticket, ClientInfo clientInfo) {
		String pin = lookup(ticket);
		return pin == null ? null : new VerifyWQTokenResult(pin, false);
	}

	public int getSysErrCode() {
		return 0;
	}

	public String getSysErrMsg() {
		return null;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
