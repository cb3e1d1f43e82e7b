/*
 * Holds the three cache-reset choices a run can carry, each a shared constant made from its
 * string. fromValue and fromString map a received string back to the matching constant through
 * AgentEnum.lookup. LocalMimbDriver passes getValue() of the chosen constant to the executable, or
 * null when none is chosen.
 */
package MITI.sf.client.axis.gen;

/**
 * What a run resets of the model caches.
 */
public class ResetCacheType extends AgentEnum {

    public static final java.lang.String _KEEP = "KEEP";
    public static final ResetCacheType KEEP = new ResetCacheType(_KEEP);

    public static final java.lang.String _CLEAN_XMI_ONLY = "CLEAN_XMI_ONLY";
    public static final ResetCacheType CLEAN_XMI_ONLY = new ResetCacheType(_CLEAN_XMI_ONLY);

    public static final java.lang.String _CLEAN_ALL = "CLEAN_ALL";
    public static final ResetCacheType CLEAN_ALL = new ResetCacheType(_CLEAN_ALL);

    protected ResetCacheType(java.lang.String value) {
        super(value);
    }

    public static ResetCacheType fromValue(java.lang.String value) throws java.lang.IllegalArgumentException {
        return (ResetCacheType) lookup(ResetCacheType.class, value);
    }

    public static ResetCacheType fromString(java.lang.String value) throws java.lang.IllegalArgumentException {
        return fromValue(value);
    }

}
