package com.beltera.mcs.model;

/** How a card is shown as an item of a list; OndotCard only keeps and hands it back. */
public class CardItemModel implements java.io.Serializable {
}
