/*
 * Builds a table read from WHERE clause pieces that callers add in order. The pieces are joined
 * with blanks into one text, which get_whereClause cuts into lines of the allowed length.
 * getNormalizedQueries splits a query with many list groups into several, each within the group
 * limit. The row limits are copied into every part, and toString renders the query as SQL-like
 * text.
 */
package MITI.bridges.sap.bw.Import.jco;

import java.util.ArrayList;
import java.util.List;

/**
 * A read of columns of one SAP table (RFC_READ_TABLE), with its WHERE clause built of pieces
 * (WhereClauseItem) and optional row limits. A query whose list pieces are many is split into
 * several (getNormalizedQueries), each with the fixed pieces and a share of the list.
 */
public class SQLQuery {

	/** Length of a line of the WHERE clause that RFC_READ_TABLE takes. */
	public static final int WHERE_LINE_LENGTH = 72;
	/** Groups of list pieces in one query at most. */
	public static final int MAX_GROUPS_PER_QUERY = 50;

	private final String _tableName;
	private final String[] _columns;
	private final List<WhereClauseItem> _whereClause = new ArrayList<WhereClauseItem>();
	private int _maxRows;
	private int _skipRows;

	public SQLQuery(String tableName, String[] columns) {
		_tableName = tableName;
		_columns = columns;
	}

	public void addWhereClauseItem(WhereClauseItem item) {
		_whereClause.add(item);
	}

	/** Adds a fixed piece. */
	public void addWhereClauseItem(String text) {
		_whereClause.add(new WhereClauseItem(text));
	}

	public String get_tableName() {
		return _tableName;
	}

	public String[] get_columns() {
		return _columns;
	}

	public int getMaxRows() {
		return _maxRows;
	}

	public int getSkipRows() {
		return _skipRows;
	}

	/** The WHERE clause as one text. */
	public String getWhereText() {
		StringBuilder text = new StringBuilder();
		// the pieces are joined by a blank, so a piece need not begin with one
		for (WhereClauseItem item : _whereClause)
			text.append(item.getText()).append(' ');
		// trim removes the blank after the last piece, and with no pieces the result is empty
		// text.
		return text.toString().trim();
	}

	/**
	 * The WHERE clause in lines of at most 72 characters, broken between words outside quoted
	 * values; null when there is none.
	 */
	public String[] get_whereClause() {
		String text = getWhereText();
		if (text.length() == 0)
			return null;
		List<String> lines = new ArrayList<String>();
		StringBuilder line = new StringBuilder();
		// Holds the length of line just after the last blank outside quotes, or -1 when there has
		// been no such blank since the last cut.
		int lastBreak = -1;
		boolean quoted = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Each quote flips the state, so a doubled quote inside a value flips twice and leaves
			// the state as it was.
			if (c == '\'')
				quoted = !quoted;
			line.append(c);
			if (c == ' ' && !quoted)
				lastBreak = line.length();
			// Cuts only when the line is full and a break exists, so a run of characters without a
			// free blank makes the line grow past 72. For example, a line that reaches 72
			// characters with its last free blank at 60 gives its first 60 characters, trimmed, as
			// a line, and keeps the other 12.
			if (line.length() >= WHERE_LINE_LENGTH && lastBreak > 0) {
				lines.add(line.substring(0, lastBreak).trim());
				// The remainder holds no free blank, because the cut was made after the last one,
				// so lastBreak goes back to -1.
				line.delete(0, lastBreak);
				lastBreak = -1;
			}
		}
		// The rest is kept as a last line unless it is only blanks.
		if (line.toString().trim().length() > 0)
			lines.add(line.toString().trim());
		return lines.toArray(new String[lines.size()]);
	}

	/**
	 * This query, or when its list pieces form more than MAX_GROUPS_PER_QUERY groups, one query
	 * per share of them: the fixed pieces before the list, the share, the fixed pieces after it.
	 */
	public List<SQLQuery> getNormalizedQueries() {
		List<SQLQuery> result = new ArrayList<SQLQuery>();
		List<List<WhereClauseItem>> groups = new ArrayList<List<WhereClauseItem>>();
		List<WhereClauseItem> before = new ArrayList<WhereClauseItem>();
		List<WhereClauseItem> after = new ArrayList<WhereClauseItem>();
		// Only compared once a group exists, because the groups.isEmpty test comes first.
		int lastGroup = Integer.MIN_VALUE;
		for (WhereClauseItem item : _whereClause) {
			// Fixed pieces seen before the first list piece go to before. All later fixed pieces
			// go to after, including those that sit between list groups.
			if (!item.isListItem()) {
				(groups.isEmpty() ? before : after).add(item);
			} else {
				// A new group starts at the first list piece, at every piece with a negative group
				// number, and whenever the group number changes. For example, groups 1, 1, 2, -1,
				// -1 make four groups: [1,1], [2], [-1] and [-1].
				if (groups.isEmpty() || item.getGroup() < 0 || item.getGroup() != lastGroup)
					groups.add(new ArrayList<WhereClauseItem>());
				groups.get(groups.size() - 1).add(item);
				lastGroup = item.getGroup();
			}
		}
		// Up to 50 groups, this query itself is returned, not a copy.
		if (groups.size() <= MAX_GROUPS_PER_QUERY) {
			result.add(this);
			return result;
		}
		// For example, 120 groups give parts with 50, 50 and 20 groups, each wrapped in the before
		// and after pieces.
		for (int start = 0; start < groups.size(); start += MAX_GROUPS_PER_QUERY) {
			SQLQuery part = new SQLQuery(_tableName, _columns);
			part._maxRows = _maxRows;
			part._skipRows = _skipRows;
			part._whereClause.addAll(before);
			boolean first = true;
			// Math.min keeps the last share within the list.
			for (List<WhereClauseItem> group : groups.subList(start, Math.min(groups.size(), start + MAX_GROUPS_PER_QUERY))) {
				for (WhereClauseItem item : group) {
					// The first piece of each share is replaced by a new piece built from
					// getTextWithoutSeparator, with the same group. The other pieces are the
					// original objects, shared with this query.
					part._whereClause.add(first ? new WhereClauseItem(item.getTextWithoutSeparator(), true, item.getGroup(), true) : item);
					first = false;
				}
			}
			part._whereClause.addAll(after);
			result.add(part);
		}
		return result;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("SELECT ");
		// With null columns, nothing is written between SELECT and FROM.
		if (_columns != null)
			text.append(String.join(", ", _columns));
		text.append(" FROM ").append(_tableName);
		String where = getWhereText();
		// WHERE is added only when the joined pieces give non-empty text.
		if (where.length() > 0)
			text.append(" WHERE ").append(where);
		return text.toString();
	}
}
