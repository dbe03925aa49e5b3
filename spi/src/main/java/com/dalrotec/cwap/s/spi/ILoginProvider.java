/*
 * Checks a user name and password, and loads the session account for a user id; resolved through
 * cwap.login.provider.
 */
package com.dalrotec.cwap.s.spi;

import com.dalrotec.cwap.s.spi.bean.LoginResult;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;

public interface ILoginProvider {
	public LoginResult doLogin(String userName,String password);
	public SessionAccount getAccount(String userid);
}
