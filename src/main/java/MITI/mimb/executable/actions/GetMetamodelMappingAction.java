/*
 * Writes an XML description of the metamodel to the file named in the request, after checking that
 * the import and export bridge ids, where given, are installed. The root carries the request's
 * bridge ids, join type and merge flag. Under it comes one MetaClass for each element type number
 * from 0 to MAX_ELEMENT_TYPE that has a meta class, each listing only the attributes and links it
 * declares itself. An unknown bridge ends as a usage error, and a failure to build or write the
 * XML as an execution error. Success logs the path and returns a RunMimbResponse.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.GetMetamodelMappingRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the metamodel mapping file of the named bridges: the meta classes of the model that
 * the bridges read and write, each with its own attributes and links, under a root that names the
 * bridges, the join type and whether the models are merged.
 */
public class GetMetamodelMappingAction extends Action
{
	private GetMetamodelMappingRequest request;

	public GetMetamodelMappingAction(MIRLogger logger, MIRSetup setup, MIRModelBridges modelBridges, GetMetamodelMappingRequest request) {
		super(logger, null, setup, modelBridges, request.getUserIdentity(), null);
		this.request = request;
	}

	public void run() {
		// Both ids are checked before any file is touched, so an unknown bridge leaves no partial
		// mapping file. The import id is looked up among import bridges, the export id among
		// export bridges.
		if (!isKnown(request.getImportBridgeId(), false) || !isKnown(request.getExportBridgeId(), true)) {
			result = MimbExecutable.MIMBReturnCode.ERROR_USAGE;
			response = new ErrorResponse(result);
			return;
		}
		// Made absolute so that getParentFile below still returns a folder for a bare name such as
		// mapping.xml, whose relative form has no parent.
		File file = new File(request.getMappingFile()).getAbsoluteFile();
		try {
			Document doc = XmlUtil.getDocumentBuilder().newDocument();
			Element root = doc.createElement("MetamodelMapping");
			doc.appendChild(root);
			root.setAttribute("importBridgeIdentifier", request.getImportBridgeId());
			root.setAttribute("exportBridgeIdentifier", request.getExportBridgeId());
			root.setAttribute("joinType", request.getMappingJoinType());
			root.setAttribute("mergeModels", request.getMergeModels() ? "true" : "false");
			// Type numbers with no meta class are skipped, so gaps in the numbering produce no
			// empty elements.
			for (short type = 0; type <= MIRElementType.MAX_ELEMENT_TYPE; type++) {
				MIRMetaClass metaClass = MIRMetaClass.getByElementType(type);
				if (metaClass == null) {
					continue;
				}
				Element classElement = doc.createElement("MetaClass");
				root.appendChild(classElement);
				classElement.setAttribute("name", metaClass.getName());
				classElement.setAttribute("parent", metaClass.getParent() != null ? metaClass.getParent().getName() : "");
				classElement.setAttribute("isAbstract", metaClass.isAbstract() ? "true" : "false");
				for (MIRMetaAttribute attribute : metaClass.getAttributes()) {
					// Inherited attributes are left out: each appears only under the class that
					// owns it, and a reader reaches the rest through the parent attribute.
					if (attribute.getOwner() == metaClass) {
						Element attributeElement = doc.createElement("Attribute");
						classElement.appendChild(attributeElement);
						attributeElement.setAttribute("name", attribute.getName());
						attributeElement.setAttribute("type", attribute.getJavaType());
					}
				}
				for (MIRMetaLink link : metaClass.getLinks()) {
					// Links with no destination meta class are skipped, since there would be no
					// destination name to write.
					if (link.getOwner() == metaClass && link.getDestinationMetaClass() != null) {
						Element linkElement = doc.createElement("Link");
						classElement.appendChild(linkElement);
						linkElement.setAttribute("name", link.getName());
						linkElement.setAttribute("destination", link.getDestinationMetaClass().getName());
						linkElement.setAttribute("isUnary", link.isUnary() ? "true" : "false");
					}
				}
			}
			// The output folder is created first; opening the stream on a missing folder would end
			// in a TransformerException.
			file.getParentFile().mkdirs();
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.transform(new DOMSource(doc), new StreamResult(file));
		}
		catch (ParserConfigurationException e) {
			fail(file, e);
			return;
		}
		catch (TransformerException e) {
			fail(file, e);
			return;
		}
		MIMB.MSG_METAMODEL_MAPPING_WRITTEN.log(logger, file.getPath());
		result = MimbExecutable.MIMBReturnCode.SUCCESS_METAMODEL_MAPPING;
		response = new RunMimbResponse(result);
	}

	/** True for no bridge ("") or a bridge of the list; an unknown one is logged. */
	private boolean isKnown(String bridgeId, boolean isExport) {
		if (bridgeId.isEmpty() || modelBridges.getBridge(bridgeId, isExport) != null) {
			return true;
		}
		MIMB.ERR_UNKNOWN_BRIDGE.log(logger, isExport ? "export" : "import", bridgeId);
		return false;
	}

	private void fail(File file, Exception e) {
		MIMB.ERR_CANNOT_WRITE_METAMODEL_MAPPING.log(logger, e, file.getPath(), e.toString());
		result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
		response = new ErrorResponse(result);
	}

	@Override
	public void printCommandLine(StringBuilder command) {
	}
}
