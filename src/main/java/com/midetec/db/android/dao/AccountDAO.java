/*
 * Stores Account rows through an ORMLite Dao, encrypting email, token and password before each
 * write and decrypting them after each read. One instance is built by init and returned by
 * getInstance, which throws until init has run, so init must be called first. Writes sanitize the
 * email and derive the id from it when no id is set, and reads by email derive the same id. create
 * and update encrypt the caller's object in place, then decrypt it again in a finally block so the
 * caller gets plain values back. SQL errors are logged and rethrown as DBRuntimeException with
 * code -99400.
 */
package com.midetec.db.android.dao;

import android.os.Trace;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.midetec.common.crypto.Crypto;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.schema.Nullable;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.DBEncryptionUtils;
import com.midetec.db.android.model.Account;
import com.midetec.iot.exceptions.DBRuntimeException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class AccountDAO {

    private static final SDKLogger logger = SDKLogger.getLoggerByName(AccountDAO.class.getName());
    private static final Object LOCK = new Object();
    /**
     * Volatile so that the unlocked null checks in init and getInstance see a fully built instance
     * once another thread has published it.
     */
    private static volatile AccountDAO INSTANCE = null;
    private Dao<Account, String> accountDAO = null;
    /**
     * Set once in the constructor and passed to every DBEncryptionUtils call in this class.
     */
    private Crypto crypto;

    /**
     * When create is true the Account table is also created here; an SQLException from either step
     * is logged and becomes DBRuntimeException -99400, and the trace section is closed either way.
     */
    private AccountDAO(ConnectionSource connectionSource, boolean create, Crypto crypto) {
        Trace.beginSection("AccountDAO#<init>");
        try {
            accountDAO = DaoManager.createDao(connectionSource, Account.class);
            if (create) {
                TableUtils.createTable(connectionSource, Account.class);
            }
            this.crypto = crypto;
        } catch (SQLException sqle) {
            logger.log(Level.SEVERE, sqle.getMessage(), sqle);
            throw new DBRuntimeException(-99400, sqle);
        } finally {
            Trace.endSection();
        }
    }

    @Nullable
    private Account decryptAccount(Account account) {
        if(account == null) {
            return null;
        }
        if (!TextUtils.isEmpty(account.getEmail())) {
            account.setEmail(DBEncryptionUtils.decryptString(account.getEmail(), crypto));
        }
        if (!TextUtils.isEmpty(account.getToken())) {
            account.setToken(DBEncryptionUtils.decryptString(account.getToken(), crypto));
        }
        if (!TextUtils.isEmpty(account.getPassword())) {
            account.setPassword(DBEncryptionUtils.decryptString(account.getPassword(), crypto));
        }
        return account;
    }

    /**
     * Returns a new list holding the same objects, now decrypted; a null input list gives an empty
     * list, and a null entry stays null.
     */
    private List<Account> decryptAccounts(List<Account> accounts) {
        List<Account> decryptedAccounts = new ArrayList<>();
        if(accounts != null) {
            for (Account account : accounts) {
                account = decryptAccount(account);
                decryptedAccounts.add(account);
            }
        }
        return decryptedAccounts;
    }

    @Nullable
    private Account encryptAccount(Account account) {
        if(account == null) {
            return null;
        }
        if (!TextUtils.isEmpty(account.getEmail())) {
            account.setEmail(DBEncryptionUtils.encryptString(account.getEmail(), crypto));
        }
        if (!TextUtils.isEmpty(account.getToken())) {
            account.setToken(DBEncryptionUtils.encryptString(account.getToken(),crypto));
        }
        if (!TextUtils.isEmpty(account.getPassword())) {
            account.setPassword(DBEncryptionUtils.encryptString(account.getPassword(), crypto));
        }
        return account;
    }

    /**
     * Besides answering, this fills in a missing id from the sanitized email, so the later delete
     * or update targets that row. With neither id nor email it returns false without querying.
     */
    private boolean exists(Account account) throws SQLException {
        Account accountFound = null;
        if (Utils.isEmpty(account.getId())) {
            String email = account.getEmail();
            if (!TextUtils.isEmpty(email)) {
                account.setId(Utils.getAccountId(Utils.sanitizeEmail(email)));
                accountFound = accountDAO.queryForId(account.getId());
            }
        } else {
            accountFound = accountDAO.queryForId(account.getId());
        }
        return accountFound != null;
    }

    /**
     * Throws -99401 until init has built the instance.
     */
    public static AccountDAO getInstance() {
        if (INSTANCE == null) {
            throw new DBRuntimeException(-99401, "Account DAO not initialized");
        }
        return INSTANCE;
    }

    /**
     * The null check is repeated inside the lock, so only one DAO is built. Later calls return the
     * existing instance and ignore their arguments.
     */
    public static AccountDAO init(ConnectionSource connectionSource, boolean create, Crypto crypto) {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountDAO(connectionSource, create, crypto);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * createdOn is set only when still null, so the first write keeps its time; updatedOn is set
     * on every write. Both are milliseconds since the epoch.
     */
    private void stampInstance(Account item) {
        if (item.getCreatedOn() == null) {
            item.setCreatedOn(System.currentTimeMillis());
        }
        item.setUpdatedOn(System.currentTimeMillis());
    }

    /**
     * Returns true only when exactly one row was inserted. An empty email throws -20104 directly,
     * as it is not an SQLException.
     */
    public boolean create(Account item) {
        try {
            if (Utils.isEmpty(item.getEmail())) {
                throw new DBRuntimeException(-20104, "Email Address is required");
            }
            // The email is sanitized before the id is derived, so create, exists and
            // getAccountByEmail all reach the same id for the same address.
            item.setEmail(Utils.sanitizeEmail(item.getEmail()));
            if (Utils.isEmpty(item.getId())) {
                item.setId(Utils.getAccountId(item.getEmail()));
            }
            stampInstance(item);
            // encryptAccount returns the same object, so item itself now holds ciphertext.
            Account encryptedAccount = encryptAccount(item);
            try {
                return accountDAO.create(encryptedAccount) == 1;
            } finally {
                // Runs even when the insert throws, so the caller's object is always back in plain
                // text.
                decryptAccount(item);
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Does not search the stored email column; it derives the id the way create does and matches
     * on id, so the encrypted email never has to be compared. The email variable is reused to hold
     * that id. Returns the first match decrypted, or null.
     */
    public Account getAccountByEmail(String email) {
        try {
            email = Utils.sanitizeEmail(email);
            email = Utils.getAccountId(email);
            PreparedQuery<Account> accountsQuery = accountDAO.queryBuilder().where().eq("id", email).prepare();
            List<Account> accountsList = accountDAO.query(accountsQuery);
            if (accountsList != null && accountsList.size() > 0) {
                return decryptAccount(accountsList.get(0));
            }
            return null;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public Account getAccountById(String id) {
        try {
            // ORMLite returns null for a missing id, and decryptAccount passes null through, so an
            // unknown id gives null.
            Account account = accountDAO.queryForId(id);
            return decryptAccount(account);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    public List<Account> getAllAccounts() {
        List<Account> accountList = getAllEncryptedAccounts();
        return decryptAccounts(accountList);
    }

    /**
     * Returns rows exactly as stored, with email, token and password still encrypted.
     */
    public List<Account> getAllEncryptedAccounts() {
        try {
            PreparedQuery<Account> accountsQuery = accountDAO.queryBuilder().prepare();
            return accountDAO.query(accountsQuery);
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * The -99402 not-found error is thrown inside the try but is not an SQLException, so it
     * reaches the caller unchanged. Returns true only when one row was deleted.
     */
    public boolean remove(Account item) {
        try {
            if (!exists(item)) {
                throw new DBRuntimeException(-99402, "Account not found.");
            }
            return accountDAO.delete(item) == 1;
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }

    /**
     * Order matters: exists runs first and may fill the id from the email; then, when an email is
     * present, the id is recomputed from its sanitized form, replacing the id exists used.
     */
    public boolean update(Account item) {
        try {
            if (!exists(item)) {
                throw new DBRuntimeException(-99402, "Account not found.");
            }
            // An item without createdOn gets the current time as createdOn here as well.
            stampInstance(item);
            if (!Utils.isEmpty(item.getEmail())) {
                item.setEmail(Utils.sanitizeEmail(item.getEmail()));
                item.setId(Utils.getAccountId(item.getEmail()));
            }
            Account encryptedAccount = encryptAccount(item);
            try {
                return accountDAO.update(encryptedAccount) == 1;
            } finally {
                // Restores plain values on the caller's object whether or not the update
                // succeeded.
                decryptAccount(item);
            }
        } catch (SQLException e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            throw new DBRuntimeException(-99400, e);
        }
    }


}
