/*
 * Wraps a MIRParser engine for a parser whose grammar is supplied by a subclass. parseExpression
 * creates a new MIRExpression and runs parse(); it deletes the expression and returns null if
 * parse() fails or the engine has recorded errors. Tokens come from the engine through
 * getNextToken, which keeps copies of the most recent ones so that parsing errors carry nearby
 * source text. skipUntil and skipToken work as a pair for error recovery: the first fills a set of
 * stop codes, and the second discards tokens until one of those codes appears. init clears both
 * the token context and the stop set.
 */
package MITI.expression.analyzer.parser;

import MITI.expression.analyzer.engine.MIRParser;
import MITI.expression.analyzer.engine.MIRParserFlags;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class MIRBisonParser extends MIRParserHelper {
	private static final boolean isDebug = 
		Boolean.valueOf(System.getProperty("mimb.debug.exp"));
	
	/**
	 * With 7, fetching an eighth token drops the oldest one, so an error's context is at most
	 * seven tokens of original text.
	 */
	private static final int CONTEXT_SIZE = 7;

	private MIRParser engine = null;
	MIRParserOptions options;
	MIRParserFlags flags;
	protected MIRExpression expression = null;
	private ArrayList<MIRToken> contextTokens = new ArrayList<MIRToken>();

	protected MIRBisonParser() {}

	protected MIRBisonParser(MIRParser engine) {
		this.engine = engine;
		flags = this.engine.getFlags();
		options = this.engine.getOptions();
	}
	
	public void init(){
		this.cleanup();
	}
	
	public MIRExpression parseExpression(){
		expression = new MIRExpression();

		// A parse that returns true is still rejected when the engine's error count is above zero.
		if(!parse() || engine.getErrorCount() > 0){
			expression.delete();
			expression = null;
		}	
		
		return expression;	
	
	}

	public abstract boolean parse();

	/**
	 * The location is built from the four coordinates, for example 3,5,3,9 gives "(3,5,3,9)". The
	 * context is the original text of the retained tokens joined with no separator.
	 */
	public void addParsingError(String name, int textStartLine, int textStartColumn, int textEndLine, int textEndColumn) {
		String location = String.format("(%d,%d,%d,%d)", textStartLine, textStartColumn,
				textEndLine, textEndColumn);
		StringBuilder buffer = new StringBuilder();
		for (MIRToken token : contextTokens) {
			buffer.append(token.getOriginalText());
		}
		engine.addParsingError(location, name, buffer.toString());
	}

	public void ignoreLastError() {
		engine.removeLastError();
	}

	public MIRToken getNextToken() {
		MIRToken token = engine.getBisonToken();
		addContextToken(token);
		return token;
	}

	private void addContextToken(MIRToken token) {
		// The list stores a new MIRToken built from the engine's token, not the object the engine
		// returned.
		MIRToken newToken = new MIRToken(token);
		contextTokens.add(newToken);
		if(contextTokens.size() > CONTEXT_SIZE) {
			contextTokens.remove(0);
		}
	}

	private Set<Integer> skipTokens = new HashSet<Integer>();

	public void skipUntil(Integer ... tokens) {
		// When the language type option is 2, a fixed list of stop codes is added; otherwise only
		// code 270 is added. The caller's codes are added in both cases, and codes build up until
		// skipToken clears the set.
		if(engine.getOptions().getLangType() == 2) {
			skipTokens.addAll(Arrays.asList(
					270, 292, 268, 271, 274, 275, 278, 279, 285, 286, 287, 290,
					301, 304, 306, 308, 309, 310, 311, 324, 350, 359, 365, 305));
		} else {
			skipTokens.add(270);
		}
		skipTokens.addAll(Arrays.asList(tokens));
	}

	// Tokens 262 and 263 are always skipped; otherwise skip until one of the pending stop tokens is reached
	boolean skipToken(MIRToken token) {
		if(token.getCode() == 263 ||
		   token.getCode() == 262) {
			return true;
		}
		if(skipTokens.isEmpty()) {
			return false;
		}
		// A token whose code is zero or below stops skipping in the same way as a stop code. The
		// set is cleared and the token is passed on.
		if(token.getCode() > 0 && !skipTokens.contains(token.getCode())) {
			return true;
		}
		// Clearing the set means each skipUntil call covers only one recovery.
		skipTokens.clear();
		return false;
	}

	private void cleanup() {
		contextTokens.clear();
		skipTokens.clear();
	}
	
	public static MIRBisonParser createParser(MIRParser engine){
		MIRBisonParser bisonParser = new MIRGenericParser();
		bisonParser.engine = engine;
		bisonParser.flags = engine.getFlags();
		bisonParser.options = engine.getOptions();
		return bisonParser;
	}

	public static boolean isInDebugMode() {
		return isDebug;
	}

	public MIRExpressionNode getXmlColumns() {
		MIRElementNode xmlColumnNode = null;
		// Returns null unless the language type is 2. Otherwise it returns a chain of eight
		// element nodes that starts at "id" and is linked through next-node links.
		if (engine.getOptions().getLangType() == 2) {
			xmlColumnNode = createElementNode("id", "bigint");
			ADD_TO_LAST_NODE(xmlColumnNode, createElementNode("parentid", "bigint"));
			ADD_TO_LAST_NODE(xmlColumnNode, createElementNode("localname", "nvarchar"));
			ADD_TO_LAST_NODE(xmlColumnNode, createElementNode("prefix", "nvarchar"));
			ADD_TO_LAST_NODE(xmlColumnNode, createElementNode("namespaceuri", "nvarchar"));
			ADD_TO_LAST_NODE(xmlColumnNode, createElementNode("datatype", "nvarchar"));
			ADD_TO_LAST_NODE(xmlColumnNode, createElementNode("prev", "bigint"));
			ADD_TO_LAST_NODE(xmlColumnNode, createElementNode("text", "ntext"));
		}
		return xmlColumnNode;
	}
	
	private MIRElementNode createElementNode(String name, String typeName) {
		MIRElementNode elementNode = new MIRElementNode();
		elementNode.setName(name);
		elementNode.setDataType(typeName);
		MIRElementNamePart partNode = new MIRElementNamePart();
		partNode.setName(name);
		elementNode.addElementNamePart(partNode);

		// The new node has no successor yet, so both walks affect only this node. Its single name
		// part gets source type 77 directly.
		SET_ELEMENT_NODE_KIND(elementNode, (byte) 2);
		SET_ELEMENT_NODE_TYPE(elementNode, (short) 77); 		
		return elementNode;
	}
}
