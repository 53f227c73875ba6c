/*
 * Default lookup names for tickets and client details, kept in public static fields that each
 * static setter overwrites for every later reader in the JVM. The fields are neither final nor
 * volatile, and the setters do no locking or validation. A null or changed name therefore takes
 * effect globally. Other threads are guaranteed to see a change only when it happens-before their
 * reads, for example when it is made during startup.
 */
package com.jd.wlogin.config;

public class KeyNames {
	
	// ticket
	static public String KeyNameAppTicket = "wskey";
	static public String KeyNameMTicket = "pt_key";
	static public String KeyNamePcTicket = "thor";
	static public String KeyNameWqTicket = "wq_auth_token";
	
	// client info
	static public String KeyNameClientType = "client_type";
	static public String KeyNameOsVersion = "os_version";
	static public String KeyNameAppName = "app_name";
	static public String KeyNameAppVersion = "app_version";
	static public String KeyNameNetworkType = "network_type";
	static public String KeyNameScreen = "screen";
	static public String KeyNameUuid = "uuid";
	static public String KeyNameBuild = "build";
	static public String KeyNamePartner = "partner";
	
	
	/**
	 * Replaces the default for all callers at once; passing null is accepted as is.
	 */
	public static void setKeyNameAppTicket(String keyNameAppTicket) {
		KeyNameAppTicket = keyNameAppTicket;
	}

	public static void setKeyNameMTicket(String keyNameMTicket) {
		KeyNameMTicket = keyNameMTicket;
	}

	public static void setKeyNamePcTicket(String keyNamePcTicket) {
		KeyNamePcTicket = keyNamePcTicket;
	}

	public static void setKeyNameWqTicket(String keyNameWqTicket) {
		KeyNameWqTicket = keyNameWqTicket;
	}

	public static void setKeyNameClientType(String keyNameClientType) {
		KeyNameClientType = keyNameClientType;
	}

	public static void setKeyNameOsVersion(String keyNameOsVersion) {
		KeyNameOsVersion = keyNameOsVersion;
	}

	public static void setKeyNameAppName(String keyNameAppName) {
		KeyNameAppName = keyNameAppName;
	}

	public static void setKeyNameAppVersion(String keyNameAppVersion) {
		KeyNameAppVersion = keyNameAppVersion;
	}

	public static void setKeyNameNetworkType(String keyNameNetworkType) {
		KeyNameNetworkType = keyNameNetworkType;
	}

	public static void setKeyNameScreen(String keyNameScreen) {
		KeyNameScreen = keyNameScreen;
	}

	public static void setKeyNameUuid(String keyNameUuid) {
		KeyNameUuid = keyNameUuid;
	}

	public static void setKeyNameBuild(String keyNameBuild) {
		KeyNameBuild = keyNameBuild;
	}

	public static void setKeyNamePartner(String keyNamePartner) {
		KeyNamePartner = keyNamePartner;
	}
}
