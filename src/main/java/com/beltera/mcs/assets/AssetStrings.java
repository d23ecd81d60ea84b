/*
 * Reads localized text, nested maps, lists and URL fragments out of an in-memory store of asset
 * groups kept by one lazily created shared instance. Every public getter first makes sure the
 * store is loaded (through AssetSyncManager), then calls selectGroup to point currentGroup at one
 * group for the given pathPrefix, and only then walks down by group and key. Because currentGroup
 * is shared, each lookup re-selects it before reading rather than relying on a previous call. The
 * static helpers build on these getters: they scan lists of maps for a matching field, fill
 * template tokens from a value map, and pass their results through fixLineBreaks.
 */
package com.beltera.mcs.assets;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.logger.AppLogger;
import com.beltera.mcs.sdk.internal.ServerConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssetStrings
{
    private static AssetStrings instance;
    /**
     * Group chosen by the last selectGroup call; a top-level key maps to a nested map or list.
     */
    private Map<String, Object> currentGroup = null;
    /**
     * Whole store keyed by path prefix; null means nothing has been loaded yet, which ensureLoaded
     * checks.
     */
    private Map<String, HashMap<String,Object>> groups = null;
    private static AppLogger logger;

    /**
     * If the AppLogger constructor throws the caught exception, logger stays null.
     */
    static
    {
        try
        {
            logger = new AppLogger();
        }
        catch (AssetsSingleton$IOException ex)
        {

        }
    }

    private AssetStrings()
    {
    }

    /**
     * Creates the instance on first use; later calls return the same object, so all callers share
     * groups and currentGroup.
     */
    public static AssetStrings getInstance()
    {
        if (instance == null)
        {
            instance = new AssetStrings();
        }
        return (instance);
    }

    /**
     * Splits on single spaces, so "a  b" yields ["a", "", "b"]; the empty word never matches a key
     * in getJoinedText.
     */
    private static List<String> splitWords(String text)
    {
        return  text != null ? Arrays.asList(text.split(" ")) : null;
    }
    /**
     * Loads only while groups is null, so an empty but non-null store is never reloaded here.
     */
    private void ensureLoaded(final Context context)
    {
        if (groups == null)
        {
            loadAssets(context);
        }
    }

    /**
     * Callers must check that groups is non-null first, or groups.size() throws. With the default
     * group id, or with exactly one group, whatever entry the map's iterator returns first is
     * used; otherwise the group is looked up by pathPrefix and may come back null.
     */
    private void selectGroup(final Context context, final String pathPrefix)
    {
        try
        {
            if ((!TextUtils.isEmpty(pathPrefix) &&
                    pathPrefix.equals(context.getString(R.string.app_default_group_id))) || groups.size() == 1)
            {
                Map.Entry<String, HashMap<String, Object>> singleGroup =
                        groups.entrySet().iterator().next();
                currentGroup = singleGroup.getValue();
            }
            else
            {
                currentGroup = groups.get(pathPrefix);
            }
        }
        catch (AssetsSingleton$IOException ex)
        {
        }
    }

    /**
     * replaceAll treats each pattern as a regular expression. A null or empty text is returned as
     * it is.
     */
    private static String fixLineBreaks(String text)
    {
        if (!TextUtils.isEmpty(text) && text.contains(XorStringDecoder.decode("", 3)))
        {
            return text.replaceAll(XorStringDecoder.decode("", 45), "\n").replaceAll(XorStringDecoder.decode("", 5), "\n");
        }

        return text;
    }
    private void loadAssets(final Context context)
    {
        AssetSyncManager.loadAssets(context);
    }

    /**
     * Replaces the whole store. currentGroup still points into the previous store until the next
     * selectGroup call, which every getter makes before reading.
     */
    public void setGroups(Map<String, HashMap<String, Object>> groups)
    {
        try
        {
            this.groups = groups;
        } catch (AssetsSingleton$IOException ignored)
        {
        }
    }

    /**
     * Calls loadAssets on every call instead of going through ensureLoaded, then returns the
     * string form of currentGroup[group][key]. It returns null when the store is empty, no group
     * is selected, or either level is missing.
     */
    public String getString2(final Context context, final String group, final String key,
                             final String pathPrefix)
    {
        try
        {
            loadAssets(context);
            if (this.groups == null || this.groups.isEmpty())
            {
                return null;
            }
            selectGroup(context, pathPrefix);
            if (this.currentGroup == null)
            {
                return null;
            }

            // Throws ClassCastException if the entry is not a HashMap; the catch below does not
            // handle that exception.
            Map<String, Object> o = (HashMap<String, Object>) this.currentGroup.get(group);
            if (o == null)
            {
                return null;
            }
            if (o.get(key) == null)
            {
                return null;
            }
            return o.get(key).toString();
        } catch (AssetsSingleton$IOException exception)
        {
            return null;
        }
    }

    /**
     * Takes the text either straight from one map entry or, failing that, from getJoinedText for
     * another entry. In the second case it fills that text's tokens from a further entry when a
     * marker is present. Returns "" when neither branch applies, and keeps whatever was set before
     * a ClassCastException.
     */
    public String formatMessage(final Context context, final Map<String, Object> map)
    {
        if (map == null)
        {
            return "";
        }

        String result = "";
        String msgResult = "";
        try
        {
            if (map.containsKey(XorStringDecoder.decode("", 3)) &&
                    map.get(XorStringDecoder.decode("", 4)) != null && map.get(XorStringDecoder.decode("", 795)).toString().length() > 0)
            {
                result = map.get(XorStringDecoder.decode("", 17)).toString();
            }
            else if (map.containsKey(XorStringDecoder.decode("",3)) &&
                    map.get(XorStringDecoder.decode("",189)) != null)
            {
                // Passes a null pathPrefix, so selectGroup looks up the null key unless only one
                // group exists.
                msgResult = getInstance().getJoinedText(context, map.get(XorStringDecoder.decode("",4)).toString(), null);
                if (map.containsKey(XorStringDecoder.decode("",4)) &&
                        msgResult.contains(XorStringDecoder.decode("", 4)))
                {
                    result = formatTemplate(msgResult,
                            map.get(XorStringDecoder.decode("",43)));
                }
                else
                {
                    result = msgResult;
                }
            }
        }
        catch (ClassCastException cce)
        {
            logger.logError(XorStringDecoder.decode("", -38), cce.getMessage());
        }
        return fixLineBreaks(result);
    }

    /**
     * Returns the nested map stored under key in the selected group, or null; a value of another
     * type causes a ClassCastException for the caller.
     */
    public Map<String, Object>  getGroup(final Context context, final String key, final String pathPrefix)
    {
        ensureLoaded(context);
        if (this.groups == null || this.groups.isEmpty())
        {
            return null;
        }

        selectGroup(context, pathPrefix);
        if (currentGroup == null)
        {
            return null;
        }

        return (HashMap<String, Object>) currentGroup.get(key);
    }

    /**
     * Same lookup as getGroup, one level deeper: currentGroup[group][key].
     */
    public Map<String, Object>  getSubGroup(final Context context, final String group, final String key, final String pathPrefix)
    {
        ensureLoaded(context);
        if (this.groups == null || this.groups.isEmpty())
        {
            return null;
        }

        selectGroup(context, pathPrefix);
        if (currentGroup == null)
        {
            return null;
        }

        Map<String, Object> o = (HashMap<String, Object>) currentGroup.get(group);
        if (o == null)
        {
            return null;
        }

        return (HashMap<String, Object>)o.get(key);
    }

    /**
     * Missing levels give an empty list, but a missing key in an existing group returns null, so
     * callers check for both.
     */
    public List<Object> getList(final Context context, final String group, final String key, final String pathPrefix)
    {
        ensureLoaded(context);
        if (this.groups == null || this.groups.isEmpty())
        {
            return Collections.emptyList();
        }

        selectGroup(context, pathPrefix);
        if (currentGroup == null)
        {
            return Collections.emptyList();
        }

        Map<String, Object> o = (HashMap<String, Object>) currentGroup.get(group);
        if (o == null)
        {
            return Collections.emptyList();
        }

        return (List<Object>)o.get(key);
    }

    /**
     * Builds a URL from a base URL saved in private preferences (the ServerConfig server URL when
     * none is saved), an optional extra path and a stored fragment. With base B, a matching path2
     * P and fragment F, the result is B + P + F. Returns null when nothing is loaded, and "" when
     * no group is selected, the key is null or the fragment is missing.
     */
    public String getPrefixedString(final Context context, final String key, final String pathPrefix)
    {
        try
        {
            SharedPreferences prefs = context.getSharedPreferences(XorStringDecoder.decode("",
                    99), Context.MODE_PRIVATE);
            String apiUrl = prefs.getString(XorStringDecoder.decode("", 156), ServerConfig.getInstance().getServerUrl());

            ensureLoaded(context);
            if (this.groups == null || this.groups.isEmpty())
            {
                return null;
            }

            selectGroup(context, pathPrefix);
            if (currentGroup == null)
            {
                return "";
            }

            if (key == null)
            {
                return "";
            }

            Map<String, Object> o =
                    (HashMap<String, Object>) currentGroup.get(XorStringDecoder.decode("", 5));
            if (o == null || !o.containsKey(key))
            {
                return "";
            }

            // Appends path2 only when it equals a fixed constant, ignoring case.
            if (XorStringDecoder.decode("", 171).equalsIgnoreCase(
                    ServerConfig.getInstance().getPath2()))
            {
                apiUrl += ServerConfig.getInstance().getPath2();
            }
            return apiUrl + o.get(key).toString();
        } catch (AssetsSingleton$IOException ignored)
        {
            return null;
        }
    }

    /**
     * Fills tokens in a template from a value map, or strips every token when the map is empty. If
     * argup2 is not a Map, the text only goes through fixLineBreaks. Exceptions are logged and the
     * text is returned as it stood at that point; a null template ends up as null.
     */
    public static String formatTemplate(final String arg, final Object argup2)
    {
        String localArg = arg;
        try
        {
            // Set to 1 when a pass replaces at least one token, so a pass that changes nothing
            // ends the loop even while a marker is still present.
            int i = 0;
            if (argup2 instanceof Map)
            {
                Map<String, Object> map = (Map) argup2;
                if (map.size() > 0)
                {
                    // Replace tokens with their values until a pass replaces nothing
                    while ((localArg.contains(XorIntKeyStringDecoder.decode(-6, ""))))
                    {
                        // Replacement values can contain tokens themselves, and the next pass
                        // fills those. The order in which keys are tried follows the map's
                        // iteration order.
                        for (Map.Entry<String, Object> entry : map.entrySet())
                        {
                            if (localArg.contains(XorIntKeyStringDecoder.decode(825, "")
                                    + entry.getKey()
                                    + XorIntKeyStringDecoder.decode(34, "")))
                            {
                                StringBuilder stringBuilder = new StringBuilder();
                                // A null or empty value replaces the token with nothing; the
                                // string is trimmed after every replacement. For example, if key k
                                // holds "v", every token for k becomes "v" in this pass and i
                                // becomes 1.
                                if (map.get(entry.getKey()) != null && map.get(entry.getKey()).toString().length() > 0)
                                {
                                    // For this one key, the localized placeholderAt text and a
                                    // space go before the value.
                                    if (entry.getKey().equals(XorIntKeyStringDecoder.decode(2009, "")))
                                    {
                                        stringBuilder.append(MCSApplicationInstance.d().getApplicationContext().getResources().getString(R.string.app_global_placeholderAt_text) + " ");
                                    }
                                    stringBuilder.append(map.get(entry.getKey()).toString());
                                }

                                localArg = localArg.replace
                                        (XorIntKeyStringDecoder.decode(26, "")
                                                + entry.getKey()
                                                + XorIntKeyStringDecoder.decode(999, ""),
                                        stringBuilder).trim();
                                if (!localArg.endsWith(""))
                                {
                                    localArg = localArg.concat("");
                                }
                                i = 1;
                            }
                        }

                        if (i == 0)
                        {
                            break;
                        }
                        i = 0;
                    }
                }
                else
                {
                    // No values given: strip the remaining tokens
                    StringBuilder sb1 = new StringBuilder("");
                    // The regex is the quoted opening marker, a pattern with capture group 1, then
                    // the quoted closing marker.
                    sb1.append(Pattern.quote(XorIntKeyStringDecoder.decode(5, "")));
                    sb1.append(XorIntKeyStringDecoder.decode(51, ""));
                    sb1.append(Pattern.quote(XorIntKeyStringDecoder.decode(4, "")));

                    String regex = sb1.toString();

                    Pattern compile = Pattern.compile(regex);
                    // The matcher scans the template as it was before any removal, because strings
                    // are immutable. Removal stops at the first rebuilt token that is no longer
                    // present.
                    Matcher matcher = compile.matcher(localArg);
                    while (matcher.find())
                    {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(XorIntKeyStringDecoder.decode(176, ""));
                        stringBuilder.append(matcher.group(1));
                        stringBuilder.append(XorIntKeyStringDecoder.decode(4, ""));

                        String temp = stringBuilder.toString();

                        if (localArg.contains(temp))
                        {
                            localArg = localArg.replace(temp, "").trim();
                        }
                        else
                        {
                            break;
                        }
                    }

                    if (!localArg.endsWith(""))
                    {
                        localArg = localArg.concat("");
                    }
                }
            }
        }
        catch (Exception e)
        {
            logger.logError(XorIntKeyStringDecoder.decode(2835, ""),
                    XorIntKeyStringDecoder.decode(3, "") + e.getMessage());
        }
        return fixLineBreaks(localArg);
    }

    /**
     * Splits text into words and maps each one through a string table in the selected group,
     * joining the hits with newlines. With words "k1 k2" and a table {k1: "A", k2: "B"} it builds
     * "A\nB\n" and returns "A\nB". Words not in the table are skipped.
     */
    public String getJoinedText(final Context context,
                                final String text, final String pathPrefix)
    {
        ensureLoaded(context);
        if (this.groups == null || this.groups.isEmpty() || text == null)
        {
            return "";
        }

        selectGroup(context, pathPrefix);
        if (this.currentGroup == null)
        {
            return "";
        }
        String result = "";
        Map<String, Object> strings =
                (HashMap<String, Object>) currentGroup.get(XorStringDecoder.decode("", 99));

        List<String> words = splitWords(text);
        if (words == null)
        {
            return "";
        }
        for (String word : words)
        {
            if (strings != null && strings.containsKey(word) && strings.get(word) != null)
            {
                result += strings.get(word).toString() + "\n";
            }
        }

        // No hits, including a missing table, give the something-went-wrong text. A result equal
        // to the input, ignoring case, gives the server-unreachable text.
        if (TextUtils.isEmpty(result))
        {
            result = context.getString(R.string.app_global_something_went_wrong_text);
        }
        else if (result.equalsIgnoreCase(text))
        {
            result = context.getString(R.string.app_global_serverUnreachable_text);
        }
        else
        {
            result = result.trim();
        }
        return fixLineBreaks(result);
    }

    /**
     * Returns the value field of the first list element whose id field equals refid, ignoring
     * case. Without a match it returns refid, or "" when refid is null. An element lacking either
     * field throws NullPointerException, which is not caught here.
     */
    public static String lookupText(final Context context, final String refid, final String pathPrefix)
    {
        String result = refid == null ? "" : refid;
        List<Object> strings = getInstance().getList(context, XorIntKeyStringDecoder.decode(5, ""), XorIntKeyStringDecoder.decode(24, ""), pathPrefix);
        if (strings == null || strings.isEmpty() || refid == null)
        {
            return result;
        }
        for (Object o : strings)
        {
            Map<String, Object> e = (Map<String, Object>)o;
            if (e != null && !e.isEmpty() && e.get(XorIntKeyStringDecoder.decode(-54, "")).toString().equalsIgnoreCase(refid))
            {
                result = e.get(XorIntKeyStringDecoder.decode(6, "")).toString();
                break;
            }
        }
        return result;
    }

    /**
     * Maps index to the replacement field of the first matching element and returns index
     * unchanged when nothing matches. Null or empty elements are skipped, and a null index is
     * returned as null.
     */
    public static String lookupLocalized(final Context context, final String index,
                                         final String pathPrefix)
    {
        String localIndex = index;
        try
        {
            List<Object> regExs = getInstance().getList(context, XorIntKeyStringDecoder.decode(134, ""),
                    XorIntKeyStringDecoder.decode(5, ""), pathPrefix);
            if (regExs == null || regExs.isEmpty() || localIndex == null)
            {
                return localIndex;
            }
            for (Object o : regExs)
            {
                Map<String, Object> e = (Map<String, Object>) o;
                if (e == null || e.isEmpty())
                {
                    continue;
                }

                if (e.get(XorIntKeyStringDecoder.decode(3, "")).toString().equalsIgnoreCase(localIndex))
                {
                    localIndex = e.get(XorIntKeyStringDecoder.decode(80, "")).toString();
                    break;
                }
            }
            return localIndex;
        }
        catch(AssetsSingleton$IOException exception)
        {
            return null;
        }
    }

    /**
     * Works like lookupText over a different list and fields: the first element matching refid,
     * ignoring case, supplies the result, and refid (or "") is the fallback.
     */
    public static String lookupMessage(final Context context, final String refid, final String pathPrefix)
    {
        String result = refid == null ? "" : refid;
        List<Object> strings = getInstance().getList(context, XorStringDecoder.decode("", 67), XorStringDecoder.decode("", -34), pathPrefix);
        if (strings == null || strings.isEmpty() || refid == null)
        {
            return result;
        }
        for (Object o : strings)
        {
            Map<String, Object> e = (Map<String, Object>)o;
            if (e != null && !e.isEmpty() && e.get(XorStringDecoder.decode("",
                    3)).toString().equalsIgnoreCase(refid))
            {
                result = e.get(XorStringDecoder.decode("", 77)).toString();
                break;
            }
        }
        return result;
    }
}
