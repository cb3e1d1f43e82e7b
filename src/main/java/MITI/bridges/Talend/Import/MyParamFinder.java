/*
 * Finds the next parameter reference in a text, made of a fixed prefix, a name and a suffix, for
 * the parameter processor. findParameter starts searching at positions.imvStartPos. With an empty
 * suffix the name ends at the first delimiter character, at the next prefix or at the end of the
 * text. With a non-empty suffix, an occurrence is skipped if any delimiter comes before the
 * suffix. On success it returns the whole reference and sets positions to its first and last
 * characters.
 */
package MITI.bridges.Talend.Import;

import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;

public class MyParamFinder extends MIRParameterFinder {

    private String prefix;
    private String suffix;
    /**
     * This default is always replaced by the character set given to the constructor.
     */
    private char[] nonNameChars = " ,()[]+-*/|\\\"'!`~%^&$#@?<>\t\n\r".toCharArray();

    public MyParamFinder(String prefix, String suffix, String nonNameCharSet)
    {
        this.prefix = prefix;
        this.suffix = suffix;
        this.nonNameChars = nonNameCharSet.toCharArray();
    }

    public String findParameter(String text, Positions positions)
    {
        int startPos = text.indexOf(prefix, positions.imvStartPos);

        while (startPos >= 0)
        {

            int endPos = -1;
            if (suffix.isEmpty())
            {
                // When no delimiter follows the prefix, the name runs to the end of the text.
                endPos = text.length();

                for (int index = 0; index < nonNameChars.length; index++)
                {
                    int tempPos = text.indexOf(nonNameChars[index], startPos + prefix.length());

                    if (endPos < 0 || ((tempPos >= 0) && (tempPos < endPos)))
                        endPos = tempPos;
                }

                // A second prefix ends the name early. In "context.acontext.b" the dot delimiter
                // is at 16 but the next prefix is at 9, so the result is "context.a".
                int tempPos = text.indexOf(prefix, startPos + prefix.length());

                if (tempPos < endPos && tempPos > 0)
                    endPos = tempPos; 
            }
            else
            {
                endPos = text.indexOf(suffix, startPos + prefix.length());

                if (nonNameChars != null)
                {
                    boolean fail = false;
                    // A NUL character in the set ends the delimiter list.
                    for (int index = 0; index < nonNameChars.length && nonNameChars[index] != '\0'; index++)
                    {
                        int tempPos = text.indexOf(nonNameChars[index], startPos + prefix.length());

                        if (endPos < 0 || ((tempPos >= 0) && (tempPos < endPos)))
                        {
                            fail = true;
                            break;
                        }
                    }
                    if (fail)
                    {
                        // Searching again from startPos + 1 lets the next occurrence of the prefix
                        // be tried.
                        startPos = text.indexOf(prefix, startPos + 1);
                        continue;
                    }

                }
            }

            // An empty name ends the search with "" instead of trying later occurrences, so
            // "context.+x" yields "".
            if (endPos < 0)
                return "";
            else if ((endPos - (startPos + prefix.length())) <= 0)
                return "";

            positions.imvStartPos = startPos;
            // The end position is inclusive. For "context.host+1" with an empty suffix, endPos 12
            // gives imvEndPos 11 and the returned text is "context.host".
            positions.imvEndPos = endPos + suffix.length() - 1;
            int innerTextSize = endPos - positions.imvStartPos - prefix.length();
            String innerText = text.substring(positions.imvStartPos + prefix.length(), positions.imvStartPos + prefix.length() + innerTextSize);
            innerText = prefix + innerText + suffix;

            return innerText;
        }

        return "";

    }
}
