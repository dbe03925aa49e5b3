/*
 * Doubly linked node holding a key and a value, with prev and next links to neighbouring nodes.
 */
package com.dalrotec.cwap.s.cache;

/**
 * ClassName: LruCacheNode <br/>
 * Function:  用于定义缓存元素的结构<br/>
 */
class LruCacheNode {
    
    public  LruCacheNode prev;
    
    public  LruCacheNode next;
    
    public  String key;
    
    public  Object value;
    
    public LruCacheNode() {     
    }
}
