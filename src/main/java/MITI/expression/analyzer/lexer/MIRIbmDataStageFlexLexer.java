/*
 * Splits expression text into tokens using a table-driven automaton with longest-match scanning,
 * and tracks nested lexical modes for quoted strings, quoted names and comments. Run-length packed
 * strings are expanded once into static tables: a character-class map, row offsets, a transition
 * table, per-state attributes and per-state action numbers. yylex reads from a growable buffer
 * that zzRefill fills from the Reader, walks the tables to the longest accepted match, then runs
 * that state's action. Actions fill the inherited text and originalText buffers, push or pop the
 * mode stack, and either return an int token code or keep scanning. init must run before scanning
 * new input so positions, the line counter and the mode stack all start fresh.
 */
package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

class MIRIbmDataStageFlexLexer extends MIRFlexLexer {
	public static final int YYEOF = -1;
	private static final int ZZ_BUFFERSIZE = 16384;
	public static final int YYINITIAL = 0;
	public static final int INITIAL = 0;
	public static final int pound_date = 2;
	public static final int quote_string = 4;
	public static final int equote_string = 6;
	public static final int dquote_string = 8;
	public static final int bquote_name = 10;
	public static final int dquote_name = 12;
	public static final int sbracket_name = 14;
	public static final int cbracket_name = 16;
	public static final int star_comment = 18;
	public static final int dash_comment = 20;
	public static final int slash_comment = 22;
	/**
	 * Indexed by a lexical-state constant to get the automaton's start row; only the even
	 * constants above are ever used as indices here, and indices 20 and 22 both give 10, so
	 * dash_comment and slash_comment share a start row.
	 */
	private static final int ZZ_LEXSTATE[] = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5,
			5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 10, 10 };
	private static final String ZZ_CMAP_PACKED = "\t\000\001\002\001\030\001\024\001\031\001\030\022\000\001\002\001\t\001\017\001\023\001\000\001\t\001\t\001\f\001\n\001\n\001\026\001\b\001\n\001\027\001\006\001\025\001\004\t\001\002\n\003\t\002\n\004\003\001\007\001\003\007\000\001\013\t\000\001\005\002\000\001\020\001\r\001\021\001\t\001\000\001\016\004\003\001\007\001\003\007\000\001\013\t\000\001\005\002\000\001\n\001\t\001\022\001\t\001\000\005\000\001\031:\000 \000\020\000\b\000\004\000\002\000\u1f2a\000\001\031\001\031\udfd6\000";
	/**
	 * Has 0x10000 entries, one per char value, each holding the column class used to index a
	 * transition row.
	 */
	private static final char ZZ_CMAP[] = zzUnpackCMap(ZZ_CMAP_PACKED);
	private static final int ZZ_ACTION[] = zzUnpackAction();
	private static final String ZZ_ACTION_PACKED_0 = "\001\000\003\001\001\002\004\001\002\000\001\003\001\004\001\005\001\004\001\006\001\003\001\007\001\006\001\003\001\b\001\t\001\n\001\013\002\007\001\001\001\f\001\001\001\r\001\001\001\r\001\001\001\002\001\000\001\001\001\016\001\001\001\000\001\001\001\016\001\001\001\016\002\017\001\020\003\000\001\021\001\022\001\023\001\024\001\025\001\000\001\026\001\000\001\027\001\000\001\004";

	private static int[] zzUnpackAction() {
		int result[] = new int[60];
		int offset = 0;
		offset = zzUnpackAction("\001\000\003\001\001\002\004\001\002\000\001\003\001\004\001\005\001\004\001\006\001\003\001\007\001\006\001\003\001\b\001\t\001\n\001\013\002\007\001\001\001\f\001\001\001\r\001\001\001\r\001\001\001\002\001\000\001\001\001\016\001\001\001\000\001\001\001\016\001\001\001\016\002\017\001\020\003\000\001\021\001\022\001\023\001\024\001\025\001\000\001\026\001\000\001\027\001\000\001\004",
				offset, result);
		return result;
	}

	/**
	 * Reads the packed string as (count, value) pairs and writes value count times; for example
	 * the pair 3,5 writes 5,5,5. It returns the next free index so further chunks could continue
	 * from there.
	 */
	private static int zzUnpackAction(String packed, int offset, int result[]) {
		int i = 0;
		int j = offset;
		int l = packed.length();
		do {
			if (i >= l)
				break;
			int count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do
				result[j++] = value;
			while (--count > 0);
		} while (true);
		return j;
	}

	/**
	 * Start offset of each state's row inside ZZ_TRANS; adding a character class gives the
	 * transition slot.
	 */
	private static final int ZZ_ROWMAP[] = zzUnpackRowMap();
	private static final String ZZ_ROWMAP_PACKED_0 = "\000\000\000\032\0004\000N\000h\000\202\000\234\000\266\000\320\000\352\000\u0104\000\u011e\000\u0138\000\u0152\000\u016c\000\u0186\000\u01a0\000\u0152\000\u0152\000\u01ba\000\u0152\000\u0152\000\u0152\000\u0152\000\u01d4\000\u01ee\000\u0208\000\u0152\000\u0222\000\u023c\000\u0256\000\u0152\000\u0270\000\u028a\000\u02a4\000\u02be\000\u0152\000\u02d8\000\u02f2\000\u030c\000\u0326\000\u0340\000\u035a\000\u0152\000\u0374\000\u0152\000\u0186\000\u038e\000\u03a8\000\u03c2\000\u0152\000\u0152\000\u0152\000\u0152\000\u03dc\000\u0152\000\u03f6\000\u0410\000\u0410\000\u03a8";

	private static int[] zzUnpackRowMap() {
		int result[] = new int[60];
		int offset = 0;
		offset = zzUnpackRowMap(
				"\000\000\000\032\0004\000N\000h\000\202\000\234\000\266\000\320\000\352\000\u0104\000\u011e\000\u0138\000\u0152\000\u016c\000\u0186\000\u01a0\000\u0152\000\u0152\000\u01ba\000\u0152\000\u0152\000\u0152\000\u0152\000\u01d4\000\u01ee\000\u0208\000\u0152\000\u0222\000\u023c\000\u0256\000\u0152\000\u0270\000\u028a\000\u02a4\000\u02be\000\u0152\000\u02d8\000\u02f2\000\u030c\000\u0326\000\u0340\000\u035a\000\u0152\000\u0374\000\u0152\000\u0186\000\u038e\000\u03a8\000\u03c2\000\u0152\000\u0152\000\u0152\000\u0152\000\u03dc\000\u0152\000\u03f6\000\u0410\000\u0410\000\u03a8",
				offset, result);
		return result;
	}

	private static int zzUnpackRowMap(String packed, int offset, int result[]) {
		int i = 0;
		int j = offset;
		int l = packed.length();
		do {
			if (i >= l)
				break;
			// Two chars make one int, first as the high 16 bits; for example 0x0001 then 0x0002
			// gives 65538.
			int high = packed.charAt(i++) << 16;
			result[j++] = high | packed.charAt(i++);
		} while (true);
		return j;
	}

	/**
	 * Next state for each row offset plus character class, or -1 where the automaton has no move.
	 */
	private static final int ZZ_TRANS[] = zzUnpackTrans();
	private static final String ZZ_TRANS_PACKED_0 = "\001\f\001\r\001\016\001\f\001\017\001\f\001\020\001\021\002\022\001\023\001\024\001\025\001\f\001\026\001\027\001\030\003\023\001\000\001\031\001\022\001\032\001\016\001\f\023\033\001\034\006\033\f\035\001\036\r\035\f\037\001 \001!\f\037\r\"\001#\001\"\001 \n\"\016$\001%\013$\r&\001'\001&\001%\n&\021(\001)\b(\022*\001+\007*\024,\001\000\001,\001-\002,\001\000\024,\001\000\003,\001.\001\000\002\f\001\000\003\f\001\000\001\f\003\000\001\f\001\000\001\f\005\000\001\f\005\000\001\f\001\000\001\r\002\000\001\r\001\000\001/\0010-\000\001\r\002\000\001\r\0011\001/\0010\023\000\0012\002\000\0012\025\000\002\f\001\000\003\f\001\000\001\f\003\000\001\f\0013\001\f\005\000\001\f\005\000\003\f\001\000\003\f\001\000\001\f\003\000\001\f\001\025\001\f\005\000\001\f\005\000\001\f\025\000\0014\0015\032\000\0014\002\000\023\033\001\000\006\033\f\035\001\000\r\035\f\000\0016\r\000\f\037\001\000\001!\031\037\001!\f\037\r\"\0017\001\"\001\000\031\"\0018\n\"\016$\001\000\013$\r&\0019\001&\001\000\031&\0018\n&\021(\001\000\b(\021\000\0016\b\000\022*\001\000\007*\022\000\0016\034\000\001.\005\000\001:\002\000\001:\003\000\001;\016\000\001;\003\000\001<\001\000\002<\002\000\001<\023\000\0012\002\000\0012\002\000\0010\022\000\017\"\001\000\n\"\017&\001\000\n&\001\000\001:\002\000\001:\025\000";

	private static int[] zzUnpackTrans() {
		int result[] = new int[1066];
		int offset = 0;
		offset = zzUnpackTrans(
				"\001\f\001\r\001\016\001\f\001\017\001\f\001\020\001\021\002\022\001\023\001\024\001\025\001\f\001\026\001\027\001\030\003\023\001\000\001\031\001\022\001\032\001\016\001\f\023\033\001\034\006\033\f\035\001\036\r\035\f\037\001 \001!\f\037\r\"\001#\001\"\001 \n\"\016$\001%\013$\r&\001'\001&\001%\n&\021(\001)\b(\022*\001+\007*\024,\001\000\001,\001-\002,\001\000\024,\001\000\003,\001.\001\000\002\f\001\000\003\f\001\000\001\f\003\000\001\f\001\000\001\f\005\000\001\f\005\000\001\f\001\000\001\r\002\000\001\r\001\000\001/\0010-\000\001\r\002\000\001\r\0011\001/\0010\023\000\0012\002\000\0012\025\000\002\f\001\000\003\f\001\000\001\f\003\000\001\f\0013\001\f\005\000\001\f\005\000\003\f\001\000\003\f\001\000\001\f\003\000\001\f\001\025\001\f\005\000\001\f\005\000\001\f\025\000\0014\0015\032\000\0014\002\000\023\033\001\000\006\033\f\035\001\000\r\035\f\000\0016\r\000\f\037\001\000\001!\031\037\001!\f\037\r\"\0017\001\"\001\000\031\"\0018\n\"\016$\001\000\013$\r&\0019\001&\001\000\031&\0018\n&\021(\001\000\b(\021\000\0016\b\000\022*\001\000\007*\022\000\0016\034\000\001.\005\000\001:\002\000\001:\003\000\001;\016\000\001;\003\000\001<\001\000\002<\002\000\001<\023\000\0012\002\000\0012\002\000\0010\022\000\017\"\001\000\n\"\017&\001\000\n&\001\000\001:\002\000\001:\025\000",
				offset, result);
		return result;
	}

	private static int zzUnpackTrans(String packed, int offset, int result[]) {
		int i = 0;
		int j = offset;
		int l = packed.length();
		do {
			if (i >= l)
				break;
			int count = packed.charAt(i++);
			int value = packed.charAt(i++);
			// Stored values are shifted up by one, so a packed 0 turns into -1, the no-transition
			// marker that yylex checks.
			value--;
			do
				result[j++] = value;
			while (--count > 0);
		} while (true);
		return j;
	}

	private static final int ZZ_UNKNOWN_ERROR = 0;
	private static final int ZZ_NO_MATCH = 1;
	private static final int ZZ_PUSHBACK_2BIG = 2;
	/**
	 * zzScanError picks one of these by error code.
	 */
	private static final String ZZ_ERROR_MSG[] = { "Unkown internal scanner error",
			"Error: could not match input", "Error: pushback value was too large" };
	/**
	 * Per-state flags read by yylex: bit 1 marks an accepting state with an action, and bit 8
	 * marks one where scanning stops at once after accepting.
	 */
	private static final int ZZ_ATTRIBUTE[] = zzUnpackAttribute();
	private static final String ZZ_ATTRIBUTE_PACKED_0 = "\001\000\b\001\002\000\002\001\001\t\003\001\002\t\001\001\004\t\003\001\001\t\003\001\001\t\002\001\001\000\001\001\001\t\001\001\001\000\004\001\001\t\001\001\001\t\003\000\001\001\004\t\001\000\001\t\001\000\001\001\001\000\001\001";

	private static int[] zzUnpackAttribute() {
		int result[] = new int[60];
		int offset = 0;
		offset = zzUnpackAttribute("\001\000\b\001\002\000\002\001\001\t\003\001\002\t\001\001\004\t\003\001\001\t\003\001\001\t\002\001\001\000\001\001\001\t\001\001\001\000\004\001\001\t\001\001\001\t\003\000\001\001\004\t\001\000\001\t\001\000\001\001\001\000\001\001",
				offset, result);
		return result;
	}

	private static int zzUnpackAttribute(String packed, int offset,
			int result[]) {
		int i = 0;
		int j = offset;
		int l = packed.length();
		do {
			if (i >= l)
				break;
			int count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do
				result[j++] = value;
			while (--count > 0);
		} while (true);
		return j;
	}

	private Reader zzReader;
	/**
	 * Current automaton row while matching; it differs from zzLexicalState, the mode that chooses
	 * the start row.
	 */
	private int zzState;
	private int zzLexicalState;
	private char zzBuffer[]
			= new char[ZZ_BUFFERSIZE];
	/**
	 * End of the last accepted match, which is where the next token begins; yypushback and rescan
	 * move it backwards.
	 */
	private int zzMarkedPos;
	/**
	 * Position of the next unread char; if it reaches the buffer length, zzRefill grows the
	 * buffer.
	 */
	private int zzCurrentPos;
	/**
	 * Start of the current match; zzRefill slides the buffer so this becomes 0.
	 */
	private int zzStartRead;
	/**
	 * End of the valid chars in zzBuffer.
	 */
	private int zzEndRead;
	private int yyline;
	private int yychar;
	private int          yycolumn;
	private boolean zzAtBOL
			= true;
	private boolean zzAtEOF;
	private boolean zzEOFDone;
	// user hook
	@Override
	protected void init(Reader in) {
		// Clearing the mode stack matters because yyreset returns only zzLexicalState to
		// YYINITIAL, so stale pushed modes would otherwise come back on a later pop.
		yyreset(in);
		yylineno = 1;
		states.clear();
	}
	/**
	 * The line counter reported to the base class; yylex adds one for each '\n' inside accepted
	 * text, starting from 1.
	 */
	private int yylineno = 1;
	@Override
	protected int getLineNumber() {
		return yylineno;
	}
	@Override
	protected char[] matchText() {
		// Hands back the whole buffer rather than a copy, so callers need matchPos and matchLength
		// to find the token.
		return this.zzBuffer;
	}
	@Override
	protected int matchLength() {
		return zzMarkedPos - zzStartRead;
	}
	@Override
	protected int matchPos() {
		return zzStartRead;
	}
	protected int matchAt(int offset) {
		return this.zzBuffer[this.zzStartRead + offset];
	}
	/**
	 * Moves the marked end back to the match start so the next yylex call scans the same chars
	 * again.
	 */
	protected void rescan() {
		this.zzMarkedPos = this.zzStartRead;
	}
	/**
	 * Writes the chars of text into the buffer just before zzMarkedPos, last char first, and moves
	 * the mark back by one per char, so the next yylex call reads them as input first. It stops
	 * early if the mark reaches 0.
	 */
	protected void rescan(LexBuffer text) {
		String rtext = text.toString();
		for (int i = 0; i < rtext.length() && this.zzMarkedPos > 0; i++) {
			this.zzBuffer[--this.zzMarkedPos] = rtext
					.charAt(text.length() - i - 1);
		}
	}
	// state stack
	Stack<Integer> states = new Stack<Integer>();
	/**
	 * Saves the current mode so yy_pop_state can return to it; a pop with no matching push throws
	 * EmptyStackException from java.util.Stack.
	 */
	public void yy_push_state(int newState) {
		states.push(yystate());
		yybegin(newState);
	}
	public void yy_pop_state() {
		yybegin(states.pop());
	}

	/**
	 * The buffer starts with every position at 0, so the first yylex call goes straight to
	 * zzRefill.
	 */
	MIRIbmDataStageFlexLexer(Reader reader, MIRParserOptions options) {
		super(options);
		this.zzReader = reader;
	}

	private static char[] zzUnpackCMap(String packed) {
		char map[] = new char[0x10000];
		int i = 0; /* index in packed string */
		int j = 0; /* index in unpacked array */
		while (i < 134) {
			int count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do
				map[j++] = value;
			while (--count > 0);
		}
		return map;
	}

	/**
	 * Returns true only at end of input. Unconsumed chars from zzStartRead onward are first slid
	 * to index 0, and all stored positions are shifted by the same amount so they keep pointing at
	 * the same chars.
	 */
	private boolean zzRefill() throws IOException {
		/* first: make room (if you can) */
		if (zzStartRead > 0) {
			System.arraycopy(zzBuffer, zzStartRead, zzBuffer, 0, zzEndRead- zzStartRead);

			/* translate stored positions */
			zzEndRead -= zzStartRead;
			zzCurrentPos -= zzStartRead;
			zzMarkedPos -= zzStartRead;
			zzStartRead = 0;
		}

		/* is the buffer big enough? */
		if (zzCurrentPos >= zzBuffer.length) {
			/* if not: blow it up */
			char newBuffer[] = new char[zzCurrentPos * 2];
			System.arraycopy(zzBuffer, 0, newBuffer, 0, zzBuffer.length);
			zzBuffer = newBuffer;
		}

		/* finally: fill the buffer with new input */
		int numRead = zzReader.read(zzBuffer, zzEndRead, zzBuffer.length
				- zzEndRead);

		if (numRead > 0) {
			zzEndRead += numRead;
			return false;
		}
		// unlimited count of EOF needed?
		if (numRead == 0) {
			int c = zzReader.read();
			if (c == -1) {
				return true;
			} else {
				zzBuffer[zzEndRead++] = (char) c;
				return false;
			}
		}

		// numRead < 0
		return true;
	}

	/**
	 * Setting zzEndRead to zzStartRead leaves no buffered chars, so a later yylex call sees end of
	 * input at once.
	 */
	public final void yyclose() throws IOException {
		zzAtEOF = true; /* indicate end of file */
		zzEndRead = zzStartRead; /* invalidate buffer */

		if (zzReader != null)
			zzReader.close();
	}

	public final void yyreset(Reader reader) {
		zzReader = reader;
		zzAtBOL = true;
		zzAtEOF = false;
		zzEOFDone = false;
		zzEndRead = zzStartRead = 0;
		zzCurrentPos = zzMarkedPos = 0;
		yyline = yychar = yycolumn = 0;
		zzLexicalState = YYINITIAL;
		// A buffer grown by zzRefill is shrunk back to the default size for the new input.
		if (zzBuffer.length > ZZ_BUFFERSIZE)
			zzBuffer = new char[ZZ_BUFFERSIZE];
	}

	public final int yystate() {
		return zzLexicalState;
	}

	public final void yybegin(int newState) {
		zzLexicalState = newState;
	}

	public final String yytext() {
		return new String(zzBuffer, zzStartRead, zzMarkedPos - zzStartRead);
	}

	public final char yycharat(int pos) {
		return zzBuffer[zzStartRead + pos];
	}

	public final int yylength() {
		return zzMarkedPos - zzStartRead;
	}

	private void zzScanError(int errorCode) {
		String message;
		try {
			message = ZZ_ERROR_MSG[errorCode];
		} catch (ArrayIndexOutOfBoundsException e) {
			message = ZZ_ERROR_MSG[0];
		}

		// Always throws, so callers never continue past a scan error.
		throw new Error(message);
	}

	/**
	 * The mark can only move back within the current match; a larger number raises an Error
	 * through zzScanError.
	 */
	public void yypushback(int number) {
		if (number > yylength())
			zzScanError(2);
		zzMarkedPos -= number;
	}

	@Override
	public int yylex() throws IOException{
		int zzInput;
		int zzAction;
		int zzCurrentPosL;
		int zzMarkedPosL;
		// Fields are cached in locals for the loop; zzCurrentPos and zzMarkedPos must be written
		// back before zzRefill and reloaded after, since refill shifts positions and may replace
		// the buffer.
		int zzEndReadL = zzEndRead;
		char aZZ_BUFFER[] = zzBuffer;
		char aZZ_CMAP[] = ZZ_CMAP;
		int aZZ_TRANS[] = ZZ_TRANS;
		int zzTransL;
		int aZZ_ROWMAP[] = ZZ_ROWMAP;
		int zzAttrL;
		int aZZ_ATTRIBUTE[] = ZZ_ATTRIBUTE;
		do {
			zzMarkedPosL = zzMarkedPos;
			zzAction = -1;
			// Each match begins where the previous accepted match ended.
			zzStartRead = zzCurrentPosL = zzCurrentPos = zzMarkedPosL;
			zzState = ZZ_LEXSTATE[zzLexicalState];
			zzAttrL = aZZ_ATTRIBUTE[zzState];
			// An accepting start state records its action for an empty match before any char is
			// read.
			if ((zzAttrL & 1) == 1)
				zzAction = zzState;
			do {
				if (zzCurrentPosL < zzEndReadL)
					zzInput = aZZ_BUFFER[zzCurrentPosL++];
				else if (zzAtEOF) {
					zzInput = -1;
					break;
				} else {
					zzCurrentPos = zzCurrentPosL;
					zzMarkedPos = zzMarkedPosL;
					boolean eof = zzRefill();
					zzCurrentPosL = zzCurrentPos;
					zzMarkedPosL = zzMarkedPos;
					aZZ_BUFFER = zzBuffer;
					zzEndReadL = zzEndRead;
					if (eof) {
						zzInput = -1;
						break;
					}
					zzInput = aZZ_BUFFER[zzCurrentPosL++];
				}
				// Row offset plus the char's class picks the transition; for example row offset 0
				// and class 3 read ZZ_TRANS[3].
				zzTransL = aZZ_ROWMAP[zzState] + aZZ_CMAP[zzInput];
				int val = aZZ_TRANS[zzTransL];
				// With no move the scan stops, and the last accepting state and its mark decide
				// the token, which gives the longest match.
				if (val == -1) {
					break;
				}
				zzState = val;
				
				zzAttrL = aZZ_ATTRIBUTE[zzState];
				if ((zzAttrL & 1) == 1) {
					zzAction = zzState;
					zzMarkedPosL = zzCurrentPosL;
					// When bit 8 is set no longer match can follow, so reading stops right after
					// accepting.
					if ((zzAttrL & 8) == 8)
						break;
				}
			} while (true);
			// Chars read past the last accepting state are left in the buffer for the next call.
			zzMarkedPos = zzMarkedPosL;
			// count newlines in the matched text
			for(int pos = zzStartRead; pos < zzMarkedPos; pos++)
				if(zzBuffer[pos] == '\n')
					yylineno++;

			// zzAction stays -1 when no accepting state was reached, which leads to the default
			// branch.
			switch (zzAction >= 0 ? ZZ_ACTION[zzAction] : zzAction) {
			case 1:
			{
				text.append(matchText());
				originalText.append(matchText());
				break;
			}
			case 2:
			{
				originalText.append(matchText());
				text.append(matchText());
				break;
			}
			case 3:
			{
				text.set(matchText());
				originalText.set(matchText());
				return 258;
			}
			case 4:
			{
				text.set(matchText());
				originalText.set(matchText());
				return 263;
			}
			case 5:
			{
				text.empty();
				originalText.set(matchText());
				return 256;
			}
			case 6:
			{
				text.set(matchText());
				originalText.set(matchText());
				return matchAt(0);
			}
			case 7:
			{
				text.set(matchText());
				originalText.set(matchText());
				if (matchLength() == 1)
					return matchAt(0);
				else
					return 259;
			}
			case 8:
			{
				// A quote opens a string mode; the mode on top of the stack is restored when the
				// closing action pops it.
				yy_push_state(quote_string);
				text.empty();
				originalText.set(matchText());
				break;
			}
			case 9:
			{
				yy_push_state(bquote_name);
				text.empty();
				originalText.set(matchText());
				break;
			}
			case 10:
			{
				yy_push_state(dquote_name);
				text.empty();
				originalText.set(matchText());
				break;
			}
			case 11:
			{
				yy_push_state(sbracket_name);
				text.empty();
				originalText.set(matchText());
				break;
			}
			case 12:
			{
				// Closing actions pop the mode and keep the delimiter only in originalText.
				yy_pop_state();
				originalText.append(matchText());
				return 261;
			}
			case 13:
			{
				yy_pop_state();
				originalText.append(matchText());
				return 265;
			}
			case 14:
			{
				yy_pop_state();
				originalText.append(matchText());
				return 257;
			}
			case 15:
			{
				originalText.append(matchText());
				break;
			}
			case 16:
			{
				yy_pop_state();
				originalText.append(matchText());
				return 267;
			}
			case 17:
			{
				text.set(matchText());
				originalText.set(matchText());
				return 262;
			}
			case 18:
			{
				// With escape-string constants turned off, the single quote is written back into
				// the buffer by rescan so that the next call reads it as the start of a normal
				// string, and the prefix is returned as a token on its own.
				if (options.supportEscapeStringConstants()) {
					yy_push_state(equote_string);
					text.empty();
					originalText.set(matchText());
					break;
				} else {
					text.set("'");
					rescan(this.text);
					originalText.set(text.set(matchText()).toString());
					return 258;
				}
			}
			case 19:
			{
				yy_push_state(dash_comment);
				text.empty();
				originalText.set(matchText());
				break;
			}
			case 20:
			{
				yy_push_state(star_comment);
				text.empty();
				originalText.set(matchText());
				break;
			}
			case 21:
			{
				text.append(matchText(), 1);
				originalText.append(matchText());
				break;
			}
			case 22:
			{
				originalText.append(matchText());
				// With backslash escaping off, this match ends the quoted text and returns to the
				// outer mode; with it on, the match stays inside the string.
				if (!options.supportBackslashEscaping()) {
					yy_pop_state();
					text.append(matchText(), 1);
					return 265;
				} else {
					text.append(matchText());
				}
				break;
			}
			case 23:
			{
				text.set(matchText());
				originalText.set(matchText());
				return 264;
			}
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
				// These actions discard the match and loop to scan the next token.
				break;
			default:
				// Hitting end of input before reading any char of a new match ends scanning; any
				// other failure to match raises an Error.
				if ((zzInput == YYEOF) && (zzStartRead == zzCurrentPos)) {
					zzAtEOF = true;
					return -1;
				} else {
					zzScanError(ZZ_NO_MATCH);
				}
				break;
			}
		} while (zzInput != YYEOF);
		// Reached when an action that keeps scanning consumed text up to end of input.
		return -1;
	}
	
}
