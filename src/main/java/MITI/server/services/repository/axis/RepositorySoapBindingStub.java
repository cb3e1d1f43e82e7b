/*
 * Turns each Repository interface call into a SOAP request. A static table of 119 operation
 * descriptions, filled once when the class loads, gives every operation its slot, parameter order,
 * XML types, return type and declared faults. Each public method packs its arguments into an
 * Object array in the table's parameter order and hands the slot number to _invoke. _invoke passes
 * the description to the inherited invoke together with the Repository namespace. The constructor
 * hands the bean and fault classes and their XML type names to ServiceStub. Slot numbers,
 * parameter order and the two parallel type arrays must all stay in step with each other.
 */
package MITI.server.services.repository.axis;

/**
 * Client stub of the Repository port: each call goes out as an RPC/encoded SOAP request through an Axis
 * Call described by the operation table below, and a fault in the reply comes back as the fault
 * class that the operation declares.
 */
public class RepositorySoapBindingStub extends MITI.server.services.common.ServiceStub implements Repository {
    /**
     * Namespace of the Repository operations and of every fault element name built in _fault. It
     * is also the namespace of ContextInfo, EntityContext, LineageEntity, ModelInfo and the
     * Repository-specific faults in TYPE_NAMES.
     */
    private static final java.lang.String NS = "mir:Repository";
    /**
     * Namespace of the shared beans such as SessionHandle, ObjectIdentifier and Entity, and of the
     * authentication, authorization and license fault types.
     */
    private static final java.lang.String UTIL = "mir:ServerUtil";
    /**
     * XML Schema namespace, used for the primitive, string and dateTime parameters and returns.
     */
    private static final java.lang.String XSD = "http://www.w3.org/2001/XMLSchema";

    /**
     * Sized 119 for slots 0 to 118. The six init methods fill 20, 20, 20, 20, 20 and 19 slots.
     * This field must be declared before the static block: static initializers run in text order,
     * so the block would otherwise write into a null array.
     */
    static org.apache.axis.description.OperationDesc[] _operations = new org.apache.axis.description.OperationDesc[119];

    static {
        // Each call fills its own range of slots, so their order among themselves does not matter.
        // Class loading runs all six before any constructor or stub method can use the table.
        _initOperationDesc1();
        _initOperationDesc2();
        _initOperationDesc3();
        _initOperationDesc4();
        _initOperationDesc5();
        _initOperationDesc6();
    }

    /**
     * Fills slots 0 to 19. In every entry, the _op arguments give the operation name, the return
     * XML type and the Java return class. Each _param adds the next parameter in call order, and
     * each _fault adds one declared fault.
     */
    private static void _initOperationDesc1() {
        org.apache.axis.description.OperationDesc oper;
        // Slot 0, used by get. Array parameters and results are typed SOAP_ARRAY, and the Java
        // array class names the element type: ObjectDefinition[] comes back, while
        // ObjectIdentifier[] ids and short[] attributes go out.
        oper = _op("get", org.apache.axis.Constants.SOAP_ARRAY, ObjectDefinition[].class);
        // Every slot except 25 starts with this SessionHandle parameter, so the session is element
        // 0 of each stub method's argument array.
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "attributes", org.apache.axis.Constants.SOAP_ARRAY, short[].class);
        // A primitive boolean.class with xsd:boolean: the stub method boxes its flag to Boolean
        // before the call.
        _param(oper, "flag", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        // Through _fault, the element becomes {mir:Repository}AuthenticationException while its
        // XML type stays in mir:ServerUtil. The same holds for AuthorizationException and
        // LicenseException.
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        // AuthenticationException, AuthorizationException and RepositoryException form the fault
        // set that every slot except 25 declares. The stub methods list them in their throws
        // clauses.
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[0] = oper;

        // Slot 1 takes a single ObjectIdentifier and returns one ObjectDefinition, declaring only
        // the three common faults.
        oper = _op("getParent", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[1] = oper;

        // Slot 2. Void operations pass null for both the return type and the return class, and
        // their stub methods discard what _invoke returns.
        oper = _op("delete", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[2] = oper;

        // Slot 3 takes five parameters in the order session, type, name, values, parentId. It and
        // slot 11 are the only operations that declare LicenseException. The short type goes out
        // as xsd:short.
        oper = _op("create", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "type", new javax.xml.namespace.QName(XSD, "short"), short.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "values", org.apache.axis.Constants.SOAP_ARRAY, AttributeValue[].class);
        _param(oper, "parentId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, LicenseException.class, new javax.xml.namespace.QName(UTIL, "LicenseException"));
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _fault(oper, IllegalNameException.class, new javax.xml.namespace.QName(NS, "IllegalNameException"));
        _operations[3] = oper;

        // Slot 4 requests attributes as AttributeIdentifier[], whereas get at slot 0 takes them as
        // short[]. Both return ObjectDefinition[].
        oper = _op("list", org.apache.axis.Constants.SOAP_ARRAY, ObjectDefinition[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "types", org.apache.axis.Constants.SOAP_ARRAY, short[].class);
        _param(oper, "attributes", org.apache.axis.Constants.SOAP_ARRAY, AttributeIdentifier[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[4] = oper;

        // Slot 5 adds IllegalNameException to the three common faults, so the set method declares
        // it too.
        oper = _op("set", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "values", org.apache.axis.Constants.SOAP_ARRAY, AttributeValue[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _fault(oper, IllegalNameException.class, new javax.xml.namespace.QName(NS, "IllegalNameException"));
        _operations[5] = oper;

        // Slot 6 has the same parameter list as link at slot 38: sourceId, targetId and an
        // xsd:short linkType.
        oper = _op("unlink", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "sourceId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "targetId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "linkType", new javax.xml.namespace.QName(XSD, "short"), short.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[6] = oper;

        // Slot 7 takes an id plus an xsd:boolean flag and returns Label[] as a SOAP array.
        oper = _op("listTechnicalLabels", org.apache.axis.Constants.SOAP_ARRAY, Label[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "flag", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[7] = oper;

        // Slot 8 is the only single-id operation that also declares DeleteDependenciesException,
        // listed before RepositoryException.
        oper = _op("listConfigurations", org.apache.axis.Constants.SOAP_ARRAY, ObjectDefinition[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, DeleteDependenciesException.class, new javax.xml.namespace.QName(NS, "DeleteDependenciesException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[8] = oper;

        // Slot 9 is void and sends path as xsd:string after the id. restoreContent at slot 42 has
        // the same shape.
        oper = _op("restoreAttachment", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "path", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[9] = oper;

        // Slot 10 returns an ObjectIdentifier bean rather than a full ObjectDefinition.
        oper = _op("getModelVersionId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[10] = oper;

        // Slot 11 declares five faults, including LicenseException and IllegalNameException, and
        // returns an ObjectDefinition.
        oper = _op("copyHarvestableContent", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, LicenseException.class, new javax.xml.namespace.QName(UTIL, "LicenseException"));
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _fault(oper, IllegalNameException.class, new javax.xml.namespace.QName(NS, "IllegalNameException"));
        _operations[11] = oper;

        // Slot 12 sends contextId before id, and the stub method builds its array in that same
        // order.
        oper = _op("getContextVersionId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "contextId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[12] = oper;

        // Slot 13 takes an ObjectIdentifier[] and declares DeleteDependenciesException, as
        // listDependencies at slot 33 does.
        oper = _op("listDeleteDependencies", org.apache.axis.Constants.SOAP_ARRAY, ObjectDefinition[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, DeleteDependenciesException.class, new javax.xml.namespace.QName(NS, "DeleteDependenciesException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[13] = oper;

        // Slot 14 sends the values as a String[] SOAP array and returns a CustomAttribute bean. It
        // also declares IllegalNameException.
        oper = _op("addUdpPossibleValues", new javax.xml.namespace.QName(UTIL, "CustomAttribute"), CustomAttribute.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "udpId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "values", org.apache.axis.Constants.SOAP_ARRAY, java.lang.String[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _fault(oper, IllegalNameException.class, new javax.xml.namespace.QName(NS, "IllegalNameException"));
        _operations[14] = oper;

        // Slot 15 is void and takes one id, with the three common faults.
        oper = _op("setArchivedVersion", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[15] = oper;

        // Slot 16 returns xsd:boolean mapped to boolean.class. The stub method receives the result
        // boxed and unboxes it.
        oper = _op("isArchivedVersion", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[16] = oper;

        // Slot 17 has the same parameters, faults and boolean return as slot 16.
        oper = _op("isEditableVersion", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[17] = oper;

        // Slot 18 has the same shape as slots 16 and 17.
        oper = _op("isDocumentableContent", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[18] = oper;

        // Slot 19 takes one id and returns an ObjectIdentifier. Slots 20, 21 and 53 have the same
        // shape.
        oper = _op("getPublishedVersion", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[19] = oper;

    }

    /**
     * Fills slots 20 to 39. A changed slot number here must also be changed in the stub method
     * that passes it to _invoke.
     */
    private static void _initOperationDesc2() {
        org.apache.axis.description.OperationDesc oper;
        // Slot 20 takes an ObjectIdentifier and returns one.
        oper = _op("getPublishedOrLatestVersion", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[20] = oper;

        // Slot 21 has the same shape as slot 20.
        oper = _op("getRepresentedVersion", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[21] = oper;

        // Slot 22 takes two ObjectIdentifier parameters, id and then contentId.
        oper = _op("getInternalContentId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "contentId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[22] = oper;

        // Slot 23 returns a full ObjectDefinition for a single id.
        oper = _op("getLatestMultiModelVersion", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[23] = oper;

        // Slot 24 sends multiModelId before id, the same pattern as contextId in slot 12.
        oper = _op("getVersionInMultiModel", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "multiModelId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[24] = oper;

        // Slot 25 adds no parameters and no faults. Its call carries an empty argument array, and
        // the stub method declares only RemoteException.
        oper = _op("getSingleConfigurationName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _operations[25] = oper;

        // Slot 26 returns Comment[] for one id. Slot 27 is identical apart from its name.
        oper = _op("listCommentedTechnicalEntities", org.apache.axis.Constants.SOAP_ARRAY, Comment[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[26] = oper;

        // Slot 27 has the same parameters, faults and Comment[] return as slot 26.
        oper = _op("listCommentedBusinessEntities", org.apache.axis.Constants.SOAP_ARRAY, Comment[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[27] = oper;

        // Slot 28 is void. It sends id, then commentId and importance as xsd:int values.
        oper = _op("setCommentImportance", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "commentId", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "importance", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[28] = oper;

        // Slot 29 takes one id and returns Label[]. Unlike slot 7, it has no flag.
        oper = _op("listBusinessLabels", org.apache.axis.Constants.SOAP_ARRAY, Label[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[29] = oper;

        // Slot 30 returns LinkedObject[]. It takes short[] types plus AttributeType[]
        // attributeTypes, not the AttributeIdentifier[] of slot 4.
        oper = _op("listObjects", org.apache.axis.Constants.SOAP_ARRAY, LinkedObject[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "types", org.apache.axis.Constants.SOAP_ARRAY, short[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[30] = oper;

        // Slot 31 takes an xsd:short linkType and AttributeIdentifier[] attributes and returns one
        // ObjectDefinition.
        oper = _op("getUnaryLink", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "linkType", new javax.xml.namespace.QName(XSD, "short"), short.class);
        _param(oper, "attributes", org.apache.axis.Constants.SOAP_ARRAY, AttributeIdentifier[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[31] = oper;

        // Slot 32 mirrors list at slot 4 but takes a single id and returns a single
        // ObjectDefinition.
        oper = _op("singleList", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "types", org.apache.axis.Constants.SOAP_ARRAY, short[].class);
        _param(oper, "attributes", org.apache.axis.Constants.SOAP_ARRAY, AttributeIdentifier[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[32] = oper;

        // Slot 33 has the same parameters and fault list as slot 13.
        oper = _op("listDependencies", org.apache.axis.Constants.SOAP_ARRAY, ObjectDefinition[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, DeleteDependenciesException.class, new javax.xml.namespace.QName(NS, "DeleteDependenciesException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[33] = oper;

        // Slot 34 returns xsd:short, which the stub method unboxes from Short.
        oper = _op("getObjectType", new javax.xml.namespace.QName(XSD, "short"), short.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[34] = oper;

        // Slot 35 is the single-id form of slot 0, without the boolean flag.
        oper = _op("singleGet", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributes", org.apache.axis.Constants.SOAP_ARRAY, short[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[35] = oper;

        // Slot 36 takes an ObjectIdentifier and returns one, like slot 10.
        oper = _op("getModelId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[36] = oper;

        // Slot 37 is void, the single-id counterpart of delete at slot 2.
        oper = _op("singleDelete", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[37] = oper;

        // Slot 38 is void, with the parameter order sourceId, targetId, linkType as in slot 6.
        oper = _op("link", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "sourceId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "targetId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "linkType", new javax.xml.namespace.QName(XSD, "short"), short.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[38] = oper;

        // Slot 39 declares IllegalNameException. moveAttachment at slot 45 takes the same
        // parameters without it.
        oper = _op("move", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "targetId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _fault(oper, IllegalNameException.class, new javax.xml.namespace.QName(NS, "IllegalNameException"));
        _operations[39] = oper;

    }

    /**
     * Fills slots 40 to 59.
     */
    private static void _initOperationDesc3() {
        org.apache.axis.description.OperationDesc oper;
        // Slot 40 returns xsd:boolean for a single id.
        oper = _op("hasContent", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[40] = oper;

        // Slot 41 takes an ObjectIdentifier and returns one.
        oper = _op("getContentId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[41] = oper;

        // Slot 42 is void and sends id, then path as xsd:string: the same shape as slot 9.
        oper = _op("restoreContent", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "path", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[42] = oper;

        // Slot 43 sends three strings after the id, in the order name, description, path, and
        // returns an ObjectDefinition.
        oper = _op("saveAttachment", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "description", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "path", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[43] = oper;

        // Slot 44 returns LinkedObject[], as slot 30 does, but takes only the id.
        oper = _op("listAttachments", org.apache.axis.Constants.SOAP_ARRAY, LinkedObject[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[44] = oper;

        // Slot 45 is void and sends id, then targetId, with only the three common faults.
        oper = _op("moveAttachment", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "targetId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[45] = oper;

        // Slot 46 starts with parentId, then sends name, description and url as strings, and
        // declares IllegalNameException.
        oper = _op("createBookmark", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "parentId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "description", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "url", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _fault(oper, IllegalNameException.class, new javax.xml.namespace.QName(NS, "IllegalNameException"));
        _operations[46] = oper;

        // Slot 47 takes only the session and returns CustomAttribute[].
        oper = _op("listUdps", org.apache.axis.Constants.SOAP_ARRAY, CustomAttribute[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[47] = oper;

        // Slot 48 adds a modelId after the session and returns CustomAttribute[], like slot 47.
        oper = _op("listModelUdps", org.apache.axis.Constants.SOAP_ARRAY, CustomAttribute[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "modelId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[48] = oper;

        // Slot 49 has six parameters: name, an xsd:short type, description, defaultValue and a
        // String[] of possibleValues. The result is an ObjectIdentifier.
        oper = _op("createUdp", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "type", new javax.xml.namespace.QName(XSD, "short"), short.class);
        _param(oper, "description", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "defaultValue", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "possibleValues", org.apache.axis.Constants.SOAP_ARRAY, java.lang.String[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _fault(oper, IllegalNameException.class, new javax.xml.namespace.QName(NS, "IllegalNameException"));
        _operations[49] = oper;

        // Slot 50 is void yet declares IllegalNameException alongside the common faults.
        oper = _op("deleteUdp", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "udpId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _fault(oper, IllegalNameException.class, new javax.xml.namespace.QName(NS, "IllegalNameException"));
        _operations[50] = oper;

        // Slot 51 is the only operation that declares ObjectNotFoundException. Its inputs are a
        // name and an xsd:short type rather than an id.
        oper = _op("getUdpId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "type", new javax.xml.namespace.QName(XSD, "short"), short.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, ObjectNotFoundException.class, new javax.xml.namespace.QName(NS, "ObjectNotFoundException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[51] = oper;

        // Slot 52 takes a udpId and returns one CustomAttribute.
        oper = _op("getUdp", new javax.xml.namespace.QName(UTIL, "CustomAttribute"), CustomAttribute.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "udpId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[52] = oper;

        // Slot 53 takes an ObjectIdentifier and returns one.
        oper = _op("getLatestVersion", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[53] = oper;

        // Slot 54 takes a text string and returns xsd:int, which the stub method unboxes from
        // Integer.
        oper = _op("saveText", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "text", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[54] = oper;

        // Slot 55 takes an xsd:int textId and returns an xsd:string.
        oper = _op("getText", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "textId", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[55] = oper;

        // Slot 56 is void. Its only argument after the session is an xsd:dateTime, mapped to
        // java.util.Calendar.
        oper = _op("deleteText", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "date", new javax.xml.namespace.QName(XSD, "dateTime"), java.util.Calendar.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[56] = oper;

        // Slot 57's return type ModelInfo is in the Repository namespace, not mir:ServerUtil,
        // which matches its entry in TYPE_NAMES.
        oper = _op("getModelInfo", new javax.xml.namespace.QName(NS, "ModelInfo"), ModelInfo.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[57] = oper;

        // Slot 58 returns ContextInfo[], another Repository-namespace type, and takes an
        // xsd:boolean flag after the id.
        oper = _op("getContextInfo", org.apache.axis.Constants.SOAP_ARRAY, ContextInfo[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "flag", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[58] = oper;

        // Slot 59 returns Comment[] for a single id.
        oper = _op("getComments", org.apache.axis.Constants.SOAP_ARRAY, Comment[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[59] = oper;

    }

    /**
     * Fills slots 60 to 79.
     */
    private static void _initOperationDesc4() {
        org.apache.axis.description.OperationDesc oper;
        // Slot 60 sends text, then an xsd:int importance, and returns one Comment.
        oper = _op("addComment", new javax.xml.namespace.QName(UTIL, "Comment"), Comment.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "text", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "importance", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[60] = oper;

        // Slot 61 orders its parameters id, commentId, text and returns xsd:boolean.
        oper = _op("editComment", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "commentId", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "text", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[61] = oper;

        // Slot 62 sends commentId before id, the reverse of slots 61 and 63. The stub method
        // follows this order; changing it in only one place would send each value under the
        // other's name.
        oper = _op("deleteComment", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "commentId", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[62] = oper;

        // Slot 63 is void and sends id, commentId, then an xsd:int status.
        oper = _op("setCommentStatus", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "commentId", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "status", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[63] = oper;

        // Slot 64 takes only the session and returns Label[].
        oper = _op("listLabels", org.apache.axis.Constants.SOAP_ARRAY, Label[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[64] = oper;

        // Slot 65 is void, with the label string placed before the id.
        oper = _op("deleteLabel", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "label", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[65] = oper;

        // Slot 66 returns Label[] for one id.
        oper = _op("getLabels", org.apache.axis.Constants.SOAP_ARRAY, Label[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[66] = oper;

        // Slot 67 is the only operation with DuplicateLabelException, which is listed first among
        // its four faults. It returns one Label.
        oper = _op("addLabel", new javax.xml.namespace.QName(UTIL, "Label"), Label.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "label", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, DuplicateLabelException.class, new javax.xml.namespace.QName(NS, "DuplicateLabelException"));
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[67] = oper;

        // Slot 68 has the same parameters and faults as slot 65.
        oper = _op("removeLabel", null, null);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "label", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[68] = oper;

        // Slot 69 returns xsd:boolean for one id.
        oper = _op("isSearchReady", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[69] = oper;

        // Slot 70 takes an xsd:int category and returns EntityType[].
        oper = _op("listEntityTypes", org.apache.axis.Constants.SOAP_ARRAY, EntityType[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "category", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[70] = oper;

        // Slot 71 takes an id plus AttributeType[] and returns one Entity.
        oper = _op("getMirEntity", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[71] = oper;

        // Slot 72 is the array form of slot 71: ObjectIdentifier[] in, Entity[] out.
        oper = _op("getMirEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[72] = oper;

        // Slot 73 adds an int[] of entityTypes between id and attributeTypes.
        oper = _op("listMirEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "entityTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[73] = oper;

        // Slot 74 takes one xsd:int attributeType and returns a single Attribute.
        oper = _op("getMirAttribute", new javax.xml.namespace.QName(UTIL, "Attribute"), Attribute.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeType", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[74] = oper;

        // Slot 75 returns an Attribute for a udpName string instead of an int type.
        oper = _op("getMirUdp", new javax.xml.namespace.QName(UTIL, "Attribute"), Attribute.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "udpName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[75] = oper;

        // Slot 76 takes an id and AttributeType[] and returns Entity[].
        oper = _op("listDataPackagingRecursiveEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[76] = oper;

        // Slot 77 sends label, id and an xsd:boolean flag. Slot 78 takes AttributeType[] in place
        // of the flag.
        oper = _op("listLabeledTechnicalEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "label", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "flag", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[77] = oper;

        // Slot 78 sends label, id and AttributeType[] and returns Entity[].
        oper = _op("listLabeledBusinessEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "label", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[78] = oper;

        // Slot 79 takes an xsd:int entityType and returns AttributeType[].
        oper = _op("listAttributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "entityType", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[79] = oper;

    }

    /**
     * Fills slots 80 to 99.
     */
    private static void _initOperationDesc5() {
        org.apache.axis.description.OperationDesc oper;
        // Slot 80 takes ObjectIdentifier[] and AttributeType[] and returns Entity[], like slots 72
        // and 93.
        oper = _op("getBusinessEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[80] = oper;

        // Slot 81 is the single-id form of slot 80.
        oper = _op("getBusinessEntity", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[81] = oper;

        // Slot 82 takes id, a FilterCriteria, AttributeType[] and a Page, in that order. Slot 83
        // counts with the same id and filter but takes no attributes or page.
        oper = _op("listBusinessEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "filter", new javax.xml.namespace.QName(UTIL, "FilterCriteria"), FilterCriteria.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        // Page is a mir:ServerUtil bean. Its pageSize, pageNumber and sortOrder go out as three
        // int elements.
        _param(oper, "page", new javax.xml.namespace.QName(UTIL, "Page"), Page.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[82] = oper;

        // Slot 83 returns xsd:int, which the stub method unboxes from Integer.
        oper = _op("countBusinessEntities", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "filter", new javax.xml.namespace.QName(UTIL, "FilterCriteria"), FilterCriteria.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[83] = oper;

        // Slot 84 takes an id and returns one Entity.
        oper = _op("getParentBusinessEntity", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[84] = oper;

        // Slot 85 takes attribute types as int[], not AttributeType[], and returns Attribute[].
        oper = _op("listBusinessAttributes", org.apache.axis.Constants.SOAP_ARRAY, Attribute[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[85] = oper;

        // Slot 86 returns Relationship[] for an id and AttributeType[].
        oper = _op("listBusinessRelationships", org.apache.axis.Constants.SOAP_ARRAY, Relationship[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[86] = oper;

        // Slot 87 returns EntityType[] for one id.
        oper = _op("listBusinessGroups", org.apache.axis.Constants.SOAP_ARRAY, EntityType[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[87] = oper;

        // Slot 88 has six parameters: group as an EntityType bean, then filter, attributeTypes and
        // page. Slot 89 counts with the first four.
        oper = _op("listBusinessGroupRelationships", org.apache.axis.Constants.SOAP_ARRAY, Relationship[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "group", new javax.xml.namespace.QName(UTIL, "EntityType"), EntityType.class);
        _param(oper, "filter", new javax.xml.namespace.QName(UTIL, "FilterCriteria"), FilterCriteria.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _param(oper, "page", new javax.xml.namespace.QName(UTIL, "Page"), Page.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[88] = oper;

        // Slot 89 takes session, id, group and filter and returns an xsd:int.
        oper = _op("countBusinessGroupRelationships", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "group", new javax.xml.namespace.QName(UTIL, "EntityType"), EntityType.class);
        _param(oper, "filter", new javax.xml.namespace.QName(UTIL, "FilterCriteria"), FilterCriteria.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[89] = oper;

        // Slot 90 sends id, contextId and an xsd:boolean flag and returns Entity[].
        oper = _op("getBusinessEntityPath", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "contextId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "flag", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[90] = oper;

        // Slot 91 has the same parameters as slot 90 but returns EntityContext[], a
        // Repository-namespace type.
        oper = _op("listBusinessEntityContexts", org.apache.axis.Constants.SOAP_ARRAY, EntityContext[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "contextId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "flag", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[91] = oper;

        // Slot 92 takes a single id and AttributeType[] and returns one Entity.
        oper = _op("getTechnicalEntity", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[92] = oper;

        // Slot 93 is the array form of slot 92.
        oper = _op("getTechnicalEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[93] = oper;

        // Slot 94 has the same paged shape as slot 82: id, filter, attributeTypes, page.
        oper = _op("listTechnicalEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "filter", new javax.xml.namespace.QName(UTIL, "FilterCriteria"), FilterCriteria.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _param(oper, "page", new javax.xml.namespace.QName(UTIL, "Page"), Page.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[94] = oper;

        // Slot 95 takes an id and returns one Entity.
        oper = _op("getParentTechnicalEntity", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[95] = oper;

        // Slot 96 takes an xsd:int attributeType and returns one Attribute.
        oper = _op("getTechnicalAttribute", new javax.xml.namespace.QName(UTIL, "Attribute"), Attribute.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeType", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[96] = oper;

        // Slot 97 takes int[] attributeTypes and returns Attribute[].
        oper = _op("listTechnicalAttributes", org.apache.axis.Constants.SOAP_ARRAY, Attribute[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[97] = oper;

        // Slot 98 returns Relationship[]. Slot 99 has an identical parameter list.
        oper = _op("listTechnicalRelationships", org.apache.axis.Constants.SOAP_ARRAY, Relationship[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[98] = oper;

        // Slot 99 has the same parameters and faults as slot 98.
        oper = _op("listAllTechnicalRelationships", org.apache.axis.Constants.SOAP_ARRAY, Relationship[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[99] = oper;

    }

    /**
     * Fills slots 100 to 118, 19 entries, so the last write reaches the final index of the
     * 119-slot array.
     */
    private static void _initOperationDesc6() {
        org.apache.axis.description.OperationDesc oper;
        // Slot 100 takes group as xsd:int, unlike slot 88, where group is an EntityType bean.
        oper = _op("listTechnicalGroupRelationships", org.apache.axis.Constants.SOAP_ARRAY, Relationship[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "group", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[100] = oper;

        // Slot 101 takes int[] entityTypes and no attribute types.
        oper = _op("listRelatedTechnicalEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "entityTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[101] = oper;

        // Slot 102 takes the path as an Entity[] SOAP array and returns one Entity.
        oper = _op("getTechnicalEntityByPath", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "path", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[102] = oper;

        // Slot 103 returns Entity[] for a single id.
        oper = _op("getTechnicalEntityPath", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[103] = oper;

        // Slot 104 takes id, int[] entityTypes and AttributeType[].
        oper = _op("listSystemEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "entityTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[104] = oper;

        // Slot 105 takes an xsd:int attributeType and returns one Attribute.
        oper = _op("getSystemAttribute", new javax.xml.namespace.QName(UTIL, "Attribute"), Attribute.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeType", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[105] = oper;

        // Slot 106 takes int[] attributeTypes and returns Attribute[].
        oper = _op("listSystemAttributes", org.apache.axis.Constants.SOAP_ARRAY, Attribute[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[106] = oper;

        // Slot 107 sends relationshipTypes before entityTypes, both as int[], then
        // AttributeType[].
        oper = _op("listSystemBusinessRelationships", org.apache.axis.Constants.SOAP_ARRAY, Relationship[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "relationshipTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "entityTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[107] = oper;

        // Slot 108 uses the same parameter order as slot 107.
        oper = _op("listSystemTechnicalRelationships", org.apache.axis.Constants.SOAP_ARRAY, Relationship[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "relationshipTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "entityTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[108] = oper;

        // Slot 109 takes an id plus AttributeType[] and returns one Entity.
        oper = _op("getParentMirEntity", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[109] = oper;

        // Slot 110 takes int[] attributeTypes and returns Attribute[].
        oper = _op("listMirAttributes", org.apache.axis.Constants.SOAP_ARRAY, Attribute[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[110] = oper;

        // Slot 111 takes int[] relationshipTypes, then AttributeType[].
        oper = _op("listMirRelationships", org.apache.axis.Constants.SOAP_ARRAY, Relationship[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "relationshipTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[111] = oper;

        // Slot 112 takes an Entity[] path, like slot 102.
        oper = _op("getMirEntityByPath", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "path", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[112] = oper;

        // Slot 113 is the one path lookup that takes the path as an xsd:string rather than an
        // Entity[].
        oper = _op("getRepositoryObjectByPath", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "path", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[113] = oper;

        // Slot 114 takes an id and returns one Entity.
        oper = _op("getParentDataPackagingEntity", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[114] = oper;

        // Slot 115 takes an Entity[] path, as slots 102 and 112 do.
        oper = _op("getDataPackagingEntityByPath", new javax.xml.namespace.QName(UTIL, "Entity"), Entity.class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "path", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[115] = oper;

        // Slot 116 returns Entity[] for one id.
        oper = _op("getDataPackagingEntityPath", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[116] = oper;

        // Slot 117 sends entityTypes before relationshipTypes, the opposite order to slots 107 and
        // 108.
        oper = _op("listDataPackagingEntities", org.apache.axis.Constants.SOAP_ARRAY, Entity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "entityTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "relationshipTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "attributeTypes", org.apache.axis.Constants.SOAP_ARRAY, AttributeType[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        _operations[117] = oper;

        // Slot 118 returns LineageEntity[], a Repository-namespace type, and takes no attribute
        // types.
        oper = _op("listLineageEntities", org.apache.axis.Constants.SOAP_ARRAY, LineageEntity[].class);
        _param(oper, "session", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "entityTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _param(oper, "relationshipTypes", org.apache.axis.Constants.SOAP_ARRAY, int[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, RepositoryException.class, new javax.xml.namespace.QName(NS, "RepositoryException"));
        // Index 118 is the last one the array allows. A new operation needs a larger array size
        // and a stub method that uses the next slot.
        _operations[118] = oper;

    }

    /**
     * Builds the fault element name from the Repository namespace plus the local part of the XML
     * type, whatever namespace the type itself uses. For QName(UTIL, "AuthenticationException"),
     * the element becomes {mir:Repository}AuthenticationException while the type stays in
     * mir:ServerUtil. The final true marks the fault as complex.
     */
    private static void _fault(org.apache.axis.description.OperationDesc oper, java.lang.Class faultClass, javax.xml.namespace.QName type) {
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName(NS, type.getLocalPart()),
                faultClass.getName(), type, true));
    }

    /** The bean and fault classes of this port with their XML types. */
    private static final java.lang.Class<?>[] TYPE_CLASSES = {
        Attribute.class,
        AttributeFilter.class,
        AttributeIdentifier.class,
        AttributeType.class,
        AttributeValue.class,
        Comment.class,
        Condition.class,
        ConditionValue.class,
        ContextInfo.class,
        CustomAttribute.class,
        Entity.class,
        EntityContext.class,
        EntityType.class,
        EntityTypeFilter.class,
        FilterCriteria.class,
        Label.class,
        LabelFilter.class,
        LineageEntity.class,
        LinkIdentifier.class,
        LinkPart.class,
        LinkedObject.class,
        ModelFilter.class,
        ModelInfo.class,
        ObjectDefinition.class,
        ObjectIdentifier.class,
        Page.class,
        ParentFilter.class,
        Relationship.class,
        RelationshipType.class,
        SearchText.class,
        SessionHandle.class,
        StewardFilter.class,
        TextFilter.class,
        AuthenticationException.class,
        AuthorizationException.class,
        DeleteDependenciesException.class,
        DuplicateLabelException.class,
        IllegalNameException.class,
        LicenseException.class,
        ObjectNotFoundException.class,
        RepositoryException.class,
    };

    /**
     * Parallel to TYPE_CLASSES: entry i names the XML type of class i, with 41 entries in each
     * array. Adding, removing or reordering an entry in one array means doing the same in the
     * other. Nine entries use the Repository namespace; the rest use mir:ServerUtil.
     */
    private static final javax.xml.namespace.QName[] TYPE_NAMES = {
        new javax.xml.namespace.QName(UTIL, "Attribute"),
        new javax.xml.namespace.QName(UTIL, "AttributeFilter"),
        new javax.xml.namespace.QName(UTIL, "AttributeIdentifier"),
        new javax.xml.namespace.QName(UTIL, "AttributeType"),
        new javax.xml.namespace.QName(UTIL, "AttributeValue"),
        new javax.xml.namespace.QName(UTIL, "Comment"),
        new javax.xml.namespace.QName(UTIL, "Condition"),
        new javax.xml.namespace.QName(UTIL, "ConditionValue"),
        new javax.xml.namespace.QName(NS, "ContextInfo"),
        new javax.xml.namespace.QName(UTIL, "CustomAttribute"),
        new javax.xml.namespace.QName(UTIL, "Entity"),
        new javax.xml.namespace.QName(NS, "EntityContext"),
        new javax.xml.namespace.QName(UTIL, "EntityType"),
        new javax.xml.namespace.QName(UTIL, "EntityTypeFilter"),
        new javax.xml.namespace.QName(UTIL, "FilterCriteria"),
        new javax.xml.namespace.QName(UTIL, "Label"),
        new javax.xml.namespace.QName(UTIL, "LabelFilter"),
        new javax.xml.namespace.QName(NS, "LineageEntity"),
        new javax.xml.namespace.QName(UTIL, "LinkIdentifier"),
        new javax.xml.namespace.QName(UTIL, "LinkPart"),
        new javax.xml.namespace.QName(UTIL, "LinkedObject"),
        new javax.xml.namespace.QName(UTIL, "ModelFilter"),
        new javax.xml.namespace.QName(NS, "ModelInfo"),
        new javax.xml.namespace.QName(UTIL, "ObjectDefinition"),
        new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"),
        new javax.xml.namespace.QName(UTIL, "Page"),
        new javax.xml.namespace.QName(UTIL, "ParentFilter"),
        new javax.xml.namespace.QName(UTIL, "Relationship"),
        new javax.xml.namespace.QName(UTIL, "RelationshipType"),
        new javax.xml.namespace.QName(UTIL, "SearchText"),
        new javax.xml.namespace.QName(UTIL, "SessionHandle"),
        new javax.xml.namespace.QName(UTIL, "StewardFilter"),
        new javax.xml.namespace.QName(UTIL, "TextFilter"),
        new javax.xml.namespace.QName(UTIL, "AuthenticationException"),
        new javax.xml.namespace.QName(UTIL, "AuthorizationException"),
        new javax.xml.namespace.QName(NS, "DeleteDependenciesException"),
        new javax.xml.namespace.QName(NS, "DuplicateLabelException"),
        new javax.xml.namespace.QName(NS, "IllegalNameException"),
        new javax.xml.namespace.QName(UTIL, "LicenseException"),
        new javax.xml.namespace.QName(NS, "ObjectNotFoundException"),
        new javax.xml.namespace.QName(NS, "RepositoryException"),
    };

    public RepositorySoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // Both type arrays go to ServiceStub's constructor. An AxisFault from it reaches
        // RepositoryServiceLocator, whose getRepository(URL) turns it into a null result and whose
        // getPort wraps it in ServiceException.
        super(endpointURL, service, TYPE_CLASSES, TYPE_NAMES);
    }

    /**
     * Sends operation number index with args and returns the reply converted to the operation's
     * return class. A fault that the operation declares is thrown as its own class.
     */
    private java.lang.Object _invoke(int index, java.lang.Object[] args) throws java.rmi.RemoteException {
        // The slot and args must agree with that slot's _param list in count and order; slot 62,
        // for instance, expects session, commentId, id. NS is passed with every call.
        return invoke(_operations[index], NS, args);
    }

    public ObjectDefinition[] get(SessionHandle session, ObjectIdentifier[] ids, short[] attributes, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 0. flag is autoboxed to Boolean in the argument array, and the reply is only cast
        // to ObjectDefinition[], so a null reply comes back as null.
        return (ObjectDefinition[]) _invoke(0, new java.lang.Object[] {session, ids, attributes, flag});
    }

    public ObjectDefinition getParent(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 1. The reply is only cast, so a null reply stays null. Only the three common faults
        // can be thrown.
        return (ObjectDefinition) _invoke(1, new java.lang.Object[] {session, id});
    }

    public void delete(SessionHandle session, ObjectIdentifier[] ids) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 2. The value _invoke returns is dropped because the operation is declared void.
        _invoke(2, new java.lang.Object[] {session, ids});
    }

    public ObjectDefinition create(SessionHandle session, short type, java.lang.String name, AttributeValue[] values, ObjectIdentifier parentId) throws java.rmi.RemoteException, LicenseException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException {
        // Slot 3. type is boxed to Short, and the argument order session, type, name, values,
        // parentId follows the table. This method and copyHarvestableContent can throw
        // LicenseException.
        return (ObjectDefinition) _invoke(3, new java.lang.Object[] {session, type, name, values, parentId});
    }

    public ObjectDefinition[] list(SessionHandle session, ObjectIdentifier[] ids, short[] types, AttributeIdentifier[] attributes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 4. The three arrays are placed in the argument array as they are, so a null array
        // is passed on as null.
        return (ObjectDefinition[]) _invoke(4, new java.lang.Object[] {session, ids, types, attributes});
    }

    public void set(SessionHandle session, ObjectIdentifier id, AttributeValue[] values) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException {
        // Slot 5. The throws clause mirrors the four faults declared for this slot,
        // IllegalNameException included.
        _invoke(5, new java.lang.Object[] {session, id, values});
    }

    public void unlink(SessionHandle session, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 6. linkType is boxed to Short and follows the two ids, as in link.
        _invoke(6, new java.lang.Object[] {session, sourceId, targetId, linkType});
    }

    public Label[] listTechnicalLabels(SessionHandle session, ObjectIdentifier id, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 7. flag is boxed to Boolean, and the reply is cast to Label[].
        return (Label[]) _invoke(7, new java.lang.Object[] {session, id, flag});
    }

    public ObjectDefinition[] listConfigurations(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException {
        // Slot 8. DeleteDependenciesException appears in the throws clause because the table
        // declares it for this slot.
        return (ObjectDefinition[]) _invoke(8, new java.lang.Object[] {session, id});
    }

    public void restoreAttachment(SessionHandle session, ObjectIdentifier id, java.lang.String path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 9. The operation is void, so no reply value is used.
        _invoke(9, new java.lang.Object[] {session, id, path});
    }

    public ObjectIdentifier getModelVersionId(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 10. The reply is cast to ObjectIdentifier; null passes through unchanged.
        return (ObjectIdentifier) _invoke(10, new java.lang.Object[] {session, id});
    }

    public ObjectDefinition copyHarvestableContent(SessionHandle session, ObjectIdentifier id, java.lang.String name) throws java.rmi.RemoteException, LicenseException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException {
        // Slot 11. One of the two methods that can throw LicenseException, and one of several that
        // can throw IllegalNameException.
        return (ObjectDefinition) _invoke(11, new java.lang.Object[] {session, id, name});
    }

    public ObjectIdentifier getContextVersionId(SessionHandle session, ObjectIdentifier contextId, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 12. contextId is placed before id, as the table expects.
        return (ObjectIdentifier) _invoke(12, new java.lang.Object[] {session, contextId, id});
    }

    public ObjectDefinition[] listDeleteDependencies(SessionHandle session, ObjectIdentifier[] ids) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException {
        // Slot 13. ids goes out as a SOAP array, and DeleteDependenciesException may come back.
        return (ObjectDefinition[]) _invoke(13, new java.lang.Object[] {session, ids});
    }

    public CustomAttribute addUdpPossibleValues(SessionHandle session, ObjectIdentifier udpId, java.lang.String[] values) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException {
        // Slot 14. values is sent as a String[], and the reply is cast to CustomAttribute.
        return (CustomAttribute) _invoke(14, new java.lang.Object[] {session, udpId, values});
    }

    public void setArchivedVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 15. The reply value is ignored because the operation is void.
        _invoke(15, new java.lang.Object[] {session, id});
    }

    public boolean isArchivedVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 16. The reply is cast to Boolean and unboxed, so a null reply would throw
        // NullPointerException here.
        return ((java.lang.Boolean) _invoke(16, new java.lang.Object[] {session, id})).booleanValue();
    }

    public boolean isEditableVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 17. The reply is unboxed from Boolean the same way as in slot 16.
        return ((java.lang.Boolean) _invoke(17, new java.lang.Object[] {session, id})).booleanValue();
    }

    public boolean isDocumentableContent(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 18. The reply is unboxed from Boolean; a null reply throws NullPointerException.
        return ((java.lang.Boolean) _invoke(18, new java.lang.Object[] {session, id})).booleanValue();
    }

    public ObjectIdentifier getPublishedVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 19. The reply is cast to ObjectIdentifier.
        return (ObjectIdentifier) _invoke(19, new java.lang.Object[] {session, id});
    }

    public ObjectIdentifier getPublishedOrLatestVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 20. The reply is cast to ObjectIdentifier.
        return (ObjectIdentifier) _invoke(20, new java.lang.Object[] {session, id});
    }

    public ObjectIdentifier getRepresentedVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 21. The reply is cast to ObjectIdentifier.
        return (ObjectIdentifier) _invoke(21, new java.lang.Object[] {session, id});
    }

    public ObjectIdentifier getInternalContentId(SessionHandle session, ObjectIdentifier id, ObjectIdentifier contentId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 22. id comes before contentId in the argument array.
        return (ObjectIdentifier) _invoke(22, new java.lang.Object[] {session, id, contentId});
    }

    public ObjectDefinition getLatestMultiModelVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 23. The reply is cast to a single ObjectDefinition.
        return (ObjectDefinition) _invoke(23, new java.lang.Object[] {session, id});
    }

    public ObjectIdentifier getVersionInMultiModel(SessionHandle session, ObjectIdentifier multiModelId, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 24. multiModelId precedes id in the argument array.
        return (ObjectIdentifier) _invoke(24, new java.lang.Object[] {session, multiModelId, id});
    }

    public java.lang.String getSingleConfigurationName() throws java.rmi.RemoteException {
        // Slot 25. Sends an empty argument array with no session, and declares no repository
        // faults.
        return (java.lang.String) _invoke(25, new java.lang.Object[] {});
    }

    public Comment[] listCommentedTechnicalEntities(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 26. The reply is cast to Comment[].
        return (Comment[]) _invoke(26, new java.lang.Object[] {session, id});
    }

    public Comment[] listCommentedBusinessEntities(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 27. The reply is cast to Comment[], exactly as in slot 26.
        return (Comment[]) _invoke(27, new java.lang.Object[] {session, id});
    }

    public void setCommentImportance(SessionHandle session, ObjectIdentifier id, int commentId, int importance) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 28. commentId and importance are boxed to Integer and placed after id.
        _invoke(28, new java.lang.Object[] {session, id, commentId, importance});
    }

    public Label[] listBusinessLabels(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 29. The reply is cast to Label[].
        return (Label[]) _invoke(29, new java.lang.Object[] {session, id});
    }

    public LinkedObject[] listObjects(SessionHandle session, ObjectIdentifier id, short[] types, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 30. types and attributeTypes are sent as arrays, and the reply is cast to
        // LinkedObject[].
        return (LinkedObject[]) _invoke(30, new java.lang.Object[] {session, id, types, attributeTypes});
    }

    public ObjectDefinition getUnaryLink(SessionHandle session, ObjectIdentifier id, short linkType, AttributeIdentifier[] attributes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 31. linkType is boxed to Short and placed between id and attributes.
        return (ObjectDefinition) _invoke(31, new java.lang.Object[] {session, id, linkType, attributes});
    }

    public ObjectDefinition singleList(SessionHandle session, ObjectIdentifier id, short[] types, AttributeIdentifier[] attributes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 32. Returns one ObjectDefinition even though it takes the types and attributes
        // arrays.
        return (ObjectDefinition) _invoke(32, new java.lang.Object[] {session, id, types, attributes});
    }

    public ObjectDefinition[] listDependencies(SessionHandle session, ObjectIdentifier[] ids) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, DeleteDependenciesException, RepositoryException {
        // Slot 33. Same argument layout and faults as slot 13.
        return (ObjectDefinition[]) _invoke(33, new java.lang.Object[] {session, ids});
    }

    public short getObjectType(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 34. The reply is cast to Short and unboxed, so a null reply throws
        // NullPointerException.
        return ((java.lang.Short) _invoke(34, new java.lang.Object[] {session, id})).shortValue();
    }

    public ObjectDefinition singleGet(SessionHandle session, ObjectIdentifier id, short[] attributes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 35. The reply is cast to ObjectDefinition.
        return (ObjectDefinition) _invoke(35, new java.lang.Object[] {session, id, attributes});
    }

    public ObjectIdentifier getModelId(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 36. The reply is cast to ObjectIdentifier.
        return (ObjectIdentifier) _invoke(36, new java.lang.Object[] {session, id});
    }

    public void singleDelete(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 37. The operation is void, so the reply value is discarded.
        _invoke(37, new java.lang.Object[] {session, id});
    }

    public void link(SessionHandle session, ObjectIdentifier sourceId, ObjectIdentifier targetId, short linkType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 38. linkType is boxed to Short after sourceId and targetId.
        _invoke(38, new java.lang.Object[] {session, sourceId, targetId, linkType});
    }

    public void move(SessionHandle session, ObjectIdentifier id, ObjectIdentifier targetId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException {
        // Slot 39. Can throw IllegalNameException, unlike moveAttachment at slot 45.
        _invoke(39, new java.lang.Object[] {session, id, targetId});
    }

    public boolean hasContent(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 40. The reply is unboxed from Boolean; a null reply throws NullPointerException.
        return ((java.lang.Boolean) _invoke(40, new java.lang.Object[] {session, id})).booleanValue();
    }

    public ObjectIdentifier getContentId(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 41. The reply is cast to ObjectIdentifier.
        return (ObjectIdentifier) _invoke(41, new java.lang.Object[] {session, id});
    }

    public void restoreContent(SessionHandle session, ObjectIdentifier id, java.lang.String path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 42. path is sent as a string after id.
        _invoke(42, new java.lang.Object[] {session, id, path});
    }

    public ObjectDefinition saveAttachment(SessionHandle session, ObjectIdentifier id, java.lang.String name, java.lang.String description, java.lang.String path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 43. The three strings go out in the order name, description, path, and the reply is
        // cast to ObjectDefinition.
        return (ObjectDefinition) _invoke(43, new java.lang.Object[] {session, id, name, description, path});
    }

    public LinkedObject[] listAttachments(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 44. The reply is cast to LinkedObject[].
        return (LinkedObject[]) _invoke(44, new java.lang.Object[] {session, id});
    }

    public void moveAttachment(SessionHandle session, ObjectIdentifier id, ObjectIdentifier targetId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 45. The operation is void, with id before targetId.
        _invoke(45, new java.lang.Object[] {session, id, targetId});
    }

    public ObjectDefinition createBookmark(SessionHandle session, ObjectIdentifier parentId, java.lang.String name, java.lang.String description, java.lang.String url) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException {
        // Slot 46. parentId comes first, then name, description and url.
        return (ObjectDefinition) _invoke(46, new java.lang.Object[] {session, parentId, name, description, url});
    }

    public CustomAttribute[] listUdps(SessionHandle session) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 47. The session is the only argument.
        return (CustomAttribute[]) _invoke(47, new java.lang.Object[] {session});
    }

    public CustomAttribute[] listModelUdps(SessionHandle session, ObjectIdentifier modelId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 48. The reply is cast to CustomAttribute[].
        return (CustomAttribute[]) _invoke(48, new java.lang.Object[] {session, modelId});
    }

    public ObjectIdentifier createUdp(SessionHandle session, java.lang.String name, short type, java.lang.String description, java.lang.String defaultValue, java.lang.String[] possibleValues) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException {
        // Slot 49. type is boxed to Short as the third element, between name and description.
        return (ObjectIdentifier) _invoke(49, new java.lang.Object[] {session, name, type, description, defaultValue, possibleValues});
    }

    public void deleteUdp(SessionHandle session, ObjectIdentifier udpId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException, IllegalNameException {
        // Slot 50. The operation is void, but IllegalNameException is still declared.
        _invoke(50, new java.lang.Object[] {session, udpId});
    }

    public ObjectIdentifier getUdpId(SessionHandle session, java.lang.String name, short type) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, ObjectNotFoundException, RepositoryException {
        // Slot 51. The only method that can throw ObjectNotFoundException. type is boxed to Short.
        return (ObjectIdentifier) _invoke(51, new java.lang.Object[] {session, name, type});
    }

    public CustomAttribute getUdp(SessionHandle session, ObjectIdentifier udpId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 52. The reply is cast to CustomAttribute.
        return (CustomAttribute) _invoke(52, new java.lang.Object[] {session, udpId});
    }

    public ObjectIdentifier getLatestVersion(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 53. The reply is cast to ObjectIdentifier.
        return (ObjectIdentifier) _invoke(53, new java.lang.Object[] {session, id});
    }

    public int saveText(SessionHandle session, java.lang.String text) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 54. The reply is cast to Integer and unboxed, so a null reply throws
        // NullPointerException.
        return ((java.lang.Integer) _invoke(54, new java.lang.Object[] {session, text})).intValue();
    }

    public java.lang.String getText(SessionHandle session, int textId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 55. textId is boxed to Integer, and the reply is cast to String.
        return (java.lang.String) _invoke(55, new java.lang.Object[] {session, textId});
    }

    public void deleteText(SessionHandle session, java.util.Calendar date) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 56. The Calendar goes out as xsd:dateTime.
        _invoke(56, new java.lang.Object[] {session, date});
    }

    public ModelInfo getModelInfo(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 57. The reply is cast to ModelInfo.
        return (ModelInfo) _invoke(57, new java.lang.Object[] {session, id});
    }

    public ContextInfo[] getContextInfo(SessionHandle session, ObjectIdentifier id, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 58. flag is boxed to Boolean, and the reply is cast to ContextInfo[].
        return (ContextInfo[]) _invoke(58, new java.lang.Object[] {session, id, flag});
    }

    public Comment[] getComments(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 59. The reply is cast to Comment[].
        return (Comment[]) _invoke(59, new java.lang.Object[] {session, id});
    }

    public Comment addComment(SessionHandle session, ObjectIdentifier id, java.lang.String text, int importance) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 60. importance is boxed to Integer after text, and the reply is cast to Comment.
        return (Comment) _invoke(60, new java.lang.Object[] {session, id, text, importance});
    }

    public boolean editComment(SessionHandle session, ObjectIdentifier id, int commentId, java.lang.String text) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 61. commentId is boxed and placed before text, and the Boolean reply is unboxed.
        return ((java.lang.Boolean) _invoke(61, new java.lang.Object[] {session, id, commentId, text})).booleanValue();
    }

    public boolean deleteComment(SessionHandle session, int commentId, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 62. commentId is placed before id, matching the table, and the Boolean reply is
        // unboxed.
        return ((java.lang.Boolean) _invoke(62, new java.lang.Object[] {session, commentId, id})).booleanValue();
    }

    public void setCommentStatus(SessionHandle session, ObjectIdentifier id, int commentId, int status) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 63. commentId and status are boxed to Integer.
        _invoke(63, new java.lang.Object[] {session, id, commentId, status});
    }

    public Label[] listLabels(SessionHandle session) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 64. The session is the only argument, and the reply is cast to Label[].
        return (Label[]) _invoke(64, new java.lang.Object[] {session});
    }

    public void deleteLabel(SessionHandle session, java.lang.String label, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 65. label precedes id in the argument array.
        _invoke(65, new java.lang.Object[] {session, label, id});
    }

    public Label[] getLabels(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 66. The reply is cast to Label[].
        return (Label[]) _invoke(66, new java.lang.Object[] {session, id});
    }

    public Label addLabel(SessionHandle session, java.lang.String label, ObjectIdentifier id) throws java.rmi.RemoteException, DuplicateLabelException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 67. The only method that can throw DuplicateLabelException. The reply is cast to
        // Label.
        return (Label) _invoke(67, new java.lang.Object[] {session, label, id});
    }

    public void removeLabel(SessionHandle session, java.lang.String label, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 68. label precedes id, as in slot 65.
        _invoke(68, new java.lang.Object[] {session, label, id});
    }

    public boolean isSearchReady(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 69. The reply is unboxed from Boolean.
        return ((java.lang.Boolean) _invoke(69, new java.lang.Object[] {session, id})).booleanValue();
    }

    public EntityType[] listEntityTypes(SessionHandle session, int category) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 70. category is boxed to Integer.
        return (EntityType[]) _invoke(70, new java.lang.Object[] {session, category});
    }

    public Entity getMirEntity(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 71. The reply is cast to Entity.
        return (Entity) _invoke(71, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Entity[] getMirEntities(SessionHandle session, ObjectIdentifier[] ids, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 72. The reply is cast to Entity[].
        return (Entity[]) _invoke(72, new java.lang.Object[] {session, ids, attributeTypes});
    }

    public Entity[] listMirEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 73. entityTypes is sent as an int[] SOAP array.
        return (Entity[]) _invoke(73, new java.lang.Object[] {session, id, entityTypes, attributeTypes});
    }

    public Attribute getMirAttribute(SessionHandle session, ObjectIdentifier id, int attributeType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 74. attributeType is boxed to Integer.
        return (Attribute) _invoke(74, new java.lang.Object[] {session, id, attributeType});
    }

    public Attribute getMirUdp(SessionHandle session, ObjectIdentifier id, java.lang.String udpName) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 75. udpName is sent as a string.
        return (Attribute) _invoke(75, new java.lang.Object[] {session, id, udpName});
    }

    public Entity[] listDataPackagingRecursiveEntities(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 76. The reply is cast to Entity[].
        return (Entity[]) _invoke(76, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Entity[] listLabeledTechnicalEntities(SessionHandle session, java.lang.String label, ObjectIdentifier id, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 77. flag is boxed to Boolean after label and id.
        return (Entity[]) _invoke(77, new java.lang.Object[] {session, label, id, flag});
    }

    public Entity[] listLabeledBusinessEntities(SessionHandle session, java.lang.String label, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 78. label, id and attributeTypes are sent in that order.
        return (Entity[]) _invoke(78, new java.lang.Object[] {session, label, id, attributeTypes});
    }

    public AttributeType[] listAttributeTypes(SessionHandle session, int entityType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 79. entityType is boxed to Integer.
        return (AttributeType[]) _invoke(79, new java.lang.Object[] {session, entityType});
    }

    public Entity[] getBusinessEntities(SessionHandle session, ObjectIdentifier[] ids, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 80. The reply is cast to Entity[].
        return (Entity[]) _invoke(80, new java.lang.Object[] {session, ids, attributeTypes});
    }

    public Entity getBusinessEntity(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 81. The reply is cast to Entity.
        return (Entity) _invoke(81, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Entity[] listBusinessEntities(SessionHandle session, ObjectIdentifier id, FilterCriteria filter, AttributeType[] attributeTypes, Page page) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 82. page is the last element, placed after attributeTypes.
        return (Entity[]) _invoke(82, new java.lang.Object[] {session, id, filter, attributeTypes, page});
    }

    public int countBusinessEntities(SessionHandle session, ObjectIdentifier id, FilterCriteria filter) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 83. The Integer reply is unboxed, so a null reply throws NullPointerException.
        return ((java.lang.Integer) _invoke(83, new java.lang.Object[] {session, id, filter})).intValue();
    }

    public Entity getParentBusinessEntity(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 84. The reply is cast to Entity.
        return (Entity) _invoke(84, new java.lang.Object[] {session, id});
    }

    public Attribute[] listBusinessAttributes(SessionHandle session, ObjectIdentifier id, int[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 85. attributeTypes is an int[] here.
        return (Attribute[]) _invoke(85, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Relationship[] listBusinessRelationships(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 86. The reply is cast to Relationship[].
        return (Relationship[]) _invoke(86, new java.lang.Object[] {session, id, attributeTypes});
    }

    public EntityType[] listBusinessGroups(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 87. The reply is cast to EntityType[].
        return (EntityType[]) _invoke(87, new java.lang.Object[] {session, id});
    }

    public Relationship[] listBusinessGroupRelationships(SessionHandle session, ObjectIdentifier id, EntityType group, FilterCriteria filter, AttributeType[] attributeTypes, Page page) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 88. Six elements, with group second after id and page last.
        return (Relationship[]) _invoke(88, new java.lang.Object[] {session, id, group, filter, attributeTypes, page});
    }

    public int countBusinessGroupRelationships(SessionHandle session, ObjectIdentifier id, EntityType group, FilterCriteria filter) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 89. The Integer reply is unboxed.
        return ((java.lang.Integer) _invoke(89, new java.lang.Object[] {session, id, group, filter})).intValue();
    }

    public Entity[] getBusinessEntityPath(SessionHandle session, ObjectIdentifier id, ObjectIdentifier contextId, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 90. flag is boxed to Boolean after contextId.
        return (Entity[]) _invoke(90, new java.lang.Object[] {session, id, contextId, flag});
    }

    public EntityContext[] listBusinessEntityContexts(SessionHandle session, ObjectIdentifier id, ObjectIdentifier contextId, boolean flag) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 91. The reply is cast to EntityContext[].
        return (EntityContext[]) _invoke(91, new java.lang.Object[] {session, id, contextId, flag});
    }

    public Entity getTechnicalEntity(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 92. The reply is cast to Entity.
        return (Entity) _invoke(92, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Entity[] getTechnicalEntities(SessionHandle session, ObjectIdentifier[] ids, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 93. The reply is cast to Entity[].
        return (Entity[]) _invoke(93, new java.lang.Object[] {session, ids, attributeTypes});
    }

    public Entity[] listTechnicalEntities(SessionHandle session, ObjectIdentifier id, FilterCriteria filter, AttributeType[] attributeTypes, Page page) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 94. Same argument layout as slot 82.
        return (Entity[]) _invoke(94, new java.lang.Object[] {session, id, filter, attributeTypes, page});
    }

    public Entity getParentTechnicalEntity(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 95. The reply is cast to Entity.
        return (Entity) _invoke(95, new java.lang.Object[] {session, id});
    }

    public Attribute getTechnicalAttribute(SessionHandle session, ObjectIdentifier id, int attributeType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 96. attributeType is boxed to Integer.
        return (Attribute) _invoke(96, new java.lang.Object[] {session, id, attributeType});
    }

    public Attribute[] listTechnicalAttributes(SessionHandle session, ObjectIdentifier id, int[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 97. attributeTypes is sent as an int[].
        return (Attribute[]) _invoke(97, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Relationship[] listTechnicalRelationships(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 98. The reply is cast to Relationship[].
        return (Relationship[]) _invoke(98, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Relationship[] listAllTechnicalRelationships(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 99. Same arguments as slot 98.
        return (Relationship[]) _invoke(99, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Relationship[] listTechnicalGroupRelationships(SessionHandle session, ObjectIdentifier id, int group, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 100. group is boxed to Integer.
        return (Relationship[]) _invoke(100, new java.lang.Object[] {session, id, group, attributeTypes});
    }

    public Entity[] listRelatedTechnicalEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 101. The reply is cast to Entity[].
        return (Entity[]) _invoke(101, new java.lang.Object[] {session, id, entityTypes});
    }

    public Entity getTechnicalEntityByPath(SessionHandle session, ObjectIdentifier id, Entity[] path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 102. path is passed as an Entity[].
        return (Entity) _invoke(102, new java.lang.Object[] {session, id, path});
    }

    public Entity[] getTechnicalEntityPath(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 103. The reply is cast to Entity[].
        return (Entity[]) _invoke(103, new java.lang.Object[] {session, id});
    }

    public Entity[] listSystemEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 104. The reply is cast to Entity[].
        return (Entity[]) _invoke(104, new java.lang.Object[] {session, id, entityTypes, attributeTypes});
    }

    public Attribute getSystemAttribute(SessionHandle session, ObjectIdentifier id, int attributeType) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 105. attributeType is boxed to Integer.
        return (Attribute) _invoke(105, new java.lang.Object[] {session, id, attributeType});
    }

    public Attribute[] listSystemAttributes(SessionHandle session, ObjectIdentifier id, int[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 106. The reply is cast to Attribute[].
        return (Attribute[]) _invoke(106, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Relationship[] listSystemBusinessRelationships(SessionHandle session, ObjectIdentifier id, int[] relationshipTypes, int[] entityTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 107. relationshipTypes comes before entityTypes.
        return (Relationship[]) _invoke(107, new java.lang.Object[] {session, id, relationshipTypes, entityTypes, attributeTypes});
    }

    public Relationship[] listSystemTechnicalRelationships(SessionHandle session, ObjectIdentifier id, int[] relationshipTypes, int[] entityTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 108. Same order as slot 107.
        return (Relationship[]) _invoke(108, new java.lang.Object[] {session, id, relationshipTypes, entityTypes, attributeTypes});
    }

    public Entity getParentMirEntity(SessionHandle session, ObjectIdentifier id, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 109. The reply is cast to Entity.
        return (Entity) _invoke(109, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Attribute[] listMirAttributes(SessionHandle session, ObjectIdentifier id, int[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 110. The reply is cast to Attribute[].
        return (Attribute[]) _invoke(110, new java.lang.Object[] {session, id, attributeTypes});
    }

    public Relationship[] listMirRelationships(SessionHandle session, ObjectIdentifier id, int[] relationshipTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 111. relationshipTypes comes before attributeTypes.
        return (Relationship[]) _invoke(111, new java.lang.Object[] {session, id, relationshipTypes, attributeTypes});
    }

    public Entity getMirEntityByPath(SessionHandle session, ObjectIdentifier id, Entity[] path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 112. path is passed as an Entity[].
        return (Entity) _invoke(112, new java.lang.Object[] {session, id, path});
    }

    public Entity getRepositoryObjectByPath(SessionHandle session, ObjectIdentifier id, java.lang.String path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 113. path is sent as a single string.
        return (Entity) _invoke(113, new java.lang.Object[] {session, id, path});
    }

    public Entity getParentDataPackagingEntity(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 114. The reply is cast to Entity.
        return (Entity) _invoke(114, new java.lang.Object[] {session, id});
    }

    public Entity getDataPackagingEntityByPath(SessionHandle session, ObjectIdentifier id, Entity[] path) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 115. path is passed as an Entity[].
        return (Entity) _invoke(115, new java.lang.Object[] {session, id, path});
    }

    public Entity[] getDataPackagingEntityPath(SessionHandle session, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 116. The reply is cast to Entity[].
        return (Entity[]) _invoke(116, new java.lang.Object[] {session, id});
    }

    public Entity[] listDataPackagingEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes, int[] relationshipTypes, AttributeType[] attributeTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 117. entityTypes comes before relationshipTypes.
        return (Entity[]) _invoke(117, new java.lang.Object[] {session, id, entityTypes, relationshipTypes, attributeTypes});
    }

    public LineageEntity[] listLineageEntities(SessionHandle session, ObjectIdentifier id, int[] entityTypes, int[] relationshipTypes) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, RepositoryException {
        // Slot 118, the last slot. The reply is cast to LineageEntity[].
        return (LineageEntity[]) _invoke(118, new java.lang.Object[] {session, id, entityTypes, relationshipTypes});
    }

}
