package MITI.sdk;

/**
 * The meta data of a link of the MIR meta model.
 */
public class MIRMetaLink
	extends MIRMetaClass.Member
{
	/**
	 * The element type of the destination object.
	 */
	private short destinationElementType;
	
	/**
	 * Get whether two given objects are linked by this meta link.
	 * @param source The link's source object.
	 * @param destination The link's destination object.
	 * @return Whether the two objects are linked by this meta link.
	 * @throws IllegalArgumentException if an object is null or not of the link's element type.
	 */
	public final boolean contains( MIR_Object source, MIR_Object destination )
	{
		// Both arguments must be non-null and pass isInstanceOf: the source against owner.getID(),
		// the destination against destinationElementType. If any of the four tests fails, the
		// switch is skipped and the throw at the end runs. Each null test comes before the
		// isInstanceOf call on that same object, so a null argument is rejected here without a
		// NullPointerException.
		if ( source != null && source.isInstanceOf( owner.getID() ) && destination != null && destination.isInstanceOf( destinationElementType ) )
			switch ( id )
			{
				// Every case casts both arguments to concrete classes, so the case picked by id
				// has to agree with the types the guard accepted. If they disagree, the cast
				// throws ClassCastException instead of returning false. Single-valued ends are
				// compared with ==, which tests reference identity, not equals. The destination is
				// known to be non-null here, so a getter that returns null never matches.
				case 0:
					return ((MIRAggregationRule) source).getMeasure() == (MIRMeasure) destination;
				// The destination cast is kept even where == alone would compile. It makes a
				// destination of the wrong class fail loudly instead of quietly returning false.
				case 1:
					return ((MIRAggregationRule) source).getCubeDimensionAssociation() == (MIRCubeDimensionAssociation) destination;
				case 2:
					return ((MIRAliasType) source).getAliasOfType() == (MIRType) destination;
				// Each link direction is answered only from its own source side. Case 3 reads the
				// operation from the argument. The reverse link, 192, asks the operation whether
				// it contains the argument. Neither case looks at the other object's end.
				case 3:
					return ((MIRArgument) source).getOperation() == (MIROperation) destination;
				case 4:
					return ((MIRArgument) source).getType() == (MIRType) destination;
				case 5:
					return ((MIRArgument) source).getParameterizedClass() == (MIRClass) destination;
				// A link whose destination end holds many objects delegates to a containsX method
				// on the source. The meaning of "contains" then comes from that method, not from
				// this switch.
				case 6:
					// Cases 6 and 8 are the two directions of the association/role link. The
					// association end is many-valued (contains) and the role end is single-valued
					// (==). So the same pair of objects is checked by membership from one side and
					// by identity from the other.
					return ((MIRAssociation) source).containsAssociationRole( (MIRAssociationRole) destination );
				case 7:
					return ((MIRAssociation) source).getAssociatedClass() == (MIRClass) destination;
				case 8:
					return ((MIRAssociationRole) source).getAssociation() == (MIRAssociation) destination;
				case 9:
					return ((MIRAssociationRole) source).getForeignKey() == (MIRForeignKey) destination;
				case 10:
					return ((MIRAssociationRole) source).getAssociatedClass() == (MIRClass) destination;
				case 11:
					return ((MIRAssociationRole) source).containsQualifierAttribute( (MIRAttribute) destination );
				case 12:
					return ((MIRAssociationRole) source).containsGrouping( (MIRGrouping) destination );
				case 13:
					return ((MIRAssociationRoleNameMap) source).getForeignKey() == (MIRForeignKey) destination;
				case 14:
					return ((MIRAssociationRoleNameMap) source).getDestinationAttribute() == (MIRAttribute) destination;
				case 15:
					return ((MIRAssociationRoleNameMap) source).getSourceAttribute() == (MIRAttribute) destination;
				case 16:
					return ((MIRAttribute) source).containsDestinationOfAssociationRoleNameMap( (MIRAssociationRoleNameMap) destination );
				case 17:
					return ((MIRAttribute) source).containsSourceOfAssociationRoleNameMap( (MIRAssociationRoleNameMap) destination );
				case 18:
					return ((MIRAttribute) source).containsIndexMember( (MIRIndexMember) destination );
				case 19:
					return ((MIRAttribute) source).getQualifierOfAssociationRole() == (MIRAssociationRole) destination;
				// Ids 20 and 21 have no case. They reach default and return false even when both
				// arguments pass the guard, so an id missing from the switch never raises an
				// exception.
				case 22:
					return ((MIRAttribute) source).containsGrouping( (MIRGrouping) destination );
				case 23:
					return ((MIRAttribute) source).containsDiscriminatorOfGeneralization( (MIRGeneralization) destination );
				case 24:
					return ((MIRAttribute) source).containsKey( (MIRKey) destination );
				// The numbering has gaps, for example 25 to 30 and 36 to 37. A meta link whose id
				// falls in a gap always answers false here.
				case 31:
					return ((MIRBusinessRule) source).containsTypeValue( (MIRTypeValue) destination );
				case 32:
					return ((MIRBusinessRule) source).containsModelObject( (MIRModelObject) destination );
				case 33:
					return ((MIRBusinessRule) source).getStoreModel() == (MIRStoreModel) destination;
				case 34:
					return ((MIRCandidateKey) source).containsForeignKey( (MIRForeignKey) destination );
				case 35:
					return ((MIRCandidateKey) source).getPrimaryOfClass() == (MIRClass) destination;
				case 38:
					return ((MIRClass) source).containsOperation( (MIROperation) destination );
				case 39:
					return ((MIRClass) source).containsArgument( (MIRArgument) destination );
				case 42:
					return ((MIRClass) source).containsAssociationRole( (MIRAssociationRole) destination );
				// A class holds at most one primary candidate key (43 compares with ==). Its
				// reverse, 35, is also single-valued, so this link is one-to-one in both
				// directions.
				case 43:
					return ((MIRClass) source).getPrimaryCandidateKey() == (MIRCandidateKey) destination;
				case 44:
					return ((MIRClass) source).containsRealization( (MIRRealization) destination );
				case 45:
					return ((MIRClass) source).containsDependency( (MIRDependency) destination );
				case 46:
					return ((MIRClass) source).containsSupplierOfDependency( (MIRDependency) destination );
				case 47:
					return ((MIRClass) source).containsSpecificationOfRealization( (MIRRealization) destination );
				case 48:
					return ((MIRClass) source).containsIndex( (MIRIndex) destination );
				case 49:
					return ((MIRClass) source).getGrouping() == (MIRGrouping) destination;
				case 50:
					return ((MIRClass) source).getAssociation() == (MIRAssociation) destination;
				case 51:
					return ((MIRClass) source).getClassType() == (MIRClassType) destination;
				case 54:
					return ((MIRClass) source).containsKey( (MIRKey) destination );
				case 62:
					return ((MIRClassType) source).getAssociatedClass() == (MIRClass) destination;
				case 63:
					return ((MIRClassifier) source).containsSourceOfClassifierMap( (MIRClassifierMap) destination );
				case 64:
					return ((MIRClassifier) source).containsDestinationOfClassifierMap( (MIRClassifierMap) destination );
				case 65:
					return ((MIRClassifier) source).containsFeature( (MIRFeature) destination );
				case 66:
					return ((MIRClassifier) source).containsSourceOfSQLViewAssociation( (MIRSQLViewAssociation) destination );
				// Case 71 reads a single destination classifier, while 70 checks membership among
				// possibly many source classifiers. The mapping is many sources to one
				// destination.
				case 67:
					return ((MIRClassifier) source).containsAssociatedJoinRole( (MIRJoinRole) destination );
				case 68:
					return ((MIRClassifierMap) source).containsFeatureMap( (MIRFeatureMap) destination );
				case 69:
					return ((MIRClassifierMap) source).getTransformation() == (MIRTransformation) destination;
				case 70:
					return ((MIRClassifierMap) source).containsSourceClassifier( (MIRClassifier) destination );
				case 71:
					return ((MIRClassifierMap) source).getDestinationClassifier() == (MIRClassifier) destination;
				case 74:
					return ((MIRConcreteType) source).containsDerivedType( (MIRDerivedType) destination );
				case 75:
					return ((MIRCube) source).containsFilter( (MIRFilter) destination );
				case 76:
					return ((MIRCube) source).containsJoin( (MIRJoin) destination );
				case 77:
					return ((MIRCube) source).containsCubeDimensionAssociation( (MIRCubeDimensionAssociation) destination );
				case 78:
					return ((MIRCubeDimensionAssociation) source).getCube() == (MIRCube) destination;
				case 79:
					return ((MIRCubeDimensionAssociation) source).getDimension() == (MIRDimension) destination;
				case 80:
					return ((MIRCubeDimensionAssociation) source).getHierarchy() == (MIRHierarchy) destination;
				case 81:
					return ((MIRCubeDimensionAssociation) source).containsAggregationRule( (MIRAggregationRule) destination );
				case 82:
					return ((MIRDependency) source).getClientClass() == (MIRClass) destination;
				case 83:
					return ((MIRDependency) source).getSupplierClass() == (MIRClass) destination;
				case 84:
					return ((MIRDerivedType) source).getDerivedFromConcreteType() == (MIRConcreteType) destination;
				case 85:
					return ((MIRDerivedType) source).containsTypeValue( (MIRTypeValue) destination );
				case 88:
					return ((MIRDiagram) source).getDesignPackage() == (MIRDesignPackage) destination;
				case 89:
					return ((MIRDiagram) source).containsModelElement( (MIRModelElement) destination );
				case 90:
					return ((MIRDiagram) source).containsPresentationElement( (MIRPresentationElement) destination );
				case 91:
					return ((MIRDimension) source).containsHierarchy( (MIRHierarchy) destination );
				// Case 92 picks the single default hierarchy of a dimension, while 91 tests any
				// hierarchy the dimension contains. A hierarchy can pass 91 and fail 92 for the
				// same dimension.
				case 92:
					return ((MIRDimension) source).getDefaultHierarchy() == (MIRHierarchy) destination;
				case 93:
					return ((MIRDimension) source).containsLevel( (MIRLevel) destination );
				case 94:
					return ((MIRDimension) source).containsCubeDimensionAssociation( (MIRCubeDimensionAssociation) destination );
				case 95:
					return ((MIRDimension) source).containsJoin( (MIRJoin) destination );
				case 96:
					return ((MIRDimensionAttribute) source).containsLevelAttribute( (MIRLevelAttribute) destination );
				// Both ends of 97 and 98 are MIRDimensionAttribute. If source and destination are
				// the same object, 97 is true only when the attribute's own
				// getDescriptiveOfDimensionAttribute returns that same object.
				case 97:
					return ((MIRDimensionAttribute) source).getDescriptiveOfDimensionAttribute() == (MIRDimensionAttribute) destination;
				case 98:
					return ((MIRDimensionAttribute) source).containsDescriptiveDimensionAttribute( (MIRDimensionAttribute) destination );
				case 102:
					return ((MIRElement) source).containsNote( (MIRNote) destination );
				case 103:
					return ((MIRElement) source).containsPropertyValue( (MIRPropertyValue) destination );
				case 112:
					return ((MIRFeature) source).containsSourceOfFeatureMap( (MIRFeatureMap) destination );
				case 113:
					return ((MIRFeature) source).containsDestinationOfFeatureMap( (MIRFeatureMap) destination );
				case 114:
					return ((MIRFeature) source).getType() == (MIRType) destination;
				case 115:
					return ((MIRFeature) source).getClassifier() == (MIRClassifier) destination;
				case 116:
					return ((MIRFeature) source).containsSourceOfSQLViewAttribute( (MIRSQLViewAttribute) destination );
				case 117:
					return ((MIRFeatureMap) source).getClassifierMap() == (MIRClassifierMap) destination;
				case 118:
					return ((MIRFeatureMap) source).containsSourceFeature( (MIRFeature) destination );
				case 119:
					return ((MIRFeatureMap) source).getDestinationFeature() == (MIRFeature) destination;
				// Cases 120 and 75 both use contains. Cube/filter is many-to-many, and each side
				// keeps its own collection.
				case 120:
					return ((MIRFilter) source).containsCube( (MIRCube) destination );
				case 121:
					return ((MIRForeignKey) source).getAssociationRole() == (MIRAssociationRole) destination;
				case 122:
					return ((MIRForeignKey) source).getCandidateKey() == (MIRCandidateKey) destination;
				case 124:
					return ((MIRForeignKey) source).containsAssociationRoleNameMap( (MIRAssociationRoleNameMap) destination );
				case 131:
					return ((MIRGeneralization) source).containsDiscriminatorAttribute( (MIRAttribute) destination );
				case 132:
					return ((MIRGrouping) source).getAssociatedClass() == (MIRClass) destination;
				// Cases 133 and 134 link groupings to groupings. A parent is read with == (one
				// parent per grouping), while children are tested by membership (many per
				// grouping).
				case 133:
					return ((MIRGrouping) source).containsChildGrouping( (MIRGrouping) destination );
				case 134:
					return ((MIRGrouping) source).getParentGrouping() == (MIRGrouping) destination;
				case 135:
					return ((MIRGrouping) source).getLeafAssociationRole() == (MIRAssociationRole) destination;
				case 136:
					return ((MIRGrouping) source).getLeafAttribute() == (MIRAttribute) destination;
				case 137:
					return ((MIRHierarchy) source).getDimension() == (MIRDimension) destination;
				case 138:
					return ((MIRHierarchy) source).getDefaultOfDimension() == (MIRDimension) destination;
				case 139:
					return ((MIRHierarchy) source).containsHierarchyLevelAssociation( (MIRHierarchyLevelAssociation) destination );
				case 140:
					return ((MIRHierarchy) source).containsCubeDimensionAssociation( (MIRCubeDimensionAssociation) destination );
				case 141:
					return ((MIRHierarchyLevelAssociation) source).getHierarchy() == (MIRHierarchy) destination;
				case 142:
					return ((MIRHierarchyLevelAssociation) source).getLevel() == (MIRLevel) destination;
				case 143:
					return ((MIRIndex) source).getAssociatedClass() == (MIRClass) destination;
				case 144:
					return ((MIRIndex) source).containsIndexMember( (MIRIndexMember) destination );
				case 145:
					return ((MIRIndex) source).getKey() == (MIRKey) destination;
				case 146:
					return ((MIRIndexMember) source).getAttribute() == (MIRAttribute) destination;
				case 147:
					return ((MIRIndexMember) source).getIndex() == (MIRIndex) destination;
				case 148:
					return ((MIRJoin) source).containsJoinRole( (MIRJoinRole) destination );
				case 149:
					return ((MIRJoin) source).containsCube( (MIRCube) destination );
				case 150:
					return ((MIRJoin) source).containsDimension( (MIRDimension) destination );
				case 151:
					return ((MIRJoinRole) source).getJoin() == (MIRJoin) destination;
				case 152:
					return ((MIRJoinRole) source).getClassifier() == (MIRClassifier) destination;
				case 153:
					return ((MIRKey) source).getIndex() == (MIRIndex) destination;
				case 155:
					return ((MIRKey) source).getAssociatedClass() == (MIRClass) destination;
				case 156:
					return ((MIRKey) source).containsAttribute( (MIRAttribute) destination );
				case 161:
					return ((MIRLevel) source).getDimension() == (MIRDimension) destination;
				case 162:
					return ((MIRLevel) source).getLevelKey() == (MIRLevelKey) destination;
				case 163:
					return ((MIRLevel) source).containsHierarchyLevelAssociation( (MIRHierarchyLevelAssociation) destination );
				case 164:
					return ((MIRLevelAttribute) source).getLevelKey() == (MIRLevelKey) destination;
				case 165:
					return ((MIRLevelAttribute) source).getDimensionAttribute() == (MIRDimensionAttribute) destination;
				case 166:
					return ((MIRLevelKey) source).getLevel() == (MIRLevel) destination;
				case 167:
					return ((MIRLevelKey) source).containsLevelAttribute( (MIRLevelAttribute) destination );
				case 168:
					return ((MIRMeasure) source).containsAggregationRule( (MIRAggregationRule) destination );
				case 169:
					return ((MIRMetadataOrigin) source).getModel() == (MIRModel) destination;
				case 171:
					return ((MIRModel) source).containsType( (MIRType) destination );
				case 174:
					return ((MIRStoreModel) source).containsPhysicalTarget( (MIRPhysicalTarget) destination );
				case 175:
					return ((MIRModel) source).containsPropertyElementTypeScope( (MIRPropertyElementTypeScope) destination );
				case 177:
					return ((MIRModel) source).getMetadataOrigin() == (MIRMetadataOrigin) destination;
				case 178:
					return ((MIRStoreModel) source).containsBusinessRule( (MIRBusinessRule) destination );
				case 181:
					return ((MIRModelElement) source).containsDiagram( (MIRDiagram) destination );
				case 186:
					return ((MIRModelObject) source).containsPresentationPresentationElement( (MIRPresentationElement) destination );
				case 187:
					return ((MIRModelObject) source).containsAssociatedPhysicalObject( (MIRPhysicalObject) destination );
				case 189:
					return ((MIRModelObject) source).containsAssociatedBusinessRule( (MIRBusinessRule) destination );
				case 190:
					return ((MIRModelObject) source).containsSynonym( (MIRSynonym) destination );
				case 191:
					return ((MIRNote) source).getElement() == (MIRElement) destination;
				case 192:
					return ((MIROperation) source).containsArgument( (MIRArgument) destination );
				case 193:
					return ((MIROperation) source).getReturnType() == (MIRType) destination;
				case 194:
					return ((MIROperation) source).getAssociatedClass() == (MIRClass) destination;
				case 195:
					return ((MIROperation) source).getAssociatedSQLViewEntity() == (MIRSQLViewEntity) destination;
				case 196:
					return ((MIRDesignPackage) source).containsDiagram( (MIRDiagram) destination );
				case 202:
					return ((MIRPhysicalObject) source).getPhysicalTarget() == (MIRPhysicalTarget) destination;
				case 203:
					return ((MIRPhysicalObject) source).containsSourceOfPhysicalRelationship( (MIRPhysicalRelationship) destination );
				case 204:
					return ((MIRPhysicalObject) source).containsDestinationOfPhysicalRelationship( (MIRPhysicalRelationship) destination );
				case 205:
					return ((MIRPhysicalObject) source).containsModelObject( (MIRModelObject) destination );
				case 206:
					return ((MIRPhysicalRelationship) source).getSourcePhysicalObject() == (MIRPhysicalObject) destination;
				case 207:
					return ((MIRPhysicalRelationship) source).getDestinationPhysicalObject() == (MIRPhysicalObject) destination;
				case 208:
					return ((MIRPhysicalTarget) source).containsPhysicalObject( (MIRPhysicalObject) destination );
				case 209:
					return ((MIRPhysicalTarget) source).getStoreModel() == (MIRStoreModel) destination;
				case 210:
					return ((MIRPresentationElement) source).getDiagram() == (MIRDiagram) destination;
				case 211:
					return ((MIRPresentationElement) source).getSubjectModelObject() == (MIRModelObject) destination;
				case 217:
					return ((MIRPropertyElementTypeScope) source).getModel() == (MIRModel) destination;
				case 218:
					return ((MIRPropertyElementTypeScope) source).containsPropertyType( (MIRPropertyType) destination );
				case 220:
					return ((MIRPropertyType) source).getPropertyElementTypeScope() == (MIRPropertyElementTypeScope) destination;
				case 221:
					return ((MIRPropertyType) source).containsInstanciatedPropertyValue( (MIRPropertyValue) destination );
				case 222:
					return ((MIRPropertyValue) source).getPropertyType() == (MIRPropertyType) destination;
				case 223:
					return ((MIRPropertyValue) source).getElement() == (MIRElement) destination;
				case 224:
					return ((MIRRealization) source).getRealizationClass() == (MIRClass) destination;
				case 225:
					return ((MIRRealization) source).getSpecificationClass() == (MIRClass) destination;
				case 226:
					return ((MIRSQLViewAssociation) source).getDestinationSQLViewEntity() == (MIRSQLViewEntity) destination;
				case 227:
					return ((MIRSQLViewAssociation) source).getSourceClassifier() == (MIRClassifier) destination;
				case 228:
					return ((MIRSQLViewAttribute) source).getSourceFeature() == (MIRFeature) destination;
				case 229:
					return ((MIRSQLViewEntity) source).containsDestinationOfSQLViewAssociation( (MIRSQLViewAssociation) destination );
				case 230:
					return ((MIRSQLViewEntity) source).containsOperation( (MIROperation) destination );
				case 234:
					return ((MIRSynonym) source).getModelObject() == (MIRModelObject) destination;
				case 236:
					return ((MIRTransformation) source).containsClassifierMap( (MIRClassifierMap) destination );
				case 248:
					return ((MIRType) source).containsArgument( (MIRArgument) destination );
				// A hierarchy has one top level association (355 uses ==) but may hold several
				// bottom ones (357 uses containsBottom...). By contrast, the drill path cases 359
				// and 361 are both membership tests.
				case 249:
					return ((MIRType) source).containsOperation( (MIROperation) destination );
				case 250:
					return ((MIRType) source).containsAliasType( (MIRAliasType) destination );
				case 251:
					return ((MIRType) source).getModel() == (MIRModel) destination;
				case 252:
					return ((MIRType) source).containsFeature( (MIRFeature) destination );
				case 256:
					return ((MIRTypeValue) source).getDerivedType() == (MIRDerivedType) destination;
				case 257:
					return ((MIRTypeValue) source).getBusinessRule() == (MIRBusinessRule) destination;
				case 268:
					return ((MIRParserNode) source).getConditionExpressionNode() == (MIRExpressionNode) destination;
				case 269:
					return ((MIRBranchingNode) source).containsExpressionNode( (MIRExpressionNode) destination );
				case 270:
					return ((MIRClassifierMap) source).getExpression() == (MIRExpression) destination;
				case 272:
					return ((MIRDelimiterNode) source).containsExpressionNode( (MIRExpressionNode) destination );
				case 273:
					return ((MIRDiagram) source).getDefaultOfDesignPackage() == (MIRDesignPackage) destination;
				case 274:
					return ((MIRDrillPath) source).containsDrillPathLevelAssociation( (MIRDrillPathLevelAssociation) destination );
				case 278:
					return ((MIRDrillPathLevelAssociation) source).getDrillPath() == (MIRDrillPath) destination;
				case 279:
					return ((MIRTransformationTaskModel) source).containsTransformation( (MIRTransformation) destination );
				case 280:
					return ((MIRType) source).containsExpressionNode( (MIRExpressionNode) destination );
				case 281:
					return ((MIRElement) source).containsReferencedByElementNamePart( (MIRElementNamePart) destination );
				case 282:
					return ((MIRElementNamePart) source).getElementNode() == (MIRElementNode) destination;
				case 283:
					return ((MIRElementNamePart) source).containsReferencedElement( (MIRElement) destination );
				case 284:
					return ((MIRElementNode) source).getElement() == (MIRElement) destination;
				case 285:
					return ((MIRElementNode) source).containsElementNamePart( (MIRElementNamePart) destination );
				case 286:
					return ((MIRExpression) source).containsStatementNode( (MIRStatementNode) destination );
				case 287:
					return ((MIRExpression) source).getClassifierMap() == (MIRClassifierMap) destination;
				case 288:
					return ((MIRExpression) source).getFeatureMap() == (MIRFeatureMap) destination;
				case 289:
					return ((MIRExpressionNode) source).getType() == (MIRType) destination;
				case 290:
					return ((MIRExpressionNode) source).getOperationNode() == (MIROperationNode) destination;
				case 291:
					return ((MIRExpressionNode) source).getPredicateNode() == (MIRPredicateNode) destination;
				case 292:
					return ((MIRExpressionNode) source).getLeftOfOperatorNode() == (MIROperatorNode) destination;
				case 293:
					return ((MIRExpressionNode) source).getRightOfOperatorNode() == (MIROperatorNode) destination;
				case 294:
					return ((MIRExpressionNode) source).getConditionOfParserNode() == (MIRParserNode) destination;
				case 295:
					return ((MIRExpressionNode) source).getBranchingNode() == (MIRBranchingNode) destination;
				case 296:
					return ((MIRExpressionNode) source).getDelimiterNode() == (MIRDelimiterNode) destination;
				case 297:
					return ((MIRExpressionNode) source).getStatementNode() == (MIRStatementNode) destination;
				case 298:
					return ((MIRExpressionNode) source).getPreviousExpressionNode() == (MIRExpressionNode) destination;
				case 299:
					return ((MIRExpressionNode) source).getNextExpressionNode() == (MIRExpressionNode) destination;
				case 300:
					return ((MIRFeatureMap) source).getExpression() == (MIRExpression) destination;
				case 301:
					return ((MIRLevel) source).containsDrillPathLevelAssociation( (MIRDrillPathLevelAssociation) destination );
				case 303:
					return ((MIRElement) source).containsElementNode( (MIRElementNode) destination );
				case 304:
					return ((MIROperation) source).containsOperationNode( (MIROperationNode) destination );
				case 305:
					return ((MIROperationNode) source).getOperation() == (MIROperation) destination;
				case 306:
					return ((MIROperationNode) source).containsExpressionNode( (MIRExpressionNode) destination );
				case 307:
					return ((MIROperatorNode) source).getLeftExpressionNode() == (MIRExpressionNode) destination;
				case 308:
					return ((MIROperatorNode) source).getRightExpressionNode() == (MIRExpressionNode) destination;
				case 309:
					return ((MIRDesignPackage) source).getDefaultDiagram() == (MIRDiagram) destination;
				case 312:
					return ((MIRPredicate) source).getPredicateNode() == (MIRPredicateNode) destination;
				case 313:
					return ((MIRPredicateNode) source).getExpressionNode() == (MIRExpressionNode) destination;
				case 314:
					return ((MIRPredicateNode) source).containsPredicate( (MIRPredicate) destination );
				case 315:
					return ((MIRReport) source).containsReportItem( (MIRReportItem) destination );
				case 317:
					return ((MIRFeature) source).containsReportField( (MIRReportField) destination );
				case 319:
					return ((MIRReportField) source).getFeature() == (MIRFeature) destination;
				case 320:
					return ((MIRReportItem) source).getReport() == (MIRReport) destination;
				case 321:
					return ((MIRReportItem) source).getParentReportItem() == (MIRReportItem) destination;
				case 322:
					return ((MIRReportItem) source).containsChildReportItem( (MIRReportItem) destination );
				case 323:
					return ((MIRStatementNode) source).containsExpressionNode( (MIRExpressionNode) destination );
				case 324:
					return ((MIRStatementNode) source).getExpression() == (MIRExpression) destination;
				case 325:
					return ((MIRTransformation) source).getTransformationTaskModel() == (MIRTransformationTaskModel) destination;
				case 332:
					return ((MIRDrillPathLevelAssociation) source).containsLevelAssociation( (MIRLevelAssociation) destination );
				case 333:
					return ((MIRDrillPathLevelAssociation) source).getLevel() == (MIRLevel) destination;
				case 334:
					return ((MIRHierarchyLevelAssociation) source).containsLevelAssociation( (MIRLevelAssociation) destination );
				case 335:
					return ((MIRLevel) source).containsParentOfLevelAssociation( (MIRLevelAssociation) destination );
				case 336:
					return ((MIRLevel) source).containsChildOfLevelAssociation( (MIRLevelAssociation) destination );
				case 337:
					return ((MIRLevelAssociation) source).getParentLevel() == (MIRLevel) destination;
				case 338:
					return ((MIRLevelAssociation) source).getChildLevel() == (MIRLevel) destination;
				case 339:
					return ((MIRLevelAssociation) source).containsHierarchyLevelAssociation( (MIRHierarchyLevelAssociation) destination );
				case 340:
					return ((MIRLevelAssociation) source).containsDrillPathLevelAssociation( (MIRDrillPathLevelAssociation) destination );
				case 353:
					return ((MIRStatementNode) source).containsReferencedExpressionNode( (MIRExpressionNode) destination );
				// The default integration server of a repository (485) is single-valued on both
				// sides (486). This is separate from the many-valued server list in 483. A server
				// can be contained without being the default.
				case 354:
					return ((MIRExpressionNode) source).getReferencedByStatementNode() == (MIRStatementNode) destination;
				case 355:
					return ((MIRHierarchy) source).getTopHierarchyLevelAssociation() == (MIRHierarchyLevelAssociation) destination;
				case 356:
					return ((MIRHierarchyLevelAssociation) source).getTopOfHierarchy() == (MIRHierarchy) destination;
				case 357:
					return ((MIRHierarchy) source).containsBottomHierarchyLevelAssociation( (MIRHierarchyLevelAssociation) destination );
				case 358:
					return ((MIRHierarchyLevelAssociation) source).getBottomOfHierarchy() == (MIRHierarchy) destination;
				case 359:
					return ((MIRDrillPath) source).containsTopDrillPathLevelAssociation( (MIRDrillPathLevelAssociation) destination );
				case 360:
					return ((MIRDrillPathLevelAssociation) source).getTopOfDrillPath() == (MIRDrillPath) destination;
				case 361:
					return ((MIRDrillPath) source).containsBottomDrillPathLevelAssociation( (MIRDrillPathLevelAssociation) destination );
				case 362:
					return ((MIRDrillPathLevelAssociation) source).getBottomOfDrillPath() == (MIRDrillPath) destination;
				case 365:
					return ((MIRLevel) source).getDefaultLevelAttribute() == (MIRLevelAttribute) destination;
				case 366:
					return ((MIRLevelAttribute) source).getDefaultOfLevel() == (MIRLevel) destination;
				case 367:
					return ((MIRReportItem) source).containsReferencedReportItem( (MIRReportItem) destination );
				case 368:
					return ((MIRReportItem) source).containsReferencedByReportItem( (MIRReportItem) destination );
				case 371:
					return ((MIRReport) source).containsClassifier( (MIRClassifier) destination );
				case 372:
					return ((MIRClassifier) source).getReport() == (MIRReport) destination;
				case 373:
					return ((MIRReportItem) source).containsCondition( (MIRCondition) destination );
				case 374:
					return ((MIRCondition) source).containsReportItem( (MIRReportItem) destination );
				case 375:
					return ((MIRNote) source).getPresentationShape() == (MIRShape) destination;
				case 376:
					return ((MIRShape) source).getSubjectNote() == (MIRNote) destination;
				case 377:
					return ((MIRJoinGroup) source).containsJoin( (MIRJoin) destination );
				case 378:
					return ((MIRJoin) source).containsJoinGroup( (MIRJoinGroup) destination );
				case 379:
					return ((MIRPropertyType) source).containsTypeValue( (MIRTypeValue) destination );
				case 380:
					return ((MIRTypeValue) source).getPropertyType() == (MIRPropertyType) destination;
				case 381:
					return ((MIRSequence) source).getIdentity() == (MIRIdentity) destination;
				case 382:
					return ((MIRDerivedType) source).getIdentity() == (MIRIdentity) destination;
				case 383:
					return ((MIRIdentity) source).getSequence() == (MIRSequence) destination;
				case 384:
					return ((MIRIdentity) source).getDerivedType() == (MIRDerivedType) destination;
				case 385:
					return ((MIRGeneralization) source).containsSupertypeGeneralizationRole( (MIRGeneralizationRole) destination );
				case 386:
					return ((MIRGeneralization) source).containsSubtypeGeneralizationRole( (MIRGeneralizationRole) destination );
				// Cases 543 and 544 are both single-valued, so classifier/classifier map through
				// this link is one-to-one. This differs from 545 and 546, where both ends use
				// contains.
				case 387:
					return ((MIRGeneralizationRole) source).getSupertypeOfGeneralization() == (MIRGeneralization) destination;
				case 388:
					return ((MIRGeneralizationRole) source).getSubtypeOfGeneralization() == (MIRGeneralization) destination;
				case 389:
					return ((MIRGeneralizationRole) source).getAssociatedClass() == (MIRClass) destination;
				case 390:
					return ((MIRGeneralizationRole) source).getForeignKey() == (MIRForeignKey) destination;
				case 391:
					return ((MIRClass) source).containsGeneralizationRole( (MIRGeneralizationRole) destination );
				case 392:
					return ((MIRForeignKey) source).getGeneralizationRole() == (MIRGeneralizationRole) destination;
				case 395:
					return ((MIRContent) source).containsVersion( (MIRVersion) destination );
				case 396:
					return ((MIRVersion) source).getContent() == (MIRContent) destination;
				case 399:
					return ((MIRFileAttachment) source).getVersion() == (MIRVersion) destination;
				case 400:
					return ((MIRVersion) source).containsFileAttachment( (MIRFileAttachment) destination );
				case 429:
					return ((MIRRepository) source).containsUserGroup( (MIRUserGroup) destination );
				case 430:
					return ((MIRUserGroup) source).getRepository() == (MIRRepository) destination;
				case 431:
					return ((MIRRepository) source).containsScheduledEvent( (MIRScheduledEvent) destination );
				case 432:
					return ((MIRScheduledEvent) source).getRepository() == (MIRRepository) destination;
				case 451:
					return ((MIRRepository) source).containsUser( (MIRUser) destination );
				case 452:
					return ((MIRUser) source).getRepository() == (MIRRepository) destination;
				// An element map may have many supplier elements (575, contains) but a single
				// client element (577, ==). The reverse directions, 576 and 578, are both
				// membership tests on the element.
				case 453:
					return ((MIRUserGroup) source).containsUser( (MIRUser) destination );
				case 454:
					return ((MIRUser) source).containsUserGroup( (MIRUserGroup) destination );
				case 455:
					return ((MIRUserGroup) source).getDefaultConfigurationContent() == (MIRConfigurationContent) destination;
				case 456:
					return ((MIRConfigurationContent) source).containsDefaultOfUserGroup( (MIRUserGroup) destination );
				case 471:
					return ((MIRScheduledEvent) source).getMainObjectFolderContent() == (MIRFolderContent) destination;
				case 472:
					return ((MIRFolderContent) source).containsScheduledEventForScheduledEvent( (MIRScheduledEvent) destination );
				case 483:
					return ((MIRRepository) source).containsIntegrationServer( (MIRIntegrationServer) destination );
				case 484:
					return ((MIRIntegrationServer) source).getRepository() == (MIRRepository) destination;
				case 485:
					return ((MIRRepository) source).getDefaultIntegrationServer() == (MIRIntegrationServer) destination;
				case 486:
					return ((MIRIntegrationServer) source).getDefaultOfRepository() == (MIRRepository) destination;
				case 539:
					return ((MIRElement) source).containsReferencedByOperationNode( (MIROperationNode) destination );
				case 540:
					return ((MIROperationNode) source).containsReferencedElement( (MIRElement) destination );
				case 541:
					return ((MIRTransformationTaskModel) source).containsClassifierMap( (MIRClassifierMap) destination );
				case 542:
					return ((MIRClassifierMap) source).getTransformationTaskModel() == (MIRTransformationTaskModel) destination;
				case 543:
					return ((MIRClassifier) source).getClassifierMap() == (MIRClassifierMap) destination;
				case 544:
					return ((MIRClassifierMap) source).getClassifier() == (MIRClassifier) destination;
				case 545:
					return ((MIRClassifierMap) source).containsControlClassifier( (MIRClassifier) destination );
				case 546:
					return ((MIRClassifier) source).containsControlOfClassifierMap( (MIRClassifierMap) destination );
				case 547:
					return ((MIRFeatureMap) source).containsControlFeature( (MIRFeature) destination );
				case 548:
					return ((MIRFeature) source).containsControlOfFeatureMap( (MIRFeatureMap) destination );
				case 549:
					return ((MIRStoredProcedure) source).getResultDataSet() == (MIRDataSet) destination;
				case 550:
					return ((MIRDataSet) source).getResultOfStoredProcedure() == (MIRStoredProcedure) destination;
				case 551:
					return ((MIRConceptualDomain) source).containsDerivedType( (MIRDerivedType) destination );
				case 552:
					return ((MIRDerivedType) source).getConceptualDomain() == (MIRConceptualDomain) destination;
				case 553:
					return ((MIRConceptualDomain) source).containsRepresentedTerm( (MIRTerm) destination );
				case 554:
					return ((MIRTerm) source).getRepresentedByConceptualDomain() == (MIRConceptualDomain) destination;
				case 555:
					return ((MIRConceptualDomain) source).containsMemberConceptualDomain( (MIRConceptualDomain) destination );
				case 556:
					return ((MIRConceptualDomain) source).containsCompositeConceptualDomain( (MIRConceptualDomain) destination );
				case 557:
					return ((MIRConceptualDomain) source).getSupertypeConceptualDomain() == (MIRConceptualDomain) destination;
				case 558:
					return ((MIRConceptualDomain) source).containsSubtypeConceptualDomain( (MIRConceptualDomain) destination );
				case 559:
					return ((MIRGlossaryModel) source).containsSynonymGroup( (MIRSynonymGroup) destination );
				case 560:
					return ((MIRSynonymGroup) source).getGlossaryModel() == (MIRGlossaryModel) destination;
				case 561:
					return ((MIRGlossaryModel) source).containsTermRelationship( (MIRTermRelationship) destination );
				case 562:
					return ((MIRTermRelationship) source).getGlossaryModel() == (MIRGlossaryModel) destination;
				case 563:
					return ((MIRSynonymGroup) source).containsTerm( (MIRTerm) destination );
				case 564:
					return ((MIRTerm) source).getSynonymGroup() == (MIRSynonymGroup) destination;
				case 565:
					return ((MIRSynonymGroup) source).getPreferredTerm() == (MIRTerm) destination;
				case 566:
					return ((MIRTerm) source).getPreferredBySynonymGroup() == (MIRSynonymGroup) destination;
				case 567:
					return ((MIRTerm) source).containsReplacedTerm( (MIRTerm) destination );
				case 568:
					return ((MIRTerm) source).getReplacedByTerm() == (MIRTerm) destination;
				case 569:
					return ((MIRTermRelationship) source).getSourceTerm() == (MIRTerm) destination;
				case 570:
					return ((MIRTerm) source).containsSourceOfTermRelationship( (MIRTermRelationship) destination );
				case 571:
					return ((MIRTermRelationship) source).getDestinationTerm() == (MIRTerm) destination;
				case 572:
					return ((MIRTerm) source).containsDestinationOfTermRelationship( (MIRTermRelationship) destination );
				case 573:
					return ((MIRSummaryMap) source).containsControlConnectionDataAttribute( (MIRConnectionDataAttribute) destination );
				case 574:
					return ((MIRConnectionDataAttribute) source).containsControlOfSummaryMap( (MIRSummaryMap) destination );
				case 575:
					return ((MIRElementMap) source).containsSupplierElement( (MIRElement) destination );
				case 576:
					return ((MIRElement) source).containsSupplierOfElementMap( (MIRElementMap) destination );
				case 577:
					return ((MIRElementMap) source).getClientElement() == (MIRElement) destination;
				case 578:
					return ((MIRElement) source).containsClientOfElementMap( (MIRElementMap) destination );
				case 579:
					return ((MIRTerm) source).containsTypeValue( (MIRTypeValue) destination );
				case 580:
					return ((MIRTypeValue) source).getTerm() == (MIRTerm) destination;
				case 581:
					return ((MIRGlossaryModel) source).containsModelUser( (MIRModelUser) destination );
				case 582:
					return ((MIRModelUser) source).getGlossaryModel() == (MIRGlossaryModel) destination;
				case 583:
					return ((MIRCategory) source).getStewardModelUser() == (MIRModelUser) destination;
				case 584:
					return ((MIRModelUser) source).containsStewardOfCategory( (MIRCategory) destination );
				case 585:
					return ((MIRConceptualDomain) source).getStewardModelUser() == (MIRModelUser) destination;
				case 586:
					return ((MIRModelUser) source).containsStewardOfConceptualDomain( (MIRConceptualDomain) destination );
				case 587:
					return ((MIRTerm) source).getStewardModelUser() == (MIRModelUser) destination;
				case 588:
					return ((MIRModelUser) source).containsStewardOfTerm( (MIRTerm) destination );
				case 589:
					return ((MIRNote) source).getCreatedByModelUser() == (MIRModelUser) destination;
				case 590:
					return ((MIRModelUser) source).containsCreatedNote( (MIRNote) destination );
				case 591:
					return ((MIRUser) source).containsModelUser( (MIRModelUser) destination );
				case 592:
					return ((MIRModelUser) source).getUser() == (MIRUser) destination;
				case 595:
					return ((MIRNamespace) source).containsNamespaceElement( (MIRNamespaceElement) destination );
				case 596:
					return ((MIRNamespaceElement) source).getNamespace() == (MIRNamespace) destination;
				case 597:
					return ((MIRPackage) source).containsImportedNamespaceElement( (MIRNamespaceElement) destination );
				case 598:
					return ((MIRNamespaceElement) source).containsImportedByPackage( (MIRPackage) destination );
				case 633:
					return ((MIRConnectionPackage) source).containsClassifier( (MIRClassifier) destination );
				case 634:
					return ((MIRClassifier) source).getConnectionPackage() == (MIRConnectionPackage) destination;
				case 639:
					return ((MIRAggregationTransformation) source).getInputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 640:
					return ((MIRTransformationDataSet) source).getInputOfAggregationTransformation() == (MIRAggregationTransformation) destination;
				case 641:
					return ((MIRAggregationTransformation) source).getOutputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 642:
					return ((MIRTransformationDataSet) source).getOutputOfAggregationTransformation() == (MIRAggregationTransformation) destination;
				case 643:
					return ((MIRAggregationTransformation) source).getVariableTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 644:
					return ((MIRTransformationDataSet) source).getVariableOfAggregationTransformation() == (MIRAggregationTransformation) destination;
				case 645:
					return ((MIRConnectedTransformation) source).containsConnectionDataSet( (MIRConnectionDataSet) destination );
				case 646:
					return ((MIRConnectionDataSet) source).getConnectedTransformation() == (MIRConnectedTransformation) destination;
				case 647:
					return ((MIRCustomTransformation) source).containsInputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 648:
					return ((MIRTransformationDataSet) source).getInputOfCustomTransformation() == (MIRCustomTransformation) destination;
				case 655:
					return ((MIRWriterTransformation) source).getInputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 656:
					return ((MIRTransformationDataSet) source).getInputOfWriterTransformation() == (MIRWriterTransformation) destination;
				case 669:
					return ((MIRCustomTransformation) source).containsOutputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 670:
					return ((MIRTransformationDataSet) source).getOutputOfCustomTransformation() == (MIRCustomTransformation) destination;
				case 675:
					return ((MIRUnionTransformation) source).getOutputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 676:
					return ((MIRTransformationDataSet) source).getOutputOfUnionTransformation() == (MIRUnionTransformation) destination;
				case 679:
					return ((MIRConnectionDataAttribute) source).containsSourceOfSummaryMap( (MIRSummaryMap) destination );
				case 680:
					return ((MIRSummaryMap) source).containsSourceConnectionDataAttribute( (MIRConnectionDataAttribute) destination );
				case 683:
					return ((MIRConnectionDataAttribute) source).containsDestinationOfSummaryMap( (MIRSummaryMap) destination );
				case 684:
					return ((MIRSummaryMap) source).getDestinationConnectionDataAttribute() == (MIRConnectionDataAttribute) destination;
				case 687:
					return ((MIRExpressionTransformation) source).getInputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 688:
					return ((MIRTransformationDataSet) source).getInputOfExpressionTransformation() == (MIRExpressionTransformation) destination;
				case 689:
					return ((MIRExpressionTransformation) source).getOutputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 690:
					return ((MIRTransformationDataSet) source).getOutputOfExpressionTransformation() == (MIRExpressionTransformation) destination;
				case 691:
					return ((MIRExpressionTransformation) source).getVariableTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 692:
					return ((MIRTransformationDataSet) source).getVariableOfExpressionTransformation() == (MIRExpressionTransformation) destination;
				case 693:
					return ((MIRFilteringTransformation) source).getInputTransformationDataSet() == (MIRTransformationDataSet) destination;
				// A content reference may hold many children (769, contains) but belongs to at
				// most one parent (770, ==). Both ends are MIRContentReference.
				case 694:
					return ((MIRTransformationDataSet) source).getInputOfFilteringTransformation() == (MIRFilteringTransformation) destination;
				case 695:
					return ((MIRFilteringTransformation) source).containsOutputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 696:
					return ((MIRTransformationDataSet) source).getOutputOfFilteringTransformation() == (MIRFilteringTransformation) destination;
				case 697:
					return ((MIRGenericConnectedTransformation) source).containsInputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 698:
					return ((MIRTransformationDataSet) source).getInputOfGenericConnectedTransformation() == (MIRGenericConnectedTransformation) destination;
				case 699:
					return ((MIRGenericTransformation) source).containsInputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 700:
					return ((MIRTransformationDataSet) source).getInputOfGenericTransformation() == (MIRGenericTransformation) destination;
				case 701:
					return ((MIRJoinTransformation) source).getLeftTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 702:
					return ((MIRTransformationDataSet) source).getLeftOfJoinTransformation() == (MIRJoinTransformation) destination;
				case 703:
					return ((MIRJoinTransformation) source).getOutputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 704:
					return ((MIRTransformationDataSet) source).getOutputOfJoinTransformation() == (MIRJoinTransformation) destination;
				case 705:
					return ((MIRJoinTransformation) source).getRightTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 706:
					return ((MIRTransformationDataSet) source).getRightOfJoinTransformation() == (MIRJoinTransformation) destination;
				case 707:
					return ((MIRLookupTransformation) source).getControlTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 708:
					return ((MIRTransformationDataSet) source).getControlOfLookupTransformation() == (MIRLookupTransformation) destination;
				case 709:
					return ((MIRLookupTransformation) source).getDataTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 710:
					return ((MIRTransformationDataSet) source).getDataOfLookupTransformation() == (MIRLookupTransformation) destination;
				case 711:
					return ((MIRLookupTransformation) source).getOutputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 712:
					return ((MIRTransformationDataSet) source).getOutputOfLookupTransformation() == (MIRLookupTransformation) destination;
				case 733:
					return ((MIRMappingModel) source).containsDestinationStoreConnection( (MIRStoreConnection) destination );
				case 734:
					return ((MIRStoreConnection) source).getDestinationOfMappingModel() == (MIRMappingModel) destination;
				case 735:
					return ((MIRMappingModel) source).containsSourceStoreConnection( (MIRStoreConnection) destination );
				case 736:
					return ((MIRStoreConnection) source).getSourceOfMappingModel() == (MIRMappingModel) destination;
				case 741:
					return ((MIRReaderTransformation) source).getOutputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 742:
					return ((MIRTransformationDataSet) source).getOutputOfReaderTransformation() == (MIRReaderTransformation) destination;
				case 743:
					return ((MIRSequenceGeneratorTransformation) source).getOutputTransformationDataSet() == (MIRTransformationDataSet) destination;
				// Cases 821 and 822 form a parent/child tree of runtime contents: one parent via
				// ==, many children via contains.
				case 744:
					return ((MIRTransformationDataSet) source).getOutputOfSequenceGeneratorTransformation() == (MIRSequenceGeneratorTransformation) destination;
				case 745:
					return ((MIRSortingTransformation) source).getInputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 746:
					return ((MIRTransformationDataSet) source).getInputOfSortingTransformation() == (MIRSortingTransformation) destination;
				case 747:
					return ((MIRSortingTransformation) source).getOutputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 748:
					return ((MIRTransformationDataSet) source).getOutputOfSortingTransformation() == (MIRSortingTransformation) destination;
				case 749:
					return ((MIRTransformation) source).getErrorTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 750:
					return ((MIRTransformationDataSet) source).getErrorOfTransformation() == (MIRTransformation) destination;
				case 751:
					return ((MIRTransformationTaskCallTransformation) source).containsInputConnectionDataSet( (MIRConnectionDataSet) destination );
				case 752:
					return ((MIRConnectionDataSet) source).getInputOfTransformationTaskCallTransformation() == (MIRTransformationTaskCallTransformation) destination;
				case 753:
					return ((MIRTransformationTaskCallTransformation) source).containsOutputConnectionDataSet( (MIRConnectionDataSet) destination );
				case 754:
					return ((MIRConnectionDataSet) source).getOutputOfTransformationTaskCallTransformation() == (MIRTransformationTaskCallTransformation) destination;
				case 755:
					return ((MIRTransformationTaskCallTransformation) source).getVariableConnectionDataSet() == (MIRConnectionDataSet) destination;
				case 757:
					return ((MIRTransformationTaskModel) source).containsInputConnectionDataSet( (MIRConnectionDataSet) destination );
				case 758:
					return ((MIRConnectionDataSet) source).getInputOfTransformationTaskModel() == (MIRTransformationTaskModel) destination;
				case 759:
					return ((MIRTransformationTaskModel) source).containsOutputConnectionDataSet( (MIRConnectionDataSet) destination );
				case 760:
					return ((MIRConnectionDataSet) source).getOutputOfTransformationTaskModel() == (MIRTransformationTaskModel) destination;
				case 761:
					return ((MIRTransformationTaskModel) source).getVariableConnectionDataSet() == (MIRConnectionDataSet) destination;
				case 762:
					return ((MIRConnectionDataSet) source).getVariableOfTransformationTaskModel() == (MIRTransformationTaskModel) destination;
				case 763:
					return ((MIRUnionTransformation) source).containsInputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 764:
					return ((MIRTransformationDataSet) source).getInputOfUnionTransformation() == (MIRUnionTransformation) destination;
				case 765:
					return ((MIRGenericConnectedTransformation) source).containsOutputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 766:
					return ((MIRTransformationDataSet) source).getOutputOfGenericConnectedTransformation() == (MIRGenericConnectedTransformation) destination;
				case 767:
					return ((MIRGenericTransformation) source).containsOutputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 768:
					return ((MIRTransformationDataSet) source).getOutputOfGenericTransformation() == (MIRGenericTransformation) destination;
				case 769:
					return ((MIRContentReference) source).containsChildContentReference( (MIRContentReference) destination );
				case 770:
					return ((MIRContentReference) source).getChildOfContentReference() == (MIRContentReference) destination;
				case 783:
					return ((MIRModel) source).containsStoreConnection( (MIRStoreConnection) destination );
				case 784:
					return ((MIRStoreConnection) source).getModel() == (MIRModel) destination;
				case 785:
					return ((MIRStoreModel) source).containsDesignPackage( (MIRDesignPackage) destination );
				case 786:
					return ((MIRDesignPackage) source).getStoreModel() == (MIRStoreModel) destination;
				case 787:
					return ((MIRStoreModel) source).containsDataPackage( (MIRDataPackage) destination );
				case 788:
					return ((MIRDataPackage) source).getStoreModel() == (MIRStoreModel) destination;
				case 789:
					return ((MIRGlossaryModel) source).containsCategory( (MIRCategory) destination );
				case 790:
					return ((MIRCategory) source).getGlossaryModel() == (MIRGlossaryModel) destination;
				case 791:
					return ((MIRStoreConnection) source).containsConnectionPackage( (MIRConnectionPackage) destination );
				case 792:
					return ((MIRConnectionPackage) source).getStoreConnection() == (MIRStoreConnection) destination;
				case 793:
					return ((MIRUsedParameter) source).getFeatureMap() == (MIRFeatureMap) destination;
				case 794:
					return ((MIRFeatureMap) source).containsUsedParameter( (MIRUsedParameter) destination );
				case 795:
					return ((MIRUsedParameter) source).getClassifierMap() == (MIRClassifierMap) destination;
				case 796:
					return ((MIRClassifierMap) source).containsUsedParameter( (MIRUsedParameter) destination );
				case 797:
					return ((MIRUsedParameter) source).getConnectedTransformation() == (MIRConnectedTransformation) destination;
				case 798:
					return ((MIRConnectedTransformation) source).containsUsedParameter( (MIRUsedParameter) destination );
				case 799:
					return ((MIRContentReference) source).containsSummaryMap( (MIRSummaryMap) destination );
				case 800:
					return ((MIRSummaryMap) source).getContentReference() == (MIRContentReference) destination;
				case 801:
					return ((MIRTransformationTaskModel) source).getContentReference() == (MIRContentReference) destination;
				case 802:
					return ((MIRContentReference) source).getTransformationTaskModel() == (MIRTransformationTaskModel) destination;
				case 807:
					return ((MIRConnection) source).getClientContent() == (MIRContent) destination;
				case 809:
					return ((MIRContent) source).getModel() == (MIRModel) destination;
				case 811:
					return ((MIRContent) source).getRepresentedVersion() == (MIRVersion) destination;
				case 813:
					return ((MIRContent) source).containsClientOfConnection( (MIRConnection) destination );
				case 820:
					return ((MIRDiDesignContent) source).containsDiRuntimeContent( (MIRDiRuntimeContent) destination );
				case 821:
					return ((MIRDiRuntimeContent) source).getParentDiRuntimeContent() == (MIRDiRuntimeContent) destination;
				case 822:
					return ((MIRDiRuntimeContent) source).containsChildDiRuntimeContent( (MIRDiRuntimeContent) destination );
				case 823:
					return ((MIRDiRuntimeContent) source).getDiDesignContent() == (MIRDiDesignContent) destination;
				case 838:
					return ((MIRModel) source).getContent() == (MIRContent) destination;
				case 839:
					return ((MIRModel) source).getVersion() == (MIRVersion) destination;
				case 853:
					return ((MIRVersion) source).containsRepresentedByContent( (MIRContent) destination );
				case 854:
					return ((MIRVersion) source).getModel() == (MIRModel) destination;
				case 857:
					return ((MIRActivityModel) source).containsActivityStep( (MIRActivityStep) destination );
				case 858:
					return ((MIRActivityStep) source).getActivityModel() == (MIRActivityModel) destination;
				case 860:
					return ((MIRActivityStep) source).containsPredecessorOfStepReference( (MIRStepReference) destination );
				case 861:
					return ((MIRActivityStep) source).containsSuccessorOfStepReference( (MIRStepReference) destination );
				case 864:
					return ((MIRDiDesignContent) source).containsImplementationDiRuntimeContent( (MIRDiRuntimeContent) destination );
				case 866:
					return ((MIRDiRuntimeContent) source).containsImplementationOfDiDesignContent( (MIRDiDesignContent) destination );
				case 869:
					return ((MIRModel) source).containsUsedParameter( (MIRUsedParameter) destination );
				case 872:
					return ((MIRParameterContext) source).containsParameterDefinition( (MIRParameterDefinition) destination );
				case 873:
					return ((MIRParameterContext) source).getParentParameterContext() == (MIRParameterContext) destination;
				case 874:
					return ((MIRParameterContext) source).containsChildParameterContext( (MIRParameterContext) destination );
				case 875:
					return ((MIRParameterDefinition) source).getParameterContext() == (MIRParameterContext) destination;
				case 877:
					return ((MIRParameterDefinition) source).getTransformationTaskCallTransformation() == (MIRTransformationTaskCallTransformation) destination;
				case 879:
					return ((MIRStepReference) source).getPredecessorActivityStep() == (MIRActivityStep) destination;
				case 880:
					return ((MIRStepReference) source).getSuccessorActivityStep() == (MIRActivityStep) destination;
				case 881:
					return ((MIRTransformationTaskCallTransformation) source).containsParameterDefinition( (MIRParameterDefinition) destination );
				case 882:
					return ((MIRUsedParameter) source).getModel() == (MIRModel) destination;
				case 888:
					return ((MIRDirectoryStructureModel) source).containsConnectionStoreContent( (MIRStoreContent) destination );
				case 889:
					return ((MIRFolderContent) source).getFolderContentModel() == (MIRFolderContentModel) destination;
				case 890:
					return ((MIRFolderContentModel) source).containsFolderContent( (MIRFolderContent) destination );
				case 892:
					return ((MIRStoreContent) source).getConnectionOfDirectoryStructureModel() == (MIRDirectoryStructureModel) destination;
				case 893:
					return ((MIRFolder) source).containsFolderContent( (MIRFolderContent) destination );
				case 894:
					return ((MIRFolder) source).containsReferencedFolderContent( (MIRFolderContent) destination );
				case 895:
					return ((MIRFolderContent) source).getFolder() == (MIRFolder) destination;
				case 896:
					return ((MIRFolderContent) source).containsReferencedByFolder( (MIRFolder) destination );
				case 897:
					return ((MIRBridgeParameterValue) source).getExternalContent() == (MIRExternalContent) destination;
				case 899:
					return ((MIRExternalContent) source).getIntegrationServer() == (MIRIntegrationServer) destination;
				case 900:
					return ((MIRExternalContent) source).containsBridgeParameterValue( (MIRBridgeParameterValue) destination );
				case 901:
					return ((MIRIntegrationServer) source).containsExternalContent( (MIRExternalContent) destination );
				case 903:
					// The repository/LDAP server link is single-valued in both directions (994 and
					// 995), unlike user groups and queries, which use contains.
					return ((MIRFolderContent) source).getRepositoryContentParameters() == (MIRRepositoryContentParameters) destination;
				case 904:
					return ((MIRRepositoryContentParameters) source).getFolderContent() == (MIRFolderContent) destination;
				case 905:
					return ((MIRExternalContent) source).containsExternalContentComponent( (MIRExternalContentComponent) destination );
				case 906:
					return ((MIRExternalContentComponent) source).getExternalContent() == (MIRExternalContent) destination;
				case 909:
					return ((MIRElement) source).containsUsesUsedParameter( (MIRUsedParameter) destination );
				case 910:
					return ((MIRUsedParameter) source).containsUsedByElement( (MIRElement) destination );
				case 912:
					return ((MIRConnection) source).getSupplierStoreContent() == (MIRStoreContent) destination;
				case 914:
					return ((MIRStoreContent) source).containsSupplierOfConnection( (MIRConnection) destination );
				case 915:
					return ((MIRDiDesignContent) source).containsClientOfDiEmbedding( (MIRDiEmbedding) destination );
				case 916:
					return ((MIRDiDesignContent) source).containsSupplierOfDiEmbedding( (MIRDiEmbedding) destination );
				case 917:
					return ((MIRDiEmbedding) source).getClientDiDesignContent() == (MIRDiDesignContent) destination;
				case 918:
					return ((MIRDiEmbedding) source).getSupplierDiDesignContent() == (MIRDiDesignContent) destination;
				case 919:
					return ((MIRModel) source).containsParameterDefinition( (MIRParameterDefinition) destination );
				case 921:
					return ((MIRParameterDefinition) source).getModel() == (MIRModel) destination;
				case 923:
					return ((MIREmbeddedCallStep) source).containsParameterDefinition( (MIRParameterDefinition) destination );
				case 924:
					return ((MIRParameterDefinition) source).getEmbeddedCallStep() == (MIREmbeddedCallStep) destination;
				case 925:
					return ((MIRParameterContext) source).getParameterModel() == (MIRParameterModel) destination;
				case 926:
					return ((MIRParameterModel) source).containsParameterContext( (MIRParameterContext) destination );
				case 932:
					return ((MIRFilteringTransformation) source).getDefaultOutputTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 933:
					return ((MIRTransformationDataSet) source).getDefaultOutputOfFilteringTransformation() == (MIRFilteringTransformation) destination;
				case 934:
					return ((MIRActivityStep) source).getContainerStep() == (MIRContainerStep) destination;
				case 935:
					return ((MIRContainerStep) source).containsActivityStep( (MIRActivityStep) destination );
				case 938:
					// Versions document versions. 1038 reads the one documenting version, while
					// 1039 tests membership among the documented ones. With source == destination,
					// 1038 is true only for a version documented by itself.
					return ((MIRConnectionElement) source).getStoreConnection() == (MIRStoreConnection) destination;
				case 939:
					return ((MIRStoreConnection) source).containsConnectionElement( (MIRConnectionElement) destination );
				case 945:
					return ((MIREmbeddedTransformation) source).containsDestinationStoreConnection( (MIRStoreConnection) destination );
				case 946:
					return ((MIREmbeddedTransformation) source).containsInputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 947:
					// A query join has its own left and right joins (1047, 1051) and the joins it
					// is the left or right of (1046, 1050). All four are single-valued and
					// compared with ==, so each join sits in at most one position of one parent.
					return ((MIREmbeddedTransformation) source).containsOutputTransformationDataSet( (MIRTransformationDataSet) destination );
				case 948:
					return ((MIREmbeddedTransformation) source).containsSourceStoreConnection( (MIRStoreConnection) destination );
				case 949:
					return ((MIREmbeddedTransformation) source).containsStoreConnection( (MIRStoreConnection) destination );
				case 950:
					return ((MIREmbeddedTransformationTaskTransformation) source).containsTransformation( (MIRTransformation) destination );
				case 952:
					return ((MIRStoreConnection) source).getDestinationOfEmbeddedTransformation() == (MIREmbeddedTransformation) destination;
				case 953:
					return ((MIRStoreConnection) source).getEmbeddedTransformation() == (MIREmbeddedTransformation) destination;
				case 954:
					return ((MIRStoreConnection) source).getSourceOfEmbeddedTransformation() == (MIREmbeddedTransformation) destination;
				case 955:
					return ((MIRTransformation) source).getEmbeddedTransformationTaskTransformation() == (MIREmbeddedTransformationTaskTransformation) destination;
				case 956:
					return ((MIRTransformationDataSet) source).getInputOfEmbeddedTransformation() == (MIREmbeddedTransformation) destination;
				// The query union cases mirror the query join cases: left and right of a union may
				// be another union (1065, 1069) or an SQL query (1064, 1068). Each end is
				// single-valued.
				case 957:
					return ((MIRTransformationDataSet) source).getOutputOfEmbeddedTransformation() == (MIREmbeddedTransformation) destination;
				case 958:
					return ((MIREmbeddedTransformation) source).getVariableTransformationDataSet() == (MIRTransformationDataSet) destination;
				case 959:
					return ((MIRTransformationDataSet) source).getVariableOfEmbeddedTransformation() == (MIREmbeddedTransformation) destination;
				case 960:
					return ((MIRConnectionDataSet) source).getValiableOfTransformationTaskCallTransformation() == (MIRTransformationTaskCallTransformation) destination;
				case 963:
					return ((MIRConnectionNamespace) source).containsChildConnectionNamespace( (MIRConnectionNamespace) destination );
				case 964:
					return ((MIRConnectionNamespace) source).getParentConnectionNamespace() == (MIRConnectionNamespace) destination;
				case 965:
					return ((MIRConnectionNamespace) source).getStoreConnection() == (MIRStoreConnection) destination;
				case 966:
					return ((MIRStoreConnection) source).containsConnectionNamespace( (MIRConnectionNamespace) destination );
				case 971:
					return ((MIRConnection) source).getStitchingImpl() == (MIRStitchingImpl) destination;
				case 972:
					return ((MIRStitchingImpl) source).getClientVersion() == (MIRVersion) destination;
				case 973:
					return ((MIRStitchingImpl) source).containsConnection( (MIRConnection) destination );
				case 974:
					return ((MIRStitchingImpl) source).getSupplierVersion() == (MIRVersion) destination;
				case 975:
					return ((MIRVersion) source).containsClientOfStitchingImpl( (MIRStitchingImpl) destination );
				case 976:
					return ((MIRVersion) source).containsSupplierOfStitchingImpl( (MIRStitchingImpl) destination );
				case 989:
					return ((MIRConfigurationModel) source).containsIgnoredConnection( (MIRConnection) destination );
				case 990:
					return ((MIRConnection) source).getConfigurationModel() == (MIRConfigurationModel) destination;
				case 991:
					return ((MIRLdapQuery) source).getLdapServer() == (MIRLdapServer) destination;
				case 992:
					return ((MIRLdapQuery) source).getUserGroup() == (MIRUserGroup) destination;
				case 993:
					return ((MIRLdapServer) source).containsLdapQuery( (MIRLdapQuery) destination );
				case 994:
					return ((MIRLdapServer) source).getRepository() == (MIRRepository) destination;
				case 995:
					return ((MIRRepository) source).getLdapServer() == (MIRLdapServer) destination;
				case 996:
					return ((MIRUserGroup) source).containsLdapQuery( (MIRLdapQuery) destination );
				case 1002:
					return ((MIRConnectedTransformation) source).getFlatFileDescriptor() == (MIRFlatFileDescriptor) destination;
				case 1003:
					return ((MIRFlatFileDescriptor) source).getConnectedTransformation() == (MIRConnectedTransformation) destination;
				case 1004:
					return ((MIRFlatFileDescriptor) source).getFlatTextFile() == (MIRFlatTextFile) destination;
				case 1005:
					return ((MIRFlatTextFile) source).getFlatFileDescriptor() == (MIRFlatFileDescriptor) destination;
				case 1006:
					return ((MIRConnectionClassifier) source).getStoreConnection() == (MIRStoreConnection) destination;
				case 1007:
					return ((MIRStoreConnection) source).containsConnectionClassifier( (MIRConnectionClassifier) destination );
				case 1012:
					return ((MIRBookmark) source).getUser() == (MIRUser) destination;
				case 1013:
					return ((MIRUser) source).containsBookmark( (MIRBookmark) destination );
				case 1014:
					return ((MIRContent) source).containsFileAttachment( (MIRFileAttachment) destination );
				case 1015:
					return ((MIRFileAttachment) source).getContent() == (MIRContent) destination;
				case 1016:
					return ((MIRConnectionDataAttribute) source).containsDataControlOfSummaryMap( (MIRSummaryMap) destination );
				case 1017:
					return ((MIRSummaryMap) source).containsDataControlConnectionDataAttribute( (MIRConnectionDataAttribute) destination );
				case 1022:
					return ((MIRFlatFileDescriptor) source).getQueryTable() == (MIRQueryTable) destination;
				case 1023:
					return ((MIRQueryTable) source).getFlatFileDescriptor() == (MIRFlatFileDescriptor) destination;
				case 1024:
					return ((MIRSqlQuery) source).containsCallQueryTable( (MIRQueryTable) destination );
				case 1025:
					return ((MIRQueryTable) source).getCalledBySqlQuery() == (MIRSqlQuery) destination;
				case 1026:
					return ((MIRExternalContent) source).getNamingStandards() == (MIRNamingStandards) destination;
				case 1027:
					return ((MIRNamingStandards) source).getExternalContent() == (MIRExternalContent) destination;
				case 1028:
					return ((MIRPresentationElement) source).containsEndOfShape( (MIRShape) destination );
				case 1029:
					return ((MIRPresentationElement) source).containsStartOfShape( (MIRShape) destination );
				case 1030:
					return ((MIRShape) source).getEndPresentationElement() == (MIRPresentationElement) destination;
				case 1031:
					return ((MIRShape) source).getStartPresentationElement() == (MIRPresentationElement) destination;
				case 1032:
					return ((MIRContent) source).getPartOfMultiModelVersion() == (MIRVersion) destination;
				case 1033:
					return ((MIRVersion) source).containsMultiModelPartContent( (MIRContent) destination );
				case 1034:
					return ((MIRConnectionElement) source).containsDefinedElement( (MIRElement) destination );
				case 1035:
					return ((MIRElement) source).getDefinedByConnectionElement() == (MIRConnectionElement) destination;
				case 1036:
					return ((MIRExternalContent) source).getDocumentedByGlossaryContent() == (MIRGlossaryContent) destination;
				case 1037:
					return ((MIRGlossaryContent) source).containsDocumentedExternalContent( (MIRExternalContent) destination );
				case 1038:
					return ((MIRVersion) source).getDocumentedByVersion() == (MIRVersion) destination;
				case 1039:
					return ((MIRVersion) source).containsDocumentedVersion( (MIRVersion) destination );
				case 1040:
					return ((MIRConnectionElement) source).containsDomainOfFeature( (MIRFeature) destination );
				case 1041:
					return ((MIRFeature) source).getDomainConnectionElement() == (MIRConnectionElement) destination;
				case 1042:
					return ((MIRSqlQuery) source).containsSubSqlQuery( (MIRSqlQuery) destination );
				case 1043:
					return ((MIRSqlQuery) source).getSubOfSqlQuery() == (MIRSqlQuery) destination;
				case 1044:
					return ((MIRQueryColumn) source).containsQuerySortItem( (MIRQuerySortItem) destination );
				case 1046:
					return ((MIRQueryJoin) source).getLeftOfQueryJoin() == (MIRQueryJoin) destination;
				case 1047:
					return ((MIRQueryJoin) source).getLeftQueryJoin() == (MIRQueryJoin) destination;
				case 1048:
					return ((MIRQueryJoin) source).getLeftQueryTable() == (MIRQueryTable) destination;
				case 1049:
					return ((MIRQueryJoin) source).getTopOfSqlQuery() == (MIRSqlQuery) destination;
				case 1050:
					return ((MIRQueryJoin) source).getRightOfQueryJoin() == (MIRQueryJoin) destination;
				case 1051:
					return ((MIRQueryJoin) source).getRightQueryJoin() == (MIRQueryJoin) destination;
				case 1052:
					return ((MIRQueryJoin) source).getRightQueryTable() == (MIRQueryTable) destination;
				case 1054:
					return ((MIRQuerySortItem) source).getQueryColumn() == (MIRQueryColumn) destination;
				case 1055:
					return ((MIRQueryTable) source).getLeftOfQueryJoin() == (MIRQueryJoin) destination;
				case 1056:
					return ((MIRQueryTable) source).getSourceOfQueryLookup() == (MIRQueryLookup) destination;
				case 1057:
					return ((MIRQueryTable) source).getRightOfQueryJoin() == (MIRQueryJoin) destination;
				case 1058:
					return ((MIRSqlQuery) source).getLeftOfQueryUnion() == (MIRQueryUnion) destination;
				case 1060:
					return ((MIRSqlQuery) source).getTopQueryJoin() == (MIRQueryJoin) destination;
				case 1061:
					return ((MIRSqlQuery) source).getRightOfQueryUnion() == (MIRQueryUnion) destination;
				case 1063:
					return ((MIRQueryUnion) source).getLeftOfQueryUnion() == (MIRQueryUnion) destination;
				case 1064:
					return ((MIRQueryUnion) source).getLeftSqlQuery() == (MIRSqlQuery) destination;
				case 1065:
					return ((MIRQueryUnion) source).getLeftQueryUnion() == (MIRQueryUnion) destination;
				case 1067:
					return ((MIRQueryUnion) source).getRightOfQueryUnion() == (MIRQueryUnion) destination;
				case 1068:
					return ((MIRQueryUnion) source).getRightSqlQuery() == (MIRSqlQuery) destination;
				case 1069:
					return ((MIRQueryUnion) source).getRightQueryUnion() == (MIRQueryUnion) destination;
				case 1070:
					return ((MIRQueryMapping) source).getSqlQuery() == (MIRSqlQuery) destination;
				case 1071:
					return ((MIRQueryLookup) source).getSourceQueryTable() == (MIRQueryTable) destination;
				case 1072:
					return ((MIRSqlQuery) source).getQueryMapping() == (MIRQueryMapping) destination;
				case 1075:
					return ((MIRQueryFilter) source).getSourceQueryTable() == (MIRQueryTable) destination;
				case 1076:
					return ((MIRQueryTable) source).getSourceOfQueryFilter() == (MIRQueryFilter) destination;
				case 1078:
					return ((MIRLogicalDataMappingContent) source).containsPhysicalDataMappingContent( (MIRPhysicalDataMappingContent) destination );
				case 1079:
					return ((MIRPhysicalDataMappingContent) source).getLogicalDataMappingContent() == (MIRLogicalDataMappingContent) destination;
				case 1081:
					return ((MIRDelimiterNode) source).getQueryNode() == (MIRQueryNode) destination;
				case 1082:
					return ((MIRElementNode) source).getQueryNode() == (MIRQueryNode) destination;
				case 1083:
					return ((MIRQueryNode) source).getClassifierElementNode() == (MIRElementNode) destination;
				case 1084:
					return ((MIRQueryNode) source).getFeatureDelimiterNode() == (MIRDelimiterNode) destination;
				case 1085:
					return ((MIRQueryNode) source).getQueryStatementNode() == (MIRStatementNode) destination;
				case 1086:
					return ((MIRStatementNode) source).getQueryNode() == (MIRQueryNode) destination;
				case 1087:
					return ((MIRSqlQuery) source).getTopQueryUnion() == (MIRQueryUnion) destination;
				case 1089:
					return ((MIRQueryUnion) source).getTopOfSqlQuery() == (MIRSqlQuery) destination;
				case 1091:
					return ((MIRQueryColumn) source).getQueryGroupBy() == (MIRQueryGroupBy) destination;
				case 1092:
					return ((MIRQueryGroupBy) source).containsQueryColumn( (MIRQueryColumn) destination );
				case 1093:
					return ((MIRQueryGroupBy) source).getQueryTable() == (MIRQueryTable) destination;
				case 1094:
					return ((MIRQuerySort) source).containsQuerySortItem( (MIRQuerySortItem) destination );
				case 1095:
					return ((MIRQuerySort) source).getQueryTable() == (MIRQueryTable) destination;
				case 1096:
					return ((MIRQuerySortItem) source).getQuerySort() == (MIRQuerySort) destination;
				case 1097:
					return ((MIRQueryTable) source).getQueryGroupBy() == (MIRQueryGroupBy) destination;
				case 1098:
					return ((MIRQueryTable) source).getQuerySort() == (MIRQuerySort) destination;
				case 1099:
					return ((MIRTransformationSortItem) source).getTransformationDataAttribute() == (MIRTransformationDataAttribute) destination;
				case 1100:
					return ((MIRTransformationDataAttribute) source).getTransformationSortItem() == (MIRTransformationSortItem) destination;
				case 1103:
					return ((MIRClassifierMap) source).getDatabaseOperation() == (MIROperation) destination;
				case 1104:
					return ((MIRConnectionDataSet) source).containsLeftOfJoinRelationship( (MIRJoinRelationship) destination );
				case 1105:
					return ((MIRConnectionDataSet) source).containsRightOfJoinRelationship( (MIRJoinRelationship) destination );
				case 1106:
					return ((MIRDataSet) source).getParametersOfStoredProcedure() == (MIRStoredProcedure) destination;
				case 1107:
					return ((MIRJoinRelationship) source).getLeftConnectionDataSet() == (MIRConnectionDataSet) destination;
				case 1108:
					return ((MIRJoinRelationship) source).getRightConnectionDataSet() == (MIRConnectionDataSet) destination;
				case 1109:
					return ((MIROperation) source).containsClassifierMap( (MIRClassifierMap) destination );
				case 1110:
					return ((MIRStoredProcedure) source).getParametersDataSet() == (MIRDataSet) destination;
				// Any id that the switch does not list ends here and yields false rather than an
				// exception. Only a failed argument check reaches the throw below.
				default:
					return false;
			}
		// Every branch of the switch returns, default included, so this line runs only when a null
		// argument or a type mismatch fails the guard.
		throw new IllegalArgumentException( "" );
	}
}
