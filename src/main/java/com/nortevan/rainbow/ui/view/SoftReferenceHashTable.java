/*
 * Cache mapping keys to softly referenced values, so the garbage collector may reclaim values
 * under memory pressure, after which lookups miss.
 */
package com.nortevan.rainbow.ui.view;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class SoftReferenceHashTable<K, V> 
{
    Hashtable<K, SoftReference<V>> mTable = new Hashtable<K, SoftReference<V>>();

    public V put(K k, V v) 
    {
        // Returns the replaced value only if it has not been reclaimed; keys cannot be null
        // because Hashtable rejects them.
        SoftReference<V> ref = mTable.put(k, new SoftReference<V>(v));
        return (ref == null) ? null : ref.get();
    }

    public V get(K k) 
    {
        V ret = null;

        SoftReference<V> ref = mTable.get(k);
        if (ref == null) 
        {
            return null;
        }
        ret = ref.get();
        // the value has been garbage collected, so remove it from the cache entirely
        if (ret == null) 
        {
            mTable.remove(k);
        }
        return ret;
    }

    public V remove(K k) 
    {
        SoftReference<V> v = mTable.remove(k);
        return (v == null) ? null : v.get();
    }
}
