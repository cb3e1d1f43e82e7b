package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIR_Object;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Checks each class and SQL view entity reached by depth traversal for generalization,
 * aggregation, foreign key and SQL view association loops, logging one message per loop. Each
 * detected list holds only the most recently reported loop of its kind, so its other members are
 * not checked and logged again.
 */
class MIRLoopDetector implements MIR_Object.MIRTraversalOperation
	{
	private MIRLogger log = null;
	private ArrayList<MIRElement> detectedInheritLoopElements = new ArrayList<MIRElement>();
	private ArrayList<MIRElement> detectedFKLoopElements = new ArrayList<MIRElement>();
	private ArrayList<MIRElement> detectedAggLoopElements = new ArrayList<MIRElement>();
	private ArrayList<MIRElement> detectedAssLoopElements = new ArrayList<MIRElement>();

	MIRLoopDetector(final MIRLogger log)
		{
		this.log = log;
		}

	/**
	 * Check if the inputed class's supertype generalization hierarchy contains a
	 * loop. DFS algorithm is used.
	 * 
	 * @param klass
	 * @param loopElements
	 * @return <code>true</code> if a loop is found.
	 */
	@SuppressWarnings("unchecked")
	private boolean hasGeneralizationLoop(final MIRClass klass, final ArrayList<MIRElement> loopElements)
		{
		// The path starts at the root, and a loop is reported only when an edge leads back to
		// path.get(0). A cycle that does not pass through the root is reported when one of its own
		// members is checked.
		ArrayList<MIRElement> path = new ArrayList<MIRElement>(16);
		path.add(klass);

		return hasGeneralizationLoop(klass, path, loopElements);
		}

	@SuppressWarnings("unchecked")
	private boolean hasGeneralizationLoop(final MIRClass klass, final ArrayList<MIRElement> path,
			final ArrayList<MIRElement> loopElements)
		{
		// supertypes roles of this class
		for (Iterator iter = klass.getGeneralizationRoleIterator(); iter.hasNext();)
			{
			MIRGeneralizationRole role = (MIRGeneralizationRole) iter.next();
			if (role.getSubtypeOfGeneralization() == null)
				continue;
			// supertype roles
			for (Iterator iter2 = role.getSubtypeOfGeneralization().getSupertypeGeneralizationRoleIterator(); iter2
					.hasNext();)
				{
				MIRGeneralizationRole superRole = (MIRGeneralizationRole) iter2.next();
				MIRClass superClass = superRole.getAssociatedClass();
				if (path.contains(superClass)) // the class is already traversed
					{
					if (path.get(0) == superClass) // if a loop back to root, then loop is found
						{
						loopElements.addAll(path);
						return true;
						}
					}
				else
					{
					// Entries are removed on backtracking, so the path holds only the current chain
					// of supertypes and a reported loop lists only the cycle.
					path.add(superClass);
					if (hasGeneralizationLoop(superClass, path, loopElements)) // if loop, then return true
						return true;
					path.remove(path.size() - 1);
					}
				}
			}
		return false;
		}

	/**
	 * Check if the inputed class's aggregation association hierarchy contains a
	 * loop. DFS algorithm is used.
	 * 
	 * @param klass
	 * @param loopElements
	 * @return <code>true</code> if a loop is found.
	 */
	@SuppressWarnings("unchecked")
	private boolean hasAssociationLoop(final MIRClass klass, final ArrayList<MIRElement> loopElements)
		{
		ArrayList<MIRElement> path = new ArrayList<MIRElement>(16);
		path.add(klass);

		return hasAssociationLoop(klass, path, loopElements);
		}

	@SuppressWarnings("unchecked")
	private boolean hasAssociationLoop(final MIRClass klass, final ArrayList<MIRElement> path,
			final ArrayList<MIRElement> loopElements)
		{
		// association destination roles of this class
		for (Iterator iter = klass.getAssociationRoleIterator(); iter.hasNext();)
			{
			MIRAssociationRole role = (MIRAssociationRole) iter.next();
			// Only roles where this class is not the source are followed; the next class is taken
			// from the source roles of the same aggregation.
			if (role.getSource())
				continue;
			// only aggregations
			MIRAssociation assoc = role.getAssociation();
			if (assoc == null || !assoc.getAggregation())
				continue;
			// source roles of the aggregation
			for (Iterator iter2 = assoc.getAssociationRoleIterator(); iter2.hasNext();)
				{
				MIRAssociationRole role2 = (MIRAssociationRole) iter2.next();
				// Skipping the role we arrived through keeps the search from stepping straight
				// back along it.
				if (role2 == role || !role2.getSource())
					continue;
				// class
				MIRClass destClass = (MIRClass) role2.getAssociatedClass();
				if (destClass == null)
					continue;
				if (path.contains(destClass)) // the class is already traversed
					{
					if (path.get(0) == destClass) // if a loop back to root, then loop is found
						{
						loopElements.addAll(path);
						return true;
						}
					}
				else
					{
					path.add(destClass);
					if (hasAssociationLoop(destClass, path, loopElements))
						// if loop is found
						return true;
					path.remove(path.size() - 1);
					}
				}
			}
		// The same path continues through supertypes, so one loop can mix aggregation and
		// generalization steps.
		for (Iterator iter = klass.getGeneralizationRoleIterator(); iter.hasNext();)
			{
			MIRGeneralizationRole role = (MIRGeneralizationRole) iter.next();
			if (role.getSubtypeOfGeneralization() == null)
				continue;
			for (Iterator iter2 = role.getSubtypeOfGeneralization().getSupertypeGeneralizationRoleIterator(); iter2
					.hasNext();)
				{
				MIRGeneralizationRole superRole = (MIRGeneralizationRole) iter2.next();
				MIRClass superClass = superRole.getAssociatedClass();
				if (path.contains(superClass)) // the class is already traversed
					{
					if (path.get(0) == superClass) // if a loop back to root, then loop is found
						{
						loopElements.addAll(path);
						return true;
						}
					}
				else
					{
					path.add(superClass);
					if (hasAssociationLoop(superClass, path, loopElements)) // if loop, then return true
						return true;
					path.remove(path.size() - 1);
					}
				}
			}
		return false;
		}

	/**
	 * Check if the inputed mirEntity's SQL view association destination hierarchy
	 * contains a loop. DFS algorithm is used.
	 * 
	 * @param mirEntity
	 * @param loopElements
	 * @return <code>true</code> if a loop is found.
	 */
	@SuppressWarnings("unchecked")
	private boolean hasSQLViewAssociationLoop(final MIRSQLViewEntity mirEntity, final ArrayList<MIRElement> loopElements)
		{
		ArrayList<MIRElement> path = new ArrayList<MIRElement>(16);
		path.add(mirEntity);

		return hasSQLViewAssociationLoop(mirEntity, path, loopElements);
		}

	@SuppressWarnings("unchecked")
	private boolean hasSQLViewAssociationLoop(final MIRSQLViewEntity mirEntity, final ArrayList<MIRElement> path,
			final ArrayList<MIRElement> loopElements)
		{
		// SQL view association destination roles of this class
		for (Iterator iter = mirEntity.getDestinationOfSQLViewAssociationIterator(); iter.hasNext();)
			{
			MIRSQLViewAssociation role = (MIRSQLViewAssociation) iter.next();
			MIRClassifier srcClassifier = role.getSourceClassifier();
			// only SQL view entities
			if (srcClassifier.getElementType() != 25)
				continue;
			if (path.contains(srcClassifier)) // the class is already traversed
				{
				if (path.get(0) == srcClassifier) // if a loop back to root, then loop is found
					{
					loopElements.addAll(path);
					return true;
					}
				}
			else
				{
				path.add(srcClassifier);
				if (hasSQLViewAssociationLoop((MIRSQLViewEntity) srcClassifier, path, loopElements))
					// if loop is found
					return true;
				}
			}
		return false;
		}

	/**
	 * Check if the inputed foreign key's candidate keys contains a loop.
	 * 
	 * @param foreignkey
	 * @param loopElements
	 * @return <code>true</code> if a loop is found.
	 */
	private boolean hasForeignKeyLoop(final MIRForeignKey foreignkey, final ArrayList<MIRElement> loopElements)
		{
		// path to trace visited FKEY elements
		ArrayList<MIRElement> path = new ArrayList<MIRElement>(16);
		path.add(foreignkey);
		return hasForeignKeyLoop(foreignkey, path, loopElements);
		}

	@SuppressWarnings("unchecked")
	private boolean hasForeignKeyLoop(final MIRForeignKey foreignkey, final ArrayList<MIRElement> path,
			final ArrayList<MIRElement> loopElements)
		{
		// verify that all foreignkey attributes are part of the primary key
		if (!FK_Belongs_PK(foreignkey))
			return false;

		MIRCandidateKey candKey = foreignkey.getCandidateKey();
		if (candKey == null)
			return false;
		MIRClass associtedClass = candKey.getAssociatedClass();
		if (associtedClass == null)
			return false;
		for (Iterator iter = associtedClass.getKeyIterator(); iter.hasNext();)
			{
			MIRKey key = (MIRKey) iter.next();
			// only foreign keys
			if (key == null || key.getElementType() != 22)
				continue;
			// foreign key
			MIRForeignKey foreignKey = (MIRForeignKey) key;
			// Unlike the other searches, meeting a visited key that is not the root returns false
			// for the whole call, and the remaining keys of this class are not examined.
			if (path.contains(foreignKey)) // the class is already traversed
				{
				if (path.get(0) == foreignKey) // if a loop back to root, then loop is found
					{
					loopElements.addAll(path);
					return true;
					}
				else
					{
					return false; // already traversed but not the root, stop here
					}
				}
			path.add(foreignKey);
			if (hasForeignKeyLoop(foreignKey, path, loopElements)) // if loop, then return true
				return true;
			}
		return false;
		}

	private boolean FK_Belongs_PK(final MIRForeignKey fkey)
		{
		// Assumes the key has an associated class. A key with no attributes passes this check.
		MIRCandidateKey candKey = fkey.getAssociatedClass().getPrimaryCandidateKey();
		if (candKey == null)
			return false;
		// check that all fkey's attributes belong to PK
		for (Iterator iter = fkey.getAttributeIterator(); iter.hasNext();)
			{
			MIRAttribute attr = (MIRAttribute) iter.next();
			if (!candKey.containsAttribute(attr))
				return false;
			}
		return true;
		}

	/**
	 * Checks the classifier for loops of all types and logs any loop found.
	 * 
	 * @param classifier
	 *            the classifier to check for loops as <code>MIRClass</code> or
	 *            <code>MIRSQLViewEntity</code>.
	 */
	private void hasLoop(final MIRClassifier classifier)
		{
		ArrayList<MIRElement> loopElements = new ArrayList<MIRElement>();
		// class
		if (classifier.getElementType() == 13)
			{
			// The contains check skips only classes in the most recently logged loop, because each
			// new loop replaces the list instead of adding to it.
			if (!detectedInheritLoopElements.contains(classifier)) // no generalization loop found already
				{
				if (hasGeneralizationLoop((MIRClass) classifier, loopElements))
					{
					MVLD.VALID_GENERALIZATION_LOOP.log(log, MIRValidation.buildValidationName(classifier),
							getLoopElementNames(loopElements));
					// The copy is needed because loopElements is cleared and reused for the next
					// check.
					detectedInheritLoopElements = new ArrayList<MIRElement>(loopElements);
					}
				loopElements.clear();
				}
			if (!detectedAggLoopElements.contains(classifier)) // no aggregation loop found already
				{
				if (hasAssociationLoop((MIRClass) classifier, loopElements))
					{
					MVLD.VALID_ASSOCIATION_LOOP.log(log, MIRValidation.buildValidationName(classifier),
							getLoopElementNames(loopElements));
					detectedAggLoopElements = new ArrayList<MIRElement>(loopElements);
					}
				loopElements.clear();
				}
			MIRKey key = null;
			for (Iterator iter = ((MIRClass) classifier).getKeyIterator(); iter.hasNext();)
				{
				key = (MIRKey) iter.next();
				// only foreign keys
				if (key.getElementType() != 22)
					continue;
				if (!detectedFKLoopElements.contains(key)) // no FK loop found already
					{
					// The cast depends on the element type check above.
					if (hasForeignKeyLoop((MIRForeignKey) key, loopElements))
						{
						MVLD.VALID_FOREIGNKEY_LOOP.log(log, MIRValidation.buildValidationName(key),
								getLoopElementNames(loopElements));
						detectedFKLoopElements = new ArrayList<MIRElement>(loopElements);
						}
					loopElements.clear();
					}
				}
			}
		// SQL view entity
		else if (classifier.getElementType() == 25)
			{
			if (!detectedAssLoopElements.contains(classifier)) // no SQL view association loop found already
				{
				if (hasSQLViewAssociationLoop((MIRSQLViewEntity) classifier, loopElements))
					{
					MVLD.VALID_SQLVIEWASSOCIATION_LOOP.log(log, MIRValidation.buildValidationName(classifier),
							getLoopElementNames(loopElements));
					detectedAssLoopElements = new ArrayList<MIRElement>(loopElements);
					}
				loopElements.clear();
				}
			}
		}

	/**
	 * Creates a list in string format containing the elements that are part
	 * of a loop for error reporting.
	 * 
	 * @param loopElements
	 *            the loop elements.
	 * @return the string containing the elements that belong to the loop.
	 */
	private String getLoopElementNames(final ArrayList<MIRElement> loopElements)
		{
		String elementlist = ""; //$NON-NLS-1$
		MIRObject obj;
		for (int i = 0; i < loopElements.size(); i++)
			{
			obj = loopElements.get(i);
			// Names are joined with "', '", so the outer quotes come from the message. For
			// example, paths A, B, C give A', 'B', 'C.
			if (!elementlist.isEmpty())
				elementlist += "', '" + MIRValidation.buildValidationName(obj); //$NON-NLS-1$
			else
				elementlist = MIRValidation.buildValidationName(obj);
			}
		return elementlist;
		}

	/**
	 * Checks whether the foreign key is part of a foreign key loop.
	 * 
	 * @param mirForeignKey
	 *            the <code>MIRForeignKey</code> to test.
	 * @return <code>true</code> if a loop is found.
	 */
	public boolean hasFKLoop(final MIRForeignKey mirForeignKey)
		{
		ArrayList<MIRElement> elements = new ArrayList<MIRElement>(16);
		// The result does not depend on detectedFKLoopElements. Clearing it drops the record
		// hasLoop uses to skip foreign keys that were already reported.
		detectedFKLoopElements.clear();
		boolean hasForeignKeyLoop = hasForeignKeyLoop(mirForeignKey, elements);
		elements.clear();
		detectedFKLoopElements.clear();
		return hasForeignKeyLoop;
		}

	public void hasLoop(final MIRObject object) throws MIRException
		{
		object.depthTraversal(this);
		}

	public boolean traverse(final MIRObject object) throws MIRException
		{
		return true;
		}

	/**
	 * All checks run here; traverse only returns true.
	 */
	public void pre_process(final MIRObject object, final boolean first_visit) throws MIRException
		{
		// classes and SQL view entities
		if (object.getElementType() == 13 || object.getElementType() == 25)
			hasLoop((MIRClassifier) object);
		}

	public void post_process(final MIRObject object)
		{
		// Empty method
		}
	}
