package MITI.lineage.links;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A lineage graph: the links built for one or more models, indexed by their destination.
 */
public class Links
{
	private final List<Link> links = new ArrayList<Link>();
	private final Map<ObjectIdentifier, List<Link>> linksByDestination = new HashMap<ObjectIdentifier, List<Link>>();

	public void addLink(Link link)
	{
		links.add(link);
		List<Link> toDestination = linksByDestination.get(link.getDestination());
		if (toDestination == null)
		{
			toDestination = new ArrayList<Link>();
			linksByDestination.put(link.getDestination(), toDestination);
		}
		toDestination.add(link);
	}

	/**
	 * Adds the links into destination whose kind is one of kinds (any kind when kinds is null) to
	 * result (a new list when result is null).
	 *
	 * @return the list of links found, or null when there is none
	 */
	public List<Link> getLinksToDestinationObject(ObjectIdentifier destination, byte[] kinds, List<Link> result)
	{
		List<Link> toDestination = linksByDestination.get(destination);
		if (toDestination == null)
			return null;

		List<Link> found = result == null ? new ArrayList<Link>() : result;
		int before = found.size();
		for (Link link : toDestination)
		{
			if (hasKind(link, kinds))
				found.add(link);
		}
		return found.size() > before ? found : null;
	}

	public boolean existsLink(ObjectIdentifier source, ObjectIdentifier destination, byte kind)
	{
		List<Link> toDestination = linksByDestination.get(destination);
		if (toDestination != null)
		{
			for (Link link : toDestination)
			{
				if (link.getKind() == kind && link.getSource().equals(source))
					return true;
			}
		}
		return false;
	}

	public List<Link> getLinks()
	{
		return links;
	}

	public int size()
	{
		return links.size();
	}

	private static boolean hasKind(Link link, byte[] kinds)
	{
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
