/*
 * Models a glossary content with a Settings string and a one-to-many link to the external contents
 * it documents. Each external content records its single documenting glossary content in
 * hasDocumentedByGlossaryContent. The collection is created lazily and reset to null when emptied,
 * so null means empty. Settings is never null, because the setter turns null into an empty string.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRGlossaryContent extends MIRStoreContent {

	public MIRGlossaryContent() {
		super();
	}

	public MIRGlossaryContent(MIRGlossaryContent v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRGlossaryContent(this);
	}

	public short getElementType() {
		return 199;
	}

	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The source may be any object; Settings is copied only when the source is a
		// GlossaryContent or a subtype of it, and the inherited state is always copied.
		if (source.isInstanceOf((short) 199)) {
			setSettings(((MIRGlossaryContent)source).getSettings());
		}
	}

	public final boolean isSimilar(MIRGlossaryContent param) {
		if (param == null) {
			return false;
		}
		// aSettings cannot be null because setSettings maps null to "", so this equals call cannot
		// throw.
		return (this.aSettings.equals(param.aSettings)) &&
			(super.isSimilar(param));
	}

	/**
	 * The initial empty string matches the default registered for the Settings meta attribute.
	 */
	protected transient String aSettings = "";

	public final void setSettings(String param) {
		if (param == null) {
			aSettings = "";
		} else {
			aSettings = param;
		}
	}

	public final String getSettings() {
		return aSettings;
	}

	/**
	 * Documented external contents are kept by object identity, and add does no name-collision
	 * check.
	 */
	protected transient MIRObjectCollection<MIRExternalContent> documentedExternalContents = null;

	protected MIRObjectCollection<MIRExternalContent> getDocumentedExternalContentCollection() {
		documentedExternalContents = MIRObjectCollections.get(documentedExternalContents, MIRSdkCollection.Type.OBJECT);
		return documentedExternalContents;
	}

	public SortedSet<MIRExternalContent> getDocumentedExternalContents() {
		return MIRObjectCollections.sortedSet(documentedExternalContents);
	}

	public final void addDocumentedExternalContent(MIRExternalContent param) {
		if (param == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryContent", "DocumentedExternalContent"));
		if (param._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryContent", "DocumentedExternalContent"));
		// An external content can be documented by only one glossary content; call
		// removeDocumentedExternalContent on the current one first.
		if (param.hasDocumentedByGlossaryContent != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExternalContent", "DocumentedByGlossaryContent"));
		if ((documentedExternalContents != null) && documentedExternalContents.contains(param)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryContent", "DocumentedExternalContent"));
		getDocumentedExternalContentCollection().add(param);
		param.hasDocumentedByGlossaryContent = this;
	}

	public final int getDocumentedExternalContentCount() {
		if (documentedExternalContents != null) {
			return documentedExternalContents.size();
		} else {
			return 0;
		}
	}

	public final boolean containsDocumentedExternalContent(MIRExternalContent param) {
		if ((param != null) && (documentedExternalContents != null)) {
			return documentedExternalContents.contains(param);
		} else {
			return false;
		}
	}

	public final MIRExternalContent getDocumentedExternalContent(String pathName) {
		if (documentedExternalContents != null) {
			return documentedExternalContents.get(pathName);
		} else {
			return null;
		}
	}

	public final Iterator<MIRExternalContent> getDocumentedExternalContentIterator() {
		if (documentedExternalContents != null) {
			return documentedExternalContents.iterator();
		} else {
			return MIRObjectCollections.<MIRExternalContent>emptySet().iterator();
		}
	}

	public final boolean removeDocumentedExternalContent(MIRExternalContent param) {
		if ((param != null) && (documentedExternalContents != null)) {
			if (documentedExternalContents.remove(param)) {
				param.hasDocumentedByGlossaryContent = null;
				// Resetting the emptied collection to null keeps count, lookup and iteration
				// returning their empty results.
				if (documentedExternalContents.isEmpty()) documentedExternalContents = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears each external content's back-pointer before dropping the collection, so none of them
	 * still points at this glossary content.
	 */
	public final void removeDocumentedExternalContents() {
		if (documentedExternalContents != null) {
			Iterator<MIRExternalContent> i = documentedExternalContents.iterator();
			while (i.hasNext()) {
				MIRExternalContent e = i.next();
				e.hasDocumentedByGlossaryContent = null;
			}
			documentedExternalContents = null;
		}
	}

	/**
	 * Builds the meta description once, at class initialisation, while the field is still null.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its related meta elements
	 * for the GlossaryContent class on first use, and returns the static copy.
	 * 
	 * @return MIRMetaClass
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStoreContent.staticGetMetaClass(), (short) 199, "GlossaryContent", false);

			new MIRMetaAttribute(metaClass, (short) 498, "Settings", "java.lang.String", null, "");

			new MIRMetaLink(metaClass, (short) 1037, "DocumentedExternalContent", false, (byte) 1, (short) 308, (short) 1036);
		}

		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

}
