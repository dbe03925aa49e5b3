package com.dalrotec.cwap.s.spi.todo;

import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * Validation receives only the code and session, never the phone number, so any code-to-number
 * pairing must come through the session.
 */
public interface ISmsCodeProvider {

    /**
     * 发送验证码
     *
     * @param session     httpSession
     * @param phoneNumber 手机号码
     * @param params      消息体参数
     * @return Code验证码
     */
    String generate(HttpSession session, String phoneNumber, Map<String, String> params);

    /**
     * 校验验证码
     *
     * @param code        手机验证码
     * @param httpSession httpSession
     * @return true代表通过；false代表不通过
     */
    boolean validate(String code, HttpSession httpSession);
}
