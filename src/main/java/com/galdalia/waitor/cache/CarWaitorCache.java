package com.galdalia.waitor.cache;

import com.galdalia.waitor.model.Account;

/**
 * Keeps the current account in memory and in the account's own SharedPreferences, so that a
 * restart finds the logged-in staff again.
 */
public class CarWaitorCache {
    private static final CarWaitorCache instance = new CarWaitorCache();

    private Account account;
    private boolean logining;
    private SystemProperty systemProperty;

    public static CarWaitorCache getInstance() {
        return instance;
    }

    /**
     * The current account, or null when nobody is logged in; after a restart it is loaded from
     * what setAccount saved.
     */
    public synchronized Account getAccount() {
        // While nobody is logged in, every call reads the preferences again, because account stays
        // null.
        if (account == null) {
            Account saved = new Account();
            saved.loadDataFromSp();
            String pwd = saved.getEntity().getPwd();
            // Both a username and a password are needed. The empty account saved on logout fails
            // this check, so a logout is never undone by a restart.
            if (saved.getUsername().length() > 0 && pwd.length() > 0) {
                account = saved;
            }
        }
        return account;
    }

    /**
     * Sets the current account and saves it; null logs out and leaves an empty account saved.
     */
    public synchronized void setAccount(Account account) {
        this.account = account;
        (account == null ? new Account() : account).saveAccountToSp();
    }

    public boolean isLogining() {
        return logining;
    }

    public void setLogining(boolean logining) {
        this.logining = logining;
    }

    /**
     * Created lazily under the lock, so only one SystemProperty is ever made and its preferences
     * are opened on first use.
     */
    public synchronized SystemProperty getSystemProperty() {
        if (systemProperty == null) {
            systemProperty = new SystemProperty();
        }
        return systemProperty;
    }
}
