/*
 * Models a report that owns any number of classifiers and report items, each kept in an
 * object-keyed collection created on first add. Add methods reject null, self, objects already
 * owned by a report and duplicates before touching anything. They then store the item and set its
 * hasReport back reference. Remove methods undo both sides and drop the collection once it
 * empties. Counts, contains checks, lookups and iterators treat a null field as empty.
 * getReportItemByPosition returns the items as a sorted copy.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Report (element type 119).
 * Owns: Classifier, ReportItem.
 * Every link is kept in both directions; collections stay null while empty.
 */
public class MIRReport extends MIRModelElement {

	public MIRReport() {
		super();
	}

	public MIRReport(MIRReport v) {
		super();
		setFrom(v);
	}

	public Object clone() {
		return new MIRReport(this);
	}

	public short getElementType() {
		return 119;
	}

	/**
	 * Link classifiers (Classifier, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRClassifier> classifiers = null;

	/**
	 * The field is replaced by whatever MIRObjectCollections.get returns for it, which is how the
	 * collection appears on first add. The read methods below test the field for null instead of
	 * calling this, so reading never leaves an empty collection behind.
	 */
	protected MIRObjectCollection<MIRClassifier> getClassifierCollection() {
		classifiers = MIRObjectCollections.get(classifiers, MIRSdkCollection.Type.OBJECT);
		return classifiers;
	}

	public SortedSet<MIRClassifier> getClassifiers() {
		return MIRObjectCollections.sortedSet(classifiers);
	}

	public final void addClassifier(MIRClassifier newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Report", "Classifier"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Report", "Classifier"));
		// The ownership check comes before the duplicate check. Any classifier whose hasReport is
		// set, this report included, is therefore rejected with ALREADY_LINKED.
		if (newObject.hasReport != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Classifier", "Report"));
		if (classifiers != null) {
			if (classifiers.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Report", "Classifier"));
		}
		// The collection is created only here, after every check has passed, so a rejected add
		// never leaves an empty collection.
		getClassifierCollection().add(newObject);
		newObject.hasReport = this;
	}

	public final int getClassifierCount() {
		return (classifiers != null ? classifiers.size() : 0);
	}

	public final boolean containsClassifier(MIRClassifier theObject) {
		return theObject != null && classifiers != null && classifiers.contains(theObject);
	}

	/**
	 * Looks the classifier up by name, and returns null when the report owns no classifiers.
	 */
	public final MIRClassifier getClassifier(String name) {
		return (classifiers != null ? classifiers.get(name) : null);
	}

	/**
	 * Falls back to an empty set's iterator, so callers can always loop without a null check.
	 */
	public final Iterator<MIRClassifier> getClassifierIterator() {
		if (classifiers != null) {
			return classifiers.iterator();
		} else {
			return MIRObjectCollections.<MIRClassifier>emptySet().iterator();
		}
	}

	/**
	 * Short-circuiting means the back reference is cleared only if the collection really held the
	 * object. For example, removing both of two classifiers leaves classifiers null and the count
	 * at 0.
	 */
	public final boolean removeClassifier(MIRClassifier theObject) {
		if (theObject != null && classifiers != null && classifiers.remove(theObject)) {
			theObject.hasReport = null;
			if (classifiers.isEmpty()) classifiers = null;
			return true;
		}
		return false;
	}

	/**
	 * Link reportItems (ReportItem, owned): 0..n, keyed by OBJECT. Stays null while empty.
	 */
	protected transient MIRObjectCollection<MIRReportItem> reportItems = null;

	protected MIRObjectCollection<MIRReportItem> getReportItemCollection() {
		reportItems = MIRObjectCollections.get(reportItems, MIRSdkCollection.Type.OBJECT);
		return reportItems;
	}

	public SortedSet<MIRReportItem> getReportItems() {
		return MIRObjectCollections.sortedSet(reportItems);
	}

	public final void addReportItem(MIRReportItem newObject) {
		if (newObject == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Report", "ReportItem"));
		if (newObject._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Report", "ReportItem"));
		// The same ownership-before-duplicate order applies as for classifiers.
		if (newObject.hasReport != null) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ReportItem", "Report"));
		if (reportItems != null) {
			if (reportItems.contains(newObject)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Report", "ReportItem"));
		}
		getReportItemCollection().add(newObject);
		newObject.hasReport = this;
	}

	public final int getReportItemCount() {
		return (reportItems != null ? reportItems.size() : 0);
	}

	public final boolean containsReportItem(MIRReportItem theObject) {
		return theObject != null && reportItems != null && reportItems.contains(theObject);
	}

	public final Iterator<MIRReportItem> getReportItemIterator() {
		if (reportItems != null) {
			return reportItems.iterator();
		} else {
			return MIRObjectCollections.<MIRReportItem>emptySet().iterator();
		}
	}

	/**
	 * Sets the collection to null when the last item goes, like removeClassifier.
	 */
	public final boolean removeReportItem(MIRReportItem theObject) {
		if (theObject != null && reportItems != null && reportItems.remove(theObject)) {
			theObject.hasReport = null;
			if (reportItems.isEmpty()) reportItems = null;
			return true;
		}
		return false;
	}

	/**
	 * The ReportItems sorted by position, in a new list; the stored collection keeps its order.
	 */
	public final List<MIRReportItem> getReportItemByPosition() {
		// Copies the values into a new ArrayList and sorts the copy with MIRReportItem.ByPosition.
		// The stored collection is never reordered, and changing a non-empty result does not
		// affect the report.
		if (reportItems != null) {
			List<MIRReportItem> list = new ArrayList<MIRReportItem>(reportItems.values());
			MIRObjectCollections.sort(list, MIRReportItem.ByPosition);
			return list;
		}
		return MIRObjectCollections.<MIRReportItem>emptyList();
	}

	/**
	 * Evaluated at class initialisation, so the meta class exists before any instance asks for it.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Creates the MIRMetaClass instance and its meta attributes and links for the Report class on
	 * first use, and returns the static copy. The id 119 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 119, "Report", false);
			// One entry for each owned collection declared above.
			new MIRMetaLink(metaClass, (short) 371, "Classifier", false, (byte) 3, (short) 75, (short) 372);
			new MIRMetaLink(metaClass, (short) 315, "ReportItem", false, (byte) 3, (short) 124, (short) 320);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
