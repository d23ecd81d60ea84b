/*
 * Shows one card-on-file merchant, read from MyMerchantProvider by the id in the launching Intent.
 * setupViews queries the provider and turns the first row into a CardOnFileMerchant with
 * fromCursor. When there is no row, it falls back to a merchant holding only a name from the
 * Intent. It then fills the title, logo, last amount and three contact rows, using views from the
 * layout that loadData sets, so loadData must run first.
 */
package com.beltera.mcs.views.cardonfile;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.database.MyMerchantProvider;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.cardonfile.model.CardOnFileMerchant;
import com.beltera.mcs.views.cardonfile.model.LastTransactionDetails;
import com.beltera.mcs.views.cardonfile.model.RecurringMerchant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

import util.AgentHooks;

/**
 * One card-on-file merchant: name, logo, last payment and the ways to reach it (phone, e-mail,
 * web site).
 */
public class COFMerchantDetailsActivity extends BaseActivity {
    private CardOnFileMerchant merchant;

    /**
     * The merchant of the row the cursor is on. The columns come in the order of MyMerchantProvider:
     * id, name, status reason, recurring merchants (JSON), active, phone, e-mail, detection
     * reason, web site, feedback wanted, last transaction (JSON), logo.
     */
    public static CardOnFileMerchant fromCursor(Cursor cursor) {
        // Columns are read by index rather than by name, so the row must keep the order listed
        // above; a reordered provider would fill the wrong fields. Gson returns null for a null
        // JSON column.
        Gson gson = new Gson();
        CardOnFileMerchant item = new CardOnFileMerchant();
        item.setCofMerchantId(cursor.getString(0));
        item.setEnrichedMerchantName(cursor.getString(1));
        item.setStatusReason(cursor.getString(2));
        item.setRecurringMerchants(gson.fromJson(cursor.getString(3), new TypeToken<List<RecurringMerchant>>() {
        }.getType()));
        // isNull is checked first because getInt on a null column may give 0, which would read as
        // false. Any non-zero value reads as true.
        item.setActive(cursor.isNull(4) ? null : cursor.getInt(4) != 0);
        item.setMerchantPhone(cursor.getString(5));
        item.setMerchantEmail(cursor.getString(6));
        item.setDetectionReason(cursor.getString(7));
        item.setMerchantWebsite(cursor.getString(8));
        item.setNeedCofFeedback(cursor.isNull(9) ? null : cursor.getInt(9) != 0);
        item.setLastTransactionDetails(gson.fromJson(cursor.getString(10), LastTransactionDetails.class));
        item.setMerchantLogo(cursor.getString(11));
        return item;
    }

    @Override
    public void loadData() {
        setContentView2(getLayoutInflater().inflate(R.layout.activity_cof_merchant_details, null));
    }

    @Override
    public void setupViews() {
        String merchantId = getIntent().getStringExtra(XorIntKeyStringDecoder.decode(-48, ""));
        Cursor cursor = getContentResolver().query(MyMerchantProvider.CONTENT_URI, null,
                XorIntKeyStringDecoder.decode(103, "") + merchantId, null, null);
        // Only the first matching row is used, and the cursor is closed whether or not a row was
        // found.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                merchant = fromCursor(cursor);
            }
            cursor.close();
        }
        // With no cursor or no matching row, the screen still opens. It shows just the name passed
        // in the Intent, and every contact row is hidden because the merchant has no contact
        // values.
        if (merchant == null) {
            merchant = new CardOnFileMerchant();
            merchant.setEnrichedMerchantName(getIntent().getStringExtra(XorIntKeyStringDecoder.decode(15, "")));
        }
        ((TextView) findViewById(R.id.txtTitle)).setText(merchant.getEnrichedMerchantName());
        if (merchant.getMerchantLogo() != null) {
            // Picasso loads the logo asynchronously and shows the category placeholder meanwhile.
            // With no logo, the image view keeps its layout default.
            Picasso.get().load(merchant.getMerchantLogo()).placeholder(R.drawable.ic_category_others)
                    .into((ImageView) findViewById(R.id.merchant_logo));
        }
        // Missing last-transaction data clears the amount text.
        LastTransactionDetails last = merchant.getLastTransactionDetails();
        ((TextView) findViewById(R.id.merchant_amount)).setText(last == null ? null : last.getTransactionAmount());
        bindContact(R.id.merchant_phone, merchant.getMerchantPhone(), Intent.ACTION_DIAL, "tel:");
        bindContact(R.id.merchant_email, merchant.getMerchantEmail(), Intent.ACTION_SENDTO, "mailto:");
        // An empty scheme means the website value is parsed as given, so it needs its own scheme
        // for ACTION_VIEW to resolve.
        bindContact(R.id.merchant_website, merchant.getMerchantWebsite(), Intent.ACTION_VIEW, "");
    }

    /** A way to reach the merchant, shown when the merchant has one; a tap opens it. */
    private void bindContact(int viewId, String value, String action, String scheme) {
        TextView view = findViewById(viewId);
        // A null or empty value hides the row. A GONE view receives no taps, so the click handler
        // below never builds a URI from a missing value.
        view.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        view.setText(value);
        // Builds, for example, "tel:" followed by the stored number for ACTION_DIAL, which opens
        // the dialer without placing a call. "mailto:" plus the address does the same for
        // ACTION_SENDTO.
        AgentHooks.setOnClickListener(view, v -> startActivity(new Intent(action, Uri.parse(scheme + value))));
    }
}
