// Stand-in for the app's backend: user profiles, photos, message switches and the About list, in memory.
package backend;

import static backend.BackendServer.BAD_FIELD;
import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Profiles start from seed.json "profiles" (by userId) and keep what the app edits through
 * users/update-photo; the counts of cars, bookings and rescues are taken when asked. The switches
 * of msg/setting start from "messageSettings" for every user.
 */
class Profiles {

    private static final String[] TEXT_FIELDS = {"nickName", "realName", "autograph"};

    private final JsonObject seed;
    private final Accounts accounts;
    private final Cars cars;
    private final Booking booking;
    private final Rescues rescues;
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, JsonArray> switches = new HashMap<>();
    /** userId -> the last uploaded photo. */
    private final Map<String, byte[]> photos = new HashMap<>();

    Profiles(JsonObject seed, Accounts accounts, Cars cars, Booking booking, Rescues rescues) {
        this.seed = seed;
        this.accounts = accounts;
        this.cars = cars;
        this.booking = booking;
        this.rescues = rescues;
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        BackendServer.Handler adviser = r.get("users/update-photo");
        r.put("users/select-userifo", (b, h) -> ok(profile(accounts.byToken(h))));
        r.put("users/update-photo", (b, h) -> adviser != null && b.has("siteNo") ? adviser.handle(b, h) : update(b, h));
        r.put("msg/select-set-status", (b, h) -> ok(switchesOf(accounts.byToken(h).userId)));
        r.put("msg/setting", this::setSwitch);
        r.put("maintenance/select-up-codelist", (b, h) -> ok(seed.get("aboutCodes")));
    }

    /** The NtspAppUserinfo fields: the stored profile with the account's phone and the user's counts. */
    private JsonObject profile(Accounts.Account a) {
        JsonObject p = profiles.get(a.userId);
        if (p == null) {
            JsonElement s = seed.getAsJsonObject("profiles").get(a.userId);
            p = s != null ? s.getAsJsonObject().deepCopy() : new JsonObject();
            profiles.put(a.userId, p);
        }
        p.addProperty("phone", a.phone);
        p.addProperty("userVehicleCount", String.valueOf(cars.carsOf(a.userId).size()));
        p.addProperty("bespeakInfoCount", String.valueOf(booking.count(a.userId)));
        p.addProperty("rescueCount", String.valueOf(rescues.count(a.userId)));
        return p;
    }

    /** One change at a time: the photo ("img"), a text field, "birthDay", "sex" or the region. */
    private BackendServer.Reply update(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        JsonObject p = profile(a);
        if (b.has("img")) {
            JsonObject img = b.getAsJsonArray("img").get(0).getAsJsonObject();
            need(img, "imgType");
            try {
                photos.put(a.userId, Base64.getMimeDecoder().decode(need(img, "imgData")));
            } catch (IllegalArgumentException e) {
                throw new BackendServer.ApiError(BAD_FIELD, "imgData 不是Base64编码");
            }
            p.addProperty("picUrl", "https://img.example/avatar/" + a.userId + "/" + photos.get(a.userId).length + ".jpg");
            return ok(p, "修改成功");
        }
        for (String f : TEXT_FIELDS) {
            if (b.has(f)) {
                p.addProperty(f, need(b, f));
                return ok(p, "修改成功");
            }
        }
        if (b.has("birthDay")) {
            String ms = need(b, "birthDay");
            if (!ms.matches("-?\\d+")) {
                throw new BackendServer.ApiError(BAD_FIELD, "birthDay 必须是毫秒时间");
            }
            p.addProperty("birthday", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(ms))));
        } else if (b.has("sex")) {
            String sex = need(b, "sex");
            if (!sex.matches("[01]")) {
                throw new BackendServer.ApiError(BAD_FIELD, "sex 只能是0或1");
            }
            p.addProperty("sex", sex);
        } else if (b.has("province")) {
            p.addProperty("province", need(b, "province"));
            p.addProperty("city", need(b, "city"));
            p.addProperty("address", need(b, "provinceCode") + ";" + need(b, "cityCode"));
        } else {
            throw new BackendServer.ApiError(BAD_FIELD, "没有要修改的资料");
        }
        return ok(p, "修改成功");
    }

    private JsonArray switchesOf(String userId) {
        return switches.computeIfAbsent(userId, k -> seed.getAsJsonArray("messageSettings").deepCopy());
    }

    /** operationType "0" turns the type's messages on, "1" off. */
    private BackendServer.Reply setSwitch(JsonObject b, Headers h) {
        String type = need(b, "type");
        String op = need(b, "operationType");
        if (!op.matches("[01]")) {
            throw new BackendServer.ApiError(BAD_FIELD, "operationType 只能是0或1");
        }
        for (JsonElement e : switchesOf(accounts.byToken(h).userId)) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) {
                e.getAsJsonObject().addProperty("setting", op);
                return ok(null, "设置成功");
            }
        }
        throw new BackendServer.ApiError(BAD_FIELD, "未知的消息类型: " + type);
    }
}
