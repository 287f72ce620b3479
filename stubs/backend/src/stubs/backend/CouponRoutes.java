/*
 * The stand-in backend's coupon endpoints (see BackendServer): a partner catalogue of offers in
 * categories, paged as the app asks, and the coupons each user claimed. The catalogue holds only
 * what the partner feed (addPartnerOffer) put in; a user claims an offer once, to a 10-digit
 * number, and "my coupons" lists what that user claimed. The home grid (getSwipeData) carries an
 * unclaimed offer a page as a coupon card (homeCard).
 */
package stubs.backend;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.optInt;
import static stubs.backend.BackendServer.reqStr;

import com.google.gson.JsonElement;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class CouponRoutes {

    static final int PAGE = 10;

    /** JSON shapes of data/model/response Offer, CategoryX and Store. */
    static final class Category {
        int category_id, num_offers;
        String category_name, icon_url = "";
    }
    static final class Shop {
        String logo_rectangle_url = "", logo_square_url = "", store_name;
        int num_offers, store_id;
    }
    static final class Offer {
        String added_on, coupon_code, crux, description, outlink_url, public_id, share_url, title, verified_on;
        Category category;
        Object expires_on;
        boolean is_deal, is_exclusive;
        int is_mobile_cashback_available, is_web_cashback_available, success_rate, uses_today;
        Shop store;
        List<Object> tags = new ArrayList<>();
        Object terms = "";
    }

    record Page<T>(List<T> offers, int total_pages, int total_results) {}
    record Categories(List<Category> categories, int total_pages, int total_results) {}
    record OffersReply(int status, String message, Page<Offer> data) {}
    record CategoriesReply(int status, String message, Categories data) {}
    record MyCoupons(List<Offer> offers, int status) {}

    private static final Map<BackendServer, CouponRoutes> ALL = new WeakHashMap<>();

    private final BackendServer s;
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, Shop> shops = new HashMap<>();
    private final Map<String, Offer> offers = new LinkedHashMap<>();
    /** Per user, the offers claimed (public ids, in claim order) and the number each went to. */
    private final Map<String, Map<String, String>> claims = new HashMap<>();

    private CouponRoutes(BackendServer s) { this.s = s; }

    static void register(BackendServer s) {
        CouponRoutes c = new CouponRoutes(s);
        synchronized (ALL) { ALL.put(s, c); }
        s.routes.put("/api/v4/coupon/getBestOffers", new BackendServer.Route("POST", true, c::bestOffers));
        s.routes.put("/api/v4/coupon/getAllCategories", new BackendServer.Route("POST", true, c::allCategories));
        s.routes.put("/api/v4/coupon/get-Categories-offer", new BackendServer.Route("POST", true, c::categoryOffers));
        s.routes.put("/api/v4/coupon/buy-coupon", new BackendServer.Route("POST", true, c::buyCoupon));
        s.routes.put("/api/v4/coupon/get-my-coupon", new BackendServer.Route("POST", true, c::myCoupons));
    }

    private static CouponRoutes of(BackendServer s) {
        synchronized (ALL) { return ALL.get(s); }
    }

    /** What the partner feed does: adds an offer of store in category, valid for 30 days; returns its public id. */
    public static String addPartnerOffer(BackendServer s, String category, String store, String title, String code) {
        CouponRoutes c = of(s);
        synchronized (s.store) {
            Category cat = c.categories.computeIfAbsent(category, k -> {
                Category n = new Category();
                n.category_id = c.categories.size() + 1;
                n.category_name = k;
                return n;
            });
            Shop shop = c.shops.computeIfAbsent(store, k -> {
                Shop n = new Shop();
                n.store_id = c.shops.size() + 1;
                n.store_name = k;
                return n;
            });
            Offer o = new Offer();
            o.public_id = s.store.newId(6);
            o.added_on = o.verified_on = Instant.now().toString();
            o.expires_on = LocalDate.now().plusDays(30).toString();
            o.category = cat;
            o.store = shop;
            o.title = title;
            o.crux = title;
            o.description = title + " at " + store + ".";
            o.coupon_code = code;
            o.outlink_url = o.share_url = "https://" + store.toLowerCase().replaceAll("[^a-z0-9]", "") + ".example/";
            cat.num_offers++;
            shop.num_offers++;
            c.offers.put(o.public_id, o);
            return o.public_id;
        }
    }

    /** The number the user's claim of offer went to, or null. */
    public static String claimedTo(BackendServer s, String uid, String publicId) {
        synchronized (s.store) { return of(s).claims.getOrDefault(uid, Map.of()).get(publicId); }
    }

    /**
     * The home grid's coupon card on page of getSwipeData (SwipeProfile with a Detailed of coupon
     * "couponDunia" and the Offer as couponDetails): the partner offers uid has not claimed, newest
     * first, one a page in turn; null with none. after is the page's last profile (lastProfileId).
     */
    static DiscoveryRoutes.SwipeProfile homeCard(BackendServer s, String uid, int page, String after) {
        CouponRoutes c = of(s);
        synchronized (s.store) {
            List<Offer> open = new ArrayList<>();
            for (Offer o : c.offers.values()) if (!c.claims.getOrDefault(uid, Map.of()).containsKey(o.public_id)) open.add(0, o);
            if (open.isEmpty()) return null;
            Offer o = open.get((Math.max(page, 1) - 1) % open.size());
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uid", o.public_id);
            d.put("displayName", o.store.store_name);
            d.put("coupon", "couponDunia");
            d.put("isCoupon", true);
            d.put("likeCount", 0);
            d.put("superlikeCount", 0);
            d.put("couponDetails", o);
            return new DiscoveryRoutes.SwipeProfile("coupon", new DiscoveryRoutes.Content(o.description, o.store.logo_square_url, o.outlink_url, o.title),
                    new DiscoveryRoutes.Summary(o.public_id, o.store.store_name, null, o.store.logo_square_url, "", "0", after), d);
        }
    }

    /** getBestOffers (PageNumber): the catalogue, newest first, PAGE a page (pages count from 1). */
    private BackendServer.Reply bestOffers(BackendServer.Call c) {
        synchronized (s.store) {
            List<Offer> all = new ArrayList<>(offers.values());
            java.util.Collections.reverse(all);
            return ok(new OffersReply(1, "Offers", page(all, optInt(c.body(), "pageNumber", 1))));
        }
    }

    /** getAllCategories: every category with its offer count. */
    private BackendServer.Reply allCategories(BackendServer.Call c) {
        synchronized (s.store) {
            List<Category> list = new ArrayList<>(categories.values());
            return ok(new CategoriesReply(1, "Categories", new Categories(list, 1, list.size())));
        }
    }

    /** get-Categories-offer (CategoryWiseCouponRequest {pageNumber, id}): one category's offers. */
    private BackendServer.Reply categoryOffers(BackendServer.Call c) {
        int id = optInt(c.body(), "id", 0);
        synchronized (s.store) {
            List<Offer> in = new ArrayList<>();
            for (Offer o : offers.values()) if (o.category.category_id == id) in.add(o);
            return ok(new OffersReply(1, "Offers", page(in, optInt(c.body(), "pageNumber", 1))));
        }
    }

    /** buy-coupon (BuyCouponRequest {data: Offer, mobile, uid}): 1 = claimed; 0 = unknown offer, bad number or claimed before. */
    private BackendServer.Reply buyCoupon(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        JsonElement data = c.body().get("data");
        String id = data != null && data.isJsonObject() ? BackendServer.optStr(data.getAsJsonObject(), "public_id") : null;
        String mobile = BackendServer.optStr(c.body(), "mobile");
        synchronized (s.store) {
            if (id == null || !offers.containsKey(id)) return ok(new BackendServer.Generic(0, "No such offer"));
            if (mobile == null || !mobile.trim().matches("[0-9]{10}")) return ok(new BackendServer.Generic(0, "Enter a 10-digit number"));
            Map<String, String> mine = claims.computeIfAbsent(uid, k -> new LinkedHashMap<>());
            if (mine.containsKey(id)) return ok(new BackendServer.Generic(0, "Coupon already claimed"));
            mine.put(id, mobile.trim());
            offers.get(id).uses_today++;
        }
        return ok(new BackendServer.Generic(1, "Coupon claimed, it is on its way to WhatsApp"));
    }

    /** get-my-coupon (Uid): the offers the user claimed, in claim order; status 0 with none. */
    private BackendServer.Reply myCoupons(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        synchronized (s.store) {
            List<Offer> mine = new ArrayList<>();
            for (String id : claims.getOrDefault(uid, Map.of()).keySet()) mine.add(offers.get(id));
            return ok(new MyCoupons(mine, mine.isEmpty() ? 0 : 1));
        }
    }

    private static Page<Offer> page(List<Offer> all, int number) {
        int from = Math.max(0, (Math.max(number, 1) - 1) * PAGE);
        List<Offer> part = from >= all.size() ? List.of() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
        return new Page<>(part, Math.max(1, (all.size() + PAGE - 1) / PAGE), all.size());
    }
}
