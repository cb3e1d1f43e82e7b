// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.xrefs.expression;

import java.util.List;

/** The text of a command or condition (kept in the file as plain text). */
public class Expression
{
    private final String text;

    /** The references the text makes to repository objects are not kept by the stand-in. */
    public Expression(String text, List<?> crossRefs, SqlGroupType sqlGroupType)
    {
        this.text = text;
    }

    /** Reads an expression kept in the repository file. */
    public Expression(String text)
    {
        this(text, null, SqlGroupType.NONE);
    }

    public String getAsString()
    {
        return text;
    }

    public String toString()
    {
        return text;
    }

    public enum SqlGroupType
    {
        NONE
    }
}
