/*
 * Runs an embedded Jetty server whose single servlet is a Spring DispatcherServlet built from this
 * class. Spring calls addInterceptors while it sets up, so every request passes through the
 * configured TicketInterceptor before answer runs. Two system properties steer the run: ticketType
 * picks which ticket the interceptor verifies, and port picks the listening port.
 */
package com.jd.wlogin.example;

import com.jd.wlogin.api.WLoginHelper;
import com.jd.wlogin.interceptor.TicketInterceptor;
import com.jd.wlogin.utils.LoginUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

// A web app that registers the interceptor, as a user's does, and answers any path with what it left in the request.
@Configuration
@EnableWebMvc
@RestController
public class Example implements WebMvcConfigurer {

	public static void main(String[] args) throws Exception {
		// The context is registered but not refreshed here. The DispatcherServlet refreshes it
		// when the servlet starts, and that is when this class's configuration is read.
		AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
		context.register(Example.class);
		ServletContextHandler handler = new ServletContextHandler();
		// Mapping to "/" makes the dispatcher Jetty's default servlet, so every path reaches it.
		handler.addServlet(new ServletHolder(new DispatcherServlet(context)), "/");
		// Reads the "port" system property, falling back to 8080 when it is absent or not a
		// number.
		int port = Integer.getInteger("port", 8080);
		Server server = new Server(port);
		server.setHandler(handler);
		server.start();
		System.out.println("Example listening on port " + port + ", ticketType " + System.getProperty("ticketType", "mix"));
		// Blocks the main thread until the server stops.
		server.join();
	}

	public void addInterceptors(InterceptorRegistry registry) {
		// The stub helper accepts only these two ticket values, each mapped to its pin, and any
		// other cookie value fails verification.
		Map<String, String> tickets = new HashMap<String, String>();
		tickets.put("ticket-alice", "alice");
		tickets.put("ticket-bob", "bob");
		TicketInterceptor interceptor = new TicketInterceptor();
		interceptor.setWloginHelper(new WLoginHelper(tickets));
		// Uses the same default of "mix" as the startup message, so the printed type matches the
		// one in use.
		interceptor.setTicketType(System.getProperty("ticketType", "mix"));
		interceptor.setAppid(100);
		interceptor.setBiz("example");
		interceptor.setIsNeedJsonValue(true);
		// Requests whose path starts with /static skip verification and carry no login result.
		interceptor.setExcludePrefixs(Collections.singleton("/static"));
		registry.addInterceptor(interceptor);
	}

	@RequestMapping("/**")
	public String answer(HttpServletRequest request) {
		return String.format("login(%s), pin(%s), json(%s), isDefaultPin(%s), errCode(%s), errMsg(%s)%n",
				LoginUtils.isLogin(request), LoginUtils.getPin(request), request.getAttribute("json"),
				request.getAttribute("isDefaultPin"), request.getAttribute("errCode"), request.getAttribute("errMsg"));
	}
}
