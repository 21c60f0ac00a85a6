/*
 * Holds the custom C2D_MESSAGE permission name as a string constant for code.
 */
package com.d2w.devild.facebook_chathistory;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.d2w.devild.facebook_chathistory.permission.C2D_MESSAGE";
    }
}
