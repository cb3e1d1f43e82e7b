package MITI.sf.client.axis.gen;

/**
 * The configuration port of the agent; the client calls no operation of it.
 */
public interface Configuration extends java.rmi.Remote {
}
