/*
 * Copies value objects field by field between the web-service classes of this package, named here
 * by simple names, and the MIR-side classes under MITI.server.services, named by fully qualified
 * names. Each supported type has a pair of methods: convertAxisToMir..., which takes an extra
 * Object target, and convertMirToAxis.... Array variants allocate a result of the same length and
 * convert each slot through the single-object method. Composite types call the converters of their
 * nested types, so one call on FilterCriteria or ObjectDefinition rebuilds the whole tree below
 * it, each Axis-to-MIR step passing its new result down as target. Null maps to null at every
 * level, and the class keeps no fields.
 */
package MITI.server.services.repository.axis;

/**
 * Contains utility methods to convert objects between MIR and Axis web service layer.
 */
public class MIRAxisUtil {
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.EntityType[] convertAxisToMirArrayEntityType(Object target, EntityType[] attr) {
		// A null array returns null and is never turned into an empty array. A length-0 input
		// gives a new length-0 MIR array, so absence and emptiness stay distinct after conversion.
		if(attr == null) return null;
   	    // The result is sized from the input, and slot i is filled only from input slot i, so
   	    // element order is kept exactly.
   	    MITI.server.services.common.external.EntityType[] ret = new MITI.server.services.common.external.EntityType[attr.length];
		
		// The caller's target, not the array being built, is handed unchanged to each element
		// call. A null element becomes a null slot through the element converter's own null check,
		// so [a, null, b] gives [a', null, b'].
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirEntityType(target, attr[i]);
		
		// The input array is only read, never written. The caller receives a separate array whose
		// non-null slots are new MIR objects.
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static EntityType[] convertMirToAxisArrayEntityType(MITI.server.services.common.external.EntityType[] attr) {
		// This method follows the same rules as the Axis-to-MIR array method above, minus the
		// target argument: null gives null, and length and order are kept.
		if(attr == null) return null;
   	    EntityType[] ret = new EntityType[attr.length];
		
		// Each non-null element becomes a new Axis EntityType holding the id, system type and
		// display name read from the MIR element.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisEntityType(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.repository.ContextInfo[] convertAxisToMirArrayContextInfo(Object target, ContextInfo[] attr) {
		// Null returns null, and an empty input gives an empty array of the repository ContextInfo
		// type.
		if(attr == null) return null;
   	    MITI.server.services.repository.ContextInfo[] ret = new MITI.server.services.repository.ContextInfo[attr.length];
		
		// Each element conversion also builds a MIR ObjectIdentifier for the parent id and a fresh
		// int array for the stitching ids. The loop therefore reaches one level below ContextInfo
		// itself.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirContextInfo(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ContextInfo[] convertMirToAxisArrayContextInfo(MITI.server.services.repository.ContextInfo[] attr) {
		// In this MIR-to-Axis counterpart, a null slot in the input stays null in the output
		// because convertMirToAxisContextInfo returns null for it.
		if(attr == null) return null;
   	    ContextInfo[] ret = new ContextInfo[attr.length];
		
		// Each pass produces an Axis ContextInfo whose parent identifier and stitching-id array
		// are new objects, not the MIR ones.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisContextInfo(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.LinkedObject[] convertAxisToMirArrayLinkedObject(Object target, LinkedObject[] attr) {
		// Each LinkedObject holds an ObjectDefinition whose links are again LinkedObject arrays,
		// so this method and convertAxisToMirObjectDefinition call each other. The descent stops
		// only where a links array, an element or an object is null, so the input must be a finite
		// tree that never refers back to an enclosing object.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.LinkedObject[] ret = new MITI.server.services.common.mir.LinkedObject[attr.length];
		
		// For two links where the second is null, the result has length 2, with a converted first
		// entry and a null second entry.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirLinkedObject(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static LinkedObject[] convertMirToAxisArrayLinkedObject(MITI.server.services.common.mir.LinkedObject[] attr) {
		// The MIR-to-Axis side recurses the same way through convertMirToAxisObjectDefinition. The
		// same condition applies: each branch of the object graph must end in a null.
		if(attr == null) return null;
   	    LinkedObject[] ret = new LinkedObject[attr.length];
		
		// The recursion depth here equals the nesting depth of definitions and links in the MIR
		// input.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisLinkedObject(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.AttributeIdentifier convertAxisToMirAttributeIdentifier(Object target, AttributeIdentifier attr) {
		// Returns null for null input. Otherwise the type and name values pass from getter to
		// setter unchanged, and only the link is rebuilt.
		if(attr == null) return null;
   	    // The new object is passed as target to convertAxisToMirLinkIdentifier, which descends
   	    // through link parts, conditions and condition values. A condition value may again hold an
   	    // AttributeIdentifier, so this chain can lead back to this method.
   	    MITI.server.services.common.mir.AttributeIdentifier ret = new MITI.server.services.common.mir.AttributeIdentifier();
		
		((MITI.server.services.common.mir.AttributeIdentifier)ret).setType(((AttributeIdentifier)attr).getType());
		((MITI.server.services.common.mir.AttributeIdentifier)ret).setName(((AttributeIdentifier)attr).getName());
		((MITI.server.services.common.mir.AttributeIdentifier)ret).setLink(convertAxisToMirLinkIdentifier(ret, (attr).getLink()));
		
		// The link in the result is a new MIR LinkIdentifier, or null when the input link was
		// null.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static AttributeIdentifier convertMirToAxisAttributeIdentifier(MITI.server.services.common.mir.AttributeIdentifier attr) {
		// In this MIR-to-Axis mirror, the link goes through convertMirToAxisLinkIdentifier, which
		// follows the same LinkPart, Condition and ConditionValue chain back to this method.
		if(attr == null) return null;
   	    AttributeIdentifier ret = new AttributeIdentifier();
		
		((AttributeIdentifier)ret).setType(((MITI.server.services.common.mir.AttributeIdentifier)attr).getType());
		((AttributeIdentifier)ret).setName(((MITI.server.services.common.mir.AttributeIdentifier)attr).getName());
		((AttributeIdentifier)ret).setLink(convertMirToAxisLinkIdentifier((attr).getLink()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.Relationship[] convertAxisToMirArrayRelationship(Object target, Relationship[] attr) {
		// Null returns null. Each element's entity and relationship type are rebuilt as new MIR
		// objects by convertAxisToMirRelationship.
		if(attr == null) return null;
   	    MITI.server.services.common.external.Relationship[] ret = new MITI.server.services.common.external.Relationship[attr.length];
		
		// Element order is kept, and each relationship's position value is copied as is. The
		// result therefore holds both the array index and the position each relationship carried.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirRelationship(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Relationship[] convertMirToAxisArrayRelationship(MITI.server.services.common.external.Relationship[] attr) {
		// In this outgoing counterpart, an empty MIR array becomes an empty Axis array, not null.
		if(attr == null) return null;
   	    Relationship[] ret = new Relationship[attr.length];
		
		// Each element conversion also converts the full related entity, including its attribute
		// array.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisRelationship(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.Comment convertAxisToMirComment(Object target, Comment attr) {
		// Null returns null. The scalar fields of the comment, from id through text, move from
		// getter to setter without conversion.
		if(attr == null) return null;
   	    // Only the attached entity needs a nested conversion. convertAxisToMirEntity builds it
   	    // with this new comment as target, and that call also converts the entity's id, type and
   	    // attributes.
   	    MITI.server.services.common.mir.Comment ret = new MITI.server.services.common.mir.Comment();
		
		((MITI.server.services.common.mir.Comment)ret).setId(((Comment)attr).getId());
		((MITI.server.services.common.mir.Comment)ret).setStatus(((Comment)attr).getStatus());
		((MITI.server.services.common.mir.Comment)ret).setImportance(((Comment)attr).getImportance());
		((MITI.server.services.common.mir.Comment)ret).setUserId(((Comment)attr).getUserId());
		((MITI.server.services.common.mir.Comment)ret).setUserName(((Comment)attr).getUserName());
		((MITI.server.services.common.mir.Comment)ret).setCreationTime(((Comment)attr).getCreationTime());
		((MITI.server.services.common.mir.Comment)ret).setModificationTime(((Comment)attr).getModificationTime());
		((MITI.server.services.common.mir.Comment)ret).setText(((Comment)attr).getText());
		((MITI.server.services.common.mir.Comment)ret).setEntity(convertAxisToMirEntity(ret, (attr).getEntity()));
		
		// A comment without an entity leaves the entity field null in the result, because
		// convertAxisToMirEntity returns null for a null argument.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Comment convertMirToAxisComment(MITI.server.services.common.mir.Comment attr) {
		// In this MIR-to-Axis mirror, the creation and modification times are passed across in
		// whatever type the getter and setter declare, with no conversion in this method.
		if(attr == null) return null;
   	    Comment ret = new Comment();
		
		((Comment)ret).setId(((MITI.server.services.common.mir.Comment)attr).getId());
		((Comment)ret).setStatus(((MITI.server.services.common.mir.Comment)attr).getStatus());
		((Comment)ret).setImportance(((MITI.server.services.common.mir.Comment)attr).getImportance());
		((Comment)ret).setUserId(((MITI.server.services.common.mir.Comment)attr).getUserId());
		((Comment)ret).setUserName(((MITI.server.services.common.mir.Comment)attr).getUserName());
		((Comment)ret).setCreationTime(((MITI.server.services.common.mir.Comment)attr).getCreationTime());
		((Comment)ret).setModificationTime(((MITI.server.services.common.mir.Comment)attr).getModificationTime());
		((Comment)ret).setText(((MITI.server.services.common.mir.Comment)attr).getText());
		((Comment)ret).setEntity(convertMirToAxisEntity((attr).getEntity()));
		
		// The returned Axis comment holds a new Axis Entity, or null when the MIR comment had
		// none.
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.AttributeType[] convertAxisToMirArrayAttributeType(Object target, AttributeType[] attr) {
		// Null returns null. Each element is a three-field copy of id, system type and display
		// name, with nothing nested.
		if(attr == null) return null;
   	    MITI.server.services.common.external.AttributeType[] ret = new MITI.server.services.common.external.AttributeType[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirAttributeType(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static AttributeType[] convertMirToAxisArrayAttributeType(MITI.server.services.common.external.AttributeType[] attr) {
		// The outgoing counterpart follows the same null and length rules.
		if(attr == null) return null;
   	    AttributeType[] ret = new AttributeType[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisAttributeType(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.AttributeIdentifier[] convertAxisToMirArrayAttributeIdentifier(Object target, AttributeIdentifier[] attr) {
		// Each element brings its own LinkIdentifier conversion, so the work grows with the depth
		// of every element's link chain, not just the array length.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.AttributeIdentifier[] ret = new MITI.server.services.common.mir.AttributeIdentifier[attr.length];
		
		// A null identifier at index i leaves index i of the result null.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirAttributeIdentifier(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static AttributeIdentifier[] convertMirToAxisArrayAttributeIdentifier(MITI.server.services.common.mir.AttributeIdentifier[] attr) {
		// In this mirror method, a null element stays null and a non-null one is rebuilt by
		// convertMirToAxisAttributeIdentifier.
		if(attr == null) return null;
   	    AttributeIdentifier[] ret = new AttributeIdentifier[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisAttributeIdentifier(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.repository.LineageEntity convertAxisToMirLineageEntity(Object target, LineageEntity attr) {
		// Null returns null. The flags, name and icon path are copied directly, while the id,
		// entity type and attributes each go through their own converter.
		if(attr == null) return null;
   	    // The new lineage entity is the target for all three nested calls. The same field set is
   	    // handled for a plain Entity by convertAxisToMirEntity, with flags as the one extra field
   	    // here.
   	    MITI.server.services.repository.LineageEntity ret = new MITI.server.services.repository.LineageEntity();
		
		((MITI.server.services.repository.LineageEntity)ret).setFlags(((LineageEntity)attr).getFlags());
		((MITI.server.services.repository.LineageEntity)ret).setId(convertAxisToMirObjectIdentifier(ret, (attr).getId()));
		((MITI.server.services.repository.LineageEntity)ret).setEntityType(convertAxisToMirEntityType(ret, (attr).getEntityType()));
		((MITI.server.services.repository.LineageEntity)ret).setName(((LineageEntity)attr).getName());
		((MITI.server.services.repository.LineageEntity)ret).setIconPath(((LineageEntity)attr).getIconPath());
		((MITI.server.services.repository.LineageEntity)ret).setAttributes(convertAxisToMirArrayAttribute(ret, (attr).getAttributes()));
		
		// When the input has no attributes array, the result's attributes stay null rather than
		// becoming empty.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static LineageEntity convertMirToAxisLineageEntity(MITI.server.services.repository.LineageEntity attr) {
		// Each nested converter returns null for a null field, so a partly filled MIR lineage
		// entity gives an Axis object with the same fields left null.
		if(attr == null) return null;
   	    LineageEntity ret = new LineageEntity();
		
		((LineageEntity)ret).setFlags(((MITI.server.services.repository.LineageEntity)attr).getFlags());
		((LineageEntity)ret).setId(convertMirToAxisObjectIdentifier((attr).getId()));
		((LineageEntity)ret).setEntityType(convertMirToAxisEntityType((attr).getEntityType()));
		((LineageEntity)ret).setName(((MITI.server.services.repository.LineageEntity)attr).getName());
		((LineageEntity)ret).setIconPath(((MITI.server.services.repository.LineageEntity)attr).getIconPath());
		((LineageEntity)ret).setAttributes(convertMirToAxisArrayAttribute((attr).getAttributes()));
		
		// The id, entity type and attribute array of the result are new Axis objects; the flags,
		// name and icon path hold the values read from the MIR getters.
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.repository.EntityContext[] convertAxisToMirArrayEntityContext(Object target, EntityContext[] attr) {
		// Null returns null. Each context holds an entity array, so converting n contexts converts
		// every entity inside each of them, along with those entities' attributes.
		if(attr == null) return null;
   	    MITI.server.services.repository.EntityContext[] ret = new MITI.server.services.repository.EntityContext[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirEntityContext(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static EntityContext[] convertMirToAxisArrayEntityContext(MITI.server.services.repository.EntityContext[] attr) {
		// In this mirror method, each context's aggregation flag is copied as a boolean, and its
		// entities are rebuilt as Axis entities.
		if(attr == null) return null;
   	    EntityContext[] ret = new EntityContext[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisEntityContext(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.Attribute convertAxisToMirAttribute(Object target, Attribute attr) {
		// Returns null for null input. The attribute's type is rebuilt as a new MIR AttributeType;
		// value and position pass across unchanged.
		if(attr == null) return null;
   	    // This new attribute is handed to the type conversion as its target.
   	    MITI.server.services.common.external.Attribute ret = new MITI.server.services.common.external.Attribute();
		
		((MITI.server.services.common.external.Attribute)ret).setType(convertAxisToMirAttributeType(ret, (attr).getType()));
		((MITI.server.services.common.external.Attribute)ret).setValue(((Attribute)attr).getValue());
		((MITI.server.services.common.external.Attribute)ret).setPosition(((Attribute)attr).getPosition());
		
		// A null type in the input gives a null type in the result.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Attribute convertMirToAxisAttribute(MITI.server.services.common.external.Attribute attr) {
		// This outgoing mirror is reached from the Entity and LineageEntity conversions through
		// convertMirToAxisArrayAttribute.
		if(attr == null) return null;
   	    Attribute ret = new Attribute();
		
		((Attribute)ret).setType(convertMirToAxisAttributeType((attr).getType()));
		((Attribute)ret).setValue(((MITI.server.services.common.external.Attribute)attr).getValue());
		((Attribute)ret).setPosition(((MITI.server.services.common.external.Attribute)attr).getPosition());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.AttributeValue convertAxisToMirAttributeValue(Object target, AttributeValue attr) {
		// Null returns null. The possible values are copied into a new String array and the link
		// is rebuilt. Value, value type, description, type and name move across unchanged.
		if(attr == null) return null;
   	    // The new AttributeValue is the target for both the string-array copy and the link
   	    // conversion.
   	    MITI.server.services.common.mir.AttributeValue ret = new MITI.server.services.common.mir.AttributeValue();
		
		((MITI.server.services.common.mir.AttributeValue)ret).setValue(((AttributeValue)attr).getValue());
		((MITI.server.services.common.mir.AttributeValue)ret).setValueType(((AttributeValue)attr).getValueType());
		((MITI.server.services.common.mir.AttributeValue)ret).setPossibleValues(convertAxisToMirArrayString(ret, (attr).getPossibleValues()));
		((MITI.server.services.common.mir.AttributeValue)ret).setUdpDescription(((AttributeValue)attr).getUdpDescription());
		((MITI.server.services.common.mir.AttributeValue)ret).setType(((AttributeValue)attr).getType());
		((MITI.server.services.common.mir.AttributeValue)ret).setName(((AttributeValue)attr).getName());
		((MITI.server.services.common.mir.AttributeValue)ret).setLink(convertAxisToMirLinkIdentifier(ret, (attr).getLink()));
		
		// The possible values sit in a new array, so replacing an entry in the result's array does
		// not touch the input's array. The String elements themselves are the same references.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static AttributeValue convertMirToAxisAttributeValue(MITI.server.services.common.mir.AttributeValue attr) {
		// This outgoing mirror is reached from convertMirToAxisArrayAttributeValue when an
		// ObjectDefinition's attributes are converted.
		if(attr == null) return null;
   	    AttributeValue ret = new AttributeValue();
		
		((AttributeValue)ret).setValue(((MITI.server.services.common.mir.AttributeValue)attr).getValue());
		((AttributeValue)ret).setValueType(((MITI.server.services.common.mir.AttributeValue)attr).getValueType());
		((AttributeValue)ret).setPossibleValues(convertMirToAxisArrayString((attr).getPossibleValues()));
		((AttributeValue)ret).setUdpDescription(((MITI.server.services.common.mir.AttributeValue)attr).getUdpDescription());
		((AttributeValue)ret).setType(((MITI.server.services.common.mir.AttributeValue)attr).getType());
		((AttributeValue)ret).setName(((MITI.server.services.common.mir.AttributeValue)attr).getName());
		((AttributeValue)ret).setLink(convertMirToAxisLinkIdentifier((attr).getLink()));
		
		// The link of the result is a new Axis LinkIdentifier built from the MIR link's
		// association parts, or null.
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.Label[] convertAxisToMirArrayLabel(Object target, Label[] attr) {
		// Null returns null. Each label is a flat copy of id, type, name and object count, with no
		// nested objects.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.Label[] ret = new MITI.server.services.common.mir.Label[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirLabel(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Label[] convertMirToAxisArrayLabel(MITI.server.services.common.mir.Label[] attr) {
		// The mirror method follows the same rules: null gives null, and length and order are
		// kept.
		if(attr == null) return null;
   	    Label[] ret = new Label[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisLabel(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.CustomAttribute convertAxisToMirCustomAttribute(Object target, CustomAttribute attr) {
		// Null returns null. The UDP id becomes a MIR ObjectIdentifier, the scope a MIR EntityType
		// and the possible values a new String array. Name, description, data type and default
		// value pass through.
		if(attr == null) return null;
   	    // All three nested conversions receive this new custom attribute as target.
   	    MITI.server.services.common.external.CustomAttribute ret = new MITI.server.services.common.external.CustomAttribute();
		
		((MITI.server.services.common.external.CustomAttribute)ret).setUdpId(convertAxisToMirObjectIdentifier(ret, (attr).getUdpId()));
		((MITI.server.services.common.external.CustomAttribute)ret).setName(((CustomAttribute)attr).getName());
		((MITI.server.services.common.external.CustomAttribute)ret).setDescription(((CustomAttribute)attr).getDescription());
		((MITI.server.services.common.external.CustomAttribute)ret).setScope(convertAxisToMirEntityType(ret, (attr).getScope()));
		((MITI.server.services.common.external.CustomAttribute)ret).setDataType(((CustomAttribute)attr).getDataType());
		((MITI.server.services.common.external.CustomAttribute)ret).setDefaultValue(((CustomAttribute)attr).getDefaultValue());
		((MITI.server.services.common.external.CustomAttribute)ret).setPossibleValues(convertAxisToMirArrayString(ret, (attr).getPossibleValues()));
		
		// A null scope or a null possible-values array stays null in the result, since each helper
		// returns null for null input.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static CustomAttribute convertMirToAxisCustomAttribute(MITI.server.services.common.external.CustomAttribute attr) {
		// This outgoing mirror uses the same field set and the same nested helpers in the
		// MIR-to-Axis direction.
		if(attr == null) return null;
   	    CustomAttribute ret = new CustomAttribute();
		
		((CustomAttribute)ret).setUdpId(convertMirToAxisObjectIdentifier((attr).getUdpId()));
		((CustomAttribute)ret).setName(((MITI.server.services.common.external.CustomAttribute)attr).getName());
		((CustomAttribute)ret).setDescription(((MITI.server.services.common.external.CustomAttribute)attr).getDescription());
		((CustomAttribute)ret).setScope(convertMirToAxisEntityType((attr).getScope()));
		((CustomAttribute)ret).setDataType(((MITI.server.services.common.external.CustomAttribute)attr).getDataType());
		((CustomAttribute)ret).setDefaultValue(((MITI.server.services.common.external.CustomAttribute)attr).getDefaultValue());
		((CustomAttribute)ret).setPossibleValues(convertMirToAxisArrayString((attr).getPossibleValues()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.repository.ContextInfo convertAxisToMirContextInfo(Object target, ContextInfo attr) {
		// Null returns null. The parent id and stitching ids are rebuilt. The remaining fields,
		// including the four boolean flags read through is-getters, are copied directly.
		if(attr == null) return null;
   	    // The stitching ids are copied into a new int array. Stitching ids {4, 9} give the result
   	    // its own array {4, 9}, which can be changed without touching the input.
   	    MITI.server.services.repository.ContextInfo ret = new MITI.server.services.repository.ContextInfo();
		
		((MITI.server.services.repository.ContextInfo)ret).setParentId(convertAxisToMirObjectIdentifier(ret, (attr).getParentId()));
		((MITI.server.services.repository.ContextInfo)ret).setStitchingIds(convertAxisToMirArrayint(ret, (attr).getStitchingIds()));
		((MITI.server.services.repository.ContextInfo)ret).setType(((ContextInfo)attr).getType());
		((MITI.server.services.repository.ContextInfo)ret).setTechnicalProfileId(((ContextInfo)attr).getTechnicalProfileId());
		((MITI.server.services.repository.ContextInfo)ret).setBusinessProfileId(((ContextInfo)attr).getBusinessProfileId());
		((MITI.server.services.repository.ContextInfo)ret).setSaved(((ContextInfo)attr).isSaved());
		((MITI.server.services.repository.ContextInfo)ret).setCached(((ContextInfo)attr).isCached());
		((MITI.server.services.repository.ContextInfo)ret).setSearchable(((ContextInfo)attr).isSearchable());
		((MITI.server.services.repository.ContextInfo)ret).setTraceable(((ContextInfo)attr).isTraceable());
		((MITI.server.services.repository.ContextInfo)ret).setModelId(((ContextInfo)attr).getModelId());
		((MITI.server.services.repository.ContextInfo)ret).setObjectId(((ContextInfo)attr).getObjectId());
		
		// Model id and object id are copied here as plain values, alongside the separately
		// converted parent identifier.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ContextInfo convertMirToAxisContextInfo(MITI.server.services.repository.ContextInfo attr) {
		// This outgoing mirror has the ModelInfo field list plus the parent id and stitching ids.
		if(attr == null) return null;
   	    ContextInfo ret = new ContextInfo();
		
		((ContextInfo)ret).setParentId(convertMirToAxisObjectIdentifier((attr).getParentId()));
		((ContextInfo)ret).setStitchingIds(convertMirToAxisArrayint((attr).getStitchingIds()));
		((ContextInfo)ret).setType(((MITI.server.services.repository.ContextInfo)attr).getType());
		((ContextInfo)ret).setTechnicalProfileId(((MITI.server.services.repository.ContextInfo)attr).getTechnicalProfileId());
		((ContextInfo)ret).setBusinessProfileId(((MITI.server.services.repository.ContextInfo)attr).getBusinessProfileId());
		((ContextInfo)ret).setSaved(((MITI.server.services.repository.ContextInfo)attr).isSaved());
		((ContextInfo)ret).setCached(((MITI.server.services.repository.ContextInfo)attr).isCached());
		((ContextInfo)ret).setSearchable(((MITI.server.services.repository.ContextInfo)attr).isSearchable());
		((ContextInfo)ret).setTraceable(((MITI.server.services.repository.ContextInfo)attr).isTraceable());
		((ContextInfo)ret).setModelId(((MITI.server.services.repository.ContextInfo)attr).getModelId());
		((ContextInfo)ret).setObjectId(((MITI.server.services.repository.ContextInfo)attr).getObjectId());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.SessionHandle convertAxisToMirSessionHandle(Object target, SessionHandle attr) {
		// Null returns null. All eight fields are plain values copied from getter to setter; there
		// is no nested object to convert.
		if(attr == null) return null;
   	    // The session id, verification key and parent session id reach the MIR handle exactly as
   	    // read from the Axis one.
   	    MITI.server.services.common.SessionHandle ret = new MITI.server.services.common.SessionHandle();
		
		((MITI.server.services.common.SessionHandle)ret).setSessionId(((SessionHandle)attr).getSessionId());
		((MITI.server.services.common.SessionHandle)ret).setVerificationKey(((SessionHandle)attr).getVerificationKey());
		((MITI.server.services.common.SessionHandle)ret).setUserId(((SessionHandle)attr).getUserId());
		((MITI.server.services.common.SessionHandle)ret).setThirdPartyUser(((SessionHandle)attr).isThirdPartyUser());
		((MITI.server.services.common.SessionHandle)ret).setUserName(((SessionHandle)attr).getUserName());
		((MITI.server.services.common.SessionHandle)ret).setUserFullName(((SessionHandle)attr).getUserFullName());
		((MITI.server.services.common.SessionHandle)ret).setNamedLicense(((SessionHandle)attr).isNamedLicense());
		((MITI.server.services.common.SessionHandle)ret).setParentSessionId(((SessionHandle)attr).getParentSessionId());
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static SessionHandle convertMirToAxisSessionHandle(MITI.server.services.common.SessionHandle attr) {
		// This outgoing mirror copies the same eight fields; the third-party-user and
		// named-license flags are read through is-getters on the MIR side.
		if(attr == null) return null;
   	    SessionHandle ret = new SessionHandle();
		
		((SessionHandle)ret).setSessionId(((MITI.server.services.common.SessionHandle)attr).getSessionId());
		((SessionHandle)ret).setVerificationKey(((MITI.server.services.common.SessionHandle)attr).getVerificationKey());
		((SessionHandle)ret).setUserId(((MITI.server.services.common.SessionHandle)attr).getUserId());
		((SessionHandle)ret).setThirdPartyUser(((MITI.server.services.common.SessionHandle)attr).isThirdPartyUser());
		((SessionHandle)ret).setUserName(((MITI.server.services.common.SessionHandle)attr).getUserName());
		((SessionHandle)ret).setUserFullName(((MITI.server.services.common.SessionHandle)attr).getUserFullName());
		((SessionHandle)ret).setNamedLicense(((MITI.server.services.common.SessionHandle)attr).isNamedLicense());
		((SessionHandle)ret).setParentSessionId(((MITI.server.services.common.SessionHandle)attr).getParentSessionId());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.repository.EntityContext convertAxisToMirEntityContext(Object target, EntityContext attr) {
		// Null returns null. The entity array is rebuilt element by element through
		// convertAxisToMirArrayEntity, with this new context as target, and the aggregation flag
		// is copied.
		if(attr == null) return null;
   	    MITI.server.services.repository.EntityContext ret = new MITI.server.services.repository.EntityContext();
		
		((MITI.server.services.repository.EntityContext)ret).setEntities(convertAxisToMirArrayEntity(ret, (attr).getEntities()));
		((MITI.server.services.repository.EntityContext)ret).setAggregation(((EntityContext)attr).isAggregation());
		
		// A context with a null entity array keeps a null entity array in the result.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static EntityContext convertMirToAxisEntityContext(MITI.server.services.repository.EntityContext attr) {
		// In this outgoing mirror, each entity inside goes through convertMirToAxisEntity via the
		// array helper.
		if(attr == null) return null;
   	    EntityContext ret = new EntityContext();
		
		((EntityContext)ret).setEntities(convertMirToAxisArrayEntity((attr).getEntities()));
		((EntityContext)ret).setAggregation(((MITI.server.services.repository.EntityContext)attr).isAggregation());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.Attribute[] convertAxisToMirArrayAttribute(Object target, Attribute[] attr) {
		// Null returns null. Used for the attributes of both Entity and LineageEntity; each
		// element gets a new MIR Attribute with a new type object.
		if(attr == null) return null;
   	    MITI.server.services.common.external.Attribute[] ret = new MITI.server.services.common.external.Attribute[attr.length];
		
		// Attributes [x, y] give a result of length 2 holding the conversions of x and y at the
		// same positions.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirAttribute(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Attribute[] convertMirToAxisArrayAttribute(MITI.server.services.common.external.Attribute[] attr) {
		// In this mirror method, an empty input gives an empty Axis array.
		if(attr == null) return null;
   	    Attribute[] ret = new Attribute[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisAttribute(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static short[] convertAxisToMirArrayshort(Object target, short[] attr) {
		// No element converter is involved here. Null returns null, and any other input gives a
		// new array of equal length holding the same short values.
		if(attr == null) return null;
   	    short[] ret = new short[attr.length];
		
		// The elements are copied one by one, so {1, 2, 3} becomes a separate {1, 2, 3}, and
		// writes to one array do not show in the other.
		for (int i=0; i<attr.length; i++)
			ret[i] = attr[i];
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static short[] convertMirToAxisArrayshort(short[] attr) {
		// The outgoing direction uses the same element-by-element copy.
		if(attr == null) return null;
   	    short[] ret = new short[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = attr[i];
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static String[] convertAxisToMirArrayString(Object target, String[] attr) {
		// Null returns null. The new array is separate from the input but holds the same String
		// references, which is enough because strings cannot be changed.
		if(attr == null) return null;
   	    String[] ret = new String[attr.length];
		
		// Null entries are copied as null: {"a", null} becomes a new {"a", null}.
		for (int i=0; i<attr.length; i++)
			ret[i] = attr[i];
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static String[] convertMirToAxisArrayString(String[] attr) {
		// This outgoing counterpart is used for possible values and for the exact, any and not
		// word lists of SearchText.
		if(attr == null) return null;
   	    String[] ret = new String[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = attr[i];
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.Comment[] convertAxisToMirArrayComment(Object target, Comment[] attr) {
		// Null returns null. Each comment also brings a full Entity conversion, including that
		// entity's attributes.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.Comment[] ret = new MITI.server.services.common.mir.Comment[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirComment(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Comment[] convertMirToAxisArrayComment(MITI.server.services.common.mir.Comment[] attr) {
		// In this mirror method, a null comment slot stays null and a non-null one gets a new Axis
		// Comment.
		if(attr == null) return null;
   	    Comment[] ret = new Comment[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisComment(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.CustomAttribute[] convertAxisToMirArrayCustomAttribute(Object target, CustomAttribute[] attr) {
		// Null returns null. Each element gets a new UDP identifier, a new scope EntityType and a
		// new possible-values array.
		if(attr == null) return null;
   	    MITI.server.services.common.external.CustomAttribute[] ret = new MITI.server.services.common.external.CustomAttribute[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirCustomAttribute(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static CustomAttribute[] convertMirToAxisArrayCustomAttribute(MITI.server.services.common.external.CustomAttribute[] attr) {
		// The outgoing mirror keeps the same null, length and order rules.
		if(attr == null) return null;
   	    CustomAttribute[] ret = new CustomAttribute[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisCustomAttribute(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.Entity convertAxisToMirEntity(Object target, Entity attr) {
		// Null returns null. The id, entity type and attributes are each rebuilt through their own
		// converter with this new entity as target; name and icon path pass through.
		if(attr == null) return null;
   	    // This method is reached from the Comment, Relationship, EntityContext and Entity-array
   	    // conversions, so all of them share one entity shape.
   	    MITI.server.services.common.external.Entity ret = new MITI.server.services.common.external.Entity();
		
		((MITI.server.services.common.external.Entity)ret).setId(convertAxisToMirObjectIdentifier(ret, (attr).getId()));
		((MITI.server.services.common.external.Entity)ret).setEntityType(convertAxisToMirEntityType(ret, (attr).getEntityType()));
		((MITI.server.services.common.external.Entity)ret).setName(((Entity)attr).getName());
		((MITI.server.services.common.external.Entity)ret).setIconPath(((Entity)attr).getIconPath());
		((MITI.server.services.common.external.Entity)ret).setAttributes(convertAxisToMirArrayAttribute(ret, (attr).getAttributes()));
		
		// A null attributes array stays null, while an empty one becomes an empty MIR array.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Entity convertMirToAxisEntity(MITI.server.services.common.external.Entity attr) {
		// In this outgoing mirror, LineageEntity has these five fields plus flags and is converted
		// by its own method, not through this one.
		if(attr == null) return null;
   	    Entity ret = new Entity();
		
		((Entity)ret).setId(convertMirToAxisObjectIdentifier((attr).getId()));
		((Entity)ret).setEntityType(convertMirToAxisEntityType((attr).getEntityType()));
		((Entity)ret).setName(((MITI.server.services.common.external.Entity)attr).getName());
		((Entity)ret).setIconPath(((MITI.server.services.common.external.Entity)attr).getIconPath());
		((Entity)ret).setAttributes(convertMirToAxisArrayAttribute((attr).getAttributes()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.EntityType convertAxisToMirEntityType(Object target, EntityType attr) {
		// Null returns null. The three fields id, system type and display name are copied
		// directly. AttributeType and RelationshipType have the same field set and are handled by
		// their own methods.
		if(attr == null) return null;
   	    MITI.server.services.common.external.EntityType ret = new MITI.server.services.common.external.EntityType();
		
		((MITI.server.services.common.external.EntityType)ret).setId(((EntityType)attr).getId());
		((MITI.server.services.common.external.EntityType)ret).setSystemType(((EntityType)attr).getSystemType());
		((MITI.server.services.common.external.EntityType)ret).setDisplayName(((EntityType)attr).getDisplayName());
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static EntityType convertMirToAxisEntityType(MITI.server.services.common.external.EntityType attr) {
		// The outgoing mirror makes the same three-field copy.
		if(attr == null) return null;
   	    EntityType ret = new EntityType();
		
		((EntityType)ret).setId(((MITI.server.services.common.external.EntityType)attr).getId());
		((EntityType)ret).setSystemType(((MITI.server.services.common.external.EntityType)attr).getSystemType());
		((EntityType)ret).setDisplayName(((MITI.server.services.common.external.EntityType)attr).getDisplayName());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.Page convertAxisToMirPage(Object target, Page attr) {
		// Null returns null. Page size, page number and sort order are copied as they are, with no
		// range check, so a page number of 0 or a negative size reaches the MIR side unchanged.
		if(attr == null) return null;
   	    MITI.server.services.common.filters.Page ret = new MITI.server.services.common.filters.Page();
		
		((MITI.server.services.common.filters.Page)ret).setPageSize(((Page)attr).getPageSize());
		((MITI.server.services.common.filters.Page)ret).setPageNumber(((Page)attr).getPageNumber());
		((MITI.server.services.common.filters.Page)ret).setSortOrder(((Page)attr).getSortOrder());
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Page convertMirToAxisPage(MITI.server.services.common.filters.Page attr) {
		// The outgoing mirror copies the same three paging values.
		if(attr == null) return null;
   	    Page ret = new Page();
		
		((Page)ret).setPageSize(((MITI.server.services.common.filters.Page)attr).getPageSize());
		((Page)ret).setPageNumber(((MITI.server.services.common.filters.Page)attr).getPageNumber());
		((Page)ret).setSortOrder(((MITI.server.services.common.filters.Page)attr).getSortOrder());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.AttributeValue[] convertAxisToMirArrayAttributeValue(Object target, AttributeValue[] attr) {
		// Null returns null. This is used for an ObjectDefinition's attributes, and each element
		// brings its possible values and link along.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.AttributeValue[] ret = new MITI.server.services.common.mir.AttributeValue[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirAttributeValue(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static AttributeValue[] convertMirToAxisArrayAttributeValue(MITI.server.services.common.mir.AttributeValue[] attr) {
		// The outgoing mirror keeps the same length and order.
		if(attr == null) return null;
   	    AttributeValue[] ret = new AttributeValue[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisAttributeValue(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.LinkedObject convertAxisToMirLinkedObject(Object target, LinkedObject attr) {
		// Null returns null. The link identifier and the linked ObjectDefinition are both rebuilt,
		// each with this new LinkedObject as target.
		if(attr == null) return null;
   	    // The ObjectDefinition step may call back into convertAxisToMirArrayLinkedObject for that
   	    // object's own links, so the nesting depth of the input sets the call depth here.
   	    MITI.server.services.common.mir.LinkedObject ret = new MITI.server.services.common.mir.LinkedObject();
		
		((MITI.server.services.common.mir.LinkedObject)ret).setLinkIdentifier(convertAxisToMirLinkIdentifier(ret, (attr).getLinkIdentifier()));
		((MITI.server.services.common.mir.LinkedObject)ret).setObject(convertAxisToMirObjectDefinition(ret, (attr).getObject()));
		
		// A LinkedObject with a null object or null link identifier keeps that field null in the
		// result.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static LinkedObject convertMirToAxisLinkedObject(MITI.server.services.common.mir.LinkedObject attr) {
		// The outgoing mirror recurses the same way through convertMirToAxisObjectDefinition.
		if(attr == null) return null;
   	    LinkedObject ret = new LinkedObject();
		
		((LinkedObject)ret).setLinkIdentifier(convertMirToAxisLinkIdentifier((attr).getLinkIdentifier()));
		((LinkedObject)ret).setObject(convertMirToAxisObjectDefinition((attr).getObject()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.repository.ModelInfo convertAxisToMirModelInfo(Object target, ModelInfo attr) {
		// Null returns null. Every field is a plain value; the set is the same as ContextInfo's
		// shared fields, without a parent id or stitching ids.
		if(attr == null) return null;
   	    MITI.server.services.repository.ModelInfo ret = new MITI.server.services.repository.ModelInfo();
		
		((MITI.server.services.repository.ModelInfo)ret).setType(((ModelInfo)attr).getType());
		((MITI.server.services.repository.ModelInfo)ret).setTechnicalProfileId(((ModelInfo)attr).getTechnicalProfileId());
		((MITI.server.services.repository.ModelInfo)ret).setBusinessProfileId(((ModelInfo)attr).getBusinessProfileId());
		((MITI.server.services.repository.ModelInfo)ret).setSaved(((ModelInfo)attr).isSaved());
		((MITI.server.services.repository.ModelInfo)ret).setCached(((ModelInfo)attr).isCached());
		((MITI.server.services.repository.ModelInfo)ret).setSearchable(((ModelInfo)attr).isSearchable());
		((MITI.server.services.repository.ModelInfo)ret).setTraceable(((ModelInfo)attr).isTraceable());
		((MITI.server.services.repository.ModelInfo)ret).setModelId(((ModelInfo)attr).getModelId());
		((MITI.server.services.repository.ModelInfo)ret).setObjectId(((ModelInfo)attr).getObjectId());
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ModelInfo convertMirToAxisModelInfo(MITI.server.services.repository.ModelInfo attr) {
		// The outgoing mirror copies the same nine values.
		if(attr == null) return null;
   	    ModelInfo ret = new ModelInfo();
		
		((ModelInfo)ret).setType(((MITI.server.services.repository.ModelInfo)attr).getType());
		((ModelInfo)ret).setTechnicalProfileId(((MITI.server.services.repository.ModelInfo)attr).getTechnicalProfileId());
		((ModelInfo)ret).setBusinessProfileId(((MITI.server.services.repository.ModelInfo)attr).getBusinessProfileId());
		((ModelInfo)ret).setSaved(((MITI.server.services.repository.ModelInfo)attr).isSaved());
		((ModelInfo)ret).setCached(((MITI.server.services.repository.ModelInfo)attr).isCached());
		((ModelInfo)ret).setSearchable(((MITI.server.services.repository.ModelInfo)attr).isSearchable());
		((ModelInfo)ret).setTraceable(((MITI.server.services.repository.ModelInfo)attr).isTraceable());
		((ModelInfo)ret).setModelId(((MITI.server.services.repository.ModelInfo)attr).getModelId());
		((ModelInfo)ret).setObjectId(((MITI.server.services.repository.ModelInfo)attr).getObjectId());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.Label convertAxisToMirLabel(Object target, Label attr) {
		// Null returns null. The id, type, name and object count are copied with no conversion.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.Label ret = new MITI.server.services.common.mir.Label();
		
		((MITI.server.services.common.mir.Label)ret).setId(((Label)attr).getId());
		((MITI.server.services.common.mir.Label)ret).setType(((Label)attr).getType());
		((MITI.server.services.common.mir.Label)ret).setName(((Label)attr).getName());
		((MITI.server.services.common.mir.Label)ret).setObjectCount(((Label)attr).getObjectCount());
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Label convertMirToAxisLabel(MITI.server.services.common.mir.Label attr) {
		// The outgoing mirror makes the same four-field copy.
		if(attr == null) return null;
   	    Label ret = new Label();
		
		((Label)ret).setId(((MITI.server.services.common.mir.Label)attr).getId());
		((Label)ret).setType(((MITI.server.services.common.mir.Label)attr).getType());
		((Label)ret).setName(((MITI.server.services.common.mir.Label)attr).getName());
		((Label)ret).setObjectCount(((MITI.server.services.common.mir.Label)attr).getObjectCount());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.ObjectIdentifier[] convertAxisToMirArrayObjectIdentifier(Object target, ObjectIdentifier[] attr) {
		// Null returns null. This is reached from ParentFilter, whose ids are identifier objects
		// rather than the int arrays used by the other filters.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.ObjectIdentifier[] ret = new MITI.server.services.common.mir.ObjectIdentifier[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirObjectIdentifier(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ObjectIdentifier[] convertMirToAxisArrayObjectIdentifier(MITI.server.services.common.mir.ObjectIdentifier[] attr) {
		// In this outgoing mirror, each pair of model id and object id becomes a new Axis
		// ObjectIdentifier.
		if(attr == null) return null;
   	    ObjectIdentifier[] ret = new ObjectIdentifier[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisObjectIdentifier(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.AttributeType convertAxisToMirAttributeType(Object target, AttributeType attr) {
		// Null returns null. It makes the same three-field copy as EntityType.
		if(attr == null) return null;
   	    MITI.server.services.common.external.AttributeType ret = new MITI.server.services.common.external.AttributeType();
		
		((MITI.server.services.common.external.AttributeType)ret).setId(((AttributeType)attr).getId());
		((MITI.server.services.common.external.AttributeType)ret).setSystemType(((AttributeType)attr).getSystemType());
		((MITI.server.services.common.external.AttributeType)ret).setDisplayName(((AttributeType)attr).getDisplayName());
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static AttributeType convertMirToAxisAttributeType(MITI.server.services.common.external.AttributeType attr) {
		// This outgoing mirror is used for the type of each Attribute.
		if(attr == null) return null;
   	    AttributeType ret = new AttributeType();
		
		((AttributeType)ret).setId(((MITI.server.services.common.external.AttributeType)attr).getId());
		((AttributeType)ret).setSystemType(((MITI.server.services.common.external.AttributeType)attr).getSystemType());
		((AttributeType)ret).setDisplayName(((MITI.server.services.common.external.AttributeType)attr).getDisplayName());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.Relationship convertAxisToMirRelationship(Object target, Relationship attr) {
		// Null returns null. The related entity is fully converted, the relationship type is
		// rebuilt as a new MIR RelationshipType, and position is copied.
		if(attr == null) return null;
   	    // The new relationship is target for both nested calls.
   	    MITI.server.services.common.external.Relationship ret = new MITI.server.services.common.external.Relationship();
		
		((MITI.server.services.common.external.Relationship)ret).setEntity(convertAxisToMirEntity(ret, (attr).getEntity()));
		((MITI.server.services.common.external.Relationship)ret).setRelationshipType(convertAxisToMirRelationshipType(ret, (attr).getRelationshipType()));
		((MITI.server.services.common.external.Relationship)ret).setPosition(((Relationship)attr).getPosition());
		
		// A relationship with a null entity or null type keeps that field null.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Relationship convertMirToAxisRelationship(MITI.server.services.common.external.Relationship attr) {
		// The outgoing mirror rebuilds the entity and type as new Axis objects.
		if(attr == null) return null;
   	    Relationship ret = new Relationship();
		
		((Relationship)ret).setEntity(convertMirToAxisEntity((attr).getEntity()));
		((Relationship)ret).setRelationshipType(convertMirToAxisRelationshipType((attr).getRelationshipType()));
		((Relationship)ret).setPosition(((MITI.server.services.common.external.Relationship)attr).getPosition());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.ObjectIdentifier convertAxisToMirObjectIdentifier(Object target, ObjectIdentifier attr) {
		// Null returns null. The model id and object id together form the identifier and are
		// copied unchanged. Other converters reach this method for ids, parent ids and UDP ids.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.ObjectIdentifier ret = new MITI.server.services.common.mir.ObjectIdentifier();
		
		((MITI.server.services.common.mir.ObjectIdentifier)ret).setModelId(((ObjectIdentifier)attr).getModelId());
		((MITI.server.services.common.mir.ObjectIdentifier)ret).setObjectId(((ObjectIdentifier)attr).getObjectId());
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ObjectIdentifier convertMirToAxisObjectIdentifier(MITI.server.services.common.mir.ObjectIdentifier attr) {
		// The outgoing mirror copies the same two values.
		if(attr == null) return null;
   	    ObjectIdentifier ret = new ObjectIdentifier();
		
		((ObjectIdentifier)ret).setModelId(((MITI.server.services.common.mir.ObjectIdentifier)attr).getModelId());
		((ObjectIdentifier)ret).setObjectId(((MITI.server.services.common.mir.ObjectIdentifier)attr).getObjectId());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.ObjectDefinition[] convertAxisToMirArrayObjectDefinition(Object target, ObjectDefinition[] attr) {
		// Null returns null. Each definition may carry links to further definitions, and those are
		// converted too.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.ObjectDefinition[] ret = new MITI.server.services.common.mir.ObjectDefinition[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirObjectDefinition(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ObjectDefinition[] convertMirToAxisArrayObjectDefinition(MITI.server.services.common.mir.ObjectDefinition[] attr) {
		// The outgoing mirror follows the same recursion through links.
		if(attr == null) return null;
   	    ObjectDefinition[] ret = new ObjectDefinition[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisObjectDefinition(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.Entity[] convertAxisToMirArrayEntity(Object target, Entity[] attr) {
		// Null returns null. Used by EntityContext; each element gets its id, type and attributes
		// rebuilt.
		if(attr == null) return null;
   	    MITI.server.services.common.external.Entity[] ret = new MITI.server.services.common.external.Entity[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirEntity(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Entity[] convertMirToAxisArrayEntity(MITI.server.services.common.external.Entity[] attr) {
		// The outgoing mirror keeps the same null, length and order rules.
		if(attr == null) return null;
   	    Entity[] ret = new Entity[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisEntity(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static int[] convertAxisToMirArrayint(Object target, int[] attr) {
		// Null returns null. This is used for stitching ids and for the id lists of the attribute,
		// model, text, label, entity type and steward filters, and each call yields a new int
		// array.
		if(attr == null) return null;
   	    int[] ret = new int[attr.length];
		
		// Ids {12, 5, 12} give a separate {12, 5, 12}: duplicates and order are kept, and nothing
		// is sorted or de-duplicated.
		for (int i=0; i<attr.length; i++)
			ret[i] = attr[i];
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static int[] convertMirToAxisArrayint(int[] attr) {
		// The outgoing direction uses the same plain element copy.
		if(attr == null) return null;
   	    int[] ret = new int[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = attr[i];
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.ObjectDefinition convertAxisToMirObjectDefinition(Object target, ObjectDefinition attr) {
		// Null returns null. Object type, entity type, name, model id and object id are copied
		// directly; unlike Entity, the entity type here has no converter. Attributes and links are
		// rebuilt.
		if(attr == null) return null;
   	    // Links lead back through convertAxisToMirArrayLinkedObject to this method, so each level
   	    // of linked definitions adds one more call of this method.
   	    MITI.server.services.common.mir.ObjectDefinition ret = new MITI.server.services.common.mir.ObjectDefinition();
		
		((MITI.server.services.common.mir.ObjectDefinition)ret).setObjectType(((ObjectDefinition)attr).getObjectType());
		((MITI.server.services.common.mir.ObjectDefinition)ret).setEntityType(((ObjectDefinition)attr).getEntityType());
		((MITI.server.services.common.mir.ObjectDefinition)ret).setObjectName(((ObjectDefinition)attr).getObjectName());
		((MITI.server.services.common.mir.ObjectDefinition)ret).setAttributes(convertAxisToMirArrayAttributeValue(ret, (attr).getAttributes()));
		((MITI.server.services.common.mir.ObjectDefinition)ret).setLinks(convertAxisToMirArrayLinkedObject(ret, (attr).getLinks()));
		((MITI.server.services.common.mir.ObjectDefinition)ret).setModelId(((ObjectDefinition)attr).getModelId());
		((MITI.server.services.common.mir.ObjectDefinition)ret).setObjectId(((ObjectDefinition)attr).getObjectId());
		
		// A definition with null attributes or null links keeps those fields null.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ObjectDefinition convertMirToAxisObjectDefinition(MITI.server.services.common.mir.ObjectDefinition attr) {
		// The outgoing mirror takes the same direct copies and the same recursive handling of
		// links.
		if(attr == null) return null;
   	    ObjectDefinition ret = new ObjectDefinition();
		
		((ObjectDefinition)ret).setObjectType(((MITI.server.services.common.mir.ObjectDefinition)attr).getObjectType());
		((ObjectDefinition)ret).setEntityType(((MITI.server.services.common.mir.ObjectDefinition)attr).getEntityType());
		((ObjectDefinition)ret).setObjectName(((MITI.server.services.common.mir.ObjectDefinition)attr).getObjectName());
		((ObjectDefinition)ret).setAttributes(convertMirToAxisArrayAttributeValue((attr).getAttributes()));
		((ObjectDefinition)ret).setLinks(convertMirToAxisArrayLinkedObject((attr).getLinks()));
		((ObjectDefinition)ret).setModelId(((MITI.server.services.common.mir.ObjectDefinition)attr).getModelId());
		((ObjectDefinition)ret).setObjectId(((MITI.server.services.common.mir.ObjectDefinition)attr).getObjectId());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.FilterCriteria convertAxisToMirFilterCriteria(Object target, FilterCriteria attr) {
		// Null returns null. Each of the seven parts (text, entity types, models, labels,
		// stewards, attribute filters and parents) goes through its own converter, and any part
		// left null stays null.
		if(attr == null) return null;
   	    // The new criteria object is target for every part. The text part descends further into
   	    // SearchText and its three word lists.
   	    MITI.server.services.common.filters.FilterCriteria ret = new MITI.server.services.common.filters.FilterCriteria();
		
		((MITI.server.services.common.filters.FilterCriteria)ret).setText(convertAxisToMirTextFilter(ret, (attr).getText()));
		((MITI.server.services.common.filters.FilterCriteria)ret).setEntityTypes(convertAxisToMirEntityTypeFilter(ret, (attr).getEntityTypes()));
		((MITI.server.services.common.filters.FilterCriteria)ret).setModels(convertAxisToMirModelFilter(ret, (attr).getModels()));
		((MITI.server.services.common.filters.FilterCriteria)ret).setLabels(convertAxisToMirLabelFilter(ret, (attr).getLabels()));
		((MITI.server.services.common.filters.FilterCriteria)ret).setStewards(convertAxisToMirStewardFilter(ret, (attr).getStewards()));
		((MITI.server.services.common.filters.FilterCriteria)ret).setAttributes(convertAxisToMirArrayAttributeFilter(ret, (attr).getAttributes()));
		((MITI.server.services.common.filters.FilterCriteria)ret).setParents(convertAxisToMirParentFilter(ret, (attr).getParents()));
		
		// An input with only a text filter set gives a result whose other six parts are null.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static FilterCriteria convertMirToAxisFilterCriteria(MITI.server.services.common.filters.FilterCriteria attr) {
		// The outgoing mirror converts the same seven parts through the MIR-to-Axis filter
		// converters.
		if(attr == null) return null;
   	    FilterCriteria ret = new FilterCriteria();
		
		((FilterCriteria)ret).setText(convertMirToAxisTextFilter((attr).getText()));
		((FilterCriteria)ret).setEntityTypes(convertMirToAxisEntityTypeFilter((attr).getEntityTypes()));
		((FilterCriteria)ret).setModels(convertMirToAxisModelFilter((attr).getModels()));
		((FilterCriteria)ret).setLabels(convertMirToAxisLabelFilter((attr).getLabels()));
		((FilterCriteria)ret).setStewards(convertMirToAxisStewardFilter((attr).getStewards()));
		((FilterCriteria)ret).setAttributes(convertMirToAxisArrayAttributeFilter((attr).getAttributes()));
		((FilterCriteria)ret).setParents(convertMirToAxisParentFilter((attr).getParents()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.repository.LineageEntity[] convertAxisToMirArrayLineageEntity(Object target, LineageEntity[] attr) {
		// Null returns null. Each lineage entity is rebuilt with its flags, id, type and
		// attributes.
		if(attr == null) return null;
   	    MITI.server.services.repository.LineageEntity[] ret = new MITI.server.services.repository.LineageEntity[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirLineageEntity(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static LineageEntity[] convertMirToAxisArrayLineageEntity(MITI.server.services.repository.LineageEntity[] attr) {
		// The outgoing mirror keeps the same length and order.
		if(attr == null) return null;
   	    LineageEntity[] ret = new LineageEntity[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisLineageEntity(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.external.RelationshipType convertAxisToMirRelationshipType(Object target, RelationshipType attr) {
		// Null returns null. It makes the same three-field copy of id, system type and display
		// name as EntityType.
		if(attr == null) return null;
   	    MITI.server.services.common.external.RelationshipType ret = new MITI.server.services.common.external.RelationshipType();
		
		((MITI.server.services.common.external.RelationshipType)ret).setId(((RelationshipType)attr).getId());
		((MITI.server.services.common.external.RelationshipType)ret).setSystemType(((RelationshipType)attr).getSystemType());
		((MITI.server.services.common.external.RelationshipType)ret).setDisplayName(((RelationshipType)attr).getDisplayName());
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static RelationshipType convertMirToAxisRelationshipType(MITI.server.services.common.external.RelationshipType attr) {
		// The outgoing mirror makes the same three-field copy.
		if(attr == null) return null;
   	    RelationshipType ret = new RelationshipType();
		
		((RelationshipType)ret).setId(((MITI.server.services.common.external.RelationshipType)attr).getId());
		((RelationshipType)ret).setSystemType(((MITI.server.services.common.external.RelationshipType)attr).getSystemType());
		((RelationshipType)ret).setDisplayName(((MITI.server.services.common.external.RelationshipType)attr).getDisplayName());
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.AttributeFilter convertAxisToMirAttributeFilter(Object target, AttributeFilter attr) {
		// Null returns null. The attribute value and system flag are copied, and the ids go into a
		// new int array.
		if(attr == null) return null;
   	    MITI.server.services.common.filters.AttributeFilter ret = new MITI.server.services.common.filters.AttributeFilter();
		
		((MITI.server.services.common.filters.AttributeFilter)ret).setAttributeValue(((AttributeFilter)attr).getAttributeValue());
		((MITI.server.services.common.filters.AttributeFilter)ret).setSystem(((AttributeFilter)attr).isSystem());
		((MITI.server.services.common.filters.AttributeFilter)ret).setIds(convertAxisToMirArrayint(ret, (attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static AttributeFilter convertMirToAxisAttributeFilter(MITI.server.services.common.filters.AttributeFilter attr) {
		// The outgoing mirror copies the same three fields.
		if(attr == null) return null;
   	    AttributeFilter ret = new AttributeFilter();
		
		((AttributeFilter)ret).setAttributeValue(((MITI.server.services.common.filters.AttributeFilter)attr).getAttributeValue());
		((AttributeFilter)ret).setSystem(((MITI.server.services.common.filters.AttributeFilter)attr).isSystem());
		((AttributeFilter)ret).setIds(convertMirToAxisArrayint((attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.ModelFilter convertAxisToMirModelFilter(Object target, ModelFilter attr) {
		// Null returns null. The only field is the id list, copied into a new int array.
		if(attr == null) return null;
   	    MITI.server.services.common.filters.ModelFilter ret = new MITI.server.services.common.filters.ModelFilter();
		
		((MITI.server.services.common.filters.ModelFilter)ret).setIds(convertAxisToMirArrayint(ret, (attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ModelFilter convertMirToAxisModelFilter(MITI.server.services.common.filters.ModelFilter attr) {
		// The outgoing mirror makes the same single-field copy.
		if(attr == null) return null;
   	    ModelFilter ret = new ModelFilter();
		
		((ModelFilter)ret).setIds(convertMirToAxisArrayint((attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.TextFilter convertAxisToMirTextFilter(Object target, TextFilter attr) {
		// Null returns null. The search text is rebuilt with its word lists, and the ids are
		// copied into a new int array.
		if(attr == null) return null;
   	    MITI.server.services.common.filters.TextFilter ret = new MITI.server.services.common.filters.TextFilter();
		
		((MITI.server.services.common.filters.TextFilter)ret).setSearchText(convertAxisToMirSearchText(ret, (attr).getSearchText()));
		((MITI.server.services.common.filters.TextFilter)ret).setIds(convertAxisToMirArrayint(ret, (attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static TextFilter convertMirToAxisTextFilter(MITI.server.services.common.filters.TextFilter attr) {
		// The outgoing mirror converts the search text the same way.
		if(attr == null) return null;
   	    TextFilter ret = new TextFilter();
		
		((TextFilter)ret).setSearchText(convertMirToAxisSearchText((attr).getSearchText()));
		((TextFilter)ret).setIds(convertMirToAxisArrayint((attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.LabelFilter convertAxisToMirLabelFilter(Object target, LabelFilter attr) {
		// Null returns null. The label ids go into a new int array.
		if(attr == null) return null;
   	    MITI.server.services.common.filters.LabelFilter ret = new MITI.server.services.common.filters.LabelFilter();
		
		((MITI.server.services.common.filters.LabelFilter)ret).setIds(convertAxisToMirArrayint(ret, (attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static LabelFilter convertMirToAxisLabelFilter(MITI.server.services.common.filters.LabelFilter attr) {
		// The outgoing mirror makes the same single-field copy.
		if(attr == null) return null;
   	    LabelFilter ret = new LabelFilter();
		
		((LabelFilter)ret).setIds(convertMirToAxisArrayint((attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.ParentFilter convertAxisToMirParentFilter(Object target, ParentFilter attr) {
		// Unlike the other id filters, parents are identified by ObjectIdentifier pairs of model
		// id and object id, so the ids go through the object-identifier array converter.
		if(attr == null) return null;
   	    MITI.server.services.common.filters.ParentFilter ret = new MITI.server.services.common.filters.ParentFilter();
		
		((MITI.server.services.common.filters.ParentFilter)ret).setIds(convertAxisToMirArrayObjectIdentifier(ret, (attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ParentFilter convertMirToAxisParentFilter(MITI.server.services.common.filters.ParentFilter attr) {
		// The outgoing mirror rebuilds each parent identifier as a new Axis object.
		if(attr == null) return null;
   	    ParentFilter ret = new ParentFilter();
		
		((ParentFilter)ret).setIds(convertMirToAxisArrayObjectIdentifier((attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.EntityTypeFilter convertAxisToMirEntityTypeFilter(Object target, EntityTypeFilter attr) {
		// Null returns null. The entity type ids go into a new int array.
		if(attr == null) return null;
   	    MITI.server.services.common.filters.EntityTypeFilter ret = new MITI.server.services.common.filters.EntityTypeFilter();
		
		((MITI.server.services.common.filters.EntityTypeFilter)ret).setIds(convertAxisToMirArrayint(ret, (attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static EntityTypeFilter convertMirToAxisEntityTypeFilter(MITI.server.services.common.filters.EntityTypeFilter attr) {
		// The outgoing mirror makes the same single-field copy.
		if(attr == null) return null;
   	    EntityTypeFilter ret = new EntityTypeFilter();
		
		((EntityTypeFilter)ret).setIds(convertMirToAxisArrayint((attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.LinkIdentifier convertAxisToMirLinkIdentifier(Object target, LinkIdentifier attr) {
		// Null returns null. A link is an array of association parts, each converted together with
		// its condition.
		if(attr == null) return null;
   	    // The new link is target for the part array, which keeps the association order of the
   	    // input.
   	    MITI.server.services.common.mir.LinkIdentifier ret = new MITI.server.services.common.mir.LinkIdentifier();
		
		((MITI.server.services.common.mir.LinkIdentifier)ret).setAssociations(convertAxisToMirArrayLinkPart(ret, (attr).getAssociations()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static LinkIdentifier convertMirToAxisLinkIdentifier(MITI.server.services.common.mir.LinkIdentifier attr) {
		// The outgoing mirror follows the same LinkPart chain.
		if(attr == null) return null;
   	    LinkIdentifier ret = new LinkIdentifier();
		
		((LinkIdentifier)ret).setAssociations(convertMirToAxisArrayLinkPart((attr).getAssociations()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.AttributeFilter[] convertAxisToMirArrayAttributeFilter(Object target, AttributeFilter[] attr) {
		// Null returns null. Each attribute filter gets its own new int array of ids.
		if(attr == null) return null;
   	    MITI.server.services.common.filters.AttributeFilter[] ret = new MITI.server.services.common.filters.AttributeFilter[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirAttributeFilter(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static AttributeFilter[] convertMirToAxisArrayAttributeFilter(MITI.server.services.common.filters.AttributeFilter[] attr) {
		// The outgoing mirror keeps the same length and order.
		if(attr == null) return null;
   	    AttributeFilter[] ret = new AttributeFilter[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisAttributeFilter(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.filters.StewardFilter convertAxisToMirStewardFilter(Object target, StewardFilter attr) {
		// Null returns null. The steward ids go into a new int array.
		if(attr == null) return null;
   	    MITI.server.services.common.filters.StewardFilter ret = new MITI.server.services.common.filters.StewardFilter();
		
		((MITI.server.services.common.filters.StewardFilter)ret).setIds(convertAxisToMirArrayint(ret, (attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static StewardFilter convertMirToAxisStewardFilter(MITI.server.services.common.filters.StewardFilter attr) {
		// The outgoing mirror makes the same single-field copy.
		if(attr == null) return null;
   	    StewardFilter ret = new StewardFilter();
		
		((StewardFilter)ret).setIds(convertMirToAxisArrayint((attr).getIds()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.LinkPart[] convertAxisToMirArrayLinkPart(Object target, LinkPart[] attr) {
		// Null returns null. The loop fills slot i from slot i, so the sequence of associations is
		// unchanged.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.LinkPart[] ret = new MITI.server.services.common.mir.LinkPart[attr.length];
		
		// A null part stays null; a non-null part gets its association type copied and its
		// condition rebuilt.
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirLinkPart(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static LinkPart[] convertMirToAxisArrayLinkPart(MITI.server.services.common.mir.LinkPart[] attr) {
		// The outgoing mirror keeps the same order.
		if(attr == null) return null;
   	    LinkPart[] ret = new LinkPart[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisLinkPart(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.LinkPart convertAxisToMirLinkPart(Object target, LinkPart attr) {
		// Null returns null. The association type is copied and the condition rebuilt; a part
		// without a condition keeps a null condition.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.LinkPart ret = new MITI.server.services.common.mir.LinkPart();
		
		((MITI.server.services.common.mir.LinkPart)ret).setAssociationType(((LinkPart)attr).getAssociationType());
		((MITI.server.services.common.mir.LinkPart)ret).setCondition(convertAxisToMirCondition(ret, (attr).getCondition()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static LinkPart convertMirToAxisLinkPart(MITI.server.services.common.mir.LinkPart attr) {
		// The outgoing mirror handles the same two fields.
		if(attr == null) return null;
   	    LinkPart ret = new LinkPart();
		
		((LinkPart)ret).setAssociationType(((MITI.server.services.common.mir.LinkPart)attr).getAssociationType());
		((LinkPart)ret).setCondition(convertMirToAxisCondition((attr).getCondition()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.SearchText convertAxisToMirSearchText(Object target, SearchText attr) {
		// Null returns null. Complete match and parent name pass through; the exact, any and not
		// word lists each go into a new String array.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.SearchText ret = new MITI.server.services.common.mir.SearchText();
		
		((MITI.server.services.common.mir.SearchText)ret).setCompleteMatch(((SearchText)attr).getCompleteMatch());
		((MITI.server.services.common.mir.SearchText)ret).setParentName(((SearchText)attr).getParentName());
		((MITI.server.services.common.mir.SearchText)ret).setExactWords(convertAxisToMirArrayString(ret, (attr).getExactWords()));
		((MITI.server.services.common.mir.SearchText)ret).setAnyWords(convertAxisToMirArrayString(ret, (attr).getAnyWords()));
		((MITI.server.services.common.mir.SearchText)ret).setNotWords(convertAxisToMirArrayString(ret, (attr).getNotWords()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static SearchText convertMirToAxisSearchText(MITI.server.services.common.mir.SearchText attr) {
		// The outgoing mirror copies the three word lists the same way.
		if(attr == null) return null;
   	    SearchText ret = new SearchText();
		
		((SearchText)ret).setCompleteMatch(((MITI.server.services.common.mir.SearchText)attr).getCompleteMatch());
		((SearchText)ret).setParentName(((MITI.server.services.common.mir.SearchText)attr).getParentName());
		((SearchText)ret).setExactWords(convertMirToAxisArrayString((attr).getExactWords()));
		((SearchText)ret).setAnyWords(convertMirToAxisArrayString((attr).getAnyWords()));
		((SearchText)ret).setNotWords(convertMirToAxisArrayString((attr).getNotWords()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.Condition convertAxisToMirCondition(Object target, Condition attr) {
		// Null returns null. A condition consists only of its array of condition values.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.Condition ret = new MITI.server.services.common.mir.Condition();
		
		((MITI.server.services.common.mir.Condition)ret).setValues(convertAxisToMirArrayConditionValue(ret, (attr).getValues()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static Condition convertMirToAxisCondition(MITI.server.services.common.mir.Condition attr) {
		// The outgoing mirror rebuilds the value array the same way.
		if(attr == null) return null;
   	    Condition ret = new Condition();
		
		((Condition)ret).setValues(convertMirToAxisArrayConditionValue((attr).getValues()));
		
		return ret;
	}
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.ConditionValue[] convertAxisToMirArrayConditionValue(Object target, ConditionValue[] attr) {
		// Null returns null. Each value may carry an attribute identifier with its own link chain.
		if(attr == null) return null;
   	    MITI.server.services.common.mir.ConditionValue[] ret = new MITI.server.services.common.mir.ConditionValue[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertAxisToMirConditionValue(target, attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ConditionValue[] convertMirToAxisArrayConditionValue(MITI.server.services.common.mir.ConditionValue[] attr) {
		// The outgoing mirror keeps the same length and order.
		if(attr == null) return null;
   	    ConditionValue[] ret = new ConditionValue[attr.length];
		
		for (int i=0; i<attr.length; i++)
			ret[i] = convertMirToAxisConditionValue(attr[i]);
		
		return ret;
	}   
	
	/**
	 * Convert value object from Axis to Native layer
	 */
 	public static MITI.server.services.common.mir.ConditionValue convertAxisToMirConditionValue(Object target, ConditionValue attr) {
		// Null returns null. The logic operator, comparison operator, case flag and value are
		// copied. The attribute is rebuilt through convertAxisToMirAttributeIdentifier, whose link
		// can lead back here through LinkIdentifier, LinkPart and Condition.
		if(attr == null) return null;
   	    // The new condition value is target for the attribute conversion.
   	    MITI.server.services.common.mir.ConditionValue ret = new MITI.server.services.common.mir.ConditionValue();
		
		((MITI.server.services.common.mir.ConditionValue)ret).setLogicOperator(((ConditionValue)attr).getLogicOperator());
		((MITI.server.services.common.mir.ConditionValue)ret).setComparisonOperator(((ConditionValue)attr).getComparisonOperator());
		((MITI.server.services.common.mir.ConditionValue)ret).setCaseSensitive(((ConditionValue)attr).isCaseSensitive());
		((MITI.server.services.common.mir.ConditionValue)ret).setAttribute(convertAxisToMirAttributeIdentifier(ret, (attr).getAttribute()));
		((MITI.server.services.common.mir.ConditionValue)ret).setValue(((ConditionValue)attr).getValue());
		
		// That loop ends only where a link, condition or attribute is null, so the input must not
		// refer back to one of its own enclosing objects.
		return ret;
	}
	
	/**
	 * Convert value object from Native to Axis layer
	 */
 	public static ConditionValue convertMirToAxisConditionValue(MITI.server.services.common.mir.ConditionValue attr) {
		// The outgoing mirror follows the same loop through convertMirToAxisAttributeIdentifier.
		if(attr == null) return null;
   	    ConditionValue ret = new ConditionValue();
		
		((ConditionValue)ret).setLogicOperator(((MITI.server.services.common.mir.ConditionValue)attr).getLogicOperator());
		((ConditionValue)ret).setComparisonOperator(((MITI.server.services.common.mir.ConditionValue)attr).getComparisonOperator());
		((ConditionValue)ret).setCaseSensitive(((MITI.server.services.common.mir.ConditionValue)attr).isCaseSensitive());
		((ConditionValue)ret).setAttribute(convertMirToAxisAttributeIdentifier((attr).getAttribute()));
		((ConditionValue)ret).setValue(((MITI.server.services.common.mir.ConditionValue)attr).getValue());
		
		// The result is a new Axis ConditionValue; its attribute is a new object or null.
		return ret;
	}
	
}
