package MITI.sdk;

import java.util.Collections;
import java.util.Iterator;

/**
 * A meta-link describes one directed relation from an owning meta-class (the holder side) to a
 * destination element type (the item side). Every link constructed is kept in a static table
 * indexed by its id.
 */
public class MIRMetaLink extends MIRMetaClass.Member {

    /**
     * add never reads this flag, so it places no limit on how many items add accepts.
     */
    private boolean unary;
    private byte type;
    /**
     * This is the element type id that add requires of the item. It is also the key used by
     * getDestinationMetaClass.
     */
    private short destinationElementType;
    /**
     * This is the id of the link for the same relation seen from the other end. It is resolved
     * only when getReverse is called.
     */
    private short reverseID;

    /** storage for meta-link objects, indexed by link id
     */
    private static MIRMetaLink[] metaLinks = getMetaLinks();

    /**
     * Creating the array lazily lets the constructor register links even if it runs while this
     * class is still being initialised, before the field initialiser for metaLinks has run. The
     * initialiser then reassigns the same array rather than a fresh one, so entries stored earlier
     * survive. A plain "new" in the initialiser would drop them.
     */
    private static MIRMetaLink[] getMetaLinks() {
        // The table is created at most once and is never resized or cleared, so every later call
        // returns the same array.
        if (metaLinks == null) {
            // The size fixes the legal link ids at 0 to 1110, and 1110 is the highest id handled
            // in add. A larger or negative id makes the constructor throw
            // ArrayIndexOutOfBoundsException after super has already run.
            metaLinks = new MIRMetaLink[1111];
        }
        return metaLinks;
    }

    protected MIRMetaLink(MIRMetaClass metaClass, short linkId, String name, boolean unary, byte type, short destinationElementType, short reverseID) {
        super(metaClass, linkId, name);
        this.unary = unary;
        this.type = type;
        this.destinationElementType = destinationElementType;
        this.reverseID = reverseID;

        // The entry is stored only after this class's own fields are set. A subclass's fields are
        // still unset when its entry first appears in the table. A second link built with the same
        // id replaces the first without any warning.
        getMetaLinks()[linkId] = this;
    }

    public boolean isUnary() { return unary; }
    public byte getType() { return type; }
    /**
     * The destination is resolved on each call rather than stored, so the destination meta-class
     * need not exist yet when this link is constructed.
     */
    public MIRMetaClass getDestinationMetaClass() { return MIRMetaClass.getByElementType(destinationElementType); }
    /**
     * The reverse is looked up on every call, not in the constructor, so two links that name each
     * other can be built in either order.
     */
    public MIRMetaLink getReverse() { return getByAssociationType(reverseID); }


	/**
	 * A null value gives an empty iterator. Any other value gives an iterator over exactly that
	 * one value.
	 */
	private final Iterator<MIRObject> getIterator(MIRObject value) {
		return (value != null) ? Collections.singleton(value).iterator() : Collections.<MIRObject>emptyList().iterator();
	}

    /** Adds item to holder through this link; throws IllegalArgumentException
     * when holder or item does not fit the ends of the link.
     */
    public final void add(MIR_Object holder, MIR_Object item) {
        // Both ends are checked before any cast. The null tests come first, so a null holder or
        // item gives IllegalArgumentException rather than NullPointerException, and isInstanceOf
        // is never called on null. The holder must match the owner's id and the item must match
        // destinationElementType. Swapping holder and item fails here unless both ends have the
        // same type.
        if (holder == null || !holder.isInstanceOf(owner.getID()) || item == null || !item.isInstanceOf(destinationElementType)){
            // The message is empty, so the exception does not say which end failed. Callers that
            // need to know must test the ends themselves.
            throw new IllegalArgumentException("");
        }

        // Dispatch is on this link's own id, not on the runtime types of holder and item. An id
        // with no case, such as 20, 21 or 25 to 30, passes the checks above and then returns
        // without adding anything and without an error. Every case ends in break; leaving one out
        // would also run the next case's cast and add. The checks above compare element type ids,
        // so the casts below still need the Java types to match, or ClassCastException is thrown
        // after validation has passed.
        switch(id) {

            case 0:
                ((MIRAggregationRule) holder).addMeasure((MIRMeasure) item); break;
            case 1:
                ((MIRAggregationRule) holder).addCubeDimensionAssociation((MIRCubeDimensionAssociation) item); break;
            case 2:
                ((MIRAliasType) holder).addAliasOfType((MIRType) item); break;
            case 3:
                ((MIRArgument) holder).addOperation((MIROperation) item); break;
            case 4:
                ((MIRArgument) holder).addType((MIRType) item); break;
            case 5:
                ((MIRArgument) holder).addParameterizedClass((MIRClass) item); break;
            case 6:
                ((MIRAssociation) holder).addAssociationRole((MIRAssociationRole) item); break;
            case 7:
                ((MIRAssociation) holder).addAssociatedClass((MIRClass) item); break;
            case 8:
                ((MIRAssociationRole) holder).addAssociation((MIRAssociation) item); break;
            case 9:
                ((MIRAssociationRole) holder).addForeignKey((MIRForeignKey) item); break;
            case 10:
                ((MIRAssociationRole) holder).addAssociatedClass((MIRClass) item); break;
            case 11:
                ((MIRAssociationRole) holder).addQualifierAttribute((MIRAttribute) item); break;
            case 12:
                ((MIRAssociationRole) holder).addGrouping((MIRGrouping) item); break;
            case 13:
                ((MIRAssociationRoleNameMap) holder).addForeignKey((MIRForeignKey) item); break;
            case 14:
                ((MIRAssociationRoleNameMap) holder).addDestinationAttribute((MIRAttribute) item); break;
            case 15:
                ((MIRAssociationRoleNameMap) holder).addSourceAttribute((MIRAttribute) item); break;
            case 16:
                ((MIRAttribute) holder).addDestinationOfAssociationRoleNameMap((MIRAssociationRoleNameMap) item); break;
            case 17:
                ((MIRAttribute) holder).addSourceOfAssociationRoleNameMap((MIRAssociationRoleNameMap) item); break;
            case 18:
                ((MIRAttribute) holder).addIndexMember((MIRIndexMember) item); break;
            case 19:
                ((MIRAttribute) holder).addQualifierOfAssociationRole((MIRAssociationRole) item); break;
            case 22:
                ((MIRAttribute) holder).addGrouping((MIRGrouping) item); break;
            // Holder and item are both MIRDimensionAttribute here and in 98, so the checks in add
            // cannot tell the two ends apart. Objects passed in the wrong order are accepted and
            // linked the other way round. 133 and 134 (child and parent grouping) and 298 and 299
            // (previous and next expression node) behave the same way.
            case 23:
                ((MIRAttribute) holder).addDiscriminatorOfGeneralization((MIRGeneralization) item); break;
            case 24:
                ((MIRAttribute) holder).addKey((MIRKey) item); break;
            case 31:
                ((MIRBusinessRule) holder).addTypeValue((MIRTypeValue) item); break;
            case 32:
                ((MIRBusinessRule) holder).addModelObject((MIRModelObject) item); break;
            case 33:
                ((MIRBusinessRule) holder).addStoreModel((MIRStoreModel) item); break;
            case 34:
                ((MIRCandidateKey) holder).addForeignKey((MIRForeignKey) item); break;
            case 35:
                ((MIRCandidateKey) holder).addPrimaryOfClass((MIRClass) item); break;
            case 38:
                ((MIRClass) holder).addOperation((MIROperation) item); break;
            case 39:
                ((MIRClass) holder).addArgument((MIRArgument) item); break;
            case 42:
                ((MIRClass) holder).addAssociationRole((MIRAssociationRole) item); break;
            case 43:
                ((MIRClass) holder).addPrimaryCandidateKey((MIRCandidateKey) item); break;
            case 44:
                ((MIRClass) holder).addRealization((MIRRealization) item); break;
            case 45:
                ((MIRClass) holder).addDependency((MIRDependency) item); break;
            case 46:
                ((MIRClass) holder).addSupplierOfDependency((MIRDependency) item); break;
            case 47:
                ((MIRClass) holder).addSpecificationOfRealization((MIRRealization) item); break;
            case 48:
                ((MIRClass) holder).addIndex((MIRIndex) item); break;
            case 49:
                ((MIRClass) holder).addGrouping((MIRGrouping) item); break;
            case 50:
                ((MIRClass) holder).addAssociation((MIRAssociation) item); break;
            case 51:
                ((MIRClass) holder).addClassType((MIRClassType) item); break;
            case 54:
                ((MIRClass) holder).addKey((MIRKey) item); break;
            case 62:
                ((MIRClassType) holder).addAssociatedClass((MIRClass) item); break;
            case 63:
                ((MIRClassifier) holder).addSourceOfClassifierMap((MIRClassifierMap) item); break;
            case 64:
                ((MIRClassifier) holder).addDestinationOfClassifierMap((MIRClassifierMap) item); break;
            case 65:
                ((MIRClassifier) holder).addFeature((MIRFeature) item); break;
            case 66:
                ((MIRClassifier) holder).addSourceOfSQLViewAssociation((MIRSQLViewAssociation) item); break;
            case 67:
                ((MIRClassifier) holder).addAssociatedJoinRole((MIRJoinRole) item); break;
            case 68:
                ((MIRClassifierMap) holder).addFeatureMap((MIRFeatureMap) item); break;
            case 69:
                ((MIRClassifierMap) holder).addTransformation((MIRTransformation) item); break;
            case 70:
                ((MIRClassifierMap) holder).addSourceClassifier((MIRClassifier) item); break;
            case 71:
                ((MIRClassifierMap) holder).addDestinationClassifier((MIRClassifier) item); break;
            case 74:
                ((MIRConcreteType) holder).addDerivedType((MIRDerivedType) item); break;
            case 75:
                ((MIRCube) holder).addFilter((MIRFilter) item); break;
            case 76:
                ((MIRCube) holder).addJoin((MIRJoin) item); break;
            case 77:
                ((MIRCube) holder).addCubeDimensionAssociation((MIRCubeDimensionAssociation) item); break;
            case 78:
                ((MIRCubeDimensionAssociation) holder).addCube((MIRCube) item); break;
            case 79:
                ((MIRCubeDimensionAssociation) holder).addDimension((MIRDimension) item); break;
            case 80:
                ((MIRCubeDimensionAssociation) holder).addHierarchy((MIRHierarchy) item); break;
            case 81:
                ((MIRCubeDimensionAssociation) holder).addAggregationRule((MIRAggregationRule) item); break;
            case 82:
                ((MIRDependency) holder).addClientClass((MIRClass) item); break;
            case 83:
                ((MIRDependency) holder).addSupplierClass((MIRClass) item); break;
            case 84:
                ((MIRDerivedType) holder).addDerivedFromConcreteType((MIRConcreteType) item); break;
            case 85:
                ((MIRDerivedType) holder).addTypeValue((MIRTypeValue) item); break;
            case 88:
                ((MIRDiagram) holder).addDesignPackage((MIRDesignPackage) item); break;
            case 89:
                ((MIRDiagram) holder).addModelElement((MIRModelElement) item); break;
            case 90:
                ((MIRDiagram) holder).addPresentationElement((MIRPresentationElement) item); break;
            case 91:
                ((MIRDimension) holder).addHierarchy((MIRHierarchy) item); break;
            case 92:
                ((MIRDimension) holder).addDefaultHierarchy((MIRHierarchy) item); break;
            case 93:
                ((MIRDimension) holder).addLevel((MIRLevel) item); break;
            case 94:
                ((MIRDimension) holder).addCubeDimensionAssociation((MIRCubeDimensionAssociation) item); break;
            case 95:
                ((MIRDimension) holder).addJoin((MIRJoin) item); break;
            case 96:
                ((MIRDimensionAttribute) holder).addLevelAttribute((MIRLevelAttribute) item); break;
            case 97:
                ((MIRDimensionAttribute) holder).addDescriptiveOfDimensionAttribute((MIRDimensionAttribute) item); break;
            case 98:
                ((MIRDimensionAttribute) holder).addDescriptiveDimensionAttribute((MIRDimensionAttribute) item); break;
            case 102:
                ((MIRElement) holder).addNote((MIRNote) item); break;
            case 103:
                ((MIRElement) holder).addPropertyValue((MIRPropertyValue) item); break;
            case 112:
                ((MIRFeature) holder).addSourceOfFeatureMap((MIRFeatureMap) item); break;
            case 113:
                ((MIRFeature) holder).addDestinationOfFeatureMap((MIRFeatureMap) item); break;
            case 114:
                ((MIRFeature) holder).addType((MIRType) item); break;
            case 115:
                ((MIRFeature) holder).addClassifier((MIRClassifier) item); break;
            case 116:
                ((MIRFeature) holder).addSourceOfSQLViewAttribute((MIRSQLViewAttribute) item); break;
            case 117:
                ((MIRFeatureMap) holder).addClassifierMap((MIRClassifierMap) item); break;
            case 118:
                ((MIRFeatureMap) holder).addSourceFeature((MIRFeature) item); break;
            case 119:
                ((MIRFeatureMap) holder).addDestinationFeature((MIRFeature) item); break;
            case 120:
                ((MIRFilter) holder).addCube((MIRCube) item); break;
            case 121:
                ((MIRForeignKey) holder).addAssociationRole((MIRAssociationRole) item); break;
            case 122:
                ((MIRForeignKey) holder).addCandidateKey((MIRCandidateKey) item); break;
            case 124:
                ((MIRForeignKey) holder).addAssociationRoleNameMap((MIRAssociationRoleNameMap) item); break;
            case 131:
                ((MIRGeneralization) holder).addDiscriminatorAttribute((MIRAttribute) item); break;
            case 132:
                ((MIRGrouping) holder).addAssociatedClass((MIRClass) item); break;
            case 133:
                ((MIRGrouping) holder).addChildGrouping((MIRGrouping) item); break;
            case 134:
                ((MIRGrouping) holder).addParentGrouping((MIRGrouping) item); break;
            case 135:
                ((MIRGrouping) holder).addLeafAssociationRole((MIRAssociationRole) item); break;
            case 136:
                ((MIRGrouping) holder).addLeafAttribute((MIRAttribute) item); break;
            case 137:
                ((MIRHierarchy) holder).addDimension((MIRDimension) item); break;
            case 138:
                ((MIRHierarchy) holder).addDefaultOfDimension((MIRDimension) item); break;
            case 139:
                ((MIRHierarchy) holder).addHierarchyLevelAssociation((MIRHierarchyLevelAssociation) item); break;
            case 140:
                ((MIRHierarchy) holder).addCubeDimensionAssociation((MIRCubeDimensionAssociation) item); break;
            case 141:
                ((MIRHierarchyLevelAssociation) holder).addHierarchy((MIRHierarchy) item); break;
            case 142:
                ((MIRHierarchyLevelAssociation) holder).addLevel((MIRLevel) item); break;
            case 143:
                ((MIRIndex) holder).addAssociatedClass((MIRClass) item); break;
            case 144:
                ((MIRIndex) holder).addIndexMember((MIRIndexMember) item); break;
            case 145:
                ((MIRIndex) holder).addKey((MIRKey) item); break;
            case 146:
                ((MIRIndexMember) holder).addAttribute((MIRAttribute) item); break;
            case 147:
                ((MIRIndexMember) holder).addIndex((MIRIndex) item); break;
            case 148:
                ((MIRJoin) holder).addJoinRole((MIRJoinRole) item); break;
            case 149:
                ((MIRJoin) holder).addCube((MIRCube) item); break;
            case 150:
                ((MIRJoin) holder).addDimension((MIRDimension) item); break;
            case 151:
                ((MIRJoinRole) holder).addJoin((MIRJoin) item); break;
            case 152:
                ((MIRJoinRole) holder).addClassifier((MIRClassifier) item); break;
            case 153:
                ((MIRKey) holder).addIndex((MIRIndex) item); break;
            case 155:
                ((MIRKey) holder).addAssociatedClass((MIRClass) item); break;
            case 156:
                ((MIRKey) holder).addAttribute((MIRAttribute) item); break;
            case 161:
                ((MIRLevel) holder).addDimension((MIRDimension) item); break;
            case 162:
                ((MIRLevel) holder).addLevelKey((MIRLevelKey) item); break;
            case 163:
                ((MIRLevel) holder).addHierarchyLevelAssociation((MIRHierarchyLevelAssociation) item); break;
            case 164:
                ((MIRLevelAttribute) holder).addLevelKey((MIRLevelKey) item); break;
            case 165:
                ((MIRLevelAttribute) holder).addDimensionAttribute((MIRDimensionAttribute) item); break;
            case 166:
                ((MIRLevelKey) holder).addLevel((MIRLevel) item); break;
            case 167:
                ((MIRLevelKey) holder).addLevelAttribute((MIRLevelAttribute) item); break;
            case 168:
                ((MIRMeasure) holder).addAggregationRule((MIRAggregationRule) item); break;
            case 169:
                ((MIRMetadataOrigin) holder).addModel((MIRModel) item); break;
            case 171:
                ((MIRModel) holder).addType((MIRType) item); break;
            case 174:
                ((MIRStoreModel) holder).addPhysicalTarget((MIRPhysicalTarget) item); break;
            case 175:
                ((MIRModel) holder).addPropertyElementTypeScope((MIRPropertyElementTypeScope) item); break;
            case 177:
                ((MIRModel) holder).addMetadataOrigin((MIRMetadataOrigin) item); break;
            case 178:
                ((MIRStoreModel) holder).addBusinessRule((MIRBusinessRule) item); break;
            case 181:
                ((MIRModelElement) holder).addDiagram((MIRDiagram) item); break;
            case 186:
                ((MIRModelObject) holder).addPresentationPresentationElement((MIRPresentationElement) item); break;
            case 187:
                ((MIRModelObject) holder).addAssociatedPhysicalObject((MIRPhysicalObject) item); break;
            case 189:
                ((MIRModelObject) holder).addAssociatedBusinessRule((MIRBusinessRule) item); break;
            case 190:
                ((MIRModelObject) holder).addSynonym((MIRSynonym) item); break;
            case 191:
                ((MIRNote) holder).addElement((MIRElement) item); break;
            case 192:
                ((MIROperation) holder).addArgument((MIRArgument) item); break;
            case 193:
                ((MIROperation) holder).addReturnType((MIRType) item); break;
            case 194:
                ((MIROperation) holder).addAssociatedClass((MIRClass) item); break;
            case 195:
                ((MIROperation) holder).addAssociatedSQLViewEntity((MIRSQLViewEntity) item); break;
            case 196:
                ((MIRDesignPackage) holder).addDiagram((MIRDiagram) item); break;
            case 202:
                ((MIRPhysicalObject) holder).addPhysicalTarget((MIRPhysicalTarget) item); break;
            case 203:
                ((MIRPhysicalObject) holder).addSourceOfPhysicalRelationship((MIRPhysicalRelationship) item); break;
            case 204:
                ((MIRPhysicalObject) holder).addDestinationOfPhysicalRelationship((MIRPhysicalRelationship) item); break;
            case 205:
                ((MIRPhysicalObject) holder).addModelObject((MIRModelObject) item); break;
            case 206:
                ((MIRPhysicalRelationship) holder).addSourcePhysicalObject((MIRPhysicalObject) item); break;
            case 207:
                ((MIRPhysicalRelationship) holder).addDestinationPhysicalObject((MIRPhysicalObject) item); break;
            case 208:
                ((MIRPhysicalTarget) holder).addPhysicalObject((MIRPhysicalObject) item); break;
            case 209:
                ((MIRPhysicalTarget) holder).addStoreModel((MIRStoreModel) item); break;
            case 210:
                ((MIRPresentationElement) holder).addDiagram((MIRDiagram) item); break;
            case 211:
                ((MIRPresentationElement) holder).addSubjectModelObject((MIRModelObject) item); break;
            case 217:
                ((MIRPropertyElementTypeScope) holder).addModel((MIRModel) item); break;
            case 218:
                ((MIRPropertyElementTypeScope) holder).addPropertyType((MIRPropertyType) item); break;
            // MIRHierarchy and MIRHierarchyLevelAssociation are joined by three separate
            // relations: 139 and 141, 355 and 356, and 357 and 358. Each relation calls a
            // different method on the holder, so the id, not the types, selects which one is
            // filled.
            case 220:
                ((MIRPropertyType) holder).addPropertyElementTypeScope((MIRPropertyElementTypeScope) item); break;
            case 221:
                ((MIRPropertyType) holder).addInstanciatedPropertyValue((MIRPropertyValue) item); break;
            case 222:
                ((MIRPropertyValue) holder).addPropertyType((MIRPropertyType) item); break;
            case 223:
                ((MIRPropertyValue) holder).addElement((MIRElement) item); break;
            case 224:
                ((MIRRealization) holder).addRealizationClass((MIRClass) item); break;
            case 225:
                ((MIRRealization) holder).addSpecificationClass((MIRClass) item); break;
            case 226:
                ((MIRSQLViewAssociation) holder).addDestinationSQLViewEntity((MIRSQLViewEntity) item); break;
            case 227:
                ((MIRSQLViewAssociation) holder).addSourceClassifier((MIRClassifier) item); break;
            case 228:
                ((MIRSQLViewAttribute) holder).addSourceFeature((MIRFeature) item); break;
            case 229:
                ((MIRSQLViewEntity) holder).addDestinationOfSQLViewAssociation((MIRSQLViewAssociation) item); break;
            case 230:
                ((MIRSQLViewEntity) holder).addOperation((MIROperation) item); break;
            case 234:
                ((MIRSynonym) holder).addModelObject((MIRModelObject) item); break;
            case 236:
                ((MIRTransformation) holder).addClassifierMap((MIRClassifierMap) item); break;
            case 248:
                ((MIRType) holder).addArgument((MIRArgument) item); break;
            case 249:
                ((MIRType) holder).addOperation((MIROperation) item); break;
            case 250:
                ((MIRType) holder).addAliasType((MIRAliasType) item); break;
            case 251:
                ((MIRType) holder).addModel((MIRModel) item); break;
            case 252:
                ((MIRType) holder).addFeature((MIRFeature) item); break;
            case 256:
                ((MIRTypeValue) holder).addDerivedType((MIRDerivedType) item); break;
            case 257:
                ((MIRTypeValue) holder).addBusinessRule((MIRBusinessRule) item); break;
            case 268:
                ((MIRParserNode) holder).addConditionExpressionNode((MIRExpressionNode) item); break;
            case 269:
                ((MIRBranchingNode) holder).addExpressionNode((MIRExpressionNode) item); break;
            case 270:
                ((MIRClassifierMap) holder).addExpression((MIRExpression) item); break;
            case 272:
                ((MIRDelimiterNode) holder).addExpressionNode((MIRExpressionNode) item); break;
            case 273:
                ((MIRDiagram) holder).addDefaultOfDesignPackage((MIRDesignPackage) item); break;
            case 274:
                ((MIRDrillPath) holder).addDrillPathLevelAssociation((MIRDrillPathLevelAssociation) item); break;
            case 278:
                ((MIRDrillPathLevelAssociation) holder).addDrillPath((MIRDrillPath) item); break;
            case 279:
                ((MIRTransformationTaskModel) holder).addTransformation((MIRTransformation) item); break;
            case 280:
                ((MIRType) holder).addExpressionNode((MIRExpressionNode) item); break;
            case 281:
                ((MIRElement) holder).addReferencedByElementNamePart((MIRElementNamePart) item); break;
            case 282:
                ((MIRElementNamePart) holder).addElementNode((MIRElementNode) item); break;
            case 283:
                ((MIRElementNamePart) holder).addReferencedElement((MIRElement) item); break;
            case 284:
                ((MIRElementNode) holder).addElement((MIRElement) item); break;
            case 285:
                ((MIRElementNode) holder).addElementNamePart((MIRElementNamePart) item); break;
            case 286:
                ((MIRExpression) holder).addStatementNode((MIRStatementNode) item); break;
            case 287:
                ((MIRExpression) holder).addClassifierMap((MIRClassifierMap) item); break;
            case 288:
                ((MIRExpression) holder).addFeatureMap((MIRFeatureMap) item); break;
            // Each direction of a relation has its own id and case. For example, 429 adds a user
            // group to a repository and 430 adds a repository to a user group. This switch never
            // reads reverseID, so whether the other side is also updated depends only on the
            // called method.
            case 289:
                ((MIRExpressionNode) holder).addType((MIRType) item); break;
            case 290:
                ((MIRExpressionNode) holder).addOperationNode((MIROperationNode) item); break;
            case 291:
                ((MIRExpressionNode) holder).addPredicateNode((MIRPredicateNode) item); break;
            case 292:
                ((MIRExpressionNode) holder).addLeftOfOperatorNode((MIROperatorNode) item); break;
            case 293:
                ((MIRExpressionNode) holder).addRightOfOperatorNode((MIROperatorNode) item); break;
            case 294:
                ((MIRExpressionNode) holder).addConditionOfParserNode((MIRParserNode) item); break;
            case 295:
                ((MIRExpressionNode) holder).addBranchingNode((MIRBranchingNode) item); break;
            case 296:
                ((MIRExpressionNode) holder).addDelimiterNode((MIRDelimiterNode) item); break;
            case 297:
                ((MIRExpressionNode) holder).addStatementNode((MIRStatementNode) item); break;
            case 298:
                ((MIRExpressionNode) holder).addPreviousExpressionNode((MIRExpressionNode) item); break;
            case 299:
                ((MIRExpressionNode) holder).addNextExpressionNode((MIRExpressionNode) item); break;
            case 300:
                ((MIRFeatureMap) holder).addExpression((MIRExpression) item); break;
            case 301:
                ((MIRLevel) holder).addDrillPathLevelAssociation((MIRDrillPathLevelAssociation) item); break;
            case 303:
                ((MIRElement) holder).addElementNode((MIRElementNode) item); break;
            case 304:
                ((MIROperation) holder).addOperationNode((MIROperationNode) item); break;
            case 305:
                ((MIROperationNode) holder).addOperation((MIROperation) item); break;
            case 306:
                ((MIROperationNode) holder).addExpressionNode((MIRExpressionNode) item); break;
            case 307:
                ((MIROperatorNode) holder).addLeftExpressionNode((MIRExpressionNode) item); break;
            case 308:
                ((MIROperatorNode) holder).addRightExpressionNode((MIRExpressionNode) item); break;
            case 309:
                ((MIRDesignPackage) holder).addDefaultDiagram((MIRDiagram) item); break;
            case 312:
                ((MIRPredicate) holder).addPredicateNode((MIRPredicateNode) item); break;
            case 313:
                ((MIRPredicateNode) holder).addExpressionNode((MIRExpressionNode) item); break;
            case 314:
                ((MIRPredicateNode) holder).addPredicate((MIRPredicate) item); break;
            case 315:
                ((MIRReport) holder).addReportItem((MIRReportItem) item); break;
            case 317:
                ((MIRFeature) holder).addReportField((MIRReportField) item); break;
            case 319:
                ((MIRReportField) holder).addFeature((MIRFeature) item); break;
            case 320:
                ((MIRReportItem) holder).addReport((MIRReport) item); break;
            case 321:
                ((MIRReportItem) holder).addParentReportItem((MIRReportItem) item); break;
            case 322:
                ((MIRReportItem) holder).addChildReportItem((MIRReportItem) item); break;
            case 323:
                ((MIRStatementNode) holder).addExpressionNode((MIRExpressionNode) item); break;
            case 324:
                ((MIRStatementNode) holder).addExpression((MIRExpression) item); break;
            case 325:
                ((MIRTransformation) holder).addTransformationTaskModel((MIRTransformationTaskModel) item); break;
            case 332:
                ((MIRDrillPathLevelAssociation) holder).addLevelAssociation((MIRLevelAssociation) item); break;
            case 333:
                ((MIRDrillPathLevelAssociation) holder).addLevel((MIRLevel) item); break;
            case 334:
                ((MIRHierarchyLevelAssociation) holder).addLevelAssociation((MIRLevelAssociation) item); break;
            case 335:
                ((MIRLevel) holder).addParentOfLevelAssociation((MIRLevelAssociation) item); break;
            case 336:
                ((MIRLevel) holder).addChildOfLevelAssociation((MIRLevelAssociation) item); break;
            case 337:
                ((MIRLevelAssociation) holder).addParentLevel((MIRLevel) item); break;
            case 338:
                ((MIRLevelAssociation) holder).addChildLevel((MIRLevel) item); break;
            case 339:
                ((MIRLevelAssociation) holder).addHierarchyLevelAssociation((MIRHierarchyLevelAssociation) item); break;
            case 340:
                ((MIRLevelAssociation) holder).addDrillPathLevelAssociation((MIRDrillPathLevelAssociation) item); break;
            case 353:
                ((MIRStatementNode) holder).addReferencedExpressionNode((MIRExpressionNode) item); break;
            case 354:
                ((MIRExpressionNode) holder).addReferencedByStatementNode((MIRStatementNode) item); break;
            case 355:
                ((MIRHierarchy) holder).addTopHierarchyLevelAssociation((MIRHierarchyLevelAssociation) item); break;
            case 356:
                ((MIRHierarchyLevelAssociation) holder).addTopOfHierarchy((MIRHierarchy) item); break;
            case 357:
                ((MIRHierarchy) holder).addBottomHierarchyLevelAssociation((MIRHierarchyLevelAssociation) item); break;
            case 358:
                ((MIRHierarchyLevelAssociation) holder).addBottomOfHierarchy((MIRHierarchy) item); break;
            case 359:
                ((MIRDrillPath) holder).addTopDrillPathLevelAssociation((MIRDrillPathLevelAssociation) item); break;
            case 360:
                ((MIRDrillPathLevelAssociation) holder).addTopOfDrillPath((MIRDrillPath) item); break;
            case 361:
                ((MIRDrillPath) holder).addBottomDrillPathLevelAssociation((MIRDrillPathLevelAssociation) item); break;
            case 362:
                ((MIRDrillPathLevelAssociation) holder).addBottomOfDrillPath((MIRDrillPath) item); break;
            case 365:
                ((MIRLevel) holder).addDefaultLevelAttribute((MIRLevelAttribute) item); break;
            case 366:
                ((MIRLevelAttribute) holder).addDefaultOfLevel((MIRLevel) item); break;
            case 367:
                ((MIRReportItem) holder).addReferencedReportItem((MIRReportItem) item); break;
            case 368:
                ((MIRReportItem) holder).addReferencedByReportItem((MIRReportItem) item); break;
            case 371:
                ((MIRReport) holder).addClassifier((MIRClassifier) item); break;
            case 372:
                ((MIRClassifier) holder).addReport((MIRReport) item); break;
            case 373:
                ((MIRReportItem) holder).addCondition((MIRCondition) item); break;
            case 374:
                ((MIRCondition) holder).addReportItem((MIRReportItem) item); break;
            case 375:
                ((MIRNote) holder).addPresentationShape((MIRShape) item); break;
            case 376:
                ((MIRShape) holder).addSubjectNote((MIRNote) item); break;
            case 377:
                ((MIRJoinGroup) holder).addJoin((MIRJoin) item); break;
            case 378:
                ((MIRJoin) holder).addJoinGroup((MIRJoinGroup) item); break;
            // As with 97 and 133, the links 555 to 558 have MIRConceptualDomain at both ends.
            // Member, composite, supertype and subtype differ only by id, and add accepts either
            // object order for each of them.
            case 379:
                ((MIRPropertyType) holder).addTypeValue((MIRTypeValue) item); break;
            case 380:
                ((MIRTypeValue) holder).addPropertyType((MIRPropertyType) item); break;
            case 381:
                ((MIRSequence) holder).addIdentity((MIRIdentity) item); break;
            case 382:
                ((MIRDerivedType) holder).addIdentity((MIRIdentity) item); break;
            case 383:
                ((MIRIdentity) holder).addSequence((MIRSequence) item); break;
            case 384:
                ((MIRIdentity) holder).addDerivedType((MIRDerivedType) item); break;
            case 385:
                ((MIRGeneralization) holder).addSupertypeGeneralizationRole((MIRGeneralizationRole) item); break;
            case 386:
                ((MIRGeneralization) holder).addSubtypeGeneralizationRole((MIRGeneralizationRole) item); break;
            case 387:
                ((MIRGeneralizationRole) holder).addSupertypeOfGeneralization((MIRGeneralization) item); break;
            case 388:
                ((MIRGeneralizationRole) holder).addSubtypeOfGeneralization((MIRGeneralization) item); break;
            case 389:
                ((MIRGeneralizationRole) holder).addAssociatedClass((MIRClass) item); break;
            case 390:
                ((MIRGeneralizationRole) holder).addForeignKey((MIRForeignKey) item); break;
            case 391:
                ((MIRClass) holder).addGeneralizationRole((MIRGeneralizationRole) item); break;
            case 392:
                ((MIRForeignKey) holder).addGeneralizationRole((MIRGeneralizationRole) item); break;
            case 395:
                ((MIRContent) holder).addVersion((MIRVersion) item); break;
            case 396:
                ((MIRVersion) holder).addContent((MIRContent) item); break;
            case 399:
                ((MIRFileAttachment) holder).addVersion((MIRVersion) item); break;
            case 400:
                ((MIRVersion) holder).addFileAttachment((MIRFileAttachment) item); break;
            case 429:
                ((MIRRepository) holder).addUserGroup((MIRUserGroup) item); break;
            case 430:
                ((MIRUserGroup) holder).addRepository((MIRRepository) item); break;
            case 431:
                ((MIRRepository) holder).addScheduledEvent((MIRScheduledEvent) item); break;
            case 432:
                ((MIRScheduledEvent) holder).addRepository((MIRRepository) item); break;
            case 451:
                ((MIRRepository) holder).addUser((MIRUser) item); break;
            case 452:
                ((MIRUser) holder).addRepository((MIRRepository) item); break;
            case 453:
                ((MIRUserGroup) holder).addUser((MIRUser) item); break;
            case 454:
                ((MIRUser) holder).addUserGroup((MIRUserGroup) item); break;
            case 455:
                ((MIRUserGroup) holder).addDefaultConfigurationContent((MIRConfigurationContent) item); break;
            case 456:
                ((MIRConfigurationContent) holder).addDefaultOfUserGroup((MIRUserGroup) item); break;
            case 471:
                ((MIRScheduledEvent) holder).addMainObjectFolderContent((MIRFolderContent) item); break;
            case 472:
                ((MIRFolderContent) holder).addScheduledEventForScheduledEvent((MIRScheduledEvent) item); break;
            case 483:
                ((MIRRepository) holder).addIntegrationServer((MIRIntegrationServer) item); break;
            case 484:
                ((MIRIntegrationServer) holder).addRepository((MIRRepository) item); break;
            case 485:
                ((MIRRepository) holder).addDefaultIntegrationServer((MIRIntegrationServer) item); break;
            case 486:
                ((MIRIntegrationServer) holder).addDefaultOfRepository((MIRRepository) item); break;
            case 539:
                ((MIRElement) holder).addReferencedByOperationNode((MIROperationNode) item); break;
            case 540:
                ((MIROperationNode) holder).addReferencedElement((MIRElement) item); break;
            case 541:
                ((MIRTransformationTaskModel) holder).addClassifierMap((MIRClassifierMap) item); break;
            case 542:
                ((MIRClassifierMap) holder).addTransformationTaskModel((MIRTransformationTaskModel) item); break;
            case 543:
                ((MIRClassifier) holder).addClassifierMap((MIRClassifierMap) item); break;
            case 544:
                ((MIRClassifierMap) holder).addClassifier((MIRClassifier) item); break;
            case 545:
                ((MIRClassifierMap) holder).addControlClassifier((MIRClassifier) item); break;
            case 546:
                ((MIRClassifier) holder).addControlOfClassifierMap((MIRClassifierMap) item); break;
            case 547:
                ((MIRFeatureMap) holder).addControlFeature((MIRFeature) item); break;
            case 548:
                ((MIRFeature) holder).addControlOfFeatureMap((MIRFeatureMap) item); break;
            case 549:
                ((MIRStoredProcedure) holder).addResultDataSet((MIRDataSet) item); break;
            case 550:
                ((MIRDataSet) holder).addResultOfStoredProcedure((MIRStoredProcedure) item); break;
            case 551:
                ((MIRConceptualDomain) holder).addDerivedType((MIRDerivedType) item); break;
            case 552:
                ((MIRDerivedType) holder).addConceptualDomain((MIRConceptualDomain) item); break;
            case 553:
                ((MIRConceptualDomain) holder).addRepresentedTerm((MIRTerm) item); break;
            case 554:
                ((MIRTerm) holder).addRepresentedByConceptualDomain((MIRConceptualDomain) item); break;
            case 555:
                ((MIRConceptualDomain) holder).addMemberConceptualDomain((MIRConceptualDomain) item); break;
            case 556:
                ((MIRConceptualDomain) holder).addCompositeConceptualDomain((MIRConceptualDomain) item); break;
            case 557:
                ((MIRConceptualDomain) holder).addSupertypeConceptualDomain((MIRConceptualDomain) item); break;
            case 558:
                ((MIRConceptualDomain) holder).addSubtypeConceptualDomain((MIRConceptualDomain) item); break;
            case 559:
                ((MIRGlossaryModel) holder).addSynonymGroup((MIRSynonymGroup) item); break;
            case 560:
                ((MIRSynonymGroup) holder).addGlossaryModel((MIRGlossaryModel) item); break;
            case 561:
                ((MIRGlossaryModel) holder).addTermRelationship((MIRTermRelationship) item); break;
            case 562:
                ((MIRTermRelationship) holder).addGlossaryModel((MIRGlossaryModel) item); break;
            case 563:
                ((MIRSynonymGroup) holder).addTerm((MIRTerm) item); break;
            case 564:
                ((MIRTerm) holder).addSynonymGroup((MIRSynonymGroup) item); break;
            case 565:
                ((MIRSynonymGroup) holder).addPreferredTerm((MIRTerm) item); break;
            case 566:
                ((MIRTerm) holder).addPreferredBySynonymGroup((MIRSynonymGroup) item); break;
            case 567:
                ((MIRTerm) holder).addReplacedTerm((MIRTerm) item); break;
            case 568:
                ((MIRTerm) holder).addReplacedByTerm((MIRTerm) item); break;
            case 569:
                ((MIRTermRelationship) holder).addSourceTerm((MIRTerm) item); break;
            case 570:
                ((MIRTerm) holder).addSourceOfTermRelationship((MIRTermRelationship) item); break;
            case 571:
                ((MIRTermRelationship) holder).addDestinationTerm((MIRTerm) item); break;
            case 572:
                ((MIRTerm) holder).addDestinationOfTermRelationship((MIRTermRelationship) item); break;
            case 573:
                ((MIRSummaryMap) holder).addControlConnectionDataAttribute((MIRConnectionDataAttribute) item); break;
            case 574:
                ((MIRConnectionDataAttribute) holder).addControlOfSummaryMap((MIRSummaryMap) item); break;
            case 575:
                ((MIRElementMap) holder).addSupplierElement((MIRElement) item); break;
            case 576:
                ((MIRElement) holder).addSupplierOfElementMap((MIRElementMap) item); break;
            case 577:
                ((MIRElementMap) holder).addClientElement((MIRElement) item); break;
            case 578:
                ((MIRElement) holder).addClientOfElementMap((MIRElementMap) item); break;
            case 579:
                ((MIRTerm) holder).addTypeValue((MIRTypeValue) item); break;
            case 580:
                ((MIRTypeValue) holder).addTerm((MIRTerm) item); break;
            case 581:
                ((MIRGlossaryModel) holder).addModelUser((MIRModelUser) item); break;
            case 582:
                ((MIRModelUser) holder).addGlossaryModel((MIRGlossaryModel) item); break;
            case 583:
                ((MIRCategory) holder).addStewardModelUser((MIRModelUser) item); break;
            case 584:
                ((MIRModelUser) holder).addStewardOfCategory((MIRCategory) item); break;
            case 585:
                ((MIRConceptualDomain) holder).addStewardModelUser((MIRModelUser) item); break;
            case 586:
                ((MIRModelUser) holder).addStewardOfConceptualDomain((MIRConceptualDomain) item); break;
            case 587:
                ((MIRTerm) holder).addStewardModelUser((MIRModelUser) item); break;
            case 588:
                ((MIRModelUser) holder).addStewardOfTerm((MIRTerm) item); break;
            case 589:
                ((MIRNote) holder).addCreatedByModelUser((MIRModelUser) item); break;
            case 590:
                ((MIRModelUser) holder).addCreatedNote((MIRNote) item); break;
            case 591:
                ((MIRUser) holder).addModelUser((MIRModelUser) item); break;
            case 592:
                ((MIRModelUser) holder).addUser((MIRUser) item); break;
            case 595:
                ((MIRNamespace) holder).addNamespaceElement((MIRNamespaceElement) item); break;
            case 596:
                ((MIRNamespaceElement) holder).addNamespace((MIRNamespace) item); break;
            case 597:
                ((MIRPackage) holder).addImportedNamespaceElement((MIRNamespaceElement) item); break;
            case 598:
                ((MIRNamespaceElement) holder).addImportedByPackage((MIRPackage) item); break;
            case 633:
                ((MIRConnectionPackage) holder).addClassifier((MIRClassifier) item); break;
            case 634:
                ((MIRClassifier) holder).addConnectionPackage((MIRConnectionPackage) item); break;
            case 639:
                ((MIRAggregationTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 640:
                ((MIRTransformationDataSet) holder).addInputOfAggregationTransformation((MIRAggregationTransformation) item); break;
            case 641:
                ((MIRAggregationTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 642:
                ((MIRTransformationDataSet) holder).addOutputOfAggregationTransformation((MIRAggregationTransformation) item); break;
            case 643:
                ((MIRAggregationTransformation) holder).addVariableTransformationDataSet((MIRTransformationDataSet) item); break;
            case 644:
                ((MIRTransformationDataSet) holder).addVariableOfAggregationTransformation((MIRAggregationTransformation) item); break;
            case 645:
                ((MIRConnectedTransformation) holder).addConnectionDataSet((MIRConnectionDataSet) item); break;
            case 646:
                ((MIRConnectionDataSet) holder).addConnectedTransformation((MIRConnectedTransformation) item); break;
            case 647:
                ((MIRCustomTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 648:
                ((MIRTransformationDataSet) holder).addInputOfCustomTransformation((MIRCustomTransformation) item); break;
            case 655:
                ((MIRWriterTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 656:
                ((MIRTransformationDataSet) holder).addInputOfWriterTransformation((MIRWriterTransformation) item); break;
            case 669:
                ((MIRCustomTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 670:
                ((MIRTransformationDataSet) holder).addOutputOfCustomTransformation((MIRCustomTransformation) item); break;
            case 675:
                ((MIRUnionTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 676:
                ((MIRTransformationDataSet) holder).addOutputOfUnionTransformation((MIRUnionTransformation) item); break;
            case 679:
                ((MIRConnectionDataAttribute) holder).addSourceOfSummaryMap((MIRSummaryMap) item); break;
            case 680:
                ((MIRSummaryMap) holder).addSourceConnectionDataAttribute((MIRConnectionDataAttribute) item); break;
            case 683:
                ((MIRConnectionDataAttribute) holder).addDestinationOfSummaryMap((MIRSummaryMap) item); break;
            case 684:
                ((MIRSummaryMap) holder).addDestinationConnectionDataAttribute((MIRConnectionDataAttribute) item); break;
            case 687:
                ((MIRExpressionTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 688:
                ((MIRTransformationDataSet) holder).addInputOfExpressionTransformation((MIRExpressionTransformation) item); break;
            case 689:
                ((MIRExpressionTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 690:
                ((MIRTransformationDataSet) holder).addOutputOfExpressionTransformation((MIRExpressionTransformation) item); break;
            case 691:
                ((MIRExpressionTransformation) holder).addVariableTransformationDataSet((MIRTransformationDataSet) item); break;
            case 692:
                ((MIRTransformationDataSet) holder).addVariableOfExpressionTransformation((MIRExpressionTransformation) item); break;
            case 693:
                ((MIRFilteringTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 694:
                ((MIRTransformationDataSet) holder).addInputOfFilteringTransformation((MIRFilteringTransformation) item); break;
            case 695:
                ((MIRFilteringTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 696:
                ((MIRTransformationDataSet) holder).addOutputOfFilteringTransformation((MIRFilteringTransformation) item); break;
            case 697:
                ((MIRGenericConnectedTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 698:
                ((MIRTransformationDataSet) holder).addInputOfGenericConnectedTransformation((MIRGenericConnectedTransformation) item); break;
            case 699:
                ((MIRGenericTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 700:
                ((MIRTransformationDataSet) holder).addInputOfGenericTransformation((MIRGenericTransformation) item); break;
            case 701:
                ((MIRJoinTransformation) holder).addLeftTransformationDataSet((MIRTransformationDataSet) item); break;
            case 702:
                ((MIRTransformationDataSet) holder).addLeftOfJoinTransformation((MIRJoinTransformation) item); break;
            case 703:
                ((MIRJoinTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 704:
                ((MIRTransformationDataSet) holder).addOutputOfJoinTransformation((MIRJoinTransformation) item); break;
            case 705:
                ((MIRJoinTransformation) holder).addRightTransformationDataSet((MIRTransformationDataSet) item); break;
            case 706:
                ((MIRTransformationDataSet) holder).addRightOfJoinTransformation((MIRJoinTransformation) item); break;
            case 707:
                ((MIRLookupTransformation) holder).addControlTransformationDataSet((MIRTransformationDataSet) item); break;
            case 708:
                ((MIRTransformationDataSet) holder).addControlOfLookupTransformation((MIRLookupTransformation) item); break;
            case 709:
                ((MIRLookupTransformation) holder).addDataTransformationDataSet((MIRTransformationDataSet) item); break;
            case 710:
                ((MIRTransformationDataSet) holder).addDataOfLookupTransformation((MIRLookupTransformation) item); break;
            case 711:
                ((MIRLookupTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 712:
                ((MIRTransformationDataSet) holder).addOutputOfLookupTransformation((MIRLookupTransformation) item); break;
            case 733:
                ((MIRMappingModel) holder).addDestinationStoreConnection((MIRStoreConnection) item); break;
            case 734:
                ((MIRStoreConnection) holder).addDestinationOfMappingModel((MIRMappingModel) item); break;
            case 735:
                ((MIRMappingModel) holder).addSourceStoreConnection((MIRStoreConnection) item); break;
            case 736:
                ((MIRStoreConnection) holder).addSourceOfMappingModel((MIRMappingModel) item); break;
            case 741:
                ((MIRReaderTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 742:
                ((MIRTransformationDataSet) holder).addOutputOfReaderTransformation((MIRReaderTransformation) item); break;
            case 743:
                ((MIRSequenceGeneratorTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 744:
                ((MIRTransformationDataSet) holder).addOutputOfSequenceGeneratorTransformation((MIRSequenceGeneratorTransformation) item); break;
            case 745:
                ((MIRSortingTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 746:
                ((MIRTransformationDataSet) holder).addInputOfSortingTransformation((MIRSortingTransformation) item); break;
            case 747:
                ((MIRSortingTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 748:
                ((MIRTransformationDataSet) holder).addOutputOfSortingTransformation((MIRSortingTransformation) item); break;
            case 749:
                ((MIRTransformation) holder).addErrorTransformationDataSet((MIRTransformationDataSet) item); break;
            case 750:
                ((MIRTransformationDataSet) holder).addErrorOfTransformation((MIRTransformation) item); break;
            case 751:
                ((MIRTransformationTaskCallTransformation) holder).addInputConnectionDataSet((MIRConnectionDataSet) item); break;
            case 752:
                ((MIRConnectionDataSet) holder).addInputOfTransformationTaskCallTransformation((MIRTransformationTaskCallTransformation) item); break;
            case 753:
                ((MIRTransformationTaskCallTransformation) holder).addOutputConnectionDataSet((MIRConnectionDataSet) item); break;
            case 754:
                ((MIRConnectionDataSet) holder).addOutputOfTransformationTaskCallTransformation((MIRTransformationTaskCallTransformation) item); break;
            case 755:
                ((MIRTransformationTaskCallTransformation) holder).addVariableConnectionDataSet((MIRConnectionDataSet) item); break;
            case 757:
                ((MIRTransformationTaskModel) holder).addInputConnectionDataSet((MIRConnectionDataSet) item); break;
            case 758:
                ((MIRConnectionDataSet) holder).addInputOfTransformationTaskModel((MIRTransformationTaskModel) item); break;
            case 759:
                ((MIRTransformationTaskModel) holder).addOutputConnectionDataSet((MIRConnectionDataSet) item); break;
            case 760:
                ((MIRConnectionDataSet) holder).addOutputOfTransformationTaskModel((MIRTransformationTaskModel) item); break;
            case 761:
                ((MIRTransformationTaskModel) holder).addVariableConnectionDataSet((MIRConnectionDataSet) item); break;
            case 762:
                ((MIRConnectionDataSet) holder).addVariableOfTransformationTaskModel((MIRTransformationTaskModel) item); break;
            case 763:
                ((MIRUnionTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 764:
                ((MIRTransformationDataSet) holder).addInputOfUnionTransformation((MIRUnionTransformation) item); break;
            case 765:
                ((MIRGenericConnectedTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 766:
                ((MIRTransformationDataSet) holder).addOutputOfGenericConnectedTransformation((MIRGenericConnectedTransformation) item); break;
            case 767:
                ((MIRGenericTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 768:
                ((MIRTransformationDataSet) holder).addOutputOfGenericTransformation((MIRGenericTransformation) item); break;
            case 769:
                ((MIRContentReference) holder).addChildContentReference((MIRContentReference) item); break;
            case 770:
                ((MIRContentReference) holder).addChildOfContentReference((MIRContentReference) item); break;
            case 783:
                ((MIRModel) holder).addStoreConnection((MIRStoreConnection) item); break;
            case 784:
                ((MIRStoreConnection) holder).addModel((MIRModel) item); break;
            case 785:
                ((MIRStoreModel) holder).addDesignPackage((MIRDesignPackage) item); break;
            case 786:
                ((MIRDesignPackage) holder).addStoreModel((MIRStoreModel) item); break;
            case 787:
                ((MIRStoreModel) holder).addDataPackage((MIRDataPackage) item); break;
            case 788:
                ((MIRDataPackage) holder).addStoreModel((MIRStoreModel) item); break;
            case 789:
                ((MIRGlossaryModel) holder).addCategory((MIRCategory) item); break;
            case 790:
                ((MIRCategory) holder).addGlossaryModel((MIRGlossaryModel) item); break;
            case 791:
                ((MIRStoreConnection) holder).addConnectionPackage((MIRConnectionPackage) item); break;
            case 792:
                ((MIRConnectionPackage) holder).addStoreConnection((MIRStoreConnection) item); break;
            case 793:
                ((MIRUsedParameter) holder).addFeatureMap((MIRFeatureMap) item); break;
            case 794:
                ((MIRFeatureMap) holder).addUsedParameter((MIRUsedParameter) item); break;
            case 795:
                ((MIRUsedParameter) holder).addClassifierMap((MIRClassifierMap) item); break;
            case 796:
                ((MIRClassifierMap) holder).addUsedParameter((MIRUsedParameter) item); break;
            case 797:
                ((MIRUsedParameter) holder).addConnectedTransformation((MIRConnectedTransformation) item); break;
            case 798:
                ((MIRConnectedTransformation) holder).addUsedParameter((MIRUsedParameter) item); break;
            case 799:
                ((MIRContentReference) holder).addSummaryMap((MIRSummaryMap) item); break;
            case 800:
                ((MIRSummaryMap) holder).addContentReference((MIRContentReference) item); break;
            case 801:
                ((MIRTransformationTaskModel) holder).addContentReference((MIRContentReference) item); break;
            case 802:
                ((MIRContentReference) holder).addTransformationTaskModel((MIRTransformationTaskModel) item); break;
            case 807:
                ((MIRConnection) holder).addClientContent((MIRContent) item); break;
            case 809:
                ((MIRContent) holder).addModel((MIRModel) item); break;
            case 811:
                ((MIRContent) holder).addRepresentedVersion((MIRVersion) item); break;
            case 813:
                ((MIRContent) holder).addClientOfConnection((MIRConnection) item); break;
            case 820:
                ((MIRDiDesignContent) holder).addDiRuntimeContent((MIRDiRuntimeContent) item); break;
            case 821:
                ((MIRDiRuntimeContent) holder).addParentDiRuntimeContent((MIRDiRuntimeContent) item); break;
            case 822:
                ((MIRDiRuntimeContent) holder).addChildDiRuntimeContent((MIRDiRuntimeContent) item); break;
            case 823:
                ((MIRDiRuntimeContent) holder).addDiDesignContent((MIRDiDesignContent) item); break;
            case 838:
                ((MIRModel) holder).addContent((MIRContent) item); break;
            case 839:
                ((MIRModel) holder).addVersion((MIRVersion) item); break;
            case 853:
                ((MIRVersion) holder).addRepresentedByContent((MIRContent) item); break;
            case 854:
                ((MIRVersion) holder).addModel((MIRModel) item); break;
            case 857:
                ((MIRActivityModel) holder).addActivityStep((MIRActivityStep) item); break;
            case 858:
                ((MIRActivityStep) holder).addActivityModel((MIRActivityModel) item); break;
            case 860:
                ((MIRActivityStep) holder).addPredecessorOfStepReference((MIRStepReference) item); break;
            case 861:
                ((MIRActivityStep) holder).addSuccessorOfStepReference((MIRStepReference) item); break;
            case 864:
                ((MIRDiDesignContent) holder).addImplementationDiRuntimeContent((MIRDiRuntimeContent) item); break;
            case 866:
                ((MIRDiRuntimeContent) holder).addImplementationOfDiDesignContent((MIRDiDesignContent) item); break;
            case 869:
                ((MIRModel) holder).addUsedParameter((MIRUsedParameter) item); break;
            case 872:
                ((MIRParameterContext) holder).addParameterDefinition((MIRParameterDefinition) item); break;
            case 873:
                ((MIRParameterContext) holder).addParentParameterContext((MIRParameterContext) item); break;
            case 874:
                ((MIRParameterContext) holder).addChildParameterContext((MIRParameterContext) item); break;
            case 875:
                ((MIRParameterDefinition) holder).addParameterContext((MIRParameterContext) item); break;
            case 877:
                ((MIRParameterDefinition) holder).addTransformationTaskCallTransformation((MIRTransformationTaskCallTransformation) item); break;
            case 879:
                ((MIRStepReference) holder).addPredecessorActivityStep((MIRActivityStep) item); break;
            case 880:
                ((MIRStepReference) holder).addSuccessorActivityStep((MIRActivityStep) item); break;
            case 881:
                ((MIRTransformationTaskCallTransformation) holder).addParameterDefinition((MIRParameterDefinition) item); break;
            case 882:
                ((MIRUsedParameter) holder).addModel((MIRModel) item); break;
            case 888:
                ((MIRDirectoryStructureModel) holder).addConnectionStoreContent((MIRStoreContent) item); break;
            case 889:
                ((MIRFolderContent) holder).addFolderContentModel((MIRFolderContentModel) item); break;
            case 890:
                ((MIRFolderContentModel) holder).addFolderContent((MIRFolderContent) item); break;
            case 892:
                ((MIRStoreContent) holder).addConnectionOfDirectoryStructureModel((MIRDirectoryStructureModel) item); break;
            case 893:
                ((MIRFolder) holder).addFolderContent((MIRFolderContent) item); break;
            case 894:
                ((MIRFolder) holder).addReferencedFolderContent((MIRFolderContent) item); break;
            case 895:
                ((MIRFolderContent) holder).addFolder((MIRFolder) item); break;
            case 896:
                ((MIRFolderContent) holder).addReferencedByFolder((MIRFolder) item); break;
            case 897:
                ((MIRBridgeParameterValue) holder).addExternalContent((MIRExternalContent) item); break;
            case 899:
                ((MIRExternalContent) holder).addIntegrationServer((MIRIntegrationServer) item); break;
            case 900:
                ((MIRExternalContent) holder).addBridgeParameterValue((MIRBridgeParameterValue) item); break;
            case 901:
                ((MIRIntegrationServer) holder).addExternalContent((MIRExternalContent) item); break;
            case 903:
                ((MIRFolderContent) holder).addRepositoryContentParameters((MIRRepositoryContentParameters) item); break;
            case 904:
                ((MIRRepositoryContentParameters) holder).addFolderContent((MIRFolderContent) item); break;
            case 905:
                ((MIRExternalContent) holder).addExternalContentComponent((MIRExternalContentComponent) item); break;
            case 906:
                ((MIRExternalContentComponent) holder).addExternalContent((MIRExternalContent) item); break;
            case 909:
                ((MIRElement) holder).addUsesUsedParameter((MIRUsedParameter) item); break;
            case 910:
                ((MIRUsedParameter) holder).addUsedByElement((MIRElement) item); break;
            case 912:
                ((MIRConnection) holder).addSupplierStoreContent((MIRStoreContent) item); break;
            case 914:
                ((MIRStoreContent) holder).addSupplierOfConnection((MIRConnection) item); break;
            case 915:
                ((MIRDiDesignContent) holder).addClientOfDiEmbedding((MIRDiEmbedding) item); break;
            case 916:
                ((MIRDiDesignContent) holder).addSupplierOfDiEmbedding((MIRDiEmbedding) item); break;
            case 917:
                ((MIRDiEmbedding) holder).addClientDiDesignContent((MIRDiDesignContent) item); break;
            case 918:
                ((MIRDiEmbedding) holder).addSupplierDiDesignContent((MIRDiDesignContent) item); break;
            case 919:
                ((MIRModel) holder).addParameterDefinition((MIRParameterDefinition) item); break;
            case 921:
                ((MIRParameterDefinition) holder).addModel((MIRModel) item); break;
            case 923:
                ((MIREmbeddedCallStep) holder).addParameterDefinition((MIRParameterDefinition) item); break;
            case 924:
                ((MIRParameterDefinition) holder).addEmbeddedCallStep((MIREmbeddedCallStep) item); break;
            case 925:
                ((MIRParameterContext) holder).addParameterModel((MIRParameterModel) item); break;
            case 926:
                ((MIRParameterModel) holder).addParameterContext((MIRParameterContext) item); break;
            case 932:
                ((MIRFilteringTransformation) holder).addDefaultOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 933:
                ((MIRTransformationDataSet) holder).addDefaultOutputOfFilteringTransformation((MIRFilteringTransformation) item); break;
            case 934:
                ((MIRActivityStep) holder).addContainerStep((MIRContainerStep) item); break;
            case 935:
                ((MIRContainerStep) holder).addActivityStep((MIRActivityStep) item); break;
            case 938:
                ((MIRConnectionElement) holder).addStoreConnection((MIRStoreConnection) item); break;
            case 939:
                ((MIRStoreConnection) holder).addConnectionElement((MIRConnectionElement) item); break;
            case 945:
                ((MIREmbeddedTransformation) holder).addDestinationStoreConnection((MIRStoreConnection) item); break;
            case 946:
                ((MIREmbeddedTransformation) holder).addInputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 947:
                ((MIREmbeddedTransformation) holder).addOutputTransformationDataSet((MIRTransformationDataSet) item); break;
            case 948:
                ((MIREmbeddedTransformation) holder).addSourceStoreConnection((MIRStoreConnection) item); break;
            case 949:
                ((MIREmbeddedTransformation) holder).addStoreConnection((MIRStoreConnection) item); break;
            case 950:
                ((MIREmbeddedTransformationTaskTransformation) holder).addTransformation((MIRTransformation) item); break;
            case 952:
                ((MIRStoreConnection) holder).addDestinationOfEmbeddedTransformation((MIREmbeddedTransformation) item); break;
            case 953:
                ((MIRStoreConnection) holder).addEmbeddedTransformation((MIREmbeddedTransformation) item); break;
            case 954:
                ((MIRStoreConnection) holder).addSourceOfEmbeddedTransformation((MIREmbeddedTransformation) item); break;
            case 955:
                ((MIRTransformation) holder).addEmbeddedTransformationTaskTransformation((MIREmbeddedTransformationTaskTransformation) item); break;
            case 956:
                ((MIRTransformationDataSet) holder).addInputOfEmbeddedTransformation((MIREmbeddedTransformation) item); break;
            case 957:
                ((MIRTransformationDataSet) holder).addOutputOfEmbeddedTransformation((MIREmbeddedTransformation) item); break;
            case 958:
                ((MIREmbeddedTransformation) holder).addVariableTransformationDataSet((MIRTransformationDataSet) item); break;
            case 959:
                ((MIRTransformationDataSet) holder).addVariableOfEmbeddedTransformation((MIREmbeddedTransformation) item); break;
            case 960:
                ((MIRConnectionDataSet) holder).addValiableOfTransformationTaskCallTransformation((MIRTransformationTaskCallTransformation) item); break;
            case 963:
                ((MIRConnectionNamespace) holder).addChildConnectionNamespace((MIRConnectionNamespace) item); break;
            case 964:
                ((MIRConnectionNamespace) holder).addParentConnectionNamespace((MIRConnectionNamespace) item); break;
            case 965:
                ((MIRConnectionNamespace) holder).addStoreConnection((MIRStoreConnection) item); break;
            case 966:
                ((MIRStoreConnection) holder).addConnectionNamespace((MIRConnectionNamespace) item); break;
            case 971:
                ((MIRConnection) holder).addStitchingImpl((MIRStitchingImpl) item); break;
            case 972:
                ((MIRStitchingImpl) holder).addClientVersion((MIRVersion) item); break;
            case 973:
                ((MIRStitchingImpl) holder).addConnection((MIRConnection) item); break;
            case 974:
                ((MIRStitchingImpl) holder).addSupplierVersion((MIRVersion) item); break;
            case 975:
                ((MIRVersion) holder).addClientOfStitchingImpl((MIRStitchingImpl) item); break;
            case 976:
                ((MIRVersion) holder).addSupplierOfStitchingImpl((MIRStitchingImpl) item); break;
            case 989:
                ((MIRConfigurationModel) holder).addIgnoredConnection((MIRConnection) item); break;
            case 990:
                ((MIRConnection) holder).addConfigurationModel((MIRConfigurationModel) item); break;
            case 991:
                ((MIRLdapQuery) holder).addLdapServer((MIRLdapServer) item); break;
            case 992:
                ((MIRLdapQuery) holder).addUserGroup((MIRUserGroup) item); break;
            case 993:
                ((MIRLdapServer) holder).addLdapQuery((MIRLdapQuery) item); break;
            case 994:
                ((MIRLdapServer) holder).addRepository((MIRRepository) item); break;
            case 995:
                ((MIRRepository) holder).addLdapServer((MIRLdapServer) item); break;
            case 996:
                ((MIRUserGroup) holder).addLdapQuery((MIRLdapQuery) item); break;
            case 1002:
                ((MIRConnectedTransformation) holder).addFlatFileDescriptor((MIRFlatFileDescriptor) item); break;
            case 1003:
                ((MIRFlatFileDescriptor) holder).addConnectedTransformation((MIRConnectedTransformation) item); break;
            case 1004:
                ((MIRFlatFileDescriptor) holder).addFlatTextFile((MIRFlatTextFile) item); break;
            case 1005:
                ((MIRFlatTextFile) holder).addFlatFileDescriptor((MIRFlatFileDescriptor) item); break;
            case 1006:
                ((MIRConnectionClassifier) holder).addStoreConnection((MIRStoreConnection) item); break;
            case 1007:
                ((MIRStoreConnection) holder).addConnectionClassifier((MIRConnectionClassifier) item); break;
            case 1012:
                ((MIRBookmark) holder).addUser((MIRUser) item); break;
            case 1013:
                ((MIRUser) holder).addBookmark((MIRBookmark) item); break;
            case 1014:
                ((MIRContent) holder).addFileAttachment((MIRFileAttachment) item); break;
            case 1015:
                ((MIRFileAttachment) holder).addContent((MIRContent) item); break;
            case 1016:
                ((MIRConnectionDataAttribute) holder).addDataControlOfSummaryMap((MIRSummaryMap) item); break;
            case 1017:
                ((MIRSummaryMap) holder).addDataControlConnectionDataAttribute((MIRConnectionDataAttribute) item); break;
            case 1022:
                ((MIRFlatFileDescriptor) holder).addQueryTable((MIRQueryTable) item); break;
            case 1023:
                ((MIRQueryTable) holder).addFlatFileDescriptor((MIRFlatFileDescriptor) item); break;
            case 1024:
                ((MIRSqlQuery) holder).addCallQueryTable((MIRQueryTable) item); break;
            case 1025:
                ((MIRQueryTable) holder).addCalledBySqlQuery((MIRSqlQuery) item); break;
            case 1026:
                ((MIRExternalContent) holder).addNamingStandards((MIRNamingStandards) item); break;
            case 1027:
                ((MIRNamingStandards) holder).addExternalContent((MIRExternalContent) item); break;
            case 1028:
                ((MIRPresentationElement) holder).addEndOfShape((MIRShape) item); break;
            case 1029:
                ((MIRPresentationElement) holder).addStartOfShape((MIRShape) item); break;
            case 1030:
                ((MIRShape) holder).addEndPresentationElement((MIRPresentationElement) item); break;
            case 1031:
                ((MIRShape) holder).addStartPresentationElement((MIRPresentationElement) item); break;
            case 1032:
                ((MIRContent) holder).addPartOfMultiModelVersion((MIRVersion) item); break;
            case 1033:
                ((MIRVersion) holder).addMultiModelPartContent((MIRContent) item); break;
            case 1034:
                ((MIRConnectionElement) holder).addDefinedElement((MIRElement) item); break;
            case 1035:
                ((MIRElement) holder).addDefinedByConnectionElement((MIRConnectionElement) item); break;
            case 1036:
                ((MIRExternalContent) holder).addDocumentedByGlossaryContent((MIRGlossaryContent) item); break;
            case 1037:
                ((MIRGlossaryContent) holder).addDocumentedExternalContent((MIRExternalContent) item); break;
            case 1038:
                ((MIRVersion) holder).addDocumentedByVersion((MIRVersion) item); break;
            case 1039:
                ((MIRVersion) holder).addDocumentedVersion((MIRVersion) item); break;
            case 1040:
                ((MIRConnectionElement) holder).addDomainOfFeature((MIRFeature) item); break;
            case 1041:
                ((MIRFeature) holder).addDomainConnectionElement((MIRConnectionElement) item); break;
            case 1042:
                ((MIRSqlQuery) holder).addSubSqlQuery((MIRSqlQuery) item); break;
            case 1043:
                ((MIRSqlQuery) holder).addSubOfSqlQuery((MIRSqlQuery) item); break;
            case 1044:
                ((MIRQueryColumn) holder).addQuerySortItem((MIRQuerySortItem) item); break;
            case 1046:
                ((MIRQueryJoin) holder).addLeftOfQueryJoin((MIRQueryJoin) item); break;
            case 1047:
                ((MIRQueryJoin) holder).addLeftQueryJoin((MIRQueryJoin) item); break;
            case 1048:
                ((MIRQueryJoin) holder).addLeftQueryTable((MIRQueryTable) item); break;
            case 1049:
                ((MIRQueryJoin) holder).addTopOfSqlQuery((MIRSqlQuery) item); break;
            case 1050:
                ((MIRQueryJoin) holder).addRightOfQueryJoin((MIRQueryJoin) item); break;
            case 1051:
                ((MIRQueryJoin) holder).addRightQueryJoin((MIRQueryJoin) item); break;
            case 1052:
                ((MIRQueryJoin) holder).addRightQueryTable((MIRQueryTable) item); break;
            case 1054:
                ((MIRQuerySortItem) holder).addQueryColumn((MIRQueryColumn) item); break;
            case 1055:
                ((MIRQueryTable) holder).addLeftOfQueryJoin((MIRQueryJoin) item); break;
            case 1056:
                ((MIRQueryTable) holder).addSourceOfQueryLookup((MIRQueryLookup) item); break;
            case 1057:
                ((MIRQueryTable) holder).addRightOfQueryJoin((MIRQueryJoin) item); break;
            case 1058:
                ((MIRSqlQuery) holder).addLeftOfQueryUnion((MIRQueryUnion) item); break;
            case 1060:
                ((MIRSqlQuery) holder).addTopQueryJoin((MIRQueryJoin) item); break;
            case 1061:
                ((MIRSqlQuery) holder).addRightOfQueryUnion((MIRQueryUnion) item); break;
            case 1063:
                ((MIRQueryUnion) holder).addLeftOfQueryUnion((MIRQueryUnion) item); break;
            case 1064:
                ((MIRQueryUnion) holder).addLeftSqlQuery((MIRSqlQuery) item); break;
            case 1065:
                ((MIRQueryUnion) holder).addLeftQueryUnion((MIRQueryUnion) item); break;
            case 1067:
                ((MIRQueryUnion) holder).addRightOfQueryUnion((MIRQueryUnion) item); break;
            case 1068:
                ((MIRQueryUnion) holder).addRightSqlQuery((MIRSqlQuery) item); break;
            case 1069:
                ((MIRQueryUnion) holder).addRightQueryUnion((MIRQueryUnion) item); break;
            case 1070:
                ((MIRQueryMapping) holder).addSqlQuery((MIRSqlQuery) item); break;
            case 1071:
                ((MIRQueryLookup) holder).addSourceQueryTable((MIRQueryTable) item); break;
            case 1072:
                ((MIRSqlQuery) holder).addQueryMapping((MIRQueryMapping) item); break;
            case 1075:
                ((MIRQueryFilter) holder).addSourceQueryTable((MIRQueryTable) item); break;
            case 1076:
                ((MIRQueryTable) holder).addSourceOfQueryFilter((MIRQueryFilter) item); break;
            case 1078:
                ((MIRLogicalDataMappingContent) holder).addPhysicalDataMappingContent((MIRPhysicalDataMappingContent) item); break;
            case 1079:
                ((MIRPhysicalDataMappingContent) holder).addLogicalDataMappingContent((MIRLogicalDataMappingContent) item); break;
            case 1081:
                ((MIRDelimiterNode) holder).addQueryNode((MIRQueryNode) item); break;
            case 1082:
                ((MIRElementNode) holder).addQueryNode((MIRQueryNode) item); break;
            case 1083:
                ((MIRQueryNode) holder).addClassifierElementNode((MIRElementNode) item); break;
            case 1084:
                ((MIRQueryNode) holder).addFeatureDelimiterNode((MIRDelimiterNode) item); break;
            case 1085:
                ((MIRQueryNode) holder).addQueryStatementNode((MIRStatementNode) item); break;
            case 1086:
                ((MIRStatementNode) holder).addQueryNode((MIRQueryNode) item); break;
            case 1087:
                ((MIRSqlQuery) holder).addTopQueryUnion((MIRQueryUnion) item); break;
            case 1089:
                ((MIRQueryUnion) holder).addTopOfSqlQuery((MIRSqlQuery) item); break;
            case 1091:
                ((MIRQueryColumn) holder).addQueryGroupBy((MIRQueryGroupBy) item); break;
            case 1092:
                ((MIRQueryGroupBy) holder).addQueryColumn((MIRQueryColumn) item); break;
            case 1093:
                ((MIRQueryGroupBy) holder).addQueryTable((MIRQueryTable) item); break;
            case 1094:
                ((MIRQuerySort) holder).addQuerySortItem((MIRQuerySortItem) item); break;
            case 1095:
                ((MIRQuerySort) holder).addQueryTable((MIRQueryTable) item); break;
            case 1096:
                ((MIRQuerySortItem) holder).addQuerySort((MIRQuerySort) item); break;
            case 1097:
                ((MIRQueryTable) holder).addQueryGroupBy((MIRQueryGroupBy) item); break;
            case 1098:
                ((MIRQueryTable) holder).addQuerySort((MIRQuerySort) item); break;
            case 1099:
                ((MIRTransformationSortItem) holder).addTransformationDataAttribute((MIRTransformationDataAttribute) item); break;
            case 1100:
                ((MIRTransformationDataAttribute) holder).addTransformationSortItem((MIRTransformationSortItem) item); break;
            case 1103:
                ((MIRClassifierMap) holder).addDatabaseOperation((MIROperation) item); break;
            case 1104:
                ((MIRConnectionDataSet) holder).addLeftOfJoinRelationship((MIRJoinRelationship) item); break;
            case 1105:
                ((MIRConnectionDataSet) holder).addRightOfJoinRelationship((MIRJoinRelationship) item); break;
            case 1106:
                ((MIRDataSet) holder).addParametersOfStoredProcedure((MIRStoredProcedure) item); break;
            case 1107:
                ((MIRJoinRelationship) holder).addLeftConnectionDataSet((MIRConnectionDataSet) item); break;
            case 1108:
                ((MIRJoinRelationship) holder).addRightConnectionDataSet((MIRConnectionDataSet) item); break;
            case 1109:
                ((MIROperation) holder).addClassifierMap((MIRClassifierMap) item); break;
            case 1110:
                ((MIRStoredProcedure) holder).addParametersDataSet((MIRDataSet) item); break;

        }
    }

}
