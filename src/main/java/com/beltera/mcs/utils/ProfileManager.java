package com.beltera.mcs.utils;

/** The card holder's profile as the wallet's server answer gives it: its two ids and the e-mail address. */
public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();

    private String firstId;
    private String secondId;
    private String email;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void update(String firstId, String secondId, String email) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.email = email;
    }
}
