/*
 * Converts between the server's MIR value objects and the same-named classes of this package, in
 * both directions, with one static method per type and direction. Each single-object converter
 * returns null for null input. Otherwise it builds a fresh target object, copies plain fields
 * straight across, and hands every nested object or array to the matching converter, so whole
 * trees are rebuilt depth first: operation infos, object definitions with their links, and script
 * or column specifications. Array converters keep length, order and null slots. Axis-to-MIR
 * methods take an extra first argument that they pass down to nested calls. The class has no
 * fields, so no state carries from one call to the next.
 */
package MITI.server.services.operation.axis;

/**
 * The MIRAxisUtil class maintains methods that convert MITI.server.services.common.mir <--> MIRAxis variables
 */
public class MIRAxisUtil {

	/**
	 * Copies the model id and the object id into a new instance of this package's
	 * ObjectIdentifier. These two ids are the whole identity carried across, so an identifier with
	 * model id A and object id B converts to one holding A and B.
	 */
	public static ObjectIdentifier convertMirToAxisObjectIdentifier(MITI.server.services.common.mir.ObjectIdentifier arg) {
        
        // A null identifier maps to null rather than to an empty object. This lets callers such as
        // the operation and parameter converters pass optional fields through without checking
        // them first.
        if (arg == null) {
            return null;
        }
        ObjectIdentifier retVal = new ObjectIdentifier();
        retVal.setModelId(arg.getModelId());
        retVal.setObjectId(arg.getObjectId());
        return retVal;
    }
	
    /**
     * Reverse of convertMirToAxisObjectIdentifier. Nested callers pass the MIR object under
     * construction as the first argument, and array converters pass their own first argument
     * through.
     */
    public static MITI.server.services.common.mir.ObjectIdentifier convertAxisToMirObjectIdentifier(Object emfObject, ObjectIdentifier arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.ObjectIdentifier mirArg = new MITI.server.services.common.mir.ObjectIdentifier();
        mirArg.setModelId(arg.getModelId());
        mirArg.setObjectId(arg.getObjectId());
        return mirArg;
    }
    
    /**
     * Builds the Axis session handle field by field: session id, verification key, user id,
     * third-party flag, user name, full name, named-license flag and parent session id. A field
     * added to either class must also be added here and in the reverse method, or it is dropped on
     * the way across.
     */
    public static SessionHandle convertMirToAxisSessionHandle(MITI.server.services.common.SessionHandle arg) {
        if (arg == null) {
            return null;
        }
        SessionHandle retVal = new SessionHandle();
        retVal.setSessionId(arg.getSessionId());
        retVal.setVerificationKey(arg.getVerificationKey());
        retVal.setUserId(arg.getUserId());
        retVal.setThirdPartyUser(arg.isThirdPartyUser());
        retVal.setUserName(arg.getUserName());
        retVal.setUserFullName(arg.getUserFullName());
        retVal.setNamedLicense(arg.isNamedLicense());
        // The parent session id is copied as a plain value, not resolved to another handle, so no
        // chain of parent sessions is walked here.
        retVal.setParentSessionId(arg.getParentSessionId());
        return retVal;
    }
    
    /**
     * Mirror of convertMirToAxisSessionHandle with the same eight fields in the same order.
     * Keeping both lists in step is what lets a handle come back unchanged after a round trip.
     */
    public static MITI.server.services.common.SessionHandle convertAxisToMirSessionHandle(Object emfObject, SessionHandle arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.SessionHandle mirArg = new MITI.server.services.common.SessionHandle();
        mirArg.setSessionId(arg.getSessionId());
        mirArg.setVerificationKey(arg.getVerificationKey());
        mirArg.setUserId(arg.getUserId());
        mirArg.setThirdPartyUser(arg.isThirdPartyUser());
        mirArg.setUserName(arg.getUserName());
        mirArg.setUserFullName(arg.getUserFullName());
        mirArg.setNamedLicense(arg.isNamedLicense());
        mirArg.setParentSessionId(arg.getParentSessionId());
        return mirArg;
    }
    
    /**
     * Converts an operation description. The name and the abort flag are copied directly, while
     * the session handle and the object identifier go through their own converters, each of which
     * turns a missing value into null.
     */
    public static OperationInfo convertMirToAxisOperationInfo(MITI.server.services.operation.OperationInfo arg) {
        
        if (arg == null) {
            return null;
        }
        OperationInfo retVal = new OperationInfo();
        retVal.setOperationName(arg.getOperationName());
        // A null operation session stays null because convertMirToAxisSessionHandle returns null
        // for null, so an OperationInfo without a session still converts.
        retVal.setOperationSession(convertMirToAxisSessionHandle(arg.getOperationSession()));
        retVal.setOperationObjectId(convertMirToAxisObjectIdentifier(arg.getOperationObjectId()));
        retVal.setAbortRequested(arg.isAbortRequested());
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisOperationInfo. The new MIR OperationInfo is created first so it
     * can be handed as the first argument to the nested session and identifier converters below.
     */
    public static MITI.server.services.operation.OperationInfo convertAxisToMirOperationInfo(Object emfObject, OperationInfo arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.operation.OperationInfo mirArg = new MITI.server.services.operation.OperationInfo();
        mirArg.setOperationName(arg.getOperationName());
        // Passes mirArg, the object being filled, rather than this method's own first argument.
        // Every single-object Axis-to-MIR converter in this class follows this pattern for nested
        // values.
        mirArg.setOperationSession(convertAxisToMirSessionHandle(mirArg, arg.getOperationSession()));
        mirArg.setOperationObjectId(convertAxisToMirObjectIdentifier(mirArg, arg.getOperationObjectId()));
        mirArg.setAbortRequested(arg.isAbortRequested());
        return mirArg;
    }
    
    /**
     * Converts a bridge transformation parameter. The bridge id is copied, and the parameter array
     * is rebuilt element by element through convertMirToAxisArrayBridgeParameter, so a null array
     * stays null and an empty one stays empty.
     */
    public static MimbTransformationParameter convertMirToAxisMimbTransformationParameter(MITI.server.services.common.MimbTransformationParameter arg) {
        
        if (arg == null) {
            return null;
        }
        MimbTransformationParameter retVal = new MimbTransformationParameter();
        retVal.setBridgeId(arg.getBridgeId());
        retVal.setParameters(convertMirToAxisArrayBridgeParameter(arg.getParameters()));
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisMimbTransformationParameter. The MIR parameter object is created
     * before its array so it can be passed down to the array converter.
     */
    public static MITI.server.services.common.MimbTransformationParameter convertAxisToMirMimbTransformationParameter(Object emfObject, MimbTransformationParameter arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.MimbTransformationParameter mirArg = new MITI.server.services.common.MimbTransformationParameter();
        mirArg.setBridgeId(arg.getBridgeId());
        mirArg.setParameters(convertAxisToMirArrayBridgeParameter(mirArg, arg.getParameters()));
        return mirArg;
    }
    
    /*
     * Creates an array containing OperationInfo objects
     */
    public static OperationInfo[] convertMirToAxisArrayOperationInfo(MITI.server.services.operation.OperationInfo[] arg) {
        // Null input gives null output instead of an empty array, so callers can still tell an
        // absent list from an empty one after conversion.
        if (arg == null) {
            return null;
        }
        // The result always has the input's length and order. A null slot is passed to
        // convertMirToAxisOperationInfo, which returns null, so three entries with index 1 empty
        // yield three entries with index 1 null.
        OperationInfo[] retVal = new OperationInfo[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisOperationInfo(arg[i]);
        }
        return retVal;
    }

    /**
     * Array form of convertAxisToMirOperationInfo. Unlike the single-object converters, it
     * forwards its own first argument to every element rather than the array it is building.
     */
    public static MITI.server.services.operation.OperationInfo[] convertAxisToMirArrayOperationInfo(Object emfObject, OperationInfo[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.operation.OperationInfo[] mirArg = new MITI.server.services.operation.OperationInfo[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirOperationInfo(emfObject, arg[i]);
        }
        return mirArg;
    }
    
    /**
     * Converts a MIR AttributeValue to an Axis AttributeValue.
     *
     * @param arg MIR AttributeValue
     *
     * @return the converted AttributeValue or <code>null</code>
     */
    public static AttributeValue convertMirToAxisAttributeValue(MITI.server.services.common.mir.AttributeValue arg)  {
        
        // The value, value type, description, type and name are copied unchanged. Only the
        // possible-values list and the link need nested conversion.
        if (arg == null) {
            return null;
        }
        
        AttributeValue retVal = new AttributeValue();
        retVal.setValue(arg.getValue());
        retVal.setValueType(arg.getValueType());
        // The possible values are copied into a new String array, so later writes into the slots
        // of the Axis array do not touch the MIR object's array.
        retVal.setPossibleValues(convertMirToAxisArrayString(arg.getPossibleValues()));
        retVal.setUdpDescription(arg.getUdpDescription());
        retVal.setType(arg.getType());
        retVal.setName(arg.getName());
        // The link is a LinkIdentifier. Its conversion descends through link parts, conditions,
        // condition values and attribute identifiers, and an attribute identifier may hold a
        // further LinkIdentifier, so how deeply the links nest sets the recursion depth here.
        retVal.setLink(convertMirToAxisLinkIdentifier(arg.getLink()));
        return retVal;
    }
    
    /**
     * Converts an Axis AttributeValue to a MIR AttributeValue.
     *
     * @param arg Axis AttributeValue
     *
     * @return the converted AttributeValue or <code>null</code>
     */
    public static MITI.server.services.common.mir.AttributeValue convertAxisToMirAttributeValue(Object emfObject, AttributeValue arg)  {
    
        // Mirror of convertMirToAxisAttributeValue with the same seven fields. Both methods must
        // change together when AttributeValue gains a field.
        if (arg == null) {
            return null;
        }
        
        MITI.server.services.common.mir.AttributeValue mirArg = new MITI.server.services.common.mir.AttributeValue();
        mirArg.setValue(arg.getValue());
        mirArg.setValueType(arg.getValueType());
        mirArg.setPossibleValues(convertAxisToMirArrayString(mirArg, arg.getPossibleValues()));
        mirArg.setUdpDescription(arg.getUdpDescription());
        mirArg.setType(arg.getType());
        mirArg.setName(arg.getName());
        mirArg.setLink(convertAxisToMirLinkIdentifier(mirArg, arg.getLink()));
        return mirArg;
    }

    /**
     * Converts each identifier on its own. Duplicates in the input produce separate, equal-valued
     * objects in the output, since no identifier is reused or looked up.
     */
    public static ObjectIdentifier[] convertMirToAxisArrayObjectIdentifier(MITI.server.services.common.mir.ObjectIdentifier[] arg) {
        if (arg == null) {
            return null;
        }
        ObjectIdentifier[] retVal = new ObjectIdentifier[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisObjectIdentifier(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse array conversion for identifiers. Length, order and null slots are kept exactly as
     * in the MIR-to-Axis form.
     */
    public static MITI.server.services.common.mir.ObjectIdentifier[] convertAxisToMirArrayObjectIdentifier(Object emfObject, ObjectIdentifier[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.ObjectIdentifier[] mirArg = new MITI.server.services.common.mir.ObjectIdentifier[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirObjectIdentifier(emfObject, arg[i]);
        }
        return mirArg;
    }
    
    /*
     * Creates an array containing SessionInfo objects
     */
    public static SessionInfo[] convertMirToAxisArraySessionInfo(MITI.server.services.common.mir.SessionInfo[] arg) {
        // Each element goes through convertMirToAxisSessionInfo, which converts the session's main
        // object as a full ObjectDefinition. A long list can therefore mean converting a large
        // object graph.
        if (arg == null) {
            return null;
        }
        SessionInfo[] retVal = new SessionInfo[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisSessionInfo(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of the session array method, passing its first argument unchanged to each element
     * conversion.
     */
    public static MITI.server.services.common.mir.SessionInfo[] convertAxisToMirArraySessionInfo(Object emfObject, SessionInfo[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.SessionInfo[] mirArg = new MITI.server.services.common.mir.SessionInfo[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirSessionInfo(emfObject, arg[i]);
        }
        return mirArg;
    }
    
    /*
     * Creates an array containing AttributeValue objects
     */
    public static AttributeValue[] convertMirToAxisArrayAttributeValue(MITI.server.services.common.mir.AttributeValue[] arg) {
        // Used by the ObjectDefinition converter for an object's attribute list. Each entry
        // converts on its own, including its link.
        if (arg == null) {
            return null;
        }
        AttributeValue[] retVal = new AttributeValue[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisAttributeValue(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisArrayAttributeValue. For example, an Axis array of two attribute
     * values yields a new MIR array of two newly built MIR attribute values in the same order.
     */
    public static MITI.server.services.common.mir.AttributeValue[] convertAxisToMirArrayAttributeValue(Object emfObject, AttributeValue[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.AttributeValue[] mirArg = new MITI.server.services.common.mir.AttributeValue[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirAttributeValue(emfObject, arg[i]);
        }
        return mirArg;
    }
    
    /**
     * Converts a MIR ObjectDefinition to an Axis ObjectDefinition.
     *
     * @param arg MIR ObjectDefinition.
     *
     * @return the converted ObjectDefinition or <code>null</code>
     */
    public static ObjectDefinition convertMirToAxisObjectDefinition(MITI.server.services.common.mir.ObjectDefinition arg)  {
        // The object type, entity type, name, model id and object id are copied directly. The
        // attribute and link arrays are rebuilt through their array converters.
        if (arg == null) {
            return null;
        }
        
        ObjectDefinition retVal = new ObjectDefinition();
        retVal.setObjectType(arg.getObjectType());
        retVal.setEntityType(arg.getEntityType());
        retVal.setObjectName(arg.getObjectName());
        retVal.setAttributes(convertMirToAxisArrayAttributeValue(arg.getAttributes()));
        // Each link is a LinkedObject holding another ObjectDefinition, so this call recurses into
        // linked objects. No record of objects already converted is kept, so an object reachable
        // by two paths is converted twice, and the input must not link back to an ancestor.
        retVal.setLinks(convertMirToAxisArrayLinkedObject(arg.getLinks()));
        retVal.setModelId(arg.getModelId());
        retVal.setObjectId(arg.getObjectId());
        return retVal;
    }
    
    /**
     * Converts an Axis ObjectDefinition to a MIR ObjectDefinition.
     *
     * @param arg Axis ObjectDefinition.
     *
     * @return the converted ObjectDefinition or <code>null</code>
     */
    public static MITI.server.services.common.mir.ObjectDefinition convertAxisToMirObjectDefinition(Object emfObject, ObjectDefinition arg)  {
    
        // Reverse of convertMirToAxisObjectDefinition. The new MIR definition is passed to the
        // attribute and link converters as their first argument.
        if (arg == null) {
            return null;
        }
        
        MITI.server.services.common.mir.ObjectDefinition mirArg = new MITI.server.services.common.mir.ObjectDefinition();
        mirArg.setObjectType(arg.getObjectType());
        mirArg.setEntityType(arg.getEntityType());
        mirArg.setObjectName(arg.getObjectName());
        mirArg.setAttributes(convertAxisToMirArrayAttributeValue(mirArg, arg.getAttributes()));
        // Recurses through linked objects just as the MIR-to-Axis direction does, so both
        // directions have the same depth and the same rule against links back to an ancestor.
        mirArg.setLinks(convertAxisToMirArrayLinkedObject(mirArg, arg.getLinks()));
        mirArg.setModelId(arg.getModelId());
        mirArg.setObjectId(arg.getObjectId());
        return mirArg;
    }
    
    /**
     * Copies the session id, start and end times, status, type and user id directly. The main
     * object field goes through the ObjectDefinition converter, so it arrives with its attributes
     * and links, not as a bare identifier.
     */
    public static SessionInfo convertMirToAxisSessionInfo(MITI.server.services.common.mir.SessionInfo arg) {
        
        if (arg == null) {
            return null;
        }
        SessionInfo retVal = new SessionInfo();
        retVal.setSessionId(arg.getSessionId());
        // A session without a main object converts with that field null, because the
        // ObjectDefinition converter returns null for null.
        retVal.setMainObjectId(convertMirToAxisObjectDefinition(arg.getMainObjectId()));
        retVal.setStartTime(arg.getStartTime());
        retVal.setEndTime(arg.getEndTime());
        retVal.setStatus(arg.getStatus());
        retVal.setType(arg.getType());
        retVal.setUserId(arg.getUserId());
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisSessionInfo. The start and end times are handed from getter to
     * setter with no conversion, so both classes must use the same time representation.
     */
    public static MITI.server.services.common.mir.SessionInfo convertAxisToMirSessionInfo(Object emfObject, SessionInfo arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.SessionInfo mirArg = new MITI.server.services.common.mir.SessionInfo();
        mirArg.setSessionId(arg.getSessionId());
        mirArg.setMainObjectId(convertAxisToMirObjectDefinition(mirArg, arg.getMainObjectId()));
        mirArg.setStartTime(arg.getStartTime());
        mirArg.setEndTime(arg.getEndTime());
        mirArg.setStatus(arg.getStatus());
        mirArg.setType(arg.getType());
        mirArg.setUserId(arg.getUserId());
        return mirArg;
    }
    
    /*
     * Creates an array containing ScriptDefinition objects
     */
    public static ScriptDefinition[] convertMirToAxisArrayScriptDefinition(MITI.server.services.operation.ScriptDefinition[] arg) {
        // Each script definition is converted on its own into the same index, so position i of the
        // result always corresponds to position i of the input.
        if (arg == null) {
            return null;
        }
        ScriptDefinition[] retVal = new ScriptDefinition[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisScriptDefinition(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisArrayScriptDefinition, forwarding its first argument to each
     * element conversion.
     */
    public static MITI.server.services.operation.ScriptDefinition[] convertAxisToMirArrayScriptDefinition(Object emfObject, ScriptDefinition[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.operation.ScriptDefinition[] mirArg = new MITI.server.services.operation.ScriptDefinition[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirScriptDefinition(emfObject, arg[i]);
        }
        return mirArg;
    }
    
    /*
     * Creates an array containing SpecColumnInfo objects
     */
    public static SpecColumnInfo[] convertMirToAxisArraySpecColumnInfo(MITI.server.services.operation.SpecColumnInfo[] arg) {
        // Converts each column of a specification. Root identifiers and sub-columns are rebuilt
        // for each column, so no array is shared between columns of the result.
        if (arg == null) {
            return null;
        }
        SpecColumnInfo[] retVal = new SpecColumnInfo[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisSpecColumnInfo(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisArraySpecColumnInfo, keeping length, order and null slots.
     */
    public static MITI.server.services.operation.SpecColumnInfo[] convertAxisToMirArraySpecColumnInfo(Object emfObject, SpecColumnInfo[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.operation.SpecColumnInfo[] mirArg = new MITI.server.services.operation.SpecColumnInfo[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirSpecColumnInfo(emfObject, arg[i]);
        }
        return mirArg;
    }
    
    /**
     * Converts a script definition. The file, name, description, thread class name, modification
     * time and script flag pass straight through, while the object types and the two string lists
     * are copied into new arrays.
     */
    public static ScriptDefinition convertMirToAxisScriptDefinition(MITI.server.services.operation.ScriptDefinition arg) {
        
        if (arg == null) {
            return null;
        }
        ScriptDefinition retVal = new ScriptDefinition();
        retVal.setFile(arg.getFile());
        retVal.setName(arg.getName());
        retVal.setDescription(arg.getDescription());
        // The object types are a primitive short array, and convertMirToAxisArrayshort copies the
        // values, so an input of {3, 7} gives the Axis definition its own array {3, 7}.
        retVal.setObjectTypes(convertMirToAxisArrayshort(arg.getObjectTypes()));
        retVal.setEventTypes(convertMirToAxisArrayString(arg.getEventTypes()));
        // The script's lines use the same String array copier as the event types, so each list
        // gets its own new array.
        retVal.setLines(convertMirToAxisArrayString(arg.getLines()));
        retVal.setOperationThreadClassName(arg.getOperationThreadClassName());
        retVal.setLastModificationTime(arg.getLastModificationTime());
        retVal.setMitiScript(arg.isMitiScript());
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisScriptDefinition. The new MIR object is created first and passed
     * into the array copiers.
     */
    public static MITI.server.services.operation.ScriptDefinition convertAxisToMirScriptDefinition(Object emfObject, ScriptDefinition arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.operation.ScriptDefinition mirArg = new MITI.server.services.operation.ScriptDefinition();
        mirArg.setFile(arg.getFile());
        mirArg.setName(arg.getName());
        mirArg.setDescription(arg.getDescription());
        mirArg.setObjectTypes(convertAxisToMirArrayshort(mirArg, arg.getObjectTypes()));
        mirArg.setEventTypes(convertAxisToMirArrayString(mirArg, arg.getEventTypes()));
        mirArg.setLines(convertAxisToMirArrayString(mirArg, arg.getLines()));
        mirArg.setOperationThreadClassName(arg.getOperationThreadClassName());
        mirArg.setLastModificationTime(arg.getLastModificationTime());
        mirArg.setMitiScript(arg.isMitiScript());
        return mirArg;
    }
    
    /**
     * Wraps a single parameter array, and the whole conversion is delegated to
     * convertMirToAxisArrayOperationParameter.
     */
    public static OperationParameters convertMirToAxisOperationParameters(MITI.server.services.operation.OperationParameters arg) {
        
        if (arg == null) {
            return null;
        }
        OperationParameters retVal = new OperationParameters();
        retVal.setParameters(convertMirToAxisArrayOperationParameter(arg.getParameters()));
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisOperationParameters. The new MIR wrapper is passed to the array
     * converter before its parameters are set.
     */
    public static MITI.server.services.operation.OperationParameters convertAxisToMirOperationParameters(Object emfObject, OperationParameters arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.operation.OperationParameters mirArg = new MITI.server.services.operation.OperationParameters();
        mirArg.setParameters(convertAxisToMirArrayOperationParameter(mirArg, arg.getParameters()));
        return mirArg;
    }
  
    /**
     * Converts a MIR SpecColumnInfo to an Axis SpecColumnInfo.
     *
     * @param arg MIR SpecColumnInfo.
     *
     * @return the converted SpecColumnInfo or <code>null</code>
     */
    public static SpecColumnInfo convertMirToAxisSpecColumnInfo(MITI.server.services.operation.SpecColumnInfo arg)  {
        // The title, udp value and ultimate-source flag are copied directly. Root identifiers and
        // sub-columns are rebuilt through their array converters.
        if (arg == null) {
            return null;
        }
        
        SpecColumnInfo retVal = new SpecColumnInfo();
        retVal.setRootIds(convertMirToAxisArrayObjectIdentifier(arg.getRootIds()));
        retVal.setTitle(arg.getTitle());
        retVal.setSubColumns(convertMirToAxisArraySpecSubColumnInfo(arg.getSubColumns()));
        retVal.setUdpVal(arg.getUdpVal());
        retVal.setUltimateSourceOnly(arg.isUltimateSourceOnly());
        return retVal;
    }
    
    /**
     * Converts an Axis SpecColumnInfo to a MIR SpecColumnInfo.
     *
     * @param arg Axis SpecColumnInfo.
     *
     * @return the converted SpecColumnInfo or <code>null</code>
     */
    public static MITI.server.services.operation.SpecColumnInfo convertAxisToMirSpecColumnInfo(Object emfObject, SpecColumnInfo arg)  {
    
        // Reverse of convertMirToAxisSpecColumnInfo. The new MIR column is passed down to both
        // array converters.
        if (arg == null) {
            return null;
        }
        
        MITI.server.services.operation.SpecColumnInfo mirArg = new MITI.server.services.operation.SpecColumnInfo();
        mirArg.setRootIds(convertAxisToMirArrayObjectIdentifier(mirArg, arg.getRootIds()));
        mirArg.setTitle(arg.getTitle());
        mirArg.setSubColumns(convertAxisToMirArraySpecSubColumnInfo(mirArg, arg.getSubColumns()));
        mirArg.setUdpVal(arg.getUdpVal());
        mirArg.setUltimateSourceOnly(arg.isUltimateSourceOnly());
        return mirArg;
    }
    
    /*
     * Creates an array containing SpecSubColumnInfo objects
     */
    public static SpecSubColumnInfo[] convertMirToAxisArraySpecSubColumnInfo(MITI.server.services.operation.SpecSubColumnInfo[] arg) {
        // Each sub-column carries only a title, a type and a stack position, so this array
        // conversion never recurses any further.
        if (arg == null) {
            return null;
        }
        SpecSubColumnInfo[] retVal = new SpecSubColumnInfo[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisSpecSubColumnInfo(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisArraySpecSubColumnInfo, forwarding its first argument to each
     * element.
     */
    public static MITI.server.services.operation.SpecSubColumnInfo[] convertAxisToMirArraySpecSubColumnInfo(Object emfObject, SpecSubColumnInfo[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.operation.SpecSubColumnInfo[] mirArg = new MITI.server.services.operation.SpecSubColumnInfo[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirSpecSubColumnInfo(emfObject, arg[i]);
        }
        return mirArg;
    }

    /**
     * Converts a MIR LinkedObject to an Axis LinkedObject.
     *
     * @param arg MIR LinkedObject.
     *
     * @return the converted LinkedObject or <code>null</code>
     */
    public static LinkedObject convertMirToAxisLinkedObject(MITI.server.services.common.mir.LinkedObject arg)  {
        // A linked object pairs a link identifier with the object it leads to. Both halves convert
        // separately, and either may come back null.
        if (arg == null) {
            return null;
        }
        
        LinkedObject retVal = new LinkedObject();
        retVal.setLinkIdentifier(convertMirToAxisLinkIdentifier(arg.getLinkIdentifier()));
        // Recurses into convertMirToAxisObjectDefinition, which converts that object's own links
        // in turn. This is where the object-graph recursion goes one level deeper.
        retVal.setObject(convertMirToAxisObjectDefinition(arg.getObject()));
        return retVal;
    }
    
    /**
     * Converts an Axis LinkedObject to a MIR LinkedObject.
     *
     * @param arg Axis LinkedObject.
     *
     * @return the converted LinkedObject or <code>null</code>
     */
    public static MITI.server.services.common.mir.LinkedObject convertAxisToMirLinkedObject(Object emfObject, LinkedObject arg)  {
    
        // Reverse of convertMirToAxisLinkedObject, passing the new MIR linked object into both
        // nested conversions.
        if (arg == null) {
            return null;
        }
        
        MITI.server.services.common.mir.LinkedObject mirArg = new MITI.server.services.common.mir.LinkedObject();
        mirArg.setLinkIdentifier(convertAxisToMirLinkIdentifier(mirArg, arg.getLinkIdentifier()));
        mirArg.setObject(convertAxisToMirObjectDefinition(mirArg, arg.getObject()));
        return mirArg;
    }
    
    /**
     * Copies references one by one into a new array of the same length. The String objects
     * themselves are shared, and since Java strings cannot change, only the array is independent.
     * An input of {"a", null} yields a new array {"a", null}.
     */
    public static String [] convertAxisToMirArrayString(Object emfObject, String [] arg) {
        if (arg == null) {
            return null;
        }
        String [] mirArg = new String [arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = arg[i];
        }
        return mirArg;
    }
    
    /**
     * MIR-to-Axis twin of convertAxisToMirArrayString, doing the same element-by-element copy into
     * a new array. It is used for attribute possible values and for script event types and lines.
     */
    public static String [] convertMirToAxisArrayString(String [] arg) {
        if (arg == null) {
            return null;
        }
        String [] retVal = new String [arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = arg[i];
        }
        return retVal;
    }
    
    /**
     * Copies a bridge parameter's id and value. Both pass straight through with no nested
     * conversion.
     */
    public static BridgeParameter convertMirToAxisBridgeParameter(MITI.server.services.common.BridgeParameter arg) {
        
        if (arg == null) {
            return null;
        }
        BridgeParameter retVal = new BridgeParameter();
        retVal.setId(arg.getId());
        retVal.setValue(arg.getValue());
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisBridgeParameter, copying the same two fields.
     */
    public static MITI.server.services.common.BridgeParameter convertAxisToMirBridgeParameter(Object emfObject, BridgeParameter arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.BridgeParameter mirArg = new MITI.server.services.common.BridgeParameter();
        mirArg.setId(arg.getId());
        mirArg.setValue(arg.getValue());
        return mirArg;
    }
    
    /*
     * Creates an array containing OperationParameter objects
     */
    public static OperationParameter[] convertMirToAxisArrayOperationParameter(MITI.server.services.operation.OperationParameter[] arg) {
        // Backs convertMirToAxisOperationParameters. Each entry may itself hold an object
        // identifier and a bridge transformation parameter, which convert in turn.
        if (arg == null) {
            return null;
        }
        OperationParameter[] retVal = new OperationParameter[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisOperationParameter(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisArrayOperationParameter, keeping length, order and null slots.
     */
    public static MITI.server.services.operation.OperationParameter[] convertAxisToMirArrayOperationParameter(Object emfObject, OperationParameter[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.operation.OperationParameter[] mirArg = new MITI.server.services.operation.OperationParameter[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirOperationParameter(emfObject, arg[i]);
        }
        return mirArg;
    }
    
    /**
     * Converts a MIR SpecSubColumnInfo to an Axis SpecSubColumnInfo.
     *
     * @param arg MIR SpecSubColumnInfo.
     *
     * @return the converted SpecSubColumnInfo or <code>null</code>
     */
    public static SpecSubColumnInfo convertMirToAxisSpecSubColumnInfo(MITI.server.services.operation.SpecSubColumnInfo arg)  {
        // A leaf conversion: the title, type and stack position are copied, and nothing is
        // converted recursively.
        if (arg == null) {
            return null;
        }
        
        SpecSubColumnInfo retVal = new SpecSubColumnInfo();
        retVal.setTitle(arg.getTitle());
        retVal.setType(arg.getType());
        retVal.setStackPosition(arg.getStackPosition());
        return retVal;
    }
    
    /**
     * Converts an Axis SpecSubColumnInfo to a MIR SpecSubColumnInfo.
     *
     * @param arg Axis SpecSubColumnInfo.
     *
     * @return the converted SpecSubColumnInfo or <code>null</code>
     */
    public static MITI.server.services.operation.SpecSubColumnInfo convertAxisToMirSpecSubColumnInfo(Object emfObject, SpecSubColumnInfo arg)  {
    
        // Reverse of convertMirToAxisSpecSubColumnInfo, copying the same three fields.
        if (arg == null) {
            return null;
        }
        
        MITI.server.services.operation.SpecSubColumnInfo mirArg = new MITI.server.services.operation.SpecSubColumnInfo();
        mirArg.setTitle(arg.getTitle());
        mirArg.setType(arg.getType());
        mirArg.setStackPosition(arg.getStackPosition());
        return mirArg;
    }
    
    /**
     * An operation parameter carries several value slots (string, int, object identifier and
     * bridge transformation parameter) plus a type. Every slot is copied whatever the type is, and
     * object slots that are unset come through as null.
     */
    public static OperationParameter convertMirToAxisOperationParameter(MITI.server.services.operation.OperationParameter arg) {
        
        if (arg == null) {
            return null;
        }
        OperationParameter retVal = new OperationParameter();
        retVal.setName(arg.getName());
        retVal.setStringValue(arg.getStringValue());
        retVal.setIntValue(arg.getIntValue());
        retVal.setMirObjectId(convertMirToAxisObjectIdentifier(arg.getMirObjectId()));
        retVal.setMimbParameterValue(convertMirToAxisMimbTransformationParameter(arg.getMimbParameterValue()));
        retVal.setType(arg.getType());
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisOperationParameter, copying the same six fields. The new MIR
     * parameter is passed down to the identifier and bridge parameter converters.
     */
    public static MITI.server.services.operation.OperationParameter convertAxisToMirOperationParameter(Object emfObject, OperationParameter arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.operation.OperationParameter mirArg = new MITI.server.services.operation.OperationParameter();
        mirArg.setName(arg.getName());
        mirArg.setStringValue(arg.getStringValue());
        mirArg.setIntValue(arg.getIntValue());
        mirArg.setMirObjectId(convertAxisToMirObjectIdentifier(mirArg, arg.getMirObjectId()));
        mirArg.setMimbParameterValue(convertAxisToMirMimbTransformationParameter(mirArg, arg.getMimbParameterValue()));
        mirArg.setType(arg.getType());  
        return mirArg;
    }
    
    /**
     * A link identifier holds only a list of association parts. The list is converted through
     * convertMirToAxisArrayLinkPart, which keeps the order of the parts.
     */
    public static LinkIdentifier convertMirToAxisLinkIdentifier(MITI.server.services.common.mir.LinkIdentifier arg) {
        
        if (arg == null) {
            return null;
        }
        LinkIdentifier retVal = new LinkIdentifier();
        retVal.setAssociations(convertMirToAxisArrayLinkPart(arg.getAssociations()));
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisLinkIdentifier. The new MIR identifier is passed to the link part
     * array converter.
     */
    public static MITI.server.services.common.mir.LinkIdentifier convertAxisToMirLinkIdentifier(Object emfObject, LinkIdentifier arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.LinkIdentifier mirArg = new MITI.server.services.common.mir.LinkIdentifier();
        mirArg.setAssociations(convertAxisToMirArrayLinkPart(mirArg, arg.getAssociations()));
        return mirArg;
    }
    
    /*
     * Creates an array containing BridgeParameter objects
     */
    public static BridgeParameter[] convertMirToAxisArrayBridgeParameter(MITI.server.services.common.BridgeParameter[] arg) {
        // Used by the bridge transformation parameter converter. Each element is a leaf conversion
        // of an id and a value.
        if (arg == null) {
            return null;
        }
        BridgeParameter[] retVal = new BridgeParameter[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisBridgeParameter(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisArrayBridgeParameter, forwarding its first argument to each
     * element.
     */
    public static MITI.server.services.common.BridgeParameter[] convertAxisToMirArrayBridgeParameter(Object emfObject, BridgeParameter[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.BridgeParameter[] mirArg = new MITI.server.services.common.BridgeParameter[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirBridgeParameter(emfObject, arg[i]);
        }
        return mirArg;
    }
    
    /*
     * Creates an array containing shorts
     */
    public static short[] convertMirToAxisArrayshort(short[] arg) {
        // Primitive values are copied, so the result shares nothing with the input: changing
        // retVal[0] afterwards leaves arg[0] as it was.
        if (arg == null) {
            return null;
        }
        short[] retVal = new short[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = arg[i];
        }
        return retVal;
    }

    /**
     * Axis-to-MIR twin of convertMirToAxisArrayshort, copying every value into a new array in the
     * same way. It is used for script object types.
     */
    public static short[] convertAxisToMirArrayshort(Object emfObject, short[] arg) {
        if (arg == null) {
            return null;
        }
        short[] mirArg = new short[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = arg[i];
        }
        return mirArg;
    }
    
    /*
     * Creates an array containing LinkedObject objects
     */
    public static LinkedObject[] convertMirToAxisArrayLinkedObject(MITI.server.services.common.mir.LinkedObject[] arg) {
        // Called by the ObjectDefinition converter for an object's links. Each element converts a
        // further ObjectDefinition, so this loop sets how wide the graph walk goes while the
        // element converter sets how deep.
        if (arg == null) {
            return null;
        }
        LinkedObject[] retVal = new LinkedObject[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisLinkedObject(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisArrayLinkedObject. Through convertAxisToMirLinkedObject, each
     * element recurses into a nested ObjectDefinition.
     */
    public static MITI.server.services.common.mir.LinkedObject[] convertAxisToMirArrayLinkedObject(Object emfObject, LinkedObject[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.LinkedObject[] mirArg = new MITI.server.services.common.mir.LinkedObject[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirLinkedObject(emfObject, arg[i]);
        }
        return mirArg;
    }

    /*
     * Creates an array containing LinkPart objects
     */
    public static LinkPart[] convertMirToAxisArrayLinkPart(MITI.server.services.common.mir.LinkPart[] arg) {
        // Converts the association parts of a link identifier, keeping their count and order.
        if (arg == null) {
            return null;
        }
        LinkPart[] retVal = new LinkPart[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisLinkPart(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisArrayLinkPart, forwarding its first argument to each element.
     */
    public static MITI.server.services.common.mir.LinkPart[] convertAxisToMirArrayLinkPart(Object emfObject, LinkPart[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.LinkPart[] mirArg = new MITI.server.services.common.mir.LinkPart[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirLinkPart(emfObject, arg[i]);
        }
        return mirArg;
    }
    
    /**
     * A link part holds an association type, which is copied directly, and an optional condition,
     * which is converted through convertMirToAxisCondition.
     */
    public static LinkPart convertMirToAxisLinkPart(MITI.server.services.common.mir.LinkPart arg) {
        
        if (arg == null) {
            return null;
        }
        LinkPart retVal = new LinkPart();
        retVal.setAssociationType(arg.getAssociationType());
        retVal.setCondition(convertMirToAxisCondition(arg.getCondition()));
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisLinkPart. The new MIR part is passed down when its condition is
     * converted.
     */
    public static MITI.server.services.common.mir.LinkPart convertAxisToMirLinkPart(Object emfObject, LinkPart arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.LinkPart mirArg = new MITI.server.services.common.mir.LinkPart();
        mirArg.setAssociationType(arg.getAssociationType());
        mirArg.setCondition(convertAxisToMirCondition(mirArg, arg.getCondition()));
        return mirArg;
    }

    /*
     * Creates an array containing ConditionValue objects
     */
    public static ConditionValue[] convertMirToAxisArrayConditionValue(MITI.server.services.common.mir.ConditionValue[] arg) {
        // Converts the values of a condition, keeping their count and order.
        if (arg == null) {
            return null;
        }
        ConditionValue[] retVal = new ConditionValue[arg.length];
        for (int i = 0; i < arg.length; i++) {
            retVal[i] = convertMirToAxisConditionValue(arg[i]);
        }
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisArrayConditionValue, keeping length, order and null slots.
     */
    public static MITI.server.services.common.mir.ConditionValue[] convertAxisToMirArrayConditionValue(Object emfObject, ConditionValue[] arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.ConditionValue[] mirArg = new MITI.server.services.common.mir.ConditionValue[arg.length];
        for (int i = 0; i < arg.length; i++) {
            mirArg[i] = convertAxisToMirConditionValue(emfObject, arg[i]);
        }
        return mirArg;
    }

    /**
     * A condition holds only a list of condition values, and each value keeps its position in the
     * converted list.
     */
    public static Condition convertMirToAxisCondition(MITI.server.services.common.mir.Condition arg) {
        if (arg == null) {
            return null;
        }
        Condition retVal = new Condition();
        retVal.setValues(convertMirToAxisArrayConditionValue(arg.getValues()));
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisCondition. The new MIR condition is passed to the value array
     * converter.
     */
    public static MITI.server.services.common.mir.Condition convertAxisToMirCondition(Object emfObject,Condition arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.Condition mirArg = new MITI.server.services.common.mir.Condition();
        mirArg.setValues(convertAxisToMirArrayConditionValue(mirArg, arg.getValues()));
        return mirArg;
    }

    /**
     * Copies the logic operator, comparison operator, case-sensitivity flag and value directly.
     * The attribute being tested is an AttributeIdentifier that may carry its own link, which is
     * where condition conversion can recurse back into link conversion.
     */
    public static ConditionValue convertMirToAxisConditionValue(MITI.server.services.common.mir.ConditionValue arg) {
        if (arg == null) {
            return null;
        }
        ConditionValue retVal = new ConditionValue();
        retVal.setLogicOperator(arg.getLogicOperator());
        retVal.setComparisonOperator(arg.getComparisonOperator());
        retVal.setCaseSensitive(arg.isCaseSensitive());
        retVal.setAttribute(convertMirToAxisAttributeIdentifier(arg.getAttribute()));
        retVal.setValue(arg.getValue());
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisConditionValue. The new MIR value is passed down when its
     * attribute identifier is converted.
     */
    public static MITI.server.services.common.mir.ConditionValue convertAxisToMirConditionValue(Object emfObject, ConditionValue arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.ConditionValue mirArg = new MITI.server.services.common.mir.ConditionValue();
        mirArg.setLogicOperator(arg.getLogicOperator());
        mirArg.setComparisonOperator(arg.getComparisonOperator());
        mirArg.setCaseSensitive(arg.isCaseSensitive());
        mirArg.setAttribute(convertAxisToMirAttributeIdentifier(mirArg, arg.getAttribute()));
        mirArg.setValue(arg.getValue());
        return mirArg;
    }
    
    /**
     * Copies the type and name and converts the optional link. This closes the loop of converters
     * from LinkIdentifier through LinkPart, Condition, ConditionValue and AttributeIdentifier back
     * to LinkIdentifier, so how deeply the data nests sets how deep the recursion goes.
     */
    public static AttributeIdentifier convertMirToAxisAttributeIdentifier(MITI.server.services.common.mir.AttributeIdentifier arg) {
        
        if (arg == null) {
            return null;
        }
        AttributeIdentifier retVal = new AttributeIdentifier();
        retVal.setType(arg.getType());
        retVal.setName(arg.getName());
        retVal.setLink(convertMirToAxisLinkIdentifier(arg.getLink()));
        return retVal;
    }

    /**
     * Reverse of convertMirToAxisAttributeIdentifier. The new MIR identifier is passed as the
     * first argument when its link is converted.
     */
    public static MITI.server.services.common.mir.AttributeIdentifier convertAxisToMirAttributeIdentifier(Object emfObject, AttributeIdentifier arg) {
        if (arg == null) {
            return null;
        }
        MITI.server.services.common.mir.AttributeIdentifier mirArg = new MITI.server.services.common.mir.AttributeIdentifier();
        mirArg.setType(arg.getType());
        mirArg.setName(arg.getName());
        mirArg.setLink(convertAxisToMirLinkIdentifier(mirArg, arg.getLink()));
        return mirArg;
    }
  
}
