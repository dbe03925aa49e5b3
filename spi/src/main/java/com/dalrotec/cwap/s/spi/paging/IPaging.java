/*
 * Declares how a paged view obtains its full collection from a request.
 */
package com.dalrotec.cwap.s.spi.paging;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public interface IPaging
{
	public abstract Collection<?> fetch(HttpServletRequest req);
}
