/*
 * Subject side of an observer pairing: observers are registered, removed and then notified through
 * notifyChanged.
 */
package com.galdalia.waitor.model;

public interface IAccountTransactionObservable {

    void registerObserver(IAccountTransactionObserver observer);

    void removeObserver(IAccountTransactionObserver observer);

    void notifyChanged();
}
