/*
 * Exercises small helpers one by one: wildcard and template matching, memo comparison, the
 * in-memory console, bean validation, password levels, permutations, number sums, file ordering,
 * properties lookup, jar resources, SQL file parsing and web-app path detection. Tests that touch
 * files write into a TemporaryFolder, so nothing is left behind. The last test copies the compiled
 * SystemUtil class into a jar and into a WEB-INF tree inside folders whose names contain spaces,
 * then loads it from there to check how it locates itself.
 */
package com.dalrotec.cwap.s.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dalrotec.cwap.s.util.bean.ValidatorInfo;
import com.dalrotec.cwap.s.util.comparator.FileComparator;
import com.dalrotec.cwap.s.util.db.JdbcFactory;
import com.dalrotec.cwap.s.util.security.PasswordLevel;
import com.dalrotec.cwap.s.util.test.B;
import com.dalrotec.cwap.s.util.test.MockBean;

public class UtilJobsTest {

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void joddWildcardAndTemplate() {
		// "**" is expected to match several path segments. ${foo} is replaced from the map.
		assertTrue(JoddUtil.matchPath("/rest/cwap/a", "/rest/**"));
		Map<String, String> map = new HashMap<String, String>();
		map.put("foo", "Jodd");
		assertEquals("Hello Jodd.", JoddUtil.parse("Hello ${foo}.", map));
	}

	@Test
	public void memoCompareShowsChangedFields() {
		// clone copies b1 into b0 before b1 changes, so b0 keeps the old state as "last".
		MemoUtil memo = new MemoUtil();
		B b1 = new B();
		b1.setFieldA("A1");
		b1.setFieldB("B1");
		B b0 = new B();
		// Only fieldA changes (A1 to A2), so the expected text lists just that field before and
		// after.
		memo.clone(b1, b0);
		memo.setLast(b0);
		b1.setFieldA("A2");
		memo.setCurrent(b1);
		assertEquals("修改前[A1,]   修改后[A2,]", memo.compare());
		// A null current object gives the "object does not exist" message instead of a comparison.
		memo.setCurrent(null);
		assertEquals("对象不存在", memo.compare());
	}

	@Test
	public void memConsoleKeepsNewestFirstWithLevelColour() {
		// getInstance("t") returns a named console that keeps messages newest first.
		MemConsole c = MemConsole.getInstance("t");
		c.out("one");
		c.out("two", 9);
		// Level 9 wraps the text in a red font tag. A plain out() line starts with an 8-digit
		// date, a space, a 6-digit time, a colon and a tab.
		assertTrue(c.getMessages().getFirst().endsWith("<font color='red'>two</font>"));
		assertTrue(c.getMessages().getLast().matches("\\d{8} \\d{6}:\tone"));
	}

	@Test
	public void validatorReportsEachBrokenRule() {
		// The MockBean defaults break the name, code and amount rules. remark allows empty values,
		// so only those three keys appear.
		ValidatorInfo vi = ValidatorInfo.bind(new MockBean());
		assertFalse(vi.isValid());
		assertEquals(new java.util.HashSet<String>(Arrays.asList("name", "code", "amount")), vi.getError().keySet());
		// The value 7 satisfies both the \d+ pattern and max = 10, so the anonymous object is
		// valid.
		assertTrue(ValidatorInfo.bind(new Object() {
			@com.dalrotec.cwap.s.util.annotation.Validator(regexp = "\\d+", max = 10)
			Integer n = 7;
		}).isValid());
	}

	@Test
	public void passwordLevelCountsCharTypes() {
		// The level rises with the kinds of characters used: lowercase only gives L, adding
		// uppercase gives M, adding a digit gives H.
		assertEquals("L", PasswordLevel.checkPasswordLevel("www"));
		assertEquals("M", PasswordLevel.checkPasswordLevel("wW"));
		assertEquals("H", PasswordLevel.checkPasswordLevel("wW2"));
		// Given 6 as the second argument, the four-character "wW2*" is expected to drop to L
		// despite its mix of kinds.
		assertEquals("L", PasswordLevel.checkPasswordLevel("wW2*", 6));
	}

	@Test
	public void keyboardPermutations() {
		// "abc" has 3! = 6 orderings, and both permutation methods must give the same set. An
		// empty string gives null.
		assertEquals(6, KeyboardUtil.pailie("abc").size());
		assertEquals(new java.util.HashSet<String>(KeyboardUtil.pailie("abc")),
				new java.util.HashSet<String>(KeyboardUtil.pailie2("abc")));
		assertNull(KeyboardUtil.pailie(""));
		assertEquals(5, KeyboardUtil.getRandom().split(",").length);
	}

	@Test
	public void numberSumAndAverageOverSimpleFields() {
		// Sums run over the bean's numeric getters. The null d in the second row is skipped, so d
		// sums to 1.5 while i sums to 2 + 4 = 6.
		List<Object> list = new ArrayList<Object>();
		list.add(new Num(2, 1.5));
		list.add(new Num(4, null));
		Map<String, BigDecimal> sum = NumberUtil.calculateSum(list);
		// compareTo is used because BigDecimal.equals also compares scale, and 6 and 6.00 would
		// not be equal that way.
		assertEquals(0, new BigDecimal(6).compareTo(sum.get("i")));
		assertEquals(0, new BigDecimal("1.5").compareTo(sum.get("d")));
		assertEquals(0, new BigDecimal(3).compareTo(NumberUtil.calculate(list, NumberUtil.ALGORITHM_AVERAGE).get("i")));
	}

	/**
	 * Public and static so reflection can read the getters from outside the test class.
	 */
	public static class Num {
		private Integer i;
		private Double d;

		public Num(Integer i, Double d) {
			this.i = i;
			this.d = d;
		}

		public Integer getI() {
			return i;
		}

		public Double getD() {
			return d;
		}
	}

	@Test
	public void fileComparatorSortsByNameWithoutSuffix() {
		List<FileComparator> files = new ArrayList<FileComparator>();
		// Sorting goes by the name without its suffix, so "a" from a.txt comes before b.sql.
		files.add(new FileComparator(new File("b.sql")));
		files.add(new FileComparator(new File("a.txt")));
		java.util.Collections.sort(files);
		assertEquals("a", files.get(0).getFileNameNoSuffix());
	}

	@Test
	public void propertiesResolvedUnderWebAppPath() throws Exception {
		// The file is read directly by path here, and then by bare name resolved under
		// cwap.webapp.path.
		File f = tmp.newFile("p.properties");
		FileUtil.writeInfoToFile("k=v\n", f.getPath());
		assertEquals("v", PropertiesUtil.getPropertiesValue(f.getPath(), "k"));
		// Points the web-app root at the temp folder, so "p.properties" is found there and a
		// missing file throws CwapRuntimeException.
		System.setProperty("cwap.webapp.path", tmp.getRoot().getPath());
		try {
			assertEquals("v", PropertiesUtil.getProperties("p.properties").getProperty("k"));
			assertThrows(CwapRuntimeException.class, () -> PropertiesUtil.getProperties("missing.properties"));
		} finally {
			// The system property is JVM-wide, so it is cleared even on failure to keep it out of
			// later tests.
			System.clearProperty("cwap.webapp.path");
		}
	}

	@Test
	public void jarResourcesCopiedAndSqlParsed() throws Exception {
		// The jar entry holds UTF-8 Chinese text, so the copy and read-back prove the bytes and
		// encoding survive.
		File jar = tmp.newFile("t.jar");
		JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
		jos.putNextEntry(new JarEntry("META-INF/t/a.vm"));
		jos.write("中文".getBytes("UTF-8"));
		jos.close();
		String target = tmp.getRoot().getPath() + "/out/a.vm";
		FileUtil.writeToFile(JarUtil.getJarEntryInputStream(new java.util.jar.JarFile(jar), "META-INF/t/a.vm"), target);
		assertEquals("中文", FileUtil.readInfoFromFile(target));

		// The file holds a full-line comment, a trailing comment, a blank line and runs of spaces.
		// Spaces are collapsed before the comparison, so only the words and their order are
		// checked, and a missing file must give null.
		File sql = tmp.newFile("q.sql");
		FileUtil.writeInfoToFile("-- comment\nselect  a,   b\nfrom t -- tail\n\nwhere 1=1\n", sql.getPath());
		assertEquals("select a, b from t where 1=1", JdbcFactory.parseSQL(sql.getPath()).replaceAll(" +", " ").trim());
		assertNull(JdbcFactory.parseSQL(tmp.getRoot().getPath() + "/none.sql"));
	}

	@Test
	public void jarAndWebAppFoundUnderFolderWithSpace() throws Exception {
		String name = "com/dalrotec/cwap/s/util/SystemUtil.class";
		byte[] cls = IOUtils.toByteArray(SystemUtil.class.getResourceAsStream("SystemUtil.class"));
		// A space in a folder name becomes %20 in the class URL, so finding the jar and the web
		// root requires turning the URL back into a file path.
		File jar = new File(tmp.newFolder("lib dir"), "t.jar");
		JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
		jos.putNextEntry(new JarEntry("META-INF/t/a.vm"));
		jos.write("中文".getBytes("UTF-8"));
		jos.putNextEntry(new JarEntry(name));
		jos.write(cls);
		jos.close();
		// A null parent loader forces SystemUtil to load from the temp jar rather than the test
		// classpath, so its location points into that jar.
		Class<?> c = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null).loadClass(SystemUtil.class.getName());
		assertEquals("中文", IOUtils.toString(JarUtil.getJarEntryInputStream(c, "META-INF/t/a.vm"), "UTF-8"));

		File web = tmp.newFolder("web app");
		// With the class under web app/WEB-INF/classes, getWebAppPath is expected to return the
		// folder above WEB-INF with a trailing slash.
		FileUtils.writeByteArrayToFile(new File(web, "WEB-INF/classes/" + name), cls);
		URL classes = new File(web, "WEB-INF/classes/").toURI().toURL();
		c = new URLClassLoader(new URL[] { classes }, null).loadClass(SystemUtil.class.getName());
		// Called by reflection because this copy of the class comes from another loader and cannot
		// be referenced directly.
		assertEquals(web.getPath() + "/", c.getMethod("getWebAppPath").invoke(null));
	}
}
