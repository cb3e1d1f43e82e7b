/*
 * Represents a database table node and collects its column wrappers through outgoing "contains"
 * edges.
 */
package MITI.bridges.pentaho.di.objects.wrappers;

import MITI.bridges.pentaho.di.graphml.parser.GraphmlRepository;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;

import java.util.ArrayList;
import java.util.Collection;

public class DatabaseTableWrapper extends AbstractNodeWrapper{

	public DatabaseTableWrapper(BaseNodeItem item) {
		super(item);
	}
	
	public String getTableName(){				
		return item.getPropertyValue("table");
	}

	/**
	 * Keeps only the wrappers that are BasicConnectionFieldWrapper instances; targets that were
	 * not stored or yield other wrapper kinds are dropped.
	 */
	public Collection<BasicConnectionFieldWrapper> getColumns(GraphmlRepository repo, WrapperFactory wrapperFactory) {		
		Collection<BasicConnectionFieldWrapper> result = new ArrayList<BasicConnectionFieldWrapper>();
		for (AbstractNodeWrapper nodeWrapper : getFollowingNodesByEdgeName(repo, wrapperFactory, "contains")) {			
			if (nodeWrapper instanceof BasicConnectionFieldWrapper ) {				
				result.add((BasicConnectionFieldWrapper)nodeWrapper);
			}
		}

		return result;
	}
}
