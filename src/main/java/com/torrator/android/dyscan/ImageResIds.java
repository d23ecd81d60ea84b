/*
 * Three image resource ids held as constants, which callers inline at compile time.
 */
package com.torrator.android.dyscan;

public final class ImageResIds
{
    public static final int firstIconRes = 2131231047;

    public static final int secondIconRes = 2131231050;

    public static final int thirdIconRes = 2131231051;
}
