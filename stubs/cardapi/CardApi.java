/*
 * Stand-in for the card-services API server, which cannot be had: a small working replacement for
 * trying the app and for its tests. It is not that server. Run with the JDK alone:
 *
 *     java stubs/cardapi/CardApi.java 8089
 *
 * It listens on 127.0.0.1 and keeps a small data set of one subscriber (user name jdoe, password
 * Cards#24): the person, cards, accounts, transactions and alerts. The app posts each operation to
 * <end point>/<operation name>, with its parameters as a JSON body. The app's keys are hidden strings,
 * so the body is read by its values; the answer is built from the data set and the request:
 *   - the log-in (sendRequest, as the log-in screen's controller posts it) is taken only when the body
 *     carries both the user name and the password; else it is refused with HTTP 401, which the app
 *     reads as an error. Once logged in, a sendRequest without the user name is answered as the other
 *     operations are. Session operations answer whether the last log-in was taken;
 *   - the operation's group (cards, accounts, transactions, alerts, session) picks the records;
 *   - ids found among the body's values narrow them to the records that carry those ids;
 *   - submit/put/update/cancel operations change the records they name (a card turned ON or OFF, an
 *     alert enabled or disabled) to the value that the body carries (ON/OFF or true/false), or flip it
 *     when the body carries none, and answer with the changed records;
 *   - a payment (submitPayload) pays the amount that the body carries (all that is owed when it carries
 *     none, never past 0) on the accounts of the named cards that owe; card-free cash (sendRequest3)
 *     issues an access code for the amount asked; the credit score service call (callService) opts the
 *     subscriber out.
 * The answer is {"status":0,"operation":...,"subscriber":...,"<group>":[...]}, or status 1 with a
 * message when a change names no record. The app's header names are hidden strings, so some of its
 * header lines come without a name: the server reads the request line by line and skips them.
 * The card-issuance operations (fetchJourneyType, fetchForm, submitForm, issueInstantCard, ...) answer as
 * {"responseStatus":{"responseCode":0},"responseDataList":[...]}: the journey's next step, the issuance form (a
 * submitted form lacking a mandatory field gets code 1 and the field named), the subscriber's name to confirm,
 * taken only as it stands in the records, a code sent by the chosen channel (printed here, as "code 123456 sent
 * by SMS") and verified only when the body carries it, the instant card (eligible until one is issued) and a new
 * card, added to the cards; the other card-issuance operations answer with the application in progress, or
 * code 1 when there is none.
 * The places search of "find us" (GET <end point>/places?...) is answered from a small list of ATMs:
 * those whose name holds a word of the query, as {"status":"OK","results":[...]}, or ZERO_RESULTS.
 * Each request is printed with its answer ("<operation> <- <body>", then "  -> <HTTP status> <answer>").
 */

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardApi {

    static final String SUBSCRIBER = "sub-1001";
    static final String USER_NAME = "jdoe";
    static final String PASSWORD = "Cards#24";

    /** The subscriber: the person, and the credit score service's enrolment. */
    static final Map<String, Object> PERSON = record("firstName", "Jane", "lastName", "Doe", "address", "1 Elm Street",
            "city", "Springfield", "state", "IL", "zip", "62701", "creditScore", "ENROLLED");

    static final Map<String, List<Map<String, Object>>> DATA = new LinkedHashMap<>();

    /** Whether the last log-in was taken, and when. */
    static boolean loggedIn;
    static long loggedInAt;

    static final Random RANDOM = new Random();

    static {
        DATA.put("cards", new ArrayList<>(List.of(
                record("id", "4001", "name", "Everyday Debit", "last4", "1234", "status", "ON", "accountId", "7001"),
                record("id", "4002", "name", "Travel Credit", "last4", "9876", "status", "OFF", "accountId", "7002"))));
        DATA.put("accounts", new ArrayList<>(List.of(
                record("id", "7001", "type", "CHECKING", "balance", 1520.75, "currency", "USD"),
                record("id", "7002", "type", "CREDIT", "balance", -310.40, "currency", "USD"))));
        DATA.put("transactions", new ArrayList<>(List.of(
                record("id", "9001", "cardId", "4001", "amount", 42.10, "currency", "USD", "merchant", "Corner Grocery", "date", "2024-05-02"),
                record("id", "9002", "cardId", "4001", "amount", 8.99, "currency", "USD", "merchant", "Book Stall", "date", "2024-05-03"),
                record("id", "9003", "cardId", "4002", "amount", 260.00, "currency", "USD", "merchant", "Rail Tickets", "date", "2024-05-04"))));
        DATA.put("alerts", new ArrayList<>(List.of(
                record("id", "5001", "cardId", "4001", "type", "INTERNATIONAL", "enabled", true),
                record("id", "5002", "cardId", "4002", "type", "LARGE_AMOUNT", "enabled", false))));
        DATA.put("cashCodes", new ArrayList<>());
    }

    static final List<Map<String, Object>> PLACES = List.of(
            place("Main Street ATM", "12 Main Street", 40.7130, -74.0070),
            place("Harbor Branch ATM", "3 Harbor Road", 40.7060, -74.0110),
            place("Market Hall Branch", "1 Market Square", 40.7200, -73.9990));

    static Map<String, Object> place(String name, String vicinity, double lat, double lng) {
        return record("name", name, "vicinity", vicinity, "types", List.of("atm", "finance"),
                "geometry", record("location", record("lat", lat, "lng", lng)));
    }

    /** The places whose name holds a word of the query's values. */
    static String places(String query) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : PLACES) {
            String name = ((String) place.get("name")).toLowerCase(Locale.ROOT);
            for (String pair : query.split("&")) {
                String value = java.net.URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
                if (!value.isBlank() && name.contains(value.toLowerCase(Locale.ROOT)) && !found.contains(place)) {
                    found.add(place);
                }
            }
        }
        return json(record("status", found.isEmpty() ? "ZERO_RESULTS" : "OK", "results", found));
    }

    static Map<String, Object> record(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** An answer: its HTTP status and its JSON text. */
    record Reply(int code, String body) {
        Reply(String body) {
            this(200, body);
        }
    }

    /** The records an operation is about, by the controller that sends it. */
    static String group(String operation) {
        switch (operation) {
            case "sendTransactionRequest": case "sendStartRequest": case "sendQuaternary":
                return "transactions";
            case "reportEvent": case "sendFromActivityAlt": case "sendEvent": case "sendRequestSafely":
                return "accounts";
            case "postRequest": case "submitRequest": case "sendAlert": case "sendActivityAlert": case "reportWarning":
                return "alerts";
            case "sendPing": case "sendPingRequest": case "sendFromContext": case "sendStatus": case "dispatchStatus":
                return "session";
            default:
                return "cards";
        }
    }

    static boolean changes(String operation) {
        String op = operation.toLowerCase(Locale.ROOT);
        return op.startsWith("submit") || op.startsWith("put") || op.contains("update") || op.contains("cancel");
    }

    /** The values of a JSON body at any depth, keys left out. */
    static List<String> values(String body) {
        List<String> values = new ArrayList<>();
        Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"(\\s*:)?|(-?\\d[\\d.eE+-]*|true|false)")
                .matcher(body == null ? "" : body);
        while (m.find()) {
            if (m.group(3) != null) {
                values.add(m.group(3));
            } else if (m.group(2) == null) {
                values.add(unescape(m.group(1)));
            }
        }
        return values;
    }

    static String unescape(String text) {
        Matcher m = Pattern.compile("\\\\(u([0-9a-fA-F]{4})|.)").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String c = m.group(2) != null ? String.valueOf((char) Integer.parseInt(m.group(2), 16)) : m.group(1);
            m.appendReplacement(out, Matcher.quoteReplacement(c.equals("n") ? "\n" : c.equals("t") ? "\t" : c));
        }
        return m.appendTail(out).toString();
    }

    /** The ids of all records. */
    static Set<Object> ids() {
        Set<Object> ids = new LinkedHashSet<>();
        for (List<Map<String, Object>> records : DATA.values()) {
            for (Map<String, Object> item : records) {
                ids.add(item.get("id"));
            }
        }
        return ids;
    }

    /** The first value that is an amount (a number that is no record's id), or null. */
    static Double amount(List<String> values) {
        for (String value : values) {
            if (value.matches("-?\\d+(\\.\\d+)?") && !ids().contains(value)) {
                return Double.valueOf(value);
            }
        }
        return null;
    }

    /** ON/true asks for on, OFF/false for off; null when the body asks for neither. */
    static Boolean asked(List<String> values) {
        for (String value : values) {
            if (value.equalsIgnoreCase("ON") || value.equals("true")) {
                return true;
            }
            if (value.equalsIgnoreCase("OFF") || value.equals("false")) {
                return false;
            }
        }
        return null;
    }

    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** A payment: the accounts of the cards named (or the accounts named) that owe get the amount, or all they owe. */
    static String payoff(List<String> values, Map<String, Object> result) {
        Set<String> ids = new LinkedHashSet<>(values);
        for (Map<String, Object> card : DATA.get("cards")) {
            if (ids.contains(card.get("id"))) {
                ids.add((String) card.get("accountId"));
            }
        }
        Double amount = amount(values);
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> account : DATA.get("accounts")) {
            double balance = ((Number) account.get("balance")).doubleValue();
            if (ids.contains(account.get("id")) && balance < 0) {
                account.put("balance", cents(balance + (amount == null ? -balance : Math.min(amount, -balance))));
                paid.add(account);
            }
        }
        if (paid.isEmpty() || amount != null && amount <= 0) {
            return json(record("status", 1, "operation", result.get("operation"), "message", "no balance to pay off"));
        }
        result.put("accounts", paid);
        return json(result);
    }

    /** Card-free cash: an access code for the amount asked, at the card named if any. */
    static String cashCode(List<String> values, Map<String, Object> result) {
        Double amount = amount(values);
        if (amount == null || amount <= 0) {
            return json(record("status", 1, "operation", result.get("operation"), "message", "no amount asked"));
        }
        Object cardId = null;
        for (Map<String, Object> card : DATA.get("cards")) {
            cardId = values.contains(card.get("id")) ? card.get("id") : cardId;
        }
        Map<String, Object> code = record("code", String.format("%06d", RANDOM.nextInt(1_000_000)), "amount", amount,
                "cardId", cardId, "status", "ACTIVE");
        DATA.get("cashCodes").add(code);
        result.put("cashCodes", List.of(code));
        return json(result);
    }

    /** The log-in: taken when the body carries the subscriber's user name and password, else refused. */
    static Reply logIn(List<String> values, Map<String, Object> result) {
        loggedIn = values.contains(USER_NAME) && values.contains(PASSWORD);
        if (!loggedIn) {
            return new Reply(401, json(record("status", 1, "operation", "sendRequest", "message",
                    "user name or password not accepted")));
        }
        loggedInAt = System.currentTimeMillis();
        result.put("session", record("active", true, "since", loggedInAt));
        return new Reply(json(result));
    }

    /** Builds the answer of an operation from the data set and the values its body carries. */
    static synchronized Reply answer(String operation, String body) {
        List<String> values = values(body);
        String group = group(operation);
        Map<String, Object> result = record("status", 0, "operation", operation, "subscriber", SUBSCRIBER);
        switch (operation) {
            case "sendRequest":
                // the log-in's operation; once logged in, a body without the user name asks for the cards
                if (!loggedIn || values.contains(USER_NAME)) {
                    return logIn(values, result);
                }
                break;
            case "submitPayload":
                return new Reply(payoff(values, result));
            case "sendRequest3":
                return new Reply(cashCode(values, result));
            case "callService":
                PERSON.put("creditScore", "OPTED_OUT");
                result.put("creditScore", PERSON.get("creditScore"));
                return new Reply(json(result));
            default:
        }
        if (group.equals("session")) {
            result.put("session", loggedIn ? record("active", true, "since", loggedInAt) : record("active", false));
            return new Reply(json(result));
        }
        List<Map<String, Object>> selected = new ArrayList<>();
        for (Map<String, Object> item : DATA.get(group)) {
            if (values.contains(item.get("id")) || values.contains(item.get("cardId")) || values.contains(item.get("accountId"))) {
                selected.add(item);
            }
        }
        if (changes(operation)) {
            if (selected.isEmpty()) {
                return new Reply(json(record("status", 1, "operation", operation, "message", "no " + group + " record named")));
            }
            Boolean on = asked(values);
            for (Map<String, Object> item : selected) {
                if (item.containsKey("status")) {
                    item.put("status", (on == null ? !"ON".equals(item.get("status")) : on) ? "ON" : "OFF");
                } else if (item.containsKey("enabled")) {
                    item.put("enabled", on == null ? !Boolean.TRUE.equals(item.get("enabled")) : on);
                }
            }
        }
        result.put(group, selected.isEmpty() ? DATA.get(group) : selected);
        return new Reply(json(result));
    }

    /** The steps of a card-issuance journey, in order; each answer names the step after the one asked about. */
    static final List<String> JOURNEY = List.of("OPEN", "USER_IDENTIFICATION", "CARD_SELECTION", "DYNAMIC_FORM",
            "TERMS_AND_CONDITIONS", "SIGNATURE", "ISSUANCE_PROCESSING", "JOURNEY_COMPLETION", "COMPLETE");

    /** The issuance form: field id, label, mandatory. */
    static final List<Map<String, Object>> FORM_FIELDS = List.of(
            record("id", 1, "label", "First name", "mandatory", true, "textPresentationFormat", "", "metaValue", ""),
            record("id", 2, "label", "Last name", "mandatory", true, "textPresentationFormat", "", "metaValue", ""),
            record("id", 3, "label", "Employer", "mandatory", false, "textPresentationFormat", "", "metaValue", ""));

    static final Set<String> DCS = Set.of("fetchJourneyType", "fetchPendingApplications", "fetchAppReferenceId",
            "fetchProductList", "submitProductSelection", "identifyUser", "submitUserIdentity", "fetchTenureChannel",
            "updateChannel", "resendOtp", "verifyUser", "fetchTerms", "fetchTermsUpdate", "fetchSignature",
            "clearSignature", "submitFormData", "fetchForm", "submitForm", "fetchClosingPage", "fetchInstantCardInfo",
            "issueInstantCard", "fetchCardRefId", "sendPushProvisioningResult");

    static final List<String> APPLICATIONS = new ArrayList<>();

    static final List<Map<String, Object>> CHANNELS = List.of(record("id", 1, "channel", "SMS"), record("id", 2, "channel", "EMAIL"));

    /** The channel chosen for the verification code, and the code last sent by it (null once used). */
    static Map<String, Object> channel;
    static String code;

    /** Sends a new code by the chosen channel: here it is printed. */
    static String sendCode() {
        code = String.format("%06d", RANDOM.nextInt(1_000_000));
        System.out.println("code " + code + " sent by " + channel.get("channel"));
        return code;
    }

    /** The string values of a flat JSON object, by name. */
    static Map<String, String> fields(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body == null ? "" : body);
        while (m.find()) {
            fields.put(m.group(1), m.group(2));
        }
        return fields;
    }

    static String dcsAnswer(int code, String message, Object... data) {
        return json(record("responseStatus", record("responseCode", code, "userMessage", message),
                "responseDataList", List.of(data)));
    }

    /**
     * Answers a card-issuance operation: the journey's next step, the forms and pages it shows, the subscriber's
     * identity and its verification, the card it issues.
     */
    static synchronized String dcs(String operation, String body) {
        Map<String, String> in = fields(body);
        List<String> values = values(body);
        Map<String, Object> user = new LinkedHashMap<>(PERSON);
        user.remove("creditScore");
        String fullName = PERSON.get("firstName") + " " + PERSON.get("lastName");
        Map<String, Object> instant = null;
        for (Map<String, Object> card : DATA.get("cards")) {
            instant = "Instant Debit".equals(card.get("name")) ? card : instant;
        }
        switch (operation) {
            case "fetchJourneyType": {
                int at = JOURNEY.indexOf(String.valueOf(in.get("processType")).toUpperCase(Locale.ROOT));
                String next = JOURNEY.get(Math.min(Math.max(at, 0) + 1, JOURNEY.size() - 1));
                return dcsAnswer(0, null, record("content", record("processType", next, "lastProcess", next.equals("COMPLETE"))));
            }
            case "fetchAppReferenceId":
                APPLICATIONS.add("APP-" + (1000 + APPLICATIONS.size() + 1));
                return dcsAnswer(0, null, record("applicationReferenceId", APPLICATIONS.get(APPLICATIONS.size() - 1)));
            case "fetchPendingApplications":
                return APPLICATIONS.isEmpty() ? dcsAnswer(0, null, record("pendingApplication", false))
                        : dcsAnswer(0, null, record("pendingApplication", true, "applicationReferenceId",
                        APPLICATIONS.get(APPLICATIONS.size() - 1), "allowedActions", List.of("RESUME", "CANCEL")));
            case "fetchProductList":
                return dcsAnswer(0, null, record("id", 1, "name", "Everyday Debit", "encodedImage", ""),
                        record("id", 2, "name", "Travel Credit", "encodedImage", ""));
            case "identifyUser":
                return dcsAnswer(0, null, record("identificationStatus", "IDENTIFIED", "userFullNames", List.of(fullName)));
            case "submitUserIdentity":
                return values.contains(fullName) ? dcsAnswer(0, null, record("identificationStatus", "IDENTIFIED", "userFullNames", List.of(fullName)))
                        : dcsAnswer(1, "The name is not the subscriber's", record("identificationStatus", "NOT_IDENTIFIED"));
            case "fetchTenureChannel":
                return dcsAnswer(0, null, record("tenureChannels", CHANNELS));
            case "updateChannel": {
                Map<String, Object> chosen = null;
                for (Map<String, Object> option : CHANNELS) {
                    chosen = values.contains(String.valueOf(option.get("id"))) ? option : chosen;
                }
                if (chosen == null) {
                    return dcsAnswer(1, "No such channel");
                }
                channel = chosen;
                sendCode();
                return dcsAnswer(0, null, record("stateStatus", "CODE_SENT", "channel", channel.get("channel")));
            }
            case "resendOtp":
                if (channel == null) {
                    return dcsAnswer(1, "Choose a channel first");
                }
                sendCode();
                return dcsAnswer(0, null, record("stateStatus", "CODE_SENT", "channel", channel.get("channel")));
            case "verifyUser":
                if (code == null || !values.contains(code)) {
                    return dcsAnswer(1, "The code is not valid", record("stateStatus", "NOT_VERIFIED"));
                }
                code = null;
                return dcsAnswer(0, null, record("stateStatus", "VERIFIED"));
            case "fetchTerms":
                return dcsAnswer(0, null, record("content", "<p>Card terms and conditions, version " + in.get("templateVersion") + ".</p>"));
            case "fetchSignature":
                return dcsAnswer(0, null, record("title", "Sign", "message", "Sign with your full name",
                        "items", List.of(record("id", 1, "content", "I accept the card terms", "termsId", 1))));
            case "fetchForm":
                return dcsAnswer(0, null, record("frameContent", List.of(record("pageTitle", "About you", "inputFields", FORM_FIELDS))));
            case "submitForm":
                for (Map<String, Object> field : FORM_FIELDS) {
                    String value = in.get(String.valueOf(field.get("id")));
                    if (Boolean.TRUE.equals(field.get("mandatory")) && (value == null || value.isBlank())) {
                        return dcsAnswer(1, field.get("label") + " is required");
                    }
                }
                return dcsAnswer(0, null);
            case "fetchClosingPage":
                return dcsAnswer(0, null, record("pageTitle", "Done", "headerTitle", "Your card is on its way",
                        "bodyText", "The card will arrive in 5 to 7 days."));
            case "fetchInstantCardInfo":
                return instant == null ? dcsAnswer(0, null, record("stateStatus", "ELIGIBLE", "userDetails", user))
                        : dcsAnswer(0, null, record("stateStatus", "ISSUED", "userDetails", user, "cardDetails",
                        List.of(record("cardType", "DEBIT", "crdNo", "************" + instant.get("last4"), "image", ""))));
            case "issueInstantCard": {
                List<Map<String, Object>> cards = DATA.get("cards");
                String id = String.valueOf(4001 + cards.size());
                String last4 = String.format("%04d", (cards.size() * 1111 + 5555) % 10000);
                cards.add(record("id", id, "name", "Instant Debit", "last4", last4, "status", "ON", "accountId", "7001"));
                return dcsAnswer(0, null, record("stateStatus", "ISSUED", "userDetails", user, "cardDetails",
                        List.of(record("cardType", "DEBIT", "crdNo", "************" + last4, "image", ""))));
            }
            case "fetchCardRefId": {
                List<Map<String, Object>> cards = DATA.get("cards");
                return dcsAnswer(0, null, record("cardReferenceId", cards.get(cards.size() - 1).get("id")));
            }
            default:
                return APPLICATIONS.isEmpty() ? dcsAnswer(1, "No card application in progress")
                        : dcsAnswer(0, null, record("applicationReferenceId", APPLICATIONS.get(APPLICATIONS.size() - 1)));
        }
    }

    static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                sb.append(sb.length() > 1 ? "," : "").append(json(item));
            }
            return sb.append(']').toString();
        }
        if (value instanceof String) {
            return '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        }
        return String.valueOf(value);
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }

    static void handle(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            int length = 0;
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(line.substring(colon + 1).trim());
                }
            }
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            String[] parts = requestLine.split(" ");
            String path = parts.length > 1 ? parts[1].replaceAll("[?#].*$", "") : "/";
            String operation = path.substring(path.lastIndexOf('/') + 1);
            String query = parts.length > 1 && parts[1].contains("?") ? parts[1].substring(parts[1].indexOf('?') + 1) : "";
            Reply reply = operation.equals("places") ? new Reply(places(query))
                    : DCS.contains(operation) ? new Reply(dcs(operation, body)) : answer(operation, body);
            byte[] answer = reply.body().getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + reply.code() + (reply.code() == 200 ? " OK" : " Unauthorized")
                    + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + answer.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(answer);
            out.flush();
            System.out.println(operation + " <- " + body + "\n  -> " + reply.code() + " " + reply.body());
        } catch (IOException e) {
            System.err.println("request failed: " + e.getMessage());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("card API stand-in on http://127.0.0.1:" + server.getLocalPort() + "/");
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> handle(socket)).start();
        }
    }
}
