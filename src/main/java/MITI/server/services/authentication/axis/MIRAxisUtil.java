package MITI.server.services.authentication.axis;

/**
 * This Util class is used to convert MIR -> Axis object or the other way around.
 * Every conversion creates new objects with the same content (including nested composite structures).
 */
@SuppressWarnings("unused")
public class MIRAxisUtil {
    /**
     * Converts a Axis array string onto a MIR array string.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param array       the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static String[] convertAxisToMirArrayString(Object convertRoot, String[] array) {
        // Null maps to null rather than to an empty array, so callers can still tell an absent
        // list from an empty one. An empty input gives a new empty array.
        if (array == null) {
            return null;
        }

        // A new array is made, so later writes to either array do not show in the other. The
        // String elements themselves are shared with the input; because String is immutable, that
        // sharing cannot be observed.
        String[] ret = new String[array.length];

        for (int i = 0; i < array.length; i++) {
            ret[i] = array[i];
        }

        return ret;
    }

    /**
     * Converts a MIR array string onto an Axis array string.
     *
     * @param array the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static String[] convertMirToAxisArrayString(String[] array) {
        // Null stays null and an empty array gives a new empty array, matching the Axis-to-MIR
        // direction.
        if (array == null) {
            return null;
        }

        // A new array of equal length; the element references are the same String objects as in
        // the input.
        String[] ret = new String[array.length];

        for (int i = 0; i < array.length; i++) {
            ret[i] = array[i];
        }

        return ret;
    }

    /**
     * Converts a Axis array AttributeValue onto a MIR array AttributeValue.
     *
     * @param convertRoot context object, only passed on to the element conversion
     * @param array       the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static MITI.server.services.common.mir.AttributeValue[] convertAxisToMirArrayAttributeValue(Object convertRoot, AttributeValue[] array) {
        if (array == null) {
            return null;
        }

        MITI.server.services.common.mir.AttributeValue[] ret = new MITI.server.services.common.mir.AttributeValue[array.length];

        for (int i = 0; i < array.length; i++) {
            // Elements receive the caller's root rather than the array, so the root seen here is
            // the object that owns the array. A null element stays null at the same index, because
            // the element conversion returns null for null. Length and order are kept.
            ret[i] = convertAxisToMirAttributeValue(convertRoot, array[i]);
        }

        return ret;
    }

    /**
     * Converts a MIR array AttributeValue onto an Axis array AttributeValue.
     *
     * @param array the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static AttributeValue[] convertMirToAxisArrayAttributeValue(MITI.server.services.common.mir.AttributeValue[] array) {
        if (array == null) {
            return null;
        }

        AttributeValue[] ret = new AttributeValue[array.length];

        for (int i = 0; i < array.length; i++) {
            // Null elements map to null at the same index, and length and order match the input,
            // so positions stay aligned with the MIR array.
            ret[i] = convertMirToAxisAttributeValue(array[i]);
        }

        return ret;
    }

    /**
     * Converts a Axis LDAPServer object onto a MIR LDAPServer object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the LDAPServer object which has to be converted
     * @return the converted LDAPServer object or null if the input value is null
     */
    public static MITI.server.services.authentication.LDAPServer convertAxisToMirLDAPServer(Object convertRoot, LDAPServer value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.authentication.LDAPServer ret = new MITI.server.services.authentication.LDAPServer();

        // The half-built ret is handed on as the root before its remaining fields are set. The
        // called conversion does not read its root, so the order of these setters carries no
        // dependency. A conversion that did read it would see a partly filled LDAPServer.
        ret.setServerId(convertAxisToMirObjectDefinition(ret, value.getServerId()));
        // Scalar fields are assigned as is. Both directions must list the same fields; a field set
        // in only one of them is lost on a round trip.
        ret.setServerType(value.getServerType());
        ret.setUrl(value.getUrl());
        ret.setUser(value.getUser());
        ret.setPassword(value.getPassword());
        ret.setLogin(value.getLogin());
        ret.setName(value.getName());
        ret.setEmail(value.getEmail());
        ret.setDescription(value.getDescription());
        ret.setGroupMember(value.getGroupMember());
        ret.setGroupSearch(value.getGroupSearch());

        return ret;
    }

    /**
     * Converts a MIR LDAPServer object onto an Axis LDAPServer object.
     *
     * @param value the LDAPServer object which has to be converted
     * @return the converted LDAPServer object or null if the input value is null
     */
    public static LDAPServer convertMirToAxisLDAPServer(MITI.server.services.authentication.LDAPServer value) {
        if (value == null) {
            return null;
        }

        LDAPServer ret = new LDAPServer();

        // The server id is the only nested structure here, and it carries the full
        // ObjectDefinition recursion, links included.
        ret.setServerId(convertMirToAxisObjectDefinition(value.getServerId()));
        // Keep this field list in step with convertAxisToMirLDAPServer, including the server id
        // conversion above, so a round trip returns every field.
        ret.setServerType(value.getServerType());
        ret.setUrl(value.getUrl());
        ret.setUser(value.getUser());
        ret.setPassword(value.getPassword());
        ret.setLogin(value.getLogin());
        ret.setName(value.getName());
        ret.setEmail(value.getEmail());
        ret.setDescription(value.getDescription());
        ret.setGroupMember(value.getGroupMember());
        ret.setGroupSearch(value.getGroupSearch());

        return ret;
    }

    /**
     * Converts a Axis array ObjectIdentifier onto a MIR array ObjectIdentifier.
     *
     * @param convertRoot context object, only passed on to the element conversion
     * @param array       the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static MITI.server.services.common.mir.ObjectIdentifier[] convertAxisToMirArrayObjectIdentifier(Object convertRoot, ObjectIdentifier[] array) {
        if (array == null) {
            return null;
        }

        MITI.server.services.common.mir.ObjectIdentifier[] ret = new MITI.server.services.common.mir.ObjectIdentifier[array.length];

        for (int i = 0; i < array.length; i++) {
            ret[i] = convertAxisToMirObjectIdentifier(convertRoot, array[i]);
        }

        return ret;
    }

    /**
     * Converts a MIR array ObjectIdentifier onto an Axis array ObjectIdentifier.
     *
     * @param array the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static ObjectIdentifier[] convertMirToAxisArrayObjectIdentifier(MITI.server.services.common.mir.ObjectIdentifier[] array) {
        if (array == null) {
            return null;
        }

        ObjectIdentifier[] ret = new ObjectIdentifier[array.length];

        for (int i = 0; i < array.length; i++) {
            ret[i] = convertMirToAxisObjectIdentifier(array[i]);
        }

        return ret;
    }

    /**
     * Converts a Axis Version object onto a MIR Version object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the Version object which has to be converted
     * @return the converted Version object or null if the input value is null
     */
    public static MITI.server.services.authentication.Version convertAxisToMirVersion(Object convertRoot, Version value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.authentication.Version ret = new MITI.server.services.authentication.Version();

        // Only two fields exist on Version, and both are copied directly in each direction.
        ret.setVersion(value.getVersion());
        ret.setBuildDate(value.getBuildDate());

        return ret;
    }

    /**
     * Converts a MIR Version object onto an Axis Version object.
     *
     * @param value the Version object which has to be converted
     * @return the converted Version object or null if the input value is null
     */
    public static Version convertMirToAxisVersion(MITI.server.services.authentication.Version value) {
        if (value == null) {
            return null;
        }

        Version ret = new Version();

        ret.setVersion(value.getVersion());
        ret.setBuildDate(value.getBuildDate());

        return ret;
    }

    /**
     * Converts a Axis SessionHandle object onto a MIR SessionHandle object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the SessionHandle object which has to be converted
     * @return the converted SessionHandle object or null if the input value is null
     */
    public static MITI.server.services.common.SessionHandle convertAxisToMirSessionHandle(Object convertRoot, SessionHandle value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.SessionHandle ret = new MITI.server.services.common.SessionHandle();

        ret.setSessionId(value.getSessionId());
        ret.setVerificationKey(value.getVerificationKey());
        ret.setUserId(value.getUserId());
        // isThirdPartyUser and isNamedLicense are read through boolean "is" getters. The eight
        // fields copied here must match those in convertMirToAxisSessionHandle.
        ret.setThirdPartyUser(value.isThirdPartyUser());
        ret.setUserName(value.getUserName());
        ret.setUserFullName(value.getUserFullName());
        ret.setNamedLicense(value.isNamedLicense());
        ret.setParentSessionId(value.getParentSessionId());

        return ret;
    }

    /**
     * Converts a MIR SessionHandle object onto an Axis SessionHandle object.
     *
     * @param value the SessionHandle object which has to be converted
     * @return the converted SessionHandle object or null if the input value is null
     */
    public static SessionHandle convertMirToAxisSessionHandle(MITI.server.services.common.SessionHandle value) {
        if (value == null) {
            return null;
        }

        SessionHandle ret = new SessionHandle();

        ret.setSessionId(value.getSessionId());
        ret.setVerificationKey(value.getVerificationKey());
        ret.setUserId(value.getUserId());
        // Same eight fields, in the same order, as the Axis-to-MIR direction; adding a field to
        // the handle means adding it to both.
        ret.setThirdPartyUser(value.isThirdPartyUser());
        ret.setUserName(value.getUserName());
        ret.setUserFullName(value.getUserFullName());
        ret.setNamedLicense(value.isNamedLicense());
        ret.setParentSessionId(value.getParentSessionId());

        return ret;
    }

    /**
     * Converts a Axis LDAPQuery object onto a MIR LDAPQuery object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the LDAPQuery object which has to be converted
     * @return the converted LDAPQuery object or null if the input value is null
     */
    public static MITI.server.services.authentication.LDAPQuery convertAxisToMirLDAPQuery(Object convertRoot, LDAPQuery value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.authentication.LDAPQuery ret = new MITI.server.services.authentication.LDAPQuery();

        // The query id and the role are converted independently. If both refer to one Axis object,
        // the MIR query gets two separate copies, and a later change to one is not seen through
        // the other.
        ret.setQueryId(convertAxisToMirObjectDefinition(ret, value.getQueryId()));
        ret.setGroupDn(value.getGroupDn());
        ret.setSearchRoot(value.getSearchRoot());
        ret.setFilter(value.getFilter());
        // Passes the same parent as the query id did, so both nested conversions receive this
        // LDAPQuery as their root.
        ret.setRole(convertAxisToMirObjectDefinition(ret, value.getRole()));
        ret.setLastModification(value.getLastModification());

        return ret;
    }

    /**
     * Converts a MIR LDAPQuery object onto an Axis LDAPQuery object.
     *
     * @param value the LDAPQuery object which has to be converted
     * @return the converted LDAPQuery object or null if the input value is null
     */
    public static LDAPQuery convertMirToAxisLDAPQuery(MITI.server.services.authentication.LDAPQuery value) {
        if (value == null) {
            return null;
        }

        LDAPQuery ret = new LDAPQuery();

        ret.setQueryId(convertMirToAxisObjectDefinition(value.getQueryId()));
        ret.setGroupDn(value.getGroupDn());
        ret.setSearchRoot(value.getSearchRoot());
        ret.setFilter(value.getFilter());
        ret.setRole(convertMirToAxisObjectDefinition(value.getRole()));
        ret.setLastModification(value.getLastModification());

        return ret;
    }

    /**
     * Converts a Axis AttributeValue object onto a MIR AttributeValue object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the AttributeValue object which has to be converted
     * @return the converted AttributeValue object or null if the input value is null
     */
    public static MITI.server.services.common.mir.AttributeValue convertAxisToMirAttributeValue(Object convertRoot, AttributeValue value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.AttributeValue ret = new MITI.server.services.common.mir.AttributeValue();

        ret.setValue(value.getValue());
        ret.setValueType(value.getValueType());
        // The possible values get a new array with the same String references. A null
        // possible-values array stays null instead of becoming empty.
        ret.setPossibleValues(convertAxisToMirArrayString(ret, value.getPossibleValues()));
        ret.setUdpDescription(value.getUdpDescription());
        ret.setType(value.getType());
        ret.setName(value.getName());
        // The link nests LinkPart, Condition, ConditionValue and AttributeIdentifier, which leads
        // back to LinkIdentifier. A long or self-referencing link chain therefore recurses here as
        // well.
        ret.setLink(convertAxisToMirLinkIdentifier(ret, value.getLink()));

        return ret;
    }

    /**
     * Converts a MIR AttributeValue object onto an Axis AttributeValue object.
     *
     * @param value the AttributeValue object which has to be converted
     * @return the converted AttributeValue object or null if the input value is null
     */
    public static AttributeValue convertMirToAxisAttributeValue(MITI.server.services.common.mir.AttributeValue value) {
        if (value == null) {
            return null;
        }

        AttributeValue ret = new AttributeValue();

        ret.setValue(value.getValue());
        ret.setValueType(value.getValueType());
        // Keeps null distinct from empty, matching the Axis-to-MIR direction.
        ret.setPossibleValues(convertMirToAxisArrayString(value.getPossibleValues()));
        ret.setUdpDescription(value.getUdpDescription());
        ret.setType(value.getType());
        ret.setName(value.getName());
        // Mirrors the Axis-to-MIR link conversion, so the same acyclic-input rule applies.
        ret.setLink(convertMirToAxisLinkIdentifier(value.getLink()));

        return ret;
    }

    /**
     * Converts a Axis SessionInfo object onto a MIR SessionInfo object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the SessionInfo object which has to be converted
     * @return the converted SessionInfo object or null if the input value is null
     */
    public static MITI.server.services.common.mir.SessionInfo convertAxisToMirSessionInfo(Object convertRoot, SessionInfo value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.SessionInfo ret = new MITI.server.services.common.mir.SessionInfo();

        ret.setSessionId(value.getSessionId());
        // The main object is a full ObjectDefinition, so converting a SessionInfo can descend
        // through its attributes and links.
        ret.setMainObjectId(convertAxisToMirObjectDefinition(ret, value.getMainObjectId()));
        ret.setStartTime(value.getStartTime());
        ret.setEndTime(value.getEndTime());
        ret.setStatus(value.getStatus());
        ret.setType(value.getType());
        ret.setUserId(value.getUserId());

        return ret;
    }

    /**
     * Converts a MIR SessionInfo object onto an Axis SessionInfo object.
     *
     * @param value the SessionInfo object which has to be converted
     * @return the converted SessionInfo object or null if the input value is null
     */
    public static SessionInfo convertMirToAxisSessionInfo(MITI.server.services.common.mir.SessionInfo value) {
        if (value == null) {
            return null;
        }

        SessionInfo ret = new SessionInfo();

        ret.setSessionId(value.getSessionId());
        // Mirrors the Axis-to-MIR direction; a null main object id stays null.
        ret.setMainObjectId(convertMirToAxisObjectDefinition(value.getMainObjectId()));
        ret.setStartTime(value.getStartTime());
        ret.setEndTime(value.getEndTime());
        ret.setStatus(value.getStatus());
        ret.setType(value.getType());
        ret.setUserId(value.getUserId());

        return ret;
    }

    /**
     * Converts a Axis ObjectIdentifier object onto a MIR ObjectIdentifier object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the ObjectIdentifier object which has to be converted
     * @return the converted ObjectIdentifier object or null if the input value is null
     */
    public static MITI.server.services.common.mir.ObjectIdentifier convertAxisToMirObjectIdentifier(Object convertRoot, ObjectIdentifier value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.ObjectIdentifier ret = new MITI.server.services.common.mir.ObjectIdentifier();

        // Only the model id and object id are copied; nothing nested is involved.
        ret.setModelId(value.getModelId());
        ret.setObjectId(value.getObjectId());

        return ret;
    }

    /**
     * Converts a MIR ObjectIdentifier object onto an Axis ObjectIdentifier object.
     *
     * @param value the ObjectIdentifier object which has to be converted
     * @return the converted ObjectIdentifier object or null if the input value is null
     */
    public static ObjectIdentifier convertMirToAxisObjectIdentifier(MITI.server.services.common.mir.ObjectIdentifier value) {
        if (value == null) {
            return null;
        }

        ObjectIdentifier ret = new ObjectIdentifier();

        ret.setModelId(value.getModelId());
        ret.setObjectId(value.getObjectId());

        return ret;
    }

    /**
     * Converts a Axis ObjectDefinition object onto a MIR ObjectDefinition object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the ObjectDefinition object which has to be converted
     * @return the converted ObjectDefinition object or null if the input value is null
     */
    public static MITI.server.services.common.mir.ObjectDefinition convertAxisToMirObjectDefinition(Object convertRoot, ObjectDefinition value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.ObjectDefinition ret = new MITI.server.services.common.mir.ObjectDefinition();

        // Scalar identity fields are assigned directly, while attributes and links below go
        // through their own array conversions, which keep null distinct from empty.
        ret.setObjectType(value.getObjectType());
        ret.setEntityType(value.getEntityType());
        ret.setObjectName(value.getObjectName());
        // Each AttributeValue receives this ObjectDefinition as its root through the array
        // conversion.
        ret.setAttributes(convertAxisToMirArrayAttributeValue(ret, value.getAttributes()));
        // Links make the conversion recursive: each LinkedObject converts its own
        // ObjectDefinition, which in turn converts its links. No record of objects already visited
        // is kept, so the input graph must be acyclic. An object linking back to itself or to an
        // ancestor recurses until the stack is exhausted, and an object reached through two links
        // is produced as two separate, unrelated copies.
        ret.setLinks(convertAxisToMirArrayLinkedObject(ret, value.getLinks()));
        ret.setModelId(value.getModelId());
        ret.setObjectId(value.getObjectId());

        return ret;
    }

    /**
     * Converts a MIR ObjectDefinition object onto an Axis ObjectDefinition object.
     *
     * @param value the ObjectDefinition object which has to be converted
     * @return the converted ObjectDefinition object or null if the input value is null
     */
    public static ObjectDefinition convertMirToAxisObjectDefinition(MITI.server.services.common.mir.ObjectDefinition value) {
        if (value == null) {
            return null;
        }

        ObjectDefinition ret = new ObjectDefinition();

        ret.setObjectType(value.getObjectType());
        ret.setEntityType(value.getEntityType());
        ret.setObjectName(value.getObjectName());
        // Null attribute or link arrays stay null in the Axis object instead of becoming empty.
        ret.setAttributes(convertMirToAxisArrayAttributeValue(value.getAttributes()));
        // Same recursion as the Axis-to-MIR direction: an acyclic input is required, and an object
        // shared by two links becomes two distinct Axis objects.
        ret.setLinks(convertMirToAxisArrayLinkedObject(value.getLinks()));
        ret.setModelId(value.getModelId());
        ret.setObjectId(value.getObjectId());

        return ret;
    }

    /**
     * Converts a Axis array SessionInfo onto a MIR array SessionInfo.
     *
     * @param convertRoot context object, only passed on to the element conversion
     * @param array       the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static MITI.server.services.common.mir.SessionInfo[] convertAxisToMirArraySessionInfo(Object convertRoot, SessionInfo[] array) {
        if (array == null) {
            return null;
        }

        MITI.server.services.common.mir.SessionInfo[] ret = new MITI.server.services.common.mir.SessionInfo[array.length];

        for (int i = 0; i < array.length; i++) {
            // Each element is converted on its own, so two entries pointing at one SessionInfo
            // become two separate results.
            ret[i] = convertAxisToMirSessionInfo(convertRoot, array[i]);
        }

        return ret;
    }

    /**
     * Converts a MIR array SessionInfo onto an Axis array SessionInfo.
     *
     * @param array the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static SessionInfo[] convertMirToAxisArraySessionInfo(MITI.server.services.common.mir.SessionInfo[] array) {
        if (array == null) {
            return null;
        }

        SessionInfo[] ret = new SessionInfo[array.length];

        for (int i = 0; i < array.length; i++) {
            ret[i] = convertMirToAxisSessionInfo(array[i]);
        }

        return ret;
    }

    /**
     * Converts a Axis array LDAPQuery onto a MIR array LDAPQuery.
     *
     * @param convertRoot context object, only passed on to the element conversion
     * @param array       the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static MITI.server.services.authentication.LDAPQuery[] convertAxisToMirArrayLDAPQuery(Object convertRoot, LDAPQuery[] array) {
        if (array == null) {
            return null;
        }

        MITI.server.services.authentication.LDAPQuery[] ret = new MITI.server.services.authentication.LDAPQuery[array.length];

        for (int i = 0; i < array.length; i++) {
            // Each query gets the caller's root, not the array. Null entries are kept at their
            // index.
            ret[i] = convertAxisToMirLDAPQuery(convertRoot, array[i]);
        }

        return ret;
    }

    /**
     * Converts a MIR array LDAPQuery onto an Axis array LDAPQuery.
     *
     * @param array the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static LDAPQuery[] convertMirToAxisArrayLDAPQuery(MITI.server.services.authentication.LDAPQuery[] array) {
        if (array == null) {
            return null;
        }

        LDAPQuery[] ret = new LDAPQuery[array.length];

        for (int i = 0; i < array.length; i++) {
            // Length and order are kept, and null entries stay null.
            ret[i] = convertMirToAxisLDAPQuery(array[i]);
        }

        return ret;
    }

    /**
     * Converts a Axis LinkIdentifier object onto a MIR LinkIdentifier object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the LinkIdentifier object which has to be converted
     * @return the converted LinkIdentifier object or null if the input value is null
     */
    public static MITI.server.services.common.mir.LinkIdentifier convertAxisToMirLinkIdentifier(Object convertRoot, LinkIdentifier value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.LinkIdentifier ret = new MITI.server.services.common.mir.LinkIdentifier();

        // A null associations array stays null, and an empty one gives an empty array, so a
        // LinkIdentifier with no parts keeps that distinction.
        ret.setAssociations(convertAxisToMirArrayLinkPart(ret, value.getAssociations()));

        return ret;
    }

    /**
     * Converts a MIR LinkIdentifier object onto an Axis LinkIdentifier object.
     *
     * @param value the LinkIdentifier object which has to be converted
     * @return the converted LinkIdentifier object or null if the input value is null
     */
    public static LinkIdentifier convertMirToAxisLinkIdentifier(MITI.server.services.common.mir.LinkIdentifier value) {
        if (value == null) {
            return null;
        }

        LinkIdentifier ret = new LinkIdentifier();

        // Same null-versus-empty rule as the Axis-to-MIR direction.
        ret.setAssociations(convertMirToAxisArrayLinkPart(value.getAssociations()));

        return ret;
    }

    /**
     * Converts a Axis array LinkedObject onto a MIR array LinkedObject.
     *
     * @param convertRoot context object, only passed on to the element conversion
     * @param array       the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static MITI.server.services.common.mir.LinkedObject[] convertAxisToMirArrayLinkedObject(Object convertRoot, LinkedObject[] array) {
        if (array == null) {
            return null;
        }

        MITI.server.services.common.mir.LinkedObject[] ret = new MITI.server.services.common.mir.LinkedObject[array.length];

        for (int i = 0; i < array.length; i++) {
            // Each LinkedObject is converted on its own, so repeated references in the array come
            // out as distinct copies.
            ret[i] = convertAxisToMirLinkedObject(convertRoot, array[i]);
        }

        return ret;
    }

    /**
     * Converts a MIR array LinkedObject onto an Axis array LinkedObject.
     *
     * @param array the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static LinkedObject[] convertMirToAxisArrayLinkedObject(MITI.server.services.common.mir.LinkedObject[] array) {
        if (array == null) {
            return null;
        }

        LinkedObject[] ret = new LinkedObject[array.length];

        for (int i = 0; i < array.length; i++) {
            // Null entries stay null at the same index.
            ret[i] = convertMirToAxisLinkedObject(array[i]);
        }

        return ret;
    }

    /**
     * Converts a Axis LinkedObject object onto a MIR LinkedObject object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the LinkedObject object which has to be converted
     * @return the converted LinkedObject object or null if the input value is null
     */
    public static MITI.server.services.common.mir.LinkedObject convertAxisToMirLinkedObject(Object convertRoot, LinkedObject value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.LinkedObject ret = new MITI.server.services.common.mir.LinkedObject();

        // The link identifier is converted before the target object, but neither reads the other,
        // so swapping these two lines changes nothing.
        ret.setLinkIdentifier(convertAxisToMirLinkIdentifier(ret, value.getLinkIdentifier()));
        // This call re-enters the ObjectDefinition conversion and is what makes link chains
        // recursive.
        ret.setObject(convertAxisToMirObjectDefinition(ret, value.getObject()));

        return ret;
    }

    /**
     * Converts a MIR LinkedObject object onto an Axis LinkedObject object.
     *
     * @param value the LinkedObject object which has to be converted
     * @return the converted LinkedObject object or null if the input value is null
     */
    public static LinkedObject convertMirToAxisLinkedObject(MITI.server.services.common.mir.LinkedObject value) {
        if (value == null) {
            return null;
        }

        LinkedObject ret = new LinkedObject();

        ret.setLinkIdentifier(convertMirToAxisLinkIdentifier(value.getLinkIdentifier()));
        // Re-enters the ObjectDefinition conversion; the output nests as deeply as the input's
        // link chain.
        ret.setObject(convertMirToAxisObjectDefinition(value.getObject()));

        return ret;
    }

    /**
     * Converts a Axis LinkPart object onto a MIR LinkPart object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the LinkPart object which has to be converted
     * @return the converted LinkPart object or null if the input value is null
     */
    public static MITI.server.services.common.mir.LinkPart convertAxisToMirLinkPart(Object convertRoot, LinkPart value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.LinkPart ret = new MITI.server.services.common.mir.LinkPart();

        ret.setAssociationType(value.getAssociationType());
        // A null condition stays null; otherwise its values array is converted element by element.
        ret.setCondition(convertAxisToMirCondition(ret, value.getCondition()));

        return ret;
    }

    /**
     * Converts a MIR LinkPart object onto an Axis LinkPart object.
     *
     * @param value the LinkPart object which has to be converted
     * @return the converted LinkPart object or null if the input value is null
     */
    public static LinkPart convertMirToAxisLinkPart(MITI.server.services.common.mir.LinkPart value) {
        if (value == null) {
            return null;
        }

        LinkPart ret = new LinkPart();

        ret.setAssociationType(value.getAssociationType());
        // Mirrors the Axis-to-MIR direction, keeping a null condition as null.
        ret.setCondition(convertMirToAxisCondition(value.getCondition()));

        return ret;
    }

    /**
     * Converts a Axis array LinkPart onto a MIR array LinkPart.
     *
     * @param convertRoot context object, only passed on to the element conversion
     * @param array       the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static MITI.server.services.common.mir.LinkPart[] convertAxisToMirArrayLinkPart(Object convertRoot, LinkPart[] array) {
        if (array == null) {
            return null;
        }

        MITI.server.services.common.mir.LinkPart[] ret = new MITI.server.services.common.mir.LinkPart[array.length];

        for (int i = 0; i < array.length; i++) {
            // Null parts are kept at their index, so association order is preserved.
            ret[i] = convertAxisToMirLinkPart(convertRoot, array[i]);
        }

        return ret;
    }

    /**
     * Converts a MIR array LinkPart onto an Axis array LinkPart.
     *
     * @param array the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static LinkPart[] convertMirToAxisArrayLinkPart(MITI.server.services.common.mir.LinkPart[] array) {
        if (array == null) {
            return null;
        }

        LinkPart[] ret = new LinkPart[array.length];

        for (int i = 0; i < array.length; i++) {
            ret[i] = convertMirToAxisLinkPart(array[i]);
        }

        return ret;
    }

    /**
     * Converts a Axis Condition object onto a MIR Condition object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the Condition object which has to be converted
     * @return the converted Condition object or null if the input value is null
     */
    public static MITI.server.services.common.mir.Condition convertAxisToMirCondition(Object convertRoot, Condition value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.Condition ret = new MITI.server.services.common.mir.Condition();

        // A null values array stays null; an empty one gives an empty array.
        ret.setValues(convertAxisToMirArrayConditionValue(ret, value.getValues()));

        return ret;
    }

    /**
     * Converts a MIR Condition object onto an Axis Condition object.
     *
     * @param value the Condition object which has to be converted
     * @return the converted Condition object or null if the input value is null
     */
    public static Condition convertMirToAxisCondition(MITI.server.services.common.mir.Condition value) {
        if (value == null) {
            return null;
        }

        Condition ret = new Condition();

        // Same null-versus-empty rule as the Axis-to-MIR direction.
        ret.setValues(convertMirToAxisArrayConditionValue(value.getValues()));

        return ret;
    }

    /**
     * Converts a Axis ConditionValue object onto a MIR ConditionValue object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the ConditionValue object which has to be converted
     * @return the converted ConditionValue object or null if the input value is null
     */
    public static MITI.server.services.common.mir.ConditionValue convertAxisToMirConditionValue(Object convertRoot, ConditionValue value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.ConditionValue ret = new MITI.server.services.common.mir.ConditionValue();

        ret.setLogicOperator(value.getLogicOperator());
        ret.setComparisonOperator(value.getComparisonOperator());
        // The case-sensitivity flag is a boolean read through an "is" getter.
        ret.setCaseSensitive(value.isCaseSensitive());
        // The attribute carries its own link, which leads back into LinkIdentifier, so conditions
        // can nest to any depth the input has.
        ret.setAttribute(convertAxisToMirAttributeIdentifier(ret, value.getAttribute()));
        ret.setValue(value.getValue());

        return ret;
    }

    /**
     * Converts a MIR ConditionValue object onto an Axis ConditionValue object.
     *
     * @param value the ConditionValue object which has to be converted
     * @return the converted ConditionValue object or null if the input value is null
     */
    public static ConditionValue convertMirToAxisConditionValue(MITI.server.services.common.mir.ConditionValue value) {
        if (value == null) {
            return null;
        }

        ConditionValue ret = new ConditionValue();

        ret.setLogicOperator(value.getLogicOperator());
        ret.setComparisonOperator(value.getComparisonOperator());
        ret.setCaseSensitive(value.isCaseSensitive());
        // Re-enters the AttributeIdentifier conversion and, through its link, LinkIdentifier
        // again.
        ret.setAttribute(convertMirToAxisAttributeIdentifier(value.getAttribute()));
        ret.setValue(value.getValue());

        return ret;
    }

    /**
     * Converts a Axis array ConditionValue onto a MIR array ConditionValue.
     *
     * @param convertRoot context object, only passed on to the element conversion
     * @param array       the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static MITI.server.services.common.mir.ConditionValue[] convertAxisToMirArrayConditionValue(Object convertRoot, ConditionValue[] array) {
        if (array == null) {
            return null;
        }

        MITI.server.services.common.mir.ConditionValue[] ret = new MITI.server.services.common.mir.ConditionValue[array.length];

        for (int i = 0; i < array.length; i++) {
            // Each value keeps its index, so any order between the values survives the conversion.
            ret[i] = convertAxisToMirConditionValue(convertRoot, array[i]);
        }

        return ret;
    }

    /**
     * Converts a MIR array ConditionValue onto an Axis array ConditionValue.
     *
     * @param array the array which has to be converted
     * @return the converted array or null the array is null
     */
    public static ConditionValue[] convertMirToAxisArrayConditionValue(MITI.server.services.common.mir.ConditionValue[] array) {
        if (array == null) {
            return null;
        }

        ConditionValue[] ret = new ConditionValue[array.length];

        for (int i = 0; i < array.length; i++) {
            // Length and order match the input, and null entries stay null.
            ret[i] = convertMirToAxisConditionValue(array[i]);
        }

        return ret;
    }

    /**
     * Converts a Axis AttributeIdentifier object onto a MIR AttributeIdentifier object.
     *
     * @param convertRoot context object, not used by the conversion itself
     * @param value       the AttributeIdentifier object which has to be converted
     * @return the converted AttributeIdentifier object or null if the input value is null
     */
    public static MITI.server.services.common.mir.AttributeIdentifier convertAxisToMirAttributeIdentifier(Object convertRoot, AttributeIdentifier value) {
        if (value == null) {
            return null;
        }

        MITI.server.services.common.mir.AttributeIdentifier ret = new MITI.server.services.common.mir.AttributeIdentifier();

        ret.setType(value.getType());
        ret.setName(value.getName());
        // LinkIdentifier and AttributeIdentifier contain each other through LinkPart, Condition
        // and ConditionValue. This branch is recursive too, and it ends only where the input's
        // link chain ends in a null link or an empty association array.
        ret.setLink(convertAxisToMirLinkIdentifier(ret, value.getLink()));

        return ret;
    }

    /**
     * Converts a MIR AttributeIdentifier object onto an Axis AttributeIdentifier object.
     *
     * @param value the AttributeIdentifier object which has to be converted
     * @return the converted AttributeIdentifier object or null if the input value is null
     */
    public static AttributeIdentifier convertMirToAxisAttributeIdentifier(MITI.server.services.common.mir.AttributeIdentifier value) {
        if (value == null) {
            return null;
        }

        AttributeIdentifier ret = new AttributeIdentifier();

        ret.setType(value.getType());
        ret.setName(value.getName());
        // Closes the same LinkIdentifier to AttributeIdentifier loop as the Axis-to-MIR direction,
        // so the output nests exactly as deep as the input.
        ret.setLink(convertMirToAxisLinkIdentifier(value.getLink()));

        return ret;
    }

}
