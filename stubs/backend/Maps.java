// Stand-in for the app's backend: collected map places per user, the car's position and places sent to the car.
package backend;

import static backend.BackendServer.BAD_FIELD;
import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.positive;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collected places are kept per user in memory. The Nearby tab sends a place as {poiName,
 * poiCoordinate "lat,lng", poiAddress, poiCategory, poiCategoryName}; the car navigation map as
 * {poiName, latitude, longitude, address, tel, poiType, cpId, description, poiCategory}, where
 * poiCategory "1" is the home and "2" the company place (one each; a new one replaces the old).
 * Locating and sending to a car take the user's own car only, as ConnectedCars serves it.
 */
class Maps {

    private static final String HOME = "1";
    private static final String COMPANY = "2";

    static class Place {
        String id;
        String name;
        double lat;
        double lng;
        String address;
        String typeCode;
        String typeName;
        String tel;
        String cpId;
        String kind;
    }

    private final Accounts accounts;
    private final ConnectedCars cars;
    private final Map<String, List<Place>> places = new HashMap<>();
    /** VIN -> the last destination sent to it. */
    final Map<String, JsonObject> sentToCar = new HashMap<>();
    private int nextId = 1;

    Maps(Accounts accounts, ConnectedCars cars) {
        this.accounts = accounts;
        this.cars = cars;
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        r.put("map/collection-list", this::list);
        r.put("map/t-collection-list", this::tList);
        r.put("map/add-collection", this::add);
        r.put("map/cancel-collection", this::cancel);
        r.put("map/query-collection", this::query);
        r.put("vehicle/locate-car", this::locate);
        r.put("vehicle/send-to-car", this::send);
    }

    private List<Place> of(String userId) {
        return places.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** One page of the places that are neither home nor company. */
    private List<Place> page(List<Place> all, JsonObject b) {
        int index = positive(need(b, "pageIndex"), "pageIndex");
        int size = positive(need(b, "pageSize"), "pageSize");
        List<Place> plain = new ArrayList<>();
        for (Place p : all) {
            if (!HOME.equals(p.kind) && !COMPANY.equals(p.kind)) {
                plain.add(p);
            }
        }
        int from = Math.min((index - 1) * size, plain.size());
        return plain.subList(from, Math.min(from + size, plain.size()));
    }

    private BackendServer.Reply list(JsonObject b, Headers h) {
        JsonArray out = new JsonArray();
        for (Place p : page(of(accounts.user(b, h).userId), b)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("poiName", p.name);
            o.addProperty("poiAddress", p.address);
            o.addProperty("poiCoordinate", p.lat + "," + p.lng);
            o.addProperty("poiCategory", p.typeCode);
            o.addProperty("poiCategoryName", p.typeName);
            out.add(o);
        }
        return ok(out);
    }

    private BackendServer.Reply tList(JsonObject b, Headers h) {
        List<Place> all = of(accounts.user(b, h).userId);
        JsonArray locations = new JsonArray();
        for (Place p : page(all, b)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("phone", p.name);
            o.addProperty("city", p.address);
            o.addProperty("remark", p.typeName);
            o.addProperty("type", p.typeCode);
            o.addProperty("status", p.cpId);
            o.addProperty("province", p.tel);
            o.addProperty("latitude", p.lat);
            o.addProperty("longitude", p.lng);
            locations.add(o);
        }
        JsonArray homeCompany = new JsonArray();
        for (Place p : all) {
            if (HOME.equals(p.kind) || COMPANY.equals(p.kind)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("createBy", p.name);
                o.addProperty("updateBy", String.valueOf(p.lng));
                o.addProperty("remark", String.valueOf(p.lat));
                o.addProperty("phone", p.tel);
                o.addProperty("type", p.address);
                o.addProperty("tag", p.typeName);
                o.addProperty("url", p.kind);
                homeCompany.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("collectionList", locations);
        o.add("homeCompanyList", homeCompany);
        return ok(o);
    }

    private BackendServer.Reply add(JsonObject b, Headers h) {
        List<Place> mine = of(accounts.byToken(h).userId);
        Place p = new Place();
        p.name = need(b, "poiName");
        if (b.has("poiCoordinate")) {
            double[] ll = coordinate(need(b, "poiCoordinate"));
            p.lat = ll[0];
            p.lng = ll[1];
            p.address = str(b, "poiAddress");
            p.typeCode = str(b, "poiCategory");
            p.typeName = str(b, "poiCategoryName");
        } else {
            p.lat = degrees(need(b, "latitude"), "latitude", 90);
            p.lng = degrees(need(b, "longitude"), "longitude", 180);
            p.address = str(b, "address");
            p.typeCode = str(b, "poiType");
            p.typeName = str(b, "description");
            p.tel = str(b, "tel");
            p.cpId = str(b, "cpId");
            p.kind = str(b, "poiCategory");
        }
        boolean homeOrCompany = HOME.equals(p.kind) || COMPANY.equals(p.kind);
        for (Place q : new ArrayList<>(mine)) {
            if (homeOrCompany && p.kind.equals(q.kind)) {
                mine.remove(q);
            } else if (!homeOrCompany && !HOME.equals(q.kind) && !COMPANY.equals(q.kind) && same(p, q)) {
                throw new BackendServer.ApiError(BAD_FIELD, "该地点已收藏");
            }
        }
        p.id = String.valueOf(nextId++);
        mine.add(p);
        return ok(p.id, "收藏成功");
    }

    /** Every id must be one of the user's places; otherwise nothing is removed. */
    private BackendServer.Reply cancel(JsonObject b, Headers h) {
        List<Place> mine = of(accounts.byToken(h).userId);
        JsonElement list = b.get("appMapCollection");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new BackendServer.ApiError(BAD_FIELD, "缺少参数: appMapCollection");
        }
        List<Place> gone = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : null;
            Place found = null;
            for (Place p : mine) {
                if (p.id.equals(id)) {
                    found = p;
                }
            }
            if (found == null) {
                throw new BackendServer.ApiError(BAD_FIELD, "收藏不存在: " + id);
            }
            gone.add(found);
        }
        mine.removeAll(gone);
        return ok(null, "取消成功");
    }

    /** "id#name" of the user's place at poiCoordinate, or "0". */
    private BackendServer.Reply query(JsonObject b, Headers h) {
        double[] ll = coordinate(need(b, "poiCoordinate"));
        Place at = new Place();
        at.lat = ll[0];
        at.lng = ll[1];
        for (Place p : of(accounts.user(b, h).userId)) {
            if (same(p, at)) {
                return ok(p.id + "#" + p.name);
            }
        }
        return ok("0");
    }

    /** The position held on the car; null when the car has reported none. */
    private BackendServer.Reply locate(JsonObject b, Headers h) {
        accounts.user(b, h);
        JsonObject o = new JsonObject();
        o.add("position", cars.car(b, h).get("position"));
        return ok(o);
    }

    private BackendServer.Reply send(JsonObject b, Headers h) {
        accounts.user(b, h);
        cars.car(b, h);
        String vin = need(b, "vin");
        need(b, "destinationPoiName");
        degrees(need(b, "destinationLatitude"), "destinationLatitude", 90);
        degrees(need(b, "destinationLongitude"), "destinationLongitude", 180);
        sentToCar.put(vin, b);
        return ok(null, "发送成功");
    }

    private static boolean same(Place a, Place b) {
        return Math.abs(a.lat - b.lat) < 1e-6 && Math.abs(a.lng - b.lng) < 1e-6;
    }

    /** "lat,lng" */
    private static double[] coordinate(String s) {
        String[] parts = s.split(",");
        if (parts.length != 2) {
            throw new BackendServer.ApiError(BAD_FIELD, "poiCoordinate 须为 纬度,经度");
        }
        return new double[]{degrees(parts[0], "poiCoordinate", 90), degrees(parts[1], "poiCoordinate", 180)};
    }

    /** A number of degrees within ±limit (90 for a latitude, 180 for a longitude). */
    private static double degrees(String s, String field, int limit) {
        double d;
        try {
            d = Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(BAD_FIELD, field + " 不是数字");
        }
        if (Double.isNaN(d) || Math.abs(d) > limit) {
            throw new BackendServer.ApiError(BAD_FIELD, field + " 超出范围");
        }
        return d;
    }
}
