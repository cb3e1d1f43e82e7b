/*
 * Exposes the text stored in the node's "query" property as the SQL query.
 */
package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;

public class SQLWrapper extends AbstractNodeWrapper {

	public SQLWrapper(BaseNodeItem item) {
		super(item);

	}

	public String getSqlQueryText() {
		return item.getPropertyValue("query");
	}
}
