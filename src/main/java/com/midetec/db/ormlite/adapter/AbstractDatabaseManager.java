/*
 * Opens ORMLite JDBC connection sources from a DatabaseConfig, builds a TransactionManager on the
 * read-write source, and hands the sources to an overridable initializeDAO hook. Which hook
 * overload runs depends on which configs are present. All of this happens inside the constructor,
 * and on any failure both sources are closed and a DBRuntimeException is thrown. Afterwards
 * close() releases the sources, getDBHealth() snapshots the pool counters of the read-write
 * source, and getJdbcTransactionManager() returns the manager built at start-up.
 */
package com.midetec.db.ormlite.adapter;

import com.j256.ormlite.jdbc.JdbcConnectionSource;
import com.j256.ormlite.jdbc.JdbcPooledConnectionSource;
import com.j256.ormlite.misc.TransactionManager;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.config.AWSDynamoDBConfig;
import com.midetec.iot.config.DatabaseConfig;
import com.midetec.iot.config.DatabaseConnectionConfig;
import com.midetec.iot.exceptions.ConfigurationException;
import com.midetec.iot.exceptions.DBRuntimeException;
import com.midetec.iot.exceptions.GeneralException;

import java.io.IOException;

public abstract class AbstractDatabaseManager {
    private static final SDKLogger logger = SDKLogger.getLogger(AbstractDatabaseManager.class);
    /**
     * Null when no read-write connection config was given; it also backs the TransactionManager
     * and DBHealth.
     */
    private JdbcConnectionSource readWriteConnection;
    /**
     * Null unless a read-only connection config was given.
     */
    private JdbcConnectionSource readOnlyConnection;
    /**
     * Set only after every initialization step in the constructor succeeds.
     */
    private boolean isInitialized = false;
    /**
     * Stays null when the config has no read-write connection.
     */
    private TransactionManager jdbcTransactionManager;

    protected DatabaseConfig databaseConfig;

    /**
     * Relational only, so the DynamoDB config passed on is null.
     */
    protected AbstractDatabaseManager(DatabaseConfig databaseConfig) {
        this(databaseConfig, null);
    }

    /**
     * Stores the new source in the read-only or read-write field, as isReadOnly selects. Any
     * exception, including one from a null connection max age, is wrapped in GeneralException,
     * which the constructor then catches.
     */
    private void initializeDatabaseConnection(DatabaseConnectionConfig connConfig, boolean isReadOnly,
                                              boolean initializeTransactionManager) {
        try {
            String dbLocation = connConfig.getLocation();
            // Utils.get is given true as its fallback for the pooling flag.
            Boolean usePooledConnectionSource = Utils.get(connConfig.getUsePooledConnectionSource(), true);
            if (usePooledConnectionSource) {
                JdbcPooledConnectionSource pooledConnectionSource = new JdbcPooledConnectionSource(
                        dbLocation);
                pooledConnectionSource.setMaxConnectionAgeMillis(connConfig.getConnectionMaxAge().intValue());
                // Idle connections are checked every 60000 ms (one minute), and each one is tested
                // again before it is handed out.
                pooledConnectionSource.setCheckConnectionsEveryMillis(60000L);
                pooledConnectionSource.setTestBeforeGet(true);

                if (isReadOnly) {
                    readOnlyConnection = pooledConnectionSource;
                } else {
                    readWriteConnection = pooledConnectionSource;
                }
            } else {
                if (isReadOnly) {
                    readOnlyConnection = new JdbcConnectionSource(dbLocation);
                } else {
                    readWriteConnection = new JdbcConnectionSource(dbLocation);
                }
            }

            if (initializeTransactionManager) {
                // Reads the field that was just assigned, so this only works on the read-write
                // call, which the constructor makes first with this flag true.
                this.jdbcTransactionManager = new TransactionManager(readWriteConnection);
            }
        } catch (Exception e) {
            throw new GeneralException(e);
        }
    }

    /**
     * The read-write and read-only connections are closed; a failure is logged, not thrown.
     */
    public void close() {
        // Only the read-write close is logged; the read-only source goes through the quiet helper.
        if (readWriteConnection != null && readWriteConnection.isOpen(null)) {
            try {
                logger.info("Closing database connections .... ");
                readWriteConnection.close();
                logger.info("Database connections closed. ");
            } catch (IOException e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }
        closeConnectionSource(readOnlyConnection);
    }

    /**
     * Skips null or already closed sources, so it can run on partly built state after a failed
     * initialization.
     */
    private static void closeConnectionSource(JdbcConnectionSource connectionSource) {
        if (connectionSource != null && connectionSource.isOpen(null)) {
            try {
                connectionSource.close();
            } catch (IOException e) {
                logger.logSevereWithCause(e.getMessage(), e);
            }
        }
    }

    public DBHealth getDBHealth() {
        // A non-pooled or null read-write source yields a DBHealth whose counters are all zero and
        // whose url is null.
        return new DBHealth(readWriteConnection);
    }

    public TransactionManager getJdbcTransactionManager() {
        return jdbcTransactionManager;
    }

    /**
     * Initialize now the DAO. This can be overridden in child implementation.
     *
     * @param readWriteConnection
     * @param readOnlyConnection
     */
    protected void initializeDAO(JdbcConnectionSource readWriteConnection, JdbcConnectionSource readOnlyConnection) {

    }

    public boolean isInitialized() {
        // True for any instance whose constructor finished; only an initializeDAO override, which
        // runs during construction, can see false.
        return isInitialized;
    }

    /**
     * DynamoDB only: no JDBC connection is opened, and only initializeDAO(AWSDynamoDBConfig) is
     * called.
     */
    protected AbstractDatabaseManager(AWSDynamoDBConfig awsDynamoDBConfig) {
        this(null, awsDynamoDBConfig);
    }

    /**
     * This can be overridden in child implementation.
     *
     * @param readWriteConnection
     * @param readOnlyConnection
     * @param awsDynamoDBConfig
     */
    protected void initializeDAO(JdbcConnectionSource readWriteConnection, JdbcConnectionSource readOnlyConnection,
                                 AWSDynamoDBConfig awsDynamoDBConfig) {

    }

    /**
     * This can be overwritten in child implementation
     *
     * @param awsDynamoDBConfig
     */
    protected void initializeDAO(AWSDynamoDBConfig awsDynamoDBConfig) {

    }

    /**
     * Requires at least one of the two configs. With a database config, the read-write source
     * opens before the read-only one, and the DynamoDB config only decides which initializeDAO
     * overload runs. Without a database config, only the DynamoDB hook runs. The hooks run inside
     * this superclass constructor, so a subclass override sees its own fields not yet initialized.
     */
    protected AbstractDatabaseManager(DatabaseConfig databaseConfig, AWSDynamoDBConfig awsDynamoDBConfig) {
        try {
            if (databaseConfig == null && awsDynamoDBConfig == null) {
                throw new ConfigurationException("Invalid Configuration: Database config or DynamoDBConfiguration not " +
                        "found");
            }

            if (databaseConfig != null) {
                this.databaseConfig = databaseConfig;
                DatabaseConnectionConfig readWriteConnConfig = databaseConfig.getReadWriteConnection();
                DatabaseConnectionConfig readOnlyConnConfig = databaseConfig.getReadOnlyConnection();

                if (readWriteConnConfig != null) {
                    initializeDatabaseConnection(readWriteConnConfig, false, true);
                }
                if (readOnlyConnConfig != null) {
                    initializeDatabaseConnection(readOnlyConnConfig, true, false);
                }
                if (awsDynamoDBConfig != null) {
                    initializeDAO(readWriteConnection, readOnlyConnection, awsDynamoDBConfig);
                } else {
                    initializeDAO(readWriteConnection, readOnlyConnection);
                }

            } else {
                this.initializeDAO(awsDynamoDBConfig);
            }

            isInitialized = true;
        } catch (Exception e) {
            // Every failure, including the ConfigurationException above, is logged, any opened
            // sources are closed, and the cause is rethrown as DBRuntimeException with code
            // -99400.
            logger.logSevereWithCause(e.getMessage(), e);
            closeConnectionSource(readWriteConnection);
            closeConnectionSource(readOnlyConnection);
            throw new DBRuntimeException(Integer.valueOf(-99400), e.getMessage(), e);
        }
    }

    /**
     * Point-in-time copy of the pool counters, taken once at construction; it does not follow
     * later pool activity.
     */
    public static final class DBHealth {
        private int maxConnectionsEverUsed = 0;
        private int currentConnectionsManaged = 0;
        private int currentConnectionsFree = 0;
        private int closeCount = 0;
        private int openCount = 0;
        private int releaseCount = 0;
        private int testLoopCount = 0;
        /**
         * The constructor never fills this in; only setUrl does.
         */
        private String url;

        public DBHealth(JdbcConnectionSource connectionSource) {
            // The instanceof check also rejects null, which leaves every counter at its default of
            // 0.
            if (connectionSource instanceof JdbcPooledConnectionSource) {
                JdbcPooledConnectionSource pooledCS = (JdbcPooledConnectionSource) connectionSource;
                setMaxConnectionsEverUsed(pooledCS.getMaxConnectionsEverUsed());
                setCurrentConnectionsManaged(pooledCS.getCurrentConnectionsManaged());
                setCurrentConnectionsFree(pooledCS.getCurrentConnectionsFree());
                setCloseCount(pooledCS.getCloseCount());
                setOpenCount(pooledCS.getOpenCount());
                setReleaseCount(pooledCS.getReleaseCount());
                setTestLoopCount(pooledCS.getTestLoopCount());
            }
        }

        public int getCloseCount() {
            return closeCount;
        }

        public int getCurrentConnectionsFree() {
            return currentConnectionsFree;
        }

        public int getCurrentConnectionsManaged() {
            return currentConnectionsManaged;
        }

        public int getMaxConnectionsEverUsed() {
            return maxConnectionsEverUsed;
        }

        public int getOpenCount() {
            return openCount;
        }

        public int getReleaseCount() {
            return releaseCount;
        }

        public int getTestLoopCount() {
            return testLoopCount;
        }

        public String getUrl() {
            return url;
        }

        public void setCloseCount(int closeCount) {
            this.closeCount = closeCount;
        }

        public void setCurrentConnectionsFree(int currentConnectionsFree) {
            this.currentConnectionsFree = currentConnectionsFree;
        }

        public void setCurrentConnectionsManaged(int currentConnectionsManaged) {
            this.currentConnectionsManaged = currentConnectionsManaged;
        }

        public void setMaxConnectionsEverUsed(int maxConnectionsEverUsed) {
            this.maxConnectionsEverUsed = maxConnectionsEverUsed;
        }

        public void setOpenCount(int openCount) {
            this.openCount = openCount;
        }

        public void setReleaseCount(int releaseCount) {
            this.releaseCount = releaseCount;
        }

        public void setTestLoopCount(int testLoopCount) {
            this.testLoopCount = testLoopCount;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
