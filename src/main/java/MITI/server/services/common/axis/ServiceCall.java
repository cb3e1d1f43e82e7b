/*
 * The constructor walks the contract once and fills beans. Every invoke then makes a fresh Call,
 * registers all those mappings on it, sends the arguments and converts the result. Faults go
 * through fault(), which reads the exception class from the fault string and throws the matching
 * exception. beans is written only during construction, so later invokes only read it.
 */
package MITI.server.services.common.axis;

import MITI.MIRException;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * SOAP RPC calls of one service contract at one address, for the client impls of the services
 * that have no generated port. The operations are the contract's methods, in the namespace
 * "mir:" + the contract's simple name; every bean of the code base that the contract's methods
 * take or return, directly or as a property, travels as an Axis bean of that namespace named by
 * its simple class name. The server's deployment declares the same names.
 */
public class ServiceCall {

	/**
	 * One Axis Service serves every Call made by this object.
	 */
	private final Service service = new Service();
	private final URL address;
	private final String namespace;
	/**
	 * Maps each bean class to its XML name; LinkedHashMap keeps the order of discovery, so the
	 * mappings register in the same order on every call.
	 */
	private final Map<Class<?>, QName> beans = new LinkedHashMap<Class<?>, QName>();

	public ServiceCall(URL address, Class<?> contract) {
		this.address = address;
		this.namespace = "mir:" + contract.getSimpleName();
		// getMethods gives the public methods, inherited ones included; only abstract ones count,
		// so concrete methods, such as those inherited from Object, add no beans.
		for (Method method : contract.getMethods()) {
			if (Modifier.isAbstract(method.getModifiers())) {
				addBean(method.getGenericReturnType());
				for (Type type : method.getGenericParameterTypes()) {
					addBean(type);
				}
			}
		}
	}

	/**
	 * Registers the type and, through recursion, the types its bean properties return. For
	 * example, Entity[] unwraps to Entity, named {mir:X}Entity, which then adds ObjectIdentifier,
	 * EntityType and Attribute, and Attribute in turn adds AttributeType.
	 */
	private void addBean(Type type) {
		// For a generic type such as List<Entity>, only the type arguments are registered; the raw
		// class is not taken as a bean.
		if (type instanceof ParameterizedType) {
			for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
				addBean(argument);
			}
			return;
		}
		// Type variables and wildcards are skipped.
		if (!(type instanceof Class)) {
			return;
		}
		Class<?> cls = (Class<?>) type;
		// Arrays of any depth register their element class; int[][] reaches int, which the MITI.
		// prefix test then drops.
		while (cls.isArray()) {
			cls = cls.getComponentType();
		}
		// The prefix limits beans to the code base's own classes and leaves String, primitives and
		// JDK types to Axis's default mappings; the containsKey check stops repeats and cycles.
		if (!cls.getName().startsWith("MITI.") || beans.containsKey(cls)) {
			return;
		}
		// The class is stored before its properties are walked, so a bean that refers back to
		// itself ends the recursion. The QName uses only the simple class name, so simple names
		// must be unique among the beans.
		beans.put(cls, new QName(namespace, cls.getSimpleName()));
		try {
			// Object.class as the stop class leaves out getClass, and only readable properties are
			// followed.
			for (PropertyDescriptor property : Introspector.getBeanInfo(cls, Object.class).getPropertyDescriptors()) {
				if (property.getReadMethod() != null) {
					addBean(property.getReadMethod().getGenericReturnType());
				}
			}
		} catch (IntrospectionException e) {
			// Introspection failure is turned into an unchecked exception here, so a contract that
			// cannot be introspected fails at construction.
			throw new IllegalArgumentException(cls.getName(), e);
		}
	}

	/**
	 * Calls an operation with the given arguments and returns its result as returnType (null for
	 * none). A fault raised by an AuthenticationException or AuthorizationException on the server
	 * is thrown as that exception, one raised by any other exception of the code base as
	 * serviceException, with the server's message; any other fault is a RemoteException.
	 */
	public <T, X extends MIRException> T invoke(String operation, Class<T> returnType, Class<X> serviceException, Object... arguments)
	throws AuthenticationException, AuthorizationException, X, RemoteException {
		Call call;
		try {
			// A new Call per invoke keeps calls from sharing operation names or other state; a
			// ServiceException becomes a RemoteException.
			call = (Call) service.createCall();
		} catch (ServiceException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		call.setTargetEndpointAddress(address);
		call.setOperationName(new QName(namespace, operation));
		// Every bean is registered on every Call, whatever the operation needs, under the same
		// names the server declares.
		for (Map.Entry<Class<?>, QName> bean : beans.entrySet()) {
			call.registerTypeMapping(bean.getKey(), bean.getValue(),
				new BeanSerializerFactory(bean.getKey(), bean.getValue()),
				new BeanDeserializerFactory(bean.getKey(), bean.getValue()));
		}
		Object result;
		try {
			result = call.invoke(arguments);
		} catch (AxisFault fault) {
			// fault() throws for exceptions it recognises and otherwise returns the AxisFault,
			// which is thrown here as the RemoteException.
			throw fault(fault, serviceException);
		}
		// A null returnType discards the result; otherwise convert adapts the result, for example
		// a List to an array, before the checked cast.
		return returnType == null ? null : returnType.cast(JavaUtils.convert(result, returnType));
	}

	/**
	 * Axis gives an exception of the service as a fault whose string is the exception's toString:
	 * its class name, then ": " and its message.
	 */
	private static <X extends MIRException> RemoteException fault(AxisFault fault, Class<X> serviceException)
	throws AuthenticationException, AuthorizationException, X {
		// "MITI.server.services.common.AuthorizationException: No access" splits into that class
		// name and the message "No access". A string without ": " is taken whole as the class name
		// with a null message, and a null string leaves both null.
		String text = fault.getFaultString();
		int colon = text == null ? -1 : text.indexOf(": ");
		String className = colon < 0 ? text : text.substring(0, colon);
		String message = colon < 0 ? null : text.substring(colon + 2);
		Class<?> cls = null;
		// Only names from the code base are loaded, so a JDK exception named in the fault string
		// is never looked up; an unknown name leaves cls null.
		if (className != null && className.startsWith("MITI.")) {
			try {
				cls = Class.forName(className);
			} catch (ClassNotFoundException e) {
				cls = null;
			}
		}
		if (cls == AuthenticationException.class) {
			throw new AuthenticationException(message, fault);
		}
		if (cls == AuthorizationException.class) {
			throw new AuthorizationException(message, fault);
		}
		// Any other exception of the code base, whatever its class, is thrown as serviceException,
		// built through its (String, Throwable) constructor; a type without that constructor fails
		// with IllegalStateException.
		if (cls != null && MIRException.class.isAssignableFrom(cls)) {
			try {
				throw serviceException.getConstructor(String.class, Throwable.class).newInstance(message, fault);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(serviceException.getName(), e);
			}
		}
		// Faults from outside the code base, or whose class cannot be loaded, are returned for the
		// caller to throw.
		return fault;
	}
}
