/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.PositionalFileConnection of
 * Talend's EMF model: the interface that the bridges use; its objects come from the stand-in
 * model.
 */
package org.talend.core.model.metadata.builder.connection;

public interface PositionalFileConnection extends FileConnection {
}
