// Stand-in for the app's backend: connected-car data per VIN (car home, driving statistics, trips, car care, Wi-Fi, SIM flow).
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cars start from seed.json "connectedCars" (VIN -> car, "userId" its owner, "position" where it
 * last reported itself). What the app changes (maintenance confirmed, Wi-Fi password) is kept on
 * the car in memory. The user is the holder of the "token" header. The driving report, the trip
 * list and today's totals are added up from the car's "trips", which the seed dates from the day
 * the stand-in starts (see {@link #date}).
 */
class ConnectedCars {

    private static final long DAY = 24 * 3600 * 1000L;

    private final JsonObject seed;
    private final Accounts accounts;
    private final Map<String, JsonObject> cars = new HashMap<>();

    ConnectedCars(JsonObject seed, Accounts accounts) {
        this.seed = seed;
        this.accounts = accounts;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("connectedCars").entrySet()) {
            JsonObject car = e.getValue().getAsJsonObject().deepCopy();
            for (JsonElement t : car.getAsJsonArray("trips")) {
                date(t.getAsJsonObject());
            }
            cars.put(e.getKey(), car);
        }
    }

    /**
     * Gives a seed trip its start and end in ms and its minutes: "day" "0" is the day the stand-in
     * starts, "-2" two days before, "-1M10" the 10th of the month before; "start" and "end" are HH:mm.
     */
    private static void date(JsonObject t) {
        String[] day = str(t, "day").split("M");
        Calendar c = Calendar.getInstance();
        if (day.length == 2) {
            c.add(Calendar.MONTH, Integer.parseInt(day[0]));
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day[1]));
        } else {
            c.add(Calendar.DATE, Integer.parseInt(day[0]));
        }
        long[] ms = new long[2];
        for (int i = 0; i < 2; i++) {
            String[] hm = str(t, i == 0 ? "start" : "end").split(":");
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            ms[i] = c.getTimeInMillis();
        }
        t.addProperty("startMs", ms[0]);
        t.addProperty("endMs", ms[1]);
        t.addProperty("minutes", (ms[1] - ms[0]) / 60000.0);
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        r.put("vehicle/car-home-data", this::home);
        r.put("vehicle/drive-data", this::drive);
        r.put("vehicle/trip-list", this::trips);
        r.put("Veh/contion-info", (b, h) -> ok(car(b, h).get("care")));
        r.put("reset/bespeak", this::resetCare);
        r.put("wifi/info-service", this::wifi);
        r.put("change/wifi-password-service", this::changeWifi);
        r.put("flow/traffic-query", (b, h) -> ok(car(b, h).get("flow")));
    }

    /** The body's "vin" if it is the logged-in user's car. */
    JsonObject car(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        JsonObject car = cars.get(need(b, "vin"));
        if (car == null || !a.userId.equals(str(car, "userId"))) {
            throw new BackendServer.ApiError(Cars.NOT_YOUR_CAR, "未找到该车辆: " + str(b, "vin"));
        }
        return car;
    }

    private BackendServer.Reply home(JsonObject b, Headers h) {
        JsonObject car = car(b, h);
        String user = accounts.byToken(h).userId;
        JsonObject care = car.getAsJsonObject("care");
        JsonObject flow = car.getAsJsonObject("flow");
        JsonObject o = new JsonObject();
        o.addProperty("activite", str(flow, "recreationSurplusFlow"));
        o.addProperty("wifi", str(flow, "wifiSurplusFlow"));
        o.addProperty("score", str(care, "score"));
        o.addProperty("maintenanceMileage", str(care, "oilMileage"));
        o.addProperty("maintenanceDay", str(care, "gasolineDays"));
        o.addProperty("address", str(car.getAsJsonObject("position"), "address"));
        o.add("ntspAppBanners", seed.get("carBanners"));
        JsonArray vehinfos = new JsonArray();
        for (Map.Entry<String, JsonObject> e : cars.entrySet()) {
            if (user.equals(str(e.getValue(), "userId"))) {
                JsonObject v = new JsonObject();
                v.addProperty("vin", e.getKey());
                v.addProperty("plateNumber", str(e.getValue(), "plateNumber"));
                vehinfos.add(v);
            }
        }
        o.add("vehinfos", vehinfos);
        return ok(o);
    }

    /**
     * The figures of the trips in the month ("isMonth" "1", startMonth as yyyyMM) or in the week
     * from the day of startTime through the day of endTime (the stamps of the two midnights).
     */
    private BackendServer.Reply drive(JsonObject b, Headers h) {
        JsonObject car = car(b, h);
        long from;
        long to;
        if ("1".equals(need(b, "isMonth"))) {
            String month = need(b, "startMonth");
            if (!month.matches("\\d{4}(0[1-9]|1[0-2])")) {
                throw new BackendServer.ApiError(BAD_FIELD, "startMonth 须为yyyyMM");
            }
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4)) - 1, 1);
            from = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            to = c.getTimeInMillis();
        } else {
            String start = need(b, "startTime");
            String end = need(b, "endTime");
            if (!start.matches("\\d+") || !end.matches("\\d+") || Long.parseLong(start) > Long.parseLong(end)) {
                throw new BackendServer.ApiError(BAD_FIELD, "统计时间段错误");
            }
            from = Long.parseLong(start);
            to = Long.parseLong(end) + DAY;
        }
        List<JsonObject> trips = trips(car, from, to);
        double km = sum(trips, "mileage");
        double hours = sum(trips, "minutes") / 60;
        JsonObject o = new JsonObject();
        for (String f : new String[]{"harshDecelerationTimes", "harshAccelerationTimes", "harshTurnTimes"}) {
            o.addProperty(f, String.format("%.0f", sum(trips, f)));
        }
        o.addProperty("mileage", String.format("%.1f", km));
        o.addProperty("avgSpeed", String.format("%.1f", hours > 0 ? km / hours : 0));
        o.addProperty("allmintues", String.format("%.1f", hours));
        o.addProperty("averageFuelConsumed", String.format("%.1f", km > 0 ? sum(trips, "fuel") * 100 / km : 0));
        o.addProperty("autoBrakeTimes", String.format("%.1f", sum(trips, "idleMinutes") / 60));
        o.addProperty("driverAttentionTimes", String.valueOf(trips.size()));
        return ok(o);
    }

    /** One page of trip days, newest first, with the totals of today's trips. */
    private BackendServer.Reply trips(JsonObject b, Headers h) {
        JsonObject car = car(b, h);
        int pageNo = positive(b, "pageNo");
        int pageSize = positive(b, "pageSize");
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject t : trips(car, Long.MIN_VALUE, Long.MAX_VALUE)) {
            JsonObject p = new JsonObject();
            p.addProperty("startTime", stamp.format(new Date(t.get("startMs").getAsLong())));
            p.addProperty("endTime", stamp.format(new Date(t.get("endMs").getAsLong())));
            double km = t.get("mileage").getAsDouble();
            p.addProperty("averageSpeed", String.format("%.0f", km * 60 / t.get("minutes").getAsDouble()));
            p.addProperty("mileage", String.format("%.1f", km));
            JsonArray ends = new JsonArray();
            for (String f : new String[]{"from", "to"}) {
                JsonObject place = new JsonObject();
                place.addProperty("address", str(t, f));
                ends.add(place);
            }
            JsonObject geometry = new JsonObject();
            geometry.add("newCoordinates", ends);
            JsonObject record = new JsonObject();
            record.add("geometry", geometry);
            record.add("properties", p);
            byDay.computeIfAbsent(str(p, "startTime").substring(0, 8), k -> new JsonArray()).add(record);
        }
        List<JsonArray> days = new ArrayList<>(byDay.values());
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(days.size(), pageNo * pageSize); i++) {
            JsonObject day = new JsonObject();
            day.add("list", days.get(i));
            page.add(day);
        }
        Calendar now = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        today.clear();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        List<JsonObject> todays = trips(car, today.getTimeInMillis(), today.getTimeInMillis() + DAY);
        double km = sum(todays, "mileage");
        double minutes = sum(todays, "minutes");
        JsonObject totals = new JsonObject();
        totals.addProperty("mileage", String.format("%.1f", km));
        totals.addProperty("allfuelConsumed", String.format("%.1f", sum(todays, "fuel")));
        totals.addProperty("averageSpeed", String.format("%.0f", minutes > 0 ? km * 60 / minutes : 0));
        totals.addProperty("fuelConsumed", String.format("%.1f", km > 0 ? sum(todays, "fuel") * 100 / km : 0));
        totals.addProperty("alltime", String.format("%.0f", minutes));
        JsonObject todayData = new JsonObject();
        todayData.add("properties", totals);
        JsonObject o = new JsonObject();
        o.add("drivingRecordsHistoryDto", page);
        o.add("todayData", todayData);
        o.addProperty("hasNext", pageNo * pageSize < days.size());
        return ok(o);
    }

    /** The car's trips that start from "from" to before "to" (ms), newest first. */
    private static List<JsonObject> trips(JsonObject car, long from, long to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : car.getAsJsonArray("trips")) {
            long start = e.getAsJsonObject().get("startMs").getAsLong();
            if (start >= from && start < to) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparingLong((JsonObject t) -> t.get("startMs").getAsLong()).reversed());
        return out;
    }

    private static double sum(List<JsonObject> trips, String field) {
        double s = 0;
        for (JsonObject t : trips) {
            s += t.get(field).getAsDouble();
        }
        return s;
    }

    /** Maintenance done: the confirm row goes away and the score is full again. */
    private BackendServer.Reply resetCare(JsonObject b, Headers h) {
        JsonObject care = car(b, h).getAsJsonObject("care");
        care.addProperty("status", "1");
        care.addProperty("score", "100");
        return ok(null, "成功");
    }

    private BackendServer.Reply wifi(JsonObject b, Headers h) {
        JsonObject wifi = car(b, h).getAsJsonObject("wifi").deepCopy();
        wifi.addProperty("vin", str(b, "vin"));
        return ok(wifi);
    }

    /** The SSID must be the car's; a WPA2 password is 8 to 63 printable ASCII characters. */
    private BackendServer.Reply changeWifi(JsonObject b, Headers h) {
        JsonObject wifi = car(b, h).getAsJsonObject("wifi");
        String ssid = need(b, "wifiSsid");
        String pwd = need(b, "wifiPassword");
        need(b, "origin");
        if (!ssid.equals(str(wifi, "ssid"))) {
            throw new BackendServer.ApiError(BAD_FIELD, "WiFi名称不符");
        }
        if (!pwd.matches("[\\x20-\\x7E]{8,63}")) {
            throw new BackendServer.ApiError(BAD_FIELD, "WiFi密码须为8-63位字符");
        }
        wifi.addProperty("password", pwd);
        return ok(null, "修改成功");
    }

    private static int positive(JsonObject b, String name) {
        String s = need(b, name);
        if (!s.matches("[1-9]\\d{0,4}")) {
            throw new BackendServer.ApiError(BAD_FIELD, name + " 须为正整数");
        }
        return Integer.parseInt(s);
    }
}
