/*
 * Exposes the package's C2D_MESSAGE permission name as a constant string.
 */
package com.fenvarix.plpdconference;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fenvarix.plpdconference.permission.C2D_MESSAGE";
    }
}
