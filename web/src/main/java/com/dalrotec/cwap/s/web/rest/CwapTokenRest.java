/*
 * Issues access tokens to a configured application that presents its secret, or to a user who
 * passes the login provider's check. Both paths build a token from the TokenManager policy and
 * cache it against the appid or the username in the same token cache. A rejected request still
 * returns an ok message, only with an empty token.
 */
package com.dalrotec.cwap.s.web.rest;

import com.dalrotec.cwap.s.spi.GenericRest;
import com.dalrotec.cwap.s.spi.ILoginProvider;
import com.dalrotec.cwap.s.spi.SpiConfig;
import com.dalrotec.cwap.s.spi.bean.LoginResult;
import com.dalrotec.cwap.s.stp.SimpleMessage;
import com.dalrotec.cwap.s.util.PubString;
import com.dalrotec.cwap.s.util.annotation.Note;
import com.dalrotec.cwap.s.web.rest.token.TokenManager;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/cwap-s-web")
public class CwapTokenRest extends GenericRest {

	protected static Logger logger = Logger.getLogger(CwapTokenRest.class);

	@Note(note = "申请，返回token", since = "2.1.0.0")
	@RequestMapping(value = "/apply/{appid}", method = RequestMethod.POST)
	@ResponseBody
	public SimpleMessage<?> apply(@PathVariable String appid, @RequestParam String secret) {
		// 密钥须与配置属性 cwap.app.<appid>.secret 相同，否则不发token
		String secretInit = SpiConfig.getPropValue("cwap.app." + appid + ".secret");
		// For appid "demo" the key is "cwap.app.demo.secret". A blank or missing configured secret
		// rejects every request for that appid, whatever secret is sent.
		if (PubString.isNullOrSpace(secretInit) || !secretInit.equals(secret))
			return SimpleMessage.ok().set("token", "");
		String token = TokenManager.get().getPolicy().build();
		TokenManager.get().setCache(token, appid);
		return SimpleMessage.ok().set("token", token);
	}
	
	@Note(note = "登录，返回token", since = "2.1.0.0")
	@RequestMapping(value = "/logon/{username}", method = RequestMethod.POST)
	@ResponseBody
	public SimpleMessage<?> logon(@PathVariable String username,@RequestParam String password) {
		try {
			
			ILoginProvider provider = SpiConfig.getLoginProvider();
			String token = "";

			// A failed login leaves the token as "", while an exception from the provider goes
			// through error(e).
			LoginResult lr = provider.doLogin(username, password);
			
			if (lr.isSuccess()) {
				token = TokenManager.get().getPolicy().build();
				TokenManager.get().setCache(token, username);
			} 

			return SimpleMessage.ok().set("token", token);
		} catch (Exception e) {
			return error(e);
		}
	}

}
