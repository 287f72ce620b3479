/*
 * A stand-in for the dating app's REST backend (data/remote/Api.kt), for tests and local runs.
 * It binds 127.0.0.1 only and answers from its own in-memory Store: nothing is canned, every
 * reply is built from what earlier calls stored. Run by hand: java stubs.backend.BackendServer [port].
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Reply shape of data/model/response/GetUser.kt; user null is left out of the JSON. */
    static final class GetUser {
        int status;
        String message, refreshToken = "", jwtToken = "", uid = "";
        Store.User user;
        String otpId;   // only in sendOtp replies; not in the app's model, so Gson there ignores it

        GetUser(int status, String message) { this.status = status; this.message = message; }
    }

    /** Reply shape of data/model/response/GetMt.kt. */
    record GetMt(int status, String message, Store.Mt mt) {}

    /** Reply shape of data/model/response/AppSettingResponse.kt; one app-wide record. */
    static final class AppSetting {
        int status = 1;
        boolean juspay = false, phonePe = false, midNightOffer = false, bundle = true;
        int radius = 18, sampling = 2;   // blur parameters (see ui/adapter/SuperLikeAdapter.kt)
        boolean createSong = true, christmas = false, bundleOffer = true;
    }

    record ErrorBody(int status, String message) {}
    record Reply(int code, Object body) {}
    record Call(JsonObject body, String uid) {}
    interface Handler { Reply handle(Call c); }
    record Route(String method, boolean needsToken, Handler handler) {}

    static final class BadRequest extends RuntimeException {
        BadRequest(String message) { super(message); }
    }

    final Store store = new Store();
    final AppSetting appSetting = new AppSetting();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private BackendServer(int port) throws IOException {
        routes.put("/api/v4/payment/appSetting", new Route("GET", false, c -> ok(appSetting)));
        routes.put("/api/v4/user/sendotp", new Route("POST", false, this::sendOtp));
        routes.put("/api/v4/user/mobilelogin", new Route("POST", false, this::loginWithMobileOtp));
        routes.put("/api/v4/user/newlogin", new Route("POST", false, this::loginUser));
        routes.put("/api/v4/user/userregistration", new Route("POST", false, this::registerUser));
        routes.put("/api/v4/user/getUser", new Route("POST", true, this::getUser));
        routes.put("/api/v4/user/updateProfile", new Route("POST", false, this::updateProfile));
        routes.put("/api/v4/mt/fetchMt", new Route("POST", true, this::fetchMt));
        routes.put("/api/v4/user/uploadProfilePhotos", new Route("POST", true, this::uploadProfilePhotos));
        routes.put("/api/v4/user/customerUpdatePreference", new Route("POST", true, this::updatePreference));
        routes.put("/api/v4/user/customerGetPreference", new Route("POST", true, this::getPreference));
        SettingsRoutes.register(this);
        ProfileRoutes.register(this);
        AuthRoutes.register(this);
        DiscoveryRoutes.register(this);
        ChatRoutes.register(this);
        PaymentsRoutes.register(this);
        CouponRoutes.register(this);
        QuizRoutes.register(this);
        PersonaRoutes.register(this);
        MusicRoutes.register(this);
        LikesRoutes.register(this);
        VerificationRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A photo's address: the app's media hosts (pointed at this server) read photos at /photos/<name>. */
    String photoUrl(String name) { return apiUrl().replace("/api/", "/photos/") + name; }

    /** Base URL for Retrofit; the app's paths are absolute, so only scheme, host and port count. */
    public String apiUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code in the last "SMS" sent to phone, or null if none was sent. */
    public String lastOtp(String phone) { return store.lastOtp(phone); }

    /** The push token the service holds for a user. */
    public String firebaseTokenOf(String uid) { return store.user(uid).firebaseToken; }

    /** What the service's moderators do: bans the user, whose next getUser says so. */
    public void ban(String uid) { store.ban(uid); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + s.apiUrl());
    }

    // ---- HTTP plumbing ----

    private void dispatch(HttpExchange ex) {
        Reply r;
        try {
            String path = ex.getRequestURI().getPath();
            Route route = routes.get(path);
            String tail = path.substring(path.lastIndexOf('/') + 1);   // a path's last part, taken by a route ending "/{}"
            boolean byTail = route == null && (route = routes.get(path.substring(0, path.length() - tail.length()) + "{}")) != null;
            // a path that carries a uid (24 hex digits) is routed by its template, "{uid}" in its place
            java.util.regex.Matcher inPath = java.util.regex.Pattern.compile("/([0-9a-f]{24})(?=/|$)").matcher(path);
            boolean templated = route == null && inPath.find()
                    && (route = routes.get(path.substring(0, inPath.start()) + "/{uid}" + path.substring(inPath.end()))) != null;
            if (route == null && store.image(path) != null) {   // a stored file: /images/..., /photos/<name>, /voice/<name>
                byte[] image = store.image(path);
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".m4a") ? "audio/mp4" : "image/jpeg");
                ex.sendResponseHeaders(200, image.length);
                ex.getResponseBody().write(image);
                ex.close();
                return;
            }
            if (route == null) {
                r = error(404, "No such endpoint: " + ex.getRequestMethod() + " " + path);
            } else if (!route.method().equals(ex.getRequestMethod())) {
                r = error(405, path + " takes " + route.method());
            } else {
                String uid = store.uidForAccessToken(bearer(ex));
                if (route.needsToken() && uid == null) r = error(401, "Missing or unknown access token");
                else {
                    JsonObject body = readBody(ex, route.method());
                    if (byTail) body.addProperty("{}", tail);
                    if (templated) body.addProperty("uid", inPath.group(1));
                    r = route.handler().handle(new Call(body, uid));
                }
            }
        } catch (BadRequest e) {
            r = error(400, e.getMessage());
        } catch (RuntimeException | IOException e) {
            r = error(500, "Internal error: " + e);
        }
        try {
            String json;
            synchronized (store) { json = gson.toJson(r.body()); }   // users may change concurrently
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(r.code(), bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (IOException ignored) {
            // client went away
        } finally {
            ex.close();
        }
    }

    /** The token from "Authorization: Bearer <token>"; the app sends "Bearer null" before login. */
    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String t = h.substring(7).trim();
        return t.isEmpty() || t.equals("null") ? null : t;
    }

    private static JsonObject readBody(HttpExchange ex, String method) {
        if (!method.equals("POST")) return query(ex.getRequestURI().getRawQuery());
        String text;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) return multipart(raw, type);
            text = new String(raw, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (text.isBlank()) return new JsonObject();   // a POST with no @Body (Retrofit sends it empty); required fields still fail in req*
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new BadRequest("Body must be a JSON object");
            return e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new BadRequest("Malformed JSON: " + e.getMessage());
        }
    }

    /** A GET's query string as string fields. */
    private static JsonObject query(String raw) {
        JsonObject fields = new JsonObject();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.addProperty(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    /**
     * A multipart/form-data body: text parts become string fields; a file part becomes an object
     * {"file": name, "bytes": the bytes as ISO-8859-1 text}.
     */
    private static JsonObject multipart(byte[] raw, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                JsonObject file = new JsonObject();
                file.addProperty("file", headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                file.addProperty("bytes", content);
                fields.add(name, file);
            } else {
                fields.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static Reply ok(Object body) { return new Reply(200, body); }
    static Reply error(int code, String message) { return new Reply(code, new ErrorBody(0, message)); }

    /** A signed-in answer: status 1, fresh tokens for u, and u itself. */
    Reply loggedIn(int status, String message, Store.User u) {
        String[] tokens = store.issueTokens(u.uid);
        GetUser g = new GetUser(status, message);
        g.jwtToken = tokens[0];
        g.refreshToken = tokens[1];
        g.uid = u.uid;
        g.user = u;
        return ok(g);
    }

    /** A GetUser carrying a stored user but no tokens (tokens are only handed out at login). */
    static Reply withUser(String message, Store.User u) {
        GetUser g = new GetUser(1, message);
        g.uid = u.uid;
        g.user = u;
        return ok(g);
    }

    // ---- endpoints ----

    /** sendOtp: status 1 = code sent (app goes to the OTP screen), 0 = refused (app toasts message). */
    private Reply sendOtp(Call c) {
        String phone = reqStr(c.body(), "phone").trim();
        if (!phone.matches("\\+?[0-9]{6,15}")) return ok(new GetUser(0, "Invalid phone number"));
        GetUser g = new GetUser(1, "OTP sent");
        g.otpId = store.sendOtp(phone);
        return ok(g);
    }

    /**
     * loginWithMobileOtp: 2 = known number, signed in (tokens + user); 1 = number verified but
     * not registered (user left out: the OTP screen goes to registration only when user is null);
     * 0 = wrong or expired code.
     */
    private Reply loginWithMobileOtp(Call c) {
        String phone = reqStr(c.body(), "phone").trim();
        int otp = reqInt(c.body(), "otp");
        if (!store.checkOtp(phone, otp, optStr(c.body(), "otpId"))) return ok(new GetUser(0, "Invalid OTP"));
        Store.User u = store.byPhone(phone);
        if (u == null) return ok(new GetUser(1, "Phone number verified, please register"));
        store.touchLogin(u, optStr(c.body(), "firebaseToken"));
        return loggedIn(2, "Login successful", u);
    }

    /** loginUser (social): 1 = known account, signed in; 0 = not registered yet (app goes to sign-up). */
    private Reply loginUser(Call c) {
        String kind = socialKind(reqStr(c.body(), "registrationType"));
        if (kind == null || kind.equals("phone")) throw new BadRequest("registrationType must be Google, Facebook or Apple");
        String value = reqStr(c.body(), "value");
        if (Store.isBlank(value)) throw new BadRequest("value is empty");
        Store.User u = store.bySocial(kind, value);
        if (u == null) return ok(new GetUser(0, "User not registered"));
        store.touchLogin(u, optStr(c.body(), "firebaseToken"));
        return loggedIn(1, "Login successful", u);
    }

    /** registerUser: 1 = created and signed in; 0 = refused (identity unverified, taken, or no name). */
    private Reply registerUser(Call c) {
        JsonObject b = c.body();
        String kind = socialKind(reqStr(b, "registrationType"));
        if (kind == null) return ok(new GetUser(0, "Unsupported registrationType"));
        Store.User u = new Store.User();
        u.displayName = keep(b, "displayName", "").trim();
        if (u.displayName.isEmpty()) return ok(new GetUser(0, "displayName is required"));
        u.agePreference = optIntList(b, "agePreference", u.agePreference);
        for (String k : List.of("appleToken", "email", "facebookToken", "phone"))
            if (Store.isBlank(optStr(b, k))) b.remove(k);   // "null" text means absent
        u.appleToken = keep(b, "appleToken", "");
        u.email = keep(b, "email", "").trim();
        u.facebookToken = keep(b, "facebookToken", "");
        u.firebaseToken = keep(b, "firebaseToken", "");
        u.phone = kind.equals("phone") ? keep(b, "phone", "").trim() : "";
        u.distancePreference = optInt(b, "distancePreference", 0);
        applyProfileFields(u, b);
        u.zodiac = keep(b, "zodiac", u.zodiac);
        synchronized (store) {
            String taken = switch (kind) {
                case "phone" -> !store.phoneVerified(u.phone) ? "Phone number not verified"
                        : store.byPhone(u.phone) != null ? "Phone number already registered" : null;
                case "email" -> u.email.isEmpty() ? "email is required"
                        : store.bySocial(kind, u.email) != null ? "Email already registered" : null;
                case "facebook" -> u.facebookToken.isEmpty() ? "facebookToken is required"
                        : store.bySocial(kind, u.facebookToken) != null ? "Facebook account already registered" : null;
                default -> u.appleToken.isEmpty() ? "appleToken is required"
                        : store.bySocial(kind, u.appleToken) != null ? "Apple account already registered" : null;
            };
            if (taken != null) return ok(new GetUser(0, taken));
            store.addUser(u, kind);
        }
        return loggedIn(1, "Registration successful", u);
    }

    /** getUser: 1 = the stored user with that uid (tokens left empty); 0 = no such user. */
    private Reply getUser(Call c) {
        Store.User u = store.user(reqStr(c.body(), "uid"));
        return u == null ? ok(new GetUser(0, "User not found")) : withUser("User found", u);
    }

    /** fetchMt: 1 = the signed-in user's credit record. */
    private Reply fetchMt(Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        return ok(new GetMt(1, "Mt found", store.mt(uid)));
    }

    /**
     * updateProfile: JSON body (UpdateProfileRequest; updateFirebaseToken posts {uid, token} to
     * the same path). 1 = changed, reply carries the updated user; 0 = refused (empty name).
     * The push-token update comes without a session (FirebaseService builds its own client):
     * a body of just uid and token stores that token; any other change needs the user's session.
     */
    private Reply updateProfile(Call c) {
        JsonObject b = c.body();
        String uid = reqStr(b, "uid");
        if (c.uid() == null && b.keySet().equals(Set.of("uid", "token"))) {
            Store.User u = store.user(uid);
            if (u == null) return error(404, "No such user");
            synchronized (store) { u.firebaseToken = reqStr(b, "token"); }
            return ok(new Generic(1, "Token updated"));
        }
        if (c.uid() == null) return error(401, "Missing or unknown access token");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        String name = optStr(b, "displayName");
        if (name != null && name.isBlank()) return ok(new GetUser(0, "displayName cannot be empty"));
        Store.User u = store.user(uid);
        synchronized (store) {
            applyProfileFields(u, b);
            if (name != null) u.displayName = name.trim();
            u.zodiac = keep(b, "zodiacSign", u.zodiac);
            u.religion = keep(b, "religiousBelief", u.religion);
            u.languagesKnown = optStrList(b, "knownLanguage", u.languagesKnown);
            u.freezeAccount = optBool(b, "freezeAccount", u.freezeAccount);
            u.firebaseToken = keep(b, "token", u.firebaseToken);
            u.lastActive = Instant.now().toString();
        }
        return withUser("Profile updated", u);
    }

    record ImageUpload(int status, String message, List<String> profileImage, String bio) {}

    /**
     * uploadProfilePhotos (multipart): parts uid, bio, firstRegistration and up to six image files.
     * The images replace the user's photos; each is kept by its name, as the screens read it under
     * their media hosts, and served at /photos/<name>.
     */
    private Reply uploadProfilePhotos(Call c) {
        JsonObject b = c.body();
        String uid = reqStr(b, "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        Store.User u = store.user(uid);
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            String name = uid + "-" + store.newId(6) + ".jpg";
            store.putImage("/photos/" + name, e.getValue().getAsJsonObject().get("bytes").getAsString().getBytes(StandardCharsets.ISO_8859_1));
            urls.add(name);
        }
        if (urls.isEmpty()) return ok(new ImageUpload(0, "No photo uploaded", u.profileImage, u.bio));
        synchronized (store) {
            u.profileImage = urls;
            u.bio = keep(b, "bio", u.bio);
        }
        return ok(new ImageUpload(1, "Photos uploaded", u.profileImage, u.bio));
    }

    record Generic(int status, String message) {}
    record PreferenceReply(int status, String message, Store.Preference data) {}

    /** customerUpdatePreference: stores the discovery preferences (PreferenceRequest). */
    private Reply updatePreference(Call c) {
        JsonObject b = c.body();
        String uid = reqStr(b, "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        Store.Preference p = store.preference(uid);
        synchronized (store) {
            p.ageFrom = keep(b, "ageFrom", p.ageFrom);
            p.ageTo = keep(b, "ageTo", p.ageTo);
            p.compatibility = optIntList(b, "compatibility", p.compatibility);
            p.distanceUpto = keep(b, "distanceUpto", p.distanceUpto);
            p.flag = optInt(b, "flag", p.flag);
            p.interestedToSee = keep(b, "interestedToSee", p.interestedToSee);
            p.passion = optStrList(b, "passion", p.passion);
            p.selfieVerified = optBool(b, "selfieVerified", p.selfieVerified);
            p.updatedAt = Instant.now().toString();
        }
        return ok(new Generic(1, "Preference updated"));
    }

    /** customerGetPreference: the stored preferences, or those the registration gave. */
    private Reply getPreference(Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        return ok(new PreferenceReply(1, "Preference found", store.preference(uid)));
    }

    /** Fields that registration and profile update both carry under the User entity's own names. */
    private static void applyProfileFields(Store.User u, JsonObject b) {
        u.bio = keep(b, "bio", u.bio);
        u.deviceInfo = keep(b, "deviceInfo", u.deviceInfo);
        u.dob = keep(b, "dob", u.dob);
        u.educationalQualification = keep(b, "educationalQualification", u.educationalQualification);
        u.exercise = keep(b, "exercise", u.exercise);
        u.drinking = keep(b, "drinking", u.drinking);
        u.smoking = keep(b, "smoking", u.smoking);
        u.pet = keep(b, "pet", u.pet);
        u.sleepingStyle = keep(b, "sleepingStyle", u.sleepingStyle);
        u.gender = keep(b, "gender", u.gender);
        u.genderDisplay = keep(b, "genderDisplay", u.genderDisplay);
        u.genderPreference = keep(b, "genderPreference", u.genderPreference);
        u.lookingFor = keep(b, "lookingFor", u.lookingFor);
        u.home = keep(b, "home", u.home);
        u.institution = keep(b, "institution", u.institution);
        u.lang = keep(b, "lang", u.lang);
        u.work = keep(b, "work", u.work);
        u.height = keep(b, "height", u.height);
        u.musicLink = keep(b, "musicLink", u.musicLink);
        u.voiceNote = keep(b, "voiceNote", u.voiceNote);
        u.lat = keep(b, "lat", u.lat);
        u.lng = keep(b, "long", u.lng);
        u.passion = optStrList(b, "passion", u.passion);
        u.ott = optStrList(b, "ott", u.ott);
        u.music = optStrList(b, "music", u.music);
        u.game = optStrList(b, "game", u.game);
        u.age = Store.ageFromDob(u.dob);
        try {
            u.coordinates = List.of(Double.parseDouble(u.lng), Double.parseDouble(u.lat));
        } catch (NumberFormatException e) {
            u.coordinates = List.of();
        }
    }

    /** Maps the app's registrationType ("phone", "google"/"Google", "Facebook", "apple") to an identity kind. */
    private static String socialKind(String type) {
        return switch (type.trim().toLowerCase()) {
            case "phone", "mobile" -> "phone";
            case "google", "email" -> "email";
            case "facebook" -> "facebook";
            case "apple" -> "apple";
            default -> null;
        };
    }

    // ---- JSON field readers: absent or null gives the fallback, a wrong type is a 400 ----

    static JsonElement field(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String optStr(JsonObject b, String k) {
        JsonElement e = field(b, k);
        if (e == null) return null;
        if (!e.isJsonPrimitive()) throw new BadRequest(k + " must be a string");
        return e.getAsString();
    }

    static String keep(JsonObject b, String k, String current) {
        String s = optStr(b, k);
        return s == null ? current : s;
    }

    static String reqStr(JsonObject b, String k) {
        String s = optStr(b, k);
        if (s == null) throw new BadRequest("Missing field " + k);
        return s;
    }

    static int optInt(JsonObject b, String k, int fallback) {
        return field(b, k) == null ? fallback : reqInt(b, k);
    }

    static int reqInt(JsonObject b, String k) {
        JsonElement e = field(b, k);
        if (e == null) throw new BadRequest("Missing field " + k);
        try {
            if (e.isJsonPrimitive() && !e.getAsJsonPrimitive().isBoolean()) return Integer.parseInt(e.getAsString().trim());
        } catch (NumberFormatException ignored) {
            // falls through
        }
        throw new BadRequest(k + " must be an integer");
    }

    static boolean optBool(JsonObject b, String k, boolean fallback) {
        JsonElement e = field(b, k);
        if (e == null) return fallback;
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isBoolean()) throw new BadRequest(k + " must be a boolean");
        return e.getAsBoolean();
    }

    static JsonArray array(JsonObject b, String k) {
        JsonElement e = field(b, k);
        if (e == null) return null;
        if (!e.isJsonArray()) throw new BadRequest(k + " must be an array");
        return e.getAsJsonArray();
    }

    static List<String> optStrList(JsonObject b, String k, List<String> fallback) {
        JsonArray a = array(b, k);
        if (a == null) return fallback;
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (!e.isJsonPrimitive()) throw new BadRequest(k + " must hold strings");
            out.add(e.getAsString());
        }
        return out;
    }

    static List<Integer> optIntList(JsonObject b, String k, List<Integer> fallback) {
        JsonArray a = array(b, k);
        if (a == null) return fallback;
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) {
            JsonObject one = new JsonObject();
            one.add(k, a.get(i));
            out.add(reqInt(one, k));
        }
        return out;
    }
}
