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
    private final BackendServer s;

    private PersonaRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        PersonaRoutes p = new PersonaRoutes(s);
        s.routes.put("/api/v4/user/{uid}/getPersonaQuestions", new BackendServer.Route("GET", true, p::getQuestions));
        s.routes.put("/api/v4/user/{uid}/updatePersonaQuestions", new BackendServer.Route("POST", true, p::updateQuestions));
        s.routes.put("/api/v4/user//getPersonaDetails/{uid}", new BackendServer.Route("GET", true, p::getPersona));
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
        data.addProperty("image", u.profileImage.isEmpty() ? "" : u.profileImage.get(0));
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
