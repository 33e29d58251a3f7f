package com.galdalia.waitor.interfaces;

public interface AddCardAli {
    /**
     * requestCode tells the caller which request the card addition belongs to.
     */
    public void addCard(int requestCode);
}
