/*
 * Callback side paired with IAccountTransactionObservable, receiving separate added and changed
 * notifications.
 */
package com.galdalia.waitor.model;

public interface IAccountTransactionObserver {

    void notifyTransactionAdded();

    void notifyTransactionChanged();
}
