/*
 * Maps the closing page answer. Each entry of the inherited list is a Content holding the page
 * title, heading and body text to show.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The closing page of a journey. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClosingPageResponse extends DcsListResponse<ClosingPageResponse.Content> {

    /** The page: its title, heading and text. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Content {

        /**
         * All three text fields stay null when the server leaves them out; nothing here supplies a
         * default.
         */
        private String pageTitle;
        private String headerTitle;
        private String bodyText;

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public String getBodyText() {
            return bodyText;
        }

        public void setBodyText(String bodyText) {
            this.bodyText = bodyText;
        }
    }
}
