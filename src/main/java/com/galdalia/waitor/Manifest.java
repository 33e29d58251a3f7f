/*
 * Permission name strings under the app's package namespace, grouped in the nested permission
 * class so code can refer to them.
 */
package com.galdalia.waitor;

final public class Manifest {
    public final static class permission {
        public static final String MESSAGE = "com.galdalia.waitor.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.galdalia.waitor.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE = "com.galdalia.waitor.permission.C2D_MESSAGE";
    }
}
