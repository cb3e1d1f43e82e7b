/*
 * Both rule stages parse their patterns here. The constructor splits the pattern on whitespace
 * into Elements, each either a placeholder kind or a set of upper-cased words. MIRRuleEngine
 * matches each element against one token, or against a run of adjacent tokens, and indexes the
 * rule by getFirstWord. The engine sets order when it loads the rule.
 */
package MITI.expression.analyzer.rules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A token pattern and its replacement. The pattern is a space-separated list of words: a plain
 * word matches a token of that text (any case), "{A|B}" matches one of the words, and the
 * placeholders &lt;STRING&gt;, &lt;NAME&gt;, &lt;INT&gt;, &lt;FLOAT&gt;, &lt;REAL&gt; and
 * &lt;CONST_STRING&gt; match a token of that kind. In the replacement, ${n} stands for the text of
 * the n-th matched word.
 */
public abstract class MIRRule {

	/**
	 * Element kinds: WORD elements match by text against their word set, and the others match by
	 * token code in matchElement.
	 */
	static final int WORD = 0;
	static final int NAME = 1;
	static final int INT = 2;
	static final int FLOAT = 3;
	static final int REAL = 4;
	static final int CONST_STRING = 5;

	final String pattern;
	final String replacement;
	final int code;
	final int flags;
	/** Load position in its engine; a later rule wins a tie. */
	int order;
	final List<Element> elements = new ArrayList<Element>();

	protected MIRRule(String pattern, String replacement, int code, int flags) {
		this.pattern = pattern;
		this.replacement = replacement;
		this.code = code;
		this.flags = flags;
		for (String word : pattern.trim().split("\\s+")) {
			elements.add(new Element(word));
		}
	}

	public String getReplacement() {
		return replacement;
	}

	public int getCode() {
		return code;
	}

	public int getFlags() {
		return flags;
	}

	/**
	 * The upper-cased first word when the pattern starts with a plain word, else null.
	 */
	String getFirstWord() {
		Element first = elements.get(0);
		// An alternative set with a single word, such as "{OUTER}", also counts as a plain first
		// word.
		if (first.kind == WORD && first.words.size() == 1) {
			return first.words.iterator().next();
		}
		return null;
	}

	static class Element {
		int kind = WORD;
		Set<String> words = new HashSet<String>();

		Element(String word) {
			// <STRING> and <NAME> share one kind, so they accept exactly the same tokens.
			if (word.equals("<STRING>") || word.equals("<NAME>")) {
				kind = NAME;
			} else if (word.equals("<INT>")) {
				kind = INT;
			} else if (word.equals("<FLOAT>")) {
				kind = FLOAT;
			} else if (word.equals("<REAL>")) {
				kind = REAL;
			} else if (word.equals("<CONST_STRING>")) {
				kind = CONST_STRING;
			} else if (word.length() > 2 && word.startsWith("{") && word.endsWith("}")) {
				words.addAll(Arrays.asList(word.substring(1, word.length() - 1).toUpperCase().split("\\|")));
			} else {
				words.add(word.toUpperCase());
			}
		}
	}
}
