/*
 * Static JSON helpers that use one shared Gson instance to turn objects into text and text into
 * SimpleMessage instances. Failures are logged rather than thrown: toJson then returns an empty
 * JSON object and bind returns null. Every method synchronizes on the class.
 */
package com.dalrotec.cwap.s.stp;

import com.dalrotec.cwap.s.stp.spi.Token;
import com.dalrotec.cwap.s.util.CwapRuntimeException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.log4j.Logger;

/**
 * 
 * <p>Description: 消息帮助类</p>
 */
public final class StpHelper {

	private static Logger logger = Logger.getLogger(StpHelper.class);
	
	/**
	 * Full generic type for a SimpleMessage of Token, for passing to bind(json, type) so Gson
	 * knows the type parameter when it rebuilds the contents.
	 */
	public static Type TokenType =  new TypeToken<SimpleMessage<Token>>(){}.getType();
	public static Gson gson = new Gson();
	
	/**
	 * 将对象转换为json
	 * @param message
	 * @return
	 */
	public static synchronized String toJson(Object message){
		try{
			return gson.toJson(message); 
		}catch(Exception e){
			
			logger.error(e);
		}
		return "{}";
	}
	
	public static synchronized SimpleMessage<?> bind(String json,Type type){
		try{
			return gson.fromJson(json, type); 
		}catch(Exception e){
			logger.error(e);
		}
		return null;
	}
	
	public static synchronized SimpleMessage<?> bind(String json){
		try{
			// Without the type argument, Gson cannot see the generic parameter, so generically
			// typed contents come back as Gson's default types.
			return gson.fromJson(json, SimpleMessage.class); 
		}catch(Exception e){
			logger.error(e);
		}
		return null;
	}
	
	public static synchronized MessageUnit bindMessageUnit(String json){
		throw CwapRuntimeException.NOT_IMPLEMENTED;
	}
	
}
