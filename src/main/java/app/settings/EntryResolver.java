/*
 * Keeps named entries in an in-memory insertion-ordered map and writes them as files in a cache
 * directory, with lookups checking memory before disk. Entries move to disk in three ways: a
 * 60-second scheduled task, a Timestamp event from the bus, or a direct flushAll call. Each put
 * checks the combined memory-plus-disk count against 256 and evicts the oldest files first, then
 * the earliest in-memory entries. entryCount caches the on-disk count, and lastAccessTime records
 * the last removal. Every method that touches this state is synchronized on the resolver.
 */
package app.settings;

import android.os.SystemClock;

import androidx.core.view.a1_2;

import logging.Logger;

import text.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EntryResolver implements EventBus.EventHandler {
    /**
     * Sorts ascending by modification time, so the oldest file comes first. It compares the two
     * values explicitly instead of subtracting two longs, which avoids an overflowing int result.
     */
    private static final Comparator<File> lastModifiedOrder = new Comparator() {
        @Override
        public final int compare(Object first, Object second) {
            File file = (File) first;
            File other = (File) second;
            return file.lastModified() < other.lastModified() ? -1 : file.lastModified() > other.lastModified() ? 1 : 0;
        }
    };
    private final File cacheDir;
    /**
     * Insertion order decides which in-memory entries put() evicts first. flushAll empties this
     * map after writing each entry.
     */
    private LinkedHashMap<String, CachedEntry> entries;
    /**
     * Uptime in milliseconds of the last removal. It starts at 0, so the first cleanup run after
     * 60 s of uptime flushes.
     */
    private long lastAccessTime = 0;
    /**
     * -1 means the on-disk count is unknown; count() then rescans the directory.
     */
    private int entryCount = -1;

    public EntryResolver(File cacheDir, EventBus eventBus, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.cacheDir = cacheDir;
        this.entries = new LinkedHashMap<>();
        // The first run is 60 s after construction, then every 60 s.
        scheduledThreadPoolExecutor.scheduleAtFixedRate(new CleanupTask(), 60000, 60000, TimeUnit.MILLISECONDS);
        eventBus.register(Timestamp.class, this);
    }

    /**
     * Builds the entry's file inside the directory by wrapping the key in a fixed prefix and
     * suffix; listKeys strips them again.
     */
    private static File fileFor(File file, String str) {
        int prefixSeed = a1_2.a();
        String prefix = a1_2.b(33, prefixSeed * 3 % prefixSeed != 0 ? a1_2.b(19, "") : "");
        int suffixSeed = a1_2.a();
        String suffix = a1_2.b(40, suffixSeed * 2 % suffixSeed == 0 ? "" : a1_2.b(14, ""));
        return new File(file, prefix + str + suffix);
    }

    private synchronized void writeEntry(CachedEntry resourceEntry) {
        // An entry without data is skipped and no file is created.
        if (resourceEntry.data == null) {
            int seed = a1_2.a();
            Logger.warn(a1_2.b(119, seed * 5 % seed == 0 ? "" : a1_2.b(27, "")));
            return;
        }
        if (!this.cacheDir.exists()) {
            this.cacheDir.mkdirs();
        }
        File fileFor = fileFor(this.cacheDir, resourceEntry.name);
        if (Logger.isEnabled()) {
            int seed = a1_2.a();
            Logger.log(1, a1_2.b(21, seed * 5 % seed == 0 ? "" : a1_2.b(69, "")), fileFor.getAbsolutePath());
        }
        // An existing file is not rewritten. Only its timestamp is refreshed below, which moves it
        // to the back of the eviction order.
        if (!fileFor.exists()) {
            this.entryCount++;
            FileOutputStream stream = null;
            boolean writeFailed = false;
            try {
                stream = new FileOutputStream(fileFor);
                stream.write(resourceEntry.data);
            } catch (IOException e) {
                writeFailed = true;
                int seed = a1_2.a();
                Logger.error(a1_2.b(153, seed * 3 % seed == 0 ? "" : a1_2.b(83, "")), e);
            } catch (Throwable t) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        int seed = a1_2.a();
                        Logger.error(a1_2.b(805, seed * 2 % seed == 0 ? "" : a1_2.b(14, "")), e);
                    }
                }
                throw t;
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    int seed = a1_2.a();
                    String message = writeFailed
                            ? a1_2.b(42, seed * 2 % seed == 0 ? "" : a1_2.b(69, ""))
                            : a1_2.b(-76, seed * 4 % seed != 0 ? a1_2.b(65, "") : "");
                    Logger.error(message, e);
                }
            }
        }
        fileFor.setLastModified(System.currentTimeMillis());
    }

    /**
     * A missing or unreadable file surfaces as a RuntimeException, not null. The open stream is
     * handed to the CachedEntry and is not closed here.
     */
    private synchronized CachedEntry readEntry(String str) {
        FileInputStream fileInputStream;
        File fileFor = fileFor(this.cacheDir, str);
        if (Logger.isEnabled()) {
            int seed = StringDecoder.seed();
            String prefix = "";
            if (seed * 3 % seed != 0) {
                prefix = StringDecoder.decode("", 32);
            }
            Logger.log(1, StringDecoder.decode(prefix, 78), fileFor.getAbsolutePath());
        }
        try {
            fileInputStream = new FileInputStream(fileFor);
        } catch (Exception e) {
            int seed = StringDecoder.seed();
            throw new RuntimeException(StringDecoder.decode(seed * 2 % seed != 0 ? a1_2.b(108, "") : "", 4), e);
        }
        return new CachedEntry(str, fileInputStream);
    }

    private synchronized List<String> listKeys() {
        File[] listFiles = this.cacheDir.listFiles();
        // listFiles returns null when the directory is absent or unreadable, which counts as zero
        // keys.
        if (listFiles == null) {
            return new ArrayList();
        }
        Arrays.sort(listFiles, lastModifiedOrder);
        List<String> arrayList = new ArrayList<>();
        for (File file : listFiles) {
            boolean matches = false;
            if (file.isFile()) {
                int prefixSeed = a1_2.a();
                if (file.getName().startsWith(a1_2.b(-17, prefixSeed * 5 % prefixSeed == 0 ? "" : a1_2.b(45, "")))) {
                    int suffixSeed = a1_2.a();
                    if (file.getName().endsWith(a1_2.b(44, suffixSeed * 2 % suffixSeed != 0 ? a1_2.b(36, "") : ""))) {
                        matches = true;
                    }
                }
            }
            if (matches) {
                String name = file.getName();
                // The key is the file name minus its first five and last four characters, matching
                // the wrapping from fileFor.
                arrayList.add(name.substring(5, name.length() - 4));
            }
        }
        // Every scan resynchronizes the cached disk count.
        this.entryCount = arrayList.size();
        int seed = a1_2.a();
        Logger.metric(1, a1_2.b(111, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 117)), arrayList.size());
        return arrayList;
    }

    private synchronized int count() {
        if (this.entryCount == -1) {
            this.entryCount = listKeys().size();
        }
        return this.entryCount;
    }

    /**
     * Deletes the file and decrements the count without checking that the file exists.
     */
    private synchronized void removeFile(String str) {
        this.lastAccessTime = SystemClock.uptimeMillis();
        this.entryCount--;
        File fileFor = fileFor(this.cacheDir, str);
        int seed = StringDecoder.seed();
        String prefix = "";
        if (seed * 2 % seed != 0) {
            prefix = a1_2.b(54, "");
        }
        Logger.log(1, StringDecoder.decode(prefix, 265), fileFor.getAbsolutePath());
        fileFor.delete();
    }

    private synchronized void flushAll() {
        int seed = a1_2.a();
        Logger.trace(a1_2.b(25, seed * 5 % seed == 0 ? "" : a1_2.b(22, "")));
        // The iterator's own remove is used so the map can be emptied while it is traversed.
        Iterator<CachedEntry> iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            writeEntry(iterator.next());
            iterator.remove();
        }
    }

    @Override
    public final void handle(Object obj) {
        if (obj instanceof Timestamp) {
            flushAll();
        }
    }

    /**
     * In-memory entries take precedence over a file with the same key.
     */
    final synchronized CachedEntry getEntry(String str) {
        if (this.entries.containsKey(str)) {
            return this.entries.get(str);
        }
        return readEntry(str);
    }

    /**
     * Disk keys come first, oldest to newest, followed by in-memory keys in insertion order.
     */
    final synchronized List<String> keys() {
        List<String> listKeys;
        listKeys = listKeys();
        listKeys.addAll(this.entries.keySet());
        int seed = StringDecoder.seed();
        String prefix = "";
        if (seed * 4 % seed != 0) {
            prefix = StringDecoder.decode("", 60);
        }
        Logger.metric(1, StringDecoder.decode(prefix, 1083), listKeys.size());
        return listKeys;
    }

    final synchronized void put(CachedEntry resourceEntry) {
        // When the key is already in memory, the existing entry is kept and re-inserted at the end
        // of the order. The new entry is dropped.
        CachedEntry existing = this.entries.remove(resourceEntry.name);
        if (existing != null) {
            int seed = a1_2.a();
            Logger.trace(a1_2.b(1369, seed * 4 % seed != 0 ? StringDecoder.decode("", 108) : ""));
            this.entries.put(existing.name, existing);
            return;
        }
        this.entries.put(resourceEntry.name, resourceEntry);
        int size = this.entries.size();
        int count = count();
        int seed = a1_2.a();
        Logger.metric(1, a1_2.b(60, seed * 3 % seed != 0 ? StringDecoder.decode("", 116) : ""), this.entries.size());
        int countSeed = a1_2.a();
        Logger.metric(1, a1_2.b(166, countSeed * 2 % countSeed != 0 ? StringDecoder.decode("", 53) : ""), count);
        // For example, 300 in memory and 2 files gives total 302 and excess 46. Both files are
        // removed, leaving 44, and then the first 44 in-memory entries are removed.
        int total = size + count;
        // Above 256 entries, drop the oldest files first and then in-memory entries.
        if (total > 256) {
            int excess = total - 256;
            for (String key : listKeys()) {
                if (excess <= 0) {
                    break;
                }
                removeFile(key);
                excess--;
            }
            if (excess <= 0) {
                return;
            }
            // Names are collected first because calling remove() while iterating entries.values()
            // would throw ConcurrentModificationException.
            List<String> names = new ArrayList<>();
            for (CachedEntry entry : this.entries.values()) {
                if (excess <= 0) {
                    break;
                }
                names.add(entry.name);
                excess--;
            }
            for (String name : names) {
                remove(name);
            }
        }
    }

    final synchronized void clear() {
        if (this.entries != null && this.entries.size() > 0) {
            this.entries.clear();
        }
        File[] listFiles = this.cacheDir.listFiles();
        // entryCount is reset only when the directory listed at least one file; an empty directory
        // leaves it unchanged.
        if (listFiles != null && listFiles.length > 0) {
            for (File file : listFiles) {
                try {
                    file.delete();
                } catch (Exception e) {
                    int seed = StringDecoder.seed();
                    Logger.error(StringDecoder.decode(seed * 2 % seed != 0 ? StringDecoder.decode("", 10) : "", 103), e);
                }
            }
            this.entryCount = 0;
        }
    }

    final synchronized void remove(String str) {
        if (this.entries.remove(str) != null) {
            // Removing from memory also postpones the next timed flush by updating the removal
            // time.
            this.lastAccessTime = SystemClock.uptimeMillis();
            int seed = StringDecoder.seed();
            Logger.log(1, StringDecoder.decode(seed * 4 % seed != 0 ? StringDecoder.decode("", 114) : "", 2091), str);
            return;
        }
        // Keys not in memory are treated as files and deleted from disk.
        removeFile(str);
    }

    // Writes the in-memory entries to disk once no removal happened for 60 seconds.
    final class CleanupTask implements Runnable {
        CleanupTask() {
        }

        @Override
        public final void run() {
            long uptimeMillis = SystemClock.uptimeMillis();
            // For example, with lastAccessTime 100000 and uptime 150000, 160000 < 150000 is false.
            // The flush is skipped and only a trace is logged.
            if (EntryResolver.this.lastAccessTime + 60000 < uptimeMillis) {
                int seed = StringDecoder.seed();
                String prefix;
                if (seed * 5 % seed == 0) {
                    prefix = "";
                } else {
                    prefix = a1_2.b(76, "");
                }
                Logger.trace(StringDecoder.decode(prefix, 158));
                EntryResolver.this.flushAll();
                return;
            }
            int seed = StringDecoder.seed();
            Logger.trace(StringDecoder.decode(seed * 2 % seed == 0 ? "" : a1_2.b(60, ""), 1995));
        }
    }
}
