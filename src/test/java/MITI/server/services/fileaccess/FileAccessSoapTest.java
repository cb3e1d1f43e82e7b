/*
 * Checks FileAccessUtil against a FileAccess that is reached over SOAP. Static setup installs a
 * DirectoryFileAccess rooted in a JUnit temporary directory as the binding's implementation. It
 * then starts an embedded server from the service configuration and points a client at its
 * FileAccess endpoint. The tests upload, download and delete a tree through that client, and check
 * that a server-side failure reaches the caller as FileAccessException. One test calls
 * downloadFile directly on a subclass that fakes a file past 2 GB. The temporary area, server and
 * client are shared by every test, so start() must run first and stop() once at the end.
 */
package MITI.server.services.fileaccess;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.server.services.AxisTestServer;
import MITI.server.services.fileaccess.axis.FileAccessClientImpl;
import MITI.server.services.fileaccess.axis.FileAccessSoapBindingImpl;

/**
 * FileAccessUtil through FileAccessClientImpl, the SOAP engine and FileAccessSoapBindingImpl to a
 * file area kept in a directory.
 */
public class FileAccessSoapTest
{
	@TempDir
	static Path area;

	private static AxisTestServer server;
	private static FileAccess client;

	@BeforeAll
	static void start() throws Exception
	{
		// This is set before the server starts and before the client is built, so it is in place
		// for every request below.
		FileAccessSoapBindingImpl.setImplementation(new DirectoryFileAccess(area.toFile()));
		server = AxisTestServer.start("/MITI/server/services/server-config.wsdd");
		client = new FileAccessClientImpl(new URL(server.getBaseUrl() + "/FileAccess"));
	}

	@AfterAll
	static void stop() throws Exception
	{
		server.stop();
	}

	@Test
	void uploadAndDownloadDirectory(@TempDir Path local) throws Exception
	{
		File dir = Files.createDirectories(local.resolve("models")).toFile();
		// The size is two full buffers plus a 17-byte remainder, so any transfer limited to
		// BUFFER_SIZE bytes per step must loop and end on a short piece.
		byte[] big = new byte[FileAccessUtil.BUFFER_SIZE * 2 + 17];
		for (int i = 0; i < big.length; i++)
			big[i] = (byte) i;
		Files.write(dir.toPath().resolve("big.bin"), big);
		Files.createDirectories(dir.toPath().resolve("sub"));
		Files.write(dir.toPath().resolve("sub/a.txt"), "hello".getBytes(StandardCharsets.UTF_8));

		// With an empty parent, child() returns the bare name, so the directory lands directly
		// under the area root.
		String handle = FileAccessUtil.uploadDirectory(client, dir, "");
		// The name goes first: the directory is named after the local one, under the given parent.
		assertEquals("models", handle);
		// This reads straight from disk, so it does not depend on the service.
		assertArrayEquals(big, Files.readAllBytes(area.resolve("models/big.bin")));

		File back = local.resolve("back").toFile();
		back.mkdirs();
		FileAccessUtil.downloadDirectory(client, handle, back);
		assertArrayEquals(big, Files.readAllBytes(back.toPath().resolve("big.bin")));
		assertEquals("hello", new String(Files.readAllBytes(back.toPath().resolve("sub/a.txt")), StandardCharsets.UTF_8));

		FileAccessUtil.deleteDirectory(client, handle);
		// File.delete on the server side removes only empty directories, so this passing shows
		// that deleteDirectory emptied big.bin and sub first.
		assertTrue(!area.resolve("models").toFile().exists());
	}

	@Test
	void downloadGoesOnPastTwoGigabytes() throws Exception
	{
		// 1 << 24 is 16,777,216 bytes.
		byte[] chunk = new byte[1 << 24];
		// 2,147,483,648 + 16,777,216 = 2,164,260,864, which is beyond Integer.MAX_VALUE, so an
		// offset kept as int would wrap negative.
		long size = (1L << 31) + chunk.length;
		// The value is held in a one-element array so the anonymous subclass can write it.
		long[] lastOffset = new long[1];
		// A file of 129 chunks of 16 MB that never reaches the disk: the copy goes to /dev/null.
		FileAccess large = new DirectoryFileAccess(area.toFile())
		{
			@Override
			public byte[] getFileData(String fileName, long offset, int maxLength)
			{
				lastOffset[0] = offset;
				// maxLength is ignored and every reply is a full chunk; an empty reply at offset
				// >= size ends the download, and so does a negative offset.
				return offset >= 0 && offset < size ? chunk : new byte[0];
			}
		};
		// The call goes to the subclass directly, not through SOAP.
		FileAccessUtil.downloadFile(large, "large.bin", new File("/dev/null"));
		// The last request must be at exactly size; a wrapped offset would have stopped early with
		// a negative value.
		assertEquals(size, lastOffset[0]);
	}

	@Test
	void serviceFaultReachesClientAsFileAccessException()
	{
		// On the server, getFileData finds no such file and throws with the message checked below.
		FileAccessException e = assertThrows(FileAccessException.class, () -> client.getFileData("missing.bin", 0, 10));
		assertEquals("No file missing.bin", e.getMessage());
	}

	/**
	 * A file area in a directory; a handle is the path under it.
	 */
	static class DirectoryFileAccess extends FileAccess
	{
		private final File root;

		DirectoryFileAccess(File root)
		{
			this.root = root;
		}

		private File file(String handle)
		{
			// A null or empty handle means the area root itself.
			return handle == null || handle.isEmpty() ? root : new File(root, handle);
		}

		private static String child(String parent, String name)
		{
			// For example, child("models", "sub") gives "models/sub", and child("", "models")
			// gives "models".
			return parent == null || parent.isEmpty() ? name : parent + "/" + name;
		}

		@Override
		public String createDirectory(String directoryName, String parentHandle) throws FileAccessException
		{
			String handle = child(parentHandle, directoryName);
			// mkdirs also returns false for an existing directory, so creating it twice fails.
			if (!file(handle).mkdirs())
				throw new FileAccessException("Cannot create " + handle);
			return handle;
		}

		@Override
		public String createFile(String fileName, String parentHandle) throws FileAccessException
		{
			String handle = child(parentHandle, fileName);
			try
			{
				// The false result for an existing file is ignored, so its content stays and later
				// appends add to it.
				file(handle).createNewFile();
			}
			catch (IOException e)
			{
				throw new FileAccessException(e.getMessage(), e);
			}
			return handle;
		}

		@Override
		public long appendToFile(String fileName, byte[] data, int start, int length) throws FileAccessException
		{
			try (RandomAccessFile f = new RandomAccessFile(file(fileName), "rw"))
			{
				// Each call seeks to the end, so successive calls accumulate; the returned value
				// is the new total length.
				f.seek(f.length());
				f.write(data, start, length);
				return f.length();
			}
			catch (IOException e)
			{
				throw new FileAccessException(e.getMessage(), e);
			}
		}

		@Override
		public byte[] getFileData(String fileName, long offset, int maxLength) throws FileAccessException
		{
			File f = file(fileName);
			if (!f.isFile())
				throw new FileAccessException("No file " + fileName);
			try (RandomAccessFile in = new RandomAccessFile(f, "r"))
			{
				// This clamps to what is left. With length 100, offset 95 and maxLength 10, n is
				// 5; with offset 120, n is 0, and the zero-byte read returns an empty array.
				int n = (int) Math.max(0, Math.min(maxLength, in.length() - offset));
				byte[] data = new byte[n];
				in.seek(offset);
				in.readFully(data);
				return data;
			}
			catch (IOException e)
			{
				throw new FileAccessException(e.getMessage(), e);
			}
		}

		@Override
		public void deleteDirectory(String handle)
		{
			// The return value is ignored, so a non-empty directory stays and no error is raised.
			file(handle).delete();
		}

		@Override
		public void deleteFile(String handle)
		{
			file(handle).delete();
		}

		@Override
		public FileItem[] listFiles(String directoryName)
		{
			File[] files = file(directoryName).listFiles();
			// Sorting by path makes the listing order stable across platforms.
			Arrays.sort(files);
			FileItem[] items = new FileItem[files.length];
			for (int i = 0; i < files.length; i++)
			{
				items[i] = new FileItem();
				items[i].setName(files[i].getName());
				// The handle is built as in child(), so listed handles can be fed straight back to
				// file().
				items[i].setHandle(child(directoryName, files[i].getName()));
				items[i].setDirectory(files[i].isDirectory());
			}
			return items;
		}

		@Override
		public String getRemotePath(String handle)
		{
			return file(handle).getAbsolutePath();
		}
	}
}
