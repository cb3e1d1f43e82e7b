package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

class MIRMicroStrategyFlexLexer extends MIRFlexLexer
{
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
  public static final int cbracket_exp = 24;
  private static final int[] ZZ_LEXSTATE = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 10, 10, 11, 11 };

  private static final String ZZ_CMAP_PACKED = "\t\0\u0001\u0002\u0001\u0019\u0001\u0015\u0001\u001a\u0001\u0019\u0012\0\u0001\u0002\u0001\t\u0001\u000f\u0001\u0014\u0001\0\u0001\t\u0001\t\u0001\f\u0001\n\u0001\n\u0001\u0017\u0001\b\u0001\n\u0001\u0018\u0001\u0006\u0001\u0016\u0001\u0004\t\u0001\u0002\n\u0003\t\u0002\n\u0004\u0003\u0001\u0007\u0001\u0003\u0007\0\u0001\u000b\t\0\u0001\u0005\u0002\0\u0001\u0010\u0001\r\u0001\u0011\u0001\t\u0001\0\u0001\u000e\u0004\u0003\u0001\u0007\u0001\u0003\u0007\0\u0001\u000b\t\0\u0001\u0005\u0002\0\u0001\u0012\u0001\t\u0001\u0013\u0001\t\u0001\0\u0005\0\u0001\u001a:\0 \0\u0010\0\b\0\u0004\0\u0002\0\u1f2a\0\u0001\u001a\u0001\u001a\udfd6\0";
  private static final char[] ZZ_CMAP = zzUnpackCMap("\t\0\u0001\u0002\u0001\u0019\u0001\u0015\u0001\u001a\u0001\u0019\u0012\0\u0001\u0002\u0001\t\u0001\u000f\u0001\u0014\u0001\0\u0001\t\u0001\t\u0001\f\u0001\n\u0001\n\u0001\u0017\u0001\b\u0001\n\u0001\u0018\u0001\u0006\u0001\u0016\u0001\u0004\t\u0001\u0002\n\u0003\t\u0002\n\u0004\u0003\u0001\u0007\u0001\u0003\u0007\0\u0001\u000b\t\0\u0001\u0005\u0002\0\u0001\u0010\u0001\r\u0001\u0011\u0001\t\u0001\0\u0001\u000e\u0004\u0003\u0001\u0007\u0001\u0003\u0007\0\u0001\u000b\t\0\u0001\u0005\u0002\0\u0001\u0012\u0001\t\u0001\u0013\u0001\t\u0001\0\u0005\0\u0001\u001a:\0 \0\u0010\0\b\0\u0004\0\u0002\0\u1f2a\0\u0001\u001a\u0001\u001a\udfd6\0");
  private static final int[] ZZ_ACTION = zzUnpackAction();
  private static final String ZZ_ACTION_PACKED_0 = "\u0001\0\u0003\u0001\u0001\u0002\u0004\u0001\u0003\0\u0002\u0003\u0001\u0004\u0001\u0001\u0001\u0005\u0001\u0001\u0001\u0006\u0001\u0001\u0001\u0006\u0001\u0001\u0001\u0002\u0001\0\u0001\u0001\u0001\u0007\u0001\u0001\u0001\0\u0001\u0001\u0001\u0007\u0001\u0001\u0001\u0007\u0002\b\u0001\t\u0001\n\u0002\u000b\u0001\f\u0001\r\u0001\f\u0001\n\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\f\u0002\r\u0001\u0012\u0001\u0013\u0001\0\u0001\u0014\u0004\0\u0001\u0015\u0001\0\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\0\u0001\u000b";

  private static int[] zzUnpackAction()
  {
    int[] result = new int[65];
    int offset = 0;
    offset = zzUnpackAction("\u0001\0\u0003\u0001\u0001\u0002\u0004\u0001\u0003\0\u0002\u0003\u0001\u0004\u0001\u0001\u0001\u0005\u0001\u0001\u0001\u0006\u0001\u0001\u0001\u0006\u0001\u0001\u0001\u0002\u0001\0\u0001\u0001\u0001\u0007\u0001\u0001\u0001\0\u0001\u0001\u0001\u0007\u0001\u0001\u0001\u0007\u0002\b\u0001\t\u0001\n\u0002\u000b\u0001\f\u0001\r\u0001\f\u0001\n\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\f\u0002\r\u0001\u0012\u0001\u0013\u0001\0\u0001\u0014\u0004\0\u0001\u0015\u0001\0\u0001\u0016\u0001\u0017\u0001\u0018\u0001\u0019\u0001\0\u0001\u000b", offset, result);
    return result;
  }

  private static int zzUnpackAction(String packed, int offset, int[] result)
  {
    int i = 0;
    int j = offset;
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

  private static final int[] ZZ_ROWMAP = zzUnpackRowMap();
  private static final String ZZ_ROWMAP_PACKED_0 = "\0\0\0\u001b\u00006\0Q\0l\0\u0087\0\u00a2\0\u00bd\0\u00d8\0\u00f3\0\u010e\0\u0129\0\u0144\0\u015f\0\u0144\0\u017a\0\u0144\0\u0195\0\u01b0\0\u01cb\0\u0144\0\u01e6\0\u0201\0\u021c\0\u0237\0\u0144\0\u0252\0\u026d\0\u0288\0\u02a3\0\u02be\0\u02d9\0\u0144\0\u02f4\0\u0144\0\u030f\0\u032a\0\u0345\0\u0360\0\u0144\0\u0144\0\u037b\0\u0144\0\u0144\0\u0144\0\u0144\0\u0396\0\u03b1\0\u03cc\0\u0144\0\u0144\0\u03e7\0\u0144\0\u0402\0\u0360\0\u041d\0\u0438\0\u0453\0\u0396\0\u0144\0\u0144\0\u0144\0\u046e\0\u046e\0\u0438";

  private static int[] zzUnpackRowMap()
  {
    int[] result = new int[65];
    int offset = 0;
    offset = zzUnpackRowMap("\0\0\0\u001b\u00006\0Q\0l\0\u0087\0\u00a2\0\u00bd\0\u00d8\0\u00f3\0\u010e\0\u0129\0\u0144\0\u015f\0\u0144\0\u017a\0\u0144\0\u0195\0\u01b0\0\u01cb\0\u0144\0\u01e6\0\u0201\0\u021c\0\u0237\0\u0144\0\u0252\0\u026d\0\u0288\0\u02a3\0\u02be\0\u02d9\0\u0144\0\u02f4\0\u0144\0\u030f\0\u032a\0\u0345\0\u0360\0\u0144\0\u0144\0\u037b\0\u0144\0\u0144\0\u0144\0\u0144\0\u0396\0\u03b1\0\u03cc\0\u0144\0\u0144\0\u03e7\0\u0144\0\u0402\0\u0360\0\u041d\0\u0438\0\u0453\0\u0396\0\u0144\0\u0144\0\u0144\0\u046e\0\u046e\0\u0438", offset, result);
    return result;
  }

  private static int zzUnpackRowMap(String packed, int offset, int[] result)
  {
    int i = 0;
    int j = offset;
    int l = packed.length();
    while (i < l) {
      int high = packed.charAt(i++) << 16;
      result[j++] = high | packed.charAt(i++);
    }
    return j;
  }

  private static final int[] ZZ_TRANS = zzUnpackTrans();
  private static final String ZZ_TRANS_PACKED_0 = "\u0007\r\u0001\u000e\n\r\u0001\u000f\u0002\r\u0001\0\u0004\r\u0001\0\u0014\u0010\u0001\u0011\u0006\u0010\f\u0012\u0001\u0013\u000e\u0012\f\u0014\u0001\u0015\u0001\u0016\r\u0014\r\u0017\u0001\u0018\u0001\u0017\u0001\u0015\u000b\u0017\u000e\u0019\u0001\u001a\f\u0019\r\u001b\u0001\u001c\u0001\u001b\u0001\u001a\u000b\u001b\u0011\u001d\u0001\u001e\t\u001d\u0013\u001f\u0001 \u0007\u001f\u0015!\u0001\0\u0001!\u0001\"\u0002!\u0001\0\u0015!\u0001\0\u0003!\u0001#\u0001\0\u0001$\u0001%\u0001\r\u0001$\u0001&\u0001$\u0001'\u0001$\u0002(\u0001)\u0001*\u0001+\u0001$\u0001\r\u0001,\u0001-\u0002)\u0001.\u0001/\u0001\0\u00010\u0001(\u00011\u0001\r\u0001$'\0\u00012\u000e\0\u0014\u0010\u0001\0\u0006\u0010\f\u0012\u0001\0\u000e\u0012\f\0\u00013\u000e\0\f\u0014\u0001\0\u0001\u0016\u001a\u0014\u0001\u0016\r\u0014\r\u0017\u00014\u0001\u0017\u0001\0\u001a\u0017\u00015\u000b\u0017\u000e\u0019\u0001\0\f\u0019\r\u001b\u00016\u0001\u001b\u0001\0\u001a\u001b\u00015\u000b\u001b\u0011\u001d\u0001\0\t\u001d\u0011\0\u00013\t\0\u0013\u001f\u0001\0\u0007\u001f\u0013\0\u00013\u001d\0\u0001#\u0004\0\u0002$\u0001\0\u0003$\u0001\0\u0001$\u0003\0\u0001$\u0001\0\u0001$\u0006\0\u0001$\u0005\0\u0001$\u0001\0\u0001%\u0002\0\u0001%\u0001\0\u00017\u00018\u0014\0\u0001%\u0002\0\u0001%\u00019\u00017\u00018\u0014\0\u0001:\u0002\0\u0001:\u0016\0\u0002$\u0001\0\u0003$\u0001\0\u0001$\u0003\0\u0001$\u0001+\u0001$\u0006\0\u0001$\u0005\0\u0001$\u0014;\u0001<\u0006;\u0017\0\u0001=\u001b\0\u0001>\u0002\0\u000f\u0017\u0001\0\u000b\u0017\u000f\u001b\u0001\0\u000b\u001b\u0001\0\u0001?\u0002\0\u0001?\u0003\0\u0001@\u000f\0\u0001@\u0003\0\u0001A\u0001\0\u0002A\u0002\0\u0001A\u0014\0\u0001:\u0002\0\u0001:\u0002\0\u00018\u0014\0\u0001?\u0002\0\u0001?\u0016\0";
  private static final int ZZ_UNKNOWN_ERROR = 0;
  private static final int ZZ_NO_MATCH = 1;
  private static final int ZZ_PUSHBACK_2BIG = 2;

  private static int[] zzUnpackTrans()
  {
    int[] result = new int[1161];
    int offset = 0;
    offset = zzUnpackTrans("\u0007\r\u0001\u000e\n\r\u0001\u000f\u0002\r\u0001\0\u0004\r\u0001\0\u0014\u0010\u0001\u0011\u0006\u0010\f\u0012\u0001\u0013\u000e\u0012\f\u0014\u0001\u0015\u0001\u0016\r\u0014\r\u0017\u0001\u0018\u0001\u0017\u0001\u0015\u000b\u0017\u000e\u0019\u0001\u001a\f\u0019\r\u001b\u0001\u001c\u0001\u001b\u0001\u001a\u000b\u001b\u0011\u001d\u0001\u001e\t\u001d\u0013\u001f\u0001 \u0007\u001f\u0015!\u0001\0\u0001!\u0001\"\u0002!\u0001\0\u0015!\u0001\0\u0003!\u0001#\u0001\0\u0001$\u0001%\u0001\r\u0001$\u0001&\u0001$\u0001'\u0001$\u0002(\u0001)\u0001*\u0001+\u0001$\u0001\r\u0001,\u0001-\u0002)\u0001.\u0001/\u0001\0\u00010\u0001(\u00011\u0001\r\u0001$'\0\u00012\u000e\0\u0014\u0010\u0001\0\u0006\u0010\f\u0012\u0001\0\u000e\u0012\f\0\u00013\u000e\0\f\u0014\u0001\0\u0001\u0016\u001a\u0014\u0001\u0016\r\u0014\r\u0017\u00014\u0001\u0017\u0001\0\u001a\u0017\u00015\u000b\u0017\u000e\u0019\u0001\0\f\u0019\r\u001b\u00016\u0001\u001b\u0001\0\u001a\u001b\u00015\u000b\u001b\u0011\u001d\u0001\0\t\u001d\u0011\0\u00013\t\0\u0013\u001f\u0001\0\u0007\u001f\u0013\0\u00013\u001d\0\u0001#\u0004\0\u0002$\u0001\0\u0003$\u0001\0\u0001$\u0003\0\u0001$\u0001\0\u0001$\u0006\0\u0001$\u0005\0\u0001$\u0001\0\u0001%\u0002\0\u0001%\u0001\0\u00017\u00018\u0014\0\u0001%\u0002\0\u0001%\u00019\u00017\u00018\u0014\0\u0001:\u0002\0\u0001:\u0016\0\u0002$\u0001\0\u0003$\u0001\0\u0001$\u0003\0\u0001$\u0001+\u0001$\u0006\0\u0001$\u0005\0\u0001$\u0014;\u0001<\u0006;\u0017\0\u0001=\u001b\0\u0001>\u0002\0\u000f\u0017\u0001\0\u000b\u0017\u000f\u001b\u0001\0\u000b\u001b\u0001\0\u0001?\u0002\0\u0001?\u0003\0\u0001@\u000f\0\u0001@\u0003\0\u0001A\u0001\0\u0002A\u0002\0\u0001A\u0014\0\u0001:\u0002\0\u0001:\u0002\0\u00018\u0014\0\u0001?\u0002\0\u0001?\u0016\0", offset, result);
    return result;
  }

  private static int zzUnpackTrans(String packed, int offset, int[] result)
  {
    int i = 0;
    int j = offset;
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      // stored values are offset by one so that -1 (no transition) packs as 0
      value--;
      do
        result[j++] = value;
      while (--count > 0);
    }
    return j;
  }

  private static final String ZZ_ERROR_MSG[] = { "Unkown internal scanner error", "Error: could not match input", "Error: pushback value was too large" };
  private static final int[] ZZ_ATTRIBUTE = zzUnpackAttribute();
  private static final String ZZ_ATTRIBUTE_PACKED_0 = "\u0001\0\b\u0001\u0003\0\u0001\t\u0001\u0001\u0001\t\u0001\u0001\u0001\t\u0003\u0001\u0001\t\u0002\u0001\u0001\0\u0001\u0001\u0001\t\u0001\u0001\u0001\0\u0004\u0001\u0001\t\u0001\u0001\u0001\t\u0004\u0001\u0002\t\u0001\u0001\u0004\t\u0003\u0001\u0002\t\u0001\0\u0001\t\u0004\0\u0001\u0001\u0001\0\u0003\t\u0001\u0001\u0001\0\u0001\u0001";
  private Reader zzReader;
  private int zzState;

  private static int[] zzUnpackAttribute()
  {
    int[] result = new int[65];
    int offset = 0;
    offset = zzUnpackAttribute("\u0001\0\b\u0001\u0003\0\u0001\t\u0001\u0001\u0001\t\u0001\u0001\u0001\t\u0003\u0001\u0001\t\u0002\u0001\u0001\0\u0001\u0001\u0001\t\u0001\u0001\u0001\0\u0004\u0001\u0001\t\u0001\u0001\u0001\t\u0004\u0001\u0002\t\u0001\u0001\u0004\t\u0003\u0001\u0002\t\u0001\0\u0001\t\u0004\0\u0001\u0001\u0001\0\u0003\t\u0001\u0001\u0001\0\u0001\u0001", offset, result);
    return result;
  }

  private static int zzUnpackAttribute(String packed, int offset, int[] result)
  {
    int i = 0;
    int j = offset;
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

  private int zzLexicalState;
  private char[] zzBuffer;
  private int zzMarkedPos;
  private int zzCurrentPos;
  private int zzStartRead;
  private int zzEndRead;
  private int yyline;
  private int yychar;
  private int yycolumn;
  private boolean zzAtBOL;
  private boolean zzAtEOF;
  private boolean zzEOFDone;

  @SuppressWarnings("unused")
  @Override
  protected void init(Reader reader) {
    this.yyreset(reader);
    yylineno = 1;
    states.empty();
  }

  // line counter, advanced in yylex for every newline consumed
  private int yylineno = 1;

  @Override
  protected int getLineNumber()
  {
    return this.yylineno;
  }

  @Override
  protected char[] matchText() {
    return this.zzBuffer;
  }

  @Override
  protected int matchLength() {
    return this.zzMarkedPos - this.zzStartRead;
  }

  @Override
  protected int matchPos() {
    return this.zzStartRead;
  }

  @SuppressWarnings("unused")
  protected int matchAt(int index)
  {
    return this.zzBuffer[this.zzStartRead+index];
  }

  @SuppressWarnings("unused")
  protected void rescan() {
    this.zzMarkedPos = this.zzStartRead;
  }

  @SuppressWarnings("unused")
  protected void rescan(MIRFlexLexer.LexBuffer s) {
    String zzString = s.toString();
    for(int i=0; i<zzString.length() && this.zzMarkedPos > 0; ++i)
      this.zzBuffer[--this.zzMarkedPos] = zzString.charAt(s.length()-i-1);
  }

  Stack<Integer> states = new Stack<Integer>();

  @SuppressWarnings("unused")
  public void yy_push_state(int buf)
  {
    states.push(yystate());
    yybegin(buf);
  }

  @SuppressWarnings("unused")
  public void yy_pop_state()
  {
    yybegin(states.pop().intValue());
  }
  MIRMicroStrategyFlexLexer(Reader in, MIRParserOptions options)
  {
    super(options);
    this.zzBuffer = new char[16384];
    this.zzAtBOL = true;
    this.zzReader = in;
  }

  private static char[] zzUnpackCMap(String packed)
  {
    char[] map = new char[65536];
    int i = 0;
    int j = 0;
    while (i < 134) {
      int count = packed.charAt(i++);
      char value = packed.charAt(i++);
      do
        map[j++] = value;
      while (--count > 0);
    }
    return map;
  }

  private boolean zzRefill()
    throws IOException
  {
    if (this.zzStartRead > 0) {
      System.arraycopy(this.zzBuffer, this.zzStartRead, this.zzBuffer, 0, this.zzEndRead - this.zzStartRead);

      this.zzEndRead -= this.zzStartRead;
      this.zzCurrentPos -= this.zzStartRead;
      this.zzMarkedPos -= this.zzStartRead;
      this.zzStartRead = 0;
    }
    if (this.zzCurrentPos >= this.zzBuffer.length) {
      char[] newBuffer = new char[this.zzCurrentPos * 2];
      System.arraycopy(this.zzBuffer, 0, newBuffer, 0, this.zzBuffer.length);
      this.zzBuffer = newBuffer;
    }

    int numRead = this.zzReader.read(this.zzBuffer, this.zzEndRead, this.zzBuffer.length - this.zzEndRead);

    if (numRead > 0) {
      this.zzEndRead += numRead;
      return false;
    }

    if (numRead == 0) {
      int c = this.zzReader.read();
      if (c == -1) {
        return true;
      }
      this.zzBuffer[(this.zzEndRead++)] = ((char)c);
      return false;
    }

    return true;
  }

  public final void yyclose()
    throws IOException
  {
    this.zzAtEOF = true;
    this.zzEndRead = this.zzStartRead;

    if (this.zzReader != null)
      this.zzReader.close();
  }

  public final void yyreset(Reader reader)
  {
    this.zzReader = reader;
    this.zzAtBOL = true;
    this.zzAtEOF = false;
    this.zzEOFDone = false;
    this.zzEndRead = (this.zzStartRead = 0);
    this.zzCurrentPos = (this.zzMarkedPos = 0);
    this.yycolumn = this.yychar = this.yyline = 0;
    this.zzLexicalState = 0;
    if (this.zzBuffer.length > 16384)
      this.zzBuffer = new char[16384];
  }

  public final int yystate()
  {
    return this.zzLexicalState;
  }

  public final void yybegin(int newState)
  {
    this.zzLexicalState = newState;
  }

  public final String yytext()
  {
    return new String(this.zzBuffer, this.zzStartRead, this.zzMarkedPos - this.zzStartRead);
  }

  public final char yycharat(int pos)
  {
    return this.zzBuffer[(this.zzStartRead + pos)];
  }

  public final int yylength()
  {
    return this.zzMarkedPos - this.zzStartRead;
  }

  private void zzScanError(int errorCode)
  {
    String message;
    try
    {
      message = ZZ_ERROR_MSG[errorCode];
    }
    catch (ArrayIndexOutOfBoundsException e) {
      message = ZZ_ERROR_MSG[0];
    }

    throw new Error(message);
  }

  public void yypushback(int number)
  {
    if (number > yylength())
      zzScanError(2);
    this.zzMarkedPos -= number;
  }

  @Override
  public int yylex()
    throws IOException
  {
    int zzEndReadL = this.zzEndRead;
    char[] zzBufferL = this.zzBuffer;
    char[] zzCMapL = ZZ_CMAP;

    int[] zzTransL = ZZ_TRANS;
    int[] zzRowMapL = ZZ_ROWMAP;
    int[] zzAttrL = ZZ_ATTRIBUTE;
    int zzInput;
    do
    {
      int zzMarkedPosL = this.zzMarkedPos;

      this.zzStartRead = zzMarkedPosL; this.zzCurrentPos = zzMarkedPosL;
      int zzAction = -1;
      int zzCurrentPosL = zzMarkedPosL;
      this.zzState = ZZ_LEXSTATE[this.zzLexicalState];

      if ((zzAttrL[this.zzState] & 0x1) == 1) {
        zzAction = this.zzState;
      }
      while (true)
      {
        if (zzCurrentPosL < zzEndReadL)
          zzInput = zzBufferL[(zzCurrentPosL++)];
        else if (this.zzAtEOF) {
          zzInput = -1;
          break;
        }
        else {
           this.zzCurrentPos = zzCurrentPosL;
           this.zzMarkedPos = zzMarkedPosL;
           boolean eof = zzRefill();

          zzCurrentPosL = this.zzCurrentPos;
          zzMarkedPosL = this.zzMarkedPos;
          zzBufferL = this.zzBuffer;
          zzEndReadL = this.zzEndRead;
          if (eof) {
            zzInput = -1;
            break;
          }
          zzInput = zzBufferL[(zzCurrentPosL++)];
        }
        int zzNext = zzTransL[(zzRowMapL[this.zzState] + zzCMapL[zzInput])];
        if (zzNext == -1) {
          break;
        }
        this.zzState = zzNext;

        int zzAttributes = zzAttrL[this.zzState];
        if ((zzAttributes & 0x1) == 1) {
          zzAction = this.zzState;
          zzMarkedPosL = zzCurrentPosL;
          if ((zzAttributes & 0x8) == 8) {
            break;
          }
        }
      }

      this.zzMarkedPos = zzMarkedPosL;

      for (int i = this.zzStartRead; i < this.zzMarkedPos; i++) {
        if (this.zzBuffer[i] == '\n')
          this.yylineno += 1;
      }
      switch ((zzAction < 0) ? zzAction : ZZ_ACTION[zzAction]) {
      case 12:
        this.text.set(matchText());
        this.originalText.set(matchText());
        return matchAt(0);
      case 27:
        break;
      case 7:
        yy_pop_state();
        this.originalText.append(matchText());
        return 257;
      case 19:
        this.text.append(matchText(), 1);
        this.originalText.append(matchText());
        break;
      case 9:
        yy_pop_state();
        this.originalText.append(matchText());
        return 267;
      case 14:
        yy_push_state(4);
        this.text.empty();
        this.originalText.set(matchText());
        break;
      case 18:
        if (this.options.supportEscapeStringConstants()) {
          yy_push_state(6);
          this.text.empty();
          this.originalText.set(matchText());
        }
        else {
          this.text.set("'");
          rescan(this.text);
          originalText.set(text.set(matchText()).toString());
          return 258;
        }break;
      case 8:
        this.originalText.append(matchText());
        break;
      case 16:
        yy_push_state(14);
        this.text.empty();
        this.originalText.set(matchText());
        break;
      case 3:
        this.text.empty();
        this.originalText.set(matchText());
        return 256;
      case 13:
        this.text.set(matchText());
        this.originalText.set(matchText());
        if (matchLength() == 1) {
          return matchAt(0);
        }
        return 259;
      case 23:
        yy_push_state(18);
        this.text.empty();
        this.originalText.set(matchText());
        break;
      case 25:
        this.text.set(matchText());
        this.originalText.set(matchText());
        return 264;
      case 20:
        this.originalText.append(matchText());
        if (!(this.options.supportBackslashEscaping()))
        {
          yy_pop_state();
          this.text.append(matchText(), 1);
          return 265;
        }
        this.text.append(matchText());
        break;
      case 15:
        yy_push_state(12);
        this.text.empty();
        this.originalText.set(matchText());
        break;
      case 10:
        this.text.set(matchText());
        this.originalText.set(matchText());
        return 258;

      case 24:
        yy_push_state(20);
        this.text.empty();
        this.originalText.set(matchText());
        break;
      case 5:
        yy_pop_state();
        this.originalText.append(matchText());
        return 261;
      case 6:
        yy_pop_state();
        this.originalText.append(matchText());
        return 265;
      case 22:
        this.text.set(matchText());
        this.originalText.set(matchText());
        return 261;
      case 2:
        this.originalText.append(matchText());
        this.text.append(matchText());
        break;
      case 11:
        this.text.set(matchText());
        this.originalText.set(matchText());
        return 263;
      case 17:
        yy_pop_state();
        this.text.empty();
        this.originalText.set(matchText());
        return 266;
      case 4:
        yy_push_state(24);
        this.text.empty();
        this.originalText.set(matchText());
        return 256;
      case 21:
        this.text.set(matchText());
        this.originalText.set(matchText());
        return 262;
      case 1:
        this.text.append(matchText());
        this.originalText.append(matchText());
        break;
      case 26:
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
        if ((zzInput == -1) && (this.zzStartRead == this.zzCurrentPos)) {
          this.zzAtEOF = true;
          return -1;
        }
        zzScanError(1);
        break;
      }
    } while (zzInput != -1);
    return -1;
  }
}
