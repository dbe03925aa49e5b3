package com.dalrotec.cwap.s.web.servlet;

import com.dalrotec.cwap.s.web.servlet.ca.BaseJson;
import com.dalrotec.cwap.s.web.servlet.ca.CACoreCheck;
import com.dalrotec.cwap.s.web.servlet.ca.CAInfo;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

/**
 * @description CwapCaServlet操作文件
 */
public class CwapCaServlet extends HttpServlet {

	// 序列化
	private static final long serialVersionUID = -3876819641577700256L;

	/**
	 * Destruction of the servlet. <br>
	 */
	@Override
	public void destroy() {
		super.destroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET is handled exactly like POST.
		doPost(request, response);
	}

	/**
	 * The doPost method of the servlet. <br>
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param request
	 *            the request send by the client to the server
	 * @param response
	 *            the response send by the server to the client
	 * @throws ServletException
	 *             if an error occurred
	 * @throws IOException
	 *             if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// 创建json对象（CA操作的json接口，每个请求各用一个）
		BaseJson queryJson = new BaseJson();

		// 原始CA信息
		CAInfo caInfo = new CAInfo();

		// 构造CA信息
		String requestType = request.getParameter("requestType");
		// Parameters are copied unchanged and a missing one stays null. parseCCM dereferences the
		// certificate, the encrypted key and the signature, so a null in any of them fails.
		caInfo.setArrChrCertificate(request.getParameter("arrChrCertificate"));
		caInfo.setArrEncrypedRandonKey(request.getParameter("arrEncrypedRandonKey"));
		caInfo.setCertLenth(request.getParameter("certLenth"));
		caInfo.setChrmChrCertSrNo(request.getParameter("chrmChrCertSrNo"));
		caInfo.setChrmChrPublicKey(request.getParameter("chrmChrPublicKey"));
		caInfo.setChrmChrUUID(request.getParameter("chrmChrUUID"));
		caInfo.setChrRandomKey(request.getParameter("chrRandomKey"));
		caInfo.setIntEncRandomKeyLngth(request.getParameter("intEncRandomKeyLngth"));
		caInfo.setSignature(request.getParameter("signature"));
		caInfo.setSignatureLength(request.getParameter("signatureLength"));

		// 返回的CA对象
		CAInfo backInfo = new CAInfo();

		// 项目部署的路径
		String path = request.getSession().getServletContext().getRealPath("/") + "/";

		// 封装步骤
		try {
			// Any requestType other than "1", including none at all, runs step 2.
			if ("1".equals(requestType)) {// step1证书审核
				// 第一步处理
				CACoreCheck.inst(path).processStep1(caInfo, backInfo);
			} else {// step2 签名验证
				// 第二部处理
				CACoreCheck.inst(path).processStep2(caInfo, backInfo);
			}
			// obj is set only when the step returns normally. On failure, retcode carries the
			// exception message instead, such as a nonzero step 1 result or "E-0103" from step 2.
			queryJson.setObj(backInfo);
		} catch (Exception e) {
			queryJson.setRetcode(e.getMessage());
			queryJson.setErrorMsg("");
			e.printStackTrace();
		}

		// json-lib serializes through the getters, so the reply has retcode, errorMsg and obj.
		JSONObject obj = JSONObject.fromObject(queryJson);
		PrintWriter out = response.getWriter();
		System.out.println("$$$$$$$: " + obj);
		out.print(obj);
		out.flush();
		out.close();
	}

	/**
	 * Initialization of the servlet. <br>
	 * 
	 * @throws ServletException
	 *             if an error occurs
	 */
	public void init() throws ServletException {
	}

}
