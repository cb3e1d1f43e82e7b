// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core.persistence.transaction.support;

/** Work done inside one transaction of a {@link TransactionTemplate}. */
public interface TransactionCallback
{
    /**
     * Takes no argument in this stub, unlike the ODI SDK, where doInTransaction receives the
     * transaction status.
     */
    Object doInTransaction();
}
