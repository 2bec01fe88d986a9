/*
 * Exposes one permission name string, nested under a holder class named permission.
 */
package com.sytanex.driver;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.sytanex.driver.permission.C2D_MESSAGE";
    }
}
