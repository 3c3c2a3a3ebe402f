/*
 * Stand-in for the app's backend (its REST server, which cannot be had here). It keeps its state in
 * memory, takes what an operator would have entered from a JSON seed (stubs/backend/seed.json) and
 * computes every answer from that state and the request. Paths, keys and status codes follow
 * app/network/ApiService.java and its callers; where the app only implies a rule, the plainest
 * reading is taken and the comment says so. BackendServer puts it on HTTP.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

public final class Backend {

    /** One answer: status code, content type and body. */
    public record Reply(int code, String type, String body) {
        static Reply json(int code, JsonElement body) {
            return new Reply(code, "application/json; charset=utf-8", body.toString());
        }

        static Reply html(int code, String body) {
            return new Reply(code, "text/html; charset=utf-8", body);
        }
    }

    private interface Handler {
        Reply handle(String[] params, JsonObject body);
    }

    private record Route(String method, String[] parts, Handler handler) {
    }

    /** The app's code: the trailing /9 of the paths, codeRole and the key inside bonusField. */
    static final String APP = "9";
    /** Lists are served 10 a page (the notification pager asks for 10; the others send no size). */
    static final int PAGE_SIZE = 10;
    /** The client offers these telecoms and card values (CardDienThoaiActivity). */
    private static final Set<String> TELECOMS = Set.of("VNP", "VTT", "VMS");
    private static final Set<Integer> CARD_TYPES = Set.of(2, 5, 10, 20, 50);
    /** A card costs cardType x 10 000 coins (the client's own check before it sends). */
    static final long CARD_COIN_UNIT = 10_000L;

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Set<String> refusedEmails = new HashSet<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    private final List<JsonObject> cards = new ArrayList<>();
    private final List<JsonObject> payouts = new ArrayList<>();
    private final List<JsonObject> viewCampaigns = new ArrayList<>();
    private final List<JsonObject> subCampaigns = new ArrayList<>();
    private final List<JsonObject> appCampaigns = new ArrayList<>();
    private final List<JsonObject> installs = new ArrayList<>();
    private final List<JsonObject> existingApps = new ArrayList<>();
    /** Daily bonus ledger: "userId|kind|date" to the number of claims that day. */
    private final Map<String, Integer> ledger = new HashMap<>();
    private final JsonObject versions;
    private final JsonObject featureFlags;
    private final JsonObject config;
    private final JsonObject bonus;
    private final JsonObject appInfo;
    private final List<JsonObject> paypalPrices = new ArrayList<>();
    private final long idTime = Instant.now().getEpochSecond();
    private long idCount;

    public Backend(JsonObject seed) {
        versions = obj(seed, "latestVersion");
        featureFlags = obj(seed, "featureFlags");
        config = obj(seed, "config");
        bonus = obj(seed, "bonus");
        appInfo = obj(seed, "appInfo");
        addAll(seed, "paypalPrices", paypalPrices);
        addAll(seed, "ytViewCampaigns", viewCampaigns);
        addAll(seed, "ytSubCampaigns", subCampaigns);
        addAll(seed, "appCampaigns", appCampaigns);
        for (Map.Entry<String, JsonElement> e : obj(seed, "users").entrySet()) {
            seedUser(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        routes();
    }

    // ---------------------------------------------------------------- routing

    private void routes() {
        on("POST", "ytsub/registerytsub", (p, b) -> register(b));
        on("GET", "normaluser/infor_user/*/9", (p, b) -> userInfo(p[0]));
        on("PUT", "app/putdevice", (p, b) -> putDevice(b));
        on("PUT", "ytsub/readpolicy/9", (p, b) -> readPolicy(b));
        on("PUT", "normaluser/update/*", (p, b) -> updateUser(p[0], b));
        on("POST", "ytsub/pushuserlocation", (p, b) -> pushLocation(b));
        on("PUT", "ytsub/bonussharecode/*/9", (p, b) -> shareCode(p[0], b));
        on("GET", "ytsub/getversion/*", (p, b) -> version(p[0]));
        on("GET", "ytsub/getappfunctionstatus/9", (p, b) -> Reply.json(200, featureFlags.deepCopy()));
        on("GET", "ytsub/getscriptyoutube/9", (p, b) -> ok(config.deepCopy()));
        on("PUT", "ytsub/bonuscoin/*/9", (p, b) -> bonusCoin(p[0], b));
        on("GET", "ytsub/checkcoinday/*/*/9", (p, b) -> checkCoinDay(p[0], p[1]));
        on("GET", "ytsub/notifylist/*/*/9", (p, b) -> notifyList(p[0], p[1]));
        on("PUT", "ytsub/seennotify/*", (p, b) -> seenNotify(p[0]));
        on("PUT", "ytsub/createcardrequest/9", (p, b) -> createCard(b));
        on("GET", "ytsub/getcardrequest/*/*/*/9", (p, b) -> cardList(p[0], p[1], p[2]));
        on("PUT", "ytsub/checkcard/*/9", (p, b) -> checkCard(p[0]));
        on("GET", "ytsub/getpaypalprice", (p, b) -> Reply.json(200, array(paypalPrices)));
        on("PUT", "ytsub/createpaymentrequest/9", (p, b) -> createPayout(b));
        on("GET", "ytsub/getpaypalrequest/*/*/*/9", (p, b) -> payoutList(p[0], p[1], p[2]));
        on("GET", "utube/getytview/*/*/*", (p, b) -> campaigns(viewCampaigns, p[0], p[2], p[1]));
        on("GET", "utube/getytsub/*/*", (p, b) -> campaigns(subCampaigns, p[0], p[1], ""));
        on("PUT", "utube/subviewreward", (p, b) -> subViewReward(b));
        on("PUT", "ytsub/deletecampaignvideo/3", (p, b) -> deleteCampaign(viewCampaigns, b));
        on("PUT", "ytsub/deletecampaignchannel/3", (p, b) -> deleteCampaign(subCampaigns, b));
        on("PUT", "ytsub/newpunishuser/9", (p, b) -> dropChannels(b, true));
        on("PUT", "ytsub/notexistchannel", (p, b) -> dropChannels(b, false));
        on("GET", "app/getappcampaign/*/*", (p, b) -> appCampaignList(p[0], p[1]));
        on("GET", "app/getinfoapp/*", (p, b) -> infoApp(p[0]));
        on("PUT", "app/putexistapp", (p, b) -> putExistApp(b));
        on("PUT", "app/installappreward", (p, b) -> installReward(b));
        on("GET", "app/activeappads/*", (p, b) -> activeAppAds(p[0]));
        on("PUT", "app/keepappreward/*/*", (p, b) -> keepAppReward(p[0], p[1]));
        on("PUT", "wronganswer/*/*", (p, b) -> wrongAnswer(p[0], p[1]));
        on("PUT", "app/removeinstallapp", (p, b) -> removeInstall(b));
        // The channel check fetches an outside page (config LINK_VIEW); pointed here, this path answers.
        on("GET", "channel/*", (p, b) -> channelPage(p[0]));
    }

    private void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    /**
     * Answers one request. path is relative to the base URL (no leading slash), still
     * percent-encoded; query may be null. Query parameters are read like body keys.
     */
    public synchronized Reply handle(String method, String path, String query, String body) {
        JsonObject json;
        try {
            JsonElement parsed = body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return fail(400, "body is not JSON");
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    json.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        String[] segments = path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != segments.length) {
                continue;
            }
            List<String> params = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                String seg = decode(segments[i]);
                if (route.parts[i].equals("*")) {
                    params.add(seg);
                } else {
                    match = route.parts[i].equals(seg);
                }
            }
            if (match) {
                try {
                    return route.handler.handle(params.toArray(new String[0]), json);
                } catch (NumberFormatException e) {
                    return fail(400, "not a number: " + e.getMessage());
                }
            }
        }
        return fail(404, "no such endpoint");
    }

    /** Percent-decoding that keeps '+' (Retrofit sends e-mail path segments raw). */
    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- account and session

    private Reply register(JsonObject b) {
        String email = str(b, "email");
        // Plainest reading of 404 ("no account", the app signs out quietly): nothing to sign in with.
        if (email.isEmpty()) {
            return fail(404, "no e-mail");
        }
        // 900 makes the app show "sign-in failed"; it is given to e-mails the operator refused.
        if (refusedEmails.contains(email)) {
            return fail(900, "sign-in refused");
        }
        JsonObject u = byEmail(email);
        if (u == null) {
            u = newUser(email);
            users.put(str(u, "_id"), u);
        }
        for (String key : new String[] {"name", "avatar"}) {
            if (!str(b, key).isEmpty()) {
                u.addProperty(key, str(b, key));
            }
        }
        // A new session token at each sign-in: a device that still holds the old one is signed out.
        JsonObject bf = bonusField(u);
        int token;
        do {
            token = ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
        } while (token == num(bf, "tokenApp"));
        bf.addProperty("tokenApp", token);
        bf.addProperty("lastseen", System.currentTimeMillis());
        return ok(view(u));
    }

    private Reply userInfo(String email) {
        JsonObject u = byEmail(email);
        if (u == null) {
            return fail(404, "user not found");
        }
        bonusField(u).addProperty("lastseen", System.currentTimeMillis());
        return ok(view(u));
    }

    private Reply putDevice(JsonObject b) {
        JsonObject u = users.get(str(b, "idNormalUser"));
        if (u == null) {
            return fail(404, "user not found");
        }
        JsonObject device = find(devices, d -> str(d, "idNormalUser").equals(str(b, "idNormalUser"))
                && str(d, "androidId").equals(str(b, "androidId")));
        if (device == null) {
            device = new JsonObject();
            device.addProperty("_id", newId());
            devices.add(device);
        }
        for (String key : new String[] {"idNormalUser", "androidId", "manufactory", "model"}) {
            device.addProperty(key, str(b, key));
        }
        return ok(device.deepCopy());
    }

    private Reply readPolicy(JsonObject b) {
        JsonObject u = users.get(str(b, "idNormalUser"));
        if (u == null) {
            return fail(404, "user not found");
        }
        u.addProperty("acceptPolicy", true);
        // The app takes only 201 as "accepted".
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", view(u));
        return Reply.json(201, reply);
    }

    private Reply updateUser(String id, JsonObject b) {
        JsonObject u = users.get(id);
        if (u == null) {
            return fail(404, "user not found");
        }
        // The app sends its whole cached profile; only the fields its profile screen edits are taken
        // (coins, bonus fields and the rest stay the server's).
        for (String key : new String[] {"phone", "birthDay", "address", "sex"}) {
            if (b.has(key) && !b.get(key).isJsonNull()) {
                u.add(key, b.get(key).deepCopy());
            }
        }
        return ok(view(u));
    }

    private Reply pushLocation(JsonObject b) {
        JsonObject u = users.get(str(b, "idNormalUser"));
        if (u == null) {
            return fail(404, "user not found");
        }
        u.addProperty("ipAddress", str(b, "ipAddress"));
        // The app looks the address up only while "address" is empty, so the IP fills it.
        if (str(u, "address").isEmpty()) {
            u.addProperty("address", str(b, "ipAddress"));
        }
        return ok(view(u));
    }

    private Reply shareCode(String id, JsonObject b) {
        JsonObject u = users.get(id);
        if (u == null) {
            return fail(404, "user not found");
        }
        String code = str(b, "shareCode");
        JsonObject owner = byShareCode(code);
        // A code is taken once, from another user; both sides get the seed's referral bonus.
        if (code.isEmpty() || owner == null || owner == u || !str(bonusField(u), "referral").isEmpty()) {
            return fail(400, "wrong code");
        }
        bonusField(u).addProperty("referral", code);
        addBonusCoins(u, num(bonus, "referralCoin"));
        addBonusCoins(owner, num(bonus, "referralCoin"));
        return ok(view(u));
    }

    private Reply version(String packageName) {
        if (!versions.has(packageName)) {
            return fail(404, "unknown package");
        }
        return ok(versions.get(packageName).deepCopy());
    }

    // ---------------------------------------------------------------- daily bonuses

    /** Kind 1 = lucky wheel, once a day; kind 0 = rewarded video, videosPerDay times a day. */
    private int dailyLimit(int kind) {
        return kind == 1 ? 1 : kind == 0 ? (int) num(bonus, "videosPerDay") : 0;
    }

    private int claimedToday(String userId, int kind) {
        return ledger.getOrDefault(userId + "|" + kind + "|" + LocalDate.now(), 0);
    }

    private Reply bonusCoin(String id, JsonObject b) {
        JsonObject u = users.get(id);
        if (u == null) {
            return fail(404, "user not found");
        }
        int kind = b.has("kind") ? (int) num(b, "kind") : -1;
        long coin = num(b, "coin");
        // The wheel sends one of its slots, the video its fixed amount; other amounts are refused.
        boolean amountOk = kind == 1 ? contains(bonus, "wheelCoins", String.valueOf(coin))
                : kind == 0 && coin == num(bonus, "videoCoin");
        if (!amountOk || claimedToday(id, kind) >= dailyLimit(kind)) {
            return fail(400, "no bonus left today");
        }
        ledger.merge(id + "|" + kind + "|" + LocalDate.now(), 1, Integer::sum);
        addBonusCoins(u, coin);
        return ok(view(u));
    }

    private Reply checkCoinDay(String id, String kindText) {
        JsonObject u = users.get(id);
        if (u == null) {
            return fail(404, "user not found");
        }
        int kind = Integer.parseInt(kindText);
        if (kind != 0 && kind != 1) {
            return fail(400, "unknown kind");
        }
        // true = the bonus may still be taken today.
        return ok(new JsonPrimitive(claimedToday(id, kind) < dailyLimit(kind)));
    }

    // ---------------------------------------------------------------- notifications

    private Reply notifyList(String id, String pageText) {
        JsonObject u = users.get(id);
        if (u == null) {
            return fail(404, "user not found");
        }
        int page = Integer.parseInt(pageText);
        // Reading the first page is how the app acknowledges "new notifications".
        if (page == 1) {
            bonusField(u).addProperty("isNotify", false);
        }
        return ok(page(newestFirst(notifications, id, "createDate", n -> true), page));
    }

    private Reply seenNotify(String id) {
        JsonObject n = byId(notifications, id);
        if (n == null) {
            return fail(404, "notification not found");
        }
        n.addProperty("isSeen", true);
        return ok(n.deepCopy());
    }

    // ---------------------------------------------------------------- phone cards

    private Reply createCard(JsonObject b) {
        JsonObject u = users.get(str(b, "idNormalUser"));
        int cardType;
        try {
            cardType = Integer.parseInt(str(b, "cardType"));
        } catch (NumberFormatException e) {
            cardType = -1;
        }
        // 401 = "invalid data input", 403 = "not enough coins" for this endpoint.
        if (u == null || !TELECOMS.contains(str(b, "telecom")) || !CARD_TYPES.contains(cardType)
                || str(b, "phone").isBlank()) {
            return fail(401, "invalid data input");
        }
        long cost = cardType * CARD_COIN_UNIT;
        if (num(u, "activeCoin") < cost) {
            return fail(403, "not enough coins");
        }
        // The coins are taken when the card is asked for; a rejected card gives them back.
        addCoins(u, -cost);
        JsonObject card = new JsonObject();
        card.addProperty("telecom", str(b, "telecom"));
        card.addProperty("cardType", cardType);
        card.addProperty("phone", str(b, "phone"));
        cards.add(newCard(str(u, "_id"), card));
        return Reply.json(200, wallet(u));
    }

    private JsonObject newCard(String userId, JsonObject c) {
        c.addProperty("_id", has(c, "_id") ? str(c, "_id") : newId());
        c.addProperty("idNormalUser", userId);
        c.addProperty("cardType", num(c, "cardType"));
        c.addProperty("status", num(c, "status"));
        for (String key : new String[] {"telecom", "phone", "code", "serial", "responseDate"}) {
            c.addProperty(key, str(c, key));
        }
        c.addProperty("requestDate", has(c, "requestDate") ? str(c, "requestDate") : now());
        c.addProperty("seen", c.has("seen") && c.get("seen").getAsBoolean());
        c.addProperty("isAppCoin", 1);
        c.addProperty("__v", 0);
        return c;
    }

    private Reply cardList(String pageText, String id, String kindText) {
        if (users.get(id) == null) {
            return fail(404, "user not found");
        }
        int page = Integer.parseInt(pageText);
        int kind = Integer.parseInt(kindText);
        // Tab 0 = waiting (status 0), tab 1 = handled (issued 1 or rejected 2).
        JsonArray data = page(newestFirst(cards, id, "requestDate",
                c -> (num(c, "status") == 0) == (kind == 0)), page);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        // An empty first page leaves "data" out: the app then shows "no data" (an empty array would
        // show an empty list with the spinner gone and no message); later pages end paging with [].
        if (page > 1 || data.size() > 0) {
            reply.add("data", data);
        }
        return Reply.json(200, reply);
    }

    private Reply checkCard(String id) {
        JsonObject card = byId(cards, id);
        if (card == null) {
            return fail(404, "card request not found");
        }
        card.addProperty("seen", true);
        return ok(card.deepCopy());
    }

    // ---------------------------------------------------------------- PayPal

    private Reply createPayout(JsonObject b) {
        JsonObject u = users.get(str(b, "idNormalUser"));
        JsonObject price = byId(paypalPrices, str(b, "idPaypalPrice"));
        String email = str(b, "email").trim();
        // For this endpoint 401 = "not enough coins"; 403 (no message) is kept for bad input.
        if (u == null || price == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(403, "invalid data input");
        }
        if (num(u, "activeCoin") < num(price, "coin")) {
            return fail(401, "not enough coins");
        }
        addCoins(u, -num(price, "coin"));
        JsonObject payout = new JsonObject();
        payout.addProperty("idPaypalPrice", str(price, "_id"));
        payout.addProperty("email", email);
        payouts.add(newPayout(str(u, "_id"), payout));
        return ok(wallet(u));
    }

    private JsonObject newPayout(String userId, JsonObject p) {
        JsonObject price = byId(paypalPrices, str(p, "idPaypalPrice"));
        p.addProperty("_id", has(p, "_id") ? str(p, "_id") : newId());
        p.addProperty("idNormalUser", userId);
        if (price != null) {
            p.add("amount", price.get("amount").deepCopy());
            p.addProperty("coin", num(price, "coin"));
        }
        p.addProperty("coin", num(p, "coin"));
        p.addProperty("email", str(p, "email"));
        p.addProperty("status", num(p, "status"));
        p.addProperty("requestDate", has(p, "requestDate") ? str(p, "requestDate") : now());
        p.addProperty("responseDate", str(p, "responseDate"));
        p.addProperty("__v", 0);
        return p;
    }

    private Reply payoutList(String pageText, String id, String kindText) {
        if (users.get(id) == null) {
            return fail(404, "user not found");
        }
        int kind = Integer.parseInt(kindText);
        // As the app's tabs send it: kind 1 = waiting (CardPendingFragment), kind 0 = paid (1) or
        // canceled (2) (CardSuccessFragment); the card history's kinds are the other way round.
        return ok(page(newestFirst(payouts, id, "requestDate", p -> (num(p, "status") == 0) == (kind == 1)),
                Integer.parseInt(pageText)));
    }

    // ---------------------------------------------------------------- YouTube campaigns

    private static boolean live(JsonObject c) {
        return !bool(c, "isDeleted") && !bool(c, "pauseStt") && !bool(c, "endingStt") && !bool(c, "pendingStt")
                && num(c, "remain") > 0;
    }

    /** Live, not the user's own, not yet done by the user, user and device not banned. */
    private static boolean offered(JsonObject c, String userId, String androidId) {
        return live(c) && !str(c, "idNormalUser").equals(userId) && !contains(c, "idUserActivation", userId)
                && !contains(c, "bannedUser", userId) && (androidId.isEmpty() || !contains(c, "bannedDevice", androidId));
    }

    private Reply campaigns(List<JsonObject> all, String pageText, String id, String androidId) {
        if (users.get(id) == null) {
            return fail(404, "user not found");
        }
        int page = Integer.parseInt(pageText);
        List<JsonObject> offered = new ArrayList<>();
        for (JsonObject c : all) {
            if (offered(c, id, androidId)) {
                offered.add(c);
            }
        }
        JsonArray data = page(offered, page);
        JsonObject reply = new JsonObject();
        // status false = nothing left to watch (the app shows its "expired" dialog).
        reply.addProperty("status", data.size() > 0);
        reply.add("data", data);
        reply.addProperty("totalDocs", offered.size());
        reply.addProperty("page", page);
        return Reply.json(200, reply);
    }

    private Reply subViewReward(JsonObject b) {
        String id = str(b, "idNormalUser");
        JsonObject u = users.get(id);
        String kind = str(b, "kind");
        List<JsonObject> all = "1".equals(kind) ? viewCampaigns : "0".equals(kind) ? subCampaigns : List.of();
        JsonObject c = byId(all, str(b, "idYoutubeSubView"));
        // Refusals are 200 with status false: on any other code the view screen would wait forever.
        if (u == null || c == null || !offered(c, id, str(b, "androidId"))) {
            JsonObject no = new JsonObject();
            no.addProperty("status", false);
            return Reply.json(200, no);
        }
        addCoins(u, num(c, "price"));
        c.addProperty("remain", num(c, "remain") - 1);
        list(c, "idUserActivation").add(id);
        if ("1".equals(kind)) {
            u.addProperty("viewCount", num(u, "viewCount") + 1);
        } else {
            u.addProperty("subCount", num(u, "subCount") + 1);
            list(u, "idSubChannel").add(str(c, "idYoutube"));
        }
        return ok(wallet(u));
    }

    private Reply deleteCampaign(List<JsonObject> all, JsonObject b) {
        JsonObject c = byId(all, str(b, "idCampaign"));
        if (c == null) {
            return fail(404, "campaign not found");
        }
        // Reported as unplayable / gone: it is no longer served.
        c.addProperty("isDeleted", true);
        return ok(c.deepCopy());
    }

    /**
     * newpunishuser: the user left channels that paid them, so each one counts as a punishment.
     * notexistchannel: the channels are gone, so they leave the user's list unpunished and their
     * campaigns stop. idChannel is a string holding a JSON list (or a list).
     */
    private Reply dropChannels(JsonObject b, boolean punish) {
        JsonObject u = users.get(str(b, "idNormalUser"));
        if (u == null) {
            return fail(404, "user not found");
        }
        JsonElement ids = b.get("idChannel");
        if (ids != null && ids.isJsonPrimitive()) {
            ids = JsonParser.parseString(ids.getAsString());
        }
        JsonArray channels = ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
        JsonArray subscribed = list(u, "idSubChannel");
        for (JsonElement channel : channels) {
            if (subscribed.remove(channel) && punish) {
                bonusField(u).addProperty("punishCount", num(bonusField(u), "punishCount") + 1);
            }
            if (!punish) {
                for (JsonObject c : subCampaigns) {
                    if (str(c, "idYoutube").equals(channel.getAsString())) {
                        c.addProperty("isDeleted", true);
                    }
                }
            }
        }
        return ok(view(u));
    }

    // ---------------------------------------------------------------- app campaigns

    /** The user or the device already installed this campaign's app, or had it before. */
    private boolean known(JsonObject c, String userId, String androidId) {
        Predicate<JsonObject> same = r -> str(r, "idNormalUser").equals(userId)
                || (!androidId.isEmpty() && str(r, "androidId").equals(androidId));
        return contains(c, "idUserActivation", userId)
                || find(installs, r -> str(r, "idAppAds").equals(str(c, "_id")) && same.test(r)) != null
                || find(existingApps, r -> str(r, "appId").equals(str(c, "appId")) && same.test(r)) != null;
    }

    private Reply appCampaignList(String androidId, String id) {
        if (users.get(id) == null) {
            return fail(404, "user not found");
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : appCampaigns) {
            if (live(c) && !known(c, id, androidId)) {
                data.add(c.deepCopy());
            }
        }
        return ok(data);
    }

    private Reply infoApp(String appId) {
        JsonObject reply = new JsonObject();
        // Unknown apps get {} (the app reads "data" from any reply and must not meet null).
        if (appInfo.has(appId)) {
            reply.add("data", appInfo.get(appId).deepCopy());
        }
        return Reply.json(200, reply);
    }

    private Reply putExistApp(JsonObject b) {
        if (users.get(str(b, "idNormalUser")) == null) {
            return fail(404, "user not found");
        }
        JsonObject r = new JsonObject();
        r.addProperty("_id", newId());
        for (String key : new String[] {"appId", "androidId", "idNormalUser"}) {
            r.addProperty(key, str(b, key));
        }
        r.addProperty("createDate", now());
        existingApps.add(r);
        return ok(r.deepCopy());
    }

    private Reply installReward(JsonObject b) {
        String id = str(b, "idNormalUser");
        JsonObject u = users.get(id);
        JsonObject c = byId(appCampaigns, str(b, "idAppAds"));
        if (u == null || c == null) {
            return fail(404, "not found");
        }
        if (!live(c) || known(c, id, str(b, "androidId"))) {
            return fail(409, "no reward for this install");
        }
        // The amount the app shows: price x (bonusPercent / 100 + 1) x 8 / 10 + bonus, integer maths.
        long percent = num(c, "bonusPercent") / 100 + 1;
        addCoins(u, num(c, "price") * percent * 8 / 10 + num(c, "bonus"));
        c.addProperty("remain", num(c, "remain") - 1);
        list(c, "idUserActivation").add(id);
        JsonObject install = new JsonObject();
        install.addProperty("_id", newId());
        install.addProperty("idNormalUser", id);
        install.addProperty("androidId", str(b, "androidId"));
        install.addProperty("idAppAds", str(c, "_id"));
        install.addProperty("installedAt", now());
        install.addProperty("rewardedOn", "");
        install.addProperty("lockedOn", "");
        installs.add(install);
        return ok(wallet(u));
    }

    private JsonObject install(String adId, String userId) {
        return find(installs, r -> str(r, "idAppAds").equals(adId) && str(r, "idNormalUser").equals(userId));
    }

    /** Installed, campaign not deleted, not yet rewarded and not locked by wrong answers today. */
    private boolean openable(JsonObject install) {
        JsonObject c = byId(appCampaigns, str(install, "idAppAds"));
        String today = LocalDate.now().toString();
        return c != null && !bool(c, "isDeleted") && !today.equals(str(install, "rewardedOn"))
                && !today.equals(str(install, "lockedOn"));
    }

    private Reply activeAppAds(String id) {
        if (users.get(id) == null) {
            return fail(404, "user not found");
        }
        // Plainest reading: an installed app may be opened for its reward once each day, the install
        // day included (the app states no waiting time).
        JsonArray data = new JsonArray();
        for (JsonObject r : installs) {
            if (str(r, "idNormalUser").equals(id) && openable(r)) {
                data.add(byId(appCampaigns, str(r, "idAppAds")).deepCopy());
            }
        }
        return ok(data);
    }

    private Reply keepAppReward(String adId, String id) {
        JsonObject u = users.get(id);
        JsonObject install = install(adId, id);
        if (u == null || install == null || !openable(install)) {
            return fail(404, "no open reward");
        }
        JsonObject c = byId(appCampaigns, adId);
        // The amount the app shows: (bonusPercent / 100 + 1) x price / 10 + bonus, integer maths.
        addCoins(u, (num(c, "bonusPercent") / 100 + 1) * num(c, "price") / 10 + num(c, "bonus"));
        install.addProperty("rewardedOn", LocalDate.now().toString());
        return ok(wallet(u));
    }

    private Reply wrongAnswer(String adId, String id) {
        JsonObject install = install(adId, id);
        if (install == null) {
            return fail(404, "not installed");
        }
        // Too many wrong captcha answers: today's open reward for this app is lost.
        install.addProperty("lockedOn", LocalDate.now().toString());
        return ok(install.deepCopy());
    }

    private Reply removeInstall(JsonObject b) {
        JsonObject install = install(str(b, "idAppAds"), str(b, "idNormalUser"));
        if (install == null) {
            return fail(404, "not installed");
        }
        installs.remove(install);
        return ok(install);
    }

    // ---------------------------------------------------------------- outside pages

    /** A channel page; a channel no campaign knows (or one reported gone) shows YouTube's error box. */
    private Reply channelPage(String channelId) {
        JsonObject c = find(subCampaigns, s -> str(s, "idYoutube").equals(channelId) && !bool(s, "isDeleted"));
        String body = c == null
                ? "<div class=\"yt-alert yt-alert-default yt-alert-error\">This channel does not exist.</div>"
                : "<h1>" + escape(str(c, "campaignName")) + "</h1>";
        return Reply.html(200, "<html><head><title>YouTube</title></head><body>" + body + "</body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- users

    private JsonObject newUser(String email) {
        JsonObject u = new JsonObject();
        u.addProperty("_id", newId());
        u.addProperty("email", email);
        u.addProperty("phone", "");
        u.addProperty("address", "");
        u.addProperty("sex", 0);
        u.addProperty("birthDay", "");
        u.addProperty("token", "");
        u.addProperty("activeCoin", 0);
        u.addProperty("bonusCoin", 0);
        u.add("idSubChannel", new JsonArray());
        u.addProperty("subPerday", 0);
        u.addProperty("acceptPolicy", false);
        u.addProperty("codeRole", Integer.parseInt(APP));
        u.addProperty("viewCount", 0);
        u.addProperty("subCount", 0);
        JsonObject bf = new JsonObject();
        bf.addProperty("referral", "");
        // A unique share code of 8 letters and digits (the app refuses shorter codes).
        String code;
        do {
            code = Long.toString(ThreadLocalRandom.current().nextLong(36L * 36 * 36 * 36 * 36 * 36 * 36, Long.MAX_VALUE), 36)
                    .substring(0, 8).toUpperCase();
        } while (byShareCode(code) != null);
        bf.addProperty("shareCode", code);
        bf.addProperty("isNotify", false);
        bf.addProperty("isReceiveCoinLuckyDay", false);
        bf.addProperty("isBlocked", false);
        bf.addProperty("isAuto", false);
        bf.addProperty("isReceiveCoinDay", 0);
        bf.addProperty("punishCount", 0);
        bf.addProperty("tokenApp", 0);
        bf.addProperty("lastseen", 0);
        JsonObject field = new JsonObject();
        field.add(APP, bf);
        u.add("bonusField", field);
        return u;
    }

    /** A seed entry: profile keys over the defaults, plus the operator's cards, payouts and notifications. */
    private void seedUser(String email, JsonObject entry) {
        JsonObject u = newUser(email);
        if (bool(entry, "loginRefused")) {
            refusedEmails.add(email);
        }
        JsonArray seededCards = entry.has("cards") ? entry.getAsJsonArray("cards") : new JsonArray();
        JsonArray seededPayouts = entry.has("payouts") ? entry.getAsJsonArray("payouts") : new JsonArray();
        JsonArray seededNotes = entry.has("notifications") ? entry.getAsJsonArray("notifications") : new JsonArray();
        for (String key : new String[] {"loginRefused", "cards", "payouts", "notifications"}) {
            entry.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : entry.entrySet()) {
            if (e.getKey().equals("bonusField")) {
                e.getValue().getAsJsonObject().getAsJsonObject(APP).entrySet()
                        .forEach(f -> bonusField(u).add(f.getKey(), f.getValue()));
            } else {
                u.add(e.getKey(), e.getValue());
            }
        }
        String id = str(u, "_id");
        users.put(id, u);
        seededCards.forEach(c -> cards.add(newCard(id, c.getAsJsonObject())));
        seededPayouts.forEach(p -> payouts.add(newPayout(id, p.getAsJsonObject())));
        for (JsonElement e : seededNotes) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("_id", has(n, "_id") ? str(n, "_id") : newId());
            n.addProperty("idNormalUser", id);
            n.addProperty("isSeen", n.has("isSeen") && n.get("isSeen").getAsBoolean());
            n.addProperty("createDate", has(n, "createDate") ? str(n, "createDate") : now());
            if (!n.has("params")) {
                n.add("params", new JsonArray());
            }
            notifications.add(n);
        }
    }

    private JsonObject byShareCode(String code) {
        return find(new ArrayList<>(users.values()), o -> str(bonusField(o), "shareCode").equals(code));
    }

    private JsonObject byEmail(String email) {
        return find(new ArrayList<>(users.values()), u -> str(u, "email").equals(email));
    }

    private static JsonObject bonusField(JsonObject u) {
        return u.getAsJsonObject("bonusField").getAsJsonObject(APP);
    }

    /** The user as replies carry it, with today's bonus flags filled in from the ledger. */
    private JsonObject view(JsonObject u) {
        JsonObject copy = u.deepCopy();
        bonusField(copy).addProperty("isReceiveCoinLuckyDay", claimedToday(str(u, "_id"), 1) > 0);
        bonusField(copy).addProperty("isReceiveCoinDay", claimedToday(str(u, "_id"), 0));
        return copy;
    }

    /** The user's wallet, in whole numbers (CardRequestModel reads integers), with the session token. */
    private JsonObject wallet(JsonObject u) {
        JsonObject w = new JsonObject();
        w.addProperty("_id", str(u, "_id"));
        w.addProperty("idNormalUser", str(u, "_id"));
        w.addProperty("activeCoin", num(u, "activeCoin"));
        w.addProperty("bonusCoin", num(u, "bonusCoin"));
        w.addProperty("subCount", num(u, "subCount"));
        w.addProperty("viewCount", num(u, "viewCount"));
        w.addProperty("walletCode", Integer.parseInt(APP));
        w.addProperty("tokenApp", num(bonusField(u), "tokenApp"));
        w.addProperty("__v", 0);
        return w;
    }

    private static void addCoins(JsonObject u, long coins) {
        u.addProperty("activeCoin", num(u, "activeCoin") + coins);
    }

    /**
     * Bonus coins are spendable (activeCoin, the balance shown and spent everywhere); bonusCoin
     * keeps the total earned from bonuses (plainest reading; the app does not say).
     */
    private static void addBonusCoins(JsonObject u, long coins) {
        addCoins(u, coins);
        u.addProperty("bonusCoin", num(u, "bonusCoin") + coins);
    }

    // ---------------------------------------------------------------- state for tests and operators

    /** The user's balance (activeCoin), or -1 when no user has this e-mail. */
    public synchronized long coins(String email) {
        JsonObject u = byEmail(email);
        return u == null ? -1 : num(u, "activeCoin");
    }

    public synchronized void setCoins(String email, long coins) {
        byEmail(email).addProperty("activeCoin", coins);
    }

    /** The user's _id, or null when no user has this e-mail. */
    public synchronized String userId(String email) {
        JsonObject u = byEmail(email);
        return u == null ? null : str(u, "_id");
    }

    /** A copy of the user as the app receives it, or null. */
    public synchronized JsonObject user(String email) {
        JsonObject u = byEmail(email);
        return u == null ? null : view(u);
    }

    /** Copies of the user's card requests, newest first. */
    public synchronized JsonArray cards(String email) {
        return array(newestFirst(cards, userId(email), "requestDate", c -> true));
    }

    /** Copies of the user's PayPal payout requests, newest first. */
    public synchronized JsonArray payouts(String email) {
        return array(newestFirst(payouts, userId(email), "requestDate", p -> true));
    }

    // ---------------------------------------------------------------- helpers

    private String newId() {
        return String.format("%08x%016x", idTime, ++idCount);
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static Reply ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("data", data);
        return Reply.json(200, reply);
    }

    private static Reply fail(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("message", message);
        return Reply.json(code, reply);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> all, String userId, String dateKey,
                                                Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (str(o, "idNormalUser").equals(userId) && filter.test(o)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, dateKey)).reversed());
        return out;
    }

    private static JsonArray page(List<JsonObject> items, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return array(items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size())));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(o -> a.add(o.deepCopy()));
        return a;
    }

    private static JsonObject find(List<JsonObject> all, Predicate<JsonObject> test) {
        for (JsonObject o : all) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject byId(List<JsonObject> all, String id) {
        return find(all, o -> str(o, "_id").equals(id));
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static void addAll(JsonObject seed, String key, List<JsonObject> into) {
        if (seed.has(key)) {
            seed.getAsJsonArray(key).forEach(e -> into.add(e.getAsJsonObject()));
        }
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static boolean contains(JsonObject o, String key, String value) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(key)) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean has(JsonObject o, String key) {
        return !str(o, key).isEmpty();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** A whole number sent as a number or as a numeric string; 0 when absent. */
    private static long num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }
}
