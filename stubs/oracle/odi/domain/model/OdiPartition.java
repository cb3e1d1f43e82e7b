// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;

public class OdiPartition extends AbstractOdiEntity
{
}
