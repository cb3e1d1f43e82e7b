/*
 * Rule for the bison stage; the three-argument form passes flags 0, so this rule loses an
 * equal-length tie to any rule that has flags.
 */
package MITI.expression.analyzer.rules;

/**
 * Rewrites a sequence of tokens into one parser token of the given code.
 */
public class MIRBisonRule extends MIRRule {

	public MIRBisonRule(String pattern, String replacement, int code) {
		this(pattern, replacement, code, 0);
	}

	public MIRBisonRule(String pattern, String replacement, int code, int flags) {
		super(pattern, replacement, code, flags);
	}
}
