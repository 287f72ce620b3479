/*
 * The stand-in backend's persona ("Fii") endpoints (part of stubs/backend, see BackendServer): the
 * persona questionnaire, a user's answers stored, and the persona the service builds from them.
 * Reply shapes are the app's data/model/persona/PersonaQuestionsResponse.kt, MyPersonaResponse.kt
 * and data/model/response/GenericResponse.kt.
 */
package stubs.backend;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.reqStr;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PersonaRoutes {

    /** The service's questionnaire (PersonaQuestions), every answer blank. */
    private static final String QUESTIONNAIRE = """
        {"destinations": [
          {"id": "d1", "title": "Goa", "description": "Beaches and sunsets", "userAnswer": "", "image": ""},
          {"id": "d2", "title": "Ladakh", "description": "Mountain roads", "userAnswer": "", "image": ""},
          {"id": "d3", "title": "Kyoto", "description": "Temples and gardens", "userAnswer": "", "image": ""}],
         "foodPreferences": {
          "cookingPreferences": [{"name": "I love to cook", "userAnswer": ""}, {"name": "I order in", "userAnswer": ""}],
          "cuisines": [{"name": "Italian", "userAnswer": ""}, {"name": "Mughlai", "userAnswer": ""}, {"name": "Japanese", "userAnswer": ""}],
          "dietPreferences": [{"name": "Vegetarian", "userAnswer": ""}, {"name": "Non-vegetarian", "userAnswer": ""}]},
         "personaPersonality": [
          {"id": "p1", "title": "Adventurer", "description": "Always up for something new", "userAnswer": "", "image": ""},
          {"id": "p2", "title": "Homebody", "description": "Cosy nights in", "userAnswer": "", "image": ""},
          {"id": "p3", "title": "Dreamer", "description": "Head in the clouds", "userAnswer": "", "image": ""}],
         "personaStyle": [
          {"id": "s1", "title": "Witty", "description": "Jokes first", "userAnswer": ""},
          {"id": "s2", "title": "Warm", "description": "Kind words", "userAnswer": ""},
          {"id": "s3", "title": "Direct", "description": "Says it straight", "userAnswer": ""}],
         "personalityQuestions": [
          {"id": 1, "question": "At a party you...", "image": "", "options": [
            {"name": "Meet everyone", "description": "", "userAnswer": ""},
            {"name": "Talk to a few friends", "description": "", "userAnswer": ""}]},
          {"id": 2, "question": "Plans for the weekend?", "image": "", "options": [
            {"name": "Planned ahead", "description": "", "userAnswer": ""},
            {"name": "Decided on the day", "description": "", "userAnswer": ""}]}]}
        """;

    /** A user's questionnaire record (PersonaData) and, once complete, the persona built from it. */
    private static final class Record {
        String completionStatus = "pending", createdAt, lastUpdated, updatedAt, uid;
        JsonObject personaQuestions;
        JsonObject persona;   // Data of MyPersonaResponse
    }

    private final Map<String, Record> records = new HashMap<>();
    /** A Fii like or reject (SendFiiLikeRequest): type "like" | "reject", with the trait it was sent for. */
    private record FiiAction(String uid, String receiverUid, String type, String trait) {}
    private final List<FiiAction> fiiActions = new ArrayList<>();
    /** The personas' date conversations (DataPersona), one per pair of users, keyed "uid|muid" in sorted order. */
    private final Map<String, JsonObject> chats = new HashMap<>();
    private final BackendServer s;

    private PersonaRoutes(BackendServer s) { this.s = s; }

    private static final Map<BackendServer, PersonaRoutes> instances = new HashMap<>();

    static void register(BackendServer s) {
        PersonaRoutes p = new PersonaRoutes(s);
        instances.put(s, p);
        s.routes.put("/api/v4/user/{uid}/getPersonaQuestions", new BackendServer.Route("GET", true, p::getQuestions));
        s.routes.put("/api/v4/user/{uid}/updatePersonaQuestions", new BackendServer.Route("POST", true, p::updateQuestions));
        s.routes.put("/api/v4/user//getPersonaDetails/{uid}", new BackendServer.Route("GET", true, p::getPersona));
        s.routes.put("/api/v4/user//explorePersona/{uid}", new BackendServer.Route("POST", true, p::explore));
        s.routes.put("/api/v4/user//getFiiLike/{uid}", new BackendServer.Route("GET", true, p::fiiLikes));
        s.routes.put("/api/v4/user/sendFiiLike", new BackendServer.Route("POST", true, p::sendFiiLike));
        s.routes.put("/api/v4/user/createPersonaChat", new BackendServer.Route("POST", true, p::personaChat));
    }

    private Record record(String uid) {
        return records.computeIfAbsent(uid, k -> {
            Record r = new Record();
            r.uid = uid;
            r.createdAt = r.lastUpdated = r.updatedAt = Instant.now().toString();
            r.personaQuestions = JsonParser.parseString(QUESTIONNAIRE).getAsJsonObject();
            return r;
        });
    }

    record QuestionsReply(int status, Object data) {}
    record PersonaReply(int status, Object data) {}

    /** getPersonaQuestions: the questionnaire with the user's saved answers. */
    private BackendServer.Reply getQuestions(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        synchronized (s.store) {
            Record r = record(uid);
            JsonObject data = new JsonObject();
            data.addProperty("completionStatus", r.completionStatus);
            data.addProperty("createdAt", r.createdAt);
            data.addProperty("lastUpdated", r.lastUpdated);
            data.add("personaQuestions", r.personaQuestions.deepCopy());
            data.addProperty("uid", uid);
            data.addProperty("updatedAt", r.updatedAt);
            return ok(new QuestionsReply(1, data));
        }
    }

    /**
     * updatePersonaQuestions: saves the answers (UpdatePersonaQuestionRequest). When every
     * personality question has an answer the questionnaire is complete and the persona is built
     * from the answers; 0 = the body has no personaQuestions.
     */
    private BackendServer.Reply updateQuestions(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        JsonElement q = c.body().get("personaQuestions");
        if (q == null || !q.isJsonObject()) return ok(new BackendServer.Generic(0, "personaQuestions is required"));
        synchronized (s.store) {
            Record r = record(uid);
            r.personaQuestions = q.getAsJsonObject();
            r.lastUpdated = r.updatedAt = Instant.now().toString();
            boolean complete = true;
            for (JsonElement pq : list(r.personaQuestions, "personalityQuestions"))
                complete &= !chosen(pq.getAsJsonObject().getAsJsonArray("options"), "name").isEmpty();
            if (!complete) return ok(new BackendServer.Generic(1, "Answers saved"));
            boolean edited = r.persona != null;
            r.completionStatus = "completed";
            r.persona = build(s.store.user(uid), r.personaQuestions, edited);
        }
        return ok(new BackendServer.Generic(1, "Persona created"));
    }

    /** getPersonaDetails: 1 = the user's persona; 0 = the questionnaire is not complete. */
    private BackendServer.Reply getPersona(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        synchronized (s.store) {
            Record r = records.get(uid);
            if (r == null || r.persona == null) return ok(new PersonaReply(0, null));
            return ok(new PersonaReply(1, r.persona));
        }
    }

    record ListReply(int status, Object data) {}
    record FiiLikesReply(int status, List<Map<String, Object>> detailed) {}
    record ChatReply(int status, Object data) {}

    /** What a persona says it likes: its traits, favourite destinations and cuisines. */
    private static List<String> likes(JsonObject persona) {
        JsonObject profile = persona.getAsJsonObject("personaSummary").getAsJsonObject("profile");
        JsonObject prefs = profile.getAsJsonObject("preferences");
        List<String> out = new ArrayList<>();
        for (JsonArray a : List.of(profile.getAsJsonObject("traits").getAsJsonObject("personality").getAsJsonArray("core_traits"),
                prefs.getAsJsonObject("travel").getAsJsonArray("favorite_destinations"),
                prefs.getAsJsonObject("culinary").getAsJsonArray("favorite_cuisines")))
            for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static List<String> shared(JsonObject a, JsonObject b) {
        List<String> out = likes(a);
        out.retainAll(likes(b));
        return out;
    }

    /** The Detailed shape (data/model/response/swipe/Detailed.kt) of u as me sees it in Fii. */
    private Map<String, Object> detailed(Store.User me, Store.User u, String trait) {
        Map<String, Object> d = new java.util.LinkedHashMap<>();
        d.put("uid", u.uid);
        d.put("displayName", u.displayName);
        d.put("age", u.age);
        d.put("bio", u.bio);
        d.put("city", u.city);
        d.put("areaOfLiving", u.city);
        d.put("gender", u.gender);
        d.put("genderDisplay", u.genderDisplay);
        d.put("lookingFor", u.lookingFor);
        d.put("hereFor", u.lookingFor);
        d.put("dob", u.dob);
        d.put("educationalLevel", u.educationalQualification);
        d.put("institution", u.institution);
        d.put("work", u.work);
        d.put("job", u.work);
        d.put("home", u.home);
        d.put("height", u.height);
        d.put("religion", u.religion);
        d.put("zodiac", u.zodiac);
        d.put("exercise", u.exercise);
        d.put("drinking", u.drinking);
        d.put("smoking", u.smoking);
        d.put("pet", u.pet);
        d.put("sleepingStyle", u.sleepingStyle);
        d.put("lang", u.lang);
        d.put("lastActive", u.lastActive);
        d.put("isBoost", u.isBoost);
        d.put("isGhostMode", u.isGhostMode);
        d.put("musicLink", u.musicLink);
        d.put("voiceNote", u.voiceNote);
        d.put("timestamps", "");
        d.put("superLikeText", "");
        d.put("superLikeMsg", "");
        d.put("loveQuoteMsg", "");
        d.put("background", "");
        d.put("gif", "");
        d.put("coupon", "Profile");
        d.put("isSuperLike", false);
        d.put("passion", u.passion);
        d.put("languagesKnown", u.languagesKnown);
        d.put("profileImage", u.profileImage);
        d.put("image", u.profileImage.isEmpty() ? "" : s.photoUrl(u.profileImage.get(0)));   // read as an address
        d.put("selfieVerify", u.selfieVerify);
        d.put("compatibityTrait", trait);
        d.put("hasLike", action(u.uid, me.uid) != null && action(u.uid, me.uid).type().equals("like"));
        d.put("likeCount", 0);
        d.put("superlikeCount", 0);
        return d;
    }

    /** The users with whom uid has a mutual Fii like: each side's last Fii action toward the other is a like. */
    static List<Store.User> fiiMatches(BackendServer s, String uid) {
        PersonaRoutes p = instances.get(s);
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : s.store.allUsers()) {
            FiiAction mine = p.action(uid, u.uid), theirs = p.action(u.uid, uid);
            if (mine != null && mine.type().equals("like") && theirs != null && theirs.type().equals("like")) out.add(u);
        }
        return out;
    }

    private FiiAction action(String from, String to) {
        FiiAction last = null;
        for (FiiAction a : fiiActions) if (a.uid().equals(from) && a.receiverUid().equals(to)) last = a;
        return last;
    }

    /**
     * explorePersona: the other users whose personas share something with the user's persona, most
     * shared first, less those the user has already liked or rejected; 0 = the user has no persona.
     */
    private BackendServer.Reply explore(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        synchronized (s.store) {
            Record mine = records.get(uid);
            if (mine == null || mine.persona == null) return ok(new ListReply(0, null));
            Store.User me = s.store.user(uid);
            List<Map<String, Object>> matches = new ArrayList<>();
            for (Record r : records.values()) {
                Store.User u = s.store.user(r.uid);
                if (r.uid.equals(uid) || r.persona == null || u == null || action(uid, r.uid) != null) continue;
                List<String> both = shared(mine.persona, r.persona);
                if (both.isEmpty()) continue;
                Map<String, Object> m = new java.util.LinkedHashMap<>();
                m.put("muid", r.uid);
                m.put("matchPersonaId", r.persona.get("_id").getAsString());
                m.put("image", r.persona.get("image").getAsString());
                m.put("detailed", detailed(me, u, String.join(", ", both)));
                m.put("compatibilityScore", both.size());
                m.put("explanation", "You both like " + String.join(", ", both));
                matches.add(m);
            }
            matches.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("compatibilityScore")).reversed());
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("uid", uid);
            data.put("displayName", me.displayName);
            data.put("age", me.age);
            data.put("matches", matches);
            return ok(new ListReply(1, data));
        }
    }

    /** getFiiLike: the users whose Fii liked the user and whom the user has not answered yet, newest first. */
    private BackendServer.Reply fiiLikes(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        synchronized (s.store) {
            Store.User me = s.store.user(uid);
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = fiiActions.size() - 1; i >= 0; i--) {
                FiiAction a = fiiActions.get(i);
                if (!a.receiverUid().equals(uid) || !a.type().equals("like") || action(a.uid(), uid) != a || action(uid, a.uid()) != null) continue;
                Store.User u = s.store.user(a.uid());
                if (u != null) out.add(detailed(me, u, a.trait()));
            }
            return ok(new FiiLikesReply(1, out));
        }
    }

    /** sendFiiLike (SendFiiLikeRequest): records a like or reject; 1 = "It's a match" when both liked. */
    private BackendServer.Reply sendFiiLike(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        String to = reqStr(c.body(), "receiverUid"), type = reqStr(c.body(), "type");
        if (!type.equals("like") && !type.equals("reject")) return ok(new BackendServer.Generic(0, "type must be like or reject"));
        synchronized (s.store) {
            if (s.store.user(to) == null) return ok(new BackendServer.Generic(0, "No such user"));
            fiiActions.add(new FiiAction(uid, to, type, reqStr(c.body(), "compatibilityTrait")));
            FiiAction back = action(to, uid);
            boolean match = type.equals("like") && back != null && back.type().equals("like");
            return ok(new BackendServer.Generic(1, match ? "It's a match" : type.equals("like") ? "Liked" : "Rejected"));
        }
    }

    /**
     * createPersonaChat (uid, muid): the two personas' date conversation, made once from their
     * personas: each says what it likes, then what they share; its insights are the shared likes.
     * 0 = either user has no persona.
     */
    private BackendServer.Reply personaChat(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid"), muid = reqStr(c.body(), "muid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        synchronized (s.store) {
            Record a = records.get(uid), b = records.get(muid);
            if (a == null || a.persona == null || b == null || b.persona == null) return ok(new ChatReply(0, null));
            String key = uid.compareTo(muid) < 0 ? uid + "|" + muid : muid + "|" + uid;
            JsonObject chat = chats.get(key);
            if (chat == null) {
                List<String> both = shared(a.persona, b.persona);
                JsonArray talk = new JsonArray();
                String now = Instant.now().toString();
                for (Record r : List.of(a, b)) {
                    JsonObject line = new JsonObject();
                    line.addProperty("speaker", r.uid);
                    line.addProperty("message", "Hi, I'm " + r.persona.get("username").getAsString() + "'s persona. I love " + String.join(", ", likes(r.persona)) + ".");
                    line.addProperty("timestamp", now);
                    line.addProperty("_id", s.store.newId(12));
                    talk.add(line);
                }
                JsonObject last = new JsonObject();
                last.addProperty("speaker", uid);
                last.addProperty("message", both.isEmpty() ? "We like different things." : "We both love " + String.join(", ", both) + "!");
                last.addProperty("timestamp", now);
                last.addProperty("_id", s.store.newId(12));
                talk.add(last);
                JsonArray insights = new JsonArray();
                for (int i = 0; i < 3; i++) insights.add(i < both.size() ? "You both like " + both.get(i) : null);
                chat = new JsonObject();
                chat.addProperty("_id", s.store.newId(12));
                chat.addProperty("uid", uid);
                chat.addProperty("muid", muid);
                chat.addProperty("__v", 0);
                chat.addProperty("createdAt", now);
                chat.addProperty("updatedAt", now);
                chat.add("dateConversation", talk);
                chat.add("matchInsights", insights);
                chat.addProperty("matchPersonaId", b.persona.get("_id").getAsString());
                chat.addProperty("userPersonaId", a.persona.get("_id").getAsString());
                chats.put(key, chat);
            }
            return ok(new ChatReply(1, chat));
        }
    }

    /** The persona (Data) from the user's profile and answers. */
    private JsonObject build(Store.User u, JsonObject q, boolean edited) {
        JsonObject food = q.has("foodPreferences") ? q.getAsJsonObject("foodPreferences") : new JsonObject();
        List<String> traits = chosen(list(q, "personaPersonality"), "title");
        for (JsonElement pq : list(q, "personalityQuestions"))
            traits.addAll(chosen(pq.getAsJsonObject().getAsJsonArray("options"), "name"));
        List<String> style = chosen(list(q, "personaStyle"), "title");

        JsonObject personality = new JsonObject();
        personality.add("core_traits", strings(traits));
        for (String k : List.of("quirks", "strengths", "challenges")) personality.add(k, new JsonArray());
        JsonObject communication = new JsonObject();
        communication.addProperty("primary_style", String.join(", ", style));
        communication.add("interaction_preferences", new JsonArray());
        communication.add("unique_expressions", new JsonArray());
        JsonObject traitsObj = new JsonObject();
        traitsObj.add("personality", personality);
        traitsObj.add("communication_style", communication);

        JsonObject travel = new JsonObject();
        travel.add("favorite_destinations", strings(chosen(list(q, "destinations"), "title")));
        travel.addProperty("travel_style", "");
        travel.add("dream_adventures", new JsonArray());
        JsonObject culinary = new JsonObject();
        culinary.add("favorite_cuisines", strings(chosen(list(food, "cuisines"), "name")));
        culinary.addProperty("dining_habits", String.join(", ", chosen(list(food, "dietPreferences"), "name")));
        culinary.addProperty("cooking_style", String.join(", ", chosen(list(food, "cookingPreferences"), "name")));
        culinary.addProperty("food_philosophy", "");
        JsonObject preferences = new JsonObject();
        preferences.add("travel", travel);
        preferences.add("culinary", culinary);

        JsonObject social = new JsonObject();
        for (String k : List.of("group_behavior", "friendship_style", "social_energy")) social.addProperty(k, "");
        JsonObject profile = new JsonObject();
        profile.add("traits", traitsObj);
        profile.add("preferences", preferences);
        profile.add("social_dynamics", social);
        JsonObject summary = new JsonObject();
        summary.add("profile", profile);
        summary.addProperty("narrative", u.displayName + " is " + String.join(", ", traits) + ".");

        JsonObject data = new JsonObject();
        data.add("personaSummary", summary);
        data.addProperty("_id", s.store.newId(12));
        data.addProperty("uid", u.uid);
        data.addProperty("__v", 0);
        data.addProperty("age", u.age);
        data.addProperty("createdAt", Instant.now().toString());
        data.addProperty("gender", u.gender);
        data.addProperty("username", u.displayName);
        data.addProperty("image", u.profileImage.isEmpty() ? "" : s.photoUrl(u.profileImage.get(0)));   // read as an address
        data.addProperty("isEdited", edited);
        return data;
    }

    private static JsonArray list(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The field k of the entries whose userAnswer is "true". */
    private static List<String> chosen(JsonArray entries, String k) {
        List<String> out = new ArrayList<>();
        if (entries == null) return out;
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("userAnswer") && "true".equals(o.get("userAnswer").getAsString())) out.add(o.get(k).getAsString());
        }
        return out;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }
}
