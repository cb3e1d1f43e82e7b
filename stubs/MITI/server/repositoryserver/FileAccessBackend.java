package MITI.server.repositoryserver;

import MITI.server.services.fileaccess.FileAccess;
import MITI.server.services.fileaccess.FileAccessException;
import MITI.server.services.fileaccess.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.rmi.RemoteException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the repository server's file access service: the server file area under the data
 * directory (files/). A handle is the path of a file or directory relative to that root, with "/"
 * between names; a file or directory created without a parent gets a fresh directory of its own.
 * No handle or server path reaches outside the root.
 */
public class FileAccessBackend extends FileAccess {

	private final File root;

	public FileAccessBackend(RepositoryServer server) throws IOException {
		this.root = new File(server.getDataDirectory(), "files").getCanonicalFile();
		root.mkdirs();
	}

	/** The file of a handle, checked to lie under the root. */
	private File file(String handle) throws FileAccessException {
		if (handle == null) {
			throw new FileAccessException("No file handle.");
		}
		return inside(new File(root, handle), handle);
	}

	private File inside(File file, String name) throws FileAccessException {
		try {
			File canonical = file.getCanonicalFile();
			if (!canonical.getPath().startsWith(root.getPath() + File.separator)) {
				throw new FileAccessException("Invalid file handle: " + name);
			}
			return canonical;
		} catch (IOException e) {
			throw new FileAccessException("Invalid file handle: " + name, e);
		}
	}

	/** The server file of a path that getRemotePath gave, checked to lie under the root. */
	File serverPath(String path) throws FileAccessException {
		if (path == null) {
			throw new FileAccessException("No file path.");
		}
		return inside(new File(path), path);
	}

	private String handle(File file) {
		return root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
	}

	private File parent(String parentHandle) throws FileAccessException {
		if (parentHandle != null) {
			File parent = file(parentHandle);
			if (!parent.isDirectory()) {
				throw new FileAccessException("No directory " + parentHandle + ".");
			}
			return parent;
		}
		try {
			return Files.createTempDirectory(root.toPath(), "area").toFile();
		} catch (IOException e) {
			throw new FileAccessException(e.getMessage(), e);
		}
	}

	private File child(File parent, String name) throws FileAccessException {
		if (name == null || name.length() == 0 || name.indexOf('/') >= 0 || name.indexOf(File.separatorChar) >= 0 || name.equals("..") || name.equals(".")) {
			throw new FileAccessException("Invalid file name: " + name);
		}
		return new File(parent, name);
	}

	@Override
	public String createDirectory(String directoryName, String parentHandle) throws RemoteException, FileAccessException {
		File directory = child(parent(parentHandle), directoryName);
		if (!directory.isDirectory() && !directory.mkdir()) {
			throw new FileAccessException("Cannot create directory " + directoryName + ".");
		}
		return handle(directory);
	}

	@Override
	public String createFile(String fileName, String parentHandle) throws RemoteException, FileAccessException {
		File file = child(parent(parentHandle), fileName);
		try {
			new FileOutputStream(file).close();
		} catch (IOException e) {
			throw new FileAccessException("Cannot create file " + fileName + ": " + e.getMessage(), e);
		}
		return handle(file);
	}

	@Override
	public long appendToFile(String fileName, byte[] data, int start, int length) throws RemoteException, FileAccessException {
		File file = file(fileName);
		if (!file.isFile()) {
			throw new FileAccessException("No file " + fileName + ".");
		}
		try (FileOutputStream out = new FileOutputStream(file, true)) {
			out.write(data, start, length);
		} catch (IOException e) {
			throw new FileAccessException(e.getMessage(), e);
		}
		return file.length();
	}

	@Override
	public byte[] getFileData(String fileName, long offset, int maxLength) throws RemoteException, FileAccessException {
		File file = file(fileName);
		if (!file.isFile()) {
			throw new FileAccessException("No file " + fileName + ".");
		}
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			long left = Math.max(0, in.length() - offset);
			byte[] data = new byte[(int) Math.min(left, maxLength)];
			in.seek(offset);
			in.readFully(data);
			return data;
		} catch (IOException e) {
			throw new FileAccessException(e.getMessage(), e);
		}
	}

	@Override
	public void deleteDirectory(String handle) throws RemoteException, FileAccessException {
		File directory = file(handle);
		if (!directory.isDirectory() || !directory.delete()) {
			throw new FileAccessException("Cannot delete directory " + handle + ".");
		}
	}

	@Override
	public void deleteFile(String handle) throws RemoteException, FileAccessException {
		File file = file(handle);
		if (!file.isFile() || !file.delete()) {
			throw new FileAccessException("Cannot delete file " + handle + ".");
		}
		File parent = file.getParentFile();
		if (!parent.equals(root) && parent.getParentFile().equals(root)) {
			String[] left = parent.list();
			if (left != null && left.length == 0) {
				parent.delete();
			}
		}
	}

	@Override
	public FileItem[] listFiles(String directoryName) throws RemoteException, FileAccessException {
		File directory = file(directoryName);
		File[] files = directory.listFiles();
		if (files == null) {
			throw new FileAccessException("No directory " + directoryName + ".");
		}
		List<FileItem> items = new ArrayList<FileItem>();
		for (File file : files) {
			FileItem item = new FileItem();
			item.setName(file.getName());
			item.setHandle(handle(file));
			item.setDirectory(file.isDirectory());
			items.add(item);
		}
		return items.toArray(new FileItem[items.size()]);
	}

	@Override
	public String getRemotePath(String handle) throws RemoteException, FileAccessException {
		return file(handle).getPath();
	}
}
