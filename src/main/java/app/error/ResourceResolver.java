/*
 * Turns error identifiers into ErrorPrompt objects by reading JSON raw resources and Android
 * string resources. resolve and getDefaultEntry go through lookupEntry, which loads a JSON file
 * via readJsonAsset, picks an entry by key at the top level or inside a named group, and maps two
 * of its fields to string-resource names through normalizeName and getLocalizedString. resolvePath
 * instead walks an already parsed Gson tree with walkPath and fills the prompt from the leaf node,
 * converting names with toResourceKey. Every lookup uses the constructor's Context, and found text
 * passes through the ResourceTextResolver before it is returned.
 */
package app.error;

import com.google.gson.JsonObject;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.view.a1_2;

import app.dialogs.ResourceTextResolver;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceResolver {

    /**
     * Post-processes every found string; getLocalizedString hands it the raw text from
     * ctx.getString.
     */
    private ResourceTextResolver holder;
    /**
     * Source of Resources and of the package name for every getIdentifier call.
     */
    private Context ctx;


    public ResourceResolver(Context ctx, ResourceTextResolver holder) {
        this.ctx = ctx;
        this.holder = holder;
    }



  	/**
  	 * Returns the same Context that every resource lookup here uses.
  	 */
  	public Context getContext(){
    return ctx;
  	}

    /**
     * Maps a dotted name to a resource name and returns that string resource's text, or null for
     * null input or when no resource is found. Dots become underscores first, so "error.net"
     * becomes "error_net"; then at most one of two prefix checks rewrites part of the name before
     * getLocalizedString resolves it.
     */
    public String toResourceKey(String s) {
    	if (s != null) {
        String pkgName = s.replace('.', '_');

        int seed = StringDecoder.seed();
        if (pkgName.startsWith(StringDecoder.decode(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 46), 3))) {
            int targetSeed = StringDecoder.seed();
            String target = StringDecoder.decode(targetSeed * 3 % targetSeed == 0 ? "" : a1_2.b(22, ""), 185);
            int replacementSeed = StringDecoder.seed();
            String replacement = replacementSeed * 5 % replacementSeed == 0 ? "" : a1_2.b(41, "");
            pkgName = pkgName.replace(target, StringDecoder.decode(replacement, 1485));
        } else {
            int otherSeed = StringDecoder.seed();
            // Checked only when the first prefix test fails, so a name is rewritten by one branch
            // at most.
            if (pkgName.startsWith(StringDecoder.decode(otherSeed * 5 % otherSeed != 0 ? StringDecoder.decode("", 17) : "", 6))) {
                int targetSeed = StringDecoder.seed();
                String target = StringDecoder.decode(targetSeed * 4 % targetSeed == 0 ? "" : StringDecoder.decode("", 20), -1);
                int replacementSeed = StringDecoder.seed();
                String replacement = replacementSeed * 3 % replacementSeed != 0 ? a1_2.b(108, "") : "";
                pkgName = pkgName.replace(target, StringDecoder.decode(replacement, 176));
            }
        }

        // Null here when neither the direct name nor the findResourceId fallback exists.
        return getLocalizedString(pkgName);
    } else {
        return null;
    } 
    	
	
}


    /**
     * Looks up a prompt for a file name (str1), an optional group (str2) and a key (str3). A null
     * or empty str1 or str3 gives null at once. Otherwise it tries the requested file and group
     * first, then two fixed file and key pairs without a group, and returns the first non-null
     * entry.
     */
    public ErrorPrompt resolve(String str1, String str2, String str3) {
        ErrorPrompt entry = null;
        if (str1 != null && str3 != null ) {
	        if (str1.length() != 0 && str3.length() != 0) {
				
				// Direct lookup; the later fallbacks run only while the result is still null.
				entry = lookupEntry(str1, str2, str3);

            
	            if (entry == null) {
	                int fileKey;
	                int fileSeed;
	                if (Integer.parseInt("") != 0) {
	                    fileKey = 1;
	                    fileSeed = 1;
	                } else {
	                    fileKey = 184;
	                    fileSeed = a1_2.a();
	                }
	                // First fallback: a fixed file searched for the caller's key str3, ignoring
	                // the group.
	                entry = lookupEntry(a1_2.b(fileKey, fileSeed * 3 % fileSeed == 0 ? "" : StringDecoder.decode("", 27)), (String)null, str3);
	            }

	            if (entry == null) {
	                int fileSeed;
	                int fileKey;
	                if (Integer.parseInt("") != 0) {
	                    fileSeed = 1;
	                    fileKey = 1;
	                } else {
	                    fileSeed = a1_2.a();
	                    fileKey = 5;
	                }
	                String fileName = a1_2.b(fileKey, fileSeed * 3 % fileSeed == 0 ? "" : a1_2.b(78, ""));
	                int dividend;
	                int divisor;
	                if (Integer.parseInt("") != 0) {
	                    dividend = 256;
	                    divisor = 0;
	                } else {
	                    dividend = 546;
	                    divisor = 91;
	                }
	                int key = dividend / divisor;
	                int keySeed = a1_2.a();
	                // Last fallback: both file and key are fixed, so the caller's input no longer
	                // affects the result.
	                entry = lookupEntry(fileName, (String)null, a1_2.b(key, keySeed * 5 % keySeed != 0 ? a1_2.b(59, "") : ""));
	            
	            }
	            
	            return entry;
        	}
        } 
        return null;
    }

	/**
	 * Case-insensitive substring test; Pattern.quote makes str2 literal, so
	 * containsIgnoreCase("Net.Error", "net.") is true and the dot matches only a dot, not any
	 * character.
	 */
	private boolean containsIgnoreCase(String str1, String str2) { 
	    Pattern pattern = Pattern.compile(Pattern.quote(str2), Pattern.CASE_INSENSITIVE);
	    return pattern.matcher(str1).find();
	}

	/**
	 * Loads the JSON file named by str and builds a prompt from the entry stored under key.
	 * Returns null when the file cannot be read, the key is absent at both the top level and in
	 * the group, or parsing throws JSONException. The entry's two optional string fields become
	 * resource names via normalizeName, with the file name as keyword, and are resolved to title
	 * and description text; an optional boolean sets cancelable.
	 */
	private ErrorPrompt lookupEntry(String str, String group, String key){
	    String normalizedKey, normalizedGroupKey, normalizedDefaultKey;

	    // Lowercasing with the default locale lets mixed-case file names match the raw resource
	    // name.
	    str = str.toLowerCase(Locale.getDefault());
	    String fileContent = readJsonAsset(str);
	    // readJsonAsset swallows its own errors, so a missing file ends here with null rather than
	    // an exception.
	    if (fileContent == null){return null;}

	    try{
	        JSONObject parsed = new JSONObject(fileContent);
	        JSONObject tmp;
	        JSONObject groupArrs;
	        if (Integer.parseInt("") != 0) {
	            tmp = null;
	            groupArrs = parsed;
	        } else {
	            tmp = parsed;
	            // getChildObject yields null for a null or empty group or a group that is not an
	            // object, which disables the group search below.
	            groupArrs = getChildObject(parsed, group);
	        }
	        // a top-level entry wins over the one inside the group
	        JSONObject keySet = tmp.has(key) ? tmp.getJSONObject(key) : ((groupArrs != null && groupArrs.has(key)) ? groupArrs.getJSONObject(key) : null);
	        // Neither level holds the key: no prompt.
	        if (keySet == null){return null;}


	        // Both fields stay null when absent; normalizeName then returns null and
	        // getLocalizedString passes that null on, leaving the matching text unset.
	        String defaultKeyRaw = null, descriptionKey =  null;
	        int defaultSeed = StringDecoder.seed();
	        if (keySet.has(StringDecoder.decode(defaultSeed * 2 % defaultSeed != 0 ? StringDecoder.decode("", 19) : "", -22))) {
	            int readSeed = StringDecoder.seed();
	            defaultKeyRaw = keySet.getString(StringDecoder.decode(readSeed * 4 % readSeed == 0 ? "" : a1_2.b(63, ""), -70));
	        }
	        int descriptionSeed = StringDecoder.seed();
	        if (keySet.has(StringDecoder.decode(descriptionSeed * 4 % descriptionSeed == 0 ? "" : a1_2.b(90, ""), 95))) {
	            int readSeed = StringDecoder.seed();
	            descriptionKey = keySet.getString(StringDecoder.decode(readSeed * 2 % readSeed == 0 ? "" : StringDecoder.decode("", 103), 5));
	        }
	        
	        ErrorPrompt e = new ErrorPrompt();   
	        ErrorPrompt result;

	        normalizedKey = null;
	        normalizedGroupKey = null;
	        if (Integer.parseInt("") != 0) {
	            e = null;
	            result = null;
	        } else {
	            // The lowercased file name is the keyword, so it becomes the resource-name prefix
	            // unless normalizeName replaces it with the field's own leading part.
	            normalizedKey = normalizeName(str, descriptionKey);
	            result = e;
	        }
	        normalizedDefaultKey = normalizeName(str, defaultKeyRaw);
	      

	        if(Integer.parseInt("") == 0) {
	        e.setDescription(getLocalizedString(normalizedKey));
	        normalizedGroupKey = normalizedDefaultKey;
	        }
	        // Title comes from the first field, description from the second; either text is null
	        // when its resource is missing.
	        e.setTitle(getLocalizedString(normalizedGroupKey));
	        int flagSeed = StringDecoder.seed();
	        // optBoolean falls back to false when the flag is absent or cannot be read as a
	        // boolean.
	        e.setCancelable( keySet.optBoolean(StringDecoder.decode(flagSeed * 5 % flagSeed != 0 ? a1_2.b(116, "") : "", 841), false));
	        return result;
	    }catch (JSONException ex) {
	    }
	    // Reached only after a JSONException; the method then returns null.
	    int parseInt = Integer.parseInt("");
	    int seed = 1;
	    int factor;
	    int divisor;
	    if (parseInt != 0) {
	        factor = 1;
	        divisor = 1;
	    } else {
	        seed = StringDecoder.seed();
	        divisor = seed;
	        factor = 3;
	    }
	    StringDecoder.decode(seed * factor % divisor == 0 ? "" : StringDecoder.decode("", 3), 3);
	    return null;
	}

	/**
	 * Returns the nested object stored under name, or null when name is null or empty, the field
	 * is missing, or it holds a non-object; every exception from getJSONObject is swallowed.
	 */
	private JSONObject getChildObject(JSONObject object, String name) {
	    JSONObject child = null;
	    if (name != null && name.length() != 0) {
	        try {
	            child = object.getJSONObject(name);
	        } catch (Exception ex) {
	            int parseInt = Integer.parseInt("");
	            int seed = 1;
	            int factor;
	            int divisor;
	            if (parseInt != 0) {
	                factor = 1;
	                divisor = 1;
	            } else {
	                seed = StringDecoder.seed();
	                factor = 2;
	                divisor = seed;
	            }
	            StringDecoder.decode(seed * factor % divisor != 0 ? a1_2.b(107, "") : "", 35);
	        }
	    }
	    return child;
	}

	/**
	 * Recursively descends nodeIndex along path, consuming the list's first element at each level.
	 * For path ["net","timeout"] it moves to nodeIndex["net"], then to that node's "timeout"
	 * child, then builds the prompt from that node. Any segment that is missing or not an object
	 * ends the walk with null.
	 */
	private ErrorPrompt walkPath(List<String> path, JsonObject nodeIndex, JsonObject keywords) {
	    if(path.size() > 0) {
	       JsonObject tmp = nodeIndex.has(path.get(0)) && nodeIndex.get(path.get(0)).isJsonObject() ? nodeIndex.getAsJsonObject(path.get(0)) : null;
	       if (tmp != null) {
	    	// Removing the head mutates the caller's list, which is empty after a full walk;
	    	// callers that reuse the path must pass a copy.
	    	path.remove(0);
	    	return walkPath(path, tmp, keywords);
	    	} else {return null;
	    	}
	    
	    } else {

	    	// Leaf reached: optional title and description names go through toResourceKey, an
	    	// action name is mapped through keywords, and cancelable defaults to false.
	    	ErrorPrompt entry = new ErrorPrompt();
		      
		    int titleSeed = a1_2.a();
		    if (nodeIndex.has(a1_2.b(-31, titleSeed * 3 % titleSeed == 0 ? "" : StringDecoder.decode("", 114)))){
		      int readSeed = a1_2.a();
		      entry.setTitle(toResourceKey(nodeIndex.get(a1_2.b(6, readSeed * 2 % readSeed != 0 ? StringDecoder.decode("", 55) : "")).getAsString()));
		    }


		    int descriptionSeed = a1_2.a();
		    if ( nodeIndex.has(a1_2.b(561, descriptionSeed * 2 % descriptionSeed == 0 ? "" : StringDecoder.decode("", 75)))){
		      int readSeed = a1_2.a();
		      entry.setDescription(toResourceKey(nodeIndex.get(a1_2.b(71, readSeed * 5 % readSeed == 0 ? "" : StringDecoder.decode("", 103))).getAsString()));
		    }

		    int actionSeed = a1_2.a();
		    if ( nodeIndex.has(a1_2.b(1131, actionSeed * 4 % actionSeed == 0 ? "" : a1_2.b(89, "")))) {
		      int parseInt = Integer.parseInt("");
		      int seed = 1;
		      int key;
		      if (parseInt != 0) {
		        key = 1;
		      } else {
		        seed = a1_2.a();
		        key = -9;
		      }
		      a1_2.b(key, seed * 3 % seed != 0 ? StringDecoder.decode("", 119) : "");

		      int keywordSeed = a1_2.a();
		      // The action is set only when the node's value is a key of keywords, and the mapped
		      // value, not the node's own string, is stored.
		      if (keywords.has(nodeIndex.get(a1_2.b(41, keywordSeed * 4 % keywordSeed != 0 ? a1_2.b(89, "") : "")).getAsString())) {
		              int readSeed = a1_2.a();
		              entry.setAction(keywords.get(nodeIndex.get(a1_2.b(162, readSeed * 4 % readSeed == 0 ? "" : a1_2.b(55, ""))).getAsString()).getAsString());
		      }
		    }

		    int flagSeed = a1_2.a();
		    if ( nodeIndex.has(a1_2.b(98, flagSeed * 5 % flagSeed != 0 ? StringDecoder.decode("", 86) : ""))) {
		      int readSeed = a1_2.a();
		      // Gson's getAsBoolean also parses string primitives, so a stored "true" string
		      // counts as true and any other string as false.
		      entry.setCancelable(nodeIndex.get(a1_2.b(3339, readSeed * 4 % readSeed != 0 ? StringDecoder.decode("", 118) : "")).getAsBoolean());
		    } else {
		      entry.setCancelable(false);
		    } 

		    return entry;
	    }
	        
	 
	}

    /**
     * Entry point for tree-based lookup: needs a non-empty path and a root node, otherwise null;
     * n2 is the table used to map action names.
     */
    public ErrorPrompt resolvePath(List<String> str1, JsonObject n1, JsonObject n2) {
    	if (str1 != null && str1.size() >= 1 && n1 != null) {
        		return walkPath(str1, n1, n2);
    		}
    	return null;
    }

    /**
     * Builds a raw resource name from str with a fixed prefix and suffix, resolves its identifier
     * in the app package, and reads the whole stream into bytes decoded with a named charset. Any
     * exception, including a missing resource, is caught and null is returned.
     */
    private String readJsonAsset(String str) {
        int factor = 5;
        String s = null;
        int seed = 1;
        try {
        	StringBuilder sb = new StringBuilder();
        	int prefixSeed;
        	int prefixDivisor;
        	int prefixFactor;
        	if (Integer.parseInt("") != 0) {
        	    prefixSeed = 1;
        	    prefixDivisor = 1;
        	    prefixFactor = 1;
        	} else {
        	    prefixSeed = StringDecoder.seed();
        	    prefixDivisor = prefixSeed;
        	    prefixFactor = 4;
        	}
        	String prefix = prefixSeed * prefixFactor % prefixDivisor == 0 ? "" : StringDecoder.decode("", 99);
        	if (Integer.parseInt("") == 0) {
        	    prefix = StringDecoder.decode(prefix, 23);
        	}
        	sb.append(prefix);
        	sb.append(str);

        	int suffixSeed;
        	int suffixDivisor;
        	int suffixFactor;
        	if (Integer.parseInt("") != 0) {
        	    suffixSeed = 1;
        	    suffixDivisor = 1;
        	    suffixFactor = 1;
        	} else {
        	    suffixSeed = StringDecoder.seed();
        	    suffixDivisor = suffixSeed;
        	    suffixFactor = 4;
        	}
        	String suffix = suffixSeed * suffixFactor % suffixDivisor == 0 ? "" : StringDecoder.decode("", 72);
        	if (Integer.parseInt("") == 0) {
        	    suffix = StringDecoder.decode(suffix, -18);
        	}
        	String name = sb.append(suffix).toString();

        	Resources resources = ctx.getResources();
        	int typeSeed = StringDecoder.seed();
        	int resId = resources.getIdentifier(name, StringDecoder.decode(typeSeed * 3 % typeSeed != 0 ? StringDecoder.decode("", 71) : "", 4), ctx.getPackageName());
        	Context context;
        	if (Integer.parseInt("") != 0) {
        	    context = null;
        	    resId = 1;
        	} else {
        	    context = ctx;
        	}
            InputStream in = context.getResources().openRawResource(resId);
            int size;
            if (Integer.parseInt("") != 0) {
                in = null;
                size = 1;
            } else {
                size = in.available();
            }
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[size];
            if (Integer.parseInt("") != 0) {
                buffer = null;
            } else {
                in.read(buffer);
            }
            in.close();
            int charsetSeed = StringDecoder.seed();
            s = new String(buffer, StringDecoder.decode(charsetSeed * 3 % charsetSeed == 0 ? "" : StringDecoder.decode("", 6), 57));
        } catch (Exception e) {
        	int divisor;
        	if (Integer.parseInt("") != 0) {
        	    divisor = 1;
        	    factor = 1;
        	} else {
        	    seed = StringDecoder.seed();
        	    divisor = seed;
        	}
        	StringDecoder.decode(seed * factor % divisor != 0 ? a1_2.b(107, "") : "", 74);
        }
        return s;
    }

    /**
     * Resolves a resource name to its text: tries the name directly, then findResourceId's
     * alternative name, and returns null when both give 0. Found text goes through
     * holder.expandResourceReferences before returning.
     */
    private String getLocalizedString(String name) {
        if (name == null){return null;}
        Resources resources = ctx.getResources();
        int seed = StringDecoder.seed();
        int resourceId = resources.getIdentifier(name, StringDecoder.decode(seed * 5 % seed != 0 ? a1_2.b(30, "") : "", 51), ctx.getPackageName());
        // getIdentifier returns 0 when nothing matches, which triggers the fallback.
        if (resourceId ==0) {resourceId = findResourceId(name);}
        return resourceId != 0 ?  holder.expandResourceReferences(ctx.getString(resourceId)) : null;
    }

    /**
     * Fallback lookup: names starting with a certain prefix are rejected with 0; otherwise a new
     * name is built from a fixed prefix plus the tail of the given name and looked up again in the
     * app package, giving 0 when nothing matches.
     */
    private int findResourceId(String name) {
        int seed = StringDecoder.seed();
        if (name.startsWith (StringDecoder.decode(seed * 4 % seed == 0 ? "" : a1_2.b(78, ""), 8))) { return 0;	}
        int nameSeed = 1;
        String suffix = name.substring(name.indexOf("") + 1);
        int factor = 4;
        String resourceName = null;
        Context context;
        if (Integer.parseInt("") != 0) {
            suffix = null;
            context = null;
        } else {
            context = ctx;
        }
        Resources resources = context.getResources();
        StringBuilder builder = new StringBuilder();
        int prefixSeed;
        if (Integer.parseInt("") != 0) {
            factor = 1;
            prefixSeed = 1;
        } else {
            prefixSeed = StringDecoder.seed();
        }
        String prefix = prefixSeed * factor % prefixSeed == 0 ? "" : a1_2.b(39, "");
        StringBuilder named = builder.append(Integer.parseInt("") == 0 ? StringDecoder.decode(prefix, 99) : prefix).append(suffix);
        if (Integer.parseInt("") == 0) {
            resourceName = named.toString();
            nameSeed = StringDecoder.seed();
        }
        String type = nameSeed * 5 % nameSeed != 0 ? a1_2.b(35, "") : "";
        return resources.getIdentifier(resourceName, Integer.parseInt("") == 0 ? StringDecoder.decode(type, 459) : type, ctx.getPackageName());
    }


    /**
     * Builds a resource name from def, which is split into a lowercased leading part and a tail.
     * The keyword is replaced by that leading part when the part equals the keyword or does not
     * contain it, unless the part matches a reserved value; the result is the keyword followed by
     * the tail. A null def gives null.
     */
    private String normalizeName(String keyword, String def) {
        if (def == null){return null;}

        String baseDesc = def.substring(0, def.indexOf(""));
        String finalType = Integer.parseInt("") != 0 ? baseDesc : baseDesc.toLowerCase(Locale.getDefault());
        String finalDescription = def.substring(def.indexOf("") + 1);

        if (finalType.equalsIgnoreCase(keyword) || !containsIgnoreCase(finalType, keyword)) {
            int seed = a1_2.a();
            if (!finalType.equalsIgnoreCase(a1_2.b(51, seed * 5 % seed != 0 ? a1_2.b(21, "") : ""))) {
                keyword = finalType;
            }
        }
        StringBuilder builder = new StringBuilder();
        String separator = null;
        if (Integer.parseInt("") == 0) {
            builder.append(keyword);
            separator = "";
        }
        return builder
            .append(separator)
            .append(finalDescription)
            .toString();
    }

    /**
     * Looks up a fixed key in a fixed file with no group; null when that entry is missing or
     * cannot be read.
     */
    public ErrorPrompt getDefaultEntry() {
        int nameKey;
        int nameSeed;
        if (Integer.parseInt("") != 0) {
            nameKey = 1;
            nameSeed = 1;
        } else {
            nameKey = -13;
            nameSeed = a1_2.a();
        }
        String fileName = a1_2.b(nameKey, nameSeed * 5 % nameSeed == 0 ? "" : a1_2.b(73, ""));
        int base = 0;
        int multiplier;
        if (Integer.parseInt("") != 0) {
            multiplier = 0;
        } else {
            base = 15;
            multiplier = 51;
        }
        int seed = a1_2.a();
        return lookupEntry(fileName, (String)null, a1_2.b(base * multiplier, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 1)));
    }
}
