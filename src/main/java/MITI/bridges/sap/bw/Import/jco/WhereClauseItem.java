/*
 * Holds one WHERE-clause piece as text, a list flag, a group number and a first-piece flag, all
 * fixed at construction. The three shorter constructors delegate to the four-argument one with
 * isFirst false, and the one- and two-argument forms also pass group -1. getTextWithoutSeparator
 * lets a part of a split query begin with a list piece by dropping that piece's leading comma or
 * OR.
 */
package MITI.bridges.sap.bw.Import.jco;

/**
 * A piece of the WHERE clause of a table query. Fixed pieces belong to every part of a query
 * split into several; list pieces (an item of an IN list or of an OR chain) may be spread over
 * the parts, the pieces of one group (same group number) staying together. The first piece of a
 * list writes no separator before it; the others begin with theirs (", " or " OR ").
 */
public class WhereClauseItem {

	private final String _text;
	private final boolean _isListItem;
	private final int _group;
	private final boolean _isFirst;

	/** A fixed piece. */
	public WhereClauseItem(String text) {
		this(text, false, -1, false);
	}

	/** A piece, a list item of its own group when isListItem. */
	public WhereClauseItem(String text, boolean isListItem) {
		this(text, isListItem, -1, false);
	}

	/** A piece of the given group. */
	public WhereClauseItem(String text, boolean isListItem, int group) {
		this(text, isListItem, group, false);
	}

	public WhereClauseItem(String text, Boolean isListItem, int group, boolean isFirst) {
		_text = text;
		// A null Boolean counts as false, so an absent flag acts like a fixed piece.
		_isListItem = isListItem != null && isListItem;
		_group = group;
		_isFirst = isFirst;
	}

	public String getText() {
		return _text;
	}

	public boolean isListItem() {
		return _isListItem;
	}

	public int getGroup() {
		return _group;
	}

	/** The text without the separator before it, for the first piece of a part. */
	String getTextWithoutSeparator() {
		String t = _text;
		String trimmed = t.trim();
		if (trimmed.startsWith(","))
			return trimmed.substring(1).trim();
		// Example: " OR (A = 1)" trims to "OR (A = 1)", loses its first two characters and is
		// trimmed again to "(A = 1)". "ORDER" matches neither prefix and is returned unchanged.
		if (trimmed.toUpperCase().startsWith("OR ") || trimmed.toUpperCase().startsWith("OR("))
			return trimmed.substring(2).trim();
		// Text with no separator comes back as stored and is not trimmed, unlike the two stripped
		// cases.
		return t;
	}

	@Override
	public String toString() {
		return _text;
	}
}
