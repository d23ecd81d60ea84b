/*
 * Mutable holder for one connector call: its ConnectorId, parameter and extra maps, operation and
 * label, each null until set. ConnectorClient.submitConnectorRequest reads these through the
 * getters and rejects a model whose ConnectorId is null.
 */
package com.beltera.mcs.api.connector;

import java.util.Map;

public class ConnectorRequestModel {

    /**
     * Required: submitConnectorRequest throws OndotConnectorIdNullException while this is null.
     */
    private ConnectorId connectorId;

    private Map<String, Object> params;

    private Map<String, Object> extras;

    private String operation;

    private String label;

    public String getOperation() {

        return operation;
    }

    public void setConnectorId(ConnectorId id) {

        try {

            this.connectorId = id;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException exception) {

        }
    }

    public void setOperation(String operation) {

        try {

            this.operation = operation;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException exception) {

        }
    }

    public void setParams(Map<String, Object> params) {

        try {

            // The map is kept by reference, so later changes to the caller's map are seen by
            // anything that reads it from here.
            this.params = params;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException exception) {

        }
    }

    public String getLabel() {

        return label;
    }

    public void setExtras(Map<String, Object> extras) {

        try {

            this.extras = extras;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException exception) {

        }
    }

    public void setTag(String tag) {
    }

    public void setLabel(String label) {

        try {

            this.label = label;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException exception) {

        }
    }

    public ConnectorId getConnectorId() {

        return connectorId;
    }

    public Map<String, Object> getParams() {

        return params;
    }

    public Map<String, Object> getExtras() {

        return extras;
    }
}
