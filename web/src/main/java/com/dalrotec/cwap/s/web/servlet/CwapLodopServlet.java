/*
 * Serves a page fetched from this same web application with a printing add-on spliced into it.
 * doGet keeps only the path of the fileName URL, requests it from the local address and port that
 * received the call, and streams the page back line by line as UTF-8. On each line three markers
 * are handled in order: after the closing title tag it injects jQuery, LodopFuncs and a
 * printReport script; after the opening body tag it adds Print and Close buttons and opens a
 * report div; before the closing body tag it closes that div.
 */
package com.dalrotec.cwap.s.web.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @description 加上lodop插件
 */
public class CwapLodopServlet extends HttpServlet {

	// 表示版本
	private static final long serialVersionUID = -5256133033315797149L;
	
	private String getHostContext(HttpServletRequest request){
		try {
			StringBuffer sb = new StringBuffer();
			sb.append(request.getScheme() + "://");
			sb.append(request.getServerName() + ":" + request.getServerPort());
			sb.append( request.getContextPath());
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
	

	/**
	 * The doGet method of the servlet. <br>
	 * 
	 * This method is called when a form has its tag value
	 * method equals to get.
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
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		// All markup below is encoded explicitly as UTF-8 bytes, so the response is declared the
		// same.
		response.setCharacterEncoding("UTF-8");
		
		try {
			
			String host = getHostContext(request);
			
			String fileName = request.getParameter("fileName");
			
			String iOrientStr = request.getParameter("iOrient");
			
			// Passed as the first argument of SET_PRINT_PAGESIZE in the generated script; stays 1
			// when the parameter is absent, empty or not an integer, e.g. "abc" is logged and
			// ignored.
			int iOrient = 1;
			
			if(iOrientStr == null || iOrientStr.isEmpty()){
				iOrient = 1;
			}else{
				try {
					iOrient = Integer.parseInt(iOrientStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// 没有传入地址时不打开连接，直接返回空页面；地址只取其路径，向收到本请求的本应用连接取页面
			URLConnection urlConn = null;
			if (fileName != null && fileName.length() >= 1)
			{
				URL url = new URL(request.getScheme(), request.getLocalAddr(), request.getLocalPort(), new URL(fileName).getFile());
				urlConn = url.openConnection();
			}
			
			// With no fileName, a minimal XHTML document without print support is returned.
			if (fileName == null || fileName.length() < 1 || urlConn == null)
			{
				response.setContentType("text/html");
				OutputStream out = response.getOutputStream();
				out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>".getBytes("UTF-8"));
				out.write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">".getBytes("UTF-8"));
				out.write("<html></html>".getBytes("UTF-8"));
				
				out.flush();
				
				response.flushBuffer();
				out.close();
				
			}
			else
			{
				// Opening the stream performs the request; if it fails, the outer catch is reached
				// before any byte is written.
				InputStream is = urlConn.getInputStream();
				response.setContentType("text/html");
				response.setHeader("Pragma", "no-cache");
				
				OutputStream out = response.getOutputStream();
				
				// The fetched page is decoded as UTF-8 whatever charset it declares.
				InputStreamReader isr = new InputStreamReader(is, "UTF-8");
				BufferedReader br = new BufferedReader(isr);
				
				out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>".getBytes("UTF-8"));
				out.write("<!DOCTYPE html>".getBytes("UTF-8"));
				
				String line = null;
				
				// readLine drops line breaks and none are written back, so each marker is found
				// only when it lies whole within one line.
				while ((line = br.readLine()) != null){
					// Set only by the closing-body step, which writes the whole line itself;
					// otherwise the possibly shortened line is written at the end.
					boolean written = false;
					/**
					 * 加上lodop插件
					 */
					if(line.contains("</title>")){
						// 8 is the length of "</title>": for "<title>R</title><meta>" the index is
						// 8, str is "<title>R</title>" and str1 "<meta>".
						int len = line.indexOf("</title>");
						String str = line.substring(0 ,len + 8);
						
						String str1 = line.substring(len + 8);
						
						out.write(str.getBytes("UTF-8"));
						
						/*
						 * 打印组件js函数
						 */
						out.write(("<script src=\"" + host + "/xhtml/js/jquery-1.7.2.js\" type=\"text/javascript\"></script>") 
								.getBytes("UTF-8"));
						out.write(("<script src=\"" + host + "/xhtml/js/LodopFuncs.js\" type=\"text/javascript\"></script>")
								.getBytes("UTF-8"));
						// The object and embed carry ids LODOP_OB and LODOP_EM, which the
						// generated script passes to getLodop; the embed points at the installer
						// under host.
						out.write(("<object classid=\"clsid:2105C259-1E0C-4534-8141-A753534CB4CA\" height=\"0\" id=\"LODOP_OB\" width=\"0\">") 
								.getBytes("UTF-8"));
						out.write(("<embed height=\"0\" id=\"LODOP_EM\" pluginspage=\"" + host + "/xhtml/js/install_lodop.exe\" type=\"application/x-print-lodop\" width=\"0\"></embed>") 
								.getBytes("UTF-8"));
						out.write(("</object>")
								.getBytes("UTF-8"));
						out.write(("<script type=\"text/javascript\">")
								.getBytes("UTF-8"));
						out.write(("function printReport(){")
								.getBytes("UTF-8"));
						// printReport copies the rules of the first stylesheet into one style
						// block so each printed part keeps the page styling.
						out.write(("var cssList = document.styleSheets[0].cssRules||document.styleSheets[0].rules;")
								.getBytes("UTF-8"));
						out.write(("var url=\"<style>\";")
								.getBytes("UTF-8"));
						out.write(("for(var i in cssList){")
								.getBytes("UTF-8"));
						out.write(("url+=cssList[i].cssText;")
								.getBytes("UTF-8"));
						out.write(("};")
								.getBytes("UTF-8"));
						out.write(("url+=\"</style>\";")
								.getBytes("UTF-8"));
						out.write(("LODOP=getLodop(document.getElementById('LODOP_OB'),document.getElementById('LODOP_EM'));")
								.getBytes("UTF-8"));
						out.write(("LODOP.PRINT_INIT(\"打印控件功能演示_Lodop功能_按网址打印\");")
								.getBytes("UTF-8"));
						out.write(("LODOP.SET_PRINT_PAGESIZE(" + iOrient + ",\"793px\" ,\"1122px\" ,\"A4\");")
								.getBytes("UTF-8"));
						// The script expects the fetched page to have divs under #content,
						// elements #header and #footer and a center element; each div becomes one
						// printed part.
						out.write(("var divList = $(\"#content div\") ;")
								.getBytes("UTF-8"));
						
						out.write(("var footerList =document.getElementById(\"footer\") ;")
								.getBytes("UTF-8"));
						out.write(("var centerList = document.getElementsByTagName(\"center\");")
								.getBytes("UTF-8"));
						out.write(("var headerList = document.getElementById(\"header\");")
								.getBytes("UTF-8"));
						
						out.write(("for(var i=0; i< divList.length ;i++){")
								.getBytes("UTF-8"));
						out.write(("var tableStr = \"\";")
								.getBytes("UTF-8"));
						// The first part is prefixed with the first center element and the header,
						// every part carries the style block, and the last also gets the footer.
						out.write(("if(i == 0){")
								.getBytes("UTF-8"));
						out.write(("tableStr =\"<center>\"+ centerList[0].innerHTML+\"</center>\";")
								.getBytes("UTF-8"));
						out.write(("tableStr += headerList.innerHTML;")
								.getBytes("UTF-8"));
						out.write(("tableStr += url;")
								.getBytes("UTF-8"));
						out.write(("}else{")
								.getBytes("UTF-8"));
						out.write(("tableStr = url;")
								.getBytes("UTF-8"));
						out.write(("};")
								.getBytes("UTF-8"));
						out.write(("tableStr +=divList[i].innerHTML;")
								.getBytes("UTF-8"));
						out.write(("if(i == (divList.length-1) ){")
								.getBytes("UTF-8"));
						out.write(("tableStr +=footerList.innerHTML;")
								.getBytes("UTF-8"));
						out.write(("}")
								.getBytes("UTF-8"));
						// Each part is added as HTML below a logo image and followed by NEWPAGE,
						// so every div prints on its own page.
						out.write(("LODOP.ADD_PRINT_HTML(\"60px\",\"5%\",\"90%\",\"90%\",tableStr);")
								.getBytes("UTF-8"));
						out.write(("LODOP.ADD_PRINT_IMAGE(0,0,\"180px\",\"60px\",\"<img src='xhtml/css/icons/logo-lodop.png' style='transcolor:#FFFFFF'/>\");")
								.getBytes("UTF-8"));
						out.write(("LODOP.NEWPAGE();")
								.getBytes("UTF-8"));
						out.write(("};")
								.getBytes("UTF-8"));
						out.write(("LODOP.SET_PRINT_STYLEA(3,\"Stretch\" , 2) ;")
								.getBytes("UTF-8"));
						out.write(("LODOP.SET_SHOW_MODE(\"SKIN_TYPE\",2);")
								.getBytes("UTF-8"));
						out.write(("LODOP.SET_PRINT_STYLEA(1,\"HOrient\",3);")
								.getBytes("UTF-8"));
						out.write(("LODOP.SET_PRINT_STYLEA(1,\"VOrient\",3);")
								.getBytes("UTF-8"));
						out.write(("LODOP.PREVIEW();")
								.getBytes("UTF-8"));
						out.write(("};\t")
								.getBytes("UTF-8"));
						out.write(("</script>")
								.getBytes("UTF-8"));
						// Only the text after the title tag goes on, so a body tag on the same
						// line is still handled.
						line = str1;
					}
					
					if(line.contains("<body")){
						out.write("<br>".getBytes("UTF-8"));
						// Splits "<body class=x>Hi" into "" before it, the tag up to its first
						// ">", and "Hi", which becomes the line; buttons and the report div go
						// between tag and remainder.
						int len = line.indexOf("<body");
						String str = line.substring(0 ,len );
						
						out.write(str.getBytes("UTF-8"));
						
						str = line.substring( len );
						
						len = str.indexOf(">");
						
						String str1 = str.substring(0 , len + 1 );
						
						out.write(str1.getBytes("UTF-8"));
						
						str1 = str.substring( len + 1 );
						
						out.write("<div style=\"text-align:center;\">".getBytes("UTF-8"));
						// This button works only if the page had a title marker, since printReport
						// is injected there.
						out.write(("<input class=\"hCmdBtn\" id=\"dialog:_t39\" name=\"dialog:_t39\" onclick=\"printReport();\" style=\"width:80px;margin-left:10px;\" type=\"button\" value=\"打印(Print)\" />") 
								.getBytes("UTF-8"));
						out.write(("<input class=\"hCmdBtn\" id=\"dialog:_t40\" name=\"dialog:_t40\" onclick=\"window.close();\" style=\"width:80px;margin-left:10px;\" type=\"button\" value=\"关闭(Close)\" />") 
								.getBytes("UTF-8"));
						out.write("</div>".getBytes("UTF-8"));
						
						out.write("<hr>".getBytes("UTF-8"));
						
						out.write("<div  id=\"report\" style=\"text-align:center;\">".getBytes("UTF-8"));
						
						line = str1;
					}
					
					// Closes the report div just before the closing body tag; text after that tag
					// is written with it.
					if(line.contains("</body>")){
						written = true;
						int len = line.indexOf("</body>");
						String str = line.substring(0 ,len);
						
						out.write(str.getBytes("UTF-8"));
						
						str = line.substring(len);
						
						out.write("</div>".getBytes("UTF-8"));
						
						out.write(str.getBytes("UTF-8"));
					}
					
					if(!written){
						out.write(line.getBytes("UTF-8"));
					}
				}
				
				out.flush();
				response.flushBuffer();
				out.close();
				is.close();
				isr.close();
				br.close();
			}


			
		} catch (Throwable e) {
			// Any failure is only logged; one that comes mid-stream leaves the client a truncated
			// page.
			e.printStackTrace();
		}
	}

}
