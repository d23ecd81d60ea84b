/*
 * Pulls the last element out of an array or collection as a string-keyed map.
 */
package com.beltera.mcs.sdk.internal.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtils {
    // Returns the last map of an array or collection, or null if the value is neither
    public static HashMap<String,Object> lastHashMap(Object value){
        HashMap<String,Object> lastHashMap=null;
        List<Object> maps = null;
        // Arrays are wrapped without copying, while collections are copied. An empty input, null
        // or any other type yields null, and an element that is not a HashMap throws
        // ClassCastException. For [a, b] the loop ends holding b.
        if ((value != null) && value.getClass().isArray()) {
            maps = Arrays.asList((Object[])value);
        }else if (value instanceof Collection) {
            maps = new ArrayList<Object>((Collection<?>)value);
        }

        if(maps!=null) {
            Iterator<Object> itrator = maps.iterator();

            while(itrator.hasNext()){
                lastHashMap=(HashMap<String,Object>)itrator.next();
            }
        }

        return lastHashMap;
    }
}
