package com.beltera.mcs.sdk;

public class CardAppSDK {
}
