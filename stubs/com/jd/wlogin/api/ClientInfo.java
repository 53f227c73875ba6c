// Stand-in for JD's login service client: what the request says of its client.
package com.jd.wlogin.api;

public class ClientInfo {
	private String clientType;
	private String osVersion;
	private String appName;
	private String appVersion;
	private String networkType;
	private String screen;
	private String uuid;
	private String build;
	private String partner;

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setBuild(String build) {
		this.build = build;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String toString() {
		return "ClientInfo(clientType=" + clientType + ", osVersion=" + osVersion + ", appName=" + appName
				+ ", appVersion=" + appVersion + ", networkType=" + networkType + ", screen=" + screen
				+ ", uuid=" + uuid + ", build=" + build + ", partner=" + partner + ")";
	}
}
