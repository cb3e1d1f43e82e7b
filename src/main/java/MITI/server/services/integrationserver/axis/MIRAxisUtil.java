/*
 * Copies the integration server's data values between the common-layer beans and the Axis beans of
 * this package, with one pair of static methods per type plus array variants. Each axis-to-common
 * method takes an extra Object first argument; nested calls fill it with the object being built,
 * and array methods pass it through unchanged. Nested values are converted by calling the matching
 * converter recursively, so a whole tree, such as an ObjectDefinition with its attributes and
 * links, is rebuilt in one call. Every call creates new beans and arrays on the target side.
 */
package MITI.server.services.integrationserver.axis;

/**
 * Converts the IntegrationServer values between the common and the Axis layer.
 * A null value gives null; arrays keep their length and order, element by element.
 */
public class MIRAxisUtil
{
    public static MITI.server.services.common.mir.AttributeIdentifier convertAxisToMirAttributeIdentifier(
        Object o, AttributeIdentifier s)
    {
        if (s == null) return null;

        MITI.server.services.common.mir.AttributeIdentifier mir = new MITI.server.services.common.mir.AttributeIdentifier();
        // The new object is passed as the first argument while its own link is built, so nested
        // converters receive their enclosing parent.
        mir.setLink(convertAxisToMirLinkIdentifier(mir, s.getLink()));
        mir.setName(s.getName());
        mir.setType(s.getType());
        return mir;
    }

    /**
     * The Axis-side converters take no parent argument, so only the source value is passed down.
     */
    public static AttributeIdentifier convertMirToAxisAttributeIdentifier(MITI.server.services.common.mir.AttributeIdentifier mir)
    {
        if (mir == null) return null;

        AttributeIdentifier s = new AttributeIdentifier();
        s.setLink(convertMirToAxisLinkIdentifier(mir.getLink()));
        s.setName(mir.getName());
        s.setType(mir.getType());
        return s;
    }

    /**
     * Converts a full attribute value: the link path and the possible-value list are rebuilt as
     * new objects and arrays, while name, type, description, value and value type are copied as
     * read.
     */
    public static MITI.server.services.common.mir.AttributeValue convertAxisToMirAttributeValue(
        Object o, AttributeValue s)
    {
        if (s == null) return null;

        MITI.server.services.common.mir.AttributeValue mir = new MITI.server.services.common.mir.AttributeValue();
        mir.setLink(convertAxisToMirLinkIdentifier(mir, s.getLink()));
        mir.setName(s.getName());
        mir.setType(s.getType());
        // The possible values get a fresh array holding the same strings, so changing the Axis
        // array later leaves this one untouched.
        mir.setPossibleValues(convertAxisToMirArrayString(mir, s.getPossibleValues()));
        mir.setUdpDescription(s.getUdpDescription());
        mir.setValue(s.getValue());
        mir.setValueType(s.getValueType());
        return mir;
    }

    /**
     * Mirrors the Axis-to-common attribute value conversion field for field; when a property is
     * added to either bean, both directions must be edited together.
     */
    public static AttributeValue convertMirToAxisAttributeValue(MITI.server.services.common.mir.AttributeValue mir)
    {
        if (mir == null) return null;

        AttributeValue s = new AttributeValue();
        s.setLink(convertMirToAxisLinkIdentifier(mir.getLink()));
        s.setName(mir.getName());
        s.setType(mir.getType());
        s.setPossibleValues(convertMirToAxisArrayString(mir.getPossibleValues()));
        s.setUdpDescription(mir.getUdpDescription());
        s.setValue(mir.getValue());
        s.setValueType(mir.getValueType());
        return s;
    }

    /**
     * Bridge parameters are flat id and value pairs, so this conversion is a shallow copy with no
     * nested calls.
     */
    public static MITI.server.services.common.BridgeParameter convertAxisToMirBridgeParameter(
        Object o, BridgeParameter s)
    {
        if (s == null) return null;

        MITI.server.services.common.BridgeParameter mir = new MITI.server.services.common.BridgeParameter();
        mir.setId(s.getId());
        mir.setValue(s.getValue());
        return mir;
    }

    public static BridgeParameter convertMirToAxisBridgeParameter(MITI.server.services.common.BridgeParameter mir)
    {
        if (mir == null) return null;

        BridgeParameter s = new BridgeParameter();
        s.setId(mir.getId());
        s.setValue(mir.getValue());
        return s;
    }

    /**
     * A condition holds only an array of condition values; that array is rebuilt entry by entry,
     * and a null array gives a null values property rather than an empty array.
     */
    public static MITI.server.services.common.mir.Condition convertAxisToMirCondition(
        Object o, Condition s)
    {
        if (s == null) return null;

        MITI.server.services.common.mir.Condition mir = new MITI.server.services.common.mir.Condition();
        // The new condition is passed as the parent argument; each value's attribute, link and any
        // further conditions are converted below it.
        mir.setValues(convertAxisToMirArrayConditionValue(mir, s.getValues()));
        return mir;
    }

    public static Condition convertMirToAxisCondition(MITI.server.services.common.mir.Condition mir)
    {
        if (mir == null) return null;

        Condition s = new Condition();
        // Example: an Axis condition with values [v0, v1] becomes one with two new ConditionValue
        // objects in that same order.
        s.setValues(convertMirToAxisArrayConditionValue(mir.getValues()));
        return s;
    }

    /**
     * Converts one condition clause. The attribute reference goes through the attribute identifier
     * converter, which in turn converts that attribute's link, so a condition can reach into a
     * further link path.
     */
    public static MITI.server.services.common.mir.ConditionValue convertAxisToMirConditionValue(
        Object o, ConditionValue s)
    {
        if (s == null) return null;

        MITI.server.services.common.mir.ConditionValue mir = new MITI.server.services.common.mir.ConditionValue();
        mir.setAttribute(convertAxisToMirAttributeIdentifier(mir, s.getAttribute()));
        mir.setCaseSensitive(s.isCaseSensitive());
        mir.setComparisonOperator(s.getComparisonOperator());
        mir.setLogicOperator(s.getLogicOperator());
        mir.setValue(s.getValue());
        return mir;
    }

    /**
     * Recursion here runs through attribute identifier, link identifier, link part and condition,
     * so the depth of calls equals the nesting depth of the input.
     */
    public static ConditionValue convertMirToAxisConditionValue(MITI.server.services.common.mir.ConditionValue mir)
    {
        if (mir == null) return null;

        ConditionValue s = new ConditionValue();
        s.setAttribute(convertMirToAxisAttributeIdentifier(mir.getAttribute()));
        s.setCaseSensitive(mir.isCaseSensitive());
        s.setComparisonOperator(mir.getComparisonOperator());
        s.setLogicOperator(mir.getLogicOperator());
        s.setValue(mir.getValue());
        return s;
    }

    /**
     * A link identifier is only its association steps; each LinkPart is converted in array order,
     * so step i of the input becomes step i of the output.
     */
    public static MITI.server.services.common.mir.LinkIdentifier convertAxisToMirLinkIdentifier(
        Object o, LinkIdentifier s)
    {
        if (s == null) return null;

        MITI.server.services.common.mir.LinkIdentifier mir = new MITI.server.services.common.mir.LinkIdentifier();
        // Passing the new identifier as the first argument gives every converted link part the
        // same parent.
        mir.setAssociations(convertAxisToMirArrayLinkPart(mir, s.getAssociations()));
        return mir;
    }

    public static LinkIdentifier convertMirToAxisLinkIdentifier(MITI.server.services.common.mir.LinkIdentifier mir)
    {
        if (mir == null) return null;

        LinkIdentifier s = new LinkIdentifier();
        s.setAssociations(convertMirToAxisArrayLinkPart(mir.getAssociations()));
        return s;
    }

    /**
     * The association type is copied as read; the condition, if present, becomes a new common
     * Condition, and a null condition stays null.
     */
    public static MITI.server.services.common.mir.LinkPart convertAxisToMirLinkPart(
        Object o, LinkPart s)
    {
        if (s == null) return null;

        MITI.server.services.common.mir.LinkPart mir = new MITI.server.services.common.mir.LinkPart();
        mir.setAssociationType(s.getAssociationType());
        // The new link part is passed along, so the condition converter receives this part as its
        // first argument.
        mir.setCondition(convertAxisToMirCondition(mir, s.getCondition()));
        return mir;
    }

    /**
     * Together with the condition and attribute converters, this forms the recursive chain link
     * part, condition, condition value, attribute identifier, link identifier and back to link
     * part.
     */
    public static LinkPart convertMirToAxisLinkPart(MITI.server.services.common.mir.LinkPart mir)
    {
        if (mir == null) return null;

        LinkPart s = new LinkPart();
        s.setAssociationType(mir.getAssociationType());
        s.setCondition(convertMirToAxisCondition(mir.getCondition()));
        return s;
    }

    /**
     * Converts both halves of a linked object. The object definition conversion can call back into
     * this method through its links, so nested objects are rebuilt level by level.
     */
    public static MITI.server.services.common.mir.LinkedObject convertAxisToMirLinkedObject(
        Object o, LinkedObject s)
    {
        if (s == null) return null;

        MITI.server.services.common.mir.LinkedObject mir = new MITI.server.services.common.mir.LinkedObject();
        mir.setLinkIdentifier(convertAxisToMirLinkIdentifier(mir, s.getLinkIdentifier()));
        // Neither call reads anything the other writes, so converting the identifier before the
        // object does not change the result.
        mir.setObject(convertAxisToMirObjectDefinition(mir, s.getObject()));
        return mir;
    }

    /**
     * Each call builds fresh objects, so a definition reachable through two links ends up as two
     * separate copies on the Axis side.
     */
    public static LinkedObject convertMirToAxisLinkedObject(MITI.server.services.common.mir.LinkedObject mir)
    {
        if (mir == null) return null;

        LinkedObject s = new LinkedObject();
        s.setLinkIdentifier(convertMirToAxisLinkIdentifier(mir.getLinkIdentifier()));
        s.setObject(convertMirToAxisObjectDefinition(mir.getObject()));
        return s;
    }

    /**
     * The bridge id is copied and the parameter array is rebuilt through the bridge parameter
     * converter, keeping each parameter at its index.
     */
    public static MITI.server.services.common.MimbTransformationParameter convertAxisToMirMimbTransformationParameter(
        Object o, MimbTransformationParameter s)
    {
        if (s == null) return null;

        MITI.server.services.common.MimbTransformationParameter mir = new MITI.server.services.common.MimbTransformationParameter();
        mir.setBridgeId(s.getBridgeId());
        // Example: a list of three parameters yields a new array of three new common parameters in
        // the same order.
        mir.setParameters(convertAxisToMirArrayBridgeParameter(mir, s.getParameters()));
        return mir;
    }

    public static MimbTransformationParameter convertMirToAxisMimbTransformationParameter(MITI.server.services.common.MimbTransformationParameter mir)
    {
        if (mir == null) return null;

        MimbTransformationParameter s = new MimbTransformationParameter();
        s.setBridgeId(mir.getBridgeId());
        s.setParameters(convertMirToAxisArrayBridgeParameter(mir.getParameters()));
        return s;
    }

    /**
     * Rebuilds an object definition: ids, names, types and entity type are copied as read, while
     * attributes and links are converted into new arrays of new objects.
     */
    public static MITI.server.services.common.mir.ObjectDefinition convertAxisToMirObjectDefinition(
        Object o, ObjectDefinition s)
    {
        if (s == null) return null;

        MITI.server.services.common.mir.ObjectDefinition mir = new MITI.server.services.common.mir.ObjectDefinition();
        mir.setModelId(s.getModelId());
        mir.setObjectId(s.getObjectId());
        // Attributes are converted before links; each AttributeValue may carry its own link path,
        // which is rebuilt apart from the object's links.
        mir.setAttributes(convertAxisToMirArrayAttributeValue(mir, s.getAttributes()));
        mir.setEntityType(s.getEntityType());
        // Links recurse through LinkedObject back into this method, so time and call depth grow
        // with how deeply the object graph nests.
        mir.setLinks(convertAxisToMirArrayLinkedObject(mir, s.getLinks()));
        mir.setObjectName(s.getObjectName());
        mir.setObjectType(s.getObjectType());
        return mir;
    }

    public static ObjectDefinition convertMirToAxisObjectDefinition(MITI.server.services.common.mir.ObjectDefinition mir)
    {
        if (mir == null) return null;

        ObjectDefinition s = new ObjectDefinition();
        s.setModelId(mir.getModelId());
        s.setObjectId(mir.getObjectId());
        s.setAttributes(convertMirToAxisArrayAttributeValue(mir.getAttributes()));
        s.setEntityType(mir.getEntityType());
        s.setLinks(convertMirToAxisArrayLinkedObject(mir.getLinks()));
        s.setObjectName(mir.getObjectName());
        s.setObjectType(mir.getObjectType());
        return s;
    }

    /**
     * Object identifiers hold just the model id and the object id, so both directions are plain
     * copies with no nesting.
     */
    public static MITI.server.services.common.mir.ObjectIdentifier convertAxisToMirObjectIdentifier(
        Object o, ObjectIdentifier s)
    {
        if (s == null) return null;

        MITI.server.services.common.mir.ObjectIdentifier mir = new MITI.server.services.common.mir.ObjectIdentifier();
        mir.setModelId(s.getModelId());
        mir.setObjectId(s.getObjectId());
        return mir;
    }

    public static ObjectIdentifier convertMirToAxisObjectIdentifier(MITI.server.services.common.mir.ObjectIdentifier mir)
    {
        if (mir == null) return null;

        ObjectIdentifier s = new ObjectIdentifier();
        s.setModelId(mir.getModelId());
        s.setObjectId(mir.getObjectId());
        return s;
    }

    /**
     * Copies every session property, including the verification key and the named-licence and
     * third-party flags. A property added to either bean must be added here and in the reverse
     * method, or it is silently lost in that direction.
     */
    public static MITI.server.services.common.SessionHandle convertAxisToMirSessionHandle(
        Object o, SessionHandle s)
    {
        if (s == null) return null;

        MITI.server.services.common.SessionHandle mir = new MITI.server.services.common.SessionHandle();
        mir.setNamedLicense(s.isNamedLicense());
        mir.setParentSessionId(s.getParentSessionId());
        mir.setSessionId(s.getSessionId());
        mir.setThirdPartyUser(s.isThirdPartyUser());
        mir.setUserFullName(s.getUserFullName());
        mir.setUserId(s.getUserId());
        mir.setUserName(s.getUserName());
        mir.setVerificationKey(s.getVerificationKey());
        return mir;
    }

    public static SessionHandle convertMirToAxisSessionHandle(MITI.server.services.common.SessionHandle mir)
    {
        if (mir == null) return null;

        SessionHandle s = new SessionHandle();
        s.setNamedLicense(mir.isNamedLicense());
        s.setParentSessionId(mir.getParentSessionId());
        s.setSessionId(mir.getSessionId());
        s.setThirdPartyUser(mir.isThirdPartyUser());
        s.setUserFullName(mir.getUserFullName());
        s.setUserId(mir.getUserId());
        s.setUserName(mir.getUserName());
        s.setVerificationKey(mir.getVerificationKey());
        return s;
    }

    /**
     * Array variants hand the same first argument to every element call, not the new array, so
     * each element sees the caller's parent object.
     */
    public static MITI.server.services.common.mir.AttributeIdentifier[] convertAxisToMirArrayAttributeIdentifier(Object o, AttributeIdentifier[] s)
    {
        if (s == null) return null;
        // Sized from the input so the indices line up one for one; a null entry stays null at its
        // index.
        MITI.server.services.common.mir.AttributeIdentifier[] mir = new MITI.server.services.common.mir.AttributeIdentifier[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirAttributeIdentifier(o, s[i]);
        return mir;
    }

    public static AttributeIdentifier[] convertMirToAxisArrayAttributeIdentifier(MITI.server.services.common.mir.AttributeIdentifier[] mir)
    {
        if (mir == null) return null;
        AttributeIdentifier[] s = new AttributeIdentifier[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisAttributeIdentifier(mir[i]);
        return s;
    }

    /**
     * Called for ObjectDefinition attributes; every entry becomes a new common AttributeValue with
     * its own rebuilt link path and copied possible values.
     */
    public static MITI.server.services.common.mir.AttributeValue[] convertAxisToMirArrayAttributeValue(Object o, AttributeValue[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.mir.AttributeValue[] mir = new MITI.server.services.common.mir.AttributeValue[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirAttributeValue(o, s[i]);
        return mir;
    }

    /**
     * Used by convertMirToAxisObjectDefinition to convert its attributes.
     */
    public static AttributeValue[] convertMirToAxisArrayAttributeValue(MITI.server.services.common.mir.AttributeValue[] mir)
    {
        if (mir == null) return null;
        AttributeValue[] s = new AttributeValue[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisAttributeValue(mir[i]);
        return s;
    }

    /**
     * Used for the parameters of a MimbTransformationParameter; each entry is copied shallowly as
     * its id and value.
     */
    public static MITI.server.services.common.BridgeParameter[] convertAxisToMirArrayBridgeParameter(Object o, BridgeParameter[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.BridgeParameter[] mir = new MITI.server.services.common.BridgeParameter[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirBridgeParameter(o, s[i]);
        return mir;
    }

    public static BridgeParameter[] convertMirToAxisArrayBridgeParameter(MITI.server.services.common.BridgeParameter[] mir)
    {
        if (mir == null) return null;
        BridgeParameter[] s = new BridgeParameter[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisBridgeParameter(mir[i]);
        return s;
    }

    public static MITI.server.services.common.mir.Condition[] convertAxisToMirArrayCondition(Object o, Condition[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.mir.Condition[] mir = new MITI.server.services.common.mir.Condition[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirCondition(o, s[i]);
        return mir;
    }

    public static Condition[] convertMirToAxisArrayCondition(MITI.server.services.common.mir.Condition[] mir)
    {
        if (mir == null) return null;
        Condition[] s = new Condition[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisCondition(mir[i]);
        return s;
    }

    /**
     * Used by the condition converter for its values; an empty values array stays empty rather
     * than turning null.
     */
    public static MITI.server.services.common.mir.ConditionValue[] convertAxisToMirArrayConditionValue(Object o, ConditionValue[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.mir.ConditionValue[] mir = new MITI.server.services.common.mir.ConditionValue[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirConditionValue(o, s[i]);
        return mir;
    }

    /**
     * Called by convertMirToAxisCondition to rebuild a condition's clauses in their original
     * order.
     */
    public static ConditionValue[] convertMirToAxisArrayConditionValue(MITI.server.services.common.mir.ConditionValue[] mir)
    {
        if (mir == null) return null;
        ConditionValue[] s = new ConditionValue[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisConditionValue(mir[i]);
        return s;
    }

    public static MITI.server.services.common.mir.LinkIdentifier[] convertAxisToMirArrayLinkIdentifier(Object o, LinkIdentifier[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.mir.LinkIdentifier[] mir = new MITI.server.services.common.mir.LinkIdentifier[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirLinkIdentifier(o, s[i]);
        return mir;
    }

    public static LinkIdentifier[] convertMirToAxisArrayLinkIdentifier(MITI.server.services.common.mir.LinkIdentifier[] mir)
    {
        if (mir == null) return null;
        LinkIdentifier[] s = new LinkIdentifier[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisLinkIdentifier(mir[i]);
        return s;
    }

    /**
     * Example: an input of [p0, null, p1] gives a new three-element array [c0, null, c1], because
     * the element converter returns null for the null entry; an empty input gives an empty array,
     * not null.
     */
    public static MITI.server.services.common.mir.LinkPart[] convertAxisToMirArrayLinkPart(Object o, LinkPart[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.mir.LinkPart[] mir = new MITI.server.services.common.mir.LinkPart[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirLinkPart(o, s[i]);
        return mir;
    }

    /**
     * Called by convertMirToAxisLinkIdentifier; each part's condition is rebuilt too, so the
     * returned steps share no bean objects with the input steps.
     */
    public static LinkPart[] convertMirToAxisArrayLinkPart(MITI.server.services.common.mir.LinkPart[] mir)
    {
        if (mir == null) return null;
        LinkPart[] s = new LinkPart[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisLinkPart(mir[i]);
        return s;
    }

    /**
     * Called for ObjectDefinition links, and each element conversion may descend into further
     * definitions, so one call can rebuild a whole nested graph.
     */
    public static MITI.server.services.common.mir.LinkedObject[] convertAxisToMirArrayLinkedObject(Object o, LinkedObject[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.mir.LinkedObject[] mir = new MITI.server.services.common.mir.LinkedObject[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirLinkedObject(o, s[i]);
        return mir;
    }

    /**
     * Called by convertMirToAxisObjectDefinition for its links; element i of the result comes from
     * element i of the input.
     */
    public static LinkedObject[] convertMirToAxisArrayLinkedObject(MITI.server.services.common.mir.LinkedObject[] mir)
    {
        if (mir == null) return null;
        LinkedObject[] s = new LinkedObject[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisLinkedObject(mir[i]);
        return s;
    }

    /**
     * Each MimbTransformationParameter entry gets its bridge id and a rebuilt parameter array,
     * giving two levels of new arrays.
     */
    public static MITI.server.services.common.MimbTransformationParameter[] convertAxisToMirArrayMimbTransformationParameter(Object o, MimbTransformationParameter[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.MimbTransformationParameter[] mir = new MITI.server.services.common.MimbTransformationParameter[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirMimbTransformationParameter(o, s[i]);
        return mir;
    }

    public static MimbTransformationParameter[] convertMirToAxisArrayMimbTransformationParameter(MITI.server.services.common.MimbTransformationParameter[] mir)
    {
        if (mir == null) return null;
        MimbTransformationParameter[] s = new MimbTransformationParameter[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisMimbTransformationParameter(mir[i]);
        return s;
    }

    /**
     * Each definition is converted independently; two entries pointing to the same definition give
     * two distinct results at their own indices.
     */
    public static MITI.server.services.common.mir.ObjectDefinition[] convertAxisToMirArrayObjectDefinition(Object o, ObjectDefinition[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.mir.ObjectDefinition[] mir = new MITI.server.services.common.mir.ObjectDefinition[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirObjectDefinition(o, s[i]);
        return mir;
    }

    public static ObjectDefinition[] convertMirToAxisArrayObjectDefinition(MITI.server.services.common.mir.ObjectDefinition[] mir)
    {
        if (mir == null) return null;
        ObjectDefinition[] s = new ObjectDefinition[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisObjectDefinition(mir[i]);
        return s;
    }

    /**
     * Object identifiers are flat, so each entry is a shallow copy of its model id and object id.
     */
    public static MITI.server.services.common.mir.ObjectIdentifier[] convertAxisToMirArrayObjectIdentifier(Object o, ObjectIdentifier[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.mir.ObjectIdentifier[] mir = new MITI.server.services.common.mir.ObjectIdentifier[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirObjectIdentifier(o, s[i]);
        return mir;
    }

    public static ObjectIdentifier[] convertMirToAxisArrayObjectIdentifier(MITI.server.services.common.mir.ObjectIdentifier[] mir)
    {
        if (mir == null) return null;
        ObjectIdentifier[] s = new ObjectIdentifier[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisObjectIdentifier(mir[i]);
        return s;
    }

    /**
     * Session handles are flat, so converting an array of them costs one shallow copy per entry.
     */
    public static MITI.server.services.common.SessionHandle[] convertAxisToMirArraySessionHandle(Object o, SessionHandle[] s)
    {
        if (s == null) return null;
        MITI.server.services.common.SessionHandle[] mir = new MITI.server.services.common.SessionHandle[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = convertAxisToMirSessionHandle(o, s[i]);
        return mir;
    }

    /**
     * A null slot in the input stays null in the result, and every other slot gets a new Axis
     * handle.
     */
    public static SessionHandle[] convertMirToAxisArraySessionHandle(MITI.server.services.common.SessionHandle[] mir)
    {
        if (mir == null) return null;
        SessionHandle[] s = new SessionHandle[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = convertMirToAxisSessionHandle(mir[i]);
        return s;
    }

    /**
     * Strings are immutable, so copying references is enough: the result is a new array holding
     * the same String objects, and writing to it never changes the input array.
     */
    public static String[] convertAxisToMirArrayString(Object o, String[] s)
    {
        if (s == null) return null;
        String[] mir = new String[s.length];
        for (int i = 0; i < s.length; i++)
            mir[i] = s[i];
        return mir;
    }

    /**
     * Called for the possible values of an AttributeValue when it is converted to the Axis side.
     */
    public static String[] convertMirToAxisArrayString(String[] mir)
    {
        if (mir == null) return null;
        String[] s = new String[mir.length];
        for (int i = 0; i < mir.length; i++)
            s[i] = mir[i];
        return s;
    }
}
