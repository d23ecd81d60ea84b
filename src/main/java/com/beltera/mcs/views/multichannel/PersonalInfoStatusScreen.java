/*
 * Shows a personal-info status screen whose only action is an OK button; OK and Back both leave
 * through goBackToLanding. loadData inflates the layout, sets the title, reads an optional boolean
 * extra into fromHome, and then wires the button. When fromHome is set, leaving starts the landing
 * activity with three boolean extras and FLAG_ACTIVITY_CLEAR_TOP; otherwise the screen just
 * finishes.
 */
package com.beltera.mcs.views.multichannel;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.CardDetailBaseActivity;
import com.beltera.mcs.views.cards.CardCursorReader;

import util.AgentHooks;

public class PersonalInfoStatusScreen extends CardDetailBaseActivity {
	/**
	 * Stays false unless the launching intent carries the extra checked in loadData.
	 */
	boolean fromHome;

	@Override
	public void setupViews() {
	}

	@Override
	public void loadData() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(XorStringDecoder.decode("", -46));
		View v = inflater.inflate(R.layout.personal_info_status_screen, null);
		setContentView2(v);
		setupTitleBarWithAction(true, false, getString(R.string.menu_personal_info), null, null);


		// Checking the intent, its extras and the key in turn leaves fromHome at false when any of
		// them is missing.
		if ((getIntent() != null) && (getIntent().getExtras() != null) && (getIntent().getExtras().containsKey(XorStringDecoder.decode("", 37*25)))) {
			fromHome = getIntent().getBooleanExtra(XorStringDecoder.decode("", 53*7), false);
		}
		setupOkButton();
	}

	private void setupOkButton(){
		Button btnOk = (Button) findViewById(R.id.ok_btn);
		AgentHooks.setTracedClickListener(btnOk, this::onOkClicked);
	}

	private void onOkClicked(View v) {
		goBackToLanding();
	}

	private void goBackToLanding() {
		if (fromHome) {
			LandingPageDecider.NextPage nextPage = CardCursorReader.hasCards() ? LandingPageDecider.NextPage.WITH_CARDS : LandingPageDecider.NextPage.WITHOUT_CARDS;
			Intent intent = OnDotAppUtils.getLandingIntent(PersonalInfoStatusScreen.this);
			intent.putExtra(XorStringDecoder.decode("", 119), true);
			intent.putExtra(XorStringDecoder.decode("", 361), true);
			// This extra is true only when there are no cards: hasCards false gives WITHOUT_CARDS,
			// which gives true.
			intent.putExtra(XorStringDecoder.decode("", 3), nextPage == LandingPageDecider.NextPage.WITHOUT_CARDS);
			// If the landing activity is already in the task, the activities above it are finished
			// instead of a second copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		goBackToLanding();
	}
}
