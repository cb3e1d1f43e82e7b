/*
 * A Serializable bean for one server file entry, with a no-argument constructor and a getter and
 * setter for each field; MIRAxisUtil copies it to and from the Axis FileItem field by field.
 */
package MITI.server.services.fileaccess;

import java.io.Serializable;

/**
 * An entry of a server file area: its name, its handle and whether it is a directory.
 */
public class FileItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String name;
	private String handle;
	private boolean directory;

	public FileItem()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getHandle()
	{
		return handle;
	}

	public void setHandle(String handle)
	{
		this.handle = handle;
	}

	public boolean isDirectory()
	{
		return directory;
	}

	public void setDirectory(boolean directory)
	{
		this.directory = directory;
	}
}
