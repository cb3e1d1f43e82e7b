/*
 * Owns one lexer and one rule engine built from the options, and reuses them for every call to
 * parse. Each parse clears the error list, resets the flags, loads the text into the lexer, starts
 * the rules on that lexer and hands a newly created parser to this object. Errors are added and
 * removed through addParsingError and removeLastError, so getErrors and the flags always describe
 * the latest parse only. Because lexer, rules, flags and errors are single fields, one instance
 * serves one parse at a time.
 */
package MITI.expression.analyzer.engine;

import MITI.expression.analyzer.lexer.MIRFlexLexer;
import MITI.expression.analyzer.parser.MIRBisonParser;
import MITI.expression.analyzer.rules.MIRGenericRules;
import MITI.expression.analyzer.rules.MIRRuleEngine;
import MITI.sdk.MIRExpression;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives one parse: the lexer of the tool and language types, the rules that rewrite its tokens,
 * and the parser that builds the expression tree. Errors are collected, and a parse with errors
 * yields no expression.
 */
public class MIRParser {

	private final MIRParserOptions options;
	private final MIRParserFlags flags = new MIRParserFlags();
	private final MIRFlexLexer lexer;
	private final MIRRuleEngine rules;
	/**
	 * This is the live list returned by getErrors; it is cleared at the start of every parse, so
	 * callers holding it see it change.
	 */
	private final List<Error> errors = new ArrayList<Error>();

	/**
	 * One parsing error: where it is ("(startLine,startColumn,endLine,endColumn)"), what it is, and
	 * the text of the last tokens read.
	 */
	public static class Error {
		private final String location;
		private final String name;
		private final String context;

		Error(String location, String name, String context) {
			this.location = location;
			this.name = name;
			this.context = context;
		}

		public String getLocation() {
			return location;
		}

		public String getName() {
			return name;
		}

		public String getContext() {
			return context;
		}

		@Override
		public String toString() {
			return name + " " + location + ": " + context;
		}
	}

	public MIRParser(int toolType, int langType) {
		this(new MIRParserOptions(toolType, langType));
	}

	public MIRParser(MIRParserOptions options) {
		this.options = options;
		this.lexer = MIRFlexLexer.createLexer(options);
		this.rules = new MIRGenericRules();
		this.rules.init(options);
	}

	public MIRParserOptions getOptions() {
		return options;
	}

	public MIRParserFlags getFlags() {
		return flags;
	}

	/**
	 * Parses the text into a new expression, or returns null when it holds errors (see
	 * getErrors).
	 */
	public MIRExpression parse(String text) {
		errors.clear();
		flags.reset();
		// A null text is scanned as empty input.
		lexer.init(text == null ? "" : text);
		rules.start(lexer);
		// A fresh parser is created for every call and given this object, so the flags and errors
		// it can reach are the ones just reset.
		MIRBisonParser parser = MIRBisonParser.createParser(this);
		parser.init();
		return parser.parseExpression();
	}

	public MIRToken getBisonToken() {
		// The rules receive the current flags, so whether NEW_STATEMENT is set decides which rules
		// may match this token.
		return rules.getBisonToken(flags);
	}

	public int getErrorCount() {
		return errors.size();
	}

	public List<Error> getErrors() {
		return errors;
	}

	public void addParsingError(String location, String name, String context) {
		errors.add(new Error(location, name, context));
	}

	public void removeLastError() {
		if (!errors.isEmpty()) {
			errors.remove(errors.size() - 1);
		}
	}
}
