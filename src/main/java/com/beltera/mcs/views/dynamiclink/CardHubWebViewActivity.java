package com.beltera.mcs.views.dynamiclink;

/**
 * The page of a dynamic link opened in the card hub rather than as a detail page.
 */
public class CardHubWebViewActivity extends DynamicLinkDetailWebView {
}
