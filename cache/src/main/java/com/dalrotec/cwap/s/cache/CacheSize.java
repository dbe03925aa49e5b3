package com.dalrotec.cwap.s.cache;

import java.util.Date;
import java.util.List;
import java.util.Map;

public final class CacheSize {
    
    public static int size(Object object){
        if( object == null){ return Integer.valueOf(0);}
        
        if( object instanceof Integer) {
            return Integer.valueOf(4);
        } else if( object instanceof Character) {
            return Integer.valueOf(2);
        } else if( object instanceof Float) {
            return Integer.valueOf(4);
        } else if( object instanceof Double) {
            return Integer.valueOf(8);
        } else if( object instanceof Boolean) {
            return Integer.valueOf(1);
        } else if( object instanceof Date) {
            return 12;
        } else if( object instanceof String) {
            String string = (String)object;
            return Integer.valueOf(4) + string.length() * Integer.valueOf(2);
        } else {
            return Integer.valueOf(4);
        }
    }

    public static int size(List<Object> list)  {
       if( list == null){return Integer.valueOf(0);}
       int size = Integer.valueOf(36);
       for( Object  object : list){
           size += size(object);
       }       
       return size;
    }
    
    public static int size(Map<String, ?> map) {
        if( map == null ) { return Integer.valueOf(0);}
        int size = Integer.valueOf(36);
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
