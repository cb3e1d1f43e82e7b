/*
 * Checks the bridge cache of written XMI files. A resource is looked up by key and source date,
 * and counts as written only once its file exists and setWritten has been called. A written
 * resource is still seen by a new cache built with the same arguments. It is removed when a later
 * run does not request it before garbage collection, and dropped when the static reset flag is on.
 */
package MITI.bridges.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRDate;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A bridge cache keeps a resource until its source changes, a run leaves it unused or the cache
 * is reset.
 */
class MIMBCacheTest
{
	@TempDir
	File tmp;

	/**
	 * The reset flag is static, so it is cleared after each test to keep it from leaking into
	 * later ones.
	 */
	@AfterEach
	void tearDown() {
		MIMBCache.setResetXmiCache(false);
	}

	@Test
	void resourceWrittenUntilSourceChangesOrCollectedOrReset() throws IOException {
		// The cache directory is static and is pointed at this test's temp directory.
		MIMBCache.setCacheDirectory(tmp);
		MIMBCache cache = new MIMBCache("TestImport", "jdbc:test;user", 1, 0);
		MIRDate date = new MIRDate(1000L);
		MIMBCacheResourceFile resource = cache.getXmiFile("schema/one", date);
		assertFalse(resource.isWritten());
		// Marking the resource as written before its file exists is refused with an IOException.
		assertThrows(IOException.class, () -> resource.setWritten());

		Files.write(resource.getFile().toPath(), "<model/>".getBytes("UTF-8"));
		resource.setWritten();
		assertTrue(cache.getXmiFile("schema/one", new MIRDate(1000L)).isWritten());
		// A different source date, 2000 instead of 1000, does not match the written entry.
		assertFalse(cache.getXmiFile("schema/one", new MIRDate(2000L)).isWritten());
		assertFalse(cache.getXmiFile("schema/two", date).isWritten());
		// A new cache built with the same arguments sees the entry, so the written state persists
		// on disk.
		assertTrue(new MIMBCache("TestImport", "jdbc:test;user", 1, 0).getXmiFile("schema/one", date).isWritten());

		// a resource this run did not ask for is collected
		MIMBCache next = new MIMBCache("TestImport", "jdbc:test;user", 1, 0);
		MIMBCacheResourceFile two = next.getXmiFile("schema/two", date);
		Files.write(two.getFile().toPath(), "<model/>".getBytes("UTF-8"));
		two.setWritten();
		MIMBCache last = new MIMBCache("TestImport", "jdbc:test;user", 1, 0);
		last.getXmiFile("schema/two", date);
		// This cache requested only schema/two, so collection removes schema/one.
		last.garbageCollectOldFiles();
		assertFalse(last.getXmiFile("schema/one", date).isWritten());
		assertTrue(last.getXmiFile("schema/two", date).isWritten());

		MIMBCache.setResetXmiCache(true);
		MIMBCacheResourceFile reset = new MIMBCache("TestImport", "jdbc:test;user", 1, 0).getXmiFile("schema/two", date);
		assertFalse(reset.isWritten());
		// The reset also empties the resource's directory on disk.
		assertEquals(0, reset.getFile().getParentFile().list().length);
	}
}
