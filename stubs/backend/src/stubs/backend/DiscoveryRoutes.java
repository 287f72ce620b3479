/*
 * The stand-in backend's discovery endpoints (see BackendServer): the home grid, profile views,
 * likes, rejects and super-likes (spending the user's stored credits), love quotes, block, report,
 * boost, the Cloud Translation key and the likes, super-likes and matches not yet seen. Everything is answered from what earlier calls stored.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DiscoveryRoutes {

    static final int PAGE_SIZE = 10;

    /** One like as stored: who, to whom, from where, super or not, its message. */
    record Like(String uid, String receiverUid, String type, boolean superlike, String msg, String at) {}
    record Quote(String uid, String receiverUid, String quote, String gif, String background, String at) {}
    record Report(String uid, String receiverUid, String heading, String matter, String type, String at) {}

    /** The love-quote catalogue the service offers (what fetchquote lists), by language. */
    static final Map<String, List<String>> QUOTES = Map.of(
            "en", List.of("You had me at hello.", "Every love story is beautiful, but ours could be my favourite."));
    static final List<String> QUOTE_BACKGROUNDS = List.of("backgrounds/rose.png", "backgrounds/sky.png");
    static final List<String> QUOTE_GIFS = List.of("gifs/hearts.gif", "gifs/wink.gif");

    private final BackendServer s;
    final List<Like> likes = new ArrayList<>();
    private final Map<String, Set<String>> rejected = new HashMap<>();
    private final Map<String, Set<String>> blocked = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<Quote> quotes = new ArrayList<>();
    private final Map<String, Set<String>> viewedBy = new HashMap<>();
    /** Per viewer: the uids already handed out in the grid (pages after the first skip them). */
    private final Map<String, Set<String>> served = new HashMap<>();
    private final String gcpKey;
    /** Per user: how many likes, super-likes and matches they had when they last saw them ({likes, superlikes, matches}). */
    private final Map<String, int[]> seen = new HashMap<>();
    /** Per user: the purchase-screen variant the app reported (setNotificationStatus with mtUi). */
    private final Map<String, Integer> mtUi = new HashMap<>();

    private DiscoveryRoutes(BackendServer s) {
        this.s = s;
        this.gcpKey = "stand-in-gcp-" + s.store.newId(8);
    }

    static void register(BackendServer s) {
        DiscoveryRoutes d = new DiscoveryRoutes(s);
        instances.put(s, d);
        s.routes.put("/api/v4/user/getSwipeData", new BackendServer.Route("POST", true, d::swipeData));
        s.routes.put("/api/v4/user/profileViewByUser", new BackendServer.Route("POST", true, d::profileView));
        s.routes.put("/api/v4/user/swipeuser", new BackendServer.Route("POST", true, d::swipeRight));
        s.routes.put("/api/v4/user/rejectuser", new BackendServer.Route("POST", true, d::reject));
        s.routes.put("/api/v4/user/fetchquote", new BackendServer.Route("POST", true, d::fetchQuotes));
        s.routes.put("/api/v4/user/sendquote", new BackendServer.Route("POST", true, d::sendQuote));
        s.routes.put("/api/v4/user/can-block-user", new BackendServer.Route("POST", true, d::block));
        s.routes.put("/api/v4/user/customerReportProfile", new BackendServer.Route("POST", true, d::report));
        s.routes.put("/api/v4/mt/addBoost", new BackendServer.Route("POST", true, d::addBoost));
        BackendServer.Route aws = s.routes.get("/api/v4/user/getSecureData");   // AuthRoutes' for=aws
        s.routes.put("/api/v4/user/getSecureData", new BackendServer.Route("GET", true,
                c -> "gcp".equals(BackendServer.optStr(c.body(), "for")) ? d.secureData(c) : aws.handler().handle(c)));
        s.routes.put("/api/v4/analytics/getNotificationStatus", new BackendServer.Route("POST", true, d::notificationStatus));
        s.routes.put("/api/v4/analytics/setNotificationStatus", new BackendServer.Route("POST", true, d::setNotificationStatus));
    }

    private static final Map<BackendServer, DiscoveryRoutes> instances = new HashMap<>();

    static DiscoveryRoutes of(BackendServer s) { return instances.get(s); }

    // ---- what the service's staff and payments do (for tests and local runs) ----

    /** A purchase granted on the server: adds n to one of the user's paid credits. */
    public static void grant(BackendServer s, String uid, String credit, int n) {
        synchronized (s.store) {
            Store.Mt mt = s.store.mt(uid);
            switch (credit) {
                case "like" -> mt.paidLike = String.valueOf(num(mt.paidLike) + n);
                case "superlike" -> mt.paidSuperLike = String.valueOf(num(mt.paidSuperLike) + n);
                case "rewind" -> mt.paidRewind = String.valueOf(num(mt.paidRewind) + n);
                case "loveQuote" -> mt.loveQuote += n;
                case "boost" -> mt.boostCount = String.valueOf(num(mt.boostCount) + n);
                default -> throw new IllegalArgumentException("No such credit: " + credit);
            }
        }
    }

    /** Spends all of a user's likes or super-likes ("like", "superlike"), as a day of swiping would. */
    public static void useUp(BackendServer s, String uid, String credit) {
        synchronized (s.store) {
            Store.Mt mt = s.store.mt(uid);
            switch (credit) {
                case "like" -> { mt.freeLike = "0"; mt.paidLike = "0"; }
                case "superlike" -> { mt.freeSuperLike = "0"; mt.paidSuperLike = "0"; }
                default -> throw new IllegalArgumentException("No such credit: " + credit);
            }
        }
    }

    /** Sets a user's voice note and music link, as the voice-note and music screens would. */
    public static void setSounds(BackendServer s, String uid, String voiceNote, String musicLink) {
        synchronized (s.store) {
            Store.User u = s.store.user(uid);
            u.voiceNote = voiceNote;
            u.musicLink = musicLink;
        }
    }

    /** The Cloud Translation key this server hands out. */
    public static String gcpKey(BackendServer s) { return of(s).gcpKey; }

    /** A user's credit record, as "field=value" for the counts the discovery rules use. */
    public static Map<String, String> credits(BackendServer s, String uid) {
        synchronized (s.store) {
            Store.Mt mt = s.store.mt(uid);
            return Map.of("freeLike", mt.freeLike, "paidLike", mt.paidLike, "freeSuperLike", mt.freeSuperLike,
                    "loveQuote", String.valueOf(mt.loveQuote), "boost", mt.boost, "boostCount", mt.boostCount);
        }
    }

    /** The likes uid sent, as "receiverUid:superlike:msg" lines. */
    public static List<String> likesFrom(BackendServer s, String uid) {
        List<String> out = new ArrayList<>();
        synchronized (s.store) {
            for (Like l : of(s).likes) if (l.uid().equals(uid)) out.add(l.receiverUid() + ":" + l.superlike() + ":" + l.msg());
        }
        return out;
    }

    /** The users uid rejected, blocked or reported, and the quotes sent, as "kind:receiverUid[:text]". */
    public static List<String> actionsOf(BackendServer s, String uid) {
        DiscoveryRoutes d = of(s);
        List<String> out = new ArrayList<>();
        synchronized (s.store) {
            for (String r : d.rejected.getOrDefault(uid, Set.of())) out.add("reject:" + r);
            for (String r : d.blocked.getOrDefault(uid, Set.of())) out.add("block:" + r);
            for (Report r : d.reports) if (r.uid().equals(uid)) out.add("report:" + r.receiverUid() + ":" + r.heading());
            for (Quote q : d.quotes) if (q.uid().equals(uid)) out.add("quote:" + q.receiverUid() + ":" + q.quote());
        }
        return out;
    }

    /** Who has viewed uid's profile. */
    public static Set<String> viewersOf(BackendServer s, String uid) {
        synchronized (s.store) { return new HashSet<>(of(s).viewedBy.getOrDefault(uid, Set.of())); }
    }

    // ---- endpoints ----

    record Content(String description, String imageUrl, String link, String title) {}
    record Summary(String uid, String name, Integer age, String image, String timestamps, String selfieVerified, String lastProfileId) {}
    record Dist(double calculated) {}
    record SwipeProfile(String type, Content content, Summary summary, Map<String, Object> detailed) {}
    record Pagination(int currentPage, int pageSize, boolean hasMore) {}
    record SwipeProfileResponse(int status, String message, List<SwipeProfile> swipeProfile, Pagination pagination) {}

    /**
     * getSwipeData (SwipeProfileRequest uid, pageNumber, lastSeenId): the other users the viewer has
     * not liked, rejected, blocked or reported (nor been blocked by), boosted and newest first, a page
     * at a time; a page after the first leaves out those already served. A page with profiles also
     * carries a partner offer's coupon card (CouponRoutes.homeCard).
     */
    private BackendServer.Reply swipeData(BackendServer.Call c) {
        JsonObject b = c.body();
        String uid = BackendServer.reqStr(b, "uid");
        if (!uid.equals(c.uid())) return BackendServer.error(403, "uid does not match the signed-in user");
        int page = BackendServer.optInt(b, "pageNumber", 1);
        synchronized (s.store) {
            Store.User me = s.store.user(uid);
            Set<String> seen = served.computeIfAbsent(uid, k -> new HashSet<>());
            if (page <= 1) seen.clear();
            List<Store.User> candidates = new ArrayList<>();
            for (Store.User u : s.store.allUsers()) {
                if (u.uid.equals(uid) || u.isBanned || u.freezeAccount || u.profileImage.isEmpty()) continue;
                if (acted(uid, u.uid) || isBlocked(u.uid, uid) || seen.contains(u.uid)) continue;
                candidates.add(u);
            }
            candidates.sort((x, y) -> {
                int boost = y.isBoost.compareTo(x.isBoost);
                return boost != 0 ? boost : y.createdAt.compareTo(x.createdAt);
            });
            List<SwipeProfile> out = new ArrayList<>();
            for (Store.User u : candidates.subList(0, Math.min(PAGE_SIZE, candidates.size()))) {
                seen.add(u.uid);
                out.add(new SwipeProfile("profile", new Content("", "", "", ""),
                        new Summary(u.uid, u.displayName, u.age, u.profileImage.get(0), u.lastActive, u.selfieVerify, u.uid),
                        detailed(me, u)));
            }
            boolean more = candidates.size() > out.size();
            SwipeProfile card = out.isEmpty() ? null : CouponRoutes.homeCard(s, uid, page, out.get(out.size() - 1).summary().uid());
            if (card != null) out.add(card);
            return BackendServer.ok(new SwipeProfileResponse(1, out.isEmpty() ? "No more profiles" : "Profiles found",
                    out, new Pagination(Math.max(page, 1), PAGE_SIZE, more)));
        }
    }

    /** The Detailed shape (data/model/response/swipe/Detailed.kt) of u as me sees it. */
    Map<String, Object> detailed(Store.User me, Store.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", u.uid);
        d.put("displayName", u.displayName);
        d.put("age", u.age);
        d.put("bio", u.bio);
        d.put("city", u.city);
        d.put("areaOfLiving", u.city);
        d.put("job", u.work);
        d.put("isAiMusic", false);
        d.put("dob", u.dob);
        d.put("educationalLevel", u.educationalQualification);
        d.put("gender", u.gender);
        d.put("genderDisplay", u.genderDisplay);
        d.put("genderPreference", u.genderPreference);
        d.put("hereFor", u.lookingFor);
        d.put("lookingFor", u.lookingFor);
        d.put("home", u.home);
        d.put("institution", u.institution);
        d.put("work", u.work);
        d.put("height", u.height);
        d.put("religion", u.religion);
        d.put("zodiac", u.zodiac);
        d.put("exercise", u.exercise);
        d.put("drinking", u.drinking);
        d.put("smoking", u.smoking);
        d.put("pet", u.pet);
        d.put("sleepingStyle", u.sleepingStyle);
        d.put("isBoost", u.isBoost);
        d.put("isGhostMode", u.isGhostMode);
        d.put("selfieVerify", u.selfieVerify);
        d.put("lang", u.lang);
        d.put("lastActive", u.lastActive);
        d.put("timestamps", "");
        d.put("languagesKnown", u.languagesKnown);
        d.put("passion", u.passion);
        d.put("profileImage", u.profileImage);
        d.put("image", u.profileImage.isEmpty() ? "" : u.profileImage.get(0));
        d.put("musicLink", u.musicLink);
        d.put("voiceNote", u.voiceNote);
        d.put("dist", new Dist(distance(me, u)));
        Like mine = likeOf(u.uid, me.uid);   // what u sent me, if anything
        d.put("hasLike", mine != null);
        d.put("isSuperLike", mine != null && mine.superlike());
        d.put("superLikeText", mine != null && mine.superlike() ? mine.msg() : "");
        d.put("superLikeMsg", mine != null && mine.superlike() ? mine.msg() : "");
        d.put("loveQuoteMsg", "");
        d.put("background", "");
        d.put("gif", "");
        d.put("coupon", "Profile");
        d.put("likeCount", count(u.uid, false));
        d.put("superlikeCount", count(u.uid, true));
        return d;
    }

    private Like likeOf(String from, String to) {
        for (Like l : likes) if (l.uid().equals(from) && l.receiverUid().equals(to)) return l;
        return null;
    }

    private int count(String receiver, boolean superlike) {
        int n = 0;
        for (Like l : likes) if (l.receiverUid().equals(receiver) && l.superlike() == superlike) n++;
        return n;
    }

    private boolean acted(String uid, String other) {
        return likeOf(uid, other) != null || rejected.getOrDefault(uid, Set.of()).contains(other)
                || isBlocked(uid, other) || reports.stream().anyMatch(r -> r.uid().equals(uid) && r.receiverUid().equals(other));
    }

    private boolean isBlocked(String uid, String other) { return blocked.getOrDefault(uid, Set.of()).contains(other); }

    /** Metres between the two users' stored coordinates ([longitude, latitude]); 0 if either has none. */
    static double distance(Store.User a, Store.User b) {
        if (a.coordinates.size() < 2 || b.coordinates.size() < 2) return 0;
        double lat1 = Math.toRadians(a.coordinates.get(1)), lat2 = Math.toRadians(b.coordinates.get(1));
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.coordinates.get(0) - a.coordinates.get(0));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** A user the signed-in caller names as the other party: must exist and not be the caller. */
    private Store.User other(BackendServer.Call c, String key) {
        String receiver = BackendServer.reqStr(c.body(), key);
        Store.User u = s.store.user(receiver);
        if (u == null || receiver.equals(c.uid())) throw new BackendServer.BadRequest("No such user: " + receiver);
        return u;
    }

    static BackendServer.Reply mismatch() { return BackendServer.error(403, "uid does not match the signed-in user"); }

    static boolean ownUid(BackendServer.Call c) { return c.uid().equals(BackendServer.reqStr(c.body(), "uid")); }

    /** profileViewByUser (ViewMeRequest uid, receiverUid, viewFrom): notes that uid viewed receiverUid. */
    private BackendServer.Reply profileView(BackendServer.Call c) {
        if (!ownUid(c)) return mismatch();
        Store.User u = other(c, "receiverUid");
        synchronized (s.store) { viewedBy.computeIfAbsent(u.uid, k -> new HashSet<>()).add(c.uid()); }
        return BackendServer.ok(new BackendServer.Generic(1, "Profile view recorded"));
    }

    /**
     * swipeuser (RightSwipeRequest uid, receiverUid, type, superlike, msg): a like or super-like,
     * paid from the user's credits: a like spends a free like, then a paid one (a woman seeking men
     * likes for free); a super-like spends a free, then a paid super-like. 0 = no credit left.
     */
    private BackendServer.Reply swipeRight(BackendServer.Call c) {
        JsonObject b = c.body();
        if (!ownUid(c)) return mismatch();
        Store.User to = other(c, "receiverUid");
        boolean superlike = BackendServer.optBool(b, "superlike", false);
        synchronized (s.store) {
            Store.User me = s.store.user(c.uid());
            Store.Mt mt = s.store.mt(c.uid());
            if (likeOf(me.uid, to.uid) != null) return BackendServer.ok(new BackendServer.Generic(0, "Already liked"));
            if (superlike) {
                if (num(mt.freeSuperLike) > 0) mt.freeSuperLike = String.valueOf(num(mt.freeSuperLike) - 1);
                else if (num(mt.paidSuperLike) > 0) mt.paidSuperLike = String.valueOf(num(mt.paidSuperLike) - 1);
                else return BackendServer.ok(new BackendServer.Generic(0, "No super likes left"));
            } else if (!(me.gender.equalsIgnoreCase("female") && me.genderPreference.equalsIgnoreCase("male"))
                    && !"unlimited".equalsIgnoreCase(mt.freeLike)) {
                if (num(mt.freeLike) > 0) mt.freeLike = String.valueOf(num(mt.freeLike) - 1);
                else if (num(mt.paidLike) > 0) mt.paidLike = String.valueOf(num(mt.paidLike) - 1);
                else return BackendServer.ok(new BackendServer.Generic(0, "No likes left"));
            }
            likes.add(new Like(me.uid, to.uid, BackendServer.keep(b, "type", "swipe"), superlike,
                    BackendServer.keep(b, "msg", ""), Instant.now().toString()));
            rejected.getOrDefault(me.uid, new HashSet<>()).remove(to.uid);
            boolean match = likeOf(to.uid, me.uid) != null;
            return BackendServer.ok(new BackendServer.Generic(1, match ? "It's a match" : superlike ? "Super liked" : "Liked"));
        }
    }

    /** rejectuser (LeftSwipeRequest uid, receiverUid, type): the profile leaves uid's grid. */
    private BackendServer.Reply reject(BackendServer.Call c) {
        if (!ownUid(c)) return mismatch();
        Store.User to = other(c, "receiverUid");
        synchronized (s.store) { rejected.computeIfAbsent(c.uid(), k -> new HashSet<>()).add(to.uid); }
        return BackendServer.ok(new BackendServer.Generic(1, "Rejected"));
    }

    record QuoteList(List<String> background, List<String> gif, List<String> quotes, int status) {}

    /** fetchquote (LoveQuoteeRequest lang): the quote catalogue in that language (English if none). */
    private BackendServer.Reply fetchQuotes(BackendServer.Call c) {
        String lang = BackendServer.keep(c.body(), "lang", "en");
        return BackendServer.ok(new QuoteList(QUOTE_BACKGROUNDS, QUOTE_GIFS, QUOTES.getOrDefault(lang, QUOTES.get("en")), 1));
    }

    /** sendquote (SendLoveQuoteeRequest): sends a love quote, spending one of the user's quote credits. */
    private BackendServer.Reply sendQuote(BackendServer.Call c) {
        JsonObject b = c.body();
        if (!ownUid(c)) return mismatch();
        Store.User to = other(c, "receiverUid");
        String quote = BackendServer.reqStr(b, "quote");
        if (quote.isBlank()) return BackendServer.ok(new BackendServer.Generic(0, "Empty quote"));
        synchronized (s.store) {
            Store.Mt mt = s.store.mt(c.uid());
            if (mt.loveQuote <= 0) return BackendServer.ok(new BackendServer.Generic(0, "No love quotes left"));
            mt.loveQuote--;
            quotes.add(new Quote(c.uid(), to.uid, quote, BackendServer.keep(b, "gif", ""),
                    BackendServer.keep(b, "background", ""), Instant.now().toString()));
        }
        return BackendServer.ok(new BackendServer.Generic(1, "Love Quote sent"));
    }

    /** can-block-user (UidTwoRequest): uid blocks receiverUid; neither sees the other in the grid again. */
    private BackendServer.Reply block(BackendServer.Call c) {
        if (!ownUid(c)) return mismatch();
        Store.User to = other(c, "receiverUid");
        synchronized (s.store) { blocked.computeIfAbsent(c.uid(), k -> new HashSet<>()).add(to.uid); }
        return BackendServer.ok(new BackendServer.Generic(1, "User blocked"));
    }

    /** customerReportProfile (ReportProfileRequest type, receiverUid, reportHeading, reportMatter, uid). */
    private BackendServer.Reply report(BackendServer.Call c) {
        JsonObject b = c.body();
        if (!ownUid(c)) return mismatch();
        Store.User to = other(c, "receiverUid");
        String heading = BackendServer.keep(b, "reportHeading", "");
        if (heading.isBlank()) return BackendServer.ok(new BackendServer.Generic(0, "A reason is required"));
        synchronized (s.store) {
            reports.add(new Report(c.uid(), to.uid, heading, BackendServer.keep(b, "reportMatter", ""),
                    BackendServer.keep(b, "type", ""), Instant.now().toString()));
        }
        return BackendServer.ok(new BackendServer.Generic(1, "Report sent"));
    }

    /** addBoost (AddBoostRequest uid, type "normal_boost"|"flash_boost"): spends a boost; the profile is boosted for 30 min. */
    private BackendServer.Reply addBoost(BackendServer.Call c) {
        JsonObject b = c.body();
        if (!ownUid(c)) return mismatch();
        String type = BackendServer.keep(b, "type", "boost");
        synchronized (s.store) {
            Store.Mt mt = s.store.mt(c.uid());
            boolean flash = type.toLowerCase().contains("flash");
            int left = num(flash ? mt.flashCount : mt.boostCount);
            if (left <= 0) return BackendServer.ok(new BackendServer.Generic(0, "No boosts left"));
            if (flash) mt.flashCount = String.valueOf(left - 1); else mt.boostCount = String.valueOf(left - 1);
            mt.boost = flash ? "2" : "1";
            mt.boostEnd = LikesRoutes.serverTime(Instant.now().plusSeconds(30 * 60));
            s.store.user(c.uid()).isBoost = "1";
        }
        return BackendServer.ok(new BackendServer.Generic(1, "Boost started"));
    }

    record SecureData(int status, String type, String key, String secret) {}

    /** getSecureData?for=gcp: the key the app's Cloud Translation client uses (this stand-in's own). */
    private BackendServer.Reply secureData(BackendServer.Call c) {
        return BackendServer.ok(new SecureData(1, "gcp", gcpKey, ""));
    }

    record Likes(boolean hasSeen, int numberOfLikes, List<String> images, List<String> receiverUid) {}
    record Superlike(boolean hasSeen, String receiverUid, String image, String expires) {}
    record Match(boolean hasSeen, int numberOfMatches, List<String> images, String name) {}
    record NotificationStatus(int status, Superlike superlike, Likes likes, Match match) {}

    /** The likes (super or not) uid has received, oldest first. */
    private List<Like> received(String uid, boolean superlike) {
        List<Like> out = new ArrayList<>();
        for (Like l : likes) if (l.receiverUid().equals(uid) && l.superlike() == superlike) out.add(l);
        return out;
    }

    /** The users uid likes who like uid back, in the order uid liked them. */
    private List<Store.User> matches(String uid) {
        List<Store.User> out = new ArrayList<>();
        for (Like l : likes) if (l.uid().equals(uid) && likeOf(l.receiverUid(), uid) != null) out.add(s.store.user(l.receiverUid()));
        return out;
    }

    private static String photo(Store.User u) { return u.profileImage.isEmpty() ? "" : u.profileImage.get(0); }

    /**
     * getNotificationStatus (Uid): what uid has not seen yet: the new likes (their senders and
     * photos), the latest new super-like (it expires a day after it was sent) and the new matches.
     */
    private BackendServer.Reply notificationStatus(BackendServer.Call c) {
        if (!ownUid(c)) return mismatch();
        synchronized (s.store) {
            int[] had = seen.getOrDefault(c.uid(), new int[3]);
            List<Like> newLikes = received(c.uid(), false);
            newLikes = newLikes.subList(Math.min(had[0], newLikes.size()), newLikes.size());
            List<String> images = new ArrayList<>(), senders = new ArrayList<>();
            for (Like l : newLikes) { senders.add(l.uid()); images.add(photo(s.store.user(l.uid()))); }
            List<Like> supers = received(c.uid(), true);
            Like latest = supers.size() > had[1] ? supers.get(supers.size() - 1) : null;
            Superlike superlike = latest == null ? new Superlike(true, "", "", "")
                    : new Superlike(false, latest.uid(), photo(s.store.user(latest.uid())), Instant.parse(latest.at()).plusSeconds(86_400).toString());
            List<Store.User> all = matches(c.uid());
            List<Store.User> newMatches = all.subList(Math.min(had[2], all.size()), all.size());
            List<String> matchImages = new ArrayList<>();
            for (Store.User u : newMatches) matchImages.add(photo(u));
            return BackendServer.ok(new NotificationStatus(1, superlike,
                    new Likes(newLikes.isEmpty(), newLikes.size(), images, senders),
                    new Match(newMatches.isEmpty(), newMatches.size(), matchImages,
                            newMatches.isEmpty() ? "" : newMatches.get(newMatches.size() - 1).displayName)));
        }
    }

    /**
     * setNotificationStatus: NotificationStatusRequest (uid, superlike, like, match; true = seen
     * now) or, from the same path, MtUiRequest (uid, mtUi).
     */
    private BackendServer.Reply setNotificationStatus(BackendServer.Call c) {
        JsonObject b = c.body();
        if (!ownUid(c)) return mismatch();
        synchronized (s.store) {
            if (BackendServer.field(b, "mtUi") != null) {
                mtUi.put(c.uid(), BackendServer.reqInt(b, "mtUi"));
                return BackendServer.ok(new BackendServer.Generic(1, "Saved"));
            }
            int[] had = seen.computeIfAbsent(c.uid(), k -> new int[3]);
            if (BackendServer.optBool(b, "like", false)) had[0] = received(c.uid(), false).size();
            if (BackendServer.optBool(b, "superlike", false)) had[1] = received(c.uid(), true).size();
            if (BackendServer.optBool(b, "match", false)) had[2] = matches(c.uid()).size();
        }
        return BackendServer.ok(new BackendServer.Generic(1, "Notification status saved"));
    }

    static int num(String v) {
        try {
            return v == null ? 0 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
