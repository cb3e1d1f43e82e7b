package MITI.sf.client.axis.gen;

/**
 * The filebrowse port of the agent; the client calls no operation of it.
 */
public interface FileBrowse extends java.rmi.Remote {
}
