/*
 * Calls TicketInterceptor.preHandle directly on Spring mock requests, then checks the outcome
 * through LoginUtils and request attributes. Each interceptor built here uses a stub helper that
 * knows only the value ticket-alice, mapped to pin alice, so any other value fails verification.
 * preHandle is expected to return true even when verification fails, and results are read from the
 * request afterwards. renamedKeyIsRead changes a static cookie name and restores it in finally,
 * because the change would otherwise carry over into other tests.
 */
package com.jd.wlogin.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jd.wlogin.api.WLoginHelper;
import com.jd.wlogin.config.Constant;
import com.jd.wlogin.config.KeyNames;
import com.jd.wlogin.utils.LoginUtils;

import java.util.Collections;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class TicketInterceptorTest {

	/**
	 * isNeedJsonValue is set so that m verification also yields the json attribute checked in
	 * eachTicketTypeVerifiesItsCookie.
	 */
	private TicketInterceptor interceptor(String ticketType) {
		TicketInterceptor interceptor = new TicketInterceptor();
		interceptor.setWloginHelper(new WLoginHelper(Collections.singletonMap("ticket-alice", "alice")));
		interceptor.setTicketType(ticketType);
		interceptor.setIsNeedJsonValue(true);
		return interceptor;
	}

	private MockHttpServletRequest handle(TicketInterceptor interceptor, String path, Cookie... cookies) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", path);
		// The mock leaves the servlet path empty unless it is set, so it is set to match the URI.
		request.setServletPath(path);
		request.setCookies(cookies);
		// Every case here expects the request to go on, whether or not the ticket verifies.
		assertTrue(interceptor.preHandle(request, new MockHttpServletResponse(), null));
		return request;
	}

	/**
	 * Uses /home, which no test excludes, so verification always runs.
	 */
	private MockHttpServletRequest handle(String ticketType, Cookie... cookies) throws Exception {
		return handle(interceptor(ticketType), "/home", cookies);
	}

	@Test
	public void eachTicketTypeVerifiesItsCookie() throws Exception {
		// Each ticket type reads its own cookie: app reads wskey, m reads pt_key, pc reads thor,
		// and wq reads wq_auth_token.
		assertEquals("alice", LoginUtils.getPin(handle("app", new Cookie("wskey", "ticket-alice"))));
		MockHttpServletRequest m = handle("m", new Cookie("pt_key", "ticket-alice"));
		assertEquals("alice", LoginUtils.getPin(m));
		assertEquals("{\"pin\":\"alice\"}", m.getAttribute("json"));
		assertEquals("alice", LoginUtils.getPin(handle("pc", new Cookie("thor", "ticket-alice"))));
		MockHttpServletRequest wq = handle("wq", new Cookie("wq_auth_token", "ticket-alice"));
		assertEquals("alice", LoginUtils.getPin(wq));
		// The stub's wq result reports isDefaultPin false, which arrives as a Boolean attribute.
		assertEquals(false, wq.getAttribute("isDefaultPin"));
		// An app interceptor ignores the pt_key cookie even when it holds a valid ticket.
		assertFalse(LoginUtils.isLogin(handle("app", new Cookie("pt_key", "ticket-alice"))));
	}

	@Test
	public void mixVerifiesWhicheverTicketIsCarried() throws Exception {
		assertTrue(LoginUtils.isLogin(handle("mix", new Cookie("thor", "ticket-alice"))));
		assertEquals("alice", LoginUtils.getPin(handle("mix", new Cookie("wq_auth_token", "ticket-alice"))));
		// the app ticket comes first, the m ticket is then not read
		assertFalse(LoginUtils.isLogin(handle("mix", new Cookie("wskey", "wrong"), new Cookie("pt_key", "ticket-alice"))));
		// With no cookie the request gets no attributes at all, not even error codes.
		MockHttpServletRequest none = handle("mix");
		assertFalse(LoginUtils.isLogin(none));
		assertFalse(none.getAttributeNames().hasMoreElements());
	}

	@Test
	public void unknownTicketLeavesErrors() throws Exception {
		// The three error attributes come from the helper after a failed lookup. The stub gives
		// sysErrCode 0, errCode 1 and "invalid ticket".
		MockHttpServletRequest request = handle("pc", new Cookie("thor", "wrong"));
		assertFalse(LoginUtils.isLogin(request));
		assertEquals(0, request.getAttribute(Constant.KeyNameSysErrCode));
		assertEquals(1, request.getAttribute(Constant.KeyNameErrCode));
		assertEquals("invalid ticket", request.getAttribute(Constant.KeyNameErrMsg));
	}

	@Test
	public void excludedPrefixIsNotVerified() throws Exception {
		TicketInterceptor interceptor = interceptor("m");
		interceptor.setExcludePrefixs(Collections.singleton("/static"));
		Cookie ticket = new Cookie("pt_key", "ticket-alice");
		// Under an excluded prefix even a valid ticket is not read.
		assertFalse(LoginUtils.isLogin(handle(interceptor, "/static/app.js", ticket)));
		assertTrue(LoginUtils.isLogin(handle(interceptor, "/home", ticket)));
	}

	@Test
	public void renamedKeyIsRead() throws Exception {
		// After the rename, only the new cookie name is checked, as the second assertion shows
		// with pt_key.
		KeyNames.setKeyNameMTicket("my_key");
		try {
			assertTrue(LoginUtils.isLogin(handle("m", new Cookie("my_key", "ticket-alice"))));
			assertFalse(LoginUtils.isLogin(handle("m", new Cookie("pt_key", "ticket-alice"))));
		} finally {
			KeyNames.setKeyNameMTicket("pt_key");
		}
	}
}
