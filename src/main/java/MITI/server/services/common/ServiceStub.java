/*
 * Subclasses build static OperationDesc values with operation, or with _op and _param, then call
 * invoke with one descriptor and the argument array. invoke gets a fresh Call from createCall,
 * which copies the stub's cached endpoint, credentials, timeout, port and properties onto it. The
 * types and typeNames arrays are passed once in the constructor, only ever read, and serve every
 * call of the stub. A fault whose detail is a RemoteException is thrown as that exception; any
 * other fault is thrown as the AxisFault.
 */
package MITI.server.services.common;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.description.FaultDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;

/**
 * Base of the SOAP binding stubs of the repository server's services. Each call of an operation
 * is one SOAP RPC request to the stub's endpoint; the stub's bean and fault types are registered
 * on the first call. A fault that carries one of the operation's fault types is thrown as that
 * type.
 */
public abstract class ServiceStub extends org.apache.axis.client.Stub {
    /**
     * These are the bean classes registered with Axis; typeNames[i] is the XML name of types[i],
     * so typeNames needs at least as many entries as types.
     */
    private final Class<?>[] types;
    private final QName[] typeNames;

    protected ServiceStub(java.net.URL endpointURL, javax.xml.rpc.Service service, Class<?>[] types, QName[] typeNames) {
        // A null service gets a new Axis Service; a non-null one must be an
        // org.apache.axis.client.Service, or the cast on the next line throws.
        super.service = service == null ? new org.apache.axis.client.Service() : service;
        ((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
        // Stored as the cached endpoint, so createCall sets it on each Call and invoke refuses to
        // run without one.
        super.cachedEndpoint = endpointURL;
        this.types = types;
        this.typeNames = typeNames;
    }

    protected Call createCall() throws RemoteException {
        try {
            Call _call = super._createCall();
            // Session maintenance is copied only when the stub's setter was used; otherwise the
            // Call keeps its own default.
            if (super.maintainSessionSet) {
                _call.setMaintainSession(super.maintainSession);
            }
            if (super.cachedUsername != null) {
                _call.setUsername(super.cachedUsername);
            }
            if (super.cachedPassword != null) {
                _call.setPassword(super.cachedPassword);
            }
            if (super.cachedEndpoint != null) {
                _call.setTargetEndpointAddress(super.cachedEndpoint);
            }
            if (super.cachedTimeout != null) {
                _call.setTimeout(super.cachedTimeout);
            }
            if (super.cachedPortName != null) {
                _call.setPortName(super.cachedPortName);
            }
            // Every cached property of the stub is copied to the Call under the same key, so
            // settings made on the stub reach only calls created after them.
            java.util.Enumeration<?> keys = super.cachedProperties.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                _call.setProperty(key, super.cachedProperties.get(key));
            }
            // The type mappings go to the service's registry once, on the first call of this stub.
            synchronized (this) {
                // firstCall is true only once per stub. Holding the stub's lock makes a concurrent
                // caller wait until the mappings are in, so no call goes out without them.
                if (firstCall()) {
                    _call.setEncodingStyle(org.apache.axis.Constants.URI_SOAP11_ENC);
                    for (int i = 0; i < types.length; ++i) {
                        // The serializer factories are passed as classes; the final false keeps
                        // any mapping already in the registry rather than replacing it.
                        _call.registerTypeMapping(types[i], typeNames[i],
                            org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class, false);
                    }
                }
            }
            return _call;
        }
        catch (Throwable _t) {
            // Any failure while building the Call, including one from unequal type arrays, comes
            // back as this AxisFault with the cause attached.
            throw new AxisFault("Failure trying to get the Call object", _t);
        }
    }

    /**
     * An RPC/encoded operation with its return type and class (null for none), to which the
     * parameters (_param) and faults are added.
     */
    protected static OperationDesc _op(String name, QName returnType, Class<?> returnClass) {
        OperationDesc oper = new OperationDesc();
        oper.setName(name);
        if (returnClass == null) {
            // A null return class makes the operation void, and returnType is then ignored.
            oper.setReturnType(org.apache.axis.encoding.XMLType.AXIS_VOID);
        } else {
            oper.setReturnType(returnType);
            oper.setReturnClass(returnClass);
            // The result element is named after the operation with no namespace: getModel answers
            // in getModelReturn.
            oper.setReturnQName(new QName("", name + "Return"));
        }
        // Style and use decide how the Call writes the request body; every operation built here is
        // RPC/encoded.
        oper.setStyle(org.apache.axis.constants.Style.RPC);
        oper.setUse(org.apache.axis.constants.Use.ENCODED);
        return oper;
    }

    /** Adds an input parameter of the XML type and class to the operation. */
    protected static void _param(OperationDesc oper, String name, QName type, Class<?> javaType) {
        // The parameter is an input, with the two false flags keeping it out of the SOAP headers,
        // and its name has no namespace.
        oper.addParameter(new ParameterDesc(new QName("", name), ParameterDesc.IN, type, javaType, false, false));
    }

    /**
     * An RPC/encoded operation: its return type and class (null for none), its faults (each a
     * fault class whose XML type names its detail element) and its parameters, given as name, XML
     * type and class, in order.
     */
    protected static OperationDesc operation(String name, QName returnType, Class<?> returnClass, Class<?>[] faults, QName[] faultTypes, Object... parameters) {
        OperationDesc oper = _op(name, returnType, returnClass);
        // parameters is a flat list of triples, so its length must be a multiple of three: ("id",
        // XSD_INT, int.class, "name", XSD_STRING, String.class) adds id and then name, in that
        // order.
        for (int i = 0; i < parameters.length; i += 3) {
            oper.addParameter(new QName("", (String) parameters[i]), (QName) parameters[i + 1], (Class<?>) parameters[i + 2], ParameterDesc.IN, false, false);
        }
        for (int i = 0; i < faults.length; i++) {
            // faults and faultTypes are parallel; each fault's XML type serves as both its QName
            // and its detail type, and true marks the fault as complex.
            oper.addFault(new FaultDesc(faultTypes[i], faults[i].getName(), faultTypes[i], true));
        }
        return oper;
    }

    /**
     * Calls the operation (in the namespace of the service) with the arguments and gives its
     * result, converted to the operation's return class.
     */
    protected Object invoke(OperationDesc operation, String namespace, Object[] args) throws RemoteException {
        // With no endpoint nothing is sent; NoEndPointException is thrown before a Call is made.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        Call _call = createCall();
        _call.setOperation(operation);
        // A SOAPAction header is sent with an empty value, and the envelope is SOAP 1.1.
        _call.setUseSOAPAction(true);
        _call.setSOAPActionURI("");
        _call.setSOAPVersion(org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
        // The operation element takes the service's namespace, so getModel in namespace ns becomes
        // {ns}getModel.
        _call.setOperationName(new QName(namespace, operation.getName()));
        // Headers and attachments set on the stub go with this request; the response's attachments
        // are taken off only after a result that is not an exception.
        setRequestHeaders(_call);
        setAttachments(_call);
        try {
            Object _resp = _call.invoke(args);
            // Axis can return an exception as the response object instead of throwing it; that
            // case is thrown here.
            if (_resp instanceof RemoteException) {
                throw (RemoteException) _resp;
            }
            extractAttachments(_call);
            Class<?> cls = operation.getReturnClass();
            // The result is returned as Axis gave it when it is null, already of the return class,
            // or the class is primitive (the boxed value is returned); otherwise JavaUtils.convert
            // adapts it, for example a List to an array.
            if (_resp == null || cls == null || cls.isPrimitive() || cls.isInstance(_resp)) {
                return _resp;
            }
            return org.apache.axis.utils.JavaUtils.convert(_resp, cls);
        } catch (AxisFault axisFaultException) {
            // The service's fault types are AxisFaults, so they come back as the fault's detail.
            if (axisFaultException.detail instanceof RemoteException) {
                throw (RemoteException) axisFaultException.detail;
            }
            // A fault without such a detail, such as a transport or server error, is thrown as the
            // AxisFault itself, which is also a RemoteException.
            throw axisFaultException;
        }
    }
}
