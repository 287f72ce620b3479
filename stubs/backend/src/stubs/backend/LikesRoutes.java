/*
 * The stand-in backend's likes, "Select" and matches endpoints (see BackendServer): who liked or
 * super-liked me, the like-tab count, who viewed my profile, my matches (mutual likes and love
 * quotes), and the app rating sent after a match. Everything is read from what DiscoveryRoutes
 * stored (likes, profile views, quotes); ratings are kept here.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class LikesRoutes {

    static final int PAGE_SIZE = 10;
    /** How long a locked like stays before it expires (and needs reopening). */
    static final long LIKE_LIFETIME_SECONDS = 24 * 60 * 60;

    record Rating(String uid, int rating, String message, String at) {}

    private final BackendServer s;
    private final List<Rating> ratings = new ArrayList<>();

    private LikesRoutes(BackendServer s) { this.s = s; }

    private static final Map<BackendServer, LikesRoutes> instances = new HashMap<>();

    static void register(BackendServer s) {
        LikesRoutes l = new LikesRoutes(s);
        instances.put(s, l);
        s.routes.put("/api/v4/user/getlikedusernew", new BackendServer.Route("POST", true, l::likedUsers));
        s.routes.put("/api/v4/user/getLikeCount", new BackendServer.Route("POST", true, l::likeCount));
        s.routes.put("/api/v4/user/getProfileViewData", new BackendServer.Route("POST", true, l::profileViewData));
        s.routes.put("/api/v4/user/getMatchByLoveQuote", new BackendServer.Route("POST", true, l::matches));
        s.routes.put("/api/v4/user/rateus", new BackendServer.Route("POST", true, l::rateUs));
    }

    /** The ratings uid sent, as "rating:message". */
    public static List<String> ratingsOf(BackendServer s, String uid) {
        List<String> out = new ArrayList<>();
        synchronized (s.store) {
            for (Rating r : instances.get(s).ratings) if (r.uid().equals(uid)) out.add(r.rating() + ":" + r.message());
        }
        return out;
    }

    /** What the service's payments do: sets a user's paid like unlocks or "Select" views. */
    public static void grant(BackendServer s, String uid, String credit, int n) {
        synchronized (s.store) {
            Store.Mt mt = s.store.mt(uid);
            switch (credit) {
                case "unlockLike" -> mt.paidUnlockLike = String.valueOf(DiscoveryRoutes.num(mt.paidUnlockLike) + n);
                case "selective" -> mt.paidTortenorSelective = String.valueOf(DiscoveryRoutes.num(mt.paidTortenorSelective) + n);
                default -> throw new IllegalArgumentException("No such credit: " + credit);
            }
        }
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
    }

    /** The likes sent to uid that uid has not liked back, oldest first. */
    private List<DiscoveryRoutes.Like> received(String uid) {
        DiscoveryRoutes d = DiscoveryRoutes.of(s);
        List<DiscoveryRoutes.Like> out = new ArrayList<>();
        for (DiscoveryRoutes.Like l : d.likes) {
            if (!l.receiverUid().equals(uid)) continue;
            boolean likedBack = d.likes.stream().anyMatch(m -> m.uid().equals(uid) && m.receiverUid().equals(l.uid()));
            if (!likedBack) out.add(l);
        }
        return out;
    }

    record LikeData(int __v, String _id, String createdAt, String id, String isSuperLike, String likeTime,
                    String receiverUid, String superLikeMsg, int superLikeTime, String uid, String updatedAt,
                    List<Map<String, Object>> userdata) {}
    record LikeResponse(List<LikeData> likeData, int likesCount, String message, int status, int superLikeCount,
                        List<LikeData> superLikeData, int currentPageNumLike, int currentPageNumSuperLike,
                        int likeReopenCount, int superlikeReopenCount) {}

    /**
     * getlikedusernew (LikeRequest pageNumberLike, pageNumberSuperLike, uid): the likes and the
     * super-likes sent to uid, each paged. Of the plain likes, as many as the user's unlock credits
     * (oldest first, all if "unlimited") are open; the others are locked until their expiry time.
     */
    private BackendServer.Reply likedUsers(BackendServer.Call c) {
        JsonObject b = c.body();
        if (!DiscoveryRoutes.ownUid(c)) return DiscoveryRoutes.mismatch();
        int likePage = BackendServer.optInt(b, "pageNumberLike", 1);
        int superPage = BackendServer.optInt(b, "pageNumberSuperLike", 1);
        synchronized (s.store) {
            Store.User me = s.store.user(c.uid());
            Store.Mt mt = s.store.mt(c.uid());
            boolean unlimited = "unlimited".equalsIgnoreCase(mt.freeUnlockLike);
            int unlocks = DiscoveryRoutes.num(mt.freeUnlockLike) + DiscoveryRoutes.num(mt.paidUnlockLike);
            List<LikeData> likes = new ArrayList<>(), supers = new ArrayList<>();
            for (DiscoveryRoutes.Like l : received(me.uid)) {
                Store.User from = s.store.user(l.uid());
                if (from == null) continue;
                Map<String, Object> d = DiscoveryRoutes.of(s).detailed(me, from);
                Instant expiry = Instant.parse(l.at()).plusSeconds(LIKE_LIFETIME_SECONDS);
                d.put("isOpen", l.superlike() || unlimited || likes.size() < unlocks);
                d.put("expiryTime", serverTime(expiry));
                d.put("isExpired", Instant.now().isAfter(expiry));
                LikeData data = new LikeData(0, l.uid() + ":" + l.receiverUid(), l.at(), l.uid() + ":" + l.receiverUid(),
                        String.valueOf(l.superlike()), l.at(), l.receiverUid(), l.msg(), 0, l.uid(), l.at(), List.of(d));
                (l.superlike() ? supers : likes).add(data);
            }
            return BackendServer.ok(new LikeResponse(page(likes, likePage), likes.size(), "Likes found", 1, supers.size(),
                    page(supers, superPage), likePage, superPage, 0, 0));
        }
    }

    /** The server's time format (like expiries, boost ends): "EEE MMM dd yyyy HH:mm:ss 'GMT'Z (z)" in GMT. */
    static String serverTime(Instant t) {
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (z)", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(Date.from(t));
    }

    record LikeCount(int status, String message, String count) {}

    /** getLikeCount (Uid uid): how many likes and super-likes wait for uid. */
    private BackendServer.Reply likeCount(BackendServer.Call c) {
        if (!DiscoveryRoutes.ownUid(c)) return DiscoveryRoutes.mismatch();
        synchronized (s.store) {
            return BackendServer.ok(new LikeCount(1, "Like count", String.valueOf(received(c.uid()).size())));
        }
    }

    record SelectResponse(List<Map<String, Object>> detailed, String message, int status, int totalViews) {}

    /** getProfileViewData (PageNumberAndUidRequest pageNumber, uid): who viewed uid's profile, paged. */
    private BackendServer.Reply profileViewData(BackendServer.Call c) {
        if (!DiscoveryRoutes.ownUid(c)) return DiscoveryRoutes.mismatch();
        int pageNumber = BackendServer.optInt(c.body(), "pageNumber", 1);
        synchronized (s.store) {
            Store.User me = s.store.user(c.uid());
            List<Map<String, Object>> viewers = new ArrayList<>();
            for (String v : DiscoveryRoutes.viewersOf(s, me.uid)) {
                Store.User u = s.store.user(v);
                if (u != null && !u.isBanned) viewers.add(DiscoveryRoutes.of(s).detailed(me, u));
            }
            return BackendServer.ok(new SelectResponse(page(viewers, pageNumber),
                    viewers.isEmpty() ? "No views yet" : "Views found", 1, viewers.size()));
        }
    }

    record NormalMatch(String uid, String receiverUid, String name, Integer age, String profileImage1, String verification) {}
    record QuoteMatch(String uid, String receiverUid, String name, Integer age, String gif, String profileImage1,
                      String verification, String background, boolean loveQuote, String quote) {}
    record FiiMatch(String uid, String receiverUid, boolean loveQuote, String profileImage, String name, Integer age, String verification) {}
    record MatchResponse(int status, String message, List<QuoteMatch> getMatchbyLoveQuote, List<FiiMatch> getFiiMatch,
                         List<NormalMatch> match, int qouteMatchCount, int normalMatchCount, int currentPage, boolean hasMore) {}

    /**
     * getMatchByLoveQuote (MatchRequest uid, pageNumber): uid's matches, paged: users uid and who
     * liked each other, users with whom a love quote went either way, and users with whom uid has a
     * mutual Fii like (PersonaRoutes).
     */
    private BackendServer.Reply matches(BackendServer.Call c) {
        if (!DiscoveryRoutes.ownUid(c)) return DiscoveryRoutes.mismatch();
        int pageNumber = BackendServer.optInt(c.body(), "pageNumber", 1);
        synchronized (s.store) {
            String me = c.uid();
            DiscoveryRoutes d = DiscoveryRoutes.of(s);
            List<NormalMatch> normal = new ArrayList<>();
            for (DiscoveryRoutes.Like l : d.likes) {
                if (!l.uid().equals(me)) continue;
                boolean back = d.likes.stream().anyMatch(m -> m.uid().equals(l.receiverUid()) && m.receiverUid().equals(me));
                Store.User u = s.store.user(l.receiverUid());
                if (back && u != null) normal.add(new NormalMatch(me, u.uid, u.displayName, u.age, firstImage(u), u.selfieVerify));
            }
            List<QuoteMatch> quoted = new ArrayList<>();
            for (Store.User u : s.store.allUsers()) {
                String quote = quoteBetween(u.uid, me);
                if (quote == null) quote = quoteBetween(me, u.uid);
                if (quote != null && !u.uid.equals(me))
                    quoted.add(new QuoteMatch(me, u.uid, u.displayName, u.age, "", firstImage(u), u.selfieVerify, "", true, quote));
            }
            List<FiiMatch> fii = new ArrayList<>();
            for (Store.User u : PersonaRoutes.fiiMatches(s, me))
                fii.add(new FiiMatch(me, u.uid, false, firstImage(u), u.displayName, u.age, u.selfieVerify));
            List<NormalMatch> normalPage = page(normal, pageNumber);
            List<QuoteMatch> quotePage = page(quoted, pageNumber);
            boolean more = normal.size() > pageNumber * PAGE_SIZE || quoted.size() > pageNumber * PAGE_SIZE
                    || fii.size() > pageNumber * PAGE_SIZE;
            return BackendServer.ok(new MatchResponse(1, "Matches found", quotePage, page(fii, pageNumber), normalPage,
                    quoted.size(), normal.size(), pageNumber, more));
        }
    }

    private String quoteBetween(String from, String to) {
        for (String a : DiscoveryRoutes.actionsOf(s, from)) {
            String[] p = a.split(":", 3);
            if (p[0].equals("quote") && p[1].equals(to)) return p[2];
        }
        return null;
    }

    private static String firstImage(Store.User u) { return u.profileImage.isEmpty() ? "" : u.profileImage.get(0); }

    /** rateus (FeedbackRequest uid, message, rating): the user's rating of the app, 1 to 5. */
    private BackendServer.Reply rateUs(BackendServer.Call c) {
        JsonObject b = c.body();
        if (!DiscoveryRoutes.ownUid(c)) return DiscoveryRoutes.mismatch();
        int rating = BackendServer.optInt(b, "rating", 0);
        if (rating < 1 || rating > 5) return BackendServer.ok(new BackendServer.Generic(0, "Rating must be 1 to 5"));
        synchronized (s.store) {
            ratings.add(new Rating(c.uid(), rating, BackendServer.keep(b, "message", ""), Instant.now().toString()));
        }
        return BackendServer.ok(new BackendServer.Generic(1, "Thanks for rating"));
    }
}
