/*
 * Gives metadata exporters a shared logger, string validator, user and resource factory, and wraps
 * the steps of writing an item. Files are named through MetadataExporter, XMI resources are made
 * from file names, and the item and properties resources are saved together, with the properties
 * resource filled first. Subclasses use isExported to choose which model objects they handle.
 */
package MITI.bridges.Talend.Export.Metadata;

import MITI.bridges.Talend.Common.Wrappers.CwmResourceFactoryWrapper;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRObject;
import MITI.util.log.MIRLogger;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.talend.core.model.metadata.builder.connection.Connection;
import org.talend.core.model.properties.User;

/**
 * Base of the exporters of metadata items (connections): each item is an .item file holding the
 * connection and a .properties file holding its property, state and connection item.
 */
public abstract class AbstractExporter {

	protected final MIRLogger log;
	protected final TalendStringValidator sv;
	protected final User user;
	/**
	 * This is private, so subclasses can create resources only through createCWMResource.
	 */
	private final CwmResourceFactoryWrapper resourceFactory;

	protected AbstractExporter(MIRLogger log, TalendStringValidator sv, User user, CwmResourceFactoryWrapper resourceFactory) {
		this.log = log;
		this.sv = sv;
		this.user = user;
		this.resourceFactory = resourceFactory;
	}

	/**
	 * Whether the object is one this exporter writes.
	 */
	protected abstract boolean isExported(MIRObject object);

	/**
	 * The file base name of a metadata item, as MetadataExporter names it: "Sales" gives
	 * "sales_1.0".
	 */
	protected String buildVersionNumber(String name) {
		return MetadataExporter.INSTANCE().buildVersionNumber(name);
	}

	/**
	 * A new resource for the file (paths may be joined with '\' or '/').
	 */
	protected XMIResourceImpl createCWMResource(String fileName) {
		// Backslashes become forward slashes before the file URI is built, so "conn\a.item" and
		// "conn/a.item" give the same resource. The cast requires the factory to return an
		// XMIResourceImpl.
		return (XMIResourceImpl) resourceFactory.createResource(URI.createFileURI(fileName.replace('\\', '/')));
	}

	/**
	 * Saves the item and properties resources; a failure is logged and thrown as an unchecked exception.
	 */
	protected void saveCwmResource(XMIResourceImpl itemResource, XMIResourceImpl propertyResource) {
		try {
			// The item is saved before the properties. If the item save fails, the properties file
			// is not written; if the properties save fails, the item file is already on disk.
			itemResource.save(null);
			propertyResource.save(null);
		} catch (IOException e) {
			MBE_TALEND.DBG.log(log, "Cannot save " + itemResource.getURI() + ": " + e.getMessage());
			// The IOException is rethrown unchecked as the cause, so callers need no throws
			// clause, but the export stops unless something catches it.
			throw new RuntimeException("Cannot save " + itemResource.getURI() + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Puts the property, the state (of no path) and the connection item of the connection in the
	 * resource, as MetadataExporter does, and returns the property id (a new UUID).
	 */
	protected String createConnectionProperties(XMIResourceImpl resource, Connection connection, User author, String label,
			String description) {
		// The author is passed explicitly and may differ from the user field; the state path is
		// always empty.
		return MetadataExporter.INSTANCE().createConnectionProperties(resource, connection, author, label, description, "");
	}
}
