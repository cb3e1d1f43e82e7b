package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.util.Stack;

class MIRGenericFlexLexer extends MIRFlexLexer {
    /** This character denotes the end of file */
    public final static int YYEOF = -1;

    /**
     * Initial size of the look-ahead buffer. If the actual
     * length of the input data is greater, the buffer grows
     */
    private final static int BUFFER_SIZE = 16384;
    // --------------------------------------------------------------------

    /** Inclusive lexical states. */

    public final static int YYINITIAL = 0;
    public final static int INITIAL = 0;
    public final static int pound_date = 2;
    public final static int quote_string = 4;
    public final static int equote_string = 6;
    public final static int dquote_string = 8;
    public final static int bquote_name = 10;
    public final static int dquote_name = 12;
    public final static int sbracket_name = 14;
    public final static int cbracket_name = 16;
    public final static int star_comment = 18;
    public final static int dash_comment = 20;
    public final static int slash_comment = 22;

    /** Translates lexical states to DFA start states */
    private final static int[] LEXICAL_STATES = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 10,
            10 };

    // --------------------------------------------------------------------
    /** Internal table to map a character to the character set */
    private static final String CMAP_PACKED = "\t\0\u0001\u0002\u0001\u0018\u0001\u0014\u0001\u0019\u0001\u0018\u0012\0\u0001\u0002\u0001\t\u0001\u000f\u0001\u0013\u0001\0\u0001\t\u0001\t\u0001\f\u0001\n\u0001\n"
            + "\u0001\u0016\u0001\b\u0001\n\u0001\u0017\u0001\u0006\u0001\u0015\u0001\u0004\t\u0001\u0002\n\u0003\t\u0002\n\u0004\u0003\u0001\u0007\u0001\u0003\u0007\0\u0001\u000b\t\0\u0001\u0005\u0002\0\u0001\u0010\u0001\r"
            + "\u0001\u0011\u0001\t\u0001\0\u0001\u000e\u0004\u0003\u0001\u0007\u0001\u0003\u0007\0\u0001\u000b\t\0\u0001\u0005\u0002\0\u0001\n\u0001\t\u0001\u0012\u0001\t\u0001\0\u0005\0\u0001\u0019:\0 \0\u0010\0"
            + "\b\0\u0004\0\u0002\0\u1f2a\0\u0001\u0019\u0001\u0019\udfd6\0";

    /** Translates characters to character classes */
    private static final char[] CMAP = unpackCMap(CMAP_PACKED);

    // --------------------------------------------------------------------
    /** Translates DFA states to action switch labels. */
    private static final int[] ACTION = unpackAction();

    /** Unpacks the packed ACTION table mapping DFA states to actions */
    private static int[] unpackAction() {
        int[] result = new int[62];
        unpackAction(ACTION_PACKED_0, 0, result);
        return result;
    }

    /** Unpacks a compressed ACTION table */
    private static int unpackAction(String packed, int offset, int[] result) {
        int i = 0; /* index in packed string */
        int j = offset; /* index in unpacked array */
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            int value = packed.charAt(i++);
            do
                result[j++] = value;
            while (--count > 0);
        }
        return j;
    }

    private static final String ACTION_PACKED_0 = "\u0001\0\u0003\u0001\u0001\u0002\u0004\u0001\u0002\0\u0001" + "\u0003\u0001\u0004\u0001\u0005\u0001\u0004\u0001\u0006\u0001" + "\u0003\u0001\u0007\u0001\u0006\u0001\u0003\u0001\b\u0001\t\u0001"
            + "\n\u0001\u000b\u0001\f\u0002\u0007\u0001\u0001\u0001\r\u0001" + "\u0001\u0001\u000e\u0001\u0001\u0001\u000e\u0001\u0001\u0001"
            + "\u0002\u0001\0\u0001\u0001\u0001\u000f\u0001\u0001\u0001\0" + "\u0001\u0001\u0001\u000f\u0001\u0001\u0001\u000f\u0002\u0010"
            + "\u0001\u0011\u0003\0\u0001\u0012\u0001\u0013\u0001\u0014\u0001" + "\u0015\u0001\u0016\u0001\u0017\u0001\0\u0001\u0018\u0001\0\u0001"
            + "\u0019\u0001\0\u0001\004";

    // --------------------------------------------------------------------
    /** Translates a state to a row index in the transition table */
    private static final int[] ROW_MAP = unpackRowMap();

    /** Unpacks the compressed row translation table */
    private static int[] unpackRowMap() {
        int[] result = new int[62];
        unpackRowMap(ROW_MAP_PACKED_0, 0, result);
        return result;
    }

    private static int unpackRowMap(String packed, int offset, int[] result) {
        int i = 0; /* index in packed string */
        int j = offset; /* index in unpacked array */
        int l = packed.length();
        while (i < l) {
            int high = packed.charAt(i++) << 16;
            result[j++] = high | packed.charAt(i++);
        }
        return j;
    }

    private static final String ROW_MAP_PACKED_0 = "\0\0\0\032\0004\0N\0h\0\202\0\234\0\266\0"
            + "\320\0\352\0\u0104\0\u011e\0\u0138\0\u0152\0\u016c" + "\0\u0186\0\u01a0\0\u0152\0\u0152\0\u01ba\0\u0152\0\u0152"
            + "\0\u0152\0\u0152\0\u0152\0\u01d4\0\u01ee\0\u0208\0\u0152" + "\0\u0222\0\u023c\0\u0256\0\u0152\0\u0270\0\u028a\0\u02a4"
            + "\0\u02be\0\u0152\0\u02d8\0\u02f2\0\u030c\0\u0326\0" + "\u0340\0\u035a\0\u0152\0\u0374\0\u0152\0\u038e\0\u03a8"
            + "\0\u03c2\0\u03dc\0\u0152\0\u0152\0\u0152\0\u0152\0" + "\u0152\0\u03f6\0\u0152\0\u0410\0\u042a\0\u042a\0\u03c2";

    // --------------------------------------------------------------------
    /** The transition table of the DFA */
    private static final int[] TRANS = unpackTrans();

    private static int[] unpackTrans() {
        int[] result = new int[1092];
        unpackTrans(TRANS_PACKED_0, 0, result);
        return result;
    }

    private static int unpackTrans(String packed, int offset, int[] result) {
        int i = 0; /* index in packed string */
        int j = offset; /* index in unpacked array */
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            int value = packed.charAt(i++);
            --value;
            do
                result[j++] = value;
            while (--count > 0);
        }
        return j;
    }

    private static final String TRANS_PACKED_0 = "\001\f\001\r\001\016\001\f\001\017\001\f"
            + "\001\020\001\021\002\022\001\023\001\024\001\025\001" + "\f\001\026\001\027\001\030\002\023\001\031\001\0\001\032"
            + "\001\022\001\033\001\016\001\f\023\034\001\035\006\034" + "\f\036\001\037\r\036\f \001!\001\"\f \r#\001$\001"
            + "#\001!\n#\016%\001&\013%\r'\001(\001'\001&\n'\021" + ")\001*\b)\022+\001,\007+\024-\001\0\001-\001."
            + "\002-\001\0\024-\001\0\003-\001/\001\0\002\f\001\0" + "\003\f\001\0\001\f\003\0\001\f\001\0\001\f\005\0"
            + "\001\f\005\0\001\f\001\0\001\r\002\0\001\r\001\0" + "\0010\0011-\0\001\r\002\0\001\r\0012\001" + "0\0011\023\0\0013\002\0\0013\001\0\0014\023"
            + "\0\002\f\001\0\003\f\001\0\001\f\003\0\001\f" + "\0015\001\f\005\0\001\f\005\0\003\f\001\0" + "\003\f\001\0\001\f\003\0\001\f\001\025\001\f" + "\005\0\001\f\005\0\001\f\026\0\0016\032\0"
            + "\0017\002\0\023\034\001\0\006\034\f\036\001\0" + "\r\036\f\0\0018\r\0\f \001\0\001\"\031 " + "\001\"\f \r#\0019\001#\001\0\031#\001:" + "\n#\016%\001\0\013%\r'\001;\001'\001\0\031"
            + "'\001:\n'\021)\001\0\b)\021\0\0018\b\0" + "\022+\001\0\007+\022\0\0018\034\0\001/\005\0" + "\0013\002\0\0013\026\0\001<\002\0\001<\003\0"
            + "\001=\016\0\001=\003\0\001>\001\0\002>\002\0\001" + ">\023\0\0013\002\0\0013\002\0\0011\022\0" + "\017#\001\0\n#\017'\001\0\n'\001\0\001<\002\0"
            + "\001<\025\0";

    // --------------------------------------------------------------------
    /** ILLEGAL STATE */
    private static final int UNKNOWN_ERROR = 0;

    /** Lexical error occured. */
    private static final int NO_MATCH = 1;

    /** Pushback value was too large. */
    private static final int PUSHBACK_2BIG = 2;

    /** Error messages for LEXER_ERROR_CODES */
    private static final String[] ERROR_MSG = {
    /* UNKNOWN_ERROR */"Unkown internal scanner error",
    /* NO_MATCH */"Error: could not match input",
    /* PUSHBACK_2BIG */"Error: pushback value was too large" };

    // --------------------------------------------------------------------

    private static final int[] ATTRIBUTE = unpackAttribute();

    private static final String ATTRIBUTE_PACKED_0 = "\001\0\b\001\002\0\002\001\001\t\003\001\002\t\001"
            + "\001\005\t\003\001\001\t\003\001\001\t\002\001\001\0" + "\001\001\001\t\001\001\001\0\004\001\001\t\001\001"
            + "\001\t\003\0\001\001\005\t\001\0\001\t\001\0\001" + "\001\001\0\001\001";

    /** Unpacks the packed ATTRIBUTE table which describes some DFA stuff */
    private static int[] unpackAttribute() {
        int[] result = new int[62];
        unpackAttribute(ATTRIBUTE_PACKED_0, 0, result);
        return result;
    }

    /** Unpacks a compressed ATTRIBUTE table */
    private static int unpackAttribute(String packed, int offset, int[] result) {
        int i = 0; /* index in packed string */
        int j = offset; /* index in unpacked array */
        int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            char value = packed.charAt(i++);
            do
                result[j++] = value;
            while (--count > 0);
        }
        return j;
    }

    // --------------------------------------------------------------------

    /** The input source */
    private java.io.Reader reader;

    /** The current DFA state */
    private int state;

    /** The current lexical state. */
    private int lexicalState = YYINITIAL;

    /** Buffer to store the look-ahead window. */
    private char[] buffer = new char[BUFFER_SIZE];

    /** Position of end of token */
    private int markedPos;

    /** Current position in the look-ahead window */
    private int currentPos;

    /** Start of currently matched region (= start of last token) */
    private int startRead;

    /** End of the valid input in the buffer */
    private int endRead;

    /** Number of lines read so far. */
    private int yyline;

    /** Number of chars read so far. */
    private int yychar;

    /** Number of characters from the last newline. */
    private int yycolumn;

    /** Whether the window start is at the beginning of a line. */
    private boolean atBol = true;

    /** Whether the window is at the end of the input. */
    private boolean atEof;

    /** Whether the end of file has been handled. */
    private boolean eofDone;

    // --------------------------------------------------------------------
    @Override
    protected void init(java.io.Reader r) {
        yyreset(r);
        yylineno = 1;
        states.empty();
    }

    private int yylineno = 1;

    @Override
    protected int getLineNumber() {
        return yylineno;
    }

    @Override
    protected char[] matchText() {
        return buffer;
    }

    @Override
    protected int matchLength() {
        return markedPos - startRead;
    }

    @Override
    protected int matchPos() {
        return startRead;
    }

    protected int matchAt(int i) {
        return buffer[startRead + i];
    }

    protected void rescan() {
        markedPos = startRead;
    }

    protected void rescan(LexBuffer buf) {
        String t = buf.toString();
        for (int i = 0; i < t.length() && markedPos > 0; i++) {
            buffer[--markedPos] = t.charAt(buf.length() - i - 1);
        }
    }

    Stack<Integer> states = new Stack<>();

    public void yy_push_state(int state) {
        states.push(yystate());
        yybegin(state);
    }

    public void yy_pop_state() {
        yybegin(states.pop());
    }

    // --------------------------------------------------------------------
    /**
     * Creates a new scanner
     *
     * @param in the java.io.Reader to read input from.
     */
    MIRGenericFlexLexer(java.io.Reader in, MIRParserOptions options) {
        super(options);
        this.reader = in;
    }

    /** Unpacks the compressed character translation table. */
    private static char[] unpackCMap(String packed) {
        char[] map = new char[0x10000];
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

    // --------------------------------------------------------------------

    /**
     * Refills the input buffer.
     *
     * @return     <code>false</code>, iff there was new input.
     *
     * @exception  IOException  if any I/O-Error occurs
     */
    private boolean refill() throws java.io.IOException {

        /* first: make room (if you can) */
        if (startRead > 0) {
            System.arraycopy(buffer, startRead, buffer, 0, endRead - startRead);

            /* translate stored positions */
            endRead -= startRead;
            currentPos -= startRead;
            markedPos -= startRead;
            startRead = 0;
        }

        /* is the buffer big enough? */
        if (currentPos >= buffer.length) {
            /* if not: blow it up */
            char newBuffer[] = new char[currentPos * 2];
            System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
            buffer = newBuffer;
        }

        /* finally: fill the buffer with new input */
        int numRead = reader.read(buffer, endRead, buffer.length - endRead);

        if (numRead > 0) {
            endRead += numRead;
            return false;
        }
        // unlikely but not impossible: read 0 characters, but not at end of stream
        if (numRead == 0) {
            int c = reader.read();
            if (c == -1) {
                return true;
            } else {
                buffer[endRead++] = (char) c;
                return false;
            }
        }

        // numRead < 0
        return true;
    }

	/**
	 * Closes the input stream.
	 */
    public final void yyclose() throws java.io.IOException {
        atEof = true; /* indicate end of file */
        endRead = startRead; /* invalidate buffer */

        if (reader != null)
            reader.close();
    }

	/**
	 * Resets the scanner to read from a new input stream.
	 * Does not close the old reader.
	 *
	 * All internal variables are reset, the old input stream 
	 * <b>cannot</b> be reused (internal buffer is discarded and lost).
	 * Lexical state is set to <tt>YYINITIAL</tt>.
	 *
	 * @param reader   the new input stream 
	 */
	public final void yyreset(java.io.Reader reader) {
		this.reader = reader;
		atBol = true;
		atEof = false;
		eofDone = false;
		endRead = startRead = 0;
		markedPos = currentPos = 0;
		yycolumn = yychar = yyline = 0;
		lexicalState = YYINITIAL;
		if (buffer.length > BUFFER_SIZE)
			buffer = new char[BUFFER_SIZE];
	}

    /** Returns the current lexical state. */
    public final int yystate() {
        return lexicalState;
    }

	/**
	 * Enters a new lexical state
	 *
	 * @param newState the new lexical state
	 */
	public final void yybegin(int newState) {
		lexicalState = newState;
	}

	/**
	 * Returns the text matched by the current regular expression.
	 */
	public final String yytext() {
		return new String(buffer, startRead, markedPos - startRead);
	}

	/**
	 * Returns the character at position <tt>pos</tt> from the 
	 * matched text. 
	 * 
	 * It is equivalent to yytext().charAt(pos), but faster
	 *
	 * @param pos the position of the character to fetch. 
	 *            A value from 0 to yylength()-1.
	 *
	 * @return the character at position pos
	 */
	public final char yycharat(int pos) {
		return buffer[startRead + pos];
	}

	/**
	 * Returns the length of the matched text region.
	 */
	public final int yylength() {
		return markedPos - startRead;
	}
  
	/**
	 * Reports an error that occured while scanning by throwing an Error.
	 *
	 * @param   errorCode  the code of the errormessage to display
	 */
	private void scanError(int errorCode) {
		String message;
		try {
			message = ERROR_MSG[errorCode];
		} catch (ArrayIndexOutOfBoundsException e) {
			message = ERROR_MSG[UNKNOWN_ERROR];
		}
		throw new Error(message);
	}

    /**
     * Pushes the specified amount of characters back into the input stream.
     *
     * They will be read again by then next call of the scanning method
     *
     * @param number  the number of characters to be read again.
     *                This number must not be greater than yylength()!
     */
    public void yypushback(int number) {
        if (number > yylength())
            scanError(PUSHBACK_2BIG);

        markedPos -= number;
    }

	/**
	 * Resumes scanning until the next regular expression is matched,
	 * the end of input is encountered or an I/O-Error occurs.
	 *
	 * @return      the next token
	 * @exception   IOException  if any I/O-Error occurs
	 */
    @Override
    public int yylex() throws java.io.IOException {
        int zzInput;

        // cached fields:
        int zzEndReadL = endRead;
        char[] zzBufferL = buffer;
        char[] zzCMapL = CMAP;

        int[] zzTransL = TRANS;
        int[] zzRowMapL = ROW_MAP;
        int[] zzAttrL = ATTRIBUTE;

        do {
            int zzMarkedPosL = markedPos;

            int zzAction = -1;

            startRead = zzMarkedPosL;

            currentPos = zzMarkedPosL;
            int zzCurrentPosL = zzMarkedPosL;

            state = LEXICAL_STATES[lexicalState];

            // set up zzAction for empty match case:
            if ((zzAttrL[state] & 1) == 1) {
                zzAction = state;
            }

            zzForAction: {
                while (true) {
                    if (zzCurrentPosL < zzEndReadL)
                        zzInput = zzBufferL[zzCurrentPosL++];
                    else if (atEof) {
                        zzInput = YYEOF;
                        break zzForAction;
                    } else {
                        // store back cached positions
                        currentPos = zzCurrentPosL;
                        markedPos = zzMarkedPosL;
                        boolean eof = refill();
                        // get translated positions and possibly new buffer
                        zzCurrentPosL = currentPos;
                        zzMarkedPosL = markedPos;
                        zzBufferL = buffer;
                        zzEndReadL = endRead;
                        if (eof) {
                            zzInput = YYEOF;
                            break zzForAction;
                        } else {
                            zzInput = zzBufferL[zzCurrentPosL++];
                        }
                    }
                    int zzNext = zzTransL[zzRowMapL[state] + zzCMapL[zzInput]];
                    if (zzNext == -1)
                        break zzForAction;
                    state = zzNext;

                    int zzAttributes = zzAttrL[state];
                    if ((zzAttributes & 1) == 1) {
                        zzAction = state;
                        zzMarkedPosL = zzCurrentPosL;
                        if ((zzAttributes & 8) == 8)
                            break zzForAction;
                    }
                }
            }

            // store back cached position
            markedPos = zzMarkedPosL;

            // count the newlines in the matched text
            for (int i = startRead; i < markedPos; i++) {
                if (buffer[i] == '\n')
                    yylineno++;
            }

            switch (zzAction < 0 ? zzAction : ACTION[zzAction]) {
                case 1: {
                    text.append(matchText());
                    originalText.append(matchText());
                    break;
                }
                case 2: {
                    originalText.append(matchText());
                    text.append(matchText());
                    break;
                }
                case 3: {
                    text.set(matchText());
                    originalText.set(matchText());
                    return 258;
                }
                case 4: {
                    text.set(matchText());
                    originalText.set(matchText());
                    return 263;
                }
                case 5: {
                    text.empty();
                    originalText.set(matchText());
                    return 256;
                }
                case 6: {
                    text.set(matchText());
                    originalText.set(matchText());
                    return matchAt(0);
                }
                case 7: {
                    text.set(matchText());
                    originalText.set(matchText());
                    if (matchLength() == 1) {
                        return matchAt(0);
                    }
                    return 259;
                }
                case 8: {
                    yy_push_state(quote_string);
                    text.empty();
                    originalText.set(matchText());
                    break;
                }
                case 9: {
                    yy_push_state(bquote_name);
                    text.empty();
                    originalText.set(matchText());
                    break;
                }
                case 10: {
                    yy_push_state(dquote_name);
                    text.empty();
                    originalText.set(matchText());
                    break;
                }
                case 11: {
                    originalText.set(matchText());
                    if (!this.options.supportSquareBracketName()) {
                        text.set(matchText());
                        return matchAt(0);
                    }
                    yy_push_state(sbracket_name);
                    text.empty();
                    break;
                }
                case 12: {
                    text.set(matchText());
                    originalText.set(matchText());
                    if (this.options.supportPoundDate()) {
                        yy_push_state(pound_date);
                        break;
                    }
                    return matchAt(0);
                }
                case 13: {
                    yy_pop_state();
                    originalText.append(matchText());
                    return 261;
                }
                case 14: {
                    yy_pop_state();
                    originalText.append(matchText());
                    return 265;
                }
                case 15: {
                    yy_pop_state();
                    originalText.append(matchText());
                    return 257;
                }
                case 16: {
                    originalText.append(matchText());
                    break;
                }
                case 17: {
                    yy_pop_state();
                    originalText.append(matchText());
                    return 267;
                }
                case 18: {
                    text.set(matchText());
                    originalText.set(matchText());
                    return 262;
                }
                case 19: {
                    text.set(matchText());
                    originalText.set(matchText());
                    if (this.options.supportDoubleDotOperator()) {
                        return 259;
                    }
                    return 46;
                }
                case 20: {
                    if (this.options.supportEscapeStringConstants()) {
                        yy_push_state(equote_string);
                        text.empty();
                        originalText.set(matchText());
                        break;
                    }
                    text.set("'");
                    rescan(text);
                    originalText.set(text.set(matchText()).toString());
                    return 258;
                }
                case 21: {
                    yy_push_state(star_comment);
                    text.empty();
                    originalText.set(matchText());
                    break;
                }
                case 22: {
                    yy_push_state(dash_comment);
                    text.empty();
                    originalText.set(matchText());
                    break;
                }
                case 23: {
                    text.append(matchText(), 1);
                    originalText.append(matchText());
                    break;
                }
                case 24: {
                    originalText.append(matchText());
                    if (!this.options.supportBackslashEscaping()) {
                        yy_pop_state();
                        text.append(matchText(), 1);
                        return 265;
                    }
                    text.append(matchText());
                    break;
                }
                case 25: {
                    text.set(matchText());
                    originalText.set(matchText());
                    return 264;
                }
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
                case 47:
                case 48:
                case 49:
                case 50:
                    break;
                default:
                    if (zzInput == YYEOF && startRead == currentPos) {
                        atEof = true;
                        return YYEOF;
                    }
                    scanError(NO_MATCH);
                    break;
            }
        } while (zzInput != YYEOF);
        return YYEOF;
    }
}
