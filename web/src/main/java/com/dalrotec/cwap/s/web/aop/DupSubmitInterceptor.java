/*
 * Guards controller methods marked with @DupSubmit against repeated submission, using per-session
 * state. In preHandle, an ADD method stores a DupSubmitBean with a fresh UUID token and the
 * current path, under a session key built from the declaring class name and the annotation key. A
 * REMOVE method looks that bean up, lets the first request through and marks the token used, then
 * redirects any later request to the stored path. aroundDS is a separate around-advice entry that
 * only records the key attribute before proceeding.
 */
package com.dalrotec.cwap.s.web.aop;

import com.dalrotec.cwap.s.spi.bean.SessionAccount;
import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.dalrotec.cwap.s.util.PubString;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 
 * Description: 防止重复提交处理拦截器</br>
 */
public class DupSubmitInterceptor extends HandlerInterceptorAdapter {
	
	
	@PostConstruct
    public void init() {
        logger.debug("######################################################");
    }
	
    /**
	 * 日志对象
	 */
	protected static Logger logger = Logger.getLogger(DupSubmitInterceptor.class);



	@Override
	public void postHandle(HttpServletRequest req, HttpServletResponse rep, Object handler, ModelAndView mv) throws IOException {



	}

	@Override
	public void afterCompletion(HttpServletRequest req, HttpServletResponse rep, Object handler, Exception e) throws IOException {

	}

	/**
	 * Around advice that records the target class's session key under SESSION_DUP_KEY, then runs
	 * the method, logging and rethrowing any failure. The first argument must be an
	 * HttpServletRequest, otherwise a CwapRuntimeException is raised before the method runs.
	 */
	public Object aroundDS(ProceedingJoinPoint jp) throws Throwable {

		String key = jp.getTarget().getClass().getName();

		// 获取第一个参数，
		Object obj = jp.getArgs()[0];

		if (!(obj instanceof HttpServletRequest)) {

			throw new CwapRuntimeException("RequestMapping 映射的方法 第一个参数必须是 HttpServletRequest类型");
		}

		HttpServletRequest req = (HttpServletRequest) obj;

		// 压入key
		req.getSession().setAttribute(DupSubmitBean.SESSION_DUP_KEY, DupSubmitBean.SESSION_DUP_TOKEN+"."+key);

		// 调用
		try {
	        obj = jp.proceed();

        } catch (Throwable e) {

        	logger.error(e.getMessage());
        	throw e;
        }

		return obj;
	}
	
	@Override
	public boolean preHandle(HttpServletRequest req, HttpServletResponse rep, Object handler) throws IOException {
		//获取Method上的注解
		HandlerMethod handlerMethod=(HandlerMethod)handler;
		
		Method method = handlerMethod.getMethod();
		
		DupSubmit annotation = method.getAnnotation(DupSubmit.class);
		
		if (null != annotation) {

			// 操作码
			int operation = annotation.value();
			
			// The key is the declaring class name, suffixed with the annotation key when that key
			// is not blank. For example, class com.a.Form with key "save" gives "com.a.Form.save"
			// and the session key "cwap.dup.token.com.a.Form.save".
			String key = getKey(annotation.key(),method);
			// 唯一压入key
			req.getSession().setAttribute(DupSubmitBean.SESSION_DUP_KEY, DupSubmitBean.SESSION_DUP_TOKEN+"."+key);
			
			// 增加
			if (operation == DupSubmit.ADD) {
			
				String sessionKey = getSessionKey(key);
				
				// 生成惟一Token
				String value = TokenHandler.generateToken();
				
				// 增加到Session
				addSession(req, sessionKey, value);
				
			}

			// 减少 若提交的TOKEN不存在，则表示重复提交了。
			if (operation == DupSubmit.REMOVE) {

				String sessionKey = getSessionKey(key);
				
				// 减少Session
				DupSubmitBean dsb =  getDuplicateSubmitBean(req,sessionKey);
				
				// 本会话未曾压入TOKEN（未经增加请求），没有可比对的TOKEN，不作拦截
				if (dsb == null) {
					return true;
				}
				
				// 可重复提交，加锁：有可能调用到的URL与此不同，可以对应到同一个TOKEN，所以加synchronized
				synchronized (dsb) {

					// ##同时到达一个请求，就需要判断session key；且非法请求也需要判断session key
					if (!isDuplicateSubmit(req,dsb)) {

						removeSession(req,dsb,sessionKey);

						return true;
					}
					
					String url = dsb.getUrl();
					
					//若重复设为TRUE
					addSession(req,sessionKey,dsb);
					
					// 重复提交输出日志、跳转页面
					try {
						
						// Thrown and caught at once so its message feeds the log line; the client
						// gets a redirect to the path that the ADD request recorded.
						throw new CwapRuntimeException("重复提交表单数据");
						
					} catch (CwapRuntimeException e) {

						SessionAccount sa = (SessionAccount)req.getSession().getAttribute("cwap.account");
						logger.error(e.getMessage() + " 请求Session Account：【"+(sa == null ? "" : sa.getAccount())+"】"
								+ " 请求路径：【" + req.getServletPath() + "】" + " 重复提交后跳转页面：【" + url + "】");
						
						// 给出重复提交的提示,跳转到表单然后再打提示
						rep.sendRedirect(url);
					}
				}
				
				// Returning false stops Spring from invoking the handler after the redirect.
				return false;
			}
		}

		
		// Methods without @DupSubmit, and any annotation value other than ADD or REMOVE, pass
		// through untouched.
		return true;
	}
	
	/**
	 * 获取KEY
	 * @param key
	 * @param pre
	 * @return
	 */
	public static String getKey(String key,String pre) {
		// A blank key, as judged by PubString.isNullOrSpace, yields pre alone. For example, ("",
		// "com.a.Form") gives "com.a.Form", while ("save", "com.a.Form") gives "com.a.Form.save".
		if(PubString.isNullOrSpace(key)){
			key=pre;
		}else{
			key=pre+"."+key;
		}		
		return key;
	}

	/**
	 * 获取KEY
	 * @param key
	 * @param method
	 * @return
	 */
	public static String getKey(String key,Method method) {
		String pre = method.getDeclaringClass().getName();

		return getKey(key,pre);
	}
	

	/**
	 * 私有：获取SessionBean
	 * @param req
	 * @return
	 */
	private static DupSubmitBean getDuplicateSubmitBean(HttpServletRequest req ,String sessionKey) {
		
		return (DupSubmitBean)req.getSession().getAttribute(sessionKey);
	}
	
	// 判断请求重复提交
	private boolean isDuplicateSubmit(HttpServletRequest req ,DupSubmitBean dsb) {
		
		if(!dsb.isExisted()){
			
			return true;
		}
		
		return false;
	}	
	
	/**
	 * 添加到SESSION
	 * @param key
	 * @param value
	 */
	private static void addSession(HttpServletRequest req,String key,String value) {
		logger.debug("key="+key);
		DupSubmitBean dsb =  getDuplicateSubmitBean(req,key);
		
		// An existing bean under the same key is reused, so a repeated ADD request overwrites its
		// token and url and sets existed back to true.
		if(dsb==null){
			dsb = new DupSubmitBean();
		}
		
		dsb.setToken(value);
		
		dsb.setExisted(true);
		
		// The redirect target is the ADD request's own path with the context path included, for
		// example "/app" + "/form.do" gives "/app/form.do".
		dsb.setUrl(req.getContextPath() + req.getServletPath());
		
		// 存储到SESSION
		req.getSession().setAttribute(key, dsb);
		
	}

	
	/**
	 * 添加到SESSION
	 * @param key
	 * @param dsb
	 */
	private void addSession(HttpServletRequest req,String key,DupSubmitBean dsb) {

		dsb.setDup(true);
		
		// TOKEN已用过，保持不存在，以后的重复提交仍被拦截
		dsb.setExisted(false);

		// 存储到SESSION
		req.getSession().setAttribute(key, dsb);
		
		
	}
	
	
	/**
	 * 生成SESSION存储键
	 * @param key
	 * @return
	 */
	public static String getSessionKey(String key) {

		String sessionKey = DupSubmitBean.SESSION_DUP_TOKEN;
		
		// A blank key gives the bare prefix "cwap.dup.token"; otherwise the result is the prefix,
		// a dot and the key.
		if (!PubString.isNullOrSpace(key))
			sessionKey =DupSubmitBean.SESSION_DUP_TOKEN +"."+ key;
		
		return sessionKey;
	}
	
	
	/**
	 * 移除SESSION
	 * @param req
	 * @param key
	 */
	private void removeSession(HttpServletRequest req,DupSubmitBean dsb,String key) {
		
		// Consumes the token, so the next REMOVE request on this key is treated as a duplicate.
		dsb.setExisted(false);
		
		req.getSession().setAttribute(key, dsb);
		
	}

	/**
	 * 
	 * Description:生成惟一的TOKEN</br>
	 */
    public static class TokenHandler {
		/**
		 * Returns a random UUID in its 36-character hyphenated string form.
		 */
		public synchronized static String generateToken() {
			return UUID.randomUUID().toString();
		}
	}
}
