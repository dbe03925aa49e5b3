/*
 * Prints the chain a, b, c with each node's neighbours.
 */
package com.dalrotec.cwap.s.util.graph;

public class Test {

	public static void main(String[] args) {
		GenericGraph g1 = new GenericLink("g1",new String[]{"a","b","c"});
		g1.showGraph();
	}

}
