/*
 * Holds one account's details as read by Gson from JSON, with each field bound by @SerializedName
 * to a JSON key that differs from its Java name. Plain getters expose the raw values, and three
 * fields hold ApiRequest values read from the changeNicknameAt, accountDetailsPageAt and
 * transactionsAt keys. Two display getters turn balances into text through MoneyFormatter, and the
 * ledger one flips the sign for liabilities. Implementing Serializable lets an instance go through
 * Java serialization, which succeeds only if every non-null ApiRequest field is serializable as
 * well.
 */
package app.data;

import app.menu.ApiRequest;

import format.MoneyFormatter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AccountInfo implements Serializable {

    @SerializedName("changeNicknameAt")
    private ApiRequest mAccountChangeNicknameApiPath;

    @SerializedName("accountDetailsPageAt")
    private ApiRequest mAccountDetailsApiPath;

    @SerializedName("id")
    private String mAccountId;

    @SerializedName("accountNumber")
    private String mAccountNumber;

    @SerializedName("transactionsAt")
    private ApiRequest mAccountTransactionsApiPath;

    /**
     * Numeric fields are primitive doubles, so a key missing from the JSON leaves the value at 0.0
     * rather than null, and callers cannot tell an absent value from a real zero.
     */
    @SerializedName("availableBalance")
    private double mAvailableBalance;

    @SerializedName("availableCreditBalance")
    private double mAvailableCreditBalance;

    /**
     * Date fields stay null when their key is absent; how date strings are parsed is set by the
     * Gson instance that reads this class, not here.
     */
    @SerializedName("closeDate")
    private Date mCloseDate;

    @SerializedName("creditLimit")
    private double mCreditLimit;

    @SerializedName("description")
    private String mDescription;

    /**
     * isAsset and isLiability are separate JSON flags, and nothing here keeps them exclusive; only
     * mLiability changes how a balance is displayed.
     */
    @SerializedName("isAsset")
    private boolean mAsset;

    @SerializedName("interestRate")
    private double mInterestRate;

    @SerializedName("interestYearToDate")
    private double mInterestYearToDate;

    @SerializedName("isLiability")
    private boolean mLiability;

    @SerializedName("lastPaymentAmount")
    private double mLastPaymentAmount;

    @SerializedName("lastPaymentDate")
    private Date mLastPaymentDate;

    @SerializedName("ledgerBalance")
    private double mLedgerBalance;

    @SerializedName("loanAmount")
    private double mLoanAmount;

    @SerializedName("maturityDate")
    private Date mMaturityDate;

    @SerializedName("nickname")
    private String mNickname;

    @SerializedName("ofxAccountId")
    private String mOfxAccountId;

    @SerializedName("ofxAccountType")
    private String mOfxAccountType;

    @SerializedName("openDate")
    private Date mOpenDate;

    @SerializedName("paymentDueAmount")
    private double mPaymentDueAmount;

    @SerializedName("paymentDueDate")
    private Date mPaymentDueDate;

    @SerializedName("payoffAmount")
    private double mPayoffAmount;

    @SerializedName("profileName")
    private String mProfileName;

    @SerializedName("type")
    private String mType;

    public ApiRequest getAccountChangeNicknameApiPath() {
        return mAccountChangeNicknameApiPath;
    }

    public ApiRequest getAccountDetailsApiPath() {
        return mAccountDetailsApiPath;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public ApiRequest getAccountTransactionsApiPath() {
        return mAccountTransactionsApiPath;
    }

    public double getAvailableBalance() {
        return mAvailableBalance;
    }

    public double getAvailableCreditBalance() {
        return mAvailableCreditBalance;
    }

    public Date getCloseDate() {
        return mCloseDate;
    }

    public double getCreditLimit() {
        return mCreditLimit;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Formats the available balance without any sign change, unlike getDisplayLedgerBalance.
     */
    public String getDisplayAvailableBalance() {
        return MoneyFormatter.format(mAvailableBalance);
    }

    /**
     * Negates the ledger balance for liabilities: a liability with ledgerBalance 250.0 is
     * formatted from -250.0, while an asset with 250.0 is formatted from 250.0; a negative
     * liability balance therefore shows as positive.
     */
    public String getDisplayLedgerBalance() {
        return MoneyFormatter.format(mLiability ? -mLedgerBalance : mLedgerBalance);
    }

    public double getInterestRate() {
        return mInterestRate;
    }

    public double getInterestYearToDate() {
        return mInterestYearToDate;
    }

    public double getLastPaymentAmount() {
        return mLastPaymentAmount;
    }

    public Date getLastPaymentDate() {
        return mLastPaymentDate;
    }

    public double getLedgerBalance() {
        return mLedgerBalance;
    }

    public double getLoanAmount() {
        return mLoanAmount;
    }

    public Date getMaturityDate() {
        return mMaturityDate;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getOfxAccountId() {
        return mOfxAccountId;
    }

    public String getOfxAccountType() {
        return mOfxAccountType;
    }

    public Date getOpenDate() {
        return mOpenDate;
    }

    public double getPaymentDueAmount() {
        return mPaymentDueAmount;
    }

    public Date getPaymentDueDate() {
        return mPaymentDueDate;
    }

    public double getPayoffAmount() {
        return mPayoffAmount;
    }

    public String getProfileName() {
        return mProfileName;
    }

    public String getType() {
        return mType;
    }

    public boolean isAsset() {
        return mAsset;
    }

    public boolean isLiability() {
        return mLiability;
    }
}
