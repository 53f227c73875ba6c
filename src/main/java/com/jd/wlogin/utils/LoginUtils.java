/*
 * Reads the pin attribute the interceptor sets on success; isLogin is true only for a non-null,
 * non-empty pin.
 */
package com.jd.wlogin.utils;

import com.jd.wlogin.config.Constant;

import javax.servlet.http.HttpServletRequest;

public class LoginUtils {
	
	public static String getPin(HttpServletRequest request){
		return (String)request.getAttribute(Constant.KeyNamePin);
	}
	
	public static boolean isLogin(HttpServletRequest request){
		String pin = getPin(request);
		return (pin != null && pin.length() > 0);
	}
}
