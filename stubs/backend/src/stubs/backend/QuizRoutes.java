/*
 * The stand-in backend's "vibe" quiz endpoints (part of stubs/backend, see BackendServer): the
 * five this-or-that questions, a user's answers stored and edited. Reply shapes are the app's
 * data/model/response/quiz/QuestionResponse.kt and AnswerResponse.kt and GenericResponse.kt.
 */
package stubs.backend;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.optStrList;
import static stubs.backend.BackendServer.reqStr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class QuizRoutes {

    /**
     * The service's quiz: one question per row, its two choices as the app's answer text
     * ("first, second": the quiz screen's two buttons; the edit screen's chips keep this order).
     */
    static final List<String> QUESTIONS = List.of(
            "After a long week you recharge...", "Big decisions are made with...",
            "Your ideal weekend is...", "In love you look for...", "A first date should be about...");
    static final List<String> ANSWERS = List.of(
            "Alone, Group", "Logic, Emotions", "Creative, Adventure", "Stability, Spontaneity",
            "Conversations, Activities");
    static final List<String> TYPES = List.of("Energy", "Mind", "Weekend", "Love", "Dates");

    record QuestionReply(int status, String message, List<String> question, List<String> photos,
                         List<String> answer, List<String> type, String id) {}
    record AnswerReply(int status, String message, List<String> question, List<String> answer) {}

    /** Each user's saved answers, one per question. */
    private final Map<String, List<String>> answers = new HashMap<>();
    private final BackendServer s;

    private QuizRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        QuizRoutes q = new QuizRoutes(s);
        s.routes.put("/api/v4/user/getQuestion", new BackendServer.Route("POST", true, q::getQuestion));
        s.routes.put("/api/v4/user/sendAnswer", new BackendServer.Route("POST", true, q::sendAnswer));
        s.routes.put("/api/v4/user/getAnswer", new BackendServer.Route("POST", true, q::getAnswer));
    }

    /** getQuestion: the quiz, in English only (status 0 for another lang). */
    private BackendServer.Reply getQuestion(BackendServer.Call c) {
        if (!reqStr(c.body(), "lang").equals("en")) return ok(new BackendServer.Generic(0, "Quiz not available in this language"));
        List<String> photos = new ArrayList<>(java.util.Collections.nCopies(QUESTIONS.size(), ""));   // the quiz has no pictures
        return ok(new QuestionReply(1, "Questions found", QUESTIONS, photos, ANSWERS, TYPES, "vibe-quiz-1"));
    }

    /**
     * sendAnswer: the whole answer list, one of its two choices per question; replaces what was
     * saved and marks the user's quiz as taken. 0 = wrong count or a choice the question lacks.
     */
    private BackendServer.Reply sendAnswer(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        List<String> given = optStrList(c.body(), "answer", List.of());
        if (given.size() != QUESTIONS.size()) return ok(new BackendServer.Generic(0, "Answer all " + QUESTIONS.size() + " questions"));
        for (int i = 0; i < given.size(); i++)
            if (!List.of(ANSWERS.get(i).split(", ")).contains(given.get(i)))
                return ok(new BackendServer.Generic(0, "Not a choice of question " + (i + 1) + ": " + given.get(i)));
        synchronized (s.store) {
            answers.put(uid, new ArrayList<>(given));
            s.store.user(uid).quiz = true;
        }
        return ok(new BackendServer.Generic(1, "Answers saved"));
    }

    /** getAnswer: the questions with the user's saved answers; 0 = quiz not taken. */
    private BackendServer.Reply getAnswer(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        synchronized (s.store) {
            List<String> saved = answers.get(uid);
            if (saved == null) return ok(new AnswerReply(0, "Quiz not taken", List.of(), List.of()));
            return ok(new AnswerReply(1, "Answers found", QUESTIONS, new ArrayList<>(saved)));
        }
    }
}
