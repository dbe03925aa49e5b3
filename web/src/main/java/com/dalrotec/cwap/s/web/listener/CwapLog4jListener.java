/*
 * Configures log4j from the web app's WEB-INF/classes directory when the servlet context starts.
 * It opens log4j.properties and log4j-ext.properties and concatenates them into one stream, so
 * keys in the extension file are read last and replace same-named keys from the base file. The
 * merged Properties then go to PropertyConfigurator.
 */
package com.dalrotec.cwap.s.web.listener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.PropertyConfigurator;

@SuppressWarnings({ "all" })
public class CwapLog4jListener implements ServletContextListener {

	@Override
	public void contextDestroyed(ServletContextEvent event) {

	}

	@Override
	public void contextInitialized(ServletContextEvent event) {
		// getRealPath("/") gives the deployed root on disk, and the appended separator lets the
		// WEB-INF paths be built by plain string concatenation.
		String rootPath = event.getServletContext().getRealPath("/") + File.separator;
		initLog4j(rootPath);
	}

	private void initLog4j(String rootPath) {
		InputStream in1 = null;
		InputStream in2 = null;
		InputStream in = null;
		String p1 = rootPath+"WEB-INF"+File.separator+"classes"+File.separator+"log4j.properties";
		String p2 = rootPath+"WEB-INF"+File.separator+"classes"+File.separator+"log4j-ext.properties";
		
		try {
			in1 = new FileInputStream(p1);
		} catch (Exception e) {
			System.out.println("Can not find " + p1);
		}
		
		try {
			in2 = new FileInputStream(p2);
		} catch (Exception e) {
			System.out.println("Can not find " + p2);
		}
		
		try {
			// When the base file is missing, nothing is configured, even if the extension file
			// opened.
			if (in1 != null && in2 != null) {
				in = new SequenceInputStream(in1, in2);
				System.out.println("Load " + p1);
				System.out.println("Load " + p2);
			} else if (in1 != null) {
				in = in1;
				System.out.println("Load " + p1);
			}
			
			System.out.println("");

			Properties props = new Properties();
			
			if (in != null) {
				props.load(in);
				PropertyConfigurator.configure(props);
			}
			
		} catch (Exception e) {
			System.out.println("Load Log4j Properties Error:" + e.getMessage());
		}

		IOUtils.closeQuietly(in1);
		IOUtils.closeQuietly(in2);
		IOUtils.closeQuietly(in);
	}
}
