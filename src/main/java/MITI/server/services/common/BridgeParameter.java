/*
 * A serializable id-value pair sent as one bean; MimbTransformationParameter holds an array of
 * them and turns them into a map keyed by id.
 */
package MITI.server.services.common;

import java.io.Serializable;

/**
 * One parameter of a bridge run: the parameter id and its value.
 */
public class BridgeParameter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String id;
	private String value;

	public BridgeParameter()
	{
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
