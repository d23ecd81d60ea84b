package com.beltera.mcs.model;

/** A user that a card is shared with; OndotCard keeps the list of them. */
public class OnDotSharedCardUser implements java.io.Serializable {
}
