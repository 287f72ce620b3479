/*
 * The stand-in backend's "my profile" endpoints (see BackendServer): profile completeness, my
 * activity, badges and the voice note. Every answer is built from the
 * stored user; edits of the profile itself go through BackendServer's updateProfile.
 */
package stubs.backend;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.reqStr;

import com.google.gson.JsonElement;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ProfileRoutes {

    private ProfileRoutes() {}

    static void register(BackendServer s) {
        s.routes.put("/api/v4/user/getProfileCompleteness", new BackendServer.Route("POST", true, c -> completeness(s, c)));
        s.routes.put("/api/v4/user/myActivity", new BackendServer.Route("POST", true, c -> myActivity(s, c)));
        s.routes.put("/api/v4/user//badges/{}", new BackendServer.Route("GET", true, c -> badges(s, c)));
        s.routes.put("/api/v4/user/uploadVoice", new BackendServer.Route("POST", true, c -> uploadVoice(s, c)));
    }

    /** Reply shape of data/model/response/Individual.kt: what each part of the profile holds. */
    record Individual(int photos, boolean bio, int interest, int basicDetail, boolean quiz,
                      int languagesKnown, int lifeStyle, Boolean voiceNote, Boolean musicLink) {}
    record Completeness(int status, String message, int complete, Individual individual) {}
    record MyActivity(int status, String activity, int profileCompleteness, int rightSwipeSent,
                      int superlikeSent, boolean purchased, boolean chatInitiated) {}
    record Achievement(String id, String name, String iconUrl, String description, int currentCount,
                       int targetCount, int progressPercentage, String status) {}
    record CategoryProgress(int completed, int total) {}
    record Category(String categoryName, CategoryProgress categoryProgress, List<Achievement> achievements) {}
    record BadgeData(String title, String subtitle, List<Category> categories) {}
    record Badges(int status, String message, BadgeData data) {}
    record VoiceNote(int status, String message, String voiceNote) {}

    private static int filled(String... values) {
        int n = 0;
        for (String v : values) if (!Store.isBlank(v)) n++;
        return n;
    }

    static Individual individual(Store.User u) {
        return new Individual(u.profileImage.size(), !Store.isBlank(u.bio), u.ott.size() + u.music.size() + u.game.size(),
                filled(u.educationalQualification, u.gender, u.home, u.institution, u.work, u.religion, u.height),
                u.quiz, u.languagesKnown.size(),
                filled(u.exercise, u.drinking, u.smoking, u.pet, u.sleepingStyle),
                !Store.isBlank(u.voiceNote), !Store.isBlank(u.musicLink));
    }

    /** Percent of the nine parts of a profile that hold something (photos, bio, interests, ...). */
    static int complete(Individual i) {
        boolean[] parts = {i.photos() > 0, i.bio(), i.interest() > 0, i.basicDetail() > 0, i.quiz(),
                i.languagesKnown() > 0, i.lifeStyle() > 0, i.voiceNote(), i.musicLink()};
        int n = 0;
        for (boolean p : parts) if (p) n++;
        return Math.round(100f * n / parts.length);
    }

    private static Store.User own(BackendServer s, BackendServer.Call c, String uid) {
        return uid.equals(c.uid()) ? s.store.user(uid) : null;
    }

    /** getProfileCompleteness: 1 = the signed-in user's completeness and its parts. */
    private static BackendServer.Reply completeness(BackendServer s, BackendServer.Call c) {
        Store.User u = own(s, c, reqStr(c.body(), "uid"));
        if (u == null) return error(403, "uid does not match the signed-in user");
        synchronized (s.store) {
            Individual i = individual(u);
            return ok(new Completeness(1, "Profile completeness", complete(i), i));
        }
    }

    /**
     * myActivity: the activity level follows the profile's completeness (below 50% "low", below
     * 100% "high", else "super max"); these routes record no swipes or chats, so those stay 0/false.
     */
    private static BackendServer.Reply myActivity(BackendServer s, BackendServer.Call c) {
        Store.User u = own(s, c, reqStr(c.body(), "uid"));
        if (u == null) return error(403, "uid does not match the signed-in user");
        int complete;
        synchronized (s.store) { complete = complete(individual(u)); }
        String level = complete < 50 ? "low" : complete < 100 ? "high" : "super max";
        Store.Mt mt = s.store.mt(u.uid);
        boolean purchased = !"0".equals(mt.paidLike) || !"0".equals(mt.paidSuperLike) || mt.paidAiMusic > 0;
        return ok(new MyActivity(1, level, complete, 0, 0, purchased, false));
    }

    private static Achievement achievement(BackendServer s, String name, String description, int current, int target) {
        int progress = Math.min(100, 100 * current / target);
        String status = current >= target ? "completed" : current > 0 ? "in_progress" : "not_started";
        String icon = s.apiUrl().replace("/api/", "/images/badges/" + name.replace(" ", "%20") + ".png");
        return new Achievement(name.toLowerCase().replace(' ', '_'), name, icon, description, Math.min(current, target), target, progress, status);
    }

    private static int spent(String free, int start) {
        try {
            return Math.max(0, start - Integer.parseInt(free));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Category category(String name, List<Achievement> achievements) {
        int done = (int) achievements.stream().filter(a -> a.status().equals("completed")).count();
        return new Category(name, new CategoryProgress(done, achievements.size()), achievements);
    }

    /**
     * badges/{uid}: the two categories the badges screen shows, counted from the stored records:
     * likes and super likes spent of the free ones a new user gets (Store.Mt), and the profile's
     * completeness.
     */
    private static BackendServer.Reply badges(BackendServer s, BackendServer.Call c) {
        Store.User u = own(s, c, reqStr(c.body(), "{}"));
        if (u == null) return error(403, "uid does not match the signed-in user");
        Store.Mt mt = s.store.mt(u.uid);
        List<Category> categories;
        synchronized (s.store) {
            categories = List.of(
                    category("Activity Achievements", List.of(
                            achievement(s, "Swipe Master", "Send 150 likes", spent(mt.freeLike, 25), 150),
                            achievement(s, "Super Sender", "Send 10 super likes", spent(mt.freeSuperLike, 1), 10))),
                    category("Engagement Achievements", List.of(
                            achievement(s, "Perfectionist", "Complete your profile", complete(individual(u)), 100))));
        }
        return ok(new Badges(1, "Badges", new BadgeData("Badges", "Earn badges as you use the app", categories)));
    }

    /** uploadVoice (multipart: uid and one audio file): keeps the note by its name, served at /voice/<name>. */
    private static BackendServer.Reply uploadVoice(BackendServer s, BackendServer.Call c) {
        Store.User u = own(s, c, reqStr(c.body(), "uid"));
        if (u == null) return error(403, "uid does not match the signed-in user");
        JsonElement file = null;
        for (var e : c.body().entrySet()) if (e.getValue().isJsonObject()) file = e.getValue();
        if (file == null) return ok(new VoiceNote(0, "No voice note uploaded", u.voiceNote));
        String name = u.uid + "-voice-" + s.store.newId(4) + ".m4a";
        s.store.putImage("/voice/" + name, file.getAsJsonObject().get("bytes").getAsString().getBytes(StandardCharsets.ISO_8859_1));
        synchronized (s.store) { u.voiceNote = name; }
        return ok(new VoiceNote(1, "Voice note uploaded", u.voiceNote));
    }
}
