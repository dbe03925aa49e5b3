/*
 * Holds display data for one application: an id, name, provider, alias, three icon references and
 * a style name. It is a plain mutable bean. Callers fill it through a constructor or the setters,
 * and nothing is checked.
 */
package com.dalrotec.cwap.s.spi.bean;

public class AppInfo {
    
    private String id;
    private String name;
    private String provider ;
    private String alias;
    private String largeIcon;
    private String middleIcon;
    private String smallIcon;
    
    /**
     * The id becomes the current epoch milliseconds as a decimal string, so two instances created
     * in the same millisecond get the same id.
     */
    public AppInfo(){
        this.id = System.currentTimeMillis() + "";
    }
    
    public AppInfo(String id,String name){
        this.id=id;
        this.name=name;
    }
    
    /**
     * This field's initializer runs before the body of either constructor, whatever its place in
     * the class, so every instance starts with "default".
     */
    private String defaultCss = "default";
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getAlias() {
        return alias;
    }
    
    public void setAlias(String alias) {
        this.alias = alias;
    }
    
    public String getLargeIcon() {
        return largeIcon;
    }
    
    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }
    
    public String getMiddleIcon() {
        return middleIcon;
    }
    
    public void setMiddleIcon(String middleIcon) {
        this.middleIcon = middleIcon;
    }
    
    public String getSmallIcon() {
        return smallIcon;
    }
    
    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }
    
    public String getDefaultCss() {
        return defaultCss;
    }
    
    public void setDefaultCss(String defaultCss) {
        this.defaultCss = defaultCss;
    }
    
    public String getProvider() {
        return provider;
    }
    
    public void setProvider(String provider) {
        this.provider = provider;
    }
    
}
