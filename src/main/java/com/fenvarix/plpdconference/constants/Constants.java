package com.fenvarix.plpdconference.constants;

import android.util.Patterns;

public class Constants {

    /**
     * True when the text is an email address, e.g. "name@example.com".
     */
    public static boolean emailValidate(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
