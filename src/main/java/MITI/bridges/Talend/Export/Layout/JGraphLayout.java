/*
 * Repositions the nodes of a job only when two of them share exactly the same coordinates. A
 * node's column is the length of its longest chain of connections, found by a memoised depth-first
 * walk over incoming connections. Rows are handed out within each column in node-list order, and
 * the new positions are written straight into the nodes.
 */
package MITI.bridges.Talend.Export.Layout;

import MITI.bridges.Talend.Common.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Common.Wrappers.ProcessTypeWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Places the nodes of a job when their own positions would put some on top of others: from left
 * to right by their distance from the start of the flow (the longest chain of connections that
 * leads to them), from top to bottom in the order of the job within one column.
 */
public class JGraphLayout {

	/**
	 * The grid is in pixels: column c sits at x = 64 + 192c and the k-th node of a column at y =
	 * 256 + 128k, so the third node of column 2 lands at (448, 512).
	 */
	private static final int LEFT = 64;
	private static final int TOP = 256;
	private static final int COLUMN_WIDTH = 192;
	private static final int ROW_HEIGHT = 128;

	private final ProcessTypeWrapper process;

	public JGraphLayout(ProcessTypeWrapper process) {
		this.process = process;
	}

	public void execute() {
		List<NodeTypeWrapper> nodes = process.getNodes();
		// If every position is distinct, the layout is left untouched, however close the nodes
		// sit.
		if (!overlap(nodes)) {
			return;
		}
		Map<String, Integer> columns = new HashMap<String, Integer>();
		for (NodeTypeWrapper node : nodes) {
			// Each root walk gets a fresh path set, but the columns map is shared, so each node's
			// column is computed only once.
			column(node.getId(), columns, new HashSet<String>());
		}
		Map<Integer, Integer> rows = new HashMap<Integer, Integer>();
		for (NodeTypeWrapper node : nodes) {
			int column = columns.get(node.getId());
			// rows holds the number of nodes already placed in each column, which is also the next
			// free row.
			int row = rows.containsKey(column) ? rows.get(column) : 0;
			rows.put(column, row + 1);
			node.getNode().setPosX(LEFT + column * COLUMN_WIDTH);
			node.getNode().setPosY(TOP + row * ROW_HEIGHT);
		}
	}

	private static boolean overlap(List<NodeTypeWrapper> nodes) {
		Set<String> positions = new HashSet<String>();
		for (NodeTypeWrapper node : nodes) {
			// Positions are compared as exact "x,y" strings, and the first repeat returns true.
			if (!positions.add(node.getNode().getPosX() + "," + node.getNode().getPosY())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The column of a node: 0 without incoming connections, else one more than the column of its
	 * farthest source. A connection that closes a cycle is not followed.
	 */
	private int column(String id, Map<String, Integer> columns, Set<String> path) {
		Integer known = columns.get(id);
		if (known != null) {
			return known;
		}
		// path holds the nodes on the current recursion stack. A source already on it would close
		// a cycle and is skipped, which keeps the recursion finite.
		path.add(id);
		int column = 0;
		for (ConnectionTypeWrapper connection : process.getConnections(null, null, id)) {
			String source = connection.getSource();
			// A connection whose source is not a node of the process is ignored.
			if (!path.contains(source) && process.getNode(source) != null) {
				column = Math.max(column, column(process.getNode(source).getId(), columns, path) + 1);
			}
		}
		// Removing the id lets other branches pass through this node. Inside a cycle, the memoised
		// column depends on which node the walk entered from.
		path.remove(id);
		columns.put(id, column);
		return column;
	}
}
