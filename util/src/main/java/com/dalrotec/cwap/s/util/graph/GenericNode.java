/*
 * A graph node identified by a key, holding ordered lists of successors and predecessors. The add
 * methods append without checking for duplicates. The default accessors return the first entry of
 * each list, or null when it is empty.
 */
package com.dalrotec.cwap.s.util.graph;

import java.util.ArrayList;
import java.util.List;

public class GenericNode {

	public GenericNode(String key) {
		this.key = key;
	}

	protected String key = "";

	protected List<GenericNode> next = new ArrayList<GenericNode>();

	protected List<GenericNode> previous = new ArrayList<GenericNode>();

	public void addPrevious(GenericNode node) {
		previous.add(node);
	}

	public void addNext(GenericNode node) {
		next.add(node);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<GenericNode> getNext() {
		return next;
	}

	/**
	 * Replaces the list object itself, so later addNext calls append to the list passed in.
	 */
	public void setNext(List<GenericNode> next) {
		this.next = next;
	}

	public List<GenericNode> getPrevious() {
		return previous;
	}

	public void setPrevious(List<GenericNode> previous) {
		this.previous = previous;
	}

	/**
	 * With several predecessors only the first one added is returned.
	 */
	public GenericNode getDefaultPrevious() {
		if (previous.size() > 0)
			return previous.get(0);
		return null;
	}

	public GenericNode getDefaultNext() {
		if (next.size() > 0)
			return next.get(0);
		return null;
	}

}
