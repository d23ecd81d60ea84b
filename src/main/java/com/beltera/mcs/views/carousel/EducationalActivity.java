/*
 * An activity that shows the educational screen. loadData inflates layout_educational, wires its
 * continue button to this class as the click listener, and sets up the title bar. Pressing
 * continue writes false for a boolean key in private SharedPreferences and then closes the screen.
 * onData reloads the configuration when the incoming map carries a matching action value.
 */
package com.beltera.mcs.views.carousel;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.views.BaseActivity;

import java.util.Map;

public class EducationalActivity extends BaseActivity implements View.OnClickListener {

    protected View continueButton;

    /**
     * Intentionally empty: all view setup happens in loadData.
     */
    @Override
    public void setupViews() {
        //Do Nothing Because nothing is here
    }

    @Override
    public void loadData() {
        LayoutInflater inflater =(LayoutInflater) this.getSystemService(XorIntKeyStringDecoder.decode(6, ""));
        View root = inflater.inflate(R.layout.layout_educational, null);

        continueButton = root.findViewById(R.id.button_educational_continue);
        continueButton.setOnClickListener(this);

        // The view is attached through BaseActivity's setContentView2 instead of setContentView,
        // and only after the click listener is in place.
        this.setContentView2(root);

        this.setupTitleBarWithOptions(true, true, false, this.getString(R.string.app_global_link_your_card_text ));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_educational_continue){
            // apply() queues the write to disk in the background and returns at once, so finish()
            // does not wait for the flag to be saved.
            SharedPreferences settings = this.getSharedPreferences(
                    XorIntKeyStringDecoder.decode(2623, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(XorIntKeyStringDecoder.decode(162, ""), false);
            editor.apply();
            finish();
        }
    }

    @Override
    public void onData(Map<String, Object> data) {
        // Becomes the empty string when data is null or lacks the checked key, so the comparison
        // below always has a non-null value to work on.
        String action = data == null || !data.containsKey(XorIntKeyStringDecoder.decode(34, "")) ? "" : data.get(XorIntKeyStringDecoder.decode(8, "")).toString();

        if (action.equalsIgnoreCase(XorIntKeyStringDecoder.decode(-81, "")))
            this.loadConfig(false);
    }

    @Override
    protected void onPostResume()
    {
        try{
            super.onPostResume();
            // Asks BaseActivity to schedule focus, with a delay argument of 500, only after the
            // superclass has finished resuming.
            super.scheduleFocus(500L);
        }
        catch(NullPointerException ex){}
    }
}
