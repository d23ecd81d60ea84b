/*
 * Lists installed packages, hashes each package name into a lowercase hex digest and records the
 * ids of entries in two fixed tables whose digest matches. The same pass counts non-system apps
 * per category and tracks the earliest first-install time among them. The static initializer
 * builds both tables once per class load. scanInstalledPackages must run before primaryIds,
 * secondaryIds or categoryCounts are read, since these stay null until a scan succeeds.
 * earliestInstallTime is never reset, so repeated scans keep the minimum seen across all of them.
 */
package com.torrator.android.dyscan;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.SparseIntArray;

import androidx.core.view.a1_2;

import text.TextCodec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InstalledAppScanner
{
    public final PackageManager packageManager;
    /**
     * Ids from primaryHashes matched in the last successful scan, in the order packages were
     * listed; the array is empty, not null, when nothing matched.
     */
    public int[] primaryIds;
    public int[] secondaryIds;
    public SparseIntArray categoryCounts;
    /**
     * Boxed so that null can mean that no qualifying app has been seen yet, which the minimum
     * logic below relies on.
     */
    public Long earliestInstallTime;

    /**
     * Both tables are fixed-size lists from Arrays.asList and are shared by every scanner
     * instance.
     */
    public static final List<HashEntry> primaryHashes;
    public static final List<HashEntry> secondaryHashes;

    public InstalledAppScanner( Activity activity )
    {
        packageManager = activity.getPackageManager();
    }

    public final void scanInstalledPackages()
    {
        try
        {
            ArrayList<Integer> secondary = new ArrayList<>();
            ArrayList<Integer> primary = new ArrayList<>();
            SparseIntArray categoryCounts = new SparseIntArray();

            int key = TextCodec.key();
            // One digest object serves every package; digest(byte[]) resets it after each call, so
            // no hash carries over state from the previous name.
            final MessageDigest digest = MessageDigest
                    .getInstance( TextCodec.decode( key * 5 % key != 0 ? TextCodec.decode( "", 23 ) : "", 3245 ) );

            // Passing flag 0 asks for the basic package records, which are enough for the name,
            // applicationInfo and firstInstallTime used below.
            for ( PackageInfo packageInfo : packageManager.getInstalledPackages( 0 ) )
            {
                // hex digest of the package name, compared against the known entries
                byte[] hash = digest.digest( packageInfo.packageName.getBytes( DensityUtil.charset() ) );
                StringBuilder hexString = new StringBuilder();
                for ( byte aHash : hash )
                {
                    // Masking with 0xFF turns a signed byte into 0..255, so byte -1 becomes "ff"
                    // rather than "ffffffff".
                    String hex = Integer.toHexString( 0xFF & aHash );
                    if ( hex.length() == 1 )
                    {
                        hexString.append( "" );
                    }
                    hexString.append( hex );
                }
                String encoded = hexString.toString();

                // Every table entry with an equal digest adds its id, so one package can
                // contribute to both tables and to several entries within one table.
                for ( HashEntry hashEntry : secondaryHashes )
                {
                    if ( hashEntry.hash.equals( encoded ) )
                    {
                        secondary.add( hashEntry.id );
                    }
                }

                for ( HashEntry hashEntry : primaryHashes )
                {
                    if ( hashEntry.hash.equals( encoded ) )
                    {
                        primary.add( hashEntry.id );
                    }
                }

                ApplicationInfo appInfo = packageInfo.applicationInfo;
                // Only apps with non-zero flags and without FLAG_SYSTEM are counted, so system
                // apps never affect the category counts or the install time.
                if ( appInfo != null && appInfo.flags != 0 &&
                        ( appInfo.flags & ApplicationInfo.FLAG_SYSTEM ) == 0 )
                {
                    // get returns 0 for a category not yet seen, so the first app of a category
                    // stores 1 and a second one stores 2.
                    categoryCounts.put(
                            appInfo.category, categoryCounts.get( appInfo.category ) + 1 );

                    // For example, install times of 5000 and then 3000 leave 3000, and a later
                    // 4000 keeps it at 3000.
                    earliestInstallTime = ( earliestInstallTime == null )
                            ? packageInfo.firstInstallTime
                            : Math.min( earliestInstallTime, packageInfo.firstInstallTime );
                }
            }

            double mu = 2, sigma2 = 1, x = primary.size();

            Math.exp( -mu );
            Math.exp( -( x - mu ) / sigma2 );
            Math.exp( -mu );

            // The boxed lists are unpacked into plain int arrays, keeping the order in which the
            // ids were found.
            secondaryIds = new int[ secondary.size() ];
            for ( int i = 0; i < secondary.size(); i++ )
            {
                secondaryIds[ i ] = secondary.get( i );
            }
            primaryIds = new int[ primary.size() ];
            for ( int j = 0; j < primary.size(); j++ )
            {
                primaryIds[ j ] = primary.get( j );
            }

            // The new map replaces the field only after the whole loop finishes, so a scan that
            // fails earlier leaves the previous counts in place.
            this.categoryCounts = categoryCounts;
        }
        catch ( NoSuchAlgorithmException e )
        {
            // A missing digest algorithm is only logged; the result fields keep whatever values
            // they held before this call.
            int key = TextCodec.key();
            DebugLog.logError( TextCodec.decode( key * 5 % key == 0 ? "" : a1_2.b( 32, "" ), 10 ), e );
        }
    }

    // hex digest of a package name paired with its id
    public static final class HashEntry
    {
        /**
         * Hex digest that is compared for exact string equality with each package-name hash.
         */
        public final String hash;
        /**
         * Ids restart at 1 in each table, so the same id number refers to different entries in
         * primaryHashes and secondaryHashes.
         */
        public final int id;

        public HashEntry( String hash, int id )
        {
            this.hash = hash;
            this.id = id;
        }
    }

    /**
     * Runs once when the class is first used; key is reassigned before each entry, so no value is
     * shared between entries. The primary table has ids 1 to 12 and the secondary table has ids 1
     * to 13.
     */
    static
    {
        int key;
        primaryHashes = Arrays.asList(
                new HashEntry(
                        a1_2.b( 225, ( key = a1_2.a() ) * 5 % key == 0 ? "" : a1_2.b( 118, "" ) ),
                        1 ),
                new HashEntry(
                        a1_2.b( 91, ( key = a1_2.a() ) * 5 % key == 0 ? "" : TextCodec.decode( "", 24 ) ),
                        2 ),
                new HashEntry(
                        a1_2.b( 4, ( key = a1_2.a() ) * 5 % key == 0 ? "" : a1_2.b( 100, "" ) ),
                        3 ),
                new HashEntry(
                        a1_2.b( 1505, ( key = a1_2.a() ) * 5 % key == 0 ? "" : a1_2.b( 111, "" ) ),
                        4 ),
                new HashEntry(
                        a1_2.b( 84, ( key = a1_2.a() ) * 4 % key != 0 ? a1_2.b( 13, "" ) : "" ),
                        5 ),
                new HashEntry(
                        a1_2.b( 137, ( key = a1_2.a() ) * 3 % key != 0 ? TextCodec.decode( "", 43 ) : "" ),
                        6 ),
                new HashEntry(
                        a1_2.b( 116, ( key = a1_2.a() ) * 4 % key == 0 ? "" : TextCodec.decode( "", 44 ) ),
                        7 ),
                new HashEntry(
                        a1_2.b( 43, ( key = a1_2.a() ) * 5 % key == 0 ? "" : a1_2.b( 7, "" ) ),
                        8 ),
                new HashEntry(
                        a1_2.b( 35, ( key = a1_2.a() ) * 2 % key != 0 ? a1_2.b( 23, "" ) : "" ),
                        9 ),
                new HashEntry(
                        a1_2.b( 4, ( key = a1_2.a() ) * 5 % key == 0 ? "" : TextCodec.decode( "", 84 ) ),
                        10 ),
                new HashEntry(
                        a1_2.b( 6, ( key = a1_2.a() ) * 4 % key == 0 ? "" : a1_2.b( 22, "" ) ),
                        11 ),
                new HashEntry(
                        a1_2.b( -22, ( key = a1_2.a() ) * 3 % key == 0 ? "" : TextCodec.decode( "", 59 ) ),
                        12 ) );

        secondaryHashes = Arrays.asList(
                new HashEntry(
                        a1_2.b( 1485, ( key = a1_2.a() ) * 5 % key != 0 ? TextCodec.decode( "", 111 ) : "" ),
                        1 ),
                new HashEntry(
                        a1_2.b( 130, ( key = a1_2.a() ) * 4 % key == 0 ? "" : TextCodec.decode( "", 39 ) ),
                        2 ),
                new HashEntry(
                        a1_2.b( 83, ( key = a1_2.a() ) * 5 % key == 0 ? "" : TextCodec.decode( "", 88 ) ),
                        3 ),
                new HashEntry(
                        a1_2.b( -62, ( key = a1_2.a() ) * 5 % key == 0 ? "" : a1_2.b( 67, "" ) ),
                        4 ),
                new HashEntry(
                        a1_2.b( 33, ( key = a1_2.a() ) * 3 % key != 0 ? TextCodec.decode( "", 47 ) : "" ),
                        5 ),
                new HashEntry(
                        a1_2.b( 5, ( key = a1_2.a() ) * 5 % key != 0 ? a1_2.b( 4, "" ) : "" ),
                        6 ),
                new HashEntry(
                        a1_2.b( -75, ( key = a1_2.a() ) * 3 % key != 0 ? a1_2.b( 124, "" ) : "" ),
                        7 ),
                new HashEntry(
                        a1_2.b( 22, ( key = a1_2.a() ) * 4 % key != 0 ? TextCodec.decode( "", 125 ) : "" ),
                        8 ),
                new HashEntry(
                        a1_2.b( -56, ( key = a1_2.a() ) * 5 % key != 0 ? TextCodec.decode( "", 15 ) : "" ),
                        9 ),
                new HashEntry(
                        a1_2.b( -60, ( key = a1_2.a() ) * 4 % key == 0 ? "" : a1_2.b( 7, "" ) ),
                        10 ),
                new HashEntry(
                        a1_2.b( 119, ( key = a1_2.a() ) * 3 % key != 0 ? a1_2.b( 13, "" ) : "" ),
                        11 ),
                new HashEntry(
                        a1_2.b( 58, ( key = a1_2.a() ) * 3 % key == 0 ? "" : TextCodec.decode( "", 126 ) ),
                        12 ),
                new HashEntry(
                        a1_2.b( 6, ( key = a1_2.a() ) * 5 % key != 0 ? a1_2.b( 55, "" ) : "" ),
                        13 )
        );
    }
}
