package com.galdalia.waitor.carbase.data;

/**
 * The state of an order, by the server's "state" code.
 */
public enum TransactionState {
    WAIT_RECEIVE(20, "待接单"),
    RECEIVED(30, "已接单"),
    IN_SERVICE(40, "服务中"),
    COMPLETED(50, "已完成"),
    REVIEWED(60, "已评价"),
    /** Postponed by the customer; the server's code for it is not known to the app. */
    DELAY_SERVICE(70, "延期服务"),
    UNKNOWN(-1, "未知状态");

    private final int code;
    private final String desc;

    TransactionState(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * The state for a server code; UNKNOWN for a code the app does not know, never null.
     */
    public static TransactionState createTransactionState(int code) {
        for (TransactionState state : values()) {
            // UNKNOWN comes only from the fallback below, so its -1 is never matched as a real
            // server code.
            if (state != UNKNOWN && state.code == code) {
                return state;
            }
        }
        return UNKNOWN;
    }

    /** The state's name as shown to the washer. */
    public String getDesc() {
        return desc;
    }
}
