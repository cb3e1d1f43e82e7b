/*
 * Serves the temporary-file calls against handles that the inherited file and handle helpers turn
 * into files, and turns each IOException into a MimbAgentFault carrying its text. Without a parent
 * handle, directory makes a fresh directory with the prefix t under the work directory, and only
 * the last path segment of a requested name is used. Appends write TEXT as UTF-8, ZIP_BASE64 as
 * the first entry of the decoded zip, and any other encoding as decoded Base64. Reads clamp the
 * length to the bytes left past the offset and default to Base64. Deleting also removes a t
 * directory directly under work, which File.delete does only once that directory is empty.
 */
package MITI.sf.agent;

import MITI.messages.MimbAxis.SFCL;
import MITI.sf.client.axis.gen.AppendTemporaryFileType;
import MITI.sf.client.axis.gen.DataEncodingType;
import MITI.sf.client.axis.gen.DeleteTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.DeleteTemporaryFileRequest;
import MITI.sf.client.axis.gen.DirectoryContentType;
import MITI.sf.client.axis.gen.FileAccess;
import MITI.sf.client.axis.gen.FileItemType;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryDirectoryResponse;
import MITI.sf.client.axis.gen.GenerateTemporaryFileRequest;
import MITI.sf.client.axis.gen.GenerateTemporaryFileResponse;
import MITI.sf.client.axis.gen.GetTemporaryFileContentRequest;
import MITI.sf.client.axis.gen.GetTemporaryFileContentType;
import MITI.sf.client.axis.gen.ListTemporaryFilesRequest;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.util.Base64;
import MITI.util.file.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Part of the bridge agent stand-in (see MimbAgentServer): the fileaccess service, the agent's
 * temporary area under its work directory. A file or directory made without a parent directory
 * gets a new directory of its own, so equal names do not meet.
 */
public class FileAccessPort extends AgentPort implements FileAccess
{
	private static File directory(String handle) throws IOException
	{
		return handle != null ? file(handle) : Files.createTempDirectory(work().toPath(), "t").toFile();
	}

	public GenerateTemporaryFileResponse generateTemporaryFile(GenerateTemporaryFileRequest request) throws RemoteException
	{
		try
		{
			File file = new File(directory(request.getDirectoryHandle()), new File(request.getFileName()).getName());
			file.createNewFile();
			GenerateTemporaryFileResponse response = new GenerateTemporaryFileResponse();
			response.setFileHandle(handle(file));
			response.setFilePath(file.getAbsolutePath());
			return response;
		}
		catch (IOException e)
		{
			throw new MimbAgentFault(e.toString());
		}
	}

	public GenerateTemporaryDirectoryResponse generateTemporaryDirectory(GenerateTemporaryDirectoryRequest request) throws RemoteException
	{
		try
		{
			File directory = new File(directory(request.getDirectoryHandle()), new File(request.getDirectoryName()).getName());
			directory.mkdirs();
			GenerateTemporaryDirectoryResponse response = new GenerateTemporaryDirectoryResponse();
			response.setFileHandle(handle(directory));
			response.setFilePath(directory.getAbsolutePath());
			return response;
		}
		catch (IOException e)
		{
			throw new MimbAgentFault(e.toString());
		}
	}

	public void appendTemporaryFile(AppendTemporaryFileType request) throws RemoteException
	{
		File file = file(request.getFileHandle());
		try (OutputStream out = new FileOutputStream(file, true))
		{
			DataEncodingType encoding = request.getDataEncoding();
			String value = request.get_value() != null ? request.get_value() : "";
			if (DataEncodingType.TEXT.equals(encoding))
				out.write(value.getBytes(StandardCharsets.UTF_8));
			else if (DataEncodingType.ZIP_BASE64.equals(encoding))
			{
				ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.decode(value)));
				zip.getNextEntry();
				zip.transferTo(out);
			}
			else
				out.write(Base64.decode(value));
		}
		catch (IOException e)
		{
			throw new MimbAgentFault(e.toString());
		}
		if (request.getFileLastModificationTime() > 0)
			file.setLastModified(request.getFileLastModificationTime());
	}

	public GetTemporaryFileContentType getTemporaryFileContent(GetTemporaryFileContentRequest request) throws RemoteException
	{
		File file = file(request.getFileHandle());
		GetTemporaryFileContentType response = new GetTemporaryFileContentType();
		try (RandomAccessFile in = new RandomAccessFile(file, "r"))
		{
			byte[] buffer = new byte[(int) Math.max(0, Math.min(request.getSize(), in.length() - request.getOffset()))];
			in.seek(request.getOffset());
			in.readFully(buffer);
			DataEncodingType encoding = request.getDataEncoding() != null ? request.getDataEncoding() : DataEncodingType.BASE64;
			if (DataEncodingType.ZIP_BASE64.equals(encoding))
			{
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				ZipOutputStream zip = new ZipOutputStream(zipped);
				zip.putNextEntry(new ZipEntry("file"));
				zip.write(buffer);
				zip.closeEntry();
				zip.close();
				response.set_value(Base64.encodeBytes(zipped.toByteArray(), 0, zipped.size()));
			}
			else if (DataEncodingType.TEXT.equals(encoding))
				response.set_value(new String(buffer, StandardCharsets.UTF_8));
			else
				response.set_value(Base64.encodeBytes(buffer, 0, buffer.length));
			response.setDataEncoding(encoding);
			response.setBytesRead(buffer.length);
			response.setIsEndOfFile(request.getOffset() + buffer.length >= in.length());
			return response;
		}
		catch (IOException e)
		{
			throw new MimbAgentFault(e.toString());
		}
	}

	private static DirectoryContentType list(File directory)
	{
		File[] files = directory.listFiles();
		FileItemType[] items = new FileItemType[files != null ? files.length : 0];
		for (int i = 0; i < items.length; i++)
		{
			items[i] = new FileItemType();
			items[i].setName(files[i].getName());
			items[i].setFileHandle(handle(files[i]));
			items[i].setIsDirectory(files[i].isDirectory());
			if (files[i].isDirectory())
				items[i].setDirectoryContent(list(files[i]));
		}
		DirectoryContentType content = new DirectoryContentType();
		content.setFileItem(items);
		return content;
	}

	public DirectoryContentType listTemporaryFiles(ListTemporaryFilesRequest request) throws RemoteException
	{
		File directory = file(request.getFileHandle());
		if (!directory.isDirectory())
			throw new MimbAgentFault(SFCL.SOURCE_PATH_ISNT_DIR.getMessage(request.getFileHandle()));
		return list(directory);
	}

	/** Deletes a file or directory, and the directory made for it when it is left empty. */
	private static void delete(String handle) throws MimbAgentFault
	{
		File file = file(handle);
		FileUtil.delete(file);
		File parent = file.getParentFile();
		if (work().equals(parent.getParentFile()) && parent.getName().startsWith("t"))
			parent.delete();
	}

	public void deleteTemporaryFile(DeleteTemporaryFileRequest request) throws RemoteException
	{
		delete(request.getFileHandle());
	}

	public void deleteTemporaryDirectory(DeleteTemporaryDirectoryRequest request) throws RemoteException
	{
		delete(request.getFileHandle());
	}
}
