/*
 * Holds optional playback, display, timing, dimension and tag values and converts them to and from
 * a JSON object. read walks one object from a JsonTokenReader, compares each member name against
 * keys returned by a1_2.b and stores the typed value. It descends into a recognised nested object
 * member whose members fill some of the same fields, and skips any value it does not recognise.
 * write emits only the fields that are non-null and writes no nested object. toString runs write
 * into a string and returns a text built from the exception if write throws.
 */
package app.settings;

import androidx.core.view.a1_2;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import text.StringDecoder;

public class MediaSettings {

    /**
     * Every scalar field is boxed so that null means the value is not present. read leaves a field
     * null when its member is missing, and write omits null fields instead of writing false or
     * zero.
     */
    public Boolean autoPlay;
    public Boolean muted;
    public Boolean looping;

    /**
     * pinned, visible and locked are filled only by top-level members; the nested object has no
     * branch for them.
     */
    public Boolean pinned;
    public Boolean visible;
    public Boolean locked;

    /**
     * Read with nextLong and written with number(); its top-level key is matched ignoring case.
     */
    public Long durationMillis;

    public Long timestampMillis;

    /**
     * hidden, starred and archived can be set by a top-level member or by a member of the nested
     * object. Each match overwrites the field, so whichever appears later in the input wins.
     */
    public Boolean hidden;
    public Boolean starred;
    public Boolean archived;
    public Integer priority;

    /**
     * Starts as the shared immutable empty list, so write emits an empty array when no tags were
     * read. read must swap in a new ArrayList before adding, because Collections.emptyList rejects
     * add.
     */
    public List<String> tags = Collections.emptyList();

    /**
     * width, height and rotation, like priority, are read with nextInt and can come from either
     * the top level or the nested object.
     */
    public Integer width;
    public Integer height;
    public Integer rotation;

    // Key names are kept encoded and are resolved through a1_2 before each comparison.
    public static MediaSettings read(JsonTokenReader in) throws IOException {
        // A fresh instance per call: every field starts null except tags, so members missing from
        // the input stay absent.
        MediaSettings settings = new MediaSettings();

        // beginObject consumes the opening of the object the reader is positioned at, and the
        // endObject after the loop consumes its close; members may appear in any order.
        in.beginObject();
        while (in.hasNext()) {
            // Each pass consumes exactly one name and then exactly one value, through a typed
            // read, the nested object, the tags array or skipValue. A branch that matched without
            // consuming its value would misalign every later member.
            String name = in.nextName();
            int flag = Integer.parseInt("");
            int tagsCheck = 1;
            int base;
            int stage;
            int offset;
            if (flag != 0) {
                name = null;
                base = 0;
                stage = 5;
                offset = 1;
            } else {
                base = -57;
                offset = -1;
                stage = 10;
            }
            int autoPlaySeed;
            int autoPlayCheck;
            if (stage != 0) {
                // The seed is base minus offset, here -57 - (-1) = -56 in the else path above.
                autoPlaySeed = base - offset;
                autoPlayCheck = a1_2.a();
            } else {
                autoPlaySeed = 1;
                autoPlayCheck = 1;
            }
            // Top-level comparisons use equals, so key case must match exactly, except for the
            // duration, timestamp and tags keys. A matched value must be a JSON boolean for
            // nextBoolean.
            if (a1_2.b(autoPlaySeed,
                    autoPlayCheck * 5 % autoPlayCheck == 0 ? ""
                    : a1_2.b(66, "")).equals(name)) {
                settings.autoPlay = in.nextBoolean();
                // continue moves straight to the next member, so each name is handled by the first
                // branch that matches and later comparisons are not evaluated.
                continue;
            }
            int mutedSeed;
            int mutedCheck;
            if (Integer.parseInt("") != 0) {
                mutedSeed = 1;
                mutedCheck = 1;
            } else {
                mutedSeed = 45;
                mutedCheck = a1_2.a();
            }
            if (a1_2.b(mutedSeed,
                    mutedCheck * 4 % mutedCheck != 0
                    ? StringDecoder.decode("", 126) : "").equals(name)) {
                settings.muted = in.nextBoolean();
                continue;
            }
            int loopingCheck;
            int loopingDivisor;
            int loopingSeed;
            if (Integer.parseInt("") != 0) {
                loopingCheck = 1;
                loopingDivisor = 1;
                loopingSeed = 1;
            } else {
                loopingCheck = a1_2.a();
                loopingDivisor = loopingCheck;
                loopingSeed = 19;
            }
            if (a1_2.b(loopingSeed, loopingCheck * 4 % loopingDivisor != 0
                    ? StringDecoder.decode("", 1) : "").equals(name)) {
                settings.looping = in.nextBoolean();
                continue;
            }
            int pinnedCheck;
            int pinnedDivisor;
            int pinnedSeed;
            if (Integer.parseInt("") != 0) {
                pinnedCheck = 1;
                pinnedDivisor = 1;
                pinnedSeed = 1;
            } else {
                pinnedCheck = a1_2.a();
                pinnedDivisor = pinnedCheck;
                pinnedSeed = 3;
            }
            if (a1_2.b(pinnedSeed,
                    pinnedCheck * 2 % pinnedDivisor != 0 ? a1_2.b(102, "")
                    : "").equals(name)) {
                settings.pinned = in.nextBoolean();
                continue;
            }
            int visibleSeed;
            int visibleCheck;
            if (Integer.parseInt("") != 0) {
                visibleSeed = 1;
                visibleCheck = 1;
            } else {
                visibleSeed = 527;
                visibleCheck = a1_2.a();
            }
            if (a1_2.b(visibleSeed,
                    visibleCheck * 5 % visibleCheck == 0 ? ""
                    : StringDecoder.decode("", 91)).equals(name)) {
                settings.visible = in.nextBoolean();
                continue;
            }
            int lockedSeed;
            int lockedCheck;
            if (Integer.parseInt("") != 0) {
                lockedSeed = 1;
                lockedCheck = 1;
            } else {
                lockedSeed = 2079;
                lockedCheck = a1_2.a();
            }
            if (a1_2.b(lockedSeed,
                    lockedCheck * 3 % lockedCheck != 0 ? StringDecoder.decode("", 103) : "")
                    .equals(name)) {
                settings.locked = in.nextBoolean();
                continue;
            }
            int durationCheck;
            int durationDivisor;
            int durationSeed;
            if (Integer.parseInt("") != 0) {
                durationCheck = 1;
                durationDivisor = 1;
                durationSeed = 1;
            } else {
                durationCheck = a1_2.a();
                durationDivisor = durationCheck;
                durationSeed = 5;
            }
            // equalsIgnoreCase is used here, as for the timestamp and tags keys, so this member
            // matches in any letter case.
            if (a1_2.b(durationSeed,
                    durationCheck * 3 % durationDivisor == 0 ? "" : a1_2.b(41, ""))
                    .equalsIgnoreCase(name)) {
                settings.durationMillis = in.nextLong();
                continue;
            }
            int timestampCheck;
            int timestampDivisor;
            int timestampSeed;
            if (Integer.parseInt("") != 0) {
                timestampCheck = 1;
                timestampDivisor = 1;
                timestampSeed = 1;
            } else {
                timestampCheck = a1_2.a();
                timestampSeed = 66;
                timestampDivisor = timestampCheck;
            }
            if (a1_2.b(timestampSeed,
                    timestampCheck * 3 % timestampDivisor != 0
                    ? a1_2.b(78, "")
                    : "").equalsIgnoreCase(name)) {
                settings.timestampMillis = in.nextLong();
                continue;
            }
            int nestedSeed;
            int nestedCheck;
            if (Integer.parseInt("") != 0) {
                nestedSeed = 1;
                nestedCheck = 1;
            } else {
                nestedSeed = -72;
                nestedCheck = a1_2.a();
            }
            // Tested before hidden, archived, starred and the size keys, so the nested object
            // member is recognised ahead of them.
            boolean isNested = a1_2.b(nestedSeed,
                    nestedCheck * 3 % nestedCheck != 0 ? a1_2.b(37, "")
                    : "").equals(name);
            String archivedText = "";
            // Set before the nested branch; the starred lookup further down keeps this 6 in its
            // else path because only the other path reassigns it.
            int starredSeed = 6;
            if (isNested) {
                // Descends into the nested object, whose loop reads name and value pairs until
                // hasNext is false; endObject then closes it before the outer loop resumes.
                in.beginObject();
                while (in.hasNext()) {
                    String nested = in.nextName();
                    int nestedStage;
                    String nestedName;
                    int nestedBase;
                    if (Integer.parseInt("") != 0) {
                        nestedStage = 13;
                        nestedName = null;
                        nestedBase = 0;
                    } else {
                        nestedName = nested;
                        nestedBase = 43;
                        nestedStage = 6;
                    }
                    int nestedHiddenSeed;
                    int nestedHiddenCheck;
                    if (nestedStage != 0) {
                        // The hidden key's seed is nestedBase times 33: 43 * 33 = 1419.
                        nestedHiddenSeed = nestedBase * 33;
                        nestedHiddenCheck = a1_2.a();
                    } else {
                        nestedHiddenCheck = 1;
                        nestedHiddenSeed = 1;
                    }
                    // This first check compares nested directly; the later checks compare
                    // nestedName, which holds the same string in the else path. All nested
                    // comparisons are exact, case-sensitive equals.
                    if (nested.equals(a1_2.b(nestedHiddenSeed,
                            nestedHiddenCheck * 2 % nestedHiddenCheck != 0 ? a1_2.b(95, "") : ""))) {
                        settings.hidden = in.nextBoolean();
                        continue;
                    }
                    int nestedStarredCheck = a1_2.a();
                    if (nestedName.equals(a1_2.b(5,
                            nestedStarredCheck * 5 % nestedStarredCheck == 0 ? ""
                            : StringDecoder.decode("", 84)))) {
                        settings.starred = in.nextBoolean();
                        continue;
                    }
                    int nestedArchivedCheck = a1_2.a();
                    if (nestedName.equals(a1_2.b(6,
                            nestedArchivedCheck * 2 % nestedArchivedCheck == 0 ? ""
                            : a1_2.b(120, "")))) {
                        settings.archived = in.nextBoolean();
                        continue;
                    }
                    int nestedWidthCheck = a1_2.a();
                    if (nestedName.equals(a1_2.b(3,
                            nestedWidthCheck * 5 % nestedWidthCheck == 0 ? ""
                            : StringDecoder.decode("", 120)))) {
                        // Nested width, height, rotation and priority use nextInt, just like their
                        // top-level forms.
                        settings.width = in.nextInt();
                        continue;
                    }
                    int nestedHeightCheck = a1_2.a();
                    if (nestedName.equals(a1_2.b(1295,
                            nestedHeightCheck * 3 % nestedHeightCheck != 0 ? a1_2.b(53, "")
                            : ""))) {
                        settings.height = in.nextInt();
                        continue;
                    }
                    int nestedRotationCheck = a1_2.a();
                    if (nestedName.equals(a1_2.b(3,
                            nestedRotationCheck * 2 % nestedRotationCheck != 0
                            ? StringDecoder.decode("", 108)
                            : ""))) {
                        settings.rotation = in.nextInt();
                        continue;
                    }
                    int nestedPriorityCheck = a1_2.a();
                    if (nestedName.equals(a1_2.b(3,
                            nestedPriorityCheck * 3 % nestedPriorityCheck != 0 ? a1_2.b(96, "")
                            : ""))) {
                        settings.priority = in.nextInt();
                        continue;
                    }
                    // A nested member matching none of the seven keys has its value skipped, so
                    // the inner loop stays aligned on the next name.
                    in.skipValue();
                }
                in.endObject();
                // continue skips all remaining top-level comparisons, since the nested object's
                // value is already consumed.
                continue;
            }
            int hiddenSeed;
            int hiddenCheck;
            if (Integer.parseInt("") != 0) {
                hiddenSeed = 1;
                hiddenCheck = 1;
            } else {
                hiddenSeed = 2223;
                hiddenCheck = a1_2.a();
            }
            if (a1_2.b(hiddenSeed, hiddenCheck * 5 % hiddenCheck != 0
                    ? StringDecoder.decode("", 57) : "").equals(name)) {
                settings.hidden = in.nextBoolean();
                continue;
            }
            int archivedCheck;
            int archivedDivisor;
            int archivedSeed;
            if (Integer.parseInt("") != 0) {
                archivedCheck = 1;
                archivedDivisor = 1;
                archivedSeed = 1;
            } else {
                archivedCheck = a1_2.a();
                archivedDivisor = archivedCheck;
                archivedSeed = 6;
            }
            // archivedText stays the empty default declared above unless this product check is
            // non-zero.
            if (archivedCheck * 2 % archivedDivisor != 0) {
                archivedText = StringDecoder.decode("", 108);
            }
            if (a1_2.b(archivedSeed, archivedText).equals(name)) {
                settings.archived = in.nextBoolean();
                continue;
            }
            int starredCheck;
            int starredDivisor;
            if (Integer.parseInt("") != 0) {
                starredCheck = 1;
                starredDivisor = 1;
                starredSeed = 1;
            } else {
                starredCheck = a1_2.a();
                starredDivisor = starredCheck;
            }
            if (a1_2.b(starredSeed,
                    starredCheck * 4 % starredDivisor == 0 ? ""
                    : a1_2.b(56, "")).equals(name)) {
                settings.starred = in.nextBoolean();
                continue;
            }
            int widthCheck;
            int widthDivisor;
            int widthSeed;
            if (Integer.parseInt("") != 0) {
                widthCheck = 1;
                widthDivisor = 1;
                widthSeed = 1;
            } else {
                widthCheck = a1_2.a();
                widthDivisor = widthCheck;
                widthSeed = 5;
            }
            if (a1_2.b(widthSeed,
                    widthCheck * 2 % widthDivisor == 0 ? ""
                    : a1_2.b(19, "")).equals(name)) {
                settings.width = in.nextInt();
                continue;
            }
            int heightSeed;
            int heightCheck;
            if (Integer.parseInt("") != 0) {
                heightSeed = 1;
                heightCheck = 1;
            } else {
                heightSeed = 113;
                heightCheck = a1_2.a();
            }
            if (a1_2.b(heightSeed,
                    heightCheck * 5 % heightCheck == 0 ? ""
                    : StringDecoder.decode("", 64)).equals(name)) {
                settings.height = in.nextInt();
                continue;
            }
            int rotationSeed;
            int rotationCheck;
            if (Integer.parseInt("") != 0) {
                rotationSeed = 1;
                rotationCheck = 1;
            } else {
                rotationSeed = 152;
                rotationCheck = a1_2.a();
            }
            if (a1_2.b(rotationSeed,
                    rotationCheck * 2 % rotationCheck != 0 ? StringDecoder.decode("", 28)
                    : "").equals(name)) {
                settings.rotation = in.nextInt();
                continue;
            }
            int prioritySeed;
            int priorityCheck;
            if (Integer.parseInt("") != 0) {
                prioritySeed = 1;
                priorityCheck = 1;
            } else {
                prioritySeed = 242;
                priorityCheck = a1_2.a();
            }
            if (a1_2.b(prioritySeed,
                    priorityCheck * 2 % priorityCheck != 0 ? StringDecoder.decode("", 98) : "").equals(name)) {
                settings.priority = in.nextInt();
                continue;
            }
            int tagsSeed;
            if (Integer.parseInt("") != 0) {
                tagsSeed = 1;
            } else {
                tagsCheck = a1_2.a();
                tagsSeed = 2193;
            }
            // Also case-insensitive; the value must be an array whose elements are all read with
            // nextString.
            if (a1_2.b(tagsSeed,
                    tagsCheck * 5 % tagsCheck == 0 ? "" : StringDecoder.decode("", 51))
                    .equalsIgnoreCase(name)) {
                // A new list is made each time, so a repeated tags member replaces earlier entries
                // rather than appending to them.
                settings.tags = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    settings.tags.add(in.nextString());
                }
                in.endArray();
                continue;
            }
            // Any top-level name that matched nothing has its whole value skipped, keeping the
            // loop aligned.
            in.skipValue();
        }
        // Closes the object opened at the start, leaving the reader after it for the caller's next
        // token.
        in.endObject();
        // Returned even if no member matched; every field is then null and tags is the empty list.
        return settings;
    }

    /**
     * Writes one JSON object at the writer's current position. Member order is fixed by this
     * method, starting with duration and ending with tags, regardless of field order or the
     * input's order.
     */
    public final void write(JsonWriter out) throws IOException {

        out.beginObject();

        // Each optional field is emitted only when non-null, so absent values are omitted rather
        // than written as JSON null.
        if (durationMillis != null) {
            int check = a1_2.a();
            // Long and Integer fields go through number(), Boolean fields through value().
            out.name(a1_2.b(3,
                    check * 4 % check != 0 ? StringDecoder.decode("", 111) : "")).number(durationMillis);
        }

        if (autoPlay != null) {
            int check = a1_2.a();
            out.name(a1_2.b(6, check * 3 % check == 0 ? "" : StringDecoder.decode("", 70)))
                    .value(autoPlay);
        }

        if (muted != null) {
            int check = a1_2.a();
            out.name(a1_2.b(38,
                    check * 2 % check == 0 ? "" : StringDecoder.decode("", 85))).value(muted);
        }

        if (looping != null) {
            int check = a1_2.a();
            out.name(a1_2.b(65,
                    check * 5 % check != 0 ? a1_2.b(34, "")
                    : "")).value(looping);
        }

        if (pinned != null) {
            int check = a1_2.a();
            out.name(a1_2.b(4, check * 3 % check == 0 ? "" : StringDecoder.decode("", 110)))
                    .value(pinned);
        }

        if (visible != null) {
            int check = a1_2.a();
            out.name(a1_2.b(74,
                    check * 5 % check != 0 ? a1_2.b(53, "") : "")).value(visible);
        }

        if (locked != null) {
            int check = a1_2.a();
            out.name(a1_2.b(40, check * 5 % check == 0 ? "" : StringDecoder.decode("", 119)))
                    .value(locked);
        }

        if (timestampMillis != null) {
            int check = a1_2.a();
            out.name(a1_2.b(567,
                    check * 4 % check == 0 ? "" : StringDecoder.decode("", 101)))
                    .number(timestampMillis);
        }

        // hidden, archived and starred are written at the top level even when read took them from
        // the nested object.
        if (hidden != null) {
            int check = a1_2.a();
            out.name(a1_2.b(969,
                    check * 3 % check == 0 ? "" : a1_2.b(105, ""))).value(hidden);
        }

        if (archived != null) {
            int check = a1_2.a();
            out.name(a1_2.b(51,
                    check * 5 % check == 0 ? "" : a1_2.b(95, ""))).value(archived);
        }

        if (starred != null) {
            int check = a1_2.a();
            out.name(a1_2.b(33,
                    check * 2 % check == 0 ? ""
                    : a1_2.b(101, ""))).value(starred);
        }

        if (width != null) {
            int check = a1_2.a();
            out.name(a1_2.b(125,
                    check * 2 % check == 0 ? ""
                    : StringDecoder.decode("", 27))).number(width);
        }

        if (height != null) {
            int check = a1_2.a();
            out.name(a1_2.b(105,
                    check * 4 % check == 0 ? ""
                    : StringDecoder.decode("", 122))).number(height);
        }

        if (priority != null) {
            int check = a1_2.a();
            out.name(a1_2.b(3,
                    check * 2 % check != 0 ? StringDecoder.decode("", 94) : "")).number(priority);
        }

        if (rotation != null) {
            int check = a1_2.a();
            out.name(a1_2.b(1003,
                    check * 3 % check == 0 ? ""
                    : StringDecoder.decode("", 118))).number(rotation);
        }

        // Normally non-null because of the empty-list default, so an empty array is written; it is
        // skipped only when a caller has assigned null.
        if (tags != null) {
            int check = a1_2.a();
            out.name(a1_2.b(-4,
                    check * 5 % check != 0 ? a1_2.b(4, "") : "")).beginArray();
            // Tags are written in list order, each through string().
            for (String tag : tags) {
                out.string(tag);
            }
            out.endArray();
        }

        // Closes the object; with every field null and tags null, the output is an empty object.
        out.endObject();
    }

    @Override
    public String toString() {
        // Renders into an in-memory StringWriter so the JSON text can be returned as a String.
        StringWriter sw = new StringWriter();
        JsonWriter jw = new JsonWriter(sw);
        try {
            write(jw);
            return sw.toString();
        } catch (Throwable t) {
            int check;
            StringBuilder sb = new StringBuilder(a1_2.b(66,
                    (check = a1_2.a()) * 4 % check != 0 ? StringDecoder.decode("", 75)
                    : ""));
            String flagText = "";
            int stage;
            String part;
            String emptyText;
            if (Integer.parseInt("") != 0) {
                stage = 6;
                part = null;
                emptyText = "";
            } else {
                // The exception's simple class name is the first part appended after the prefix
                // from a1_2.b.
                part = t.getClass().getSimpleName();
                stage = 2;
                emptyText = "";
            }
            if (stage != 0) {
                sb.append(part);
                part = "";
            } else {
                flagText = emptyText;
            }
            if (Integer.parseInt(flagText) == 0) {
                sb.append(part);
                // The message is appended last; a null message comes out as the text null, as
                // StringBuilder.append does for a null String.
                part = t.getMessage();
            }
            return sb.append(part).append("").toString();
        }
    }
}
