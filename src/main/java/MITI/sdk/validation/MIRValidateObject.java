/*
 * Routes validation by numeric element type. validate reads the object's type, casts the object to
 * the matching MIR class and returns the result of the per-type validateMIR method, passing the
 * same level and undefinedAllowed flag. The per-type methods are not declared here, so they come
 * from MIRValidateXxx or a class above it. Types with no case fall back to validateMIRObject,
 * including any type added later without a case of its own.
 */
package MITI.sdk.validation;

import MITI.MIRException;
import MITI.sdk.*;

/**
 * Dispatches the validation of an object to the validateMIR&lt;Class&gt; method of its element type.
 */
abstract class MIRValidateObject extends MIRValidateXxx
{
  /**
   * Validates an object through the method of its concrete element type.
   *
   * @param any the object to validate
   * @param level the level of validation required
   * @param undefinedAllowed whether the object may lack its parent
   *
   * @return true if the object is valid, false otherwise
   */
  @Override
  boolean validate(MIRObject any, MIRValidationLevel.Enum level, boolean undefinedAllowed) throws MIRException
  {
    // Each cast relies on getElementType naming the object's concrete class; an object reporting a
    // number whose class differs would fail the cast with ClassCastException. Each case returns at
    // once, so nothing falls through. Cases are listed in ascending type order, which makes
    // missing numbers easy to spot.
    switch (any.getElementType())
    {
      // Types 1 to 7 cover the note, the store model and the data types; 3 has no case and goes to
      // the default.
      case 1: return validateMIRNote((MIRNote) any, level, undefinedAllowed);
      case 2: return validateMIRStoreModel((MIRStoreModel) any, level, undefinedAllowed);
      case 4: return validateMIRBaseType((MIRBaseType) any, level, undefinedAllowed);
      case 5: return validateMIRDerivedType((MIRDerivedType) any, level, undefinedAllowed);
      case 6: return validateMIRAliasType((MIRAliasType) any, level, undefinedAllowed);
      case 7: return validateMIRTypeValue((MIRTypeValue) any, level, undefinedAllowed);
      // Types 9 to 19 cover the design package, diagram, class, attribute, generalization and
      // association elements; 10, 12 and 15 have no case.
      case 9: return validateMIRDesignPackage((MIRDesignPackage) any, level, undefinedAllowed);
      case 11: return validateMIRClassDiagram((MIRClassDiagram) any, level, undefinedAllowed);
      case 13: return validateMIRClass((MIRClass) any, level, undefinedAllowed);
      case 14: return validateMIRAttribute((MIRAttribute) any, level, undefinedAllowed);
      case 16: return validateMIRGeneralization((MIRGeneralization) any, level, undefinedAllowed);
      case 17: return validateMIRAssociation((MIRAssociation) any, level, undefinedAllowed);
      case 18: return validateMIRAssociationRole((MIRAssociationRole) any, level, undefinedAllowed);
      case 19: return validateMIRAssociationRoleNameMap((MIRAssociationRoleNameMap) any, level, undefinedAllowed);
      // Types 21 to 27 cover the keys, the operation with its argument, and the SQL view elements;
      // 20 is skipped.
      case 21: return validateMIRCandidateKey((MIRCandidateKey) any, level, undefinedAllowed);
      case 22: return validateMIRForeignKey((MIRForeignKey) any, level, undefinedAllowed);
      case 23: return validateMIROperation((MIROperation) any, level, undefinedAllowed);
      case 24: return validateMIRArgument((MIRArgument) any, level, undefinedAllowed);
      case 25: return validateMIRSQLViewEntity((MIRSQLViewEntity) any, level, undefinedAllowed);
      case 26: return validateMIRSQLViewAttribute((MIRSQLViewAttribute) any, level, undefinedAllowed);
      case 27: return validateMIRSQLViewAssociation((MIRSQLViewAssociation) any, level, undefinedAllowed);
      // Types 31 to 56 cover version, dependency, realization, synonym, index and physical
      // elements; the numbers between them, such as 32 to 39, fall to the default.
      case 31: return validateMIRVersion((MIRVersion) any, level, undefinedAllowed);
      case 40: return validateMIRDependency((MIRDependency) any, level, undefinedAllowed);
      case 41: return validateMIRRealization((MIRRealization) any, level, undefinedAllowed);
      case 49: return validateMIRSynonym((MIRSynonym) any, level, undefinedAllowed);
      case 51: return validateMIRIndex((MIRIndex) any, level, undefinedAllowed);
      case 52: return validateMIRIndexMember((MIRIndexMember) any, level, undefinedAllowed);
      case 53: return validateMIRPhysicalTarget((MIRPhysicalTarget) any, level, undefinedAllowed);
      case 54: return validateMIRPhysicalObject((MIRPhysicalObject) any, level, undefinedAllowed);
      case 56: return validateMIRPhysicalRelationship((MIRPhysicalRelationship) any, level, undefinedAllowed);
      // Types 62 to 78 cover projections, grouping, stored procedure, trigger, the property
      // elements, schema and maps; 64, 73 to 75 and 77 are absent.
      case 62: return validateMIRProjection((MIRProjection) any, level, undefinedAllowed);
      case 63: return validateMIRRelationshipProjection((MIRRelationshipProjection) any, level, undefinedAllowed);
      case 65: return validateMIRGrouping((MIRGrouping) any, level, undefinedAllowed);
      case 66: return validateMIRClassType((MIRClassType) any, level, undefinedAllowed);
      case 67: return validateMIRStoredProcedure((MIRStoredProcedure) any, level, undefinedAllowed);
      case 68: return validateMIRTrigger((MIRTrigger) any, level, undefinedAllowed);
      case 69: return validateMIRPropertyElementTypeScope((MIRPropertyElementTypeScope) any, level, undefinedAllowed);
      case 70: return validateMIRPropertyType((MIRPropertyType) any, level, undefinedAllowed);
      case 71: return validateMIRPropertyValue((MIRPropertyValue) any, level, undefinedAllowed);
      case 72: return validateMIRDatabaseSchema((MIRDatabaseSchema) any, level, undefinedAllowed);
      case 76: return validateMIRClassifierMap((MIRClassifierMap) any, level, undefinedAllowed);
      case 78: return validateMIRFeatureMap((MIRFeatureMap) any, level, undefinedAllowed);
      // Types 83 to 98 run without a gap through the cube, dimension, hierarchy, level, measure
      // and join elements and end with the metadata origin; 99 is absent.
      case 83: return validateMIRAggregationRule((MIRAggregationRule) any, level, undefinedAllowed);
      case 84: return validateMIRCondition((MIRCondition) any, level, undefinedAllowed);
      case 85: return validateMIRCube((MIRCube) any, level, undefinedAllowed);
      case 86: return validateMIRCubeDimensionAssociation((MIRCubeDimensionAssociation) any, level, undefinedAllowed);
      case 87: return validateMIRDimension((MIRDimension) any, level, undefinedAllowed);
      case 88: return validateMIRDimensionAttribute((MIRDimensionAttribute) any, level, undefinedAllowed);
      case 89: return validateMIRFilter((MIRFilter) any, level, undefinedAllowed);
      case 90: return validateMIRHierarchy((MIRHierarchy) any, level, undefinedAllowed);
      case 91: return validateMIRHierarchyLevelAssociation((MIRHierarchyLevelAssociation) any, level, undefinedAllowed);
      case 92: return validateMIRJoin((MIRJoin) any, level, undefinedAllowed);
      case 93: return validateMIRJoinRole((MIRJoinRole) any, level, undefinedAllowed);
      case 94: return validateMIRLevel((MIRLevel) any, level, undefinedAllowed);
      case 95: return validateMIRLevelAttribute((MIRLevelAttribute) any, level, undefinedAllowed);
      case 96: return validateMIRLevelKey((MIRLevelKey) any, level, undefinedAllowed);
      case 97: return validateMIRMeasure((MIRMeasure) any, level, undefinedAllowed);
      case 98: return validateMIRMetadataOrigin((MIRMetadataOrigin) any, level, undefinedAllowed);
      // Types 100 to 118 cover the business rule, the aliases, data set and attribute, and the
      // expression node kinds; 113 and 116 have no case.
      case 100: return validateMIRBusinessRule((MIRBusinessRule) any, level, undefinedAllowed);
      case 101: return validateMIRAliasClassifier((MIRAliasClassifier) any, level, undefinedAllowed);
      case 102: return validateMIRAliasFeature((MIRAliasFeature) any, level, undefinedAllowed);
      case 103: return validateMIRBranchingNode((MIRBranchingNode) any, level, undefinedAllowed);
      case 104: return validateMIRConstantNode((MIRConstantNode) any, level, undefinedAllowed);
      case 105: return validateMIRDataAttribute((MIRDataAttribute) any, level, undefinedAllowed);
      case 106: return validateMIRDataSet((MIRDataSet) any, level, undefinedAllowed);
      case 107: return validateMIRDelimiterNode((MIRDelimiterNode) any, level, undefinedAllowed);
      case 108: return validateMIRDrillPath((MIRDrillPath) any, level, undefinedAllowed);
      case 109: return validateMIRDrillPathLevelAssociation((MIRDrillPathLevelAssociation) any, level, undefinedAllowed);
      case 110: return validateMIRElementNamePart((MIRElementNamePart) any, level, undefinedAllowed);
      case 111: return validateMIRElementNode((MIRElementNode) any, level, undefinedAllowed);
      case 112: return validateMIRExpression((MIRExpression) any, level, undefinedAllowed);
      case 114: return validateMIROperationNode((MIROperationNode) any, level, undefinedAllowed);
      case 115: return validateMIROperatorNode((MIROperatorNode) any, level, undefinedAllowed);
      case 117: return validateMIRPredicate((MIRPredicate) any, level, undefinedAllowed);
      case 118: return validateMIRPredicateNode((MIRPredicateNode) any, level, undefinedAllowed);
      // Types 119 to 133 are the report elements, each validated by its own method; 124 is the
      // only gap.
      case 119: return validateMIRReport((MIRReport) any, level, undefinedAllowed);
      case 120: return validateMIRReportAttribute((MIRReportAttribute) any, level, undefinedAllowed);
      case 121: return validateMIRReportChart((MIRReportChart) any, level, undefinedAllowed);
      case 122: return validateMIRReportDataSet((MIRReportDataSet) any, level, undefinedAllowed);
      case 123: return validateMIRReportField((MIRReportField) any, level, undefinedAllowed);
      case 125: return validateMIRReportList((MIRReportList) any, level, undefinedAllowed);
      case 126: return validateMIRReportMatrix((MIRReportMatrix) any, level, undefinedAllowed);
      case 127: return validateMIRReportPage((MIRReportPage) any, level, undefinedAllowed);
      case 128: return validateMIRReportPageBody((MIRReportPageBody) any, level, undefinedAllowed);
      case 129: return validateMIRReportPageFooter((MIRReportPageFooter) any, level, undefinedAllowed);
      case 130: return validateMIRReportPageHeader((MIRReportPageHeader) any, level, undefinedAllowed);
      case 131: return validateMIRReportRectangle((MIRReportRectangle) any, level, undefinedAllowed);
      case 132: return validateMIRReportTable((MIRReportTable) any, level, undefinedAllowed);
      case 133: return validateMIRReportText((MIRReportText) any, level, undefinedAllowed);
      // Types 134 to 160 cover statement node, level association, OLAP and XML schema, report
      // axis, prompts, shape, join group, sequence, identity, repository, folder and file
      // attachment; 135 to 137, 139, 141, 143 to 146, 150, 158 and 159 fall to the default.
      case 134: return validateMIRStatementNode((MIRStatementNode) any, level, undefinedAllowed);
      case 138: return validateMIRLevelAssociation((MIRLevelAssociation) any, level, undefinedAllowed);
      case 140: return validateMIROlapSchema((MIROlapSchema) any, level, undefinedAllowed);
      case 142: return validateMIRXmlSchema((MIRXmlSchema) any, level, undefinedAllowed);
      case 147: return validateMIRReportAxis((MIRReportAxis) any, level, undefinedAllowed);
      case 148: return validateMIRPrompt((MIRPrompt) any, level, undefinedAllowed);
      case 149: return validateMIRPromptAnswer((MIRPromptAnswer) any, level, undefinedAllowed);
      case 151: return validateMIRShape((MIRShape) any, level, undefinedAllowed);
      case 152: return validateMIRJoinGroup((MIRJoinGroup) any, level, undefinedAllowed);
      case 153: return validateMIRSequence((MIRSequence) any, level, undefinedAllowed);
      case 154: return validateMIRIdentity((MIRIdentity) any, level, undefinedAllowed);
      case 155: return validateMIRGeneralizationRole((MIRGeneralizationRole) any, level, undefinedAllowed);
      case 156: return validateMIRRepository((MIRRepository) any, level, undefinedAllowed);
      case 157: return validateMIRFolder((MIRFolder) any, level, undefinedAllowed);
      case 160: return validateMIRFileAttachment((MIRFileAttachment) any, level, undefinedAllowed);
      // Types 168 to 216 cover configuration, users, scheduling, glossary terms, file directory
      // and flat file, semantic mapping and connection elements.
      case 168: return validateMIRConfigurationContent((MIRConfigurationContent) any, level, undefinedAllowed);
      case 169: return validateMIRConfigurationVersion((MIRConfigurationVersion) any, level, undefinedAllowed);
      case 170: return validateMIRUserGroup((MIRUserGroup) any, level, undefinedAllowed);
      case 175: return validateMIRBridgeParameterValue((MIRBridgeParameterValue) any, level, undefinedAllowed);
      case 176: return validateMIRUser((MIRUser) any, level, undefinedAllowed);
      case 177: return validateMIRScheduledEvent((MIRScheduledEvent) any, level, undefinedAllowed);
      case 179: return validateMIRIntegrationServer((MIRIntegrationServer) any, level, undefinedAllowed);
      case 195: return validateMIRCategory((MIRCategory) any, level, undefinedAllowed);
      case 197: return validateMIRElementMap((MIRElementMap) any, level, undefinedAllowed);
      case 199: return validateMIRGlossaryContent((MIRGlossaryContent) any, level, undefinedAllowed);
      case 201: return validateMIRModelUser((MIRModelUser) any, level, undefinedAllowed);
      case 202: return validateMIRSynonymGroup((MIRSynonymGroup) any, level, undefinedAllowed);
      case 203: return validateMIRTerm((MIRTerm) any, level, undefinedAllowed);
      case 204: return validateMIRTermRelationship((MIRTermRelationship) any, level, undefinedAllowed);
      case 205: return validateMIRConceptualDomain((MIRConceptualDomain) any, level, undefinedAllowed);
      case 207: return validateMIRFileDirectory((MIRFileDirectory) any, level, undefinedAllowed);
      case 209: return validateMIRFlatTextFile((MIRFlatTextFile) any, level, undefinedAllowed);
      case 210: return validateMIRSemanticMappingModel((MIRSemanticMappingModel) any, level, undefinedAllowed);
      case 212: return validateMIRSemanticMappingContent((MIRSemanticMappingContent) any, level, undefinedAllowed);
      case 213: return validateMIRConnection((MIRConnection) any, level, undefinedAllowed);
      case 215: return validateMIRConnectionPackage((MIRConnectionPackage) any, level, undefinedAllowed);
      case 216: return validateMIRStoreConnection((MIRStoreConnection) any, level, undefinedAllowed);
      // Types 219 to 262 cover the transformation kinds with their data sets and attributes, query
      // column and table, and summary map; 220, 222 to 235 and 244 to 250 fall to the default.
      case 219: return validateMIRAggregationTransformation((MIRAggregationTransformation) any, level, undefinedAllowed);
      case 221: return validateMIRCustomTransformation((MIRCustomTransformation) any, level, undefinedAllowed);
      case 236: return validateMIRExpressionTransformation((MIRExpressionTransformation) any, level, undefinedAllowed);
      case 237: return validateMIRFilteringTransformation((MIRFilteringTransformation) any, level, undefinedAllowed);
      case 238: return validateMIRGenericConnectedTransformation((MIRGenericConnectedTransformation) any, level, undefinedAllowed);
      case 239: return validateMIRGenericTransformation((MIRGenericTransformation) any, level, undefinedAllowed);
      case 240: return validateMIRJoinTransformation((MIRJoinTransformation) any, level, undefinedAllowed);
      case 241: return validateMIRLookupTransformation((MIRLookupTransformation) any, level, undefinedAllowed);
      case 242: return validateMIRQueryColumn((MIRQueryColumn) any, level, undefinedAllowed);
      case 243: return validateMIRQueryTable((MIRQueryTable) any, level, undefinedAllowed);
      case 251: return validateMIRReaderTransformation((MIRReaderTransformation) any, level, undefinedAllowed);
      case 252: return validateMIRSequenceGeneratorTransformation((MIRSequenceGeneratorTransformation) any, level, undefinedAllowed);
      case 253: return validateMIRSortingTransformation((MIRSortingTransformation) any, level, undefinedAllowed);
      case 254: return validateMIRConnectionDataSet((MIRConnectionDataSet) any, level, undefinedAllowed);
      case 255: return validateMIRTransformationDataAttribute((MIRTransformationDataAttribute) any, level, undefinedAllowed);
      case 256: return validateMIRTransformationDataSet((MIRTransformationDataSet) any, level, undefinedAllowed);
      case 257: return validateMIRTransformationTaskCallTransformation((MIRTransformationTaskCallTransformation) any, level, undefinedAllowed);
      case 258: return validateMIRTransformationTaskModel((MIRTransformationTaskModel) any, level, undefinedAllowed);
      case 259: return validateMIRUnionTransformation((MIRUnionTransformation) any, level, undefinedAllowed);
      case 260: return validateMIRWriterTransformation((MIRWriterTransformation) any, level, undefinedAllowed);
      case 261: return validateMIRConnectionDataAttribute((MIRConnectionDataAttribute) any, level, undefinedAllowed);
      case 262: return validateMIRSummaryMap((MIRSummaryMap) any, level, undefinedAllowed);
      // Types 266 to 318 cover glossary model, parameters, the DI contents, steps, external
      // content and SQL query.
      case 266: return validateMIRGlossaryModel((MIRGlossaryModel) any, level, undefinedAllowed);
      case 268: return validateMIRUsedParameter((MIRUsedParameter) any, level, undefinedAllowed);
      case 269: return validateMIRFunctionReturnAttribute((MIRFunctionReturnAttribute) any, level, undefinedAllowed);
      case 270: return validateMIRContentReference((MIRContentReference) any, level, undefinedAllowed);
      case 271: return validateMIRActivityModel((MIRActivityModel) any, level, undefinedAllowed);
      case 274: return validateMIRConfigurationModel((MIRConfigurationModel) any, level, undefinedAllowed);
      case 276: return validateMIRQueryMapping((MIRQueryMapping) any, level, undefinedAllowed);
      case 277: return validateMIRDiDesignActivityContent((MIRDiDesignActivityContent) any, level, undefinedAllowed);
      case 279: return validateMIRDiDesignTaskContent((MIRDiDesignTaskContent) any, level, undefinedAllowed);
      case 281: return validateMIRDiParameterContent((MIRDiParameterContent) any, level, undefinedAllowed);
      case 282: return validateMIRDiRuntimeActivityContent((MIRDiRuntimeActivityContent) any, level, undefinedAllowed);
      case 284: return validateMIRDiRuntimeTaskContent((MIRDiRuntimeTaskContent) any, level, undefinedAllowed);
      case 286: return validateMIRDirectoryStructureModel((MIRDirectoryStructureModel) any, level, undefinedAllowed);
      case 291: return validateMIRParameterModel((MIRParameterModel) any, level, undefinedAllowed);
      case 292: return validateMIRRepositoryContentParameters((MIRRepositoryContentParameters) any, level, undefinedAllowed);
      case 293: return validateMIRStitchingImpl((MIRStitchingImpl) any, level, undefinedAllowed);
      case 295: return validateMIRStoreContent((MIRStoreContent) any, level, undefinedAllowed);
      case 298: return validateMIRAnyParameterContext((MIRAnyParameterContext) any, level, undefinedAllowed);
      case 299: return validateMIRDiQueryMappingContent((MIRDiQueryMappingContent) any, level, undefinedAllowed);
      case 301: return validateMIRGenericStep((MIRGenericStep) any, level, undefinedAllowed);
      case 302: return validateMIRNamedParameterContext((MIRNamedParameterContext) any, level, undefinedAllowed);
      case 304: return validateMIRParameterDefinition((MIRParameterDefinition) any, level, undefinedAllowed);
      case 305: return validateMIRStartStep((MIRStartStep) any, level, undefinedAllowed);
      case 306: return validateMIRStepReference((MIRStepReference) any, level, undefinedAllowed);
      case 308: return validateMIRExternalContent((MIRExternalContent) any, level, undefinedAllowed);
      case 310: return validateMIRLogicalDataMappingContent((MIRLogicalDataMappingContent) any, level, undefinedAllowed);
      case 311: return validateMIRExternalContentComponent((MIRExternalContentComponent) any, level, undefinedAllowed);
      case 312: return validateMIRDiEmbedding((MIRDiEmbedding) any, level, undefinedAllowed);
      case 313: return validateMIREmbeddedCallStep((MIREmbeddedCallStep) any, level, undefinedAllowed);
      case 315: return validateMIRContainerStep((MIRContainerStep) any, level, undefinedAllowed);
      case 317: return validateMIRConnectionElement((MIRConnectionElement) any, level, undefinedAllowed);
      case 318: return validateMIRSqlQuery((MIRSqlQuery) any, level, undefinedAllowed);
      // Types 320 to 346 cover connection namespace, LDAP, file descriptors, connection classifier
      // and feature, bookmark, naming standards, query elements, lineage summary and security
      // object.
      case 320: return validateMIREmbeddedTransformationTaskTransformation((MIREmbeddedTransformationTaskTransformation) any, level, undefinedAllowed);
      case 321: return validateMIRConnectionNamespace((MIRConnectionNamespace) any, level, undefinedAllowed);
      case 323: return validateMIRLdapQuery((MIRLdapQuery) any, level, undefinedAllowed);
      case 324: return validateMIRLdapServer((MIRLdapServer) any, level, undefinedAllowed);
      case 325: return validateMIRDelimitedFileDescriptor((MIRDelimitedFileDescriptor) any, level, undefinedAllowed);
      case 326: return validateMIRFixedWidthFileDescriptor((MIRFixedWidthFileDescriptor) any, level, undefinedAllowed);
      case 328: return validateMIRConnectionClassifier((MIRConnectionClassifier) any, level, undefinedAllowed);
      case 329: return validateMIRConnectionFeature((MIRConnectionFeature) any, level, undefinedAllowed);
      case 330: return validateMIRBookmark((MIRBookmark) any, level, undefinedAllowed);
      case 331: return validateMIRNamingStandards((MIRNamingStandards) any, level, undefinedAllowed);
      case 333: return validateMIRQueryFilter((MIRQueryFilter) any, level, undefinedAllowed);
      case 334: return validateMIRQueryJoin((MIRQueryJoin) any, level, undefinedAllowed);
      case 335: return validateMIRQueryLookup((MIRQueryLookup) any, level, undefinedAllowed);
      case 336: return validateMIRQuerySortItem((MIRQuerySortItem) any, level, undefinedAllowed);
      case 337: return validateMIRQueryUnion((MIRQueryUnion) any, level, undefinedAllowed);
      case 338: return validateMIRPhysicalDataMappingContent((MIRPhysicalDataMappingContent) any, level, undefinedAllowed);
      case 339: return validateMIRQueryNode((MIRQueryNode) any, level, undefinedAllowed);
      case 340: return validateMIRQueryGroupBy((MIRQueryGroupBy) any, level, undefinedAllowed);
      case 341: return validateMIRQuerySort((MIRQuerySort) any, level, undefinedAllowed);
      case 343: return validateMIRLineageSummaryContent((MIRLineageSummaryContent) any, level, undefinedAllowed);
      case 344: return validateMIRTransformationSortItem((MIRTransformationSortItem) any, level, undefinedAllowed);
      case 345: return validateMIRSecurityObject((MIRSecurityObject) any, level, undefinedAllowed);
      case 346: return validateMIRJoinRelationship((MIRJoinRelationship) any, level, undefinedAllowed);
      // Any type without a case, for example 3 or 8, is validated as a plain MIRObject with the
      // same arguments.
      default: return validateMIRObject(any, level, undefinedAllowed);
    }
  }
}
