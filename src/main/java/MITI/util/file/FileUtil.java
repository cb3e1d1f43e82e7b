package MITI.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class FileUtil {
	public static final Charset UTF8 = Charset.forName("UTF-8");
	private static final long MAX_SIZE = 67076096L;
	
	/**
	 * Copies a file or the contents of a folder to another location.
	 * 
	 * @param srcFile Source
	 * @param destFile Target
	 * @return True if the copy succeeded
	 */
	public static boolean copy(File srcFile, File destFile) {
		// if folder, then copy the contents into the new folder
		if(srcFile.isDirectory()) {
			if(!destFile.exists())
				destFile.mkdir();
			// Recurses into subdirectories; an existing destination folder is reused.
			boolean ok = true;
			for(File f : srcFile.listFiles()) {
				if(!copy(f, new File(destFile, f.getName())))
					ok = false;
			}
			return ok;
		}
		
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(srcFile);
			fos = new FileOutputStream(destFile);

			long pos = 0, size = srcFile.length();
			// transferTo may move fewer bytes than asked, so keep going from the new position, at
			// most MAX_SIZE bytes per call. The size is taken once, before copying.
			while (pos < size)
				pos += fis.getChannel().transferTo(pos, MAX_SIZE, fos.getChannel());

			return true;

		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) { }
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) { }
		}
	}
	
	/**
	 * Compares the contents of two files.
	 * 
	 * @param leftFile First file
	 * @param rightFile Second file
	 * @return True if the two files have identical contents. False otherwise.
	 */
	public static boolean equals(File leftFile, File rightFile) {
		// byte by byte comparison is ok for binary files
		if (leftFile.length() != rightFile.length())
			return false;
	
		FileInputStream leftStream = null, rightStream = null;
		try {
			leftStream = new FileInputStream(leftFile);
			rightStream = new FileInputStream(rightFile);
	
			FileChannel leftChannel = leftStream.getChannel();
			FileChannel rightChannel = rightStream.getChannel();
	
			ByteBuffer leftBuffer = ByteBuffer.allocateDirect(8192);
			ByteBuffer rightBuffer = ByteBuffer.allocateDirect(8192);
	
			while (true) {
				leftBuffer.clear();
				int leftBytesRead = leftChannel.read(leftBuffer);
				leftBuffer.flip();
	
				rightBuffer.clear();
				int rightBytesRead = rightChannel.read(rightBuffer);
				rightBuffer.flip();
	
				if (leftBytesRead == -1 && rightBytesRead == -1)
					return true;
				if (leftBytesRead == -1 || rightBytesRead == -1)
					return false;
	
				// ByteBuffer.equals compares only the bytes between position and limit, i.e. what
				// each read returned.
				if (!leftBuffer.equals(rightBuffer))
					return false;
			}
		} catch (IOException e) {
			return false;
		} finally {
			try { if (leftStream != null) leftStream.close(); } catch (IOException e) { }
			try { if(rightStream != null) rightStream.close(); } catch (IOException e) { }
		}
	}
	
	/**
	 * Reads the content of a file and returns a content string.
	 * 
	 * @param file The file whose content will be read
	 * @return The text content of the file if successful. Null if the process failed.
	 */
	public static String readContent(File file, Charset charset) {
		FileInputStream inputStream = null;
	
		try {
			inputStream = new FileInputStream(file);
			FileChannel channel = inputStream.getChannel();
			// One spare byte is needed because a full buffer makes read return 0 forever. With
			// room left, the read past the end returns -1; a 10-byte file gets an 11-byte buffer.
			ByteBuffer buffer = ByteBuffer.allocateDirect((int) channel.size() + 1);
	
			while (true) {
				if (channel.read(buffer) < 0)
					break;
			}
	
			buffer.flip();
			return charset.decode(buffer).toString();
	
		} catch (IOException e) {
			return null;
		} finally {
			try { if (inputStream != null) inputStream.close(); } catch (IOException e) { }
		}
	}
	
	/**
	 * Writes a string to a file.
	 * 
	 * @param file Output file
	 * @param content String of text to be written to the file
	 * @throws UncheckedIOException if the file cannot be opened or written
	 */
	public static void writeContent(File file, String content, Charset charset) {
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(file);
		
			FileChannel channel = outputStream.getChannel();
			ByteBuffer buffer = charset.encode(content);
		
			// A channel write may be partial, so loop until every encoded byte is written.
			while (buffer.hasRemaining()) {
				channel.write(buffer);
			}
	
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			try { if (outputStream != null) outputStream.close(); } catch (IOException e) { }
		}
	}
	
	/**
	 * Deletes a file or folder.  
	 * 
	 * If the given file is a folder, the entire subtree
	 * of the directory will be deleted recursively.
	 * 
	 * @param file The file or folder to be deleted.
	 * @return If the delete operation was successful.
	 */
	public static boolean delete(File file) {
		// A null or already-missing file counts as deleted.
		if (file == null || !file.exists())
			return true;
	
		// Children are removed first because a non-empty directory cannot be deleted; stops at the
		// first child that fails.
		if(file.isDirectory()) {
			for(File child : file.listFiles()) {
				if(!delete(child))
					return false;
			}
		}
		
		return file.delete();
	}
	
	/**
	 * Moves a file or folder to another location.
	 * 
	 * @param srcFile Source file to be moved.
	 * @param destFile Destination file target.
	 * @return If the move operation was successful.
	 */
	public static boolean move(File srcFile, File destFile) {
		// Rename is tried first. If it fails, the data is copied and the source stays in place.
		boolean result = srcFile.renameTo(destFile);
		if (!result) {
			result = copy(srcFile, destFile);
		}
		return result;
	}
	
	/**
	 * Determine whether the given file is within the specific root directory.
	 * 
	 * @param root The root directory to limit the file within
	 * @param childPath The file to test
	 * @return True if the file is a sub-path of the root directory. False otherwise.
	 */
	public static boolean isSubPath(File root, String childPath) {
		// Null path is not a valid path
		if (childPath == null)
			return false;
	
		File childFile = new File(childPath);
		// A relative child is resolved against root, not the working directory.
		if (!childFile.isAbsolute()) {
			childFile = new File(root, childPath);
		}
	
		try {
			String childCanonical = childFile.getCanonicalPath();
			String rootCanonical = root.getCanonicalPath();
			if (childCanonical.equals(rootCanonical))
				return true;
			// require a separator so that sibling directories sharing a name prefix are not accepted
			String rootPrefix = rootCanonical.endsWith(File.separator) ? rootCanonical : rootCanonical + File.separator;
			// E.g. root /data accepts /data/x and rejects /data2/x. Both paths are canonical, so
			// ".." and symbolic links are resolved before comparing.
			return childCanonical.startsWith(rootPrefix);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Attempts to return the canonical path of the file, or its absolute path.
	 * 
	 * @param file File to get the path
	 * @return Canonical path or absolute path
	 */
	public static String getCanonicalPath(File file) {
		try {
			return file.getCanonicalPath();
		} catch (IOException e) {
			// Canonicalization can fail on I/O; the absolute path still gives a usable key.
			return file.getAbsolutePath();
		}
	}
}
