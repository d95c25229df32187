// Stand-in for the app's backend: maintenance booking (contacts, time slots, items) and my bookings, in memory.
package backend;

import static backend.BackendServer.BAD_FIELD;
import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sites come from seed.json "sites" (shared with the site list), their advisors from
 * "bookingAdvisors"; items, products, slots and rating criteria from the other "booking*" keys. A
 * slot (site, day, hour) takes bookingSlots.perHour bookings that are not cancelled; days run
 * from tomorrow for bookingSlots.days days. Bookings carry dealStatus 1 submitted, 4 done,
 * 5 cancelled.
 */
class Booking {

    static final String SLOT_TAKEN = "30001";
    static final String NOT_FOUND = "30002";
    static final String BAD_STATE = "30003";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final JsonObject seed;
    private final Accounts accounts;
    private final Cars cars;
    /** userId -> contacts; bookings of every user (userId, deleted kept inside). */
    private final Map<String, List<JsonObject>> contacts = new HashMap<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private int nextId = 1;

    Booking(JsonObject seed, Accounts accounts, Cars cars) {
        this.seed = seed;
        this.accounts = accounts;
        this.cars = cars;
        for (JsonElement e : seed.getAsJsonArray("bookingHistory")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            bookings.add(k);
            nextId = Math.max(nextId, Integer.parseInt(str(k, "id").substring(1)) + 1);
        }
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        r.put("appointments/select/select-res-time", this::reservationInfo);
        r.put("appointments/select/select-by-time-res", this::dates);
        r.put("appointments/select-contact-by-userId", (b, h) -> ok(contactsOf(accounts.byToken(h).userId)));
        r.put("appointments/insert-contact-by-all", this::addContact);
        r.put("appointments/update-contact-by-userid", this::setDefaultContact);
        r.put("appointments/delete-contact-by-id", this::deleteContact);
        r.put("project/select-proj-by-siteId", this::projects);
        r.put("product/select-by-type-All", this::productsOfType);
        r.put("app-appointments/insert/insert-bespeak", this::submit);
        r.put("app-appointments/select/query-bespeak-list", this::list);
        r.put("app-appointments/select/query-bespeak-detail", (b, h) -> ok(booking(accounts.byToken(h), need(b, "id"))));
        r.put("app-appointments/update/logic-delete-bespeak", this::cancel);
        r.put("app-appointments/update/delete-bespeak", this::delete);
        r.put("app-appointments/select/By-evaluateName", this::evaluateNames);
        r.put("app-appointments/insert/insert-evaluation", this::evaluate);
    }

    /** The user's car (VIN, plate, car type), default contact and the car's bound site. */
    private BackendServer.Reply reservationInfo(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        JsonObject info = new JsonObject();
        JsonObject car = cars.defaultCar(a.userId);
        String vin = car == null ? "" : str(car, "vin");
        info.addProperty("vin", vin);
        if (car != null) {
            info.addProperty("plnumber", str(car, "plateNumber"));
            info.addProperty("carLcdv", str(car, "carTypeLcdv"));
        }
        JsonElement bound = seed.getAsJsonObject("bookingBoundSites").get(vin);
        JsonObject site = bound == null ? null : find(seed.getAsJsonArray("sites"), "siteNo", bound.getAsString());
        if (site != null) {
            JsonObject union = new JsonObject();
            union.addProperty("siteNo", str(site, "siteNo"));
            union.addProperty("siteName", str(site, "siteName"));
            info.add("unionSites", union);
        }
        for (JsonObject c : contactsOf(a.userId)) {
            if (c.get("defaultState").getAsInt() == 1) {
                info.addProperty("name", str(c, "contactName"));
                info.addProperty("phone", str(c, "phone"));
            }
        }
        return ok(info);
    }

    /** The site's bookable days with the places left in each hour. */
    private BackendServer.Reply dates(JsonObject b, Headers h) {
        String siteNo = site(need(b, "siteNo")).get("siteNo").getAsString();
        JsonObject slots = seed.getAsJsonObject("bookingSlots");
        JsonArray days = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < slots.get("days").getAsInt(); i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            JsonArray hours = new JsonArray();
            int left = 0;
            for (JsonElement hour : slots.getAsJsonArray("hours")) {
                int n = placesLeft(siteNo, day + " " + hour.getAsString() + ":00:00");
                left += n;
                JsonObject o = new JsonObject();
                o.addProperty("hour", hour.getAsString());
                o.addProperty("num", String.valueOf(n));
                hours.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("daytime", WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
            d.addProperty("date", day.substring(5));
            d.addProperty("time", day);
            d.addProperty("status", left == 0 ? "0" : "1");
            d.add("rsourceDates", hours);
            days.add(d);
        }
        return ok(days);
    }

    /** Places left at a slot "yyyy-MM-dd HH:00:00"; -1 when the time is not an offered slot. */
    private int placesLeft(String siteNo, String time) {
        JsonObject slots = seed.getAsJsonObject("bookingSlots");
        Calendar c = Calendar.getInstance();
        boolean offered = false;
        for (int i = 0; i < slots.get("days").getAsInt() && !offered; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            for (JsonElement hour : slots.getAsJsonArray("hours")) {
                offered |= time.equals(day + " " + hour.getAsString() + ":00:00");
            }
        }
        if (!offered) {
            return -1;
        }
        int left = slots.get("perHour").getAsInt();
        for (JsonObject k : bookings) {
            if (siteNo.equals(str(k, "siteNo")) && time.equals(str(k, "bespeakTime")) && !"5".equals(str(k, "status"))) {
                left--;
            }
        }
        return left;
    }

    private BackendServer.Reply addContact(JsonObject b, Headers h) {
        Accounts.Account a = accounts.user(b, h);
        JsonObject c = new JsonObject();
        c.addProperty("id", "C" + nextId++);
        c.addProperty("contactName", need(b, "contactName"));
        c.addProperty("phone", need(b, "phone"));
        c.addProperty("defaultState", "1".equals(str(b, "defaultState")) ? 1 : 0);
        contactsOf(a.userId).add(c);
        return ok(c.get("id").getAsString(), "添加成功");
    }

    private BackendServer.Reply setDefaultContact(JsonObject b, Headers h) {
        List<JsonObject> list = contactsOf(accounts.user(b, h).userId);
        JsonObject chosen = contact(list, need(b, "id"));
        for (JsonObject c : list) {
            c.addProperty("defaultState", c == chosen ? 1 : 0);
        }
        return ok(null, "设置成功");
    }

    private BackendServer.Reply deleteContact(JsonObject b, Headers h) {
        List<JsonObject> list = contactsOf(accounts.byToken(h).userId);
        list.remove(contact(list, need(b, "id")));
        return ok(null, "删除成功");
    }

    /**
     * The maintenance items with a product for the car type, each with its first such product;
     * an item is recommended ("remond" "1") once the mileage has reached its interval (kml), in
     * the single-choice group (type 0) only the due item with the longest interval.
     */
    private BackendServer.Reply projects(JsonObject b, Headers h) {
        String carType = need(b, "carType");
        double mileage;
        try {
            mileage = Double.parseDouble(need(b, "mileage"));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(BAD_FIELD, "mileage 须为数字");
        }
        JsonArray out = new JsonArray();
        double single = -1;
        for (JsonElement e : seed.getAsJsonArray("bookingItems")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonArray fit = fitting(item.remove("products").getAsJsonArray(), carType);
            if (fit.size() > 0) {
                JsonArray first = new JsonArray();
                first.add(fit.get(0));
                item.add("productpramVOS", first);
                double kml = Double.parseDouble(str(item, "kml"));
                if (item.get("type").getAsInt() == 0 && mileage >= kml) {
                    single = Math.max(single, kml);
                }
                out.add(item);
            }
        }
        for (JsonElement e : out) {
            JsonObject item = e.getAsJsonObject();
            double kml = Double.parseDouble(str(item, "kml"));
            boolean due = mileage >= kml && (item.get("type").getAsInt() != 0 || kml == single);
            item.addProperty("remond", due ? "1" : "0");
        }
        return ok(out);
    }

    /** Every product of a product type for the car type, for swapping one. */
    private BackendServer.Reply productsOfType(JsonObject b, Headers h) {
        String typeId = need(b, "typeId");
        String carType = need(b, "carType");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("bookingItems")) {
            for (JsonElement p : fitting(e.getAsJsonObject().getAsJsonArray("products"), carType)) {
                if (typeId.equals(str(p.getAsJsonObject(), "typeId"))) {
                    JsonObject o = p.getAsJsonObject().deepCopy();
                    o.addProperty("projectName", str(e.getAsJsonObject(), "name"));
                    out.add(o);
                }
            }
        }
        return ok(out);
    }

    /** The products that list the car type among the car types they fit ("carTypes"). */
    private static JsonArray fitting(JsonArray products, String carType) {
        JsonArray out = new JsonArray();
        for (JsonElement p : products) {
            if (p.getAsJsonObject().getAsJsonArray("carTypes").contains(new JsonPrimitive(carType))) {
                out.add(p);
            }
        }
        return out;
    }

    /** The rating criteria of one evaluateType ("2" a booking, "1" a rescue). */
    private BackendServer.Reply evaluateNames(JsonObject b, Headers h) {
        String type = need(b, "evaluateType");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("bookingEvaluateTypes")) {
            if (type.equals(str(e.getAsJsonObject(), "evaluateType"))) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /** Keeps a booking when its slot at the site still has a place; the result is its id. */
    private BackendServer.Reply submit(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        JsonObject site = site(need(b, "siteNo"));
        String time = need(b, "bespeakTime");
        String vin = need(b, "vin");
        String mileage = need(b, "mileage");
        String name = need(b, "name");
        String phone = need(b, "phone");
        int left = placesLeft(str(site, "siteNo"), time);
        if (left < 0) {
            throw new BackendServer.ApiError(BAD_FIELD, "预约时间不可选: " + time);
        }
        if (left == 0) {
            throw new BackendServer.ApiError(SLOT_TAKEN, "该时段已约满,请选择其他时间");
        }
        JsonArray products = new JsonArray();
        if (b.get("projectpramVOS") != null) {
            for (JsonElement item : b.getAsJsonArray("projectpramVOS")) {
                for (JsonElement p : item.getAsJsonObject().getAsJsonArray("productpramVOS")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(p.getAsJsonObject(), "name"));
                    o.addProperty("price", str(p.getAsJsonObject(), "price"));
                    products.add(o);
                }
            }
        }
        String id = "B" + nextId++;
        JsonObject car = car(a.userId, vin);
        JsonObject k = new JsonObject();
        k.addProperty("id", id);
        k.addProperty("bespeakID", id);
        k.addProperty("userId", a.userId);
        k.addProperty("appointCode", "YY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        k.addProperty("status", "1");
        k.addProperty("dealStatus", "1");
        k.addProperty("evaluateStatus", "0");
        for (String f : new String[]{"siteNo", "siteName", "siteAbbreviationName", "lat", "lng"}) {
            k.addProperty(f, str(site, f));
        }
        k.addProperty("puserName", str(seed.getAsJsonObject("bookingAdvisors"), str(site, "siteNo")));
        k.addProperty("sysuserphone", str(site, "serviceHotline"));
        k.addProperty("bespeakTime", time);
        k.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        k.addProperty("vin", vin);
        k.addProperty("carCode", car == null ? null : str(car, "plateNumber"));
        k.addProperty("mileage", mileage);
        k.addProperty("userName", name);
        k.addProperty("phone", phone);
        k.add("ntspMaintainProductInfos", products);
        bookings.add(k);
        return ok(id, "预约成功");
    }

    /** The user's bookings not deleted, newest first, filtered by dealStatus when sent. */
    private BackendServer.Reply list(JsonObject b, Headers h) {
        String userId = accounts.byToken(h).userId;
        String status = str(b, "dealStatus");
        int index = Integer.parseInt(need(b, "pageIndex"));
        int size = Integer.parseInt(need(b, "pageSize"));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            JsonObject k = bookings.get(i);
            if (userId.equals(str(k, "userId")) && k.get("deleted") == null
                    && (status == null || status.equals(str(k, "dealStatus")))) {
                mine.add(k);
            }
        }
        int from = Math.min((index - 1) * size, mine.size());
        return ok(mine.subList(from, Math.min(from + size, mine.size())));
    }

    /** The user's bookings not deleted, for the Mine tab's count. */
    int count(String userId) {
        int n = 0;
        for (JsonObject k : bookings) {
            n += userId.equals(str(k, "userId")) && k.get("deleted") == null ? 1 : 0;
        }
        return n;
    }

    /** The user's next booking still open (not done, cancelled or deleted): {siteName, bespeakTime}, or null. */
    JsonObject next(String userId) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject next = null;
        for (JsonObject k : bookings) {
            String time = str(k, "bespeakTime");
            if (userId.equals(str(k, "userId")) && k.get("deleted") == null && !"4".equals(str(k, "status"))
                    && !"5".equals(str(k, "status")) && time.compareTo(now) > 0
                    && (next == null || time.compareTo(str(next, "bespeakTime")) < 0)) {
                next = k;
            }
        }
        if (next == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("siteName", str(next, "siteName"));
        o.addProperty("bespeakTime", str(next, "bespeakTime").substring(0, 16));
        return o;
    }

    /** Cancels a booking that is not done or cancelled yet. */
    private BackendServer.Reply cancel(JsonObject b, Headers h) {
        JsonObject k = booking(accounts.byToken(h), need(b, "id"));
        if (!"5".equals(need(b, "dealStatus"))) {
            throw new BackendServer.ApiError(BAD_FIELD, "dealStatus 只能为5");
        }
        if ("4".equals(str(k, "status")) || "5".equals(str(k, "status"))) {
            throw new BackendServer.ApiError(BAD_STATE, "该预约单不能取消");
        }
        k.addProperty("status", "5");
        k.addProperty("dealStatus", "5");
        return ok(null, "成功");
    }

    private BackendServer.Reply delete(JsonObject b, Headers h) {
        JsonObject k = booking(accounts.byToken(h), need(b, "id"));
        need(b, "status");
        k.addProperty("deleted", true);
        return ok(null, "成功");
    }

    /** Rates a done booking once; every criterion needs 1 to 5 stars. */
    private BackendServer.Reply evaluate(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        JsonElement bespeak = b.get("ntspBespeakInfo");
        if (bespeak == null || !bespeak.isJsonObject()) {
            throw new BackendServer.ApiError(BAD_FIELD, "缺少参数: ntspBespeakInfo");
        }
        JsonObject k = booking(a, need(bespeak.getAsJsonObject(), "id"));
        if (!"4".equals(str(k, "status")) || !"0".equals(str(k, "evaluateStatus"))) {
            throw new BackendServer.ApiError(BAD_STATE, "该预约单不能评价");
        }
        JsonElement infos = b.get("ntspEvaluateInfos");
        if (infos == null || !infos.isJsonArray() || infos.getAsJsonArray().size() == 0) {
            throw new BackendServer.ApiError(BAD_FIELD, "缺少参数: ntspEvaluateInfos");
        }
        JsonArray vos = new JsonArray();
        for (JsonElement e : infos.getAsJsonArray()) {
            String value = need(e.getAsJsonObject(), "defaultValue");
            if (!value.matches("[1-5]")) {
                throw new BackendServer.ApiError(BAD_FIELD, "评分须为1到5: " + value);
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("name", str(e.getAsJsonObject(), "evaluateName"));
            vo.addProperty("value", value);
            vos.add(vo);
        }
        k.add("evaluadeVOS", vos);
        k.addProperty("evaluateStatus", "1");
        return ok(null, "成功");
    }

    private List<JsonObject> contactsOf(String userId) {
        return contacts.computeIfAbsent(userId, u -> new ArrayList<>());
    }

    private static JsonObject contact(List<JsonObject> list, String id) {
        for (JsonObject c : list) {
            if (id.equals(str(c, "id"))) {
                return c;
            }
        }
        throw new BackendServer.ApiError(NOT_FOUND, "联系人不存在");
    }

    private JsonObject booking(Accounts.Account a, String id) {
        for (JsonObject k : bookings) {
            if (id.equals(str(k, "id")) && a.userId.equals(str(k, "userId")) && k.get("deleted") == null) {
                return k;
            }
        }
        throw new BackendServer.ApiError(NOT_FOUND, "预约单不存在");
    }

    private JsonObject site(String siteNo) {
        JsonObject site = find(seed.getAsJsonArray("sites"), "siteNo", siteNo);
        if (site == null) {
            throw new BackendServer.ApiError(NOT_FOUND, "网点不存在: " + siteNo);
        }
        return site;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's car with this VIN (served by Cars), or null. */
    private JsonObject car(String userId, String vin) {
        for (JsonObject car : cars.carsOf(userId)) {
            if (vin != null && vin.equals(str(car, "vin"))) {
                return car;
            }
        }
        return null;
    }
}
