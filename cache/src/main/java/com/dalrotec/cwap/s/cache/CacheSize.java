/*
 * Estimates how many bytes cached values take, using fixed per-type sizes rather than measuring
 * the heap.
 */
package com.dalrotec.cwap.s.cache;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final class CacheSize {
    
    /**
     * A String counts 4 plus 2 per char, so "abc" is 10; any type not listed, including Long or a
     * nested collection passed as Object, counts 4.
     */
    public static int size(Object object){
        if( object == null){ return 0;}
        
        if( object instanceof Integer) {
            return 4;
        } else if( object instanceof Character) {
            return 2;
        } else if( object instanceof Float) {
            return 4;
        } else if( object instanceof Double) {
            return 8;
        } else if( object instanceof Boolean) {
            return 1;
        } else if( object instanceof Date) {
            return 12;
        } else if( object instanceof String) {
            String string = (String)object;
            return 4 + string.length() * 2;
        } else {
            return 4;
        }
    }

    public static int size(List<Object> list)  {
       if( list == null){return 0;}
       int size = 36;
       for( Object  object : list){
           size += size(object);
       }       
       return size;
    }
    
    /**
     * Adds a 36-byte base to the per-element sizes of keys and values, so {"ab"="xyz"} gives 36 +
     * 8 + 10 = 54.
     */
    public static int size(Map<String, ?> map) {
        if( map == null ) { return 0;}
        int size = 36;
        Object[] keys = map.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            size += size(keys[i]);
        }
        Object[] values = map.values().toArray();
        for (int i = 0; i < values.length; i++) {
            size += size(values[i]);
        }
        return size;
   }
}
