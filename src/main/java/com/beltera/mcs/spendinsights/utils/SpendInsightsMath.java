package com.beltera.mcs.spendinsights.utils;

import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.spendinsights.model.MySpendTransactionHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static math and sorting helpers for the SpendInsights feature.
 */
public final class SpendInsightsMath {

    // =========================================================================
    // Sorting
    // =========================================================================

    /**
     * Sorts the spending map by transaction count (descending), most-used merchants first.
     *
     * @param spendingMap the merchant → transaction-list map to sort; may be {@code null}
     * @return a new {@link LinkedHashMap} with entries ordered by descending transaction count,
     *         or {@code null} if {@code spendingMap} is {@code null}
     */
    public static Map<MySpendTransactionHeader, List<OndotTransaction>> sortByTransactionCount(
            Map<MySpendTransactionHeader, List<OndotTransaction>> spendingMap) {
        // Null input gives null output, not an empty map.
        if (spendingMap == null) {
            return null;
        }

        // Collect entries into a list and sort descending by transaction count.
        List<Map.Entry<MySpendTransactionHeader, List<OndotTransaction>>> sorted =
                new ArrayList<>(spendingMap.entrySet());

        // Collections.sort is stable, so merchants with equal counts keep the input map's
        // iteration order.
        Collections.sort(sorted, (o1, o2) -> compareEntriesBySize(o1, o2));

        // A LinkedHashMap keeps the sorted order when the map is iterated. The keys and list
        // objects are the same ones as in the input.
        Map<MySpendTransactionHeader, List<OndotTransaction>> result = new LinkedHashMap<>(sorted.size());
        for (Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> entry : sorted) {
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Compares two map entries by the size of their transaction lists, in descending order
     * (most transactions first). Entries with a {@code null} list sort last.
     *
     * @param e1 first map entry to compare
     * @param e2 second map entry to compare
     * @return a negative integer, zero, or a positive integer as {@code e1}'s list is larger,
     *         equal, or smaller than {@code e2}'s list
     */
    private static int compareEntriesBySize(
            Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> e1,
            Map.Entry<MySpendTransactionHeader, List<OndotTransaction>> e2) {
        List<OndotTransaction> l1 = e1.getValue();
        List<OndotTransaction> l2 = e2.getValue();

        if (l1 == null && l2 == null) return 0;
        if (l1 == null) return 1;
        if (l2 == null) return -1;

        // Descending: larger list sorts first (comes before in the sorted collection)
        return Integer.compare(l2.size(), l1.size());
    }

    // =========================================================================
    // Level scaling
    // =========================================================================

    /**
     * Divides {@code value} by a factor that shrinks as {@code level} grows
     * (13.5 for levels 1-3, 13 for 4-6, 12.5 for 7-9, 12 otherwise).
     *
     * @param level the level selecting the divisor
     * @param value the value to scale
     * @return the scaled value
     */
    public static double scaleByLevel(int level, double value) {
        // Any level outside 1 to 9, including 0 and negative levels, falls to the default divisor
        // 12.
        double divisor;
        switch (level) {
            case 1:
            case 2:
            case 3:
                divisor = 13.5;
                break;
            case 4:
            case 5:
            case 6:
                divisor = 13.0;
                break;
            case 7:
            case 8:
            case 9:
                divisor = 12.5;
                break;
            default:
                divisor = 12.0;
                break;
        }
        // Example: level 2 with value 27 gives 27 / 13.5 = 2.0. Level 10 with value 24 gives 2.0.
        return value / divisor;
    }

    // =========================================================================
    // Distance
    // =========================================================================

    /**
     * Returns the Euclidean distance from the Cartesian origin (0, 0) to the point (x, y).
     *
     * @param x horizontal component
     * @param y vertical component
     * @return Euclidean distance from the point to (0, 0)
     */
    public static double distance(int x, int y) {
        // Math.pow works in double, so squaring large ints cannot overflow. Example: (3, 4) gives
        // 5.0.
        return Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    // =========================================================================
    // Radius
    // =========================================================================

    /**
     * Scales {@code baseRadius} by {@code sqrt(rank / maxRank)}.
     *
     * @param rank       this element's rank
     * @param maxRank    the maximum rank in the collection
     * @param baseRadius the radius to scale
     * @return the scaled radius
     */
    private static double scaleRadius(int rank, int maxRank, double baseRadius) {
        double sqrt;

        try {
            // The cast forces floating-point division, so 1 / 4 gives 0.25 rather than 0. Example:
            // rank 1 and maxRank 4 give sqrt(0.25) = 0.5. A maxRank of 0 yields Infinity or NaN
            // rather than an exception.
            sqrt = Math.sqrt(rank / (double) maxRank);
        } catch (ClusterUtility$NullPointerException e) {
            return 0;
        }

        return baseRadius * sqrt;
    }

    /**
     * Returns a display radius between a computed minimum and {@code maxRadius}, based on where
     * {@code rank} sits between {@code minRank} and {@code maxRank}. The minimum radius is
     * {@code maxRadius * sqrt(minRank / maxRank)}, but never less than {@code maxRadius / 4}.
     *
     * @param rank      ordinal position of this element
     * @param minRank   lowest rank
     * @param maxRank   highest rank
     * @param maxRadius largest allowed display radius
     * @return the computed display radius
     */
    public static double computeRadius(int rank, int minRank, int maxRank, double maxRadius) {
        // Example: minRank 1, maxRank 16 and maxRadius 100 give 100 * sqrt(1/16) = 25. With
        // minRank 4 the result is 50.
        double minRadius = scaleRadius(minRank, maxRank, maxRadius);
        double floor = maxRadius / 4;

        // The floor keeps the smallest marker at a quarter of the largest. Example: maxRadius 100
        // with minRank 1 and maxRank 64 computes 12.5, which is raised to 25.
        return interpolateRadius(rank, minRank, maxRank, minRadius < floor ? floor : minRadius, maxRadius);
    }

    /**
     * Interpolates between {@code minRadius} and {@code maxRadius} by the square root of the
     * position of {@code rank} within {@code [minRank, maxRank]}.
     *
     * @param rank      ordinal position of this element
     * @param minRank   lowest rank in the group
     * @param maxRank   highest rank in the group
     * @param minRadius radius at {@code minRank}
     * @param maxRadius radius at {@code maxRank}
     * @return display radius
     */
    private static double interpolateRadius(int rank, int minRank, int maxRank, double minRadius, double maxRadius) {
        // Division-by-zero guard: when min == max all elements have the same rank
        int rangeSpan = (maxRank != minRank) ? (maxRank - minRank) : 1;

        // rank == minRank gives minRadius, and rank == maxRank gives maxRadius. Example: rank 5 in
        // the range 1 to 17 with radii 25 to 100 gives 25 + 75 * sqrt(4/16) = 62.5. A rank below
        // minRank takes the square root of a negative and gives NaN.
        return minRadius + (maxRadius - minRadius) *
                Math.sqrt((rank - minRank) / (double) rangeSpan);
    }
}
