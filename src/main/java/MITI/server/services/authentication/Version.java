/*
 * Serializable bean holding two strings, the version and the build date; both stay null until
 * their setters run.
 */
package MITI.server.services.authentication;

import java.io.Serializable;

/**
 * The version and build date of the server.
 */
public class Version implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable while the two fields stay
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	private String version;
	private String buildDate;

	public Version()
	{
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getBuildDate()
	{
		return buildDate;
	}

	public void setBuildDate(String buildDate)
	{
		this.buildDate = buildDate;
	}
}
