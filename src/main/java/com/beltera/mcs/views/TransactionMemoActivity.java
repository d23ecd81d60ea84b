package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.UpdateController;
import com.beltera.mcs.interfaces.DialogCallback;
import com.beltera.mcs.model.TransactionsCurrentValue;
import com.beltera.mcs.widgets.CustomEditText;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionMemoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Variables
	 */
	CustomEditText memoInput;
	private int requestType = 0; // 0 - memo; 1 - dispute
	String originalMemo = "";

	/**
	 * Creates the controller if it does not exist yet
	 */
	@Override
	public void setupViews() {
		if (controller == null) {
			controller = new UpdateController(this, this);
		}
	}

	/**
	 * Saves dispute
	 */
	protected void saveDispute(String disputeDetails) {
		if (controller == null) {
			controller = new UpdateController(this, this);
		}

		// Prepare request
		Map<String, Object> data = new HashMap<>();
		List<Map<String, Object>> requestDetails = new ArrayList<>();
		Map<String, Object> detail = new HashMap<>();
		detail.put(XorStringDecoder.decode("'&48$9:.233\f:fdpfjfcNl", 115), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
		detail.put(XorStringDecoder.decode("wvdhtij~bccZf}t", 3), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
		detail.put(XorStringDecoder.decode("44(8-", 122), disputeDetails);
		detail.put(XorStringDecoder.decode("%+0402\"\u001C;+%?,-;9><\u0007-%3", 609), 1);
		requestDetails.add(detail);
		data.put(XorStringDecoder.decode("kybbf`pBeywiz\u007fiwpnr", 143), requestDetails);

		controller.dispatch(XorStringDecoder.decode("zvsqwwaqtffzkhxdaa", 30), data);
	}

	/**
	 * Saves memo
	 */
	protected void saveMemo(String memo) {
		if (controller == null) {
			controller = new UpdateController(this, this);
		}

		// Prepare request
		Map<String, Object> data = new HashMap<>();
		data.put(XorStringDecoder.decode("qtffzkhxdaaBttvfpxt}P~", 5), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionReferenceId());
		data.put(XorStringDecoder.decode("\"%97):?)70nUkna", -10), TransactionsCurrentValue.getSharedInstance().getCurrentTransactionTime());
		data.put(XorStringDecoder.decode("wvdhtij~bccCj}~", 3), memo);
		data.put(XorStringDecoder.decode("76$(4)*>\"##\u001B?40&6\u0016<\":9)", 195), 1);

		controller.dispatch(XorStringDecoder.decode("$&*0\u001A25)'9*/9' >", 1089), data);
	}

	/**
	 * Load data
	 */
	@SuppressLint("RestrictedApi")
	@Override
	public void loadData() {
		// Inflate the layout to the base layout (super method) and set contentView
		LayoutInflater inflater = (LayoutInflater) getSystemService(XorIntKeyStringDecoder.decode(34, "nb}jssW`dm`lzjb"));
		View contentView = inflater.inflate(R.layout.layout_transaction_memo, null);
		this.setContentView2(contentView);

		// Get values from extra
		Intent intent = getIntent();
		this.requestType = intent.getIntExtra(XorIntKeyStringDecoder.decode(-31, ",-'!"), 0);

		// Get views after inflating from layout
		this.memoInput = (CustomEditText) findViewById(R.ViewIds.text_txn_memo);
		this.memoInput.setText("");
		this.originalMemo = TransactionsCurrentValue.getSharedInstance().getCurrentMemo();

		// Rectify null values before equal check
		if (this.originalMemo == null)
			this.originalMemo = "";

		// Set title and values
        if (this.requestType == 1) {
            this.setupTitleBarWithOptions(true, true, false, getString(R.string.dispute));
        }
        else {
            this.setupTitleBarWithOptions(true, true, false, getString(R.string.memo));
            memoInput.setText(this.originalMemo);
        }

		fab.setVisibility(View.VISIBLE);
		AgentHooks.setTracedClickListener(fab, this);

		// Place the cursor at the end of the text
		runOnUiThread(() -> {
            placeCursorAtEnd();
        });

		iconView.setAccessibilityTraversalAfter(R.ViewIds.titlebar_text);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		super.scheduleFocus(700L);
	}

	/**
	 * Ensures cursor focus in edittext
	 */
	private void placeCursorAtEnd() {
		memoInput.setSelection(memoInput.getText().toString().length());
		memoInput.setCursorVisible(true);
	}

	/**
	 * Saves details
	 */
	public void submitMemo() {
		String input = memoInput.getText().toString().trim();

		if (input.equalsIgnoreCase("")) {
            String message = getString(R.string.app_transaction_addSomeNotes_text);
            this.showMessage(message, false);
			return;
		}

		if (requestType == 0) {
			this.saveMemo(input);
		}
		else if (requestType == 1) {
			this.saveDispute(input);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.ViewIds.action_button) {
			this.submitMemo();
		}
	}

	/**
	 * Confirmation dialog for confirm (save) and cancel (go back/return).
	 */
	private void confirmDiscardChanges() {
		DialogCallback callback = new DialogCallback() {
			@Override
			public void onConfirm() {
				submitMemo();
			}

			@Override
			public void onCancel() {
				finish();
			}
		};

		String message = getString(R.string.app_global_confirmSaveChanges_text);
        showAlertDialog(callback, getString(R.string.app_appName_value), message, getString(R.string.app_global_yes_text), getString(R.string.app_global_no_text), null);
	}

	/**
	 * Go back check: values were changed or not
	 */
	@Override
	public void onBackPressed() {
		String input = memoInput.getText().toString();
		boolean sameMemo = (requestType == 1 ? "" : originalMemo).equalsIgnoreCase(input);

		if (sameMemo) {
			super.onBackPressed();
		}
		else {
			confirmDiscardChanges();
		}
	}
}
