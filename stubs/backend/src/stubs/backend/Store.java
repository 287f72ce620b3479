/* The stand-in backend's in-memory data (see BackendServer): users, OTPs, tokens and credits. */
package stubs.backend;

import com.google.gson.annotations.SerializedName;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's in-memory data: users, logins, OTPs, tokens and credit ("Mt") records.
 * Every method is synchronized; the HTTP threads share one Store.
 */
final class Store {

    /** JSON shape of data/local/Entities/User.kt; field names are the Gson (JSON) names. */
    static final class User {
        String uid, _id;
        int __v;
        List<Integer> agePreference = new ArrayList<>();
        String appleToken = "", bio = "", city = "";
        List<Double> coordinates = new ArrayList<>();   // [longitude, latitude]
        String createdAt = "", deviceInfo = "", displayName = "";
        int distancePreference;
        String educationalQualification = "", email = "", exercise = "", dob = "";
        String facebookToken = "", firebaseToken = "";
        boolean flag, freezeAccount;
        String freezeBasicInfo = "";
        int profileStrength;
        String gender = "", genderDisplay = "", genderPreference = "", home = "", institution = "";
        boolean isBanned;
        String voiceNote = "", musicLink = "";
        String isBoost = "0";
        boolean isCoupon, isFreeze;
        String height = "";
        String isGhostMode = "0";
        boolean isSelfiePaid, isVerified;
        String lang = "en";
        List<String> languagesKnown = new ArrayList<>();
        String lastActive = "", lastLogin = "";
        String lat = "";
        @SerializedName("long") String lng = "";
        String lookingFor = "", notification = "1", otpVerified = "0";
        List<String> passion = new ArrayList<>();
        String phone = "", phoneVerify = "0";
        String drinking = "", pet = "", smoking = "", sleepingStyle = "";
        List<String> profileImage = new ArrayList<>();
        boolean quiz;
        int age;
        String religion = "";
        int score;
        String selfiePic = "", selfieReport = "0", selfieVerify = "0";
        transient String selfieReportMessage = "";
        String status = "active";
        String work = "", zodiac = "";
        List<String> ott = new ArrayList<>(), music = new ArrayList<>(), game = new ArrayList<>();
        String bannedReason = "";
    }

    /** JSON shape of data/local/Entities/Mt.kt (the user's credits). */
    static final class Mt {
        String uid, _id;
        String boost = "0", boostEnd = "";
        String freeSuperLike, paidSuperLike = "0";
        String freeLike, paidLike = "0";
        String freeRewind;
        int loveQuote;
        String paidRewind = "0";
        String freeUnlockLike, paidUnlockLike = "0";
        String paidTortenorSelective = "0", freeTortenorSelective;
        String audio = "0", video = "0";
        int fiiList;
        String boostCount = "0", flashCount = "0";
        int freeAiMusic, paidAiMusic;
        boolean selfiePaid, B1, B2, B3, isRenew;
        String bundleEndTime = "";
        int __v;

        /**
         * A new user's free credits, set once at registration: the free allowances written as
         * defaults in the app's Mt.kt (1 super like, 25 likes, 1 rewind, 1 like unlock), plus
         * 0 "Tortenor selective" views, 0 love quotes and 1 free AI song. All paid counts start
         * at "0". This stand-in never refills them; no endpoint served so far spends them.
         */
        Mt(String uid, String id) {
            this.uid = uid; this._id = id;
            freeSuperLike = "1"; freeLike = "25"; freeRewind = "1"; freeUnlockLike = "1";
            freeTortenorSelective = "0"; loveQuote = 0; freeAiMusic = 1;
        }
    }

    /** A code sent by "SMS", valid for OTP_TTL_SECONDS, used once. */
    private record PendingOtp(String code, String otpId, Instant expires) {}
    /** One outgoing "SMS" as it would have been sent. */
    record Sms(String phone, String text, String code) {}

    static final long OTP_TTL_SECONDS = 600;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Mt> mts = new HashMap<>();
    private final Map<String, String> phoneToUid = new HashMap<>();
    /** Keys "email:<lowercased>", "facebook:<id>", "apple:<token>". */
    private final Map<String, String> socialToUid = new HashMap<>();
    private final Map<String, PendingOtp> pendingOtps = new HashMap<>();
    /** Phones that passed OTP but have no account yet; registration by phone needs one. */
    private final Set<String> verifiedPhones = new HashSet<>();
    private final List<Sms> outbox = new ArrayList<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();

    String newId(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- OTP ----

    /** Makes a 4-digit code (1000-9999, so the app's Int otp keeps all digits) and "sends" it. */
    synchronized String sendOtp(String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        String otpId = newId(8);
        pendingOtps.put(phone, new PendingOtp(code, otpId, Instant.now().plusSeconds(OTP_TTL_SECONDS)));
        outbox.add(new Sms(phone, code + " is your Tortenor verification code.", code));
        return otpId;
    }

    synchronized String lastOtp(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--)
            if (outbox.get(i).phone().equals(phone)) return outbox.get(i).code();
        return null;
    }

    /** True when phone has an unexpired code equal to otp (and otpId, if given); consumes it. */
    synchronized boolean checkOtp(String phone, int otp, String otpId) {
        PendingOtp p = pendingOtps.get(phone);
        if (p == null || Instant.now().isAfter(p.expires())) return false;
        if (Integer.parseInt(p.code()) != otp || (otpId != null && !otpId.equals(p.otpId()))) return false;
        pendingOtps.remove(phone);
        if (!phoneToUid.containsKey(phone)) verifiedPhones.add(phone);
        return true;
    }

    // ---- users ----

    synchronized User user(String uid) { return uid == null ? null : users.get(uid); }
    synchronized void ban(String uid) { users.get(uid).isBanned = true; }
    private final Map<String, byte[]> images = new HashMap<>();

    /** Discovery preferences (PreferenceData); a user's first ones come from the registration. */
    static final class Preference {
        int __v;
        String _id, uid, createdAt, updatedAt;
        String ageFrom = "", ageTo = "", distanceUpto = "", interestedToSee = "";
        List<Integer> compatibility = new ArrayList<>();
        int flag;
        List<String> passion = new ArrayList<>();
        boolean selfieVerified;
    }

    private final Map<String, Preference> preferences = new HashMap<>();

    synchronized Preference preference(String uid) {
        return preferences.computeIfAbsent(uid, k -> {
            User u = users.get(uid);
            Preference p = new Preference();
            p._id = newId(12);
            p.uid = uid;
            p.createdAt = p.updatedAt = Instant.now().toString();
            if (u.agePreference.size() == 2) {
                p.ageFrom = String.valueOf(u.agePreference.get(0));
                p.ageTo = String.valueOf(u.agePreference.get(1));
            }
            p.distanceUpto = String.valueOf(u.distancePreference);
            p.interestedToSee = u.genderPreference;
            p.passion = new ArrayList<>(u.passion);
            return p;
        });
    }
    synchronized void putImage(String path, byte[] bytes) { images.put(path, bytes); }
    synchronized byte[] image(String path) { return images.get(path); }
    synchronized Mt mt(String uid) { return uid == null ? null : mts.get(uid); }
    synchronized User byPhone(String phone) { return user(phoneToUid.get(phone)); }
    synchronized User bySocial(String kind, String value) { return user(socialToUid.get(socialKey(kind, value))); }

    /** Index key for a social identity; kind is "email", "facebook" or "apple". */
    static String socialKey(String kind, String value) {
        return kind + ":" + (kind.equals("email") ? value.trim().toLowerCase() : value.trim());
    }

    synchronized boolean phoneVerified(String phone) { return verifiedPhones.contains(phone); }

    /**
     * Stores a new user with a generated uid and its free credits. identityKind is "phone",
     * "email", "facebook" or "apple"; the caller has checked that identity is verified and free.
     * Other identities in the user (email, Facebook id, Apple token) are indexed when not taken.
     */
    synchronized User addUser(User u, String identityKind) {
        u.uid = newId(12);
        u._id = newId(12);
        u.createdAt = u.lastLogin = u.lastActive = Instant.now().toString();
        users.put(u.uid, u);
        mts.put(u.uid, new Mt(u.uid, newId(12)));
        if (identityKind.equals("phone")) {
            phoneToUid.put(u.phone, u.uid);
            verifiedPhones.remove(u.phone);
            u.phoneVerify = u.otpVerified = "1";
        }
        if (!isBlank(u.email)) socialToUid.putIfAbsent(socialKey("email", u.email), u.uid);
        if (!isBlank(u.facebookToken)) socialToUid.putIfAbsent(socialKey("facebook", u.facebookToken), u.uid);
        if (!isBlank(u.appleToken)) socialToUid.putIfAbsent(socialKey("apple", u.appleToken), u.uid);
        return u;
    }

    /** Notes a login: new device token (when sent) and login time. */
    synchronized void touchLogin(User u, String firebaseToken) {
        if (!isBlank(firebaseToken)) u.firebaseToken = firebaseToken;
        u.lastLogin = u.lastActive = Instant.now().toString();
    }

    // ---- tokens ----

    /** Issues a fresh {access, refresh} pair for uid; earlier pairs stay valid. */
    synchronized String[] issueTokens(String uid) {
        String access = newId(24), refresh = newId(24);
        accessTokens.put(access, uid);
        refreshTokens.put(refresh, uid);
        return new String[] {access, refresh};
    }

    synchronized String uidForAccessToken(String token) { return token == null ? null : accessTokens.get(token); }

    // ---- helpers ----

    /** The app sends absent strings as "" or as the text "null" (a Kotlin template of null). */
    static boolean isBlank(String s) { return s == null || s.isBlank() || s.equals("null"); }

    /** Age in years from a "dd/MM/yyyy" date of birth (the registration screens' format); 0 if unreadable. */
    static int ageFromDob(String dob) {
        try {
            LocalDate d = LocalDate.parse(dob.trim(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            return Math.max(0, Period.between(d, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Ends the user's sessions: its access and refresh tokens stop working. */
    synchronized void revokeTokens(String uid) {
        accessTokens.values().removeIf(uid::equals);
        refreshTokens.values().removeIf(uid::equals);
    }

    /** Deletes the user with its credits, preferences, logins and sessions. */
    synchronized void removeUser(String uid) {
        users.remove(uid);
        mts.remove(uid);
        preferences.remove(uid);
        phoneToUid.values().removeIf(uid::equals);
        socialToUid.values().removeIf(uid::equals);
        revokeTokens(uid);
    }
    /** Every stored user, in no particular order. */
    synchronized List<User> allUsers() { return new ArrayList<>(users.values()); }
}
