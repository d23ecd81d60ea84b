/*
 * Sorts Integer indices by the double values they point to in a shared array. Because descending
 * is always false, the factor is -1 and larger values sort first.
 */
package com.torrator.android.dyscan;

import java.util.Comparator;

public final class IndexByValueComparator implements Comparator
{
    public final double[] values;
    public final boolean descending;

    public IndexByValueComparator( double[] values )
    {
        this.values = values;
        this.descending = false;
    }

    @Override
    public final int compare( Object object1, Object object2 )
    {
        // For example, with values {1.0, 5.0}, compare(0, 1) gives Double.compare(1.0, 5.0) * -1 =
        // 1, so index 1 is placed before index 0.
        return Double.compare(
                values[(Integer) object1], values[(Integer) object2] ) * ( descending ? 1 : -1 );
    }
}
