package MITI.sf.common;

/**
 * The environment that the bridge agent hands its service providers when it initializes them.
 */
public interface ServiceProviderEnvironment {
}
