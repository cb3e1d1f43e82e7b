/*
 * Bean for one entry in MimbBridgeHistoryPreferences: a parameter identifier, a saved value and an
 * array of historical values. Axis reads and writes it through the static TypeDesc, with the
 * identifier as an XML attribute and the two value fields as optional child elements. equals and
 * hashCode cover all three fields and use the same re-entrancy guards as
 * MimbBridgeHistoryPreferences.
 */
package MITI.sf.client.axis.gen;

public class MimbBridgeHistoryPreferencesBridgeParameter implements java.io.Serializable {

    /**
     * May be null or empty, and equals treats the two cases differently, because a null array only
     * equals another null array.
     */
    private BridgeParameterValue[] historicalValue;

    private BridgeParameterValue savedValue;

    private java.lang.String bridgeParameterIdentifier;

    public MimbBridgeHistoryPreferencesBridgeParameter() {
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show through
     * getHistoricalValue.
     */
    public MimbBridgeHistoryPreferencesBridgeParameter(BridgeParameterValue[] historicalValue, BridgeParameterValue savedValue,
                                                       java.lang.String bridgeParameterIdentifier) {
        this.historicalValue = historicalValue;
        this.savedValue = savedValue;
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
    }

    /**
     * Gets the historicalValue value for this MimbBridgeHistoryPreferencesBridgeParameter.
     * 
     * @return historicalValue
     */
    public BridgeParameterValue[] getHistoricalValue() {
        return historicalValue;
    }

    /**
     * Sets the historicalValue value for this MimbBridgeHistoryPreferencesBridgeParameter.
     * 
     * @param historicalValue
     */
    public void setHistoricalValue(BridgeParameterValue[] historicalValue) {
        this.historicalValue = historicalValue;
    }

    public BridgeParameterValue getHistoricalValue(int i) {
        // Indexes straight into the array: NullPointerException when no array is set,
        // ArrayIndexOutOfBoundsException when the index is out of range.
        return this.historicalValue[i];
    }

    public void setHistoricalValue(int i, BridgeParameterValue _value) {
        // Replaces one slot of the existing array; it cannot add entries.
        this.historicalValue[i] = _value;
    }

    /**
     * Gets the savedValue value for this MimbBridgeHistoryPreferencesBridgeParameter.
     * 
     * @return savedValue
     */
    public BridgeParameterValue getSavedValue() {
        return savedValue;
    }

    /**
     * Sets the savedValue value for this MimbBridgeHistoryPreferencesBridgeParameter.
     * 
     * @param savedValue
     */
    public void setSavedValue(BridgeParameterValue savedValue) {
        this.savedValue = savedValue;
    }

    /**
     * Gets the bridgeParameterIdentifier value for this MimbBridgeHistoryPreferencesBridgeParameter.
     * 
     * @return bridgeParameterIdentifier
     */
    public java.lang.String getBridgeParameterIdentifier() {
        return bridgeParameterIdentifier;
    }

    /**
     * Sets the bridgeParameterIdentifier value for this MimbBridgeHistoryPreferencesBridgeParameter.
     * 
     * @param bridgeParameterIdentifier
     */
    public void setBridgeParameterIdentifier(java.lang.String bridgeParameterIdentifier) {
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
    }

    private java.lang.Object __equalsCalc = null;

    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof MimbBridgeHistoryPreferencesBridgeParameter))
            return false;
        MimbBridgeHistoryPreferencesBridgeParameter other = (MimbBridgeHistoryPreferencesBridgeParameter) obj;
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        // A nested call made while this object is already comparing returns true only for that
        // same object, which stops recursion through cyclic references.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // All three fields must match: the arrays element by element via Arrays.equals, the saved
        // value through its own equals, and the identifier by string equality. Each field counts
        // as equal when null only if the other side is null too.
        _equals =
            ((this.historicalValue==null && other.getHistoricalValue()==null) ||
                            (this.historicalValue!=null &&
                            java.util.Arrays.equals(this.historicalValue, other.getHistoricalValue())))&&
            ((this.savedValue==null && other.getSavedValue()==null) ||
                            (this.savedValue!=null &&
                            this.savedValue.equals(other.getSavedValue())))&&
            ((this.bridgeParameterIdentifier==null && other.getBridgeParameterIdentifier()==null) ||
                            (this.bridgeParameterIdentifier!=null &&
                            this.bridgeParameterIdentifier.equals(other.getBridgeParameterIdentifier())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1, then adds the hash of each non-null, non-array historical value, then the
        // saved value's and the identifier's hashes when present. With nothing set the result is
        // 1; with history values hashing 2 and 4 and only a saved value hashing 10, it is 1 + 2 +
        // 4 + 10 = 17.
        int _hashCode = 1;
        if (getHistoricalValue() != null) {
            for (int i = 0; i < java.lang.reflect.Array.getLength(getHistoricalValue()); i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getHistoricalValue(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getSavedValue() != null) {
            _hashCode += getSavedValue().hashCode();
        }
        if (getBridgeParameterIdentifier() != null) {
            _hashCode += getBridgeParameterIdentifier().hashCode();
        }
        // Clearing the flag afterwards lets later calls compute normally instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(MimbBridgeHistoryPreferencesBridgeParameter.class,
                                                                                                            true);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://metaintegration.com/MIMB/IntegrationEx/5",
                                                          ">>MimbBridgeHistoryPreferences>BridgeParameter"));
        // The identifier goes out as an unqualified attribute of XML Schema string type, not as a
        // child element.
        org.apache.axis.description.AttributeDesc attrField = new org.apache.axis.description.AttributeDesc();
        attrField.setFieldName("bridgeParameterIdentifier");
        attrField.setXmlName(new javax.xml.namespace.QName("", "bridgeParameterIdentifier"));
        attrField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(attrField);
        // HistoricalValue and SavedValue are child elements named in one namespace, while their
        // BridgeParameterValue type comes from another; either may be absent, and neither may be
        // nil.
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("historicalValue");
        elemField.setXmlName(new javax.xml.namespace.QName("http://metaintegration.com/MIMB/IntegrationEx/5", "HistoricalValue"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://metaintegration.com/MIMB/Integration/5", "BridgeParameterValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("savedValue");
        elemField.setXmlName(new javax.xml.namespace.QName("http://metaintegration.com/MIMB/IntegrationEx/5", "SavedValue"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://metaintegration.com/MIMB/Integration/5", "BridgeParameterValue"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    public static org.apache.axis.encoding.Serializer getSerializer(java.lang.String mechType, java.lang.Class _javaType, javax.xml.namespace.QName _xmlType) {
        // Ignores mechType and returns a new bean serializer on each call, driven by the shared
        // typeDesc.
        return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    public static org.apache.axis.encoding.Deserializer getDeserializer(java.lang.String mechType, java.lang.Class _javaType, javax.xml.namespace.QName _xmlType) {
        // Ignores mechType and returns a new bean deserializer on each call, driven by the shared
        // typeDesc.
        return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
    }

}
