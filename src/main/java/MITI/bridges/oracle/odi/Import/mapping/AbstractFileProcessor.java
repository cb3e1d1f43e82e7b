/*
 * Imports file map components as query tables. process first runs the inherited projector
 * processing, then takes the first element's component and table and looks up a store connection.
 * If one is found, it is set on the model and linked to the table; otherwise only a debug message
 * is logged. setFileDescriptor reads the bound datastore's file descriptor and attaches a
 * fixed-width or delimited descriptor to the table.
 */
package MITI.bridges.oracle.odi.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRQueryMapping;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.adapter.relational.IFileDescriptor;
import oracle.odi.domain.mapping.component.FileComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.properties.PropertyException;

/**
 * Base class for processing file map components.
 */
public abstract class AbstractFileProcessor extends AbstractProjectorProcessor<FileComponent, MIRQueryTable> {

    /**
     * Process the component and all elements in the passed {@link List}.
     * 
     * @param processor
     *            a processor (for cross map references)
     * @param model
     *            the model
     * @param elts
     *            the elements to process
     * @throws MappingException
     *             the mapping exception
     */
    @Override
    public void process(MappingModelProcessor processor, MIRQueryMapping model, List<ImportElement<MIRQueryTable, FileComponent>> elts)
	    throws MappingException {
	// The parent processing runs before the connection step. Only the first element of elts is
	// used afterwards, so an empty list makes next() throw NoSuchElementException.
	super.process(processor, model, elts);
	@SuppressWarnings("unchecked")
	ImportElement<MIRQueryTable, FileComponent> obj = (ImportElement<MIRQueryTable, FileComponent>) elts.iterator()
		.next();
	FileComponent fileComp = obj.getComponent();
	MIRQueryTable feObj = obj.getMIRObject();
	MIRStoreConnection conn = getStoreConnection(model, fileComp);
	// Without a connection, both the model connection and the table link are skipped.
	if (conn != null) {
	    setModelConnection(model, conn);
	    addConnectionElement(conn, feObj, fileComp);
	} else {
	    BridgeUtils.debugMsg("The connection was not created for component '" + fileComp.getQualifiedName() + "'");
	}
    }

    /**
     * Subclasses decide how the connection is attached to the model; this is called only with a
     * non-null connection.
     */
    protected abstract void setModelConnection(MIRQueryMapping model, MIRStoreConnection conn) throws MapComponentException,
	    AdapterException, PropertyException;

    protected void setFileDescriptor(FileComponent comp, MIRQueryTable feObj) {
	try {
	    IFileDescriptor fileDiscreptor = null;
	    MIRFlatFileDescriptor flatFileDesc = null;
	    IDataStore dS = comp.getBoundDataStore();
	    if (dS != null) {
		fileDiscreptor = dS.getFileDescriptor();
		if (fileDiscreptor != null) {
		    // A format string of "F", in any case, selects fixed-width. Every other value, for
		    // example "D", gives a delimited descriptor.
		    if (fileDiscreptor.getFormatString().equalsIgnoreCase("F")) {
			flatFileDesc = new MIRFixedWidthFileDescriptor();
		    } else {
			flatFileDesc = new MIRDelimitedFileDescriptor();
		    }
		    flatFileDesc.setNativeType(fileDiscreptor.getFormatString());
		    flatFileDesc.setName(fileDiscreptor.getName());
		    flatFileDesc.setFirstRowsToSkip(fileDiscreptor.getSkipHeadingLines());
		}
	    }
	    // Reached with null when the component has no bound datastore or the datastore has no file
	    // descriptor.
	    if (flatFileDesc != null) {
		feObj.addFlatFileDescriptor(flatFileDesc);
	    } else {
		BridgeUtils.debugMsg("Can't create file descriptor for component '" + comp.getQualifiedName() + "'");
	    }
	} catch (Exception e) {
	    BridgeUtils.debugMsg("Can't load file descriptor for " + "component '" + comp.getQualifiedName() + "'");
	}
    }
}
