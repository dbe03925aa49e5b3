/*
 * Caches the results of annotated REST methods by wrapping each call in around advice. The advice
 * builds a key from the target class, the method name and the arguments, then asks the repository
 * for a stored message. On a miss it runs the method and stores its result for the annotation's
 * duration. Any failure becomes an error message rather than an exception.
 */
package com.dalrotec.cwap.s.web.aop;

import com.dalrotec.cwap.s.cache.IRepository;
import com.dalrotec.cwap.s.stp.SimpleMessage;
import com.dalrotec.cwap.s.util.annotation.Cache;
import com.dalrotec.cwap.s.util.spring.SpringContextFactory;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Component;

@Aspect
@Component("CwapCacheInterceptor")
public class CacheInterceptor {
	protected static Logger logger = Logger.getLogger(CacheInterceptor.class);

	@PostConstruct
	public void init() throws Exception {
	}

	@Around(value = "execution(* com.dalrotec.*.u.*.rest.*.*(..)) && @annotation(com.dalrotec.cwap.s.util.annotation.Cache)")
	public SimpleMessage<?> aroundRest(ProceedingJoinPoint jp) {
		// Returned as is when the signature is not a method signature, and then the target method
		// is never run.
		SimpleMessage<?> sm = SimpleMessage.ok();
		Signature signature = jp.getSignature();
		if (signature instanceof MethodSignature) {
			Method method = ((MethodSignature) signature).getMethod();
			Cache cache = method.getAnnotation(Cache.class);
			try {
				// cache key: target class, method name and the call's arguments
				String key = jp.getTarget().getClass().getName() + "." + method.getName();
				Object[] args = jp.getArgs();
				if (args != null && args.length != 0) {
					// Example: class com.x.Foo, method get and arguments 5 and "a" give
					// "com.x.Foo.get.[5, a]". A call with no arguments gets a key with no suffix.
					key += "." + Arrays.toString(args);
				}
				// On a hit the stored message is returned and the target method is not run.
				sm = (SimpleMessage<?>) getRepo().getValue(key);
				logger.debug("cache fetch:\t" + "key==" + key + "\t" + "value==" + sm);
				if (sm == null) {
					Object result = jp.proceed(args);
					// A return value that is not a SimpleMessage fails this cast and ends in the
					// catch below.
					sm = (SimpleMessage<?>) result;
					getRepo().put(key, sm, cache.duration());
				}
			} catch (Throwable e) {
				e.printStackTrace();
				sm = SimpleMessage.error(e.getMessage());
			}
		}

		return sm;

	}

	private IRepository getRepo() {
		// The repository bean is looked up by name on every call.
		return (IRepository) SpringContextFactory.getSpringBean("cwapMcRepository");
	}

	/**
	 * Logs the target, the signature, the Cache duration and the method name.
	 */
	public void beforeRest(JoinPoint jp) throws Exception {
		logger.debug(jp.getTarget().toString());
		logger.debug(jp.getSignature());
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
	 * Prints the target method, arguments, return value and target object to standard output.
	 */
	public void log(JoinPoint point, Object returnValue) {
		System.out.println("@AfterReturning：模拟日志记录功能...");
		System.out.println("@AfterReturning：目标方法为：" + point.getSignature().getDeclaringTypeName() + "."
				+ point.getSignature().getName());
		System.out.println("@AfterReturning：参数为：" + java.util.Arrays.toString(point.getArgs()));
		System.out.println("@AfterReturning：返回值为：" + returnValue);
		System.out.println("@AfterReturning：被织入的目标对象为：" + point.getTarget());
	}
}
