/*
 * Base for the scanner subclasses that cut expression text into MIRToken objects. createLexer
 * picks a subclass by tool type, and for some tools by language type, creating it with a null
 * reader; init(String) then clears the buffers and passes the input to the subclass. readFlexToken
 * calls yylex for each match. The subclass fills text with the token value and originalText with
 * the raw matched input through LexBuffer. Comment and option tokens are collected across calls
 * and read back with getComments and getExtraOptions.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public abstract class MIRFlexLexer {
	
	protected MIRParserOptions options = null;
	protected LexBuffer text = new LexBuffer();
	protected LexBuffer originalText = new LexBuffer();
	protected LexBuffer comments = new LexBuffer();
	protected List<String> extraOptions = new ArrayList<String>();
	
	protected MIRFlexLexer(MIRParserOptions options) {
		this.options = options;
	}
	
	public static MIRFlexLexer createLexer(MIRParserOptions options) {
	    MIRFlexLexer lexer = null;
	    
		// Tools 11, 12 and 17 and the default case also switch on language type. For example, tool
		// 12 with language 7 gets MIRJavaFlexLexer, and tool 17 with language 4 gets
		// MIRGenericFlexLexer.
		switch(options.getToolType()) {
		case 1:
	        lexer = new MIRCognosFlexLexer((Reader)null, options); 
	        break;
		case 2:
	        lexer = new MIRBoReporterFlexLexer((Reader)null, options); 
	        break;
		case 3:
	        lexer = new MIRBoDesignerFlexLexer((Reader)null, options); 
	        break;
		case 4:
	        lexer = new MIRBoWebIntelligenceFlexLexer((Reader)null, options); 
	        break;
		case 5:
	        lexer = new MIRMdxFlexLexer((Reader)null, options); 
	        break;
		case 6:
	        lexer = new MIRIbmCubeViewsFlexLexer((Reader)null, options); 
	        break;
		case 7:
	        lexer = new MIROracleBiFlexLexer((Reader)null, options); 
			break;
		case 8:
	        lexer = new MIRBoCrystalFlexLexer((Reader)null, options); 
	        break;
		case 10:
	        lexer = new MIRInformaticaFlexLexer((Reader)null, options); 
			break;
		case 11:
			switch(options.getLangType()) {
			case 8:
		        lexer = new MIRBasicFlexLexer((Reader)null, options); 
				break;
			default:
		        lexer = new MIRIbmDataStageFlexLexer((Reader)null, options); 
				break;
			}
			break;
		case 12:
			switch(options.getLangType()) {
			case 7:
		        lexer = new MIRJavaFlexLexer((Reader)null, options); 
				break;
			default:
		        lexer = new MIRTalendFlexLexer((Reader)null, options); 
				break;
			}
			break;
		case 14:
	        lexer = new MIRMicroStrategyFlexLexer((Reader)null, options); 
			break;
		case 15:
	        lexer = new MIROracleDiFlexLexer((Reader)null, options); 
	        break;
		case 16:
	        lexer = new MIRTableauFlexLexer((Reader)null, options); 
	        break;
		case 17:
			switch(options.getLangType()) {
			case 9:
		        lexer = new MIRQlikViewFlexLexer((Reader)null, options); 
				break;
			default:
		        lexer = new MIRGenericFlexLexer((Reader)null, options); 
				break;
			}
			break;
		default:
			switch(options.getLangType()) {
			case 11:
		        lexer = new MIRHiveFlexLexer((Reader)null, options); 
				break;
			default:
		        lexer = new MIRGenericFlexLexer((Reader)null, options); 
				break;
			}
			break;
		}
		return lexer;
	}
	
	public MIRToken readFlexToken() {
		// If yylex throws an IOException, id stays 0.
		int id = 0;
		try {
			id = yylex();
		}catch(IOException e) {
		}		
		// Ids 267 and 268 store their raw text in comments or extraOptions, and both are then
		// reported as id 256.
		if (id==267) {
			comments.append(originalText.toString());
			id = 256;
		}
		if (id==268) {
			extraOptions.add(originalText.toString());
			id = 256;
		}
		// The last argument is the length of originalText after its last newline, or the whole
		// length when there is none. For example, "ab\ncd" gives 5 - 3 = 2.
		MIRToken tok = new MIRToken(
			text.toString(),
			originalText.toString(),
			id,
			getLineNumber(),
			originalText.length() - (1 + originalText.str.lastIndexOf("\n"))
		);
		// Only the per-token buffers are cleared here; comments and extraOptions keep growing
		// until init(String).
		text.empty();
		originalText.empty();
		return tok;
	}
	
	protected abstract int getLineNumber();
	public abstract int yylex() throws IOException;
	protected abstract void init(Reader reader);
	protected abstract char[] matchText();
    protected abstract int matchLength();
    protected abstract int matchPos();
	
	public String getComments() {
		return comments.toString();
	}
	
	public List<String> getExtraOptions() {
		return extraOptions;
	}
	
	/**
	 * All four collections are reset so that nothing from earlier input carries into the new run.
	 */
	public void init(String input) {
		text.empty();
		originalText.empty();
		comments.empty();
		extraOptions.clear();
		init(new StringReader(input));
	}
	
	/**
	 * The char[] overloads copy the slice starting at the enclosing lexer's matchPos(), so they
	 * read the current match position.
	 */
	protected class LexBuffer {
	    StringBuilder str;
	    protected LexBuffer() {
	        str = new StringBuilder();
	    }
	    protected void empty() {
	        str.setLength(0);
	    }
	    protected int length() {
	        return str.length();
	    }
	    protected LexBuffer set(String string) {
	        str.setLength(0);
	        str.append(string);
	        return this;
	    }
            protected LexBuffer set(char text[]) {
                str.setLength(0);
                str.append(text, matchPos(), matchLength());
                return this;
            }
	    protected LexBuffer append(String string) {
	        str.append(string);
	        return this;
	    }
            protected LexBuffer append(char text[]) {
                str.append(text, matchPos(), matchLength());
                return this;
            }
            /**
             * Copies len characters from the match start instead of the full matchLength().
             */
            protected LexBuffer append(char text[], int len) {
                str.append(text, matchPos(), len);
                return this;
            }
	    protected char charAt(int pos) { return str.charAt(pos); }
	    protected String substring(int start) {
	        return substring(start, str.length());
	    }
	    protected String substring(int start, int end) {
	        return str.substring(start, end);
	    }
	    public String toString() { return str.toString(); }
	}
	
}
