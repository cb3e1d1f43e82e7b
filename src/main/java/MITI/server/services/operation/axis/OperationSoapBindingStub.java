/*
 * Implements the Operation interface on the client side by routing every method through one
 * shared, index-addressed table of Axis operation descriptors. The table is filled once, during
 * class initialization, by two static methods that together populate slots 0 to 39. Each public
 * method boxes its arguments into an Object array in declaration order and passes that array with
 * its fixed slot number to _invoke. The constructor gives the superclass two index-aligned arrays
 * of Java classes and XML type names, and createCall adds one more type mapping to every Call the
 * superclass builds. Requests and replies stay matched only while slot numbers, parameter order
 * and the two type arrays stay aligned.
 */
package MITI.server.services.operation.axis;

/**
 * Client stub of the Operation port: each call goes out as an RPC/encoded SOAP request through an Axis
 * Call described by the operation table below, and a fault in the reply comes back as the fault
 * class that the operation declares.
 */
public class OperationSoapBindingStub extends MITI.server.services.common.ServiceStub implements Operation {
    /**
     * Namespace of this port's own types and faults. _fault also places every fault element name
     * here, even when the fault's XML type is in UTIL.
     */
    private static final java.lang.String NS = "mir:Operation";
    /**
     * Shared namespace for the session handle, the identifiers, the parameter beans and the
     * authentication and authorization faults. Every operation's first parameter, SessionHandle,
     * is typed here.
     */
    private static final java.lang.String UTIL = "mir:ServerUtil";
    /**
     * XML Schema namespace. In this file it types only the scalar parameters and returns: int,
     * byte, short, boolean, string and dateTime.
     */
    private static final java.lang.String XSD = "http://www.w3.org/2001/XMLSchema";

    /**
     * One table shared by every stub instance, which _invoke reads by the slot number each wrapper
     * passes. Its length of 40 must cover the highest slot assigned below, 39. A larger index
     * would throw ArrayIndexOutOfBoundsException while the class initializes, so the class could
     * not load. The field is package-private and not final, so any class in this package could
     * replace it or its slots.
     */
    static org.apache.axis.description.OperationDesc[] _operations = new org.apache.axis.description.OperationDesc[40];

    static {
        // Runs once, when the class is initialized and before any constructor, so every slot is
        // filled before a wrapper can reach _invoke. This first call fills slots 0 to 19.
        _initOperationDesc1();
        // Fills slots 20 to 39. An exception thrown from either initializer fails class
        // initialization with ExceptionInInitializerError, and later uses of the class then throw
        // NoClassDefFoundError.
        _initOperationDesc2();
    }

    /**
     * Builds the first twenty descriptors, one block per operation. Each block creates the
     * descriptor with its name and return type, adds the parameters in wire order, adds the
     * declared faults, then stores the descriptor in its fixed slot. The second initializer
     * continues the same pattern from slot 20.
     */
    private static void _initOperationDesc1() {
        // Reused across blocks. Every block assigns a fresh descriptor to it before storing it, so
        // nothing carries over from one slot to the next.
        org.apache.axis.description.OperationDesc oper;
        // Slot 0 passes null for both return type and return class. This matches the void
        // purgeOperation wrapper, which ignores whatever _invoke returns.
        oper = _op("purgeOperation", null, null);
        // Every operation begins with the session handle. The order of the _param calls must match
        // the order of the Object array built by the matching wrapper, because the arguments are
        // bound by position and not by name.
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        // requestId is typed xsd:int. The wrapper's int is autoboxed to Integer when placed in the
        // argument array, which fits this Java class.
        _param(oper, "requestId", new javax.xml.namespace.QName(XSD, "int"), int.class);
        // The fault's XML type stays in UTIL, but _fault rebuilds the fault element name under NS.
        // For example, this entry's element becomes NS plus AuthenticationException.
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        // Fault list of slot 0: the two UTIL faults plus OperationException, which is typed in NS.
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        // Slot 0 is the index purgeOperation passes to _invoke. Changing it here means changing
        // that wrapper too.
        _operations[0] = oper;

        // Slot 1 has the same parameters as slot 0. Its fault list also declares
        // OperationIsntRunningException, so that fault in a reply can be matched to its own class.
        oper = _op("abortOperation", null, null);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "requestId", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationIsntRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsntRunningException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        // Read only by abortOperation, which passes index 1.
        _operations[1] = oper;

        // Slot 2 returns xsd:int, which the startModelExport wrapper unboxes. The nine parameters
        // below follow the exact order of that wrapper's argument array.
        oper = _op("startModelExport", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        // method and mode are each a single xsd:byte. The wrapper's byte values box to Byte, which
        // fits byte.class here.
        _param(oper, "method", new javax.xml.namespace.QName(XSD, "byte"), byte.class);
        _param(oper, "mode", new javax.xml.namespace.QName(XSD, "byte"), byte.class);
        // extentId is always sent as its own parameter, whatever useExtent holds. The argument
        // array includes it even when useExtent is false.
        _param(oper, "extentId", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "useExtent", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "controller", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        // MimbTransformationParameter is typed in UTIL. TYPE_CLASSES and TYPE_NAMES pair it with
        // this same XML type at index 8.
        _param(oper, "parameter", new javax.xml.namespace.QName(UTIL, "MimbTransformationParameter"), MimbTransformationParameter.class);
        _param(oper, "overwrite", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        // OperationIsAlreadyRunningException is declared on every start operation in the table
        // except slot 38.
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        // Read by startModelExport through index 2.
        _operations[2] = oper;

        // Slot 3 takes a session, an identifier, a name string and an array of attribute values,
        // and returns an int.
        oper = _op("startModelImport", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        // values uses the generic SOAP array type rather than a named type. Its elements are
        // AttributeValue beans, which the type arrays pair with UTIL at index 1.
        _param(oper, "values", org.apache.axis.Constants.SOAP_ARRAY, AttributeValue[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        // Read by startModelImport through index 3.
        _operations[3] = oper;

        // Slot 4 takes the session, an identifier and a name string, in that wire order.
        oper = _op("startBackupModel", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        // Read by startBackupModel through index 4.
        _operations[4] = oper;

        // Slot 5 takes only the session and one identifier, plus the usual four faults of a start
        // operation.
        oper = _op("startBuildingConnectionLineageCache", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[5] = oper;

        // Slot 6 mixes two single identifiers with two SOAP arrays. ids and columnInfos must stay
        // at argument positions 3 and 5.
        oper = _op("startDataLineageSpecsComparisonExport", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "include", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        // SpecColumnInfo is typed in NS, not UTIL (index 17 of the type arrays). Its sub-columns
        // use SpecSubColumnInfo at index 18.
        _param(oper, "columnInfos", org.apache.axis.Constants.SOAP_ARRAY, SpecColumnInfo[].class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        // Read by startDataLineageSpecsComparisonExport through index 6.
        _operations[6] = oper;

        // Slot 7 returns xsd:short and declares only AuthenticationException. No other fault class
        // is registered for this slot, and the wrapper's throws clause lists only that one.
        oper = _op("getOperationStatus", new javax.xml.namespace.QName(XSD, "short"), short.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "requestId", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _operations[7] = oper;

        // Slot 8 returns a SOAP array of OperationInfo, and the wrapper casts the reply straight
        // to OperationInfo[]. Its only parameter is the session handle.
        oper = _op("listRunningOperations", org.apache.axis.Constants.SOAP_ARRAY, OperationInfo[].class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationIsntRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsntRunningException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        // Read by listRunningOperations through index 8.
        _operations[8] = oper;

        // Slot 9 takes an identifier plus a file name string.
        oper = _op("startModelExportXmi", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[9] = oper;

        // Slot 10 has seven parameters. fileName, name and description are all strings, so
        // swapping any two of them in the wrapper would still compile but would send the values in
        // the wrong places.
        oper = _op("startModelImportXmi", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "values", org.apache.axis.Constants.SOAP_ARRAY, AttributeValue[].class);
        // overwrite is an xsd:boolean. The wrapper's boolean is autoboxed to Boolean at argument
        // position 5.
        _param(oper, "overwrite", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "description", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        // Read by startModelImportXmi through index 10.
        _operations[10] = oper;

        // Slot 11 takes two identifiers, id1 then id2, followed by a file name, attribute values,
        // an overwrite flag and a description.
        oper = _op("startRestoreModel", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "values", org.apache.axis.Constants.SOAP_ARRAY, AttributeValue[].class);
        _param(oper, "overwrite", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "description", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[11] = oper;

        // Slot 12 has the same parameter shape as slot 9. Only the operation name and slot number
        // differ, so each wrapper must use its own index.
        oper = _op("startConfigurationExportXmi", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[12] = oper;

        // Slot 13 has the widest parameter list in the table. It ends with two SOAP arrays of
        // identifiers, ids1 before ids2.
        oper = _op("startConfigurationImportXmi", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "values", org.apache.axis.Constants.SOAP_ARRAY, AttributeValue[].class);
        _param(oper, "overwrite", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "description", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "ids1", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "ids2", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[13] = oper;

        // Slot 14 is the only operation taking an ObjectDefinition, the UTIL bean at index 9 of
        // the type arrays.
        oper = _op("startBuildingModelLineageCache", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "definition", new javax.xml.namespace.QName(UTIL, "ObjectDefinition"), ObjectDefinition.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[14] = oper;

        // Slot 15 takes two identifiers and a file name string.
        oper = _op("startMappingExportAsExcel", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[15] = oper;

        // Slot 16 takes no file name. The transformation parameter bean and the overwrite flag
        // follow the two identifiers.
        oper = _op("startPhysicalMappingExport", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "parameter", new javax.xml.namespace.QName(UTIL, "MimbTransformationParameter"), MimbTransformationParameter.class);
        _param(oper, "overwrite", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[16] = oper;

        // In slot 17, id2 comes after the fileName and name strings rather than next to id1. The
        // wrapper's array must follow this order.
        oper = _op("startMappingImportFromExcel", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "description", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[17] = oper;

        // Slot 18 takes an array of identifiers instead of a single one, followed by two flags,
        // recursive before overwrite.
        oper = _op("startRepositoryExport", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "recursive", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "overwrite", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[18] = oper;

        // Slot 19 is the last slot this method fills. _initOperationDesc2 starts at 20.
        oper = _op("startRepositoryImport", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[19] = oper;

    }

    /**
     * Continues the table from slot 20 to 39 with the same block pattern. Its slots do not overlap
     * those of the first method, so the order of the two calls in the static block does not affect
     * the result.
     */
    private static void _initOperationDesc2() {
        // A local descriptor variable separate from the one in the first initializer. It is
        // reassigned at the start of each block, as there.
        org.apache.axis.description.OperationDesc oper;
        // Slot 20 takes two boolean flags after the session, analyze before cleanup.
        oper = _op("startRepositoryDbMaintenance", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "analyze", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "cleanup", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[20] = oper;

        // Slot 21 returns a SOAP array of ScriptDefinition. type is an xsd:short and filter a
        // plain string.
        oper = _op("listUserDefinedScripts", org.apache.axis.Constants.SOAP_ARRAY, ScriptDefinition[].class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "type", new javax.xml.namespace.QName(XSD, "short"), short.class);
        _param(oper, "filter", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        // ScriptDoesNotExistException is registered first here. It is declared only on slots 21,
        // 22 and 23.
        _fault(oper, ScriptDoesNotExistException.class, new javax.xml.namespace.QName(NS, "ScriptDoesNotExistException"));
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        // Read by listUserDefinedScripts through index 21.
        _operations[21] = oper;

        // Slot 22 returns the named ScriptDefinition type in NS, not an array, so the wrapper
        // casts the reply to a single ScriptDefinition.
        oper = _op("getUserDefinedScript", new javax.xml.namespace.QName(NS, "ScriptDefinition"), ScriptDefinition.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, ScriptDoesNotExistException.class, new javax.xml.namespace.QName(NS, "ScriptDoesNotExistException"));
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _operations[22] = oper;

        // Slot 23 takes a plain string for arguments and an OperationParameters bean for
        // parameters. That bean is typed in NS at index 13 of the type arrays.
        oper = _op("startUserDefinedScript", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "arguments", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        // OperationParameters is the only parameter typed with an NS bean. Its parts use
        // OperationParameter at index 12.
        _param(oper, "parameters", new javax.xml.namespace.QName(NS, "OperationParameters"), OperationParameters.class);
        _fault(oper, ScriptDoesNotExistException.class, new javax.xml.namespace.QName(NS, "ScriptDoesNotExistException"));
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        // Read by startUserDefinedScript through index 23.
        _operations[23] = oper;

        // Slot 24 returns SessionInfo[]. Like the other list operations, it declares no
        // already-running fault.
        oper = _op("listUserDefinedScriptOperations", org.apache.axis.Constants.SOAP_ARRAY, SessionInfo[].class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _operations[24] = oper;

        // Slot 25 has the same return as slot 24 and takes only an identifier after the session.
        oper = _op("listObjectEventOperations", org.apache.axis.Constants.SOAP_ARRAY, SessionInfo[].class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _operations[25] = oper;

        // Slot 26 has the same return as slot 24 and takes two identifiers, id1 then id2.
        oper = _op("listScheduledOperations", org.apache.axis.Constants.SOAP_ARRAY, SessionInfo[].class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _operations[26] = oper;

        // In slot 27, the transformation parameter bean sits between id1 and id2. The wrapper
        // keeps that position.
        oper = _op("startGlossaryImportFromMIMB", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "parameter", new javax.xml.namespace.QName(UTIL, "MimbTransformationParameter"), MimbTransformationParameter.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[27] = oper;

        // Slot 28 takes three single identifiers, then a name string and an identifier array.
        oper = _op("startGlossaryImportFromModel", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id3", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[28] = oper;

        // Slots 29 and 30 have the same shape: the session plus one identifier, with the same four
        // faults.
        oper = _op("startConfigurationValidate", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[29] = oper;

        // Slot 30 differs from slot 29 only in its name and slot number.
        oper = _op("startConfigurationUpdate", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[30] = oper;

        // In slot 31, the cutoff travels as xsd:dateTime mapped from java.util.Calendar, so the
        // wrapper passes its Calendar through unchanged.
        oper = _op("startPurgeOldUrls", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "calendar", new javax.xml.namespace.QName(XSD, "dateTime"), java.util.Calendar.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[31] = oper;

        // Slots 32 and 33 take nothing but the session handle, so their argument arrays hold a
        // single element.
        oper = _op("startLDAPUsersUpdate", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[32] = oper;

        // Slot 33 has the same shape and faults as slot 32 under a different operation name.
        oper = _op("startLDAPUsersImport", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[33] = oper;

        // Slot 34 resembles slot 6, but takes one identifier instead of two and adds a format
        // string after fileName.
        oper = _op("startDataLineageSpecsExport", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "include", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _param(oper, "columnInfos", org.apache.axis.Constants.SOAP_ARRAY, SpecColumnInfo[].class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "format", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[34] = oper;

        // Slot 35 takes two identifiers and a name string.
        oper = _op("startCopyDocumentation", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[35] = oper;

        // Slot 36 takes one identifier and an overwrite flag.
        oper = _op("startApplyNamingStandards", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "overwrite", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[36] = oper;

        // In slot 37, name and fileName are both strings, so the wrapper must keep name first to
        // match this order.
        oper = _op("startGenerateNamingStandards", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "name", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[37] = oper;

        // Slot 38 registers no OperationIsAlreadyRunningException fault, which matches the
        // wrapper's throws clause.
        oper = _op("startGeneratePhysicalMapping", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id1", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "id2", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "ids", org.apache.axis.Constants.SOAP_ARRAY, ObjectIdentifier[].class);
        _param(oper, "overwrite", new javax.xml.namespace.QName(XSD, "boolean"), boolean.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _operations[38] = oper;

        // Slot 39 is the last index a 40-element table can hold. A new operation needs a larger
        // _operations array before it can be stored.
        oper = _op("startGlossaryImportFromCSV", new javax.xml.namespace.QName(XSD, "int"), int.class);
        _param(oper, "sessionHandle", new javax.xml.namespace.QName(UTIL, "SessionHandle"), SessionHandle.class);
        _param(oper, "id", new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"), ObjectIdentifier.class);
        _param(oper, "fileName", new javax.xml.namespace.QName(XSD, "string"), java.lang.String.class);
        _fault(oper, AuthenticationException.class, new javax.xml.namespace.QName(UTIL, "AuthenticationException"));
        _fault(oper, AuthorizationException.class, new javax.xml.namespace.QName(UTIL, "AuthorizationException"));
        _fault(oper, OperationException.class, new javax.xml.namespace.QName(NS, "OperationException"));
        _fault(oper, OperationIsAlreadyRunningException.class, new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"));
        _operations[39] = oper;

    }

    /**
     * Adds one declared fault to a descriptor from its class and XML type. The fault element name
     * is always NS plus the type's local part. For AuthenticationException typed in UTIL, the
     * element becomes NS plus AuthenticationException while the XML type stays in UTIL. For
     * OperationException, both are in NS.
     */
    private static void _fault(org.apache.axis.description.OperationDesc oper, java.lang.Class faultClass, javax.xml.namespace.QName type) {
        // The fault class is recorded by name, not as a Class object. The final true marks the
        // fault detail as a complex type rather than a simple value.
        oper.addFault(new org.apache.axis.description.FaultDesc(new javax.xml.namespace.QName(NS, type.getLocalPart()),
                faultClass.getName(), type, true));
    }

    /** The bean and fault classes of this port with their XML types. */
    private static final java.lang.Class<?>[] TYPE_CLASSES = {
        AttributeIdentifier.class,
        AttributeValue.class,
        BridgeParameter.class,
        Condition.class,
        ConditionValue.class,
        LinkIdentifier.class,
        LinkPart.class,
        LinkedObject.class,
        MimbTransformationParameter.class,
        ObjectDefinition.class,
        ObjectIdentifier.class,
        OperationInfo.class,
        OperationParameter.class,
        OperationParameters.class,
        ScriptDefinition.class,
        SessionHandle.class,
        SessionInfo.class,
        SpecColumnInfo.class,
        SpecSubColumnInfo.class,
        AuthenticationException.class,
        AuthorizationException.class,
        OperationException.class,
        OperationIsAlreadyRunningException.class,
        OperationIsntRunningException.class,
        ScriptDoesNotExistException.class,
    };

    /**
     * Index-aligned with TYPE_CLASSES: entry i names the XML type of class i. Both arrays hold 25
     * entries, so a new type must be added at the same position in each. The types specific to
     * this port use NS: OperationInfo, OperationParameter, OperationParameters, ScriptDefinition,
     * SpecColumnInfo, SpecSubColumnInfo and the four operation exceptions. The rest use UTIL.
     */
    private static final javax.xml.namespace.QName[] TYPE_NAMES = {
        new javax.xml.namespace.QName(UTIL, "AttributeIdentifier"),
        new javax.xml.namespace.QName(UTIL, "AttributeValue"),
        new javax.xml.namespace.QName(UTIL, "BridgeParameter"),
        new javax.xml.namespace.QName(UTIL, "Condition"),
        new javax.xml.namespace.QName(UTIL, "ConditionValue"),
        new javax.xml.namespace.QName(UTIL, "LinkIdentifier"),
        new javax.xml.namespace.QName(UTIL, "LinkPart"),
        new javax.xml.namespace.QName(UTIL, "LinkedObject"),
        new javax.xml.namespace.QName(UTIL, "MimbTransformationParameter"),
        new javax.xml.namespace.QName(UTIL, "ObjectDefinition"),
        new javax.xml.namespace.QName(UTIL, "ObjectIdentifier"),
        new javax.xml.namespace.QName(NS, "OperationInfo"),
        new javax.xml.namespace.QName(NS, "OperationParameter"),
        new javax.xml.namespace.QName(NS, "OperationParameters"),
        new javax.xml.namespace.QName(NS, "ScriptDefinition"),
        new javax.xml.namespace.QName(UTIL, "SessionHandle"),
        new javax.xml.namespace.QName(UTIL, "SessionInfo"),
        new javax.xml.namespace.QName(NS, "SpecColumnInfo"),
        new javax.xml.namespace.QName(NS, "SpecSubColumnInfo"),
        new javax.xml.namespace.QName(UTIL, "AuthenticationException"),
        new javax.xml.namespace.QName(UTIL, "AuthorizationException"),
        new javax.xml.namespace.QName(NS, "OperationException"),
        new javax.xml.namespace.QName(NS, "OperationIsAlreadyRunningException"),
        new javax.xml.namespace.QName(NS, "OperationIsntRunningException"),
        new javax.xml.namespace.QName(NS, "ScriptDoesNotExistException"),
    };

    /**
     * Binds the stub to one endpoint URL and service. The descriptor table is already complete by
     * the time this runs.
     */
    public OperationSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        // Hands both static type arrays to the superclass, so every instance passes the same two
        // arrays.
        super(endpointURL, service, TYPE_CLASSES, TYPE_NAMES);
    }

    /**
     * Overrides the superclass factory so that every Call this stub uses also carries the File
     * mapping below.
     */
    protected org.apache.axis.client.Call createCall() throws java.rmi.RemoteException {
        // Let the superclass build and configure the Call first. The registration below adds to
        // that setup rather than replacing it.
        org.apache.axis.client.Call _call = super.createCall();
        // A script's file travels as its path: java.io.File has a String constructor.
        _call.registerTypeMapping(java.io.File.class, new javax.xml.namespace.QName(NS, "File"),
                org.apache.axis.encoding.ser.SimpleSerializerFactory.class,
                org.apache.axis.encoding.ser.SimpleDeserializerFactory.class, false);
        // Returned with the File mapping added. The false passed as the last registration argument
        // leaves any File mapping already on the Call unchanged rather than overriding it.
        return _call;
    }

    /**
     * Sends operation number index with args and returns the reply converted to the operation's
     * return class. A fault that the operation declares is thrown as its own class.
     */
    private java.lang.Object _invoke(int index, java.lang.Object[] args) throws java.rmi.RemoteException {
        // No bounds check is made: an index outside 0 to 39 throws ArrayIndexOutOfBoundsException.
        // A null slot is passed to invoke as is. NS goes with every call, whatever namespace the
        // descriptor's types use.
        return invoke(_operations[index], NS, args);
    }

    /**
     * Void wrapper for slot 0, so the result of _invoke is discarded. requestId is autoboxed to
     * Integer as element 1, matching the slot's second parameter.
     */
    public void purgeOperation(SessionHandle sessionHandle, int requestId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException {
        _invoke(0, new java.lang.Object[] {sessionHandle, requestId});
    }

    /**
     * Same arguments as purgeOperation but uses slot 1. That slot's fault list adds
     * OperationIsntRunningException, which this method also declares.
     */
    public void abortOperation(SessionHandle sessionHandle, int requestId) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationIsntRunningException, OperationException {
        _invoke(1, new java.lang.Object[] {sessionHandle, requestId});
    }

    /**
     * Packs all nine arguments in slot 2's parameter order. The two bytes box to Byte and the
     * booleans to Boolean. The int result is unboxed from an Integer reply, so a null reply would
     * throw NullPointerException at intValue.
     */
    public int startModelExport(SessionHandle sessionHandle, ObjectIdentifier id, byte method, byte mode, ObjectIdentifier extentId, boolean useExtent, ObjectIdentifier controller, MimbTransformationParameter parameter, boolean overwrite) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(2, new java.lang.Object[] {sessionHandle, id, method, mode, extentId, useExtent, controller, parameter, overwrite})).intValue();
    }

    /**
     * The AttributeValue array goes in as element 3 for slot 3's SOAP array parameter. A null
     * array is placed in the argument array as is.
     */
    public int startModelImport(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String name, AttributeValue[] values) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(3, new java.lang.Object[] {sessionHandle, id, name, values})).intValue();
    }

    /**
     * Three arguments for slot 4: session, identifier and name. The reply is unboxed the same way
     * as in the other start methods.
     */
    public int startBackupModel(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String name) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(4, new java.lang.Object[] {sessionHandle, id, name})).intValue();
    }

    /**
     * Two-argument call on slot 5. The cast to Integer relies on the xsd:int return declared for
     * that slot.
     */
    public int startBuildingConnectionLineageCache(SessionHandle sessionHandle, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(5, new java.lang.Object[] {sessionHandle, id})).intValue();
    }

    /**
     * Seven arguments for slot 6. Both arrays keep positions 3 and 5, and include boxes to Boolean
     * at position 4.
     */
    public int startDataLineageSpecsComparisonExport(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier id2, ObjectIdentifier[] ids, boolean include, SpecColumnInfo[] columnInfos, java.lang.String fileName) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(6, new java.lang.Object[] {sessionHandle, id1, id2, ids, include, columnInfos, fileName})).intValue();
    }

    /**
     * The reply is cast to Short to match slot 7's xsd:short return. Declaring a different return
     * class for slot 7 would make this cast throw ClassCastException.
     */
    public short getOperationStatus(SessionHandle sessionHandle, int requestId) throws java.rmi.RemoteException, AuthenticationException {
        return ((java.lang.Short) _invoke(7, new java.lang.Object[] {sessionHandle, requestId})).shortValue();
    }

    /**
     * Casts the reply directly to OperationInfo[], so slot 8 must yield exactly that array class.
     * The array is returned without copying.
     */
    public OperationInfo[] listRunningOperations(SessionHandle sessionHandle) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationIsntRunningException, OperationException {
        return (OperationInfo[]) _invoke(8, new java.lang.Object[] {sessionHandle});
    }

    /**
     * Slot 9: the identifier and file name follow the session, in the order the descriptor lists
     * them.
     */
    public int startModelExportXmi(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String fileName) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(9, new java.lang.Object[] {sessionHandle, id, fileName})).intValue();
    }

    /**
     * Seven arguments for slot 10. fileName, name and description are all Strings, so the compiler
     * cannot catch a reordering, and the array must follow slot 10's parameter order exactly.
     */
    public int startModelImportXmi(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String fileName, java.lang.String name, AttributeValue[] values, boolean overwrite, java.lang.String description) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(10, new java.lang.Object[] {sessionHandle, id, fileName, name, values, overwrite, description})).intValue();
    }

    /**
     * Slot 11 sends id1 before id2, then the file name, values, the overwrite flag and the
     * description.
     */
    public int startRestoreModel(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier id2, java.lang.String fileName, AttributeValue[] values, boolean overwrite, java.lang.String description) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(11, new java.lang.Object[] {sessionHandle, id1, id2, fileName, values, overwrite, description})).intValue();
    }

    /**
     * Same argument shape as startModelExportXmi but uses slot 12. The two methods differ only in
     * the index passed here.
     */
    public int startConfigurationExportXmi(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String fileName) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(12, new java.lang.Object[] {sessionHandle, id, fileName})).intValue();
    }

    /**
     * Eight arguments for slot 13, ending with ids1 then ids2. Both arrays are passed as given.
     */
    public int startConfigurationImportXmi(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String fileName, AttributeValue[] values, boolean overwrite, java.lang.String description, ObjectIdentifier[] ids1, ObjectIdentifier[] ids2) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(13, new java.lang.Object[] {sessionHandle, id, fileName, values, overwrite, description, ids1, ids2})).intValue();
    }

    /**
     * Slot 14: the ObjectDefinition bean is the only argument besides the session.
     */
    public int startBuildingModelLineageCache(SessionHandle sessionHandle, ObjectDefinition definition) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(14, new java.lang.Object[] {sessionHandle, definition})).intValue();
    }

    /**
     * Slot 15: two identifiers and a file name, in descriptor order.
     */
    public int startMappingExportAsExcel(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier id2, java.lang.String fileName) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(15, new java.lang.Object[] {sessionHandle, id1, id2, fileName})).intValue();
    }

    /**
     * Slot 16: overwrite is boxed to Boolean as the last of five elements.
     */
    public int startPhysicalMappingExport(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier id2, MimbTransformationParameter parameter, boolean overwrite) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(16, new java.lang.Object[] {sessionHandle, id1, id2, parameter, overwrite})).intValue();
    }

    /**
     * Slot 17: id2 sits at position 4, after fileName and name, mirroring the descriptor rather
     * than the id1 and id2 pairing used elsewhere.
     */
    public int startMappingImportFromExcel(SessionHandle sessionHandle, ObjectIdentifier id1, java.lang.String fileName, java.lang.String name, ObjectIdentifier id2, java.lang.String description) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(17, new java.lang.Object[] {sessionHandle, id1, fileName, name, id2, description})).intValue();
    }

    /**
     * Slot 18: the identifier array is element 1, followed by fileName, recursive and overwrite.
     */
    public int startRepositoryExport(SessionHandle sessionHandle, ObjectIdentifier[] ids, java.lang.String fileName, boolean recursive, boolean overwrite) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(18, new java.lang.Object[] {sessionHandle, ids, fileName, recursive, overwrite})).intValue();
    }

    /**
     * Slot 19 is the last wrapper whose slot is filled by the first initializer.
     */
    public int startRepositoryImport(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String fileName) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(19, new java.lang.Object[] {sessionHandle, id, fileName})).intValue();
    }

    /**
     * Slot 20: analyze and cleanup box to Boolean in that order. Swapping them would still
     * compile.
     */
    public int startRepositoryDbMaintenance(SessionHandle sessionHandle, boolean analyze, boolean cleanup) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(20, new java.lang.Object[] {sessionHandle, analyze, cleanup})).intValue();
    }

    /**
     * Slot 21: the short type boxes to Short to match xsd:short. The reply is cast to
     * ScriptDefinition[] without copying.
     */
    public ScriptDefinition[] listUserDefinedScripts(SessionHandle sessionHandle, short type, java.lang.String filter) throws java.rmi.RemoteException, ScriptDoesNotExistException, AuthenticationException, AuthorizationException, OperationException {
        return (ScriptDefinition[]) _invoke(21, new java.lang.Object[] {sessionHandle, type, filter});
    }

    /**
     * Slot 22 returns a single ScriptDefinition. This throws clause and slot 22's fault list both
     * include ScriptDoesNotExistException.
     */
    public ScriptDefinition getUserDefinedScript(SessionHandle sessionHandle, java.lang.String name) throws java.rmi.RemoteException, ScriptDoesNotExistException, AuthenticationException, AuthorizationException, OperationException {
        return (ScriptDefinition) _invoke(22, new java.lang.Object[] {sessionHandle, name});
    }

    /**
     * Slot 23 is the only wrapper that passes an OperationParameters bean. The int reply is
     * unboxed as in the other start methods.
     */
    public int startUserDefinedScript(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String name, java.lang.String arguments, OperationParameters parameters) throws java.rmi.RemoteException, ScriptDoesNotExistException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(23, new java.lang.Object[] {sessionHandle, id, name, arguments, parameters})).intValue();
    }

    /**
     * Slot 24: the reply is cast to SessionInfo[], matching that slot's SOAP array return.
     */
    public SessionInfo[] listUserDefinedScriptOperations(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String name) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException {
        return (SessionInfo[]) _invoke(24, new java.lang.Object[] {sessionHandle, id, name});
    }

    /**
     * Slot 25: the session and one identifier. The SessionInfo[] reply is returned as cast.
     */
    public SessionInfo[] listObjectEventOperations(SessionHandle sessionHandle, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException {
        return (SessionInfo[]) _invoke(25, new java.lang.Object[] {sessionHandle, id});
    }

    /**
     * Slot 26: id1 then id2, with the same SessionInfo[] reply handling as the two methods above.
     */
    public SessionInfo[] listScheduledOperations(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier id2) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException {
        return (SessionInfo[]) _invoke(26, new java.lang.Object[] {sessionHandle, id1, id2});
    }

    /**
     * Slot 27: the parameter bean is element 2, between id1 and id2, as in the descriptor.
     */
    public int startGlossaryImportFromMIMB(SessionHandle sessionHandle, ObjectIdentifier id1, MimbTransformationParameter parameter, ObjectIdentifier id2) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(27, new java.lang.Object[] {sessionHandle, id1, parameter, id2})).intValue();
    }

    /**
     * Slot 28: six arguments ending with the identifier array after the name string.
     */
    public int startGlossaryImportFromModel(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier id2, ObjectIdentifier id3, java.lang.String name, ObjectIdentifier[] ids) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(28, new java.lang.Object[] {sessionHandle, id1, id2, id3, name, ids})).intValue();
    }

    /**
     * Slot 29: the session and one identifier, and an int reply.
     */
    public int startConfigurationValidate(SessionHandle sessionHandle, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(29, new java.lang.Object[] {sessionHandle, id})).intValue();
    }

    /**
     * Same arguments as startConfigurationValidate; only the slot differs. Swapping indices 29 and
     * 30 would run the other operation without any error.
     */
    public int startConfigurationUpdate(SessionHandle sessionHandle, ObjectIdentifier id) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(30, new java.lang.Object[] {sessionHandle, id})).intValue();
    }

    /**
     * Slot 31: the Calendar is passed as given for the xsd:dateTime parameter. No conversion
     * happens in this method.
     */
    public int startPurgeOldUrls(SessionHandle sessionHandle, java.util.Calendar calendar) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(31, new java.lang.Object[] {sessionHandle, calendar})).intValue();
    }

    /**
     * Slot 32: a one-element argument array holding only the session handle.
     */
    public int startLDAPUsersUpdate(SessionHandle sessionHandle) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(32, new java.lang.Object[] {sessionHandle})).intValue();
    }

    /**
     * Slot 33 uses the same one-element array as startLDAPUsersUpdate under a different slot.
     */
    public int startLDAPUsersImport(SessionHandle sessionHandle) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(33, new java.lang.Object[] {sessionHandle})).intValue();
    }

    /**
     * Slot 34: format is the final string, after fileName, and both are Strings, so their order
     * matters.
     */
    public int startDataLineageSpecsExport(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier[] ids, boolean include, SpecColumnInfo[] columnInfos, java.lang.String fileName, java.lang.String format) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(34, new java.lang.Object[] {sessionHandle, id1, ids, include, columnInfos, fileName, format})).intValue();
    }

    /**
     * Slot 35: two identifiers, then the name string.
     */
    public int startCopyDocumentation(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier id2, java.lang.String name) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(35, new java.lang.Object[] {sessionHandle, id1, id2, name})).intValue();
    }

    /**
     * Slot 36: the identifier and the overwrite flag, boxed to Boolean.
     */
    public int startApplyNamingStandards(SessionHandle sessionHandle, ObjectIdentifier id, boolean overwrite) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(36, new java.lang.Object[] {sessionHandle, id, overwrite})).intValue();
    }

    /**
     * Slot 37: name comes before fileName, matching the descriptor's order of those two strings.
     */
    public int startGenerateNamingStandards(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier id2, java.lang.String name, java.lang.String fileName) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(37, new java.lang.Object[] {sessionHandle, id1, id2, name, fileName})).intValue();
    }

    /**
     * Slot 38: the throws clause omits OperationIsAlreadyRunningException, consistent with the
     * faults that slot declares.
     */
    public int startGeneratePhysicalMapping(SessionHandle sessionHandle, ObjectIdentifier id1, ObjectIdentifier id2, ObjectIdentifier[] ids, boolean overwrite) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException {
        return ((java.lang.Integer) _invoke(38, new java.lang.Object[] {sessionHandle, id1, id2, ids, overwrite})).intValue();
    }

    /**
     * Slot 39 is the highest index in the table and the last entry of the second initializer.
     */
    public int startGlossaryImportFromCSV(SessionHandle sessionHandle, ObjectIdentifier id, java.lang.String fileName) throws java.rmi.RemoteException, AuthenticationException, AuthorizationException, OperationException, OperationIsAlreadyRunningException {
        return ((java.lang.Integer) _invoke(39, new java.lang.Object[] {sessionHandle, id, fileName})).intValue();
    }

}
