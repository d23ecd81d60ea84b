package com.beltera.mcs.dynamicworkflow.data.model.statemachine;

import java.util.List;
import java.util.Map;

/**
 * How a parameter's possible values are given: inline options, a named asset list, and the
 * parameter that a chosen value is copied to (-1 for none).
 */
public class StateParameterValuesInfo {

    private String type;
    private String name;
    private int targetParamId = -1;
    private List<Object> options;

    /** Read from the parameter's value JSON; null when it has no type. */
    @SuppressWarnings("unchecked")
    public static StateParameterValuesInfo create(Map<String, Object> map) {
        if (map == null || !(map.get("type") instanceof String)) {
            return null;
        }
        StateParameterValuesInfo info = new StateParameterValuesInfo();
        info.type = (String) map.get("type");
        info.name = map.get("name") instanceof String ? (String) map.get("name") : null;
        if (map.get("targetParamId") instanceof Number) {
            info.targetParamId = ((Number) map.get("targetParamId")).intValue();
        }
        if (map.get("options") instanceof List) {
            info.options = (List<Object>) map.get("options");
        }
        return info;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getTargetParamId() {
        return targetParamId;
    }

    public List<Object> getOptions() {
        return options;
    }

    /** Where the values come from. */
    public enum ValueType {
        DYNAMIC,
        PASSWORD_CHECKLIST,
        ASSET;

        public static ValueType get(String type) {
            if (type != null) {
                for (ValueType value : values()) {
                    if (value.name().equalsIgnoreCase(type.trim())) {
                        return value;
                    }
                }
            }
            return null;
        }
    }
}
