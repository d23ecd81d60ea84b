/*
 * Turns a loosely typed map of link settings into a DynamicLink object. The constructor stores the
 * map, and parse rejects a null or empty map and wraps buildLink so that any exception is logged
 * and becomes a null result. buildLink copies each present value onto the link, converting most
 * with toString and some with casts. Nested maps describe a pre-action and a post-action, each
 * built into a DynamicLinkAction that holds an API call and a dialog description. A nested
 * post-parameter map is normalised and serialised to JSON bytes with Gson, and buildLink writes
 * back into that map inside the shared params.
 */
package com.beltera.mcs.views.dynamiclink;

import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;

/**
 * Each instance holds one parameter map, and the link is rebuilt on every call, so calling parse
 * twice yields two separate DynamicLink objects from the same map.
 */
public class DynamicLinkParser {

    /**
     * Holds the caller's map by reference and never copies it, so the integer values buildLink
     * writes into the nested post-parameter map are visible to the caller afterwards.
     */
    private Map<String, Object> params = null;

    /**
     * Accepts null; parse treats a null map and an empty map alike and returns null without
     * calling buildLink.
     */
    public DynamicLinkParser(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * A null result means either there was no input or something in buildLink failed, for example
     * a ClassCastException from a value of the wrong type. Callers cannot tell these two cases
     * apart from the return value alone.
     */
    public DynamicLink parse() {
        if (this.params == null || this.params.isEmpty()) {
            return null;
        }

        try {
            return buildLink();
        } catch (Exception e) {
            // A new logger is created for each failure, and only the exception message is passed
            // to it, not the exception itself.
            AppLogger logger = new AppLogger();
            logger.logError(XorIntKeyStringDecoder.decode(-51, ""), e.getMessage());
        }

        return null;
    }

    /**
     * Has no null check of its own, so calling it directly on an instance built with a null map
     * throws NullPointerException at the first lookup; parse is the guarded entry point. Scalar
     * fields are set only when their lookup is non-null, so absent keys leave the DynamicLink
     * defaults in place.
     */
    public DynamicLink buildLink() {
        DynamicLink dynamicLink = new DynamicLink();
        if (this.params.get(XorStringDecoder.decode("", 2067)) != null) {
            dynamicLink.setReferenceId(this.params.get(XorStringDecoder.decode("", 4)).toString());
        }
        // Unlike the other fields, the page reference id does not come from params. It is set
        // unconditionally to a fixed string returned by XorStringDecoder.
        dynamicLink.setPageReferenceId(XorStringDecoder.decode("", 6));

        if (this.params.get(XorStringDecoder.decode("", 6)) != null) {
            dynamicLink.setLinkGroupKey(this.params.get(XorStringDecoder.decode("", 175)).toString());
        }

        if (this.params.get(XorStringDecoder.decode("", 1363)) != null) {
            dynamicLink.setLinkDisplayKey(this.params.get(XorStringDecoder.decode("", 741)).toString());
        }
        // Every link built here is flagged dynamic, whatever the params contain.
        dynamicLink.setDynamic(true);

        if (this.params.get(XorStringDecoder.decode("", 99)) != null) {
            dynamicLink.setLinkOrder(this.params.get(XorStringDecoder.decode("", 3)).toString());
        }

        if (this.params.get(XorStringDecoder.decode("", 5)) != null) {
            dynamicLink.setLinkAction(this.params.get(XorStringDecoder.decode("", -1)).toString());
        }

        if (this.params.get(XorStringDecoder.decode("", 20)) != null) {
            dynamicLink.setLinkDataContent(this.params.get(XorStringDecoder.decode("", 4)).toString());
        }

        if (this.params.get(XorStringDecoder.decode("", 5)) != null) {
            dynamicLink.setLinkDescription(this.params.get(XorStringDecoder.decode("", 125)).toString());
        }

        // When non-null, the labels entry must be a List, because the cast below throws for any
        // other type and parse then returns null.
        if (this.params.containsKey(XorStringDecoder.decode("", 3))) {
            if (this.params.get(XorStringDecoder.decode("", 3)) != null) {
                List<Object> linkLabels = (List<Object>) this.params.get(XorStringDecoder.decode("", 187));
                // Elements that are not Maps are skipped silently. Because of the if-else chain,
                // one element sets at most one label slot: the first branch whose key is present
                // and non-null. If two elements match the same slot, the later non-empty label
                // replaces the earlier one, while an empty or null label leaves the earlier one in
                // place.
                for (Object linkLabelObj : linkLabels) {
                    if (linkLabelObj instanceof Map) {
                        HashMap<String, Object> linkLabelMap = (HashMap<String, Object>) linkLabelObj;

                        if (linkLabelMap.containsKey(XorStringDecoder.decode("", 3)) && linkLabelMap.get(XorStringDecoder.decode("", 126)) != null) {
                            // The label is cast to String instead of being converted with toString
                            // as the scalar fields are, so a number here throws rather than being
                            // turned into text.
                            String label = (String) linkLabelMap.get(XorStringDecoder.decode("", -53));
                            if (label != null && !label.isEmpty()) {
                                dynamicLink.setLinkLabel1(label);
                            }
                        } else if (linkLabelMap.containsKey(XorStringDecoder.decode("", 6)) && linkLabelMap.get(XorStringDecoder.decode("", 103)) != null) {
                            String label = (String) linkLabelMap.get(XorStringDecoder.decode("", 170));
                            if (label != null && !label.isEmpty()) {
                                dynamicLink.setLinkLabel2(label);
                            }
                        } else if (linkLabelMap.containsKey(XorStringDecoder.decode("", 83)) && linkLabelMap.get(XorStringDecoder.decode("", 1479)) != null) {
                            String label = (String) linkLabelMap.get(XorStringDecoder.decode("", 52));
                            if (label != null && !label.isEmpty()) {
                                dynamicLink.setLinkLabel3(label);
                            }
                        } else if (linkLabelMap.containsKey(XorStringDecoder.decode("", 33)) && linkLabelMap.get(XorStringDecoder.decode("", 6)) != null) {
                            String label = (String) linkLabelMap.get(XorStringDecoder.decode("", 4));
                            if (label != null && !label.isEmpty()) {
                                dynamicLink.setLinkLabel4(label);
                            }
                        }
                    }

                }
            }
        }

        // Stored through toString, so a non-string token such as a number is kept in its text
        // form.
        if (this.params.get(XorStringDecoder.decode("", 26)) != null) {
            String token = this.params.get(XorStringDecoder.decode("", 5)).toString();
            dynamicLink.setFeatureToken(token);
        }

        if (this.params.get(XorStringDecoder.decode("", -26)) != null) {
            dynamicLink.setLinkType(this.params.get(XorStringDecoder.decode("", 131)).toString());
        }

        if (this.params.get(XorStringDecoder.decode("", 162)) != null) {
            dynamicLink.setLinkUrl(this.params.get(XorStringDecoder.decode("", 901)).toString());
        }

        if (this.params.containsKey(XorStringDecoder.decode("", 533)) &&
                this.params.get(XorStringDecoder.decode("", 343)) != null) {
            dynamicLink.setLinkUrlType(this.params.get(XorStringDecoder.decode("", 6)).toString());

        }

        if (this.params.get(XorStringDecoder.decode("", 4)) != null) {
            dynamicLink.setLinkIcon(this.params.get(XorStringDecoder.decode("", 30)).toString());
        }

        if (this.params.get(XorStringDecoder.decode("", 89)) != null) {
            dynamicLink.setBadgeCount(this.params.get(XorStringDecoder.decode("", 56)).toString());
        }

        if (this.params.containsKey(XorStringDecoder.decode("", 5)) &&
                this.params.get(XorStringDecoder.decode("", 146)) != null) {
            // This value is cast rather than parsed, as is the show-title-bar flag below. A
            // Boolean object is required, so a string such as "true" throws ClassCastException and
            // the whole parse returns null.
            dynamicLink.setIconBrandable((Boolean) this.params.get(XorStringDecoder.decode("", 5)));
        }

        if (this.params.containsKey(XorStringDecoder.decode("", 4)) &&
                this.params.get(XorStringDecoder.decode("", 4)) != null) {
            dynamicLink.setTitleBarButtonLabel(this.params.get(XorStringDecoder.decode("", 101)).toString());
        }

        if (this.params.containsKey(XorStringDecoder.decode("", 189)) &&
                this.params.get(XorStringDecoder.decode("", 4)) != null) {
            dynamicLink.setShowTitleBar((Boolean) this.params.get(XorStringDecoder.decode("", 129)));
        }

        if (this.params.containsKey(XorStringDecoder.decode("", 64)) &&
                this.params.get(XorStringDecoder.decode("", 2915)) != null) {
            dynamicLink.setTitleBarText(this.params.get(XorStringDecoder.decode("", 103)).toString());
        }

        // The action, API-call and dialog objects are created even when params hold no pre-action
        // map, so the attached action may carry empty sub-objects.
        DynamicLinkAction preAction = new DynamicLinkAction();
        DynamicLinkActionAPICall preActionAPICall = new DynamicLinkActionAPICall();
        DynamicLinkShowDialog preShowDialog = new DynamicLinkShowDialog();

        if (this.params.containsKey(XorStringDecoder.decode("", 243)) &&
                this.params.get(XorStringDecoder.decode("", 1763)) != null) {
            // The pre-action entry must be a Map. Its API-call and dialog sub-maps are read with a
            // plain get, so a missing key yields null and that whole branch is skipped.
            Map<String, Object> preActionMap = (Map<String, Object>) this.params.get(XorStringDecoder.decode("", 178));

            if (preActionMap != null) {
                //Pre Action Properties

                if (preActionMap.containsKey(XorStringDecoder.decode("", -90)) &&
                        preActionMap.get(XorStringDecoder.decode("", 4)) != null) {
                    preAction.setShowSpinner((Boolean) preActionMap.get(XorStringDecoder.decode("", 26)));
                }

                Map<String, Object> apiActionMap = (Map<String, Object>) preActionMap.get(XorStringDecoder.decode("", 5));
                if (apiActionMap != null) {
                    if (apiActionMap.containsKey(XorStringDecoder.decode("", 70)) &&
                            apiActionMap.get(XorStringDecoder.decode("", -80)) != null) {
                        preActionAPICall.setOpId(apiActionMap.get(XorStringDecoder.decode("", 2)).toString());
                    }

                    if (apiActionMap.containsKey(XorStringDecoder.decode("", 1281)) &&
                            apiActionMap.get(XorStringDecoder.decode("", 5)) != null) {
                        preActionAPICall.setActionLinkURL(apiActionMap.get(XorStringDecoder.decode("", 5)).toString());
                    }

                    if (apiActionMap.containsKey(XorStringDecoder.decode("", 697)) &&
                            apiActionMap.get(XorStringDecoder.decode("", 4)) != null) {
                        Map<String, Object> paramMap = (Map<String, Object>) apiActionMap.get(XorStringDecoder.decode("", 3));
                        // The nested parameter map is serialised to JSON with Gson and stored as
                        // bytes from String.getBytes, which uses the platform default charset.
                        preActionAPICall.setPostParams((new Gson()).toJson(paramMap).getBytes());
                    }
                }


                Map<String, Object> showDialogMap = (Map<String, Object>) preActionMap.get(XorStringDecoder.decode("", -35));
                if (showDialogMap != null) {
                    if (showDialogMap.containsKey(XorStringDecoder.decode("", 4)) &&
                            showDialogMap.get(XorStringDecoder.decode("", -27)) != null) {
                        preShowDialog.setActionTitle(showDialogMap.get(XorStringDecoder.decode("", 4)).toString());
                    }

                    if (showDialogMap.containsKey(XorStringDecoder.decode("", 4)) &&
                            showDialogMap.get(XorStringDecoder.decode("", 5)) != null) {
                        preShowDialog.setActionDescription(showDialogMap.get(XorStringDecoder.decode("", 206)).toString());
                    }

                    if (showDialogMap.containsKey(XorStringDecoder.decode("", 137)) &&
                            showDialogMap.get(XorStringDecoder.decode("", 4)) != null) {
                        preShowDialog.setActionPositiveButtonLabel(showDialogMap.get(XorStringDecoder.decode("", 2021)).toString());
                    }

                    if (showDialogMap.containsKey(XorStringDecoder.decode("", -29)) &&
                            showDialogMap.get(XorStringDecoder.decode("", 767)) != null) {
                        preShowDialog.setActionNegativeButtonLabel(showDialogMap.get(XorStringDecoder.decode("", 1)).toString());
                    }

                }
            }
        }

        // Both sub-objects are attached before the check below runs, so whether the action reaches
        // the link depends only on that check and not on what params held.
        preAction.setDynamicLinkActionAPICall(preActionAPICall);
        preAction.setDynamicLinkShowDialog(preShowDialog);

        if (Integer.parseInt("") == 0) {
            dynamicLink.setPreAction(preAction);
        }

        DynamicLinkAction postAction = new DynamicLinkAction();
        DynamicLinkActionAPICall postActionAPICall = new DynamicLinkActionAPICall();
        DynamicLinkShowDialog postShowDialog = new DynamicLinkShowDialog();


        if (this.params.containsKey(XorStringDecoder.decode("", -18)) &&
                this.params.get(XorStringDecoder.decode("", 4)) != null) {
            // Follows the same structure as the pre-action block, except for how the spinner flag
            // is read.
            Map<String, Object> postActionMap = (Map<String, Object>) this.params.get(XorStringDecoder.decode("", 3));

            if (postActionMap != null) {

                if (postActionMap.containsKey(XorStringDecoder.decode("", 31)) &&
                        postActionMap.get(XorStringDecoder.decode("", 17)) != null) {
                    // Unlike the pre-action spinner flag, this one goes through
                    // Boolean.parseBoolean on the string form. A Boolean true or the text "TRUE"
                    // both give true, while "yes" or the number 1 give false instead of throwing.
                    postAction.setShowSpinner(Boolean.parseBoolean(postActionMap.get(XorStringDecoder.decode("", 117)).toString()));
                }

                Map<String, Object> apiActionMap = (Map<String, Object>) postActionMap.get(XorStringDecoder.decode("", 3));
                if (apiActionMap != null) {
                    if (apiActionMap.containsKey(XorStringDecoder.decode("", 163)) &&
                            apiActionMap.get(XorStringDecoder.decode("", 64)) != null) {
                        postActionAPICall.setOpId(apiActionMap.get(XorStringDecoder.decode("", 143)).toString());
                    }

                    if (apiActionMap.containsKey(XorStringDecoder.decode("", 117)) &&
                            apiActionMap.get(XorStringDecoder.decode("", 6)) != null) {
                        postActionAPICall.setActionLinkURL(apiActionMap.get(XorStringDecoder.decode("", 2793)).toString());
                    }

                    if (apiActionMap.containsKey(XorStringDecoder.decode("", 171)) &&
                            apiActionMap.get(XorStringDecoder.decode("", 91)) != null) {
                        Map<String, Object> paramMap = (Map<String, Object>) apiActionMap.get(XorStringDecoder.decode("", 2021));
                        postActionAPICall.setPostParams((new Gson()).toJson(paramMap).getBytes());
                    }
                }

                Map<String, Object> showDialogMap = (Map<String, Object>) postActionMap.get(XorStringDecoder.decode("", 3));
                if (showDialogMap != null) {
                    if (showDialogMap.containsKey(XorStringDecoder.decode("", 64)) &&
                            showDialogMap.get(XorStringDecoder.decode("", 621)) != null) {
                        postShowDialog.setActionTitle(showDialogMap.get(XorStringDecoder.decode("", 177)).toString());
                    }

                    if (showDialogMap.containsKey(XorStringDecoder.decode("", 150)) &&
                            showDialogMap.get(XorStringDecoder.decode("", 5)) != null) {
                        postShowDialog.setActionDescription(showDialogMap.get(XorStringDecoder.decode("", 16)).toString());
                    }

                    if (showDialogMap.containsKey(XorStringDecoder.decode("", 399)) &&
                            showDialogMap.get(XorStringDecoder.decode("", 2709)) != null) {
                        postShowDialog.setActionPositiveButtonLabel(showDialogMap.get(XorStringDecoder.decode("", 162)).toString());
                    }

                    if (showDialogMap.containsKey(XorStringDecoder.decode("", 2257)) &&
                            showDialogMap.get(XorStringDecoder.decode("", 4)) != null) {
                        postShowDialog.setActionNegativeButtonLabel(showDialogMap.get(XorStringDecoder.decode("", 589)).toString());
                    }

                }
            }
        }

        postAction.setDynamicLinkActionAPICall(postActionAPICall);
        postAction.setDynamicLinkShowDialog(postShowDialog);

        if (Integer.parseInt("") == 0) {
            dynamicLink.setPostAction(postAction);
        }

        // The post-parameter entry must be a Map or absent. When present, it is normalised in
        // place and then serialised; when absent, the link gets no post params.
        Map<String, Object> postParamRow = (Map<String, Object>) this.params.get(XorStringDecoder.decode("", -5));

        if (postParamRow != null) {
            if (postParamRow.containsKey(XorStringDecoder.decode("", 957))) {
                Object postDialog = postParamRow.get(XorStringDecoder.decode("", 155));
                // The value's text must be a plain integer: an Integer 1 or the string "1" parses
                // to 1, but "1.0" throws NumberFormatException, which parse catches and turns into
                // null. A null value here throws NullPointerException at toString.
                int iPostDialog = Integer.parseInt(postDialog.toString());
                if (Integer.parseInt("") != 0) {
                    iPostDialog = 1;
                }
                // Stores the converted value as an Integer in the nested map itself, so Gson later
                // emits it as a JSON number: a value read as the string "1" is written out as 1.
                postParamRow.put(XorStringDecoder.decode("", 3), iPostDialog);
            }

            if (postParamRow.containsKey(XorStringDecoder.decode("", 70))) {
                Object dashboardEvent = postParamRow.get(XorStringDecoder.decode("", 78));
                // Uses the same conversion as the dialog flag above. The value's text must parse
                // as an int, and the result is written back so that it serialises as a JSON
                // number.
                int iDashboardRefresh = Integer.parseInt(dashboardEvent.toString());
                if (Integer.parseInt("") != 0) {
                    iDashboardRefresh = 1;
                }
                postParamRow.put(XorStringDecoder.decode("", 129), iDashboardRefresh);
            }

            // Serialised only after both conversions, so the JSON bytes carry the integer forms.
            // As with the action parameters, the bytes use the platform default charset.
            dynamicLink.setPostParams((new Gson()).toJson(postParamRow).getBytes());
        }

        // Returned even when no params key matched. In that case the page reference id and the
        // dynamic flag are still set, along with any actions attached by the checks above.
        return dynamicLink;
    }
}
