/*
 * Two lazily filled buffers drive the matching. lexedAt pulls tokens from the lexer into lexed on
 * demand, flexNext moves them (or their flex rewrites) into flexed, and getBisonToken consumes
 * flexed from the front. Each stage reads ahead only as far as a rule's match needs, and once an
 * EOF token is buffered every later position reads as that token. Rules are loaded through init,
 * and start resets the buffers and the line and column counters, so it must be called for each new
 * input.
 */
package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRParserFlags;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;
import MITI.expression.analyzer.lexer.MIRFlexLexer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Token stream between the lexer and the parser. Lexer tokens first pass the flex rules, which
 * rewrite them into other lexer tokens; the bison rules then fold token sequences into single
 * parser tokens. Tokens no rule matches get their parser code from getBisonCode. At each token the
 * longest match wins; between matches of equal length, a rule with flags wins, then the rule
 * loaded last (dialect and tool sets come after the base sets).
 */
public abstract class MIRRuleEngine {

	/**
	 * Whitespace tokens carry BLANK and are skipped between pattern elements. EOF 0 ends the
	 * stream, and readLexer turns any token with code 0 or less into EOF.
	 */
	private static final int BLANK = 256;
	private static final int EOF = 0;

	private final List<MIRBisonRule> bisonRules = new ArrayList<MIRBisonRule>();
	private final List<MIRFlexRule> flexRules = new ArrayList<MIRFlexRule>();
	/**
	 * A rule whose pattern starts with one plain word of letters, digits and underscores is
	 * indexed under that word. All other rules sit in the others lists and are tried at every
	 * token.
	 */
	private final Map<String, List<MIRRule>> bisonIndex = new HashMap<String, List<MIRRule>>();
	private final List<MIRRule> bisonOthers = new ArrayList<MIRRule>();
	private final Map<String, List<MIRRule>> flexIndex = new HashMap<String, List<MIRRule>>();
	private final List<MIRRule> flexOthers = new ArrayList<MIRRule>();

	private MIRFlexLexer lexer;
	private final List<MIRToken> lexed = new ArrayList<MIRToken>();
	private final List<MIRToken> flexed = new ArrayList<MIRToken>();
	private int line;
	private int column;

	protected abstract void loadRules(MIRParserOptions options);

	protected abstract int getBisonCode(int tokenCode);

	protected void ADD_ALL_BISON_RULES(MIRBisonRule[] rules) {
		for (MIRBisonRule rule : rules) {
			// order keeps counting across calls, so a set added by a later call ranks after the
			// earlier sets and wins ties. init clears the lists, which restarts the count at 0.
			rule.order = bisonRules.size();
			bisonRules.add(rule);
			index(rule, bisonIndex, bisonOthers);
		}
	}

	protected void ADD_ALL_FLEX_RULES(MIRFlexRule[] rules) {
		for (MIRFlexRule rule : rules) {
			rule.order = flexRules.size();
			flexRules.add(rule);
			index(rule, flexIndex, flexOthers);
		}
	}

	private static void index(MIRRule rule, Map<String, List<MIRRule>> index, List<MIRRule> others) {
		String first = rule.getFirstWord();
		// A first word with punctuation, such as "ARRAY<>", may span several tokens, so it would
		// never equal the upper-cased text of a single first token used as the lookup key. Such
		// rules go to others instead.
		if (first != null && first.matches("[A-Z0-9_]+")) {
			List<MIRRule> list = index.get(first);
			if (list == null) {
				list = new ArrayList<MIRRule>();
				index.put(first, list);
			}
			list.add(rule);
		} else {
			others.add(rule);
		}
	}

	public void init(MIRParserOptions options) {
		bisonRules.clear();
		flexRules.clear();
		bisonIndex.clear();
		bisonOthers.clear();
		flexIndex.clear();
		flexOthers.clear();
		loadRules(options);
	}

	/**
	 * Starts reading the tokens of the lexer, which must have been given its input.
	 */
	public void start(MIRFlexLexer lexer) {
		this.lexer = lexer;
		lexed.clear();
		flexed.clear();
		line = 1;
		column = 1;
	}

	/**
	 * The next parser token; code 0 at the end of the input.
	 */
	public MIRToken getBisonToken(MIRParserFlags flags) {
		MIRToken first = flexedAt(0);
		if (first.getCode() == EOF) {
			return first;
		}
		// Each blank becomes a parser token of its own. Bison patterns skip blanks only between
		// their elements, never before the first one.
		if (first.getCode() == BLANK) {
			flexed.remove(0);
			return new MIRToken(first.getText(), first.getOriginalText(), getBisonCode(BLANK), first.getLine(), first.getColumn());
		}
		MIRRule best = null;
		int bestLength = 0;
		for (MIRRule rule : candidates(first, bisonIndex, bisonOthers)) {
			// A rule whose flags the caller's filter rejects does not compete; a null filter lets
			// every rule compete.
			if (flags != null && !flags.matches(rule.getFlags())) {
				continue;
			}
			int length = match(rule, true);
			// bestLength starts at 0, so the first match always takes the length > bestLength
			// branch, and best is set before the tie branch reads it. Example: two matches of
			// length 3, the first flagged and the second not, keep the first.
			if (length > 0 && (length > bestLength || (length == bestLength && (rule.getFlags() != 0 || best.getFlags() == 0)))) {
				best = rule;
				bestLength = length;
			}
		}
		if (best == null) {
			flexed.remove(0);
			return new MIRToken(first.getText(), first.getOriginalText(), getBisonCode(first.getCode()), first.getLine(), first.getColumn());
		}
		// The copy is taken before the range is cleared, because subList is only a view of flexed.
		// The matched length counts the blanks between words, so their text is carried into the
		// original text.
		List<MIRToken> matched = new ArrayList<MIRToken>(flexed.subList(0, bestLength));
		flexed.subList(0, bestLength).clear();
		return new MIRToken(replace(best, matched), originalText(matched), best.getCode(), first.getLine(), first.getColumn());
	}

	private static List<MIRRule> candidates(MIRToken first, Map<String, List<MIRRule>> index, List<MIRRule> others) {
		List<MIRRule> list = new ArrayList<MIRRule>();
		// The upper-cased token text is used for lookup, so it lines up with the upper-cased index
		// keys.
		List<MIRRule> indexed = index.get(first.getText().toUpperCase());
		if (indexed != null) {
			list.addAll(indexed);
		}
		list.addAll(others);
		// keep the load order, so a later rule wins a tie
		if (indexed != null && !others.isEmpty()) {
			list.sort((a, b) -> Integer.compare(a.order, b.order));
		}
		return list;
	}

	private static String originalText(List<MIRToken> tokens) {
		StringBuilder sb = new StringBuilder();
		for (MIRToken token : tokens) {
			sb.append(token.getOriginalText());
		}
		return sb.toString();
	}

	/**
	 * The replacement with ${n} filled in, or the matched words upper-cased (placeholders keep
	 * their text) when the replacement is empty.
	 */
	private static String replace(MIRRule rule, List<MIRToken> matched) {
		// the non-blank tokens, and whether a blank came before each
		List<String> words = new ArrayList<String>();
		List<Boolean> spaced = new ArrayList<Boolean>();
		// Literals are the words of all pattern elements. A matched token equal to one of them is
		// upper-cased, while placeholder matches keep their case. Example: pattern "left join
		// <NAME>" over "left join Orders", with an empty replacement, gives "LEFT JOIN Orders".
		Set<String> literals = new HashSet<String>();
		for (MIRRule.Element element : rule.elements) {
			literals.addAll(element.words);
		}
		boolean blank = false;
		for (MIRToken token : matched) {
			if (token.getCode() == BLANK) {
				blank = true;
				continue;
			}
			String text = token.getText();
			words.add(literals.contains(text.toUpperCase()) ? text.toUpperCase() : text);
			spaced.add(blank);
			blank = false;
		}
		String replacement = rule.getReplacement();
		if (replacement.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < words.size(); i++) {
				// A space is written only where a blank stood before the word, so adjacent tokens
				// such as ARRAY, <, > print joined as "ARRAY<>".
				if (i > 0 && spaced.get(i)) {
					sb.append(' ');
				}
				sb.append(words.get(i));
			}
			return sb.toString();
		}
		// n counts non-blank matched tokens, so a word matched as several adjacent tokens takes
		// several numbers. A ${n} beyond that count stays in the text as written.
		for (int i = words.size(); i >= 1; i--) {
			replacement = replacement.replace("${" + i + "}", words.get(i - 1));
		}
		return replacement;
	}

	/**
	 * Number of tokens of the flexed stream (blanks between words included) the rule matches at
	 * its head, or 0.
	 */
	private int match(MIRRule rule, boolean bison) {
		int pos = 0;
		for (int e = 0; e < rule.elements.size(); e++) {
			// Blanks are skipped before every element except the first. The skip stops at EOF,
			// whose code is not BLANK, and blanks after the last element are not counted.
			if (e > 0) {
				while (tokenAt(bison, pos).getCode() == BLANK) {
					pos++;
				}
			}
			int length = matchElement(rule.elements.get(e), bison, pos);
			if (length == 0) {
				return 0;
			}
			pos += length;
		}
		return pos;
	}

	private int matchElement(MIRRule.Element element, boolean bison, int pos) {
		MIRToken token = tokenAt(bison, pos);
		int code = token.getCode();
		switch (element.kind) {
		case MIRRule.NAME:
			return (code == 257 || code == 258) ? 1 : 0;
		case MIRRule.INT:
			return code == 263 ? 1 : 0;
		case MIRRule.FLOAT:
			return code == 262 ? 1 : 0;
		case MIRRule.REAL:
			return code == 264 ? 1 : 0;
		case MIRRule.CONST_STRING:
			return code == 265 ? 1 : 0;
		default:
			if (!isWordToken(code)) {
				return 0;
			}
			String text = token.getText().toUpperCase();
			if (element.words.contains(text)) {
				return 1;
			}
			// a word may be written as several adjacent tokens, e.g. "{FIXED" or "ARRAY<>"
			int length = 1;
			while (true) {
				boolean prefix = false;
				for (String word : element.words) {
					// The match grows only while some strictly longer word starts with the text
					// read so far. Example: for "ARRAY<>" over tokens ARRAY, <, >, both ARRAY and
					// ARRAY< are prefixes, and ARRAY<> is found at length 3.
					if (word.length() > text.length() && word.startsWith(text)) {
						prefix = true;
					}
				}
				if (!prefix) {
					return 0;
				}
				MIRToken next = tokenAt(bison, pos + length);
				// A blank, EOF or other non-word token ends the run, so the pieces of a word must
				// be adjacent.
				if (!isWordToken(next.getCode()) || next.getText().isEmpty()) {
					return 0;
				}
				text = text + next.getText().toUpperCase();
				length++;
				if (element.words.contains(text)) {
					return length;
				}
			}
		}
	}

	private static boolean isWordToken(int code) {
		// Single-character tokens with codes 1 to 255 count as words, which lets punctuation in a
		// pattern match by its text.
		return (code > 0 && code < 256) || code == 258 || code == 259 || code == 260 || code == 263;
	}

	private MIRToken tokenAt(boolean bison, int pos) {
		return bison ? flexedAt(pos) : lexedAt(pos);
	}

	private MIRToken flexedAt(int pos) {
		while (flexed.size() <= pos) {
			// Once EOF is buffered it stands for every later position, so lookahead past the end
			// never calls flexNext again.
			if (!flexed.isEmpty() && flexed.get(flexed.size() - 1).getCode() == EOF) {
				return flexed.get(flexed.size() - 1);
			}
			// One call to flexNext may add no tokens (a rule with an empty replacement), one
			// token, or several, so the size is checked again after each call.
			flexNext();
		}
		return flexed.get(pos);
	}

	/**
	 * Moves the next lexer token, or the rewrite of a flex rule match, to the flexed stream.
	 */
	private void flexNext() {
		MIRToken first = lexedAt(0);
		if (first.getCode() != EOF && first.getCode() != BLANK) {
			MIRRule best = null;
			int bestLength = 0;
			for (MIRRule rule : candidates(first, flexIndex, flexOthers)) {
				int length = match(rule, false);
				// Candidates come in load order, and >= lets a later rule of equal length replace
				// an earlier one. Flags play no part at this stage.
				if (length > 0 && length >= bestLength) {
					best = rule;
					bestLength = length;
				}
			}
			if (best != null) {
				List<MIRToken> matched = new ArrayList<MIRToken>(lexed.subList(0, bestLength));
				lexed.subList(0, bestLength).clear();
				String original = originalText(matched);
				// Each replacement word becomes a token followed by a BLANK. Only the first token
				// carries the matched original text, so concatenating the originals still gives
				// the input once. An empty replacement splits into one empty word, which is
				// skipped, so the match is simply dropped.
				for (String word : best.getReplacement().trim().split("\\s+")) {
					if (word.isEmpty()) {
						continue;
					}
					int code;
					String text = word;
					// <INT> in a replacement yields the text "1" with code 263, the code
					// matchElement accepts for <INT>.
					if (word.equals("<INT>")) {
						text = "1";
						code = 263;
					} else if (word.length() == 1 && !Character.isLetterOrDigit(word.charAt(0)) && word.charAt(0) != '_') {
						code = word.charAt(0);
					} else {
						code = best.getCode() != 0 ? best.getCode() : 258;
					}
					flexed.add(new MIRToken(text, original, code, first.getLine(), first.getColumn()));
					flexed.add(new MIRToken("", "", BLANK, first.getLine(), first.getColumn()));
					original = "";
				}
				return;
			}
		}
		// The token moves across unchanged when no rule matched, or when it is a blank or EOF.
		flexed.add(lexed.remove(0));
	}

	private MIRToken lexedAt(int pos) {
		while (lexed.size() <= pos) {
			if (!lexed.isEmpty() && lexed.get(lexed.size() - 1).getCode() == EOF) {
				return lexed.get(lexed.size() - 1);
			}
			lexed.add(readLexer());
		}
		return lexed.get(pos);
	}

	private MIRToken readLexer() {
		MIRToken token = lexer == null ? null : lexer.readFlexToken();
		if (token == null || token.getCode() <= 0) {
			return new MIRToken("", "", EOF, line, column);
		}
		MIRToken positioned = new MIRToken(token.getText(), token.getOriginalText(), token.getCode(), line, column);
		String original = token.getOriginalText();
		for (int i = 0; i < original.length(); i++) {
			if (original.charAt(i) == '\n') {
				line++;
				column = 1;
			} else {
				column++;
			}
		}
		return positioned;
	}
}
