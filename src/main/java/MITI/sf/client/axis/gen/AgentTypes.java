/*
 * Holds the shared XML metadata of the agent interface's beans, enumerations and faults. Each
 * bean's static initializer calls typeDesc, attribute and element to build its Axis TypeDesc,
 * naming every field unqualified and every type by its simple class name in NS. register walks
 * TYPES and binds each class to enum or bean serializer factories in a TypeMapping, so a class
 * left out of TYPES gets no mapping there. addDetail and typedFault are a pair: one writes a
 * fault's fields as a detail element named like its class, the other rebuilds MimbErrorResponse or
 * MimbAgentFault from the fault code and that element.
 */
package MITI.sf.client.axis.gen;

import MITI.sf.client.axis.AxisUtil;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.description.AttributeDesc;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Type metadata of the agent interface: the XML names of the beans' fields, the type mappings that
 * the stubs and the agent register, and the faults' detail elements. Fields are unqualified
 * attributes and elements; the types are in the namespace of the MIMB extended messages.
 */
public class AgentTypes {

    /**
     * Namespace of every interface type and of the interface's fault codes; qname builds names in
     * it and typedFault checks received codes against it.
     */
    public static final String NS = SoapUtil.NS_MIMBEX.getUri();

    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    /**
     * XML Schema built-in types that xmlType returns for String and the primitive and boxed
     * boolean, int and long classes.
     */
    public static final QName STRING = new QName(XSD, "string");
    public static final QName BOOLEAN = new QName(XSD, "boolean");
    public static final QName INT = new QName(XSD, "int");
    public static final QName LONG = new QName(XSD, "long");
    public static final QName DATE_TIME = new QName(XSD, "dateTime");

    /** The beans and enumerations of the interface. */
    private static final Class<?>[] TYPES = {
        BridgeParameterType.class, BridgeRunConfigurationType.class, RunMimbType.class, TestType.class, BrowseType.class,
        BridgeListType.class, GetBridgeInformationRequest.class, GetMetamodelMappingRequest.class,
        GetMimbExecutionStatusRequest.class, StartMimbRequest.class, StartTestRequest.class, StartBrowseRequest.class,
        StartMimbResponse.class, StopMimbExecutionRequest.class, MessageType.class, LogType.class,
        GetMimbExecutionStatusResponse.class, SpecificationType.class, PossibleValueType.class,
        GetBridgeInformationResponseBridgeParameter.class, GetBridgeInformationResponse.class,
        GetBridgeListResponseBridgeDisplayName.class, GetBridgeListResponseBridge.class, GetBridgeListResponse.class,
        ModelBridgeBridgeType.class, ModelBridgeVendorType.class, ModelBridgeToolType.class, ModelBridgeType.class,
        GetBridgeSpecsResponse.class, GetMetamodelMappingResponse.class, OEMLicenseToken.class,
        GetOemLicenseTokenChallengeRequest.class, GetOemLicenseTokenChallengeResponse.class,
        GetOemLicenseTokenRequest.class, GetOemLicenseTokenResponse.class, GetVersionRequest.class, GetVersionResponse.class,
        GenerateTemporaryFileRequest.class, GenerateTemporaryFileResponse.class, GenerateTemporaryDirectoryRequest.class,
        GenerateTemporaryDirectoryResponse.class, AppendTemporaryFileType.class, GetTemporaryFileContentRequest.class,
        GetTemporaryFileContentType.class, ListTemporaryFilesRequest.class, FileItemType.class, DirectoryContentType.class,
        DeleteTemporaryFileRequest.class, DeleteTemporaryDirectoryRequest.class, DeleteLogFileRequest.class,
        BridgeIdentifierType.class, BridgeParameterValue.class, MimbBridgeHistoryPreferences.class,
        MimbBridgeHistoryPreferencesBridgeParameter.class,
        DirectionType.class, TypeType.class, OpenModeType.class, DataEncodingType.class, ValidationLevelType.class,
        ResetCacheType.class, MappingTypeType.class, MessageTypeType.class, CurrentMajorVersionType.class,
        CurrentMinorVersionType.class };

    /**
     * Every bean and enum type name is built here from a simple class name, e.g.
     * qname("DirectionType") gives DirectionType in NS.
     */
    public static QName qname(String localName) {
        return new QName(NS, localName);
    }

    /** The XML type of an interface class, primitive and String types included. */
    public static QName xmlType(Class<?> cls) {
        // Primitive and boxed forms map to the same schema type, so boolean.class and
        // Boolean.class both give BOOLEAN; any other class, e.g. DirectionType, gives
        // qname("DirectionType"), the same name typeDesc assigns.
        if (cls == String.class)
            return STRING;
        if (cls == boolean.class || cls == Boolean.class)
            return BOOLEAN;
        if (cls == int.class || cls == Integer.class)
            return INT;
        if (cls == long.class || cls == Long.class)
            return LONG;
        return qname(cls.getSimpleName());
    }

    /**
     * The XML type is the class's simple name in NS, matching what xmlType returns for the same
     * class, so register and the bean metadata refer to one name.
     */
    static TypeDesc typeDesc(Class<?> cls) {
        TypeDesc typeDesc = new TypeDesc(cls, true);
        typeDesc.setXmlType(qname(cls.getSimpleName()));
        return typeDesc;
    }

    /**
     * Adds a field written as an XML attribute with an empty namespace, so it appears unqualified
     * on the bean's element; fieldName must match the bean's property name for its getter and
     * setter to be found.
     */
    static void attribute(TypeDesc typeDesc, String fieldName, String xmlName, QName xmlType) {
        AttributeDesc attrField = new AttributeDesc();
        attrField.setFieldName(fieldName);
        attrField.setXmlName(new QName("", xmlName));
        attrField.setXmlType(xmlType);
        typeDesc.addFieldDesc(attrField);
    }

    /**
     * Adds a field written as an unqualified child element that may be absent (minOccurs 0) and is
     * not nillable; isArray true makes it unbounded, as for array properties such as
     * BridgeParameterType[].
     */
    static void element(TypeDesc typeDesc, String fieldName, String xmlName, QName xmlType, boolean isArray) {
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName(fieldName);
        elemField.setXmlName(new QName("", xmlName));
        elemField.setXmlType(xmlType);
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(isArray);
        typeDesc.addFieldDesc(elemField);
    }

    /** Registers the serializers of every bean and enumeration of the interface. */
    @SuppressWarnings("unchecked")
    public static void register(TypeMapping typeMapping) {
        // Each class is registered once, under the name xmlType gives it; the order of TYPES has
        // no effect.
        for (Class<?> cls : TYPES) {
            QName xmlType = xmlType(cls);
            // Subclasses of AgentEnum go through the enum factories and travel as their string
            // value; every other class goes through the bean factories.
            if (AgentEnum.class.isAssignableFrom(cls))
                typeMapping.register(cls, xmlType, new EnumSerializerFactory(cls, xmlType), new EnumDeserializerFactory(cls, xmlType));
            else
                typeMapping.register(cls, xmlType, new BeanSerializerFactory(cls, xmlType), new BeanDeserializerFactory(cls, xmlType));
        }
    }

    /**
     * Sets the fault code of a fault of the interface and adds its fields as a detail element named
     * like its class, so the client can build the same fault again (see typedFault).
     */
    static void addDetail(AxisFault fault) {
        // The simple class name, e.g. "MimbAgentFault", is both the local part of the fault code
        // and the name of the detail element, which is how typedFault finds it again.
        String name = fault.getClass().getSimpleName();
        fault.setFaultCode(qname(name));
        // If the fields cannot be turned into XML, the exception text is added as a plain detail
        // string instead, so the fault still goes out with its code set.
        try {
            Document document = XmlUtil.getDocumentBuilder().newDocument();
            fault.addFaultDetail(AxisUtil.generateXmlFromAxis(document, fault, name));
        } catch (Exception e) {
            fault.addFaultDetailString(e.toString());
        }
    }

    /**
     * The fault of the interface that a received fault stands for (by its fault code), with the
     * fields of its detail element; any other fault as it is.
     */
    public static AxisFault typedFault(AxisFault fault) {
        QName code = fault.getFaultCode();
        AxisFault typed = null;
        // Only a code in NS with one of the two known local names is typed; a null code or another
        // namespace leaves typed null.
        if (code != null && NS.equals(code.getNamespaceURI())) {
            if ("MimbErrorResponse".equals(code.getLocalPart()))
                typed = new MimbErrorResponse();
            else if ("MimbAgentFault".equals(code.getLocalPart()))
                typed = new MimbAgentFault();
        }
        // An unrecognised fault is returned unchanged, not wrapped.
        if (typed == null)
            return fault;
        // Code and fault string are copied first, so they are kept even when no detail element is
        // present.
        typed.setFaultCode(code);
        typed.setFaultString(fault.getFaultString());
        // The detail is looked up under an unqualified name equal to the code's local part, the
        // same name addDetail writes.
        Element detail = fault.lookupFaultDetail(new QName("", code.getLocalPart()));
        try {
            // A missing detail leaves the typed fault with only its code and string; a detail that
            // cannot be read makes the method return the original fault instead.
            if (detail != null)
                AxisUtil.generateAxisFromXml(detail, typed);
        } catch (Exception e) {
            return fault;
        }
        return typed;
    }
}
