package app.data;

import app.menu.ApiRequest;

import format.MoneyFormatter;

import json.JsonName;

import java.io.Serializable;
import java.util.Date;

public class AccountInfo implements Serializable {

    @JsonName("changeNicknameAt")
    private ApiRequest mAccountChangeNicknameApiPath;

    @JsonName("accountDetailsPageAt")
    private ApiRequest mAccountDetailsApiPath;

    @JsonName("id")
    private String mAccountId;

    @JsonName("accountNumber")
    private String mAccountNumber;

    @JsonName("transactionsAt")
    private ApiRequest mAccountTransactionsApiPath;

    @JsonName("availableBalance")
    private double mAvailableBalance;

    @JsonName("availableCreditBalance")
    private double mAvailableCreditBalance;

    @JsonName("closeDate")
    private Date mCloseDate;

    @JsonName("creditLimit")
    private double mCreditLimit;

    @JsonName("description")
    private String mDescription;

    @JsonName("isAsset")
    private boolean mAsset;

    @JsonName("interestRate")
    private double mInterestRate;

    @JsonName("interestYearToDate")
    private double mInterestYearToDate;

    @JsonName("isLiability")
    private boolean mLiability;

    @JsonName("lastPaymentAmount")
    private double mLastPaymentAmount;

    @JsonName("lastPaymentDate")
    private Date mLastPaymentDate;

    @JsonName("ledgerBalance")
    private double mLedgerBalance;

    @JsonName("loanAmount")
    private double mLoanAmount;

    @JsonName("maturityDate")
    private Date mMaturityDate;

    @JsonName("nickname")
    private String mNickname;

    @JsonName("ofxAccountId")
    private String mOfxAccountId;

    @JsonName("ofxAccountType")
    private String mOfxAccountType;

    @JsonName("openDate")
    private Date mOpenDate;

    @JsonName("paymentDueAmount")
    private double mPaymentDueAmount;

    @JsonName("paymentDueDate")
    private Date mPaymentDueDate;

    @JsonName("payoffAmount")
    private double mPayoffAmount;

    @JsonName("profileName")
    private String mProfileName;

    @JsonName("type")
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

    public String getDisplayAvailableBalance() {
        // The available balance is passed through unchanged, whatever the liability flag says.
        return MoneyFormatter.format(mAvailableBalance);
    }

    /**
     * Only this display value is adjusted; getLedgerBalance still returns the raw signed value.
     */
    public String getDisplayLedgerBalance() {
        // Liabilities show the ledger balance with its sign flipped. For example, a liability with
        // ledger balance 250.0 passes -250.0 to MoneyFormatter, while an asset with 250.0 passes
        // 250.0.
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
