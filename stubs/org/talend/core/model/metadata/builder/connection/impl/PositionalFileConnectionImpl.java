/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.PositionalFileConnectionImpl
 * of Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.PositionalFileConnection;
import org.talend.core.model.metadata.builder.connection.impl.FileConnectionImpl;

public class PositionalFileConnectionImpl extends FileConnectionImpl implements PositionalFileConnection {
}
