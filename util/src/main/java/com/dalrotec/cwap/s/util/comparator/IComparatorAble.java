/*
 * Supplies the string by which StringComparator orders an object.
 */
package com.dalrotec.cwap.s.util.comparator;

public interface IComparatorAble {
  public String getComparatorValue();
}
