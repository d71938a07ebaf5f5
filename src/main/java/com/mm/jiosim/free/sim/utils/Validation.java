package com.mm.jiosim.free.sim.utils;

import android.util.Patterns;

/**
 * Format checks of the forms' fields.
 */
public class Validation {

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Digits only, so the leading digit can always be parsed.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return phone.matches("[0-9]+");
    }
}
