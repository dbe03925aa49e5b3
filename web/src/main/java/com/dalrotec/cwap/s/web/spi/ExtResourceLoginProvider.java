/*
 * Checks logins against accounts loaded once from the cwap-resource-user.xml extension resources.
 * Each entry's key is the account name, its value is the expected password (kept in the partition
 * field) and its type is the role list. doLogin and getAccount both read the same in-memory map.
 */
package com.dalrotec.cwap.s.web.spi;

import com.dalrotec.cwap.s.spi.ILoginProvider;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.LoginResult;
import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.spi.resource.Resource;
import com.dalrotec.cwap.s.util.PubString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 从资源文件cwap-resource-user.xml获得用户
 * 
 *
 */
@Component("cwapExtResourceLoginProvider")
public class ExtResourceLoginProvider implements ILoginProvider{
	 protected static Logger logger = Logger.getLogger(ExtResourceLoginProvider.class);
	
	@Override
	public LoginResult doLogin(String account, String password) {
		SessionAccount sa = accounts.get(account);
		// Starts as success and is replaced by an error only when the account is unknown or the
		// password differs.
		LoginResult lr = LoginResult.LOGIN_SUCCESS;
		if(sa==null){
			lr = LoginResult.error("用户不存在!");
		} else {
			// Uses equals on the stored value, so a null password argument gives the mismatch
			// error.
			if(!sa.getPartition().equals(password)){
				lr = LoginResult.error("用户或密码不正确!");
			}
		}
		return lr;
	}

	@Override
	public SessionAccount getAccount(String account) {
		return accounts.get(account);
	}
	
	@PostConstruct
	private void init(){
		List<Resource> list = SpiConfig.getExtResources("cwap-resource-user.xml");
		for (Resource resource : list) {
			SessionAccount sa = new SessionAccount();
			sa.setAccount(resource.getKey());
			sa.setPartition(resource.getValue());
			// The type string is split into roles by PubString.stringToArray.
			String[] roles = PubString.stringToArray(resource.getType());
			sa.setRoles(roles);
			// When keys repeat, the last entry wins.
			accounts.put(resource.getKey(), sa);
		}		
	}
	private Map<String, SessionAccount> accounts = new HashMap<String, SessionAccount>();
}
