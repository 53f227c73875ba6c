/*
 * Request attribute names the interceptor writes, and the ticket-type values its configured
 * ticketType is compared against.
 */
package com.jd.wlogin.config;

public class Constant {

	public final static String KeyNamePin = "login_pin";
	
	// error message
	public final static String KeyNameSysErrCode = "sysErrCode";
	public final static String KeyNameSysErrMsg = "sysErrMsg";
	public final static String KeyNameErrCode = "errCode";
	public final static String KeyNameErrMsg = "errMsg";
	
	
	// ticket type
	public final static String TicketTypeApp = "app";
	public final static String TicketTypeM = "m";
	public final static String TicketTypePc = "pc";
	public final static String TicketTypeWq = "wq";
	/**
	 * Nothing tests for this value; like any unmatched ticketType, it selects detection of
	 * whichever ticket is present.
	 */
	public final static String TicketTypeMix = "mix";
}
