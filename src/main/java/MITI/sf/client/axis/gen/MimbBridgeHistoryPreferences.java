/*
 * Bean that Axis converts to and from an XML element holding a repeatable BridgeParameter list, on
 * top of the fields it inherits from BridgeIdentifierType. equals and hashCode combine the
 * superclass result with the array contents. The static TypeDesc built when the class loads drives
 * the bean serializer and deserializer returned by the factory methods.
 */
package MITI.sf.client.axis.gen;

public class MimbBridgeHistoryPreferences extends BridgeIdentifierType implements java.io.Serializable {

    /**
     * May be null; the whole-array getter and setter pass null through unchanged.
     */
    private MimbBridgeHistoryPreferencesBridgeParameter[] bridgeParameter;

    public MimbBridgeHistoryPreferences() {
    }

    public MimbBridgeHistoryPreferences(MimbBridgeHistoryPreferencesBridgeParameter[] bridgeParameter) {
        this.bridgeParameter = bridgeParameter;
    }

    /**
     * Gets the bridgeParameter value for this MimbBridgeHistoryPreferences.
     * 
     * @return bridgeParameter
     */
    public MimbBridgeHistoryPreferencesBridgeParameter[] getBridgeParameter() {
        return bridgeParameter;
    }

    /**
     * Sets the bridgeParameter value for this MimbBridgeHistoryPreferences.
     * 
     * @param bridgeParameter
     */
    public void setBridgeParameter(MimbBridgeHistoryPreferencesBridgeParameter[] bridgeParameter) {
        this.bridgeParameter = bridgeParameter;
    }

    public MimbBridgeHistoryPreferencesBridgeParameter getBridgeParameter(int i) {
        // Reads straight from the array, so it throws NullPointerException when no array is set
        // and ArrayIndexOutOfBoundsException outside 0 to length minus one.
        return this.bridgeParameter[i];
    }

    public void setBridgeParameter(int i, MimbBridgeHistoryPreferencesBridgeParameter _value) {
        // Writes into the existing array only; it never creates or grows it.
        this.bridgeParameter[i] = _value;
    }

    private java.lang.Object __equalsCalc = null;

    @Override
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof MimbBridgeHistoryPreferences))
            return false;
        MimbBridgeHistoryPreferences other = (MimbBridgeHistoryPreferences) obj;
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        // While a comparison is running on this object, a nested call, such as one reached through
        // cyclic references, returns true only for the very object already being compared, which
        // stops endless recursion.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // A null array equals only a null array; otherwise Arrays.equals requires the same length
        // and pairwise equal elements in the same order.
        _equals =
            super.equals(obj)&&
            ((this.bridgeParameter==null && other.getBridgeParameter()==null) ||
                            (this.bridgeParameter!=null &&
                            java.util.Arrays.equals(this.bridgeParameter, other.getBridgeParameter())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;

    @Override
    public synchronized int hashCode() {
        // A re-entrant call made during hashing contributes 0, which breaks cycles.
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds the hash of each non-null, non-array element to the superclass hash. For example, a
        // superclass hash of 7 and elements hashing to 3, null and 5 give 15, and reordering the
        // elements gives the same sum.
        int _hashCode = super.hashCode();
        if (getBridgeParameter() != null) {
            for (int i = 0; i < java.lang.reflect.Array.getLength(getBridgeParameter()); i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getBridgeParameter(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc = new org.apache.axis.description.TypeDesc(MimbBridgeHistoryPreferences.class, true);

    static {
        // Declares a single BridgeParameter element that may be absent, may not be nil and has no
        // upper bound, so repeated elements fill the array field.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://metaintegration.com/MIMB/IntegrationEx/5", ">MimbBridgeHistoryPreferences"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("bridgeParameter");
        elemField.setXmlName(new javax.xml.namespace.QName("http://metaintegration.com/MIMB/IntegrationEx/5", "BridgeParameter"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://metaintegration.com/MIMB/IntegrationEx/5",
                                                           ">>MimbBridgeHistoryPreferences>BridgeParameter"));
        elemField.setMinOccurs(0);
        elemField.setNillable(false);
        elemField.setMaxOccursUnbounded(true);
        typeDesc.addFieldDesc(elemField);
    }

    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    public static org.apache.axis.encoding.Serializer getSerializer(java.lang.String mechType, java.lang.Class _javaType, javax.xml.namespace.QName _xmlType) {
        // Ignores mechType and returns a new bean serializer on each call, all of them sharing the
        // one static typeDesc.
        return new org.apache.axis.encoding.ser.BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    public static org.apache.axis.encoding.Deserializer getDeserializer(java.lang.String mechType, java.lang.Class _javaType, javax.xml.namespace.QName _xmlType) {
        // Ignores mechType and returns a new bean deserializer on each call, driven by the same
        // typeDesc.
        return new org.apache.axis.encoding.ser.BeanDeserializer(_javaType, _xmlType, typeDesc);
    }

}
