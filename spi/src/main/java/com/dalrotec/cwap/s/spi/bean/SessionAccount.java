/*
 * Describes the account kept in the session: a name, a partition and a list of roles. It defines
 * the session key, the role name strings, and two preset accounts, GLOBE and ADMIN. It is
 * Serializable so it can be stored as a session attribute.
 */
package com.dalrotec.cwap.s.spi.bean;

import java.io.Serializable;

public class SessionAccount implements Serializable {
    
    public final static String KEY_SESSION = "cwap.account";
    /**
     * Both presets pass literals equal to ROLE_SYS_GLOBE and ROLE_SYS_ADMIN, and each gets a
     * one-element roles array.
     */
    public final static SessionAccount GLOBE = new SessionAccount("globe", "cwap", "ROLE.SYS.GLOBE");
    public final static SessionAccount ADMIN = new SessionAccount("admin", "cwap", "ROLE.SYS.ADMIN");
    public final static String ROLE_SYS_GLOBE = "ROLE.SYS.GLOBE";
    public final static String ROLE_SYS_ADMIN = "ROLE.SYS.ADMIN";
    public final static String ROLE_SYS_COMMON = "ROLE.SYS.COMMON";
    public final static String ROLE_SYS_ANONYMOUS = "ROLE.SYS.ANONYMOUS";
    private static final long serialVersionUID = 7490881918753192400L;
    
    public SessionAccount() {
    }
    
    public SessionAccount(String account, String partition, String role) {
        this.account = account;
        this.partition = partition;
        this.roles = new String[] { role };
    }
    
    public SessionAccount(String account) {
        // A plain account gets partition "cwap" and only the common role.
        this(account, "cwap", ROLE_SYS_COMMON);
    }
    
    /**
     * With the no-arg constructor these stay at "", "" and an empty roles array.
     */
    private String account = "";
    private String partition = "";
    private String[] roles = new String[0];
    
    public String getAccount() {
        return account;
    }
    
    public void setAccount(String account) {
        this.account = account;
    }
    
    public String getPartition() {
        return partition;
    }
    
    public void setPartition(String partition) {
        this.partition = partition;
    }
    
    public String[] getRoles() {
        return roles;
    }
    
    public void setRoles(String[] roles) {
        this.roles = roles;
    }
    
}
