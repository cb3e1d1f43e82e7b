/*
 * In-memory lineage graph. Each added link goes into two hash indexes, one keyed by destination id
 * and one by source id, so lookups in both directions are one map access followed by a kind
 * filter. Lookups append to a list the caller may supply, so results can build up over several
 * calls, and they return null when a call added nothing. Links are never removed and duplicates
 * are kept.
 */
package MITI.lineage.links;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A lineage graph: the links built for one or more models, indexed by destination and by source.
 */
public class Links
{
	/**
	 * Both maps hold the same Link objects, and ObjectIdentifier's equals and hashCode decide
	 * which ids share an entry.
	 */
	private final Map<ObjectIdentifier, List<Link>> linksByDestination = new HashMap<ObjectIdentifier, List<Link>>();
	private final Map<ObjectIdentifier, List<Link>> linksBySource = new HashMap<ObjectIdentifier, List<Link>>();

	/**
	 * A link added twice appears twice in both indexes.
	 */
	public void addLink(Link link)
	{
		index(linksByDestination, link.getDestinationId(), link);
		index(linksBySource, link.getSourceId(), link);
	}

	private static void index(Map<ObjectIdentifier, List<Link>> map, ObjectIdentifier key, Link link)
	{
		List<Link> indexed = map.get(key);
		// A list is created on first use of its key, so no key maps to an empty list.
		if (indexed == null)
		{
			indexed = new ArrayList<Link>();
			map.put(key, indexed);
		}
		indexed.add(link);
	}

	/**
	 * Adds the links into destination whose kind is one of kinds (any kind when kinds is null) to
	 * result (a new list when result is null).
	 *
	 * @return the list of links found, or null when there is none
	 */
	public List<Link> getLinksToDestinationObject(ObjectIdentifier destination, byte[] kinds, List<Link> result)
	{
		return find(linksByDestination.get(destination), kinds, result);
	}

	/**
	 * Adds the links out of source whose kind is one of kinds to result, as
	 * getLinksToDestinationObject does.
	 */
	public List<Link> getLinksFromSourceObject(ObjectIdentifier source, byte[] kinds, List<Link> result)
	{
		return find(linksBySource.get(source), kinds, result);
	}

	private static List<Link> find(List<Link> indexed, byte[] kinds, List<Link> result)
	{
		if (indexed == null)
			return null;

		List<Link> found = result == null ? new ArrayList<Link>() : result;
		// Counts only what this call adds, because result may already hold links from earlier
		// calls.
		int before = found.size();
		for (Link link : indexed)
		{
			if (hasKind(link, kinds))
				found.add(link);
		}
		// If result held 3 links and 2 match, the size becomes 5 > 3 and the same list is
		// returned; if none match, null is returned, though the caller's list still holds its 3.
		return found.size() > before ? found : null;
	}

	public boolean existsLink(ObjectIdentifier source, ObjectIdentifier destination, byte kind)
	{
		// Searches only the destination index, checking the kind before comparing the source id
		// with equals.
		List<Link> toDestination = linksByDestination.get(destination);
		if (toDestination != null)
		{
			for (Link link : toDestination)
			{
				if (link.getKind() == kind && link.getSourceId().equals(source))
					return true;
			}
		}
		return false;
	}

	private static boolean hasKind(Link link, byte[] kinds)
	{
		// Null kinds accepts every kind, while an empty array accepts none.
		if (kinds == null)
			return true;
		for (byte kind : kinds)
		{
			if (link.getKind() == kind)
				return true;
		}
		return false;
	}
}
