// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core.persistence.transaction.support;

import oracle.odi.core.persistence.transaction.ITransactionManager;

/** Runs a callback in a transaction: committed when it returns, rolled back when it throws. */
public class TransactionTemplate
{
    private final ITransactionManager transactionManager;

    public TransactionTemplate(ITransactionManager transactionManager)
    {
        this.transactionManager = transactionManager;
    }

    public Object execute(TransactionCallback callback)
    {
        transactionManager.begin();
        Object result;
        try
        {
            result = callback.doInTransaction();
        }
        catch (RuntimeException | Error e)
        {
            transactionManager.rollback();
            throw e;
        }
        transactionManager.commit();
        return result;
    }
}
