package com.dalrotec.cwap.s.webapp.rest;

import com.dalrotec.cwap.s.stp.SimpleMessage;
import com.dalrotec.cwap.s.util.annotation.Plugin;
import com.dalrotec.cwap.s.web.aop.DupSubmit;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Test controller: a REST answer with a given rep_code (for RestI18nInterceptor, whose pointcut takes the
 * com.dalrotec.*.*.*.rest packages) and a @DupSubmit form (no page of the app has one).
 */
@Plugin("cwap-s-web")
@Controller
@RequestMapping("/probe")
public class ProbeController {

	/**
	 * Echoes the path's code into rep_code of a blank message, so a test can choose the code the
	 * interceptor sees.
	 */
	@RequestMapping("/code/{code}")
	@ResponseBody
	public SimpleMessage<?> code(HttpServletRequest request, @PathVariable String code) {
		SimpleMessage<?> sm = SimpleMessage.blank();
		sm.getHead().setRep_code(code);
		return sm;
	}

	@DupSubmit(DupSubmit.ADD)
	@RequestMapping("/form.do")
	public String form(HttpServletRequest request) {
		// The view posts to save.do, which takes the token back and redirects to this form again.
		request.setAttribute("action", "save.do");
		return "/cwap-s-web/dup";
	}

	@DupSubmit(DupSubmit.REMOVE)
	@RequestMapping("/save.do")
	public String save(HttpServletRequest request) {
		return "redirect:form.do";
	}
}
