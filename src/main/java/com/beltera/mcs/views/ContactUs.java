/*
 * Shows a contact page for the app and fills it from string resources and a configuration map.
 * loadData inflates the layout, sets up the title bar and calls bindViews. bindViews caches the
 * views in fields, gives each clickable row a tag and a click listener, and fills default text
 * from resources. It then calls populateContent, which reads the details map from AssetStrings and
 * overrides the defaults: name, address, up to three phone rows, email, facebook and twitter.
 * onClick tells rows apart by their tags and opens a web page, an email or a phone link, using
 * details where present. onPostResume moves accessibility focus to the title 500 ms after resume.
 */
package com.beltera.mcs.views;

import com.beltera.mcs.views.webview.DisplayWebPageActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.assets.AssetStrings;
import com.beltera.mcs.utils.OnDotAppUtils;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ContactUs
extends BaseActivity
implements View.OnClickListener {
    /**
     * View fields are assigned once in bindViews. populateContent and onClick read them
     * afterwards, so bindViews must run before either of those, or they would meet null fields.
     */
    private TextView nameText;
    private TextView addressText;
    private TextView contactText1;
    private TextView contactText2;
    private TextView contactText3;
    private TextView timingText1;
    private TextView timingText2;
    private TextView timingText3;
    private ImageView phoneIcon;
    private ImageView emailIcon;
    private ImageView facebookIcon;
    private ImageView twitterIcon;
    /**
     * Root of the contact content. It is hidden as a whole when details is null and
     * app_contactus_noContactDisplayBeforeLogin_enabled is true.
     */
    private LinearLayout contactPageLayout;
    private LinearLayout addressLayout;
    /**
     * Rows for up to three phone entries. onClick reads the displayed text back from contactText1
     * to contactText3, so whatever populateContent writes here is what gets dialled.
     */
    private LinearLayout contactLayout1;
    private LinearLayout contactLayout2;
    private LinearLayout contactLayout3;
    /**
     * Email and social rows. bindViews tags them and populateContent may replace the tags; onClick
     * picks its action by comparing the clicked view's tag with decoded strings.
     */
    private LinearLayout emailLayout;
    private LinearLayout facebookLayout;
    private LinearLayout twitterLayout;
    /**
     * Map returned by AssetStrings.getSubGroup in populateContent, or null when it returns none.
     * Every read in populateContent sits inside the non-null branch, and onClick checks for null
     * before looking up any URL or address, falling back to resources.
     */
    private Map<String, Object> details;
    /**
     * Stays at -1 unless loadData finds the launch intent's int extra equal to 1, in which case it
     * becomes 1. onClick forwards it unchanged as an extra to DisplayWebPageActivity.
     */
    private int source = -1;

    // Moves accessibility focus to the title when accessibility services are on.
    private void focusTitle() {
        // Runs on the UI thread, posted from onPostResume. The explicit TYPE_VIEW_FOCUSED event is
        // sent after requestFocus so that accessibility services are told of the focus change.
        if (OnDotAppUtils.isAccessibilityEnabled(getApplicationContext())) {
            titleView.requestFocus();
            titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Rebuilds the page from the details map for the default group. The guard strings and flow
     * counters only choose which side of each if/else runs. The side that assigns real objects is
     * the one later steps depend on, because the other side leaves them null. When details is
     * null, the resource defaults from bindViews stay, unless the noContactDisplayBeforeLogin flag
     * hides the whole page.
     */
    private void populateContent() {
        Context applicationContext = getApplicationContext();
        String guard = "";
        int guardValue = Integer.parseInt("");
        String guardCopy = "";
        String groupId;
        int flow;
        String guardText;
        if (guardValue != 0) {
            guardText = "";
            groupId = null;
            flow = 11;
        } else {
            // groupId serves two purposes: it selects the sub-group in getSubGroup, and it is
            // passed to getPrefixedString for every icon loaded below, so every icon comes from
            // the same group as the text.
            groupId = applicationContext.getString(R.string.app_default_group_id);
            flow = 7;
            guardText = "";
        }
        ContactUs self;
        ContactUs target;
        AssetStrings assetStrings;
        int flow1;
        if (flow != 0) {
            assetStrings = AssetStrings.getInstance();
            self = this;
            target = self;
            guardText = "";
            flow1 = 0;
        } else {
            flow1 = flow + 14;
            assetStrings = null;
            self = null;
            target = null;
        }
        int guardValue1 = Integer.parseInt(guardText);
        // facebookFlow (15) and twitterFlow (4) are declared here but read only in the facebook
        // and twitter blocks near the end. They hold these values until those blocks reassign
        // them.
        int facebookFlow = 15;
        Context context;
        int keyNumerator;
        int keyDenominator;
        if (guardValue1 != 0) {
            flow1 += 15;
            context = null;
            // Integer division picks the decoder key for firstKey. On the filling side 1059 / 253
            // truncates to 4; the other side gives 256 / 256 = 1.
            keyNumerator = 256;
            keyDenominator = 256;
        } else {
            context = self.getApplicationContext();
            flow1 += 14;
            keyDenominator = 253;
            keyNumerator = 1059;
            guardText = "";
        }
        int twitterFlow = 4;
        String firstKey;
        int flow2;
        if (flow1 != 0) {
            // firstKey and secondKey are the first two arguments to getSubGroup. The map they
            // select becomes the source of every field below.
            firstKey = XorIntKeyStringDecoder.decode(keyNumerator / keyDenominator, "");
            guardText = "";
            flow2 = 0;
        } else {
            flow2 = flow1 + 4;
            firstKey = null;
        }
        int keySubtrahend;
        int keyMinuend;
        if (Integer.parseInt(guardText) != 0) {
            flow2 += 13;
            keySubtrahend = 0;
            keyMinuend = 0;
        } else {
            // The key for secondKey is keyMinuend minus keySubtrahend: -36 - (-34) = -2.
            keyMinuend = -36;
            flow2 += 15;
            keySubtrahend = -34;
            guardText = "";
        }
        String secondKey;
        if (flow2 != 0) {
            secondKey = XorIntKeyStringDecoder.decode(keyMinuend - keySubtrahend, "");
            guardText = "";
        } else {
            secondKey = null;
        }
        // Stores the result in the details field through target, which is this on the filling
        // side. Both onClick and the rest of this method read that field.
        target.details = Integer.parseInt(guardText) != 0 ? null
                : assetStrings.getSubGroup(context, firstKey, secondKey, groupId);
        if (details != null) {
            int flow3;
            Map<String, Object> detailMap;
            String address;
            if (Integer.parseInt("") != 0) {
                flow3 = 13;
                detailMap = null;
                address = null;
            } else {
                detailMap = details;
                flow3 = 4;
                // address starts empty and grows one piece at a time from up to four map entries.
                // If none of those entries is present, it stays empty.
                address = "";
            }
            // The checks use one decoded key for containsKey and another for get, and the text is
            // then read under a third key (1179 / 199 = 5). When either check fails, nameText is
            // set to GONE instead of being left with its layout text.
            if (detailMap.containsKey(XorIntKeyStringDecoder.decode(flow3 != 0 ? 651 : 1, ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 341, "")) != null) {
                TextView nameView = nameText;
                int nameFlow;
                Map nameMap;
                int keyValue;
                if (Integer.parseInt("") != 0) {
                    nameFlow = 12;
                    nameMap = null;
                    keyValue = 256;
                } else {
                    nameMap = details;
                    keyValue = 1179;
                    nameFlow = 14;
                }
                int nameKey;
                String keySeed;
                if (nameFlow != 0) {
                    // 1179 / 199 truncates to 5, the decoder key for the name lookup.
                    nameKey = keyValue / 199;
                    keySeed = "";
                } else {
                    keySeed = null;
                    nameKey = 1;
                }
                nameView.setText(nameMap.get(XorIntKeyStringDecoder.decode(nameKey, keySeed)).toString());
            } else {
                nameText.setVisibility(View.GONE);
            }
            // First address piece. When present and non-null, it replaces the empty start value
            // outright; later pieces only append.
            if (details.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 53, ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 45, "")) != null) {
                address = details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 51, "")).toString();
            }
            // Second address piece. It is appended after a newline to whatever address already
            // holds, which may be an empty string, giving a leading newline in that case.
            boolean hasSecondLine = details.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 49, ""));
            int twitterKey = 6;
            if (hasSecondLine && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 6, "")) != null) {
                StringBuilder builder = new StringBuilder();
                String lineGuard;
                int lineFlow;
                String separator;
                if (Integer.parseInt("") != 0) {
                    lineGuard = "";
                    lineFlow = 5;
                    separator = null;
                } else {
                    builder.append(address);
                    separator = "\n";
                    lineGuard = "";
                    lineFlow = 2;
                }
                ContactUs owner;
                int lineFlow1;
                if (lineFlow != 0) {
                    builder.append(separator);
                    owner = this;
                    lineGuard = "";
                    lineFlow1 = 0;
                } else {
                    lineFlow1 = lineFlow + 12;
                    owner = null;
                }
                int lineFlow2;
                int factor;
                int factor1;
                Map lineMap;
                if (Integer.parseInt(lineGuard) != 0) {
                    lineFlow2 = lineFlow1 + 5;
                    factor = 0;
                    factor1 = 0;
                    lineMap = null;
                } else {
                    lineMap = owner.details;
                    // The value key is factor times factor1: 61 * 35 = 2135.
                    factor = 61;
                    factor1 = 35;
                    lineFlow2 = lineFlow1 + 14;
                }
                address = builder.append(lineMap.get(lineFlow2 != 0
                        ? XorIntKeyStringDecoder.decode(factor * factor1, "") : null).toString()).toString();
            }
            // Third piece. It is appended only when its string form is non-empty, so an empty
            // entry adds neither a separator nor text.
            if (details.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : -28, ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 5, "")) != null) {
                Map postalMap = details;
                int postalFlow;
                int postalKey;
                if (Integer.parseInt("") != 0) {
                    postalFlow = 5;
                    postalKey = 1;
                } else {
                    postalKey = 6;
                    postalFlow = 8;
                }
                if (postalMap.get(postalFlow != 0 ? XorIntKeyStringDecoder.decode(postalKey, "") : null)
                        .toString().length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    int lineFlow;
                    int separatorKey;
                    String lineGuard;
                    if (Integer.parseInt("") != 0) {
                        lineGuard = "";
                        separatorKey = 0;
                        lineFlow = 8;
                    } else {
                        builder.append(address);
                        separatorKey = 58;
                        lineGuard = "";
                        lineFlow = 4;
                    }
                    String separatorSeed;
                    int lineFlow1;
                    if (lineFlow != 0) {
                        // The separator key becomes 58 - 48 = 10. The decoded separator goes
                        // between the existing address and the new piece.
                        separatorKey -= 48;
                        separatorSeed = "";
                        lineGuard = "";
                        lineFlow1 = 0;
                    } else {
                        lineFlow1 = lineFlow + 5;
                        separatorSeed = null;
                        separatorKey = 1;
                    }
                    if (Integer.parseInt(lineGuard) != 0) {
                        lineFlow1 += 4;
                    } else {
                        builder.append(XorIntKeyStringDecoder.decode(separatorKey, separatorSeed));
                        lineFlow1 += 13;
                        lineGuard = "";
                    }
                    int factor;
                    Map lineMap;
                    int lineFlow2;
                    if (lineFlow1 != 0) {
                        lineMap = details;
                        lineGuard = "";
                        factor = 45;
                        lineFlow2 = 0;
                    } else {
                        lineFlow2 = lineFlow1 + 6;
                        lineMap = null;
                        factor = 0;
                    }
                    int lineFlow3;
                    int valueKey;
                    String valueSeed;
                    if (Integer.parseInt(lineGuard) != 0) {
                        lineFlow3 = lineFlow2 + 12;
                        valueKey = 1;
                        valueSeed = null;
                    } else {
                        // The value key is 45 * 25 = 1125.
                        valueKey = factor * 25;
                        lineFlow3 = lineFlow2 + 12;
                        valueSeed = "";
                    }
                    address = builder.append((lineFlow3 != 0
                            ? lineMap.get(XorIntKeyStringDecoder.decode(valueKey, valueSeed)) : null).toString())
                            .toString();
                }
            }
            // Fourth piece, joined with a single space rather than a newline. For example, pieces
            // "A", "B", "C", "D" produce "A\nB" + separator + "C" + " D".
            if (details.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 1575, ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 19, "")) != null) {
                StringBuilder builder = new StringBuilder();
                String lineGuard;
                String separator;
                int lineFlow;
                if (Integer.parseInt("") != 0) {
                    lineGuard = "";
                    separator = null;
                    lineFlow = 8;
                } else {
                    builder.append(address);
                    separator = " ";
                    lineGuard = "";
                    lineFlow = 12;
                }
                ContactUs owner;
                int lineFlow1;
                if (lineFlow != 0) {
                    builder.append(separator);
                    owner = this;
                    lineGuard = "";
                    lineFlow1 = 0;
                } else {
                    lineFlow1 = lineFlow + 7;
                    owner = null;
                }
                int lineFlow2;
                int factor;
                int factor1;
                Map lineMap;
                if (Integer.parseInt(lineGuard) != 0) {
                    lineFlow2 = lineFlow1 + 7;
                    factor = 0;
                    factor1 = 0;
                    lineMap = null;
                } else {
                    lineMap = owner.details;
                    // The value key is 27 * 23 = 621.
                    factor = 27;
                    factor1 = 23;
                    lineFlow2 = lineFlow1 + 9;
                }
                address = builder.append(lineMap.get(lineFlow2 != 0
                        ? XorIntKeyStringDecoder.decode(factor * factor1, "") : null).toString()).toString();
            }
            TextView addressView = addressText;
            int addressFlow;
            ContactUs addressOwner;
            if (Integer.parseInt("") != 0) {
                addressFlow = 4;
                addressOwner = null;
            } else {
                // The finished address is written even when empty, replacing the layout's text.
                addressView.setText(address);
                addressOwner = this;
                addressFlow = 10;
            }
            Map<String, Object> addressKeyMap;
            int keyFactor;
            int keyFactor1;
            if (addressFlow != 0) {
                addressKeyMap = addressOwner.details;
                // The key for the containsKey check is 57 * 37 = 2109.
                keyFactor = 57;
                keyFactor1 = 37;
            } else {
                keyFactor = 0;
                keyFactor1 = 0;
                addressKeyMap = null;
            }
            // && binds tighter than ||, so the row is shown when that key is present with a
            // non-null value under key 12, or whenever address is non-empty. This can undo the
            // GONE set in bindViews; nothing here hides the row again.
            if (addressKeyMap.containsKey(XorIntKeyStringDecoder.decode(keyFactor * keyFactor1, ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 12, "")) != null
                    || !TextUtils.isEmpty(address)) {
                addressLayout.setVisibility(View.VISIBLE);
            }
            // The labelled block holds two alternatives. The single-number path ends with break
            // phones, so the list path below runs only when that path did not apply. A present
            // single-number key with an empty value also falls through to the list path.
            phones: {
                if (details.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 28, ""))
                        && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 3, "")) != null) {
                    Map phoneMap = details;
                    int phoneKey;
                    int phoneFlow;
                    if (Integer.parseInt("") != 0) {
                        phoneKey = 1;
                        phoneFlow = 10;
                    } else {
                        phoneKey = 4;
                        phoneFlow = 15;
                    }
                    // Only a non-empty value takes the single-number path. Here rows 2 and 3 are
                    // hidden and row 1 is shown with this number.
                    if (!phoneMap.get(phoneFlow != 0 ? XorIntKeyStringDecoder.decode(phoneKey, "") : null)
                            .toString().equalsIgnoreCase("")) {
                        View layoutView = contactLayout2;
                        String phoneGuard;
                        int phoneFlow1;
                        ContactUs phoneOwner;
                        if (Integer.parseInt("") != 0) {
                            phoneGuard = "";
                            phoneFlow1 = 5;
                            phoneOwner = null;
                        } else {
                            layoutView.setVisibility(View.GONE);
                            phoneOwner = this;
                            phoneGuard = "";
                            phoneFlow1 = 11;
                        }
                        int phoneFlow2;
                        if (phoneFlow1 != 0) {
                            phoneOwner.contactLayout3.setVisibility(View.GONE);
                            phoneGuard = "";
                            phoneFlow2 = 0;
                        } else {
                            phoneFlow2 = phoneFlow1 + 6;
                        }
                        View firstLayout;
                        if (Integer.parseInt(phoneGuard) != 0) {
                            phoneFlow2 += 15;
                            firstLayout = null;
                        } else {
                            firstLayout = contactLayout1;
                            phoneFlow2 += 7;
                            phoneGuard = "";
                        }
                        Map numberMap;
                        int phoneFlow3;
                        if (phoneFlow2 != 0) {
                            firstLayout.setVisibility(View.VISIBLE);
                            numberMap = details;
                            phoneGuard = "";
                            phoneFlow3 = 0;
                        } else {
                            phoneFlow3 = phoneFlow2 + 4;
                            numberMap = null;
                        }
                        int phoneFlow4;
                        int numberKey;
                        if (Integer.parseInt(phoneGuard) != 0) {
                            phoneFlow4 = phoneFlow3 + 7;
                            numberKey = 1;
                        } else {
                            // numberKey 215 decodes the key whose value becomes the displayed
                            // number.
                            numberKey = 215;
                            phoneFlow4 = phoneFlow3 + 6;
                            phoneGuard = "";
                        }
                        String numberLookup;
                        if (phoneFlow4 != 0) {
                            numberLookup = XorIntKeyStringDecoder.decode(numberKey, "");
                            phoneGuard = "";
                        } else {
                            numberLookup = null;
                        }
                        String phoneNumber;
                        if (Integer.parseInt(phoneGuard) != 0) {
                            phoneNumber = null;
                        } else {
                            phoneNumber = numberMap.get(numberLookup).toString();
                        }
                        // The boolean resource is named for removing formatting. When it is false,
                        // the number goes through formatPhoneNumber with true; when it is true,
                        // the raw value is shown.
                        if (!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
                            phoneNumber = OnDotAppUtils.formatPhoneNumber(phoneNumber, true);
                        }
                        TextView numberView = contactText1;
                        int phoneFlow5;
                        ContactUs numberOwner;
                        if (Integer.parseInt("") != 0) {
                            phoneFlow5 = 14;
                            numberOwner = null;
                        } else {
                            numberView.setText(phoneNumber);
                            numberOwner = this;
                            phoneFlow5 = 6;
                        }
                        Map<String, Object> timingMap;
                        int timingNumerator;
                        int timingDenominator;
                        if (phoneFlow5 != 0) {
                            timingMap = numberOwner.details;
                            // 1029 / 231 truncates to 4, the key checked before reading the hours
                            // list.
                            timingNumerator = 1029;
                            timingDenominator = 231;
                        } else {
                            timingMap = null;
                            timingNumerator = 256;
                            timingDenominator = 256;
                        }
                        View timingView;
                        if (timingMap.containsKey(XorIntKeyStringDecoder.decode(timingNumerator / timingDenominator, ""))
                                && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 99,
                                "")) != null) {
                            int addend;
                            int addend1;
                            int timingFlow;
                            Map<String, Object> hoursMap;
                            if (Integer.parseInt("") != 0) {
                                addend = 0;
                                addend1 = 0;
                                timingFlow = 15;
                                hoursMap = null;
                            } else {
                                hoursMap = details;
                                addend = 66;
                                // The hours list key is 66 + 125 = 191.
                                addend1 = 125;
                                timingFlow = 7;
                            }
                            // toStringList turns a non-ArrayList value into an empty list and may
                            // return null; both cases, and a list with only blank lines, hide
                            // timingText1. For example, ["9-5", "", null] becomes "9-5\n".
                            List<String> list = toStringList(hoursMap.get(timingFlow != 0
                                    ? XorIntKeyStringDecoder.decode(addend + addend1, "") : null));
                            if (list != null && !list.isEmpty()) {
                                StringBuilder builder = new StringBuilder();
                                for (String line : list) {
                                    if (line != null && !line.equalsIgnoreCase("")) {
                                        builder.append(line + "\n");
                                    }
                                }
                                if (!builder.toString().equalsIgnoreCase("")) {
                                    timingText1.setText(builder.toString());
                                } else {
                                    timingView = timingText1;
                                    timingView.setVisibility(View.GONE);
                                }
                            } else {
                                timingView = timingText1;
                                timingView.setVisibility(View.GONE);
                            }
                        } else {
                            timingView = timingText1;
                            timingView.setVisibility(View.GONE);
                        }
                        // The icon resource name is prefixed for groupId before loading. If
                        // loadBitmap gives null, phoneIcon keeps its current image.
                        AssetStrings iconAssets = AssetStrings.getInstance();
                        int iconRes;
                        Context iconContext;
                        Context stringContext;
                        if (Integer.parseInt("") != 0) {
                            iconRes = 1;
                            iconContext = null;
                            stringContext = null;
                        } else {
                            iconRes = R.string.app_contactus_phoneImage_value;
                            iconContext = this;
                            stringContext = iconContext;
                        }
                        Bitmap bitmap = loadBitmap(iconAssets.getPrefixedString(iconContext,
                                stringContext.getString(iconRes), groupId));
                        if (bitmap != null) {
                            phoneIcon.setImageBitmap(bitmap);
                        }
                        // Leaves the labelled block so that the multi-entry list below does not
                        // also write to the rows.
                        break phones;
                    }
                }
                // List path: the value under the key decoded from 297 is cast to ArrayList and
                // sorted in place with compareByName. The sort therefore changes the order of the
                // list held inside details itself.
                if (details.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 32, ""))
                        && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 31, "")) != null) {
                    Map<String, Object> phonesMap = details;
                    String listGuard;
                    int listFlow;
                    int listKey;
                    if (Integer.parseInt("") != 0) {
                        listGuard = "";
                        listFlow = 15;
                        listKey = 1;
                    } else {
                        listKey = 297;
                        listFlow = 9;
                        listGuard = "";
                    }
                    String listLookup;
                    if (listFlow != 0) {
                        listLookup = XorIntKeyStringDecoder.decode(listKey, "");
                        listGuard = "";
                        listFlow = 0;
                    } else {
                        listFlow += 13;
                        listLookup = null;
                    }
                    ArrayList entries;
                    if (Integer.parseInt(listGuard) != 0) {
                        listFlow += 8;
                        entries = null;
                    } else {
                        entries = (ArrayList) phonesMap.get(listLookup);
                        listFlow += 15;
                        listGuard = "";
                    }
                    if (listFlow != 0) {
                        Collections.sort(entries, (first, second) -> compareByName(first, second));
                        listGuard = "";
                        listFlow = 0;
                    } else {
                        listFlow += 13;
                    }
                    int listFlow1;
                    int hiddenState;
                    View layoutView;
                    if (Integer.parseInt(listGuard) != 0) {
                        listFlow1 = listFlow + 9;
                        hiddenState = 0;
                        layoutView = null;
                    } else {
                        layoutView = contactLayout1;
                        listFlow1 = listFlow + 7;
                        listGuard = "";
                        // 8 is the value of View.GONE, so row 1 is hidden along with rows 2 and 3.
                        // Each row is shown again only if its entry yields a non-empty number.
                        hiddenState = 8;
                    }
                    int listFlow2;
                    if (listFlow1 != 0) {
                        layoutView.setVisibility(hiddenState);
                        layoutView = contactLayout2;
                        listGuard = "";
                        listFlow2 = 0;
                    } else {
                        listFlow2 = listFlow1 + 6;
                    }
                    int listFlow3;
                    ContactUs listOwner;
                    if (Integer.parseInt(listGuard) != 0) {
                        listFlow3 = listFlow2 + 6;
                        listOwner = null;
                    } else {
                        layoutView.setVisibility(View.GONE);
                        listFlow3 = listFlow2 + 3;
                        listOwner = this;
                        listGuard = "";
                    }
                    if (listFlow3 != 0) {
                        listOwner.contactLayout3.setVisibility(View.GONE);
                        listGuard = "";
                        listFlow3 = 0;
                    } else {
                        listFlow3 += 15;
                    }
                    TextView numberView;
                    String emptyText;
                    if (Integer.parseInt(listGuard) != 0) {
                        listFlow3 += 15;
                        numberView = null;
                        emptyText = null;
                    } else {
                        numberView = contactText1;
                        listFlow3 += 3;
                        listGuard = "";
                        emptyText = "";
                    }
                    ContactUs textOwner;
                    if (listFlow3 != 0) {
                        // Row 1's number and timing are cleared first, so defaults from bindViews
                        // don't linger when the first entry lacks those values.
                        numberView.setText(emptyText);
                        textOwner = this;
                        listGuard = "";
                    } else {
                        textOwner = null;
                    }
                    TextView timingView;
                    String emptyTiming;
                    if (Integer.parseInt(listGuard) != 0) {
                        timingView = null;
                        emptyTiming = null;
                    } else {
                        timingView = textOwner.timingText1;
                        emptyTiming = "";
                    }
                    timingView.setText(emptyTiming);
                    // index counts only HashMap entries; other objects are skipped without
                    // advancing it. Entry 0 fills row 1, entry 1 row 2 and entry 2 row 3. Later
                    // entries match no branch and are ignored, though index still increases.
                    int index = 0;
                    for (Object entry : entries) {
                        if (entry instanceof HashMap) {
                            HashMap entryMap = (HashMap) entry;
                            Bitmap bitmap;
                            if (index == 0) {
                                if (entryMap.containsKey(XorIntKeyStringDecoder.decode(2193, ""))
                                        && entryMap.get(XorIntKeyStringDecoder.decode(3339, "")) != null) {
                                    String value = entryMap.get(XorIntKeyStringDecoder.decode(2303, ""))
                                            .toString();
                                    if (!value.equalsIgnoreCase("")) {
                                        TextView valueView = timingText1;
                                        ContactUs valueOwner;
                                        if (Integer.parseInt("") != 0) {
                                            valueOwner = null;
                                        } else {
                                            valueView.setText(value);
                                            valueOwner = this;
                                        }
                                        // The content description is derived from the same value
                                        // through a replace call with a decoded string, so it can
                                        // differ from the visible text.
                                        valueOwner.timingText1.setContentDescription(value.replace("",
                                                XorIntKeyStringDecoder.decode(-24, "")));
                                    }
                                }
                                if (entryMap.containsKey(XorIntKeyStringDecoder.decode(116, ""))
                                        && entryMap.get(XorIntKeyStringDecoder.decode(163, "")) != null) {
                                    String value = entryMap.get(XorIntKeyStringDecoder.decode(104, ""))
                                            .toString();
                                    if (!value.equalsIgnoreCase("")) {
                                        // Same formatting rule as the single-number path. The row
                                        // becomes visible only here, after a non-empty number is
                                        // set.
                                        if (!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
                                            value = OnDotAppUtils.formatPhoneNumber(value, true);
                                        }
                                        contactText1.setText(value);
                                        contactLayout1.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The phone icon is reloaded for each entry. Every load writes the
                                // same phoneIcon, so the bitmap from the last handled entry stays.
                                AssetStrings iconAssets = AssetStrings.getInstance();
                                int iconRes;
                                Context iconContext;
                                Context stringContext;
                                if (Integer.parseInt("") != 0) {
                                    iconRes = 1;
                                    iconContext = null;
                                    stringContext = null;
                                } else {
                                    iconRes = R.string.app_contactus_phoneImage_value;
                                    iconContext = this;
                                    stringContext = iconContext;
                                }
                                bitmap = loadBitmap(iconAssets.getPrefixedString(iconContext,
                                        stringContext.getString(iconRes), groupId));
                                if (bitmap != null) {
                                    phoneIcon.setImageBitmap(bitmap);
                                }
                            } else if (index != 1) {
                                // Only index 2 reaches this block; indexes 3 and above pass the
                                // outer test but do nothing.
                                if (index == 2) {
                                    if (entryMap.containsKey(XorIntKeyStringDecoder.decode(4, ""))
                                            && entryMap.get(XorIntKeyStringDecoder.decode(6, "")) != null) {
                                        String value = entryMap.get(XorIntKeyStringDecoder.decode(6, ""))
                                                .toString();
                                        if (!value.equalsIgnoreCase("")) {
                                            TextView valueView = timingText3;
                                            ContactUs valueOwner;
                                            if (Integer.parseInt("") != 0) {
                                                valueOwner = null;
                                            } else {
                                                valueView.setText(value);
                                                valueOwner = this;
                                            }
                                            valueOwner.timingText3.setContentDescription(value.replace("",
                                                    XorIntKeyStringDecoder.decode(4, "")));
                                        }
                                    }
                                    if (entryMap.containsKey(XorIntKeyStringDecoder.decode(60, ""))
                                            && entryMap.get(XorIntKeyStringDecoder.decode(198, "")) != null) {
                                        String value = entryMap.get(XorIntKeyStringDecoder.decode(123, "")).toString();
                                        if (!value.equalsIgnoreCase("")) {
                                            if (!getResources()
                                                    .getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
                                                value = OnDotAppUtils.formatPhoneNumber(value, true);
                                            }
                                            // Row 3 is shown only with a non-empty number,
                                            // mirroring rows 1 and 2.
                                            contactText3.setText(value);
                                            contactLayout3.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    AssetStrings iconAssets = AssetStrings.getInstance();
                                    int iconRes;
                                    Context iconContext;
                                    Context stringContext;
                                    if (Integer.parseInt("") != 0) {
                                        iconRes = 1;
                                        iconContext = null;
                                        stringContext = null;
                                    } else {
                                        iconRes = R.string.app_contactus_phoneImage_value;
                                        iconContext = this;
                                        stringContext = iconContext;
                                    }
                                    Bitmap iconBitmap = loadBitmap(iconAssets.getPrefixedString(iconContext,
                                            stringContext.getString(iconRes), groupId));
                                    if (iconBitmap != null) {
                                        phoneIcon.setImageBitmap(iconBitmap);
                                    }
                                }
                            } else {
                                // Handles index 1, the else of index != 1, which fills row 2's
                                // timing and number.
                                if (entryMap.containsKey(XorIntKeyStringDecoder.decode(139, ""))
                                        && entryMap.get(XorIntKeyStringDecoder.decode(42, "")) != null) {
                                    String value = entryMap.get(XorIntKeyStringDecoder.decode(52, ""))
                                            .toString();
                                    if (!value.equalsIgnoreCase("")) {
                                        TextView valueView = timingText2;
                                        ContactUs valueOwner;
                                        if (Integer.parseInt("") != 0) {
                                            valueOwner = null;
                                        } else {
                                            valueView.setText(value);
                                            valueOwner = this;
                                        }
                                        valueOwner.timingText2.setContentDescription(value.replace("",
                                                XorIntKeyStringDecoder.decode(6, "")));
                                    }
                                }
                                if (entryMap.containsKey(XorIntKeyStringDecoder.decode(66, ""))
                                        && entryMap.get(XorIntKeyStringDecoder.decode(111, "")) != null) {
                                    String value = entryMap.get(XorIntKeyStringDecoder.decode(2337, "")).toString();
                                    if (!value.equalsIgnoreCase("")) {
                                        if (!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
                                            value = OnDotAppUtils.formatPhoneNumber(value, true);
                                        }
                                        contactText2.setText(value);
                                        contactLayout2.setVisibility(View.VISIBLE);
                                    }
                                }
                                AssetStrings iconAssets = AssetStrings.getInstance();
                                Context iconContext;
                                Context stringContext;
                                int iconRes;
                                if (Integer.parseInt("") != 0) {
                                    iconContext = null;
                                    stringContext = null;
                                    iconRes = 1;
                                } else {
                                    iconRes = R.string.app_contactus_phoneImage_value;
                                    iconContext = this;
                                    stringContext = iconContext;
                                }
                                bitmap = loadBitmap(iconAssets.getPrefixedString(iconContext,
                                        stringContext.getString(iconRes), groupId));
                                if (bitmap != null) {
                                    phoneIcon.setImageBitmap(bitmap);
                                }
                            }
                            index++;
                        }
                    }
                } else {
                    // With neither a single number nor a list, row 1 is hidden, which also removes
                    // the resource default number set in bindViews.
                    contactLayout1.setVisibility(View.GONE);
                }
            }
            View socialView = emailLayout;
            String socialGuard;
            int socialFlow;
            ContactUs socialOwner;
            if (Integer.parseInt("") != 0) {
                socialGuard = "";
                socialFlow = 6;
                socialOwner = null;
            } else {
                // Email, facebook and twitter rows are all hidden here. Each is shown again only
                // when details has a non-empty value for it, so resource defaults are not shown
                // while a details map exists.
                socialView.setVisibility(View.GONE);
                socialOwner = this;
                socialGuard = "";
                socialFlow = 3;
            }
            int socialFlow1;
            if (socialFlow != 0) {
                socialOwner.facebookLayout.setVisibility(View.GONE);
                socialGuard = "";
                socialFlow1 = 0;
            } else {
                socialFlow1 = socialFlow + 10;
            }
            int hiddenState;
            View twitterHideView;
            if (Integer.parseInt(socialGuard) != 0) {
                socialFlow1 += 15;
                hiddenState = 0;
                twitterHideView = null;
            } else {
                twitterHideView = twitterLayout;
                socialFlow1 += 15;
                socialGuard = "";
                // 8 equals View.GONE, so twitterLayout is hidden like the other two rows.
                hiddenState = 8;
            }
            Map<String, Object> socialMap;
            if (socialFlow1 != 0) {
                twitterHideView.setVisibility(hiddenState);
                socialMap = details;
                socialGuard = "";
            } else {
                socialMap = null;
            }
            if (socialMap.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt(socialGuard) != 0 ? 1 : 4, ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 44, "")) != null) {
                int emailKeyPart;
                Map emailMap;
                int emailFlow;
                if (Integer.parseInt("") != 0) {
                    emailKeyPart = 0;
                    emailMap = null;
                    emailFlow = 11;
                } else {
                    emailMap = details;
                    emailFlow = 10;
                    emailKeyPart = 10;
                }
                int emailKey;
                String emailSeed;
                if (emailFlow != 0) {
                    // The email value key is 10 + 65 = 75. A value whose string form is empty
                    // keeps the row hidden.
                    emailKey = emailKeyPart + 65;
                    emailSeed = "";
                } else {
                    emailKey = 1;
                    emailSeed = null;
                }
                if (!"".equalsIgnoreCase(emailMap.get(XorIntKeyStringDecoder.decode(emailKey, emailSeed)).toString())) {
                    int textEmail = R.id.text_email;
                    int emailFlow1;
                    TextView emailText;
                    ContactUs emailOwner;
                    String emailGuard;
                    if (Integer.parseInt("") != 0) {
                        emailGuard = "";
                        emailFlow1 = 4;
                        emailText = null;
                        emailOwner = null;
                    } else {
                        // text_email has no field, so it is looked up here each time the page is
                        // populated.
                        emailText = (TextView) findViewById(textEmail);
                        emailOwner = this;
                        emailFlow1 = 10;
                        emailGuard = "";
                    }
                    int divisor;
                    int dividend;
                    int emailFlow2;
                    Map valueMap;
                    if (emailFlow1 != 0) {
                        valueMap = emailOwner.details;
                        divisor = 193;
                        // 1057 / 193 truncates to 5, the key for the address shown in the row.
                        dividend = 1057;
                        emailFlow2 = 0;
                        emailGuard = "";
                    } else {
                        emailFlow2 = emailFlow1 + 7;
                        valueMap = null;
                        divisor = 256;
                        dividend = 256;
                    }
                    int emailFlow3;
                    String addressLookup;
                    if (Integer.parseInt(emailGuard) != 0) {
                        emailFlow3 = emailFlow2 + 14;
                        addressLookup = null;
                    } else {
                        addressLookup = XorIntKeyStringDecoder.decode(dividend / divisor, "");
                        emailFlow3 = emailFlow2 + 12;
                        emailGuard = "";
                    }
                    String emailAddress;
                    int emailFlow4;
                    if (emailFlow3 != 0) {
                        emailAddress = valueMap.get(addressLookup).toString();
                        emailGuard = "";
                        emailFlow4 = 0;
                    } else {
                        emailFlow4 = emailFlow3 + 9;
                        emailAddress = null;
                    }
                    View layoutView;
                    if (Integer.parseInt(emailGuard) != 0) {
                        emailFlow4 += 15;
                        layoutView = null;
                    } else {
                        emailText.setText(emailAddress);
                        layoutView = emailLayout;
                        emailFlow4 += 11;
                        emailGuard = "";
                    }
                    ContactUs tagOwner;
                    int emailFlow5;
                    if (emailFlow4 != 0) {
                        layoutView.setVisibility(View.VISIBLE);
                        tagOwner = this;
                        emailGuard = "";
                        emailFlow5 = 0;
                    } else {
                        emailFlow5 = emailFlow4 + 11;
                        tagOwner = null;
                    }
                    int emailFlow6;
                    int tagAddend;
                    int tagAddend1;
                    View tagView;
                    if (Integer.parseInt(emailGuard) != 0) {
                        emailFlow6 = emailFlow5 + 6;
                        tagAddend = 0;
                        tagAddend1 = 0;
                        tagView = null;
                    } else {
                        tagView = tagOwner.emailLayout;
                        // The new tag key is 117 + 36 = 153. The tag set here replaces the one
                        // from bindViews, and onClick matches on whichever tag is on the view.
                        tagAddend = 117;
                        tagAddend1 = 36;
                        emailFlow6 = emailFlow5 + 7;
                        emailGuard = "";
                    }
                    String tagSeed;
                    int tagKey;
                    int emailFlow7;
                    if (emailFlow6 != 0) {
                        tagSeed = "";
                        emailGuard = "";
                        tagKey = tagAddend + tagAddend1;
                        emailFlow7 = 0;
                    } else {
                        emailFlow7 = emailFlow6 + 5;
                        tagKey = 1;
                        tagSeed = null;
                    }
                    if (Integer.parseInt(emailGuard) != 0) {
                        emailFlow7 += 8;
                    } else {
                        tagView.setTag(XorIntKeyStringDecoder.decode(tagKey, tagSeed));
                        emailFlow7 += 9;
                        emailGuard = "";
                    }
                    AssetStrings iconAssets;
                    ContactUs iconOwner;
                    ContactUs iconContext;
                    if (emailFlow7 != 0) {
                        iconAssets = AssetStrings.getInstance();
                        iconOwner = this;
                        iconContext = iconOwner;
                        emailGuard = "";
                    } else {
                        iconAssets = null;
                        iconOwner = null;
                        iconContext = null;
                    }
                    // The email icon comes from app_contactus_emailImage_value with the group
                    // prefix. A null bitmap leaves the layout's icon.
                    Bitmap bitmap = iconOwner.loadBitmap(iconAssets.getPrefixedString(iconContext,
                            Integer.parseInt(emailGuard) != 0 ? null : getString(R.string.app_contactus_emailImage_value),
                            groupId));
                    if (bitmap != null) {
                        emailIcon.setImageBitmap(bitmap);
                    }
                }
            }
            if (details.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 119, ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 6, "")) != null) {
                int facebookKey;
                Map facebookMap;
                if (Integer.parseInt("") != 0) {
                    facebookKey = 1;
                    facebookMap = null;
                } else {
                    facebookMap = details;
                    facebookKey = 4;
                }
                // The facebook value key becomes 4 + 31 = 35. Only a non-empty value shows the
                // row.
                facebookKey += 31;
                if (!"".equalsIgnoreCase(facebookMap.get(XorIntKeyStringDecoder.decode(facebookKey, "")).toString())) {
                    View facebookView = facebookLayout;
                    String facebookGuard;
                    int tagKey;
                    if (Integer.parseInt("") != 0) {
                        facebookGuard = "";
                        tagKey = 1;
                    } else {
                        tagKey = -103;
                        facebookGuard = "";
                        // facebookFlow, declared earlier as 15, is set to 6 here so that the tag
                        // is decoded on the next step.
                        facebookFlow = 6;
                    }
                    String tag;
                    if (facebookFlow != 0) {
                        // The tag is decoded from -103 and replaces the facebook tag from
                        // bindViews.
                        tag = XorIntKeyStringDecoder.decode(tagKey, "");
                        facebookGuard = "";
                        facebookFlow = 0;
                    } else {
                        facebookFlow += 11;
                        tag = null;
                    }
                    if (Integer.parseInt(facebookGuard) != 0) {
                        facebookFlow += 9;
                    } else {
                        facebookView.setTag(tag);
                        facebookView = facebookLayout;
                        facebookFlow += 13;
                        facebookGuard = "";
                    }
                    BaseActivity activity;
                    if (facebookFlow != 0) {
                        facebookView.setVisibility(View.VISIBLE);
                        activity = this;
                        facebookGuard = "";
                    } else {
                        activity = null;
                    }
                    AssetStrings iconAssets;
                    Context iconContext;
                    Context stringContext;
                    if (Integer.parseInt(facebookGuard) != 0) {
                        iconAssets = null;
                        iconContext = null;
                        stringContext = null;
                    } else {
                        iconAssets = AssetStrings.getInstance();
                        iconContext = this;
                        stringContext = iconContext;
                    }
                    Bitmap bitmap = activity.loadBitmap(iconAssets.getPrefixedString(iconContext,
                            stringContext.getString(R.string.app_contactus_facebookImage_value), groupId));
                    if (bitmap != null) {
                        facebookIcon.setImageBitmap(bitmap);
                    }
                }
            }
            if (details.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 2067, ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 793, "")) != null) {
                String twitterGuard;
                int twitterValueKey;
                Map twitterMap;
                if (Integer.parseInt("") != 0) {
                    twitterGuard = "";
                    twitterValueKey = 0;
                    twitterMap = null;
                } else {
                    twitterMap = details;
                    twitterGuard = "";
                    twitterFlow = 2;
                    // The twitter value key becomes 55 + 93 = 148. The value is trimmed before the
                    // empty check, so a whitespace-only value keeps the row hidden.
                    twitterValueKey = 55;
                }
                String valueSeed;
                if (twitterFlow != 0) {
                    twitterValueKey += 93;
                    valueSeed = "";
                    twitterGuard = "";
                } else {
                    twitterValueKey = 1;
                    valueSeed = null;
                }
                if (!"".equalsIgnoreCase((Integer.parseInt(twitterGuard) != 0 ? null
                        : twitterMap.get(XorIntKeyStringDecoder.decode(twitterValueKey, valueSeed))).toString().trim())) {
                    View twitterView = twitterLayout;
                    int twitterFlow1;
                    String tagGuard;
                    if (Integer.parseInt("") != 0) {
                        twitterFlow1 = 5;
                        twitterKey = 1;
                        tagGuard = "";
                    } else {
                        tagGuard = "";
                        twitterFlow1 = 13;
                    }
                    String tag;
                    int twitterFlow2;
                    if (twitterFlow1 != 0) {
                        // twitterKey still holds 6 from its declaration unless the other guard
                        // side set it to 1. That key produces the tag onClick compares against.
                        tag = XorIntKeyStringDecoder.decode(twitterKey, "");
                        twitterFlow2 = 0;
                        tagGuard = "";
                    } else {
                        twitterFlow2 = twitterFlow1 + 12;
                        tag = null;
                    }
                    if (Integer.parseInt(tagGuard) != 0) {
                        twitterFlow2 += 13;
                        guardCopy = tagGuard;
                    } else {
                        twitterView.setTag(tag);
                        twitterView = twitterLayout;
                        twitterFlow2 += 8;
                    }
                    BaseActivity activity;
                    if (twitterFlow2 != 0) {
                        twitterView.setVisibility(View.VISIBLE);
                        activity = this;
                    } else {
                        guard = guardCopy;
                        activity = null;
                    }
                    Context iconContext;
                    Context stringContext;
                    AssetStrings iconAssets;
                    // guard is the method's first local and changes only on the guardCopy side, so
                    // it selects whether the twitter icon is loaded.
                    if (Integer.parseInt(guard) != 0) {
                        iconContext = null;
                        stringContext = null;
                        iconAssets = null;
                    } else {
                        iconAssets = AssetStrings.getInstance();
                        iconContext = this;
                        stringContext = iconContext;
                    }
                    Bitmap bitmap = activity.loadBitmap(iconAssets.getPrefixedString(iconContext,
                            stringContext.getString(R.string.app_contactus_twitterImage_value), groupId));
                    if (bitmap != null) {
                        twitterIcon.setImageBitmap(bitmap);
                    }
                }
            }
        } else if (getResources().getBoolean(R.bool.app_contactus_noContactDisplayBeforeLogin_enabled)) {
            contactPageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Caches every view, tags the six clickable rows and attaches this activity as their listener,
     * builds spoken descriptions for the social rows, and fills row 1 and the social rows from
     * resources. populateContent is called last, so the config map overrides any default written
     * here.
     */
    private void bindViews() {
        int guardValue = Integer.parseInt("");
        String guard = "";
        String guardText;
        int flow;
        LinearLayout pageLayout;
        if (guardValue != 0) {
            guardText = "";
            flow = 13;
            pageLayout = null;
        } else {
            pageLayout = (LinearLayout) findViewById(R.id.layout_contact_page);
            flow = 2;
            guardText = "";
        }
        AppCompatActivity activity;
        int flow1;
        if (flow != 0) {
            contactPageLayout = pageLayout;
            activity = this;
            guardText = "";
            flow1 = 0;
        } else {
            flow1 = flow + 11;
            activity = null;
        }
        int guardValue1 = Integer.parseInt(guardText);
        int thirdTimeFlow = 6;
        int flow2;
        LinearLayout addressGroup;
        if (guardValue1 != 0) {
            flow2 = flow1 + 4;
            addressGroup = null;
        } else {
            addressGroup = (LinearLayout) activity.findViewById(R.id.layout_contact_address);
            flow2 = flow1 + 6;
            guardText = "";
        }
        AppCompatActivity activity1;
        int flow3;
        if (flow2 != 0) {
            addressLayout = addressGroup;
            activity1 = this;
            guardText = "";
            flow3 = 0;
        } else {
            flow3 = flow2 + 8;
            activity1 = null;
        }
        TextView nameView;
        if (Integer.parseInt(guardText) != 0) {
            flow3 += 12;
            nameView = null;
        } else {
            nameView = (TextView) activity1.findViewById(R.id.text_name);
            flow3 += 11;
            guardText = "";
        }
        AppCompatActivity activity2;
        if (flow3 != 0) {
            nameText = nameView;
            activity2 = this;
            guardText = "";
        } else {
            activity2 = null;
        }
        addressText = Integer.parseInt(guardText) != 0 ? null : (TextView) activity2.findViewById(R.id.text_address);
        // This checks the text the layout itself gives the two views, because nothing has written
        // to them yet. populateContent may show the row again later.
        if (TextUtils.isEmpty(nameText.getText()) && TextUtils.isEmpty(addressText.getText())) {
            addressLayout.setVisibility(View.GONE);
        }
        int flow4;
        LinearLayout firstLayout;
        String checkText;
        if (Integer.parseInt("") != 0) {
            checkText = "";
            flow4 = 11;
            firstLayout = null;
        } else {
            firstLayout = (LinearLayout) findViewById(R.id.layout_contact_1);
            checkText = "";
            flow4 = 3;
        }
        AppCompatActivity activity3;
        int flow5;
        if (flow4 != 0) {
            contactLayout1 = firstLayout;
            activity3 = this;
            checkText = "";
            flow5 = 0;
        } else {
            flow5 = flow4 + 8;
            activity3 = null;
        }
        ImageView phoneImage;
        if (Integer.parseInt(checkText) != 0) {
            flow5 += 10;
            phoneImage = null;
        } else {
            phoneImage = (ImageView) activity3.findViewById(R.id.contact_icon_1);
            flow5 += 14;
            checkText = "";
        }
        AppCompatActivity activity4;
        int flow6;
        if (flow5 != 0) {
            phoneIcon = phoneImage;
            activity4 = this;
            checkText = "";
            flow6 = 0;
        } else {
            flow6 = flow5 + 8;
            activity4 = null;
        }
        int flow7;
        TextView firstNumberView;
        if (Integer.parseInt(checkText) != 0) {
            flow7 = flow6 + 6;
            firstNumberView = null;
        } else {
            firstNumberView = (TextView) activity4.findViewById(R.id.text_contact_1);
            flow7 = flow6 + 8;
            checkText = "";
        }
        AppCompatActivity activity5;
        int flow8;
        if (flow7 != 0) {
            contactText1 = firstNumberView;
            activity5 = this;
            checkText = "";
            flow8 = 0;
        } else {
            flow8 = flow7 + 13;
            activity5 = null;
        }
        int guardValue2 = Integer.parseInt(checkText);
        int secondTimeFlow = 5;
        TextView firstTimingView;
        if (guardValue2 != 0) {
            flow8 += 14;
            firstTimingView = null;
        } else {
            firstTimingView = (TextView) activity5.findViewById(R.id.text_timing_1);
            flow8 += 5;
            checkText = "";
        }
        LinearLayout tracedLayout;
        if (flow8 != 0) {
            timingText1 = firstTimingView;
            tracedLayout = contactLayout1;
            checkText = "";
            flow8 = 0;
        } else {
            flow8 += 12;
            tracedLayout = null;
        }
        ContactUs self;
        if (Integer.parseInt(checkText) != 0) {
            flow8 += 8;
            self = null;
        } else {
            // Row 1 and this activity, the View.OnClickListener, are passed to
            // AgentHooks.setTracedClickListener. The same call is repeated for rows 2 and 3,
            // email, facebook and twitter.
            AgentHooks.setTracedClickListener(tracedLayout, this);
            flow8 += 7;
            self = this;
            checkText = "";
        }
        View tagView;
        int tagKey;
        String tagText;
        int flow9;
        if (flow8 != 0) {
            tagView = self.contactLayout1;
            // 334 / 66 truncates to 5, the key XorStringDecoder uses for row 1's tag.
            tagKey = 334;
            checkText = "";
            tagText = "";
            flow9 = 0;
        } else {
            tagView = null;
            tagText = null;
            flow9 = flow8 + 11;
            tagKey = 256;
        }
        int flow10;
        if (Integer.parseInt(checkText) != 0) {
            flow10 = flow9 + 13;
        } else {
            // Unlike populateContent, tags here come from XorStringDecoder, with the seed first
            // and the int key second.
            tagText = XorStringDecoder.decode(tagText, tagKey / 66);
            flow10 = flow9 + 4;
            checkText = "";
        }
        ContactUs owner;
        int flow11;
        if (flow10 != 0) {
            tagView.setTag(tagText);
            owner = this;
            checkText = "";
            flow11 = 0;
        } else {
            flow11 = flow10 + 13;
            owner = null;
        }
        View secondLayoutView;
        if (Integer.parseInt(checkText) != 0) {
            flow11 += 10;
            secondLayoutView = null;
        } else {
            secondLayoutView = findViewById(R.id.layout_contact_2);
            flow11 += 9;
            checkText = "";
        }
        int flow12;
        if (flow11 != 0) {
            owner.contactLayout2 = (LinearLayout) secondLayoutView;
            owner = this;
            checkText = "";
            flow12 = 0;
        } else {
            flow12 = flow11 + 6;
        }
        View secondNumberView;
        if (Integer.parseInt(checkText) != 0) {
            flow12 += 12;
            secondNumberView = null;
        } else {
            secondNumberView = findViewById(R.id.text_contact_2);
            flow12 += 7;
            checkText = "";
        }
        if (flow12 != 0) {
            owner.contactText2 = (TextView) secondNumberView;
            owner = this;
            checkText = "";
            flow12 = 0;
        } else {
            flow12 += 10;
        }
        View secondTimingView;
        if (Integer.parseInt(checkText) != 0) {
            flow12 += 10;
            secondTimingView = null;
        } else {
            secondTimingView = findViewById(R.id.text_timing_2);
            flow12 += 15;
            checkText = "";
        }
        int flow13;
        if (flow12 != 0) {
            owner.timingText2 = (TextView) secondTimingView;
            owner = this;
            checkText = "";
            flow13 = 0;
        } else {
            flow13 = flow12 + 9;
        }
        if (Integer.parseInt(checkText) != 0) {
            flow13 += 10;
        } else {
            AgentHooks.setTracedClickListener(owner.contactLayout2, this);
            flow13 += 3;
            checkText = "";
        }
        View secondTagView;
        String secondTagSeed;
        int flow14;
        if (flow13 != 0) {
            secondTagView = contactLayout2;
            secondTagSeed = "";
            checkText = "";
            flow14 = 0;
        } else {
            flow14 = flow13 + 11;
            secondTagView = null;
            secondTagSeed = null;
        }
        int flow15;
        int secondTagKey;
        if (Integer.parseInt(checkText) != 0) {
            flow15 = flow14 + 9;
            secondTagKey = 1;
        } else {
            flow15 = flow14 + 2;
            checkText = "";
            // Row 2's tag is decoded with key 2989.
            secondTagKey = 2989;
        }
        int flow16;
        if (flow15 != 0) {
            secondTagView.setTag(XorStringDecoder.decode(secondTagSeed, secondTagKey));
            checkText = "";
            flow16 = 0;
        } else {
            flow16 = flow15 + 8;
        }
        int thirdLayoutId;
        ContactUs thirdOwner;
        AppCompatActivity activity6;
        if (Integer.parseInt(checkText) != 0) {
            flow16 += 5;
            thirdLayoutId = 1;
            thirdOwner = null;
            activity6 = null;
        } else {
            thirdLayoutId = R.id.layout_contact_3;
            flow16 += 9;
            thirdOwner = this;
            activity6 = thirdOwner;
            checkText = "";
        }
        if (flow16 != 0) {
            thirdOwner.contactLayout3 = (LinearLayout) activity6.findViewById(thirdLayoutId);
            checkText = "";
            flow16 = 0;
        } else {
            flow16 += 5;
        }
        int flow17;
        int thirdNumberId;
        ContactUs numberOwner;
        AppCompatActivity activity7;
        if (Integer.parseInt(checkText) != 0) {
            flow17 = flow16 + 6;
            thirdNumberId = 1;
            numberOwner = null;
            activity7 = null;
        } else {
            thirdNumberId = R.id.text_contact_3;
            flow17 = flow16 + 2;
            numberOwner = this;
            activity7 = numberOwner;
            checkText = "";
        }
        int flow18;
        if (flow17 != 0) {
            numberOwner.contactText3 = (TextView) activity7.findViewById(thirdNumberId);
            checkText = "";
            flow18 = 0;
        } else {
            flow18 = flow17 + 4;
        }
        int flow19;
        int thirdTimingId;
        ContactUs timingOwner;
        AppCompatActivity activity8;
        if (Integer.parseInt(checkText) != 0) {
            flow19 = flow18 + 4;
            thirdTimingId = 1;
            timingOwner = null;
            activity8 = null;
        } else {
            thirdTimingId = R.id.text_timing_3;
            flow19 = flow18 + 13;
            timingOwner = this;
            activity8 = timingOwner;
            checkText = "";
        }
        if (flow19 != 0) {
            timingOwner.timingText3 = (TextView) activity8.findViewById(thirdTimingId);
            checkText = "";
            flow19 = 0;
        } else {
            flow19 += 7;
        }
        View thirdLayoutView;
        ContactUs listener;
        if (Integer.parseInt(checkText) != 0) {
            flow19 += 13;
            thirdLayoutView = null;
            listener = null;
        } else {
            thirdLayoutView = contactLayout3;
            flow19 += 14;
            listener = this;
            checkText = "";
        }
        if (flow19 != 0) {
            AgentHooks.setTracedClickListener(thirdLayoutView, listener);
            thirdLayoutView = contactLayout3;
            checkText = "";
            flow19 = 0;
        } else {
            flow19 += 7;
        }
        int tagAddend;
        String thirdTag;
        int tagBase;
        if (Integer.parseInt(checkText) != 0) {
            flow19 += 7;
            tagAddend = 0;
            thirdTag = null;
            tagBase = 1;
        } else {
            tagAddend = 45;
            flow19 += 5;
            thirdTag = "";
            checkText = "";
            // Row 3's tag key is tagBase + tagAddend = 4 + 45 = 49.
            tagBase = 4;
        }
        if (flow19 != 0) {
            thirdTag = XorStringDecoder.decode(thirdTag, tagBase + tagAddend);
            checkText = "";
            flow19 = 0;
        } else {
            flow19 += 7;
        }
        ContactUs emailOwner;
        ContactUs assignee;
        if (Integer.parseInt(checkText) != 0) {
            flow19 += 14;
            emailOwner = null;
            assignee = null;
        } else {
            thirdLayoutView.setTag(thirdTag);
            flow19 += 8;
            emailOwner = this;
            assignee = emailOwner;
            checkText = "";
        }
        LinearLayout emailGroup;
        if (flow19 != 0) {
            emailGroup = (LinearLayout) emailOwner.findViewById(R.id.layout_email);
            checkText = "";
            flow19 = 0;
        } else {
            flow19 += 7;
            emailGroup = null;
        }
        ContactUs facebookOwner;
        if (Integer.parseInt(checkText) != 0) {
            flow19 += 5;
            facebookOwner = null;
        } else {
            assignee.emailLayout = emailGroup;
            flow19 += 8;
            facebookOwner = this;
            assignee = facebookOwner;
            checkText = "";
        }
        LinearLayout facebookGroup;
        if (flow19 != 0) {
            facebookGroup = (LinearLayout) facebookOwner.findViewById(R.id.layout_facebook);
            checkText = "";
            flow19 = 0;
        } else {
            flow19 += 14;
            facebookGroup = null;
        }
        ContactUs twitterOwner;
        if (Integer.parseInt(checkText) != 0) {
            flow19 += 8;
            twitterOwner = null;
        } else {
            assignee.facebookLayout = facebookGroup;
            flow19 += 10;
            twitterOwner = this;
            assignee = twitterOwner;
            checkText = "";
        }
        LinearLayout twitterGroup;
        int flow20;
        if (flow19 != 0) {
            twitterGroup = (LinearLayout) twitterOwner.findViewById(R.id.layout_twitter);
            checkText = "";
            flow20 = 0;
        } else {
            flow20 = flow19 + 9;
            twitterGroup = null;
        }
        int flow21;
        int facebookTextId;
        if (Integer.parseInt(checkText) != 0) {
            flow21 = flow20 + 13;
            facebookTextId = 1;
        } else {
            assignee.twitterLayout = twitterGroup;
            facebookTextId = R.id.text_facebook;
            flow21 = flow20 + 3;
            assignee = this;
            checkText = "";
        }
        TextView facebookTextView;
        int flow22;
        if (flow21 != 0) {
            facebookTextView = (TextView) assignee.findViewById(facebookTextId);
            checkText = "";
            flow22 = 0;
        } else {
            flow22 = flow21 + 8;
            facebookTextView = null;
        }
        int flow23;
        View facebookDescView;
        if (Integer.parseInt(checkText) != 0) {
            flow23 = flow22 + 6;
            facebookDescView = null;
        } else {
            facebookDescView = findViewById(R.id.text_facebook_desc);
            flow23 = flow22 + 8;
            checkText = "";
        }
        TextView facebookDescText;
        AppCompatActivity activity9;
        if (flow23 != 0) {
            facebookDescText = (TextView) facebookDescView;
            activity9 = this;
            checkText = "";
            flow23 = 0;
        } else {
            flow23 += 10;
            facebookDescText = null;
            activity9 = null;
        }
        int flow24;
        TextView twitterTextView;
        if (Integer.parseInt(checkText) != 0) {
            flow24 = flow23 + 6;
            twitterTextView = null;
        } else {
            twitterTextView = (TextView) activity9.findViewById(R.id.text_twitter);
            flow24 = flow23 + 6;
            checkText = "";
        }
        int twitterDescId;
        AppCompatActivity activity10;
        int flow25;
        if (flow24 != 0) {
            twitterDescId = R.id.text_twitter_desc;
            activity10 = this;
            checkText = "";
            flow25 = 0;
        } else {
            flow25 = flow24 + 6;
            twitterTextView = null;
            activity10 = null;
            twitterDescId = 1;
        }
        TextView twitterDescText;
        if (Integer.parseInt(checkText) != 0) {
            flow25 += 11;
            twitterDescText = null;
        } else {
            twitterDescText = (TextView) activity10.findViewById(twitterDescId);
            flow25 += 10;
            checkText = "";
        }
        View facebookTarget;
        StringBuilder facebookDescription;
        if (flow25 != 0) {
            facebookTarget = facebookLayout;
            facebookDescription = new StringBuilder();
            checkText = "";
            flow25 = 0;
        } else {
            flow25 += 15;
            facebookDescription = null;
            facebookTarget = null;
        }
        String facebookPart;
        if (Integer.parseInt(checkText) != 0) {
            flow25 += 9;
            facebookPart = null;
        } else {
            // The facebook description is built in order: the facebook label, a decoded separator
            // (key 7 - 28 = -21), the description text, a space and the R.string.link text.
            facebookPart = facebookTextView.getText().toString();
            flow25 += 10;
            checkText = "";
        }
        int separatorBase;
        int flow26;
        if (flow25 != 0) {
            facebookDescription.append(facebookPart);
            facebookPart = "";
            checkText = "";
            separatorBase = 7;
            flow26 = 0;
        } else {
            flow26 = flow25 + 13;
            separatorBase = 0;
        }
        int guardValue3 = Integer.parseInt(checkText);
        int twitterTagBase = 28;
        int flow27;
        if (guardValue3 != 0) {
            flow27 = flow26 + 11;
        } else {
            facebookPart = XorStringDecoder.decode(facebookPart, separatorBase - 28);
            flow27 = flow26 + 6;
            checkText = "";
        }
        CharSequence facebookDesc;
        int flow28;
        if (flow27 != 0) {
            facebookDescription.append(facebookPart);
            facebookDesc = facebookDescText.getText();
            checkText = "";
            flow28 = 0;
        } else {
            flow28 = flow27 + 13;
            facebookDesc = null;
        }
        int flow29;
        String facebookSpace;
        if (Integer.parseInt(checkText) != 0) {
            flow29 = flow28 + 9;
            facebookSpace = null;
        } else {
            facebookDescription.append(facebookDesc.toString());
            flow29 = flow28 + 4;
            facebookSpace = " ";
            checkText = "";
        }
        BaseActivity baseActivity;
        if (flow29 != 0) {
            facebookDescription.append(facebookSpace);
            baseActivity = this;
            checkText = "";
            flow29 = 0;
        } else {
            flow29 += 12;
            baseActivity = null;
        }
        String linkText;
        if (Integer.parseInt(checkText) != 0) {
            flow29 += 9;
            linkText = null;
        } else {
            linkText = baseActivity.getResources().getString(R.string.link);
            flow29 += 5;
            checkText = "";
        }
        ContactUs twitterTargetOwner;
        if (flow29 != 0) {
            // Screen readers announce this combined string for the whole facebook row instead of
            // its separate children.
            facebookTarget.setContentDescription(facebookDescription.append(linkText));
            twitterTargetOwner = this;
            checkText = "";
            flow29 = 0;
        } else {
            flow29 += 14;
            twitterTargetOwner = null;
        }
        View twitterTarget;
        StringBuilder twitterDescription;
        if (Integer.parseInt(checkText) != 0) {
            flow29 += 8;
            twitterTarget = null;
            twitterDescription = null;
        } else {
            twitterTarget = twitterTargetOwner.twitterLayout;
            twitterDescription = new StringBuilder();
            flow29 += 5;
            checkText = "";
        }
        String twitterPart;
        if (flow29 != 0) {
            twitterPart = twitterTextView.getText().toString();
            checkText = "";
            flow29 = 0;
        } else {
            flow29 += 12;
            twitterPart = null;
        }
        int twitterSeparatorKey;
        if (Integer.parseInt(checkText) != 0) {
            flow29 += 6;
            twitterSeparatorKey = 0;
        } else {
            twitterDescription.append(twitterPart);
            flow29 += 15;
            checkText = "";
            // The twitter separator key becomes -56 + 50 = -6 and is applied to the same
            // description pattern as facebook.
            twitterSeparatorKey = -56;
            twitterPart = "";
        }
        int flow30;
        if (flow29 != 0) {
            twitterSeparatorKey += 50;
            twitterPart = XorStringDecoder.decode(twitterPart, twitterSeparatorKey);
            checkText = "";
            flow30 = 0;
        } else {
            flow30 = flow29 + 13;
        }
        int flow31;
        CharSequence twitterDesc;
        if (Integer.parseInt(checkText) != 0) {
            flow31 = flow30 + 11;
            twitterDesc = null;
        } else {
            twitterDescription.append(twitterPart);
            twitterDesc = twitterDescText.getText();
            flow31 = flow30 + 6;
            checkText = "";
        }
        String twitterSpace;
        int flow32;
        if (flow31 != 0) {
            twitterDescription.append(twitterDesc.toString());
            twitterSpace = " ";
            checkText = "";
            flow32 = 0;
        } else {
            flow32 = flow31 + 13;
            twitterSpace = null;
        }
        BaseActivity baseActivity1;
        if (Integer.parseInt(checkText) != 0) {
            flow32 += 5;
            baseActivity1 = null;
        } else {
            twitterDescription.append(twitterSpace);
            flow32 += 11;
            baseActivity1 = this;
            checkText = "";
        }
        String twitterLinkText;
        if (flow32 != 0) {
            twitterLinkText = baseActivity1.getResources().getString(R.string.link);
            checkText = "";
            flow32 = 0;
        } else {
            flow32 += 5;
            twitterLinkText = null;
        }
        int flow33;
        ContactUs iconOwner;
        if (Integer.parseInt(checkText) != 0) {
            flow33 = flow32 + 6;
            iconOwner = null;
        } else {
            // The twitter row gets its description assembled the same way: label, separator,
            // description, a space and the link text.
            twitterTarget.setContentDescription(twitterDescription.append(twitterLinkText));
            flow33 = flow32 + 9;
            iconOwner = this;
            checkText = "";
        }
        View emailIconView;
        int flow34;
        if (flow33 != 0) {
            emailIconView = findViewById(R.id.email_icon_1);
            checkText = "";
            flow34 = 0;
        } else {
            flow34 = flow33 + 8;
            emailIconView = null;
        }
        int flow35;
        if (Integer.parseInt(checkText) != 0) {
            flow35 = flow34 + 13;
        } else {
            iconOwner.emailIcon = (ImageView) emailIconView;
            flow35 = flow34 + 8;
            iconOwner = this;
            checkText = "";
        }
        int flow36;
        if (flow35 != 0) {
            AgentHooks.setTracedClickListener(iconOwner.emailLayout, this);
            checkText = "";
            flow36 = 0;
        } else {
            flow36 = flow35 + 8;
        }
        View emailTagView;
        String emailTagSeed;
        if (Integer.parseInt(checkText) != 0) {
            flow36 += 13;
            emailTagView = null;
            emailTagSeed = null;
        } else {
            emailTagView = emailLayout;
            flow36 += 5;
            emailTagSeed = "";
            checkText = "";
        }
        int emailTagKey;
        int flow37;
        if (flow36 != 0) {
            // The email tag is decoded with key 1785. populateContent replaces it when details has
            // an email value.
            emailTagKey = 1785;
            checkText = "";
            flow37 = 0;
        } else {
            flow37 = flow36 + 4;
            emailTagKey = 1;
        }
        int flow38;
        if (Integer.parseInt(checkText) != 0) {
            flow38 = flow37 + 4;
        } else {
            emailTagView.setTag(XorStringDecoder.decode(emailTagSeed, emailTagKey));
            flow38 = flow37 + 11;
            checkText = "";
        }
        int facebookIconId;
        ContactUs facebookIconOwner;
        AppCompatActivity activity11;
        int flow39;
        if (flow38 != 0) {
            facebookIconId = R.id.facebook_icon_2;
            facebookIconOwner = this;
            activity11 = facebookIconOwner;
            checkText = "";
            flow39 = 0;
        } else {
            flow39 = flow38 + 4;
            facebookIconId = 1;
            facebookIconOwner = null;
            activity11 = null;
        }
        int flow40;
        if (Integer.parseInt(checkText) != 0) {
            flow40 = flow39 + 8;
        } else {
            facebookIconOwner.facebookIcon = (ImageView) activity11.findViewById(facebookIconId);
            flow40 = flow39 + 3;
            checkText = "";
        }
        View facebookTagView;
        ContactUs facebookListener;
        if (flow40 != 0) {
            facebookTagView = facebookLayout;
            facebookListener = this;
            checkText = "";
            flow40 = 0;
        } else {
            flow40 += 15;
            facebookTagView = null;
            facebookListener = null;
        }
        int flow41;
        if (Integer.parseInt(checkText) != 0) {
            flow41 = flow40 + 8;
        } else {
            AgentHooks.setTracedClickListener(facebookTagView, facebookListener);
            facebookTagView = facebookLayout;
            flow41 = flow40 + 9;
            checkText = "";
        }
        int facebookTagNumerator;
        int facebookTagDenominator;
        String facebookTag;
        if (flow41 != 0) {
            // 168 / 46 truncates to 3, the key for the facebook tag.
            facebookTagNumerator = 168;
            facebookTagDenominator = 46;
            facebookTag = "";
            checkText = "";
            flow41 = 0;
        } else {
            flow41 += 14;
            facebookTagDenominator = 0;
            facebookTag = null;
            facebookTagNumerator = 256;
        }
        if (Integer.parseInt(checkText) != 0) {
            flow41 += 5;
        } else {
            facebookTag = XorStringDecoder.decode(facebookTag, facebookTagNumerator / facebookTagDenominator);
            flow41 += 5;
            checkText = "";
        }
        ContactUs twitterIconOwner;
        ContactUs twitterIconAssignee;
        if (flow41 != 0) {
            facebookTagView.setTag(facebookTag);
            twitterIconOwner = this;
            twitterIconAssignee = twitterIconOwner;
            checkText = "";
            flow41 = 0;
        } else {
            flow41 += 7;
            twitterIconOwner = null;
            twitterIconAssignee = null;
        }
        ImageView twitterIconView;
        if (Integer.parseInt(checkText) != 0) {
            flow41 += 6;
            twitterIconView = null;
        } else {
            twitterIconView = (ImageView) twitterIconOwner.findViewById(R.id.twitter_icon_3);
            flow41 += 5;
            checkText = "";
        }
        LinearLayout twitterTracedLayout;
        if (flow41 != 0) {
            twitterIconAssignee.twitterIcon = twitterIconView;
            twitterTracedLayout = twitterLayout;
            checkText = "";
            flow41 = 0;
        } else {
            flow41 += 12;
            twitterTracedLayout = null;
        }
        ContactUs twitterTagOwner;
        if (Integer.parseInt(checkText) != 0) {
            flow41 += 8;
            twitterTagOwner = null;
        } else {
            AgentHooks.setTracedClickListener(twitterTracedLayout, this);
            flow41 += 10;
            twitterTagOwner = this;
            checkText = "";
        }
        View twitterTagView;
        String twitterTag;
        if (flow41 != 0) {
            twitterTagView = twitterTagOwner.twitterLayout;
            twitterTag = "";
            checkText = "";
            flow41 = 0;
        } else {
            flow41 += 15;
            twitterTagView = null;
            twitterTag = null;
            twitterTagBase = 0;
        }
        if (Integer.parseInt(checkText) != 0) {
            flow41 += 8;
            guard = checkText;
        } else {
            // twitterTagBase is still 28 here, so the key is 28 - 46 = -18; the other side would
            // have reset it to 0.
            twitterTag = XorStringDecoder.decode(twitterTag, twitterTagBase - 46);
            flow41 += 7;
        }
        ContactUs visibilityOwner;
        if (flow41 != 0) {
            twitterTagView.setTag(twitterTag);
            visibilityOwner = this;
            guard = "";
        } else {
            visibilityOwner = null;
        }
        if (Integer.parseInt(guard) == 0) {
            // Row 1 is shown before its default number is filled. The checks below hide it again
            // if both number and timings are empty.
            visibilityOwner.contactLayout1.setVisibility(View.VISIBLE);
        }
        // The default number comes from R.string.contact_no and is formatted only when the
        // remove-formatting flag is false, matching how populateContent treats config numbers.
        if (getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
            contactText1.setText(getString(R.string.contact_no));
        } else {
            contactText1.setText(OnDotAppUtils.formatPhoneNumber(getString(R.string.contact_no), true));
        }
        int firstTimeId;
        Context timeContext;
        String timings;
        if (Integer.parseInt("") != 0) {
            firstTimeId = 1;
            timeContext = null;
            timings = null;
        } else {
            firstTimeId = R.string.contact_time_1;
            timeContext = this;
            timings = "";
        }
        // Timings are built from up to three resources joined by newlines. For example "A", "",
        // "C" gives "A\nC", while "", "B", "" gives "\nB" because the join starts from an empty
        // string.
        if (!timeContext.getString(firstTimeId).equalsIgnoreCase("")) {
            timings = getString(R.string.contact_time_1);
        }
        int secondTimeId = R.string.contact_time_2;
        if (!getString(secondTimeId).equalsIgnoreCase("")) {
            StringBuilder builder = new StringBuilder();
            String lineBreak;
            if (Integer.parseInt("") != 0) {
                secondTimeFlow = 9;
                lineBreak = null;
            } else {
                builder.append(timings);
                lineBreak = "\n";
            }
            Context stringContext;
            if (secondTimeFlow != 0) {
                builder.append(lineBreak);
                stringContext = this;
            } else {
                stringContext = null;
            }
            timings = builder.append(stringContext.getString(secondTimeId)).toString();
        }
        int thirdTimeId = R.string.contact_time_3;
        if (!getString(thirdTimeId).equalsIgnoreCase("")) {
            StringBuilder builder = new StringBuilder();
            String lineBreak;
            if (Integer.parseInt("") != 0) {
                lineBreak = null;
            } else {
                builder.append(timings);
                lineBreak = "\n";
                thirdTimeFlow = 8;
            }
            Context stringContext;
            if (thirdTimeFlow != 0) {
                builder.append(lineBreak);
                stringContext = this;
            } else {
                stringContext = null;
            }
            timings = builder.append(stringContext.getString(thirdTimeId)).toString();
        }
        TextView timingView = timingText1;
        Context textContext;
        if (Integer.parseInt("") != 0) {
            textContext = null;
        } else {
            timingView.setText(timings);
            textContext = this;
        }
        // Row 1 stays only if there is a default number or some timing text to show.
        if (TextUtils.isEmpty(textContext.getString(R.string.contact_no)) && TextUtils.isEmpty(timings)) {
            contactLayout1.setVisibility(View.GONE);
        }
        // Social rows whose default resource is empty are hidden. populateContent hides them
        // anyway when details exists and shows those with config values.
        if (TextUtils.isEmpty(getString(R.string.app_contactus_contactEmail_value))) {
            emailLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getString(R.string.contact_facebook))) {
            facebookLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getString(R.string.contact_twitter))) {
            twitterLayout.setVisibility(View.GONE);
        }
        // Must come last: populateContent overwrites the defaults above and relies on every view
        // field being set.
        populateContent();
    }

    // Orders contact entries by their name value; entries without one sort as empty.
    private static int compareByName(Object first, Object second) {
        // Entries are cast to HashMap and compared by the string under a decoded key. A null entry
        // or a missing value counts as "", and String.compareTo is case-sensitive, so capitals
        // sort before lower case.
        String fallback = "";
        int defaultKey = 1;
        HashMap firstMap;
        String firstName;
        if (first != null && (firstMap = (HashMap) first)
                .get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 651, "")) != null) {
            firstName = firstMap.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 30, "")).toString();
        } else {
            firstName = "";
        }
        return firstName.compareTo(second != null && ((HashMap) second)
                .get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 405, "")) != null
                ? ((HashMap) second)
                .get(XorIntKeyStringDecoder.decode(Integer.parseInt("") == 0 ? 49 : defaultKey, "")).toString()
                : fallback);
    }

    /**
     * Left empty; loadData inflates the layout and binds all the views.
     */
    @Override
    public void setupViews() {
    }

    /**
     * Inflates layout_contact_us through a LayoutInflater obtained from getSystemService, with the
     * service name decoded from key 4. It passes the view to setContentView2 and sets up the title
     * bar from the launch intent. Then it binds views and sets the accessibility reading order.
     */
    @Override
    public void loadData() {
        int guardValue = Integer.parseInt("");
        String guard = "";
        String guardText;
        int serviceKey;
        int flow;
        if (guardValue != 0) {
            flow = 8;
            guardText = "";
            serviceKey = 1;
        } else {
            guardText = "";
            serviceKey = 4;
            flow = 12;
        }
        boolean optionFlag = false;
        ContactUs self = null;
        Object systemService;
        if (flow != 0) {
            systemService = getSystemService(XorStringDecoder.decode("", serviceKey));
            guardText = "";
            flow = 0;
        } else {
            flow += 5;
            systemService = null;
        }
        View content;
        if (Integer.parseInt(guardText) != 0) {
            flow += 5;
            guard = guardText;
            content = null;
        } else {
            content = ((LayoutInflater) systemService).inflate(R.layout.layout_contact_us, null);
            flow += 3;
        }
        if (flow != 0) {
            // Content has to be set before bindViews, since every findViewById there searches this
            // inflated view.
            setContentView2(content);
            guard = "";
            flow = 0;
        } else {
            flow += 9;
        }
        int guardValue1 = Integer.parseInt(guard);
        int sourceFlow = 15;
        Intent intent;
        String extraSeed;
        if (guardValue1 != 0) {
            flow += 15;
            intent = null;
            extraSeed = null;
        } else {
            intent = getIntent();
            flow += 14;
            extraSeed = "";
        }
        // The int extra under the key decoded from 1357 defaults to -1. Only the value 1 marks the
        // source as 1 and passes true as the second title-bar flag; any other value passes false
        // for it.
        if (intent.getIntExtra(XorStringDecoder.decode(extraSeed, flow != 0 ? 1357 : 1), -1) == 1) {
            if (Integer.parseInt("") == 0) {
                source = 1;
                sourceFlow = 13;
            }
            BaseActivity activity;
            if (sourceFlow != 0) {
                activity = this;
            } else {
                optionFlag = true;
                activity = null;
            }
            setupTitleBarWithOptions(true, true, optionFlag, activity.getResources().getString(R.string.app_global_contactUs_text));
        } else {
            boolean extraFlag;
            BaseActivity activity;
            if (Integer.parseInt("") != 0) {
                extraFlag = true;
                optionFlag = true;
                activity = null;
            } else {
                activity = this;
                extraFlag = false;
            }
            setupTitleBarWithOptions(true, optionFlag, extraFlag, activity.getResources().getString(R.string.app_global_contactUs_text));
        }
        // Title bar setup comes first because iconView, checked next, is part of the title bar.
        bindViews();
        View anchorView;
        int anchorId;
        // When the title icon is visible, reading order runs title text, then icon, then address
        // row. Otherwise the address row follows the title text directly.
        if (this.iconView.getVisibility() == View.VISIBLE) {
            View titleIcon = this.iconView;
            if (Integer.parseInt("") == 0) {
                titleIcon.setAccessibilityTraversalAfter(R.id.titlebar_text);
                self = this;
            }
            anchorView = self.addressLayout;
            anchorId = R.id.titlebar_icon_left;
        } else {
            anchorView = addressLayout;
            anchorId = R.id.titlebar_text;
        }
        anchorView.setAccessibilityTraversalAfter(anchorId);
    }

    /**
     * Returns an ArrayList argument as the same object with an unchecked cast, and anything else,
     * null included, as an immutable empty list. The catch path returns null, which
     * populateContent checks for.
     */
    public List<String> toStringList(Object object) {
        try {
            if (object instanceof ArrayList) {
                return (ArrayList) object;
            }
            return Collections.emptyList();
        } catch (ContactUs$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Handles clicks by tag. Facebook and twitter open DisplayWebPageActivity with a URL from
     * details or the resource default. Email composes a message. The three phone rows pass their
     * cleaned text to openLinkSafely. A tag matching no phone row returns before openLinkSafely.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        String guard = "";
        int guardValue = Integer.parseInt("");
        int replaceKey = 1;
        boolean isFacebook = tag.equals(XorIntKeyStringDecoder.decode(guardValue != 0 ? 1 : 11, ""));
        String pattern = null;
        if (isFacebook) {
            Intent intent = new Intent(this, DisplayWebPageActivity.class);
            int urlRes;
            Context context;
            if (Integer.parseInt("") != 0) {
                urlRes = 1;
                intent = null;
                context = null;
            } else {
                urlRes = R.string.contact_facebook;
                context = this;
            }
            String defaultUrl = context.getString(urlRes);
            Map<String, Object> map = details;
            // The URL comes from details only when the map exists, contains one decoded key and
            // has a non-null value under another. Otherwise it is R.string.contact_facebook.
            String url = map != null && map.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 989,
                    ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 147, "")) != null
                    ? details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 629, ""))
                    .toString() : defaultUrl;
            // Three extras go to the web page activity: the URL under key 6, the title text under
            // key 39 and source under key -33.
            intent.putExtra(XorIntKeyStringDecoder.decode(6, ""), url);
            if (Integer.parseInt("") == 0) {
                intent.putExtra(XorIntKeyStringDecoder.decode(39, ""),
                        getResources().getString(R.string.app_global_contactUs_text));
            }
            intent.putExtra(XorIntKeyStringDecoder.decode(-33, ""), source);
            startActivity(intent);
        }
        boolean isTwitter = view.getTag()
                .equals(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 6, ""));
        int phoneFlow = 5;
        if (isTwitter) {
            Intent intent = new Intent(this, DisplayWebPageActivity.class);
            int urlRes;
            Context context;
            if (Integer.parseInt("") != 0) {
                urlRes = 1;
                intent = null;
                context = null;
            } else {
                urlRes = R.string.contact_twitter;
                context = this;
            }
            String defaultUrl = context.getString(urlRes);
            Map<String, Object> map = details;
            String url = map != null
                    && map.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 41, ""))
                    && details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : -56, ""))
                    != null
                    ? details.get(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 73, ""))
                    .toString() : defaultUrl;
            // Twitter uses different decoded extra keys (5, 130, 6) from facebook, and its default
            // URL is R.string.contact_twitter.
            intent.putExtra(XorIntKeyStringDecoder.decode(5, ""), url);
            if (Integer.parseInt("") == 0) {
                intent.putExtra(XorIntKeyStringDecoder.decode(130, ""),
                        getResources().getString(R.string.app_global_contactUs_text));
            }
            intent.putExtra(XorIntKeyStringDecoder.decode(6, ""), source);
            startActivity(intent);
        }
        boolean isEmail = view.getTag()
                .equals(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 158, ""));
        int numerator = 256;
        String fallbackGuard = "";
        int phoneFlow2 = 0;
        if (isEmail) {
            if (Integer.parseInt("") == 0) {
                new Intent(XorIntKeyStringDecoder.decode(2013, ""));
            }
            Map<String, Object> map = details;
            String emailAddress;
            // The email address is taken from details under key 6 only when the map holds the
            // checked keys with a non-null value. Every other case uses
            // app_contactus_contactEmail_value.
            if (map != null && map.containsKey(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 2961,
                    ""))) {
                Map<String, Object> addressMap;
                int keyNumerator;
                int keyDenominator;
                if (Integer.parseInt("") != 0) {
                    addressMap = null;
                    keyNumerator = 256;
                    keyDenominator = 0;
                } else {
                    addressMap = details;
                    keyNumerator = 255;
                    keyDenominator = 66;
                }
                // 255 / 66 truncates to 3, the key whose non-null value selects the details
                // address.
                if (addressMap.get(XorIntKeyStringDecoder.decode(keyNumerator / keyDenominator, "")) != null) {
                    Map valueMap = details;
                    int valueKey;
                    int valueFlow;
                    if (Integer.parseInt("") != 0) {
                        valueKey = 1;
                        valueFlow = 5;
                    } else {
                        valueKey = 6;
                        valueFlow = 12;
                    }
                    emailAddress = valueMap.get(valueFlow != 0 ? XorIntKeyStringDecoder.decode(valueKey, "") : null).toString();
                } else {
                    emailAddress = getString(R.string.app_contactus_contactEmail_value);
                }
            } else {
                emailAddress = getString(R.string.app_contactus_contactEmail_value);
            }
            String emailGuard;
            String[] recipients;
            String[] recipientsCopy;
            int emailFlow;
            if (Integer.parseInt("") != 0) {
                emailGuard = "";
                recipients = null;
                recipientsCopy = null;
                emailFlow = 10;
            } else {
                recipients = new String[1];
                emailFlow = 6;
                emailGuard = "";
                // recipientsCopy and recipients are the same array, so the address stored in slot
                // 0 next is what sendEmail receives.
                recipientsCopy = recipients;
            }
            if (emailFlow != 0) {
                recipients[0] = emailAddress;
                emailGuard = "";
                emailFlow = 0;
            } else {
                emailFlow += 6;
            }
            int subjectRes;
            Resources resources;
            if (Integer.parseInt(emailGuard) != 0) {
                emailFlow += 15;
                subjectRes = 1;
                resources = null;
            } else {
                resources = getResources();
                subjectRes = R.string.email_subject;
                emailFlow += 6;
                emailGuard = "";
            }
            String subjectFormat;
            Object[] formatArgs;
            if (emailFlow != 0) {
                subjectFormat = resources.getString(subjectRes);
                formatArgs = new Object[1];
                emailGuard = "";
                emailFlow = 0;
            } else {
                emailFlow += 4;
                subjectFormat = null;
                formatArgs = null;
            }
            int argIndex;
            BaseActivity activity;
            Object[] argsCopy;
            if (Integer.parseInt(emailGuard) != 0) {
                emailFlow += 10;
                argIndex = 1;
                activity = null;
                argsCopy = null;
            } else {
                emailFlow += 14;
                activity = this;
                argsCopy = formatArgs;
                argIndex = 0;
            }
            // argsCopy is the same array as formatArgs, so the app name fills the single format
            // argument. With a subject of "Feedback: %s", the app name would replace %s.
            argsCopy[argIndex] = emailFlow != 0 ? activity.getResources().getString(R.string.app_appName_value) : null;
            sendEmail(recipientsCopy, null, String.format(subjectFormat, formatArgs),
                    getString(R.string.third_party_email_content));
        }
        // The phone rows are tested in order: tag from -45 for row 1, then 32 for row 2, then 935
        // for row 3. Only the text of the matching row is read.
        boolean isFirstNumber = view.getTag()
                .equals(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : -45,
                ""));
        int secondFlow = 8;
        String replacement = "";
        String number;
        if (isFirstNumber) {
            TextView numberView = contactText1;
            int keyBase;
            if (Integer.parseInt("") != 0) {
                phoneFlow = 8;
                fallbackGuard = "";
                number = null;
                keyBase = 0;
            } else {
                number = numberView.getText().toString();
                keyBase = 58;
            }
            String patternSeed;
            if (phoneFlow != 0) {
                // Row 1's pattern key is 58 + 24 = 82. Every occurrence of the decoded pattern is
                // replaced with replacement and the result is trimmed.
                replaceKey = keyBase + 24;
                patternSeed = "";
            } else {
                phoneFlow2 = phoneFlow + 13;
                patternSeed = null;
                guard = fallbackGuard;
            }
            int replaceFlow;
            if (Integer.parseInt(guard) != 0) {
                replaceFlow = phoneFlow2 + 12;
                replacement = null;
            } else {
                pattern = XorIntKeyStringDecoder.decode(replaceKey, patternSeed);
                replaceFlow = phoneFlow2 + 11;
            }
            if (replaceFlow != 0) {
                number = number.replace(pattern, replacement).trim();
            }
        } else if (view.getTag().equals(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 32, ""))) {
            TextView numberView = contactText2;
            int keyBase;
            if (Integer.parseInt("") != 0) {
                fallbackGuard = "";
                number = null;
                keyBase = 0;
            } else {
                number = numberView.getText().toString();
                keyBase = 17;
                secondFlow = 3;
            }
            String patternSeed;
            if (secondFlow != 0) {
                // Row 2's pattern key is 17 * 43 = 731, used in the same replace-and-trim step.
                replaceKey = keyBase * 43;
                patternSeed = "";
            } else {
                phoneFlow2 = secondFlow + 13;
                patternSeed = null;
                guard = fallbackGuard;
            }
            if (Integer.parseInt(guard) != 0) {
                phoneFlow2 += 11;
                replacement = null;
            } else {
                pattern = XorIntKeyStringDecoder.decode(replaceKey, patternSeed);
                phoneFlow2 += 4;
            }
            if (phoneFlow2 != 0) {
                number = number.replace(pattern, replacement).trim();
            }
        } else {
            // Any tag other than row 3's ends the method here, so social and email clicks never
            // reach openLinkSafely.
            if (!view.getTag().equals(XorIntKeyStringDecoder.decode(Integer.parseInt("") != 0 ? 1 : 935, ""))) {
                return;
            }
            TextView numberView = contactText3;
            if (Integer.parseInt("") != 0) {
                fallbackGuard = "";
                number = null;
                phoneFlow = 14;
            } else {
                number = numberView.getText().toString();
                numerator = 457;
            }
            String patternSeed;
            if (phoneFlow != 0) {
                // Row 3's pattern key is 457 / 94, truncated to 4.
                replaceKey = numerator / 94;
                patternSeed = "";
            } else {
                patternSeed = null;
                guard = fallbackGuard;
            }
            if (Integer.parseInt(guard) != 0) {
                replacement = null;
            } else {
                pattern = XorIntKeyStringDecoder.decode(replaceKey, patternSeed);
            }
            number = number.replace(pattern, replacement).trim();
        }
        // The displayed number, with its pattern removed and trimmed, goes to openLinkSafely. It
        // therefore depends on what populateContent or bindViews last wrote to the row.
        openLinkSafely(number);
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            Runnable focusTask;
            if (Integer.parseInt("") != 0) {
                focusTask = null;
            } else {
                ContactUs self = this;
                // The delayed task runs on the executor thread, so it hands focusTitle to
                // runOnUiThread, since views must be changed on the UI thread.
                focusTask = () -> self.runOnUiThread(self::focusTitle);
            }
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            // shutdown right after scheduling still lets the delayed task run, because delayed
            // tasks of a scheduled executor are executed after shutdown by default; the thread
            // then ends.
            executor.schedule(focusTask, 500L, TimeUnit.MILLISECONDS);
            executor.shutdown();
        } catch (ContactUs$ArrayOutOfBoundsException e) {
        }
    }

}
