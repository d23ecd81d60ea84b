/*
 * Maps a form whose pages and fields come from the server. Each entry of the inherited list holds
 * an array of pages. Each page holds an array of input fields, and each field has an id, label,
 * mandatory flag, display format and value.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A server-defined form: its pages, each with a title and input fields. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DynamicFormResponse extends DcsListResponse<DynamicFormResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {

        /**
         * Null when the server sends no frameContent; unlike inputFields, it has no empty default.
         */
        private Content[] frameContent;

        public Content[] getFrameContent() {
            return frameContent;
        }

        public void setFrameContent(Content[] frameContent) {
            this.frameContent = frameContent;
        }
    }

    /** One page of the form. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Content {

        private String pageTitle;
        /**
         * Starts as an empty array, so a page without an inputFields field can be looped over
         * without a null check. An explicit JSON null still replaces it with null.
         */
        private InputField[] inputFields = new InputField[0];

        public String getPageTitle() {
            return pageTitle;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public InputField[] getInputFields() {
            return inputFields;
        }

        public void setInputFields(InputField[] inputFields) {
            this.inputFields = inputFields;
        }
    }

    /** One field: its label, whether it must be filled, its mask and the value entered. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InputField {

        /**
         * Defaults to 0 when absent, so an id of 0 cannot be told apart from a missing one.
         */
        private int id;
        private String label;
        /**
         * False when absent, so a field is optional unless the server marks it mandatory.
         */
        private boolean mandatory;
        /**
         * Kept as the server's string; nothing here applies the format to the entered value.
         */
        private String textPresentationFormat;
        private String metaValue;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public void setMandatory(boolean mandatory) {
            this.mandatory = mandatory;
        }

        public String getTextPresentationFormat() {
            return textPresentationFormat;
        }

        public void setTextPresentationFormat(String textPresentationFormat) {
            this.textPresentationFormat = textPresentationFormat;
        }

        public String getMetaValue() {
            return metaValue;
        }

        public void setMetaValue(String metaValue) {
            this.metaValue = metaValue;
        }
    }
}
