/*
 * Serves CountryOption entries as dropdown rows, showing either the label alone or the code, a
 * separator and the label. The adapter keeps a copy of the full starting list and owns one
 * SuggestionFilter. That filter matches against the copy and refills the adapter, and getView then
 * draws whatever the adapter currently holds.
 */
package com.beltera.mcs.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.views.travelplan.CountryOption;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends ArrayAdapter<CountryOption> {

	private Context context;
    private List<CountryOption> items;
    boolean showSecondaryText=false;
    /**
     * One filter instance per adapter, handed out by getFilter; it reads originalItems and writes
     * back through this adapter.
     */
    Filter filter = new SuggestionFilter(this);

    List<CountryOption> originalItems;
    List<CountryOption> filteredItems;
    
    public SuggestionAdapter(Context context, int resource, int textViewResourceId,
                             List<CountryOption> objects, boolean showSecondaryText) {
        super(context, resource, textViewResourceId, objects);
        this.context=context;
        items=objects;
        // A separate copy, so filtering always starts from the full list even after the adapter's
        // contents have been cleared and refilled.
        this.originalItems=new ArrayList<CountryOption>(objects);
        this.filteredItems=new ArrayList<CountryOption>();
        this.showSecondaryText=showSecondaryText;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is reused as is; a new row is inflated only when none is
        // supplied.
        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(XorStringDecoder.decode("cqh}f`J\u007fy~u{oyo", 175));
            view = inflater.inflate(R.layout.app_dropdown_text, parent, false);
        }
        // A delegate is set on every call, so a reused row also carries the custom click action,
        // whose label is decoded at run time.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                String actionLabel=XorStringDecoder.decode("w`jbk}",4);
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.getId(),actionLabel));
            }
        });
        // Rows are read from items, the list handed to the super constructor, by position.
        String label = items.get(position).getLabel();
        String code  = items.get(position).getCode();
        // A null label leaves the text view untouched.
        if (label != null) {
            TextView text = (TextView) view.findViewById(R.ViewIds.text1);
            if (text != null) {
                if (showSecondaryText){
                    // With showSecondaryText, a code of "DE" and a label of "Germany" are shown as
                    // the code, a decoded separator, then the label.
                    text.setText(code + XorStringDecoder.decode("lm",204) + label);
                }else{
                    text.setText(label);
                }
            }
        }
        return view;
    }
}
