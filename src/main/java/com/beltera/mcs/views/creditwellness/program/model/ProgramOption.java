/*
 * Pairs an integer code with a display label; both are set once in the constructor and are only
 * read afterwards.
 */
package com.beltera.mcs.views.creditwellness.program.model;

public class ProgramOption {
    private int code;
    private String label;

    public ProgramOption(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
