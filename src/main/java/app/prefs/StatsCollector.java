/*
 * Tallies, per quality check, how often incoming QualityResult events lack that check, and turns
 * the tallies into a ranked report of JSON strings. The constructor fixes the check order, zeroes
 * every tally through reset and registers the instance on the default EventBus, so onEvent counts
 * from the start; unregister must be called to stop delivery. onEvent updates the tallies,
 * eventCount and two alternation counters, while getReport only reads them. Only checks in the
 * order list ever hold a tally, because the increment helpers ignore keys that reset did not
 * insert.
 */
package app.prefs;

import androidx.core.view.TextLookup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config.TextToken;

import text.StringDecoder;

import app.iqa.QualityResult;
import app.iqa.QualityResult.QualityCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsCollector {
    /**
     * Supplies the switches that decide whether the extra combined entry is reported and whether
     * COMBINED accumulates the running event count.
     */
    private TextToken settings;
    /**
     * Tally per check. reset puts a zero for every check in order, and only those keys are ever
     * updated.
     */
    private HashMap<QualityCheck, Integer> counts;
    /**
     * Fixed sequence for totals, report building and reset. Because the descending sort is stable,
     * it also breaks ties between equal tallies.
     */
    private ArrayList<QualityCheck> order;

    /**
     * firstCounter advances on events without PRIMARY, and secondCounter on events with PRIMARY
     * but a missing pair check. In both cases an alternative is counted when the advanced value is
     * even.
     */
    private int firstCounter = 0;
    private int secondCounter = 0;
    /**
     * Number of events received. reset does not clear it, so it keeps growing across resets and
     * lowers later percentages of all events.
     */
    private int eventCount = 0;

    public StatsCollector(TextToken tokens) {
        settings = tokens;
        counts = new HashMap<QualityCheck, Integer>();
        order = new ArrayList<QualityCheck>();
        order.add(QualityCheck.ALTERNATIVE_FIRST);
        order.add(QualityCheck.ALTERNATIVE_SECOND);
        order.add(QualityCheck.PART_FIRST);
        order.add(QualityCheck.PART_SECOND);
        order.add(QualityCheck.PRIMARY_FOLLOW_UP);
        order.add(QualityCheck.PAIRED_FINAL);
        order.add(QualityCheck.PAIRED_FOLLOW_UP);
        order.add(QualityCheck.PRIMARY);
        order.add(QualityCheck.PAIR_FIRST);
        order.add(QualityCheck.PAIR_SECOND);
        order.add(QualityCheck.COMBINED);
        order.add(QualityCheck.STANDALONE);
        this.reset();
        // The isRegistered check avoids registering the same instance twice on the default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the extra entry naming COMBINED with value 100 when settings enable it, otherwise an
     * empty object. A JSONException is swallowed, which can leave the object partly filled.
     */
    private JSONObject buildExtraJson() {
        JSONObject jSONObject = new JSONObject();
        if (settings.reportsCombined()) {
            try {
                int seed = TextLookup.key();
                jSONObject.put(TextLookup.decode(38,
                        seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 88)),
                        QualityCheck.COMBINED);
                int nextSeed = TextLookup.key();
                jSONObject.put(TextLookup.decode(5,
                        nextSeed * 4 % nextSeed == 0 ? "" : StringDecoder.decode("", 7)),
                        100);
            } catch (JSONException e) {
            }
        }
        return jSONObject;
    }

    /**
     * Integer percentage truncated toward zero, with 0 for a zero denominator. For example,
     * percentOf(1, 3) gives 33 and percentOf(1, 4) gives 25.
     */
    private int percentOf(int n, int n2) {
        if (n2 == 0) {
            return 0;
        }
        return (int) (((float) n / (Integer.parseInt("") != 0 ? 1 : ((float) n2))) * 100.0f);
    }

    /**
     * Adds one only when the check already has a tally, so checks outside the order list are
     * ignored.
     */
    private void incrementCount(QualityCheck qualityCheck) {
        if (counts.containsKey(qualityCheck)) {
            counts.put(qualityCheck, counts.get(qualityCheck) + 1);
        }
    }

    /**
     * Works like incrementCount but adds n, which onEvent passes as zero, one or the whole event
     * count.
     */
    private void addCount(QualityCheck qualityCheck, int n) {
        if (counts.containsKey(qualityCheck)) {
            counts.put(qualityCheck, counts.get(qualityCheck) + n);
        }
    }

    /**
     * Returns a new map ordered by tally, largest first. Collections.sort is stable, so equal
     * tallies keep insertion order: with PRIMARY and COMBINED both at 3, PRIMARY stays ahead
     * because it precedes COMBINED in order.
     */
    private LinkedHashMap<QualityCheck, Integer> sortByValueDesc(LinkedHashMap<QualityCheck, Integer> linkedHashMap) {
        List<Map.Entry<QualityCheck, Integer>> list = new LinkedList<Map.Entry<QualityCheck, Integer>>(linkedHashMap.entrySet());
        int guard = Integer.parseInt("");
        LinkedHashMap<QualityCheck, Integer> linkedHashMap2 = null;
        int n;
        if (guard != 0) {
            n = 9;
            list = null;
        } else {
            Collections.sort(list, new Comparator<Map.Entry<QualityCheck, Integer>>() {

                @Override
                public int compare(Map.Entry<QualityCheck, Integer> entry, Map.Entry<QualityCheck, Integer> entry2) {
                    return entry2.getValue().compareTo(entry.getValue());
                }
            });
            n = 8;
        }
        if (n != 0) {
            linkedHashMap2 = new LinkedHashMap<QualityCheck, Integer>();
        }
        for (Map.Entry<QualityCheck, Integer> entry : list) {
            linkedHashMap2.put(entry.getKey(), entry.getValue());
        }
        return linkedHashMap2;
    }

    /**
     * Sums all tallies into n and copies them, in order, into a map that is then sorted
     * descending. It emits one JSON string per check that passes both thresholds. Example: with
     * eventCount 10, STANDALONE 4, PART_FIRST 4 and all others zero, n is 8. Both checks have 50%
     * of n and 40% of events, so both are reported with 50.
     */
    public ArrayList<String> getReport() {
        LinkedHashMap<QualityCheck, Integer> linkedHashMap = new LinkedHashMap<QualityCheck, Integer>();
        ArrayList<String> arrayList;
        if (Integer.parseInt("") != 0) {
            linkedHashMap = null;
            arrayList = null;
        } else {
            arrayList = new ArrayList<String>();
        }
        int n = 0;
        for (QualityCheck qualityCheck : order) {
            QualityCheck check;
            StatsCollector collector;
            if (Integer.parseInt("") != 0) {
                check = null;
                collector = null;
            } else {
                check = qualityCheck;
                collector = this;
            }
            if (collector.counts.containsKey(check)) {
                n += (Integer.parseInt("") != 0 ? null : counts.get(check)).intValue();
            }
        }
        for (QualityCheck qualityCheck : order) {
            QualityCheck check;
            StatsCollector collector;
            if (Integer.parseInt("") != 0) {
                check = null;
                collector = null;
            } else {
                check = qualityCheck;
                collector = this;
            }
            if (collector.counts.containsKey(check)) {
                linkedHashMap.put(check, counts.get(check));
            }
        }
        // Checks counted in at least 26% of the counted total and of all events are reported.
        Iterator iterator = this.sortByValueDesc(linkedHashMap).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if ( (entry != null) && (this.percentOf(((Integer) entry.getValue()).intValue(), n) >= 26) && (this.percentOf((Integer.parseInt("") != 0 ? 1 : ((Integer) entry.getValue()).intValue()), (Integer.parseInt("") != 0 ? null : this).eventCount) >= 26)) {
                JSONObject jSONObject = new JSONObject();
                try {
                    int seed = TextLookup.key();
                    jSONObject.put(TextLookup.decode(4, (seed * 4) % seed == 0 ? "" : TextLookup.decode(36, "")), entry.getKey());
                    int nextSeed = TextLookup.key();
                    jSONObject.put(TextLookup.decode(3, (nextSeed * 5) % nextSeed == 0 ? "" : TextLookup.decode(29, "")), this.percentOf(((Integer) entry.getValue()).intValue(), n));
                    // For PRIMARY, the extra combined entry is placed in the list just before
                    // PRIMARY's own entry.
                    if (((Integer.parseInt("") != 0 ? null : (QualityCheck) entry.getKey())).equals(QualityCheck.PRIMARY)) {
                        if (settings.reportsCombined()) {
                            arrayList.add(buildExtraJson().toString());
                        }
                    }
                }
                catch (JSONException jSONException) {
                }
                // The entry is added even when a put threw, so it may lack one of its fields.
                arrayList.add(jSONObject.toString());
            }
        }
        // Nothing passes when eventCount or n is zero, because percentOf then yields 0. In that
        // case a single PRIMARY entry with 100 is returned, followed by the extra entry when
        // enabled.
        if (arrayList.size() == 0) {
            JSONObject jSONObject = new JSONObject();
            try {
                int seed = TextLookup.key();
                jSONObject.put(TextLookup.decode(109, (seed * 4) % seed != 0 ? StringDecoder.decode("", 102) : ""), QualityCheck.PRIMARY);
                int nextSeed = TextLookup.key();
                jSONObject.put(TextLookup.decode(5, (nextSeed * 4) % nextSeed == 0 ? "" : StringDecoder.decode("", 111)), 100); // Ubacuje 100% kada je prazan izvestanj
            }
            catch (JSONException jSONException) {
            }
            arrayList.add(jSONObject.toString());
            if (settings.reportsCombined()) {
                arrayList.add(buildExtraJson().toString());
            }
        }
        return arrayList;
    }

    /**
     * Clears both alternation counters and rebuilds the tally map with a zero for each check in
     * order. eventCount is left unchanged.
     */
    public void reset() {
        int n;
        if (Integer.parseInt("") != 0) {
            n = 4;
        } else {
            firstCounter = 0;
            n = 14;
        }
        HashMap<QualityCheck, Integer> countsToClear;
        if (n != 0) {
            secondCounter = 0;
            countsToClear = counts;
        } else {
            countsToClear = null;
        }
        countsToClear.clear();
        for (QualityCheck qualityCheck : order) {
            QualityCheck check;
            StatsCollector collector;
            if (Integer.parseInt("") != 0) {
                check = null;
                collector = null;
            } else {
                check = qualityCheck;
                collector = this;
            }
            collector.counts.put(check, 0);
        }
    }

    /**
     * An absence is what gets tallied: STANDALONE, PART_FIRST and PART_SECOND each get one when
     * the result lacks them.
     */
    @Subscribe
    public void onEvent(QualityResult qualityResult) {
        int guard = Integer.parseInt("");
        int nextSecond = 1;
        this.eventCount = guard != 0 ? 1 : this.eventCount + 1;
        QualityCheck standalone = QualityCheck.STANDALONE;
        if (!qualityResult.has(standalone)) {
            incrementCount(standalone);
        }
        QualityCheck partFirst = QualityCheck.PART_FIRST;
        if (!qualityResult.has(partFirst)) {
            incrementCount(partFirst);
        }
        QualityCheck partSecond = QualityCheck.PART_SECOND;
        if (!qualityResult.has(partSecond)) {
            incrementCount(partSecond);
        }
        QualityCheck combined = QualityCheck.COMBINED;
        boolean hasCombined = qualityResult.has(combined);
        int none = 0;
        if (!hasCombined) {
            // A missing COMBINED adds the whole running eventCount when settings accumulate;
            // otherwise it adds one only when both parts are present. With accumulation, the fifth
            // such event adds 5.
            addCount(combined, settings.accumulatesCombined() ? this.eventCount : qualityResult.has(partFirst) && qualityResult.has(partSecond) ? 1 : 0);
        }
        QualityCheck alternative = QualityCheck.ALTERNATIVE_FIRST;
        int firstMissing;
        if (!qualityResult.has(alternative)) {
            firstMissing = 1;
        } else {
            firstMissing = 0;
        }
        QualityCheck alternativeSecond = QualityCheck.ALTERNATIVE_SECOND;
        int secondMissing = !qualityResult.has(alternativeSecond) ? 1 : none;
        // Alternatives are counted on every second event unless the primary check and both pair checks are present.
        counting: {
            // ALTERNATIVE_FIRST is the target when it is missing, otherwise ALTERNATIVE_SECOND.
            // Nothing is counted when both are present.
            if (firstMissing != 0 || secondMissing != 0) {
                if (firstMissing == 0) {
                    alternative = alternativeSecond;
                }
                QualityCheck primary = QualityCheck.PRIMARY;
                // Without PRIMARY, firstCounter advances and the alternative is counted on even
                // values, so the second and fourth such events count it. Odd values fall through
                // and count nothing.
                if (!qualityResult.has(primary)) {
                    int nextFirst;
                    if (Integer.parseInt("") != 0) {
                        nextFirst = 1;
                    } else {
                        nextFirst = firstCounter + 1;
                    }
                    firstCounter = nextFirst;
                    if (nextFirst % 2 == 0) {
                        incrementCount(alternative);
                        break counting;
                    }
                }
                // With PRIMARY, a missing pair check advances secondCounter under the same even
                // rule. Having both pair checks counts the alternative every time.
                if (qualityResult.has(primary)) {
                    QualityCheck pairFirst = QualityCheck.PAIR_FIRST;
                    if (!qualityResult.has(pairFirst) || !qualityResult.has(QualityCheck.PAIR_SECOND)) {
                        if (Integer.parseInt("") == 0) {
                            nextSecond = 1 + this.secondCounter;
                        }
                        this.secondCounter = nextSecond;
                        if (nextSecond % 2 == 0) {
                            incrementCount(alternative);
                            break counting;
                        }
                    }
                    if (qualityResult.has(pairFirst) && qualityResult.has(QualityCheck.PAIR_SECOND)) {
                        incrementCount(alternative);
                    }
                }
            }
        }
        // Follow-up tallies apply only when PRIMARY is present. PRIMARY_FOLLOW_UP is counted when
        // missing. Then, with both pair checks present, PAIRED_FOLLOW_UP and PAIRED_FINAL are
        // counted when missing; otherwise PAIR_SECOND and PAIR_FIRST are.
        if (qualityResult.has(QualityCheck.PRIMARY)) {
            QualityCheck primaryFollowUp = QualityCheck.PRIMARY_FOLLOW_UP;
            if (!qualityResult.has(primaryFollowUp)) {
                incrementCount(primaryFollowUp);
            }
            QualityCheck remaining = QualityCheck.PAIR_FIRST;
            if (qualityResult.has(remaining) && qualityResult.has(QualityCheck.PAIR_SECOND)) {
                QualityCheck pairedFollowUp = QualityCheck.PAIRED_FOLLOW_UP;
                if (!qualityResult.has(pairedFollowUp)) {
                    incrementCount(pairedFollowUp);
                }
                remaining = QualityCheck.PAIRED_FINAL;
                if (qualityResult.has(remaining)) {
                    // The early returns skip the shared increment at the end when the remaining
                    // check is present.
                    return;
                }
            } else {
                QualityCheck pairSecond = QualityCheck.PAIR_SECOND;
                if (!qualityResult.has(pairSecond)) {
                    incrementCount(pairSecond);
                }
                if (qualityResult.has(remaining)) {
                    return;
                }
            }
            incrementCount(remaining);
        }
    }
}
