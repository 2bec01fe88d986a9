/*
 * Holds app-wide constants: the server base address, shared-preference keys, and endpoint paths.
 * Each path begins with "/" and is appended to BASE_URL, as ProfileUpdateAPI does with
 * UPDATE_PROFILE_API.
 */
package com.sytanex.utils;

public class Global {

    /**
     * Read once, when the class loads, from a JVM system property, with the literal as fallback.
     * Appending a path gives the fallback plus "/login" for LOGIN_API.
     */
    public static final String BASE_URL=System.getProperty("sytanex.base_url", "https://rides.example/api/v1");

    /**
     * Utils stores the logged-in User as Gson JSON under this key.
     */
    public static final String USER = "spuser";
    public static final String USER_RIDE = "userride";
    public static final String USER_RIDE_SP="userridesp";

    public static final String SOUNDS = "appsounds";
    public static final String VIBRATIONS = "appvibrations";
    public static final String NOTIFICATIONS = "appnotifications";
    public static final String CHECK_COMP_API="/get-company-by-code";
    public static final String LOGIN_API="/login";
    public static final String SIGNUP_API="/signup";
    public static final String UPDATE_LOCATION_API="/update-location";
    public static final String CHANGE_DRIVER_STATUS="/change-driver-status";
    public static final String UPDATE_PROFILE_API="/edit-profile";
    public static final String CHANGE_PASSWORD_API="/change-password";
    public static final String GET_DISTANCE_API="/fair";
    public static final String ForgotPassword_API="/forgot";
    public static final String PAYMENT_API="/payment";
    public static final String JOB_HISTORY_API="/job-history";
    public static final String DRIVER_SUMMARY_API="/driver-summary";
    public static final String GET_RIDE_STATUS="/driver-get-ride-status";
    public static final String CHNAGE_RIDE_STATUS="/change-ride-status";
    public static final String DRIVER_CHANGE_RIDE_ACTION="/driver-change-ride-action";
    public static final String COMPANIES_API="/companies";
    public static final String CHANGE_COMPANY_API="/change-company";
    public static final String DOCUMENT_UPLOAD="/upload-document";
    /**
     * Concatenating this gives the base address with a trailing slash.
     */
    public static final String SERVER_CHECK="/";
    public static final String SESSION_REFRESH="/session-login";
}
