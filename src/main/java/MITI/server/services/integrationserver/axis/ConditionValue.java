/*
 * Holds one search condition for transfer over SOAP: an attribute reference, a case-sensitivity
 * flag, byte codes for a comparison operator and a logic operator, and a string value. Fields are
 * set either through the five-argument constructor or through the setters after the no-argument
 * constructor. A static TypeDesc maps each field to an element in the mir:ServerUtil namespace,
 * and the static serializer and deserializer factories both hand that same descriptor to the Axis
 * bean serializer and deserializer. equals and hashCode are synchronized and guard against
 * re-entry through object cycles.
 */
package MITI.server.services.integrationserver.axis;

public class ConditionValue  implements java.io.Serializable {
    /**
     * Marked nillable in the XML mapping, so it may stay null; equals and hashCode both allow for
     * that.
     */
    private AttributeIdentifier attribute;

    private boolean caseSensitive;

    /**
     * Stored and sent as an xsd:byte code; no range is checked here.
     */
    private byte comparisonOperator;

    private byte logicOperator;

    /**
     * May be null; marked nillable in the mapping below.
     */
    private java.lang.String value;

    /**
     * Leaves every field at its default (null, false, 0); the Axis bean deserializer creates
     * instances this way and then fills them through the setters.
     */
    public ConditionValue() {
    }

    /**
     * Stores the arguments as given, with no validation.
     */
    public ConditionValue(
           AttributeIdentifier attribute,
           boolean caseSensitive,
           byte comparisonOperator,
           byte logicOperator,
           java.lang.String value) {
           this.attribute = attribute;
           this.caseSensitive = caseSensitive;
           this.comparisonOperator = comparisonOperator;
           this.logicOperator = logicOperator;
           this.value = value;
    }


    /**
     * Gets the attribute value for this ConditionValue.
     * 
     * @return attribute
     */
    public AttributeIdentifier getAttribute() {
        return attribute;
    }


    /**
     * Sets the attribute value for this ConditionValue.
     * 
     * @param attribute
     */
    public void setAttribute(AttributeIdentifier attribute) {
        this.attribute = attribute;
    }


    /**
     * Gets the caseSensitive value for this ConditionValue.
     * 
     * @return caseSensitive
     */
    public boolean isCaseSensitive() {
        return caseSensitive;
    }


    /**
     * Sets the caseSensitive value for this ConditionValue.
     * 
     * @param caseSensitive
     */
    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }


    /**
     * Gets the comparisonOperator value for this ConditionValue.
     * 
     * @return comparisonOperator
     */
    public byte getComparisonOperator() {
        return comparisonOperator;
    }


    /**
     * Sets the comparisonOperator value for this ConditionValue.
     * 
     * @param comparisonOperator
     */
    public void setComparisonOperator(byte comparisonOperator) {
        this.comparisonOperator = comparisonOperator;
    }


    /**
     * Gets the logicOperator value for this ConditionValue.
     * 
     * @return logicOperator
     */
    public byte getLogicOperator() {
        return logicOperator;
    }


    /**
     * Sets the logicOperator value for this ConditionValue.
     * 
     * @param logicOperator
     */
    public void setLogicOperator(byte logicOperator) {
        this.logicOperator = logicOperator;
    }


    /**
     * Gets the value value for this ConditionValue.
     * 
     * @return value
     */
    public java.lang.String getValue() {
        return value;
    }


    /**
     * Sets the value value for this ConditionValue.
     * 
     * @param value
     */
    public void setValue(java.lang.String value) {
        this.value = value;
    }

    /**
     * Holds the object being compared while equals runs and is null otherwise, so a nested call
     * that reaches this instance again through a cycle answers by identity instead of recursing.
     */
    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        // A null obj or an object of any other type is rejected here.
        if (!(obj instanceof ConditionValue)) return false;
        ConditionValue other = (ConditionValue) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // Re-entry during a comparison already in progress: equal only if it is the same object
        // being compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Reference fields match when both are null or when this side's equals accepts the other's
        // value; the primitive fields compare with ==.
        _equals = true && 
            ((this.attribute==null && other.getAttribute()==null) || 
             (this.attribute!=null &&
              this.attribute.equals(other.getAttribute()))) &&
            this.caseSensitive == other.isCaseSensitive() &&
            this.comparisonOperator == other.getComparisonOperator() &&
            this.logicOperator == other.getLogicOperator() &&
            ((this.value==null && other.getValue()==null) || 
             (this.value!=null &&
              this.value.equals(other.getValue())));
        // Cleared before returning so the next independent comparison is not treated as re-entry.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running; a re-entrant call through a cycle sees it and
     * contributes 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sums the field hashes starting from 1. Example: null attribute and value, caseSensitive
        // false (Boolean hash 1237), comparisonOperator 2 and logicOperator 1 give 1 + 1237 + 2 +
        // 1 = 1241.
        int _hashCode = 1;
        if (getAttribute() != null) {
            _hashCode += getAttribute().hashCode();
        }
        _hashCode += (isCaseSensitive() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        // Bytes widen with their sign, so a code of -1 lowers the sum by one.
        _hashCode += getComparisonOperator();
        _hashCode += getLogicOperator();
        if (getValue() != null) {
            _hashCode += getValue().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ConditionValue.class, true);

    static {
        // Registers the XML type name; each ElementDesc below binds one Java property to an
        // element of the same name in the mir:ServerUtil namespace.
        typeDesc.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "ConditionValue"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("attribute");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "attribute"));
        elemField.setXmlType(new javax.xml.namespace.QName("mir:ServerUtil", "AttributeIdentifier"));
        // The two object fields, attribute and value, are nillable; the three primitive fields are
        // marked non-nillable.
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("caseSensitive");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "caseSensitive"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("comparisonOperator");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "comparisonOperator"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("logicOperator");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "logicOperator"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "byte"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("value");
        elemField.setXmlName(new javax.xml.namespace.QName("mir:ServerUtil", "value"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(true);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // mechType is not used; the serializer is driven entirely by the shared typeDesc.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
