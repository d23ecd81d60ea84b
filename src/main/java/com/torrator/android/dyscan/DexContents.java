/*
 * Immutable holder that keeps a ByteBuffer together with parsed entries, a central-directory
 * record, a string table, extra entries and three flags. The constructor stores every reference
 * exactly as given, with no copying, so the lists and the buffer stay shared with whoever built
 * the object. Changes to the buffer's contents or position by either side are therefore visible to
 * both.
 */
package com.torrator.android.dyscan;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class DexContents
{
    /**
     * Only the reference is final; the buffer's position and limit can still move when readers
     * consume it.
     */
    public final ByteBuffer buffer;
    public final ArrayList<Quadrant> entries;
    public final Candidate centralDirectory;
    public final ExpiryDate stringTable;
    public final boolean isValid;
    public final boolean hasChecksum;
    public final boolean strict;
    public final List<Quadrant> extraEntries;

    public DexContents(
            ArrayList<Quadrant> entries,
            Candidate centralDirectory,
            ExpiryDate stringTable,
            List<Quadrant> extraEntries,
            boolean isValid,
            boolean hasChecksum,
            boolean strict,
            ByteBuffer buffer )
    {
        this.entries = entries;
        this.centralDirectory = centralDirectory;
        this.stringTable = stringTable;
        this.extraEntries = extraEntries;
        this.isValid = isValid;
        this.hasChecksum = hasChecksum;
        this.strict = strict;
        this.buffer = buffer;
    }
}
