// Stand-in for the app's backend: repair progress, orders and logistics, genuine parts, violations, site detail and service advisers.
package backend;

import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads seed.json "repairs" and "orders" (userId -> list), "logistics" and "violations" (vin ->
 * record), "parts" (label id -> part) and "advisers" (siteNo -> list; sites are "sites"). The
 * bodies of these queries carry no userId, so the user is the one holding the "token" header.
 */
class Queries {

    static final String NO_CAR = "00020";
    static final String NO_SITE = "70001";
    static final String NO_ADVISER = "70002";

    private final JsonObject seed;
    private final Accounts accounts;
    /** userId -> {siteNo, adviserId} chosen on the site detail screen. */
    private final Map<String, JsonObject> advisers = new HashMap<>();

    Queries(JsonObject seed, Accounts accounts) {
        this.seed = seed;
        this.accounts = accounts;
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        r.put("users/query-repair-userid", (b, h) -> ok(listOf("repairs", accounts.byToken(h).userId)));
        r.put("users/customer-orders-query", (b, h) -> ok(listOf("orders", accounts.byToken(h).userId)));
        r.put("logistics/query-by", this::logistics);
        r.put("scan/scan-getinfo", this::part);
        r.put("gateway/peccancy-query", this::violations);
        r.put("sites/query-site-only", this::site);
        // users/update-photo is Profiles' path (registered before this one); a body with "adviserId"
        // comes from the site screen and sets the service adviser here.
        BackendServer.Handler profile = r.get("users/update-photo");
        r.put("users/update-photo", (b, h) -> b.has("adviserId") ? setAdviser(b, h) : profile.handle(b, h));
    }

    private JsonArray listOf(String key, String userId) {
        JsonObject byUser = seed.getAsJsonObject(key);
        return byUser.has(userId) ? byUser.getAsJsonArray(userId) : new JsonArray();
    }

    /** Logistics of one of the user's orders; another VIN gives a null result. */
    private BackendServer.Reply logistics(JsonObject b, Headers h) {
        String vin = need(b, "vin");
        for (JsonElement e : listOf("orders", accounts.byToken(h).userId)) {
            if (vin.equals(str(e.getAsJsonObject(), "vin"))) {
                return ok(seed.getAsJsonObject("logistics").get(vin));
            }
        }
        return ok(null, "无效的Vin");
    }

    /** A label the catalogue doesn't know gives a null result: not a genuine part. */
    private BackendServer.Reply part(JsonObject b, Headers h) {
        JsonElement p = seed.getAsJsonObject("parts").get(need(b, "sparepart_label_id"));
        return p == null ? ok(null, "未查询到该配件") : ok(p);
    }

    private BackendServer.Reply violations(JsonObject b, Headers h) {
        String vin = accounts.vin(accounts.byToken(h));
        if (vin.isEmpty()) {
            throw new BackendServer.ApiError(NO_CAR, "您还没有绑定车辆");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("vin", vin);
        JsonElement known = seed.getAsJsonObject("violations").get(vin);
        entry.add("viloationInfo", known != null ? known : new JsonArray());
        JsonArray list = new JsonArray();
        list.add(entry);
        return ok(list);
    }

    private JsonObject findSite(String siteNo) {
        for (JsonElement e : seed.getAsJsonArray("sites")) {
            if (siteNo.equals(str(e.getAsJsonObject(), "siteNo"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(NO_SITE, "网点不存在");
    }

    private BackendServer.Reply site(JsonObject b, Headers h) {
        String siteNo = need(b, "siteNo");
        JsonObject s = findSite(siteNo).deepCopy();
        JsonElement list = seed.getAsJsonObject("advisers").get(siteNo);
        s.add("advisers", list != null ? list : new JsonArray());
        return ok(s);
    }

    /** Sets the user's service adviser: adviserId must be one of the site's advisers. */
    private BackendServer.Reply setAdviser(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        String siteNo = need(b, "siteNo");
        String adviserId = need(b, "adviserId");
        findSite(siteNo);
        JsonElement list = seed.getAsJsonObject("advisers").get(siteNo);
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (adviserId.equals(str(e.getAsJsonObject(), "adviserId"))) {
                    JsonObject chosen = new JsonObject();
                    chosen.addProperty("siteNo", siteNo);
                    chosen.addProperty("adviserId", adviserId);
                    advisers.put(a.userId, chosen);
                    return ok(null, "设置顾问成功");
                }
            }
        }
        throw new BackendServer.ApiError(NO_ADVISER, "该网点没有此顾问");
    }
}
