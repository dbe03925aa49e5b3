/*
 * Accepts only the built-in GLOBE account and checks the password against the cwap.app.globe.pwd
 * property. Each rejected check throws CwapRuntimeException inside the method, and the catch turns
 * it into one generic error result, so callers cannot tell which check failed.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.ILoginProvider;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.LoginResult;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.PubString;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 登录，需要校验 globe账户+ cwap.app.globe.pwd 配置属性
 * 
 *
 */
@Component("cwapGlobeAdminLoginProvider")
public class GlobeAdminLoginProvider implements ILoginProvider {
	   protected static Logger logger = Logger.getLogger(GlobeAdminLoginProvider.class);
	@Override
	public LoginResult doLogin(String account, String password) {
		try{
			// 只能以系统超级管理员方式进行登录，其他用户登录不正确。
			if(!account.equals(SessionAccount.GLOBE.getAccount())){
				logger.error("account不是globe帐号");
				throw new CwapRuntimeException("用户名或密码不正确!");
			}		
			String passwordInit = SpiConfig.getPropValue("cwap.app.globe.pwd");
			// A missing or blank property rejects every password rather than accepting an empty
			// one.
			if(PubString.isNullOrSpace(passwordInit))
				throw new CwapRuntimeException("用户名或密码不正确!");
			if(!passwordInit.equals(password)){
				throw new CwapRuntimeException("用户名或密码不正确!");
			}
			return LoginResult.LOGIN_SUCCESS;
		} catch(CwapRuntimeException e){
			return LoginResult.error("用户名和密码不正确!");
		}		
	}

	@Override
	public SessionAccount getAccount(String account) {
		// Returns the GLOBE account whatever name is passed.
		return SessionAccount.GLOBE ;
	}

}
