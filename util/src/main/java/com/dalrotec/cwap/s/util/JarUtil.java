/*
 * Copies resources out of the jar that holds a given class, either a whole subtree filtered by
 * name suffix or a single entry, and offers helpers to open that jar, read one entry or print its
 * listing. Each class-based method finds the jar the same way: the class's code source location is
 * parsed as a URI so its path is decoded, and that path is opened as a JarFile, so the class must
 * have been loaded from a jar file.
 */
package com.dalrotec.cwap.s.util;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.io.IOUtils;

public class JarUtil {
	/**
	 * Walks every entry and copies those whose name starts with dirPath and ends with fileSuffix,
	 * keeping the full entry name under targetDir: with dirPath "META-INF/template/" and suffix
	 * ".vm", entry "META-INF/template/a.vm" is written to targetDir + "/META-INF/template/a.vm".
	 */
	public static void copyJarResourcesToTarget(Class<?> c, String dirPath,
			String fileSuffix,
			String targetDir) throws RuntimeException, IOException {
 
 		JarFile jarFile = new JarFile(URI.create(c.getProtectionDomain().getCodeSource()
 				.getLocation().toString()).getPath());
 		try {
 			Enumeration<JarEntry> entrys = jarFile.entries();
 			while (entrys.hasMoreElements()) {
 				JarEntry entry = entrys.nextElement(); 
 				
 				if (entry.getName().startsWith(dirPath)
 						&& entry.getName().endsWith(fileSuffix)) {
 					InputStream is = jarFile.getInputStream(entry);
 					String targetFile = targetDir + "/" + entry.getName();  
 					FileUtil.writeToFile(is, targetFile);
 				}
 			}
 		} finally {
 			// Closing in finally releases the jar even when a copy throws part way through.
 			jarFile.close();
 		}
 	}
 	
 	public static void copyJarResourceToTarget(Class<?> c, String filePath,
			String targetDir) throws RuntimeException, IOException {
 
 		JarFile jarFile = new JarFile(URI.create(c.getProtectionDomain().getCodeSource()
 				.getLocation().toString()).getPath());
 		try {
 			// filePath is the full entry name inside the jar; a missing entry fails with
 			// FileNotFoundException rather than going on with a null entry.
 			JarEntry entry = jarFile.getJarEntry(filePath); 
 			if (entry == null)
 				throw new FileNotFoundException(filePath);
 			InputStream is = jarFile.getInputStream(entry);
			String targetFile = targetDir + "/" + entry.getName();  
			FileUtil.writeToFile(is, targetFile);
 		} finally {
 			jarFile.close();
 		}
 	}
 	
 	public static JarEntry getJarEntry(JarFile jarFile,String path){
 		return jarFile.getJarEntry(path); 
 	}
 	
 	public static InputStream getJarEntryInputStream(Class<?> c, String path) {
		try (JarFile jarFile = new JarFile(URI.create(c.getProtectionDomain().getCodeSource()
	 				.getLocation().toString()).getPath())) {
			// The entry is read fully into memory so the returned stream stays readable after
			// try-with-resources closes the jar; any failure is printed and null is returned.
			return new ByteArrayInputStream(IOUtils.toByteArray(getJarEntryInputStream(jarFile,path)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static InputStream getJarEntryInputStream(JarFile jarFile,String path) {
			try {
				// Any exception is printed and null is returned, so callers must check for null.
				JarEntry entry = jarFile.getJarEntry(path); 
				return jarFile.getInputStream(entry);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
	} 
	
	/**
	 * The caller owns the returned JarFile and must close it; null is returned when it cannot be
	 * opened.
	 */
	public static JarFile getJarFile(Class<?> c){
		try {
			return new JarFile(URI.create(c.getProtectionDomain().getCodeSource().getLocation().toString()).getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static void showJar(JarFile file){
		try {
			Enumeration<JarEntry> entrys = file.entries();
			while (entrys.hasMoreElements()) {
	 			JarEntry entry = entrys.nextElement(); 
	 			if(entry.isDirectory()){
	 				System.out.println("DIR:\t"+entry.getName());
	 			}else{
	 				System.out.println("FILE:\t"+entry.getName());
	 			}
	 			
	 		}
			// Closes the jar it was given once the listing ends, so the caller's handle cannot be
			// used afterwards.
			file.close();
		} catch (IOException e) { 
			e.printStackTrace();
		} 
	}
	
	public static void showJar(String jarFile) {
		try {
			JarFile file = new JarFile(jarFile);
			showJar(file);
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
	}
	
    public static void main(String[] args){  	
    	
    	// The jar path and the target file come from the system properties cwap.jar and
    	// cwap.jar.target, each with a local default.
    	String jarFile = System.getProperty("cwap.jar", "C:/test/cwap-c-metadata-0.0.3.4.jar");
    	
    	try {
    		
    		getJarEntryInputStream(new JarFile(jarFile), "META-INF/template/common_resourcesProvider.vm");
    		
    		String text = "中文，中文";
    		
    		String targetFile = System.getProperty("cwap.jar.target", "C:/test/1.vm");
    		
			FileUtil.writeInfoToFile(text, targetFile);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
}
