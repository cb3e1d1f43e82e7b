/*
 * Stand-in for org.talend.core.model.metadata.builder.connection.impl.GenericSchemaConnectionImpl
 * of Talend's EMF model: the object class, keeping its features in the stand-in model.
 */
package org.talend.core.model.metadata.builder.connection.impl;

import org.talend.core.model.metadata.builder.connection.GenericSchemaConnection;
import org.talend.core.model.metadata.builder.connection.impl.ConnectionImpl;

public class GenericSchemaConnectionImpl extends ConnectionImpl implements GenericSchemaConnection {
}
