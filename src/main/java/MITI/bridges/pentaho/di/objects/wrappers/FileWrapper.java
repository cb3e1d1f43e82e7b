/*
 * Represents a file node and reads its "path" property.
 */
package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;

public class FileWrapper extends AbstractNodeWrapper{

	public FileWrapper(BaseNodeItem item) {
		super(item);
	}
	
	public String getPath(){				
		return item.getPropertyValue("path");
	}
}
