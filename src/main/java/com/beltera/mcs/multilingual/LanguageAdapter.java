package com.beltera.mcs.multilingual;

public class LanguageAdapter {
}
