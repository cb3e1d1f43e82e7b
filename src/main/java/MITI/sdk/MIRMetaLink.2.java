package MITI.sdk;

/**
 * Descriptor for one link between two model objects that can remove that link. Owner and id are
 * inherited from MIRMetaClass.Member. The owner supplies the type id every source must match, and
 * id picks which typed remove call below runs. One instance covers one direction of a link. Where
 * the model has an opposite direction, it usually has a neighbouring id: 429 removes a user group
 * from a repository, and 430 removes the repository from a user group.
 */
public class MIRMetaLink extends MIRMetaClass.Member {
    private short destinationElementType;                       // type id of the element on the opposite side of the link

    /**
     * Removes the link this descriptor stands for between source and target, and returns whatever
     * the class-specific remove call returns. Both arguments must be non-null and must be
     * instances of the expected type ids. Otherwise IllegalArgumentException is thrown before any
     * link is touched. If the checks pass and the id has no case below, the method returns false.
     * A false result therefore means either that the typed call returned false or that this id has
     * no remove dispatch here. The method is final, so a subclass cannot change the checks or the
     * id-to-call mapping.
     */
    public final boolean remove(MIR_Object source, MIR_Object target)
    {
        // In each half of the condition the null test comes first, so isInstanceOf is never called
        // on a null reference. Because || short-circuits, a null source throws before the target
        // is examined. The check applies to every id, including ids whose remove call takes no
        // argument. For those, the caller still has to pass a non-null target of the destination
        // type, even though the target is not forwarded. Example: for id 7 the caller passes an
        // association and a class, yet only removeAssociatedClass() is called, with no argument.
        if (source == null || !source.isInstanceOf(owner.getID())
                || target == null || !target.isInstanceOf(this.destinationElementType)) {
            // Missing and wrongly typed arguments both end up here, for every link. The switch is
            // never entered, so nothing is removed.
            throw new IllegalArgumentException("");
        }

        // Each case casts source to the Java class that declares the remove method for that link
        // id. The isInstanceOf check above guards the type id, not the Java class. If owner's type
        // id and the class cast to here ever disagree, the cast throws ClassCastException instead
        // of IllegalArgumentException. Cases come in two shapes. If the remove call takes an
        // argument, target is cast to the element class and passed on, so the call is told which
        // element to drop. If the call takes no argument, target has only been type-checked and is
        // otherwise unused. Ids are not contiguous, and every gap falls through to the final
        // return.
        switch (id) {
            // Ids 0 and 1 take no argument from the rule side. The opposite ends, 168 on the
            // measure and 81 on the cube dimension association, name the aggregation rule to drop.
            case 0:
                return ((MIRAggregationRule) source).removeMeasure();
            case 1:
                return ((MIRAggregationRule) source).removeCubeDimensionAssociation();
            case 2:
                return ((MIRAliasType) source).removeAliasOfType();
            case 3:
                return ((MIRArgument) source).removeOperation();
            case 4:
                return ((MIRArgument) source).removeType();
            case 5:
                return ((MIRArgument) source).removeParameterizedClass();
            // The association side names the role to drop. The opposite direction, id 8, takes no
            // argument and ignores target.
            case 6:
                return ((MIRAssociation) source).removeAssociationRole((MIRAssociationRole) target);
            case 7:
                return ((MIRAssociation) source).removeAssociatedClass();
            case 8:
                return ((MIRAssociationRole) source).removeAssociation();
            case 9:
                return ((MIRAssociationRole) source).removeForeignKey();
            case 10:
                return ((MIRAssociationRole) source).removeAssociatedClass();
            // The qualifier link has two directions. From the role side (11) the attribute is
            // named. From the attribute side (19) nothing is passed.
            case 11:
                return ((MIRAssociationRole) source).removeQualifierAttribute((MIRAttribute) target);
            case 12:
                return ((MIRAssociationRole) source).removeGrouping((MIRGrouping) target);
            case 13:
                return ((MIRAssociationRoleNameMap) source).removeForeignKey();
            case 14:
                return ((MIRAssociationRoleNameMap) source).removeDestinationAttribute();
            case 15:
                return ((MIRAssociationRoleNameMap) source).removeSourceAttribute();
            case 16:
                return ((MIRAttribute) source).removeDestinationOfAssociationRoleNameMap((MIRAssociationRoleNameMap) target);
            case 17:
                return ((MIRAttribute) source).removeSourceOfAssociationRoleNameMap((MIRAssociationRoleNameMap) target);
            case 18:
                return ((MIRAttribute) source).removeIndexMember((MIRIndexMember) target);
            case 19:
                return ((MIRAttribute) source).removeQualifierOfAssociationRole();
            // Ids 20 and 21 have no case, so after validation those links return false instead of
            // removing anything.
            case 22:
                return ((MIRAttribute) source).removeGrouping((MIRGrouping) target);
            case 23:
                return ((MIRAttribute) source).removeDiscriminatorOfGeneralization((MIRGeneralization) target);
            case 24:
                return ((MIRAttribute) source).removeKey((MIRKey) target);
            case 31:
                return ((MIRBusinessRule) source).removeTypeValue((MIRTypeValue) target);
            case 32:
                return ((MIRBusinessRule) source).removeModelObject((MIRModelObject) target);
            case 33:
                return ((MIRBusinessRule) source).removeStoreModel();
            case 34:
                return ((MIRCandidateKey) source).removeForeignKey((MIRForeignKey) target);
            case 35:
                return ((MIRCandidateKey) source).removePrimaryOfClass();
            case 38:
                return ((MIRClass) source).removeOperation((MIROperation) target);
            case 39:
                return ((MIRClass) source).removeArgument((MIRArgument) target);
            case 42:
                return ((MIRClass) source).removeAssociationRole((MIRAssociationRole) target);
            case 43:
                return ((MIRClass) source).removePrimaryCandidateKey();
            case 44:
                return ((MIRClass) source).removeRealization((MIRRealization) target);
            case 45:
                return ((MIRClass) source).removeDependency((MIRDependency) target);
            case 46:
                return ((MIRClass) source).removeSupplierOfDependency((MIRDependency) target);
            case 47:
                return ((MIRClass) source).removeSpecificationOfRealization((MIRRealization) target);
            case 48:
                return ((MIRClass) source).removeIndex((MIRIndex) target);
            // Ids 12 and 22 pass the grouping to drop from a role or an attribute. The class side
            // takes no argument, so for id 49 target only has to be a grouping-typed element.
            case 49:
                return ((MIRClass) source).removeGrouping();
            case 50:
                return ((MIRClass) source).removeAssociation();
            case 51:
                return ((MIRClass) source).removeClassType();
            case 54:
                return ((MIRClass) source).removeKey((MIRKey) target);
            case 62:
                return ((MIRClassType) source).removeAssociatedClass();
            case 63:
                return ((MIRClassifier) source).removeSourceOfClassifierMap((MIRClassifierMap) target);
            case 64:
                return ((MIRClassifier) source).removeDestinationOfClassifierMap((MIRClassifierMap) target);
            case 65:
                return ((MIRClassifier) source).removeFeature((MIRFeature) target);
            case 66:
                return ((MIRClassifier) source).removeSourceOfSQLViewAssociation((MIRSQLViewAssociation) target);
            case 67:
                return ((MIRClassifier) source).removeAssociatedJoinRole((MIRJoinRole) target);
            case 68:
                return ((MIRClassifierMap) source).removeFeatureMap((MIRFeatureMap) target);
            case 69:
                return ((MIRClassifierMap) source).removeTransformation();
            case 70:
                return ((MIRClassifierMap) source).removeSourceClassifier((MIRClassifier) target);
            case 71:
                return ((MIRClassifierMap) source).removeDestinationClassifier();
            case 74:
                return ((MIRConcreteType) source).removeDerivedType((MIRDerivedType) target);
            case 75:
                return ((MIRCube) source).removeFilter((MIRFilter) target);
            case 76:
                return ((MIRCube) source).removeJoin((MIRJoin) target);
            case 77:
                return ((MIRCube) source).removeCubeDimensionAssociation((MIRCubeDimensionAssociation) target);
            case 78:
                return ((MIRCubeDimensionAssociation) source).removeCube();
            case 79:
                return ((MIRCubeDimensionAssociation) source).removeDimension();
            case 80:
                return ((MIRCubeDimensionAssociation) source).removeHierarchy();
            case 81:
                return ((MIRCubeDimensionAssociation) source).removeAggregationRule((MIRAggregationRule) target);
            case 82:
                return ((MIRDependency) source).removeClientClass();
            case 83:
                return ((MIRDependency) source).removeSupplierClass();
            case 84:
                return ((MIRDerivedType) source).removeDerivedFromConcreteType();
            case 85:
                return ((MIRDerivedType) source).removeTypeValue((MIRTypeValue) target);
            case 88:
                return ((MIRDiagram) source).removeDesignPackage();
            case 89:
                return ((MIRDiagram) source).removeModelElement((MIRModelElement) target);
            case 90:
                return ((MIRDiagram) source).removePresentationElement((MIRPresentationElement) target);
            case 91:
                return ((MIRDimension) source).removeHierarchy((MIRHierarchy) target);
            case 92:
                return ((MIRDimension) source).removeDefaultHierarchy();
            case 93:
                return ((MIRDimension) source).removeLevel((MIRLevel) target);
            case 94:
                return ((MIRDimension) source).removeCubeDimensionAssociation((MIRCubeDimensionAssociation) target);
            case 95:
                return ((MIRDimension) source).removeJoin((MIRJoin) target);
            case 96:
                return ((MIRDimensionAttribute) source).removeLevelAttribute((MIRLevelAttribute) target);
            // Ids 96 to 98 link dimension attributes with level attributes and with each other.
            // For 97 and 98 both source and target are dimension attributes. 97 clears the
            // descriptive-of side without an argument, while 98 names which descriptive attribute
            // to drop.
            case 97:
                return ((MIRDimensionAttribute) source).removeDescriptiveOfDimensionAttribute();
            case 98:
                return ((MIRDimensionAttribute) source).removeDescriptiveDimensionAttribute((MIRDimensionAttribute) target);
            // Notes and property values have their own directions, 191 and 223, which clear the
            // element without an argument. Only this side names the element being detached.
            case 102:
                return ((MIRElement) source).removeNote((MIRNote) target);
            case 103:
                return ((MIRElement) source).removePropertyValue((MIRPropertyValue) target);
            case 112:
                return ((MIRFeature) source).removeSourceOfFeatureMap((MIRFeatureMap) target);
            case 113:
                return ((MIRFeature) source).removeDestinationOfFeatureMap((MIRFeatureMap) target);
            case 114:
                return ((MIRFeature) source).removeType();
            case 115:
                return ((MIRFeature) source).removeClassifier();
            case 116:
                return ((MIRFeature) source).removeSourceOfSQLViewAttribute((MIRSQLViewAttribute) target);
            case 117:
                return ((MIRFeatureMap) source).removeClassifierMap();
            case 118:
                return ((MIRFeatureMap) source).removeSourceFeature((MIRFeature) target);
            case 119:
                return ((MIRFeatureMap) source).removeDestinationFeature();
            case 120:
                return ((MIRFilter) source).removeCube((MIRCube) target);
            case 121:
                return ((MIRForeignKey) source).removeAssociationRole();
            case 122:
                return ((MIRForeignKey) source).removeCandidateKey();
            case 124:
                return ((MIRForeignKey) source).removeAssociationRoleNameMap((MIRAssociationRoleNameMap) target);
            case 131:
                return ((MIRGeneralization) source).removeDiscriminatorAttribute((MIRAttribute) target);
            case 132:
                return ((MIRGrouping) source).removeAssociatedClass();
            // Groupings nest. 133 removes a named child from its parent, and 134 clears the parent
            // from a child. In both cases source and target are groupings, so both type checks
            // test the same kind of element.
            case 133:
                return ((MIRGrouping) source).removeChildGrouping((MIRGrouping) target);
            case 134:
                return ((MIRGrouping) source).removeParentGrouping();
            case 135:
                return ((MIRGrouping) source).removeLeafAssociationRole();
            case 136:
                return ((MIRGrouping) source).removeLeafAttribute();
            case 137:
                return ((MIRHierarchy) source).removeDimension();
            case 138:
                return ((MIRHierarchy) source).removeDefaultOfDimension();
            case 139:
                return ((MIRHierarchy) source).removeHierarchyLevelAssociation((MIRHierarchyLevelAssociation) target);
            case 140:
                return ((MIRHierarchy) source).removeCubeDimensionAssociation((MIRCubeDimensionAssociation) target);
            case 141:
                return ((MIRHierarchyLevelAssociation) source).removeHierarchy();
            case 142:
                return ((MIRHierarchyLevelAssociation) source).removeLevel();
            case 143:
                return ((MIRIndex) source).removeAssociatedClass();
            case 144:
                return ((MIRIndex) source).removeIndexMember((MIRIndexMember) target);
            case 145:
                return ((MIRIndex) source).removeKey();
            case 146:
                return ((MIRIndexMember) source).removeAttribute();
            case 147:
                return ((MIRIndexMember) source).removeIndex();
            case 148:
                return ((MIRJoin) source).removeJoinRole((MIRJoinRole) target);
            case 149:
                return ((MIRJoin) source).removeCube((MIRCube) target);
            case 150:
                return ((MIRJoin) source).removeDimension((MIRDimension) target);
            case 151:
                return ((MIRJoinRole) source).removeJoin();
            case 152:
                return ((MIRJoinRole) source).removeClassifier();
            case 153:
                return ((MIRKey) source).removeIndex();
            case 155:
                return ((MIRKey) source).removeAssociatedClass();
            case 156:
                return ((MIRKey) source).removeAttribute((MIRAttribute) target);
            case 161:
                return ((MIRLevel) source).removeDimension();
            case 162:
                return ((MIRLevel) source).removeLevelKey();
            case 163:
                return ((MIRLevel) source).removeHierarchyLevelAssociation((MIRHierarchyLevelAssociation) target);
            case 164:
                return ((MIRLevelAttribute) source).removeLevelKey();
            case 165:
                return ((MIRLevelAttribute) source).removeDimensionAttribute();
            case 166:
                return ((MIRLevelKey) source).removeLevel();
            case 167:
                return ((MIRLevelKey) source).removeLevelAttribute((MIRLevelAttribute) target);
            case 168:
                return ((MIRMeasure) source).removeAggregationRule((MIRAggregationRule) target);
            case 169:
                return ((MIRMetadataOrigin) source).removeModel();
            case 171:
                return ((MIRModel) source).removeType((MIRType) target);
            // This case and 178 cast to MIRStoreModel, whereas the neighbouring ids 171, 175 and
            // 177 cast to MIRModel. The owner type id for 174 and 178 has to fit MIRStoreModel, or
            // the cast throws.
            case 174:
                return ((MIRStoreModel) source).removePhysicalTarget((MIRPhysicalTarget) target);
            case 175:
                return ((MIRModel) source).removePropertyElementTypeScope((MIRPropertyElementTypeScope) target);
            case 177:
                return ((MIRModel) source).removeMetadataOrigin();
            case 178:
                return ((MIRStoreModel) source).removeBusinessRule((MIRBusinessRule) target);
            case 181:
                return ((MIRModelElement) source).removeDiagram((MIRDiagram) target);
            case 186:
                return ((MIRModelObject) source).removePresentationPresentationElement((MIRPresentationElement) target);
            case 187:
                return ((MIRModelObject) source).removeAssociatedPhysicalObject((MIRPhysicalObject) target);
            case 189:
                return ((MIRModelObject) source).removeAssociatedBusinessRule((MIRBusinessRule) target);
            case 190:
                return ((MIRModelObject) source).removeSynonym((MIRSynonym) target);
            case 191:
                return ((MIRNote) source).removeElement();
            case 192:
                return ((MIROperation) source).removeArgument((MIRArgument) target);
            case 193:
                return ((MIROperation) source).removeReturnType();
            case 194:
                return ((MIROperation) source).removeAssociatedClass();
            case 195:
                return ((MIROperation) source).removeAssociatedSQLViewEntity();
            case 196:
                return ((MIRDesignPackage) source).removeDiagram((MIRDiagram) target);
            case 202:
                return ((MIRPhysicalObject) source).removePhysicalTarget();
            case 203:
                return ((MIRPhysicalObject) source).removeSourceOfPhysicalRelationship((MIRPhysicalRelationship) target);
            case 204:
                return ((MIRPhysicalObject) source).removeDestinationOfPhysicalRelationship((MIRPhysicalRelationship) target);
            case 205:
                return ((MIRPhysicalObject) source).removeModelObject((MIRModelObject) target);
            case 206:
                return ((MIRPhysicalRelationship) source).removeSourcePhysicalObject();
            case 207:
                return ((MIRPhysicalRelationship) source).removeDestinationPhysicalObject();
            case 208:
                return ((MIRPhysicalTarget) source).removePhysicalObject((MIRPhysicalObject) target);
            case 209:
                return ((MIRPhysicalTarget) source).removeStoreModel();
            case 210:
                return ((MIRPresentationElement) source).removeDiagram();
            case 211:
                return ((MIRPresentationElement) source).removeSubjectModelObject();
            case 217:
                return ((MIRPropertyElementTypeScope) source).removeModel();
            case 218:
                return ((MIRPropertyElementTypeScope) source).removePropertyType((MIRPropertyType) target);
            case 220:
                return ((MIRPropertyType) source).removePropertyElementTypeScope();
            case 221:
                return ((MIRPropertyType) source).removeInstanciatedPropertyValue((MIRPropertyValue) target);
            case 222:
                return ((MIRPropertyValue) source).removePropertyType();
            case 223:
                return ((MIRPropertyValue) source).removeElement();
            case 224:
                return ((MIRRealization) source).removeRealizationClass();
            case 225:
                return ((MIRRealization) source).removeSpecificationClass();
            case 226:
                return ((MIRSQLViewAssociation) source).removeDestinationSQLViewEntity();
            case 227:
                return ((MIRSQLViewAssociation) source).removeSourceClassifier();
            case 228:
                return ((MIRSQLViewAttribute) source).removeSourceFeature();
            case 229:
                return ((MIRSQLViewEntity) source).removeDestinationOfSQLViewAssociation((MIRSQLViewAssociation) target);
            case 230:
                return ((MIRSQLViewEntity) source).removeOperation((MIROperation) target);
            case 234:
                return ((MIRSynonym) source).removeModelObject();
            case 236:
                return ((MIRTransformation) source).removeClassifierMap((MIRClassifierMap) target);
            case 248:
                return ((MIRType) source).removeArgument((MIRArgument) target);
            case 249:
                return ((MIRType) source).removeOperation((MIROperation) target);
            case 250:
                return ((MIRType) source).removeAliasType((MIRAliasType) target);
            case 251:
                return ((MIRType) source).removeModel();
            case 252:
                return ((MIRType) source).removeFeature((MIRFeature) target);
            case 256:
                return ((MIRTypeValue) source).removeDerivedType();
            case 257:
                return ((MIRTypeValue) source).removeBusinessRule();
            case 268:
                return ((MIRParserNode) source).removeConditionExpressionNode();
            case 269:
                return ((MIRBranchingNode) source).removeExpressionNode((MIRExpressionNode) target);
            case 270:
                return ((MIRClassifierMap) source).removeExpression();
            case 272:
                return ((MIRDelimiterNode) source).removeExpressionNode((MIRExpressionNode) target);
            case 273:
                return ((MIRDiagram) source).removeDefaultOfDesignPackage();
            case 274:
                return ((MIRDrillPath) source).removeDrillPathLevelAssociation((MIRDrillPathLevelAssociation) target);
            case 278:
                return ((MIRDrillPathLevelAssociation) source).removeDrillPath();
            case 279:
                return ((MIRTransformationTaskModel) source).removeTransformation((MIRTransformation) target);
            case 280:
                return ((MIRType) source).removeExpressionNode((MIRExpressionNode) target);
            case 281:
                return ((MIRElement) source).removeReferencedByElementNamePart((MIRElementNamePart) target);
            case 282:
                return ((MIRElementNamePart) source).removeElementNode();
            case 283:
                return ((MIRElementNamePart) source).removeReferencedElement((MIRElement) target);
            case 284:
                return ((MIRElementNode) source).removeElement();
            case 285:
                return ((MIRElementNode) source).removeElementNamePart((MIRElementNamePart) target);
            case 286:
                return ((MIRExpression) source).removeStatementNode((MIRStatementNode) target);
            case 287:
                return ((MIRExpression) source).removeClassifierMap();
            case 288:
                return ((MIRExpression) source).removeFeatureMap();
            case 289:
                return ((MIRExpressionNode) source).removeType();
            case 290:
                return ((MIRExpressionNode) source).removeOperationNode();
            case 291:
                return ((MIRExpressionNode) source).removePredicateNode();
            // Ids 292 and 293 clear an expression node's place on the left or right of an operator
            // node. The operator side, 307 and 308, also takes no argument, so neither direction
            // forwards the target.
            case 292:
                return ((MIRExpressionNode) source).removeLeftOfOperatorNode();
            case 293:
                return ((MIRExpressionNode) source).removeRightOfOperatorNode();
            case 294:
                return ((MIRExpressionNode) source).removeConditionOfParserNode();
            case 295:
                return ((MIRExpressionNode) source).removeBranchingNode();
            case 296:
                return ((MIRExpressionNode) source).removeDelimiterNode();
            case 297:
                return ((MIRExpressionNode) source).removeStatementNode();
            // Previous and next are separate ids. Clearing one does not pass anything that would
            // tell the node which neighbour is meant, so each direction has to be removed through
            // its own id.
            case 298:
                return ((MIRExpressionNode) source).removePreviousExpressionNode();
            case 299:
                return ((MIRExpressionNode) source).removeNextExpressionNode();
            case 300:
                return ((MIRFeatureMap) source).removeExpression();
            case 301:
                return ((MIRLevel) source).removeDrillPathLevelAssociation((MIRDrillPathLevelAssociation) target);
            case 303:
                return ((MIRElement) source).removeElementNode((MIRElementNode) target);
            case 304:
                return ((MIROperation) source).removeOperationNode((MIROperationNode) target);
            case 305:
                return ((MIROperationNode) source).removeOperation();
            case 306:
                return ((MIROperationNode) source).removeExpressionNode((MIRExpressionNode) target);
            case 307:
                return ((MIROperatorNode) source).removeLeftExpressionNode();
            case 308:
                return ((MIROperatorNode) source).removeRightExpressionNode();
            case 309:
                return ((MIRDesignPackage) source).removeDefaultDiagram();
            case 312:
                return ((MIRPredicate) source).removePredicateNode();
            case 313:
                return ((MIRPredicateNode) source).removeExpressionNode();
            case 314:
                return ((MIRPredicateNode) source).removePredicate((MIRPredicate) target);
            case 315:
                return ((MIRReport) source).removeReportItem((MIRReportItem) target);
            case 317:
                return ((MIRFeature) source).removeReportField((MIRReportField) target);
            case 319:
                return ((MIRReportField) source).removeFeature();
            case 320:
                return ((MIRReportItem) source).removeReport();
            case 321:
                return ((MIRReportItem) source).removeParentReportItem();
            case 322:
                return ((MIRReportItem) source).removeChildReportItem((MIRReportItem) target);
            case 323:
                return ((MIRStatementNode) source).removeExpressionNode((MIRExpressionNode) target);
            case 324:
                return ((MIRStatementNode) source).removeExpression();
            case 325:
                return ((MIRTransformation) source).removeTransformationTaskModel();
            case 332:
                return ((MIRDrillPathLevelAssociation) source).removeLevelAssociation((MIRLevelAssociation) target);
            case 333:
                return ((MIRDrillPathLevelAssociation) source).removeLevel();
            case 334:
                return ((MIRHierarchyLevelAssociation) source).removeLevelAssociation((MIRLevelAssociation) target);
            case 335:
                return ((MIRLevel) source).removeParentOfLevelAssociation((MIRLevelAssociation) target);
            case 336:
                return ((MIRLevel) source).removeChildOfLevelAssociation((MIRLevelAssociation) target);
            case 337:
                return ((MIRLevelAssociation) source).removeParentLevel();
            case 338:
                return ((MIRLevelAssociation) source).removeChildLevel();
            case 339:
                return ((MIRLevelAssociation) source).removeHierarchyLevelAssociation((MIRHierarchyLevelAssociation) target);
            case 340:
                return ((MIRLevelAssociation) source).removeDrillPathLevelAssociation((MIRDrillPathLevelAssociation) target);
            case 353:
                return ((MIRStatementNode) source).removeReferencedExpressionNode((MIRExpressionNode) target);
            case 354:
                return ((MIRExpressionNode) source).removeReferencedByStatementNode();
            // Top and bottom positions get their own ids, apart from plain membership (139, 141).
            // On a hierarchy, the top is cleared without an argument (355) but a bottom is named
            // (357). On a drill path both top (359) and bottom (361) are named. So the caller must
            // pass the exact association for 357, 359 and 361.
            case 355:
                return ((MIRHierarchy) source).removeTopHierarchyLevelAssociation();
            case 356:
                return ((MIRHierarchyLevelAssociation) source).removeTopOfHierarchy();
            case 357:
                return ((MIRHierarchy) source).removeBottomHierarchyLevelAssociation((MIRHierarchyLevelAssociation) target);
            case 358:
                return ((MIRHierarchyLevelAssociation) source).removeBottomOfHierarchy();
            case 359:
                return ((MIRDrillPath) source).removeTopDrillPathLevelAssociation((MIRDrillPathLevelAssociation) target);
            case 360:
                return ((MIRDrillPathLevelAssociation) source).removeTopOfDrillPath();
            case 361:
                return ((MIRDrillPath) source).removeBottomDrillPathLevelAssociation((MIRDrillPathLevelAssociation) target);
            case 362:
                return ((MIRDrillPathLevelAssociation) source).removeBottomOfDrillPath();
            case 365:
                return ((MIRLevel) source).removeDefaultLevelAttribute();
            case 366:
                return ((MIRLevelAttribute) source).removeDefaultOfLevel();
            // Report items reference each other. For 367 and 368 both ends are report items, and
            // both directions name the item to drop. Parent and child links (321, 322) are
            // separate ids.
            case 367:
                return ((MIRReportItem) source).removeReferencedReportItem((MIRReportItem) target);
            case 368:
                return ((MIRReportItem) source).removeReferencedByReportItem((MIRReportItem) target);
            case 371:
                return ((MIRReport) source).removeClassifier((MIRClassifier) target);
            case 372:
                return ((MIRClassifier) source).removeReport();
            case 373:
                return ((MIRReportItem) source).removeCondition((MIRCondition) target);
            case 374:
                return ((MIRCondition) source).removeReportItem((MIRReportItem) target);
            case 375:
                return ((MIRNote) source).removePresentationShape();
            case 376:
                return ((MIRShape) source).removeSubjectNote();
            case 377:
                return ((MIRJoinGroup) source).removeJoin((MIRJoin) target);
            case 378:
                return ((MIRJoin) source).removeJoinGroup((MIRJoinGroup) target);
            case 379:
                return ((MIRPropertyType) source).removeTypeValue((MIRTypeValue) target);
            case 380:
                return ((MIRTypeValue) source).removePropertyType();
            case 381:
                return ((MIRSequence) source).removeIdentity();
            case 382:
                return ((MIRDerivedType) source).removeIdentity();
            case 383:
                return ((MIRIdentity) source).removeSequence();
            case 384:
                return ((MIRIdentity) source).removeDerivedType();
            // A generalization reaches its roles through two ids, 385 for supertype roles and 386
            // for subtype roles, each naming the role. The role side clears each position without
            // an argument (387, 388), and has separate ids for its class (389) and foreign key
            // (390).
            case 385:
                return ((MIRGeneralization) source).removeSupertypeGeneralizationRole((MIRGeneralizationRole) target);
            case 386:
                return ((MIRGeneralization) source).removeSubtypeGeneralizationRole((MIRGeneralizationRole) target);
            case 387:
                return ((MIRGeneralizationRole) source).removeSupertypeOfGeneralization();
            case 388:
                return ((MIRGeneralizationRole) source).removeSubtypeOfGeneralization();
            case 389:
                return ((MIRGeneralizationRole) source).removeAssociatedClass();
            case 390:
                return ((MIRGeneralizationRole) source).removeForeignKey();
            case 391:
                return ((MIRClass) source).removeGeneralizationRole((MIRGeneralizationRole) target);
            case 392:
                return ((MIRForeignKey) source).removeGeneralizationRole();
            case 395:
                return ((MIRContent) source).removeVersion((MIRVersion) target);
            case 396:
                return ((MIRVersion) source).removeContent();
            case 399:
                return ((MIRFileAttachment) source).removeVersion();
            case 400:
                return ((MIRVersion) source).removeFileAttachment((MIRFileAttachment) target);
            // From 429 the ids cover repository administration. The repository side names the
            // group, event, user or server it drops. The other side of each pair takes no
            // argument.
            case 429:
                return ((MIRRepository) source).removeUserGroup((MIRUserGroup) target);
            case 430:
                return ((MIRUserGroup) source).removeRepository();
            case 431:
                return ((MIRRepository) source).removeScheduledEvent((MIRScheduledEvent) target);
            case 432:
                return ((MIRScheduledEvent) source).removeRepository();
            case 451:
                return ((MIRRepository) source).removeUser((MIRUser) target);
            case 452:
                return ((MIRUser) source).removeRepository();
            // The user and group link names the other end in both directions, unlike the
            // repository links around it. Removing membership therefore requires the exact user or
            // group as target.
            case 453:
                return ((MIRUserGroup) source).removeUser((MIRUser) target);
            case 454:
                return ((MIRUser) source).removeUserGroup((MIRUserGroup) target);
            case 455:
                return ((MIRUserGroup) source).removeDefaultConfigurationContent();
            case 456:
                return ((MIRConfigurationContent) source).removeDefaultOfUserGroup((MIRUserGroup) target);
            case 471:
                return ((MIRScheduledEvent) source).removeMainObjectFolderContent();
            case 472:
                return ((MIRFolderContent) source).removeScheduledEventForScheduledEvent((MIRScheduledEvent) target);
            case 483:
                return ((MIRRepository) source).removeIntegrationServer((MIRIntegrationServer) target);
            case 484:
                return ((MIRIntegrationServer) source).removeRepository();
            // The default integration server is a separate link from plain membership (483, 484).
            // 485 takes no argument, so only the default link is named by this id.
            case 485:
                return ((MIRRepository) source).removeDefaultIntegrationServer();
            case 486:
                return ((MIRIntegrationServer) source).removeDefaultOfRepository();
            case 539:
                return ((MIRElement) source).removeReferencedByOperationNode((MIROperationNode) target);
            case 540:
                return ((MIROperationNode) source).removeReferencedElement((MIRElement) target);
            case 541:
                return ((MIRTransformationTaskModel) source).removeClassifierMap((MIRClassifierMap) target);
            case 542:
                return ((MIRClassifierMap) source).removeTransformationTaskModel();
            // This pair links a classifier to a classifier map. It is distinct from the source,
            // destination and control classifier links (63, 64, 70, 71, 545, 546), each of which
            // has its own id and must be removed separately.
            case 543:
                return ((MIRClassifier) source).removeClassifierMap();
            case 544:
                return ((MIRClassifierMap) source).removeClassifier();
            case 545:
                return ((MIRClassifierMap) source).removeControlClassifier((MIRClassifier) target);
            case 546:
                return ((MIRClassifier) source).removeControlOfClassifierMap((MIRClassifierMap) target);
            case 547:
                return ((MIRFeatureMap) source).removeControlFeature((MIRFeature) target);
            case 548:
                return ((MIRFeature) source).removeControlOfFeatureMap((MIRFeatureMap) target);
            // The result data set of a stored procedure (549, 550) and its parameters data set
            // (1106, 1110) are separate links. Both pairs take no argument on either side.
            case 549:
                return ((MIRStoredProcedure) source).removeResultDataSet();
            case 550:
                return ((MIRDataSet) source).removeResultOfStoredProcedure();
            case 551:
                return ((MIRConceptualDomain) source).removeDerivedType((MIRDerivedType) target);
            case 552:
                return ((MIRDerivedType) source).removeConceptualDomain();
            case 553:
                return ((MIRConceptualDomain) source).removeRepresentedTerm((MIRTerm) target);
            case 554:
                return ((MIRTerm) source).removeRepresentedByConceptualDomain();
            // Conceptual domains link to other conceptual domains as members, composites,
            // supertypes and subtypes, so source and target pass the same kind of check. The
            // supertype is cleared without an argument (557), while members, composites and
            // subtypes are named.
            case 555:
                return ((MIRConceptualDomain) source).removeMemberConceptualDomain((MIRConceptualDomain) target);
            case 556:
                return ((MIRConceptualDomain) source).removeCompositeConceptualDomain((MIRConceptualDomain) target);
            case 557:
                return ((MIRConceptualDomain) source).removeSupertypeConceptualDomain();
            case 558:
                return ((MIRConceptualDomain) source).removeSubtypeConceptualDomain((MIRConceptualDomain) target);
            case 559:
                return ((MIRGlossaryModel) source).removeSynonymGroup((MIRSynonymGroup) target);
            case 560:
                return ((MIRSynonymGroup) source).removeGlossaryModel();
            case 561:
                return ((MIRGlossaryModel) source).removeTermRelationship((MIRTermRelationship) target);
            case 562:
                return ((MIRTermRelationship) source).removeGlossaryModel();
            case 563:
                return ((MIRSynonymGroup) source).removeTerm((MIRTerm) target);
            case 564:
                return ((MIRTerm) source).removeSynonymGroup();
            case 565:
                return ((MIRSynonymGroup) source).removePreferredTerm();
            case 566:
                return ((MIRTerm) source).removePreferredBySynonymGroup();
            // Terms replace other terms. 567 names the replaced term, and 568 clears the replacing
            // term without an argument. Both ends are terms.
            case 567:
                return ((MIRTerm) source).removeReplacedTerm((MIRTerm) target);
            case 568:
                return ((MIRTerm) source).removeReplacedByTerm();
            case 569:
                return ((MIRTermRelationship) source).removeSourceTerm();
            case 570:
                return ((MIRTerm) source).removeSourceOfTermRelationship((MIRTermRelationship) target);
            case 571:
                return ((MIRTermRelationship) source).removeDestinationTerm();
            case 572:
                return ((MIRTerm) source).removeDestinationOfTermRelationship((MIRTermRelationship) target);
            case 573:
                return ((MIRSummaryMap) source).removeControlConnectionDataAttribute((MIRConnectionDataAttribute) target);
            case 574:
                return ((MIRConnectionDataAttribute) source).removeControlOfSummaryMap((MIRSummaryMap) target);
            case 575:
                return ((MIRElementMap) source).removeSupplierElement((MIRElement) target);
            case 576:
                return ((MIRElement) source).removeSupplierOfElementMap((MIRElementMap) target);
            case 577:
                return ((MIRElementMap) source).removeClientElement();
            case 578:
                return ((MIRElement) source).removeClientOfElementMap((MIRElementMap) target);
            case 579:
                return ((MIRTerm) source).removeTypeValue((MIRTypeValue) target);
            case 580:
                return ((MIRTypeValue) source).removeTerm();
            case 581:
                return ((MIRGlossaryModel) source).removeModelUser((MIRModelUser) target);
            case 582:
                return ((MIRModelUser) source).removeGlossaryModel();
            case 583:
                return ((MIRCategory) source).removeStewardModelUser();
            case 584:
                return ((MIRModelUser) source).removeStewardOfCategory((MIRCategory) target);
            case 585:
                return ((MIRConceptualDomain) source).removeStewardModelUser();
            case 586:
                return ((MIRModelUser) source).removeStewardOfConceptualDomain((MIRConceptualDomain) target);
            case 587:
                return ((MIRTerm) source).removeStewardModelUser();
            case 588:
                return ((MIRModelUser) source).removeStewardOfTerm((MIRTerm) target);
            case 589:
                return ((MIRNote) source).removeCreatedByModelUser();
            case 590:
                return ((MIRModelUser) source).removeCreatedNote((MIRNote) target);
            case 591:
                return ((MIRUser) source).removeModelUser((MIRModelUser) target);
            case 592:
                return ((MIRModelUser) source).removeUser();
            case 595:
                return ((MIRNamespace) source).removeNamespaceElement((MIRNamespaceElement) target);
            case 596:
                return ((MIRNamespaceElement) source).removeNamespace();
            case 597:
                return ((MIRPackage) source).removeImportedNamespaceElement((MIRNamespaceElement) target);
            case 598:
                return ((MIRNamespaceElement) source).removeImportedByPackage((MIRPackage) target);
            case 633:
                return ((MIRConnectionPackage) source).removeClassifier((MIRClassifier) target);
            case 634:
                return ((MIRClassifier) source).removeConnectionPackage();
            // For each transformation kind, every data-set role (input, output, variable, left,
            // right, control, data) has its own pair of ids. A data set that plays two roles for
            // one transformation needs both ids to be fully detached.
            case 639:
                return ((MIRAggregationTransformation) source).removeInputTransformationDataSet();
            case 640:
                return ((MIRTransformationDataSet) source).removeInputOfAggregationTransformation();
            case 641:
                return ((MIRAggregationTransformation) source).removeOutputTransformationDataSet();
            case 642:
                return ((MIRTransformationDataSet) source).removeOutputOfAggregationTransformation();
            case 643:
                return ((MIRAggregationTransformation) source).removeVariableTransformationDataSet();
            case 644:
                return ((MIRTransformationDataSet) source).removeVariableOfAggregationTransformation();
            case 645:
                return ((MIRConnectedTransformation) source).removeConnectionDataSet((MIRConnectionDataSet) target);
            case 646:
                return ((MIRConnectionDataSet) source).removeConnectedTransformation();
            // Custom, generic and generic connected transformations, and the union
            // transformation's input, name the data set to drop. The other transformation kinds
            // clear a data set role without an argument, so the target there is not forwarded.
            case 647:
                return ((MIRCustomTransformation) source).removeInputTransformationDataSet((MIRTransformationDataSet) target);
            case 648:
                return ((MIRTransformationDataSet) source).removeInputOfCustomTransformation();
            case 655:
                return ((MIRWriterTransformation) source).removeInputTransformationDataSet();
            case 656:
                return ((MIRTransformationDataSet) source).removeInputOfWriterTransformation();
            case 669:
                return ((MIRCustomTransformation) source).removeOutputTransformationDataSet((MIRTransformationDataSet) target);
            case 670:
                return ((MIRTransformationDataSet) source).removeOutputOfCustomTransformation();
            case 675:
                return ((MIRUnionTransformation) source).removeOutputTransformationDataSet();
            case 676:
                return ((MIRTransformationDataSet) source).removeOutputOfUnionTransformation();
            case 679:
                return ((MIRConnectionDataAttribute) source).removeSourceOfSummaryMap((MIRSummaryMap) target);
            case 680:
                return ((MIRSummaryMap) source).removeSourceConnectionDataAttribute((MIRConnectionDataAttribute) target);
            case 683:
                return ((MIRConnectionDataAttribute) source).removeDestinationOfSummaryMap((MIRSummaryMap) target);
            case 684:
                return ((MIRSummaryMap) source).removeDestinationConnectionDataAttribute();
            case 687:
                return ((MIRExpressionTransformation) source).removeInputTransformationDataSet();
            case 688:
                return ((MIRTransformationDataSet) source).removeInputOfExpressionTransformation();
            case 689:
                return ((MIRExpressionTransformation) source).removeOutputTransformationDataSet();
            case 690:
                return ((MIRTransformationDataSet) source).removeOutputOfExpressionTransformation();
            case 691:
                return ((MIRExpressionTransformation) source).removeVariableTransformationDataSet();
            case 692:
                return ((MIRTransformationDataSet) source).removeVariableOfExpressionTransformation();
            case 693:
                return ((MIRFilteringTransformation) source).removeInputTransformationDataSet();
            case 694:
                return ((MIRTransformationDataSet) source).removeInputOfFilteringTransformation();
            case 695:
                return ((MIRFilteringTransformation) source).removeOutputTransformationDataSet((MIRTransformationDataSet) target);
            case 696:
                return ((MIRTransformationDataSet) source).removeOutputOfFilteringTransformation();
            case 697:
                return ((MIRGenericConnectedTransformation) source).removeInputTransformationDataSet((MIRTransformationDataSet) target);
            case 698:
                return ((MIRTransformationDataSet) source).removeInputOfGenericConnectedTransformation();
            case 699:
                return ((MIRGenericTransformation) source).removeInputTransformationDataSet((MIRTransformationDataSet) target);
            case 700:
                return ((MIRTransformationDataSet) source).removeInputOfGenericTransformation();
            case 701:
                return ((MIRJoinTransformation) source).removeLeftTransformationDataSet();
            case 702:
                return ((MIRTransformationDataSet) source).removeLeftOfJoinTransformation();
            case 703:
                return ((MIRJoinTransformation) source).removeOutputTransformationDataSet();
            case 704:
                return ((MIRTransformationDataSet) source).removeOutputOfJoinTransformation();
            case 705:
                return ((MIRJoinTransformation) source).removeRightTransformationDataSet();
            case 706:
                return ((MIRTransformationDataSet) source).removeRightOfJoinTransformation();
            case 707:
                return ((MIRLookupTransformation) source).removeControlTransformationDataSet();
            case 708:
                return ((MIRTransformationDataSet) source).removeControlOfLookupTransformation();
            case 709:
                return ((MIRLookupTransformation) source).removeDataTransformationDataSet();
            case 710:
                return ((MIRTransformationDataSet) source).removeDataOfLookupTransformation();
            case 711:
                return ((MIRLookupTransformation) source).removeOutputTransformationDataSet();
            case 712:
                return ((MIRTransformationDataSet) source).removeOutputOfLookupTransformation();
            case 733:
                return ((MIRMappingModel) source).removeDestinationStoreConnection((MIRStoreConnection) target);
            case 734:
                return ((MIRStoreConnection) source).removeDestinationOfMappingModel();
            case 735:
                return ((MIRMappingModel) source).removeSourceStoreConnection((MIRStoreConnection) target);
            case 736:
                return ((MIRStoreConnection) source).removeSourceOfMappingModel();
            case 741:
                return ((MIRReaderTransformation) source).removeOutputTransformationDataSet();
            case 742:
                return ((MIRTransformationDataSet) source).removeOutputOfReaderTransformation();
            case 743:
                return ((MIRSequenceGeneratorTransformation) source).removeOutputTransformationDataSet();
            case 744:
                return ((MIRTransformationDataSet) source).removeOutputOfSequenceGeneratorTransformation();
            case 745:
                return ((MIRSortingTransformation) source).removeInputTransformationDataSet();
            case 746:
                return ((MIRTransformationDataSet) source).removeInputOfSortingTransformation();
            case 747:
                return ((MIRSortingTransformation) source).removeOutputTransformationDataSet();
            case 748:
                return ((MIRTransformationDataSet) source).removeOutputOfSortingTransformation();
            case 749:
                return ((MIRTransformation) source).removeErrorTransformationDataSet();
            case 750:
                return ((MIRTransformationDataSet) source).removeErrorOfTransformation();
            case 751:
                return ((MIRTransformationTaskCallTransformation) source).removeInputConnectionDataSet((MIRConnectionDataSet) target);
            case 752:
                return ((MIRConnectionDataSet) source).removeInputOfTransformationTaskCallTransformation();
            case 753:
                return ((MIRTransformationTaskCallTransformation) source).removeOutputConnectionDataSet((MIRConnectionDataSet) target);
            case 754:
                return ((MIRConnectionDataSet) source).removeOutputOfTransformationTaskCallTransformation();
            case 755:
                return ((MIRTransformationTaskCallTransformation) source).removeVariableConnectionDataSet();
            case 757:
                return ((MIRTransformationTaskModel) source).removeInputConnectionDataSet((MIRConnectionDataSet) target);
            case 758:
                return ((MIRConnectionDataSet) source).removeInputOfTransformationTaskModel();
            case 759:
                return ((MIRTransformationTaskModel) source).removeOutputConnectionDataSet((MIRConnectionDataSet) target);
            case 760:
                return ((MIRConnectionDataSet) source).removeOutputOfTransformationTaskModel();
            case 761:
                return ((MIRTransformationTaskModel) source).removeVariableConnectionDataSet();
            case 762:
                return ((MIRConnectionDataSet) source).removeVariableOfTransformationTaskModel();
            case 763:
                return ((MIRUnionTransformation) source).removeInputTransformationDataSet((MIRTransformationDataSet) target);
            case 764:
                return ((MIRTransformationDataSet) source).removeInputOfUnionTransformation();
            case 765:
                return ((MIRGenericConnectedTransformation) source).removeOutputTransformationDataSet((MIRTransformationDataSet) target);
            case 766:
                return ((MIRTransformationDataSet) source).removeOutputOfGenericConnectedTransformation();
            case 767:
                return ((MIRGenericTransformation) source).removeOutputTransformationDataSet((MIRTransformationDataSet) target);
            case 768:
                return ((MIRTransformationDataSet) source).removeOutputOfGenericTransformation();
            // Content references nest. 769 names the child to drop, and 770 clears the parent
            // without an argument. Both ends are content references.
            case 769:
                return ((MIRContentReference) source).removeChildContentReference((MIRContentReference) target);
            case 770:
                return ((MIRContentReference) source).removeChildOfContentReference();
            case 783:
                return ((MIRModel) source).removeStoreConnection((MIRStoreConnection) target);
            case 784:
                return ((MIRStoreConnection) source).removeModel();
            case 785:
                return ((MIRStoreModel) source).removeDesignPackage((MIRDesignPackage) target);
            case 786:
                return ((MIRDesignPackage) source).removeStoreModel();
            case 787:
                return ((MIRStoreModel) source).removeDataPackage((MIRDataPackage) target);
            case 788:
                return ((MIRDataPackage) source).removeStoreModel();
            case 789:
                return ((MIRGlossaryModel) source).removeCategory((MIRCategory) target);
            case 790:
                return ((MIRCategory) source).removeGlossaryModel();
            case 791:
                return ((MIRStoreConnection) source).removeConnectionPackage((MIRConnectionPackage) target);
            case 792:
                return ((MIRConnectionPackage) source).removeStoreConnection();
            case 793:
                return ((MIRUsedParameter) source).removeFeatureMap();
            case 794:
                return ((MIRFeatureMap) source).removeUsedParameter((MIRUsedParameter) target);
            case 795:
                return ((MIRUsedParameter) source).removeClassifierMap();
            case 796:
                return ((MIRClassifierMap) source).removeUsedParameter((MIRUsedParameter) target);
            case 797:
                return ((MIRUsedParameter) source).removeConnectedTransformation();
            case 798:
                return ((MIRConnectedTransformation) source).removeUsedParameter((MIRUsedParameter) target);
            case 799:
                return ((MIRContentReference) source).removeSummaryMap((MIRSummaryMap) target);
            case 800:
                return ((MIRSummaryMap) source).removeContentReference();
            case 801:
                return ((MIRTransformationTaskModel) source).removeContentReference();
            case 802:
                return ((MIRContentReference) source).removeTransformationTaskModel();
            // Client and supplier sides of a connection are separate links: 807 with 813 for
            // client content, 912 with 914 for supplier store content. The connection side takes
            // no argument, while the content side names the connection.
            case 807:
                return ((MIRConnection) source).removeClientContent();
            case 809:
                return ((MIRContent) source).removeModel();
            case 811:
                return ((MIRContent) source).removeRepresentedVersion();
            case 813:
                return ((MIRContent) source).removeClientOfConnection((MIRConnection) target);
            // Design content links to runtime content in two ways. There is plain association
            // (820, 823) and implementation (864, 866). Runtime content also nests (821, 822).
            // Each way needs its own id.
            case 820:
                return ((MIRDiDesignContent) source).removeDiRuntimeContent((MIRDiRuntimeContent) target);
            case 821:
                return ((MIRDiRuntimeContent) source).removeParentDiRuntimeContent();
            case 822:
                return ((MIRDiRuntimeContent) source).removeChildDiRuntimeContent((MIRDiRuntimeContent) target);
            case 823:
                return ((MIRDiRuntimeContent) source).removeDiDesignContent();
            case 838:
                return ((MIRModel) source).removeContent();
            case 839:
                return ((MIRModel) source).removeVersion();
            case 853:
                return ((MIRVersion) source).removeRepresentedByContent((MIRContent) target);
            case 854:
                return ((MIRVersion) source).removeModel();
            case 857:
                return ((MIRActivityModel) source).removeActivityStep((MIRActivityStep) target);
            case 858:
                return ((MIRActivityStep) source).removeActivityModel();
            case 860:
                return ((MIRActivityStep) source).removePredecessorOfStepReference((MIRStepReference) target);
            case 861:
                return ((MIRActivityStep) source).removeSuccessorOfStepReference((MIRStepReference) target);
            case 864:
                return ((MIRDiDesignContent) source).removeImplementationDiRuntimeContent((MIRDiRuntimeContent) target);
            case 866:
                return ((MIRDiRuntimeContent) source).removeImplementationOfDiDesignContent((MIRDiDesignContent) target);
            case 869:
                return ((MIRModel) source).removeUsedParameter((MIRUsedParameter) target);
            case 872:
                return ((MIRParameterContext) source).removeParameterDefinition((MIRParameterDefinition) target);
            // Parameter contexts nest. 874 names the child, and 873 clears the parent without an
            // argument.
            case 873:
                return ((MIRParameterContext) source).removeParentParameterContext();
            case 874:
                return ((MIRParameterContext) source).removeChildParameterContext((MIRParameterContext) target);
            case 875:
                return ((MIRParameterDefinition) source).removeParameterContext();
            case 877:
                return ((MIRParameterDefinition) source).removeTransformationTaskCallTransformation();
            case 879:
                return ((MIRStepReference) source).removePredecessorActivityStep();
            case 880:
                return ((MIRStepReference) source).removeSuccessorActivityStep();
            case 881:
                return ((MIRTransformationTaskCallTransformation) source).removeParameterDefinition((MIRParameterDefinition) target);
            case 882:
                return ((MIRUsedParameter) source).removeModel();
            case 888:
                return ((MIRDirectoryStructureModel) source).removeConnectionStoreContent((MIRStoreContent) target);
            case 889:
                return ((MIRFolderContent) source).removeFolderContentModel();
            case 890:
                return ((MIRFolderContentModel) source).removeFolderContent((MIRFolderContent) target);
            case 892:
                return ((MIRStoreContent) source).removeConnectionOfDirectoryStructureModel();
            case 893:
                return ((MIRFolder) source).removeFolderContent((MIRFolderContent) target);
            case 894:
                return ((MIRFolder) source).removeReferencedFolderContent((MIRFolderContent) target);
            case 895:
                return ((MIRFolderContent) source).removeFolder();
            case 896:
                return ((MIRFolderContent) source).removeReferencedByFolder((MIRFolder) target);
            case 897:
                return ((MIRBridgeParameterValue) source).removeExternalContent();
            case 899:
                return ((MIRExternalContent) source).removeIntegrationServer();
            case 900:
                return ((MIRExternalContent) source).removeBridgeParameterValue((MIRBridgeParameterValue) target);
            case 901:
                return ((MIRIntegrationServer) source).removeExternalContent((MIRExternalContent) target);
            case 903:
                return ((MIRFolderContent) source).removeRepositoryContentParameters();
            case 904:
                return ((MIRRepositoryContentParameters) source).removeFolderContent();
            case 905:
                return ((MIRExternalContent) source).removeExternalContentComponent((MIRExternalContentComponent) target);
            case 906:
                return ((MIRExternalContentComponent) source).removeExternalContent();
            // Both directions of the used-parameter link name the other end (909 names the
            // parameter, 910 the element), so the target must be the exact element or parameter.
            case 909:
                return ((MIRElement) source).removeUsesUsedParameter((MIRUsedParameter) target);
            case 910:
                return ((MIRUsedParameter) source).removeUsedByElement((MIRElement) target);
            case 912:
                return ((MIRConnection) source).removeSupplierStoreContent();
            case 914:
                return ((MIRStoreContent) source).removeSupplierOfConnection((MIRConnection) target);
            // An embedding joins two design contents. The design-content side names the embedding
            // for each role, client (915) and supplier (916). The embedding side clears each role
            // without an argument.
            case 915:
                return ((MIRDiDesignContent) source).removeClientOfDiEmbedding((MIRDiEmbedding) target);
            case 916:
                return ((MIRDiDesignContent) source).removeSupplierOfDiEmbedding((MIRDiEmbedding) target);
            case 917:
                return ((MIRDiEmbedding) source).removeClientDiDesignContent();
            case 918:
                return ((MIRDiEmbedding) source).removeSupplierDiDesignContent();
            case 919:
                return ((MIRModel) source).removeParameterDefinition((MIRParameterDefinition) target);
            case 921:
                return ((MIRParameterDefinition) source).removeModel();
            case 923:
                return ((MIREmbeddedCallStep) source).removeParameterDefinition((MIRParameterDefinition) target);
            case 924:
                return ((MIRParameterDefinition) source).removeEmbeddedCallStep();
            case 925:
                return ((MIRParameterContext) source).removeParameterModel();
            case 926:
                return ((MIRParameterModel) source).removeParameterContext((MIRParameterContext) target);
            case 932:
                return ((MIRFilteringTransformation) source).removeDefaultOutputTransformationDataSet();
            case 933:
                return ((MIRTransformationDataSet) source).removeDefaultOutputOfFilteringTransformation();
            case 934:
                return ((MIRActivityStep) source).removeContainerStep();
            case 935:
                return ((MIRContainerStep) source).removeActivityStep((MIRActivityStep) target);
            case 938:
                return ((MIRConnectionElement) source).removeStoreConnection();
            case 939:
                return ((MIRStoreConnection) source).removeConnectionElement((MIRConnectionElement) target);
            // The embedded transformation names the connection or data set for every role except
            // the variable data set (958). The store connection and data set sides clear each role
            // without an argument (952 to 957, 959).
            case 945:
                return ((MIREmbeddedTransformation) source).removeDestinationStoreConnection((MIRStoreConnection) target);
            case 946:
                return ((MIREmbeddedTransformation) source).removeInputTransformationDataSet((MIRTransformationDataSet) target);
            case 947:
                return ((MIREmbeddedTransformation) source).removeOutputTransformationDataSet((MIRTransformationDataSet) target);
            case 948:
                return ((MIREmbeddedTransformation) source).removeSourceStoreConnection((MIRStoreConnection) target);
            case 949:
                return ((MIREmbeddedTransformation) source).removeStoreConnection((MIRStoreConnection) target);
            case 950:
                return ((MIREmbeddedTransformationTaskTransformation) source).removeTransformation((MIRTransformation) target);
            case 952:
                return ((MIRStoreConnection) source).removeDestinationOfEmbeddedTransformation();
            case 953:
                return ((MIRStoreConnection) source).removeEmbeddedTransformation();
            case 954:
                return ((MIRStoreConnection) source).removeSourceOfEmbeddedTransformation();
            case 955:
                return ((MIRTransformation) source).removeEmbeddedTransformationTaskTransformation();
            case 956:
                return ((MIRTransformationDataSet) source).removeInputOfEmbeddedTransformation();
            case 957:
                return ((MIRTransformationDataSet) source).removeOutputOfEmbeddedTransformation();
            case 958:
                return ((MIREmbeddedTransformation) source).removeVariableTransformationDataSet();
            case 959:
                return ((MIRTransformationDataSet) source).removeVariableOfEmbeddedTransformation();
            // Pairs with 755 on the call-transformation side. Neither direction takes an argument.
            case 960:
                return ((MIRConnectionDataSet) source).removeValiableOfTransformationTaskCallTransformation();
            // Connection namespaces nest. 963 names the child, and 964 clears the parent without
            // an argument. Their link to the store connection is the separate pair 965 and 966.
            case 963:
                return ((MIRConnectionNamespace) source).removeChildConnectionNamespace((MIRConnectionNamespace) target);
            case 964:
                return ((MIRConnectionNamespace) source).removeParentConnectionNamespace();
            case 965:
                return ((MIRConnectionNamespace) source).removeStoreConnection();
            case 966:
                return ((MIRStoreConnection) source).removeConnectionNamespace((MIRConnectionNamespace) target);
            // A stitching implementation has client and supplier versions, which it clears without
            // an argument (972, 974). The version side names the implementation for each role
            // (975, 976).
            case 971:
                return ((MIRConnection) source).removeStitchingImpl();
            case 972:
                return ((MIRStitchingImpl) source).removeClientVersion();
            case 973:
                return ((MIRStitchingImpl) source).removeConnection((MIRConnection) target);
            case 974:
                return ((MIRStitchingImpl) source).removeSupplierVersion();
            case 975:
                return ((MIRVersion) source).removeClientOfStitchingImpl((MIRStitchingImpl) target);
            case 976:
                return ((MIRVersion) source).removeSupplierOfStitchingImpl((MIRStitchingImpl) target);
            case 989:
                return ((MIRConfigurationModel) source).removeIgnoredConnection((MIRConnection) target);
            case 990:
                return ((MIRConnection) source).removeConfigurationModel();
            // The LDAP links form a chain from repository to server, query and group. The side
            // holding many of them names the element (993, 996). The single side takes no argument
            // (991, 992, 994, 995).
            case 991:
                return ((MIRLdapQuery) source).removeLdapServer();
            case 992:
                return ((MIRLdapQuery) source).removeUserGroup();
            case 993:
                return ((MIRLdapServer) source).removeLdapQuery((MIRLdapQuery) target);
            case 994:
                return ((MIRLdapServer) source).removeRepository();
            case 995:
                return ((MIRRepository) source).removeLdapServer();
            case 996:
                return ((MIRUserGroup) source).removeLdapQuery((MIRLdapQuery) target);
            case 1002:
                return ((MIRConnectedTransformation) source).removeFlatFileDescriptor();
            case 1003:
                return ((MIRFlatFileDescriptor) source).removeConnectedTransformation();
            case 1004:
                return ((MIRFlatFileDescriptor) source).removeFlatTextFile();
            case 1005:
                return ((MIRFlatTextFile) source).removeFlatFileDescriptor();
            case 1006:
                return ((MIRConnectionClassifier) source).removeStoreConnection();
            case 1007:
                return ((MIRStoreConnection) source).removeConnectionClassifier((MIRConnectionClassifier) target);
            case 1012:
                return ((MIRBookmark) source).removeUser();
            case 1013:
                return ((MIRUser) source).removeBookmark((MIRBookmark) target);
            // File attachments belong to versions (399, 400) and to contents (1014, 1015) through
            // separate ids. Detaching from one leaves the other link to its own id.
            case 1014:
                return ((MIRContent) source).removeFileAttachment((MIRFileAttachment) target);
            case 1015:
                return ((MIRFileAttachment) source).removeContent();
            case 1016:
                return ((MIRConnectionDataAttribute) source).removeDataControlOfSummaryMap((MIRSummaryMap) target);
            case 1017:
                return ((MIRSummaryMap) source).removeDataControlConnectionDataAttribute((MIRConnectionDataAttribute) target);
            case 1022:
                return ((MIRFlatFileDescriptor) source).removeQueryTable();
            case 1023:
                return ((MIRQueryTable) source).removeFlatFileDescriptor();
            case 1024:
                return ((MIRSqlQuery) source).removeCallQueryTable((MIRQueryTable) target);
            case 1025:
                return ((MIRQueryTable) source).removeCalledBySqlQuery();
            case 1026:
                return ((MIRExternalContent) source).removeNamingStandards();
            case 1027:
                return ((MIRNamingStandards) source).removeExternalContent();
            // Start and end of a shape are separate links. The presentation element side names the
            // shape (1028, 1029), and the shape side clears its end or start without an argument
            // (1030, 1031).
            case 1028:
                return ((MIRPresentationElement) source).removeEndOfShape((MIRShape) target);
            case 1029:
                return ((MIRPresentationElement) source).removeStartOfShape((MIRShape) target);
            case 1030:
                return ((MIRShape) source).removeEndPresentationElement();
            case 1031:
                return ((MIRShape) source).removeStartPresentationElement();
            // Membership of a content in a multi-model version is separate from the content's
            // represented version (811, 853). Only the version side names the content.
            case 1032:
                return ((MIRContent) source).removePartOfMultiModelVersion();
            case 1033:
                return ((MIRVersion) source).removeMultiModelPartContent((MIRContent) target);
            case 1034:
                return ((MIRConnectionElement) source).removeDefinedElement((MIRElement) target);
            case 1035:
                return ((MIRElement) source).removeDefinedByConnectionElement();
            case 1036:
                return ((MIRExternalContent) source).removeDocumentedByGlossaryContent();
            case 1037:
                return ((MIRGlossaryContent) source).removeDocumentedExternalContent((MIRExternalContent) target);
            // Versions document other versions. 1039 names the documented version, and 1038 clears
            // the documenting one without an argument. Both ends are versions.
            case 1038:
                return ((MIRVersion) source).removeDocumentedByVersion();
            case 1039:
                return ((MIRVersion) source).removeDocumentedVersion((MIRVersion) target);
            case 1040:
                return ((MIRConnectionElement) source).removeDomainOfFeature((MIRFeature) target);
            case 1041:
                return ((MIRFeature) source).removeDomainConnectionElement();
            // SQL queries nest as sub-queries. 1042 names the sub-query, and 1043 clears the
            // parent without an argument.
            case 1042:
                return ((MIRSqlQuery) source).removeSubSqlQuery((MIRSqlQuery) target);
            case 1043:
                return ((MIRSqlQuery) source).removeSubOfSqlQuery();
            case 1044:
                return ((MIRQueryColumn) source).removeQuerySortItem((MIRQuerySortItem) target);
            // A query join has a left and a right side, each of which can be a table or another
            // join (1047, 1048, 1051, 1052). It also has its own place as left or right of a
            // parent join (1046, 1050) and as top of a query (1049). None of these ids takes an
            // argument, so the target only has to pass the type check.
            case 1046:
                return ((MIRQueryJoin) source).removeLeftOfQueryJoin();
            case 1047:
                return ((MIRQueryJoin) source).removeLeftQueryJoin();
            case 1048:
                return ((MIRQueryJoin) source).removeLeftQueryTable();
            case 1049:
                return ((MIRQueryJoin) source).removeTopOfSqlQuery();
            case 1050:
                return ((MIRQueryJoin) source).removeRightOfQueryJoin();
            case 1051:
                return ((MIRQueryJoin) source).removeRightQueryJoin();
            case 1052:
                return ((MIRQueryJoin) source).removeRightQueryTable();
            case 1054:
                return ((MIRQuerySortItem) source).removeQueryColumn();
            case 1055:
                return ((MIRQueryTable) source).removeLeftOfQueryJoin();
            case 1056:
                return ((MIRQueryTable) source).removeSourceOfQueryLookup();
            case 1057:
                return ((MIRQueryTable) source).removeRightOfQueryJoin();
            // Union links mirror the join layout. A union's left and right can be a query or
            // another union (1064, 1065, 1068, 1069). Its own place as left or right of a parent
            // union (1063, 1067) and as top of a query (1089) are separate ids.
            case 1058:
                return ((MIRSqlQuery) source).removeLeftOfQueryUnion();
            case 1060:
                return ((MIRSqlQuery) source).removeTopQueryJoin();
            case 1061:
                return ((MIRSqlQuery) source).removeRightOfQueryUnion();
            case 1063:
                return ((MIRQueryUnion) source).removeLeftOfQueryUnion();
            case 1064:
                return ((MIRQueryUnion) source).removeLeftSqlQuery();
            case 1065:
                return ((MIRQueryUnion) source).removeLeftQueryUnion();
            case 1067:
                return ((MIRQueryUnion) source).removeRightOfQueryUnion();
            case 1068:
                return ((MIRQueryUnion) source).removeRightSqlQuery();
            case 1069:
                return ((MIRQueryUnion) source).removeRightQueryUnion();
            case 1070:
                return ((MIRQueryMapping) source).removeSqlQuery();
            case 1071:
                return ((MIRQueryLookup) source).removeSourceQueryTable();
            case 1072:
                return ((MIRSqlQuery) source).removeQueryMapping();
            case 1075:
                return ((MIRQueryFilter) source).removeSourceQueryTable();
            case 1076:
                return ((MIRQueryTable) source).removeSourceOfQueryFilter();
            case 1078:
                return ((MIRLogicalDataMappingContent) source).removePhysicalDataMappingContent((MIRPhysicalDataMappingContent) target);
            case 1079:
                return ((MIRPhysicalDataMappingContent) source).removeLogicalDataMappingContent();
            case 1081:
                return ((MIRDelimiterNode) source).removeQueryNode();
            case 1082:
                return ((MIRElementNode) source).removeQueryNode();
            case 1083:
                return ((MIRQueryNode) source).removeClassifierElementNode();
            case 1084:
                return ((MIRQueryNode) source).removeFeatureDelimiterNode();
            case 1085:
                return ((MIRQueryNode) source).removeQueryStatementNode();
            case 1086:
                return ((MIRStatementNode) source).removeQueryNode();
            case 1087:
                return ((MIRSqlQuery) source).removeTopQueryUnion();
            case 1089:
                return ((MIRQueryUnion) source).removeTopOfSqlQuery();
            case 1091:
                return ((MIRQueryColumn) source).removeQueryGroupBy();
            case 1092:
                return ((MIRQueryGroupBy) source).removeQueryColumn((MIRQueryColumn) target);
            case 1093:
                return ((MIRQueryGroupBy) source).removeQueryTable();
            case 1094:
                return ((MIRQuerySort) source).removeQuerySortItem((MIRQuerySortItem) target);
            case 1095:
                return ((MIRQuerySort) source).removeQueryTable();
            case 1096:
                return ((MIRQuerySortItem) source).removeQuerySort();
            case 1097:
                return ((MIRQueryTable) source).removeQueryGroupBy();
            case 1098:
                return ((MIRQueryTable) source).removeQuerySort();
            case 1099:
                return ((MIRTransformationSortItem) source).removeTransformationDataAttribute();
            case 1100:
                return ((MIRTransformationDataAttribute) source).removeTransformationSortItem();
            case 1103:
                return ((MIRClassifierMap) source).removeDatabaseOperation();
            // Left and right sides of a join relationship are separate ids. The data set side
            // names the relationship (1104, 1105), and the relationship side clears its data set
            // without an argument (1107, 1108).
            case 1104:
                return ((MIRConnectionDataSet) source).removeLeftOfJoinRelationship((MIRJoinRelationship) target);
            case 1105:
                return ((MIRConnectionDataSet) source).removeRightOfJoinRelationship((MIRJoinRelationship) target);
            case 1106:
                return ((MIRDataSet) source).removeParametersOfStoredProcedure();
            case 1107:
                return ((MIRJoinRelationship) source).removeLeftConnectionDataSet();
            case 1108:
                return ((MIRJoinRelationship) source).removeRightConnectionDataSet();
            case 1109:
                return ((MIROperation) source).removeClassifierMap((MIRClassifierMap) target);
            case 1110:
                return ((MIRStoredProcedure) source).removeParametersDataSet();
        }
        // Reached only for an id with no case above, and only after both arguments have passed
        // validation.
        return false;
    }


} // MIRMetaLink
