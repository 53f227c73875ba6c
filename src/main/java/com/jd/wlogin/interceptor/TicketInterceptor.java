/*
 * Spring MVC interceptor that, before a handler runs, verifies a login ticket through WLoginHelper
 * and stores the resulting pin as a request attribute. preHandle first skips paths under an
 * excluded prefix. It then verifies either the configured ticket type or, for any other configured
 * value, the first non-empty ticket in app, m, pc, wq order. Each doVerify method reads client
 * info and its ticket through RequestUtils and calls the helper; on failure it copies the helper's
 * error codes and messages onto the request via setErrors and returns null. preHandle returns true
 * on every path, so it does not reject requests itself, and handlers decide what a missing pin
 * means.
 */
package com.jd.wlogin.interceptor;

import com.jd.wlogin.api.ClientInfo;
import com.jd.wlogin.api.VerifyAppLoginResult;
import com.jd.wlogin.api.VerifyH5LoginResult;
import com.jd.wlogin.api.VerifyPcLoginResult;
import com.jd.wlogin.api.VerifyWQTokenResult;
import com.jd.wlogin.api.WLoginHelper;
import com.jd.wlogin.config.Constant;
import com.jd.wlogin.utils.RequestUtils;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class TicketInterceptor implements HandlerInterceptor {
	private static final Logger log = LoggerFactory.getLogger(TicketInterceptor.class);
	private WLoginHelper wloginHelper;
	private Set<String> excludePrefixs;
	private String ticketType;
	private int appid;
	/**
	 * Primitive field, so unset means false; setIsNeedJsonValue unboxes its argument, so passing
	 * null throws NullPointerException.
	 */
	private boolean isNeedJsonValue;
	/**
	 * Only doVerifyWq passes this to the helper; the other ticket types ignore it.
	 */
	private String biz;

	public boolean preHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler)
			throws Exception {

		log.debug("start Interceptor");

		String pin = null;
		String path = request.getServletPath();
		// Excluded paths skip verification entirely, so they get neither a pin nor error
		// attributes.
		if (!needTicket(path)) {
			return true;
		}
		log.debug(String.format("ticketType(%s), biz(%s)", ticketType, biz));

		if (Constant.TicketTypeApp.equals(ticketType)) {
			pin = doVerifyApp(request);
		} else if (Constant.TicketTypeM.equals(ticketType)) {
			pin = doVerifyM(request);
		} else if (Constant.TicketTypePc.equals(ticketType)) {
			pin = doVerifyPc(request);
		} else if (Constant.TicketTypeWq.equals(ticketType)) {
			pin = doVerifyWq(request);
		} else {
			// Any value other than the four named types, including null or "mix", lands here. The
			// first non-empty ticket wins, so a request carrying both an app and an m ticket is
			// verified only as app.
			String appTicket = RequestUtils.getAppTicket(request);
			String mTicket = RequestUtils.getMTicket(request);
			String pcTicket = RequestUtils.getPcTicket(request);
			String wqTicket = RequestUtils.getWqTicket(request);
			
			if (StringUtils.isNotEmpty(appTicket)) {
				pin = doVerifyApp(request);
			}else if (StringUtils.isNotEmpty(mTicket)) {
				pin = doVerifyM(request);
			}else if (StringUtils.isNotEmpty(pcTicket)) {
				pin = doVerifyPc(request);
			}else if (StringUtils.isNotEmpty(wqTicket)) {
				pin = doVerifyWq(request);
			}else{
				// No ticket at all passes through without calling setErrors, unlike a failed
				// verification, so handlers can tell the two cases apart by the error attributes.
				return true;
			}
		}
		
		// A failed verification returns null, so the pin attribute is set only after success, and
		// LoginUtils.isLogin stays false otherwise.
		if (pin != null && pin.length() != 0) {
			request.setAttribute(Constant.KeyNamePin, pin);
		}

		return true;
	}

	public void postHandle(HttpServletRequest request,
			HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {

	}

	public void afterCompletion(HttpServletRequest request,
			HttpServletResponse response, Object handler, Exception ex)
			throws Exception {

	}

	/**
	 * Plain prefix match: with excludePrefixs {"/static"}, both "/static/a.js" and "/staticfoo"
	 * return false, while "/api/x" returns true; a null or empty set requires a ticket everywhere.
	 */
	public boolean needTicket(String path) {
		if (excludePrefixs != null && !excludePrefixs.isEmpty()) {
			for (String prefix : excludePrefixs) {
				if (path.startsWith(prefix)) {
					return Boolean.FALSE;
				}
			}
			return Boolean.TRUE;
		}
		return Boolean.TRUE;
	}

	public String doVerifyApp(HttpServletRequest request) {
		VerifyAppLoginResult result = null;
		ClientInfo clientInfo = RequestUtils.getClientInfo(request);
		String ticket = RequestUtils.getAppTicket(request);

		log.debug(String.format("%s, appid(%d)", 
				clientInfo.toString(), appid));
		// The ticket is passed on as RequestUtils returned it, even when a forced ticketType means
		// it may be absent, and the helper decides the outcome.
		result = wloginHelper.verifyAppLogin(appid, ticket, clientInfo);
		// Failure means no result or an empty pin; the error codes logged and stored come from the
		// helper's own getters, not from the result.
		if (null == result || null == result.getPin() || result.getPin().equals("")) {
			setErrors(request);
			log.error(String.format("verifyAppLogin failed, sysErrCode(%d), errCode(%d)",
					wloginHelper.getSysErrCode(),wloginHelper.getErrCode() ));
			return null;
		}

		return	result.getPin();

	}

	public String doVerifyM(HttpServletRequest request) {
		VerifyH5LoginResult result = null;
		ClientInfo clientInfo = RequestUtils.getClientInfo(request);
		String ticket = RequestUtils.getMTicket(request);

		log.debug(String.format("%s, appid(%d)", 
				clientInfo.toString(), appid));
		result = wloginHelper.verifyH5Login(appid, ticket, clientInfo, isNeedJsonValue);
		if (null == result || null == result.getPin() || result.getPin().equals("")) {
			setErrors(request);
			log.error(String.format("verifyH5Login failed, sysErrCode(%d), errCode(%d)",
					wloginHelper.getSysErrCode(),wloginHelper.getErrCode() ));
			return null;
		}

		// Set on success regardless of isNeedJsonValue; its content is whatever the result
		// carries.
		request.setAttribute("json", result.getJson());
		return	result.getPin();
	}

	public String doVerifyPc(HttpServletRequest request) {
		VerifyPcLoginResult result = null;
		ClientInfo clientInfo = RequestUtils.getClientInfo(request);
		String ticket = RequestUtils.getPcTicket(request);

		log.debug(String.format("%s, appid(%d)", 
				clientInfo.toString(), appid));
		result = wloginHelper.verifyPcLogin(appid, ticket, clientInfo);
		if (null == result || null == result.getPin() || result.getPin().equals("")) {
			setErrors(request);
			log.error(String.format("verifyPcLogin failed, sysErrCode(%d), errCode(%d)",
					wloginHelper.getSysErrCode(),wloginHelper.getErrCode() ));
			return null;
		}

		return	result.getPin();
	}

	public String doVerifyWq(HttpServletRequest request) {
		VerifyWQTokenResult result = null;
		ClientInfo clientInfo = RequestUtils.getClientInfo(request);
		String ticket = RequestUtils.getWqTicket(request);

		log.debug(String.format("%s, appid(%d), biz(%s)", 
				clientInfo.toString(), appid, biz));
		result = wloginHelper.verifyWQAuthTokn(appid, biz, ticket, clientInfo);
		if (null == result || null == result.getPin() || result.getPin().equals("")) {
			setErrors(request);
			log.error(String.format("verifyWQAuthTokn failed, sysErrCode(%d), errCode(%d)",
					wloginHelper.getSysErrCode(),wloginHelper.getErrCode() ));
			return null;
		}

		request.setAttribute("isDefaultPin", result.getIsDefaultPin());

		return	result.getPin();
	}

	/**
	 * Copies the helper's error state onto the request under the Constant names, reading it at the
	 * moment of the call, which in each doVerify method is right after the failed verification.
	 */
	public void setErrors(HttpServletRequest request) {

		request.setAttribute(Constant.KeyNameSysErrCode, wloginHelper.getSysErrCode());
		request.setAttribute(Constant.KeyNameSysErrMsg, wloginHelper.getSysErrMsg());
		request.setAttribute(Constant.KeyNameErrCode, wloginHelper.getErrCode());
		request.setAttribute(Constant.KeyNameErrMsg, wloginHelper.getErrMsg());
	}

	public void setWloginHelper(WLoginHelper wloginHelper) {
		this.wloginHelper = wloginHelper;
	}

	public void setExcludePrefixs(Set<String> excludePrefixs) {
		this.excludePrefixs = excludePrefixs;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public Boolean isIsNeedJsonValue() {
		return isNeedJsonValue;
	}

	public void setIsNeedJsonValue(Boolean isNeedJsonValue) {
		this.isNeedJsonValue = isNeedJsonValue;
	}

	public String getBiz() {
		return biz;
	}

	public void setBiz(String biz) {
		this.biz = biz;
	}

}
