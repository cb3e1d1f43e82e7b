/*
 * Describes one attribute of a model class and reads, writes, formats and parses its value by
 * reflection. Each instance registers itself in a static array indexed by attribute id, and
 * getByAttributeType fills a missing entry by loading the class that owns the attribute. get and
 * set find the public method named get or set plus the attribute name on the owning Java class and
 * cache it for later calls. getValueToString with forXml set and parseValue form a round trip
 * between a value and its text.
 */
package MITI.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * An attribute of a meta-class. Its value is read and written through the object's get&lt;Name&gt;
 * and set&lt;Name&gt; methods. Every attribute constructed is kept in a static table by id.
 */
public class MIRMetaAttribute extends MIRMetaClass.Member {

	/**
	 * Example: epoch millisecond 0 formats as 1970-01-01T00:00:00.000Z, which Instant.parse in
	 * parseValue reads back to 0.
	 */
	private static final DateTimeFormatter XML_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

	/**
	 * The initialiser goes through the lazy getter, so an array already created by an earlier
	 * registration is kept, not replaced.
	 */
	private static MIRMetaAttribute[] metaAttributes = getMetaAttributes();

	private static MIRMetaAttribute[] getMetaAttributes() {
		if (metaAttributes == null) metaAttributes = new MIRMetaAttribute[MIRAttributeType.MAX_ATTRIBUTE_TYPE + 1];
		return metaAttributes;
	}

	private String javaType;
	private Class<? extends MIREnumeration> enumClass;
	private Object defaultValue;
	private Method getter = null;
	private Method setter = null;

	public MIRMetaAttribute(MIRMetaClass metaClass, short id, String name, String javaType, Class<? extends MIREnumeration> enumClass, Object defaultValue) {
		super(metaClass, id, name);
		this.javaType = javaType;
		this.enumClass = enumClass;
		this.defaultValue = defaultValue;
		// A second attribute with the same id replaces the first in the table.
		getMetaAttributes()[id] = this;
	}

	/**
	 * The attribute of the given id, loading its owner class when needed; null for an unknown id.
	 */
	public static MIRMetaAttribute getByAttributeType(short id) {
		// Calling getMetaAttributes here ensures the array exists before the field is read
		// directly on the next lines.
		if (id < 0 || id >= getMetaAttributes().length) return null;
		if (metaAttributes[id] == null) MIRMetaClass.loadOwner(MIRAttributeType.toCppString(id));
		return metaAttributes[id];
	}

	public String getJavaType() {
		return javaType;
	}

	public Class<? extends MIREnumeration> getEnumClass() {
		return enumClass;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	/**
	 * The value of this attribute on the object, boxed.
	 */
	public Object get(MIR_Object object) {
		try {
			// Looked up once on the owning class and reused for every later object of that class
			// or its subclasses.
			if (getter == null) getter = ownerClass(object).getMethod("get" + getName());
			return getter.invoke(object);
		} catch (NoSuchMethodException | IllegalAccessException e) {
			throw new IllegalStateException(toString(), e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(toString(), e.getCause());
		}
	}

	/**
	 * Sets the value on the object; the value's type is the one parseValue gives.
	 */
	public void set(MIR_Object object, Object value) {
		try {
			if (setter == null) {
				// Matches on name and one parameter only and takes the first such public method,
				// because the parameter type differs by attribute: byte, boolean, String and so
				// on.
				for (Method method : ownerClass(object).getMethods()) {
					if (method.getName().equals("set" + getName()) && method.getParameterCount() == 1) {
						setter = method;
						break;
					}
				}
				// Thrown by hand so that a missing setter ends in the same IllegalStateException
				// as any other lookup failure.
				if (setter == null) throw new NoSuchMethodException("set" + getName());
			}
			setter.invoke(object, value);
		} catch (NoSuchMethodException | IllegalAccessException e) {
			throw new IllegalStateException(toString(), e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			// A runtime exception from the setter reaches the caller unchanged; a checked one is
			// wrapped.
			if (cause instanceof RuntimeException) throw (RuntimeException) cause;
			throw new IllegalStateException(toString(), cause);
		}
	}

	/**
	 * The Java class that declares the attribute, so that the cached methods fit every subclass.
	 */
	private Class<?> ownerClass(MIR_Object object) {
		Class<?> javaClass = MIRElementType.getJavaClass(owner.getID());
		return (javaClass != null) ? javaClass : object.getClass();
	}

	/**
	 * The value as text. For a file (forXml): numbers and enumeration codes in decimal, dates in UTC
	 * (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'); otherwise enumerations give their label and dates their
	 * display text. A null value and MIRDate.NONE give "".
	 */
	public String getValueToString(Object value, boolean forXml) {
		if (value == null) return "";
		if (value instanceof MIRDate) {
			MIRDate date = (MIRDate) value;
			if (date.isNull()) return "";
			return forXml ? XML_DATE.format(date.get().toInstant()) : date.toString();
		}
		// Only display text goes through the enumeration, built from this attribute and the
		// number; if that reflective construction fails, the plain number is shown.
		if (!forXml && enumClass != null && value instanceof Number) {
			try {
				return enumClass.getConstructor(MIRMetaAttribute.class, Object.class).newInstance(this, value).toString();
			} catch (ReflectiveOperationException e) {
				return value.toString();
			}
		}
		return value.toString();
	}

	/**
	 * The inverse of getValueToString(value, true): text to a value of this attribute's type.
	 */
	public Object parseValue(String text) {
		// Number and boolean text is trimmed first, so " 12 " for a Byte gives 12, while "300"
		// throws NumberFormatException; Boolean.valueOf gives false for anything but true in any
		// letter case. Any other type, String included, returns the text untrimmed.
		switch (javaType) {
		case "java.lang.Boolean":
			return Boolean.valueOf(text.trim());
		case "java.lang.Byte":
			return Byte.valueOf(text.trim());
		case "java.lang.Short":
			return Short.valueOf(text.trim());
		case "java.lang.Integer":
			return Integer.valueOf(text.trim());
		case "java.lang.Long":
			return Long.valueOf(text.trim());
		case "java.lang.Float":
			return Float.valueOf(text.trim());
		case "java.lang.Double":
			return Double.valueOf(text.trim());
		case "MITI.sdk.MIRDate":
			// Blank text gives MIRDate.NONE, matching the empty string getValueToString writes for
			// it.
			return (text.trim().length() == 0) ? MIRDate.NONE : new MIRDate(Instant.parse(text.trim()).toEpochMilli());
		default:
			return text;
		}
	}
}
