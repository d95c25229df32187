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

import java.util.HashMap;
import java.util.Map;

/**
 * Cars start from seed.json "connectedCars" (VIN -> car, "userId" its owner; an empty owner is a
 * test car any logged-in user may read). What the app changes (maintenance confirmed, Wi-Fi
 * password) is kept on the car in memory. The user is the holder of the "token" header.
 */
class ConnectedCars {

    private final JsonObject seed;
    private final Accounts accounts;
    private final Map<String, JsonObject> cars = new HashMap<>();

    ConnectedCars(JsonObject seed, Accounts accounts) {
        this.seed = seed;
        this.accounts = accounts;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("connectedCars").entrySet()) {
            cars.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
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

    /** The body's "vin" if it is the logged-in user's car (or an ownerless test car). */
    private JsonObject car(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        JsonObject car = cars.get(need(b, "vin"));
        String owner = car == null ? null : str(car, "userId");
        if (car == null || (owner != null && !owner.equals(a.userId))) {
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
        o.addProperty("address", str(car, "address"));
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

    /** Month report ("isMonth" "1") needs startMonth as yyyyMM; a week report needs the two stamps. */
    private BackendServer.Reply drive(JsonObject b, Headers h) {
        JsonObject car = car(b, h);
        if ("1".equals(need(b, "isMonth"))) {
            if (!need(b, "startMonth").matches("\\d{4}(0[1-9]|1[0-2])")) {
                throw new BackendServer.ApiError(BAD_FIELD, "startMonth 须为yyyyMM");
            }
            return ok(car.getAsJsonObject("drive").get("month"));
        }
        String start = need(b, "startTime");
        String end = need(b, "endTime");
        if (!start.matches("\\d+") || !end.matches("\\d+") || Long.parseLong(start) > Long.parseLong(end)) {
            throw new BackendServer.ApiError(BAD_FIELD, "统计时间段错误");
        }
        return ok(car.getAsJsonObject("drive").get("week"));
    }

    /** One page of trip days, with today's totals. */
    private BackendServer.Reply trips(JsonObject b, Headers h) {
        JsonObject car = car(b, h);
        int pageNo = positive(b, "pageNo");
        int pageSize = positive(b, "pageSize");
        JsonArray days = car.getAsJsonArray("tripDays");
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(days.size(), pageNo * pageSize); i++) {
            page.add(days.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("drivingRecordsHistoryDto", page);
        o.add("todayData", car.get("todayData"));
        o.addProperty("hasNext", pageNo * pageSize < days.size());
        return ok(o);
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
