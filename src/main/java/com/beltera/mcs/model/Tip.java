package com.beltera.mcs.model;

import java.io.Serializable;

/** A tip of the "tell me more" screen: a title and its text. */
public class Tip implements Serializable {

    private final String title;
    private final String text;

    public Tip(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
