// Stand-in for the Oracle Data Integrator SDK: a plain in-memory repository loaded from a file.
package oracle.odi.core.persistence.transaction;

public interface ITransactionManager
{
    /**
     * The ODI SDK starts a transaction with getTransaction(definition), whose returned status
     * commit and rollback then take; this stub keeps no status.
     */
    void begin();

    /** Keeps what was persisted since begin and writes it to the repository file. */
    void commit();

    /** Drops what was persisted since begin. */
    void rollback();
}
