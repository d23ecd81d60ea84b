/*
 * Builds the registration "having trouble" help popup and reports the help option the user picked
 * back to the calling activity. loadData inflates the popup layout, sets up the title bar, reads a
 * pending-OTP flag from CachedListStore and three boolean extras from the launching intent, then
 * hands off to showHelpOptions. showHelpOptions binds six title and six option TextViews, chooses
 * their texts and visibility from those flags, colors parts of the text and attaches click
 * handlers. Taps on option1, option2 or option5 reach onClick, which sets a result code and
 * finishes, while the contact-us handlers open ContactUs instead. loadData sets the flag fields
 * first and calls showHelpOptions last, because showHelpOptions reads them.
 */
package com.beltera.mcs.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beltera.mcs.KeyDecoder;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.assets.AssetConfig;
import com.beltera.mcs.utils.CachedListStore;

import util.AgentHooks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener so this one instance can be registered on option1, option2 and
 * option5. The contact-us lambdas are separate listeners, and their taps never reach onClick.
 */
public class TellMeMoreRegistration extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in showHelpOptions from the otp_popup_option id with the same index. onClick tells
     * taps apart by comparing the clicked view's identity against optionView1, optionView2 and
     * optionView5.
     */
    TextView optionView0, optionView1, optionView2, optionView5;
    /**
     * showContactSupport comes from a launching-intent extra and, when true, hides title3/option3
     * and title5/option5. hasPendingOtp comes from CachedListStore and decides whether option
     * views get the contact-number tag and the contact-us listeners. Both start false and are
     * written only in loadData.
     */
    boolean showContactSupport = false, hasPendingOtp = false;
    /**
     * Read from the launching intent in loadData. When true, showHelpOptions takes the restart
     * layout with the phone-number hints; when false, it takes the resend-token layout.
     */
    boolean fromRestart = false;
    TextView optionView4;
    TextView optionView3;
    /**
     * Each titleViewN heads the optionViewN of the same index, and the visibility steps in
     * showHelpOptions hide a title together with its option.
     */
    TextView titleView3;
    TextView titleView2;
    TextView titleView0, titleView1;
    TextView titleView5;
    TextView titleView4;

    /**
     * Wrapped in a lambda and registered on option3, and on option4 when a new token can be
     * requested, in the resend-token layout when an OTP is pending. It opens ContactUs. If the
     * launch throws a TellMeMoreRegistration$Exception, the exception is caught and dropped, so
     * the popup stays open and no result is set.
     */
    private void onContactUsClicked(View view) {
        try {
            startActivity(new Intent(this, ContactUs.class));
        } catch (TellMeMoreRegistration$Exception e) {
        }
    }

    /**
     * Does the same ContactUs launch, with the same catch, as onContactUsClicked. It is the
     * handler registered on option1 and option4 in the restart layout when an OTP is pending.
     */
    private void onContactUsHelpClicked(View view) {
        try {
            startActivity(new Intent(this, ContactUs.class));
        } catch (TellMeMoreRegistration$Exception e) {
        }
    }

    // Looks up the popup views and fills in the help options for the current registration state.
    private void showHelpOptions(boolean canRequestNewToken) {
        // The guard strings feed the Integer.parseInt tests below, and the step counters feed the
        // != 0 tests. appendStep, textStep, listenerStep, spanStep, linkStep and tagStep start
        // nonzero and are only ever overwritten with other nonzero values, so every test made
        // directly on one of them takes its first branch.
        String textGuard = "";
        int skip = Integer.parseInt("");
        int appendStep = 7;
        String spanGuard = "";
        String guard;
        int step;
        TextView found;
        // The first lookup either finds otp_popup_title0 and sets step to 6, or leaves found null
        // with step 7. Both values are nonzero, so the next test always stores found into
        // titleView0 and sets activity to this.
        if (skip != 0) {
            guard = "";
            step = 7;
            found = null;
        } else {
            found = (TextView) findViewById(R.id.otp_popup_title0);
            step = 6;
            guard = "";
        }
        AppCompatActivity activity;
        if (step != 0) {
            titleView0 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step = step + 13;
            activity = null;
        }
        // The same pattern repeats for each of the twelve views. step is reset to zero and then
        // raised by a positive constant on both sides of the guard test, so each following step
        // test passes, the field is always assigned and activity stays this. Only the guard test
        // decides whether the stored value is the looked-up view or null. For example, step 0 plus
        // 9 gives 9, which is nonzero.
        if (Integer.parseInt(guard) != 0) {
            step = step + 10;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_title1);
            step = step + 9;
            guard = "";
        }
        int textStep = 4;
        if (step != 0) {
            titleView1 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step = step + 4;
            activity = null;
        }
        skip = Integer.parseInt(guard);
        int listenerStep = 15;
        if (skip != 0) {
            step = step + 10;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_title2);
            step = step + 15;
            guard = "";
        }
        if (step != 0) {
            titleView2 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step = step + 7;
            activity = null;
        }
        skip = Integer.parseInt(guard);
        int spanStep = 14;
        if (skip != 0) {
            step += 14;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_title3);
            step += 10;
            guard = "";
        }
        if (step != 0) {
            titleView3 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step = step + 7;
            activity = null;
        }
        skip = Integer.parseInt(guard);
        int linkStep = 11;
        if (skip != 0) {
            step += 11;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_title4);
            step += 6;
            guard = "";
        }
        if (step != 0) {
            titleView4 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step += 11;
            activity = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 9;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_title5);
            step += 12;
            guard = "";
        }
        if (step != 0) {
            titleView5 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step = step + 10;
            activity = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step = step + 5;
            found = null;
        } else {
            // The option lookups follow the titles in the same index order, from otp_popup_option0
            // to otp_popup_option5, so each optionViewN pairs with the titleViewN above it.
            found = (TextView) activity.findViewById(R.id.otp_popup_option0);
            step = step + 13;
            guard = "";
        }
        if (step != 0) {
            optionView0 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step += 11;
            activity = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step = step + 7;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_option1);
            step = step + 13;
            guard = "";
        }
        if (step != 0) {
            optionView1 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step = step + 5;
            activity = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step = step + 6;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_option2);
            step = step + 15;
            guard = "";
        }
        if (step != 0) {
            optionView2 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step = step + 4;
            activity = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_option3);
            step += 14;
            guard = "";
        }
        if (step != 0) {
            optionView3 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step = step + 12;
            activity = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step = step + 10;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_option4);
            step = step + 3;
            guard = "";
        }
        if (step != 0) {
            optionView4 = found;
            activity = this;
            guard = "";
            step = 0;
        } else {
            step = step + 8;
            activity = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 8;
            found = null;
        } else {
            found = (TextView) activity.findViewById(R.id.otp_popup_option5);
            step += 11;
            guard = "";
        }
        View hidden;
        // Once optionView5 is stored, hidden points at titleView5, so the next step hides the
        // title and then optionView5 is hidden right after.
        if (step != 0) {
            optionView5 = found;
            hidden = titleView5;
            guard = "";
        } else {
            hidden = null;
        }
        TellMeMoreRegistration self;
        // Pair 5 is hidden here, in every state, before any state-specific text is chosen. Later
        // steps still write text into these two views.
        if (Integer.parseInt(guard) != 0) {
            self = null;
        } else {
            hidden.setVisibility(View.GONE);
            self = this;
        }
        self.optionView5.setVisibility(View.GONE);
        // Expired-code state. Pairs 0, 4 and 5 get the expired-code, contact-to-resend,
        // did-not-receive-email, check-junk and restart texts. Then every pair from 1 to 4 is
        // hidden, so only pair 0 keeps its layout visibility and pair 5 stays hidden from the step
        // above.
        if (!canRequestNewToken) {
            found = titleView0;
            Resources res;
            int textId;
            if (Integer.parseInt("") != 0) {
                guard = "";
                step = 10;
                res = null;
                textId = 1;
            } else {
                res = getResources();
                // The chosen id is resolved through getResources and written into titleView0 on
                // the next step, because that step test sees a nonzero step (10 or 12).
                textId = R.string.app_registration_dtpCodeExpired_text;
                guard = "";
                step = 12;
            }
            if (step != 0) {
                found.setText(res.getString(textId));
                self = this;
                guard = "";
                step = 0;
            } else {
                step = step + 9;
                self = null;
            }
            if (Integer.parseInt(guard) != 0) {
                step += 14;
                found = null;
                res = null;
            } else {
                found = self.optionView0;
                res = getResources();
                step += 4;
                guard = "";
            }
            if (step != 0) {
                found.setText(res.getString(R.string.app_registration_dtpContactUserToResendCode_text));
                guard = "";
                step = 0;
            } else {
                step = step + 6;
            }
            BaseActivity base;
            if (Integer.parseInt(guard) != 0) {
                step = step + 8;
                found = null;
                base = null;
            } else {
                found = titleView4;
                step = step + 13;
                base = this;
                guard = "";
            }
            String message;
            if (step != 0) {
                // titleView4 gets the did-not-receive-email text here and optionView4 the
                // check-junk text just after. Both views are set to GONE at the end of this
                // branch.
                message = base.getResources().getString(R.string.app_registration_dtpDonotReceivedEmail_text);
                guard = "";
                step = 0;
            } else {
                step = step + 6;
                message = null;
            }
            if (Integer.parseInt(guard) != 0) {
                step = step + 15;
            } else {
                found.setText(message);
                found = optionView4;
                step = step + 4;
                guard = "";
            }
            if (step != 0) {
                res = getResources();
                textId = R.string.app_registration_dtpCheckYourJunk_text;
                guard = "";
                step = 0;
            } else {
                step = step + 12;
                res = null;
                textId = 1;
            }
            if (Integer.parseInt(guard) != 0) {
                step += 4;
                self = null;
            } else {
                found.setText(res.getString(textId));
                step += 14;
                self = this;
                guard = "";
            }
            if (step != 0) {
                found = self.titleView5;
                res = getResources();
                guard = "";
                step = 0;
            } else {
                step = step + 6;
                found = null;
                res = null;
            }
            if (Integer.parseInt(guard) != 0) {
                step += 14;
            } else {
                // titleView5 and optionView5 get the restart-registration heading and the
                // click-here-to-restart prompt. optionView5's text is replaced again later by the
                // prompt built for the resend-token or restart layout.
                found.setText(res.getString(R.string.app_registration_dtpHavingIssueRestartRegistration_text));
                step += 8;
                guard = "";
            }
            if (step != 0) {
                found = optionView5;
                base = this;
                guard = "";
                step = 0;
            } else {
                step = step + 4;
                found = null;
                base = null;
            }
            if (Integer.parseInt(guard) != 0) {
                step = step + 8;
                message = null;
            } else {
                message = base.getResources().getString(R.string.app_registration_dtpClickHereToRestart_text);
                step = step + 10;
                guard = "";
            }
            if (step != 0) {
                found.setText(message);
                found = titleView1;
                guard = "";
                step = 0;
            } else {
                step = step + 9;
            }
            if (Integer.parseInt(guard) != 0) {
                step += 11;
                self = null;
            } else {
                found.setVisibility(View.GONE);
                step += 4;
                self = this;
                guard = "";
            }
            if (step != 0) {
                self.optionView1.setVisibility(View.GONE);
                guard = "";
                step = 0;
            } else {
                step = step + 6;
            }
            int visibility;
            if (Integer.parseInt(guard) != 0) {
                step = step + 7;
                hidden = null;
                visibility = 0;
            } else {
                hidden = titleView2;
                step = step + 8;
                guard = "";
                // 8 is the value of View.GONE, so setVisibility(visibility) hides titleView2 just
                // as the literal View.GONE calls do.
                visibility = 8;
            }
            if (step != 0) {
                hidden.setVisibility(visibility);
                hidden = optionView2;
                guard = "";
                step = 0;
            } else {
                step += 12;
            }
            if (Integer.parseInt(guard) != 0) {
                step = step + 15;
                self = null;
            } else {
                hidden.setVisibility(View.GONE);
                step = step + 9;
                self = this;
                guard = "";
            }
            if (step != 0) {
                self.titleView3.setVisibility(View.GONE);
                guard = "";
                step = 0;
            } else {
                step = step + 4;
            }
            if (Integer.parseInt(guard) != 0) {
                step = step + 4;
                hidden = null;
                visibility = 0;
            } else {
                hidden = optionView3;
                step = step + 13;
                visibility = 8;
            }
            // step is 0 plus 4 or 13 at this point, so hidden always moves to titleView4, and the
            // two calls after the if hide pair 4.
            if (step != 0) {
                hidden.setVisibility(visibility);
                hidden = titleView4;
            }
            hidden.setVisibility(View.GONE);
            optionView4.setVisibility(View.GONE);
        }
        // Contact-support state hides pair 3 and pair 5. It does not depend on the expired-code
        // branch, so with both flags set some views are set to GONE twice, which changes nothing
        // further.
        if (showContactSupport) {
            hidden = titleView3;
            if (Integer.parseInt("") != 0) {
                guard = "";
                step = 9;
                self = null;
            } else {
                hidden.setVisibility(View.GONE);
                self = this;
                guard = "";
                step = 5;
            }
            if (step != 0) {
                self.optionView3.setVisibility(View.GONE);
                guard = "";
            }
            int visibility;
            if (Integer.parseInt(guard) != 0) {
                hidden = null;
                visibility = 0;
            } else {
                hidden = titleView5;
                visibility = 8;
            }
            hidden.setVisibility(visibility);
            optionView5.setVisibility(View.GONE);
        }
        // option1, option2 and option5 get this activity as their listener in every state, so
        // their taps reach onClick. Later steps call AgentHooks.setOnClickListener again on
        // option1, option3 and option4 with other listeners or null.
        found = optionView1;
        if (Integer.parseInt("") != 0) {
            guard = "";
            step = 4;
            self = null;
        } else {
            AgentHooks.setOnClickListener(found, this);
            self = this;
            step = 6;
            guard = "";
        }
        if (step != 0) {
            AgentHooks.setOnClickListener(self.optionView2, this);
            guard = "";
            step = 0;
        } else {
            step += 14;
        }
        if (Integer.parseInt(guard) != 0) {
            step = step + 8;
            found = null;
            self = null;
        } else {
            found = optionView5;
            step = step + 7;
            self = this;
            guard = "";
        }
        Context appContext;
        if (step != 0) {
            AgentHooks.setOnClickListener(found, self);
            appContext = getApplicationContext();
            guard = "";
            step = 0;
        } else {
            step = step + 5;
            appContext = null;
        }
        // The group id from app_default_group_id, this activity and two StringDecoder-produced
        // keys are passed to AssetConfig.getConfig. The returned map may be null, and the
        // contact-number check below handles that.
        String groupId;
        if (Integer.parseInt(guard) != 0) {
            step = step + 10;
            groupId = null;
        } else {
            groupId = appContext.getString(R.string.app_default_group_id);
            step = step + 4;
            guard = "";
        }
        AssetConfig config;
        String sectionKey;
        if (step != 0) {
            config = AssetConfig.getInstance();
            self = this;
            sectionKey = "";
            step = 0;
            guard = "";
        } else {
            step = step + 6;
            config = null;
            self = null;
            sectionKey = null;
        }
        int decodeKey;
        if (Integer.parseInt(guard) != 0) {
            step += 6;
            decodeKey = 1;
        } else {
            step += 13;
            decodeKey = -94;
            guard = "";
        }
        String entryKey;
        if (step != 0) {
            sectionKey = StringDecoder.decode(sectionKey, decodeKey);
            entryKey = "";
            step = 0;
            guard = "";
        } else {
            step = step + 8;
            entryKey = null;
        }
        skip = Integer.parseInt(guard);
        int tagStep = 2;
        if (skip != 0) {
            step += 11;
            decodeKey = 1;
        } else {
            decodeKey = 2223;
            step += 2;
        }
        Map<String, Object> configMap;
        if (step != 0) {
            configMap = config.getConfig(self, sectionKey, StringDecoder.decode(entryKey, decodeKey), groupId);
        } else {
            configMap = null;
        }
        // contactNumber starts as the packaged contact_no string. It is overridden only when the
        // config map holds the checked key with a non-null value, and the first element of that
        // list is a HashMap with a non-null value under its entry key.
        String contactNumber = getString(R.string.contact_no);
        if (configMap != null && configMap.containsKey(StringDecoder.decode("", 1173))
                && configMap.get(StringDecoder.decode("", 1485)) != null) {
            // The casts expect the value to be an ArrayList whose first element is a HashMap. An
            // empty list makes get(0) throw IndexOutOfBoundsException.
            HashMap entry = (HashMap) ((ArrayList) configMap.get(StringDecoder.decode("", 3))).get(0);
            if (entry != null && entry.containsKey(StringDecoder.decode("", 5))
                    && entry.get(StringDecoder.decode("", 2809)) != null) {
                // toString is applied to the stored value, so a number kept in the config still
                // gives a String for the view tags.
                contactNumber = entry.get(StringDecoder.decode("", -11)).toString();
            }
        }
        // Not restarted, which gives the resend-token layout. option3 and option4 are first wired
        // according to hasPendingOtp. Then options 1, 2 and 5 get colored texts, and options 3 and
        // 4 get either marker-based coloring or a plain rewrite.
        boolean restarted = fromRestart;
        String suffix = "";
        if (!restarted) {
            // No pending OTP: null is passed as the listener for option3 and for option4, because
            // tagStep is nonzero on both sides. Neither view gets a contact-number tag.
            if (!hasPendingOtp) {
                found = optionView3;
                if (Integer.parseInt("") != 0) {
                    guard = "";
                    tagStep = 7;
                    self = null;
                } else {
                    AgentHooks.setOnClickListener(found, null);
                    self = this;
                    guard = "";
                }
                if (tagStep != 0) {
                    AgentHooks.setOnClickListener(self.optionView4, null);
                    guard = "";
                }
                // If option3's text does not end with the ending string, it is rebuilt as its
                // current text followed by that ending. Otherwise it is left as is.
                if (!(Integer.parseInt(guard) != 0 ? null : optionView3.getText()).toString().endsWith("")) {
                    found = optionView3;
                    StringBuilder builder;
                    if (Integer.parseInt("") != 0) {
                        guard = "";
                        builder = null;
                        step = 10;
                    } else {
                        builder = new StringBuilder();
                        guard = "";
                        step = 13;
                    }
                    CharSequence current;
                    if (step != 0) {
                        current = optionView3.getText();
                        guard = "";
                    } else {
                        current = null;
                    }
                    String ending;
                    if (Integer.parseInt(guard) != 0) {
                        ending = null;
                    } else {
                        builder.append(current.toString());
                        ending = "";
                    }
                    found.setText(builder.append(ending).toString());
                }
                // Only when a new token can be requested is option4's text rebuilt as its current
                // text followed by suffix. appendStep is nonzero, so the current text is always
                // read.
                if (canRequestNewToken) {
                    found = optionView4;
                    StringBuilder builder;
                    if (Integer.parseInt("") != 0) {
                        guard = "";
                        builder = null;
                    } else {
                        builder = new StringBuilder();
                        guard = "";
                        appendStep = 11;
                    }
                    CharSequence current;
                    if (appendStep != 0) {
                        current = optionView4.getText();
                        guard = "";
                    } else {
                        current = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        suffix = null;
                    } else {
                        builder.append(current.toString());
                    }
                    found.setText(builder.append(suffix).toString());
                }
            } else {
                // Pending OTP: option3, and option4 when a new token can be requested, carry
                // contactNumber as their tag and open ContactUs through onContactUsClicked when
                // tapped.
                self = null;
                TellMeMoreRegistration screen = this;
                // A lambda may capture only effectively final locals. self is reassigned in this
                // method, so the lambda captures screen, a separate copy of this.
                View.OnClickListener listener = clicked -> screen.onContactUsClicked(clicked);
                if (Integer.parseInt("") != 0) {
                    guard = "";
                    listener = null;
                    hidden = null;
                    tagStep = 5;
                } else {
                    hidden = optionView3;
                    guard = "";
                }
                // tagStep is 2, 7 or 5 on every path, so the tag step is taken and step is reset
                // to zero before the listener is registered.
                if (tagStep != 0) {
                    hidden.setTag(contactNumber);
                    self = this;
                    guard = "";
                    step = 0;
                } else {
                    step = tagStep + 8;
                }
                if (Integer.parseInt(guard) != 0) {
                    step = step + 13;
                } else {
                    AgentHooks.setOnClickListener(self.optionView3, listener);
                    step = step + 8;
                    guard = "";
                }
                // option3's text is rebuilt as its current text followed by ending, the same
                // rebuild used when no OTP is pending.
                StringBuilder builder;
                if (step != 0) {
                    found = optionView3;
                    builder = new StringBuilder();
                    guard = "";
                    step = 0;
                } else {
                    step = step + 15;
                    found = null;
                    builder = null;
                }
                CharSequence current;
                if (Integer.parseInt(guard) != 0) {
                    step = step + 7;
                    current = null;
                } else {
                    current = optionView3.getText();
                    step = step + 4;
                }
                String ending;
                if (step != 0) {
                    builder.append(current.toString());
                    ending = "";
                } else {
                    ending = null;
                }
                found.setText(builder.append(ending).toString());
                // option4 gets the same tag, listener and text rebuild only when a new token can
                // be requested. step is 13 or 10 after the tag step, so the listener call is
                // reached.
                if (canRequestNewToken) {
                    hidden = optionView4;
                    if (Integer.parseInt("") != 0) {
                        guard = "";
                        step = 13;
                        self = null;
                    } else {
                        hidden.setTag(contactNumber);
                        self = this;
                        guard = "";
                        step = 10;
                    }
                    if (step != 0) {
                        AgentHooks.setOnClickListener(self.optionView4, listener);
                        guard = "";
                        step = 0;
                    } else {
                        step = step + 12;
                    }
                    StringBuilder tokenBuilder;
                    if (Integer.parseInt(guard) != 0) {
                        step = step + 15;
                        found = null;
                        tokenBuilder = null;
                    } else {
                        found = optionView4;
                        tokenBuilder = new StringBuilder();
                        step = step + 13;
                        guard = "";
                    }
                    if (step != 0) {
                        current = optionView4.getText();
                        guard = "";
                    } else {
                        current = null;
                    }
                    if (Integer.parseInt(guard) != 0) {
                        suffix = null;
                    } else {
                        tokenBuilder.append(current.toString());
                    }
                    found.setText(tokenBuilder.append(suffix).toString());
                }
            }
            // The resend-security-token string is shown in option1 and option2 with its first
            // sendText.length() characters in the hyperlink color. For example, a 4-character send
            // text and a 22-character resend text color indices 0 to 3.
            int resendTextId = R.string.app_registration_resendSecurityToken_text;
            String resendText;
            SpannableString resendSpan;
            if (Integer.parseInt("") != 0) {
                resendText = null;
                resendSpan = null;
            } else {
                resendText = getString(resendTextId);
                resendSpan = new SpannableString(resendText);
                spanStep = 11;
            }
            int sendTextId;
            Context context;
            // spanStep is nonzero on both sides above, so context is always this activity and
            // sendText is read from it.
            if (spanStep != 0) {
                sendTextId = R.string.app_registration_send_text;
                context = this;
            } else {
                resendSpan = null;
                sendTextId = 1;
                context = null;
            }
            String sendText = context.getString(sendTextId);
            // The strict greater-than keeps the span end inside the string. Equal or shorter
            // resend text is shown without color.
            if (resendText.length() > sendText.length()) {
                resendSpan.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)), 0, sendText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            found = optionView1;
            if (Integer.parseInt("") != 0) {
                guard = "";
                self = null;
            } else {
                found.setMovementMethod(LinkMovementMethod.getInstance());
                self = this;
                guard = "";
                linkStep = 15;
            }
            // linkStep is 11 or 15 here, so option1 always gets resendSpan as its text right after
            // LinkMovementMethod is installed.
            if (linkStep != 0) {
                self.optionView1.setText(resendSpan);
                guard = "";
                step = 0;
            } else {
                step = linkStep + 6;
            }
            String secondText;
            if (Integer.parseInt(guard) != 0) {
                step = step + 15;
                secondText = null;
            } else {
                // option2 builds its own SpannableString from a second getString call with the
                // same id, so option1 and option2 each hold a separate span object.
                secondText = getString(resendTextId);
                step = step + 13;
            }
            SpannableString secondSpan;
            if (step != 0) {
                secondSpan = new SpannableString(secondText);
            } else {
                secondText = null;
                secondSpan = null;
            }
            if (secondText.length() > sendText.length()) {
                secondSpan.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)), 0, sendText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            found = optionView2;
            if (Integer.parseInt("") != 0) {
                self = null;
            } else {
                found.setMovementMethod(LinkMovementMethod.getInstance());
                self = this;
            }
            self.optionView2.setText(secondSpan);
            CharSequence optionText;
            TextView optionTarget;
            // When a new token can be requested and an OTP is pending, option3 and option4 are
            // colored between markers found in their own text. Each span starts at the first
            // marker's index and ends at the second marker's index plus the third string's length.
            // For example, markers at 10 and 30 with a 5-character third string color indices 10
            // up to 35. Flag 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            if (canRequestNewToken && hasPendingOtp) {
                found = optionView3;
                String spanText;
                if (Integer.parseInt("") != 0) {
                    guard = "";
                    spanText = null;
                    step = 5;
                } else {
                    spanText = found.getText().toString();
                    guard = "";
                    step = 15;
                }
                SpannableString linkSpan;
                if (step != 0) {
                    linkSpan = new SpannableString(spanText);
                    step = 0;
                    guard = "";
                } else {
                    step = step + 13;
                    linkSpan = null;
                }
                if (Integer.parseInt(guard) != 0) {
                    step = step + 6;
                    linkSpan = null;
                } else {
                    // If a marker is missing, indexOf returns -1 and setSpan throws. The String
                    // copy and the SpannableString hold the same characters, so the indices line
                    // up.
                    linkSpan.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)),
                            spanText.indexOf(StringDecoder.decode("", 91)),
                            spanText.indexOf(StringDecoder.decode("", 1785))
                            + StringDecoder.decode("", -96).length(), 33);
                    step = step + 10;
                    guard = "";
                }
                if (step != 0) {
                    optionView3.setText(linkSpan);
                    guard = "";
                    step = 0;
                } else {
                    step = step + 15;
                }
                CharSequence fourthSource;
                if (Integer.parseInt(guard) != 0) {
                    step = step + 13;
                    spanGuard = guard;
                    fourthSource = null;
                } else {
                    fourthSource = optionView4.getText();
                    step = step + 6;
                }
                String fourthText;
                SpannableString fourthSpan;
                if (step != 0) {
                    fourthText = fourthSource.toString();
                    fourthSpan = new SpannableString(fourthText);
                    optionText = fourthSpan;
                    spanGuard = "";
                } else {
                    fourthText = null;
                    fourthSpan = null;
                    optionText = null;
                }
                if (Integer.parseInt(spanGuard) != 0) {
                    optionText = null;
                } else {
                    fourthSpan.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)),
                            fourthText.indexOf(StringDecoder.decode("", 6)),
                            fourthText.indexOf(StringDecoder.decode("", -2))
                            + StringDecoder.decode("", 225).length(), 33);
                }
                // optionTarget and optionText carry option4 and its span out of the branch, so the
                // shared setText after the if applies them.
                optionTarget = optionView4;
            } else {
                // In the other states, option3's and option4's current texts are written back to
                // the same views through optionTarget, with no coloring between markers. textStep
                // is nonzero, so option3's write always happens.
                optionTarget = optionView3;
                CharSequence thirdSource;
                if (Integer.parseInt("") != 0) {
                    thirdSource = null;
                } else {
                    thirdSource = optionView3.getText();
                    textStep = 12;
                }
                if (textStep != 0) {
                    optionTarget.setText(thirdSource);
                    optionTarget = optionView4;
                }
                optionText = optionView4.getText();
            }
            optionTarget.setText(optionText);
            // option5 gets the new-token prompt when a new token can be requested and the restart
            // prompt otherwise. Its first sendText.length() characters are colored under the same
            // longer-than rule used for option1 and option2.
            String lastText = getString(canRequestNewToken ? R.string.app_registration_clickHereForNewToken_text
                    : R.string.app_registration_dtpClickHereToRestart_text);
            SpannableString lastSpan = new SpannableString(lastText);
            if (lastText.length() > sendText.length()) {
                lastSpan.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)), 0, sendText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            found = optionView5;
            if (Integer.parseInt("") != 0) {
                self = null;
            } else {
                found.setMovementMethod(LinkMovementMethod.getInstance());
                self = this;
            }
            self.optionView5.setText(lastSpan);
        } else {
            found = optionView0;
            String message;
            if (Integer.parseInt("") != 0) {
                guard = "";
                step = 4;
                message = null;
            } else {
                message = getString(R.string.otp_help_checkoutthese);
                guard = "";
                step = 9;
            }
            if (step != 0) {
                found.setText(message);
                found = titleView1;
                guard = "";
                step = 0;
            } else {
                step = step + 10;
            }
            if (Integer.parseInt(guard) != 0) {
                step += 14;
                message = null;
            } else {
                message = getString(R.string.otp_help_phone_number_not_entered_correct);
                step += 5;
                guard = "";
            }
            if (step != 0) {
                found.setText(message);
                found = optionView1;
                guard = "";
                step = 0;
            } else {
                step = step + 10;
            }
            if (Integer.parseInt(guard) != 0) {
                step += 7;
                message = null;
            } else {
                message = getString(R.string.otp_help_phone_number_incorrect_contact_card_issuer);
                step += 11;
                guard = "";
            }
            SpannableString sendSpan;
            if (step != 0) {
                found.setText(message);
                // sendSpan wraps option2's text as it stands, so the coloring applies to the
                // existing text rather than to a resource string loaded here.
                sendSpan = new SpannableString(optionView2.getText());
                guard = "";
                step = 0;
            } else {
                step = step + 12;
                sendSpan = null;
            }
            int sendTextId;
            if (Integer.parseInt(guard) != 0) {
                step = step + 8;
                sendTextId = 1;
                sendSpan = null;
                self = null;
            } else {
                sendTextId = R.string.app_registration_send_text;
                self = this;
                step = step + 15;
            }
            String sendText;
            if (step != 0) {
                sendText = self.getString(sendTextId);
                self = this;
            } else {
                sendText = null;
            }
            // The length check is made on option2's own text, the text wrapped in sendSpan. step
            // is nonzero when this is reached, so self is this. Equal or shorter text is shown
            // without color.
            if (self.optionView2.getText().length() > sendText.length()) {
                sendSpan.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)), 0, sendText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            found = optionView2;
            if (Integer.parseInt("") != 0) {
                guard = "";
                step = 5;
                self = null;
            } else {
                found.setMovementMethod(LinkMovementMethod.getInstance());
                self = this;
                guard = "";
                step = 9;
            }
            if (step != 0) {
                self.optionView2.setText(sendSpan);
                guard = "";
                step = 0;
            } else {
                step = step + 4;
            }
            int visibility;
            if (Integer.parseInt(guard) != 0) {
                step = step + 13;
                visibility = 0;
                hidden = null;
            } else {
                // Pair 3 is hidden first, then titleView5 and optionView5, with 8 again being
                // View.GONE.
                hidden = titleView3;
                step = step + 15;
                guard = "";
                visibility = 8;
            }
            if (step != 0) {
                hidden.setVisibility(visibility);
                hidden = optionView3;
                guard = "";
                step = 0;
            } else {
                step = step + 4;
            }
            if (Integer.parseInt(guard) != 0) {
                step += 14;
                self = null;
            } else {
                hidden.setVisibility(View.GONE);
                step += 11;
                self = this;
                guard = "";
            }
            if (step != 0) {
                self.titleView5.setVisibility(View.GONE);
                guard = "";
            }
            if (Integer.parseInt(guard) != 0) {
                visibility = 0;
                hidden = null;
            } else {
                hidden = optionView5;
                visibility = 8;
            }
            hidden.setVisibility(visibility);
            // Pending OTP in the restart layout: option1 and option4 carry contactNumber as their
            // tag and a listener that opens ContactUs through onContactUsHelpClicked. option1 was
            // given this activity as its listener earlier, and AgentHooks.setOnClickListener is
            // called on it again here with the lambda.
            if (hasPendingOtp) {
                TellMeMoreRegistration screen = this;
                View.OnClickListener listener = clicked -> screen.onContactUsHelpClicked(clicked);
                if (Integer.parseInt("") != 0) {
                    guard = "";
                    listenerStep = 14;
                    listener = null;
                    hidden = null;
                } else {
                    hidden = optionView1;
                    guard = "";
                }
                // listenerStep is 15 or 14, so the tag step always runs and step is reset before
                // the listener call.
                if (listenerStep != 0) {
                    hidden.setTag(contactNumber);
                    self = this;
                    guard = "";
                    step = 0;
                } else {
                    step = listenerStep + 10;
                    self = null;
                }
                if (Integer.parseInt(guard) != 0) {
                    step += 11;
                } else {
                    AgentHooks.setOnClickListener(self.optionView1, listener);
                    step += 14;
                    guard = "";
                }
                CharSequence current;
                if (step != 0) {
                    current = optionView1.getText();
                    guard = "";
                    step = 0;
                } else {
                    step = step + 14;
                    current = null;
                }
                String linkText;
                SpannableString linkSpan;
                if (Integer.parseInt(guard) != 0) {
                    step += 11;
                    linkText = null;
                    linkSpan = null;
                } else {
                    linkText = current.toString();
                    linkSpan = new SpannableString(linkText);
                    step += 6;
                    guard = "";
                }
                if (step != 0) {
                    // option1's text, the card-issuer hint set above, is colored from the first
                    // marker to the end of the second. Both markers come from StringDecoder and
                    // must occur in the text, or setSpan throws.
                    linkSpan.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)),
                            linkText.indexOf(StringDecoder.decode("", 22)),
                            linkText.indexOf(StringDecoder.decode("", 2135))
                            + StringDecoder.decode("", -88).length(), 33);
                    guard = "";
                    step = 0;
                } else {
                    step = step + 5;
                    linkSpan = null;
                }
                if (Integer.parseInt(guard) != 0) {
                    step += 6;
                } else {
                    optionView1.setText(linkSpan);
                    step += 12;
                    guard = "";
                }
                if (step != 0) {
                    optionView4.setTag(contactNumber);
                    guard = "";
                    step = 0;
                } else {
                    step = step + 11;
                }
                if (Integer.parseInt(guard) != 0) {
                    step = step + 8;
                } else {
                    AgentHooks.setOnClickListener(optionView4, listener);
                    step = step + 9;
                    guard = "";
                }
                // option4's text is rebuilt as its current text followed by suffix before it is
                // read back for coloring, so the marker search below runs on the extended text.
                StringBuilder builder;
                if (step != 0) {
                    found = optionView4;
                    builder = new StringBuilder();
                    guard = "";
                    step = 0;
                } else {
                    step = step + 10;
                    found = null;
                    builder = null;
                }
                if (Integer.parseInt(guard) != 0) {
                    step += 4;
                    current = null;
                } else {
                    current = optionView4.getText();
                    step += 12;
                    guard = "";
                }
                if (step != 0) {
                    builder.append(current.toString());
                    guard = "";
                    step = 0;
                } else {
                    step = step + 7;
                    suffix = null;
                }
                String combined;
                if (Integer.parseInt(guard) != 0) {
                    step += 14;
                    spanGuard = guard;
                    combined = null;
                } else {
                    combined = builder.append(suffix).toString();
                    step += 10;
                }
                if (step != 0) {
                    found.setText(combined);
                    found = optionView4;
                    step = 0;
                } else {
                    step = step + 7;
                    textGuard = spanGuard;
                }
                String fourthText;
                if (Integer.parseInt(textGuard) != 0) {
                    step = step + 6;
                    fourthText = null;
                } else {
                    fourthText = found.getText().toString();
                    step = step + 5;
                }
                SpannableString fourthSpan;
                if (step != 0) {
                    fourthSpan = new SpannableString(fourthText);
                } else {
                    fourthSpan = null;
                }
                // The final span on option4 uses the same start and end rule and flag 33 as
                // option1. Missing markers make setSpan throw here too.
                fourthSpan.setSpan(new ForegroundColorSpan(getHyperlinkColor(R.attr.color_attr_app_hyperlink)),
                        fourthText.indexOf(StringDecoder.decode("", 129)),
                        fourthText.indexOf(StringDecoder.decode("", 9))
                        + StringDecoder.decode("", 9).length(), 33);
                optionView4.setText(fourthSpan);
            }
        }
    }

    /**
     * This screen binds its views in showHelpOptions, reached from loadData, so this override does
     * nothing.
     */
    @Override
    public void setupViews() {
    }

    /**
     * Works in a fixed order: content view and title bar, then hasPendingOtp, then the intent
     * flags, and showHelpOptions last. showHelpOptions looks up views in the inflated layout and
     * reads those fields, so it must come after them.
     */
    @Override
    public void loadData() {
        // keyGuard and fallbackKey choose the key for the showContactSupport extra. savedGuard
        // carries extraGuard into keyGuard on the path that skips the restart read.
        String keyGuard = "";
        int skip = Integer.parseInt("");
        int fallbackKey = 1;
        String savedGuard = "";
        TellMeMoreRegistration self = null;
        int serviceKey;
        String serviceName;
        int step;
        String guard;
        if (skip != 0) {
            step = 15;
            guard = "";
            serviceKey = 1;
            serviceName = null;
        } else {
            guard = "";
            serviceName = "";
            serviceKey = 27;
            step = 9;
        }
        boolean canRequestNewToken = false;
        Object systemService;
        if (step != 0) {
            // The service name comes from KeyDecoder, and the result is cast to LayoutInflater.
            // The name must therefore resolve to a service of that type, or the cast throws
            // ClassCastException.
            systemService = getSystemService(KeyDecoder.decode(serviceKey, serviceName));
            guard = "";
            step = 0;
        } else {
            step += 14;
            systemService = null;
        }
        skip = Integer.parseInt(guard);
        int extraKey = 6;
        View view;
        if (skip != 0) {
            step += 12;
            view = null;
        } else {
            // The popup layout is inflated with no parent view, so no parent layout params are
            // applied during inflation. setContentView2 then installs the view.
            view = ((LayoutInflater) systemService).inflate(R.layout.layout_user_reg_otp_popup, null);
            step += 6;
            guard = "";
        }
        if (step != 0) {
            setContentView2(view);
            guard = "";
            step = 0;
        } else {
            step = step + 9;
        }
        BaseActivity base;
        if (Integer.parseInt(guard) != 0) {
            step += 10;
            base = null;
        } else {
            step += 13;
            base = this;
            guard = "";
        }
        int intentStep = 7;
        Resources res;
        boolean secondFlag;
        boolean thirdFlag;
        // step is nonzero here on every earlier path, so res is always this activity's resources
        // and both later title-bar flags are false.
        if (step != 0) {
            res = getResources();
            guard = "";
            step = 0;
            secondFlag = false;
            thirdFlag = false;
        } else {
            secondFlag = true;
            thirdFlag = true;
            step = step + 7;
            res = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step += 11;
        } else {
            // The title bar gets its first flag set to true, the other two false, and the
            // havingTrouble screen title.
            base.setupTitleBarWithOptions(true, secondFlag, thirdFlag, res.getString(R.string.app_registration_havingTrouble_screen_title));
            step += 3;
            guard = "";
        }
        CachedListStore preferences;
        TellMeMoreRegistration owner;
        if (step != 0) {
            // hasPendingOtp is read from the CachedListStore singleton for this context under a
            // KeyDecoder key. It stays false if the guard test skips the read.
            preferences = CachedListStore.getInstance(this);
            owner = this;
            guard = "";
            step = 0;
        } else {
            step = step + 9;
            preferences = null;
            owner = null;
        }
        int prefKey;
        if (Integer.parseInt(guard) != 0) {
            step += 11;
            prefKey = 1;
        } else {
            prefKey = 100;
            step += 7;
            guard = "";
        }
        String prefName;
        if (step != 0) {
            prefName = KeyDecoder.decode(prefKey, "");
            guard = "";
        } else {
            prefName = null;
        }
        if (Integer.parseInt(guard) == 0) {
            owner.hasPendingOtp = preferences.getBoolean(prefName);
        }
        // All three extras default to false when absent. With no intent, canRequestNewToken stays
        // false, and fromRestart and showContactSupport keep their false field values.
        if (getIntent() != null) {
            Intent intent = getIntent();
            String extraGuard;
            if (Integer.parseInt("") != 0) {
                extraGuard = "";
                extraKey = 1;
            } else {
                extraGuard = "";
                intentStep = 11;
            }
            String extraName;
            // intentStep is 7 or 11 here. After each reset to zero it is raised by a positive
            // constant again, so every intentStep test in this block passes, and target and self
            // both end up as this.
            if (intentStep != 0) {
                extraName = KeyDecoder.decode(extraKey, "");
                intentStep = 0;
                extraGuard = "";
            } else {
                intentStep += 11;
                extraName = null;
            }
            if (Integer.parseInt(extraGuard) != 0) {
                intentStep += 13;
                canRequestNewToken = true;
            } else {
                canRequestNewToken = intent.getBooleanExtra(extraName, false);
                intentStep += 11;
                extraGuard = "";
            }
            TellMeMoreRegistration target;
            Intent restartIntent;
            if (intentStep != 0) {
                restartIntent = getIntent();
                target = this;
                intentStep = 0;
                extraGuard = "";
            } else {
                intentStep += 10;
                restartIntent = null;
                target = null;
            }
            int restartKey;
            if (Integer.parseInt(extraGuard) != 0) {
                intentStep += 4;
                restartKey = 1;
            } else {
                intentStep += 14;
                restartKey = 105;
                extraGuard = "";
            }
            String restartName;
            if (intentStep != 0) {
                restartName = KeyDecoder.decode(restartKey, "");
                intentStep = 0;
                extraGuard = "";
            } else {
                intentStep += 12;
                restartName = null;
            }
            if (Integer.parseInt(extraGuard) != 0) {
                intentStep += 13;
                savedGuard = extraGuard;
            } else {
                // fromRestart picks the restart layout in showHelpOptions, so it must be stored
                // before that call.
                target.fromRestart = restartIntent.getBooleanExtra(restartName, false);
                intentStep += 10;
            }
            Intent supportIntent;
            if (intentStep != 0) {
                supportIntent = getIntent();
                self = this;
            } else {
                keyGuard = savedGuard;
                supportIntent = null;
            }
            // The showContactSupport key is decoded from 1085 when keyGuard parses to zero, and
            // from fallbackKey otherwise.
            self.showContactSupport = supportIntent.getBooleanExtra(KeyDecoder.decode(Integer.parseInt(keyGuard) == 0 ? 1085 : fallbackKey,
                    ""), false);
        }
        // Called last, so the inflated views and all three flags are in place. canRequestNewToken
        // is passed as an argument because it is a local here, not a field.
        showHelpOptions(canRequestNewToken);
    }

    /**
     * Taps on option1 or option2 set result 1001, a tap on option5 sets result 1002, and both then
     * finish. Any other view returns with no result and the popup still open. A
     * TellMeMoreRegistration$Exception is swallowed, in which case finish may not have run.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view != this.optionView1 && view != this.optionView2) {
                if (view != this.optionView5) {
                    return;
                }
                // 1002 goes with option5, whose text is the new-token or restart prompt chosen in
                // showHelpOptions.
                setResult(1002);
            } else {
                Intent intent = new Intent();
                int skip = Integer.parseInt("");
                // option1 and option2 share result code 1001 with an Intent holding no extras, so
                // the caller cannot tell those two apart from the result alone.
                Intent resultIntent = null;
                int resultCode;
                Activity activity;
                if (skip != 0) {
                    resultCode = 256;
                    activity = null;
                } else {
                    resultIntent = intent;
                    resultCode = 1001;
                    activity = this;
                }
                activity.setResult(resultCode, resultIntent);
            }
            // finish runs after either setResult call, so the code set just before is the result
            // delivered to the caller.
            finish();
        } catch (TellMeMoreRegistration$Exception e) {
        }
    }
}
