/*
 * Runs a two-step certificate handshake on top of one shared CertAuthentication engine. One of the
 * two inst methods must succeed first: it builds the static engine from a keystore and a
 * certificate chain, and only then publishes the singleton. If building fails, the error is logged
 * and null is returned, so the next call tries again. processStep1 checks the client message,
 * stores the reply's key in caPool under the client UUID and copies the reply into backInfo;
 * processStep2 later compares that stored key with the key the engine recovers from the second
 * message.
 */
package com.dalrotec.cwap.s.web.servlet.ca;

import com.dalrotec.CCMInfo;
import com.dalrotec.CertAuthentication;
import com.dalrotec.CertAuthenticationServer;
import com.dalrotec.SCMInfo;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CACoreCheck {
	private static Log log = LogFactory.getLog(CACoreCheck.class);
	
	/**
	 * Maps a client UUID to the key created in step 1. Entries are only ever added, and put
	 * replaces any earlier key for the same UUID. The map is also the lock for lazy creation.
	 */
	private static Map<String, String> caPool = Collections.synchronizedMap(new HashMap<String, String>());

	/**
	 * volatile so that any thread which sees a non-null inst also sees the certAuthentication
	 * value assigned before it.
	 */
	private static volatile CACoreCheck inst;
	
	private static CertAuthentication certAuthentication;
	
	/**
	 * Double-checked lazy creation that loads the certificate files from the cert folder under the
	 * class-path directory "resource". While creation keeps failing, it returns null.
	 */
	public static CACoreCheck inst() {
		if (null == inst) {
			synchronized (caPool) {
				if (null != inst)
					return inst;
				String path = CACoreCheck.class.getClassLoader().getResource("resource").getPath();
				System.out.println("----------------------path: "+ path);
				try {
					
					long startTime = System.nanoTime();//纳秒
					// Both file names are resolved against path; the second argument is the
					// decrypted form of a fixed string and is passed on unchanged.
					certAuthentication = new CertAuthenticationServer(path + "/cert/servercert.jks", 
							DesThreeUtil.decrypt("1F05247B8FE007B5"), path + "/cert/CertChain.spc");
					long endTime = System.nanoTime();
					log.info("初始化CertAuthenticationServer时间："+(endTime - startTime) +"ns");
					// Assigned last so that inst is non-null only once the engine exists.
					inst = new CACoreCheck();
				} catch (Exception e) {
					log.error("证书初始化异常，请检查证书文件", e);
				}
			}
		}
		return inst;
	}
	
	/**
	 * Works like inst(), but reads the files from plugins/cwap-s-web/ under path. The suffix is
	 * appended directly, so path needs a trailing separator: "/opt/app/" gives
	 * "/opt/app/plugins/cwap-s-web/servercert.jks". Whichever inst variant succeeds first decides
	 * the files; after that, every call returns the existing instance and ignores path.
	 */
	public static CACoreCheck inst(String path) {
		if (null == inst) {
			synchronized (caPool) {
				if (null != inst)
					return inst;
				path = path + "plugins/cwap-s-web/";
				try {
					long startTime = System.nanoTime();
					certAuthentication = new CertAuthenticationServer(path + "servercert.jks", 
							DesThreeUtil.decrypt("1F05247B8FE007B5"), path + "CertChain.spc");
					long endTime = System.nanoTime();
					log.info("初始化CertAuthenticationServer时间："+(endTime - startTime) +"ns");
					inst = new CACoreCheck();
				} catch (Exception e) {
					log.error("证书初始化异常，请检查证书文件", e);
				}
			}
		}
		return inst;
	}
	
	/**
	 * First handshake step. If verification fails, it throws an Exception whose message is the
	 * engine's non-zero result code. If verification passes but createSCM returns non-zero, the
	 * method returns normally, with backInfo unfilled and nothing stored in caPool.
	 */
	public void processStep1(CAInfo info, CAInfo backInfo) throws Exception {
		long startTime = System.nanoTime();//纳秒
		CCMInfo ccmInfo = parseCCM(info);
		SCMInfo scmInfo = new SCMInfo();
		
		int result = certAuthentication.handleCCM(ccmInfo);
		long handleCCMTime = System.nanoTime();
		// A stage's timing is logged only when it exceeds one second (1,000,000,000 ns).
		if((handleCCMTime - startTime ) > 1000000000){//超过1秒
			log.info("handleCCMTime："+(handleCCMTime - startTime) +"ns");
		}
		if(0 == result){
			log.info("认证成功!");
			/* 
			 * 认证成功后，创建SCM。
			 */
			int ret = certAuthentication.createSCM(ccmInfo, scmInfo);
			long createSCMTime = System.nanoTime();
			if((createSCMTime - handleCCMTime ) > 1000000000){//超过1秒
				log.info("createSCMTime："+(createSCMTime-handleCCMTime) +"ns");
			}
			if(0 == ret){
				/*
				 * 如果返回成功，则key放入任务池，取出SCM中需要的值。
				 * 将生成的SCM返回
				 */
				
				/*
				 * 将key放入密钥任务池。
				 */
		        String passwdKey = scmInfo.getPasswdKey();
	            // Keyed by the UUID from the client message so that processStep2 can find the key.
	            caPool.put(ccmInfo.getUUID(), passwdKey);
		        
				// Lengths are sent as decimal strings, so a 1200-character certificate gives
				// "1200".
				backInfo.setCertLenth(String.valueOf(scmInfo.getCertificate().length()));
				backInfo.setIntEncRandomKeyLngth("");
				backInfo.setArrChrCertificate(scmInfo.getCertificate());
				backInfo.setChrRandomKey(scmInfo.getRandomKey());
				backInfo.setChrmChrPublicKey("");
				backInfo.setChrmChrCertSrNo("");
				backInfo.setChrmChrUUID("");
				backInfo.setArrEncrypedRandonKey(scmInfo.getEncrypedRandomKey());
				backInfo.setSignature(scmInfo.getSignature());
				backInfo.setSignatureLength(String.valueOf(scmInfo.getSignatureLength()));
				// Date only, formatted in the server's default time zone.
				backInfo.setServerTime(DateFormatUtils.format(new Date(), "yyyy-MM-dd"));
				long analyzeTime = System.nanoTime();
				if((analyzeTime - createSCMTime ) > 1000000000){//超过1秒
					log.info("analyzeTime："+(analyzeTime-createSCMTime) +"ns");
				}
			}
			long endTime = System.nanoTime();
			if((endTime-startTime) > 1000000000){//超过1秒
				log.info("第一次握手时间："+ (endTime-startTime) +"ns");
			}
		} else{
			/*
			 * 如果返回失败，则抛出异常。
			 */
			log.info("认证失败!");
			throw new Exception(String.valueOf(result));
		}
	}
	
	/**
	 * Second handshake step; it needs the caPool entry that processStep1 stored for the same UUID.
	 * Success depends only on the key comparison below; on a mismatch it throws an Exception with
	 * the message E-0103. A matched entry stays in the pool.
	 */
	public void processStep2(CAInfo info, CAInfo backInfo) throws Exception {
		
		long startTime = System.nanoTime();//纳秒
		CCMInfo ccmInfo = parseSCM(info);
		SCMInfo scmInfo = new SCMInfo();
		
		certAuthentication.handleSCM(ccmInfo, scmInfo);
		long handleSCMTime = System.nanoTime();
		if((handleSCMTime-startTime) > 1000000000){//超过1秒
			log.info("handleSCMTime："+(handleSCMTime - startTime) +"ns");
		}
		/*
		 * 如果密钥相同，则登陆系统。
		 */
		String passwdKeyCheck = scmInfo.getPasswdKey();
		// The null check prevents a NullPointerException when the engine recovers no key. A UUID
		// with no pool entry also fails, because equals(null) is false.
		if (passwdKeyCheck != null && passwdKeyCheck.equals(caPool.get(ccmInfo.getUUID()))) {
			log.info("CA校验成功登录系统!");
		} else {
			throw new Exception("E-0103");
		}
		long endTime = System.nanoTime();
		if((endTime-startTime) > 1000000000){//超过1秒
			log.info("第二次握手时间："+ (endTime-startTime) +"ns");
		}
	}
	
	/**
	 * Copies the client message into a CCMInfo and derives each length field from String.length().
	 * A null certificate, encrypted key or signature therefore throws NullPointerException.
	 */
	private CCMInfo parseCCM(CAInfo info){
		CCMInfo cert = new CCMInfo();
		
		cert.setCertLength(info.getArrChrCertificate().length());
		
		cert.setCertificate(info.getArrChrCertificate());
		
		cert.setRandomKey(info.getChrRandomKey());
		
		cert.setCertSrNo(info.getChrmChrCertSrNo());
		
		cert.setUUID(info.getChrmChrUUID());
		
		cert.setEncrypedRandomKey(info.getArrEncrypedRandonKey());
		
		cert.setEncRandomKeyLength(info.getArrEncrypedRandonKey().length());
		
		cert.setSignatureLength(info.getSignature().length());
		
		cert.setSignature(info.getSignature());
		
		return cert;
	}
	
	/**
	 * Delegates to the shared engine, so it needs a successful inst call first.
	 */
	public String envelopeDeEncrypt(String pwd){
		return certAuthentication.envelopeDeEncrypt(pwd);
	}
	
	/**
	 * The second message has the same field layout as the first, so the parsing code is shared.
	 */
	private CCMInfo parseSCM(CAInfo info){
		return this.parseCCM(info);
	}

	public static Map<String, String> getCaPool() {
		return caPool;
	}

	/**
	 * Replaces the pool that both steps use; a step-1 key that is not in the new map fails step 2.
	 */
	public static void setCaPool(Map<String, String> caPool) {
		CACoreCheck.caPool = caPool;
	}
}
