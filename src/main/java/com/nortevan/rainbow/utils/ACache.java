package com.nortevan.rainbow.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache under the app's cache dir ("ACache"): each key is one file holding its expiry
 * time and the serialized object. Clearing the app cache clears it too.
 */
public class ACache {

    /**
     * There is one instance per cache dir path. All callers share its lock, so a write and a read
     * of one key never interleave.
     */
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /** Keeps value for saveTime seconds from now. */
    public synchronized void put(String key, Serializable value, int saveTime) {
        mCacheDir.mkdirs();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(getFile(key)));
            // The expiry is written first, so a read can check it before deserializing. The 1000L
            // keeps the multiplication in long. For example, 3 days (259200 s) becomes 259200000
            // ms.
            out.writeLong(System.currentTimeMillis() + saveTime * 1000L);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            // A half-written file is removed, so later reads find nothing rather than bad data.
            getFile(key).delete();
        } finally {
            close(out);
        }
    }

    /** The stored object, or null when there is none, it has expired (then it is removed) or it can't be read. */
    public synchronized Object getAsObject(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        boolean remove = false;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            long deadline = in.readLong();
            // A value is still returned at exactly the deadline. It is expired only after it.
            if (System.currentTimeMillis() > deadline) {
                remove = true;
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            remove = true;
            return null;
        } finally {
            close(in);
            // The file is deleted after the stream is closed. It is removed when expired or
            // unreadable.
            if (remove) {
                file.delete();
            }
        }
    }

    public synchronized boolean remove(String key) {
        return getFile(key).delete();
    }

    private File getFile(String key) {
        // The file name is the key's hashCode as text. This is always a valid file name, whatever
        // characters the key has.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
