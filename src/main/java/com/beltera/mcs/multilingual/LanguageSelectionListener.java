/*
 * Callback that receives the key of the language entry the user checks.
 */
package com.beltera.mcs.multilingual;

public interface LanguageSelectionListener {
    void onLanguageSelected(String language);
}
