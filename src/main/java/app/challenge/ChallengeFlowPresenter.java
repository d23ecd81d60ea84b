/*
 * Runs a multi-step identity challenge flow: it sends initiate, validate, cancel and terminate
 * requests through the challenge API from serviceFactory, and the outcomes come back as event-bus
 * results to the @Subscribe handlers, which drive the attached ChallengeListener. Fields shared
 * across these asynchronous replies carry the flow between steps: the current challenge, the
 * active question list with its index and collected answers, the pending response and the
 * auto-initiate flag. setView must be called before any request, and register or resume before
 * results can be delivered. Security questions are answered one at a time and sent together once
 * the index reaches the list size. Failed results go through handleError, which can turn an error
 * body listing new challenges into another attempt via handleChallengeResponse.
 */
package app.challenge;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import androidx.core.view.a1_2;

import com.lanteza.AppConstants;
import com.lanteza.features.challenge.services.models.SecurityQuestionAnswer;
import com.lanteza.features.challenge.services.models.SecurityQuestionChoice;
import com.lanteza.features.challenge.services.models.Challenge;
import com.lanteza.features.challenge.services.models.ChallengeAnswer;
import com.lanteza.features.challenge.services.models.ChallengeResponse;
import com.lanteza.features.challenge.services.models.SecurityQuestion;
import com.lanteza.features.challenge.services.models.ChallengeItem;

import app.auth.AccountService;

import app.menu.ApiRequest;

import app.core.ApiServiceFactory;

import app.error.ErrorPromptHandler;
import app.error.Subscriber;

import base.BasePresenter;
import resources.SessionManager;

import cookies.CookieStore;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

import text.StringDecoder;

import com.squareup.otto.Subscribe;

import errors.ChallengeErrors;
import errors.ValidationErrors;
import errors.SharedErrors;
import errors.ChallengeListErrors;
import errors.SharedErrorsGeneric;
import errors.SharedErrorsMasked;
import errors.ChallengeItemErrors;
import errors.ChallengeListSharedErrors;

public class ChallengeFlowPresenter implements BasePresenter {

    private ChallengeListener listener;
    /**
     * Challenge last initiated or validated; result handlers pass it to the listener and check its
     * type to decide special cases.
     */
    private Challenge currentChallenge;
    /**
     * Set only in handleAcceptedResponse, from the response's cancel path; handed to the listener
     * only while autoInitiated is true, otherwise null is passed.
     */
    private ApiRequest challengePath;
    private ArrayList<SecurityQuestion> kbaQuestions;
    private Map<String, SecurityQuestionChoice> kbaAnswers;
    /**
     * One index shared by whichever question list (KBA or SCQ) is active; each newly delivered
     * list resets it to 0.
     */
    private int questionIndex;
    private final Subscriber eventBus;
    /**
     * Comes from the RPC initiate result and is sent back on each validateRPC call; it stays null
     * until that result arrives.
     */
    private String queryStatusId;
    /**
     * Response remembered for the listener when an auto-initiated challenge came from an error
     * retry; cleared at the start of every handleChallengeResponse call.
     */
    private ChallengeResponse pendingChallenge;
    private ArrayList<ChallengeItem> scqQuestions;
    private Map<String, SecurityQuestionAnswer> scqAnswers;
    private boolean autoInitiated;
    private final ApiServiceFactory serviceFactory;
    private final SessionManager sessionManager;
    private final CookieStore tokenStore;
    private final AccountService sessionLoader;
    private final ResourceMessages resourceMessages;
    /**
     * paused is read by onChallengeValidated; retryPending is set by a successful cancel and
     * cleared when a question list, OTP initiation or accepted response arrives, and while set it
     * stops handleChallengeResponse from storing a pending response.
     */
    private boolean paused, retryPending;

    public ChallengeFlowPresenter(ApiServiceFactory serviceFactory, Subscriber eventBus, SessionManager sessionManager, CookieStore tokenStore, AccountService sessionLoader, ResourceMessages resourceMessages) {
        this.eventBus = eventBus;
        this.serviceFactory = serviceFactory;
        this.sessionManager = sessionManager;
        this.tokenStore = tokenStore;
        this.sessionLoader = sessionLoader;
        this.resourceMessages = resourceMessages;
    }

    @Override
    public void register() {
        this.eventBus.register(this);
    }

    @Override
    public void unregister() {
        this.eventBus.unregister(this);
    }

    /**
     * Unregistering stops bus results from reaching this presenter until resume registers it
     * again.
     */
    public void pause() {
        unregister();
        paused = true;
    }

    public void resume() {
        register();
        paused = false;
    }

    /**
     * Its result arrives in onChallengeFlowTerminated, which only passes it to handleError, so
     * success and failure both take the error path.
     */
    public void terminateFlow(ApiRequest path) {
        listener.showProgress();
        serviceFactory.challengeApi().terminateChallengeFlow(path.getToken(), path.getPath());
    }

    /**
     * The floor at 0 keeps the index usable for the list lookup when stepping back from the first
     * question.
     */
    public void regressQuestionIndex() {
        if (questionIndex > 0) {
            questionIndex--;
        }
    }

    /**
     * The result arrives in onChallengeCanceled, whose success path re-enters
     * handleChallengeResponse.
     */
    public void cancelChallenge(Challenge challenge) {
        listener.showProgress();
        serviceFactory.challengeApi().cancelChallenge(challenge.getCancelChallengePath().getToken(),
                challenge.getCancelChallengePath().getPath());
    }

    public void validateOOB(Challenge challenge, String code) {
        listener.showProgress();
        this.currentChallenge = challenge;
        serviceFactory.challengeApi()
                .validateOOBChallenge(challenge.getValidateChallengePath().getToken(),
                        challenge.getValidateChallengePath().getPath(),
                        code);
    }

    public void validateOTP(Challenge challenge, String otp) {
        listener.showProgress();
        this.currentChallenge = challenge;
        serviceFactory.challengeApi()
                .validateOTPChallenge(challenge.getValidateChallengePath().getToken(),
                        challenge.getValidateChallengePath().getPath(),
                        otp);
    }

    /**
     * Shows no progress, since it is also re-sent from onChallengeValidated while a 202 reply says
     * validation is still under way.
     */
    public void validateRPC(Challenge challenge) {
        this.currentChallenge = challenge;
        serviceFactory.challengeApi()
                .validateRPCChallenge(challenge.getValidateChallengePath().getToken(),
                        challenge.getValidateChallengePath().getPath(),
                        queryStatusId);
    }

    /**
     * Needs kbaQuestions and kbaAnswers from onKBAChallengeInitiated; the index moves first so it
     * points at the next question, and answers are keyed by question id, so answering the same
     * question twice keeps only the later choice.
     */
    public void answerKBAQuestion(SecurityQuestion question, ChallengeAnswer answer) {
        questionIndex++;
        kbaAnswers.put(question.getId(), new SecurityQuestionChoice(question.getId(), answer.getId()));
        // With 3 questions, answers one and two show questions at index 1 and 2; the third makes
        // the index 3, equal to the size, so all answers are submitted once; further calls push it
        // past the size and do nothing.
        if (questionIndex < kbaQuestions.size()) {
            // Later questions pass null for the pending response and false for the last flag; only
            // the first question, from the initiate handler, passes them.
            listener.onChallengeSubmitted(currentChallenge,
                    kbaQuestions.get(questionIndex),
                    autoInitiated ? challengePath : null, null, false);
        } else if (questionIndex == kbaQuestions.size()) {
            submitKBAAnswers(this.currentChallenge, new ArrayList<>(kbaAnswers.values()));
        }
    }

    /**
     * Same stepping as answerKBAQuestion, but for SCQ items with free-text answers collected in
     * scqAnswers.
     */
    public void answerSCQQuestion(ChallengeItem item, String answer) {
        questionIndex++;
        scqAnswers.put(item.getId(), new SecurityQuestionAnswer(item.getId(), answer));
        if (questionIndex < scqQuestions.size()) {
            listener.onChallengeItemSelected(currentChallenge,
                    scqQuestions.get(questionIndex),
                    autoInitiated ? challengePath : null, null, false);
        } else if (questionIndex == scqQuestions.size()) {
            submitSCQAnswers(currentChallenge, new ArrayList<>(scqAnswers.values()));
        }
    }

    private void submitKBAAnswers(Challenge challenge, List<SecurityQuestionChoice> answers) {
        listener.showProgress();
        // Resetting currentChallenge here makes onChallengeValidated check the type of the
        // challenge actually submitted.
        this.currentChallenge = challenge;
        serviceFactory.challengeApi()
                .validateKBAChallenge(challenge.getValidateChallengePath().getToken(),
                        challenge.getValidateChallengePath().getPath(),
                        answers);
    }

    private void submitSCQAnswers(Challenge challenge, List<SecurityQuestionAnswer> answers) {
        listener.showProgress();
        this.currentChallenge = challenge;
        serviceFactory.challengeApi()
                .validateSCQChallenge(challenge.getValidateChallengePath().getToken(),
                        challenge.getValidateChallengePath().getPath(),
                        answers);
    }

    /**
     * Picks one of three initiate calls from the challenge type; a type matching none leaves
     * option at -1, so no request is sent and no progress change is made.
     */
    public void initiateChallenge(Challenge challenge) {
        this.currentChallenge = challenge;
        String type = challenge.getType();
        // resolve the challenge type to the matching initiate call
        int option = -1;
        // The hash only narrows the candidates; the equals check confirms the match, since
        // different strings can share a hash.
        int hashCode = type.hashCode();
        if (hashCode == 75210) {
            int key = a1_2.a();
            if (type.equals(a1_2.b(19, key * 5 % key != 0 ? a1_2.b(13, "") : ""))) {
                option = 0;
            }
        } else if (hashCode == 80988633) {
            int key = a1_2.a();
            if (type.equals(a1_2.b(3355, key * 2 % key == 0 ? "" : a1_2.b(119, "")))) {
                option = 2;
            }
        } else if (hashCode == 2040222157) {
            int key = a1_2.a();
            if (type.equals(a1_2.b(-4, key * 2 % key != 0 ? StringDecoder.decode("", 74) : ""))) {
                option = 1;
            }
        }
        // Option 0 starts a KBA challenge, 1 an SCQ challenge and 2 an OTP challenge; their
        // results arrive in the matching initiate handlers.
        switch (option) {
            case 0:
                serviceFactory.challengeApi()
                        .initiateKBAChallenge(challenge.getInitiateChallengePath().getToken(),
                                challenge.getInitiateChallengePath().getPath());
                break;
            case 1:
                serviceFactory.challengeApi()
                        .initiateSCQChallenge(challenge.getInitiateChallengePath().getToken(),
                                challenge.getInitiateChallengePath().getPath());
                break;
            case 2:
                serviceFactory.challengeApi()
                        .initiateOTPChallenge(challenge.getInitiateChallengePath().getToken(),
                                challenge.getInitiateChallengePath().getPath());
                break;
        }
    }

    @Subscribe
    public void onChallengeCanceled(ChallengeErrors validateErrors) {
        // On success retryPending is set before handling, so if this response auto-initiates a
        // challenge and a later error retries, that retry does not store a pending response.
        if (validateErrors.isSuccessful()) {
            retryPending = true;
            handleChallengeResponse(validateErrors.getResult(), false);
        } else {
            handleError(validateErrors);
        }
    }

    @Subscribe
    public void onChallengeFlowTerminated(ValidationErrors validationErrors) {
        handleError(validationErrors);
    }

    @Subscribe
    public void onChallengeValidated(SharedErrors sharedErrors) {
        // Results for one particular challenge type are dropped while paused, so the flow for that
        // type does not move on in the background.
        if (currentChallenge != null) {
            String type = currentChallenge.getType();
            int key = StringDecoder.key();
            if (type.equals(StringDecoder.decode(key * 5 % key != 0 ? a1_2.b(7, "") : "", 483)) && paused) return;
        }
        if (sharedErrors.isSuccessful()) {
            SessionManager.Companion sessionManager = SessionManager.Companion;
            // An active security session is cleared and ends the flow with the collect-required
            // message instead of signing in.
            if (sessionManager.isSecuritySessionActive()) {
                sessionManager.setSecuritySessionActive(false);
                listener.hideProgress();
                listener.showError(resourceMessages.getCollectRequiredMessage());
            } else if (!sessionManager.isAuthenticated()) {
                listener.showProgress();
                tokenStore.setCsrfToken(sharedErrors.getResult().getAntiForgeryToken());
                sessionManager.setAuthenticated(true);
                if (sessionManager.shouldSaveUsername()) {
                    AppConstants.saveUsernameToken(sharedErrors.getResult().getUsernameToken());
                }
                sessionLoader.handle();
            } else {
                listener.hideProgress();
            }
        } else {
            // An HTTP 202 reply for one particular challenge type means validation is not
            // finished, so it is sent again with validateRPC rather than reported as an error.
            if (sharedErrors.getRawHttpResponse() != null
                    && sharedErrors.getRawHttpResponse().code() == HttpURLConnection.HTTP_ACCEPTED) {
                String type = currentChallenge.getType();
                int key = StringDecoder.key();
                if (type.equals(StringDecoder.decode(key * 3 % key == 0 ? "" : a1_2.b(100, ""), 63))) {
                    validateRPC(currentChallenge);
                    return;
                }
            }
            handleError(sharedErrors);
        }
    }

    @Subscribe
    public void onKBAChallengeInitiated(ChallengeListErrors listErrors) {
        listener.hideProgress();
        if (listErrors.isSuccessful()) {
            retryPending = false;
            // A new question list restarts the index and answer map, and the first question goes
            // out with the pending response and true as the last argument.
            kbaQuestions = listErrors.getResult();
            questionIndex = 0;
            kbaAnswers = new HashMap<>();
            listener.onChallengeSubmitted(currentChallenge,
                    kbaQuestions.get(questionIndex),
                    autoInitiated ? challengePath : null, pendingChallenge, true);
        } else {
            handleError(listErrors);
        }
    }

    @Subscribe
    public void onOOBChallengeInitiated(SharedErrorsGeneric errors) {
        // A successful OOB initiation only clears progress and tells the listener to reset.
        if (errors.isSuccessful()) {
            listener.hideProgress();
            listener.onReset();
        } else {
            handleError(errors);
        }
    }

    @Subscribe
    public void onOTPChallengeInitiated(SharedErrorsMasked errors) {
        listener.hideProgress();
        if (errors.isSuccessful()) {
            retryPending = false;
            listener.onChallengeOpened(currentChallenge, autoInitiated ? challengePath : null, pendingChallenge);
        } else {
            handleError(errors);
        }
    }

    @Subscribe
    public void onRPCChallengeInitiated(ChallengeItemErrors errors) {
        if (errors.isSuccessful()) {
            listener.hideProgress();
            // Keeps the query status id so a later validateRPC can ask for this request's status.
            this.queryStatusId = errors.getResult().getQueryStatusId();
            listener.onRequestCompleted(errors.getResult());
        } else {
            handleError(errors);
        }
    }

    @Subscribe
    public void onSCQChallengeInitiated(ChallengeListSharedErrors listErrors) {
        listener.hideProgress();
        if (listErrors.isSuccessful()) {
            retryPending = false;
            // Same reset as for KBA questions, but for the SCQ items and their free-text answer
            // map.
            scqQuestions = listErrors.getResult();
            questionIndex = 0;
            scqAnswers = new HashMap<>();
            listener.onChallengeItemSelected(currentChallenge,
                    scqQuestions.get(0), autoInitiated ? challengePath : null,
                    pendingChallenge, true);
        } else {
            handleError(listErrors);
        }
    }

    /**
     * Network failures are reported first; otherwise the error body is read as a
     * ChallengeResponse, and a body that cannot be parsed leaves it null, which shows an error
     * with a null message.
     */
    public void handleError(ErrorPromptHandler errorHandler) {
        if (!handleNetworkError(errorHandler)) {
            ChallengeResponse errorResponse = null;
            try {
                errorResponse = new Gson().fromJson(errorHandler.getErrorResponseBody(), ChallengeResponse.class);
            } catch (JsonSyntaxException e) {
                // Do nothing
            }
            if (errorResponse != null) {
                switch (errorHandler.getRawHttpResponse().code()) {
                    // 401 and 500 replies retry through handleChallengeResponse while
                    // SessionManager allows; when retrying is not allowed they fall through and
                    // show the body's error message like any other status.
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        if (SessionManager.Companion.canRetry()) {
                            handleChallengeResponse(errorResponse, true);
                            return;
                        }
                        // falls through when no retry is possible
                    case HttpURLConnection.HTTP_FORBIDDEN:
                    case HttpURLConnection.HTTP_NOT_FOUND:
                    default:
                        listener.hideProgress();
                        listener.showError(errorResponse.getErrorMessage());
                }
            } else {
                listener.hideProgress();
                listener.showError(null);
            }
        }
    }

    /**
     * Resets per-response state first; storePending survives only when no retry is pending, for
     * example true with retryPending true becomes false, so a response from an error retry is not
     * kept twice.
     */
    private void handleChallengeResponse(ChallengeResponse response, boolean storePending) {
        this.pendingChallenge = null;
        autoInitiated = false;
        storePending = storePending && !retryPending;
        // A single challenge flagged for auto-initiation whose type matches one of three accepted
        // values is started at once, without showing the list.
        if (response.getChallenges() != null && response.getChallenges().size() == 1) {
            Challenge challenge = response.getChallenges().get(0);
            if (challenge.getAutoInitiate()) {
                int key = StringDecoder.key();
                boolean supported = challenge.getType().equals(
                        StringDecoder.decode(key * 2 % key != 0 ? a1_2.b(3, "") : "", 111));
                if (!supported) {
                    key = StringDecoder.key();
                    supported = challenge.getType().equals(
                            StringDecoder.decode(key * 4 % key == 0 ? "" : a1_2.b(97, ""), 36));
                }
                if (!supported) {
                    key = StringDecoder.key();
                    supported = challenge.getType().equals(
                            StringDecoder.decode(key * 5 % key != 0 ? a1_2.b(66, "") : "", 4));
                }
                if (supported) {
                    if (storePending) pendingChallenge = response;
                    autoInitiated = true;
                    initiateChallenge(challenge);
                    return;
                }
            }
            retryPending = false;
        } else if (response.getChallenges() != null && response.getChallenges().size() > 1) {
            retryPending = false;
        } else {
            // A null or empty challenge list returns without touching the listener, so any
            // progress indicator stays on screen.
            return;
        }
        listener.hideProgress();
        listener.showChallengeList(response, challengePath, storePending);
    }

    /**
     * Returns true when the failure was a connection, unknown host or SSL exception and the
     * listener has already been told, so handleError skips body parsing.
     */
    public boolean handleNetworkError(ErrorPromptHandler errorHandler) {
        if (errorHandler.getException() != null && (errorHandler.getException() instanceof ConnectException ||
                errorHandler.getException() instanceof UnknownHostException)) {
            listener.hideProgress();
            listener.showMessage(errorHandler.getErrorPrompt());
            return true;
        } else if (errorHandler.getException() != null && errorHandler.getException() instanceof SSLException) {
            listener.hideProgress();
            listener.showError(errorHandler.getErrorPrompt().getMessage());
            return true;
        }
        return false;
    }

    /**
     * Handles only HTTP 202 replies and returns true for them even when the result is null and
     * nothing is shown; other statuses return false for the caller to handle.
     */
    public boolean handleAcceptedResponse(ErrorPromptHandler<? extends ChallengeResponse> errors) {
        if (errors.getRawHttpResponse().code() == HttpURLConnection.HTTP_ACCEPTED) {
            if (errors.getResult() != null) {
                SessionManager.Companion sessionManager = SessionManager.Companion;
                if (sessionManager.isSecuritySessionActive()) {
                    sessionManager.setSecuritySessionActive(false);
                    listener.hideProgress();
                    listener.showError(resourceMessages.getCollectRequiredMessage());
                } else if (sessionManager.isPending()) {
                    sessionManager.setPending(false);
                    listener.hideProgress();
                    listener.showError(errors.getResult().getErrorMessage());
                } else {
                    retryPending = false;
                    // The only place challengePath is set, from the reply's cancel path, before
                    // the reply is turned into a challenge list or auto-initiation.
                    challengePath = errors.getResult().getCancelChallengePath();
                    handleChallengeResponse(errors.getResult(), false);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Must be called before any request or result, since nearly every method calls the listener.
     */
    public void setView(ChallengeListener view) {
        this.listener = view;
    }
}
