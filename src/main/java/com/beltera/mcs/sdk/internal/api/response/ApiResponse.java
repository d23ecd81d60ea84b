/*
 * Turns a raw response map into a status, message, details and data: a nested header map supplies
 * the first three and the top level supplies data. Callers then test the status with isSuccess or
 * isRejected.
 */
package com.beltera.mcs.sdk.internal.api.response;

import com.beltera.mcs.XorStringDecoder;

import java.util.Map;

public class ApiResponse {
    private String message;
    private int status;
    private Object data;
    private Object details;


    public static ApiResponse parseResponse(Map<String, Object> result) {

        ApiResponse responseData = new ApiResponse();
        // Status stays -1 and message stays null when the header or its entries are absent, so
        // neither isSuccess nor isRejected is true for such a response.
        int status = -1;
        String message =null;

        if (result.get(XorStringDecoder.decode("", 3)) != null) {

            Map<String, Object> headerData = (Map<String, Object>) result.get(XorStringDecoder.decode("", 148));
            if (headerData != null) {

                if (headerData.get(XorStringDecoder.decode("", 5)) != null) {
                    // The header value is parsed from its string form, so a numeric 0 and the text
                    // "0" both give status 0, which isSuccess reports as true.
                    status = Integer.parseInt(headerData.get(XorStringDecoder.decode("", 3)).toString());
                }
                if (headerData.get(XorStringDecoder.decode("", 182)) != null) {
                    message = headerData.get(XorStringDecoder.decode("", 3)).toString();
                }
                responseData.details = headerData.get(XorStringDecoder.decode("", 4));
            }
        }


        if (result.get(XorStringDecoder.decode("", 6)) != null) {
            responseData.data = result.get(XorStringDecoder.decode("", 627));
        }

        responseData.status = status;
        responseData.message = message;
        return responseData;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

    public boolean isRejected(){
        return status== 4;
    }

    public boolean isSuccess() {
        try {
            return status == 0;
        } catch (ResponseStatus$ArrayOutOfBoundsException exception) {
        }
        return false;
    }


}
