/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.pelsator.sarthiclasses;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.pelsator.sarthiclasses.permission.C2D_MESSAGE";
    }
}
