/*
 * Base holder for a keyed graph: a key that defaults to empty and a node array that stays null
 * until setNodes. showGraph does nothing here and is overridden by subclasses.
 */
package com.dalrotec.cwap.s.util.graph;

public class GenericGraph {

	public GenericGraph() {

	}

	public GenericGraph(String key) {
		this.key = key;
	}

	protected String key = "";

	protected GenericNode[] nodes = null;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public GenericNode[] getNodes() {
		return nodes;
	}

	public void setNodes(GenericNode[] nodes) {
		this.nodes = nodes;
	}

	public void showGraph() {

	}

}
