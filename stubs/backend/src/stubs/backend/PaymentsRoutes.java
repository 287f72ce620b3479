/*
 * The stand-in backend's payment, offer and consultation endpoints (see BackendServer): orders for
 * Razorpay, PhonePe and Juspay, Play purchases reported through addbenefit, limited offers and
 * their visits, the bundle-3 WhatsApp voucher and the love-tarot token. No payment is ever paid
 * here by itself: an order is only granted when its gateway reports it paid (captured(), what the
 * gateway's server-to-server callback does), and a Play purchase only when the app reports its
 * token. Credits are always changed in the Store's Mt record, which fetchMt serves.
 */
package stubs.backend;

import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.optStr;
import static stubs.backend.BackendServer.reqInt;
import static stubs.backend.BackendServer.reqStr;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PaymentsRoutes {

    /** One order made for a gateway; paid once its gateway says so. */
    record Order(String id, String gateway, String uid, String benefitId, int amount) {}

    /** A limited-time offer the service gave a user: its price and end. */
    record Offer(String price, Instant end) {}

    record RazorPayOrder(int status, String message, String orderId) {}
    record PhonePePayment(int status, String message, String base64Body, String checksum,
                          String apiEndPoint, String transactionId) {}
    record JusPayPayload(String action, String amount, String clientAuthToken, String clientAuthTokenExpiry,
                         String clientId, boolean collectAvsInfo, String currency, String customerEmail,
                         String customerId, String customerPhone, String description, String environment,
                         String merchantId, String orderId, String returnUrl, String service, String theme) {}
    record JusPaySdkPayload(String requestId, String service, JusPayPayload payload) {}
    record PaymentLinks(String web, String expiry) {}
    record JusPayOrder(String status, String id, String order_id, PaymentLinks payment_links, JusPaySdkPayload sdk_payload) {}
    record OfferReply(int status, String price, String offerEnd) {}
    record MobileReply(String mobile, int status) {}
    record TokenReply(int status, String jwtToken) {}

    private static final Map<BackendServer, PaymentsRoutes> ALL = new WeakHashMap<>();

    private final BackendServer s;
    private final Map<String, Order> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final Set<String> playTokens = new HashSet<>();
    private final Map<String, Offer> offers = new HashMap<>();
    /** Offer-screen visits and buy attempts, per user: "type:name". */
    private final Map<String, List<String>> visits = new HashMap<>();
    /** WhatsApp numbers the bundle-3 voucher was sent to, per user (one voucher each). */
    private final Map<String, String> vouchers = new HashMap<>();
    private final byte[] tokenSecret;

    private PaymentsRoutes(BackendServer s) {
        this.s = s;
        this.tokenSecret = s.store.newId(32).getBytes(StandardCharsets.US_ASCII);   // made per run
    }

    static void register(BackendServer s) {
        PaymentsRoutes p = new PaymentsRoutes(s);
        synchronized (ALL) { ALL.put(s, p); }
        s.routes.put("/api/v4/user/createOrder", new BackendServer.Route("POST", true, p::createOrder));
        s.routes.put("/api/v4/payment/create-phonePay-payment", new BackendServer.Route("POST", true, p::createPhonePe));
        s.routes.put("/api/v4/payment/create-jusPay-payment", new BackendServer.Route("POST", true, p::createJusPay));
        s.routes.put("/api/v4/user/addbenefit", new BackendServer.Route("POST", true, p::addBenefit));
        s.routes.put("/api/v4/offer/offer", new BackendServer.Route("POST", true, p::offer));
        s.routes.put("/api/v4/offer/setattemptvisit", new BackendServer.Route("POST", true, p::attemptVisit));
        s.routes.put("/api/v4/coupon/is-mobile", new BackendServer.Route("POST", true, p::isMobile));
        s.routes.put("/api/v4/coupon/send-wow-coupon", new BackendServer.Route("POST", true, p::sendWowCoupon));
        s.routes.put("/api/v4/user/gettoken", new BackendServer.Route("POST", true, p::token));
    }

    private static PaymentsRoutes of(BackendServer s) {
        synchronized (ALL) { return ALL.get(s); }
    }

    // ---- what the outside world does (gateways' callbacks, the offer campaign) ----

    /**
     * What a gateway's server-to-server callback does when the payer paid order id (a Razorpay
     * order id, a PhonePe transaction id or a Juspay order id): the order's benefit is granted
     * once. False when there is no such order or it was already paid.
     */
    public static boolean captured(BackendServer s, String orderId) {
        PaymentsRoutes p = of(s);
        synchronized (s.store) {
            Order o = p.orders.get(orderId);
            if (o == null || !p.paid.add(orderId)) return false;
            return grant(s.store.mt(o.uid()), o.benefitId());
        }
    }

    /** The latest order the user made with gateway ("razorpay", "phonepe", "juspay"), or null. */
    public static String lastOrder(BackendServer s, String uid, String gateway) {
        PaymentsRoutes p = of(s);
        synchronized (s.store) {
            String last = null;
            for (Order o : p.orders.values())
                if (o.uid().equals(uid) && o.gateway().equals(gateway) && (last == null || o.id().compareTo(last) > 0)) last = o.id();
            return last;
        }
    }

    /** What the offer campaign does: gives the user an offer at price for the next minutes. */
    public static void giveOffer(BackendServer s, String uid, String price, long minutes) {
        synchronized (s.store) { of(s).offers.put(uid, new Offer(price, Instant.now().plus(Duration.ofMinutes(minutes)))); }
    }

    /** Which gateway the app settings name: juspay first, then phonePe, else Razorpay. */
    public static void paymentGateway(BackendServer s, boolean juspay, boolean phonePe) {
        synchronized (s.store) {
            s.appSetting.juspay = juspay;
            s.appSetting.phonePe = phonePe;
        }
    }

    /** The visits and attempts the offer screens reported for the user, as "type:name". */
    public static List<String> visits(BackendServer s, String uid) {
        synchronized (s.store) { return new ArrayList<>(of(s).visits.getOrDefault(uid, List.of())); }
    }

    /** The WhatsApp number the user's voucher went to, or null. */
    public static String voucherSentTo(BackendServer s, String uid) {
        synchronized (s.store) { return of(s).vouchers.get(uid); }
    }

    // ---- endpoints ----

    /** createOrder (RazorPayOrderIdRequest): a Razorpay order for benefitId; 0 = unknown benefit or bad amount. */
    private BackendServer.Reply createOrder(BackendServer.Call c) {
        Order o = newOrder(c, "razorpay", "order_");
        if (o == null) return ok(new RazorPayOrder(0, "Unknown benefit or amount", ""));
        return ok(new RazorPayOrder(1, "Order created", o.id()));
    }

    /** create-phonePay-payment (PhonePePaymentRequest): the pay request the PhonePe SDK is handed. */
    private BackendServer.Reply createPhonePe(BackendServer.Call c) {
        Order o = newOrder(c, "phonepe", "T");
        if (o == null) return ok(new PhonePePayment(0, "Unknown benefit or amount", "", "", "", ""));
        JsonObject body = new JsonObject();
        body.addProperty("merchantTransactionId", o.id());
        body.addProperty("merchantUserId", o.uid());
        body.addProperty("amount", o.amount() * 100);
        body.addProperty("paymentInstrument", "PAY_PAGE");
        String base64 = Base64.getEncoder().encodeToString(body.toString().getBytes(StandardCharsets.UTF_8));
        String endPoint = "/pg/v1/pay";
        return ok(new PhonePePayment(1, "Payment created", base64, sha256(base64 + endPoint) + "###1", endPoint, o.id()));
    }

    /** create-jusPay-payment (PhonePePaymentRequest): a Juspay order and the SDK's process payload. */
    private BackendServer.Reply createJusPay(BackendServer.Call c) {
        Order o = newOrder(c, "juspay", "jp_");
        if (o == null) return error(400, "Unknown benefit or amount");
        Store.User u = s.store.user(o.uid());
        String expiry = Instant.now().plus(Duration.ofMinutes(15)).toString();
        String page = s.apiUrl().replace("/api/", "/pay/" + o.id());
        JusPayPayload payload = new JusPayPayload("paymentPage", String.valueOf(o.amount()), s.store.newId(16), expiry,
                "JUSPAY_CLIENT_ID", false, "INR", u.email, o.uid(), u.phone, "Payment for " + o.benefitId(),
                "production", "JUSPAY_MERCHANT_ID", o.id(), page, "in.juspay.hyperpay", "");
        return ok(new JusPayOrder("NEW", s.store.newId(8), o.id(), new PaymentLinks(page, expiry),
                new JusPaySdkPayload(s.store.newId(8), "in.juspay.hyperpay", payload)));
    }

    /**
     * addbenefit (AddBenefitRequest): a Play purchase the app reports; its token (orderId) is
     * granted once. 0 = token already used or unknown benefit.
     */
    private BackendServer.Reply addBenefit(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        String token = reqStr(c.body(), "orderId");
        String benefit = reqStr(c.body(), "benefitId");
        if (Store.isBlank(token)) return ok(new BackendServer.Generic(0, "Missing purchase token"));
        synchronized (s.store) {
            if (!known(benefit)) return ok(new BackendServer.Generic(0, "Unknown benefit"));
            if (!playTokens.add(token)) return ok(new BackendServer.Generic(0, "Purchase already used"));
            grant(s.store.mt(uid), benefit);
        }
        return ok(new BackendServer.Generic(1, "Benefit added"));
    }

    /** offer (Uid): 1 = an offer running for the user, with its price and end (JavaScript date text); 0 = none. */
    private BackendServer.Reply offer(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        synchronized (s.store) {
            Offer o = offers.get(uid);
            if (o == null || o.end().isBefore(Instant.now())) return ok(new OfferReply(0, "", ""));
            return ok(new OfferReply(1, o.price(), jsDate(o.end())));
        }
    }

    /** setattemptvisit (AttemptVisitRequest): records a visit or a buy attempt of an offer screen. */
    private BackendServer.Reply attemptVisit(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        String entry = reqStr(c.body(), "type") + ":" + reqStr(c.body(), "name");
        synchronized (s.store) { visits.computeIfAbsent(uid, k -> new ArrayList<>()).add(entry); }
        return ok(new BackendServer.Generic(1, "Recorded"));
    }

    /** is-mobile (Uid): 1 = the WhatsApp number to prefill (the voucher's, else the verified phone); 0 = none. */
    private BackendServer.Reply isMobile(BackendServer.Call c) {
        Store.User u = s.store.user(optStr(c.body(), "uid"));
        if (u == null) return ok(new MobileReply("", 0));
        synchronized (s.store) {
            String mobile = vouchers.getOrDefault(u.uid, u.phone);
            return Store.isBlank(mobile) ? ok(new MobileReply("", 0)) : ok(new MobileReply(mobile, 1));
        }
    }

    /** send-wow-coupon (UidMobileRequest): the bundle-3 voucher, once, to a 10-digit number; 0 = refused. */
    private BackendServer.Reply sendWowCoupon(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        String mobile = optStr(c.body(), "mobile");
        if (mobile == null || !mobile.trim().matches("[0-9]{10}")) return ok(new BackendServer.Generic(0, "Enter a 10-digit number"));
        synchronized (s.store) {
            if (!s.store.mt(uid).B3) return ok(new BackendServer.Generic(0, "The voucher comes with the Elite bundle"));
            if (vouchers.containsKey(uid)) return ok(new BackendServer.Generic(0, "Voucher already sent"));
            vouchers.put(uid, mobile.trim());
        }
        return ok(new BackendServer.Generic(1, "Voucher sent on WhatsApp"));
    }

    /** gettoken (Uid): a signed token (HS256, a secret made for this run) naming the user, for the consultation site. */
    private BackendServer.Reply token(BackendServer.Call c) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) return error(403, "uid does not match the signed-in user");
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        long now = Instant.now().getEpochSecond();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(("{\"uid\":\"" + uid + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600) + "}")
                .getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenSecret, "HmacSHA256"));
            String sig = b64.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
            return ok(new TokenReply(1, head + "." + body + "." + sig));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- orders and benefits ----

    /** A new unpaid order from {uid, amount, benefitId}; null when the benefit is unknown or amount is not positive. */
    private Order newOrder(BackendServer.Call c, String gateway, String prefix) {
        String uid = reqStr(c.body(), "uid");
        if (!uid.equals(c.uid())) throw new BackendServer.BadRequest("uid does not match the signed-in user");
        int amount = reqInt(c.body(), "amount");
        String benefit = reqStr(c.body(), "benefitId");
        synchronized (s.store) {
            if (amount <= 0 || !known(benefit)) return null;
            Order o = new Order(prefix + String.format("%06d", orders.size() + 1) + s.store.newId(4), gateway, uid, benefit, amount);
            orders.put(o.id(), o);
            return o;
        }
    }

    /** Benefit ids the app sells (see MtPopupHelper, PurchaseHandler) and what each adds. */
    private static boolean known(String benefit) {
        return grant(null, benefit);
    }

    /**
     * Adds the benefit to mt (null mt: only tells whether the benefit is known). Counts follow the
     * Play product ids of the same benefits (superlike_10/20, likes_3/5, toppick_3/5, rewind_10/20,
     * right_swipe10/25); bundles set their flag and run 7 (bundle 1) or 30 days.
     */
    static boolean grant(Store.Mt mt, String benefit) {
        String b = benefit.replace("_offer", "").replace("_fii", "").replace("_upgrade", "").replace("bundle2", "bundle_2").replace("bundle3", "bundle_3");
        if (b.equals("bundle")) b = "bundle_2";   // "bundle_offer": the admire offer screen sells plan 2
        switch (b) {
            case "right_swipe_1", "right_swipe_2", "right_swipe_unlimited", "superlike_1", "superlike_2",
                 "unlock_likes", "unlock_like_1", "unlock_like_2", "unlock_like_3", "reopen_like",
                 "selective_1", "selective_2", "rewind_1", "rewind_2", "normal_boost", "flash_boost",
                 "love_quote_1", "love_quote_2", "tunes_1", "tunes_2", "selfie_verification",
                 "buy_verification_chat", "buy_verification_chat_boost", "bundle_1", "bundle_2", "bundle_3" -> { }
            default -> { return false; }
        }
        if (mt == null) return true;
        switch (b) {
            case "right_swipe_1" -> mt.paidLike = plus(mt.paidLike, 10);
            case "right_swipe_2" -> mt.paidLike = plus(mt.paidLike, 25);
            case "right_swipe_unlimited" -> mt.paidLike = "unlimited";
            case "superlike_1" -> mt.paidSuperLike = plus(mt.paidSuperLike, 10);
            case "superlike_2" -> mt.paidSuperLike = plus(mt.paidSuperLike, 20);
            case "unlock_likes", "unlock_like_1", "reopen_like" -> mt.paidUnlockLike = plus(mt.paidUnlockLike, 3);
            case "unlock_like_2" -> mt.paidUnlockLike = plus(mt.paidUnlockLike, 5);
            case "unlock_like_3" -> mt.paidUnlockLike = plus(mt.paidUnlockLike, 10);
            case "selective_1" -> mt.paidTortenorSelective = plus(mt.paidTortenorSelective, 3);
            case "selective_2" -> mt.paidTortenorSelective = plus(mt.paidTortenorSelective, 5);
            case "rewind_1" -> mt.paidRewind = plus(mt.paidRewind, 10);
            case "rewind_2" -> mt.paidRewind = plus(mt.paidRewind, 20);
            case "normal_boost" -> mt.boostCount = plus(mt.boostCount, 1);
            case "flash_boost" -> mt.flashCount = plus(mt.flashCount, 1);
            case "love_quote_1" -> mt.loveQuote += 1;
            case "love_quote_2" -> mt.loveQuote += 3;
            case "tunes_1" -> mt.paidAiMusic += 1;
            case "tunes_2" -> mt.paidAiMusic += 3;
            case "bundle_1", "bundle_2", "bundle_3" -> {
                mt.B1 = b.equals("bundle_1");
                mt.B2 = b.equals("bundle_2");
                mt.B3 = b.equals("bundle_3");
                mt.bundleEndTime = jsDate(Instant.now().plus(Duration.ofDays(b.equals("bundle_1") ? 7 : 30)));
            }
            default -> mt.selfiePaid = true;   // selfie verification, with or without the chat boost
        }
        return true;
    }

    private static String plus(String count, int n) {
        try {
            return String.valueOf(Integer.parseInt(count) + n);
        } catch (NumberFormatException e) {
            return count;   // "unlimited" stays
        }
    }

    /** A date as JavaScript's Date.toString writes it (the app parses "EEE MMM dd yyyy HH:mm:ss 'GMT'Z (zzzz)"). */
    static String jsDate(Instant t) {
        SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (zzzz)", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(Date.from(t));
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
