// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.mapping.properties;

public class PropertyException extends RuntimeException
{
}
