package com.allavan.crmclientapp.android.util.utils;

/**
 * Posted on the event bus when the user logs in or out.
 */
public class UserLoginStateChangeEvent {

    private final boolean loggedIn;
    private final boolean hasVehicleService;

    public UserLoginStateChangeEvent(boolean loggedIn, boolean hasVehicleService) {
        this.loggedIn = loggedIn;
        this.hasVehicleService = hasVehicleService;
    }
}
