/*
 * Tests GenericController's view helpers through an anonymous subclass whose module path is
 * /cwap-s-test. mmv(name) builds a view under that path with model entries, and redirect and
 * toRedirect give RedirectViews to name.do. exception maps to view 500 with the message under
 * sys_error. Model entries flashed through toRedirect(request) are read once on the next request
 * through merge.
 */
package com.dalrotec.cwap.s.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalrotec.cwap.s.spi.bean.ErrorInfo;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

public class GenericControllerTest {

	private final GenericController controller = new GenericController() {
		@Override
		public String getModulePath() {
			return "/cwap-s-test";
		}
	};

	@Test
	public void viewsAndRedirects() {
		ModelAndView mav = controller.mmv("list").add("n", 1).toMAV();
		assertEquals("/cwap-s-test/list", mav.getViewName());
		assertEquals(1, mav.getModel().get("n"));
		assertEquals("main.do", ((RedirectView) controller.redirect("main").getView()).getUrl());
		// A name that already ends in .do is not given a second suffix.
		assertEquals("main.do", ((RedirectView) controller.mmv("main.do").toRedirect().getView()).getUrl());
		ModelAndView error = controller.exception(new MockHttpServletRequest(), new IllegalStateException("boom"));
		assertEquals("500", error.getViewName());
		assertEquals("boom", error.getModel().get("sys_error"));
	}

	@Test
	public void modelFlashedAcrossRedirect() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		ModelAndView mav = controller.mmv("login").add("error", ErrorInfo.build().message("bad password")).toRedirect(req);
		assertEquals("login.do", ((RedirectView) mav.getView()).getUrl());

		MockHttpServletRequest next = new MockHttpServletRequest();
		// Sharing the session makes this request stand in for the one that follows the redirect.
		next.setSession(req.getSession());
		ModelAndView page = controller.mmv("login").merge(next).toMAV();
		assertEquals("bad password", ((ErrorInfo) page.getModel().get("error")).getMessage());
		// The second merge finds nothing, because the first merge already took the flashed entry.
		assertNull(controller.mmv("login").merge(next).getModel().get("error"));
	}
}
