/*
 * Collects nodes and links for a D3 graph in insertion order. put(D3Node) stamps each node with
 * its zero-based position before appending it, so a node's index matches its place in getNodes.
 */
package com.dalrotec.cwap.s.util.graph;

import java.util.Collection;
import java.util.LinkedList;

public class D3Graph {

	private LinkedList<D3Node> nodes=new LinkedList<D3Node>();

	private LinkedList<D3Link> links=new LinkedList<D3Link>();

	public void put(D3Node node) {
		// The size is read before add, so the first node gets index 0, the second 1, and so on.
		node.setIndex(nodes.size());
		nodes.add(node);
	}

	public void put(D3Link link) {
		links.add(link);
	}
	
	/**
	 * Returns the internal list itself, so nodes added through it get no index.
	 */
	public Collection<D3Node> getNodes() {
		return nodes;
	}

	public Collection<D3Link> getLinks() {
		return links;
	}

	/**
	 * Builds a sample graph of five nodes with indexes 0 to 4. Its five links run n1 to n2, n3 and
	 * n4, then n4 to n3 and n3 to n5.
	 */
	public static D3Graph mock() {
		D3Graph g = new D3Graph();
		D3Node n1 = new D3Node("n1", "节点1", "");
		D3Node n2 = new D3Node("n2", "节点2", "");
		D3Node n3 = new D3Node("n3", "节点3", "");
		D3Node n4 = new D3Node("n4", "节点4", "");
		D3Node n5 = new D3Node("n5", "节点5", "");
		g.put(n1);
		g.put(n2);
		g.put(n3);
		g.put(n4);
		g.put(n5);
		g.put(new D3Link(n1, n2));
		g.put(new D3Link(n1, n3));
		g.put(new D3Link(n1, n4));
		g.put(new D3Link(n4, n3));
		g.put(new D3Link(n3, n5));
		return g;
	}
}
