/*
 * Around advice that caches the SimpleMessage results of @Cache-annotated methods in classes
 * matching the com.dalrotec.*.*.*.rest package pattern. It builds a key from the target class, the
 * method name and the arguments, then looks the key up in a repository chosen by the annotation's
 * type. On a miss it invokes the method and stores the result for the annotation's duration.
 * Failures become an error message instead of propagating. beforeRest and log are tracing helpers
 * that carry no advice annotations here.
 */
package com.dalrotec.cwap.s.web.aop;

import com.dalrotec.cwap.s.cache.IRepository;
import com.dalrotec.cwap.s.stp.SimpleMessage;
import com.dalrotec.cwap.s.util.annotation.Cache;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Enumeration;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class RestCacheInterceptor {

	/**
	 * 日志对象
	 */
	protected static Logger logger = Logger.getLogger(RestCacheInterceptor.class);

	@PostConstruct
	public void init() throws Exception {


	}

	@SuppressWarnings({ })
	@Around("execution(* com.dalrotec.*.*.*.rest.*.*(..)) && @annotation(com.dalrotec.cwap.s.util.annotation.Cache)")
	public SimpleMessage<?> aroundRest(ProceedingJoinPoint jp) {

		SimpleMessage<?> sm = SimpleMessage.ok();

		Signature signature = jp.getSignature();

		if (signature instanceof MethodSignature) {

			Method method = ((MethodSignature) signature).getMethod();

			Cache cache = method.getAnnotation(Cache.class);

			try {

				StringBuffer sb = new StringBuffer();

				sb.append(jp.getTarget().getClass().getName() + "." + method.getName());

				Object[] args = jp.getArgs();

				sb.append(getCacheSuffixKey(args));

				// For example, class com.a.rest.R, method list, a request with page=2 and an
				// Integer argument 5 give the key "com.a.rest.R.list.page=2.5".
				String key = sb.toString();

				IRepository repo = getRepo(cache);

				// A non-null cached value is returned as is; null counts as a miss.
				sm = (SimpleMessage) repo.getValue(key);

				logger.debug("Cache Fetch:\tkey==" + key + "\tvalue==" + sm);

				if (sm == null) {// 先从缓存获取，获取后更新缓存

					// 调用
					Object result = jp.proceed(args);

					// The fresh result is cast and stored under the same key for cache.duration().
					sm = (SimpleMessage) result;

					// 放入缓存
					repo.put(key, sm, cache.duration());
				}

			} catch (Throwable e) {

				// Any failure, whether from the repository or the target, becomes
				// SimpleMessage.error carrying the exception's message.
				e.printStackTrace();

				sm = SimpleMessage.error(e.getMessage());
			}
		}

		return sm;
	}

	@SuppressWarnings("unchecked")
    private String getCacheSuffixKey(Object[] args) {

		StringBuffer sb = new StringBuffer();

		// No arguments add nothing, so the key is just the class and method name.
		if ((args == null || args.length == 0)) {
			return sb.toString();
		}

		for (Object obj : args) {

			if (obj == null)
				continue;

			if (obj instanceof HttpServletRequest) {

				HttpServletRequest req = (HttpServletRequest) obj;

				// Each parameter adds ".name=value" in the order the request enumerates its names,
				// so the same parameters in another order make a different key.
				Enumeration<?> names = req.getParameterNames();

				while (names.hasMoreElements()) {

					String n = (String) names.nextElement();

					String v = req.getParameter(n);

					if (v != null)
						sb.append("." + n + "=" + v);
					else
						sb.append(".");
				}

			} else if (obj instanceof HttpServletResponse) {

			} else {

				// Null arguments are skipped and responses add nothing. Every other argument adds
				// its toString, so that string must tell distinct calls apart for cached results
				// to match the right call.
				sb.append("." + obj.toString());
			}
		}

		return sb.toString();

	}

	private IRepository getRepo(Cache cache) {

		// Compares type case-sensitively. "REDIS" maps to the Spring bean cwapRedisRepository,
		// "MEMCACHED" maps to cwapMcRepository, and any other value yields null.
		if (cache.type().equals("REDIS")) {

			return (IRepository) SpringContextFactory.getSpringBean("cwapRedisRepository");

		} else if (cache.type().equals("MEMCACHED")) {

			return (IRepository) SpringContextFactory.getSpringBean("cwapMcRepository");

		}

		return null;
	}

	public void beforeRest(JoinPoint jp) throws Exception {

		logger.debug(jp.getTarget().toString());
		// 代理方法
		logger.debug(jp.getSignature());
		// 获取类型
		logger.debug(jp.getStaticPart().getKind());

		Signature signature = jp.getSignature();

		if (signature instanceof MethodSignature) {

			Method method = ((MethodSignature) signature).getMethod();

			Cache cache = method.getAnnotation(Cache.class);

			logger.debug("cache:\t" + cache.duration());

			logger.debug("method:\t" + method.getName());

			logger.debug("args:\t" + jp.getArgs());

		}

	}

	/**
	 * Prints the declaring type, method name, arguments, return value and target to standard
	 * output.
	 */
	public void log(JoinPoint point, Object returnValue) {
		System.out.println("@AfterReturning：模拟日志记录功能...");
		System.out.println("@AfterReturning：目标方法为：" +
				point.getSignature().getDeclaringTypeName() + "." +
				point.getSignature().getName());
		System.out.println("@AfterReturning：参数为：" +
				Arrays.toString(point.getArgs()));
		System.out.println("@AfterReturning：返回值为：" + returnValue);
		System.out.println("@AfterReturning：被织入的目标对象为：" +
				point.getTarget());
	}

}
