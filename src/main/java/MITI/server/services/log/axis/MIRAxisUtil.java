/*
 * Translates data beans between the web service classes of this package and the MIR classes under
 * MITI.server.services, in both directions, by creating a fresh target object and copying each
 * property from getter to setter. Unqualified bean names such as LogEvent resolve to this package
 * because the file imports nothing, while every MIR type is written fully qualified. Composite
 * properties are routed to the converter for their own type, so a top-level call such as the
 * OperationStatus one walks the whole object graph depth-first. Every converter maps null to null,
 * and every array converter keeps length, order and null entries.
 */
package MITI.server.services.log.axis;

// Copies Axis web service beans to their MIR counterparts and back.
public class MIRAxisUtil
{
    /**
     * Builds a new MIR record and recursively converts its children subtree, so the result shares
     * no record objects with the input; for example, a root with two children that each hold one
     * child yields five new records, created depth-first with each parent finished only after its
     * children.
     */
    public static MITI.server.services.log.RepositoryObjectRecord convertAxisToMirRepositoryObjectRecord(
        Object o, RepositoryObjectRecord s)
    {
        // A null record converts to null, which is also how a null entry inside a children array
        // stays null at the same index.
        if (s == null) return null;
  
        MITI.server.services.log.RepositoryObjectRecord mir = 
            new MITI.server.services.log.RepositoryObjectRecord();
  
        mir.setElementType(s.getElementType());
        mir.setCount(s.getCount());
        // The record under construction is passed as the first argument to the array converter,
        // which hands it on to each child conversion; a null children array stays null and an
        // empty one becomes a new empty array.
        mir.setChildren(convertAxisToMirArrayRepositoryObjectRecord(mir, s.getChildren()));
  
        return mir;
    }
  
      
    /**
     * Mirror of the conversion above, building a new service-side record from a MIR record and
     * recursing through the children array under the same null and empty rules.
     */
    public static RepositoryObjectRecord convertMirToAxisRepositoryObjectRecord(MITI.server.services.log.RepositoryObjectRecord mir)
    {
        if (mir == null) return null;
  
        RepositoryObjectRecord s = 
            new RepositoryObjectRecord();
  
        s.setElementType(mir.getElementType());
        s.setCount(mir.getCount());
        s.setChildren(convertMirToAxisArrayRepositoryObjectRecord(mir.getChildren()));
  
        return s;
    }
  
  
  
    
    /**
     * Copies the nine audit properties one to one; none of them is a nested bean, so no other
     * converter is called and each value is set exactly as its getter returns it.
     */
    public static MITI.server.services.common.AuditEvent convertAxisToMirAuditEvent(
        Object o, AuditEvent s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.AuditEvent mir = 
            new MITI.server.services.common.AuditEvent();
  
        mir.setTime(s.getTime());
        mir.setSequenceNumber(s.getSequenceNumber());
        mir.setUserId(s.getUserId());
        mir.setUserName(s.getUserName());
        mir.setAuditObjectModelId(s.getAuditObjectModelId());
        mir.setAuditObjectId(s.getAuditObjectId());
        mir.setAuditObjectPath(s.getAuditObjectPath());
        mir.setCode(s.getCode());
        mir.setText(s.getText());
  
        return mir;
    }
  
      
    /**
     * Reverse of the audit conversion, copying the same nine properties from a MIR event into a
     * new service-side event.
     */
    public static AuditEvent convertMirToAxisAuditEvent(MITI.server.services.common.AuditEvent mir)
    {
        if (mir == null) return null;
  
        AuditEvent s = 
            new AuditEvent();
  
        s.setTime(mir.getTime());
        s.setSequenceNumber(mir.getSequenceNumber());
        s.setUserId(mir.getUserId());
        s.setUserName(mir.getUserName());
        s.setAuditObjectModelId(mir.getAuditObjectModelId());
        s.setAuditObjectId(mir.getAuditObjectId());
        s.setAuditObjectPath(mir.getAuditObjectPath());
        s.setCode(mir.getCode());
        s.setText(mir.getText());
  
        return s;
    }
  
  
  
    
    /**
     * Copies a log event; of its eleven properties only the session handle and the parameter array
     * are composite and delegated to other converters, the rest are set as returned.
     */
    public static MITI.server.services.common.LogEvent convertAxisToMirLogEvent(
        Object o, LogEvent s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.LogEvent mir = 
            new MITI.server.services.common.LogEvent();
  
        mir.setThreadId(s.getThreadId());
        mir.setText(s.getText());
        mir.setCode(s.getCode());
        mir.setLevel(s.getLevel());
        mir.setStackTrace(s.getStackTrace());
        mir.setTime(s.getTime());
        // The session property holds a handle object rather than a plain id, so it goes through
        // the handle converter; a null handle leaves the MIR session null.
        mir.setSessionId(convertAxisToMirSessionHandle(mir, s.getSessionId()));
        mir.setLogObjectModelId(s.getLogObjectModelId());
        mir.setLogObjectId(s.getLogObjectId());
        mir.setSequenceNumber(s.getSequenceNumber());
        // Parameters end up in a new array holding the same String references, so replacing an
        // entry in either array later does not affect the other.
        mir.setParameters(convertAxisToMirArrayString(mir, s.getParameters()));
  
        return mir;
    }
  
      
    /**
     * Reverse of the log event conversion, with the session handle and the parameter array
     * converted in the MIR-to-service direction.
     */
    public static LogEvent convertMirToAxisLogEvent(MITI.server.services.common.LogEvent mir)
    {
        if (mir == null) return null;
  
        LogEvent s = 
            new LogEvent();
  
        s.setThreadId(mir.getThreadId());
        s.setText(mir.getText());
        s.setCode(mir.getCode());
        s.setLevel(mir.getLevel());
        s.setStackTrace(mir.getStackTrace());
        s.setTime(mir.getTime());
        s.setSessionId(convertMirToAxisSessionHandle(mir.getSessionId()));
        s.setLogObjectModelId(mir.getLogObjectModelId());
        s.setLogObjectId(mir.getLogObjectId());
        s.setSequenceNumber(mir.getSequenceNumber());
        s.setParameters(convertMirToAxisArrayString(mir.getParameters()));
  
        return s;
    }
  
  
  
  
    /**
     * Converts a batch of log events index by index; an input of length 3 whose middle entry is
     * null yields a new array of length 3 with null at index 1, and an empty input yields an empty
     * array rather than null.
     */
    public static MITI.server.services.common.LogEvent[] convertAxisToMirArrayLogEvent(
            Object o, LogEvent[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.common.LogEvent[] mir = 
               new MITI.server.services.common.LogEvent[s.length];
        // The caller's first argument is passed unchanged to every element conversion.
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirLogEvent(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse batch conversion with the same length, order and null-entry rules as the
     * service-to-MIR version.
     */
    public static LogEvent[] convertMirToAxisArrayLogEvent(
            MITI.server.services.common.LogEvent[] mir)
    {
        if (mir == null) return null;
  
        LogEvent[] s = 
               new LogEvent[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisLogEvent(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * Each entry is converted independently, so if the same event object appears twice in the
     * input, the output holds two distinct MIR objects with equal property values.
     */
    public static MITI.server.services.common.AuditEvent[] convertAxisToMirArrayAuditEvent(
            Object o, AuditEvent[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.common.AuditEvent[] mir = 
               new MITI.server.services.common.AuditEvent[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirAuditEvent(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse of the audit batch conversion, preserving length, order and null entries.
     */
    public static AuditEvent[] convertMirToAxisArrayAuditEvent(
            MITI.server.services.common.AuditEvent[] mir)
    {
        if (mir == null) return null;
  
        AuditEvent[] s = 
               new AuditEvent[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisAuditEvent(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * Converts statistics entries one by one through the single-entry converter, which in turn
     * converts each entry's attribute and link arrays.
     */
    public static MITI.server.services.log.SessionStatistics[] convertAxisToMirArraySessionStatistics(
            Object o, SessionStatistics[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.log.SessionStatistics[] mir = 
               new MITI.server.services.log.SessionStatistics[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirSessionStatistics(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse batch conversion for session statistics, with the same length and null-entry rules.
     */
    public static SessionStatistics[] convertMirToAxisArraySessionStatistics(
            MITI.server.services.log.SessionStatistics[] mir)
    {
        if (mir == null) return null;
  
        SessionStatistics[] s = 
               new SessionStatistics[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisSessionStatistics(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * String elements need no conversion: the result is a new array of the same length holding the
     * same String references, which is enough because Java strings are immutable.
     */
    public static String[] convertAxisToMirArrayString(
            Object o, String[] s) 
    {
        if (s == null) return null;
  
        String[] mir = 
               new String[s.length];
        // Null entries are copied as null; nothing is trimmed, filtered or deduplicated.
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    s[i];
        return mir;
    }
    
    
    /**
     * Same shallow array copy in the other direction, used for log event parameters and attribute
     * possible values.
     */
    public static String[] convertMirToAxisArrayString(
            String[] mir)
    {
        if (mir == null) return null;
  
        String[] s = 
               new String[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    mir[i];
        return s;
    }
    
    
    
    
    /**
     * Converts an operation status together with its batch of log events; the id, status code and
     * the flag telling whether more log events exist are set as returned.
     */
    public static MITI.server.services.log.OperationStatus convertAxisToMirOperationStatus(
        Object o, OperationStatus s)
    {
        if (s == null) return null;
  
        MITI.server.services.log.OperationStatus mir = 
            new MITI.server.services.log.OperationStatus();
  
        mir.setOperationId(s.getOperationId());
        mir.setStatusCode(s.getStatusCode());
        mir.setThereMoreLogEvents(s.isThereMoreLogEvents());
        // The events go through the batch converter, so each event's session handle and parameters
        // are converted too; a null event array stays null.
        mir.setLogEvents(convertAxisToMirArrayLogEvent(mir, s.getLogEvents()));
  
        return mir;
    }
  
      
    /**
     * Reverse of the status conversion; the whole service-side graph of status, events and their
     * session handles is built before the status is returned.
     */
    public static OperationStatus convertMirToAxisOperationStatus(MITI.server.services.log.OperationStatus mir)
    {
        if (mir == null) return null;
  
        OperationStatus s = 
            new OperationStatus();
  
        s.setOperationId(mir.getOperationId());
        s.setStatusCode(mir.getStatusCode());
        s.setThereMoreLogEvents(mir.isThereMoreLogEvents());
        s.setLogEvents(convertMirToAxisArrayLogEvent(mir.getLogEvents()));
  
        return s;
    }
  
  
  
    
    /**
     * Copies the eight session handle properties, including the verification key and parent
     * session id; none is nested, so the copy is flat.
     */
    public static MITI.server.services.common.SessionHandle convertAxisToMirSessionHandle(
        Object o, SessionHandle s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.SessionHandle mir = 
            new MITI.server.services.common.SessionHandle();
  
        mir.setSessionId(s.getSessionId());
        mir.setVerificationKey(s.getVerificationKey());
        mir.setUserId(s.getUserId());
        // Boolean properties are read through is-prefixed getters and written through the matching
        // setters.
        mir.setThirdPartyUser(s.isThirdPartyUser());
        mir.setUserName(s.getUserName());
        mir.setUserFullName(s.getUserFullName());
        mir.setNamedLicense(s.isNamedLicense());
        mir.setParentSessionId(s.getParentSessionId());
  
        return mir;
    }
  
      
    /**
     * Reverse handle conversion copying the same eight properties into a new service-side handle.
     */
    public static SessionHandle convertMirToAxisSessionHandle(MITI.server.services.common.SessionHandle mir)
    {
        if (mir == null) return null;
  
        SessionHandle s = 
            new SessionHandle();
  
        s.setSessionId(mir.getSessionId());
        s.setVerificationKey(mir.getVerificationKey());
        s.setUserId(mir.getUserId());
        s.setThirdPartyUser(mir.isThirdPartyUser());
        s.setUserName(mir.getUserName());
        s.setUserFullName(mir.getUserFullName());
        s.setNamedLicense(mir.isNamedLicense());
        s.setParentSessionId(mir.getParentSessionId());
  
        return s;
    }
  
  
  
  
    /**
     * Converts identifier arrays element by element; each identifier carries only a model id and
     * an object id.
     */
    public static MITI.server.services.common.mir.ObjectIdentifier[] convertAxisToMirArrayObjectIdentifier(
            Object o, ObjectIdentifier[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.ObjectIdentifier[] mir = 
               new MITI.server.services.common.mir.ObjectIdentifier[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirObjectIdentifier(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse conversion of identifier arrays, keeping length, order and null entries.
     */
    public static ObjectIdentifier[] convertMirToAxisArrayObjectIdentifier(
            MITI.server.services.common.mir.ObjectIdentifier[] mir)
    {
        if (mir == null) return null;
  
        ObjectIdentifier[] s = 
               new ObjectIdentifier[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisObjectIdentifier(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * Converts a usage record; its last seven properties match those of an object definition and
     * are copied inline here rather than through the object definition converter, so adding a
     * property to one of these lists means checking the other.
     */
    public static MITI.server.services.log.UsageRecord convertAxisToMirUsageRecord(
        Object o, UsageRecord s)
    {
        if (s == null) return null;
  
        MITI.server.services.log.UsageRecord mir = 
            new MITI.server.services.log.UsageRecord();
  
        mir.setSessionCount(s.getSessionCount());
        mir.setOperationCount(s.getOperationCount());
        mir.setLastUsed(s.getLastUsed());
        mir.setObjectType(s.getObjectType());
        mir.setEntityType(s.getEntityType());
        mir.setObjectName(s.getObjectName());
        // Attributes and links are nested structures, converted through their array converters,
        // which recurse into link identifiers and linked object definitions.
        mir.setAttributes(convertAxisToMirArrayAttributeValue(mir, s.getAttributes()));
        mir.setLinks(convertAxisToMirArrayLinkedObject(mir, s.getLinks()));
        mir.setModelId(s.getModelId());
        mir.setObjectId(s.getObjectId());
  
        return mir;
    }
  
      
    /**
     * Reverse usage record conversion, with the same inline copy of the seven object-definition
     * properties.
     */
    public static UsageRecord convertMirToAxisUsageRecord(MITI.server.services.log.UsageRecord mir)
    {
        if (mir == null) return null;
  
        UsageRecord s = 
            new UsageRecord();
  
        s.setSessionCount(mir.getSessionCount());
        s.setOperationCount(mir.getOperationCount());
        s.setLastUsed(mir.getLastUsed());
        s.setObjectType(mir.getObjectType());
        s.setEntityType(mir.getEntityType());
        s.setObjectName(mir.getObjectName());
        s.setAttributes(convertMirToAxisArrayAttributeValue(mir.getAttributes()));
        s.setLinks(convertMirToAxisArrayLinkedObject(mir.getLinks()));
        s.setModelId(mir.getModelId());
        s.setObjectId(mir.getObjectId());
  
        return s;
    }
  
  
  
    
    /**
     * Converts session statistics: five session and operation properties, followed by the same
     * seven object-definition properties that the usage record conversion copies inline.
     */
    public static MITI.server.services.log.SessionStatistics convertAxisToMirSessionStatistics(
        Object o, SessionStatistics s)
    {
        if (s == null) return null;
  
        MITI.server.services.log.SessionStatistics mir = 
            new MITI.server.services.log.SessionStatistics();
  
        mir.setSessionCount(s.getSessionCount());
        mir.setTotalSessionTime(s.getTotalSessionTime());
        mir.setOperationCount(s.getOperationCount());
        mir.setTotalOperationTime(s.getTotalOperationTime());
        mir.setLastLogin(s.getLastLogin());
        mir.setObjectType(s.getObjectType());
        mir.setEntityType(s.getEntityType());
        mir.setObjectName(s.getObjectName());
        // The nested converters receive the partly filled statistics object as their first
        // argument, but their results are built only from the second argument, so the order of
        // these setter calls does not change the outcome.
        mir.setAttributes(convertAxisToMirArrayAttributeValue(mir, s.getAttributes()));
        mir.setLinks(convertAxisToMirArrayLinkedObject(mir, s.getLinks()));
        mir.setModelId(s.getModelId());
        mir.setObjectId(s.getObjectId());
  
        return mir;
    }
  
      
    /**
     * Reverse statistics conversion, copying the same twelve properties and converting the
     * attribute and link arrays in the MIR-to-service direction.
     */
    public static SessionStatistics convertMirToAxisSessionStatistics(MITI.server.services.log.SessionStatistics mir)
    {
        if (mir == null) return null;
  
        SessionStatistics s = 
            new SessionStatistics();
  
        s.setSessionCount(mir.getSessionCount());
        s.setTotalSessionTime(mir.getTotalSessionTime());
        s.setOperationCount(mir.getOperationCount());
        s.setTotalOperationTime(mir.getTotalOperationTime());
        s.setLastLogin(mir.getLastLogin());
        s.setObjectType(mir.getObjectType());
        s.setEntityType(mir.getEntityType());
        s.setObjectName(mir.getObjectName());
        s.setAttributes(convertMirToAxisArrayAttributeValue(mir.getAttributes()));
        s.setLinks(convertMirToAxisArrayLinkedObject(mir.getLinks()));
        s.setModelId(mir.getModelId());
        s.setObjectId(mir.getObjectId());
  
        return s;
    }
  
  
  
    
    /**
     * Copies the model id and object id into a new MIR identifier; there is nothing nested to
     * convert.
     */
    public static MITI.server.services.common.mir.ObjectIdentifier convertAxisToMirObjectIdentifier(
        Object o, ObjectIdentifier s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.ObjectIdentifier mir = 
            new MITI.server.services.common.mir.ObjectIdentifier();
  
        mir.setModelId(s.getModelId());
        mir.setObjectId(s.getObjectId());
  
        return mir;
    }
  
      
    /**
     * Reverse identifier conversion, copying the same two ids.
     */
    public static ObjectIdentifier convertMirToAxisObjectIdentifier(MITI.server.services.common.mir.ObjectIdentifier mir)
    {
        if (mir == null) return null;
  
        ObjectIdentifier s = 
            new ObjectIdentifier();
  
        s.setModelId(mir.getModelId());
        s.setObjectId(mir.getObjectId());
  
        return s;
    }
  
  
  
  
    /**
     * Converts usage record arrays entry by entry, each entry bringing its own attributes and
     * links along.
     */
    public static MITI.server.services.log.UsageRecord[] convertAxisToMirArrayUsageRecord(
            Object o, UsageRecord[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.log.UsageRecord[] mir = 
               new MITI.server.services.log.UsageRecord[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirUsageRecord(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse conversion of usage record arrays with the same length and null-entry rules.
     */
    public static UsageRecord[] convertMirToAxisArrayUsageRecord(
            MITI.server.services.log.UsageRecord[] mir)
    {
        if (mir == null) return null;
  
        UsageRecord[] s = 
               new UsageRecord[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisUsageRecord(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * Primitive ints are copied by value into a new array of the same length, so the result is
     * fully independent of the input.
     */
    public static int[] convertAxisToMirArrayint(
            Object o, int[] s) 
    {
        if (s == null) return null;
  
        int[] mir = 
               new int[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    s[i];
        return mir;
    }
    
    
    /**
     * Same value-by-value int copy in the other direction.
     */
    public static int[] convertMirToAxisArrayint(
            int[] mir)
    {
        if (mir == null) return null;
  
        int[] s = 
               new int[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    mir[i];
        return s;
    }
    
    
    
    
    /**
     * Together with the single-record converter this forms the recursion over repository records,
     * which stops at records whose children array is null or empty.
     */
    public static MITI.server.services.log.RepositoryObjectRecord[] convertAxisToMirArrayRepositoryObjectRecord(
            Object o, RepositoryObjectRecord[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.log.RepositoryObjectRecord[] mir = 
               new MITI.server.services.log.RepositoryObjectRecord[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirRepositoryObjectRecord(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse half of the repository record recursion, ending under the same null or empty
     * children condition.
     */
    public static RepositoryObjectRecord[] convertMirToAxisArrayRepositoryObjectRecord(
            MITI.server.services.log.RepositoryObjectRecord[] mir)
    {
        if (mir == null) return null;
  
        RepositoryObjectRecord[] s = 
               new RepositoryObjectRecord[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisRepositoryObjectRecord(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * Converts a link together with the object it reaches; that object definition can itself carry
     * links, so this converter and the object definition one recurse into each other until a
     * definition has null or empty links, turning a target shared by several links into separate
     * copies.
     */
    public static MITI.server.services.common.mir.LinkedObject convertAxisToMirLinkedObject(
        Object o, LinkedObject s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.LinkedObject mir = 
            new MITI.server.services.common.mir.LinkedObject();
  
        // The link identifier and the linked object are converted independently, so swapping these
        // two steps would give the same result.
        mir.setLinkIdentifier(convertAxisToMirLinkIdentifier(mir, s.getLinkIdentifier()));
        mir.setObject(convertAxisToMirObjectDefinition(mir, s.getObject()));
  
        return mir;
    }
  
      
    /**
     * Reverse linked object conversion, recursing through object definitions in the MIR-to-service
     * direction.
     */
    public static LinkedObject convertMirToAxisLinkedObject(MITI.server.services.common.mir.LinkedObject mir)
    {
        if (mir == null) return null;
  
        LinkedObject s = 
            new LinkedObject();
  
        s.setLinkIdentifier(convertMirToAxisLinkIdentifier(mir.getLinkIdentifier()));
        s.setObject(convertMirToAxisObjectDefinition(mir.getObject()));
  
        return s;
    }
  
  
  
  
    /**
     * Converts attribute value arrays element by element, keeping order so positions still line up
     * with the owning object.
     */
    public static MITI.server.services.common.mir.AttributeValue[] convertAxisToMirArrayAttributeValue(
            Object o, AttributeValue[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.AttributeValue[] mir = 
               new MITI.server.services.common.mir.AttributeValue[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirAttributeValue(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse conversion of attribute value arrays.
     */
    public static AttributeValue[] convertMirToAxisArrayAttributeValue(
            MITI.server.services.common.mir.AttributeValue[] mir)
    {
        if (mir == null) return null;
  
        AttributeValue[] s = 
               new AttributeValue[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisAttributeValue(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * Converts an attribute value; possible values are copied as a shallow String array, and the
     * optional link goes through the link identifier converter, which can lead on into conditions
     * and attribute identifiers.
     */
    public static MITI.server.services.common.mir.AttributeValue convertAxisToMirAttributeValue(
        Object o, AttributeValue s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.AttributeValue mir = 
            new MITI.server.services.common.mir.AttributeValue();
  
        mir.setValue(s.getValue());
        mir.setValueType(s.getValueType());
        mir.setPossibleValues(convertAxisToMirArrayString(mir, s.getPossibleValues()));
        mir.setUdpDescription(s.getUdpDescription());
        mir.setType(s.getType());
        mir.setName(s.getName());
        mir.setLink(convertAxisToMirLinkIdentifier(mir, s.getLink()));
  
        return mir;
    }
  
      
    /**
     * Reverse attribute value conversion with the same treatment of possible values and link.
     */
    public static AttributeValue convertMirToAxisAttributeValue(MITI.server.services.common.mir.AttributeValue mir)
    {
        if (mir == null) return null;
  
        AttributeValue s = 
            new AttributeValue();
  
        s.setValue(mir.getValue());
        s.setValueType(mir.getValueType());
        s.setPossibleValues(convertMirToAxisArrayString(mir.getPossibleValues()));
        s.setUdpDescription(mir.getUdpDescription());
        s.setType(mir.getType());
        s.setName(mir.getName());
        s.setLink(convertMirToAxisLinkIdentifier(mir.getLink()));
  
        return s;
    }
  
  
  
  
    /**
     * Converts linked object arrays, each element pulling in its link identifier and target
     * definition.
     */
    public static MITI.server.services.common.mir.LinkedObject[] convertAxisToMirArrayLinkedObject(
            Object o, LinkedObject[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.LinkedObject[] mir = 
               new MITI.server.services.common.mir.LinkedObject[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirLinkedObject(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse conversion of linked object arrays.
     */
    public static LinkedObject[] convertMirToAxisArrayLinkedObject(
            MITI.server.services.common.mir.LinkedObject[] mir)
    {
        if (mir == null) return null;
  
        LinkedObject[] s = 
               new LinkedObject[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisLinkedObject(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * A link identifier holds only an ordered array of link parts; the order survives because the
     * array converter keeps indexes.
     */
    public static MITI.server.services.common.mir.LinkIdentifier convertAxisToMirLinkIdentifier(
        Object o, LinkIdentifier s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.LinkIdentifier mir = 
            new MITI.server.services.common.mir.LinkIdentifier();
  
        mir.setAssociations(convertAxisToMirArrayLinkPart(mir, s.getAssociations()));
  
        return mir;
    }
  
      
    /**
     * Reverse link identifier conversion through the link part array.
     */
    public static LinkIdentifier convertMirToAxisLinkIdentifier(MITI.server.services.common.mir.LinkIdentifier mir)
    {
        if (mir == null) return null;
  
        LinkIdentifier s = 
            new LinkIdentifier();
  
        s.setAssociations(convertMirToAxisArrayLinkPart(mir.getAssociations()));
  
        return s;
    }
  
  
  
  
    /**
     * Converts an object definition with its attributes and outgoing links; it is the point the
     * linked-object recursion keeps returning to.
     */
    public static MITI.server.services.common.mir.ObjectDefinition convertAxisToMirObjectDefinition(
        Object o, ObjectDefinition s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.ObjectDefinition mir = 
            new MITI.server.services.common.mir.ObjectDefinition();
  
        mir.setObjectType(s.getObjectType());
        mir.setEntityType(s.getEntityType());
        mir.setObjectName(s.getObjectName());
        mir.setAttributes(convertAxisToMirArrayAttributeValue(mir, s.getAttributes()));
        mir.setLinks(convertAxisToMirArrayLinkedObject(mir, s.getLinks()));
        mir.setModelId(s.getModelId());
        mir.setObjectId(s.getObjectId());
  
        return mir;
    }
  
      
    /**
     * Reverse object definition conversion, recursing through attributes and linked objects.
     */
    public static ObjectDefinition convertMirToAxisObjectDefinition(MITI.server.services.common.mir.ObjectDefinition mir)
    {
        if (mir == null) return null;
  
        ObjectDefinition s = 
            new ObjectDefinition();
  
        s.setObjectType(mir.getObjectType());
        s.setEntityType(mir.getEntityType());
        s.setObjectName(mir.getObjectName());
        s.setAttributes(convertMirToAxisArrayAttributeValue(mir.getAttributes()));
        s.setLinks(convertMirToAxisArrayLinkedObject(mir.getLinks()));
        s.setModelId(mir.getModelId());
        s.setObjectId(mir.getObjectId());
  
        return s;
    }
  
  
  
    
    /**
     * Copies the association type and converts the optional condition; a null condition stays null
     * and ends this branch of the recursion.
     */
    public static MITI.server.services.common.mir.LinkPart convertAxisToMirLinkPart(
        Object o, LinkPart s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.LinkPart mir = 
            new MITI.server.services.common.mir.LinkPart();
  
        mir.setAssociationType(s.getAssociationType());
        mir.setCondition(convertAxisToMirCondition(mir, s.getCondition()));
  
        return mir;
    }
  
      
    /**
     * Reverse link part conversion.
     */
    public static LinkPart convertMirToAxisLinkPart(MITI.server.services.common.mir.LinkPart mir)
    {
        if (mir == null) return null;
  
        LinkPart s = 
            new LinkPart();
  
        s.setAssociationType(mir.getAssociationType());
        s.setCondition(convertMirToAxisCondition(mir.getCondition()));
  
        return s;
    }
  
  
  
  
    /**
     * Converts link part arrays with order preserved, since the parts of a link identifier form a
     * sequence.
     */
    public static MITI.server.services.common.mir.LinkPart[] convertAxisToMirArrayLinkPart(
            Object o, LinkPart[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.LinkPart[] mir = 
               new MITI.server.services.common.mir.LinkPart[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirLinkPart(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse conversion of link part arrays.
     */
    public static LinkPart[] convertMirToAxisArrayLinkPart(
            MITI.server.services.common.mir.LinkPart[] mir)
    {
        if (mir == null) return null;
  
        LinkPart[] s = 
               new LinkPart[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisLinkPart(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * A condition wraps an array of condition values, converted element by element with order
     * kept.
     */
    public static MITI.server.services.common.mir.Condition convertAxisToMirCondition(
        Object o, Condition s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.Condition mir = 
            new MITI.server.services.common.mir.Condition();
  
        mir.setValues(convertAxisToMirArrayConditionValue(mir, s.getValues()));
  
        return mir;
    }
  
      
    /**
     * Reverse condition conversion.
     */
    public static Condition convertMirToAxisCondition(MITI.server.services.common.mir.Condition mir)
    {
        if (mir == null) return null;
  
        Condition s = 
            new Condition();
  
        s.setValues(convertMirToAxisArrayConditionValue(mir.getValues()));
  
        return s;
    }
  
  
  
    
    /**
     * Copies the operators, case sensitivity and compared value, and converts the attribute
     * identifier, whose own link can hold further link parts with conditions; the chain ends where
     * a link or condition is null or its array is empty.
     */
    public static MITI.server.services.common.mir.ConditionValue convertAxisToMirConditionValue(
        Object o, ConditionValue s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.ConditionValue mir = 
            new MITI.server.services.common.mir.ConditionValue();
  
        mir.setLogicOperator(s.getLogicOperator());
        mir.setComparisonOperator(s.getComparisonOperator());
        mir.setCaseSensitive(s.isCaseSensitive());
        mir.setAttribute(convertAxisToMirAttributeIdentifier(mir, s.getAttribute()));
        mir.setValue(s.getValue());
  
        return mir;
    }
  
      
    /**
     * Reverse condition value conversion, including the attribute identifier and its link.
     */
    public static ConditionValue convertMirToAxisConditionValue(MITI.server.services.common.mir.ConditionValue mir)
    {
        if (mir == null) return null;
  
        ConditionValue s = 
            new ConditionValue();
  
        s.setLogicOperator(mir.getLogicOperator());
        s.setComparisonOperator(mir.getComparisonOperator());
        s.setCaseSensitive(mir.isCaseSensitive());
        s.setAttribute(convertMirToAxisAttributeIdentifier(mir.getAttribute()));
        s.setValue(mir.getValue());
  
        return s;
    }
  
  
  
  
    /**
     * Converts condition value arrays, preserving the order in which the values and their logic
     * operators appear.
     */
    public static MITI.server.services.common.mir.ConditionValue[] convertAxisToMirArrayConditionValue(
            Object o, ConditionValue[] s) 
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.ConditionValue[] mir = 
               new MITI.server.services.common.mir.ConditionValue[s.length];
        for(int i=0;i<s.length;i++)
            mir[i] = 
                    convertAxisToMirConditionValue(o, s[i]);
        return mir;
    }
    
    
    /**
     * Reverse conversion of condition value arrays.
     */
    public static ConditionValue[] convertMirToAxisArrayConditionValue(
            MITI.server.services.common.mir.ConditionValue[] mir)
    {
        if (mir == null) return null;
  
        ConditionValue[] s = 
               new ConditionValue[mir.length];
        for(int i=0;i<mir.length;i++)
            s[i] = 
                    convertMirToAxisConditionValue(mir[i]);
        return s;
    }
    
    
    
    
    /**
     * Converts an attribute identifier by type and name plus an optional link identifier; this
     * link step closes the loop of link identifier, link part, condition, condition value and
     * attribute identifier.
     */
    public static MITI.server.services.common.mir.AttributeIdentifier convertAxisToMirAttributeIdentifier(
        Object o, AttributeIdentifier s)
    {
        if (s == null) return null;
  
        MITI.server.services.common.mir.AttributeIdentifier mir = 
            new MITI.server.services.common.mir.AttributeIdentifier();
  
        mir.setType(s.getType());
        mir.setName(s.getName());
        mir.setLink(convertAxisToMirLinkIdentifier(mir, s.getLink()));
  
        return mir;
    }
  
      
    /**
     * Reverse conversion walking the same loop in the MIR-to-service direction, ending at the
     * first null link.
     */
    public static AttributeIdentifier convertMirToAxisAttributeIdentifier(MITI.server.services.common.mir.AttributeIdentifier mir)
    {
        if (mir == null) return null;
  
        AttributeIdentifier s = 
            new AttributeIdentifier();
  
        s.setType(mir.getType());
        s.setName(mir.getName());
        s.setLink(convertMirToAxisLinkIdentifier(mir.getLink()));
  
        return s;
    }
  
  
  
}
