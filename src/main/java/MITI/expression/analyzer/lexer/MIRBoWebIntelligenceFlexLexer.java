package MITI.expression.analyzer.lexer;

import MITI.expression.analyzer.engine.MIRParserOptions;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

class MIRBoWebIntelligenceFlexLexer extends MIRFlexLexer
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
    public static final int equal = 24;
    private static final int[] ZZ_LEXSTATE = new int[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 10, 10, 11, 11 };
    private static final String ZZ_CMAP_PACKED = "\t\000\001\002\001\031\001\026\001\034\001\031\022\000\001\002\001\n\001\020\001\025\001\000\001\t\001\n\001\r\001\013\001\013\001\030\001\b\001\013\001\b\001\006\001\027\001\004\t\001\001\013\001\033\001\n\001\032\001\n\002\013\004\003\001\007\001\003\007\000\001\f\t\000\001\005\002\000\001\021\001\016\001\022\001\n\001\000\001\017\004\003\001\007\001\003\007\000\001\f\t\000\001\005\002\000\001\023\001\n\001\024\001\n\001\000\005\000\001\034:\000 \000\020\000\b\000\004\000\002\000\u1F2A\000\001\034\001\034\uDFD6\000";
    private static final char[] ZZ_CMAP = zzUnpackCMap("\t\000\001\002\001\031\001\026\001\034\001\031\022\000\001\002\001\n\001\020\001\025\001\000\001\t\001\n\001\r\001\013\001\013\001\030\001\b\001\013\001\b\001\006\001\027\001\004\t\001\001\013\001\033\001\n\001\032\001\n\002\013\004\003\001\007\001\003\007\000\001\f\t\000\001\005\002\000\001\021\001\016\001\022\001\n\001\000\001\017\004\003\001\007\001\003\007\000\001\f\t\000\001\005\002\000\001\023\001\n\001\024\001\n\001\000\005\000\001\034:\000 \000\020\000\b\000\004\000\002\000\u1F2A\000\001\034\001\034\uDFD6\000");
    private static final int[] ZZ_ACTION = zzUnpackAction();
    private static final String ZZ_ACTION_PACKED_0 = "\001\000\003\001\001\002\004\001\003\000\002\003\001\004\001\005\001\001\001\006\001\001\001\007\001\001\001\007\001\001\001\002\001\000\001\001\001\b\001\001\001\000\001\001\001\b\001\001\001\b\002\t\001\n\001\013\002\f\001\r\001\016\001\r\001\013\001\017\001\020\001\021\001\022\001\023\001\024\001\000\001\025\003\000\001\026\001\000\001\027\001\026\001\000\001\f";

    private static int[] zzUnpackAction()
    {
      int[] result = new int[60];
      zzUnpackAction("\001\000\003\001\001\002\004\001\003\000\002\003\001\004\001\005\001\001\001\006\001\001\001\007\001\001\001\007\001\001\001\002\001\000\001\001\001\b\001\001\001\000\001\001\001\b\001\001\001\b\002\t\001\n\001\013\002\f\001\r\001\016\001\r\001\013\001\017\001\020\001\021\001\022\001\023\001\024\001\000\001\025\003\000\001\026\001\000\001\027\001\026\001\000\001\f", 0, result);

      return result;
    }

    // run-length encoded: pairs of (count, value)
    private static int zzUnpackAction(String packed, int offset, int[] result)
    {
      int i = 0;
      int j = offset;
      int length = packed.length();
      while (i < length) {
        int count = packed.charAt(i++);
        char value = packed.charAt(i++);
        do result[(j++)] = value; while (--count > 0);
      }
      return j;
    }

    private static final int[] ZZ_ROWMAP = zzUnpackRowMap();
    private static final String ZZ_ROWMAP_PACKED_0 = "\0\0\0\u001d\0:\0W\0t\0\u0091\0\u00ae\0\u00cb\0\u00e8\0\u0105\0\u0122\0\u013f\0\u015c\0\u0179\0\u015c\0\u015c\0\u0196\0\u015c\0\u01b3\0\u01d0\0\u01ed\0\u015c\0\u020a\0\u0227\0\u0244\0\u0261\0\u015c\0\u027e\0\u029b\0\u02b8\0\u02d5\0\u02f2\0\u030f\0\u015c\0\u032c\0\u015c\0\u0349\0\u0366\0\u0383\0\u03a0\0\u015c\0\u015c\0\u03bd\0\u015c\0\u015c\0\u015c\0\u015c\0\u015c\0\u015c\0\u03da\0\u015c\0\u03f7\0\u03a0\0\u0414\0\u015c\0\u0431\0\u044e\0\u046b\0\u0488\0\u04a5";

    private static int[] zzUnpackRowMap()
    {
      int[] result = new int[60];
      zzUnpackRowMap("\0\0\0\u001d\0:\0W\0t\0\u0091\0\u00ae\0\u00cb\0\u00e8\0\u0105\0\u0122\0\u013f\0\u015c\0\u0179\0\u015c\0\u015c\0\u0196\0\u015c\0\u01b3\0\u01d0\0\u01ed\0\u015c\0\u020a\0\u0227\0\u0244\0\u0261\0\u015c\0\u027e\0\u029b\0\u02b8\0\u02d5\0\u02f2\0\u030f\0\u015c\0\u032c\0\u015c\0\u0349\0\u0366\0\u0383\0\u03a0\0\u015c\0\u015c\0\u03bd\0\u015c\0\u015c\0\u015c\0\u015c\0\u015c\0\u015c\0\u03da\0\u015c\0\u03f7\0\u03a0\0\u0414\0\u015c\0\u0431\0\u044e\0\u046b\0\u0488\0\u04a5", 0, result);

      return result;
    }

    // each value is stored as two chars: high 16 bits first, then low 16 bits
    private static int zzUnpackRowMap(String packed, int offset, int[] result)
    {
      int i = 0;
      int j = offset;
      int length = packed.length();
      while (i < length) {
        int high = packed.charAt(i++) << 16;
        result[(j++)] = high | packed.charAt(i++);
      }
      return j;
    }

    private static final int[] ZZ_TRANS = zzUnpackTrans();
    private static final String ZZ_TRANS_PACKED_0 = "\u0007\r\u0001\u000e\b\r\u0001\u000f\u0005\r\u0001\0\u0003\r\u0001\u0010\u0001\r\u0001\0\u0015\u0011\u0001\u0012\u0007\u0011\r\u0013\u0001\u0014\u000f\u0013\r\u0015\u0001\u0016\u0001\u0017\u000e\u0015\u000e\u0018\u0001\u0019\u0001\u0018\u0001\u0016\f\u0018\u000f\u001a\u0001\u001b\r\u001a\u000e\u001c\u0001\u001d\u0001\u001c\u0001\u001b\f\u001c\u0012\u001e\u0001\u001f\n\u001e\u0014 \u0001!\b \u0016\"\u0001\0\u0001\"\u0001#\u0003\"\u0001\0\u0016\"\u0001\0\u0002\"\u0001$\u0002\"\u0001\0\u0001%\u0001&\u0001\r\u0001%\u0001'\u0001%\u0001(\u0001%\u0003)\u0001*\u0001+\u0001,\u0001%\u0001\r\u0001\u000f\u0001-\u0001*\u0001.\u0002*\u0001\0\u0002)\u0001\r\u0001)\u0001/\u0001%*\0\u00010\u000f\0\u0015\u0011\u0001\0\u0007\u0011\r\u0013\u0001\0\u000f\u0013\r\0\u00011\u000f\0\r\u0015\u0001\0\u0001\u0017\u001c\u0015\u0001\u0017\u000e\u0015\u000e\u0018\u00012\u0001\u0018\u0001\0\u001c\u0018\u00013\f\u0018\u000f\u001a\u0001\0\r\u001a\u000e\u001c\u00014\u0001\u001c\u0001\0\u001c\u001c\u00013\f\u001c\u0012\u001e\u0001\0\n\u001e\u0012\0\u00011\n\0\u0014 \u0001\0\b \u0014\0\u00011\u001f\0\u0001$\u0005\0\u0002%\u0001\0\u0003%\u0001\0\u0001%\u0004\0\u0001%\u0001\0\u0001%\u0006\0\u0001%\u0006\0\u0001%\u0001\0\u0001&\u0002\0\u0001&\u0001\0\u00015\u00016\u0001\0\u00017\u0014\0\u0001&\u0002\0\u0001&\u00018\u00015\u00016\u0001\0\u00017\u0014\0\u00019\u0002\0\u00019\u0018\0\u0002%\u0001\0\u0003%\u0001\0\u0001%\u0004\0\u0001%\u0001,\u0001%\u0006\0\u0001%\u0006\0\u0001%\u0010\u0018\u0001\0\f\u0018\u0010\u001c\u0001\0\f\u001c\u0001\0\u0001:\u0002\0\u0001:\u0003\0\u0001;\u0015\0\u0001<\u0001\0\u0002<\u0002\0\u0001<\u0016\0\u00019\u0002\0\u00019\u0002\0\u00016\u0001\0\u00017\u0014\0\u0001:\u0002\0\u0001:\u0004\0\u00017\u0014\0\u0001:\u0002\0\u0001:\u0019\0\u0001<\u0001\0\u0002<\u0002\0\u0001<\u0001\0\u00017\u0013\0";
    private static final int ZZ_UNKNOWN_ERROR = 0;
    private static final int ZZ_NO_MATCH = 1;
    private static final int ZZ_PUSHBACK_2BIG = 2;

    private static int[] zzUnpackTrans()
    {
      int[] result = new int[1218];
      zzUnpackTrans("\u0007\r\u0001\u000e\b\r\u0001\u000f\u0005\r\u0001\0\u0003\r\u0001\u0010\u0001\r\u0001\0\u0015\u0011\u0001\u0012\u0007\u0011\r\u0013\u0001\u0014\u000f\u0013\r\u0015\u0001\u0016\u0001\u0017\u000e\u0015\u000e\u0018\u0001\u0019\u0001\u0018\u0001\u0016\f\u0018\u000f\u001a\u0001\u001b\r\u001a\u000e\u001c\u0001\u001d\u0001\u001c\u0001\u001b\f\u001c\u0012\u001e\u0001\u001f\n\u001e\u0014 \u0001!\b \u0016\"\u0001\0\u0001\"\u0001#\u0003\"\u0001\0\u0016\"\u0001\0\u0002\"\u0001$\u0002\"\u0001\0\u0001%\u0001&\u0001\r\u0001%\u0001'\u0001%\u0001(\u0001%\u0003)\u0001*\u0001+\u0001,\u0001%\u0001\r\u0001\u000f\u0001-\u0001*\u0001.\u0002*\u0001\0\u0002)\u0001\r\u0001)\u0001/\u0001%*\0\u00010\u000f\0\u0015\u0011\u0001\0\u0007\u0011\r\u0013\u0001\0\u000f\u0013\r\0\u00011\u000f\0\r\u0015\u0001\0\u0001\u0017\u001c\u0015\u0001\u0017\u000e\u0015\u000e\u0018\u00012\u0001\u0018\u0001\0\u001c\u0018\u00013\f\u0018\u000f\u001a\u0001\0\r\u001a\u000e\u001c\u00014\u0001\u001c\u0001\0\u001c\u001c\u00013\f\u001c\u0012\u001e\u0001\0\n\u001e\u0012\0\u00011\n\0\u0014 \u0001\0\b \u0014\0\u00011\u001f\0\u0001$\u0005\0\u0002%\u0001\0\u0003%\u0001\0\u0001%\u0004\0\u0001%\u0001\0\u0001%\u0006\0\u0001%\u0006\0\u0001%\u0001\0\u0001&\u0002\0\u0001&\u0001\0\u00015\u00016\u0001\0\u00017\u0014\0\u0001&\u0002\0\u0001&\u00018\u00015\u00016\u0001\0\u00017\u0014\0\u00019\u0002\0\u00019\u0018\0\u0002%\u0001\0\u0003%\u0001\0\u0001%\u0004\0\u0001%\u0001,\u0001%\u0006\0\u0001%\u0006\0\u0001%\u0010\u0018\u0001\0\f\u0018\u0010\u001c\u0001\0\f\u001c\u0001\0\u0001:\u0002\0\u0001:\u0003\0\u0001;\u0015\0\u0001<\u0001\0\u0002<\u0002\0\u0001<\u0016\0\u00019\u0002\0\u00019\u0002\0\u00016\u0001\0\u00017\u0014\0\u0001:\u0002\0\u0001:\u0004\0\u00017\u0014\0\u0001:\u0002\0\u0001:\u0019\0\u0001<\u0001\0\u0002<\u0002\0\u0001<\u0001\0\u00017\u0013\0", 0, result);

      return result;
    }

    // run-length encoded: pairs of (count, value + 1)
    private static int zzUnpackTrans(String packed, int offset, int[] result)
    {
      int i = 0;
      int j = offset;
      int length = packed.length();
      while (i < length) {
        int count = packed.charAt(i++);
        int value = packed.charAt(i++);
        value--;
        do result[(j++)] = value; while (--count > 0);
      }
      return j;
    }

  private static final String[] ZZ_ERROR_MSG = { "Unkown internal scanner error", "Error: could not match input", "Error: pushback value was too large" };
  private static final int[] ZZ_ATTRIBUTE = zzUnpackAttribute();
  private static final String ZZ_ATTRIBUTE_PACKED_0 = "\001\000\b\001\003\000\001\t\001\001\002\t\001\001\001\t\003\001\001\t\002\001\001\000\001\001\001\t\001\001\001\000\004\001\001\t\001\001\001\t\004\001\002\t\001\001\006\t\001\000\001\t\003\000\001\t\001\000\002\001\001\000\001\001";
  private Reader zzReader;
  private int zzState;

  private static int[] zzUnpackAttribute()
  {
    int[] result = new int[60];
      zzUnpackAttribute("\001\000\b\001\003\000\001\t\001\001\002\t\001\001\001\t\003\001\001\t\002\001\001\000\001\001\001\t\001\001\001\000\004\001\001\t\001\001\001\t\004\001\002\t\001\001\006\t\001\000\001\t\003\000\001\t\001\000\002\001\001\000\001\001", 0, result);

      return result;
  }

  private static int zzUnpackAttribute(String packed, int offset, int[] result)
    {
      int i = 0;
      int j = offset;
      int length = packed.length();
      while (i < length) {
        int count = packed.charAt(i++);
        char value = packed.charAt(i++);
        do result[(j++)] = value; while (--count > 0);
      }
      return j;
    }

    private int zzLexicalState = 0;
    private char[] zzBuffer = new char[16384];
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

    protected void init(java.io.Reader reader)
    {
      yyreset(reader);
      yylineno = 1;
      states.empty();
    }

    private int yylineno = 1;

    protected int getLineNumber()
    {
      return yylineno;
    }

    protected char[] matchText() { return zzBuffer; }

    protected int matchLength() {
      return zzMarkedPos - zzStartRead;
    }
    protected int matchPos() {
      return zzStartRead;
    }

    protected int matchAt(int offset) {
      return zzBuffer[(zzStartRead + offset)];
    }

    protected void rescan()
    {
      zzMarkedPos = zzStartRead;
    }

    protected void rescan(MIRFlexLexer.LexBuffer buffer)
    {
      String str = buffer.toString();
      for (int i = 0; (i < str.length()) && (zzMarkedPos > 0); i++)
        zzBuffer[(--zzMarkedPos)] = str.charAt(buffer.length() - i - 1);
    }

    Stack<Integer> states = new Stack<>();

    public void yy_push_state(int state)
    {
      states.push(Integer.valueOf(yystate()));
      yybegin(state);
    }

    public void yy_pop_state()
    {
      yybegin(((Integer)states.pop()).intValue());
    }

    MIRBoWebIntelligenceFlexLexer(Reader reader, MIRParserOptions options)
    {
      super(options);
      zzReader = reader;
    }

    private static char[] zzUnpackCMap(String packed)
    {
      char[] map = new char[65536];
      int i = 0;
      int j = 0;
      while (i < 140) {
        int count = packed.charAt(i++);
        char value = packed.charAt(i++);
        do map[(j++)] = value; while (--count > 0);
      }
      return map;
    }

    private boolean zzRefill()
      throws IOException
    {
      if (zzStartRead > 0) {
        System.arraycopy(zzBuffer, zzStartRead, zzBuffer, 0, zzEndRead - zzStartRead);

        zzEndRead -= zzStartRead;
        zzCurrentPos -= zzStartRead;
        zzMarkedPos -= zzStartRead;
        zzStartRead = 0;
      }

      if (zzCurrentPos >= zzBuffer.length) {
        char[] newBuffer = new char[zzCurrentPos * 2];
        System.arraycopy(zzBuffer, 0, newBuffer, 0, zzBuffer.length);
        zzBuffer = newBuffer;
      }

      int numRead = zzReader.read(zzBuffer, zzEndRead, zzBuffer.length - zzEndRead);

      if (numRead > 0) {
        zzEndRead += numRead;
        return false;
      }

      if (numRead == 0) {
        int c = zzReader.read();
        if (c == -1)
          return true;
        zzBuffer[(zzEndRead++)] = ((char)c);
        return false;
      }

      return true;
    }

    public final void yyclose()
      throws IOException
    {
      zzAtEOF = true;
      zzEndRead = zzStartRead;

      if (zzReader != null)
        zzReader.close();
    }

    public final void yyreset(Reader reader)
    {
      zzReader = reader;
      zzAtBOL = true;
      zzAtEOF = false;
      zzEOFDone = false;
      zzEndRead = (zzStartRead = 0);
      zzCurrentPos = (zzMarkedPos = 0);
      yyline = (yychar = this.yycolumn = 0);
      zzLexicalState = 0;
      if (zzBuffer.length > 16384)
        zzBuffer = new char[16384];
    }

    public final int yystate()
    {
      return zzLexicalState;
    }

    public final void yybegin(int newState) {
      zzLexicalState = newState;
    }

    public final String yytext()
    {
      return new String(zzBuffer, zzStartRead, zzMarkedPos - zzStartRead);
    }

    public final char yycharat(int pos)
    {
      return zzBuffer[(zzStartRead + pos)];
    }

    public final int yylength()
    {
      return zzMarkedPos - zzStartRead;
    }

    private void zzScanError(int errorCode)
    {
      String message;
      try
      {
        message = ZZ_ERROR_MSG[errorCode];
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
        message = ZZ_ERROR_MSG[0];
      }

      throw new Error(message);
    }

    public void yypushback(int number)
    {
      if (number > yylength()) {
        zzScanError(2);
      }
      zzMarkedPos -= number;
    }

    public int yylex()
      throws IOException
    {
      int endRead = zzEndRead;
      char[] buffer = zzBuffer;
      char[] cmap = ZZ_CMAP;
      int[] trans = ZZ_TRANS;
      int[] rowMap = ZZ_ROWMAP;
      int[] attributes = ZZ_ATTRIBUTE;
      int input;
      do
      {
        int markedPos = zzMarkedPos;

        int acceptState = -1;

        zzStartRead = markedPos;
        zzCurrentPos = markedPos;
        int currentPos = markedPos;

        zzState = ZZ_LEXSTATE[zzLexicalState];

        if ((attributes[zzState] & 0x1) == 1) {
          acceptState = zzState;
        }

        while (true)
        {
          if (currentPos < endRead) {
            input = buffer[(currentPos++)];
          }
          else {
            if (zzAtEOF) {
              input = -1;
              break;
            }

            zzCurrentPos = currentPos;
            zzMarkedPos = markedPos;
            boolean eof = zzRefill();
            currentPos = zzCurrentPos;
            markedPos = zzMarkedPos;
            buffer = zzBuffer;
            endRead = zzEndRead;
            if (eof) {
              input = -1;
              break;
            }
            input = buffer[(currentPos++)];
          }

          int next = trans[(rowMap[zzState] + cmap[input])];

          if (next == -1)
          {
            break;
          }
          zzState = next;

          int attribute = attributes[zzState];

          if ((attribute & 0x1) == 1) {
            acceptState = zzState;
            markedPos = currentPos;
            if ((attribute & 0x8) == 8) {
              break;
            }
          }
        }
        zzMarkedPos = markedPos;

        // count the newlines in the matched text
        for (int pos = zzStartRead; pos < zzMarkedPos; pos++) {
          if (zzBuffer[pos] == '\n') {
            ++yylineno;
          }
        }

        switch (acceptState < 0 ? acceptState : ZZ_ACTION[acceptState]) {
        case 1:
          text.append(matchText());
          originalText.append(matchText());
          break;
        case 2:
          originalText.append(matchText());
          text.append(matchText());
          break;
        case 3:
          text.empty();
          originalText.set(matchText());
          return 256;
        case 4:
          yy_push_state(8);
          text.empty();
          originalText.set(matchText());
          break;
        case 5:
          yy_push_state(24);
          text.empty();
          originalText.set(matchText());
          return 256;
        case 6:
          yy_pop_state();
          originalText.append(matchText());
          return 261;
        case 7:
          yy_pop_state();
          originalText.append(matchText());
          return 265;
        case 8:
          yy_pop_state();
          originalText.append(matchText());
          return 257;
        case 9:
          originalText.append(matchText());
          break;
        case 10:
          yy_pop_state();
          originalText.append(matchText());
          return 267;
        case 11:
          text.set(matchText());
          originalText.set(matchText());
          return 258;
        case 12:
          text.set(matchText());
          originalText.set(matchText());
          return 263;
        case 13:
          text.set(matchText());
          originalText.set(matchText());
          return matchAt(0);
        case 14:
          text.set(matchText());
          originalText.set(matchText());
          if (matchLength() == 1)
            return matchAt(0);
          return 259;
        case 15:
          yy_push_state(4);
          text.empty();
          originalText.set(matchText());
          break;
        case 16:
          yy_push_state(14);
          text.empty();
          originalText.set(matchText());
          break;
        case 17:
          yy_push_state(16);
          text.empty();
          originalText.set(matchText());
          break;
        case 18:
          text.set(matchText());
          originalText.set(matchText());
          return 44;
        case 19:
          if (options.supportEscapeStringConstants()) {
            yy_push_state(6);
            text.empty();
            originalText.set(matchText());
          } else {
            text.set("'");
            rescan(text);
            originalText.set(text.set(matchText()).toString());
            return 258;
          }
          break;
        case 20:
          text.append(matchText(), 1);
          originalText.append(matchText());
          break;
        case 21:
          originalText.append(matchText());
          if (!options.supportBackslashEscaping()) {
            yy_pop_state();
            text.append(matchText(), 1);
            return 265;
          }
          text.append(matchText());
          break;
        case 22:
          text.set(matchText());
          originalText.set(matchText());
          return 264;
        case 23:
          text.set(matchText());
          originalText.set(matchText());
          return 262;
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
          break;
        default:
          if (input == -1 && zzStartRead == zzCurrentPos) {
            zzAtEOF = true;
            return -1;
          }
          zzScanError(1);
          break;
        }
      } while (input != -1);
      return -1;
    }
}
