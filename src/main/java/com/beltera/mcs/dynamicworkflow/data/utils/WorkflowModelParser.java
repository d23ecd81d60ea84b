/*
 * Builds workflow model objects (ValueItem, State and StateParameter) from maps produced by JSON
 * parsing. Every field is read through MapValueReader, so a value of the wrong type falls back to
 * 0, false or null instead of throwing. ValueItem lists are built either from a list of maps or
 * from the values of a map, then sorted by display order. splitTokens breaks a delimited string
 * into a list. Map keys are the strings returned by decode calls.
 */
package com.beltera.mcs.dynamicworkflow.data.utils;

import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.StateParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class WorkflowModelParser {

    /**
     * Orders by ascending display order through subtraction; for example, orders 2 and 5 give -3,
     * so the item with order 2 sorts first. Both display orders must be non-null, because unboxing
     * a null throws a NullPointerException.
     */
    private static int compareDisplayOrder(ValueItem item, ValueItem item2) {
        try {
            return item.getDisplayOrder() - item2.getDisplayOrder();
        } catch (DataConversionUtils$ParseException unused) {
            return 0;
        }
    }

    // Each field is copied only when its key is present in the map.
    private static ValueItem toValueItem(final Map<String, Object> map) {
        ValueItem valueItem = new ValueItem();
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(1617, ""))) {
            valueItem.setKey(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(2961, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(4, ""))) {
            valueItem.setDisplayLabel(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(3, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(21, ""))) {
            // getInteger yields 0 for a non-Integer value, so a present key with, for example, a
            // string value sets the display order to 0 rather than null.
            valueItem.setDisplayOrder(MapValueReader.getInteger(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(32, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(799, ""))) {
            valueItem.setSubTitle(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(38, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(100, ""))) {
            valueItem.setValue(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(63, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(4, ""))) {
            // getBoolean yields false for a missing or non-Boolean value. The same holds for the
            // other Boolean fields below.
            valueItem.setUserInputAllowed(MapValueReader.getBoolean(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(-35, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(-18, ""))) {
            valueItem.setDisplayValue(MapValueReader.getBoolean(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(6, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(198, ""))) {
            valueItem.setSelected(MapValueReader.getBoolean(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(1, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(4, ""))) {
            valueItem.setInputType(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(6, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(69, ""))) {
            valueItem.setMinValue(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(-23, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(4, ""))) {
            valueItem.setSymbol(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(-99, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(795, ""))) {
            valueItem.setStrField1(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(121, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(101, ""))) {
            valueItem.setStrField2(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(-30, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(6, ""))) {
            valueItem.setStrField3(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(-1, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(78, ""))) {
            valueItem.setStrField4(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(150, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(667, ""))) {
            valueItem.setStrField5(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(149, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(3, ""))) {
            valueItem.setStrField6(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(196, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(3, ""))) {
            valueItem.setStrField7(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(975, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(-75, ""))) {
            valueItem.setStrField8(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(-50, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(3843, ""))) {
            valueItem.setRegex(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(34, "")));
        }
        if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(6, ""))) {
            valueItem.setSelectable(MapValueReader.getBoolean(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(99, "")));
        }
        // Fields whose keys are absent keep whatever defaults ValueItem gives them.
        return valueItem;
    }

    /**
     * Returns null when json is not a Map. A State is built only from a map that contains the id
     * key, and each other field is copied only when its own key is present.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static State toState(final Object json) {
        State state = null;
        if (json instanceof Map) {
            Map map = (Map) (Integer.parseInt("") != 0 ? null : json);
            if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(98, ""))) {
                State newState = new State();
                if (Integer.parseInt("") == 0) {
                    // The id reads as 0 when it is not stored as an Integer.
                    newState.setStateId(MapValueReader.getInteger(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(111, "")));
                    state = newState;
                }
                if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(96, ""))) {
                    state.setStateName(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(82, "")));
                }
                if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(74, ""))) {
                    state.setStateToken(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(3, "")));
                }
                if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(2205, ""))) {
                    state.setDescription(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(-32, "")));
                }
                if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(-76, ""))) {
                    state.setParameterOrder(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(6, "")));
                }
                if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(84, ""))) {
                    state.setPageTitle(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(68, "")));
                }
                if (map.containsKey(com.beltera.mcs.XorIntKeyStringDecoder.decode(-45, ""))) {
                    state.setPageReference(MapValueReader.getString(map, com.beltera.mcs.XorIntKeyStringDecoder.decode(24, "")));
                }
            }
        }
        return state;
    }

    /**
     * Each character of str2 is a separate delimiter, and empty tokens are dropped. For example,
     * "a,,b;c" split on ",;" gives [a, b, c]. A null str or str2 gives an empty list, not null.
     */
    public static List<String> splitTokens(String str, String str2) {
        try {
            List<String> arrayList = new ArrayList<>();
            if (str != null && str2 != null) {
                StringTokenizer stringTokenizer = new StringTokenizer(str, str2);
                while (stringTokenizer.hasMoreTokens()) {
                    arrayList.add(stringTokenizer.nextToken());
                }
            }
            return arrayList;
        } catch (DataConversionUtils$ParseException unused) {
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<ValueItem> toSortedValueItems(final List<Object> jsonList) {
        ArrayList<ValueItem> arrayList = new ArrayList<>();
        for (Object json : jsonList) {
            if (json instanceof Map) {
                arrayList.add(toValueItem((Map) json));
            }
        }
        Collections.sort(arrayList, (valueItem, valueItem2) -> compareDisplayOrderOrZero(valueItem, valueItem2));
        return arrayList;
    }

    /**
     * When either display order is null, the pair counts as equal and keeps its relative order.
     * Otherwise the items are ordered by ascending display order through subtraction.
     */
    private static int compareDisplayOrderOrZero(ValueItem valueItem, ValueItem valueItem2) {
        try {
            return (valueItem.getDisplayOrder() == null || valueItem2.getDisplayOrder() == null) ? 0 : valueItem.getDisplayOrder() - valueItem2.getDisplayOrder();
        } catch (DataConversionUtils$ParseException unused) {
            return 0;
        }
    }

    /**
     * Returns null when obj is not a Map. A StateParameter is built only from a map that contains
     * the id key, and each other field is copied only when its own key is present.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static StateParameter toStateParameter(final Object obj) {
        StateParameter stateParameter = null;
        if (obj instanceof Map) {
            Map map = (Map) (Integer.parseInt("") != 0 ? null : obj);
            if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", -53))) {
                StateParameter newParameter = new StateParameter();
                if (Integer.parseInt("") == 0) {
                    newParameter.setStateParamId(MapValueReader.getInteger(map, com.beltera.mcs.XorStringDecoder.decode("", 116)));
                    stateParameter = newParameter;
                }
                if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", 113))) {
                    stateParameter.setStateParamKey(MapValueReader.getString(map, com.beltera.mcs.XorStringDecoder.decode("", -58)));
                }
                if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", -4))) {
                    stateParameter.setParamType(MapValueReader.getString(map, com.beltera.mcs.XorStringDecoder.decode("", 191)));
                }
                if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", 57))) {
                    stateParameter.setDisplayLabel(MapValueReader.getString(map, com.beltera.mcs.XorStringDecoder.decode("", 10)));
                }
                if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", 104))) {
                    stateParameter.setHelpText(MapValueReader.getString(map, com.beltera.mcs.XorStringDecoder.decode("", 5)));
                }
                if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", 1131))) {
                    // Minimum and maximum lengths read as 0 when they are not stored as Integers.
                    stateParameter.setMinLength(MapValueReader.getInteger(map, com.beltera.mcs.XorStringDecoder.decode("", 143)));
                }
                if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", -68))) {
                    stateParameter.setMaxLength(MapValueReader.getInteger(map, com.beltera.mcs.XorStringDecoder.decode("", 3021)));
                }
                if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", -106))) {
                    stateParameter.setHasDefaultValue(MapValueReader.getBoolean(map, com.beltera.mcs.XorStringDecoder.decode("", -18)));
                }
                if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", 176))) {
                    // The possible-values entry is stored as-is, with no type check, so it may be
                    // a map, a list or any other parsed JSON value.
                    stateParameter.setValidPossibleValues(map.get(com.beltera.mcs.XorStringDecoder.decode("", 81)));
                }
                if (map.containsKey(com.beltera.mcs.XorStringDecoder.decode("", 130))) {
                    stateParameter.setOptionalField(MapValueReader.getBoolean(map, com.beltera.mcs.XorStringDecoder.decode("", 4)));
                }
            }
        }
        return stateParameter;
    }

    /**
     * A null map gives an empty list. Each value may be a single map, which adds one item, or an
     * ArrayList of maps, which adds one item per element. Values of any other type, including
     * other List implementations, are ignored.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<ValueItem> toSortedValueItemsFromMap(Map<String, Object> map) {
        ArrayList arrayList = new ArrayList();
        if (map != null) {
            for (Map.Entry next : map.entrySet()) {
                Object value2 = next;
                if (Integer.parseInt("") == 0) {
                    value2 = next.getValue();
                }
                if (value2 instanceof Map) {
                    arrayList.add(toValueItem((Map) value2));
                } else if (value2 instanceof ArrayList) {
                    for (Map map2 : (ArrayList<Map>) value2) {
                        // This check keeps null elements out of the list.
                        if (map2 instanceof Map) {
                            arrayList.add(toValueItem(map2));
                        }
                    }
                }
            }
        }

        // This comparator uses compareDisplayOrder, which needs every item to have a non-null
        // display order. The comparator in toSortedValueItems instead treats a null display order
        // as equal.
        Collections.sort(arrayList, new Comparator<ValueItem>() {
            @Override
            public int compare(ValueItem valueItem, ValueItem valueItem2) {
                return compareDisplayOrder(valueItem, valueItem2);
            }
        });
        return arrayList;
    }

}
