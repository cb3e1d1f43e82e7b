// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.adapter;

public class AdapterException extends RuntimeException
{
}
