/*
 * The stand-in backend's AI music ("Tortenor Tunes") endpoints (part of stubs/backend, see
 * BackendServer): songs made with the user's AI-music credits, the music home's lists and similar songs
 * built from the stored songs, the mood playlist and the languages users ask for. Reply shapes are the app's
 * data/model/response/AllSongListResponse.kt, GetOwnSongResponse.kt (GetOwnSongData),
 * CreateSongResponse.kt, MusicPlayListResponse.kt, SongFilterOptionsResponse.kt, ProfileWithTortenorTunesResponse.kt,
 * GetLoveQuoteeListResponse.kt and GenericResponse.kt.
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

public final class MusicRoutes {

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

    /** Song ideas the create-song screen offers (SongFilterOptionsResponse english/hinglish), by language. */
    static final Map<String, List<String>> IDEAS = Map.of(
            "english", List.of("You light up my days", "Our long walks by the sea"),
            "hinglish", List.of("Tum ho toh sab hai", "Chai aur baarish wali shaam"));

    record Option(int id, String text) {}
    record FilterOptions(List<Mood> mood, String message, int status, List<Option> english, List<Option> hinglish) {}
    record People(List<Map<String, Object>> detailed, String message, int status) {}
    /** A song sent to another user (SendSongRequest). */
    record Sent(String uid, String receiverUid, String songId, String gif, String background, String at) {}

    private final List<Sent> sent = new ArrayList<>();
    private final List<Song> songs = new ArrayList<>();
    private final Map<String, String> languages = new HashMap<>();
    private final BackendServer s;

    private MusicRoutes(BackendServer s) { this.s = s; }

    private static final Map<BackendServer, MusicRoutes> instances = new HashMap<>();

    /** The song language uid last asked for, or null: what the app's song-language dialog saved. */
    public static String songLanguageOf(BackendServer s, String uid) {
        synchronized (s.store) { return instances.get(s).languages.get(uid); }
    }

    static void register(BackendServer s) {
        MusicRoutes m = new MusicRoutes(s);
        instances.put(s, m);
        s.routes.put("/api/v4/music/create-song", new BackendServer.Route("POST", true, m::createSong));
        s.routes.put("/api/v4/music/get-own-song", new BackendServer.Route("POST", true, m::ownSongs));
        s.routes.put("/api/v4/music/get-recomended-song", new BackendServer.Route("POST", true, m::recommended));
        s.routes.put("/api/v4/music/get-playlist", new BackendServer.Route("GET", true, c -> ok(new Playlist(PLAYLIST, "Playlist found", 1))));
        s.routes.put("/api/v4/music/similar-song", new BackendServer.Route("POST", true, m::similar));
        s.routes.put("/api/v4/music/songLanguagePreference", new BackendServer.Route("POST", true, m::language));
        s.routes.put("/api/v4/music/getAllCategory", new BackendServer.Route("POST", true,
                c -> ok(new FilterOptions(PLAYLIST, "Filter options found", 1, options(IDEAS.get("english")), options(IDEAS.get("hinglish"))))));
        s.routes.put("/api/v4/music/viewAllSong", new BackendServer.Route("POST", true, m::viewAll));
        s.routes.put("/api/v4/music/songFilterOption", new BackendServer.Route("POST", true, m::filtered));
        s.routes.put("/api/v4/music/generateShirtMusic", new BackendServer.Route("POST", true, m::writeDescription));
        s.routes.put("/api/v4/music/PeopleWithFlutrrTunes", new BackendServer.Route("POST", true, m::people));
        s.routes.put("/api/v4/music/get-music-background", new BackendServer.Route("GET", true,
                c -> ok(new DiscoveryRoutes.QuoteList(DiscoveryRoutes.QUOTE_BACKGROUNDS, DiscoveryRoutes.QUOTE_GIFS, List.of(), 1))));
        s.routes.put("/api/v4/music/send-song", new BackendServer.Route("POST", true, m::sendSong));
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

    private static List<Option> options(List<String> texts) {
        List<Option> out = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) out.add(new Option(i + 1, texts.get(i)));
        return out;
    }

    /** The songs of a music-home section (the view-all tag): "recommended" and "popular" are other users' songs, popular by likes; any other section lists every song. */
    private List<Song> section(String type, String uid) {
        List<Song> out = new ArrayList<>();
        boolean others = type.equalsIgnoreCase("recommended") || type.equalsIgnoreCase("popular");
        for (Song song : songs) if (!others || !song.uid.equals(uid)) out.add(song);
        if (type.equalsIgnoreCase("popular")) out.sort(Comparator.comparingInt((Song x) -> x.like).reversed());
        return out;
    }

    private static List<Song> page(List<Song> all, int page) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** viewAllSong (ViewAllSongByTypeRequest type, pageNumber from 1): a section's songs, a page at a time. */
    private BackendServer.Reply viewAll(BackendServer.Call c) {
        String type = reqStr(c.body(), "type");
        synchronized (s.store) {
            return ok(new AllSongs(List.of(), "Songs found", List.of(), List.of(), page(section(type, c.uid()), optInt(c.body(), "pageNumber", 1)), 1));
        }
    }

    /** songFilterOption (category = the section, mood, uid, pageNumber): the section's songs of that mood (its first word, as the similar songs). */
    private BackendServer.Reply filtered(BackendServer.Call c) {
        String mood = reqStr(c.body(), "mood").trim().toLowerCase();
        String uid = reqStr(c.body(), "uid");
        synchronized (s.store) {
            List<Song> alike = new ArrayList<>();
            for (Song song : section(reqStr(c.body(), "category"), uid))
                if (song.mood.toLowerCase().split("[ ,]")[0].equals(mood.split("[ ,]")[0])) alike.add(song);
            return ok(new AllSongs(List.of(), "Songs found", List.of(), List.of(), page(alike, optInt(c.body(), "pageNumber", 1)), 1));
        }
    }

    /** generateShirtMusic (prompt): a song description written from the user's words, at most 100 characters; 0 = no words. */
    private BackendServer.Reply writeDescription(BackendServer.Call c) {
        String prompt = reqStr(c.body(), "prompt").trim();
        if (prompt.isEmpty()) return ok(new BackendServer.Generic(0, "Tell us a few words first"));
        String text = "A song about " + prompt + ", and every moment we share";
        return ok(new BackendServer.Generic(1, text.length() > 100 ? text.substring(0, 100) : text));
    }

    /** PeopleWithFlutrrTunes (uid): the other users who have made songs, newest song first, each with that song as their music link. */
    private BackendServer.Reply people(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        synchronized (s.store) {
            Map<String, Song> latest = new java.util.LinkedHashMap<>();
            for (int i = songs.size() - 1; i >= 0; i--) if (!songs.get(i).uid.equals(uid)) latest.putIfAbsent(songs.get(i).uid, songs.get(i));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Song song : latest.values()) {
                Store.User u = s.store.user(song.uid);
                if (u == null) continue;
                Map<String, Object> d = new java.util.LinkedHashMap<>();
                d.put("uid", u.uid);
                d.put("displayName", u.displayName);
                d.put("age", u.age);
                d.put("gender", u.gender);
                d.put("bio", u.bio);
                d.put("image", u.profileImage.isEmpty() ? "" : u.profileImage.get(0));
                d.put("profileImage", u.profileImage);
                d.put("musicLink", song.audio_url);
                d.put("isAiMusic", true);
                d.put("areaOfLiving", u.city);
                d.put("likeCount", 0);
                d.put("superlikeCount", 0);
                out.add(d);
            }
            return ok(new People(out, "Profiles found", 1));
        }
    }

    /** send-song (SendSongRequest): sends a song to another user; 0 = no such song or user, or the user's own self. */
    private BackendServer.Reply sendSong(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        String to = reqStr(c.body(), "receiverUid"), songId = reqStr(c.body(), "songId");
        synchronized (s.store) {
            if (to.equals(uid) || s.store.user(to) == null) return ok(new BackendServer.Generic(0, "No such user"));
            if (songs.stream().noneMatch(x -> x.songId.equals(songId))) return ok(new BackendServer.Generic(0, "No such song"));
            sent.add(new Sent(uid, to, songId, BackendServer.keep(c.body(), "gif", ""), BackendServer.keep(c.body(), "background", ""), Instant.now().toString()));
        }
        return ok(new BackendServer.Generic(1, "Song sent"));
    }
}
