/*
 * Holds the string keys under which the sign-up screens put and read user details as intent
 * extras, so every screen uses the same key for the same value.
 */
package com.obtanex.glo_talk.helpers;

public class Config {

    // keys for user data passed between screens
    public static final String USER_NAME = "user_name";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_PASSWORD= "user_password";
    public static final String USER_FULLNAME = "user_full_name";
    public static final String USER_GENDER = "user_gender";
    public static final String USER_BIRTHDATE = "user_birthdate";
    public static final String USER_PHONE = "user_phone_number";
}
