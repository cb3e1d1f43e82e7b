package MITI.sdk;

import MITI.sdk.collections.MIRSdkCollection;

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

    /** The link of the given id, loading its owner class when needed; null for an unknown id. */
    public static MIRMetaLink getByAssociationType(short linkId) {
        if (linkId < 0 || linkId >= getMetaLinks().length) return null;
        if (metaLinks[linkId] == null) MIRMetaClass.loadOwner(MIRAssociationType.toCppString(linkId));
        return metaLinks[linkId];
    }

    /** The holder's collection of this link (its get&lt;Name&gt;Collection); null for a unary link or when it has none. */
    public MIRSdkCollection getCollection(MIR_Object holder) {
        if (unary || holder == null) return null;
        for (Class<?> c = holder.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Method method = c.getDeclaredMethod("get" + getName() + "Collection");
                method.setAccessible(true);
                return (MIRSdkCollection) method.invoke(holder);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }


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

    /**
     * Descriptor for one link between two model objects that can remove that link. Owner and id are
     * inherited from MIRMetaClass.Member. The owner supplies the type id every source must match, and
     * id picks which typed remove call below runs. One instance covers one direction of a link. Where
     * the model has an opposite direction, it usually has a neighbouring id: 429 removes a user group
     * from a repository, and 430 removes the repository from a user group.
     */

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

    /**
     * The meta data of a link of the MIR meta model.
     */
	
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

  /*
   * Returns how many objects the given object holds through this link: the
   * count for a multi-valued link, 1 or 0 for a single-valued one. Unknown
   * link ids give 0; a null object or one of the wrong type is rejected.
   */
  public final int getCount(MIR_Object o) {
      // Both tests run before the switch, so a null or wrongly typed object is rejected even for a
      // value of id that has no case and would otherwise give 0. The null test must come first: ||
      // stops there, so isInstanceOf is never called on a null reference. This test checks only
      // against owner; the casts below check the concrete class again.
      if ((o==null) || !(o.isInstanceOf(owner.getID()))) {
          // This is an unchecked exception, so callers need no throws clause, and nothing in this
          // method catches it. Asking about an unrelated object fails rather than giving 0, so a
          // caller cannot use a 0 result to learn that an object does not fit.
          throw (new IllegalArgumentException(""));
      }
      // Every case returns directly, so none falls through into the next. A value may appear only
      // once, because the compiler rejects a repeated case label. The values are not contiguous
      // (19 is followed by 22, and 24 by 31). Any value without a case goes to the return 0 after
      // the switch.
      switch(id) {
        // Single-valued form: a non-null target counts as 1 and a null one as 0. For example, a
        // MIRAggregationRule whose getMeasure() returns an object gives 1, and one whose
        // getMeasure() returns null gives 0. Each cast succeeds only if the object really is that
        // class. If it is not, a ClassCastException leaves the method instead of the
        // IllegalArgumentException above, so a new case must cast to a class the owner check
        // already guarantees.
        case 0:
           return (((MIRAggregationRule)o).getMeasure()!=null)?1:0;
        case 1:
           return (((MIRAggregationRule)o).getCubeDimensionAssociation()!=null)?1:0;
        case 2:
           return (((MIRAliasType)o).getAliasOfType()!=null)?1:0;
        case 3:
           return (((MIRArgument)o).getOperation()!=null)?1:0;
        case 4:
           return (((MIRArgument)o).getType()!=null)?1:0;
        case 5:
           return (((MIRArgument)o).getParameterizedClass()!=null)?1:0;
        // Multi-valued form: the getter's count is passed through unchanged, so the range is
        // whatever that getter reports, not just 0 or 1. A MIRAssociation reporting two roles
        // gives 2 here. Case 7 on the same class is single-valued and gives at most 1.
        case 6:
           return ((MIRAssociation)o).getAssociationRoleCount();
        case 7:
           return (((MIRAssociation)o).getAssociatedClass()!=null)?1:0;
        case 8:
           return (((MIRAssociationRole)o).getAssociation()!=null)?1:0;
        case 9:
           return (((MIRAssociationRole)o).getForeignKey()!=null)?1:0;
        case 10:
           return (((MIRAssociationRole)o).getAssociatedClass()!=null)?1:0;
        // Links between the same two classes are read independently from each side. Here 11 counts
        // the qualifier attributes of a MIRAssociationRole, and 19 gives 0 or 1 for the role an
        // attribute qualifies. Nothing in this method keeps the two answers consistent with each
        // other.
        case 11:
           return ((MIRAssociationRole)o).getQualifierAttributeCount();
        case 12:
           return ((MIRAssociationRole)o).getGroupingCount();
        case 13:
           return (((MIRAssociationRoleNameMap)o).getForeignKey()!=null)?1:0;
        case 14:
           return (((MIRAssociationRoleNameMap)o).getDestinationAttribute()!=null)?1:0;
        case 15:
           return (((MIRAssociationRoleNameMap)o).getSourceAttribute()!=null)?1:0;
        case 16:
           return ((MIRAttribute)o).getDestinationOfAssociationRoleNameMapCount();
        case 17:
           return ((MIRAttribute)o).getSourceOfAssociationRoleNameMapCount();
        case 18:
           return ((MIRAttribute)o).getIndexMemberCount();
        case 19:
           return (((MIRAttribute)o).getQualifierOfAssociationRole()!=null)?1:0;
        // Values 20 and 21 have no case and fall to the final return 0 once the type check has
        // passed. The MIRAttribute cases resume here with grouping, discriminator and key counts.
        case 22:
           return ((MIRAttribute)o).getGroupingCount();
        case 23:
           return ((MIRAttribute)o).getDiscriminatorOfGeneralizationCount();
        case 24:
           return ((MIRAttribute)o).getKeyCount();
        case 31:
           return ((MIRBusinessRule)o).getTypeValueCount();
        case 32:
           return ((MIRBusinessRule)o).getModelObjectCount();
        case 33:
           return (((MIRBusinessRule)o).getStoreModel()!=null)?1:0;
        case 34:
           return ((MIRCandidateKey)o).getForeignKeyCount();
        case 35:
           return (((MIRCandidateKey)o).getPrimaryOfClass()!=null)?1:0;
        case 38:
           return ((MIRClass)o).getOperationCount();
        case 39:
           return ((MIRClass)o).getArgumentCount();
        case 42:
           return ((MIRClass)o).getAssociationRoleCount();
        case 43:
           return (((MIRClass)o).getPrimaryCandidateKey()!=null)?1:0;
        case 44:
           return ((MIRClass)o).getRealizationCount();
        case 45:
           return ((MIRClass)o).getDependencyCount();
        case 46:
           return ((MIRClass)o).getSupplierOfDependencyCount();
        case 47:
           return ((MIRClass)o).getSpecificationOfRealizationCount();
        case 48:
           return ((MIRClass)o).getIndexCount();
        case 49:
           return (((MIRClass)o).getGrouping()!=null)?1:0;
        case 50:
           return (((MIRClass)o).getAssociation()!=null)?1:0;
        case 51:
           return (((MIRClass)o).getClassType()!=null)?1:0;
        case 54:
           return ((MIRClass)o).getKeyCount();
        case 62:
           return (((MIRClassType)o).getAssociatedClass()!=null)?1:0;
        // A MIRClassifier reports counts for both sides of classifier maps (63 and 64), so one
        // classifier can give any number for either value. The map side is asymmetric: 70 counts
        // sources and can exceed 1, while 71 tests the single destination.
        case 63:
           return ((MIRClassifier)o).getSourceOfClassifierMapCount();
        case 64:
           return ((MIRClassifier)o).getDestinationOfClassifierMapCount();
        case 65:
           return ((MIRClassifier)o).getFeatureCount();
        case 66:
           return ((MIRClassifier)o).getSourceOfSQLViewAssociationCount();
        case 67:
           return ((MIRClassifier)o).getAssociatedJoinRoleCount();
        case 68:
           return ((MIRClassifierMap)o).getFeatureMapCount();
        case 69:
           return (((MIRClassifierMap)o).getTransformation()!=null)?1:0;
        // A classifier map with three source classifiers and one destination gives 3 for this
        // value and 1 for 71. With no destination set, 71 gives 0 while 70 can still be non-zero.
        case 70:
           return ((MIRClassifierMap)o).getSourceClassifierCount();
        case 71:
           return (((MIRClassifierMap)o).getDestinationClassifier()!=null)?1:0;
        case 74:
           return ((MIRConcreteType)o).getDerivedTypeCount();
        case 75:
           return ((MIRCube)o).getFilterCount();
        case 76:
           return ((MIRCube)o).getJoinCount();
        case 77:
           return ((MIRCube)o).getCubeDimensionAssociationCount();
        case 78:
           return (((MIRCubeDimensionAssociation)o).getCube()!=null)?1:0;
        case 79:
           return (((MIRCubeDimensionAssociation)o).getDimension()!=null)?1:0;
        case 80:
           return (((MIRCubeDimensionAssociation)o).getHierarchy()!=null)?1:0;
        case 81:
           return ((MIRCubeDimensionAssociation)o).getAggregationRuleCount();
        case 82:
           return (((MIRDependency)o).getClientClass()!=null)?1:0;
        case 83:
           return (((MIRDependency)o).getSupplierClass()!=null)?1:0;
        case 84:
           return (((MIRDerivedType)o).getDerivedFromConcreteType()!=null)?1:0;
        case 85:
           return ((MIRDerivedType)o).getTypeValueCount();
        case 88:
           return (((MIRDiagram)o).getDesignPackage()!=null)?1:0;
        case 89:
           return ((MIRDiagram)o).getModelElementCount();
        case 90:
           return ((MIRDiagram)o).getPresentationElementCount();
        case 91:
           return ((MIRDimension)o).getHierarchyCount();
        case 92:
           return (((MIRDimension)o).getDefaultHierarchy()!=null)?1:0;
        case 93:
           return ((MIRDimension)o).getLevelCount();
        case 94:
           return ((MIRDimension)o).getCubeDimensionAssociationCount();
        case 95:
           return ((MIRDimension)o).getJoinCount();
        case 96:
           return ((MIRDimensionAttribute)o).getLevelAttributeCount();
        case 97:
           return (((MIRDimensionAttribute)o).getDescriptiveOfDimensionAttribute()!=null)?1:0;
        case 98:
           return ((MIRDimensionAttribute)o).getDescriptiveDimensionAttributeCount();
        // These two cases cast to MIRElement, so any object passing the owner check for 102 or 103
        // must be a MIRElement, whatever its concrete class. 281, 303, 539, 576, 578, 909 and 1035
        // use the same cast.
        case 102:
           return ((MIRElement)o).getNoteCount();
        case 103:
           return ((MIRElement)o).getPropertyValueCount();
        case 112:
           return ((MIRFeature)o).getSourceOfFeatureMapCount();
        case 113:
           return ((MIRFeature)o).getDestinationOfFeatureMapCount();
        case 114:
           return (((MIRFeature)o).getType()!=null)?1:0;
        case 115:
           return (((MIRFeature)o).getClassifier()!=null)?1:0;
        case 116:
           return ((MIRFeature)o).getSourceOfSQLViewAttributeCount();
        case 117:
           return (((MIRFeatureMap)o).getClassifierMap()!=null)?1:0;
        case 118:
           return ((MIRFeatureMap)o).getSourceFeatureCount();
        case 119:
           return (((MIRFeatureMap)o).getDestinationFeature()!=null)?1:0;
        case 120:
           return ((MIRFilter)o).getCubeCount();
        case 121:
           return (((MIRForeignKey)o).getAssociationRole()!=null)?1:0;
        case 122:
           return (((MIRForeignKey)o).getCandidateKey()!=null)?1:0;
        case 124:
           return ((MIRForeignKey)o).getAssociationRoleNameMapCount();
        case 131:
           return ((MIRGeneralization)o).getDiscriminatorAttributeCount();
        case 132:
           return (((MIRGrouping)o).getAssociatedClass()!=null)?1:0;
        // The link between groupings is read from both ends of one class. 133 counts child
        // groupings and 134 tests the parent. A grouping with no parent gives 0 for 134 however
        // many children it reports for 133.
        case 133:
           return ((MIRGrouping)o).getChildGroupingCount();
        case 134:
           return (((MIRGrouping)o).getParentGrouping()!=null)?1:0;
        case 135:
           return (((MIRGrouping)o).getLeafAssociationRole()!=null)?1:0;
        case 136:
           return (((MIRGrouping)o).getLeafAttribute()!=null)?1:0;
        case 137:
           return (((MIRHierarchy)o).getDimension()!=null)?1:0;
        case 138:
           return (((MIRHierarchy)o).getDefaultOfDimension()!=null)?1:0;
        case 139:
           return ((MIRHierarchy)o).getHierarchyLevelAssociationCount();
        case 140:
           return ((MIRHierarchy)o).getCubeDimensionAssociationCount();
        case 141:
           return (((MIRHierarchyLevelAssociation)o).getHierarchy()!=null)?1:0;
        case 142:
           return (((MIRHierarchyLevelAssociation)o).getLevel()!=null)?1:0;
        case 143:
           return (((MIRIndex)o).getAssociatedClass()!=null)?1:0;
        case 144:
           return ((MIRIndex)o).getIndexMemberCount();
        case 145:
           return (((MIRIndex)o).getKey()!=null)?1:0;
        case 146:
           return (((MIRIndexMember)o).getAttribute()!=null)?1:0;
        case 147:
           return (((MIRIndexMember)o).getIndex()!=null)?1:0;
        case 148:
           return ((MIRJoin)o).getJoinRoleCount();
        case 149:
           return ((MIRJoin)o).getCubeCount();
        case 150:
           return ((MIRJoin)o).getDimensionCount();
        case 151:
           return (((MIRJoinRole)o).getJoin()!=null)?1:0;
        case 152:
           return (((MIRJoinRole)o).getClassifier()!=null)?1:0;
        case 153:
           return (((MIRKey)o).getIndex()!=null)?1:0;
        case 155:
           return (((MIRKey)o).getAssociatedClass()!=null)?1:0;
        case 156:
           return ((MIRKey)o).getAttributeCount();
        case 161:
           return (((MIRLevel)o).getDimension()!=null)?1:0;
        case 162:
           return (((MIRLevel)o).getLevelKey()!=null)?1:0;
        case 163:
           return ((MIRLevel)o).getHierarchyLevelAssociationCount();
        case 164:
           return (((MIRLevelAttribute)o).getLevelKey()!=null)?1:0;
        case 165:
           return (((MIRLevelAttribute)o).getDimensionAttribute()!=null)?1:0;
        case 166:
           return (((MIRLevelKey)o).getLevel()!=null)?1:0;
        case 167:
           return ((MIRLevelKey)o).getLevelAttributeCount();
        case 168:
           return ((MIRMeasure)o).getAggregationRuleCount();
        case 169:
           return (((MIRMetadataOrigin)o).getModel()!=null)?1:0;
        case 171:
           return ((MIRModel)o).getTypeCount();
        // This case casts to MIRStoreModel, while the neighbouring 171, 175 and 177 cast to
        // MIRModel. Calling it needs an object that is a MIRStoreModel, not just one that passes
        // the owner check. 178, 785 and 787 have the same requirement.
        case 174:
           return ((MIRStoreModel)o).getPhysicalTargetCount();
        case 175:
           return ((MIRModel)o).getPropertyElementTypeScopeCount();
        case 177:
           return (((MIRModel)o).getMetadataOrigin()!=null)?1:0;
        case 178:
           return ((MIRStoreModel)o).getBusinessRuleCount();
        case 181:
           return ((MIRModelElement)o).getDiagramCount();
        case 186:
           return ((MIRModelObject)o).getPresentationPresentationElementCount();
        case 187:
           return ((MIRModelObject)o).getAssociatedPhysicalObjectCount();
        case 189:
           return ((MIRModelObject)o).getAssociatedBusinessRuleCount();
        case 190:
           return ((MIRModelObject)o).getSynonymCount();
        case 191:
           return (((MIRNote)o).getElement()!=null)?1:0;
        case 192:
           return ((MIROperation)o).getArgumentCount();
        case 193:
           return (((MIROperation)o).getReturnType()!=null)?1:0;
        case 194:
           return (((MIROperation)o).getAssociatedClass()!=null)?1:0;
        case 195:
           return (((MIROperation)o).getAssociatedSQLViewEntity()!=null)?1:0;
        // This cast is to MIRDesignPackage, while 181 casts to MIRModelElement. The class to cast
        // to has to be read case by case, not inferred from nearby values.
        case 196:
           return ((MIRDesignPackage)o).getDiagramCount();
        case 202:
           return (((MIRPhysicalObject)o).getPhysicalTarget()!=null)?1:0;
        case 203:
           return ((MIRPhysicalObject)o).getSourceOfPhysicalRelationshipCount();
        case 204:
           return ((MIRPhysicalObject)o).getDestinationOfPhysicalRelationshipCount();
        case 205:
           return ((MIRPhysicalObject)o).getModelObjectCount();
        case 206:
           return (((MIRPhysicalRelationship)o).getSourcePhysicalObject()!=null)?1:0;
        case 207:
           return (((MIRPhysicalRelationship)o).getDestinationPhysicalObject()!=null)?1:0;
        case 208:
           return ((MIRPhysicalTarget)o).getPhysicalObjectCount();
        case 209:
           return (((MIRPhysicalTarget)o).getStoreModel()!=null)?1:0;
        case 210:
           return (((MIRPresentationElement)o).getDiagram()!=null)?1:0;
        case 211:
           return (((MIRPresentationElement)o).getSubjectModelObject()!=null)?1:0;
        case 217:
           return (((MIRPropertyElementTypeScope)o).getModel()!=null)?1:0;
        case 218:
           return ((MIRPropertyElementTypeScope)o).getPropertyTypeCount();
        case 220:
           return (((MIRPropertyType)o).getPropertyElementTypeScope()!=null)?1:0;
        case 221:
           return ((MIRPropertyType)o).getInstanciatedPropertyValueCount();
        case 222:
           return (((MIRPropertyValue)o).getPropertyType()!=null)?1:0;
        case 223:
           return (((MIRPropertyValue)o).getElement()!=null)?1:0;
        case 224:
           return (((MIRRealization)o).getRealizationClass()!=null)?1:0;
        case 225:
           return (((MIRRealization)o).getSpecificationClass()!=null)?1:0;
        case 226:
           return (((MIRSQLViewAssociation)o).getDestinationSQLViewEntity()!=null)?1:0;
        case 227:
           return (((MIRSQLViewAssociation)o).getSourceClassifier()!=null)?1:0;
        case 228:
           return (((MIRSQLViewAttribute)o).getSourceFeature()!=null)?1:0;
        case 229:
           return ((MIRSQLViewEntity)o).getDestinationOfSQLViewAssociationCount();
        case 230:
           return ((MIRSQLViewEntity)o).getOperationCount();
        case 234:
           return (((MIRSynonym)o).getModelObject()!=null)?1:0;
        case 236:
           return ((MIRTransformation)o).getClassifierMapCount();
        case 248:
           return ((MIRType)o).getArgumentCount();
        case 249:
           return ((MIRType)o).getOperationCount();
        case 250:
           return ((MIRType)o).getAliasTypeCount();
        case 251:
           return (((MIRType)o).getModel()!=null)?1:0;
        case 252:
           return ((MIRType)o).getFeatureCount();
        case 256:
           return (((MIRTypeValue)o).getDerivedType()!=null)?1:0;
        case 257:
           return (((MIRTypeValue)o).getBusinessRule()!=null)?1:0;
        case 268:
           return (((MIRParserNode)o).getConditionExpressionNode()!=null)?1:0;
        case 269:
           return ((MIRBranchingNode)o).getExpressionNodeCount();
        // Values are not grouped by class. 270 returns to MIRClassifierMap between expression-node
        // cases, so adding or moving a case means checking its cast on its own.
        case 270:
           return (((MIRClassifierMap)o).getExpression()!=null)?1:0;
        case 272:
           return ((MIRDelimiterNode)o).getExpressionNodeCount();
        case 273:
           return (((MIRDiagram)o).getDefaultOfDesignPackage()!=null)?1:0;
        case 274:
           return ((MIRDrillPath)o).getDrillPathLevelAssociationCount();
        case 278:
           return (((MIRDrillPathLevelAssociation)o).getDrillPath()!=null)?1:0;
        case 279:
           return ((MIRTransformationTaskModel)o).getTransformationCount();
        case 280:
           return ((MIRType)o).getExpressionNodeCount();
        case 281:
           return ((MIRElement)o).getReferencedByElementNamePartCount();
        case 282:
           return (((MIRElementNamePart)o).getElementNode()!=null)?1:0;
        case 283:
           return ((MIRElementNamePart)o).getReferencedElementCount();
        case 284:
           return (((MIRElementNode)o).getElement()!=null)?1:0;
        case 285:
           return ((MIRElementNode)o).getElementNamePartCount();
        case 286:
           return ((MIRExpression)o).getStatementNodeCount();
        case 287:
           return (((MIRExpression)o).getClassifierMap()!=null)?1:0;
        case 288:
           return (((MIRExpression)o).getFeatureMap()!=null)?1:0;
        // 289 to 299 each test one reference of a MIRExpressionNode and give 0 or 1 independently.
        // Summed over one node the eleven values give at most 11. 298 and 299 read the previous
        // and next node, so a node with neither set gives 0 for both.
        case 289:
           return (((MIRExpressionNode)o).getType()!=null)?1:0;
        case 290:
           return (((MIRExpressionNode)o).getOperationNode()!=null)?1:0;
        case 291:
           return (((MIRExpressionNode)o).getPredicateNode()!=null)?1:0;
        case 292:
           return (((MIRExpressionNode)o).getLeftOfOperatorNode()!=null)?1:0;
        case 293:
           return (((MIRExpressionNode)o).getRightOfOperatorNode()!=null)?1:0;
        case 294:
           return (((MIRExpressionNode)o).getConditionOfParserNode()!=null)?1:0;
        case 295:
           return (((MIRExpressionNode)o).getBranchingNode()!=null)?1:0;
        case 296:
           return (((MIRExpressionNode)o).getDelimiterNode()!=null)?1:0;
        case 297:
           return (((MIRExpressionNode)o).getStatementNode()!=null)?1:0;
        case 298:
           return (((MIRExpressionNode)o).getPreviousExpressionNode()!=null)?1:0;
        case 299:
           return (((MIRExpressionNode)o).getNextExpressionNode()!=null)?1:0;
        case 300:
           return (((MIRFeatureMap)o).getExpression()!=null)?1:0;
        case 301:
           return ((MIRLevel)o).getDrillPathLevelAssociationCount();
        case 303:
           return ((MIRElement)o).getElementNodeCount();
        case 304:
           return ((MIROperation)o).getOperationNodeCount();
        case 305:
           return (((MIROperationNode)o).getOperation()!=null)?1:0;
        case 306:
           return ((MIROperationNode)o).getExpressionNodeCount();
        case 307:
           return (((MIROperatorNode)o).getLeftExpressionNode()!=null)?1:0;
        case 308:
           return (((MIROperatorNode)o).getRightExpressionNode()!=null)?1:0;
        case 309:
           return (((MIRDesignPackage)o).getDefaultDiagram()!=null)?1:0;
        case 312:
           return (((MIRPredicate)o).getPredicateNode()!=null)?1:0;
        case 313:
           return (((MIRPredicateNode)o).getExpressionNode()!=null)?1:0;
        case 314:
           return ((MIRPredicateNode)o).getPredicateCount();
        case 315:
           return ((MIRReport)o).getReportItemCount();
        case 317:
           return ((MIRFeature)o).getReportFieldCount();
        case 319:
           return (((MIRReportField)o).getFeature()!=null)?1:0;
        case 320:
           return (((MIRReportItem)o).getReport()!=null)?1:0;
        case 321:
           return (((MIRReportItem)o).getParentReportItem()!=null)?1:0;
        case 322:
           return ((MIRReportItem)o).getChildReportItemCount();
        case 323:
           return ((MIRStatementNode)o).getExpressionNodeCount();
        case 324:
           return (((MIRStatementNode)o).getExpression()!=null)?1:0;
        case 325:
           return (((MIRTransformation)o).getTransformationTaskModel()!=null)?1:0;
        case 332:
           return ((MIRDrillPathLevelAssociation)o).getLevelAssociationCount();
        case 333:
           return (((MIRDrillPathLevelAssociation)o).getLevel()!=null)?1:0;
        case 334:
           return ((MIRHierarchyLevelAssociation)o).getLevelAssociationCount();
        case 335:
           return ((MIRLevel)o).getParentOfLevelAssociationCount();
        case 336:
           return ((MIRLevel)o).getChildOfLevelAssociationCount();
        case 337:
           return (((MIRLevelAssociation)o).getParentLevel()!=null)?1:0;
        case 338:
           return (((MIRLevelAssociation)o).getChildLevel()!=null)?1:0;
        case 339:
           return ((MIRLevelAssociation)o).getHierarchyLevelAssociationCount();
        case 340:
           return ((MIRLevelAssociation)o).getDrillPathLevelAssociationCount();
        case 353:
           return ((MIRStatementNode)o).getReferencedExpressionNodeCount();
        case 354:
           return (((MIRExpressionNode)o).getReferencedByStatementNode()!=null)?1:0;
        // Both ends of the top link are single-valued: 355 on the hierarchy and 356 on the level
        // association. A hierarchy therefore never gives more than 1 for 355.
        case 355:
           return (((MIRHierarchy)o).getTopHierarchyLevelAssociation()!=null)?1:0;
        case 356:
           return (((MIRHierarchyLevelAssociation)o).getTopOfHierarchy()!=null)?1:0;
        // The bottom link is a count on the hierarchy side, unlike the top. A hierarchy reporting
        // three bottom associations gives 3 here, while each of those associations gives at most 1
        // for 358.
        case 357:
           return ((MIRHierarchy)o).getBottomHierarchyLevelAssociationCount();
        case 358:
           return (((MIRHierarchyLevelAssociation)o).getBottomOfHierarchy()!=null)?1:0;
        // Unlike the hierarchy's top link at 355, a drill path counts its top associations, so 359
        // can exceed 1. 360 and 362 stay single-valued on the association side.
        case 359:
           return ((MIRDrillPath)o).getTopDrillPathLevelAssociationCount();
        case 360:
           return (((MIRDrillPathLevelAssociation)o).getTopOfDrillPath()!=null)?1:0;
        case 361:
           return ((MIRDrillPath)o).getBottomDrillPathLevelAssociationCount();
        case 362:
           return (((MIRDrillPathLevelAssociation)o).getBottomOfDrillPath()!=null)?1:0;
        case 365:
           return (((MIRLevel)o).getDefaultLevelAttribute()!=null)?1:0;
        case 366:
           return (((MIRLevelAttribute)o).getDefaultOfLevel()!=null)?1:0;
        case 367:
           return ((MIRReportItem)o).getReferencedReportItemCount();
        case 368:
           return ((MIRReportItem)o).getReferencedByReportItemCount();
        case 371:
           return ((MIRReport)o).getClassifierCount();
        case 372:
           return (((MIRClassifier)o).getReport()!=null)?1:0;
        case 373:
           return ((MIRReportItem)o).getConditionCount();
        case 374:
           return ((MIRCondition)o).getReportItemCount();
        case 375:
           return (((MIRNote)o).getPresentationShape()!=null)?1:0;
        case 376:
           return (((MIRShape)o).getSubjectNote()!=null)?1:0;
        case 377:
           return ((MIRJoinGroup)o).getJoinCount();
        case 378:
           return ((MIRJoin)o).getJoinGroupCount();
        case 379:
           return ((MIRPropertyType)o).getTypeValueCount();
        case 380:
           return (((MIRTypeValue)o).getPropertyType()!=null)?1:0;
        case 381:
           return (((MIRSequence)o).getIdentity()!=null)?1:0;
        case 382:
           return (((MIRDerivedType)o).getIdentity()!=null)?1:0;
        case 383:
           return (((MIRIdentity)o).getSequence()!=null)?1:0;
        case 384:
           return (((MIRIdentity)o).getDerivedType()!=null)?1:0;
        case 385:
           return ((MIRGeneralization)o).getSupertypeGeneralizationRoleCount();
        case 386:
           return ((MIRGeneralization)o).getSubtypeGeneralizationRoleCount();
        case 387:
           return (((MIRGeneralizationRole)o).getSupertypeOfGeneralization()!=null)?1:0;
        case 388:
           return (((MIRGeneralizationRole)o).getSubtypeOfGeneralization()!=null)?1:0;
        case 389:
           return (((MIRGeneralizationRole)o).getAssociatedClass()!=null)?1:0;
        case 390:
           return (((MIRGeneralizationRole)o).getForeignKey()!=null)?1:0;
        case 391:
           return ((MIRClass)o).getGeneralizationRoleCount();
        case 392:
           return (((MIRForeignKey)o).getGeneralizationRole()!=null)?1:0;
        case 395:
           return ((MIRContent)o).getVersionCount();
        case 396:
           return (((MIRVersion)o).getContent()!=null)?1:0;
        case 399:
           return (((MIRFileAttachment)o).getVersion()!=null)?1:0;
        case 400:
           return ((MIRVersion)o).getFileAttachmentCount();
        // Each direction of a link has its own value. 429 counts the user groups of a
        // MIRRepository, and 430 tests the repository of a MIRUserGroup. A repository reporting
        // four groups gives 4 for 429. Each group gives 1 for 430 only if its own getRepository()
        // is non-null, because the two answers are computed separately.
        case 429:
           return ((MIRRepository)o).getUserGroupCount();
        case 430:
           return (((MIRUserGroup)o).getRepository()!=null)?1:0;
        case 431:
           return ((MIRRepository)o).getScheduledEventCount();
        case 432:
           return (((MIRScheduledEvent)o).getRepository()!=null)?1:0;
        case 451:
           return ((MIRRepository)o).getUserCount();
        case 452:
           return (((MIRUser)o).getRepository()!=null)?1:0;
        // Both ends here are counts: 453 on the MIRUserGroup and 454 on the MIRUser. Unlike 429
        // and 430, neither side is capped at 1, so a user in two groups gives 2 for 454.
        case 453:
           return ((MIRUserGroup)o).getUserCount();
        case 454:
           return ((MIRUser)o).getUserGroupCount();
        case 455:
           return (((MIRUserGroup)o).getDefaultConfigurationContent()!=null)?1:0;
        case 456:
           return ((MIRConfigurationContent)o).getDefaultOfUserGroupCount();
        case 471:
           return (((MIRScheduledEvent)o).getMainObjectFolderContent()!=null)?1:0;
        case 472:
           return ((MIRFolderContent)o).getScheduledEventForScheduledEventCount();
        case 483:
           return ((MIRRepository)o).getIntegrationServerCount();
        case 484:
           return (((MIRIntegrationServer)o).getRepository()!=null)?1:0;
        case 485:
           return (((MIRRepository)o).getDefaultIntegrationServer()!=null)?1:0;
        case 486:
           return (((MIRIntegrationServer)o).getDefaultOfRepository()!=null)?1:0;
        case 539:
           return ((MIRElement)o).getReferencedByOperationNodeCount();
        case 540:
           return ((MIROperationNode)o).getReferencedElementCount();
        case 541:
           return ((MIRTransformationTaskModel)o).getClassifierMapCount();
        case 542:
           return (((MIRClassifierMap)o).getTransformationTaskModel()!=null)?1:0;
        case 543:
           return (((MIRClassifier)o).getClassifierMap()!=null)?1:0;
        case 544:
           return (((MIRClassifierMap)o).getClassifier()!=null)?1:0;
        case 545:
           return ((MIRClassifierMap)o).getControlClassifierCount();
        case 546:
           return ((MIRClassifier)o).getControlOfClassifierMapCount();
        case 547:
           return ((MIRFeatureMap)o).getControlFeatureCount();
        case 548:
           return ((MIRFeature)o).getControlOfFeatureMapCount();
        case 549:
           return (((MIRStoredProcedure)o).getResultDataSet()!=null)?1:0;
        case 550:
           return (((MIRDataSet)o).getResultOfStoredProcedure()!=null)?1:0;
        case 551:
           return ((MIRConceptualDomain)o).getDerivedTypeCount();
        case 552:
           return (((MIRDerivedType)o).getConceptualDomain()!=null)?1:0;
        case 553:
           return ((MIRConceptualDomain)o).getRepresentedTermCount();
        case 554:
           return (((MIRTerm)o).getRepresentedByConceptualDomain()!=null)?1:0;
        case 555:
           return ((MIRConceptualDomain)o).getMemberConceptualDomainCount();
        case 556:
           return ((MIRConceptualDomain)o).getCompositeConceptualDomainCount();
        case 557:
           return (((MIRConceptualDomain)o).getSupertypeConceptualDomain()!=null)?1:0;
        case 558:
           return ((MIRConceptualDomain)o).getSubtypeConceptualDomainCount();
        case 559:
           return ((MIRGlossaryModel)o).getSynonymGroupCount();
        case 560:
           return (((MIRSynonymGroup)o).getGlossaryModel()!=null)?1:0;
        case 561:
           return ((MIRGlossaryModel)o).getTermRelationshipCount();
        case 562:
           return (((MIRTermRelationship)o).getGlossaryModel()!=null)?1:0;
        case 563:
           return ((MIRSynonymGroup)o).getTermCount();
        case 564:
           return (((MIRTerm)o).getSynonymGroup()!=null)?1:0;
        case 565:
           return (((MIRSynonymGroup)o).getPreferredTerm()!=null)?1:0;
        case 566:
           return (((MIRTerm)o).getPreferredBySynonymGroup()!=null)?1:0;
        case 567:
           return ((MIRTerm)o).getReplacedTermCount();
        case 568:
           return (((MIRTerm)o).getReplacedByTerm()!=null)?1:0;
        case 569:
           return (((MIRTermRelationship)o).getSourceTerm()!=null)?1:0;
        case 570:
           return ((MIRTerm)o).getSourceOfTermRelationshipCount();
        case 571:
           return (((MIRTermRelationship)o).getDestinationTerm()!=null)?1:0;
        case 572:
           return ((MIRTerm)o).getDestinationOfTermRelationshipCount();
        case 573:
           return ((MIRSummaryMap)o).getControlConnectionDataAttributeCount();
        case 574:
           return ((MIRConnectionDataAttribute)o).getControlOfSummaryMapCount();
        case 575:
           return ((MIRElementMap)o).getSupplierElementCount();
        case 576:
           return ((MIRElement)o).getSupplierOfElementMapCount();
        case 577:
           return (((MIRElementMap)o).getClientElement()!=null)?1:0;
        case 578:
           return ((MIRElement)o).getClientOfElementMapCount();
        case 579:
           return ((MIRTerm)o).getTypeValueCount();
        case 580:
           return (((MIRTypeValue)o).getTerm()!=null)?1:0;
        case 581:
           return ((MIRGlossaryModel)o).getModelUserCount();
        case 582:
           return (((MIRModelUser)o).getGlossaryModel()!=null)?1:0;
        case 583:
           return (((MIRCategory)o).getStewardModelUser()!=null)?1:0;
        case 584:
           return ((MIRModelUser)o).getStewardOfCategoryCount();
        case 585:
           return (((MIRConceptualDomain)o).getStewardModelUser()!=null)?1:0;
        case 586:
           return ((MIRModelUser)o).getStewardOfConceptualDomainCount();
        case 587:
           return (((MIRTerm)o).getStewardModelUser()!=null)?1:0;
        case 588:
           return ((MIRModelUser)o).getStewardOfTermCount();
        case 589:
           return (((MIRNote)o).getCreatedByModelUser()!=null)?1:0;
        case 590:
           return ((MIRModelUser)o).getCreatedNoteCount();
        case 591:
           return ((MIRUser)o).getModelUserCount();
        case 592:
           return (((MIRModelUser)o).getUser()!=null)?1:0;
        case 595:
           return ((MIRNamespace)o).getNamespaceElementCount();
        case 596:
           return (((MIRNamespaceElement)o).getNamespace()!=null)?1:0;
        case 597:
           return ((MIRPackage)o).getImportedNamespaceElementCount();
        case 598:
           return ((MIRNamespaceElement)o).getImportedByPackageCount();
        case 633:
           return ((MIRConnectionPackage)o).getClassifierCount();
        case 634:
           return (((MIRClassifier)o).getConnectionPackage()!=null)?1:0;
        case 639:
           return (((MIRAggregationTransformation)o).getInputTransformationDataSet()!=null)?1:0;
        case 640:
           return (((MIRTransformationDataSet)o).getInputOfAggregationTransformation()!=null)?1:0;
        case 641:
           return (((MIRAggregationTransformation)o).getOutputTransformationDataSet()!=null)?1:0;
        case 642:
           return (((MIRTransformationDataSet)o).getOutputOfAggregationTransformation()!=null)?1:0;
        case 643:
           return (((MIRAggregationTransformation)o).getVariableTransformationDataSet()!=null)?1:0;
        case 644:
           return (((MIRTransformationDataSet)o).getVariableOfAggregationTransformation()!=null)?1:0;
        case 645:
           return ((MIRConnectedTransformation)o).getConnectionDataSetCount();
        case 646:
           return (((MIRConnectionDataSet)o).getConnectedTransformation()!=null)?1:0;
        case 647:
           return ((MIRCustomTransformation)o).getInputTransformationDataSetCount();
        case 648:
           return (((MIRTransformationDataSet)o).getInputOfCustomTransformation()!=null)?1:0;
        case 655:
           return (((MIRWriterTransformation)o).getInputTransformationDataSet()!=null)?1:0;
        case 656:
           return (((MIRTransformationDataSet)o).getInputOfWriterTransformation()!=null)?1:0;
        case 669:
           return ((MIRCustomTransformation)o).getOutputTransformationDataSetCount();
        case 670:
           return (((MIRTransformationDataSet)o).getOutputOfCustomTransformation()!=null)?1:0;
        case 675:
           return (((MIRUnionTransformation)o).getOutputTransformationDataSet()!=null)?1:0;
        case 676:
           return (((MIRTransformationDataSet)o).getOutputOfUnionTransformation()!=null)?1:0;
        case 679:
           return ((MIRConnectionDataAttribute)o).getSourceOfSummaryMapCount();
        case 680:
           return ((MIRSummaryMap)o).getSourceConnectionDataAttributeCount();
        case 683:
           return ((MIRConnectionDataAttribute)o).getDestinationOfSummaryMapCount();
        case 684:
           return (((MIRSummaryMap)o).getDestinationConnectionDataAttribute()!=null)?1:0;
        case 687:
           return (((MIRExpressionTransformation)o).getInputTransformationDataSet()!=null)?1:0;
        case 688:
           return (((MIRTransformationDataSet)o).getInputOfExpressionTransformation()!=null)?1:0;
        case 689:
           return (((MIRExpressionTransformation)o).getOutputTransformationDataSet()!=null)?1:0;
        case 690:
           return (((MIRTransformationDataSet)o).getOutputOfExpressionTransformation()!=null)?1:0;
        case 691:
           return (((MIRExpressionTransformation)o).getVariableTransformationDataSet()!=null)?1:0;
        case 692:
           return (((MIRTransformationDataSet)o).getVariableOfExpressionTransformation()!=null)?1:0;
        case 693:
           return (((MIRFilteringTransformation)o).getInputTransformationDataSet()!=null)?1:0;
        case 694:
           return (((MIRTransformationDataSet)o).getInputOfFilteringTransformation()!=null)?1:0;
        // A filtering transformation counts its outputs here but has a single default output at
        // 932. With three outputs and a default set, 695 gives 3 and 932 gives 1. The two getters
        // are read separately, so their results need not agree.
        case 695:
           return ((MIRFilteringTransformation)o).getOutputTransformationDataSetCount();
        case 696:
           return (((MIRTransformationDataSet)o).getOutputOfFilteringTransformation()!=null)?1:0;
        case 697:
           return ((MIRGenericConnectedTransformation)o).getInputTransformationDataSetCount();
        case 698:
           return (((MIRTransformationDataSet)o).getInputOfGenericConnectedTransformation()!=null)?1:0;
        case 699:
           return ((MIRGenericTransformation)o).getInputTransformationDataSetCount();
        case 700:
           return (((MIRTransformationDataSet)o).getInputOfGenericTransformation()!=null)?1:0;
        case 701:
           return (((MIRJoinTransformation)o).getLeftTransformationDataSet()!=null)?1:0;
        case 702:
           return (((MIRTransformationDataSet)o).getLeftOfJoinTransformation()!=null)?1:0;
        case 703:
           return (((MIRJoinTransformation)o).getOutputTransformationDataSet()!=null)?1:0;
        case 704:
           return (((MIRTransformationDataSet)o).getOutputOfJoinTransformation()!=null)?1:0;
        case 705:
           return (((MIRJoinTransformation)o).getRightTransformationDataSet()!=null)?1:0;
        case 706:
           return (((MIRTransformationDataSet)o).getRightOfJoinTransformation()!=null)?1:0;
        case 707:
           return (((MIRLookupTransformation)o).getControlTransformationDataSet()!=null)?1:0;
        case 708:
           return (((MIRTransformationDataSet)o).getControlOfLookupTransformation()!=null)?1:0;
        case 709:
           return (((MIRLookupTransformation)o).getDataTransformationDataSet()!=null)?1:0;
        case 710:
           return (((MIRTransformationDataSet)o).getDataOfLookupTransformation()!=null)?1:0;
        case 711:
           return (((MIRLookupTransformation)o).getOutputTransformationDataSet()!=null)?1:0;
        case 712:
           return (((MIRTransformationDataSet)o).getOutputOfLookupTransformation()!=null)?1:0;
        case 733:
           return ((MIRMappingModel)o).getDestinationStoreConnectionCount();
        case 734:
           return (((MIRStoreConnection)o).getDestinationOfMappingModel()!=null)?1:0;
        case 735:
           return ((MIRMappingModel)o).getSourceStoreConnectionCount();
        case 736:
           return (((MIRStoreConnection)o).getSourceOfMappingModel()!=null)?1:0;
        case 741:
           return (((MIRReaderTransformation)o).getOutputTransformationDataSet()!=null)?1:0;
        case 742:
           return (((MIRTransformationDataSet)o).getOutputOfReaderTransformation()!=null)?1:0;
        case 743:
           return (((MIRSequenceGeneratorTransformation)o).getOutputTransformationDataSet()!=null)?1:0;
        case 744:
           return (((MIRTransformationDataSet)o).getOutputOfSequenceGeneratorTransformation()!=null)?1:0;
        case 745:
           return (((MIRSortingTransformation)o).getInputTransformationDataSet()!=null)?1:0;
        case 746:
           return (((MIRTransformationDataSet)o).getInputOfSortingTransformation()!=null)?1:0;
        case 747:
           return (((MIRSortingTransformation)o).getOutputTransformationDataSet()!=null)?1:0;
        case 748:
           return (((MIRTransformationDataSet)o).getOutputOfSortingTransformation()!=null)?1:0;
        case 749:
           return (((MIRTransformation)o).getErrorTransformationDataSet()!=null)?1:0;
        case 750:
           return (((MIRTransformationDataSet)o).getErrorOfTransformation()!=null)?1:0;
        case 751:
           return ((MIRTransformationTaskCallTransformation)o).getInputConnectionDataSetCount();
        case 752:
           return (((MIRConnectionDataSet)o).getInputOfTransformationTaskCallTransformation()!=null)?1:0;
        case 753:
           return ((MIRTransformationTaskCallTransformation)o).getOutputConnectionDataSetCount();
        case 754:
           return (((MIRConnectionDataSet)o).getOutputOfTransformationTaskCallTransformation()!=null)?1:0;
        case 755:
           return (((MIRTransformationTaskCallTransformation)o).getVariableConnectionDataSet()!=null)?1:0;
        case 757:
           return ((MIRTransformationTaskModel)o).getInputConnectionDataSetCount();
        case 758:
           return (((MIRConnectionDataSet)o).getInputOfTransformationTaskModel()!=null)?1:0;
        case 759:
           return ((MIRTransformationTaskModel)o).getOutputConnectionDataSetCount();
        case 760:
           return (((MIRConnectionDataSet)o).getOutputOfTransformationTaskModel()!=null)?1:0;
        case 761:
           return (((MIRTransformationTaskModel)o).getVariableConnectionDataSet()!=null)?1:0;
        case 762:
           return (((MIRConnectionDataSet)o).getVariableOfTransformationTaskModel()!=null)?1:0;
        case 763:
           return ((MIRUnionTransformation)o).getInputTransformationDataSetCount();
        case 764:
           return (((MIRTransformationDataSet)o).getInputOfUnionTransformation()!=null)?1:0;
        case 765:
           return ((MIRGenericConnectedTransformation)o).getOutputTransformationDataSetCount();
        case 766:
           return (((MIRTransformationDataSet)o).getOutputOfGenericConnectedTransformation()!=null)?1:0;
        case 767:
           return ((MIRGenericTransformation)o).getOutputTransformationDataSetCount();
        case 768:
           return (((MIRTransformationDataSet)o).getOutputOfGenericTransformation()!=null)?1:0;
        // Parent and child content references use one class on both ends. 769 counts children, and
        // 770 tests getChildOfContentReference. A reference with two children and none above gives
        // 2 and 0.
        case 769:
           return ((MIRContentReference)o).getChildContentReferenceCount();
        case 770:
           return (((MIRContentReference)o).getChildOfContentReference()!=null)?1:0;
        case 783:
           return ((MIRModel)o).getStoreConnectionCount();
        case 784:
           return (((MIRStoreConnection)o).getModel()!=null)?1:0;
        case 785:
           return ((MIRStoreModel)o).getDesignPackageCount();
        case 786:
           return (((MIRDesignPackage)o).getStoreModel()!=null)?1:0;
        case 787:
           return ((MIRStoreModel)o).getDataPackageCount();
        case 788:
           return (((MIRDataPackage)o).getStoreModel()!=null)?1:0;
        case 789:
           return ((MIRGlossaryModel)o).getCategoryCount();
        case 790:
           return (((MIRCategory)o).getGlossaryModel()!=null)?1:0;
        case 791:
           return ((MIRStoreConnection)o).getConnectionPackageCount();
        case 792:
           return (((MIRConnectionPackage)o).getStoreConnection()!=null)?1:0;
        case 793:
           return (((MIRUsedParameter)o).getFeatureMap()!=null)?1:0;
        case 794:
           return ((MIRFeatureMap)o).getUsedParameterCount();
        case 795:
           return (((MIRUsedParameter)o).getClassifierMap()!=null)?1:0;
        case 796:
           return ((MIRClassifierMap)o).getUsedParameterCount();
        case 797:
           return (((MIRUsedParameter)o).getConnectedTransformation()!=null)?1:0;
        case 798:
           return ((MIRConnectedTransformation)o).getUsedParameterCount();
        case 799:
           return ((MIRContentReference)o).getSummaryMapCount();
        case 800:
           return (((MIRSummaryMap)o).getContentReference()!=null)?1:0;
        case 801:
           return (((MIRTransformationTaskModel)o).getContentReference()!=null)?1:0;
        case 802:
           return (((MIRContentReference)o).getTransformationTaskModel()!=null)?1:0;
        case 807:
           return (((MIRConnection)o).getClientContent()!=null)?1:0;
        case 809:
           return (((MIRContent)o).getModel()!=null)?1:0;
        case 811:
           return (((MIRContent)o).getRepresentedVersion()!=null)?1:0;
        case 813:
           return ((MIRContent)o).getClientOfConnectionCount();
        case 820:
           return ((MIRDiDesignContent)o).getDiRuntimeContentCount();
        // The runtime content tree is read from both sides of one class. 821 gives 0 for an object
        // whose parent getter returns null, whatever 822 reports for its children.
        case 821:
           return (((MIRDiRuntimeContent)o).getParentDiRuntimeContent()!=null)?1:0;
        case 822:
           return ((MIRDiRuntimeContent)o).getChildDiRuntimeContentCount();
        case 823:
           return (((MIRDiRuntimeContent)o).getDiDesignContent()!=null)?1:0;
        case 838:
           return (((MIRModel)o).getContent()!=null)?1:0;
        case 839:
           return (((MIRModel)o).getVersion()!=null)?1:0;
        case 853:
           return ((MIRVersion)o).getRepresentedByContentCount();
        case 854:
           return (((MIRVersion)o).getModel()!=null)?1:0;
        case 857:
           return ((MIRActivityModel)o).getActivityStepCount();
        case 858:
           return (((MIRActivityStep)o).getActivityModel()!=null)?1:0;
        case 860:
           return ((MIRActivityStep)o).getPredecessorOfStepReferenceCount();
        case 861:
           return ((MIRActivityStep)o).getSuccessorOfStepReferenceCount();
        case 864:
           return ((MIRDiDesignContent)o).getImplementationDiRuntimeContentCount();
        case 866:
           return ((MIRDiRuntimeContent)o).getImplementationOfDiDesignContentCount();
        case 869:
           return ((MIRModel)o).getUsedParameterCount();
        case 872:
           return ((MIRParameterContext)o).getParameterDefinitionCount();
        case 873:
           return (((MIRParameterContext)o).getParentParameterContext()!=null)?1:0;
        case 874:
           return ((MIRParameterContext)o).getChildParameterContextCount();
        case 875:
           return (((MIRParameterDefinition)o).getParameterContext()!=null)?1:0;
        case 877:
           return (((MIRParameterDefinition)o).getTransformationTaskCallTransformation()!=null)?1:0;
        case 879:
           return (((MIRStepReference)o).getPredecessorActivityStep()!=null)?1:0;
        case 880:
           return (((MIRStepReference)o).getSuccessorActivityStep()!=null)?1:0;
        case 881:
           return ((MIRTransformationTaskCallTransformation)o).getParameterDefinitionCount();
        case 882:
           return (((MIRUsedParameter)o).getModel()!=null)?1:0;
        case 888:
           return ((MIRDirectoryStructureModel)o).getConnectionStoreContentCount();
        case 889:
           return (((MIRFolderContent)o).getFolderContentModel()!=null)?1:0;
        case 890:
           return ((MIRFolderContentModel)o).getFolderContentCount();
        case 892:
           return (((MIRStoreContent)o).getConnectionOfDirectoryStructureModel()!=null)?1:0;
        case 893:
           return ((MIRFolder)o).getFolderContentCount();
        case 894:
           return ((MIRFolder)o).getReferencedFolderContentCount();
        case 895:
           return (((MIRFolderContent)o).getFolder()!=null)?1:0;
        case 896:
           return ((MIRFolderContent)o).getReferencedByFolderCount();
        case 897:
           return (((MIRBridgeParameterValue)o).getExternalContent()!=null)?1:0;
        case 899:
           return (((MIRExternalContent)o).getIntegrationServer()!=null)?1:0;
        case 900:
           return ((MIRExternalContent)o).getBridgeParameterValueCount();
        case 901:
           return ((MIRIntegrationServer)o).getExternalContentCount();
        case 903:
           return (((MIRFolderContent)o).getRepositoryContentParameters()!=null)?1:0;
        case 904:
           return (((MIRRepositoryContentParameters)o).getFolderContent()!=null)?1:0;
        case 905:
           return ((MIRExternalContent)o).getExternalContentComponentCount();
        case 906:
           return (((MIRExternalContentComponent)o).getExternalContent()!=null)?1:0;
        case 909:
           return ((MIRElement)o).getUsesUsedParameterCount();
        case 910:
           return ((MIRUsedParameter)o).getUsedByElementCount();
        case 912:
           return (((MIRConnection)o).getSupplierStoreContent()!=null)?1:0;
        case 914:
           return ((MIRStoreContent)o).getSupplierOfConnectionCount();
        case 915:
           return ((MIRDiDesignContent)o).getClientOfDiEmbeddingCount();
        case 916:
           return ((MIRDiDesignContent)o).getSupplierOfDiEmbeddingCount();
        case 917:
           return (((MIRDiEmbedding)o).getClientDiDesignContent()!=null)?1:0;
        case 918:
           return (((MIRDiEmbedding)o).getSupplierDiDesignContent()!=null)?1:0;
        case 919:
           return ((MIRModel)o).getParameterDefinitionCount();
        case 921:
           return (((MIRParameterDefinition)o).getModel()!=null)?1:0;
        case 923:
           return ((MIREmbeddedCallStep)o).getParameterDefinitionCount();
        case 924:
           return (((MIRParameterDefinition)o).getEmbeddedCallStep()!=null)?1:0;
        case 925:
           return (((MIRParameterContext)o).getParameterModel()!=null)?1:0;
        case 926:
           return ((MIRParameterModel)o).getParameterContextCount();
        // This single-valued default output sits apart from the counted outputs at 695. Removing
        // either case makes that value fall to 0 without an error.
        case 932:
           return (((MIRFilteringTransformation)o).getDefaultOutputTransformationDataSet()!=null)?1:0;
        case 933:
           return (((MIRTransformationDataSet)o).getDefaultOutputOfFilteringTransformation()!=null)?1:0;
        case 934:
           return (((MIRActivityStep)o).getContainerStep()!=null)?1:0;
        case 935:
           return ((MIRContainerStep)o).getActivityStepCount();
        case 938:
           return (((MIRConnectionElement)o).getStoreConnection()!=null)?1:0;
        case 939:
           return ((MIRStoreConnection)o).getConnectionElementCount();
        case 945:
           return ((MIREmbeddedTransformation)o).getDestinationStoreConnectionCount();
        case 946:
           return ((MIREmbeddedTransformation)o).getInputTransformationDataSetCount();
        case 947:
           return ((MIREmbeddedTransformation)o).getOutputTransformationDataSetCount();
        case 948:
           return ((MIREmbeddedTransformation)o).getSourceStoreConnectionCount();
        case 949:
           return ((MIREmbeddedTransformation)o).getStoreConnectionCount();
        case 950:
           return ((MIREmbeddedTransformationTaskTransformation)o).getTransformationCount();
        case 952:
           return (((MIRStoreConnection)o).getDestinationOfEmbeddedTransformation()!=null)?1:0;
        case 953:
           return (((MIRStoreConnection)o).getEmbeddedTransformation()!=null)?1:0;
        case 954:
           return (((MIRStoreConnection)o).getSourceOfEmbeddedTransformation()!=null)?1:0;
        case 955:
           return (((MIRTransformation)o).getEmbeddedTransformationTaskTransformation()!=null)?1:0;
        case 956:
           return (((MIRTransformationDataSet)o).getInputOfEmbeddedTransformation()!=null)?1:0;
        case 957:
           return (((MIRTransformationDataSet)o).getOutputOfEmbeddedTransformation()!=null)?1:0;
        case 958:
           return (((MIREmbeddedTransformation)o).getVariableTransformationDataSet()!=null)?1:0;
        case 959:
           return (((MIRTransformationDataSet)o).getVariableOfEmbeddedTransformation()!=null)?1:0;
        case 960:
           return (((MIRConnectionDataSet)o).getValiableOfTransformationTaskCallTransformation()!=null)?1:0;
        case 963:
           return ((MIRConnectionNamespace)o).getChildConnectionNamespaceCount();
        case 964:
           return (((MIRConnectionNamespace)o).getParentConnectionNamespace()!=null)?1:0;
        case 965:
           return (((MIRConnectionNamespace)o).getStoreConnection()!=null)?1:0;
        case 966:
           return ((MIRStoreConnection)o).getConnectionNamespaceCount();
        case 971:
           return (((MIRConnection)o).getStitchingImpl()!=null)?1:0;
        case 972:
           return (((MIRStitchingImpl)o).getClientVersion()!=null)?1:0;
        case 973:
           return ((MIRStitchingImpl)o).getConnectionCount();
        case 974:
           return (((MIRStitchingImpl)o).getSupplierVersion()!=null)?1:0;
        case 975:
           return ((MIRVersion)o).getClientOfStitchingImplCount();
        case 976:
           return ((MIRVersion)o).getSupplierOfStitchingImplCount();
        case 989:
           return ((MIRConfigurationModel)o).getIgnoredConnectionCount();
        case 990:
           return (((MIRConnection)o).getConfigurationModel()!=null)?1:0;
        case 991:
           return (((MIRLdapQuery)o).getLdapServer()!=null)?1:0;
        case 992:
           return (((MIRLdapQuery)o).getUserGroup()!=null)?1:0;
        case 993:
           return ((MIRLdapServer)o).getLdapQueryCount();
        case 994:
           return (((MIRLdapServer)o).getRepository()!=null)?1:0;
        case 995:
           return (((MIRRepository)o).getLdapServer()!=null)?1:0;
        case 996:
           return ((MIRUserGroup)o).getLdapQueryCount();
        case 1002:
           return (((MIRConnectedTransformation)o).getFlatFileDescriptor()!=null)?1:0;
        case 1003:
           return (((MIRFlatFileDescriptor)o).getConnectedTransformation()!=null)?1:0;
        case 1004:
           return (((MIRFlatFileDescriptor)o).getFlatTextFile()!=null)?1:0;
        case 1005:
           return (((MIRFlatTextFile)o).getFlatFileDescriptor()!=null)?1:0;
        case 1006:
           return (((MIRConnectionClassifier)o).getStoreConnection()!=null)?1:0;
        case 1007:
           return ((MIRStoreConnection)o).getConnectionClassifierCount();
        case 1012:
           return (((MIRBookmark)o).getUser()!=null)?1:0;
        case 1013:
           return ((MIRUser)o).getBookmarkCount();
        case 1014:
           return ((MIRContent)o).getFileAttachmentCount();
        case 1015:
           return (((MIRFileAttachment)o).getContent()!=null)?1:0;
        case 1016:
           return ((MIRConnectionDataAttribute)o).getDataControlOfSummaryMapCount();
        case 1017:
           return ((MIRSummaryMap)o).getDataControlConnectionDataAttributeCount();
        case 1022:
           return (((MIRFlatFileDescriptor)o).getQueryTable()!=null)?1:0;
        case 1023:
           return (((MIRQueryTable)o).getFlatFileDescriptor()!=null)?1:0;
        case 1024:
           return ((MIRSqlQuery)o).getCallQueryTableCount();
        case 1025:
           return (((MIRQueryTable)o).getCalledBySqlQuery()!=null)?1:0;
        case 1026:
           return (((MIRExternalContent)o).getNamingStandards()!=null)?1:0;
        case 1027:
           return (((MIRNamingStandards)o).getExternalContent()!=null)?1:0;
        case 1028:
           return ((MIRPresentationElement)o).getEndOfShapeCount();
        case 1029:
           return ((MIRPresentationElement)o).getStartOfShapeCount();
        case 1030:
           return (((MIRShape)o).getEndPresentationElement()!=null)?1:0;
        case 1031:
           return (((MIRShape)o).getStartPresentationElement()!=null)?1:0;
        // A content is part of at most one multi-model version here (0 or 1), while the version
        // side at 1033 counts its part contents and can exceed 1.
        case 1032:
           return (((MIRContent)o).getPartOfMultiModelVersion()!=null)?1:0;
        case 1033:
           return ((MIRVersion)o).getMultiModelPartContentCount();
        case 1034:
           return ((MIRConnectionElement)o).getDefinedElementCount();
        case 1035:
           return (((MIRElement)o).getDefinedByConnectionElement()!=null)?1:0;
        case 1036:
           return (((MIRExternalContent)o).getDocumentedByGlossaryContent()!=null)?1:0;
        case 1037:
           return ((MIRGlossaryContent)o).getDocumentedExternalContentCount();
        // One MIRVersion can sit at both ends: 1038 tests the version that documents it, and 1039
        // counts the versions it documents. A version documenting two others, with none
        // documenting it, gives 0 and 2.
        case 1038:
           return (((MIRVersion)o).getDocumentedByVersion()!=null)?1:0;
        case 1039:
           return ((MIRVersion)o).getDocumentedVersionCount();
        case 1040:
           return ((MIRConnectionElement)o).getDomainOfFeatureCount();
        case 1041:
           return (((MIRFeature)o).getDomainConnectionElement()!=null)?1:0;
        case 1042:
           return ((MIRSqlQuery)o).getSubSqlQueryCount();
        case 1043:
           return (((MIRSqlQuery)o).getSubOfSqlQuery()!=null)?1:0;
        case 1044:
           return ((MIRQueryColumn)o).getQuerySortItemCount();
        // Left and right are separate values on a MIRQueryJoin: 1046 to 1048 for the left and 1050
        // to 1052 for the right. Using the wrong one returns the other side's answer with no
        // error. 1049 sits between them and tests the top of the SQL query.
        case 1046:
           return (((MIRQueryJoin)o).getLeftOfQueryJoin()!=null)?1:0;
        case 1047:
           return (((MIRQueryJoin)o).getLeftQueryJoin()!=null)?1:0;
        case 1048:
           return (((MIRQueryJoin)o).getLeftQueryTable()!=null)?1:0;
        case 1049:
           return (((MIRQueryJoin)o).getTopOfSqlQuery()!=null)?1:0;
        case 1050:
           return (((MIRQueryJoin)o).getRightOfQueryJoin()!=null)?1:0;
        case 1051:
           return (((MIRQueryJoin)o).getRightQueryJoin()!=null)?1:0;
        case 1052:
           return (((MIRQueryJoin)o).getRightQueryTable()!=null)?1:0;
        case 1054:
           return (((MIRQuerySortItem)o).getQueryColumn()!=null)?1:0;
        case 1055:
           return (((MIRQueryTable)o).getLeftOfQueryJoin()!=null)?1:0;
        case 1056:
           return (((MIRQueryTable)o).getSourceOfQueryLookup()!=null)?1:0;
        case 1057:
           return (((MIRQueryTable)o).getRightOfQueryJoin()!=null)?1:0;
        case 1058:
           return (((MIRSqlQuery)o).getLeftOfQueryUnion()!=null)?1:0;
        case 1060:
           return (((MIRSqlQuery)o).getTopQueryJoin()!=null)?1:0;
        case 1061:
           return (((MIRSqlQuery)o).getRightOfQueryUnion()!=null)?1:0;
        case 1063:
           return (((MIRQueryUnion)o).getLeftOfQueryUnion()!=null)?1:0;
        case 1064:
           return (((MIRQueryUnion)o).getLeftSqlQuery()!=null)?1:0;
        case 1065:
           return (((MIRQueryUnion)o).getLeftQueryUnion()!=null)?1:0;
        case 1067:
           return (((MIRQueryUnion)o).getRightOfQueryUnion()!=null)?1:0;
        case 1068:
           return (((MIRQueryUnion)o).getRightSqlQuery()!=null)?1:0;
        case 1069:
           return (((MIRQueryUnion)o).getRightQueryUnion()!=null)?1:0;
        case 1070:
           return (((MIRQueryMapping)o).getSqlQuery()!=null)?1:0;
        case 1071:
           return (((MIRQueryLookup)o).getSourceQueryTable()!=null)?1:0;
        case 1072:
           return (((MIRSqlQuery)o).getQueryMapping()!=null)?1:0;
        case 1075:
           return (((MIRQueryFilter)o).getSourceQueryTable()!=null)?1:0;
        case 1076:
           return (((MIRQueryTable)o).getSourceOfQueryFilter()!=null)?1:0;
        case 1078:
           return ((MIRLogicalDataMappingContent)o).getPhysicalDataMappingContentCount();
        case 1079:
           return (((MIRPhysicalDataMappingContent)o).getLogicalDataMappingContent()!=null)?1:0;
        case 1081:
           return (((MIRDelimiterNode)o).getQueryNode()!=null)?1:0;
        case 1082:
           return (((MIRElementNode)o).getQueryNode()!=null)?1:0;
        case 1083:
           return (((MIRQueryNode)o).getClassifierElementNode()!=null)?1:0;
        case 1084:
           return (((MIRQueryNode)o).getFeatureDelimiterNode()!=null)?1:0;
        case 1085:
           return (((MIRQueryNode)o).getQueryStatementNode()!=null)?1:0;
        case 1086:
           return (((MIRStatementNode)o).getQueryNode()!=null)?1:0;
        case 1087:
           return (((MIRSqlQuery)o).getTopQueryUnion()!=null)?1:0;
        case 1089:
           return (((MIRQueryUnion)o).getTopOfSqlQuery()!=null)?1:0;
        case 1091:
           return (((MIRQueryColumn)o).getQueryGroupBy()!=null)?1:0;
        case 1092:
           return ((MIRQueryGroupBy)o).getQueryColumnCount();
        case 1093:
           return (((MIRQueryGroupBy)o).getQueryTable()!=null)?1:0;
        case 1094:
           return ((MIRQuerySort)o).getQuerySortItemCount();
        case 1095:
           return (((MIRQuerySort)o).getQueryTable()!=null)?1:0;
        case 1096:
           return (((MIRQuerySortItem)o).getQuerySort()!=null)?1:0;
        case 1097:
           return (((MIRQueryTable)o).getQueryGroupBy()!=null)?1:0;
        case 1098:
           return (((MIRQueryTable)o).getQuerySort()!=null)?1:0;
        case 1099:
           return (((MIRTransformationSortItem)o).getTransformationDataAttribute()!=null)?1:0;
        case 1100:
           return (((MIRTransformationDataAttribute)o).getTransformationSortItem()!=null)?1:0;
        case 1103:
           return (((MIRClassifierMap)o).getDatabaseOperation()!=null)?1:0;
        case 1104:
           return ((MIRConnectionDataSet)o).getLeftOfJoinRelationshipCount();
        case 1105:
           return ((MIRConnectionDataSet)o).getRightOfJoinRelationshipCount();
        case 1106:
           return (((MIRDataSet)o).getParametersOfStoredProcedure()!=null)?1:0;
        case 1107:
           return (((MIRJoinRelationship)o).getLeftConnectionDataSet()!=null)?1:0;
        case 1108:
           return (((MIRJoinRelationship)o).getRightConnectionDataSet()!=null)?1:0;
        // This is the highest value with a case. The check at the top sets no upper bound, so a
        // larger value passes it and falls to the return 0 below.
        case 1109:
           return ((MIROperation)o).getClassifierMapCount();
        case 1110:
           return (((MIRStoredProcedure)o).getParametersDataSet()!=null)?1:0;
      }
      // This is reached by any value of id with no case, such as 20, 21, 25 to 30, a negative
      // value or anything above 1110, but only after the type check has passed. The same 0 comes
      // from a single-valued case whose target is null and from a count getter reporting none. A
      // result of 0 therefore cannot tell an absent case from an empty link, and a link whose case
      // is left out counts as empty.
      return 0;
  }

    /**
    * This class represents a meta link, which is a representation of an association 
    * between two meta classes.
    */

	/**
	 * Get the iterator of all the MIR objects of this meta link for the given object.
	 * 
	 * @param object the MIR object from which we navigate to find linked objects
	 */
	@SuppressWarnings("unchecked")
	public final Iterator<? extends MIRObject> getIterator(final MIR_Object object) {
		// Both conditions must hold before any case runs: object must be non-null and an instance
		// of the meta class that owns this link, as named by owner.getID(). Every case below casts
		// object to one concrete MIR class with no check of its own, so this guard is what keeps
		// those casts away from null and from unrelated classes. The rule to keep is that each
		// link id sits under a case whose cast type is the owner's class or a supertype of it.
		// Pairing an id with any other class passes this guard and then throws ClassCastException
		// inside the switch.
		if (object != null && object.isInstanceOf(owner.getID())) {
			// The case labels are link ids, not positions. They are sparse and ascending, and the
			// cases for one class are spread across the whole switch. MIRElement, for instance,
			// appears at 102, 103, 281, 303, 539, 576, 578, 909 and 1035, so finding every link of
			// a class means searching the entire switch, not one block. Each id may appear only
			// once; Java rejects a duplicate label at compile time.
			switch (id) {
			// Each case returns in one of two shapes. Getters whose names end in Iterator give a
			// many-valued end directly. Single-valued getters go through the one-argument
			// getIterator overload, so every case still returns an Iterator and callers never get
			// a bare object. Example: id 6 on a MIRAssociation iterates its association roles,
			// while id 7 on the same object wraps its single associated class.
			case 0:
				return getIterator(((MIRAggregationRule)object).getMeasure());
			case 1:
				return getIterator(((MIRAggregationRule)object).getCubeDimensionAssociation());
			case 2:
				return getIterator(((MIRAliasType)object).getAliasOfType());
			case 3:
				return getIterator(((MIRArgument)object).getOperation());
			case 4:
				return getIterator(((MIRArgument)object).getType());
			case 5:
				return getIterator(((MIRArgument)object).getParameterizedClass());
			case 6:
				return ((MIRAssociation)object).getAssociationRoleIterator();
			case 7:
				return getIterator(((MIRAssociation)object).getAssociatedClass());
			case 8:
				return getIterator(((MIRAssociationRole)object).getAssociation());
			case 9:
				return getIterator(((MIRAssociationRole)object).getForeignKey());
			case 10:
				return getIterator(((MIRAssociationRole)object).getAssociatedClass());
			// Case 11 iterates the qualifier attributes of a MIRAssociationRole. Case 19 goes from
			// a MIRAttribute to the single association role it qualifies, so an attribute
			// qualifies at most one role through this link.
			case 11:
				return ((MIRAssociationRole)object).getQualifierAttributeIterator();
			case 12:
				return ((MIRAssociationRole)object).getGroupingIterator();
			case 13:
				return getIterator(((MIRAssociationRoleNameMap)object).getForeignKey());
			case 14:
				return getIterator(((MIRAssociationRoleNameMap)object).getDestinationAttribute());
			case 15:
				return getIterator(((MIRAssociationRoleNameMap)object).getSourceAttribute());
			case 16:
				return ((MIRAttribute)object).getDestinationOfAssociationRoleNameMapIterator();
			case 17:
				return ((MIRAttribute)object).getSourceOfAssociationRoleNameMapIterator();
			case 18:
				return ((MIRAttribute)object).getIndexMemberIterator();
			case 19:
				return getIterator(((MIRAttribute)object).getQualifierOfAssociationRole());
			case 22:
				return ((MIRAttribute)object).getGroupingIterator();
			case 23:
				return ((MIRAttribute)object).getDiscriminatorOfGeneralizationIterator();
			case 24:
				return ((MIRAttribute)object).getKeyIterator();
			case 31:
				return ((MIRBusinessRule)object).getTypeValueIterator();
			case 32:
				return ((MIRBusinessRule)object).getModelObjectIterator();
			case 33:
				return getIterator(((MIRBusinessRule)object).getStoreModel());
			case 34:
				return ((MIRCandidateKey)object).getForeignKeyIterator();
			case 35:
				return getIterator(((MIRCandidateKey)object).getPrimaryOfClass());
			case 38:
				return ((MIRClass)object).getOperationIterator();
			case 39:
				return ((MIRClass)object).getArgumentIterator();
			case 42:
				return ((MIRClass)object).getAssociationRoleIterator();
			case 43:
				return getIterator(((MIRClass)object).getPrimaryCandidateKey());
			case 44:
				return ((MIRClass)object).getRealizationIterator();
			case 45:
				return ((MIRClass)object).getDependencyIterator();
			case 46:
				return ((MIRClass)object).getSupplierOfDependencyIterator();
			case 47:
				return ((MIRClass)object).getSpecificationOfRealizationIterator();
			case 48:
				return ((MIRClass)object).getIndexIterator();
			case 49:
				return getIterator(((MIRClass)object).getGrouping());
			case 50:
				return getIterator(((MIRClass)object).getAssociation());
			case 51:
				return getIterator(((MIRClass)object).getClassType());
			case 54:
				return ((MIRClass)object).getKeyIterator();
			case 62:
				return getIterator(((MIRClassType)object).getAssociatedClass());
			case 63:
				return ((MIRClassifier)object).getSourceOfClassifierMapIterator();
			case 64:
				return ((MIRClassifier)object).getDestinationOfClassifierMapIterator();
			case 65:
				return ((MIRClassifier)object).getFeatureIterator();
			case 66:
				return ((MIRClassifier)object).getSourceOfSQLViewAssociationIterator();
			case 67:
				return ((MIRClassifier)object).getAssociatedJoinRoleIterator();
			case 68:
				return ((MIRClassifierMap)object).getFeatureMapIterator();
			case 69:
				return getIterator(((MIRClassifierMap)object).getTransformation());
			case 70:
				return ((MIRClassifierMap)object).getSourceClassifierIterator();
			case 71:
				return getIterator(((MIRClassifierMap)object).getDestinationClassifier());
			case 74:
				return ((MIRConcreteType)object).getDerivedTypeIterator();
			case 75:
				return ((MIRCube)object).getFilterIterator();
			case 76:
				return ((MIRCube)object).getJoinIterator();
			case 77:
				return ((MIRCube)object).getCubeDimensionAssociationIterator();
			case 78:
				return getIterator(((MIRCubeDimensionAssociation)object).getCube());
			case 79:
				return getIterator(((MIRCubeDimensionAssociation)object).getDimension());
			case 80:
				return getIterator(((MIRCubeDimensionAssociation)object).getHierarchy());
			case 81:
				return ((MIRCubeDimensionAssociation)object).getAggregationRuleIterator();
			case 82:
				return getIterator(((MIRDependency)object).getClientClass());
			case 83:
				return getIterator(((MIRDependency)object).getSupplierClass());
			case 84:
				return getIterator(((MIRDerivedType)object).getDerivedFromConcreteType());
			case 85:
				return ((MIRDerivedType)object).getTypeValueIterator();
			case 88:
				return getIterator(((MIRDiagram)object).getDesignPackage());
			case 89:
				return ((MIRDiagram)object).getModelElementIterator();
			case 90:
				return ((MIRDiagram)object).getPresentationElementIterator();
			case 91:
				return ((MIRDimension)object).getHierarchyIterator();
			case 92:
				return getIterator(((MIRDimension)object).getDefaultHierarchy());
			case 93:
				return ((MIRDimension)object).getLevelIterator();
			case 94:
				return ((MIRDimension)object).getCubeDimensionAssociationIterator();
			case 95:
				return ((MIRDimension)object).getJoinIterator();
			case 96:
				return ((MIRDimensionAttribute)object).getLevelAttributeIterator();
			case 97:
				return getIterator(((MIRDimensionAttribute)object).getDescriptiveOfDimensionAttribute());
			case 98:
				return ((MIRDimensionAttribute)object).getDescriptiveDimensionAttributeIterator();
			// The MIRElement cases 102 and 103 serve every subclass whose owner passes the guard,
			// because the cast targets the common type. A link defined on a supertype therefore
			// needs only one case, not one per subclass.
			case 102:
				return ((MIRElement)object).getNoteIterator();
			case 103:
				return ((MIRElement)object).getPropertyValueIterator();
			case 112:
				return ((MIRFeature)object).getSourceOfFeatureMapIterator();
			case 113:
				return ((MIRFeature)object).getDestinationOfFeatureMapIterator();
			case 114:
				return getIterator(((MIRFeature)object).getType());
			case 115:
				return getIterator(((MIRFeature)object).getClassifier());
			case 116:
				return ((MIRFeature)object).getSourceOfSQLViewAttributeIterator();
			case 117:
				return getIterator(((MIRFeatureMap)object).getClassifierMap());
			case 118:
				return ((MIRFeatureMap)object).getSourceFeatureIterator();
			case 119:
				return getIterator(((MIRFeatureMap)object).getDestinationFeature());
			case 120:
				return ((MIRFilter)object).getCubeIterator();
			case 121:
				return getIterator(((MIRForeignKey)object).getAssociationRole());
			case 122:
				return getIterator(((MIRForeignKey)object).getCandidateKey());
			case 124:
				return ((MIRForeignKey)object).getAssociationRoleNameMapIterator();
			case 131:
				return ((MIRGeneralization)object).getDiscriminatorAttributeIterator();
			case 132:
				return getIterator(((MIRGrouping)object).getAssociatedClass());
			// Cases 133 and 134 walk the MIRGrouping tree: 133 iterates the children and 134 wraps
			// the one parent. Walking parents repeatedly until the result is empty relies on the
			// data having no cycle, since nothing here checks for one. The same holds for the
			// self-linked cases 321 and 322, 821 and 822, 873 and 874, 963 and 964, and 1042 and
			// 1043.
			case 133:
				return ((MIRGrouping)object).getChildGroupingIterator();
			case 134:
				return getIterator(((MIRGrouping)object).getParentGrouping());
			case 135:
				return getIterator(((MIRGrouping)object).getLeafAssociationRole());
			case 136:
				return getIterator(((MIRGrouping)object).getLeafAttribute());
			case 137:
				return getIterator(((MIRHierarchy)object).getDimension());
			case 138:
				return getIterator(((MIRHierarchy)object).getDefaultOfDimension());
			case 139:
				return ((MIRHierarchy)object).getHierarchyLevelAssociationIterator();
			case 140:
				return ((MIRHierarchy)object).getCubeDimensionAssociationIterator();
			case 141:
				return getIterator(((MIRHierarchyLevelAssociation)object).getHierarchy());
			case 142:
				return getIterator(((MIRHierarchyLevelAssociation)object).getLevel());
			case 143:
				return getIterator(((MIRIndex)object).getAssociatedClass());
			case 144:
				return ((MIRIndex)object).getIndexMemberIterator();
			case 145:
				return getIterator(((MIRIndex)object).getKey());
			case 146:
				return getIterator(((MIRIndexMember)object).getAttribute());
			case 147:
				return getIterator(((MIRIndexMember)object).getIndex());
			case 148:
				return ((MIRJoin)object).getJoinRoleIterator();
			case 149:
				return ((MIRJoin)object).getCubeIterator();
			case 150:
				return ((MIRJoin)object).getDimensionIterator();
			case 151:
				return getIterator(((MIRJoinRole)object).getJoin());
			case 152:
				return getIterator(((MIRJoinRole)object).getClassifier());
			case 153:
				return getIterator(((MIRKey)object).getIndex());
			case 155:
				return getIterator(((MIRKey)object).getAssociatedClass());
			case 156:
				return ((MIRKey)object).getAttributeIterator();
			case 161:
				return getIterator(((MIRLevel)object).getDimension());
			case 162:
				return getIterator(((MIRLevel)object).getLevelKey());
			case 163:
				return ((MIRLevel)object).getHierarchyLevelAssociationIterator();
			case 164:
				return getIterator(((MIRLevelAttribute)object).getLevelKey());
			case 165:
				return getIterator(((MIRLevelAttribute)object).getDimensionAttribute());
			case 166:
				return getIterator(((MIRLevelKey)object).getLevel());
			case 167:
				return ((MIRLevelKey)object).getLevelAttributeIterator();
			case 168:
				return ((MIRMeasure)object).getAggregationRuleIterator();
			case 169:
				return getIterator(((MIRMetadataOrigin)object).getModel());
			case 171:
				return ((MIRModel)object).getTypeIterator();
			// Cases 174 and 178 cast to MIRStoreModel, while the neighbouring cases 171, 175 and
			// 177 cast to MIRModel. The cast type follows the owning class of each id, not its
			// place in the switch, so copying a nearby case's cast for a new id is not enough.
			case 174:
				return ((MIRStoreModel)object).getPhysicalTargetIterator();
			case 175:
				return ((MIRModel)object).getPropertyElementTypeScopeIterator();
			case 177:
				return getIterator(((MIRModel)object).getMetadataOrigin());
			case 178:
				return ((MIRStoreModel)object).getBusinessRuleIterator();
			case 181:
				return ((MIRModelElement)object).getDiagramIterator();
			case 186:
				return ((MIRModelObject)object).getPresentationPresentationElementIterator();
			case 187:
				return ((MIRModelObject)object).getAssociatedPhysicalObjectIterator();
			case 189:
				return ((MIRModelObject)object).getAssociatedBusinessRuleIterator();
			case 190:
				return ((MIRModelObject)object).getSynonymIterator();
			case 191:
				return getIterator(((MIRNote)object).getElement());
			case 192:
				return ((MIROperation)object).getArgumentIterator();
			case 193:
				return getIterator(((MIROperation)object).getReturnType());
			case 194:
				return getIterator(((MIROperation)object).getAssociatedClass());
			case 195:
				return getIterator(((MIROperation)object).getAssociatedSQLViewEntity());
			case 196:
				return ((MIRDesignPackage)object).getDiagramIterator();
			case 202:
				return getIterator(((MIRPhysicalObject)object).getPhysicalTarget());
			case 203:
				return ((MIRPhysicalObject)object).getSourceOfPhysicalRelationshipIterator();
			case 204:
				return ((MIRPhysicalObject)object).getDestinationOfPhysicalRelationshipIterator();
			case 205:
				return ((MIRPhysicalObject)object).getModelObjectIterator();
			case 206:
				return getIterator(((MIRPhysicalRelationship)object).getSourcePhysicalObject());
			case 207:
				return getIterator(((MIRPhysicalRelationship)object).getDestinationPhysicalObject());
			case 208:
				return ((MIRPhysicalTarget)object).getPhysicalObjectIterator();
			case 209:
				return getIterator(((MIRPhysicalTarget)object).getStoreModel());
			case 210:
				return getIterator(((MIRPresentationElement)object).getDiagram());
			case 211:
				return getIterator(((MIRPresentationElement)object).getSubjectModelObject());
			case 217:
				return getIterator(((MIRPropertyElementTypeScope)object).getModel());
			case 218:
				return ((MIRPropertyElementTypeScope)object).getPropertyTypeIterator();
			case 220:
				return getIterator(((MIRPropertyType)object).getPropertyElementTypeScope());
			case 221:
				return ((MIRPropertyType)object).getInstanciatedPropertyValueIterator();
			case 222:
				return getIterator(((MIRPropertyValue)object).getPropertyType());
			case 223:
				return getIterator(((MIRPropertyValue)object).getElement());
			case 224:
				return getIterator(((MIRRealization)object).getRealizationClass());
			case 225:
				return getIterator(((MIRRealization)object).getSpecificationClass());
			case 226:
				return getIterator(((MIRSQLViewAssociation)object).getDestinationSQLViewEntity());
			case 227:
				return getIterator(((MIRSQLViewAssociation)object).getSourceClassifier());
			case 228:
				return getIterator(((MIRSQLViewAttribute)object).getSourceFeature());
			case 229:
				return ((MIRSQLViewEntity)object).getDestinationOfSQLViewAssociationIterator();
			case 230:
				return ((MIRSQLViewEntity)object).getOperationIterator();
			case 234:
				return getIterator(((MIRSynonym)object).getModelObject());
			case 236:
				return ((MIRTransformation)object).getClassifierMapIterator();
			case 248:
				return ((MIRType)object).getArgumentIterator();
			case 249:
				return ((MIRType)object).getOperationIterator();
			case 250:
				return ((MIRType)object).getAliasTypeIterator();
			case 251:
				return getIterator(((MIRType)object).getModel());
			case 252:
				return ((MIRType)object).getFeatureIterator();
			case 256:
				return getIterator(((MIRTypeValue)object).getDerivedType());
			case 257:
				return getIterator(((MIRTypeValue)object).getBusinessRule());
			case 268:
				return getIterator(((MIRParserNode)object).getConditionExpressionNode());
			case 269:
				return ((MIRBranchingNode)object).getExpressionNodeIterator();
			// Case 270 goes from a MIRClassifierMap to its single expression. Case 287 goes from a
			// MIRExpression to its single classifier map. Both ends of this pair are
			// single-valued, so each direction yields at most the one wrapped object.
			case 270:
				return getIterator(((MIRClassifierMap)object).getExpression());
			case 272:
				return ((MIRDelimiterNode)object).getExpressionNodeIterator();
			case 273:
				return getIterator(((MIRDiagram)object).getDefaultOfDesignPackage());
			case 274:
				return ((MIRDrillPath)object).getDrillPathLevelAssociationIterator();
			case 278:
				return getIterator(((MIRDrillPathLevelAssociation)object).getDrillPath());
			case 279:
				return ((MIRTransformationTaskModel)object).getTransformationIterator();
			case 280:
				return ((MIRType)object).getExpressionNodeIterator();
			case 281:
				return ((MIRElement)object).getReferencedByElementNamePartIterator();
			case 282:
				return getIterator(((MIRElementNamePart)object).getElementNode());
			case 283:
				return ((MIRElementNamePart)object).getReferencedElementIterator();
			case 284:
				return getIterator(((MIRElementNode)object).getElement());
			case 285:
				return ((MIRElementNode)object).getElementNamePartIterator();
			case 286:
				return ((MIRExpression)object).getStatementNodeIterator();
			case 287:
				return getIterator(((MIRExpression)object).getClassifierMap());
			case 288:
				return getIterator(((MIRExpression)object).getFeatureMap());
			case 289:
				return getIterator(((MIRExpressionNode)object).getType());
			case 290:
				return getIterator(((MIRExpressionNode)object).getOperationNode());
			case 291:
				return getIterator(((MIRExpressionNode)object).getPredicateNode());
			case 292:
				return getIterator(((MIRExpressionNode)object).getLeftOfOperatorNode());
			case 293:
				return getIterator(((MIRExpressionNode)object).getRightOfOperatorNode());
			case 294:
				return getIterator(((MIRExpressionNode)object).getConditionOfParserNode());
			case 295:
				return getIterator(((MIRExpressionNode)object).getBranchingNode());
			case 296:
				return getIterator(((MIRExpressionNode)object).getDelimiterNode());
			case 297:
				return getIterator(((MIRExpressionNode)object).getStatementNode());
			// Cases 298 and 299 each yield at most one expression node, so a chain of expression
			// nodes moves one step per call. Traversing the whole chain means calling again on
			// each result.
			case 298:
				return getIterator(((MIRExpressionNode)object).getPreviousExpressionNode());
			case 299:
				return getIterator(((MIRExpressionNode)object).getNextExpressionNode());
			case 300:
				return getIterator(((MIRFeatureMap)object).getExpression());
			case 301:
				return ((MIRLevel)object).getDrillPathLevelAssociationIterator();
			case 303:
				return ((MIRElement)object).getElementNodeIterator();
			case 304:
				return ((MIROperation)object).getOperationNodeIterator();
			case 305:
				return getIterator(((MIROperationNode)object).getOperation());
			case 306:
				return ((MIROperationNode)object).getExpressionNodeIterator();
			case 307:
				return getIterator(((MIROperatorNode)object).getLeftExpressionNode());
			case 308:
				return getIterator(((MIROperatorNode)object).getRightExpressionNode());
			case 309:
				return getIterator(((MIRDesignPackage)object).getDefaultDiagram());
			case 312:
				return getIterator(((MIRPredicate)object).getPredicateNode());
			case 313:
				return getIterator(((MIRPredicateNode)object).getExpressionNode());
			case 314:
				return ((MIRPredicateNode)object).getPredicateIterator();
			case 315:
				return ((MIRReport)object).getReportItemIterator();
			case 317:
				return ((MIRFeature)object).getReportFieldIterator();
			case 319:
				return getIterator(((MIRReportField)object).getFeature());
			case 320:
				return getIterator(((MIRReportItem)object).getReport());
			case 321:
				return getIterator(((MIRReportItem)object).getParentReportItem());
			case 322:
				return ((MIRReportItem)object).getChildReportItemIterator();
			case 323:
				return ((MIRStatementNode)object).getExpressionNodeIterator();
			case 324:
				return getIterator(((MIRStatementNode)object).getExpression());
			case 325:
				return getIterator(((MIRTransformation)object).getTransformationTaskModel());
			case 332:
				return ((MIRDrillPathLevelAssociation)object).getLevelAssociationIterator();
			case 333:
				return getIterator(((MIRDrillPathLevelAssociation)object).getLevel());
			case 334:
				return ((MIRHierarchyLevelAssociation)object).getLevelAssociationIterator();
			case 335:
				return ((MIRLevel)object).getParentOfLevelAssociationIterator();
			case 336:
				return ((MIRLevel)object).getChildOfLevelAssociationIterator();
			case 337:
				return getIterator(((MIRLevelAssociation)object).getParentLevel());
			case 338:
				return getIterator(((MIRLevelAssociation)object).getChildLevel());
			case 339:
				return ((MIRLevelAssociation)object).getHierarchyLevelAssociationIterator();
			case 340:
				return ((MIRLevelAssociation)object).getDrillPathLevelAssociationIterator();
			case 353:
				return ((MIRStatementNode)object).getReferencedExpressionNodeIterator();
			case 354:
				return getIterator(((MIRExpressionNode)object).getReferencedByStatementNode());
			// The shape of a role cannot be read from its name. A MIRHierarchy has a single top
			// association here (355) but an iterator of bottom ones (357). A MIRDrillPath, in
			// cases 359 and 361, has iterators for both top and bottom. Check the getter of each
			// case before assuming one value or many.
			case 355:
				return getIterator(((MIRHierarchy)object).getTopHierarchyLevelAssociation());
			case 356:
				return getIterator(((MIRHierarchyLevelAssociation)object).getTopOfHierarchy());
			case 357:
				return ((MIRHierarchy)object).getBottomHierarchyLevelAssociationIterator();
			case 358:
				return getIterator(((MIRHierarchyLevelAssociation)object).getBottomOfHierarchy());
			case 359:
				return ((MIRDrillPath)object).getTopDrillPathLevelAssociationIterator();
			case 360:
				return getIterator(((MIRDrillPathLevelAssociation)object).getTopOfDrillPath());
			case 361:
				return ((MIRDrillPath)object).getBottomDrillPathLevelAssociationIterator();
			case 362:
				return getIterator(((MIRDrillPathLevelAssociation)object).getBottomOfDrillPath());
			case 365:
				return getIterator(((MIRLevel)object).getDefaultLevelAttribute());
			case 366:
				return getIterator(((MIRLevelAttribute)object).getDefaultOfLevel());
			case 367:
				return ((MIRReportItem)object).getReferencedReportItemIterator();
			case 368:
				return ((MIRReportItem)object).getReferencedByReportItemIterator();
			case 371:
				return ((MIRReport)object).getClassifierIterator();
			case 372:
				return getIterator(((MIRClassifier)object).getReport());
			case 373:
				return ((MIRReportItem)object).getConditionIterator();
			case 374:
				return ((MIRCondition)object).getReportItemIterator();
			case 375:
				return getIterator(((MIRNote)object).getPresentationShape());
			case 376:
				return getIterator(((MIRShape)object).getSubjectNote());
			case 377:
				return ((MIRJoinGroup)object).getJoinIterator();
			case 378:
				return ((MIRJoin)object).getJoinGroupIterator();
			case 379:
				return ((MIRPropertyType)object).getTypeValueIterator();
			case 380:
				return getIterator(((MIRTypeValue)object).getPropertyType());
			case 381:
				return getIterator(((MIRSequence)object).getIdentity());
			case 382:
				return getIterator(((MIRDerivedType)object).getIdentity());
			case 383:
				return getIterator(((MIRIdentity)object).getSequence());
			case 384:
				return getIterator(((MIRIdentity)object).getDerivedType());
			case 385:
				return ((MIRGeneralization)object).getSupertypeGeneralizationRoleIterator();
			case 386:
				return ((MIRGeneralization)object).getSubtypeGeneralizationRoleIterator();
			case 387:
				return getIterator(((MIRGeneralizationRole)object).getSupertypeOfGeneralization());
			case 388:
				return getIterator(((MIRGeneralizationRole)object).getSubtypeOfGeneralization());
			case 389:
				return getIterator(((MIRGeneralizationRole)object).getAssociatedClass());
			case 390:
				return getIterator(((MIRGeneralizationRole)object).getForeignKey());
			case 391:
				return ((MIRClass)object).getGeneralizationRoleIterator();
			case 392:
				return getIterator(((MIRForeignKey)object).getGeneralizationRole());
			case 395:
				return ((MIRContent)object).getVersionIterator();
			case 396:
				return getIterator(((MIRVersion)object).getContent());
			case 399:
				return getIterator(((MIRFileAttachment)object).getVersion());
			case 400:
				return ((MIRVersion)object).getFileAttachmentIterator();
			// Case 429 goes from a MIRRepository to its user groups, and case 430 goes from a
			// MIRUserGroup to its single repository. The one-to-many and many-to-one directions
			// use separate ids and separate owners, so a change to one direction does not change
			// the other.
			case 429:
				return ((MIRRepository)object).getUserGroupIterator();
			case 430:
				return getIterator(((MIRUserGroup)object).getRepository());
			case 431:
				return ((MIRRepository)object).getScheduledEventIterator();
			case 432:
				return getIterator(((MIRScheduledEvent)object).getRepository());
			case 451:
				return ((MIRRepository)object).getUserIterator();
			case 452:
				return getIterator(((MIRUser)object).getRepository());
			// Cases 453 and 454 are many-valued on both sides: a MIRUserGroup iterates its users,
			// and a MIRUser iterates its user groups. Neither end is wrapped.
			case 453:
				return ((MIRUserGroup)object).getUserIterator();
			case 454:
				return ((MIRUser)object).getUserGroupIterator();
			case 455:
				return getIterator(((MIRUserGroup)object).getDefaultConfigurationContent());
			case 456:
				return ((MIRConfigurationContent)object).getDefaultOfUserGroupIterator();
			case 471:
				return getIterator(((MIRScheduledEvent)object).getMainObjectFolderContent());
			case 472:
				return ((MIRFolderContent)object).getScheduledEventForScheduledEventIterator();
			case 483:
				return ((MIRRepository)object).getIntegrationServerIterator();
			case 484:
				return getIterator(((MIRIntegrationServer)object).getRepository());
			// Cases 485 and 486 are single-valued in both directions. The default integration
			// server of a repository and the repository it is default of each come back as at most
			// one wrapped object. These ids are separate from 483 and 484, which cover all
			// integration servers of a repository.
			case 485:
				return getIterator(((MIRRepository)object).getDefaultIntegrationServer());
			case 486:
				return getIterator(((MIRIntegrationServer)object).getDefaultOfRepository());
			case 539:
				return ((MIRElement)object).getReferencedByOperationNodeIterator();
			case 540:
				return ((MIROperationNode)object).getReferencedElementIterator();
			case 541:
				return ((MIRTransformationTaskModel)object).getClassifierMapIterator();
			case 542:
				return getIterator(((MIRClassifierMap)object).getTransformationTaskModel());
			case 543:
				return getIterator(((MIRClassifier)object).getClassifierMap());
			case 544:
				return getIterator(((MIRClassifierMap)object).getClassifier());
			case 545:
				return ((MIRClassifierMap)object).getControlClassifierIterator();
			case 546:
				return ((MIRClassifier)object).getControlOfClassifierMapIterator();
			case 547:
				return ((MIRFeatureMap)object).getControlFeatureIterator();
			case 548:
				return ((MIRFeature)object).getControlOfFeatureMapIterator();
			// Cases 549 and 550 are single-valued in both directions between a MIRStoredProcedure
			// and its result data set. Cases 1106 and 1110 form a separate single-valued pair for
			// the parameters data set. One stored procedure can thus reach two different data
			// sets, one per link.
			case 549:
				return getIterator(((MIRStoredProcedure)object).getResultDataSet());
			case 550:
				return getIterator(((MIRDataSet)object).getResultOfStoredProcedure());
			case 551:
				return ((MIRConceptualDomain)object).getDerivedTypeIterator();
			case 552:
				return getIterator(((MIRDerivedType)object).getConceptualDomain());
			case 553:
				return ((MIRConceptualDomain)object).getRepresentedTermIterator();
			case 554:
				return getIterator(((MIRTerm)object).getRepresentedByConceptualDomain());
			case 555:
				return ((MIRConceptualDomain)object).getMemberConceptualDomainIterator();
			case 556:
				return ((MIRConceptualDomain)object).getCompositeConceptualDomainIterator();
			// Case 557 wraps the single supertype of a MIRConceptualDomain, and case 558 iterates
			// its subtypes. Cases 555 and 556 cover member and composite domains, which are
			// distinct links on the same class.
			case 557:
				return getIterator(((MIRConceptualDomain)object).getSupertypeConceptualDomain());
			case 558:
				return ((MIRConceptualDomain)object).getSubtypeConceptualDomainIterator();
			case 559:
				return ((MIRGlossaryModel)object).getSynonymGroupIterator();
			case 560:
				return getIterator(((MIRSynonymGroup)object).getGlossaryModel());
			case 561:
				return ((MIRGlossaryModel)object).getTermRelationshipIterator();
			case 562:
				return getIterator(((MIRTermRelationship)object).getGlossaryModel());
			case 563:
				return ((MIRSynonymGroup)object).getTermIterator();
			case 564:
				return getIterator(((MIRTerm)object).getSynonymGroup());
			case 565:
				return getIterator(((MIRSynonymGroup)object).getPreferredTerm());
			case 566:
				return getIterator(((MIRTerm)object).getPreferredBySynonymGroup());
			// Case 567 iterates the terms a MIRTerm replaces, and case 568 wraps the single term
			// that replaces it. Following case 568 repeatedly walks a replacement chain one step
			// at a time.
			case 567:
				return ((MIRTerm)object).getReplacedTermIterator();
			case 568:
				return getIterator(((MIRTerm)object).getReplacedByTerm());
			case 569:
				return getIterator(((MIRTermRelationship)object).getSourceTerm());
			case 570:
				return ((MIRTerm)object).getSourceOfTermRelationshipIterator();
			case 571:
				return getIterator(((MIRTermRelationship)object).getDestinationTerm());
			case 572:
				return ((MIRTerm)object).getDestinationOfTermRelationshipIterator();
			case 573:
				return ((MIRSummaryMap)object).getControlConnectionDataAttributeIterator();
			case 574:
				return ((MIRConnectionDataAttribute)object).getControlOfSummaryMapIterator();
			case 575:
				return ((MIRElementMap)object).getSupplierElementIterator();
			case 576:
				return ((MIRElement)object).getSupplierOfElementMapIterator();
			case 577:
				return getIterator(((MIRElementMap)object).getClientElement());
			case 578:
				return ((MIRElement)object).getClientOfElementMapIterator();
			case 579:
				return ((MIRTerm)object).getTypeValueIterator();
			case 580:
				return getIterator(((MIRTypeValue)object).getTerm());
			case 581:
				return ((MIRGlossaryModel)object).getModelUserIterator();
			case 582:
				return getIterator(((MIRModelUser)object).getGlossaryModel());
			case 583:
				return getIterator(((MIRCategory)object).getStewardModelUser());
			case 584:
				return ((MIRModelUser)object).getStewardOfCategoryIterator();
			case 585:
				return getIterator(((MIRConceptualDomain)object).getStewardModelUser());
			case 586:
				return ((MIRModelUser)object).getStewardOfConceptualDomainIterator();
			case 587:
				return getIterator(((MIRTerm)object).getStewardModelUser());
			case 588:
				return ((MIRModelUser)object).getStewardOfTermIterator();
			case 589:
				return getIterator(((MIRNote)object).getCreatedByModelUser());
			case 590:
				return ((MIRModelUser)object).getCreatedNoteIterator();
			case 591:
				return ((MIRUser)object).getModelUserIterator();
			case 592:
				return getIterator(((MIRModelUser)object).getUser());
			case 595:
				return ((MIRNamespace)object).getNamespaceElementIterator();
			case 596:
				return getIterator(((MIRNamespaceElement)object).getNamespace());
			case 597:
				return ((MIRPackage)object).getImportedNamespaceElementIterator();
			case 598:
				return ((MIRNamespaceElement)object).getImportedByPackageIterator();
			case 633:
				return ((MIRConnectionPackage)object).getClassifierIterator();
			case 634:
				return getIterator(((MIRClassifier)object).getConnectionPackage());
			// For MIRAggregationTransformation the input, output and variable data sets (639, 641,
			// 643) are each single-valued. So are the reverse ends on MIRTransformationDataSet
			// (640, 642, 644). Each call therefore yields zero or one object.
			case 639:
				return getIterator(((MIRAggregationTransformation)object).getInputTransformationDataSet());
			case 640:
				return getIterator(((MIRTransformationDataSet)object).getInputOfAggregationTransformation());
			case 641:
				return getIterator(((MIRAggregationTransformation)object).getOutputTransformationDataSet());
			case 642:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfAggregationTransformation());
			case 643:
				return getIterator(((MIRAggregationTransformation)object).getVariableTransformationDataSet());
			case 644:
				return getIterator(((MIRTransformationDataSet)object).getVariableOfAggregationTransformation());
			case 645:
				return ((MIRConnectedTransformation)object).getConnectionDataSetIterator();
			case 646:
				return getIterator(((MIRConnectionDataSet)object).getConnectedTransformation());
			case 647:
				return ((MIRCustomTransformation)object).getInputTransformationDataSetIterator();
			case 648:
				return getIterator(((MIRTransformationDataSet)object).getInputOfCustomTransformation());
			case 655:
				return getIterator(((MIRWriterTransformation)object).getInputTransformationDataSet());
			case 656:
				return getIterator(((MIRTransformationDataSet)object).getInputOfWriterTransformation());
			case 669:
				return ((MIRCustomTransformation)object).getOutputTransformationDataSetIterator();
			case 670:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfCustomTransformation());
			case 675:
				return getIterator(((MIRUnionTransformation)object).getOutputTransformationDataSet());
			case 676:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfUnionTransformation());
			case 679:
				return ((MIRConnectionDataAttribute)object).getSourceOfSummaryMapIterator();
			case 680:
				return ((MIRSummaryMap)object).getSourceConnectionDataAttributeIterator();
			case 683:
				return ((MIRConnectionDataAttribute)object).getDestinationOfSummaryMapIterator();
			case 684:
				return getIterator(((MIRSummaryMap)object).getDestinationConnectionDataAttribute());
			case 687:
				return getIterator(((MIRExpressionTransformation)object).getInputTransformationDataSet());
			case 688:
				return getIterator(((MIRTransformationDataSet)object).getInputOfExpressionTransformation());
			case 689:
				return getIterator(((MIRExpressionTransformation)object).getOutputTransformationDataSet());
			case 690:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfExpressionTransformation());
			case 691:
				return getIterator(((MIRExpressionTransformation)object).getVariableTransformationDataSet());
			case 692:
				return getIterator(((MIRTransformationDataSet)object).getVariableOfExpressionTransformation());
			case 693:
				return getIterator(((MIRFilteringTransformation)object).getInputTransformationDataSet());
			case 694:
				return getIterator(((MIRTransformationDataSet)object).getInputOfFilteringTransformation());
			// MIRFilteringTransformation has an iterator of outputs here (695), and also a
			// separate single default output in case 932. Code that needs the default output must
			// use id 932, not the first element of this iterator.
			case 695:
				return ((MIRFilteringTransformation)object).getOutputTransformationDataSetIterator();
			case 696:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfFilteringTransformation());
			case 697:
				return ((MIRGenericConnectedTransformation)object).getInputTransformationDataSetIterator();
			case 698:
				return getIterator(((MIRTransformationDataSet)object).getInputOfGenericConnectedTransformation());
			case 699:
				return ((MIRGenericTransformation)object).getInputTransformationDataSetIterator();
			case 700:
				return getIterator(((MIRTransformationDataSet)object).getInputOfGenericTransformation());
			case 701:
				return getIterator(((MIRJoinTransformation)object).getLeftTransformationDataSet());
			case 702:
				return getIterator(((MIRTransformationDataSet)object).getLeftOfJoinTransformation());
			case 703:
				return getIterator(((MIRJoinTransformation)object).getOutputTransformationDataSet());
			case 704:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfJoinTransformation());
			case 705:
				return getIterator(((MIRJoinTransformation)object).getRightTransformationDataSet());
			case 706:
				return getIterator(((MIRTransformationDataSet)object).getRightOfJoinTransformation());
			case 707:
				return getIterator(((MIRLookupTransformation)object).getControlTransformationDataSet());
			case 708:
				return getIterator(((MIRTransformationDataSet)object).getControlOfLookupTransformation());
			case 709:
				return getIterator(((MIRLookupTransformation)object).getDataTransformationDataSet());
			case 710:
				return getIterator(((MIRTransformationDataSet)object).getDataOfLookupTransformation());
			case 711:
				return getIterator(((MIRLookupTransformation)object).getOutputTransformationDataSet());
			case 712:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfLookupTransformation());
			case 733:
				return ((MIRMappingModel)object).getDestinationStoreConnectionIterator();
			case 734:
				return getIterator(((MIRStoreConnection)object).getDestinationOfMappingModel());
			case 735:
				return ((MIRMappingModel)object).getSourceStoreConnectionIterator();
			case 736:
				return getIterator(((MIRStoreConnection)object).getSourceOfMappingModel());
			case 741:
				return getIterator(((MIRReaderTransformation)object).getOutputTransformationDataSet());
			case 742:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfReaderTransformation());
			case 743:
				return getIterator(((MIRSequenceGeneratorTransformation)object).getOutputTransformationDataSet());
			case 744:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfSequenceGeneratorTransformation());
			case 745:
				return getIterator(((MIRSortingTransformation)object).getInputTransformationDataSet());
			case 746:
				return getIterator(((MIRTransformationDataSet)object).getInputOfSortingTransformation());
			case 747:
				return getIterator(((MIRSortingTransformation)object).getOutputTransformationDataSet());
			case 748:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfSortingTransformation());
			case 749:
				return getIterator(((MIRTransformation)object).getErrorTransformationDataSet());
			case 750:
				return getIterator(((MIRTransformationDataSet)object).getErrorOfTransformation());
			case 751:
				return ((MIRTransformationTaskCallTransformation)object).getInputConnectionDataSetIterator();
			case 752:
				return getIterator(((MIRConnectionDataSet)object).getInputOfTransformationTaskCallTransformation());
			case 753:
				return ((MIRTransformationTaskCallTransformation)object).getOutputConnectionDataSetIterator();
			case 754:
				return getIterator(((MIRConnectionDataSet)object).getOutputOfTransformationTaskCallTransformation());
			case 755:
				return getIterator(((MIRTransformationTaskCallTransformation)object).getVariableConnectionDataSet());
			case 757:
				return ((MIRTransformationTaskModel)object).getInputConnectionDataSetIterator();
			case 758:
				return getIterator(((MIRConnectionDataSet)object).getInputOfTransformationTaskModel());
			case 759:
				return ((MIRTransformationTaskModel)object).getOutputConnectionDataSetIterator();
			case 760:
				return getIterator(((MIRConnectionDataSet)object).getOutputOfTransformationTaskModel());
			case 761:
				return getIterator(((MIRTransformationTaskModel)object).getVariableConnectionDataSet());
			case 762:
				return getIterator(((MIRConnectionDataSet)object).getVariableOfTransformationTaskModel());
			case 763:
				return ((MIRUnionTransformation)object).getInputTransformationDataSetIterator();
			case 764:
				return getIterator(((MIRTransformationDataSet)object).getInputOfUnionTransformation());
			case 765:
				return ((MIRGenericConnectedTransformation)object).getOutputTransformationDataSetIterator();
			case 766:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfGenericConnectedTransformation());
			case 767:
				return ((MIRGenericTransformation)object).getOutputTransformationDataSetIterator();
			case 768:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfGenericTransformation());
			case 769:
				return ((MIRContentReference)object).getChildContentReferenceIterator();
			case 770:
				return getIterator(((MIRContentReference)object).getChildOfContentReference());
			case 783:
				return ((MIRModel)object).getStoreConnectionIterator();
			case 784:
				return getIterator(((MIRStoreConnection)object).getModel());
			case 785:
				return ((MIRStoreModel)object).getDesignPackageIterator();
			case 786:
				return getIterator(((MIRDesignPackage)object).getStoreModel());
			case 787:
				return ((MIRStoreModel)object).getDataPackageIterator();
			case 788:
				return getIterator(((MIRDataPackage)object).getStoreModel());
			case 789:
				return ((MIRGlossaryModel)object).getCategoryIterator();
			case 790:
				return getIterator(((MIRCategory)object).getGlossaryModel());
			case 791:
				return ((MIRStoreConnection)object).getConnectionPackageIterator();
			case 792:
				return getIterator(((MIRConnectionPackage)object).getStoreConnection());
			case 793:
				return getIterator(((MIRUsedParameter)object).getFeatureMap());
			case 794:
				return ((MIRFeatureMap)object).getUsedParameterIterator();
			case 795:
				return getIterator(((MIRUsedParameter)object).getClassifierMap());
			case 796:
				return ((MIRClassifierMap)object).getUsedParameterIterator();
			case 797:
				return getIterator(((MIRUsedParameter)object).getConnectedTransformation());
			case 798:
				return ((MIRConnectedTransformation)object).getUsedParameterIterator();
			case 799:
				return ((MIRContentReference)object).getSummaryMapIterator();
			case 800:
				return getIterator(((MIRSummaryMap)object).getContentReference());
			case 801:
				return getIterator(((MIRTransformationTaskModel)object).getContentReference());
			case 802:
				return getIterator(((MIRContentReference)object).getTransformationTaskModel());
			case 807:
				return getIterator(((MIRConnection)object).getClientContent());
			case 809:
				return getIterator(((MIRContent)object).getModel());
			case 811:
				return getIterator(((MIRContent)object).getRepresentedVersion());
			case 813:
				return ((MIRContent)object).getClientOfConnectionIterator();
			case 820:
				return ((MIRDiDesignContent)object).getDiRuntimeContentIterator();
			case 821:
				return getIterator(((MIRDiRuntimeContent)object).getParentDiRuntimeContent());
			case 822:
				return ((MIRDiRuntimeContent)object).getChildDiRuntimeContentIterator();
			case 823:
				return getIterator(((MIRDiRuntimeContent)object).getDiDesignContent());
			case 838:
				return getIterator(((MIRModel)object).getContent());
			case 839:
				return getIterator(((MIRModel)object).getVersion());
			case 853:
				return ((MIRVersion)object).getRepresentedByContentIterator();
			case 854:
				return getIterator(((MIRVersion)object).getModel());
			case 857:
				return ((MIRActivityModel)object).getActivityStepIterator();
			case 858:
				return getIterator(((MIRActivityStep)object).getActivityModel());
			case 860:
				return ((MIRActivityStep)object).getPredecessorOfStepReferenceIterator();
			case 861:
				return ((MIRActivityStep)object).getSuccessorOfStepReferenceIterator();
			case 864:
				return ((MIRDiDesignContent)object).getImplementationDiRuntimeContentIterator();
			case 866:
				return ((MIRDiRuntimeContent)object).getImplementationOfDiDesignContentIterator();
			case 869:
				return ((MIRModel)object).getUsedParameterIterator();
			case 872:
				return ((MIRParameterContext)object).getParameterDefinitionIterator();
			case 873:
				return getIterator(((MIRParameterContext)object).getParentParameterContext());
			case 874:
				return ((MIRParameterContext)object).getChildParameterContextIterator();
			case 875:
				return getIterator(((MIRParameterDefinition)object).getParameterContext());
			case 877:
				return getIterator(((MIRParameterDefinition)object).getTransformationTaskCallTransformation());
			case 879:
				return getIterator(((MIRStepReference)object).getPredecessorActivityStep());
			case 880:
				return getIterator(((MIRStepReference)object).getSuccessorActivityStep());
			case 881:
				return ((MIRTransformationTaskCallTransformation)object).getParameterDefinitionIterator();
			case 882:
				return getIterator(((MIRUsedParameter)object).getModel());
			case 888:
				return ((MIRDirectoryStructureModel)object).getConnectionStoreContentIterator();
			case 889:
				return getIterator(((MIRFolderContent)object).getFolderContentModel());
			case 890:
				return ((MIRFolderContentModel)object).getFolderContentIterator();
			case 892:
				return getIterator(((MIRStoreContent)object).getConnectionOfDirectoryStructureModel());
			case 893:
				return ((MIRFolder)object).getFolderContentIterator();
			case 894:
				return ((MIRFolder)object).getReferencedFolderContentIterator();
			case 895:
				return getIterator(((MIRFolderContent)object).getFolder());
			case 896:
				return ((MIRFolderContent)object).getReferencedByFolderIterator();
			case 897:
				return getIterator(((MIRBridgeParameterValue)object).getExternalContent());
			case 899:
				return getIterator(((MIRExternalContent)object).getIntegrationServer());
			case 900:
				return ((MIRExternalContent)object).getBridgeParameterValueIterator();
			case 901:
				return ((MIRIntegrationServer)object).getExternalContentIterator();
			case 903:
				return getIterator(((MIRFolderContent)object).getRepositoryContentParameters());
			case 904:
				return getIterator(((MIRRepositoryContentParameters)object).getFolderContent());
			case 905:
				return ((MIRExternalContent)object).getExternalContentComponentIterator();
			case 906:
				return getIterator(((MIRExternalContentComponent)object).getExternalContent());
			case 909:
				return ((MIRElement)object).getUsesUsedParameterIterator();
			case 910:
				return ((MIRUsedParameter)object).getUsedByElementIterator();
			case 912:
				return getIterator(((MIRConnection)object).getSupplierStoreContent());
			case 914:
				return ((MIRStoreContent)object).getSupplierOfConnectionIterator();
			case 915:
				return ((MIRDiDesignContent)object).getClientOfDiEmbeddingIterator();
			case 916:
				return ((MIRDiDesignContent)object).getSupplierOfDiEmbeddingIterator();
			case 917:
				return getIterator(((MIRDiEmbedding)object).getClientDiDesignContent());
			case 918:
				return getIterator(((MIRDiEmbedding)object).getSupplierDiDesignContent());
			case 919:
				return ((MIRModel)object).getParameterDefinitionIterator();
			case 921:
				return getIterator(((MIRParameterDefinition)object).getModel());
			case 923:
				return ((MIREmbeddedCallStep)object).getParameterDefinitionIterator();
			case 924:
				return getIterator(((MIRParameterDefinition)object).getEmbeddedCallStep());
			case 925:
				return getIterator(((MIRParameterContext)object).getParameterModel());
			case 926:
				return ((MIRParameterModel)object).getParameterContextIterator();
			// This single default output of a MIRFilteringTransformation is read through a
			// different link than the full output list in case 695. The two links are never
			// derived from each other here.
			case 932:
				return getIterator(((MIRFilteringTransformation)object).getDefaultOutputTransformationDataSet());
			case 933:
				return getIterator(((MIRTransformationDataSet)object).getDefaultOutputOfFilteringTransformation());
			case 934:
				return getIterator(((MIRActivityStep)object).getContainerStep());
			case 935:
				return ((MIRContainerStep)object).getActivityStepIterator();
			case 938:
				return getIterator(((MIRConnectionElement)object).getStoreConnection());
			case 939:
				return ((MIRStoreConnection)object).getConnectionElementIterator();
			case 945:
				return ((MIREmbeddedTransformation)object).getDestinationStoreConnectionIterator();
			case 946:
				return ((MIREmbeddedTransformation)object).getInputTransformationDataSetIterator();
			case 947:
				return ((MIREmbeddedTransformation)object).getOutputTransformationDataSetIterator();
			case 948:
				return ((MIREmbeddedTransformation)object).getSourceStoreConnectionIterator();
			case 949:
				return ((MIREmbeddedTransformation)object).getStoreConnectionIterator();
			case 950:
				return ((MIREmbeddedTransformationTaskTransformation)object).getTransformationIterator();
			case 952:
				return getIterator(((MIRStoreConnection)object).getDestinationOfEmbeddedTransformation());
			case 953:
				return getIterator(((MIRStoreConnection)object).getEmbeddedTransformation());
			case 954:
				return getIterator(((MIRStoreConnection)object).getSourceOfEmbeddedTransformation());
			case 955:
				return getIterator(((MIRTransformation)object).getEmbeddedTransformationTaskTransformation());
			case 956:
				return getIterator(((MIRTransformationDataSet)object).getInputOfEmbeddedTransformation());
			case 957:
				return getIterator(((MIRTransformationDataSet)object).getOutputOfEmbeddedTransformation());
			case 958:
				return getIterator(((MIREmbeddedTransformation)object).getVariableTransformationDataSet());
			case 959:
				return getIterator(((MIRTransformationDataSet)object).getVariableOfEmbeddedTransformation());
			case 960:
				return getIterator(((MIRConnectionDataSet)object).getValiableOfTransformationTaskCallTransformation());
			case 963:
				return ((MIRConnectionNamespace)object).getChildConnectionNamespaceIterator();
			case 964:
				return getIterator(((MIRConnectionNamespace)object).getParentConnectionNamespace());
			case 965:
				return getIterator(((MIRConnectionNamespace)object).getStoreConnection());
			case 966:
				return ((MIRStoreConnection)object).getConnectionNamespaceIterator();
			case 971:
				return getIterator(((MIRConnection)object).getStitchingImpl());
			case 972:
				return getIterator(((MIRStitchingImpl)object).getClientVersion());
			case 973:
				return ((MIRStitchingImpl)object).getConnectionIterator();
			case 974:
				return getIterator(((MIRStitchingImpl)object).getSupplierVersion());
			case 975:
				return ((MIRVersion)object).getClientOfStitchingImplIterator();
			case 976:
				return ((MIRVersion)object).getSupplierOfStitchingImplIterator();
			case 989:
				return ((MIRConfigurationModel)object).getIgnoredConnectionIterator();
			case 990:
				return getIterator(((MIRConnection)object).getConfigurationModel());
			case 991:
				return getIterator(((MIRLdapQuery)object).getLdapServer());
			case 992:
				return getIterator(((MIRLdapQuery)object).getUserGroup());
			case 993:
				return ((MIRLdapServer)object).getLdapQueryIterator();
			case 994:
				return getIterator(((MIRLdapServer)object).getRepository());
			case 995:
				return getIterator(((MIRRepository)object).getLdapServer());
			case 996:
				return ((MIRUserGroup)object).getLdapQueryIterator();
			// Cases 1002 to 1005 chain MIRConnectedTransformation, MIRFlatFileDescriptor and
			// MIRFlatTextFile with single-valued links in both directions. Going from a
			// transformation to its text file takes two calls, 1002 and then 1004.
			case 1002:
				return getIterator(((MIRConnectedTransformation)object).getFlatFileDescriptor());
			case 1003:
				return getIterator(((MIRFlatFileDescriptor)object).getConnectedTransformation());
			case 1004:
				return getIterator(((MIRFlatFileDescriptor)object).getFlatTextFile());
			case 1005:
				return getIterator(((MIRFlatTextFile)object).getFlatFileDescriptor());
			case 1006:
				return getIterator(((MIRConnectionClassifier)object).getStoreConnection());
			case 1007:
				return ((MIRStoreConnection)object).getConnectionClassifierIterator();
			case 1012:
				return getIterator(((MIRBookmark)object).getUser());
			case 1013:
				return ((MIRUser)object).getBookmarkIterator();
			case 1014:
				return ((MIRContent)object).getFileAttachmentIterator();
			case 1015:
				return getIterator(((MIRFileAttachment)object).getContent());
			case 1016:
				return ((MIRConnectionDataAttribute)object).getDataControlOfSummaryMapIterator();
			case 1017:
				return ((MIRSummaryMap)object).getDataControlConnectionDataAttributeIterator();
			case 1022:
				return getIterator(((MIRFlatFileDescriptor)object).getQueryTable());
			case 1023:
				return getIterator(((MIRQueryTable)object).getFlatFileDescriptor());
			case 1024:
				return ((MIRSqlQuery)object).getCallQueryTableIterator();
			case 1025:
				return getIterator(((MIRQueryTable)object).getCalledBySqlQuery());
			case 1026:
				return getIterator(((MIRExternalContent)object).getNamingStandards());
			case 1027:
				return getIterator(((MIRNamingStandards)object).getExternalContent());
			case 1028:
				return ((MIRPresentationElement)object).getEndOfShapeIterator();
			case 1029:
				return ((MIRPresentationElement)object).getStartOfShapeIterator();
			case 1030:
				return getIterator(((MIRShape)object).getEndPresentationElement());
			case 1031:
				return getIterator(((MIRShape)object).getStartPresentationElement());
			// Case 1032 wraps the single multi-model version a MIRContent is part of, and case
			// 1033 iterates the part contents of a MIRVersion. These are separate from cases 809,
			// 811 and 838, which link content to a model and to a represented version.
			case 1032:
				return getIterator(((MIRContent)object).getPartOfMultiModelVersion());
			case 1033:
				return ((MIRVersion)object).getMultiModelPartContentIterator();
			case 1034:
				return ((MIRConnectionElement)object).getDefinedElementIterator();
			case 1035:
				return getIterator(((MIRElement)object).getDefinedByConnectionElement());
			case 1036:
				return getIterator(((MIRExternalContent)object).getDocumentedByGlossaryContent());
			case 1037:
				return ((MIRGlossaryContent)object).getDocumentedExternalContentIterator();
			// Case 1038 wraps the single version that documents a MIRVersion, and case 1039
			// iterates the versions it documents. Both ends of this link are MIRVersion, so the
			// same object can be passed to either id.
			case 1038:
				return getIterator(((MIRVersion)object).getDocumentedByVersion());
			case 1039:
				return ((MIRVersion)object).getDocumentedVersionIterator();
			case 1040:
				return ((MIRConnectionElement)object).getDomainOfFeatureIterator();
			case 1041:
				return getIterator(((MIRFeature)object).getDomainConnectionElement());
			// Case 1042 iterates the sub-queries of a MIRSqlQuery, and case 1043 wraps its single
			// enclosing query. A nested query reaches the top query only by repeated calls to
			// 1043.
			case 1042:
				return ((MIRSqlQuery)object).getSubSqlQueryIterator();
			case 1043:
				return getIterator(((MIRSqlQuery)object).getSubOfSqlQuery());
			case 1044:
				return ((MIRQueryColumn)object).getQuerySortItemIterator();
			// A MIRQueryJoin has separate ids for each left or right side: the enclosing join
			// (1046, 1050), a nested join (1047, 1051) and a table (1048, 1052). All of these are
			// single-valued. A side that holds a table reads as empty through the join id, and the
			// reverse is also true.
			case 1046:
				return getIterator(((MIRQueryJoin)object).getLeftOfQueryJoin());
			case 1047:
				return getIterator(((MIRQueryJoin)object).getLeftQueryJoin());
			case 1048:
				return getIterator(((MIRQueryJoin)object).getLeftQueryTable());
			case 1049:
				return getIterator(((MIRQueryJoin)object).getTopOfSqlQuery());
			case 1050:
				return getIterator(((MIRQueryJoin)object).getRightOfQueryJoin());
			case 1051:
				return getIterator(((MIRQueryJoin)object).getRightQueryJoin());
			case 1052:
				return getIterator(((MIRQueryJoin)object).getRightQueryTable());
			case 1054:
				return getIterator(((MIRQuerySortItem)object).getQueryColumn());
			case 1055:
				return getIterator(((MIRQueryTable)object).getLeftOfQueryJoin());
			case 1056:
				return getIterator(((MIRQueryTable)object).getSourceOfQueryLookup());
			case 1057:
				return getIterator(((MIRQueryTable)object).getRightOfQueryJoin());
			case 1058:
				return getIterator(((MIRSqlQuery)object).getLeftOfQueryUnion());
			case 1060:
				return getIterator(((MIRSqlQuery)object).getTopQueryJoin());
			case 1061:
				return getIterator(((MIRSqlQuery)object).getRightOfQueryUnion());
			// MIRQueryUnion follows the same pattern on each side. There are separate
			// single-valued ids for the enclosing union (1063, 1067), a nested SQL query (1064,
			// 1068) and a nested union (1065, 1069).
			case 1063:
				return getIterator(((MIRQueryUnion)object).getLeftOfQueryUnion());
			case 1064:
				return getIterator(((MIRQueryUnion)object).getLeftSqlQuery());
			case 1065:
				return getIterator(((MIRQueryUnion)object).getLeftQueryUnion());
			case 1067:
				return getIterator(((MIRQueryUnion)object).getRightOfQueryUnion());
			case 1068:
				return getIterator(((MIRQueryUnion)object).getRightSqlQuery());
			case 1069:
				return getIterator(((MIRQueryUnion)object).getRightQueryUnion());
			case 1070:
				return getIterator(((MIRQueryMapping)object).getSqlQuery());
			case 1071:
				return getIterator(((MIRQueryLookup)object).getSourceQueryTable());
			case 1072:
				return getIterator(((MIRSqlQuery)object).getQueryMapping());
			case 1075:
				return getIterator(((MIRQueryFilter)object).getSourceQueryTable());
			case 1076:
				return getIterator(((MIRQueryTable)object).getSourceOfQueryFilter());
			case 1078:
				return ((MIRLogicalDataMappingContent)object).getPhysicalDataMappingContentIterator();
			case 1079:
				return getIterator(((MIRPhysicalDataMappingContent)object).getLogicalDataMappingContent());
			case 1081:
				return getIterator(((MIRDelimiterNode)object).getQueryNode());
			case 1082:
				return getIterator(((MIRElementNode)object).getQueryNode());
			case 1083:
				return getIterator(((MIRQueryNode)object).getClassifierElementNode());
			case 1084:
				return getIterator(((MIRQueryNode)object).getFeatureDelimiterNode());
			case 1085:
				return getIterator(((MIRQueryNode)object).getQueryStatementNode());
			case 1086:
				return getIterator(((MIRStatementNode)object).getQueryNode());
			case 1087:
				return getIterator(((MIRSqlQuery)object).getTopQueryUnion());
			case 1089:
				return getIterator(((MIRQueryUnion)object).getTopOfSqlQuery());
			case 1091:
				return getIterator(((MIRQueryColumn)object).getQueryGroupBy());
			case 1092:
				return ((MIRQueryGroupBy)object).getQueryColumnIterator();
			case 1093:
				return getIterator(((MIRQueryGroupBy)object).getQueryTable());
			case 1094:
				return ((MIRQuerySort)object).getQuerySortItemIterator();
			case 1095:
				return getIterator(((MIRQuerySort)object).getQueryTable());
			case 1096:
				return getIterator(((MIRQuerySortItem)object).getQuerySort());
			case 1097:
				return getIterator(((MIRQueryTable)object).getQueryGroupBy());
			case 1098:
				return getIterator(((MIRQueryTable)object).getQuerySort());
			// Cases 1099 and 1100 link a MIRTransformationSortItem and a
			// MIRTransformationDataAttribute with a single object at each end. Each side therefore
			// yields at most one object.
			case 1099:
				return getIterator(((MIRTransformationSortItem)object).getTransformationDataAttribute());
			case 1100:
				return getIterator(((MIRTransformationDataAttribute)object).getTransformationSortItem());
			case 1103:
				return getIterator(((MIRClassifierMap)object).getDatabaseOperation());
			case 1104:
				return ((MIRConnectionDataSet)object).getLeftOfJoinRelationshipIterator();
			case 1105:
				return ((MIRConnectionDataSet)object).getRightOfJoinRelationshipIterator();
			case 1106:
				return getIterator(((MIRDataSet)object).getParametersOfStoredProcedure());
			case 1107:
				return getIterator(((MIRJoinRelationship)object).getLeftConnectionDataSet());
			case 1108:
				return getIterator(((MIRJoinRelationship)object).getRightConnectionDataSet());
			case 1109:
				return ((MIROperation)object).getClassifierMapIterator();
			case 1110:
				return getIterator(((MIRStoredProcedure)object).getParametersDataSet());
			// The break leaves the switch without returning, so control reaches the empty iterator
			// after it. Every case must end in a return, because a case without one falls through
			// into the next label and runs that label's cast on the wrong class.
			default:
				break;
			}
			// Any id without a case lands here once the guard has passed, for example 20, 21, 25
			// or 1001. It gets an empty iterator instead of an exception, so a link whose case is
			// left out reads as having no linked objects rather than failing. The iterator comes
			// from Collections.emptyList, so hasNext is false at once and remove throws.
			return Collections.<MIRObject>emptyList().iterator();
		}
		// Both a null object and an object of another meta class end here, with the same exception
		// type and an empty message, so a caller cannot tell the two apart from the exception.
		// Check the argument beforehand where the difference matters. An unknown link id with a
		// valid object never reaches this line; it gets the empty iterator above.
		throw new IllegalArgumentException("");
	}
}
