/*
 * Shows the front or back instructions according to a boolean extra, which defaults to front, and
 * finishes with RESULT_OK when Continue is tapped.
 */
package com.lanteza.features.rdc.vertifi.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.a1_2;

import com.liberty_bank.imobile.R;

import util.AgentHooks;

/** Tells how to photograph the front or the back of a check; "Continue" returns to the camera. */
public class CameraInstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vertifi_camera_instructions);
        boolean isFront = getIntent().getBooleanExtra(a1_2.b(56, ""), true);
        ((TextView) findViewById(R.id.textInstructions)).setText(isFront ? R.string.rdc_instructions_front : R.string.rdc_instructions_back);
        // The activity finishes with RESULT_OK and no data intent. Leaving with back instead keeps
        // the default RESULT_CANCELED, so the caller can tell the two apart.
        AgentHooks.setTracedClickListener(findViewById(R.id.buttonContinue), view -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
