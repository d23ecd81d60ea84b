package com.beltera.mcs.views;

/**
 * The off-network transactions that an alert is about, listed like the card's transactions.
 */
public class OFWTransactionActivity extends TransactionActivity {
}
