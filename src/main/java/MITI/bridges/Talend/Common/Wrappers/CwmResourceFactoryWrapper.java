/*
 * Hands out XMI resources set up to load and save Talend project files.
 */
package MITI.bridges.Talend.Common.Wrappers;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Creates the XMI resources of Talend project files (.item, .properties). Project files carry
 * features the bridges do not read: they are kept as unknown features instead of failing the load,
 * and are written back on save.
 */
public class CwmResourceFactoryWrapper extends XMIResourceFactoryImpl
{
	@Override
	public Resource createResource(URI uri)
	{
		XMIResourceImpl resource = new XMIResourceImpl(uri);
		Map<Object, Object> loadOptions = resource.getDefaultLoadOptions();
		// This is set on the resource's defaults, so a load given no options still records unknown
		// content.
		loadOptions.put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		// Also a default, so save(null), as the exporter calls it, writes UTF-8.
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8");
		return resource;
	}
}
