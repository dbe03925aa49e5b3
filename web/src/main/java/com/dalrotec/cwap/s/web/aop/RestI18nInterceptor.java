/*
 * After-returning advice that localizes the message of SimpleMessage results from methods in
 * classes matching the rest package pattern. When the target class carries @Plugin and the first
 * argument is an HttpServletRequest, it reads the locale from the session and looks up the text
 * for the response code in ComponentRegistry. It writes that text into the message head in place.
 * Any failure is logged and swallowed, so the business result is returned unchanged.
 */
package com.dalrotec.cwap.s.web.aop;

import com.dalrotec.cwap.s.spi.resource.ComponentRegistry;
import com.dalrotec.cwap.s.stp.SimpleMessage;
import com.dalrotec.cwap.s.util.annotation.Plugin;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * <pre>
 * Description:REST国际化消息拦截器
 * </pre>
 */
@Aspect
public class RestI18nInterceptor {


	protected static Logger logger = Logger.getLogger(RestI18nInterceptor.class);


	@PostConstruct
	public void init() throws Exception {



	}


	@SuppressWarnings("unused")
	@AfterReturning(pointcut="execution(* com.dalrotec.*.*.*.rest.*.*(..))",returning="sm")
	public void after(JoinPoint jp, SimpleMessage<?> sm) {

		Signature signature = jp.getSignature();

		if (signature instanceof MethodSignature) {

			try {

				Plugin plugin = jp.getTarget().getClass().getAnnotation(Plugin.class);

				if (plugin != null) {

					Object[] args = jp.getArgs();

					if (args.length > 0 && args[0] instanceof HttpServletRequest) {
						String appLocale = getSessionLocale((HttpServletRequest) args[0]);

										
						String repCode = sm.getHead().getRep_code();
						
						// Text is looked up by plugin id, locale and rep_code, and whatever comes
						// back, null included, replaces rep_message.
						String i18nMsg = ComponentRegistry.getInstance().getI18nValue(plugin.value(),appLocale,repCode);
						
						sm.getHead().setRep_message(i18nMsg);

					} else {
						logger.debug("HttpServletRequest is null,AOP ignore...");
					}
				} else {
					logger.debug("plugin is null,AOP ignore...");
				}
			} catch (Throwable e) {

				// 处理国际化异常时，不能影响业务
				logger.error(e.getMessage(), e);

			}
		}
	}

	private String getSessionLocale(HttpServletRequest request) {

		// Falls back to ComponentRegistry.I18N_ZH when the request is null, the session's
		// cwap.locale attribute is null, or reading it fails.
		String locale = ComponentRegistry.I18N_ZH;
		try {
			if (request != null) {
				// getSession() creates a session if none exists yet.
				String sessionlocale = (String) request.getSession().getAttribute("cwap.locale");

				if (sessionlocale != null)
					locale = sessionlocale;
				else {
					logger.debug("Session's cwap.locale is null");
				}

			} else {
				logger.debug("HttpServletRequest is null");
			}
		} catch (Exception e) {
			logger.debug(e.getMessage(), e);
		}

		return locale;
	}
}
