package MITI.bridges.cache;

import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * One XMI file of a bridge cache, and the date of the source it is written from.
 */
public class MIMBCacheResourceFile
{
	private File file;
	private File dateFile;
	private String date;

	MIMBCacheResourceFile(File file, File dateFile, String date) {
		this.file = file;
		this.dateFile = dateFile;
		this.date = date;
	}

	/** The XMI file, to read if written, else to write. */
	public File getFile() {
		return file;
	}

	/** True if the file was written from a source of this date. */
	public boolean isWritten() {
		return file.isFile() && date.equals(FileUtil.readContent(dateFile, FileUtil.UTF8));
	}

	/** Records that the file is written from the source of this date; returns the file. */
	public File setWritten() throws IOException {
		if (!file.isFile()) {
			throw new IOException(file.getPath());
		}
		try {
			FileUtil.writeContent(dateFile, date, FileUtil.UTF8);
		} catch (UncheckedIOException e) {
			throw e.getCause();
		}
		if (!isWritten()) {
			throw new IOException(dateFile.getPath());
		}
		return file;
	}
}
