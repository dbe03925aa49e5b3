/*
 * Holds three page URLs: main, error and login. Each starts as "" rather than null and is changed
 * only through its setter.
 */
package com.dalrotec.cwap.s.spi.bean;

public class WebInfo {
    
    private String mainUrl = "";
    private String errorUrl = "";
    private String loginUrl = "";
    
    public String getMainUrl() {
        return mainUrl;
    }
    
    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }
    
    public String getErrorUrl() {
        return errorUrl;
    }
    
    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }
    
    public String getLoginUrl() {
        return loginUrl;
    }
    
    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }
    
}
