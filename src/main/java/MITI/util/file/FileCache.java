package MITI.util.file;

import java.io.File;
import java.util.HashMap;

/*
 * Cache for objects associated with read data parsed from a file
 * It uses the LastModified on the file
 */
public class FileCache<T> {
	/*
	 * Internal class that uses File to get the lastModified
	 */
	private class CachedEntry {
		public long lastModified;
		public T obj;
		
		public CachedEntry(File f, T o) {
			lastModified = f.lastModified();
			obj = o;
		}
	}
	private HashMap<String, CachedEntry> cache = new HashMap<String, CachedEntry>();
	
	public T get(File f) {
		// Keyed by canonical path, so different spellings of the same file share one entry.
		String path = FileUtil.getCanonicalPath(f);
		synchronized(cache) {
			CachedEntry entry = cache.get(path);
			if(entry != null) {
				// An entry stays valid only while the file's lastModified equals the value stored
				// when it was added. Any change drops the entry and returns null, so the caller
				// reloads.
				if(f.lastModified() == entry.lastModified)
					return entry.obj;
				cache.remove(path);
			}
		}
		return null;
	}
	
	public void add(File f, T obj) {
		synchronized(cache) {
			String path = FileUtil.getCanonicalPath(f);
			cache.put(path, new CachedEntry(f, obj));
		}
	}
}
