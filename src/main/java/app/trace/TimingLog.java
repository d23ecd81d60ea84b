package app.trace;

import androidx.core.view.a1_2;

import java.util.ArrayList;
import java.util.List;

import text.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimingLog
{
    class TimingEntry
    {
        String name;
        int numericValue;
        long timeMillis;
        String textValue;

        TimingEntry(String name, long millis, int value)
        {
            timeMillis = millis;
            this.name = name;
            numericValue = value;
            textValue = "";
        }

        TimingEntry(String name, long millis, String value)
        {
            timeMillis = millis;
            this.name = name;
            numericValue = -1;
            textValue = value;
        }

        String getName()
        {
            return name;
        }

        String getText()
        {
            return textValue;
        }

        long getTime()
        {
            return timeMillis;
        }

        int getValue()
        {
            return numericValue;
        }

        @Override
        public String toString()
        {
            StringBuilder builder = new StringBuilder();
            builder.append(name);
            int timeKey = a1_2.a();
            builder.append(a1_2.b(4, timeKey * 5 % timeKey != 0
                    ? StringDecoder.decode("-~$\u007f{3`d.ed?b%=;=i o6%$?r&spt) \u007fy})-", 27)
                    : "$dr'"));
            builder.append(timeMillis / 1000);
            int valueKey = a1_2.a();
            builder.append(a1_2.b(5, valueKey * 4 % valueKey == 0
                    ? "v&hn)|j`xk/"
                    : a1_2.b(92, "hjij&x! ips~yd~zxxcw`ak~fl3dlim8>ji9")));
            builder.append(textValue.equals("") ? numericValue : textValue);
            int endKey = a1_2.a();
            builder.append(a1_2.b(29, endKey * 2 % endKey != 0
                    ? StringDecoder.decode("\u000e4|5;3p!jji%ia(acx,obf~u|vgf-", 122)
                    : "&>"));
            return builder.toString();
        }
    }

    private List<TimingEntry> entries = null;

    private long startTime;

    protected TimingLog()
    {
        entries = new ArrayList<>();
        startTime = System.currentTimeMillis();
    }

    void addEntry(String name)
    {
        addEntryWithValue(name, -1);
    }

    void addEntryWithValue(String name, int value)
    {
        entries.add(new TimingEntry(name, System.currentTimeMillis() - startTime, value));
    }

    void addEntryWithText(String name, String value)
    {
        entries.add(new TimingEntry(name, System.currentTimeMillis() - startTime, value));
    }

    public void reset()
    {
        entries.clear();
        startTime = System.currentTimeMillis();
    }

    public JSONArray toJson()
    {
        JSONArray jsonEntries = new JSONArray();
        for (TimingEntry entry : entries) {
            JSONObject jsonEntry = new JSONObject();
            JSONArray entryInternal = new JSONArray();
            try {
                if (entry.getValue() == -1) {
                    if (entry.getText().equals("")) {
                        entryInternal.put(entry.getTime());
                    } else {
                        entryInternal.put(entry.getTime());
                        entryInternal.put(entry.getText());
                    }
                } else {
                    entryInternal.put(entry.getTime());
                    entryInternal.put(entry.getValue());
                }
                jsonEntry.put(entry.getName(), entryInternal);
            } catch (JSONException e) {
            }
            jsonEntries.put(jsonEntry);
        }
        return jsonEntries;
    }
}
