package MITI.sdk.validation;

import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConfigurationContent;
import MITI.sdk.MIRConfigurationVersion;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFileAttachment;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRParserNode;
import MITI.sdk.MIRPredicate;
import MITI.sdk.MIRPredicateNode;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportBlock;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportList;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportRectangle;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRRepository;
import MITI.sdk.MIRRepositoryObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRSemanticMappingModel;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIRVersion;
import MITI.sdk.MIRXmlSchema;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Semantic checks for each MIR object type, one method per type. Each method returns false only
 * for an error; some rules only log a message through MVLD and leave the result true, so they act
 * as warnings. Of all these methods, only the content check reads the validation level.
 */
abstract class MIRValidateXxxSemantic
{

  // ----------------------------------------------------------------------------------------------------------------
  // ----------------------------------------------------------------------------------------------------------------
  // The following methods validate the SEMANTIC (as opposed to the syntactical) rules of the MIR.
  // ----------------------------------------------------------------------------------------------------------------
  // ----------------------------------------------------------------------------------------------------------------

  boolean validateMIRReportDataSetSemantic(MIRReportDataSet reportDataSet, MIRValidationLevel.Enum level)
  {
    // Validates the Semantic of MIRReportDataSet
    boolean isValid = true;

    // ----------------------------------------------------------------------------------------------------------------------------
    // The source classifiers of the classifier map must be of one of the allowed element types.
    // ----------------------------------------------------------------------------------------------------------------------------
    if (reportDataSet.getDestinationOfClassifierMap() != null)
    {
      // This rule applies only when the data set is the destination of a classifier map; with
      // none, the data set passes.
      Iterator itSourceClassifier = reportDataSet.getDestinationOfClassifierMap().getSourceClassifierIterator();
      while (itSourceClassifier.hasNext())
      {
        MIRClassifier currSourceClassifier = (MIRClassifier) itSourceClassifier.next();
        // Only the element types listed below are accepted as sources of the classifier map. Any
        // other type marks the data set invalid, and the loop keeps going so that every bad source
        // gets its own message.
        switch (currSourceClassifier.getElementType())
        {
          case 13 :
          case 25 :
          case 85 :
          case 87 :
          case 89 :
          case 101 :
          case 106 :
          case 122 :
          case 148 :
          case 328 :
          //No error
            break;
          default :
          {
            isValid = false;
            MVLD.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER.log(getLog(), reportDataSet.getPath(), MIRElementType.getName(currSourceClassifier.getElementType()), "source");

          }
        }
      }
    }

    return isValid;

  }

  boolean validateMIRReportFieldSemantic(MIRReportField mirReportField, MIRValidationLevel.Enum level)
  {
    // Validates the Semantics of a MIRReportField
    boolean isValid = true;

    //------------------------------------------------------------------------------------------------------------------
    // a report field must be linked to a feature.
    //------------------------------------------------------------------------------------------------------------------
    if (mirReportField.getFeature() == null)
    {
      isValid = false;
      // A field with no feature is an error, not just a warning.
      MVLD.VALID_REPORT_FIELD_MISSING_REPORT_ATTRIBUTE.log(getLog(), mirReportField.getPath());
    }

    return isValid;

  }

  boolean validateMIRReportItemSemantic(MIRReportItem report, MIRValidationLevel.Enum level)
  {
    boolean isValid = true;
    // Verify child ReportItems of the same parent each have a different position.
    int childsQty = report.getChildReportItemCount();
    // With zero or one child no positions can clash, and this guard also keeps get(0) from running
    // on an empty list.
    if (childsQty > 1)
    {
      List<MIRReportItem> children = report.getChildReportItemByPosition();
      // Comparing each child only with its neighbour finds every repeated position only because
      // this list is ordered by position. The loop stops at the first repeat, so a parent gets at
      // most one message however many positions clash.
      MIRReportItem prevChild = children.get(0);

      for (int index = 1; index < children.size(); index++)
      {
        MIRReportItem currChild = children.get(index);
        if (prevChild.getPosition() == currChild.getPosition())
        {
          isValid = false;
          MVLD.VALID_REPORT_ITEM_POSITION.log(getLog(), report.getPath());
          break;
        }
        prevChild = currChild;
      }
    }
    return isValid;

  }

  boolean validateMIRSQLViewAssociationSemantic(MIRSQLViewAssociation mirSQLViewAssociation, MIRValidationLevel.Enum level)
  {
    // Validates SQLViewAssociation Semantic Rules
    boolean isValid = true;

    // Validate SQL View Association Source Data Entity
    if (mirSQLViewAssociation.getSourceClassifier() == null)
    {
      MVLD.VALID_SQL_ASSOC_TO_SOURCE.log(getLog(), mirSQLViewAssociation.getPath());
      isValid = false;
    }
    // Validate SQL View Association Destination Data Entity
    if (mirSQLViewAssociation.getDestinationSQLViewEntity() == null)
    {
      MVLD.VALID_SQL_ASSOC_TO_DESTINATION.log(getLog(), mirSQLViewAssociation.getPath());
      isValid = false;
    }

    // The missing-end checks above only log, so either end may still be null here and each is
    // tested again before use. Every diagram holding the association must also hold both of its
    // ends. The destination is tested before the source, and checking stops at the first mismatch,
    // so a single message is logged.
    if (mirSQLViewAssociation.getDiagramCount() > 0)
    {
      MIRSQLViewEntity currDestData = mirSQLViewAssociation.getDestinationSQLViewEntity();
      MIRClassifier currSourceClassifier = mirSQLViewAssociation.getSourceClassifier();
      Iterator itDiagram = mirSQLViewAssociation.getDiagramIterator();
      while (itDiagram.hasNext())
      {
        MIRDiagram currDiagram = (MIRDiagram) itDiagram.next();
        // Verify Diagram relationship with Classifiers
        if (currDestData != null && !currDestData.containsDiagram(currDiagram))
        {
          isValid = false;
          MVLD.VALID_SQL_ASSOC_DIAGRAMS.log(getLog(), mirSQLViewAssociation.getPath(), currDestData.getPath());
          break;
        }
        else if (currSourceClassifier != null && !currSourceClassifier.containsDiagram(currDiagram))
        {
          isValid = false;
          MVLD.VALID_SQL_ASSOC_DIAGRAMS.log(getLog(), mirSQLViewAssociation.getPath(), currSourceClassifier.getPath());
          break;
        }
      }
    }
    return isValid;

  }

  boolean validateMIRSQLViewAttributeSemantic(MIRSQLViewAttribute mirSQLViewAttribute, MIRValidationLevel.Enum level)
  {
    // SQLViewAttribute Semantic Rules
    boolean isValid = true;

    // Verify SQLEntity is related
    if (mirSQLViewAttribute.getSourceFeature() != null && mirSQLViewAttribute.getClassifier() != null)
    {
      MIRClassifier currSourceClassifier = mirSQLViewAttribute.getSourceFeature().getClassifier();
      // The owning classifier must be of element type 25, or the attribute is invalid. The message
      // is given the name of element type 26 as the child type.
      if (mirSQLViewAttribute.getClassifier().getElementType() != 25)
      {
        isValid = false;
        MVLD.VALID_INVALID_PARENT_TYPE.log(getLog(), MIRElementType.getName((short) 26), mirSQLViewAttribute.getPath(), MIRElementType.getName(mirSQLViewAttribute.getClassifier().getElementType()));
      }
      else
      {
        // The source feature must be of element type 14 or 26. Its classifier must also be the
        // source of at least one association whose destination is this view entity. Classifiers
        // are matched by identity, not by equals.
        if (mirSQLViewAttribute.getSourceFeature().getElementType() == 14 || mirSQLViewAttribute.getSourceFeature().getElementType() == 26)
        {
          boolean foundSourceClassifier = false;
          MIRSQLViewEntity currSQLViewEntity = (MIRSQLViewEntity) mirSQLViewAttribute.getClassifier();
          Iterator itSQLViewAssociation = currSQLViewEntity.getDestinationOfSQLViewAssociationIterator();
          while (itSQLViewAssociation.hasNext())
          {
            MIRSQLViewAssociation currSQLViewAssociation = (MIRSQLViewAssociation) itSQLViewAssociation.next();
            if (currSourceClassifier == currSQLViewAssociation.getSourceClassifier())
            {
              foundSourceClassifier = true;
              break;
            }
          }
          if (!foundSourceClassifier)
          {
            isValid = false;
            MVLD.VALID_SQL_ATTRIBUTE_INVALID_FEATURE.log(getLog(), mirSQLViewAttribute.getPath());
          }
        }
        else
        {
          isValid = false;
          MVLD.VALID_SQL_ATTRIBUTE_INVALID_FEATURE_TYPE.log(getLog(), mirSQLViewAttribute.getPath(), MIRElementType.getName(mirSQLViewAttribute.getSourceFeature().getElementType()));
        }
      }
    }

    return isValid;

  }

  boolean validateMIRSemanticMappingModelSemantic(MIRSemanticMappingModel mirSemanticMappingModel, MIRValidationLevel.Enum level)
  {
    // Validates a SemanticMappingModel Semantic

    return true;
  }

  boolean validateMIRStoreConnectionSemantic(MIRStoreConnection storeConnection, MIRValidationLevel.Enum level)
  {
    // Validate Semantic of a Store Connection.
    boolean isValid = true;
    // Validate Store Connection contains at least 1 object
    if (storeConnection.getConnectionPackageCount() == 0
            && storeConnection.getConnectionElementCount() == 0
            && storeConnection.getConnectionClassifierCount() == 0
            && (!(storeConnection.getModel().getElementType() == 258
            && storeConnection.getStereotype().equals("Empty"))))
    {
      MVLD.VALID_STORE_CONNECTION_EMPTY.log(getLog(), storeConnection.getPath());
    }

    // Packages may not be mixed with elements, or, below, with classifiers. A connection that has
    // all three gets this message twice.
    if (storeConnection.getConnectionElementCount() > 0 && storeConnection.getConnectionPackageCount() > 0)
    {
      isValid = false;
      MVLD.VALID_STORE_CONNECTION_CHILDREN.log(getLog(), storeConnection.getPath());
    }

    if (storeConnection.getConnectionClassifierCount() > 0 && storeConnection.getConnectionPackageCount() > 0)
    {
      isValid = false;
      MVLD.VALID_STORE_CONNECTION_CHILDREN.log(getLog(), storeConnection.getPath());
    }
    return isValid;

  }

  boolean validateMIRStoreModelSemantic(MIRStoreModel storeModel, MIRValidationLevel.Enum level)
  {
    // Validate Semantic of a Store Model.
    boolean isValid = true;

    // Validate Model is not empty
    MIRDataPackage currDataPackage;
    MIRBusinessRule currBusinessRule;
    Iterator itPackages;
    // For BusinessRules
    HashMap hmBR = new HashMap();
    HashSet brHashSet;
    // The empty-model warning at the end counts design and data packages, and for element type 266
    // categories as well.
    int countPackage = storeModel.getDesignPackageCount() + storeModel.getDataPackageCount();

    // The cast relies on element type 266 always being a MIRGlossaryModel. A model of that type
    // gets no store-type, system-type or business-rule checks, only the empty warning.
    if (storeModel.getElementType() == 266)
    {
      countPackage = countPackage + ((MIRGlossaryModel) storeModel).getCategoryCount();
    }
    else
    {
      // Additional validations depending on store type
      if (storeModel.getStoreType() == 3)
      {
        // No data packages are allowed for this store type.
        if (storeModel.getDataPackageCount() > 0)
        {
          isValid = false;
          MVLD.VALID_LOGICALMODEL_DATAPACKAGE.log(getLog(), MIRElementType.getName(storeModel.getElementType()));
        }
        // A missing design package only logs a warning here; it does not make the model invalid.
        if (storeModel.getDesignPackageCount() == 0)
        {
          MVLD.VALID_EMPTY_PACKAGE.log(getLog(), MIRElementType.getName(storeModel.getElementType()), storeModel.getPath());
        }
      }
      else if (storeModel.getStoreType() == 0)
      {
        itPackages = storeModel.getDataPackageIterator();
        while (itPackages.hasNext())
        {
          currDataPackage = (MIRDataPackage) itPackages.next();
          // For store type 0, data packages must be of element type 72 or 142. Every package that
          // breaks the rule is reported.
          if (currDataPackage.getElementType() != 72 && currDataPackage.getElementType() != 142)
          {
            isValid = false;
            MVLD.VALID_PACKAGE_INVALID_CHILD_PACKAGE.log(getLog(), storeModel.getPath(), MIRElementType.getName(storeModel.getElementType()), MIRElementType.getName(currDataPackage.getElementType()));
          }
        }

      }
      else if (storeModel.getStoreType() == 2)
      {
        itPackages = storeModel.getDataPackageIterator();
        while (itPackages.hasNext())
        {
          currDataPackage = (MIRDataPackage) itPackages.next();
          // For store type 2, only data packages of element type 207 are allowed.
          if (currDataPackage.getElementType() != 207)
          {
            isValid = false;
            MVLD.VALID_PACKAGE_INVALID_CHILD_PACKAGE.log(getLog(), storeModel.getPath(), MIRElementType.getName(storeModel.getElementType()), MIRElementType.getName(currDataPackage.getElementType()));
          }
        }
      }
      else if (storeModel.getStoreType() == 1)
      {
        itPackages = storeModel.getDataPackageIterator();
        while (itPackages.hasNext())
        {
          currDataPackage = (MIRDataPackage) itPackages.next();
          // For store type 1, only data packages of element type 140 are allowed.
          if (currDataPackage.getElementType() != 140)
          {
            isValid = false;
            MVLD.VALID_PACKAGE_INVALID_CHILD_PACKAGE.log(getLog(), storeModel.getPath(), MIRElementType.getName(storeModel.getElementType()), MIRElementType.getName(currDataPackage.getElementType()));
          }
        }
      }
      else if (storeModel.getStoreType() == 4)
      {
        // Store type 4 allows no data packages at all, so each one found is reported. Store types
        // not handled above get no child-package check.
        itPackages = storeModel.getDataPackageIterator();
        while (itPackages.hasNext())
        {
          currDataPackage = (MIRDataPackage) itPackages.next();
          isValid = false;
          MVLD.VALID_PACKAGE_INVALID_CHILD_PACKAGE.log(getLog(), storeModel.getPath(), MIRElementType.getName(storeModel.getElementType()), MIRElementType.getName(currDataPackage.getElementType()));
        }
      }

      //------------------------------------------------------------------------------------------------------------------------
      // Models other than store type 4 must have a system type defined.
      //------------------------------------------------------------------------------------------------------------------------
      if (storeModel.getStoreType() != 4)
      {
        // Either the current or the old system type is enough; the model fails only when both are
        // empty.
        if (storeModel.getSystemType().isEmpty() && storeModel.getSystemTypeOld().isEmpty())
        {
          isValid = false;
          MVLD.VALID_MISSING_SYSTEM_TYPE.log(getLog(), storeModel.getPath());
        }
      }

      // ----------------------------------------------------------------------------------------
      // verify there are no BusinessRule with the same type and the same name.
      // ----------------------------------------------------------------------------------------
      for (Iterator iterator = storeModel.getBusinessRuleIterator(); iterator.hasNext();)
      {

        // Names must be unique within a rule type. Two rules may share a name if their types
        // differ. The byte type is boxed to serve as the map key.
        currBusinessRule = (MIRBusinessRule) iterator.next();
        byte ruleType = currBusinessRule.getType();
        brHashSet = (HashSet) hmBR.get(ruleType);
        if (brHashSet == null)
        {
          brHashSet = new HashSet();
          hmBR.put(ruleType, brHashSet);
        }
        // A duplicate only logs; it does not make the model invalid. Each extra copy logs again,
        // so three rules with the same name and type give two messages.
        if (!brHashSet.add(currBusinessRule.getName()))
        {
          MVLD.VALID_UNIQUE_NAME.log(getLog(), MIRValidation.buildValidationName(currBusinessRule), MIRElementType.getName(currBusinessRule.getElementType()));
        }
      }
    }

    // This runs for glossary models too, and it is a warning only.
    if (countPackage == 0)
    {
      MVLD.VALID_EMPTY_PACKAGE.log(getLog(), MIRElementType.getName(storeModel.getElementType()), storeModel.getPath());
    }

    return isValid;

  }

  boolean validateMIRTypeValueSemantic(MIRTypeValue mirTypeValue, MIRValidationLevel.Enum level)
  {
    // Validates TypeValue Semantic
    boolean isValid = true;

    //----------------------------------------------------------------------------------
    // There must be a value on this TypeValue unless its derived type is of element type 70.
    //----------------------------------------------------------------------------------

    if (mirTypeValue.getValue().isEmpty() && mirTypeValue.getDerivedType() != null
            && mirTypeValue.getDerivedType().getElementType() != 70)
    {
      MVLD.VALID_TYPE_VALUE_NO_VALUE.log(getLog(), Integer.toString(mirTypeValue.getObjectId()));
      isValid = false;
    }
    return isValid;

  }

  boolean validateMIRXmlSchemaSemantic(MIRXmlSchema mirXmlSchema, MIRValidationLevel.Enum level)
  {
    // Validates XmlSchema Semantic Rules
    boolean isValid = true;

    MIRNamespaceElement currNamespaceElement;
    short currNamespaceElementType;
    Iterator itNamespace = mirXmlSchema.getAllNamespaceElementIterator();
    while (itNamespace.hasNext())
    {
      currNamespaceElement = (MIRNamespaceElement) itNamespace.next();
      currNamespaceElementType = currNamespaceElement.getElementType();
      // Every namespace element anywhere in the schema must be of element type 13. Checking stops
      // at the first one that is not, so only one message is logged.
      if (currNamespaceElementType != 13)
      {
        isValid = false;
        MVLD.VALID_DATA_PACKAGE_OBJECT_TYPE.log(getLog(), mirXmlSchema.getPath(), MIRElementType.getName(mirXmlSchema.getElementType()), MIRElementType.getName(currNamespaceElementType));
        break;
      }
    }
    return isValid;

  }

  boolean validateMIRFolderContentSemantic(MIRFolderContent folderContent, MIRValidationLevel.Enum level)
  {
    // validate Semantic of FolderContent

    return true;
  }

  boolean validateMIRConfigurationContentSemantic(MIRConfigurationContent configurationContent, MIRValidationLevel.Enum level)
  {
    // validate Semantic of ConfigurationContent

    return true;
  }

  boolean validateMIRConfigurationVersionSemantic(MIRConfigurationVersion configurationVersion, MIRValidationLevel.Enum level)
  {
    // validate Semantic of ConfigurationVersion

    return true;
  }

  boolean validateMIRRepositorySemantic(MIRRepository repo, MIRValidationLevel.Enum level)
  {
    // validate Semantic of Repository

    return true;
  }

  boolean validateMIRFileAttachmentSemantic(MIRFileAttachment fileAttach, MIRValidationLevel.Enum level)
  {
    // validate File Attachment Semantic

    return true;
  }

  boolean validateMIRContentSemantic(MIRContent mirContent, MIRValidationLevel.Enum level)
  {
    // validate Semantic of a Content

    boolean isValid = true;

    //-----------------------------------------------------------------------------------------------------
    // outside of browse validation, the content must have a last modification time.
    //-----------------------------------------------------------------------------------------------------
    if ((level.getCode() & MIRValidationLevel.VALID_BROWSE) == 0)
    {
      if (mirContent.getLastModificationTime().isNull())
      {
        MVLD.VALID_MISSING_CONTENT_LAST_MODIFICATION_TIME.log(getLog(), mirContent.getPath());
        isValid = false;
      }
    }

    return isValid;

  }

  boolean validateMIRFolderSemantic(MIRFolder mirFolder, MIRValidationLevel.Enum level)
  {
    // validate Semantic of a Folder

    boolean isValid = true;
    // Validate folder is not empty
    if (mirFolder.getFolderContentCount() == 0 && mirFolder.getReferencedFolderContentCount() == 0)
    {
      MVLD.VALID_EMPTY_PACKAGE.log(getLog(), MIRElementType.getName(mirFolder.getElementType()), mirFolder.getPath());
    }

    return isValid;

  }

  boolean validateMIRRepositoryObjectSemantic(MIRRepositoryObject repositoryObject, MIRValidationLevel.Enum level)
  {
    // Validates Repository Object Semantic

    return true;
  }

  boolean validateMIRVersionSemantic(MIRVersion mirVersion, MIRValidationLevel.Enum level)
  {
    // Validation for Version Semantic

    return true;
  }

  boolean validateMIRBranchingNodeSemantic(MIRBranchingNode mirBranchingNode, MIRValidationLevel.Enum level)
  {
    // Validates BranchingNode Semantic

    return true;
  }

  boolean validateMIRConstantNodeSemantic(MIRConstantNode mirConstantNode, MIRValidationLevel.Enum level)
  {
    // Validates ConstantNode Semantic

    return true;
  }

  boolean validateMIRDelimiterNodeSemantic(MIRDelimiterNode mirDelimiterNode, MIRValidationLevel.Enum level)
  {
    // Validates DelimiterNode Semantic

    return true;
  }

  boolean validateMIRElementNamePartSemantic(MIRElementNamePart mirElementNamePart, MIRValidationLevel.Enum level)
  {
    // Validates ElementNamePart Semantic

    return true;
  }

  boolean validateMIRElementNodeSemantic(MIRElementNode mirElementNode, MIRValidationLevel.Enum level)
  {
    // Validates ElementNode Semantic

    return true;
  }

  boolean validateMIRExpressionSemantic(MIRExpression mirExpression, MIRValidationLevel.Enum level)
  {
    // Validates Expression Semantic

    return true;
  }

  boolean validateMIRExpressionNodeSemantic(MIRExpressionNode mirExpressionNode, MIRValidationLevel.Enum level)
  {
    // Validates ExpressionNode Semantic

    return true;
  }

  boolean validateMIROperationNodeSemantic(MIROperationNode mirOperationNode, MIRValidationLevel.Enum level)
  {
    // Validates OperationNode Semantic

    return true;
  }

  boolean validateMIROperatorNodeSemantic(MIROperatorNode mirOperatorNode, MIRValidationLevel.Enum level)
  {
    // Validates OperatorNode Semantic

    return true;
  }

  boolean validateMIRParserNodeSemantic(MIRParserNode mirParserNode, MIRValidationLevel.Enum level)
  {
    // Validates ParserNode Semantic

    return true;
  }

  boolean validateMIRPredicateSemantic(MIRPredicate mirPredicate, MIRValidationLevel.Enum level)
  {
    // Validates Predicate Semantic

    return true;
  }

  boolean validateMIRPredicateNodeSemantic(MIRPredicateNode mirPredicateNode, MIRValidationLevel.Enum level)
  {
    // Validates PredicateNode Semantic

    return true;
  }

  boolean validateMIRQueryNodeSemantic(MIRQueryNode mirQueryNode, MIRValidationLevel.Enum level)
  {
    // Validates QueryNode Semantic

    return true;
  }

  boolean validateMIRStatementNodeSemantic(MIRStatementNode mirStatementNode, MIRValidationLevel.Enum level)
  {
    // Validates StatementNode Semantic

    return true;

  }

  boolean validateMIRReportAxisSemantic(MIRReportAxis mirReportAxis, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of ReportAxis

    return true;
  }

  boolean validateMIRReportBlockSemantic(MIRReportBlock reportBlock, MIRValidationLevel.Enum level)
  {
    // Validate Semantic of a Report Block

    return true;
  }

  boolean validateMIRReportChartSemantic(MIRReportChart mirReportChart, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Chart

    return true;
  }

  boolean validateMIRReportListSemantic(MIRReportList mirReportList, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report List

    return true;
  }

  boolean validateMIRReportMatrixSemantic(MIRReportMatrix mirReportMatrix, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Matrix

    return true;
  }

  boolean validateMIRReportPageSemantic(MIRReportPage mirReportPage, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Page

    return true;
  }

  boolean validateMIRReportPageBodySemantic(MIRReportPageBody mirReportPageBody, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Page Body

    return true;
  }

  boolean validateMIRReportPageFooterSemantic(MIRReportPageFooter mirReportPageFooter, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a ReportPageFooter

    return true;
  }

  boolean validateMIRReportPageHeaderSemantic(MIRReportPageHeader mirReportPageHeader, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a ReportPageHeader

    return true;
  }

  boolean validateMIRReportRectangleSemantic(MIRReportRectangle mirReportRectangle, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a ReportRectangle

    return true;
  }

  boolean validateMIRReportTableSemantic(MIRReportTable mirReportTable, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of a Report Table

    return true;
  }

  boolean validateMIRReportTextSemantic(MIRReportText mirReportText, MIRValidationLevel.Enum level)
  {
    // Verify Semantic of ReportText

    return true;

  }

  boolean validateMIRBaseTypeSemantic(MIRBaseType mirBaseType, MIRValidationLevel.Enum level)
  {

    // Validates the Semantic of MIRBaseType

    return true;

  }

  boolean validateMIRBusinessRuleSemantic(MIRBusinessRule mirBusinessRule, MIRValidationLevel.Enum level)
  {
    // Validates the Semantic of a Business Rule

    return true;

  }

  boolean validateMIRClassSemantic(MIRClass mirC, MIRValidationLevel.Enum level)
  {
    // Validates the Semantic of a Data Class

    return true;

  }

  boolean validateMIRClassDiagramSemantic(MIRClassDiagram classDiagram, MIRValidationLevel.Enum level)
  {
    // Validates the Semantic of a Diagram

    return true;
  }
}
