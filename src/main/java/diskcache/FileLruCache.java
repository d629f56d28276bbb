/*
 * Keeps a directory of cached files bounded by total bytes and by file count, evicting the least
 * recently used entries, and replays an append-only journal on open to rebuild its index. edit
 * hands out an Editor that writes key.i.tmp files; commit or abort goes through completeEdit,
 * which renames dirty files to clean ones, updates size and fileCount, logs CLEAN or REMOVE, and
 * then trims. get logs READ and returns the clean files. The public methods and
 * Editor.newOutputStream lock the cache's monitor; once redundant journal lines pile up, the
 * journal is rewritten through a temp file.
 */
package diskcache;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of files in one directory, bounded in bytes and in file count, that evicts the least
 * recently used entries. A journal file records each edit so that the cache reopens with the same
 * entries: "DIRTY key" while an edit runs, "CLEAN key len..." when it commits, "REMOVE key" when an
 * entry goes and "READ key" on each read. Entry i of a key is the file "key.i".
 */
public final class FileLruCache implements Closeable {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TEMP = "journal.tmp";
    /**
     * The journal's first four lines must equal MAGIC, VERSION, appVersion and valueCount and the
     * fifth must be blank; any mismatch makes open throw away the whole cache.
     */
    static final String MAGIC = "libcore.io.DiskLruCache";
    static final String VERSION = "1";

    private final File directory;
    private final File journalFile;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private final int maxFileCount;
    /**
     * size is the sum of the recorded value lengths, and fileCount counts value files;
     * trimToLimits compares them with maxSize and maxFileCount.
     */
    private long size;
    private int fileCount;
    private Writer journalWriter;
    /**
     * Journal lines beyond one per live entry; once there are enough of them, completeEdit
     * rewrites the journal.
     */
    private int redundantOpCount;
    /**
     * Access order (the true argument) makes iteration start at the least recently used key, and
     * get and edit move a key to the young end; trimToLimits relies on this order.
     */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);

    private FileLruCache(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount) {
        this.directory = directory;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
    }

    /**
     * Opens the cache in directory, reading its journal, or starts an empty one when there is
     * none or it cannot be read.
     */
    public static FileLruCache open(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount)
            throws IOException {
        if (maxSize <= 0 || maxFileCount <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize, maxFileCount and valueCount must be > 0");
        }
        FileLruCache cache = new FileLruCache(directory, appVersion, valueCount, maxSize, maxFileCount);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(cache.journalFile, true), DiskCacheUtil.CHARSET));
                return cache;
            } catch (IOException journalIsCorrupt) {
                // Deleting clears the directory's files, and a fresh instance replaces the
                // half-filled one before an empty journal is written below.
                cache.delete();
                cache = new FileLruCache(directory, appVersion, valueCount, maxSize, maxFileCount);
            }
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        // Writes a journal holding only the header and any entries loaded so far; for a new or
        // reset cache that is the header alone.
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        try (LineReader reader = new LineReader(new FileInputStream(journalFile), DiskCacheUtil.CHARSET)) {
            String magic = reader.readLine();
            String version = reader.readLine();
            String appVersionString = reader.readLine();
            String valueCountString = reader.readLine();
            String blank = reader.readLine();
            if (!MAGIC.equals(magic) || !VERSION.equals(version)
                    || !Integer.toString(appVersion).equals(appVersionString)
                    || !Integer.toString(valueCount).equals(valueCountString) || !"".equals(blank)) {
                throw new IOException("unexpected journal header");
            }
            int lineCount = 0;
            // The loop ends only when readLine throws EOFException; any other IOException reaches
            // open, which treats the journal as corrupt.
            while (true) {
                String line;
                try {
                    line = reader.readLine();
                } catch (EOFException endOfJournal) {
                    break;
                }
                readJournalLine(line);
                lineCount++;
            }
            // Example: 10 journal lines that leave 3 live keys give 7 redundant lines.
            redundantOpCount = lineCount - entries.size();
        }
        for (Iterator<Entry> i = entries.values().iterator(); i.hasNext(); ) {
            Entry entry = i.next();
            // A key whose last line was DIRTY belongs to an edit that never finished, so its clean
            // and dirty files are deleted and the key is dropped. A finished key adds its lengths
            // to size and valueCount files to fileCount.
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                    fileCount++;
                }
            } else {
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    DiskCacheUtil.deleteIfExists(entry.getCleanFile(t));
                    DiskCacheUtil.deleteIfExists(entry.getDirtyFile(t));
                }
                i.remove();
            }
        }
    }

    private void readJournalLine(String line) throws IOException {
        // Fields split on single spaces, so with valueCount 2 a line reads "CLEAN k 12 40" and
        // splits into 4 parts; any other part count throws.
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        // REMOVE of a key that is not in the map does nothing.
        if (parts[0].equals("REMOVE") && parts.length == 2) {
            entries.remove(key);
            return;
        }
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        }
        // A CLEAN after a DIRTY ends that edit, so the key survives the cleanup in readJournal.
        if (parts[0].equals("CLEAN") && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            for (int i = 0; i < valueCount; i++) {
                try {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                } catch (NumberFormatException e) {
                    throw new IOException("unexpected journal line: " + line);
                }
            }
        } else if (parts[0].equals("DIRTY") && parts.length == 2) {
            entry.currentEditor = new Editor(entry);
        } else if (!(parts[0].equals("READ") && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /** Writes a journal with only the live entries, in place of the old one. */
    private synchronized void rebuildJournal() throws IOException {
        // The old writer is closed before its file is replaced, so no buffered text goes to the
        // deleted journal.
        if (journalWriter != null) {
            journalWriter.close();
        }
        File temp = new File(directory, JOURNAL_FILE_TEMP);
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(temp), DiskCacheUtil.CHARSET))) {
            writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (Entry entry : entries.values()) {
                // Edits still running are written as DIRTY, so if the process stops before they
                // finish, the next open discards them.
                writer.write(entry.currentEditor != null ? "DIRTY " + entry.key + "\n"
                        : "CLEAN " + entry.key + entry.getLengths() + "\n");
            }
        }
        // The old journal is deleted first and the temp file then renamed; failing either step
        // throws and leaves the cache without an open writer.
        if (journalFile.exists() && !journalFile.delete() || !temp.renameTo(journalFile)) {
            throw new IOException("cannot replace the journal");
        }
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), DiskCacheUtil.CHARSET));
        redundantOpCount = 0;
    }

    /** The readable entry for key, or null. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        // An entry that edit created but never committed is not readable.
        if (entry == null || !entry.readable) {
            return null;
        }
        File[] files = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i] = entry.getCleanFile(i);
            // A missing clean file makes get return null without logging READ.
            if (!files[i].exists()) {
                return null;
            }
        }
        // Each READ line adds nothing to the state that open rebuilds, so it counts as redundant.
        redundantOpCount++;
        journalWriter.append("READ ").append(key).append('\n');
        journalWriter.flush();
        return new Snapshot(files);
    }

    /** An editor for key, or null while another edit of it runs. */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        Editor editor = new Editor(entry);
        entry.currentEditor = editor;
        // DIRTY is flushed before the editor is returned, so a crash during writing leaves a line
        // that the next open cleans up.
        journalWriter.write("DIRTY " + key + "\n");
        journalWriter.flush();
        return editor;
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // An editor that has already committed or aborted no longer matches currentEditor and is
        // rejected.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            // Only values whose dirty file exists replace the clean file. With success and no
            // dirty file, the old value stays; on abort, the dirty files are deleted.
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(i);
                boolean replaced = clean.exists();
                DiskCacheUtil.deleteIfExists(clean);
                if (!dirty.renameTo(clean)) {
                    throw new IOException("cannot rename " + dirty);
                }
                long oldLength = entry.lengths[i];
                entry.lengths[i] = clean.length();
                // Example: a value growing from 100 to 250 bytes raises size by 150.
                size = size - oldLength + entry.lengths[i];
                if (!replaced) {
                    fileCount++;
                }
            } else {
                DiskCacheUtil.deleteIfExists(dirty);
            }
        }
        redundantOpCount++;
        entry.currentEditor = null;
        // The non-short-circuit OR keeps the key when it was readable before or this edit
        // succeeded; a failed first edit of a new key removes it.
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.write("CLEAN " + entry.key + entry.getLengths() + "\n");
        } else {
            entries.remove(entry.key);
            journalWriter.write("REMOVE " + entry.key + "\n");
        }
        journalWriter.flush();
        trimToLimits();
        // Example: 2500 redundant lines with 3000 live entries trigger no rebuild, since both
        // thresholds must be reached.
        if (redundantOpCount >= 2000 && redundantOpCount >= entries.size()) {
            rebuildJournal();
        }
    }

    /** Drops the entry for key; false when there is none or it is being edited. */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        // An entry being edited cannot be removed, which also stops trimToLimits when it picks
        // one.
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            if (file.exists()) {
                DiskCacheUtil.deleteIfExists(file);
                // fileCount drops only for files that exist, while size drops by every recorded
                // length.
                fileCount--;
            }
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.append("REMOVE ").append(key).append('\n');
        journalWriter.flush();
        entries.remove(key);
        return true;
    }

    private void trimToLimits() throws IOException {
        // Each round evicts the oldest entry that is readable and not being edited; if there is
        // none, trimming stops and the cache can stay over its limits.
        while (size > maxSize || fileCount > maxFileCount) {
            String eldest = null;
            for (Map.Entry<String, Entry> e : entries.entrySet()) {
                if (e.getValue().currentEditor == null && e.getValue().readable) {
                    eldest = e.getKey();
                    break;
                }
            }
            if (eldest == null || !remove(eldest)) {
                return;
            }
        }
    }

    /**
     * A null journalWriter is the closed state; close sets it and the public methods check it
     * first.
     */
    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        // A copy is iterated because abort can remove entries from the map during the loop.
        for (Entry entry : new ArrayList<>(entries.values())) {
            if (entry.currentEditor != null) {
                // Aborting writes to the journal, so it must happen before the writer closes.
                entry.currentEditor.abort();
            }
        }
        trimToLimits();
        journalWriter.close();
        journalWriter = null;
    }

    /** Closes the cache and deletes its directory. */
    public void delete() throws IOException {
        close();
        // listFiles returns null when the directory is missing; only its direct files are deleted.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                DiskCacheUtil.deleteIfExists(file);
            }
        }
    }

    /** The files of one readable entry. */
    public static final class Snapshot implements Closeable {
        /**
         * Snapshot holds only the files and its close does nothing, so a later eviction can delete
         * files a caller still holds.
         */
        public final File[] files;

        Snapshot(File[] files) {
            this.files = files;
        }

        @Override
        public void close() {
        }
    }

    /** Writes the values of one entry; commit makes them readable, abort drops them. */
    public final class Editor {
        private final Entry entry;

        Editor(Entry entry) {
            this.entry = entry;
        }

        /**
         * Writes go to key.index.tmp, which get cannot see until commit renames it.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (FileLruCache.this) {
                if (entry.currentEditor != this) {
                    throw new IllegalStateException();
                }
                return new FileOutputStream(entry.getDirtyFile(index));
            }
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    private final class Entry {
        final String key;
        /**
         * The array is sized from the outer valueCount, which the constructor sets before any
         * Entry exists.
         */
        final long[] lengths = new long[valueCount];
        boolean readable;
        Editor currentEditor;

        Entry(String key) {
            this.key = key;
        }

        /**
         * Each length gets a leading space, so lengths {12, 40} give " 12 40" and "CLEAN k" plus
         * this makes a whole journal line.
         */
        String getLengths() {
            StringBuilder result = new StringBuilder();
            for (long length : lengths) {
                result.append(' ').append(length);
            }
            return result.toString();
        }

        File getCleanFile(int i) {
            return new File(directory, key + "." + i);
        }

        File getDirtyFile(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }
    }
}
