package MITI.sdk.validation;

import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNamingStandards;
import MITI.sdk.MIRNote;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRPhysicalRelationship;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRPrompt;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRRealization;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRShape;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This class contains the semantic validation methods for MIRXxx classes.
 */
abstract class MIRValidateXxxSemantic
{
	/**
	 * Perform additional business logic validations on the MIRJoinRelationship
	 * instance. <em>Subclasses can add additional validation tests or override
	 * this method to contain and perform all validations.</em>
	 *
	 * @param joinRelationship
	 *          - the object to validate
	 * @param validationLevel
	 *          - the level at which costly validation functions should be
	 *          executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRJoinRelationshipSemantic(MIRJoinRelationship joinRelationship,
			MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRJoinRole instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param joinRole  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRJoinRoleSemantic(MIRJoinRole joinRole, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// The JoinRole must have a classifier of one of the allowed element types.
		if (joinRole.getClassifier() == null)
		{
			// A null classifier and a classifier outside element types 13, 87, 101 and 25 both
			// fail, and both log the same message.
			rtnvalue = false;
			MVLD.VALID_JOIN_ROLE_NO_CLASSIFIER.log(getLog(), joinRole.getPath());
		}
		else if (joinRole.getClassifier().getElementType() == 13 ||
		         joinRole.getClassifier().getElementType() == 87 ||
		         joinRole.getClassifier().getElementType() == 101 ||
		         joinRole.getClassifier().getElementType() == 25)
		{
			;
		}
		else
		{
			rtnvalue = false;
			MVLD.VALID_JOIN_ROLE_NO_CLASSIFIER.log(getLog(), joinRole.getPath());
		}

		return rtnvalue;
	}


	boolean validateMIRKeySemantic(MIRKey key, MIRValidationLevel.Enum validationLevel)
	{
		// A key with no attributes fails at once. The attribute and index checks run only when at
		// least one attribute exists, and the index check also needs both the associated class and
		// the index to be set.
		boolean rtnvalue = true;

		// If the key has attributes, then they should be attributes of the same
		// class.
		if (key.getAttributeCount() == 0)
		{
			rtnvalue = false;
			MVLD.VALID_KEY_TO_ATTRIBUTE.log(getLog(), key.getPath(), MIRElementType.getName(key.getElementType()));
		}
		else
		{
			Iterator attributes = key.getAttributeIterator();
			while (attributes.hasNext())
			{
				MIRAttribute attribute = (MIRAttribute)attributes.next();
				// Classifiers are compared by identity. The loop stops at the first attribute of
				// another class, so only one such message is logged per key.
				if (attribute.getClassifier() != key.getAssociatedClass())
				{
					MVLD.VALID_ATTRIBUTES_IN_KEY.log(getLog(), key.getPath());
					rtnvalue = false;
					break;
				}
			}

			// Also, if the key has an index, then the index should apply to the same
			// class.
			if (key.getAssociatedClass() != null && key.getIndex() != null && 
					key.getAssociatedClass() != key.getIndex().getAssociatedClass())
			{
				MVLD.VALID_KEY_INVALID_INDEX.log(getLog(), key.getPath(), key.getIndex().getPath());
				rtnvalue = false;
			}
		}

		return rtnvalue;
	}


	boolean validateMIRLevelSemantic(MIRLevel level, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// A level must have a dimension.
		if (level.getDimension() == null)
		{
			rtnvalue = false;
			MVLD.VALID_LEVEL_NO_DIMENSION.log(getLog(), level.getPath());
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRLevelAssociation instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param levelAssociation  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRLevelAssociationSemantic(MIRLevelAssociation levelAssociation, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// Level Associations must go from a parent level to a child level.
		if (levelAssociation.getChildLevel() == null)
		{
			rtnvalue = false;
		}
		// Level Associations must belong to a hierarchy or drill path.
		if ( (levelAssociation.getHierarchyLevelAssociationCount() == 0 ) && (levelAssociation.getDrillPathLevelAssociationCount() == 0) )
		{
			MVLD.VALIDATION_LEVEL_ASSOCIATION.log(getLog(), levelAssociation.getPath());
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRLevelAttribute
	 * instance. <em>Subclasses can add additional validation tests or override
	 * this method to contain and perform all validations.</em>
	 *
	 * @param levelAttribute
	 *          - the object to validate
	 * @param validationLevel
	 *          - the level at which costly validation functions should be
	 *          executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRLevelAttributeSemantic(MIRLevelAttribute levelAttribute,
			MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// Level Attributes must have a Dimension Attribute.
		if (levelAttribute.getDimensionAttribute() == null)
		{
			rtnvalue = false;
			MVLD.VALID_LEVEL_ATTRIBUTE.log(getLog(), levelAttribute.getPath());
		}
		// If a Level Attribute has a parent that is not a Level, then it is Inconsistent.
		if (levelAttribute.getClassifier() != null)
		{
			// If a Level Attribute has a parent, that parent must be a Level.
			if (levelAttribute.getClassifier().getElementType() != 94)
			{
				// Any parent type other than 94 fails here. That is what lets the else branch cast
				// the parent to MIRLevel.
				rtnvalue = false;
				MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(levelAttribute.getElementType()), levelAttribute.getPath(),
						MIRElementType.getName(levelAttribute.getClassifier().getElementType()));
			}
			else
			{
				// The Level's dimension must match the Classifier of the associated
				// Dimension Attribute, and the default-of Level must equal the
				// classifier.
				MIRLevel classifier = (MIRLevel)levelAttribute.getClassifier();
				// This check is skipped when the dimension attribute is null, since that case was
				// already reported above. The dimension test and the default-of-level test each
				// log independently, so one level attribute can produce both messages.
				if (levelAttribute.getDimensionAttribute() != null &&
						classifier.getDimension() != levelAttribute.getDimensionAttribute().getClassifier())
				{
					rtnvalue = false;
					MVLD.VALID_LEVEL_ATTRIBUTE_DIFFERENT_DIMENSIONS.log(getLog(), levelAttribute.getPath(), levelAttribute.getDimensionAttribute().getPath());
				}
				// A null default-of level passes. Otherwise it must be the very same level object
				// as the parent.
				if (levelAttribute.getDefaultOfLevel() != null  &&
						levelAttribute.getDefaultOfLevel() != classifier)
				{
					rtnvalue = false;
					MVLD.VALID_DEFAULT_LEVEL_ATTRIBUTE_DIFFERENT_LEVEL.log(getLog(),
							levelAttribute.getPath(), levelAttribute.getDefaultOfLevel().getPath(), classifier.getPath());
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * A level key must list at least one level attribute, and every listed attribute must have
	 * this key's level as its classifier.
	 */
	boolean validateMIRLevelKeySemantic(MIRLevelKey levelKey, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// Level Attributes must be attributes of the same level.
		if (levelKey.getLevelAttributeCount() == 0)
		{
			rtnvalue = false;
			MVLD.VALID_LEVEL_KEY.log(getLog(), levelKey.getPath());
		}
		else
		{
			Iterator levelAttributes = levelKey.getLevelAttributeIterator();
			while (levelAttributes.hasNext())
			{
				MIRLevelAttribute levelAttribute = (MIRLevelAttribute)levelAttributes.next();
				// Unlike the key check, there is no break here, so every attribute from another
				// level logs its own message.
				if (levelAttribute.getClassifier() != levelKey.getLevel())
				{
					rtnvalue = false;
					MVLD.VALID_LEVEL_KEY_DIFFERENT_LEVELS.log(getLog(), levelKey.getPath(), levelAttribute.getPath());
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRMappingModel
	 * instance. <em>Subclasses can add additional validation tests or override
	 * this method to contain and perform all validations.</em>
	 *
	 * @param mappingModel
	 *          - the object to validate
	 * @param validationLevel
	 *          - the level at which costly validation functions should be
	 *          executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRMappingModelSemantic(MIRMappingModel mappingModel,
			MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		return rtnvalue;
	}


	boolean validateMIRMeasureSemantic(MIRMeasure measure, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// The Measure's parent, if it has one, must be of an allowed element type.
		if (measure.getClassifier() != null)
		{
			// A measure with no parent passes. A parent is accepted only with element type 87 or
			// 85.
			switch (measure.getClassifier().getElementType())
			{
				case 87:
				case 85:
					break;

				default:
					rtnvalue = false;
					MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(measure.getElementType()),
							measure.getPath(), MIRElementType.getName(measure.getClassifier().getElementType()));
			}
		}
		if (measure.getDestinationOfFeatureMap() != null)
		{
			// The break in the default case only leaves the switch, so every source feature is
			// checked and each rejected one logs its own message.
			for (Iterator iterator = measure.getDestinationOfFeatureMap().getSourceFeatureIterator();iterator.hasNext();)
			{
				MIRFeature feature = (MIRFeature)iterator.next();
				// Accepted source types here are 14, 26, 84, 88, 97, 102, 105, 149 and 329. The
				// list for prompt answers lacks 329, and the one for report attributes adds 120.
				switch (feature.getElementType())
				{
					case 14:
					case 26:
					case 84:
					case 88:
					case 97:
					case 102:
					case 105:
					case 149:
					case 329:
						break;
					default:
						rtnvalue = false;
						MVLD.VALID_FEATURE_MAP_INVALID_FEATURE.log(getLog(), measure.getPath(), MIRElementType.getName(feature.getElementType()), "source");
						break;
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * Each namespace element that is an instance of element type 141 fails and logs separately.
	 * The loop does not stop at the first one.
	 */
	boolean validateMIRNamespaceSemantic(MIRNamespace namespace, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// DataPackage must not contain any object types it should not.
		for (Iterator iterator = namespace.getNamespaceElementIterator();iterator.hasNext();)
		{
			MIRNamespaceElement namespaceElement = (MIRNamespaceElement)iterator.next();
			if (namespaceElement.isInstanceOf((short) 141) )
			{
				rtnvalue = false;
				MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), MIRElementType.getName(namespace.getElementType()),
						buildValidationName(namespace), MIRElementType.getName(namespaceElement.getElementType()));

			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRNamespaceElement instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param namespaceElement  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRNamespaceElementSemantic(MIRNamespaceElement namespaceElement, MIRValidationLevel.Enum validationLevel)
	{
		// The name check below runs only when the element has a data package. It takes the name as
		// seen from that package and exempts element types 72 and 140.
		boolean rtnvalue = true;

		// Elements in a DataPackage must have a name, except for some element types.
		if ((namespaceElement.getDataPackage() != null) &&
				(namespaceElement.getNamespaceName(namespaceElement.getDataPackage()).isEmpty() ) &&
				(namespaceElement.getElementType() != 72) &&
				(namespaceElement.getElementType() != 72) &&
				(namespaceElement.getElementType() != 140)
			)
		{
			rtnvalue = false;
			MVLD.VALID_DATAPACKAGE_CHILDNAME.log(getLog(), MIRElementType.getName(namespaceElement.getElementType()), namespaceElement.getPath());
		}

		// An element may belong to at most one DataPackage.
		int dp = 0;
		// dp counts the data packages that claim this element: one for an owning namespace of
		// element type 141, plus one for each importing package of that type. For example, owned
		// by one such package and imported by another gives dp = 2, which fails.
		if ( (namespaceElement.getNamespace() != null) &&
				( namespaceElement.getNamespace().isInstanceOf((short) 141) ) )
		{
			dp++;
		}
		for (Iterator iterator = namespaceElement.getImportedByPackageIterator();
				 iterator.hasNext();
				)
		{
			MIRPackage importedByPackage = ((MIRPackage) iterator.next());
			if ( importedByPackage.isInstanceOf((short) 141) )
			{
				dp++;
			}
		}
		if ( dp > 1 )
		{
			rtnvalue = false;
			MVLD.VALID_TOO_MANY_DATAPACKAGES.log(getLog(), MIRElementType.getName(namespaceElement.getElementType()), namespaceElement.getPath());
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRNamingStandards instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param namingStandards  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRNamingStandardsSemantic(MIRNamingStandards namingStandards, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIROlapSchema
	 * instance. <em>Subclasses can add additional validation tests or override
	 * this method to contain and perform all validations.</em>
	 *
	 * @param olapschema
	 *          - the object to validate
	 * @param validationLevel
	 *          - the level at which costly validation functions should be
	 *          executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIROlapSchemaSemantic(MIROlapSchema olapschema,
			MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// OlapSchema must not contain any object types it should not.
		for (Iterator iterator = olapschema.getAllNamespaceElementIterator();iterator.hasNext();)
		{
			MIRNamespaceElement namespaceElement = (MIRNamespaceElement)iterator.next();
			short elementType = namespaceElement.getElementType();
			// Only element types 49, 85, 87, 89 and 101 are accepted. Every other element logs its
			// own message, and checking continues.
			switch (elementType)
			{
				case 49:
				case 85:
				case 87:
				case 89:
				case 101:
					break;

				default:
					rtnvalue = false;
					MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), olapschema.getPath(), MIRElementType.getName(olapschema.getElementType()),
							MIRElementType.getName(elementType));
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIROperation instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param operation  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIROperationSemantic(MIROperation operation, MIRValidationLevel.Enum validationLevel)
	{
		// The test below groups as (class set and type mismatch) OR (SQL view entity set and
		// element type 23), because && binds tighter than ||. With a class, element type 23 needs
		// a non-zero CppClassType and every other type needs zero. With only a SQL view entity,
		// element type 23 always fails.
		boolean rtnvalue = true;

		// An Operation's element type must be consistent with its parent's class type.
		if ((operation.getAssociatedClass() != null) &&
				(
						( (operation.getElementType() == 23) && (operation.getAssociatedClass().getCppClassType() == 0) ) ||
								( (operation.getElementType() != 23) && (operation.getAssociatedClass().getCppClassType() != 0) )
				)
				|| ( (operation.getAssociatedSQLViewEntity() != null) && (operation.getElementType() == 23)))
		{
			// If the associated class is null, the test above can only have passed through the SQL
			// view entity branch, so this picks a non-null classifier for the message.
			MIRClassifier validationErrClass = (operation.getAssociatedClass() != null)
					? operation.getAssociatedClass()
					: operation.getAssociatedSQLViewEntity();
			MVLD.VALID_OPERATION_INCOMPATIBLE_CLASS.log(getLog(), operation.getPath(), buildValidationName(validationErrClass));
			rtnvalue = false;
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPackage instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param mirp  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPackageSemantic(MIRPackage mirp, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// Direct and imported elements are both counted and both iterated below, so a name clash
		// between an owned and an imported element is reported too.
		int nsct = mirp.getNamespaceElementCount();
		int impnsct =mirp.getImportedNamespaceElementCount();
		int iterct = nsct + impnsct;
		// When both counts are zero, the else branch runs. Its cast to MIRConnectionPackage is
		// reached only when isInstanceOf(215) holds, because || short-circuits, so other package
		// types never hit the cast.
		if (iterct != 0)
		{
			// The capacity is twice the number of names that can be added, so the set is not
			// resized while filling. For example, 10 elements give an initial capacity of 20.
			HashSet<String> set = new HashSet<String>(2 * iterct);
			String physname;

			// Names should be unique.
			for (Iterator iterator = mirp.getAllNamespaceElementIterator();iterator.hasNext();)
			{
				physname = ( (MIRNamespaceElement)iterator.next() ).getNamespaceName(mirp);

				// A hole serves the same purpose as NULL (meaning there is no name).
				// Therefore the hole is ignored.
				if (!physname.isEmpty())
				{
					if (set.contains(physname))
					{
						rtnvalue = false;
						MVLD.VALID_PHYSICAL_NAME.log(getLog(), MIRElementType.getName(mirp.getElementType()), mirp.getPath(),
								physname);
						// Only the first duplicate name is logged. Later duplicates in the same
						// package are not reported.
						break;
					}
					set.add(physname);
				}

			}
		}
		else if (!mirp.isInstanceOf((short) 215) || ( (MIRConnectionPackage)mirp ).getClassifierCount() == 0 )
		{
			// A connection package with classifiers is not considered empty.
			// An empty package is an error condition that should be reported.
			MVLD.VALID_EMPTY_PACKAGE.log(getLog(), MIRElementType.getName(mirp.getElementType()), mirp.getPath());
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPhysicalRelationship instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param physicalRelationship  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPhysicalRelationshipSemantic(MIRPhysicalRelationship physicalRelationship, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		if (physicalRelationship.getDestinationPhysicalObject() == null)
		{
			MVLD.VALID_PHYSICAL_RELATIONSHIP_TO_DESTINATION_PHYSICAL_OBJECT.log(getLog(), physicalRelationship.getPath());
			rtnvalue = false;
		}

		// Ensure that the source and destination of the Physical relationship have
		// the same physical target.
		if ((physicalRelationship.getSourcePhysicalObject() != null) && (physicalRelationship.getDestinationPhysicalObject() != null))
		{
			if (physicalRelationship.getSourcePhysicalObject().getPhysicalTarget() != physicalRelationship.getDestinationPhysicalObject().getPhysicalTarget())
			{
				MVLD.VALID_PHYSICAL_RELATIONSHIP_INCOMPATIBLE_SOURCE_AND_DESTINATION.log(getLog(), physicalRelationship.getPath());
				rtnvalue = false;
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPresentationElement instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param presentationElement  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPresentationElementSemantic(MIRPresentationElement presentationElement, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// A Shape's subject note must belong to the Shape's diagram.
		if (presentationElement.getElementType() == 151)
		{
			// The cast holds only because element type 151 was just tested. Shapes are checked for
			// their subject note only and are not required to have a subject model object.
			MIRShape shape = (MIRShape)presentationElement;
			
			MIRNote note = shape.getSubjectNote();
		    // A shape without a subject note passes. Otherwise the note's element must be the same
		    // object as the shape's diagram.
		    if ((note != null) && (shape.getDiagram() != note.getElement()))
		    {
		      MVLD.VALID_SHAPE_NOTE_DIAGRAM.log(getLog(), shape.getPath(), note.getPath());
		      rtnvalue = false;
		    }
		}
		else if (presentationElement.getSubjectModelObject() == null)
		{
			// Every presentation element other than a shape must have a subject model object.
			MVLD.VALID_PRESENTATION_ELEMENT_TO_MODEL_OBJECT.log(getLog(), presentationElement.getPath());
			rtnvalue = false;
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPrompt instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param prompt  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPromptSemantic(MIRPrompt prompt, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		if (prompt.getDestinationOfClassifierMap() != null)
		{
			for (Iterator iterator = prompt.getDestinationOfClassifierMap().getSourceClassifierIterator();iterator.hasNext();)
			{
				MIRClassifier classifier = (MIRClassifier)iterator.next();
				// Source classifiers of the classifier map must be one of element types 13, 25,
				// 87, 89, 101, 106 or 148. A prompt without a classifier map passes.
				switch (classifier.getElementType())
				{
					case 13:
					case 25:
					case 87:
					case 89:
					case 101:
					case 106:
					case 148:
						break;
					default:
						rtnvalue = false;
						MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), prompt.getPath(), MIRElementType.getName(classifier.getElementType()),
								"source");
						break;
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPromptAnswer instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param promptAnswer  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPromptAnswerSemantic(MIRPromptAnswer promptAnswer, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// The PromptAnswer's parent, if it has one, must be of the allowed element type.
		if (promptAnswer.getClassifier() != null)
		{
			// The only accepted parent type is 148. A prompt answer with no parent passes this
			// check.
			switch (promptAnswer.getClassifier().getElementType())
			{
				case 148:
					break;
				default:
					rtnvalue = false;
					MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(promptAnswer.getElementType()),
							promptAnswer.getPath(), MIRElementType.getName(promptAnswer.getClassifier().getElementType()));
			}
		}
		if (promptAnswer.getDestinationOfFeatureMap() != null)
		{
			for (Iterator iterator = promptAnswer.getDestinationOfFeatureMap().getSourceFeatureIterator();iterator.hasNext();)
			{
				MIRFeature feature = (MIRFeature)iterator.next();
				// Accepted source feature types are 14, 26, 84, 88, 97, 102, 105 and 149. Each
				// other source logs separately.
				switch (feature.getElementType())
				{
					case 14:
					case 26:
					case 84:
					case 88:
					case 97:
					case 102:
					case 105:
					case 149:
						break;
					default:
						rtnvalue = false;
						MVLD.VALID_FEATURE_MAP_INVALID_FEATURE.log(getLog(), promptAnswer.getPath(), MIRElementType.getName(feature.getElementType()),
								"source");
						break;
				}
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRPropertyValue instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param propertyValue  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRPropertyValueSemantic(MIRPropertyValue propertyValue, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		if (propertyValue.getPropertyType() == null)
		{
			MVLD.VALID_PROPERTY_VALUE_TO_PROPERTY_TYPE.log(getLog(), propertyValue.getPath());
			rtnvalue = false;
		}
		else
		{
			// The scope check runs only when a property type exists. A property value with no
			// element passes, and an element that is not an instance of the scope's element type
			// fails.
			MIRPropertyElementTypeScope scope = propertyValue.getPropertyType().getPropertyElementTypeScope();
			if ((propertyValue.getElement() != null) &&
					(!propertyValue.getElement().isInstanceOf(scope.getScope())))
			{
				String childName = MIRElementType.getName(propertyValue.getElement().getElementType());
				String parentName =  MIRElementType.getName(scope.getScope());

				MVLD.VALID_PROPERTY_VALUE_SCOPE_MISMATCH.log(getLog(), propertyValue.getPath(), parentName, childName);
				rtnvalue = false;
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRRealization instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param realization  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRRealizationSemantic(MIRRealization realization, MIRValidationLevel.Enum validationLevel)
	{
		// The two checks are independent, so a realization missing both ends logs two messages.
		boolean rtnvalue = true;

		// Make sure each Realization has a specification
		if (realization.getSpecificationClass() == null)
		{
			MVLD.VALID_REALIZATION_TO_SPECIFICATION.log(getLog(), realization.getPath());
			rtnvalue = false;
		}
		// Make sure each Realization has a client
		if (realization.getRealizationClass() == null)
		{
			MVLD.VALID_REALIZATION_TO_CLASS.log(getLog(), realization.getPath());
			rtnvalue = false;
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRReport instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param report  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRReportSemantic(MIRReport report, MIRValidationLevel.Enum validationLevel)
	{
		// Report classifiers must be of element type 122, 148 or 89. Each other classifier logs
		// its own message before the position check runs.
		boolean rtnvalue = true;

		for (Iterator iterator = report.getClassifierIterator();iterator.hasNext();)
		{
			MIRClassifier classifier = (MIRClassifier)iterator.next();
			switch (classifier.getElementType())
			{
				case 122:
				case 148:
				case 89:
					break;
				default:
					rtnvalue = false;
					MVLD.VALID_REPORT_CLASSIFIER.log(getLog(), buildValidationName(classifier),
							MIRElementType.getName(classifier.getElementType()));
			}
		}

		// Ensure that all the ReportItems of a Report have a unique Position
		if (report.getReportItemCount() > 1)
		{
			// The adjacent-pair test relies on this list being ordered by position, so equal
			// positions sit next to each other. For example, positions 1, 2, 2, 5 match at i = 2.
			// The count check above guarantees get(0) exists and that there is at least one pair
			// to compare.
			List sortedReportItems = report.getReportItemByPosition();
			MIRReportItem previousReportItem = (MIRReportItem)sortedReportItems.get(0);
			for (int i = 1; i < sortedReportItems.size(); i++)
			{
				MIRReportItem currentReportItem = (MIRReportItem)sortedReportItems.get(i);
				if (previousReportItem.getPosition() == currentReportItem.getPosition())
				{
					rtnvalue = false;
					MVLD.VALID_REPORT_ITEM_POSITION.log(getLog(), report.getPath());
					// Stops at the first duplicate, so a report logs at most one position message.
					break;
				}
				previousReportItem = currentReportItem;
			}
		}

		return rtnvalue;
	}


	/**
	 * Perform additional business logic validations on the MIRReportAttribute instance.
	 * <em>Subclasses can add additional validation tests or override this method to contain and
	 * perform all validations.</em>
	 *
	 * @param reportAttribute  - the object to validate
	 * @param validationLevel
	 *                  - the level at which costly validation functions should be executed.
	 * @return true if the semantic validate was successful. false otherwise.
	 */
	boolean validateMIRReportAttributeSemantic(MIRReportAttribute reportAttribute, MIRValidationLevel.Enum validationLevel)
	{
		boolean rtnvalue = true;

		// The ReportAttribute's parent, if it has one, must be of the allowed element type.
		if (reportAttribute.getClassifier() != null)
		{
			// The only accepted parent type is 122. A report attribute with no parent passes this
			// check.
			switch (reportAttribute.getClassifier().getElementType())
			{
				case 122:
					break;
				default:
					rtnvalue = false;
					MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName(reportAttribute.getElementType()),
							reportAttribute.getPath(), MIRElementType.getName(reportAttribute.getClassifier().getElementType()));
			}
		}
		if (reportAttribute.getDestinationOfFeatureMap() != null)
		{
			for (Iterator iterator = reportAttribute.getDestinationOfFeatureMap().getSourceFeatureIterator();iterator.hasNext();)
			{
				MIRFeature feature = (MIRFeature)iterator.next();
				// This accepted list is the widest of the feature map checks here, including 120
				// and 329.
				switch (feature.getElementType())
				{
					case 14:
					case 26:
					case 84:
					case 88:
					case 97:
					case 102:
					case 105:
					case 120:
					case 149:
					case 329:
						break;
					default:
						rtnvalue = false;
						MVLD.VALID_FEATURE_MAP_INVALID_FEATURE.log(getLog(), reportAttribute.getPath(), MIRElementType.getName(feature.getElementType()),
								"source");
						break;
				}
			}
		}

		return rtnvalue;
	}
}
