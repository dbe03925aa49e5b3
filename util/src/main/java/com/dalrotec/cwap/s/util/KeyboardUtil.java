/*
 * Builds every ordering of a short character group and picks one at random, then joins several
 * shuffled groups with fixed labels into one string. pailie does it by recursion and pailie2 by a
 * loop, each giving n! strings for n characters; getRandom relies on pailie2.
 */
package com.dalrotec.cwap.s.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KeyboardUtil
{
	/**
	 * Inserts the first character at every position of each ordering of the rest: from "b", the
	 * character 'a' yields "ab" and "ba". Repeated characters yield repeated strings, and null or
	 * "" gives null.
	 */
	public static List<String> pailie(String source)
	{
		if (source == null || source.equals("")) { 
			return null;
		}
		List<String> result = new ArrayList<String>();
		if (source.length() == 1) {
			result.add(source);
		} else {
			char thisChar = source.charAt(0);
			List<String> temps = pailie(source.substring(1));
			for (int i = 0; i < temps.size(); i++) { 
				String temp = temps.get(i);
				for (int j = 0; j <= temp.length(); j++) {
					String head = temp.substring(0, j);
					String tail = temp.substring(j);
					result.add(head + thisChar + tail);
				}
			}

		}

		return result;
	}

	public static List<String> pailie2(String source) {
		if (source == null || source.equals(""))
			return null;
		List<String> result0 = new ArrayList<String>();

		result0.add(source.substring(0, 1));

		List<String> result1 = new ArrayList<String>();
		List<String> resultTemp = null;
		for (int i = 1; i < source.length(); i++) {
			char thisChar = source.charAt(i);
			for (int j = 0; j < result0.size(); j++) { 
				String temp = result0.get(j);
				for (int k = 0; k <= temp.length(); k++) {
					String head = temp.substring(0, k);
					String tail = temp.substring(k);
					result1.add(head + thisChar + tail);
				}
			}
			// The old list is cleared and swapped in as the next output buffer, so each round
			// fills an empty list and only two lists are in use.
			result0.clear();
			resultTemp = result0;
			result0 = result1;
			result1 = resultTemp;
		}
		return result0;
	}

	public static String getRandomString(String string) { 
		List<String> randoms = pailie2(string);
		Random r = new Random();
		// Picks uniformly among n! orderings: 120 for five characters, 720 for "uvwxyz".
		return randoms.get(r.nextInt(randoms.size()));
	}

	public static String getRandom() {
		StringBuffer sb = new StringBuffer();
		// Groups are joined by "-", and each pair ends with a label and a comma, such as a
		// shuffled "!@#$%", "-", a shuffled "^&*()", then "-back,".
		sb.append(getRandomString("!@#$%") + "-");
		sb.append(getRandomString("^&*()") + "-" + "back,");
		sb.append(getRandomString("01234") + "-");
		sb.append(getRandomString("56789") + "-" + "clear,");
		
		sb.append(getRandomString("abcde") + "-");
		sb.append(getRandomString("fghij") + "-" + "shift,");
		
		sb.append(getRandomString("klmno") + "-");
		sb.append(getRandomString("pqrst") + "-" + "close,");
		
		sb.append(getRandomString("uvwxyz") + "-" + "spacebar,");
		return sb.toString(); 
	} 
}
