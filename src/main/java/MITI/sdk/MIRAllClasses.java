/*
 * Maps a short element-type id to a new instance of the matching model class. Each case must agree
 * with the getElementType of the class it creates and with the id that class passes to its
 * MIRMetaClass: 6 for MIRAliasType, 24 for MIRArgument, 102 for MIRAliasFeature. Ids without a
 * case fall to default and give null, so callers must test the result. The returned object has no
 * links set and its attributes at their field defaults, so any values and links must be added
 * afterwards through its setters and add methods.
 */
package MITI.sdk;

/**
 * Creates a model object from its element type. Abstract element types and unknown ids give null.
 */
public final class MIRAllClasses {

	/**
	 * The private constructor means the class only offers the static factory and is never
	 * instantiated.
	 */
	private MIRAllClasses() {
	}

	/**
	 * Every call builds a fresh object and nothing is cached, so two calls with the same id give
	 * two distinct objects. Negative values and ids above the highest case also reach default and
	 * return null.
	 */
	public static MIRObject createMIRObject(short elementType) {
		switch (elementType) {
		// Cases are listed in ascending order with gaps, and an id in a gap such as 3, 8 or 10
		// creates nothing. A new concrete element class needs a case added here, or this factory
		// returns null for its id.
		case 1:
			return new MIRNote();
		case 2:
			return new MIRStoreModel();
		// Type 3 has no case. It is the target type of the Type link in MIRArgument and the
		// AliasOfType link in MIRAliasType, so asking for it gives null.
		case 4:
			return new MIRBaseType();
		case 5:
			return new MIRDerivedType();
		// Worked example: createMIRObject((short) 6) returns a new MIRAliasType, whose
		// getElementType returns 6 and whose staticGetMetaClass registers the id 6.
		case 6:
			return new MIRAliasType();
		case 7:
			return new MIRTypeValue();
		case 9:
			return new MIRDesignPackage();
		case 11:
			return new MIRClassDiagram();
		// Id 13 is also the target element type named in the ParameterizedClass meta link of
		// MIRArgument and in the AssociatedClass meta links of MIRAssociation and
		// MIRAssociationRole.
		case 13:
			return new MIRClass();
		// Id 14 is the target of the QualifierAttribute meta link declared by MIRAssociationRole.
		case 14:
			return new MIRAttribute();
		case 16:
			return new MIRGeneralization();
		// Ids 17 and 18 are the two ends of the Association to AssociationRole ownership, and each
		// of their meta links names the other's id.
		case 17:
			return new MIRAssociation();
		case 18:
			return new MIRAssociationRole();
		case 19:
			return new MIRAssociationRoleNameMap();
		case 21:
			return new MIRCandidateKey();
		// Id 22 is the target of the one-to-one ForeignKey meta link of MIRAssociationRole.
		case 22:
			return new MIRForeignKey();
		// Id 23 is the owner type named in the Operation meta link of MIRArgument.
		case 23:
			return new MIROperation();
		case 24:
			return new MIRArgument();
		case 25:
			return new MIRSQLViewEntity();
		case 26:
			return new MIRSQLViewAttribute();
		case 27:
			return new MIRSQLViewAssociation();
		case 31:
			return new MIRVersion();
		case 40:
			return new MIRDependency();
		case 41:
			return new MIRRealization();
		case 49:
			return new MIRSynonym();
		case 51:
			return new MIRIndex();
		case 52:
			return new MIRIndexMember();
		case 53:
			return new MIRPhysicalTarget();
		case 54:
			return new MIRPhysicalObject();
		case 56:
			return new MIRPhysicalRelationship();
		case 62:
			return new MIRProjection();
		case 63:
			return new MIRRelationshipProjection();
		// Id 65 is the element type held in the groupings collection of MIRAssociationRole.
		case 65:
			return new MIRGrouping();
		case 66:
			return new MIRClassType();
		case 67:
			return new MIRStoredProcedure();
		case 68:
			return new MIRTrigger();
		case 69:
			return new MIRPropertyElementTypeScope();
		case 70:
			return new MIRPropertyType();
		case 71:
			return new MIRPropertyValue();
		case 72:
			return new MIRDatabaseSchema();
		case 76:
			return new MIRClassifierMap();
		case 78:
			return new MIRFeatureMap();
		case 83:
			return new MIRAggregationRule();
		case 84:
			return new MIRCondition();
		case 85:
			return new MIRCube();
		case 86:
			return new MIRCubeDimensionAssociation();
		case 87:
			return new MIRDimension();
		case 88:
			return new MIRDimensionAttribute();
		case 89:
			return new MIRFilter();
		case 90:
			return new MIRHierarchy();
		case 91:
			return new MIRHierarchyLevelAssociation();
		case 92:
			return new MIRJoin();
		case 93:
			return new MIRJoinRole();
		case 94:
			return new MIRLevel();
		case 95:
			return new MIRLevelAttribute();
		case 96:
			return new MIRLevelKey();
		case 97:
			return new MIRMeasure();
		case 98:
			return new MIRMetadataOrigin();
		case 100:
			return new MIRBusinessRule();
		case 101:
			return new MIRAliasClassifier();
		// Id 102 gives a MIRAliasFeature. That class adds nothing beyond what MIRFeature defines
		// except its type id.
		case 102:
			return new MIRAliasFeature();
		case 103:
			return new MIRBranchingNode();
		case 104:
			return new MIRConstantNode();
		case 105:
			return new MIRDataAttribute();
		case 106:
			return new MIRDataSet();
		case 107:
			return new MIRDelimiterNode();
		case 108:
			return new MIRDrillPath();
		case 109:
			return new MIRDrillPathLevelAssociation();
		case 110:
			return new MIRElementNamePart();
		case 111:
			return new MIRElementNode();
		case 112:
			return new MIRExpression();
		case 114:
			return new MIROperationNode();
		case 115:
			return new MIROperatorNode();
		case 117:
			return new MIRPredicate();
		case 118:
			return new MIRPredicateNode();
		case 119:
			return new MIRReport();
		case 120:
			return new MIRReportAttribute();
		case 121:
			return new MIRReportChart();
		case 122:
			return new MIRReportDataSet();
		case 123:
			return new MIRReportField();
		case 125:
			return new MIRReportList();
		case 126:
			return new MIRReportMatrix();
		case 127:
			return new MIRReportPage();
		case 128:
			return new MIRReportPageBody();
		case 129:
			return new MIRReportPageFooter();
		case 130:
			return new MIRReportPageHeader();
		case 131:
			return new MIRReportRectangle();
		case 132:
			return new MIRReportTable();
		case 133:
			return new MIRReportText();
		case 134:
			return new MIRStatementNode();
		case 138:
			return new MIRLevelAssociation();
		case 140:
			return new MIROlapSchema();
		case 142:
			return new MIRXmlSchema();
		case 147:
			return new MIRReportAxis();
		case 148:
			return new MIRPrompt();
		case 149:
			return new MIRPromptAnswer();
		case 151:
			return new MIRShape();
		case 152:
			return new MIRJoinGroup();
		case 153:
			return new MIRSequence();
		case 154:
			return new MIRIdentity();
		case 155:
			return new MIRGeneralizationRole();
		case 156:
			return new MIRRepository();
		case 157:
			return new MIRFolder();
		case 160:
			return new MIRFileAttachment();
		case 168:
			return new MIRConfigurationContent();
		case 169:
			return new MIRConfigurationVersion();
		case 170:
			return new MIRUserGroup();
		case 175:
			return new MIRBridgeParameterValue();
		case 176:
			return new MIRUser();
		case 177:
			return new MIRScheduledEvent();
		case 179:
			return new MIRIntegrationServer();
		case 195:
			return new MIRCategory();
		case 197:
			return new MIRElementMap();
		case 199:
			return new MIRGlossaryContent();
		case 201:
			return new MIRModelUser();
		case 202:
			return new MIRSynonymGroup();
		case 203:
			return new MIRTerm();
		case 204:
			return new MIRTermRelationship();
		case 205:
			return new MIRConceptualDomain();
		case 207:
			return new MIRFileDirectory();
		case 209:
			return new MIRFlatTextFile();
		case 210:
			return new MIRSemanticMappingModel();
		case 212:
			return new MIRSemanticMappingContent();
		case 213:
			return new MIRConnection();
		case 215:
			return new MIRConnectionPackage();
		case 216:
			return new MIRStoreConnection();
		case 219:
			return new MIRAggregationTransformation();
		case 221:
			return new MIRCustomTransformation();
		case 236:
			return new MIRExpressionTransformation();
		case 237:
			return new MIRFilteringTransformation();
		case 238:
			return new MIRGenericConnectedTransformation();
		case 239:
			return new MIRGenericTransformation();
		case 240:
			return new MIRJoinTransformation();
		case 241:
			return new MIRLookupTransformation();
		case 242:
			return new MIRQueryColumn();
		case 243:
			return new MIRQueryTable();
		case 251:
			return new MIRReaderTransformation();
		case 252:
			return new MIRSequenceGeneratorTransformation();
		case 253:
			return new MIRSortingTransformation();
		case 254:
			return new MIRConnectionDataSet();
		case 255:
			return new MIRTransformationDataAttribute();
		case 256:
			return new MIRTransformationDataSet();
		case 257:
			return new MIRTransformationTaskCallTransformation();
		case 258:
			return new MIRTransformationTaskModel();
		case 259:
			return new MIRUnionTransformation();
		case 260:
			return new MIRWriterTransformation();
		case 261:
			return new MIRConnectionDataAttribute();
		case 262:
			return new MIRSummaryMap();
		case 266:
			return new MIRGlossaryModel();
		case 268:
			return new MIRUsedParameter();
		case 269:
			return new MIRFunctionReturnAttribute();
		case 270:
			return new MIRContentReference();
		case 271:
			return new MIRActivityModel();
		case 274:
			return new MIRConfigurationModel();
		case 276:
			return new MIRQueryMapping();
		case 277:
			return new MIRDiDesignActivityContent();
		case 279:
			return new MIRDiDesignTaskContent();
		case 281:
			return new MIRDiParameterContent();
		case 282:
			return new MIRDiRuntimeActivityContent();
		case 284:
			return new MIRDiRuntimeTaskContent();
		case 286:
			return new MIRDirectoryStructureModel();
		case 291:
			return new MIRParameterModel();
		case 292:
			return new MIRRepositoryContentParameters();
		case 293:
			return new MIRStitchingImpl();
		case 295:
			return new MIRStoreContent();
		// Id 298 gives a MIRAnyParameterContext. Likewise, it adds nothing beyond
		// MIRParameterContext except its type id.
		case 298:
			return new MIRAnyParameterContext();
		case 299:
			return new MIRDiQueryMappingContent();
		case 301:
			return new MIRGenericStep();
		case 302:
			return new MIRNamedParameterContext();
		case 304:
			return new MIRParameterDefinition();
		case 305:
			return new MIRStartStep();
		case 306:
			return new MIRStepReference();
		case 308:
			return new MIRExternalContent();
		case 310:
			return new MIRLogicalDataMappingContent();
		case 311:
			return new MIRExternalContentComponent();
		case 312:
			return new MIRDiEmbedding();
		case 313:
			return new MIREmbeddedCallStep();
		case 315:
			return new MIRContainerStep();
		case 317:
			return new MIRConnectionElement();
		case 318:
			return new MIRSqlQuery();
		case 320:
			return new MIREmbeddedTransformationTaskTransformation();
		case 321:
			return new MIRConnectionNamespace();
		case 323:
			return new MIRLdapQuery();
		case 324:
			return new MIRLdapServer();
		case 325:
			return new MIRDelimitedFileDescriptor();
		case 326:
			return new MIRFixedWidthFileDescriptor();
		case 328:
			return new MIRConnectionClassifier();
		case 329:
			return new MIRConnectionFeature();
		case 330:
			return new MIRBookmark();
		case 331:
			return new MIRNamingStandards();
		case 333:
			return new MIRQueryFilter();
		case 334:
			return new MIRQueryJoin();
		case 335:
			return new MIRQueryLookup();
		case 336:
			return new MIRQuerySortItem();
		case 337:
			return new MIRQueryUnion();
		case 338:
			return new MIRPhysicalDataMappingContent();
		case 339:
			return new MIRQueryNode();
		case 340:
			return new MIRQueryGroupBy();
		case 341:
			return new MIRQuerySort();
		case 343:
			return new MIRLineageSummaryContent();
		case 344:
			return new MIRTransformationSortItem();
		case 345:
			return new MIRSecurityObject();
		case 346:
			return new MIRJoinRelationship();
		// Java rejects duplicate case labels, so two classes cannot share an id in this switch.
		// Whether each label equals the created class's own getElementType is not checked here.
		default:
			return null;
		}
	}
}
