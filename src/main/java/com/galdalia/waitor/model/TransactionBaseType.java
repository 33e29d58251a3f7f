/*
 * Gives the two top-level order kinds the integer codes stored in Transaction's type field.
 */
package com.galdalia.waitor.model;

public enum TransactionBaseType {

    WASH(0), COSMETOLOGY(1);

    private int value;
    private TransactionBaseType(int value) {
        this.value = value;
    }

    public int getTypeValue() {
        return value;
    }
}
