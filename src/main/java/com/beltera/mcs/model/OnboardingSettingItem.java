/*
 * Describes one onboarding page with fixed texts and icon, plus a list of switches that callers
 * append with addControls. getControls hands back the live list itself, not a copy, so changes
 * made through it also change the item.
 */
package com.beltera.mcs.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the onboarding setup: its step, icon, texts and the switches it offers.
 */
public class OnboardingSettingItem {
    private final int currentStep;
    private final int resPageIcon;
    private final String pageDescription;
    private final String bodyDescription1;
    private final String bodyDescription2;
    /**
     * Starts empty and is never replaced. Each addControls call appends, keeps insertion order and
     * accepts duplicates and null.
     */
    private final List<OnboardingControl> controls = new ArrayList<>();

    public OnboardingSettingItem(int currentStep, int resPageIcon, String pageDescription,
                                 String bodyDescription1, String bodyDescription2) {
        this.currentStep = currentStep;
        this.resPageIcon = resPageIcon;
        this.pageDescription = pageDescription;
        this.bodyDescription1 = bodyDescription1;
        this.bodyDescription2 = bodyDescription2;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getResPageIcon() {
        return resPageIcon;
    }

    public String getBodyDescription1() {
        return bodyDescription1;
    }

    public String getBodyDescription2() {
        return bodyDescription2;
    }

    public void addControls(OnboardingControl control) {
        controls.add(control);
    }

    public List<OnboardingControl> getControls() {
        return controls;
    }
}
