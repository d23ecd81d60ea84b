package com.beltera.mcs.views.cardonfile;

import static org.junit.Assert.assertNull;

import com.beltera.mcs.views.cardonfile.model.LastTransactionDetails;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * The card-on-file merchants' last transactions as the server sends them: a date that is not a count of
 * milliseconds reads as no date.
 */
public class CardOnFileMerchantsTest {

    @Test
    public void aDateThatIsNotANumberReadsAsNoDate() {
        LastTransactionDetails details = new Gson().fromJson(
                "{\"transactionAmount\":\"12.50\",\"transactionDate\":\"2024-03-01\"}", LastTransactionDetails.class);

        assertNull(details.getTransactionDate());
    }
}
