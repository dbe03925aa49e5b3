/*
 * Builds Spring MVC results from a module path, a view name and a model map. The private
 * constructor makes module() the only entry point; view() and add() then fill in the target and
 * data. toMAV renders "path/view", while toRedirect redirects to the view name. A session-based
 * flash hands the model across a redirect: toRedirect(req) stores it, and merge(req) on the next
 * request takes it back and removes it.
 */
package com.dalrotec.cwap.s.spi.bean;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

public class ModelView {

    private String view = "";
    private String path = "";
    private Map<String, Object> model = new HashMap<String, Object>();

    public final static String MVC_PATH_SUFFIX = ".do";

    private ModelView() {

    }

    public ModelView view(String viewName) {
        this.view = viewName;
        return this;
    }

    public static ModelView module(String module) {
        ModelView vm = new ModelView();
        vm.setPath(module);
        return vm;
    }

    public ModelAndView toMAV() {
        // For example, module "user" with view "list" gives "user/list".
        String url = this.getPath() + "/" + this.getView();
        return new ModelAndView(url, this.getModel());
    }

    public ModelAndView toRedirect() {
        String url = this.getView();
        // For example, "login" becomes "login.do", and "login.do" stays unchanged.
        if (!url.endsWith(MVC_PATH_SUFFIX)) {
            url = url + MVC_PATH_SUFFIX;
        }
        return new ModelAndView(new RedirectView(url));
    }

    public final String SESSION_KEY_FLASH_MODEL = "cwap.session.flash.model";

    public ModelAndView toRedirect(HttpServletRequest req) {
        // getSession() creates a session if none exists, so the model is stored even for a first
        // request.
        req.getSession().setAttribute(SESSION_KEY_FLASH_MODEL, this.getModel());
        return this.toRedirect();
    }

    @SuppressWarnings("unchecked")
    public ModelView merge(HttpServletRequest req) {
        Object model = req.getSession().getAttribute(SESSION_KEY_FLASH_MODEL);
        if (model != null && model instanceof Map<?, ?>) {
            // The stored map replaces the current model outright, so entries added before merge
            // are lost. Call merge before add.
            this.setModel((Map<String, Object>) model);
            req.getSession().removeAttribute(SESSION_KEY_FLASH_MODEL);
        }
        return this;
    }

    public ModelView add(String name, Object value) {
        this.model.put(name, value);
        return this;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    public void setModel(Map<String, Object> model) {
        this.model = model;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
