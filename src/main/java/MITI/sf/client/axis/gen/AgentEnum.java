/*
 * Gives the agent interface's enumerations a shared registry from text to the one instance of each
 * value. Each constructor call adds itself to a static table, and lookup finds the instance by
 * class and text. Equality is by identity, which holds only because each value is created once.
 */
package MITI.sf.client.axis.gen;

/**
 * Base of the enumerations of the agent interface: each value is one instance, found again by its
 * text with fromString, and written as its text (getValue).
 */
public abstract class AgentEnum implements java.io.Serializable {

    /**
     * Keyed by class name, a colon and the value text, so the same text in two enumeration classes
     * gives two separate entries.
     */
    private static final java.util.Map<java.lang.String, AgentEnum> table = new java.util.HashMap<java.lang.String, AgentEnum>();

    private java.lang.String _value_;

    protected AgentEnum(java.lang.String value) {
        _value_ = value;
        // The table is a plain HashMap, so both writes and reads lock on it; a second instance
        // with the same class and text replaces the first in the table.
        synchronized (table) {
            table.put(getClass().getName() + ":" + value, this);
        }
    }

    /** The value of the given enumeration class with this text; an unknown text is refused. */
    protected static AgentEnum lookup(java.lang.Class<? extends AgentEnum> cls, java.lang.String value) throws java.lang.IllegalArgumentException {
        // The caller must pass the subclass it expects, because the key is built from cls and not
        // from the runtime class of any instance.
        AgentEnum enumeration;
        synchronized (table) {
            enumeration = table.get(cls.getName() + ":" + value);
        }
        // An unknown text, including one from another enumeration class, raises
        // IllegalArgumentException with that text as its message.
        if (enumeration == null)
            throw new java.lang.IllegalArgumentException(value);
        return enumeration;
    }

    public java.lang.String getValue() {
        return _value_;
    }

    public java.lang.String toString() {
        return _value_;
    }

    /**
     * Hashes by text while equals is by identity; this stays consistent because two equal objects
     * are the same instance and so share the text.
     */
    public int hashCode() {
        return _value_.hashCode();
    }

    public boolean equals(java.lang.Object obj) {
        return obj == this;
    }

}
