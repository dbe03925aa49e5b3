/*
 * Orders IComparatorAble objects by their comparator values, ignoring case, so "abc" and "ABC"
 * compare equal.
 */
package com.dalrotec.cwap.s.util.comparator;

import java.util.Comparator;

/**
 * 字符串比较器
 *
 */
public class StringComparator implements Comparator<IComparatorAble> {

  @Override
  public int compare(IComparatorAble o1, IComparatorAble o2) {
    String label1 = o1.getComparatorValue();
    String label2 = o2.getComparatorValue();
    // Both values must be non-null.
    return label1.compareToIgnoreCase(label2);
  }

}
