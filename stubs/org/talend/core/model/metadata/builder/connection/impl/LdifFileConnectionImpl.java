/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.LdifFileConnectionImpl of
 * Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.LdifFileConnection;
import org.talend.core.model.metadata.builder.connection.impl.FileConnectionImpl;

public class LdifFileConnectionImpl extends FileConnectionImpl implements LdifFileConnection {
}
