/*
 * Maps the answer that names the next journey step. Each entry of the inherited list wraps one
 * Content, which holds the step's process type, a last-step flag and the content ids.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/** The answer naming the next step of the journey. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JourneyTypeResponse extends DcsListResponse<JourneyTypeResponse.ResponseDataList> {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseDataList {

        /**
         * Null when the entry has no content field.
         */
        private Content content;

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    /** The next step: its process type, whether it is the last, and the contents it shows. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Content {

        private String processType;
        /**
         * False when absent, so a step counts as not the last unless the server says it is.
         */
        private boolean lastProcess;
        /**
         * Starts empty, so a missing field yields an empty list, not null; an explicit JSON null
         * still sets it to null.
         */
        private ArrayList<Integer> contentIdList = new ArrayList<>();

        public String getProcessType() {
            return processType;
        }

        public void setProcessType(String processType) {
            this.processType = processType;
        }

        public boolean isLastProcess() {
            return lastProcess;
        }

        public void setLastProcess(boolean lastProcess) {
            this.lastProcess = lastProcess;
        }

        /**
         * Returns the stored list itself, typed as List, so changes made by callers change this
         * Content.
         */
        public List<Integer> getContentIdList() {
            return contentIdList;
        }

        public void setContentIdList(ArrayList<Integer> contentIdList) {
            this.contentIdList = contentIdList;
        }
    }
}
