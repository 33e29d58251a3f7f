// Part of the stand-in for the car-wash backend server: a refused call, answered as {"ret":ret,"msg":msg}.
package com.galdalia.waitor.backend;

/**
 * Thrown by a handler to refuse a call; the router turns it into the failure envelope.
 */
final class ApiError extends RuntimeException {

    // Codes shared by several handlers.
    static final int SESSION_INVALID = 100001;
    static final int BAD_PHONE = 100002;
    static final int TOO_FREQUENT = 100003;
    static final int NOT_REGISTERED = 100004;
    static final int ALREADY_REGISTERED = 100005;
    static final int BAD_CODE = 100006;
    static final int BAD_UPLOAD_TOKEN = 100007;
    static final int BAD_PARAM = 100008;
    static final int NOT_POINT_STAFF = 100009;
    static final int ORDER_TAKEN = 500033;
    static final int NO_ORDER = 500034;
    static final int NOT_YOUR_ORDER = 500035;
    static final int WRONG_STATE = 500036;
    static final int NO_BEFORE_PHOTOS = 500037;
    static final int NO_AFTER_PHOTOS = 500038;
    static final int NO_FILES = 500039;
    static final int NOT_CERTIFIED = 700029;

    final int ret;

    ApiError(int ret, String msg) {
        super(msg);
        this.ret = ret;
    }
}
