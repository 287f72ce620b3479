/*
 * Part of the stand-in backend (see BackendServer): the settings and account endpoints the
 * settings screens call - the user's settings, log-out and deleting the account (the app's rating
 * is stored by LikesRoutes).
 */
package stubs.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SettingsRoutes {

    /** JSON shape of data/local/Entities/Settings.kt; freezeAccount and language are the user's own. */
    static final class Settings {
        String _id, uid, language;
        boolean displayInfo, freezeAccount, hideLocation;
        int _v;
    }

    record SettingsReply(int status, String message, Settings data) {}
    /** A deleted account's reason (DeleteAccountRequest). */
    record Feedback(String uid, String message, int rating) {}

    private final Store store;
    private final Map<String, Settings> settings = new HashMap<>();
    final List<Feedback> deletions = new ArrayList<>();

    private SettingsRoutes(Store store) { this.store = store; }

    static void register(BackendServer s) {
        SettingsRoutes r = new SettingsRoutes(s.store);
        s.routes.put("/api/v4/user/getsettinguser", new BackendServer.Route("POST", true, r::getSettings));
        s.routes.put("/api/v4/user/settingUser", new BackendServer.Route("POST", true, r::updateSettings));
        s.routes.put("/api/v4/user/logout", new BackendServer.Route("POST", true, r::logout));
        s.routes.put("/api/v4/user/deleteUser", new BackendServer.Route("POST", true, r::deleteUser));
    }

    /** The signed-in user named by the body's uid; null when the uid is another user's. */
    private Store.User own(BackendServer.Call c) {
        String uid = BackendServer.reqStr(c.body(), "uid");
        return uid.equals(c.uid()) ? store.user(uid) : null;
    }

    private static BackendServer.Reply notOwn() {
        return BackendServer.error(403, "uid does not match the signed-in user");
    }

    /** The user's settings record, made with the defaults on first use. */
    private Settings settingsOf(Store.User u) {
        synchronized (store) {
            Settings s = settings.computeIfAbsent(u.uid, k -> {
                Settings n = new Settings();
                n._id = store.newId(12);
                n.uid = k;
                return n;
            });
            s.freezeAccount = u.freezeAccount;
            s.language = u.lang;
            return s;
        }
    }

    /** getsettinguser: 1 = the user's settings. */
    private BackendServer.Reply getSettings(BackendServer.Call c) {
        Store.User u = own(c);
        if (u == null) return notOwn();
        return BackendServer.ok(new SettingsReply(1, "Settings found", settingsOf(u)));
    }

    /** settingUser (UserSettingsRequest): the fields sent (not null) are changed; 0 = empty language. */
    private BackendServer.Reply updateSettings(BackendServer.Call c) {
        Store.User u = own(c);
        if (u == null) return notOwn();
        JsonObject b = c.body();
        String language = BackendServer.optStr(b, "language");
        if (language != null && language.isBlank()) return BackendServer.ok(new BackendServer.Generic(0, "language cannot be empty"));
        Settings s = settingsOf(u);
        synchronized (store) {
            s.displayInfo = BackendServer.optBool(b, "displayInfo", s.displayInfo);
            s.hideLocation = BackendServer.optBool(b, "hideLocation", s.hideLocation);
            u.freezeAccount = s.freezeAccount = BackendServer.optBool(b, "freezeAccount", u.freezeAccount);
            if (language != null) u.lang = s.language = language;
        }
        return BackendServer.ok(new BackendServer.Generic(1, "Settings updated"));
    }

    /** logout: 1 = the user's sessions end (its tokens stop working) and no more pushes go to the device. */
    private BackendServer.Reply logout(BackendServer.Call c) {
        Store.User u = own(c);
        if (u == null) return notOwn();
        synchronized (store) { u.firebaseToken = ""; }
        store.revokeTokens(u.uid);
        return BackendServer.ok(new BackendServer.Generic(1, "Logged out"));
    }

    /** deleteUser (DeleteAccountRequest): 1 = the account and its logins are gone; 0 = no reason given. */
    private BackendServer.Reply deleteUser(BackendServer.Call c) {
        Store.User u = own(c);
        if (u == null) return notOwn();
        String reason = BackendServer.reqStr(c.body(), "reason");
        if (Store.isBlank(reason)) return BackendServer.ok(new BackendServer.Generic(0, "reason is required"));
        synchronized (store) {
            deletions.add(new Feedback(u.uid, reason + " " + BackendServer.keep(c.body(), "otherDetails", ""), 0));
            settings.remove(u.uid);
        }
        store.removeUser(u.uid);
        return BackendServer.ok(new BackendServer.Generic(1, "Account deleted"));
    }
}
