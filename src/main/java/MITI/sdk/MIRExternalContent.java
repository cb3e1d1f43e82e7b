/*
 * Models an external content entry with four scalar attributes (bridge id, cron, a documentable
 * flag and a set-version-default flag) and links to bridge parameter values, external content
 * components, a documenting glossary content, an integration server and naming standards. Every
 * link method updates both ends. Many-valued children get a back-pointer to this object.
 * Single-valued links either add this object to the other side's collection or set the other
 * side's hasExternalContent. Child collections are created on first use and reset to null when
 * emptied, and readers treat null as empty. setFrom, isSimilar and _rename extend the
 * MIRStoreContent behaviour to cover the fields declared here.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRExternalContent extends MIRStoreContent
{

	public MIRExternalContent()
	{
	}

	public MIRExternalContent(MIRExternalContent from)
	{
		setFrom(from);
	}

	@Override
	public Object clone()
	{
		return (new MIRExternalContent(this));
	}

	public short getElementType()
	{
		return 308;
	}

	/**
	 * Runs the inherited copy first, then copies this class's four attributes only when from is an
	 * instance of type 308, the code getElementType returns; otherwise those fields keep their
	 * current values. This method itself copies no links.
	 */
	public void setFrom(MIR_Object from)
	{
		super.setFrom(from);
		if (from.isInstanceOf((short) 308))
		{
			setBridgeId(((MIRExternalContent) from).getBridgeId());
			setCron(((MIRExternalContent) from).getCron());
			setDocumentable(((MIRExternalContent) from).getDocumentable());
			setSetVersionDefault(((MIRExternalContent) from).getSetVersionDefault());
		}
	}

	/**
	 * Compares the four attribute values, then defers to the inherited check; links declared here
	 * are not compared.
	 */
	public final boolean isSimilar(MIRExternalContent other)
	{
		if (other == null)
		{
			return false;
		}
		return (aBridgeId.equals(other.aBridgeId)
				&& aCron.equals(other.aCron)
				&& (aDocumentable == other.aDocumentable)
				&& (aSetVersionDefault == other.aSetVersionDefault)
				&& super.isSimilar(other));
	}
	/**
	 * Starts empty, and setBridgeId stores an empty string for null, so isSimilar can call equals
	 * on it unless a subclass writes the field directly.
	 */
	protected transient String aBridgeId = "";

	public final void setBridgeId(String value)
	{
		if (value == null)
		{
			aBridgeId = "";
		}
		else
		{
			aBridgeId = value;
		}
	}

	public final String getBridgeId()
	{
		return (aBridgeId);
	}
	protected transient String aCron = "";

	/**
	 * Same null-to-empty rule as setBridgeId, which isSimilar relies on for aCron.
	 */
	public final void setCron(String value)
	{
		if (value == null)
		{
			aCron = "";
		}
		else
		{
			aCron = value;
		}
	}

	public final String getCron()
	{
		return (aCron);
	}
	protected transient boolean aDocumentable = false;

	public final void setDocumentable(boolean value)
	{
		aDocumentable = value;
	}

	public final boolean getDocumentable()
	{
		return (aDocumentable);
	}
	/**
	 * Defaults to true, matching the default registered for SetVersionDefault in
	 * staticGetMetaClass.
	 */
	protected transient boolean aSetVersionDefault = true;

	public final void setSetVersionDefault(boolean value)
	{
		aSetVersionDefault = value;
	}

	public final boolean getSetVersionDefault()
	{
		return (aSetVersionDefault);
	}
	/**
	 * Name-keyed children; null while there are none.
	 */
	protected transient MIRObjectCollection<MIRBridgeParameterValue> bridgeParameterValues = null;

	protected MIRObjectCollection<MIRBridgeParameterValue> getBridgeParameterValueCollection()
	{
		bridgeParameterValues = MIRObjectCollections.get(bridgeParameterValues, MIRSdkCollection.Type.NAME);
		return bridgeParameterValues;
	}

	public SortedSet<MIRBridgeParameterValue> getBridgeParameterValues()
	{
		return MIRObjectCollections.sortedSet(bridgeParameterValues);
	}

	/**
	 * Checks before changing anything. It rejects null, this object, a value already owned by some
	 * external content, a value already present, and a name that _allowName refuses among the
	 * existing values. Only then is the value added and its hasExternalContent pointed here, so a
	 * thrown exception leaves both sides unchanged.
	 */
	public final void addBridgeParameterValue(MIRBridgeParameterValue value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("ExternalContent", "BridgeParameterValue"));
		}
		if (value._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("ExternalContent", "BridgeParameterValue"));
		}
		if (value.hasExternalContent != null)
		{
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("BridgeParameterValue", "ExternalContent"));
		}
		if (bridgeParameterValues != null)
		{
			if (bridgeParameterValues.contains(value))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExternalContent", "BridgeParameterValue"));
			}
			if (!_allowName(bridgeParameterValues, value))
			{
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ExternalContent", getPath(), "BridgeParameterValue", "Name", value.getPath()));
			}
		}
		getBridgeParameterValueCollection().add(value);
		value.hasExternalContent = this;
	}

	/**
	 * Delegates with '/' as the separator.
	 */
	public final boolean addBridgeParameterValueUniqueName(MIRBridgeParameterValue value)
	{
		return addBridgeParameterValueUniqueName(value, '/');
	}

	/**
	 * Differs from addBridgeParameterValue only on a name clash: the value is renamed through
	 * _rename to the name _setUniqueName builds from the existing values and the separator, and
	 * true is returned instead of an exception being thrown.
	 */
	public final boolean addBridgeParameterValueUniqueName(MIRBridgeParameterValue value, char separator)
	{
		boolean result = false;
		if (value == null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("ExternalContent", "BridgeParameterValue"));
		}
		if (value._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("ExternalContent", "BridgeParameterValue"));
		}
		if (value.hasExternalContent != null)
		{
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("BridgeParameterValue", "ExternalContent"));
		}
		if (bridgeParameterValues != null)
		{
			if (bridgeParameterValues.contains(value))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExternalContent", "BridgeParameterValue"));
			}
			if (!_allowName(bridgeParameterValues, value))
			{
				value._rename(value._setUniqueName(bridgeParameterValues, separator));
				result = true;
			}
		}
		getBridgeParameterValueCollection().add(value);
		value.hasExternalContent = this;
		return result;
	}

	public final int getBridgeParameterValueCount()
	{
		int result = 0;
		if (bridgeParameterValues != null)
		{
			result = bridgeParameterValues.size();
		}
		return result;
	}

	public final boolean containsBridgeParameterValue(MIRBridgeParameterValue value)
	{
		boolean result = false;
		if ((value != null) && (bridgeParameterValues != null))
		{
			result = bridgeParameterValues.contains(value);
		}
		return result;
	}

	public final MIRBridgeParameterValue getBridgeParameterValue(String name)
	{
		MIRBridgeParameterValue result = null;
		if (bridgeParameterValues != null)
		{
			result = bridgeParameterValues.get(name);
		}
		return result;
	}

	public final Iterator<MIRBridgeParameterValue> getBridgeParameterValueIterator()
	{
		Iterator<MIRBridgeParameterValue> result = null;
		if (bridgeParameterValues != null)
		{
			result = bridgeParameterValues.iterator();
		}
		else
		{
			result = MIRObjectCollections.<MIRBridgeParameterValue> emptySet().iterator();
		}
		return result;
	}

	/**
	 * On a successful remove the back-pointer is cleared and an emptied collection is reset to
	 * null; null or absent values return false with no side effects.
	 */
	public final boolean removeBridgeParameterValue(MIRBridgeParameterValue value)
	{
		boolean result = false;
		if ((value != null) && (bridgeParameterValues != null) && bridgeParameterValues.remove(value))
		{
			result = true;
			value.hasExternalContent = null;
			if (bridgeParameterValues.isEmpty())
			{
				bridgeParameterValues = null;
			}
		}
		return result;
	}

	/**
	 * Clears each child's back-pointer, then drops the collection in one step.
	 */
	public final void removeBridgeParameterValues()
	{
		if (bridgeParameterValues != null)
		{
			for (Iterator<MIRBridgeParameterValue> valueIterator = bridgeParameterValues.iterator(); valueIterator.hasNext(); )
			{
				MIRBridgeParameterValue value = valueIterator.next();
				value.hasExternalContent = null;
			}
			bridgeParameterValues = null;
		}
	}
	/**
	 * Single-valued link; the glossary content holds the reverse side in its
	 * documentedExternalContents collection.
	 */
	protected transient MIRGlossaryContent hasDocumentedByGlossaryContent = null;

	/**
	 * Throws CANNOT_ADD_TWICE when this same glossary content is already linked and ALREADY_LINKED
	 * when a different one is, so switching needs removeDocumentedByGlossaryContent first. On
	 * success it sets the field and adds this object to the glossary content's collection, which
	 * that object's getter creates on demand.
	 */
	public final void addDocumentedByGlossaryContent(MIRGlossaryContent value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("ExternalContent", "DocumentedByGlossaryContent"));
		}
		if (value._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("ExternalContent", "DocumentedByGlossaryContent"));
		}
		if (hasDocumentedByGlossaryContent != null)
		{
			if (hasDocumentedByGlossaryContent._equals(value))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExternalContent", "DocumentedByGlossaryContent"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExternalContent", "DocumentedByGlossaryContent)"));
			}
		}
		hasDocumentedByGlossaryContent = value;
		value.getDocumentedExternalContentCollection().add(this);
	}

	public final MIRGlossaryContent getDocumentedByGlossaryContent()
	{
		return (hasDocumentedByGlossaryContent);
	}

	/**
	 * Removes this object from the glossary content's collection, sets that collection to null if
	 * it became empty, then clears the field; returns true only when a link existed.
	 */
	public final boolean removeDocumentedByGlossaryContent()
	{
		boolean result = false;
		if (hasDocumentedByGlossaryContent != null)
		{
			result = true;
			hasDocumentedByGlossaryContent.documentedExternalContents.remove(this);
			if (hasDocumentedByGlossaryContent.documentedExternalContents.isEmpty())
			{
				hasDocumentedByGlossaryContent.documentedExternalContents = null;
			}
			hasDocumentedByGlossaryContent = null;
		}
		return result;
	}
	/**
	 * Created with Type.OBJECT rather than NAME, and addExternalContentComponent makes no
	 * name-collision check, unlike the bridge parameter values.
	 */
	protected transient MIRObjectCollection<MIRExternalContentComponent> externalContentComponents = null;

	protected MIRObjectCollection<MIRExternalContentComponent> getExternalContentComponentCollection()
	{
		externalContentComponents = MIRObjectCollections.get(externalContentComponents, MIRSdkCollection.Type.OBJECT);
		return externalContentComponents;
	}

	public SortedSet<MIRExternalContentComponent> getExternalContentComponents()
	{
		return MIRObjectCollections.sortedSet(externalContentComponents);
	}

	/**
	 * Same checks as addBridgeParameterValue except the name check: null, self, already owned by
	 * another external content, already present.
	 */
	public final void addExternalContentComponent(MIRExternalContentComponent value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("ExternalContent", "ExternalContentComponent"));
		}
		if (value._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("ExternalContent", "ExternalContentComponent"));
		}
		if (value.hasExternalContent != null)
		{
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage("ExternalContentComponent", "ExternalContent"));
		}
		if ((externalContentComponents != null) && externalContentComponents.contains(value))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExternalContent", "ExternalContentComponent"));
		}
		getExternalContentComponentCollection().add(value);
		value.hasExternalContent = this;
	}

	public final int getExternalContentComponentCount()
	{
		int result = 0;
		if (externalContentComponents != null)
		{
			result = externalContentComponents.size();
		}
		return result;
	}

	public final boolean containsExternalContentComponent(MIRExternalContentComponent value)
	{
		boolean result = false;
		if ((value != null) && (externalContentComponents != null))
		{
			result = externalContentComponents.contains(value);
		}
		return result;
	}

	public final MIRExternalContentComponent getExternalContentComponent(String name)
	{
		MIRExternalContentComponent result = null;
		if (externalContentComponents != null)
		{
			result = externalContentComponents.get(name);
		}
		return result;
	}

	public final Iterator<MIRExternalContentComponent> getExternalContentComponentIterator()
	{
		Iterator<MIRExternalContentComponent> result = null;
		if (externalContentComponents != null)
		{
			result = externalContentComponents.iterator();
		}
		else
		{
			result = MIRObjectCollections.<MIRExternalContentComponent> emptySet().iterator();
		}
		return result;
	}

	/**
	 * Same removal pattern as removeBridgeParameterValue: clear the back-pointer, then drop the
	 * collection if it is empty.
	 */
	public final boolean removeExternalContentComponent(MIRExternalContentComponent value)
	{
		boolean result = false;
		if ((value != null) && (externalContentComponents != null) && externalContentComponents.remove(value))
		{
			result = true;
			value.hasExternalContent = null;
			if (externalContentComponents.isEmpty())
			{
				externalContentComponents = null;
			}
		}
		return result;
	}

	public final void removeExternalContentComponents()
	{
		if (externalContentComponents != null)
		{
			for (Iterator<MIRExternalContentComponent> valueIterator = externalContentComponents.iterator(); valueIterator.hasNext(); )
			{
				MIRExternalContentComponent value = valueIterator.next();
				value.hasExternalContent = null;
			}
			externalContentComponents = null;
		}
	}
	/**
	 * Single-valued link mirrored in the integration server's externalContents collection.
	 */
	protected transient MIRIntegrationServer hasIntegrationServer = null;

	/**
	 * Same rules as addDocumentedByGlossaryContent: at most one server, with different messages
	 * for the same server and for another one; on success this object joins the server's
	 * collection.
	 */
	public final void addIntegrationServer(MIRIntegrationServer value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("ExternalContent", "IntegrationServer"));
		}
		if (value._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("ExternalContent", "IntegrationServer"));
		}
		if (hasIntegrationServer != null)
		{
			if (hasIntegrationServer._equals(value))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExternalContent", "IntegrationServer"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExternalContent", "IntegrationServer)"));
			}
		}
		hasIntegrationServer = value;
		value.getExternalContentCollection().add(this);
	}

	public final MIRIntegrationServer getIntegrationServer()
	{
		return (hasIntegrationServer);
	}

	/**
	 * Undoes addIntegrationServer on both sides and sets the server's collection to null when it
	 * becomes empty.
	 */
	public final boolean removeIntegrationServer()
	{
		boolean result = false;
		if (hasIntegrationServer != null)
		{
			result = true;
			hasIntegrationServer.externalContents.remove(this);
			if (hasIntegrationServer.externalContents.isEmpty())
			{
				hasIntegrationServer.externalContents = null;
			}
			hasIntegrationServer = null;
		}
		return result;
	}
	/**
	 * One-to-one link: each side holds a single reference, this field and the naming standards'
	 * hasExternalContent.
	 */
	protected transient MIRNamingStandards hasNamingStandards = null;

	/**
	 * Beyond the checks used for the glossary link, it also rejects naming standards already
	 * attached to another external content, so this method keeps the pairing one-to-one on both
	 * sides.
	 */
	public final void addNamingStandards(MIRNamingStandards value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage("ExternalContent", "NamingStandards"));
		}
		if (value._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage("ExternalContent", "NamingStandards"));
		}
		if (hasNamingStandards != null)
		{
			if (hasNamingStandards._equals(value))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ExternalContent", "NamingStandards"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExternalContent", "NamingStandards)"));
			}
		}
		if (value.hasExternalContent != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("NamingStandards", "ExternalContent"));
		}
		hasNamingStandards = value;
		value.hasExternalContent = this;
	}

	public final MIRNamingStandards getNamingStandards()
	{
		return (hasNamingStandards);
	}

	/**
	 * Clears both references; returns false when nothing was linked.
	 */
	public final boolean removeNamingStandards()
	{
		boolean result = false;
		if (hasNamingStandards != null)
		{
			result = true;
			hasNamingStandards.hasExternalContent = null;
			hasNamingStandards = null;
		}
		return result;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Built once. It chains to MIRStoreContent's meta class, then registers four attributes whose
	 * defaults match the field initializers ("", true, "", false) and five links, one for each
	 * link this class manages.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRStoreContent.staticGetMetaClass(), (short) 308, "ExternalContent", false);
			new MIRMetaAttribute(metaClass, (short) 382, "BridgeId", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 385, "SetVersionDefault", "java.lang.Boolean", null, new Boolean(true));
			new MIRMetaAttribute(metaClass, (short) 383, "Cron", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 464, "Documentable", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaLink(metaClass, (short) 900, "BridgeParameterValue", false, (byte) 3, (short) 175, (short) 897);
			new MIRMetaLink(metaClass, (short) 1036, "DocumentedByGlossaryContent", true, (byte) 0, (short) 199, (short) 1037);
			new MIRMetaLink(metaClass, (short) 905, "ExternalContentComponent", false, (byte) 3, (short) 311, (short) 906);
			new MIRMetaLink(metaClass, (short) 899, "IntegrationServer", true, (byte) 0, (short) 179, (short) 901);
			new MIRMetaLink(metaClass, (short) 1026, "NamingStandards", true, (byte) 3, (short) 331, (short) 1027);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	/**
	 * The glossary content and the integration server keep this object in their own collections,
	 * so each is told the new name through rename before the inherited rename runs.
	 */
	protected void _rename(String name)
	{
		if (hasDocumentedByGlossaryContent != null)
		{
			hasDocumentedByGlossaryContent.documentedExternalContents.rename(this, name);
		}
		if (hasIntegrationServer != null)
		{
			hasIntegrationServer.externalContents.rename(this, name);
		}
		super._rename(name);
	}
}
