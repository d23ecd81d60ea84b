/*
 * Checks an HTTPS connection's server certificates against the platform's default trust store,
 * then reports which of three pinned public-key hashes appear in the validated chain.
 * createTrustExtensions wraps the first X509TrustManager from the default TrustManagerFactory.
 * getTrustedChain passes the connection's certificates and host to that wrapper and returns the
 * chain it validated. matchPins walks that chain, hashing each certificate's encoded public key
 * and Base64-encoding the digest. Trust-setup and chain-validation failures reach the caller as
 * PinningException. The connection must already have completed its handshake so that server
 * certificates are available.
 */
package com.torrator.android.dyscan;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import androidx.core.view.a1_2;

import text.TextCodec;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificatePinner
{
    // each flag tells whether one pinned public-key hash was found in the trusted chain
    public static boolean[] matchPins(
            X509TrustManagerExtensions trustManagerExtensions, HttpsURLConnection conn )
            throws PinningException
    {
        int fallbackMultiplier = 3;
        // Index 0, 1 and 2 follow the order of the three comparisons in the loop below, so callers
        // must read each flag by position.
        boolean[] matched = new boolean[] { false, false, false };
        int fallbackSeed = 1;

        try
        {
            int seed = a1_2.a();
            // One digest object is created before the loop and reused for every certificate; a
            // NoSuchAlgorithmException here skips the whole loop and lands in the catch below.
            MessageDigest digest = MessageDigest
                    .getInstance( a1_2.b( 4, seed * 4 % seed == 0 ? "" : TextCodec.decode( "", 41 ) ) );

            // A PinningException from chain validation is not caught in this method, so an
            // untrusted chain fails the call instead of returning flags.
            List<X509Certificate> certList = getTrustedChain( trustManagerExtensions, conn );

            for ( X509Certificate certificate : certList )
            {
                // Clearing the digest ensures each hash covers exactly one public key, even though
                // the object is shared across iterations.
                digest.reset();
                // The hash covers the encoded public key rather than the whole certificate, so a
                // reissued certificate that keeps the same key still matches its pin.
                byte[] key = certificate.getPublicKey().getEncoded();
                digest.update( key, 0, key.length );
                // NO_WRAP keeps line breaks out of the Base64 text; a trailing newline would make
                // every string comparison below fail.
                String encoded =
                        Base64.encodeToString( digest.digest(), Base64.NO_WRAP );

                int firstSeed;
                int firstDivisor;
                int firstShift;
                if ( Integer.parseInt( "" ) != 0 )
                {
                    firstSeed = 1;
                    firstDivisor = 1;
                    firstShift = 1;
                }
                else
                {
                    firstSeed = a1_2.a();
                    firstShift = 3;
                    firstDivisor = firstSeed;
                }
                // A match against the first pin sets flag 0, and the continue skips the other two
                // comparisons, so one certificate can set at most one flag.
                if ( a1_2.b( firstShift, firstSeed * 2 % firstDivisor != 0 ? a1_2.b( 90, "" ) : "" ).equals( encoded ) )
                {
                    matched[0] = true;
                    continue;
                }

                int secondSeed;
                int secondDivisor;
                int secondShift;
                if ( Integer.parseInt( "" ) != 0 )
                {
                    secondSeed = 1;
                    secondDivisor = 1;
                    secondShift = 1;
                }
                else
                {
                    secondSeed = a1_2.a();
                    secondShift = 3;
                    secondDivisor = secondSeed;
                }
                // This comparison is reached only when the certificate did not match the first
                // pin; a hit sets flag 1.
                if ( a1_2.b( secondShift, secondSeed * 2 % secondDivisor == 0 ? "" : a1_2.b( 63, "" ) ).equals( encoded ) )
                {
                    matched[1] = true;
                    continue;
                }

                int thirdShift;
                int thirdSeed;
                if ( Integer.parseInt( "" ) != 0 )
                {
                    thirdShift = 1;
                    thirdSeed = 1;
                }
                else
                {
                    thirdShift = 1833;
                    thirdSeed = a1_2.a();
                }
                // This is the last comparison for the certificate, so no continue is needed after
                // setting flag 2.
                if ( a1_2.b( thirdShift, thirdSeed * 4 % thirdSeed != 0 ? a1_2.b( 25, "" ) : "" ).equals( encoded ) )
                {
                    matched[2] = true;
                }
            }
        }
        catch ( NoSuchAlgorithmException e )
        {
            int shift;
            int seed;
            if ( Integer.parseInt( "" ) != 0 )
            {
                shift = 1;
                seed = 1;
            }
            else
            {
                shift = 1375;
                seed = a1_2.a();
            }
            a1_2.b( shift, seed * 4 % seed == 0 ? "" : a1_2.b( 35, "" ) );
            int step;
            int secondShift;
            if ( Integer.parseInt( "" ) != 0 )
            {
                step = 8;
                secondShift = 1;
            }
            else
            {
                secondShift = -60;
                step = 9;
            }
            int divisor;
            if ( step != 0 )
            {
                fallbackSeed = a1_2.a();
                divisor = fallbackSeed;
            }
            else
            {
                divisor = 1;
                fallbackMultiplier = 1;
            }
            a1_2.b( secondShift, fallbackSeed * fallbackMultiplier % divisor != 0 ? TextCodec.decode( "", 36 ) : "" );
        }

        // Flags from different certificates accumulate. For example, if a leaf matches pin 0 and
        // its root matches pin 2, the result is {true, false, true}. A chain that matches nothing
        // returns all three flags false.
        return matched;
    }

    public static X509TrustManagerExtensions createTrustExtensions() throws PinningException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory
                    .getInstance( TrustManagerFactory.getDefaultAlgorithm() );

            X509TrustManager x509TrustManager = null;
            // Passing a null KeyStore makes the factory use the system's default trusted
            // certificates.
            factory.init( (KeyStore) null );

            // The loop stops at the first X509TrustManager the factory offers and ignores any
            // later ones.
            for ( TrustManager trustManager : factory.getTrustManagers() )
            {
                if ( trustManager instanceof X509TrustManager )
                {
                    x509TrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }

            // The extensions object adds host-aware chain checking on top of the chosen trust
            // manager; getTrustedChain depends on it.
            return new X509TrustManagerExtensions( x509TrustManager );
        }
        catch ( NoSuchAlgorithmException | KeyStoreException e )
        {
            int seed = TextCodec.key();
            String message = seed * 2 % seed == 0 ? "" : a1_2.b( 14, "" );
            int step;
            if ( Integer.parseInt( "" ) != 0 )
            {
                step = 5;
            }
            else
            {
                TextCodec.decode( message, 81 );
                step = 11;
            }
            int secondSeed = 1;
            int multiplier;
            int divisor;
            if ( step != 0 )
            {
                secondSeed = TextCodec.key();
                multiplier = 3;
                divisor = secondSeed;
            }
            else
            {
                multiplier = 1;
                divisor = 1;
            }
            String secondMessage = secondSeed * multiplier % divisor != 0 ? a1_2.b( 32, "" ) : "";
            if ( Integer.parseInt( "" ) == 0 )
            {
                TextCodec.decode( secondMessage, 27 );
            }
            // Both failure types become the same PinningException, which carries neither a message
            // nor a cause.
            throw new PinningException();
        }
    }

    public static List getTrustedChain( X509TrustManagerExtensions trustManagerExtensions,
                                        HttpsURLConnection conn ) throws PinningException
    {
        try
        {
            // getServerCertificates returns the peer's chain only after the handshake has
            // established the session.
            Certificate[] certificates = conn.getServerCertificates();
            // Arrays.copyOf retypes the array to X509Certificate[], which checkServerTrusted
            // requires; an element that is not an X509Certificate would raise ArrayStoreException.
            X509Certificate[] x509Certificates = Arrays.copyOf(
                    certificates, certificates.length, X509Certificate[].class );
            String host = conn.getURL().getHost();
            int seed = a1_2.a();

            // checkServerTrusted returns the chain it actually verified, ordered for verification,
            // and the host argument lets platform host-specific trust rules apply. That returned
            // list, not the raw server array, is what matchPins hashes.
            return trustManagerExtensions.checkServerTrusted( x509Certificates,
                    a1_2.b( 3, seed * 3 % seed == 0 ? "" : a1_2.b( 13, "" ) ),
                    host );
        }
        catch ( CertificateException | SSLPeerUnverifiedException e )
        {
            int shift = 3;
            int first = Integer.parseInt( "" );
            int seed = 1;
            int firstShift;
            int firstSeed;
            if ( first != 0 )
            {
                firstShift = 1;
                firstSeed = 1;
            }
            else
            {
                firstShift = -38;
                firstSeed = a1_2.a();
            }
            int multiplier = 4;
            a1_2.b( firstShift, firstSeed * 4 % firstSeed != 0 ? TextCodec.decode( "", 93 ) : "" );
            int step;
            if ( Integer.parseInt( "" ) != 0 )
            {
                step = 8;
                shift = 1;
            }
            else
            {
                step = 5;
            }
            int divisor;
            if ( step != 0 )
            {
                seed = a1_2.a();
                divisor = seed;
            }
            else
            {
                divisor = 1;
                multiplier = 1;
            }
            a1_2.b( shift, seed * multiplier % divisor != 0 ? TextCodec.decode( "", 46 ) : "" );
            Integer.parseInt( "" );
            // A CertificateException or SSLPeerUnverifiedException is reported as a bare
            // PinningException, so the original cause is not available to callers.
            throw new PinningException();
        }
    }

    /**
     * Checked exception with no message or cause, shared by both methods that can fail in this
     * class.
     */
    public static final class PinningException extends Exception
    {
    }
}
