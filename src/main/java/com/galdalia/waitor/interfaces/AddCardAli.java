package com.galdalia.waitor.interfaces;

public interface AddCardAli {
    /**
     * type is the kind of account to add: 1 for a bank card, 2 for Alipay.
     */
    public void addCard(int type);
}
