/*
 * An unchecked exception, carrying only a message, for a job model built with no start node.
 */
package MITI.bridges.Talend.Exceptions;

/**
 * Thrown when a job model is built without any start node, that is when a job holds nothing to
 * import.
 */
public class NullStartNodes extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public NullStartNodes(String message)
	{
		super(message);
	}
}
