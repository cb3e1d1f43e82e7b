/*
 * Indexes GraphML items after parsing: nodes by id, with Transformation Step nodes in a second
 * map; edges by source and by target id; key declarations by key id. Wrapper classes query it to
 * walk the graph. Items must go in through addBaseNode, which links each item back to this
 * repository, and key declarations must be in before node properties are read, because properties
 * are stored under key ids and resolved to attribute names through id2Key. When debugging is on,
 * dump writes one CSV per known node type.
 */
package MITI.bridges.pentaho.di.graphml.parser;

import MITI.bridges.pentaho.di.PentahoDataIntegrationImportBridge;
import MITI.bridges.pentaho.di.debug.Table;
import MITI.bridges.pentaho.di.graphml.parser.objects.AbstractItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.BaseNodeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.EdgeItem;
import MITI.bridges.pentaho.di.graphml.parser.objects.KeyItem;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRPentahoDataIntegration.MBI_PENTAHO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GraphmlRepository {	
	
	/**
	 * Holds every accepted node, keyed by id; edge endpoints are looked up here, so an edge whose
	 * end has an unlisted type resolves to null.
	 */
	Map<String, BaseNodeItem> allId2Node = new HashMap<String, BaseNodeItem>();

	/**
	 * Second index over the same Transformation Step nodes, so getNodes can return them without
	 * scanning every node.
	 */
	Map<String, BaseNodeItem> transformationStep = new HashMap<String, BaseNodeItem>();
	/**
	 * Edges keyed by source id, each list in insertion order; target2Edge holds the same edges
	 * keyed by target id.
	 */
	Map<String, List<EdgeItem>> source2Edge = new HashMap<String, List<EdgeItem>>();
	Map<String, List<EdgeItem>> target2Edge = new HashMap<String, List<EdgeItem>>();
	
	/**
	 * Only nodes whose type is in this set are stored by addNode; dump also writes one file per
	 * entry here.
	 */
	private final Set<String> nodeTypes = new HashSet<String>() {
		{	
			add("Transformation");
			add("Transformation Step");
			add("Transformation Stream field");
			add("Database Column");
			add("Job");
			add("Job Entry");
			add("File Field");
			add("Database Connection");
			add("SQL Query");
			add("Database Table");
			add("File");
		}
	};
	
	/**
	 * Attribute names that getPropertyValue may read; a name outside this set makes the lookup
	 * throw.
	 */
	private static final Set<String> dataKeysToRead = new HashSet<String>() {
		{
			add("type");
			add("name");
			add("kettleType");	
			add("stepType");
			add("joinType");
			add("leftFields");
			add("rightFields");
			add("query");
			add("description");
		
			add("text");
			add("jobEntryType");
			add("path");
			
			add("databaseType");
			add("virtual");
			add("databaseName");
			add("hostName");
			add("port");	
		}
	};
	
	/**
	 * Key declarations by key id; node data is stored under these ids, not under attribute names.
	 */
	Map<String, KeyItem> id2Key = new HashMap<String, KeyItem>();
	
	/**
	 * Maps a key id to its attribute name and checks the whitelist; an id with no declaration is
	 * unsupported.
	 */
	public boolean isSupportedPropertyId(String columnId){
		KeyItem tmpKeyItem=id2Key.get(columnId);
		if(tmpKeyItem!=null){
		   String columnName = tmpKeyItem.getAttrName();
		   return dataKeysToRead.contains(columnName);
		} 
		return false;		
	}
	
	/**
	 * Falls back to the key itself when no declaration exists, so undeclared data keeps its raw
	 * key as the name.
	 */
	public String getAttributeNameById(String key) {
		KeyItem tmpKeyItem = id2Key.get(key);
		if (tmpKeyItem != null) {
			return tmpKeyItem.getAttrName();
		}		
		return key;
	}	
	
	/**
	 * Linear scan matching both the attribute name and the element kind it is declared for; with
	 * no match the name is returned unchanged, which then fails the support check unless it
	 * happens to be a declared id.
	 */
	public String getAttributeIdByName(String attrName,String forForName) {
		for ( KeyItem tmpKeyItem:id2Key.values()) {			
			if( tmpKeyItem.getAttrName().equals(attrName) && tmpKeyItem.getFor().equals(forForName)) {
				return tmpKeyItem.getId();
			}			
		}				
		return attrName;
	}	

	
	/**
	 * Setting the repository first lets the item resolve its property keys later; an item can
	 * match more than one branch only if it is an instance of more than one of these classes.
	 */
	public void addBaseNode(AbstractItem item) {
		item.setRepository(this);
		if (item instanceof BaseNodeItem) {
			addNode((BaseNodeItem)item);
		}
		if (item instanceof EdgeItem) {
			addEdge((EdgeItem)item);
		}	
		if (item instanceof KeyItem) {
			KeyItem tmpKeyItem=(KeyItem)item;
			id2Key.put(tmpKeyItem.getId(),tmpKeyItem);		
		}		
	}	
	
	/**
	 * Each edge is indexed twice, under its source and under its target, without duplicate checks.
	 */
	private void addEdge(EdgeItem edge) {
		String source = edge.getSource();
		String target = edge.getTarget();
		
		List<EdgeItem> list = source2Edge.get(source); 
		if (list == null) {
			list = new ArrayList<EdgeItem>();
			source2Edge.put(source, list);
		}
		list.add(edge);

		list = target2Edge.get(target);
		if (list == null) {
			list = new ArrayList<EdgeItem>();
			target2Edge.put(target, list);
		}
		list.add(edge);	
	}

	private void addNode(BaseNodeItem item) {
		if (nodeTypes.contains(item.getType())) {
			// A second node with an id already stored aborts loading with
			// InvalidParameterException.
			if (allId2Node.containsKey(item.getId())) {
				throw new InvalidParameterException("Node " + item.getId() + " already exists");
			}
			allId2Node.put(item.getId(), item);	

			String nodeType=item.getType();
			if (nodeType==null) {
				BLIB.DBG_DEBUG.log("No 'type' "+item.getId() +" node");
				return;
			}
			if (nodeType.equals("Transformation Step")) {
				transformationStep.put(item.getId(), item);
			}
		}	
	}		
	
	/**
	 * For Transformation Step the live values view of the index is returned; any other type is
	 * collected by a full scan into a new list.
	 */
	public Collection<BaseNodeItem> getNodes(String nodeType) {
		if (nodeType.equals("Transformation Step")) {
			return transformationStep.values();		
		}
		
		Collection<BaseNodeItem> result = new ArrayList<BaseNodeItem>();
		for (BaseNodeItem node : allId2Node.values()) {		
			String type = node.getType(); 
			if (type!=null && type.equals(nodeType)) {
				result.add(node);
			}
		}	
		return result;
	}
	
	public Collection<EdgeItem> getOutgoingEdges(String nodeId, String edgeName) {
		return getEdges(source2Edge, nodeId, edgeName);
	}
	
	public Collection<EdgeItem> getOutgoingEdges(BaseNodeItem basicFieldWrapper, String string) {
		return getOutgoingEdges(basicFieldWrapper.getId(),string);
	}
	
	public Collection<EdgeItem> getIncomingEdges(String nodeId, String edgeName) {
		return getEdges(target2Edge, nodeId, edgeName);
	}
	
	/**
	 * With a null edge name every edge in the map for that node is returned; otherwise only edges
	 * whose text equals the name, so edges without text never match a named query.
	 */
	private static Collection<EdgeItem> getEdges(Map<String, List<EdgeItem>> map, String nodeId, String edgeName) {			
		List<EdgeItem> list = map.get(nodeId);
		if (edgeName==null) {
			return (list==null) ? new ArrayList<EdgeItem>() : list; 
		}	
		Collection<EdgeItem> result = new ArrayList<EdgeItem>();
		
		if (list!=null) {
			for (EdgeItem edge : list) {
				if (edge.getText()!=null && edge.getText().equals(edgeName)) {
					result.add(edge);
				}
			}
		}
		return result;		
	}	
	
	
	/**
	 * Logs an error when the target was not stored, for example because its type was not in
	 * nodeTypes, and then returns null.
	 */
	public BaseNodeItem getEdgeTargetNode(EdgeItem edgeItem) {
		 String key = edgeItem.getTarget();
		 if(!allId2Node.containsKey(key)) {			 
			 MBI_PENTAHO.ERR_TARGET_NODE_IS_NOT_SUPPORTED.log(edgeItem.getText());
		 }
		return allId2Node.get(key);
	}
	
	public BaseNodeItem getEdgeSourceNode(EdgeItem edgeItem) {
		 String key = edgeItem.getSource();
		 if(!allId2Node.containsKey(key)) {
			 MBI_PENTAHO.ERR_SOURCE_NODE_IS_NOT_SUPPORTED.log(edgeItem.getText());
		 }
		return allId2Node.get(key);
	}	
	
	/**
	 * Does nothing unless debug mode is on; groups nodes by type, then writes "Repo <type>.csv"
	 * under rootPath with columns id, tag and one per resolved property name.
	 */
	public void dump(String rootPath) {		
		if (!PentahoDataIntegrationImportBridge.isDebug()) {
			return;
		}		
		Map<String,Collection<BaseNodeItem>> collectionByType=new HashMap<String,Collection<BaseNodeItem>>();
		for (BaseNodeItem node : allId2Node.values()) {				
			String nodeTabType=node.getType();				
			Collection<BaseNodeItem> clst=collectionByType.get(nodeTabType);
			if(clst==null) {
				clst=new ArrayList<BaseNodeItem> ();
				collectionByType.put(nodeTabType, clst);
			}			
			clst.add(node);	
		}				

		for (String nodeTabType:nodeTypes) {	

			File file=new File(rootPath, "Repo "+nodeTabType+".csv");
			try {
				BufferedWriter output = new BufferedWriter(new FileWriter(file));	
				Table table=new Table();
				
				// Types with no nodes still get a file holding an empty table.
				if(collectionByType.containsKey(nodeTabType)) {		
				    for(BaseNodeItem node:collectionByType.get(nodeTabType)) {
					        String rowKey=node.getId();					        
				    		table.addItem("id", rowKey, node.getId());
				    		table.addItem("tag", rowKey, node.getKeyName());

				    		Map<String, String> properties = node.getProperties();
							for (Map.Entry<String, String> property : properties.entrySet()) {
								table.addItem(property.getKey(), rowKey, property.getValue());
							}
					} 				
				}
				output.write(table.toCSV());				
				output.write("\r\n");
				output.flush();			

				output.close();
			} catch (IOException e1) {
			}	
		}	
	}
}
