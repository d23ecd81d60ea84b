/*
 * setupViews builds the list, first creating a LocationController if the base class has none. A
 * tap goes to saveCountry, which dispatches the chosen code. The screen closes only once
 * onUpdateComplete runs.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.controller.LocationController;
import com.beltera.mcs.views.travelplan.CountryOption;
import com.beltera.mcs.views.travelplan.TravelPlanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Changes the user's home country, which travel plans start from: a list of countries; the one
 * tapped is sent to the server and the screen closes with RESULT_OK.
 */
public class HomeCountryEditActivity extends BaseActivity {
    /**
     * Kept in the same order as the adapter's labels, so a clicked position indexes straight into
     * it.
     */
    private List<CountryOption> countries = new ArrayList<>();

    @Override
    public void loadData() {
        setContentView2(getLayoutInflater().inflate(R.layout.activity_home_country_edit, null));
    }

    @Override
    public void setupViews() {
        if (controller == null) {
            controller = new LocationController(this, this);
        }
        String currentCode = getIntent().getStringExtra(XorStringDecoder.decode("", 5));
        // Stays -1 when the extra is missing or not a whole number, since parseInt throws
        // NumberFormatException for null too; for example "12" gives 12 and "x" leaves -1.
        int current = -1;
        try {
            current = Integer.parseInt(currentCode);
        } catch (NumberFormatException e) {
            // No home country yet.
        }
        countries = TravelPlanUtils.loadCountryOptions(this, getString(R.string.app_cards_homeCountry_text), current);
        List<String> labels = new ArrayList<>();
        for (CountryOption country : countries) {
            labels.add(country.getLabel());
        }
        ListView list = findViewById(R.id.home_country_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> saveCountry(countries.get(position)));
    }

    private void saveCountry(CountryOption country) {
        Map<String, Object> params = new HashMap<>();
        // The request carries the country's code, not the label the user saw.
        params.put(XorIntKeyStringDecoder.decode(183, ""), country.getCode());
        // Closing waits for onUpdateComplete rather than happening here.
        controller.dispatch(XorIntKeyStringDecoder.decode(3, ""), params);
    }

    @Override
    public void onUpdateComplete(String message) {
        // super runs first so the base class handles the message before the screen closes with
        // RESULT_OK.
        super.onUpdateComplete(message);
        setResult(Activity.RESULT_OK);
        finish();
    }

}
