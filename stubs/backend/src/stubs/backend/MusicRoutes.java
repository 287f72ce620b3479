/*
 * The stand-in backend's AI music ("Tortenor Tunes") endpoints (part of stubs/backend, see
 * BackendServer): songs made with the user's AI-music credits, the music home's lists and similar songs
 * built from the stored songs, the mood playlist and the languages users ask for. Reply shapes are the app's
 * data/model/response/AllSongListResponse.kt, GetOwnSongResponse.kt (GetOwnSongData),
 * CreateSongResponse.kt, MusicPlayListResponse.kt and GenericResponse.kt.
 */
package stubs.backend;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.optBool;
import static stubs.backend.BackendServer.optInt;
import static stubs.backend.BackendServer.reqStr;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MusicRoutes {

    /** The languages songs are made in (the create-song screen's choices). */
    static final List<String> LANGUAGES = List.of("english", "hinglish");
    static final int PAGE_SIZE = 10;

    /** JSON shape of GetOwnSongData. */
    static final class Song {
        int __v;
        String _id, audio_url, compliment, createdAt, description, gender, language;
        int like;
        String lyrics, mood, relationship, songId, title, uid, updatedAt, image_url;
    }

    record Mood(int id, String name, String emoji) {}
    record AllSongs(List<Song> tortenorCreation, String message, List<Song> popularSong,
                    List<Song> recomendationSong, List<Song> data, int status) {}
    record OwnSongs(List<Song> data, String message, int status) {}
    record Created(Song data, String messages, int status) {}
    record Playlist(List<Mood> playlist, String message, int status) {}

    /** The service's mood playlist. */
    static final List<Mood> PLAYLIST = List.of(new Mood(1, "Romantic", "\u2764"), new Mood(2, "Happy", "\uD83D\uDE00"),
            new Mood(3, "Chill", "\uD83C\uDF19"));

    private final List<Song> songs = new ArrayList<>();
    private final Map<String, String> languages = new HashMap<>();
    private final BackendServer s;

    private MusicRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        MusicRoutes m = new MusicRoutes(s);
        s.routes.put("/api/v4/music/create-song", new BackendServer.Route("POST", true, m::createSong));
        s.routes.put("/api/v4/music/get-own-song", new BackendServer.Route("POST", true, m::ownSongs));
        s.routes.put("/api/v4/music/get-recomended-song", new BackendServer.Route("POST", true, m::recommended));
        s.routes.put("/api/v4/music/get-playlist", new BackendServer.Route("GET", true, c -> ok(new Playlist(PLAYLIST, "Playlist found", 1))));
        s.routes.put("/api/v4/music/similar-song", new BackendServer.Route("POST", true, m::similar));
        s.routes.put("/api/v4/music/songLanguagePreference", new BackendServer.Route("POST", true, m::language));
    }

    /**
     * create-song (CreateSongRequest: uid, compliment = what the song is about, gender, language,
     * mood, relationship): spends one AI-music credit, free ones first. 0 = no credit left, or an
     * empty description or a language songs are not made in.
     */
    private BackendServer.Reply createSong(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        String about = reqStr(c.body(), "compliment").trim();
        String language = reqStr(c.body(), "language");
        if (about.isEmpty()) return ok(new Created(null, "Tell us what the song is about", 0));
        if (!LANGUAGES.contains(language.toLowerCase())) return ok(new Created(null, "Songs are made in " + String.join(" or ", LANGUAGES), 0));
        synchronized (s.store) {
            Store.Mt mt = s.store.mt(uid);
            if (mt.freeAiMusic > 0) mt.freeAiMusic--;
            else if (mt.paidAiMusic > 0) mt.paidAiMusic--;
            else return ok(new Created(null, "No AI music credits left", 0));
            Song song = new Song();
            song._id = s.store.newId(12);
            song.songId = s.store.newId(8);
            song.uid = uid;
            song.compliment = song.description = about;
            song.gender = reqStr(c.body(), "gender");
            song.language = language;
            song.mood = reqStr(c.body(), "mood");
            song.relationship = reqStr(c.body(), "relationship");
            song.title = "A " + song.mood.toLowerCase() + " song for my " + song.relationship.toLowerCase();
            song.lyrics = "For my " + song.relationship.toLowerCase() + ":\n" + about;
            song.audio_url = s.apiUrl().replace("/api/", "/songs/" + song.songId + ".mp3");
            song.image_url = "";
            song.createdAt = song.updatedAt = Instant.now().toString();
            songs.add(song);
            return ok(new Created(song, "Song created", 1));
        }
    }

    /** get-own-song (pageNumber from 1, uid, user): the user's songs, newest first, a page at a time. */
    private BackendServer.Reply ownSongs(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        int page = Math.max(1, optInt(c.body(), "pageNumber", 1));
        optBool(c.body(), "user", true);
        synchronized (s.store) {
            List<Song> own = new ArrayList<>();
            for (int i = songs.size() - 1; i >= 0; i--) if (songs.get(i).uid.equals(uid)) own.add(songs.get(i));
            int from = Math.min(own.size(), (page - 1) * PAGE_SIZE);
            return ok(new OwnSongs(new ArrayList<>(own.subList(from, Math.min(own.size(), from + PAGE_SIZE))), "Songs found", 1));
        }
    }

    /** get-recomended-song (uid): other users' songs; recommended in the order made, popular by likes. */
    private BackendServer.Reply recommended(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        synchronized (s.store) {
            List<Song> others = new ArrayList<>();
            for (Song song : songs) if (!song.uid.equals(uid)) others.add(song);
            List<Song> popular = new ArrayList<>(others);
            popular.sort(Comparator.comparingInt((Song x) -> x.like).reversed());
            return ok(new AllSongs(others, "Songs found", popular, others, others, 1));
        }
    }

    /** similar-song (GetSongByMoodRequest: mood, pageNumber from 1): songs whose mood starts with that word. */
    private BackendServer.Reply similar(BackendServer.Call c) {
        String mood = reqStr(c.body(), "mood").trim().toLowerCase();
        int page = Math.max(1, optInt(c.body(), "pageNumber", 1));
        synchronized (s.store) {
            List<Song> alike = new ArrayList<>();
            for (Song song : songs) if (song.mood.toLowerCase().split("[ ,]")[0].equals(mood)) alike.add(song);
            int from = Math.min(alike.size(), (page - 1) * PAGE_SIZE);
            List<Song> one = new ArrayList<>(alike.subList(from, Math.min(alike.size(), from + PAGE_SIZE)));
            return ok(new AllSongs(List.of(), "Songs found", List.of(), List.of(), one, 1));
        }
    }

    /**
     * songLanguagePreference (uid, language): the language, typed by the user, that they would like
     * songs in; kept per user (the last one counts). 0 = nothing typed.
     */
    private BackendServer.Reply language(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        String language = reqStr(c.body(), "language");
        if (language.isBlank()) return ok(new BackendServer.Generic(0, "Type a language"));
        synchronized (s.store) { languages.put(uid, language.trim()); }
        return ok(new BackendServer.Generic(1, "Song language saved"));
    }
}
