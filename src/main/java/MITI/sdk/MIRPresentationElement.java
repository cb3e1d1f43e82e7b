/*
 * Base for diagram elements. It keeps display attributes (colors, font, bold and other flags,
 * shape type, size, and X/Y/Z placement) and four links: an owning diagram, a referenced subject
 * model object, and two collections of shapes that end or start at this element. For the single
 * links, adding sets this side's field and then adds this object to the other side's collection;
 * removing takes it out and nulls that collection once it empties. The shape collections are
 * filled from this side, and each add sets the shape's single end or start field. setFrom copies
 * every attribute and no link, isSimilar compares them, and _rename passes a new name to the
 * collections that hold this object. A static meta class lists the attributes and links by numeric
 * id.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;

/**
 * PresentationElement (element type 61), abstract.
 * Owned by: Diagram.
 * Every link is kept in both directions; collections stay null while empty.
 */
public abstract class MIRPresentationElement extends MIRObject {

	/**
	 * Concrete subclasses such as MIRProjection return their own type.
	 */
	public short getElementType() {
		return 61;
	}

	/**
	 * Copies the attributes of this class only when the source is an instance of PresentationElement (type 61);
	 * links are never copied.
	 */
	public void setFrom(MIR_Object theObject) {
		// The superclass copy runs first, so inherited attributes are set before these. The type
		// check guards the casts; a source of another type leaves these attributes as they were.
		super.setFrom(theObject);
		if (theObject.isInstanceOf((short) 61)) {
			setBackgroundColor(((MIRPresentationElement) theObject).getBackgroundColor());
			setBold(((MIRPresentationElement) theObject).getBold());
			setDisplayOptions(((MIRPresentationElement) theObject).getDisplayOptions());
			setFontColor(((MIRPresentationElement) theObject).getFontColor());
			setFontName(((MIRPresentationElement) theObject).getFontName());
			setFontSize(((MIRPresentationElement) theObject).getFontSize());
			setHeight(((MIRPresentationElement) theObject).getHeight());
			setItalic(((MIRPresentationElement) theObject).getItalic());
			setLineColor(((MIRPresentationElement) theObject).getLineColor());
			setLineSize(((MIRPresentationElement) theObject).getLineSize());
			setShapeType(((MIRPresentationElement) theObject).getShapeType());
			setStrike(((MIRPresentationElement) theObject).getStrike());
			setUnderline(((MIRPresentationElement) theObject).getUnderline());
			setWidth(((MIRPresentationElement) theObject).getWidth());
			setX(((MIRPresentationElement) theObject).getX());
			setY(((MIRPresentationElement) theObject).getY());
			setZ(((MIRPresentationElement) theObject).getZ());
		}
	}

	/**
	 * Every attribute must match and links are ignored. FontName uses equals, so equal but
	 * distinct strings match; setFontName never stores null, which keeps this call from receiving
	 * a null receiver through the setters.
	 */
	public final boolean isSimilar(MIRPresentationElement rhs) {
		if (rhs == null) return false;
		return
			(this.aBackgroundColor == rhs.aBackgroundColor) &&
			(this.aBold == rhs.aBold) &&
			(this.aDisplayOptions == rhs.aDisplayOptions) &&
			(this.aFontColor == rhs.aFontColor) &&
			this.aFontName.equals(rhs.aFontName) &&
			(this.aFontSize == rhs.aFontSize) &&
			(this.aHeight == rhs.aHeight) &&
			(this.aItalic == rhs.aItalic) &&
			(this.aLineColor == rhs.aLineColor) &&
			(this.aLineSize == rhs.aLineSize) &&
			(this.aShapeType == rhs.aShapeType) &&
			(this.aStrike == rhs.aStrike) &&
			(this.aUnderline == rhs.aUnderline) &&
			(this.aWidth == rhs.aWidth) &&
			(this.aX == rhs.aX) &&
			(this.aY == rhs.aY) &&
			(this.aZ == rhs.aZ) &&
			super.isSimilar(rhs);
	}

	/**
	 * The owning diagram comes before anything the superclass reports.
	 */
	public MIRObject getParent() {
		if (hasDiagram != null) return hasDiagram;
		return super.getParent();
	}

	/**
	 * Adds 1 only when a diagram is set; for example, a diagram plus a superclass count of 0 gives
	 * 1.
	 */
	public int getParentCount() {
		return (hasDiagram != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Attribute BackgroundColor (int).
	 */
	protected transient int aBackgroundColor = 0;

	public final void setBackgroundColor(int newValue) {
		aBackgroundColor = newValue;
	}

	public final int getBackgroundColor() {
		return aBackgroundColor;
	}

	/**
	 * Attribute Bold (boolean).
	 */
	protected transient boolean aBold = false;

	public final void setBold(boolean newValue) {
		aBold = newValue;
	}

	public final boolean getBold() {
		return aBold;
	}

	/**
	 * Attribute DisplayOptions (int).
	 */
	protected transient int aDisplayOptions = 0;

	public final void setDisplayOptions(int newValue) {
		aDisplayOptions = newValue;
	}

	public final int getDisplayOptions() {
		return aDisplayOptions;
	}

	/**
	 * Attribute FontColor (int).
	 */
	protected transient int aFontColor = 0;

	public final void setFontColor(int newValue) {
		aFontColor = newValue;
	}

	public final int getFontColor() {
		return aFontColor;
	}

	/**
	 * Attribute FontName (String).
	 */
	protected transient String aFontName = "";

	/** null is stored as "", so getFontName never returns null. */
	public final void setFontName(String newValue) {
		if (newValue == null) {
			aFontName = "";
		} else {
			aFontName = newValue;
		}
	}

	public final String getFontName() {
		return aFontName;
	}

	/**
	 * Attribute FontSize (int).
	 */
	protected transient int aFontSize = 0;

	public final void setFontSize(int newValue) {
		aFontSize = newValue;
	}

	public final int getFontSize() {
		return aFontSize;
	}

	/**
	 * Attribute Height (int).
	 */
	protected transient int aHeight = 0;

	public final void setHeight(int newValue) {
		aHeight = newValue;
	}

	public final int getHeight() {
		return aHeight;
	}

	/**
	 * Attribute Italic (boolean).
	 */
	protected transient boolean aItalic = false;

	public final void setItalic(boolean newValue) {
		aItalic = newValue;
	}

	public final boolean getItalic() {
		return aItalic;
	}

	/**
	 * Attribute LineColor (int).
	 */
	protected transient int aLineColor = 0;

	public final void setLineColor(int newValue) {
		aLineColor = newValue;
	}

	public final int getLineColor() {
		return aLineColor;
	}

	/**
	 * Attribute LineSize (int).
	 */
	protected transient int aLineSize = 0;

	public final void setLineSize(int newValue) {
		aLineSize = newValue;
	}

	public final int getLineSize() {
		return aLineSize;
	}

	/**
	 * Attribute ShapeType (byte).
	 */
	protected transient byte aShapeType = 0;

	/**
	 * Stored as given; the meta class gives the matching default as Byte 0.
	 */
	public final void setShapeType(byte newValue) {
		aShapeType = newValue;
	}

	public final byte getShapeType() {
		return aShapeType;
	}

	/**
	 * Attribute Strike (boolean).
	 */
	protected transient boolean aStrike = false;

	public final void setStrike(boolean newValue) {
		aStrike = newValue;
	}

	public final boolean getStrike() {
		return aStrike;
	}

	/**
	 * Attribute Underline (boolean).
	 */
	protected transient boolean aUnderline = false;

	public final void setUnderline(boolean newValue) {
		aUnderline = newValue;
	}

	public final boolean getUnderline() {
		return aUnderline;
	}

	/**
	 * Attribute Width (int).
	 */
	protected transient int aWidth = 0;

	public final void setWidth(int newValue) {
		aWidth = newValue;
	}

	public final int getWidth() {
		return aWidth;
	}

	/**
	 * Attribute X (int).
	 */
	protected transient int aX = 0;

	/**
	 * X, Y, Z and the Width and Height setters store values as given, with no range check, so
	 * negative or zero values are kept.
	 */
	public final void setX(int newValue) {
		aX = newValue;
	}

	public final int getX() {
		return aX;
	}

	/**
	 * Attribute Y (int).
	 */
	protected transient int aY = 0;

	public final void setY(int newValue) {
		aY = newValue;
	}

	public final int getY() {
		return aY;
	}

	/**
	 * Attribute Z (int).
	 */
	protected transient int aZ = 0;

	public final void setZ(int newValue) {
		aZ = newValue;
	}

	public final int getZ() {
		return aZ;
	}

	/**
	 * Link hasDiagram (Diagram, owner): 0..1.
	 */
	protected transient MIRDiagram hasDiagram = null;

	/**
	 * Checks run in order: null, self, then any existing diagram. The same diagram again gives
	 * CANNOT_ADD_TWICE and another diagram gives ALREADY_LINKED. To move the element, call
	 * removeDiagram first.
	 */
	public final void addDiagram(MIRDiagram newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PresentationElement", "Diagram"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PresentationElement", "Diagram"));
		if (hasDiagram != null) {
			if (hasDiagram._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PresentationElement", "Diagram"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PresentationElement", "Diagram"));
		}
		hasDiagram = newObject;
		// The diagram's collection may be null while empty, so the getter that fills it is used
		// here rather than the field.
		newObject.getPresentationElementCollection().add(this);
	}

	public final MIRDiagram getDiagram() {
		return hasDiagram;
	}

	/**
	 * Returns false when unowned. The diagram's collection is read without a null check because a
	 * set owner always lists this element.
	 */
	public final boolean removeDiagram() {
		if (hasDiagram != null) {
			hasDiagram.presentationElements.remove(this);
			// Resetting to null keeps the empty-means-null rule the other side depends on.
			if (hasDiagram.presentationElements.isEmpty()) hasDiagram.presentationElements = null;
			hasDiagram = null;
			return true;
		}
		return false;
	}

	/**
	 * Link endOfShapes (Shape, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRShape> endOfShapes = null;

	/**
	 * Used by addEndOfShape so the field is filled before the first add; the result is stored
	 * back.
	 */
	protected MIRObjectCollection<MIRShape> getEndOfShapeCollection() {
		endOfShapes = MIRObjectCollections.get(endOfShapes, MIRSdkCollection.Type.OBJECT);
		return endOfShapes;
	}

	/**
	 * A shape can end at only one element, so a shape whose end field is already set is refused
	 * before the duplicate test. The shape's field is set after it joins the collection.
	 */
	public final void addEndOfShape(MIRShape newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PresentationElement", "EndOfShape"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PresentationElement", "EndOfShape"));
		if (newObject.hasEndPresentationElement != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Shape", "EndPresentationElement"));
		if (endOfShapes != null) {
			if (endOfShapes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PresentationElement", "EndOfShape"));
		}
		getEndOfShapeCollection().add(newObject);
		newObject.hasEndPresentationElement = this;
	}

	public final int getEndOfShapeCount() {
		return (endOfShapes != null ? endOfShapes.size() : 0);
	}

	/**
	 * False for a null argument or an empty link.
	 */
	public final boolean containsEndOfShape(MIRShape theObject) {
		return theObject != null && endOfShapes != null && endOfShapes.contains(theObject);
	}

	/**
	 * An empty iterator stands in for the null collection.
	 */
	public final Iterator<MIRShape> getEndOfShapeIterator() {
		if (endOfShapes != null) {
			return endOfShapes.iterator();
		} else {
			return MIRObjectCollections.<MIRShape>emptySet().iterator();
		}
	}

	/**
	 * Clears the shape's end field only when the shape was actually held; the collection goes back
	 * to null once empty.
	 */
	public final boolean removeEndOfShape(MIRShape theObject) {
		if (theObject != null && endOfShapes != null && endOfShapes.remove(theObject)) {
			theObject.hasEndPresentationElement = null;
			if (endOfShapes.isEmpty()) endOfShapes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link startOfShapes (Shape, reverse reference): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRShape> startOfShapes = null;

	protected MIRObjectCollection<MIRShape> getStartOfShapeCollection() {
		startOfShapes = MIRObjectCollections.get(startOfShapes, MIRSdkCollection.Type.OBJECT);
		return startOfShapes;
	}

	/**
	 * Kept apart from the end collection and the shape's end field, so one shape may have this
	 * element as both start and end.
	 */
	public final void addStartOfShape(MIRShape newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PresentationElement", "StartOfShape"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PresentationElement", "StartOfShape"));
		if (newObject.hasStartPresentationElement != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Shape", "StartPresentationElement"));
		if (startOfShapes != null) {
			if (startOfShapes.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PresentationElement", "StartOfShape"));
		}
		getStartOfShapeCollection().add(newObject);
		newObject.hasStartPresentationElement = this;
	}

	public final int getStartOfShapeCount() {
		return (startOfShapes != null ? startOfShapes.size() : 0);
	}

	public final boolean containsStartOfShape(MIRShape theObject) {
		return theObject != null && startOfShapes != null && startOfShapes.contains(theObject);
	}

	public final Iterator<MIRShape> getStartOfShapeIterator() {
		if (startOfShapes != null) {
			return startOfShapes.iterator();
		} else {
			return MIRObjectCollections.<MIRShape>emptySet().iterator();
		}
	}

	/**
	 * Mirrors removeEndOfShape for the start side.
	 */
	public final boolean removeStartOfShape(MIRShape theObject) {
		if (theObject != null && startOfShapes != null && startOfShapes.remove(theObject)) {
			theObject.hasStartPresentationElement = null;
			if (startOfShapes.isEmpty()) startOfShapes = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasSubjectModelObject (ModelObject, reference): 0..1.
	 */
	protected transient MIRModelObject hasSubjectModelObject = null;

	/**
	 * A reference, not ownership, so it doesn't affect getParent. The model object keeps this
	 * element in its presentationPresentationElements collection, which is filled through its
	 * getter.
	 */
	public final void addSubjectModelObject(MIRModelObject newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PresentationElement", "SubjectModelObject"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PresentationElement", "SubjectModelObject"));
		if (hasSubjectModelObject != null) {
			if (hasSubjectModelObject._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PresentationElement", "SubjectModelObject"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PresentationElement", "SubjectModelObject"));
		}
		hasSubjectModelObject = newObject;
		newObject.getPresentationPresentationElementCollection().add(this);
	}

	public final MIRModelObject getSubjectModelObject() {
		return hasSubjectModelObject;
	}

	/**
	 * Returns false when no subject is set. The model object's collection is nulled once it
	 * empties.
	 */
	public final boolean removeSubjectModelObject() {
		if (hasSubjectModelObject != null) {
			hasSubjectModelObject.presentationPresentationElements.remove(this);
			if (hasSubjectModelObject.presentationPresentationElements.isEmpty()) hasSubjectModelObject.presentationPresentationElements = null;
			hasSubjectModelObject = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the PresentationElement class on
	 * first use, and returns the static copy. The id 61 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The attribute defaults equal the field initializers, including "" for FontName;
			// change them together. Ids such as 460 and 461 sit outside the 227 to 241 run and
			// must be kept as they are. Each link names its target class id and the id of the link
			// on the other side.
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 61, "PresentationElement", true);
			new MIRMetaAttribute(metaClass, (short) 227, "BackgroundColor", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 228, "Bold", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 460, "DisplayOptions", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 229, "FontColor", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 230, "FontName", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short) 231, "FontSize", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 232, "Height", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 233, "Italic", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 234, "LineColor", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 461, "LineSize", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 241, "ShapeType", "java.lang.Byte", null, new Byte((byte) 0));
			new MIRMetaAttribute(metaClass, (short) 235, "Strike", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 236, "Underline", "java.lang.Boolean", null, new Boolean(false));
			new MIRMetaAttribute(metaClass, (short) 237, "Width", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 238, "X", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 239, "Y", "java.lang.Integer", null, new Integer(0));
			new MIRMetaAttribute(metaClass, (short) 240, "Z", "java.lang.Integer", null, new Integer(0));
			new MIRMetaLink(metaClass, (short) 210, "Diagram", true, (byte) 2, (short) 10, (short) 90);
			new MIRMetaLink(metaClass, (short) 1028, "EndOfShape", false, (byte) 1, (short) 151, (short) 1030);
			new MIRMetaLink(metaClass, (short) 1029, "StartOfShape", false, (byte) 1, (short) 151, (short) 1031);
			new MIRMetaLink(metaClass, (short) 211, "SubjectModelObject", true, (byte) 0, (short) 59, (short) 186);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Every collection that holds this object is told of the new name before super._rename runs.
	 */
	protected void _rename(String newName) {
		// Only the diagram and the subject model object hold this element in collections. Shapes
		// point to it through single fields, so they need no update.
		if (hasDiagram != null) hasDiagram.presentationElements.rename(this, newName);
		if (hasSubjectModelObject != null) hasSubjectModelObject.presentationPresentationElements.rename(this, newName);
		super._rename(newName);
	}
}
