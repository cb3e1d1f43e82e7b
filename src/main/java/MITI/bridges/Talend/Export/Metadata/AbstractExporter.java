package MITI.bridges.Talend.Export.Metadata;

import MITI.bridges.Talend.Common.Wrappers.CwmResourceFactoryWrapper;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.messages.MIRTalend.MBE_TALEND;
import MITI.sdk.MIRObject;
import MITI.util.log.MIRLogger;

import java.io.IOException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.talend.core.model.metadata.builder.connection.Connection;
import org.talend.core.model.metadata.builder.connection.DatabaseConnection;
import org.talend.core.model.metadata.builder.connection.PositionalFileConnection;
import org.talend.core.model.properties.ConnectionItem;
import org.talend.core.model.properties.ItemState;
import org.talend.core.model.properties.PropertiesFactory;
import org.talend.core.model.properties.Property;
import org.talend.core.model.properties.User;

/**
 * Base of the exporters of metadata items (connections): each item is an .item file holding the
 * connection and a .properties file holding its property, state and connection item.
 */
public abstract class AbstractExporter {

	protected final MIRLogger log;
	protected final TalendStringValidator sv;
	protected final User user;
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
	 * The file base name of a metadata item: the name in lower case with the version, "Sales"
	 * gives "sales_1.0".
	 */
	protected String buildVersionNumber(String name) {
		return name.toLowerCase() + "_1.0";
	}

	/**
	 * A new resource for the file (paths may be joined with '\' or '/').
	 */
	protected XMIResourceImpl createCWMResource(String fileName) {
		return (XMIResourceImpl) resourceFactory.createResource(URI.createFileURI(fileName.replace('\\', '/')));
	}

	/**
	 * Saves the item and properties resources; a failure is logged.
	 */
	protected void saveCwmResource(XMIResourceImpl itemResource, XMIResourceImpl propertyResource) {
		try {
			itemResource.save(null);
			propertyResource.save(null);
		} catch (IOException e) {
			MBE_TALEND.DBG.log(log, "Cannot save " + itemResource.getURI() + ": " + e.getMessage());
		}
	}

	/**
	 * Puts the property, the state and the connection item of the connection in the resource, and
	 * returns the property id (a new UUID).
	 */
	protected String createConnectionProperties(XMIResourceImpl resource, Connection connection, User author, String label,
			String description) {
		EList<EObject> contents = resource.getContents();
		ConnectionItem item;
		if (connection instanceof DatabaseConnection) {
			item = PropertiesFactory.eINSTANCE.createDatabaseConnectionItem();
		} else if (connection instanceof PositionalFileConnection) {
			item = PropertiesFactory.eINSTANCE.createPositionalFileConnectionItem();
		} else {
			item = PropertiesFactory.eINSTANCE.createDelimitedFileConnectionItem();
		}
		item.setConnection(connection);

		Property property = PropertiesFactory.eINSTANCE.createProperty();
		property.setAuthor(author);
		property.setId(EcoreUtil.generateUUID());
		property.setLabel(label);
		property.setDescription(description);
		property.setStatusCode("DEV");
		property.setVersion("0.1");
		property.setItem(item);
		contents.add(property);

		ItemState state = PropertiesFactory.eINSTANCE.createItemState();
		state.setPath("");
		contents.add(state);
		item.setState(state);
		item.setProperty(property);
		contents.add(item);
		return property.getId();
	}
}
