package com.ay.streamingsingles;

/**
 * Keys shared by the screens: the stored user id and the extras that LoginActivity hands to
 * MainActivity.
 */
public class Utils {
    public static final String UID = "uid";
    public static final String INTENT_GENDER = "gender";
    public static final String INTENT_IS_VERIFIED = "isVerified";
}
