/*
 * Parses the whole file once, in the constructor, into a list of FeatureMappingItem with one item
 * per Mapping element, in file order. It also keeps the file's modification time, so a caller can
 * compare it later to see whether the file changed. Any parse failure, a missing file included, is
 * wrapped in MIRException, and no object is made.
 */
package MITI.bridges.sap.bw.Import.jco;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObjectId;
import MITI.util.XmlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads the manual feature mappings of a configuration file:
 * <pre>
 * &lt;FeatureMapping&gt;
 *   &lt;Entity type="TRFN" name="transformation id"&gt;
 *     &lt;Mapping operation="ABAP code"&gt;
 *       &lt;Target feature="target field"/&gt;
 *       &lt;Source feature="source field"/&gt;
 *       &lt;Source feature="field" dataElement="data element of an external object"/&gt;
 *     &lt;/Mapping&gt;
 *   &lt;/Entity&gt;
 * &lt;/FeatureMapping&gt;
 * </pre>
 * The entity type is a BW object type code; a source with a data element is a feature of an
 * external object.
 */
public class ConfigurationReader_XML {

	private final List<FeatureMappingItem> _items = new ArrayList<FeatureMappingItem>();
	private final long _lastModified;

	public ConfigurationReader_XML(String fileName) throws MIRException {
		File file = new File(fileName);
		// Read before parsing. File.lastModified gives 0 for a file that does not exist, and the
		// parse then fails anyway.
		_lastModified = file.lastModified();
		Element root;
		try {
			root = XmlUtil.getDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			throw new MIRException(e);
		}
		for (Element entity : XmlUtil.getChildElements(root, "Entity")) {
			// getAttribute gives empty text for a missing attribute, so an Entity without name or
			// type yields an id of empty strings instead of an error.
			BWObjectId entityId = new BWObjectId(entity.getAttribute("name"), entity.getAttribute("type"));
			for (Element mapping : XmlUtil.getChildElements(entity, "Mapping")) {
				Element target = XmlUtil.getFirstElement(mapping, "Target");
				// A Mapping without a Target still yields an item, with an empty target feature
				// name. The target is always marked internal.
				FeatureMappingItem.Feature dst = new FeatureMappingItem.Feature(target == null ? "" : target.getAttribute("feature"), FeatureMappingItem.FeatureType.Internal, "");
				FeatureMappingItem item = new FeatureMappingItem(entityId, dst, mapping.getAttribute("operation"));
				for (Element source : XmlUtil.getChildElements(mapping, "Source")) {
					// An empty or missing dataElement makes the source internal, and any non-empty
					// value makes it external. For example, dataElement="X" gives ExternalObject
					// with data element X.
					String dataElement = source.getAttribute("dataElement");
					item.addSrcFeatureName(new FeatureMappingItem.Feature(source.getAttribute("feature"),
							dataElement.length() > 0 ? FeatureMappingItem.FeatureType.ExternalObject : FeatureMappingItem.FeatureType.Internal, dataElement));
				}
				_items.add(item);
			}
		}
	}

	public Collection<FeatureMappingItem> getFeatureMappingItems() {
		// Returns the list itself, in file order, not a copy.
		return _items;
	}

	/** The modification time of the file, in milliseconds. */
	public long get_lastModified() {
		return _lastModified;
	}
}
