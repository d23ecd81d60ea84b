/*
 * Shows a dispute form for one transaction and hands the caller's values back through the activity
 * result. loadData inflates the layout, reads the transaction id, dispute status and timestamp
 * from the launching intent, and wires the two buttons to onClick. Submit returns those three
 * values unchanged with the trimmed memo as RESULT_OK, while cancel just finishes. loadData must
 * run before onClick, because onClick reads the fields it sets.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;

import util.AgentHooks;

public class OFWTransDisputeDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The -1 and Long.MIN_VALUE defaults are the fallbacks used when the launching intent lacks an
     * extra, and they are sent back unchanged on submit.
     */
    int txnId = -1;
    int disputeStatus = -1;
    private long txnTimestamp = Long.MIN_VALUE;

    EditText memoEditText;

    Button cancelButton;
    Button submitButton;

    @Override
    public void setupViews() {
    }

    @Override
    public void loadData() {

        setMainBackground(0);
        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("s!8-60\u001a/).%+?)?", 2623));
        View view = inflater.inflate(R.layout.layout_transaction_dispute, null);
        setContentView2(view);

        Intent intent = getIntent ();
        // The id and timestamp keys are decoded from the same arguments in onClick, so the caller
        // reads the values back under the keys it sent.
        txnId = intent.getIntExtra (XorStringDecoder.decode("`luw}}o_~l`|qrfz{{Bnh|", 4), -1);
        disputeStatus = intent.getIntExtra (XorStringDecoder.decode("hf", 1537), -1);
        txnTimestamp = intent.getLongExtra (XorStringDecoder.decode("qtffzNjxhZf}t", 5), Long.MIN_VALUE);

        memoEditText = (EditText)findViewById (R.ViewIds.text_txn_memo);

        this.cancelButton = (Button) findViewById(R.ViewIds.button_cancel);
        AgentHooks.setTracedClickListener(this.cancelButton, this);
        this.submitButton = (Button) findViewById(R.ViewIds.button_submit);
        AgentHooks.setTracedClickListener(this.submitButton, this);
    }

    @Override
    public void onClick(View v) {
        // Cancel never calls setResult, so the caller gets Android's default RESULT_CANCELED with
        // no data.
        if (v.getId() == R.ViewIds.button_cancel) {
            // cancel only closes the dialog without a result
        } else if(v.getId() == R.ViewIds.button_submit){
            String txnMemo = memoEditText.getText().toString();
            if( txnMemo != null ) {
                txnMemo = txnMemo.trim();
            }

            // Any other view id has already returned early, so this result is built only for the
            // submit button.
            Intent intent = new Intent();
            intent.putExtra(XorStringDecoder.decode("`luw}}o_~l`|qrfz{{Bnh|", 4), txnId);
            intent.putExtra(XorStringDecoder.decode("kism", 5), txnMemo);
            intent.putExtra(XorStringDecoder.decode("\u007fs", 54), disputeStatus);
            intent.putExtra(XorStringDecoder.decode("qtffzNjxhZf}t", 5), txnTimestamp);
            this.setResult(Activity.RESULT_OK, intent);
        } else {
            // Clicks from any other view leave the dialog open, because finish() is skipped.
            return;
        }
        finish();
    }
}
