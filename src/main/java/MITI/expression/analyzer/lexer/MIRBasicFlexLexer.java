package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.Reader;
import java.util.Stack;

class MIRBasicFlexLexer extends MIRFlexLexer {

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
	private static final int[] ZZ_LEXSTATE = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5,
		6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 10, 10 };
	private static final String ZZ_CMAP_PACKED = "\t\u0000\u0001\u0002\u0001\u0017\u0001\u0013\u0001\u0018\u0001\u0017\u0012\u0000\u0001\u0002\u0001\t\u0001\u000f\u0001\u0012\u0001\u0000\u0001\t\u0001\t\u0001\f\u0001\n\u0001\n\u0001\u0015\u0001\b\u0001\n\u0001\u0016\u0001\u0006\u0001\u0014\u0001\u0004\t\u0001\u0002\n\u0003\t\u0002\n\u0004\u0003\u0001\u0007\u0001\u0003\u0007\u0000\u0001\u000b\t\u0000\u0001\u0005\u0002\u0000\u0001\n\u0001\r\u0001\u0010\u0001\t\u0001\u0000\u0001\u000e\u0004\u0003\u0001\u0007\u0001\u0003\u0007\u0000\u0001\u000b\t\u0000\u0001\u0005\u0002\u0000\u0001\n\u0001\t\u0001\u0011\u0001\t\u0001\u0000\u0005\u0000\u0001\u0018:\u0000 \u0000\u0010\u0000\b\u0000\u0004\u0000\u0002\u0000\u1f2a\u0000\u0001\u0018\u0001\u0018\udfd6\u0000";

	private static char[] zzUnpackCMap(final String packed) {
		final char[] map = new char[0x10000];
		int i = 0;
		int j = 0;
		while (i < 134) {
			int count = packed.charAt(i++);
			final char value = packed.charAt(i++);
			do {
				map[j++] = value;
			} while (--count > 0);
		}
		return map;
	}

	private static final char[] ZZ_CMAP = zzUnpackCMap(ZZ_CMAP_PACKED);
	private static final int[] ZZ_ACTION = zzUnpackAction();
	private static final String ZZ_ACTION_PACKED_0 = "\u0001\u0000\u0003\u0001\u0001\u0002\u0004\u0001\u0002\u0000"
		+ "\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0004\u0001\u0006\u0001\u0003"
		+ "\u0001\u0007\u0001\u0006\u0001\u0003\u0001\b\u0001\t\u0001\n\u0002\u0007"
		+ "\u0001\u0001\u0001\u000b\u0001\u0001\u0001\f\u0001\u0001\u0001\f\u0001\u0001"
		+ "\u0001\u0002\u0001\u0000\u0001\u0001\u0001\r\u0001\u0001\u0001\u0000\u0001"
		+ "\u0001\u0001\r\u0001\u0001\u0001\r\u0002\u000e\u0001\u000f\u0003\u0000\u0001"
		+ "\u0010\u0001\u0011\u0001\u0012\u0001\u0013\u0001\u0014\u0001\u0000\u0001\u0015"
		+ "\u0001\u0000\u0001\u0016\u0001\u0000\u0001\u0004";

	private static int[] zzUnpackAction() {
		final int[] result = new int[59];
		zzUnpackAction(ZZ_ACTION_PACKED_0, 0, result);
		return result;
	}

	private static int zzUnpackAction(final String packed, int offset, final int[] result) {
		int i = 0;
		int j = offset;
		final int l = packed.length();
		while (i < l) {
			int count = packed.charAt(i++);
			final int value = packed.charAt(i++);
			do {
				result[j++] = value;
			} while (--count > 0);
		}
		return j;
	}

	private static final int[] ZZ_ROWMAP = zzUnpackRowMap();
	private static final String ZZ_ROWMAP_PACKED_0 = "\u0000\u0000\u0000\u0019\u0000" + "2\u0000K\u0000d\u0000}\u0000\u0096\u0000"
		+ "\u00af\u0000\u00c8\u0000\u00e1\u0000\u00fa\u0000\u0113\u0000\u012c" + "\u0000\u0145\u0000\u015e\u0000\u0177\u0000\u0190\u0000\u0145"
		+ "\u0000\u0145\u0000\u01a9\u0000\u0145\u0000\u0145\u0000\u0145\u0000\u01c2"
		+ "\u0000\u01db\u0000\u01f4\u0000\u0145\u0000\u020d\u0000\u0226\u0000" + "\u023f\u0000\u0145\u0000\u0258\u0000\u0271\u0000" + "\u028a\u0000\u02a3\u0000\u0145"
		+ "\u0000\u02bc\u0000\u02d5\u0000\u02ee\u0000\u0307\u0000\u0320\u0000" + "\u0339\u0000\u0145\u0000\u0352\u0000\u0145\u0000\u0177\u0000\u036b\u0000" + "\u0384\u0000\u039d\u0000\u0145"
		+ "\u0000\u0145\u0000\u0145\u0000\u0145\u0000\u03b6\u0000\u0145\u0000" + "\u03cf\u0000\u03e8\u0000\u03e8\u0000\u0384";

	private static int[] zzUnpackRowMap() {
		final int[] result = new int[59];
		zzUnpackRowMap(ZZ_ROWMAP_PACKED_0, 0, result);
		return result;
	}

	private static int zzUnpackRowMap(final String packed, int offset, final int[] result) {
		int i = 0;
		int j = offset;
		final int l = packed.length();
		while (i < l) {
			int high = packed.charAt(i++) << 16;
			result[j++] = high | packed.charAt(i++);
		}
		return j;
	}

	private static final int[] ZZ_TRANS = zzUnpackTrans();
	private static final String ZZ_TRANS_PACKED_0 = "\u0001\f\u0001\r\u0001\u000e\u0001\f" + "\u0001\u000f\u0001\f\u0001\u0010\u0001\u0011"
		+ "\u0002\u0012\u0001\u0013\u0001\u0014\u0001\u0015" + "\u0001\f\u0001\u0016\u0001\u0017\u0003\u0013" + "\u0001\u0000\u0001\u0018\u0001\u0012"
		+ "\u0001\u0019\u0001\u000e\u0001\f\u0012\u001a" + "\u0001\u001b\u0006\u001a\f\u001c\u0001\u001d"
		+ "\f\u001c\f\u001e\u0001\u001f\u0001 \u000b\u001e" + "\r!\u0001\"\u0001!\u0001\u001f\t!" + "\u000e#\u0001$\n#\r%\u0001&\u0001%"
		+ "\u0001$\t%\u0010\'\u0001(\b\'\u0011)" + "\u0001*\u0007)\u0013+\u0001\u0000\u0001+" + "\u0001,\u0002+\u0001\u0000\u0013+"
		+ "\u0001\u0000\u0003+\u0001-\u0001\u0000\u0002\f" + "\u0001\u0000\u0003\f\u0001\u0000\u0001\f" + "\u0003\u0000\u0001\f\u0001\u0000\u0001\f"
		+ "\u0004\u0000\u0001\f\u0005\u0000\u0001\f\u0001\u0000" + "\u0001\r\u0002\u0000\u0001\r\u0001\u0000" + "\u0001.\u0001/+\u0000\u0001\r" + "\u0002\u0000\u0001\r\u00010\u0001."
		+ "\u0001/\u0012\u0000\u00011\u0002\u0000" + "\u00011\u0014\u0000\u0002\f\u0001\u0000" + "\u0003\f\u0001\u0000\u0001\f\u0003\u0000"
		+ "\u0001\f\u00012\u0001\f\u0004\u0000" + "\u0001\f\u0005\u0000\u0003\f\u0001\u0000" + "\u0003\f\u0001\u0000\u0001\f\u0003\u0000"
		+ "\u0001\f\u0001\u0015\u0001\f\u0004\u0000" + "\u0001\f\u0005\u0000\u0001\f\u0014\u0000" + "\u00013\u00014\u0019\u0000\u00013\u0002\u0000"
		+ "\u0012\u001a\u0001\u0000\u0006\u001a\f\u001c" + "\u0001\u0000\f\u001c\f\u0000\u00015\f\u0000"
		+ "\f\u001e\u0001\u0000\u0001 \u0018\u001e" + "\u0001 \u000b\u001e\r!\u00016\u0001!" + "\u0001\u0000\u0018!\u00017\t!"
		+ "\u000e#\u0001\u0000\n#\r%\u00018\u0001%" + "\u0001\u0000\u0018%\u00017\t%\u0010\'"
		+ "\u0001\u0000\b\'\u0010\u0000\u00015\b\u0000" + "\u0011)\u0001\u0000\u0007)\u0011\u0000" + "\u00015\u001b\u0000\u0001-\u0005\u0000"
		+ "\u00019\u0002\u0000\u00019\u0003\u0000\u0001:" + "\r\u0000\u0001:\u0003\u0000\u0001;\u0001\u0000"
		+ "\u0002;\u0002\u0000\u0001;" + "\u0012\u0000\u00011\u0002\u0000\u00011\u0002\u0000"
		+ "\u0001/\u0011\u0000\u000f!\u0001\u0000" + "\t!\u000f%\u0001\u0000\t%\u0001\u0000"
		+ "\u00019\u0002\u0000\u00019\u0014\u0000";

	private static int[] zzUnpackTrans() {
		final int[] result = new int[1025];
		zzUnpackTrans(ZZ_TRANS_PACKED_0, 0, result);
		return result;
	}

	private static int zzUnpackTrans(final String packed, int offset, final int[] result) {
		int i = 0;
		int j = offset;
		final int l = packed.length();
		while (i < l) {
			int count = packed.charAt(i++);
			int value = packed.charAt(i++);
			value--;
			do {
				result[j++] = value;
			} while (--count > 0);
		}
		return j;
	}

	private static final int ZZ_UNKNOWN_ERROR = 0;
	private static final int ZZ_NO_MATCH = 1;
	private static final int ZZ_PUSHBACK_2BIG = 2;
	private static final String[] ZZ_ERROR_MSG = { "Unkown internal scanner error", "Error: could not match input",
		"Error: pushback value was too large" };
	private static final int[] ZZ_ATTRIBUTE = zzUnpackAttribute();
	private static final String ZZ_ATTRIBUTE_PACKED_0 = "\u0001\u0000\b\u0001\u0002\u0000" + "\u0002\u0001\u0001\t\u0003\u0001\u0002\t"
		+ "\u0001\u0001\u0003\t\u0003\u0001\u0001\t" + "\u0003\u0001\u0001\t\u0002\u0001\u0001\u0000" + "\u0001\u0001\u0001\t\u0001\u0001\u0001\u0000"
		+ "\u0004\u0001\u0001\t\u0001\u0001\u0001\t" + "\u0003\u0000\u0001\u0001\u0004\t\u0001\u0000" + "\u0001\t\u0001\u0000\u0001\u0001\u0001\u0000"
		+ "\u0001\u0001";

	private static int[] zzUnpackAttribute() {
		final int[] result = new int[59];
		zzUnpackAttribute(ZZ_ATTRIBUTE_PACKED_0, 0, result);
		return result;
	}

	private static int zzUnpackAttribute(final String packed, int offset, final int[] result) {
		int i = 0;
		int j = offset;
		final int l = packed.length();
		while (i < l) {
			int count = packed.charAt(i++);
			final char value = packed.charAt(i++);
			do {
				result[j++] = value;
			} while (--count > 0);
		}
		return j;
	}

	private Reader zzReader;
	private int zzState;
	private int zzLexicalState = YYINITIAL;
	private char zzBuffer[] = new char[ZZ_BUFFERSIZE];
	private int zzMarkedPos;
	private int zzCurrentPos;
	private int zzStartRead;
	private int zzEndRead;
	private int yyline;
	private int yychar;
	private int yycolumn;
	private boolean zzAtBOL = true;
	private boolean zzAtEOF;
	private boolean zzEOFDone;

	@Override
	protected void init(final Reader reader) {
		yyreset(reader);
		yylineno = 1;
		states.clear();
	}

	private int yylineno = 1;

	@Override
	protected int getLineNumber() {
		return yylineno;
	}

	@Override
	protected char[] matchText() {
		return zzBuffer;
	}

	@Override
	protected int matchLength() {
		return zzMarkedPos - zzStartRead;
	}

	@Override
	protected int matchPos() {
		return zzStartRead;
	}

	protected int matchAt(final int i) {
		return zzBuffer[zzStartRead + i];
	}

	protected void rescan() {
		zzMarkedPos = zzStartRead;
	}

	protected void rescan(final LexBuffer s) {
		final String text = s.toString();
		for (int i = 0; i < text.length() && zzMarkedPos > 0; i++) {
			zzBuffer[--zzMarkedPos] = text.charAt(s.length() - i - 1);
		}
	}

	Stack<Integer> states = new Stack<Integer>();

	public void yy_push_state(final int s) {
		states.push(yystate());
		yybegin(s);
	}

	public void yy_pop_state() {
		yybegin(states.pop());
	}

	MIRBasicFlexLexer(final Reader in, final MIRParserOptions options) {
		super(options);
		zzReader = in;
	}

	private boolean zzRefill() throws java.io.IOException {
		if (zzStartRead > 0) {
			System.arraycopy(zzBuffer, zzStartRead, zzBuffer, 0, zzEndRead - zzStartRead);
			zzEndRead -= zzStartRead;
			zzCurrentPos -= zzStartRead;
			zzMarkedPos -= zzStartRead;
			zzStartRead = 0;
		}
		if (zzCurrentPos >= zzBuffer.length) {
			final char newBuffer[] = new char[zzCurrentPos * 2];
			System.arraycopy(zzBuffer, 0, newBuffer, 0, zzBuffer.length);
			zzBuffer = newBuffer;
		}
		final int numRead = zzReader.read(zzBuffer, zzEndRead, zzBuffer.length - zzEndRead);
		if (numRead > 0) {
			zzEndRead += numRead;
			return false;
		}
		if (numRead == 0) {
			final int c = zzReader.read();
			if (c == -1) {
				return true;
			} else {
				zzBuffer[zzEndRead++] = (char) c;
				return false;
			}
		}
		return true;
	}

	public final void yyclose() throws java.io.IOException {
		zzAtEOF = true;
		zzEndRead = zzStartRead;
		if (zzReader != null) {
			zzReader.close();
		}
	}

	public final void yyreset(final Reader reader) {
		zzReader = reader;
		zzAtBOL = true;
		zzAtEOF = false;
		zzEOFDone = false;
		zzEndRead = zzStartRead = 0;
		zzCurrentPos = zzMarkedPos = 0;
		yyline = yychar = yycolumn = 0;
		zzLexicalState = YYINITIAL;
		if (zzBuffer.length > ZZ_BUFFERSIZE) {
			zzBuffer = new char[ZZ_BUFFERSIZE];
		}
	}

	public final int yystate() {
		return zzLexicalState;
	}

	public final void yybegin(final int newState) {
		zzLexicalState = newState;
	}

	public final String yytext() {
		return new String(zzBuffer, zzStartRead, zzMarkedPos - zzStartRead);
	}

	public final char yycharat(final int pos) {
		return zzBuffer[zzStartRead + pos];
	}

	public final int yylength() {
		return zzMarkedPos - zzStartRead;
	}

	private void zzScanError(final int errorCode) {
		String message;
		try {
			message = ZZ_ERROR_MSG[errorCode];
		} catch (final ArrayIndexOutOfBoundsException e) {
			message = ZZ_ERROR_MSG[ZZ_UNKNOWN_ERROR];
		}

		throw new Error(message);
	}

	public void yypushback(final int number) {
		if (number > yylength()) {
			zzScanError(ZZ_PUSHBACK_2BIG);
		}

		zzMarkedPos -= number;
	}

	@Override
	public int yylex() throws java.io.IOException {
		int zzInput;
		int zzAction;

		// cached fields:
		int zzCurrentPosL;
		int zzMarkedPosL;
		int zzEndReadL = zzEndRead;
		char[] zzBufferL = zzBuffer;
		char[] zzCMapL = ZZ_CMAP;

		int[] zzTransL = ZZ_TRANS;
		int[] zzRowMapL = ZZ_ROWMAP;
		int[] zzAttrL = ZZ_ATTRIBUTE;

		do {
			zzMarkedPosL = zzMarkedPos;
			zzAction = -1;
			zzCurrentPosL = zzStartRead = zzMarkedPosL;
			zzCurrentPos = zzMarkedPosL;
			zzState = ZZ_LEXSTATE[zzLexicalState];

			{
				int zzAttributes = zzAttrL[zzState];
				if ((zzAttributes & 1) == 1) {
					zzAction = zzState;
				}

			}

			zzForAction: {
				while (true) {
					if (zzCurrentPosL < zzEndReadL) {
						zzInput = zzBufferL[zzCurrentPosL++];
					} else if (zzAtEOF) {
						zzInput = YYEOF;
						break zzForAction;
					} else {
						// store back cached positions
						zzCurrentPos = zzCurrentPosL;
						zzMarkedPos = zzMarkedPosL;
						final boolean eof = zzRefill();
						// get translated positions and possibly new buffer
						zzCurrentPosL = zzCurrentPos;
						zzMarkedPosL = zzMarkedPos;
						zzBufferL = zzBuffer;
						zzEndReadL = zzEndRead;
						if (eof) {
							zzInput = YYEOF;
							break zzForAction;
						} else {
							zzInput = zzBufferL[zzCurrentPosL++];
						}
					}
					final int zzNext = zzTransL[zzRowMapL[zzState] + zzCMapL[zzInput]];
					if (zzNext == -1) {
						break zzForAction;
					}
					zzState = zzNext;

					final int zzAttributes = zzAttrL[zzState];
					if ((zzAttributes & 1) == 1) {
						zzAction = zzState;
						zzMarkedPosL = zzCurrentPosL;
						if ((zzAttributes & 8) == 8) {
							break zzForAction;
						}
					}

				}
			}

			// store back cached position
			zzMarkedPos = zzMarkedPosL;

			for (int i = zzStartRead; i < zzMarkedPos; i++) {
				if (zzBufferL[i] == '\n') {
					yylineno++;
				}
			}

			switch (zzAction < 0 ? zzAction : ZZ_ACTION[zzAction]) {
			case 14: {
				originalText.append(matchText());

			}
			case 36:
				break;
			case 10: {
				yy_push_state(dquote_string);
				text.empty();
				originalText.set(matchText());

			}
			case 32:
				break;
			case 13: {
				yy_pop_state();
				originalText.append(matchText());
				return 257;

			}
			case 35:
				break;
			case 2: {
				originalText.append(matchText());
				text.append(matchText());

			}
			case 24:
				break;
			case 19: {
				yy_push_state(star_comment);
				text.empty();
				originalText.set(matchText());

			}
			case 41:
				break;
			case 17: {
				if (options.supportEscapeStringConstants()) {
					yy_push_state(equote_string);
					text.empty();
					originalText.set(matchText());
				} else {
					text.set("'");
					rescan(text);
					originalText.set(text.set(matchText()).toString());
					return 258;
				}

			}
			case 39:
				break;
			case 3: {
				text.set(matchText());
				originalText.set(matchText());
				return 258;

			}
			case 25:
				break;
			case 12: {
				yy_pop_state();
				originalText.append(matchText());
				return 265;

			}
			case 34:
				break;
			case 11: {
				yy_pop_state();
				originalText.append(matchText());
				return 261;

			}
			case 33:
				break;
			case 20: {
				text.append(matchText(), 1); // skip the first matched character
				originalText.append(matchText());

			}
			case 42:
				break;
			case 1: {
				text.append(matchText());
				originalText.append(matchText());

			}
			case 23:
				break;
			case 16: {
				text.set(matchText());
				originalText.set(matchText());
				return 262;

			}
			case 38:
				break;
			case 5: {
				text.empty();
				originalText.set(matchText());
				return 256;

			}
			case 27:
				break;
			case 22: {
				text.set(matchText());
				originalText.set(matchText());
				return 264;

			}
			case 44:
				break;
			case 7: {
				text.set(matchText());
				originalText.set(matchText());
				if (matchLength() == 1) {
					return matchAt(0);
				} else {
					return 259;
				}

			}
			case 29:
				break;
			case 4: {
				text.set(matchText());
				originalText.set(matchText());
				return 263;

			}
			case 26:
				break;
			case 8: {
				yy_push_state(quote_string);
				text.empty();
				originalText.set(matchText());

			}
			case 30:
				break;
			case 9: {
				yy_push_state(bquote_name);
				text.empty();
				originalText.set(matchText());

			}
			case 31:
				break;
			case 6: {
				text.set(matchText());
				originalText.set(matchText());
				return matchAt(0);

			}
			case 28:
				break;
			case 21: {
				originalText.append(matchText());
				if (options.supportBackslashEscaping()) {
					text.append(matchText());
				} else {
					yy_pop_state();
					text.append(matchText(), 1); // skip the first matched character
					return 265;
				}

			}
			case 43:
				break;
			case 15: {
				yy_pop_state();
				originalText.append(matchText());
				return 267;

			}
			case 37:
				break;
			case 18: {
				yy_push_state(dash_comment);
				text.empty();
				originalText.set(matchText());

			}
			case 40:
				break;
			default:
				if (zzInput == YYEOF && zzStartRead == zzCurrentPos) {
					zzAtEOF = true;
					return YYEOF;
				} else {
					zzScanError(ZZ_NO_MATCH);
				}
			}
		} while (zzInput != YYEOF);
		return YYEOF;
	}

}
