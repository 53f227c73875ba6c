/*
 * Reads a login request's inputs without caching anything. Each of the four ticket getters passes
 * one cookie name, read from a KeyNames field at call time, to getCookie. getClientInfo copies
 * nine request parameters into a new ClientInfo. Because the names are read on every call, a
 * rename made through KeyNames applies to later requests.
 */
package com.jd.wlogin.utils;

import com.jd.wlogin.api.ClientInfo;
import com.jd.wlogin.config.KeyNames;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class RequestUtils {

	public static String getAppTicket(HttpServletRequest request){
		return getCookie(request, KeyNames.KeyNameAppTicket);
	}

	public static String getMTicket(HttpServletRequest request){
		return getCookie(request, KeyNames.KeyNameMTicket);
	}

	public static String getPcTicket(HttpServletRequest request){
		return getCookie(request, KeyNames.KeyNamePcTicket);
	}

	public static String getWqTicket(HttpServletRequest request){
		return getCookie(request, KeyNames.KeyNameWqTicket);
	}

	/**
	 * Each field takes the first value of its parameter, or null when the parameter is absent, so
	 * a request with no parameters still yields a ClientInfo whose fields are all null.
	 */
	public static ClientInfo getClientInfo(HttpServletRequest request){
		ClientInfo clientInfo = new ClientInfo();
		clientInfo.setClientType(request.getParameter(KeyNames.KeyNameClientType));
		clientInfo.setOsVersion(request.getParameter(KeyNames.KeyNameOsVersion));
		clientInfo.setAppName(request.getParameter(KeyNames.KeyNameAppName));
		clientInfo.setAppVersion(request.getParameter(KeyNames.KeyNameAppVersion));
		clientInfo.setNetworkType(request.getParameter(KeyNames.KeyNameNetworkType));
		clientInfo.setScreen(request.getParameter(KeyNames.KeyNameScreen));
		clientInfo.setUuid(request.getParameter(KeyNames.KeyNameUuid));
		clientInfo.setBuild(request.getParameter(KeyNames.KeyNameBuild));
		clientInfo.setPartner(request.getParameter(KeyNames.KeyNamePartner));
		return clientInfo;
	}

	/**
	 * Returns the value of the first cookie whose name matches exactly, ignoring later duplicates.
	 * It returns null when the request has no cookies or none matches. name must not be null,
	 * since name.equals is called on it.
	 */
	private static String getCookie(HttpServletRequest request, String name){
		Cookie[] cookies = request.getCookies();
		if (cookies == null) {
			return null;
		}
		for (Cookie cookie : cookies) {
			if (name.equals(cookie.getName())) {
				return cookie.getValue();
			}
		}
		return null;
	}
}
