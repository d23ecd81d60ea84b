/*
 * Copies the fields of a push transaction JSON object into a new OndotPushTransaction.
 * parseTransaction tests each decoded key with has and, when it is present, stores a string read
 * through a second decoded key via the matching setter. Absent keys leave their setter uncalled.
 * The status is the one derived value: depending on a flag, it is either read as is or rebuilt by
 * text substitution in another field. A JSONException from any getString propagates to the caller,
 * so one bad field fails the whole parse.
 */
package com.beltera.mcs.push.actions;

import android.text.TextUtils;

import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotPushTransaction;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionParser {

    public static OndotPushTransaction parseTransaction(JSONObject msg) throws JSONException {
        // A new object on every call, so nothing is shared between parses.
        OndotPushTransaction ondotPushTransaction = new OndotPushTransaction();

        // Each block tests one key and then reads through a separately decoded key with different
        // arguments, so changing a field means updating both calls.
        if (msg.has(XorStringDecoder.decode("", 35))) {
            ondotPushTransaction.settransAmount(msg.getString(XorStringDecoder.decode("", 1155)));
        }
        if (msg.has(XorStringDecoder.decode("", 163))) {
            ondotPushTransaction.setCardNumberMask(msg.getString(XorStringDecoder.decode("", 1449)));
        }
        if (msg.has(XorStringDecoder.decode("", 54))) {
            ondotPushTransaction.setCardTypeLabel(msg.getString(XorStringDecoder.decode("", 98)));
        }
        if (msg.has(XorStringDecoder.decode("", 117))) {
            ondotPushTransaction.setTranDescription(msg.getString(XorStringDecoder.decode("", 5)));
        }
        if (msg.has(XorStringDecoder.decode("", -22))) {
            ondotPushTransaction.setCity(msg.getString(XorStringDecoder.decode("", 30)));
        }
        if (msg.has(XorStringDecoder.decode("", 164))) {
            ondotPushTransaction.setTransMerchant(msg.getString(XorStringDecoder.decode("", 104)));
        }
        if (msg.has(XorStringDecoder.decode("", 429))) {
            ondotPushTransaction.setCountry(msg.getString(XorStringDecoder.decode("", 1)));
        }
        if (msg.has(XorStringDecoder.decode("", 173))) {
            ondotPushTransaction.setTerminalId(msg.getString(XorStringDecoder.decode("", 4)));
        }
        if (msg.has(XorStringDecoder.decode("", 425))) {
            ondotPushTransaction.setTraceId(msg.getString(XorStringDecoder.decode("", 92)));
        }
        if (msg.has(XorStringDecoder.decode("", 5))) {
            ondotPushTransaction.settranCurrency(msg.getString(XorStringDecoder.decode("", 26)));
        }
        if (msg.has(XorStringDecoder.decode("", 78))) {
            ondotPushTransaction.setTransactionTypeDisplay(msg.getString(XorStringDecoder.decode("", 36)));
        }
        if (msg.has(XorStringDecoder.decode("", -37))) {
            // Every branch below assigns this before it is stored, so the empty start value is
            // never what gets saved.
            String tranStatus = "";
            // An empty value here skips the flag check and stores the plain status read in the
            // else branch.
            if (!TextUtils.isEmpty(msg.getString(XorStringDecoder.decode("", 6)))) {
                String successStatus = msg.getString(XorStringDecoder.decode("", -104));
                // The flag is compared case-insensitively, so differences in letter case alone
                // still match.
                if (successStatus.equalsIgnoreCase(XorStringDecoder.decode(Integer.parseInt("") != 0 ? null : "", 5))) {
                    String tranPrepend = msg.getString(XorStringDecoder.decode("", 33));
                    String from = Integer.parseInt("") != 0 ? XorStringDecoder.decode(null, 0) : XorStringDecoder.decode("", 28);
                    String to = Integer.parseInt("") != 0 ? XorStringDecoder.decode(null, 30) : XorStringDecoder.decode("", 72);
                    // String.replace swaps every occurrence, not just the first: "AB-AB" with from
                    // "AB" and to "X" becomes "X-X".
                    tranStatus = tranPrepend.replace(from, to);
                } else {
                    // A non-matching flag stores the status field unchanged.
                    tranStatus = msg.getString(XorStringDecoder.decode("", 5));
                }
            } else {
                tranStatus = msg.getString(XorStringDecoder.decode("", 5));
            }
            // The status is set only when the outer key is present; otherwise the object keeps its
            // initial status.
            ondotPushTransaction.settransStatus(tranStatus);
        }
        if (msg.has(XorStringDecoder.decode("", 90))) {
            ondotPushTransaction.settranType(msg.getString(XorStringDecoder.decode("", 35)));
        }
        // The presence test here passes the same arguments as the one guarding
        // setTransactionReferenceId, so both fields hinge on one condition.
        if (msg.has(XorStringDecoder.decode("", 4))) {
            ondotPushTransaction.settranSubType(msg.getString(XorStringDecoder.decode("", 5)));
        }
        if (msg.has(XorStringDecoder.decode("", 1431))) {
            ondotPushTransaction.setState(msg.getString(XorStringDecoder.decode("", 5)));
        }
        if (msg.has(XorStringDecoder.decode("", -43))) {
            ondotPushTransaction.setPrimaryAccountTypeLabel(msg.getString(XorStringDecoder.decode("", 5)));
        }
        if (msg.has(XorStringDecoder.decode("", 3))) {
            ondotPushTransaction.setPrimaryAccountNumberMask(msg.getString(XorStringDecoder.decode("", 69)));
        }
        if (msg.has(XorStringDecoder.decode("", 2223))) {
            ondotPushTransaction.setSecondaryAccountTypeLabel(msg.getString(XorStringDecoder.decode("", 10)));
        }
        if (msg.has(XorStringDecoder.decode("", 58))) {
            ondotPushTransaction.setSecondaryAccountNumberMask(msg.getString(XorStringDecoder.decode("", 68)));
        }
        if (msg.has(XorStringDecoder.decode("", 4))) {
            ondotPushTransaction.setTransactionReferenceId(msg.getString(XorStringDecoder.decode("", 72)));
        }
        if (msg.has(XorStringDecoder.decode("", 153))) {
            ondotPushTransaction.setValidTime(msg.getString(XorStringDecoder.decode("", -57)));
        }

        // An object is returned even if no key matched, in which case none of its setters has been
        // called.
        return ondotPushTransaction;
    }
}
