/*
 * Abstract class whose subclasses supply the collection returned by getCollection.
 */
package com.dalrotec.cwap.s.spi;

import java.util.Collection;

public abstract class IPaginationAdapter {
	public abstract Collection<?> getCollection();
}
