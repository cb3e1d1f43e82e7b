package MITI.sdk.validation;

import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Shared base for the semantic checks. Each method returns false when any failing check fires;
 * checks that only log a warning leave the result true. nativeIds must be set before
 * validateMIRElementSemantic runs, and it only grows here, so uniqueness holds across every
 * element checked with the same instance.
 */
abstract class MIRValidateXxxSemantic {

  // List of the native IDs (used for validation)
  protected HashSet<String> nativeIds;

  /**
   * The three emptiness checks run independently, so one drill path can log several messages.
   */
  boolean validateMIRDrillPathSemantic(MIRDrillPath drillPath, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_DRILL_PATH_EMPTY
    if (drillPath.getDrillPathLevelAssociationCount() == 0) {
      result = false;
      MVLD.VALID_DRILL_PATH_EMPTY.log(getLog(), drillPath.getPath());
    }

    // VALID_DRILL_PATH_MISSING_TOP
    if (drillPath.getTopDrillPathLevelAssociationCount() == 0) {
      result = false;
      MVLD.VALID_DRILL_PATH_MISSING_TOP.log(getLog(), drillPath.getPath());
    }

    // VALID_DRILL_PATH_MISSING_BOTTOM
    if (drillPath.getBottomDrillPathLevelAssociationCount() == 0) {
      result = false;
      MVLD.VALID_DRILL_PATH_MISSING_BOTTOM.log(getLog(), drillPath.getPath());
    }

    // A level listed twice fails, but the break stops after the first repeat, so a path logs
    // VALID_DRILLPATH_LEVEL at most once. Associations without a level are skipped here;
    // validateMIRDrillPathLevelAssociationSemantic reports them.
    TreeSet<MIRLevel> levelsUsed = new TreeSet<MIRLevel>();
    // VALID_DRILLPATH_LEVEL
    for (Iterator iter = drillPath.getDrillPathLevelAssociationIterator(); iter.hasNext();) {
      MIRDrillPathLevelAssociation drillPathLevelAssociation = (MIRDrillPathLevelAssociation)iter.next();

      if (drillPathLevelAssociation.getLevel() != null) {
        if (!levelsUsed.add(drillPathLevelAssociation.getLevel())) {
          result = false;
          MVLD.VALID_DRILLPATH_LEVEL.log(getLog(), buildValidationName(drillPath), buildValidationName(drillPathLevelAssociation.getLevel()));
          break;
        }
      }
    }

    return result;
  }

  boolean validateMIRDrillPathLevelAssociationSemantic(MIRDrillPathLevelAssociation drillPathLevelAssociation, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL
    if (drillPathLevelAssociation.getLevel() == null) {
      result = false;
      MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL.log(getLog(), drillPathLevelAssociation.getPath());
    }

    // VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION
    if (drillPathLevelAssociation.getLevelAssociationCount() == 0 && drillPathLevelAssociation.getBottomOfDrillPath() == null) {
      result = false;
      MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION.log(getLog(), drillPathLevelAssociation.getPath());
    }
    else if (drillPathLevelAssociation.getLevelAssociationCount() > 0 && drillPathLevelAssociation.getBottomOfDrillPath() != null) {
      // VALID_DRILL_PATH_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION
      result = false;
      MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION.log(getLog(), drillPathLevelAssociation.getPath());
    }

    // VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL
    for (Iterator iter = drillPathLevelAssociation.getLevelAssociationIterator(); iter.hasNext();) {
      MIRLevelAssociation levelAssociation = (MIRLevelAssociation)iter.next();

      // Levels are compared by identity, and the check is skipped when either level is null.
      if (drillPathLevelAssociation.getLevel() != null &&
          levelAssociation.getParentLevel() != null &&
          drillPathLevelAssociation.getLevel() != levelAssociation.getParentLevel()) {
        result = false;
        MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL.log(getLog(), drillPathLevelAssociation.getPath(), levelAssociation.getPath());
      }

      // VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL
      if (drillPathLevelAssociation.getDrillPath() != null &&
          levelAssociation.getChildLevel() != null) {
        // The child level must have at least one drill path level association inside this same
        // drill path. A child level with no such associations is always reported.
        boolean notInDrillPath = true;
        for (Iterator iterator = levelAssociation.getChildLevel().getDrillPathLevelAssociationIterator(); iterator.hasNext();) {
          if (drillPathLevelAssociation.getDrillPath().containsDrillPathLevelAssociation((MIRDrillPathLevelAssociation)iterator.next())) {
            notInDrillPath = false;
            break;
          }
        }

        if (notInDrillPath) {
          result = false;
          MVLD.VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL.log(getLog(), drillPathLevelAssociation.getPath(), levelAssociation.getPath());
        }
      }
    }
    return result;
  }

  boolean validateMIRElementSemantic(MIRElement element, MIRValidationLevel.Enum validationLevel) {
    // Every check runs even after one fails, so one element can log several messages. getName()
    // and getNativeId() are expected to be non-null, because isEmpty is called on them directly.
    boolean result = true;

    // VALID_NO_NAME
    if (element.getName().isEmpty() &&
        ((element.isInstanceOf((short)75) && !element.isInstanceOf((short)92) && !element.isInstanceOf((short)328)) ||
         (element.isInstanceOf((short)77) && !element.isInstanceOf((short)329) && !element.getParent().isInstanceOf((short)92)) ||
         element.isInstanceOf((short)297) ||
         element.isInstanceOf((short)100) ||
         element.isInstanceOf((short)11) ||
         element.isInstanceOf((short)213) ||
         element.isInstanceOf((short)9) ||
         element.isInstanceOf((short)312) ||
         element.isInstanceOf((short)108) ||
         element.isInstanceOf((short)90) ||
         element.isInstanceOf((short)218) ||
         element.isInstanceOf((short)302) ||
         element.isInstanceOf((short)23) ||
         element.isInstanceOf((short)304) ||
         element.isInstanceOf((short)119) ||
         element.isInstanceOf((short)216) ||
         element.isInstanceOf((short)67) ||
         element.isInstanceOf((short)49) ||
         element.isInstanceOf((short)79) ||
         element.isInstanceOf((short)68) ||
         element.isInstanceOf((short)3) ||
         element.isInstanceOf((short)321) ||
         element.isInstanceOf((short)268) ||
         element.isInstanceOf((short)158) ||
         element.isInstanceOf((short)195) ||
         element.isInstanceOf((short)203) ||
         element.isInstanceOf((short)205) ||
         element.isInstanceOf((short)201) ||
         element.isInstanceOf((short)152))) {
      // Reached only for an empty name on one of the element types listed. The first two groups
      // also exempt certain subtypes, or a parent of a given type.
      MVLD.VALID_NO_NAME.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath());
      result = false;
    }

    // An empty native id is never recorded, so elements without one never collide.
    if (!element.getNativeId().isEmpty()) {
      String nativeId = element.getNativeId();

      // VALID_UNIQUE_NATIVEID
      if (nativeIds.contains(nativeId)) {
        result = false;
        MVLD.VALID_UNIQUE_NATIVEID.log(getLog(), MIRElementType.getName(element.getElementType()), element.getPath(), nativeId);
      }

      // The id is added after the lookup, so only repeats are reported. For ids A, B, A, only the
      // third element logs.
      nativeIds.add(nativeId);
    }

    // VALID_MULTIPLE_UDP_VALUE
    HashSet<MIRPropertyType> valuesSet = new HashSet<MIRPropertyType>(element.getPropertyValueCount() * 2);
    for (Iterator iter = element.getPropertyValueIterator(); iter.hasNext();) {
      MIRPropertyType propertyType = ((MIRPropertyValue)iter.next()).getPropertyType();
      if (propertyType != null && !valuesSet.add(propertyType)) {
        result = false;
        MVLD.VALID_MULTIPLE_UDP_VALUE.log(getLog(), element.getPath(), propertyType.getPath());
      }
    }

    return result;
  }

  boolean validateMIRFeatureSemantic(MIRFeature feature, MIRValidationLevel.Enum validationLevel) {
    // A null type fails only for the element types listed. For type 255 the classifier is cast to
    // MIRTransformationDataSet, so such a feature's classifier must be one. The feature is exempt
    // when it has no classifier or its data set belongs to an embedded transformation.
    boolean result = true;

    // VALID_FEATURE_TO_TYPE
    if (feature.getType() == null &&
        (feature.getElementType() == 14 ||
         feature.getElementType() == 88 ||
         feature.getElementType() == 97 ||
         feature.getElementType() == 105 ||
         // Transformation Features belonging to 'embedded transformations' don't need to point to a type
         (feature.getElementType() == 255 &&
          feature.getClassifier() != null && ((MIRTransformationDataSet)feature.getClassifier()).getVariableOfEmbeddedTransformation() == null))) {
      MVLD.VALID_FEATURE_TO_TYPE.log(getLog(), feature.getPath());
      result = false;
    }
    return result;
  }

  boolean validateMIRFeatureMapSemantic(MIRFeatureMap featureMap, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_FEATURE_MAP_NO_SOURCE_FEATURE
    if ((validationLevel.getCode() & MIRValidationLevel.VALID_VERBOSE) != 0 &&
      featureMap.getSourceFeatureCount() == 0 &&
      featureMap.getControlFeatureCount() == 0 &&
      ((featureMap.getOperation().isEmpty() && featureMap.getDescription().isEmpty()) ||
       (featureMap.getExpression() != null && !isConstantExpression(featureMap.getExpression())))) {
      // This is a verbose-only warning and does not change the result. It fires when there are no
      // source and no control features, and either the operation and description are both empty or
      // the expression is not constant. A map with a constant expression passes.
      MVLD.VALID_FEATURE_MAP_NO_SOURCE_FEATURE.log(getLog(), featureMap.getPath());
    }

    // This stays null when there is no destination feature. Source and control features then get
    // no exemption for sharing the destination classifier.
    MIRClassifier destinationClassifier = null;
    // VALID_FEATURE_MAP_NO_DESTINATION_FEATURE
    MIRFeature destinationFeature = featureMap.getDestinationFeature();
    if (destinationFeature == null) {
      result = false;
      MVLD.VALID_FEATURE_MAP_NO_DESTINATION_FEATURE.log(getLog(), featureMap.getPath());
    } else {
      destinationClassifier = destinationFeature.getClassifier();
      // VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER: destination classifier is not represented by the owning classifier map
      if (featureMap.getClassifierMap() != null &&
          destinationClassifier != null &&
          featureMap.getClassifierMap().getDestinationClassifier() != destinationClassifier) {
        result = false;
        MVLD.VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER.log(getLog(), featureMap.getPath(), "destination", destinationFeature.getPath());
      }
    }

    // all source features have to be from an owning source classifier
    MIRClassifier sourceClassifier = null;
    // The source and control ownership checks apply only when the feature map belongs to a
    // classifier map.
    for (Iterator iter = featureMap.getSourceFeatureIterator(); iter.hasNext();) {
      MIRFeature sourceFeature = (MIRFeature)iter.next();

      // VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER: source classifier is not represented by the owning classifier map
      if (featureMap.getClassifierMap() != null) {
        sourceClassifier = sourceFeature.getClassifier();
        // A source feature is accepted in three cases: its classifier is a source of the
        // classifier map, it is the destination classifier, or the destination feature is type 84
        // and the classifier is a control classifier of the map.
        if (sourceClassifier != null &&
            !featureMap.getClassifierMap().containsSourceClassifier(sourceClassifier) &&
            sourceClassifier != destinationClassifier &&
            // a source feature is also allowed to be from a control classifier
            !(destinationFeature != null &&
              destinationFeature.getElementType() == 84 &&
              featureMap.getClassifierMap().containsControlClassifier(sourceClassifier))) {
          result = false;
          MVLD.VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER.log(getLog(), featureMap.getPath(), "source", sourceFeature.getPath());
        }
      }
    }

    // all control features have to be from an owning control classifier
    for (Iterator iter = featureMap.getControlFeatureIterator(); iter.hasNext();) {
      MIRFeature controlFeature = (MIRFeature)iter.next();

      // VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER
      if (featureMap.getClassifierMap() != null) {
        MIRClassifier controlClassifier = controlFeature.getClassifier();
        if (controlClassifier != null && !featureMap.getClassifierMap().containsControlClassifier(controlClassifier) && controlClassifier != destinationClassifier) {
          result = false;
          MVLD.VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER.log(getLog(), featureMap.getPath(), "control", controlFeature.getPath());
        }
      }
    }

    return result;
  }

  boolean validateMIRFileDirectorySemantic(MIRFileDirectory fileDirectory, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;
    for (Iterator iter = fileDirectory.getAllNamespaceElementIterator(); iter.hasNext();) {
      MIRNamespaceElement element = (MIRNamespaceElement)iter.next();
      short elementType = element.getElementType();
      // Type 13 only logs a deprecation warning. Any other type except 209 fails, and the loop
      // stops at the first such element.
      if (elementType == 13) {
        MVLD.VALID_DEPRECATION_WARNING.log(getLog(), fileDirectory.getPath(), "a file directory schema should not contain classes");
      } else if (elementType != 209) {
        result = false;
        MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), fileDirectory.getPath(), MIRElementType.getName(fileDirectory.getElementType()), MIRElementType.getName(elementType));
        break;
      }
    }
    return result;
  }

  boolean validateMIRFilterSemantic(MIRFilter filter, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER (source)
    if (filter.getDestinationOfClassifierMap() != null) {
      for (Iterator iter = filter.getDestinationOfClassifierMap().getSourceClassifierIterator(); iter.hasNext();) {
        MIRClassifier sourceClassifier = (MIRClassifier)iter.next();
        // There is no break on failure, so every disallowed source classifier is logged
        // separately.
        switch (sourceClassifier.getElementType()) {
          case 13:
          case 25:
          case 87:
          case 89:
          case 101:
          case 106:
          case 122:
          case 148:
          case 328:
            break;
          default:
            result = false;
            MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), filter.getPath(), MIRElementType.getName(sourceClassifier.getElementType()), "source");
        }
      }
    }

    return result;
  }

  boolean validateMIRForeignKeySemantic(MIRForeignKey foreignKey, MIRValidationLevel.Enum validationLevel) {
    boolean result = true;

    // VALID_FOREIGN_KEY_TO_CANDIDATE: ForeignKey does not supply Candidate Key
    if (foreignKey.getCandidateKey() == null) {
      MVLD.VALID_FOREIGN_KEY_TO_CANDIDATE.log(getLog(), foreignKey.getPath());
      result = false;
    }
    else if ((validationLevel.getCode() & MIRValidationLevel.VALID_VERBOSE) != 0 && foreignKey.getCandidateKey().getPrimaryOfClass() == null) {
      // VALID_FOREIGN_KEY_TO_PRIMARY: The referenced CandidateKey is not a Primary Key
      MVLD.VALID_FOREIGN_KEY_TO_PRIMARY.log(getLog(), foreignKey.getPath());
    }

    // some of the checks below do not apply to database models
    if (!isDatabaseModel(foreignKey)) {
      // The reference and class checks are skipped for database models. The matching checks below
      // still run.
      if (foreignKey.getAssociationRole() == null && foreignKey.getGeneralizationRole() == null) {
        // VALID_FOREIGN_KEY_NO_REFERENCE
        MVLD.VALID_FOREIGN_KEY_NO_REFERENCE.log(getLog(), foreignKey.getPath());
        result = false;
      }
      else if (foreignKey.getAssociationRole() != null && foreignKey.getGeneralizationRole() != null) {
        // VALID_FOREIGN_KEY_TOO_MANY_REFERENCES
        MVLD.VALID_FOREIGN_KEY_TOO_MANY_REFERENCES.log(getLog(), foreignKey.getPath());
        result = false;
      }

      // VALID_FOREIGN_KEY_CLASS
      if (foreignKey.getAssociatedClass() != null &&
          ((foreignKey.getAssociationRole() != null && foreignKey.getAssociationRole().getAssociatedClass() != foreignKey.getAssociatedClass()) ||
           (foreignKey.getGeneralizationRole() != null && foreignKey.getGeneralizationRole().getAssociatedClass() != foreignKey.getAssociatedClass()))) {
        MVLD.VALID_FOREIGN_KEY_CLASS.log(getLog(), foreignKey.getPath());
        result = false;
      }
    }

    // When this is false, duplicate, type mismatch and count messages are suppressed, but missing
    // attributes still fail. model is assigned inside the condition only after the earlier tests
    // pass.
    boolean reportMatchingErrors = true;
    MIRModel model = null;
    // unless verbose, matching errors are not reported for content of directory structure models of type 0
    if ((validationLevel.getCode() & MIRValidationLevel.VALID_VERBOSE) == 0 &&
        foreignKey.getRootModel().getContent() != null &&
        (model = foreignKey.getRootModel().getContent().getRootModel()).isInstanceOf((short)286) &&
        ((MIRDirectoryStructureModel)model).getType() == 0) {
      reportMatchingErrors = false;
    }

    // Collects the candidate key attributes already matched by some foreign key attribute. It
    // drives the missing-attribute check below.
    TreeSet<MIRAttribute> foreignKeyAttributeSet = new TreeSet<MIRAttribute>();
    if (foreignKey.getCandidateKey() != null) {
      for (Iterator iter = foreignKey.getAttributeIterator(); iter.hasNext();) {
        MIRAttribute attribute = (MIRAttribute)iter.next();

        // VALID_AUTOINCREMENT_IN_KEY
        if (attribute.getType() != null && (attribute.getType().getDataType() == "AUTOINCREMENT")) {
          MVLD.VALID_AUTOINCREMENT_IN_KEY.log(getLog(), foreignKey.getPath(), attribute.getPath());
          result = false;
        }

        // collect all the possible source attributes (map based match)
        ArrayList<MIRAttribute> sourceAttributeList = new ArrayList<MIRAttribute>();
        // Role name maps that belong to this foreign key take precedence. A name match is tried
        // only when none exist.
        for (Iterator destinationOfRoleNameMapIter = attribute.getDestinationOfAssociationRoleNameMapIterator(); destinationOfRoleNameMapIter.hasNext();) {
          MIRAssociationRoleNameMap map = (MIRAssociationRoleNameMap)destinationOfRoleNameMapIter.next();
          if (map.getForeignKey() == foreignKey && map.getSourceAttribute() != null) {
            sourceAttributeList.add(map.getSourceAttribute());
          }
        }

        MIRAttribute sourceAttribute = null;
        // main match: same name
        if (sourceAttributeList.size() == 0) {
          sourceAttribute = foreignKey.getCandidateKey().getAttribute(attribute.getName());
          // The attribute found by name counts only if its name is exactly equal.
          if (sourceAttribute != null && sourceAttribute.getName().equals(attribute.getName())) {
            sourceAttributeList.add(sourceAttribute);
            sourceAttribute = null;
          }
        }

        if (sourceAttributeList.size() == 0) {
          // VALID_FOREIGN_KEY_ATTRIBUTE_NO_MATCH
          MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_NO_MATCH.log(getLog(), foreignKey.getPath(), attribute.getPath());
          result = false;
          // An unmatched attribute skips the duplicate and type checks.
          continue;
        }

        for (int i = 0; i < sourceAttributeList.size(); i++) {
          sourceAttribute = (MIRAttribute)sourceAttributeList.get(i);

          // The attribute is added even when reporting is suppressed, so the missing check below
          // sees it as matched. A duplicate is only a warning.
          if (!foreignKeyAttributeSet.add(sourceAttribute) && reportMatchingErrors) {
            // VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH
            MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH.log(getLog(), foreignKey.getPath(), attribute.getPath());
          }

          // VALID_FOREIGN_KEY_ATTRIBUTE_TYPE_MISMATCH
          if (attribute.getType() != null && sourceAttribute.getType() != null) {
            String datatype = attribute.getType().getDataType();
            String sourceDatatype = sourceAttribute.getType().getDataType();

            // Only numeric-to-non-numeric and string-to-non-string pairs are flagged. Other type
            // pairs pass. This is a warning only.
            if (((MIRBaseTypeList.isMIRNumeric(sourceDatatype) && !MIRBaseTypeList.isMIRNumeric(datatype)) ||
                (MIRBaseTypeList.isMIRString(sourceDatatype) && !MIRBaseTypeList.isMIRString(datatype))) && reportMatchingErrors) {
              MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_TYPE_MISMATCH.log(getLog(), foreignKey.getPath(), attribute.getPath());
            }
          }
        }
      }

      // VALID_FOREIGN_KEY_ATTRIBUTE_COUNT
      if (foreignKey.getCandidateKey().getAttributeCount() != foreignKey.getAttributeCount() && reportMatchingErrors) {
        MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_COUNT.log(getLog(), foreignKey.getPath());
      }

      // VALID_FOREIGN_KEY_ATTRIBUTE_MISSING: see which attributes have not been matched
      if (foreignKey.getCandidateKey().getAttributeCount() != foreignKeyAttributeSet.size()) {
        for (Iterator iter = foreignKey.getCandidateKey().getAttributeIterator(); iter.hasNext();) {
          MIRAttribute sourceAttribute = (MIRAttribute)iter.next();
          if (!foreignKeyAttributeSet.contains(sourceAttribute)) {
            // main match: same name
            MIRAttribute attribute = foreignKey.getAttribute(sourceAttribute.getName());
            // A same-named foreign key attribute that was matched elsewhere through maps counts as
            // a duplicate warning, not as missing.
            if (attribute != null && attribute.getName().equals(sourceAttribute.getName())) {
              if (reportMatchingErrors) {
                // VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH
                MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH.log(getLog(), foreignKey.getPath(), attribute.getPath());
              }
              continue;
            }

            MVLD.VALID_FOREIGN_KEY_ATTRIBUTE_MISSING.log(getLog(), foreignKey.getPath(), sourceAttribute.getPath());
            result = false;
          }
        }
      }
    }

    // VALID_FOREIGN_KEY_SOURCE_ASSOCIATION_ROLE: an Association Role which references a Foreign Key must not be the source role
    if (foreignKey.getAssociationRole() != null && foreignKey.getAssociationRole().getSource()) {
      MVLD.VALID_FOREIGN_KEY_SOURCE_ASSOCIATION_ROLE.log(getLog(), foreignKey.getPath(), foreignKey.getAssociationRole().getPath());
      result = false;
    }
    // VALID_FOREIGN_KEY_PARENT_GENERALIZATION_ROLE: a Generalization Role which references a foreign key must be a subtype role of a Generalization
    else if (foreignKey.getGeneralizationRole() != null &&
             foreignKey.getGeneralizationRole().getSubtypeOfGeneralization() == null) {
      MVLD.VALID_FOREIGN_KEY_PARENT_GENERALIZATION_ROLE.log(getLog(), foreignKey.getPath(), foreignKey.getGeneralizationRole().getPath());
      result = false;
    }

    // The association branch needs another role of the association whose class is the candidate
    // key's class. If the association role has no association, the generalization branch is tried
    // instead.
    if (foreignKey.getCandidateKey() != null && foreignKey.getCandidateKey().getAssociatedClass() != null) {
      boolean found = false;
      // VALID_FOREIGN_KEY_PARENT_CLASS: the class of the candidate key must be on the other side of the association
      if (foreignKey.getAssociationRole() != null && foreignKey.getAssociationRole().getAssociation() != null) {
        for (Iterator iter = foreignKey.getAssociationRole().getAssociation().getAssociationRoleIterator(); iter.hasNext();) {
          MIRAssociationRole role = (MIRAssociationRole)iter.next();
          if (role != foreignKey.getAssociationRole() && role.getAssociatedClass() == foreignKey.getCandidateKey().getAssociatedClass()) {
            found = true;
            break;
          }
        }
      }
      else if (foreignKey.getGeneralizationRole() != null &&
               foreignKey.getGeneralizationRole().getSubtypeOfGeneralization() != null) {
        MIRGeneralization generalization = foreignKey.getGeneralizationRole().getSubtypeOfGeneralization();

        // Each subtype role whose class is the candidate key's class logs separately and fails.
        for (Iterator iter = generalization.getSubtypeGeneralizationRoleIterator(); iter.hasNext();) {
          MIRGeneralizationRole role = (MIRGeneralizationRole)iter.next();
          // VALID_FOREIGN_KEY_PARENT_GENER:foreign key class is a subtype
          if (role.getAssociatedClass() == foreignKey.getCandidateKey().getAssociatedClass()) {
            MVLD.VALID_FOREIGN_KEY_PARENT_GENER.log(getLog(), foreignKey.getPath());
            result = false;
          }
        }

        for (Iterator iter = generalization.getSupertypeGeneralizationRoleIterator(); iter.hasNext();) {
          MIRGeneralizationRole role = (MIRGeneralizationRole)iter.next();
          if (role.getAssociatedClass() == foreignKey.getCandidateKey().getAssociatedClass()) {
            found = true;
            break;
          }
        }

        if (!found) {
          // VALID_FOREIGN_KEY_PARENT_GENER:foreign key class is not a supertype
          MVLD.VALID_FOREIGN_KEY_PARENT_GENER.log(getLog(), foreignKey.getPath());
          result = false;
          // Set here so that VALID_FOREIGN_KEY_PARENT_CLASS is never logged in addition for
          // generalization roles.
          found = true;
        }
      }
      else {
        // not required
        found = true;
      }

      if (!found) {
        MVLD.VALID_FOREIGN_KEY_PARENT_CLASS.log(getLog(), foreignKey.getPath());
        result = false;
      }
    }

    return result;
  }
}
