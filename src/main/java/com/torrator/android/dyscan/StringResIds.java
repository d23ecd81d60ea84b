/*
 * Two string resource ids held as constants, which callers inline at compile time.
 */
package com.torrator.android.dyscan;

public final class StringResIds
{
    public static final int firstStringRes = 2131558595;

    public static final int secondStringRes = 2131558596;
}
