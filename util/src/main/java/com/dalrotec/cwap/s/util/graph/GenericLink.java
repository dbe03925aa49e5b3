/*
 * Builds a chain graph from an array of names: each name becomes a node, and each node is linked
 * to its neighbours before and after it in array order. showGraph prints one line per node showing
 * its first predecessor, itself and its first successor.
 */
package com.dalrotec.cwap.s.util.graph;

/**
 * 按顺序串联节点的链
 */
public class GenericLink extends GenericGraph {

	public GenericLink(String key, String[] nodeNames) {
		super(key);
		setNodes(buildNodes(nodeNames));
	}

	private GenericNode[] buildNodes(String[] names) {
		GenericNode[] nodes = new GenericNode[names.length];
		for (int i = 0; i < names.length; i++) {
			nodes[i] = new GenericNode(names[i]);
		}
		// This second pass runs after every node exists, so both neighbours can be referenced. For
		// a, b, c: a gets next b, b gets previous a and next c, c gets previous b.
		for (int i = 0; i < nodes.length; i++) {
			GenericNode n = nodes[i];
			if (i > 0)
				n.addPrevious(nodes[i - 1]);
			if (i < nodes.length - 1)
				n.addNext(nodes[i + 1]);
		}
		return nodes;
	}

	/**
	 * 逐行打印每个节点的前驱、自身和后继
	 */
	@Override
	public void showGraph() {
		GenericNode[] nodes = getNodes();
		for (GenericNode c : nodes) {
			GenericNode p = c.getDefaultPrevious();
			GenericNode n = c.getDefaultNext();
			 // End nodes print null for the missing neighbour, e.g. p==null for the first node.
			 if(p==null)
			 System.out.print("p==null");
			 else
			 System.out.print("p=="+p.getKey());
			 System.out.print("\t");
			 System.out.print("c="+c.getKey()+"\t");
			 if(n==null)
			 System.out.print("n==null");
			 else
			 System.out.print("n=="+n.getKey());
			 System.out.print("\t");
			 System.out.println();
		}
	}

}
