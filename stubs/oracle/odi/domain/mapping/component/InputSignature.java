// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

public class InputSignature extends MapComponent
{
    public InputSignature()
    {
        super("INPUTSIGNATURE", true);
    }
}
