/*
 * Declares the HTTP endpoints of the challenge flow as annotated interface methods. Two
 * device-info posts use a fixed path and send only a body. The cancel, initiate and validate calls
 * take an X-Request-Token header and fill a caller-supplied segment into a path template. Methods
 * that share a template differ only in the @ResponseType class they name and in their query or
 * body parameters. The path and status constants are repeated in the nested companion, so a change
 * must be made in both places.
 */
package com.lanteza.features.challenge.services.api;

import com.lanteza.features.challenge.services.models.DeviceInfoRequest;
import com.lanteza.features.challenge.services.models.SecurityQuestionAnswer;
import com.lanteza.features.challenge.services.models.SecurityQuestionChoice;
import http.BodyParam;
import http.DELETE;
import http.Header;
import http.POST;
import http.Path;
import http.Query;
import http.ResponseType;
import java.util.List;
import errors.ChallengeErrors;
import errors.ChallengeListErrors;
import errors.SharedErrorsGeneric;
import errors.SharedErrorsMasked;
import errors.ChallengeItemErrors;
import errors.ChallengeListSharedErrors;
import errors.SendRsaDeviceInfoErrors;
import errors.SharedErrorsSecond;
import errors.ValidationErrors;
import errors.SharedErrors;

public interface ChallengeApi {
    String CANCEL_CHALLENGE_PATH = "/api/{cancelPath}";
    String TERMINATE_CHALLENGE_FLOW_PATH = "/api/{cancelPath}";
    String INITIATE_CHALLENGE_PATH = "/api/{initiatePath}";
    String VALIDATE_CHALLENGE_PATH = "/api/{validatePath}";

    String SECURE_NOW_DEVICE_INFO_PATH = "/api/SecureNow/DeviceInfo";
    String RSA_DEVICE_INFO_PATH = "/api/Rsa/DeviceInfo";

    /**
     * Both status constants are 202, so a response code of 202 matches
     * CHALLENGE_FLOW_RESPONSE_CODE and RPC_CHALLENGE_POLLING_RESPONSE_CODE alike.
     */
    int CHALLENGE_FLOW_RESPONSE_CODE = 202;
    int RPC_CHALLENGE_POLLING_RESPONSE_CODE = 202;

    /**
     * Exposes the single companion instance, so callers can read the same constants through an
     * object reference.
     */
    ChallengeApiCompanion Companion = ChallengeApiCompanion.$$INSTANCE;

    /**
     * The two device-info calls have fixed paths and send no X-Request-Token header, only the
     * request body.
     */
    @POST(SECURE_NOW_DEVICE_INFO_PATH)
    @ResponseType(SharedErrorsSecond.class)
    void sendSecureNowDeviceInfo(@BodyParam DeviceInfoRequest request);

    @POST(RSA_DEVICE_INFO_PATH)
    @ResponseType(SendRsaDeviceInfoErrors.class)
    void sendRsaDeviceInfo(@BodyParam DeviceInfoRequest request);

    @DELETE(TERMINATE_CHALLENGE_FLOW_PATH)
    @ResponseType(ValidationErrors.class)
    void terminateChallengeFlow(@Header("X-Request-Token") String headerValue, @Path("cancelPath") String cancelPath);

    @DELETE(CANCEL_CHALLENGE_PATH)
    @ResponseType(ChallengeErrors.class)
    void cancelChallenge(@Header("X-Request-Token") String headerValue, @Path("cancelPath") String cancelPath);

    /**
     * All five initiate methods post to the same template, and the caller supplies the segment;
     * for example, initiatePath "x" yields /api/x.
     */
    @POST(INITIATE_CHALLENGE_PATH)
    @ResponseType(SharedErrorsMasked.class)
    void initiateOTPChallenge(@Header("X-Request-Token") String headerValue, @Path("initiatePath") String initiatePath);

    @POST(INITIATE_CHALLENGE_PATH)
    @ResponseType(ChallengeListErrors.class)
    void initiateKBAChallenge(@Header("X-Request-Token") String headerValue, @Path("initiatePath") String initiatePath);

    @POST(INITIATE_CHALLENGE_PATH)
    @ResponseType(ChallengeListSharedErrors.class)
    void initiateSCQChallenge(@Header("X-Request-Token") String headerValue, @Path("initiatePath") String initiatePath);

    /**
     * OOB and RPC initiation also pass phoneName as a query parameter, while OTP, KBA and SCQ
     * initiation send no query.
     */
    @POST(INITIATE_CHALLENGE_PATH)
    @ResponseType(SharedErrorsGeneric.class)
    void initiateOOBChallenge(@Header("X-Request-Token") String headerValue, @Path("initiatePath") String initiatePath, @Query("phoneName") String phoneName);

    @POST(INITIATE_CHALLENGE_PATH)
    @ResponseType(ChallengeItemErrors.class)
    void initiateRPCChallenge(@Header("X-Request-Token") String headerValue, @Path("initiatePath") String initiatePath, @Query("phoneName") String phoneName);

    /**
     * All validate methods post to one template and name SharedErrors. They differ only in the
     * body: a plain string for OTP, OOB and RPC, and a list for KBA and SCQ.
     */
    @POST(VALIDATE_CHALLENGE_PATH)
    @ResponseType(SharedErrors.class)
    void validateOTPChallenge(@Header("X-Request-Token") String headerValue, @Path("validatePath") String validatePath, @BodyParam String validationRequest);

    @POST(VALIDATE_CHALLENGE_PATH)
    @ResponseType(SharedErrors.class)
    void validateOOBChallenge(@Header("X-Request-Token") String headerValue, @Path("validatePath") String validatePath, @BodyParam String answerId);

    @POST(VALIDATE_CHALLENGE_PATH)
    @ResponseType(SharedErrors.class)
    void validateRPCChallenge(@Header("X-Request-Token") String headerValue, @Path("validatePath") String validatePath, @BodyParam String pollingStatusId);

    /**
     * A KBA body pairs each question id with a chosen answer id, while the SCQ body below carries
     * free answer text for each question id.
     */
    @POST(VALIDATE_CHALLENGE_PATH)
    @ResponseType(SharedErrors.class)
    void validateKBAChallenge(@Header("X-Request-Token") String headerValue, @Path("validatePath") String validatePath, @BodyParam List<? extends SecurityQuestionChoice> questionChoices);

    @POST(VALIDATE_CHALLENGE_PATH)
    @ResponseType(SharedErrors.class)
    void validateSCQChallenge(@Header("X-Request-Token") String headerValue, @Path("validatePath") String validatePath, @BodyParam List<? extends SecurityQuestionAnswer> questionAnswers);


    /**
     * Holds a second copy of every interface constant with identical values, so both sets must be
     * kept in step when a path or code changes.
     */
    final class ChallengeApiCompanion {
        public static final String CANCEL_CHALLENGE_PATH = "/api/{cancelPath}";
        public static final int CHALLENGE_FLOW_RESPONSE_CODE = 202;
        public static final String INITIATE_CHALLENGE_PATH = "/api/{initiatePath}";
        public static final int RPC_CHALLENGE_POLLING_RESPONSE_CODE = 202;
        public static final String RSA_DEVICE_INFO_PATH = "/api/Rsa/DeviceInfo";
        public static final String SECURE_NOW_DEVICE_INFO_PATH = "/api/SecureNow/DeviceInfo";
        public static final String TERMINATE_CHALLENGE_FLOW_PATH = "/api/{cancelPath}";
        public static final String VALIDATE_CHALLENGE_PATH = "/api/{validatePath}";
        /**
         * Created once when the class initialises, and the private constructor blocks any other
         * instance.
         */
        static final ChallengeApiCompanion $$INSTANCE = new ChallengeApiCompanion();

        private ChallengeApiCompanion() {
        }
    }
}
