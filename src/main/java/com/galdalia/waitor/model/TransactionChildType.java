/*
 * Child codes for Transaction: the wash codes are exclusive values, while the cosmetology codes
 * are bit flags tested with AND, so DETIAL_WASH and WAXING can share the value 1.
 */
package com.galdalia.waitor.model;

public enum  TransactionChildType {
    NORLAM_WASH(0), DETIAL_WASH(1),
    WAXING(1), CLEAN_MOTOR(2), CLEAN_SPA(4);

    private int value;

    private TransactionChildType(int value) {
        this.value = value;
    }

    public int getTypeValue() {
        return value;
    }

}
