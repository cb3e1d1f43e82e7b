/*
 * Represents a category: a MIRPackage that can be owned by one glossary model and assigned one
 * steward model user, and each of those keeps a collection of categories on its side. An owning
 * model takes precedence over the inherited parent. Add and remove update both ends together, and
 * a rename first updates the collections on the model and the user that hold this category.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Category (element type 195).
 * Owned by: GlossaryModel.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRCategory extends MIRPackage {

	public MIRCategory() {
		super();
	}

	public MIRCategory(MIRCategory v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRCategory(this);
	}

	public short getElementType() {
		return 195;
	}

	public MIRObject getParent() {
		// The owning glossary model wins over whatever the package hierarchy reports; with no
		// owner the inherited answer is returned unchanged.
		if (hasGlossaryModel != null) return hasGlossaryModel;
		return super.getParent();
	}

	public int getParentCount() {
		// Counts the glossary owner on top of the inherited parents; for example, an owned
		// category with one inherited parent yields 2.
		return (hasGlossaryModel != null ? 1 : 0) +
			super.getParentCount();
	}

	/**
	 * Link hasGlossaryModel (GlossaryModel, owner): 0..1.
	 */
	protected transient MIRGlossaryModel hasGlossaryModel = null;

	public final void addGlossaryModel(MIRGlossaryModel newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Category", "GlossaryModel"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Category", "GlossaryModel"));
		// Re-adding the current model throws CANNOT_ADD_TWICE and a different model throws
		// ALREADY_LINKED, so moving a category means calling removeGlossaryModel first. The
		// model's side is updated through getCategoryCollection, which creates its collection when
		// needed.
		if (hasGlossaryModel != null) {
			if (hasGlossaryModel._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Category", "GlossaryModel"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Category", "GlossaryModel"));
		}
		hasGlossaryModel = newObject;
		newObject.getCategoryCollection().add(this);
	}

	public final MIRGlossaryModel getGlossaryModel() {
		return hasGlossaryModel;
	}

	public final boolean removeGlossaryModel() {
		if (hasGlossaryModel != null) {
			// Removes this category from the model's collection and sets that collection to null
			// once it is empty, so the model keeps its rule that an empty collection is stored as
			// null.
			hasGlossaryModel.categories.remove(this);
			if (hasGlossaryModel.categories.isEmpty()) hasGlossaryModel.categories = null;
			hasGlossaryModel = null;
			return true;
		}
		return false;
	}

	/**
	 * Link hasStewardModelUser (ModelUser, reference): 0..1.
	 */
	protected transient MIRModelUser hasStewardModelUser = null;

	public final void addStewardModelUser(MIRModelUser newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Category", "StewardModelUser"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Category", "StewardModelUser"));
		// Same single-link rule as the glossary model: there is one steward at a time, and it can
		// only be replaced after removeStewardModelUser.
		if (hasStewardModelUser != null) {
			if (hasStewardModelUser._equals(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Category", "StewardModelUser"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Category", "StewardModelUser"));
		}
		hasStewardModelUser = newObject;
		newObject.getStewardOfCategoryCollection().add(this);
	}

	public final MIRModelUser getStewardModelUser() {
		return hasStewardModelUser;
	}

	public final boolean removeStewardModelUser() {
		if (hasStewardModelUser != null) {
			hasStewardModelUser.stewardOfCategories.remove(this);
			if (hasStewardModelUser.stewardOfCategories.isEmpty()) hasStewardModelUser.stewardOfCategories = null;
			hasStewardModelUser = null;
			return true;
		}
		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Category class on
	 * first use, and returns the static copy. The id 195 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRPackage.staticGetMetaClass(), (short) 195, "Category", false);
			new MIRMetaLink(metaClass, (short) 790, "GlossaryModel", true, (byte) 2, (short) 266, (short) 789);
			new MIRMetaLink(metaClass, (short) 583, "StewardModelUser", true, (byte) 0, (short) 201, (short) 584);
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
		// Each collection gets the new name while this object still has its current one, because
		// super._rename has not run yet. Links that are not set are skipped.
		if (hasGlossaryModel != null) hasGlossaryModel.categories.rename(this, newName);
		if (hasStewardModelUser != null) hasStewardModelUser.stewardOfCategories.rename(this, newName);
		super._rename(newName);
	}
}
