/*
 * A directed link between two D3 nodes, carrying a type string and a weight that starts at 1. Its
 * id comes from the two endpoint ids.
 */
package com.dalrotec.cwap.s.util.graph;

/**
 * D3关系
 */
public class D3Link extends D3Element {

	private D3Node source;
	private D3Node target;
	/*关系的权重*/
	private int weight=1;

	public D3Link(D3Node source, D3Node target) {
		// Delegates with an empty type.
		this(source,target,"");
	}
	
	public D3Link(D3Node source, D3Node target, String type) {
		this.source = source;
		this.target = target;
		// The id is the source id, a dash, then the target id, e.g. n1-n2. It is set only here, so
		// setSource and setTarget leave it unchanged.
		this.id=source.getId()+"-"+target.getId();
		this.type = type;
	}
	
	
	public D3Node getSource() {
		return source;
	}
	
	public void setSource(D3Node source) {
		this.source = source;
	}
	
	public D3Node getTarget() {
		return target;
	}
	
	public void setTarget(D3Node target) {
		this.target = target;
	}
	
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
	
}
