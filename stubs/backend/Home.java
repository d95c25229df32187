// Stand-in for the app's backend: the Home tab (banners, dashboard), discover articles, each user's messages and city weather.
package backend;

import static backend.BackendServer.BAD_FIELD;
import static backend.BackendServer.km;
import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.positive;
import static backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Catalogue data comes from seed.json ("banners", "activities", "discovered", "weather"), the next
 * appointment from the bookings that Booking holds; messages start from seed "messages" and each
 * user's read and delete marks are kept in memory. Message type "3" is an offer, every other type
 * a system message (queried as type "-1"); delFlag "0" deletes.
 */
class Home {

    static final String NOT_FOUND = "30001";
    private static final int PAGE_SIZE = 10;

    private final JsonObject seed;
    private final Accounts accounts;
    private final Booking booking;
    /** userId -> that user's messages, copied from seed on first use. */
    private final Map<String, List<JsonObject>> messages = new HashMap<>();

    Home(JsonObject seed, Accounts accounts, Booking booking) {
        this.seed = seed;
        this.accounts = accounts;
        this.booking = booking;
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        r.put("banner/select-banner-by-brandcode-pid", this::banners);
        r.put("index/show-multiple", this::dashboard);
        r.put("index/discovered", (b, h) -> ok(page(list(seed, "discovered"), b)));
        r.put("msg/select-new-messageinfo", this::newMessages);
        r.put("msg/select-messageinfo", this::messages);
        r.put("msg/update-messageinfo", this::updateMessage);
        r.put("users/query-feature-weathers-by", this::forecast);
    }

    private BackendServer.Reply banners(JsonObject b, Headers h) {
        String pid = need(b, "pid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list(seed, "banners")) {
            if (pid.equals(str(x, "pid"))) {
                out.add(x);
            }
        }
        return ok(out);
    }

    /** Weather of the city, the site nearest "lng,lat", the activities and the user's next appointment. */
    private BackendServer.Reply dashboard(JsonObject b, Headers h) {
        String city = need(b, "cityCode");
        String[] at = need(b, "coordinate").split(",");
        JsonObject o = new JsonObject();
        JsonObject weather = seed.getAsJsonObject("weather").getAsJsonObject(city);
        o.add("weather", weather == null ? null : weather.get("now"));
        try {
            double lng = Double.parseDouble(at[0]);
            double lat = Double.parseDouble(at[1]);
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject s : list(seed, "sites")) {
                double km = km(lat, lng, Double.parseDouble(str(s, "lat")), Double.parseDouble(str(s, "lng")));
                if (km < best) {
                    best = km;
                    nearest = new JsonObject();
                    nearest.addProperty("siteName", str(s, "siteName"));
                    nearest.addProperty("distance", String.format("%.1fkm", km));
                }
            }
            o.add("site", nearest);
        } catch (RuntimeException e) {
            o.add("site", null); // no usable location yet
        }
        o.add("activict", seed.get("activities"));
        JsonObject next = null;
        try {
            next = booking.next(accounts.byToken(h).userId);
        } catch (BackendServer.ApiError e) {
            // not logged in: no appointment
        }
        o.add("appointment", next);
        return ok(o);
    }

    /** The newest message of each type, newest first. */
    private BackendServer.Reply newMessages(JsonObject b, Headers h) {
        Map<String, JsonObject> newest = new HashMap<>();
        for (JsonObject m : messagesOf(accounts.byToken(h).userId)) {
            newest.putIfAbsent(str(m, "type"), m);
        }
        List<JsonObject> out = new ArrayList<>(newest.values());
        out.sort(Comparator.comparingLong((JsonObject m) -> Long.parseLong(str(m, "createDate"))).reversed());
        return ok(out);
    }

    private BackendServer.Reply messages(JsonObject b, Headers h) {
        String type = need(b, "type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messagesOf(accounts.byToken(h).userId)) {
            if (type.equals("-1") ? !"3".equals(str(m, "type")) : type.equals(str(m, "type"))) {
                out.add(m);
            }
        }
        return ok(page(out, b));
    }

    private BackendServer.Reply updateMessage(JsonObject b, Headers h) {
        String id = need(b, "messageId");
        String read = str(b, "readState");
        String del = str(b, "delFlag");
        if (read == null && del == null) {
            throw new BackendServer.ApiError(BAD_FIELD, "缺少参数: readState 或 delFlag");
        }
        List<JsonObject> mine = messagesOf(accounts.byToken(h).userId);
        for (JsonObject m : mine) {
            if (id.equals(str(m, "messageId"))) {
                if (read != null) {
                    m.addProperty("readState", read);
                }
                if ("0".equals(del)) {
                    mine.remove(m);
                }
                return ok("");
            }
        }
        throw new BackendServer.ApiError(NOT_FOUND, "消息不存在");
    }

    /** forecastDays days of the city's seed forecast, dated from startTime (yyyyMMdd) on. */
    private BackendServer.Reply forecast(JsonObject b, Headers h) {
        String city = need(b, "cityCode");
        int days = positive(need(b, "forecastDays"), "forecastDays");
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            day.setTime(format.parse(need(b, "startTime")));
        } catch (ParseException e) {
            throw new BackendServer.ApiError(BAD_FIELD, "startTime 格式应为 yyyyMMdd");
        }
        JsonObject weather = seed.getAsJsonObject("weather").getAsJsonObject(city);
        if (weather == null) {
            throw new BackendServer.ApiError(NOT_FOUND, "暂无该城市天气: " + city);
        }
        List<JsonObject> days5 = list(weather, "forecast");
        List<JsonObject> infos = new ArrayList<>();
        for (int i = 0; i < days && i < days5.size(); i++) {
            JsonObject info = days5.get(i).deepCopy();
            info.addProperty("forcastDate", format.format(day.getTime()));
            infos.add(info);
            day.add(Calendar.DATE, 1);
        }
        JsonObject feature = new JsonObject();
        feature.addProperty("areaId", city);
        feature.addProperty("cityZH", str(weather, "cityZH"));
        feature.addProperty("recordCount", String.valueOf(infos.size()));
        feature.add("forecastInfo", BackendServer.GSON.toJsonTree(infos));
        JsonObject o = new JsonObject();
        o.add("weatherDataDto", weather.get("now"));
        o.add("featureWeatherDataDto", feature);
        return ok(o);
    }

    private List<JsonObject> messagesOf(String userId) {
        return messages.computeIfAbsent(userId, id -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : list(seed, "messages")) {
                if (id.equals(str(m, "userId"))) {
                    mine.add(m.deepCopy());
                }
            }
            mine.sort(Comparator.comparingLong((JsonObject m) -> Long.parseLong(str(m, "createDate"))).reversed());
            return mine;
        });
    }

    /** Page "pageNum" (from 1) of PAGE_SIZE items. */
    private static List<JsonObject> page(List<JsonObject> all, JsonObject b) {
        int page = positive(need(b, "pageNum"), "pageNum");
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
