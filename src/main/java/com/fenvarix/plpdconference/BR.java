/*
 * Integer ids for binding variables, 0 to 6; DataBinderMapperImpl maps each back to its name, such
 * as 5 to "myProfileActivity".
 */
package com.fenvarix.plpdconference;

public class BR {
    public static final int _all = 0;
    public static final int changePasswordActivity = 3;
    public static final int defaultFragment = 4;
    public static final int locationsActivity = 2;
    public static final int menuActivity = 1;
    public static final int menuFragment = 6;
    public static final int myProfileActivity = 5;
}
