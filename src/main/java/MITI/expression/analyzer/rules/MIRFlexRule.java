/*
 * Rule for the flex stage, matched against raw lexer tokens; both constructors pass flags 0, and
 * the two-argument form also passes code 0, which leaves flexNext to pick each word's code.
 */
package MITI.expression.analyzer.rules;

/**
 * Rewrites a sequence of lexer tokens into the tokens of the replacement text, before the parser
 * rules see them. Without a code, each replacement word keeps the code of its kind.
 */
public class MIRFlexRule extends MIRRule {

	public MIRFlexRule(String pattern, String replacement) {
		this(pattern, replacement, 0);
	}

	public MIRFlexRule(String pattern, String replacement, int code) {
		super(pattern, replacement, code, 0);
	}
}
