package com.torrator.android.dyscan;

/** The string resources of the scan templates' labels. */
public final class SdkEnvironment {
    public static final int TITLE = StringResIds.firstStringRes;
    public static final int SUBTITLE = StringResIds.secondStringRes;
    public static final int DEFAULT = StringResIds.firstStringRes;
}
