package com.beltera.mcs;

public class CardAppCore {
}
