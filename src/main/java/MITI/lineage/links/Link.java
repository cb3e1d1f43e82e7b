/*
 * Immutable value holding one lineage edge: source, destination and defining object identifiers
 * plus a byte kind. Links indexes each edge by its source and destination ids.
 */
package MITI.lineage.links;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * One edge of a lineage graph: data (or control, structure, ...) flows from the source object to
 * the destination object, through the object that defines the edge (a map, a connection, or the
 * destination itself). The kind is one of the link kinds ModelLineageBuilder writes (0 data, 2
 * control, 7 structure, 14 transformed data, ...).
 */
public class Link
{
	private final ObjectIdentifier source;
	private final ObjectIdentifier destination;
	private final ObjectIdentifier definition;
	/**
	 * Links compares kinds with ==, so lookups must use the same byte values the link was built
	 * with.
	 */
	private final byte kind;

	public Link(ObjectIdentifier source, ObjectIdentifier destination, ObjectIdentifier definition, byte kind)
	{
		this.source = source;
		this.destination = destination;
		this.definition = definition;
		this.kind = kind;
	}

	public ObjectIdentifier getSourceId()
	{
		return source;
	}

	public ObjectIdentifier getDestinationId()
	{
		return destination;
	}

	public byte getKind()
	{
		return kind;
	}
}
