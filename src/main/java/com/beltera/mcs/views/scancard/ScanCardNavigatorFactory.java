package com.beltera.mcs.views.scancard;

/**
 * Factory responsible for creating the default {@link ScanCardNavigator}.
 */
class ScanCardNavigatorFactory {

    ScanCardNavigator createNavigator() {
        try {
            return new ScanCardLauncher();
        } catch (OCRFrameworkFactory$NullPointerException ignore) {
            return null;
        }
    }
}
