/*
 * Provides the shared base for the agent port stubs, which run every call through invoke. For each
 * call, invoke gets a fresh Call that carries the stub's cached settings and has the agent types
 * registered. It then sets RPC style, literal use and the operation name, and adds one IN
 * parameter per given type before sending. A SOAP fault is converted by AgentTypes into the
 * interface's own exception class before it reaches the caller.
 */
package MITI.sf.client.axis.gen;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.XMLType;

/**
 * Base of the port stubs: calls one operation of the port as an RPC/literal SOAP call whose
 * parameters are arg0, arg1, ... and turns the faults of the interface back into their classes.
 */
public abstract class AgentStub extends org.apache.axis.client.Stub {

    protected AgentStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        // With no service given, a new Axis Service is created so the stub can still build calls
        // on its own.
        super.service = service != null ? service : new org.apache.axis.client.Service();
        super.cachedEndpoint = endpointURL;
    }

    /**
     * Copies only the settings that were actually set on the stub (session, credentials, endpoint,
     * timeout, port) onto a new Call, leaving the Call's defaults for the rest.
     */
    private Call createCall() throws RemoteException {
        try {
            Call call = super._createCall();
            if (super.maintainSessionSet)
                call.setMaintainSession(super.maintainSession);
            if (super.cachedUsername != null)
                call.setUsername(super.cachedUsername);
            if (super.cachedPassword != null)
                call.setPassword(super.cachedPassword);
            if (super.cachedEndpoint != null)
                call.setTargetEndpointAddress(super.cachedEndpoint);
            if (super.cachedTimeout != null)
                call.setTimeout(super.cachedTimeout);
            if (super.cachedPortName != null)
                call.setPortName(super.cachedPortName);
            // A null encoding style means no SOAP encoding is applied, matching the literal use
            // set in invoke.
            call.setEncodingStyle(null);
            // The agent types are registered on every new call's type mapping, so beans and
            // enumerations can be serialized without a mapping set up earlier.
            AgentTypes.register(call.getTypeMapping());
            return call;
        } catch (ServiceException e) {
            // AxisFault is itself a RemoteException, so a failure to create the Call stays within
            // the declared throws clause.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
    }

    /** Calls the operation with the given parameter types and arguments. */
    protected Object invoke(String operation, Class<?> returnType, Class<?>[] parameterTypes, Object... args) throws RemoteException {
        Call call = createCall();
        call.setOperationStyle(Style.RPC);
        call.setOperationUse(Use.LITERAL);
        call.setOperationName(AgentTypes.qname(operation));
        // Parameters are named by position in the empty namespace; for example, two parameter
        // types give arg0 and arg1. args must line up with parameterTypes one for one.
        for (int i = 0; i < parameterTypes.length; i++)
            call.addParameter(new QName("", "arg" + i), AgentTypes.xmlType(parameterTypes[i]), parameterTypes[i], ParameterMode.IN);
        // A void operation is given Axis's void return type, and invoke then returns whatever the
        // call gives back for it.
        if (returnType == void.class)
            call.setReturnType(XMLType.AXIS_VOID);
        else
            call.setReturnType(AgentTypes.xmlType(returnType), returnType);
        try {
            return call.invoke(args);
        } catch (AxisFault fault) {
            // Faults defined by the interface are rethrown as their own exception types rather
            // than as a raw AxisFault.
            throw AgentTypes.typedFault(fault);
        }
    }

}
