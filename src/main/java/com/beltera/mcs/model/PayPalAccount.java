package com.beltera.mcs.model;

/** A wallet account registered for a card: its e-mail, and whether it is the one selected. */
public class PayPalAccount implements java.io.Serializable {

    private boolean selected;
    private String email;

    public String getEmail() {
        return email;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }
}
