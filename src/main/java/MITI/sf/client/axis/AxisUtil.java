/*
 * Converts between Axis-generated bean objects and DOM elements by reflection, in both directions.
 * generateXmlFromAxis walks the declared fields of a value's class and its superclasses, and uses
 * the TypeDesc from the object's getTypeDesc method to decide whether each field becomes element
 * text, child elements or an attribute, recursing into nested beans and array items.
 * generateAxisFromXml does the reverse, reading attributes and child elements into an existing
 * instance. Both read and write fields only through getters and setters built from the field name
 * by getFieldValue and setFieldValue, so each mapped field needs matching public accessors.
 */
package MITI.sf.client.axis;

import MITI.util.DateUtil;
import MITI.util.XmlUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.apache.axis.AxisFault;
import org.apache.axis.description.FieldDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.types.URI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to work with axis and XML representation.
 * This class methods can be used in any MIMB SW Development Toolkit client to
 * work with XML in Axis means of getting and setting values to XML.
 */
public class AxisUtil {

	/**
	 * This method generates an XML element from Apache Axis object.
	 * Generated XML conforms objects schema.
	 * @param document - XML document object. 
	 * @param value - Axis object.
	 * @param elementName - name of the generated element.
	 * @return generated XML.
	 * @throws SecurityException - XML generation failures occur.
	 * @throws NoSuchMethodException - XML generation failures occur.
	 * @throws IllegalArgumentException - If reflection code runs into a wrong argument.
	 * @throws IllegalAccessException - If reflection code runs into an illegal access.
	 * @throws InvocationTargetException - XML generation failures occur.
	 */
	public static Element generateXmlFromAxis(Document document, Object value, String elementName) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Element element = document.createElement(elementName);
		// Number, String and Boolean values become the element text directly; this is also where
		// the recursion for array items and nested values ends, e.g. Integer 5 with name "count"
		// gives a "count" element whose text is "5".
		if ((value instanceof Number) || (value instanceof String) || (value instanceof Boolean)) {
			XmlUtil.setElementValue(element, value.toString());
		} else {
			// Any other value must have a public getTypeDesc method, or getMethod throws
			// NoSuchMethodException; fields for which the TypeDesc has no FieldDesc are skipped
			// entirely.
			TypeDesc typedesc = (TypeDesc)value.getClass().getMethod("getTypeDesc").invoke(value);
			// Walking up the superclasses also writes inherited fields; the walk stops before
			// Object.
			for(Class cls = value.getClass(); cls != null; ) {
				Field[] fields = cls.getDeclaredFields();		
		
				for (int a=0; a < fields.length; a++) {
					Field field = fields[a];
					Class type = field.getType();
					String typestr = type.getName();
					String name = field.getName();
		
					FieldDesc fieldDesc = typedesc.getFieldByName(field.getName());
					if (fieldDesc != null) {
						// The attribute or child name comes from the TypeDesc's XML local name,
						// not the Java field name.
						String fieldName = fieldDesc.getXmlName().getLocalPart();
		
						Object attrValue = getFieldValue(value, field);					
						// Null field values are skipped, so unset optional fields produce neither
						// an attribute nor a child element.
						if (attrValue != null) {
							if (name.equals("_value")) {
								// set element value
								if (type.isArray()) {
									throw new IllegalArgumentException("Array of element values is not supported.");
								} else {
									XmlUtil.setElementValue(element, attrValue.toString());
								}
							} else if (fieldDesc.isElement()) {
								if (type.isArray()) {
									// The component type is read from the runtime array. Primitive
									// arrays cannot be cast to Object[], so each primitive kind is
									// unpacked and boxed separately, and each item becomes a
									// sibling child with the same name, e.g. int[]{1,2} under
									// field name "id" gives two "id" children with texts "1" and
									// "2". A char array reaches the error below.
									Class fieldClass = attrValue.getClass().getComponentType();
									
									if (fieldClass.isPrimitive()) {
										if (fieldClass.equals(int.class)) {
											int[] nums = (int[])attrValue;
											for(int i = 0; i < nums.length; i++) {
												element.appendChild(generateXmlFromAxis(document, new Integer(nums[i]), fieldName));					
											}
										} else if (fieldClass.equals(long.class)) {
											long[] nums = (long[])attrValue;
											for(int i = 0; i < nums.length; i++) {
												element.appendChild(generateXmlFromAxis(document, new Long(nums[i]), fieldName));					
											}
										} else if (fieldClass.equals(short.class)) {
											short[] nums = (short[])attrValue;
											for(int i = 0; i < nums.length; i++) {
												element.appendChild(generateXmlFromAxis(document, new Short(nums[i]), fieldName));					
											}
										} else if (fieldClass.equals(byte.class)) {
											byte[] nums = (byte[])attrValue;
											for(int i = 0; i < nums.length; i++) {
												element.appendChild(generateXmlFromAxis(document, new Byte(nums[i]), fieldName));					
											} 
										} else if (fieldClass.equals(boolean.class)) {
											boolean[] flags = (boolean[])attrValue;
											for(int i = 0; i < flags.length; i++) {
												element.appendChild(generateXmlFromAxis(document, new Boolean(flags[i]), fieldName));					
											}
										} else if (fieldClass.equals(double.class)) {
											double[] nums = (double[])attrValue;
											for(int i = 0; i < nums.length; i++) {
												element.appendChild(generateXmlFromAxis(document, new Double(nums[i]), fieldName));					
											}
										} else if (fieldClass.equals(float.class)) {
											float[] nums = (float[])attrValue;
											for(int i = 0; i < nums.length; i++) {
												element.appendChild(generateXmlFromAxis(document, new Float(nums[i]), fieldName));					
											}
										} else {
											throw new IllegalArgumentException("Unsupported primitive type: " + fieldClass.getName());
										}
									} else {
										// Each item must be non-null, because the recursive call
										// reads its class.
										Object[] values = (Object[])attrValue;
										for(int i = 0; i < values.length; i++) {
											element.appendChild(generateXmlFromAxis(document, values[i], fieldName));					
										}
									}
								} else {
									element.appendChild(generateXmlFromAxis(document, attrValue, fieldName));					
								}
							} else {
								if (type.isArray()) {
									throw new IllegalArgumentException("Array of attributes is not supported.");
								} else {
									String strValue = null;
									// Calendar attributes are written as a UTC date string from
									// the calendar's milliseconds; every other type is written
									// with toString.
									if (typestr.equals("java.util.Calendar")) {
										strValue = DateUtil.formatUtcDate(((Calendar)attrValue).getTimeInMillis());
									} else {
										strValue = attrValue.toString();
									}
									element.setAttribute(fieldName, strValue);
								}
							}
						}
					}
				}
				
				// getSuperclass is never null here, because the loop ends as soon as it reaches
				// Object.
				cls = cls.getSuperclass();
				if (cls.equals(Object.class)) {
					cls = null;
				}
			}
		}

		return element;
	}

	/**
	 * This method get parameters from an element and sets it to Apache Axis object.
	 * @param element - element to get data from.
	 * @param value - Apache Axis object object to set data.
	 * @throws IllegalArgumentException - If reflection code runs into a wrong argument.
	 * @throws SecurityException - XML generation failures occur.
	 * @throws IllegalAccessException - If reflection code runs into an illegal access.
	 * @throws InvocationTargetException - If reflection code runs into an illegal access.
	 * @throws NoSuchMethodException - XML generation failures occur.
	 * @throws InstantiationException - XML generation failures occur.
	 */
	public static void generateAxisFromXml(Element element, Object value) throws IllegalArgumentException, SecurityException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, InstantiationException {
		// The value must already be constructed; fields with no matching attribute or child
		// generally keep whatever the instance already holds.
		TypeDesc typedesc = (TypeDesc)value.getClass().getMethod("getTypeDesc").invoke(value);
		for(Class cls = value.getClass(); cls != null; ) {
			Field[] fields = cls.getDeclaredFields();		
	
			for (int a=0; a < fields.length; a++) {
				Field field = fields[a];
				Class type = field.getType();
				String typestr = type.getName();
				String name = field.getName();
	
				FieldDesc fieldDesc = typedesc.getFieldByName(field.getName());
				if (fieldDesc != null) {
					String fieldName = fieldDesc.getXmlName().getLocalPart();
	
					// set attr value
					if (name.equals("_value")) {
						if (type.isArray()) {
							throw new IllegalArgumentException("Array of element values is not supported.");
						} else {
							// The element text is passed to the setter unconverted, so this only
							// works when the setter accepts that value's type.
							setFieldValue(value, field, XmlUtil.getElementValue(element));
						}
					} else if (fieldDesc.isElement()) {
						// Get child elements with the field name
						ArrayList children = XmlUtil.getChildElements(element, fieldName);

						ArrayList listValues = new ArrayList();
						// Using the component type for arrays lets the same per-item parsing serve
						// both single and array fields.
						Class fieldClass = (type.isArray() ? type.getComponentType() : type);

						for(Iterator iter = children.iterator(); iter.hasNext(); ) {
							Element child = (Element)iter.next();

							Object listValue = null;
							if (fieldClass.equals(String.class)) {
								listValue = XmlUtil.getElementValue(child);
							} else if (fieldClass.equals(int.class)) {
								// Primitive items are parsed with the wrapper String constructors,
								// so non-numeric text throws NumberFormatException, and for
								// booleans any text other than "true" (ignoring case) gives false.
								listValue = new Integer(XmlUtil.getElementValue(child));
							} else if (fieldClass.equals(short.class)) {
								listValue = new Short(XmlUtil.getElementValue(child));
							} else if (fieldClass.equals(long.class)) {
								listValue = new Long(XmlUtil.getElementValue(child));
							} else if (fieldClass.equals(boolean.class)) {
								listValue = new Boolean(XmlUtil.getElementValue(child));
							} else if (fieldClass.equals(double.class)) {
								listValue = new Double(XmlUtil.getElementValue(child));
							} else if (fieldClass.equals(float.class)) {
								listValue = new Float(XmlUtil.getElementValue(child));
							} else if (fieldClass.equals(byte.class)) {
								listValue = new Byte(XmlUtil.getElementValue(child));
							} else if (Number.class.isAssignableFrom(fieldClass) || fieldClass.equals(Boolean.class)) {
								// Wrapper types are built from the element text through their
								// String constructor.
								listValue = fieldClass.getConstructor(new Class[] {String.class}).newInstance(new Object[] {XmlUtil.getElementValue(child)});
							} else {
								// Any other type needs a public no-arg constructor and
								// getTypeDesc.
								listValue = fieldClass.getConstructor().newInstance();
								// Nested beans are filled by recursing into the child element.
								generateAxisFromXml(child, listValue);
							}

							listValues.add(listValue);
						}

						// With no matching children the setter is not called, so an array field is
						// never set to an empty array.
						if (listValues.size() > 0) {
							Object attrValue = null;
							if (type.isArray()) {
								// Primitive arrays are filled item by item from the boxed list,
								// e.g. children "3" and "4" for an int[] field give new int[]{3,
								// 4}.
								if (fieldClass.isPrimitive()) {
									if (fieldClass.equals(int.class)) {
										int[] nums = new int[listValues.size()];
										
										for(int i = 0; i < nums.length; i++) {
											nums[i] = ((Number)listValues.get(i)).intValue();
										}
										
										attrValue = nums;
									} else if (fieldClass.equals(short.class)) {
										short[] nums = new short[listValues.size()];
										
										for(int i = 0; i < nums.length; i++) {
											nums[i] = ((Number)listValues.get(i)).shortValue();
										}
										
										attrValue = nums;
									} else if (fieldClass.equals(long.class)) {
										long[] nums = new long[listValues.size()];
										for(int i = 0; i < nums.length; i++) {
											nums[i] = ((Number)listValues.get(i)).longValue();
										}
										
										attrValue = nums;
									} else if (fieldClass.equals(double.class)) {
										double[] nums = new double[listValues.size()];
										
										for(int i = 0; i < nums.length; i++) {
											nums[i] = ((Number)listValues.get(i)).doubleValue();
										}
										
										attrValue = nums;
									} else if (fieldClass.equals(float.class)) {
										float[] nums = new float[listValues.size()];
										
										for(int i = 0; i < nums.length; i++) {
											nums[i] = ((Number)listValues.get(i)).floatValue();
										}
										
										attrValue = nums;
									} else if (fieldClass.equals(byte.class)) {
										byte[] nums = new byte[listValues.size()];
										
										for(int i = 0; i < nums.length; i++) {
											nums[i] = ((Number)listValues.get(i)).byteValue();
										}
										
										attrValue = nums;
									} else if (fieldClass.equals(boolean.class)) {
										boolean[] flags = new boolean[listValues.size()];
										for(int i = 0; i < flags.length; i++) {
											flags[i] = ((Boolean)listValues.get(i)).booleanValue();
										}
										
										attrValue = flags;
									} else {
										// The message shows the array type name, since char arrays
										// and other unsupported components end here.
										throw new IllegalArgumentException("Unsupported primitive type: " + type.getName());
									}
								} else {
									// Array.newInstance creates an array of the exact component
									// type; a plain Object[] would not match a setter that takes,
									// say, a bean array, and the reflective call would throw
									// IllegalArgumentException.
									Object[] values = (Object[])Array.newInstance(fieldClass, listValues.size());
									
									for(int i = 0; i < values.length; i++) {
										values[i] = listValues.get(i);
									}
									
									attrValue = values;
								}
							} else { 
								attrValue = listValues.get(0);
							}

							setFieldValue(value, field, attrValue);
						}
					} else {
						if (type.isArray()) {
							throw new IllegalArgumentException("Array of attributes is not supported.");
						} else {
							Object objValue = null;
							
							// DOM returns an empty string for a missing attribute. Numeric types
							// then keep their default, Boolean becomes false, and Calendar, URI and
							// MITI types are left unset.
							String strValue = element.getAttribute(fieldName);
						
							// Checking hasAttribute avoids passing the empty string to the numeric
							// constructors; an attribute that is present but empty still reaches
							// them and throws NumberFormatException.
							if (!element.hasAttribute(fieldName) && (Number.class.isAssignableFrom(type) || (type.isPrimitive() && type != boolean.class))) {
								objValue = null;
							} else if (typestr.equals("java.util.Calendar")) {
								if ((strValue != null) && (strValue.length() > 0)) {
									// A non-empty attribute is parsed as a UTC date into a new
									// Calendar.
									objValue = Calendar.getInstance();
									((Calendar)objValue).setTime(DateUtil.parseUtcDate(strValue));
								} else {
									objValue = null;
								}
							} else if (typestr.equals("int")) {
								objValue = new Integer(strValue);
							} else if (typestr.equals("java.lang.Integer")) {
								objValue = new Integer(strValue);
							} else if (typestr.equals("short")) {
								objValue = new Short(strValue);
							} else if (typestr.equals("java.lang.Short")) {
								objValue = new Short(strValue);
							} else if (typestr.equals("long")) {
								objValue = new Long(strValue);
							} else if (typestr.equals("java.lang.Long")) {
								objValue = new Long(strValue);
							} else if (typestr.equals("boolean")) {
								objValue = new Boolean(strValue);
							} else if (typestr.equals("java.lang.Boolean")) {
								objValue = new Boolean(strValue);
							} else if (typestr.equals("org.apache.axis.types.URI")) {
								if ((strValue != null) && (strValue.length() > 0)) {
									try {
										// A malformed URI leaves the field unset instead of
										// failing the whole conversion.
										objValue = new URI(strValue);
									} catch (URI.MalformedURIException e) {
										objValue = null;
									}
								} else {
									objValue = null;
								}
							} else if (typestr.startsWith("MITI.")) {
								// Enumeration
								if ((strValue != null) && (strValue.length() > 0)) {
									// Types in the MITI package are treated as enumerations with a
									// static fromString(String) method, invoked with a null
									// receiver; a MITI type without that method throws
									// NoSuchMethodException.
									objValue = type.getMethod("fromString", new Class[] {String.class}).invoke(null, new Object[] {strValue});
								}
							} else {
								// Remaining types, such as String, get the raw attribute text, so
								// a missing String attribute sets the field to the empty string.
								objValue = strValue;
							}

							if (objValue != null) {
								setFieldValue(value, field, objValue);
							}
						}
					}
				}
			}
			
			cls = cls.getSuperclass();
			// The walk also stops at AxisFault, so for fault classes the declared fields of
			// AxisFault and its superclasses are never visited.
			if (cls.equals(Object.class) || cls.equals(AxisFault.class)) {
				cls = null;
			}
		}
	}
	
	/**
	 * The getter name is "is" plus the capitalized field name for primitive boolean fields and
	 * "get" otherwise, e.g. a boolean field "enabled" gives isEnabled and a field "_value" gives
	 * get_value. Locale.ENGLISH keeps the uppercasing independent of the default locale.
	 */
	private static Object getFieldValue(Object value, Field field) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		Class type = field.getType();
		String name = field.getName();

		Object attrValue = null;
		String methodName = null;
		if (type.equals(boolean.class)) {
			methodName = "is" + name.substring(0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1);
		} else {
			methodName = "get" + name.substring(0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1);
		}
		attrValue = value.getClass().getMethod(methodName).invoke(value);
		
		return attrValue;
	}

	/**
	 * The setter must take exactly the field's declared type; for primitive fields the reflective
	 * call unboxes the wrapper value, and a value of the wrong type throws
	 * IllegalArgumentException.
	 */
	private static void setFieldValue(Object bean, Field field, Object value) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException {
		Class type = field.getType();
		String name = field.getName();
	
		String methodName = null;
		methodName = "set" + name.substring(0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1);
		bean.getClass().getMethod(methodName, new Class[] {type}).invoke(bean, new Object[] {value});
	}

}
