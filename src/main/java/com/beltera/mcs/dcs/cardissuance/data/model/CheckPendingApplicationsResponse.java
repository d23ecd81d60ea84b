/*
 * Maps the answer to a check for an unfinished application. Each entry of the inherited list says
 * whether one exists. If it does, the entry also gives its reference id, session end, start menu
 * options and allowed actions.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** Whether the user has a card application left unfinished, and how it can go on. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckPendingApplicationsResponse extends DcsListResponse<CheckPendingApplicationsResponse.PendingApplicationInfo> {

    /** The pending application: the menu options to resume it and when its session ends. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PendingApplicationInfo {

        /**
         * False when the field is missing, since Jackson leaves the boolean at its default.
         */
        private boolean pendingApplication;
        private String applicationReferenceId;
        /**
         * Kept as the raw string sent by the server; nothing here parses it into a date or time.
         */
        private String sessionExpiryDateTime;
        /**
         * This list and allowedActions stay null, not empty, when the JSON leaves them out.
         */
        private List<String> journeyStartMenuOptionList;
        private List<String> allowedActions;

        /**
         * Jackson binds the pendingApplication field through setPendingApplication. This
         * has-prefixed method is not a bean getter, so Jackson does not take it as a property
         * name.
         */
        public boolean hasPendingApplication() {
            return pendingApplication;
        }

        public void setPendingApplication(boolean pendingApplication) {
            this.pendingApplication = pendingApplication;
        }

        public String getApplicationReferenceId() {
            return applicationReferenceId;
        }

        public void setApplicationReferenceId(String applicationReferenceId) {
            this.applicationReferenceId = applicationReferenceId;
        }

        public String getSessionExpiryDateTime() {
            return sessionExpiryDateTime;
        }

        public void setSessionExpiryDateTime(String sessionExpiryDateTime) {
            this.sessionExpiryDateTime = sessionExpiryDateTime;
        }

        public List<String> getJourneyStartMenuOptionList() {
            return journeyStartMenuOptionList;
        }

        public void setJourneyStartMenuOptionList(List<String> journeyStartMenuOptionList) {
            this.journeyStartMenuOptionList = journeyStartMenuOptionList;
        }

        public List<String> getAllowedActions() {
            return allowedActions;
        }

        public void setAllowedActions(List<String> allowedActions) {
            this.allowedActions = allowedActions;
        }
    }
}
