/*
 * Pairs a condition list (FilterAttrs) with an ordering (FilterOrders) and renders them as one SQL
 * fragment, conditions first. Fluent setters replace either part, and blank() starts with both
 * null. A nested sub filter is held but toExpression does not render it.
 */
package com.dalrotec.cwap.s.util.db.filter;

public class Filter implements ISqlExpression{
	private FilterAttrs attrs = null;
	
	private FilterOrders orders = null;
	
	private Filter sub = null;
	
	public Filter(FilterAttrs attrs ){
		this(attrs,null);
	}
	
	public Filter(FilterAttrs attrs , FilterOrders orders){
		this.attrs = attrs;
		this.orders = orders;
	}
	
	private Filter(){
		
	}
	
	public static Filter blank(){
		return new Filter();
	}
	
	public  Filter attrs( FilterAttrs attrs){
		this.attrs = attrs;
		return this;
	}
	
	public  Filter orders( FilterOrders orders){
		this.orders = orders;
		return this;
	}
	
	/**
	 * Stores the filter only when aopable is already true, otherwise the call does nothing; setSub
	 * sets sub regardless.
	 */
	public  void aop( Filter filter){
		if (aopable){
			this.sub = filter;
		}
	}
	
	public boolean aopable = false;
	
	@Override
	public String toExpression() {
		
		StringBuffer sb = new StringBuffer();
		// Null parts are skipped, so a blank filter renders as an empty string.
		if( attrs != null ){
			sb.append( this.attrs.toExpression());
		}
		if( orders != null ){
			sb.append( this.orders.toExpression());
		}
		return sb.toString();
	}

	public Object[] toValues() {
		return null;
	}

	public FilterAttrs getAttrs() {
		return attrs;
	}

	public void setAttrs(FilterAttrs attrs) {
		this.attrs = attrs;
	}

	public FilterOrders getOrders() {
		return orders;
	}

	public void setOrders(FilterOrders orders) {
		this.orders = orders;
	}

	public Filter getSub() {
		return sub;
	}

	public void setSub(Filter sub) {
		this.sub = sub;
	}

	public boolean isAopable() {
		return aopable;
	}

	public void setAopable(boolean aopable) {
		this.aopable = aopable;
	}
}
