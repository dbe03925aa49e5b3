/*
 * Abstract serializable base class with no members of its own.
 */
package com.dalrotec.cwap.s.util.db;

import java.io.Serializable;

public abstract class DbBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
