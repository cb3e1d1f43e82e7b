// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core;

/** The session of the ODI user that OdiInstance.authenticate accepted; closing it ends the session. */
public class Authentication
{
    Authentication()
    {
    }

    /**
     * The body is empty, so closing has no effect in this stub, unlike the ODI SDK, where closing
     * ends the user's session.
     */
    public void close()
    {
    }
}
