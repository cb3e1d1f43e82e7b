/*
 * Wraps a metadata element for native-id stitching by supplying the identifier and path used for
 * matching and by building match results. Elements of type 317 or 329 use their external id, and
 * type 317 takes its path from the mapped client element. When stitching, a hierarchy, level,
 * level attribute or filter-condition candidate is replaced by related elements.
 */
package MITI.stitching.memory.nativeid;

import MITI.MIRException;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.server.services.common.SessionHandle;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.ArrayList;
import java.util.List;

public class Element extends MirStitchableObject<MIRElement>
{
	public Element(MIRElement object)
	{
		super(object);
	}
	
	public String getNativeId()
	{
		// The checks run in order, so an element matching 317 returns the connection-element
		// external id even if it would also match 329.
		if (object.isInstanceOf((short) 317))
			return ((MIRConnectionElement)object).getExternalId();
		if (object.isInstanceOf((short) 329))
			return ((MIRConnectionFeature)object).getExternalId();
		return object.getNativeId();
	}
	
	@Override
	public String getPath(SessionHandle session)
	{
		if (object.isInstanceOf((short) 317))
		{
			// If there is no element map or no client element, the element's own path is used.
			MIRElementMap elementMap = object.getSupplierOfElementMap(null);
			if (null != elementMap)
			{
				MIRElement elementMapClientElement = elementMap.getClientElement();
				if (null != elementMapClientElement)
					return elementMapClientElement.getPath();
			}
		}
		return object.getPath();
	}
	
	/**
	 * Returns the elements that a candidate stands for when it is stitched, or null when the
	 * candidate should be matched as itself.
	 */
	private List<Element> getExtraObjects()
	{
		if (object instanceof MIRHierarchy)
		{
			List<MIRLevel> levels = new ArrayList<MIRLevel>();
			for (MIRHierarchyLevelAssociation hierarchyLevelAssociation : ((MIRHierarchy)object).getHierarchyLevelAssociations())
				levels.add(hierarchyLevelAssociation.getLevel());
			return getLevelAttributes(levels);
		}
		else if (object instanceof MIRLevel) 
		{
			List<MIRLevel> levels = new ArrayList<MIRLevel>();
			levels.add((MIRLevel)object);
			return getLevelAttributes(levels);
		}
		else if (object instanceof MIRLevelAttribute)
		{
			List<MIRLevelAttribute> levelAttributes = new ArrayList<MIRLevelAttribute>();
			levelAttributes.add((MIRLevelAttribute)object);
			return getDimensionAttributes(levelAttributes);
		}
		else if ((Object) object instanceof MIRCondition && object.getParent() instanceof MIRFilter)
		{
			List<Element> filterLst = new ArrayList<Element>();
			filterLst.add(new Element((MIRFilter)object.getParent()));
			return filterLst;
		}
		else
			return null;
	}
	
	private List<Element> getDimensionAttributes(List<MIRLevelAttribute> levelAttributes)
	{
		List<Element> result = new ArrayList<Element>();
		for (MIRLevelAttribute levelAttribute : levelAttributes)
		{	
			result.add(new Element(levelAttribute.getDimensionAttribute()));
		}
		return result;
	}
	
	private List<Element> getLevelAttributes(List<MIRLevel> levels)
	{
		List<MIRLevelAttribute> levelAttributes = new ArrayList<MIRLevelAttribute>();
		for (MIRLevel level : levels) 
		{
			// A level without a default level attribute adds nothing, so the result can be shorter
			// than the list of levels.
			MIRLevelAttribute id = level.getDefaultLevelAttribute();
			if (null != id)
				levelAttributes.add(id);
		}
		return getDimensionAttributes(levelAttributes);
	}

	public StitchingResult stitch(Element candidate) throws MIRException
	{
		List<Element> objects = candidate.getExtraObjects();
		if (null != objects)
		{
			// The first expanded element becomes the root result and each later one is added as a
			// child match, so three dimension attributes give one root with two children. An empty
			// list returns null.
			StitchingResult resultRootObject = null;
			for (Element object : objects)
			{
				StitchingResult result = new StitchingResult(this, object);
				if (null == resultRootObject)
					resultRootObject = result;
				else
					resultRootObject.getChildMatches().add(result);
			}
			return resultRootObject;
		}
		else
			return new StitchingResult(this, candidate);
	}
}
