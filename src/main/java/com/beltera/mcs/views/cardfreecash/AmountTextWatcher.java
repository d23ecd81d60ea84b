/*
 * Keeps the amount field's clear button and focus order in step with the field's text. On each
 * text change, the clear button is shown only while the field holds text, and forward focus passes
 * through the button whenever it is visible.
 */
package com.beltera.mcs.views.cardfreecash;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.beltera.mcs.R;

class AmountTextWatcher implements TextWatcher {
	final CFCSelectCashAmountActivity outer;
	
	AmountTextWatcher(CFCSelectCashAmountActivity activity) {
		outer = activity;
	}
	
	public void afterTextChanged(Editable arg0) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads the field itself rather than s, so the check sees the whole current text.
		boolean nonEmpty = !outer.amountInput.getText().toString().isEmpty();
		outer.setViewVisible(nonEmpty, outer.clearButton);
        
        if (outer.clearButton.getVisibility() == View.VISIBLE) {
        	outer.amountInput.setNextFocusForwardId(outer.clearButton.getId());
        	outer.clearButton.setNextFocusForwardId(R.id.layout_info);
        }
        else {
        	outer.amountInput.setNextFocusForwardId(R.id.layout_info);
        }
	}
}
