package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

class MIRJavaFlexLexer extends MIRFlexLexer
{
	public static final int YYEOF = -1;
	private int zzEndRead;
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
	private static final int[] ZZ_LEXSTATE = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 10, 10 };
	private static final String ZZ_CMAP_PACKED = "\t\0\u0001\u0002\u0001\u0016\u0001\u0013\u00010\u0001\u0016\u0012\0\u0001\u0002\u0001\t\u0001\u000f\u0001\u0012\u0001\0\u0001\t\u0001\t\u0001\f\u0001\n\u0001\n\u0001\u0015\u0001\b\u0001\n\u0001\b\u0001\u0006\u0001\u0014\u0001\u0004\t\u0001\u0002\n\u0003\t\u0002\n\u0001\u0003\u0001)\u0001+\u0001'\u0001\u0007\u0001&\u0002\0\u0001,\u0002\0\u0001\u0017\u0001\0\u0001\u000b\u0001.\u0003\0\u0001*\u0004\0\u0001\u0005\u0002\0\u0001\n\u0001\r\u0001\u0010\u0001\t\u0001\0\u0001\u000e\u0001!\u0001\u0018\u0001 \u0001'\u0001\u001b\u0001&\u0001%\u0001\u001d\u0001\"\u0001/\u0001\0\u0001$\u0001-\u0001#\u0001\u001e\u0002\0\u0001\u001f\u0001\u001c\u0001\u001a\u0001(\u0002\0\u0001\u0005\u0001\u0019\u0001\0\u0001\n\u0001\t\u0001\u0011\u0001\t\u0001\0\u0005\0\u00010:\0 \0\u0010\0\b\0\u0004\0\u0002\0\u1f2a\0\u00010\u00010\udfd6\0";
	private static final char[] ZZ_CMAP = zzUnpackCMap(ZZ_CMAP_PACKED);
	private static final int[] ZZ_ACTION = zzUnpackAction();
	private static final String ZZ_ACTION_PACKED_0 = "\u0001\0\u0003\u0001\u0001\u0002\u0004\u0001\u0002\0\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0004\u0001\u0006\u0001\u0003\u0001\u0007\u0001\u0006\u0001\u0003\u0001\b\u0001\t\u0001\u0007\f\u0003\u0001\u0001\u0001\n\u0001\u0001\u0001\u000b\u0001\u0001\u0001\u000b\u0001\u0001\u0001\u0002\u0001\0\u0001\u0001\u0001\f\u0001\u0001\u0001\0\u0001\u0001\u0001\f\u0001\u0001\u0001\f\u0002\r\u0001\u000e\u0002\0\u0001\u0004\u0001\0\u0001\u000f\u0001\u0010\u0001\u0003\u0001\u0011\u0001\u0012\f\u0003\u0001\u0013\u0001\0\u0001\u0014\u0001\0\u0001\u0015\u0001\0\u0001\u0004\u0006\u0003\u0001\u0016\u0010\u0003";

	private static int[] zzUnpackAction() {
		int[] result = new int[106];
		int offset = 0;
		offset = zzUnpackAction(ZZ_ACTION_PACKED_0, offset, result);
		return result;
	}

	private static int zzUnpackAction(String packed, int offset, int[] result) {
		int i = 0;
		int j = offset;
		int l = packed.length();
		while ( i < l) {
			int count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do
				result[j++] = value;
			while ( --count > 0);
		}
		return j;
	}

	private static final int[] ZZ_ROWMAP = zzUnpackRowMap();
	private static final String ZZ_ROWMAP_PACKED_0 = "\0\0\u00001\0b\0\u0093\0\u00c4\0\u00f5\0\u0126\0\u0157\0\u0188\0\u01b9\0\u01ea\0\u021b\0\u024c\0\u027d\0\u02ae\0\u02df\0\u0310\0\u027d\0\u027d\0\u0341\0\u027d\0\u027d\0\u0372\0\u03a3\0\u03d4\0\u0405\0\u0436\0\u0467\0\u0498\0\u04c9\0\u04fa\0\u052b\0\u055c\0\u058d\0\u05be\0\u05ef\0\u027d\0\u0620\0\u0651\0\u0682\0\u027d\0\u06b3\0\u06e4\0\u0715\0\u0746\0\u027d\0\u0777\0\u07a8\0\u07d9\0\u080a\0\u083b\0\u086c\0\u027d\0\u089d\0\u027d\0\u02df\0\u08ce\0\u027d\0\u08ff\0\u0930\0\u027d\0\u0961\0\u027d\0\u027d\0\u0992\0\u09c3\0\u09f4\0\u0a25\0\u0a56\0\u0a87\0\u0ab8\0\u0ae9\0\u0b1a\0\u0b4b\0\u0b7c\0\u0bad\0\u027d\0\u0bde\0\u027d\0\u0c0f\0\u0c40\0\u0c40\0\u0c71\0\u0ca2\0\u0cd3\0\u0d04\0\u0d35\0\u0d66\0\u0d97\0\u021b\0\u0dc8\0\u0df9\0\u0e2a\0\u0e5b\0\u0e8c\0\u0ebd\0\u0eee\0\u0f1f\0\u0f50\0\u0f81\0\u0fb2\0\u0fe3\0\u1014\0\u1045\0\u1076\0\u10a7";

	private static int[] zzUnpackRowMap() {
		int[] result = new int[106];
		int offset = 0;
		offset = zzUnpackRowMap(ZZ_ROWMAP_PACKED_0, offset, result);
		return result;
	}

	private static int zzUnpackRowMap(String packed, int offset, int[] result) {
		int i = 0;
		int j = offset;
		int l = packed.length();
		while ( i < l) {
			int high = packed.charAt(i++) << 16;
			result[j++] = (high | packed.charAt(i++));
		}
		return j;
	}

	private static final int[] ZZ_TRANS = zzUnpackTrans();
	private static final String ZZ_TRANS_PACKED_0 = "\u0001\f\u0001\r\u0001\u000e\u0001\f\u0001\u000f\u0001\f\u0001\u0010\u0001\u0011\u0002\u0012\u0001\u0013\u0001\u0014\u0001\u0015\u0001\f\u0001\u000e\u0001\u0016\u0003\u0013\u0001\0\u0001\u0017\u0001\u0012\u0001\u000e\u0001\u0018\u0001\u0019\u0002\f\u0001\u0011\u0001\u001a\u0003\f\u0001\u001b\u0001\f\u0001\u001c\u0001\u001d\u0001\u0018\u0001\f\u0001\u001e\u0001\u001f\u0001\f\u0001\u0019\u0001 \u0001!\u0001\"\u0001\f\u0001#\u0002\f\u0012$\u0001%\u001e$\f&\u0001'$&\f(\u0001)\u0001*#(\r+\u0001,\u0001+\u0001)!+\u000e-\u0001.\"-\r/\u00010\u0001/\u0001.!/\u00101\u00012 1\u00113\u00014\u001f3\u00135\u0001\0\u00015\u00016\u001a5\u0001\0\u00135\u0001\0\u00025\u00017\u00195\u0001\0\u0002\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u001a\f\u0001\0\u0001\r\u0002\0\u0001\r\u0001\0\u00018\u00019\u000f\0\u0001:\u0003\0\u00019\b\0\u0001:>\0\u0001\r\u0002\0\u0001\r\u0001;\u00018\u00019\u000f\0\u0001:\u0003\0\u00019\b\0\u0001:\r\0\u0001<\u0002\0\u0001<,\0\u0002\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001=\u0001\f\u0004\0\u0001\f\u0004\0\u001c\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\u0015\u0001\f\u0004\0\u0001\f\u0004\0\u0011\f\u0001>\b\f\u0014\0\u0001?\u0001@\u001b\0\u0002\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0007\f\u0001A\u0014\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0002\f\u0001B\u0004\f\u0001C\u0014\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0006\f\u0001D\u0015\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0006\f\u0001E\u0015\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\f\f\u0001F\u000f\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\u0015\u0001\f\u0004\0\u0001\f\u0004\0\u001c\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\r\f\u0001G\u000e\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0007\f\u0001H\u0014\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0003\f\u0001I\u0002\f\u0001D\u0015\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0006\f\u0001J\u0015\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\f\f\u0001K\u000f\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0001\f\u0001L\u0018\f\u0012$\u0001\0\u001e$\f&\u0001\0$&\f\0\u0001M$\0\f(\u0001\0\u0001*0(\u0001*#(\r+\u0001N\u0001+\u0001\u00000+\u0001O!+\u000e-\u0001\0\"-\r/\u0001P\u0001/\u0001\u00000/\u0001O!/\u00101\u0001\0 1\u0010\0\u0001M \0\u00113\u0001\0\u001f3\u0011\0\u0001M3\0\u00017\u001d\0\u0001Q\u0002\0\u0001Q\u0003\0\u0001R)\0\u0001S\u0001\0\u0002S\u0002\0\u0001S\u0010\0\u0001S\u0002\0\u0001S\u0004\0\u0002S\u0004\0\u0002S\u0001\0\u0001S\u0001\0\u0001S\u0006\0\u0001<\u0002\0\u0001<\u0002\0\u00019\u0013\0\u00019\u0015\0\u0002\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0016\f\u0001T\u0005\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\f\f\u0001U\u000f\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0003\f\u0001V\u0018\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0007\f\u0001W\u0014\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0007\f\u0001X\u0014\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\n\f\u0001Y\u0011\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0003\f\u0001Z\u0018\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0007\f\u0001[\u0014\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0011\f\u0001\\\n\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\b\f\u0001]\u0013\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\n\f\u0001^\u0011\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0003\f\u0001_\u0018\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0018\f\u0001`\u0001\f\u000f+\u0001\0!+\u000f/\u0001\0!/\u0001\0\u0001Q\u0002\0\u0001Q-\0\u0001S\u0001\0\u0002S\u0002\0\u0001S\u000f\0\u0001:\u0001S\u0002\0\u0001S\u0004\0\u0002S\u0002\0\u0001:\u0001\0\u0002S\u0001\0\u0001S\u0001\0\u0001S\u0005\0\u0002\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0001\f\u0001a\u001a\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u000e\f\u0001Z\r\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0004\f\u0001Z\u0017\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\r\f\u0001b\u000e\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\b\f\u0001F\u0013\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\b\f\u0001Z\u0013\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\n\f\u0001F\u0011\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0001\f\u0001c\u001a\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u000b\f\u0001A\u0010\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\b\f\u0001d\u0013\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0004\f\u0001e\u0017\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0004\f\u0001f\u0017\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0004\f\u0001Y\u0017\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0004\f\u0001g\u0017\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\r\f\u0001V\u000e\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\n\f\u0001h\u0011\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u000e\f\u0001a\r\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\t\f\u0001F\u0012\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\n\f\u0001i\u0011\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\t\f\u0001j\u0012\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\f\f\u0001Z\u000f\f\u0001\0\u0003\f\u0001\0\u0001\f\u0003\0\u0001\f\u0001\0\u0001\f\u0004\0\u0001\f\u0004\0\u0003\f\u0001a\u0016\f";
	private static final int ZZ_UNKNOWN_ERROR = 0;
	private static final int ZZ_NO_MATCH = 1;
	private static final int ZZ_PUSHBACK_2BIG = 2;

	private static int[] zzUnpackTrans() {
		int[] result = new int[4312];
		int offset = 0;
		offset = zzUnpackTrans(ZZ_TRANS_PACKED_0, offset, result);
		return result;
	}

	private static int zzUnpackTrans(String packed, int offset, int[] result) {
		int i = 0;
		int j = offset;
		int l = packed.length();
		while ( i < l) {
			int count = packed.charAt(i++);
			int value = packed.charAt(i++);
			--value;
			do
				result[j++] = value;
			while ( --count > 0);
		}
		return j;
	}

	private static final String[] ZZ_ERROR_MSG = {
			"Unkown internal scanner error", "Error: could not match input", "Error: pushback value was too large" };
	private static final int[] ZZ_ATTRIBUTE = zzUnpackAttribute();
	private static final String ZZ_ATTRIBUTE_PACKED_0 = "\u0001\0\b\u0001\u0002\0\u0002\u0001\u0001\t\u0003\u0001\u0002\t\u0001\u0001\u0002\t\u000e\u0001\u0001\t\u0003\u0001\u0001\t\u0002\u0001\u0001\0\u0001\u0001\u0001\t\u0001\u0001\u0001\0\u0004\u0001\u0001\t\u0001\u0001\u0001\t\u0002\0\u0001\t\u0001\0\u0001\u0001\u0001\t\u0001\u0001\u0002\t\f\u0001\u0001\t\u0001\0\u0001\t\u0001\0\u0001\u0001\u0001\0\u0018\u0001";

	private static int[] zzUnpackAttribute() {
		int[] result = new int[106];
		int offset = 0;
		offset = zzUnpackAttribute(ZZ_ATTRIBUTE_PACKED_0, offset, result);
		return result;
	}

	private static int zzUnpackAttribute(String packed, int offset, int[] result) {
		int i = 0;
		int j = offset;
		int l = packed.length();
		while ( i < l) {
			int count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do
				result[j++] = value;
			while ( --count > 0);
		}
		return j;
	}

	private Reader zzReader;
	private int zzState = 0;
	private int zzLexicalState = 0;
	private char[] zzBuffer = new char[16384];
	private int zzMarkedPos;
	private int zzCurrentPos;
	private int zzStartRead;
	private int yyline;
	private int yychar;
	private int yycolumn;
	private boolean zzAtBOL = true;
	private boolean zzAtEOF;
	private boolean zzEOFDone;
	@Override
	protected void init(Reader reader) {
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

	protected int matchAt(int i) {
		return zzBuffer[zzStartRead + i];
	}

	protected void rescan() {
		zzMarkedPos = zzStartRead;
	}

	// writes the buffer's text back into the input, moving the end of the match backwards
	protected void rescan(MIRFlexLexer.LexBuffer buffer)
	{
		String s = buffer.toString();
		for (int i = 0; i < s.length() && zzMarkedPos > 0; i++)
			zzBuffer[--zzMarkedPos] = s.charAt(buffer.length() - i - 1);
	}
	Stack<Integer> states = new Stack<Integer>();

	public void yy_push_state(int s) {
		states.push(yystate());
		yybegin(s);
	}

	public void yy_pop_state() {
		yybegin(states.pop());
	}
	MIRJavaFlexLexer(Reader reader, MIRParserOptions options) {
		super(options);
		zzReader = reader;
	}

	private static char[] zzUnpackCMap(String packed) {
		char[] map = new char[65536];
		int i = 0;
		int j = 0;
		while ( i < 186) {
			int count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do
				map[j++] = value;
			while ( --count > 0);
		}
		return map;
	}

	private boolean zzRefill() throws IOException {
		if ( zzStartRead > 0) {
			System.arraycopy(zzBuffer, zzStartRead, zzBuffer, 0, zzEndRead - zzStartRead);
			zzEndRead -= zzStartRead;
			zzCurrentPos -= zzStartRead;
			zzMarkedPos -= zzStartRead;
			zzStartRead = 0;
		}
		if ( zzCurrentPos >= zzBuffer.length) {
			char[] newBuffer = new char[zzCurrentPos * 2];
			System.arraycopy(zzBuffer, 0, newBuffer, 0, zzBuffer.length);
			zzBuffer = newBuffer;
		}
		int numRead = zzReader.read(zzBuffer, zzEndRead, zzBuffer.length - zzEndRead);
		if ( numRead > 0) {
			zzEndRead += numRead;
			return false;
		}
		if ( numRead == 0) {
			int c = zzReader.read();
			if ( c == -1) return true;
			zzBuffer[zzEndRead++] = (char) c;
			return false;
		}
		return true;
	}

	public final void yyclose() throws IOException {
		zzAtEOF = true;
		zzEndRead = zzStartRead;
		if ( zzReader != null) zzReader.close();
	}

	public final void yyreset(Reader reader) {
		zzReader = reader;
		zzAtBOL = true;
		zzAtEOF = false;
		zzEOFDone = false;
		zzEndRead = zzStartRead = 0;
		zzCurrentPos = zzMarkedPos = yychar = yycolumn = yyline = 0;
		zzLexicalState = 0;
		if ( zzBuffer.length > 16384) zzBuffer = new char[16384];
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

		throw new Error(message);
	}

	public void yypushback(int number) {
		if ( number > yylength()) zzScanError(2);
		zzMarkedPos -= number;
	}

	@Override
	public int yylex() throws IOException {
		int zzEndReadL = zzEndRead;
		char[] zzBufferL = zzBuffer;
		char[] zzCMapL = ZZ_CMAP;
		int[] zzTransL = ZZ_TRANS;
		int[] zzRowMapL = ZZ_ROWMAP;
		int[] zzAttrL = ZZ_ATTRIBUTE;
		int zzCh;
		do {
			int zzMarkedPosL = zzMarkedPos;
			zzCh = -1;
			int zzCurrentPosL;
			int zzAction = -1;
			zzCurrentPosL = zzStartRead = zzMarkedPosL;
			zzCurrentPos = zzMarkedPosL;
			zzState = ZZ_LEXSTATE[zzLexicalState];
			int zzAttributes = zzAttrL[zzState];
			if ( (zzAttributes & 1) == 1) {
				zzAction = zzState;
			}
			zzForAction:
			{
				while ( true) {
					if ( zzCurrentPosL < zzEndReadL) {
						zzCh = zzBufferL[zzCurrentPosL++];
					} else
						if ( zzAtEOF) {
							zzCh = -1;
							break;
						} else {
							zzCurrentPos = zzCurrentPosL;
							zzMarkedPos = zzMarkedPosL;
							boolean eof = zzRefill();
							zzCurrentPosL = zzCurrentPos;
							zzMarkedPosL = zzMarkedPos;
							zzBufferL = zzBuffer;
							zzEndReadL = zzEndRead;
							if ( eof) {
								zzCh = -1;
								break;
							} else {
								zzCh = zzBufferL[zzCurrentPosL++];
							}
						}
					int zzNext = zzTransL[zzRowMapL[zzState] + zzCMapL[zzCh]];
					if ( zzNext == -1) break zzForAction;
					zzState = zzNext;
					zzAttributes = zzAttrL[zzState];
					if ( (zzAttributes & 1) == 1) {
						zzAction = zzState;
						zzMarkedPosL = zzCurrentPosL;
						if ( (zzAttributes & 8) == 8) break zzForAction;
					}
				}
			}
			zzMarkedPos = zzMarkedPosL;
			// count the line breaks inside the matched text
			for (int zzI = zzStartRead; zzI < zzMarkedPos; zzI++) {
				if ( zzBuffer[zzI] == '\n') yylineno++;
			}
			switch (zzAction < 0 ? zzAction : ZZ_ACTION[zzAction]) {
				case 1 :
				{
					text.append(matchText());
					originalText.append(matchText());
				}
				break;
				case 2 :
				{
					originalText.append(matchText());
					text.append(matchText());
				}
				break;
				case 3 :
				{
					text.set(matchText());
					originalText.set(matchText());
					return 258;
				}
				case 4 :
				{
					text.set(matchText());
					originalText.set(matchText());
					return 263;
				}
				case 5 :
				{
					text.empty();
					originalText.set(matchText());
					return 256;
				}
				case 6 :
				{
					text.set(matchText());
					originalText.set(matchText());
					return matchAt(0);
				}
				case 7 :
				{
					text.set(matchText());
					originalText.set(matchText());
					return (matchLength() == 1 ? matchAt(0) : 259);
				}
				case 8 :
				{
					yy_push_state(quote_string);
					text.empty();
					originalText.set(matchText());
				}
				break;
				case 9 :
				{
					yy_push_state(dquote_string);
					text.empty();
					originalText.set(matchText());
				}
				break;
				case 10 :
				{
					yy_pop_state();
					originalText.append(matchText());
					return 261;
				}
				case 11 :
				{
					yy_pop_state();
					originalText.append(matchText());
					return 265;
				}
				case 12 :
				{
					yy_pop_state();
					originalText.append(matchText());
					return 257;
				}
				case 13 :
				{
					originalText.append(matchText());
				}
				break;
				case 14 :
				{
					yy_pop_state();
					originalText.append(matchText());
					return 267;
				}
				case 15 :
				{
					text.set(matchText());
					originalText.set(matchText());
					return 262;
				}
				case 16 :
				{
					if ( options.supportEscapeStringConstants()) {
						yy_push_state(equote_string);
						text.empty();
						originalText.set(matchText());
					} else {
						text.set("'");
						rescan(text); // rescan the single quote!
						originalText.set(text.set(matchText()).toString());
						return 258;
					}
				}
				break;
				case 17 :
				{
					yy_push_state(slash_comment);
					text.empty();
					originalText.set(matchText());
				}
				break;
				case 18 :
				{
					yy_push_state(star_comment);
					text.empty();
					originalText.set(matchText());
				}
				break;
				case 19 :
				{
					text.append(matchText(), 1);
					originalText.append(matchText());
				}
				break;
				case 20 :
				{
					originalText.append(matchText());
					if ( options.supportBackslashEscaping()) {
						text.append(matchText());
					} else {
						yy_pop_state();
						text.append(matchText(), 1);
						return 265;
					}
				}
				break;
				case 21 :
				{
					text.set(matchText());
					originalText.set(matchText());
					return 264;
				}
				case 22 :
				{
					text.set(matchText());
					originalText.set(matchText());
					return 269;
				}
				case 23 :
				case 24 :
				case 25 :
				case 26 :
				case 27 :
				case 28 :
				case 29 :
				case 30 :
				case 31 :
				case 32 :
				case 33 :
				case 34 :
				case 35 :
				case 36 :
				case 37 :
				case 38 :
				case 39 :
				case 40 :
				case 41 :
				case 42 :
				case 43 :
				case 44 :
					break;
				default :
					if ( zzCh == -1 && this.zzStartRead == zzCurrentPos) {
						zzAtEOF = true;
						return -1;
					} else {
						zzScanError(1);
					}
					break;
			}
		} while ( zzCh != -1);
		return -1;
	}
}
