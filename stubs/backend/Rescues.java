// Stand-in for the app's backend: rescue sites (seed.json "sites") and each user's rescue orders, photos and ratings, in memory.
package backend;

import static backend.BackendServer.BAD_FIELD;
import static backend.BackendServer.GSON;
import static backend.BackendServer.km;
import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A rescue is "1" submitted, "2" finished, "3" cancelled or "4" arranged. A user holds at most one
 * open ("1" or "4") rescue; only a submitted one can be cancelled, only a finished or cancelled one
 * deleted, and only a finished, unrated one rated, on the criteria that
 * app-appointments/select/By-evaluateName serves (seed.json "bookingEvaluateTypes").
 */
class Rescues {

    static final String RESCUE_EXISTS = "00024";
    static final String NOT_FOUND = "30001";
    static final String WRONG_STATE = "30002";
    private static final int PAGE_SIZE = 10;

    static class Picture {
        String id;
        String picCode;
        String picUrl;
    }

    static class Score {
        String evaluateName;
        String evaluateValue;
    }

    static class Rescue {
        String id;
        String userId;
        String rescueCode;
        String siteNo;
        String dialing;
        String dialingTime;
        String rescueStatus;
        String evaluateStatus;
        String latitude;
        String longitude;
        String rescueProvince;
        String rescueCity;
        String rescueAddress;
        String channel;
        List<Picture> pictureList = new ArrayList<>();
        List<Score> rescureScores = new ArrayList<>();
    }

    private final JsonObject seed;
    private final Accounts accounts;
    private final List<Rescue> rescues = new ArrayList<>();
    private int nextId = 5000;

    Rescues(JsonObject seed, Accounts accounts) {
        this.seed = seed;
        this.accounts = accounts;
        for (JsonElement e : seed.getAsJsonArray("rescues")) {
            rescues.add(GSON.fromJson(e, Rescue.class));
        }
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        r.put("sites/query-site-selection", this::sites);
        r.put("rescues/telephone-rescueinfo", this::submit);
        r.put("rescues/query-rescue", this::list);
        r.put("rescues/query-rescueinfo", this::detail);
        r.put("rescues/cancel-rescueinfo", this::cancel);
        r.put("rescues/delete-rescueinfo", this::delete);
        r.put("rescues/insert-rescuePictureInfo", this::addPictures);
        r.put("rescues/delete-rescue-picture", this::deletePicture);
        r.put("rescues/selective-NtspRescueEvaluateInfo", this::evaluate);
    }

    /**
     * The seed sites of cityCode (an area code, e.g. "027"; every city's when not sent) nearest
     * first, each with its distance from lat/lng, e.g. "2.4km".
     */
    private BackendServer.Reply sites(JsonObject b, Headers h) {
        double lat = number(b, "lat");
        double lng = number(b, "lng");
        String city = str(b, "cityCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("sites")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (city != null && !city.equals(str(s, "cityCode"))) {
                continue;
            }
            double km = km(lat, lng, Double.parseDouble(str(s, "lat")), Double.parseDouble(str(s, "lng")));
            s.addProperty("distance", String.format("%.1fkm", km));
            s.addProperty("km", km);
            list.add(s);
        }
        list.sort(Comparator.comparingDouble(s -> s.get("km").getAsDouble()));
        list.forEach(s -> s.remove("km"));
        return ok(list);
    }

    private BackendServer.Reply submit(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        JsonObject site = site(need(b, "siteNo"));
        number(b, "latitude");
        number(b, "longitude");
        for (Rescue x : rescues) {
            if (x.userId.equals(a.userId) && ("1".equals(x.rescueStatus) || "4".equals(x.rescueStatus))) {
                throw new BackendServer.ApiError(RESCUE_EXISTS, "救援单已存在");
            }
        }
        Rescue x = new Rescue();
        x.id = String.valueOf(++nextId);
        x.userId = a.userId;
        x.rescueCode = "JY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + x.id;
        x.siteNo = str(site, "siteNo");
        x.dialing = str(b, "dialing");
        x.dialingTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        x.rescueStatus = "1";
        x.latitude = str(b, "latitude");
        x.longitude = str(b, "longitude");
        x.rescueProvince = str(b, "rescueProvince");
        x.rescueCity = str(b, "rescueCity");
        x.rescueAddress = str(b, "rescueAddress");
        x.channel = need(b, "channel");
        rescues.add(x);
        return ok(x.id, "救援单已提交");
    }

    /** The user's rescues newest first, of one status when "status" is sent, one page at a time. */
    private BackendServer.Reply list(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        int page = (int) number(b, "pageNumber");
        String status = str(b, "status");
        List<JsonObject> all = new ArrayList<>();
        for (int i = rescues.size() - 1; i >= 0; i--) {
            Rescue x = rescues.get(i);
            if (x.userId.equals(a.userId) && (status == null || status.equals(x.rescueStatus))) {
                JsonObject o = head(x);
                o.addProperty("rescueStatus", x.rescueStatus);
                o.addProperty("siteNo", x.siteNo);
                o.addProperty("siteAbbreviationName", str(site(x.siteNo), "siteAbbreviationName"));
                all.add(o);
            }
        }
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return ok(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    /** One rescue with its photos and scores; latitude/longitude are the site's, for navigation. */
    private BackendServer.Reply detail(JsonObject b, Headers h) {
        Rescue x = own(b, h);
        JsonObject site = site(x.siteNo);
        JsonObject o = head(x);
        o.addProperty("status", x.rescueStatus);
        o.addProperty("latitude", str(site, "lat"));
        o.addProperty("longitude", str(site, "lng"));
        o.add("pictureList", GSON.toJsonTree(x.pictureList));
        o.add("rescureScores", GSON.toJsonTree(x.rescureScores));
        return ok(o);
    }

    private BackendServer.Reply cancel(JsonObject b, Headers h) {
        Rescue x = own(b, h);
        if (!"1".equals(x.rescueStatus)) {
            throw new BackendServer.ApiError(WRONG_STATE, "该救援单不能取消");
        }
        x.rescueStatus = "3";
        return ok(null, "取消成功");
    }

    private BackendServer.Reply delete(JsonObject b, Headers h) {
        Rescue x = own(b, h);
        if (!"2".equals(x.rescueStatus) && !"3".equals(x.rescueStatus)) {
            throw new BackendServer.ApiError(WRONG_STATE, "该救援单不能删除");
        }
        rescues.remove(x);
        return ok(null, "删除成功");
    }

    /** {ntspRescuePictureInfoVo: {rescueId, picCode "0".."5", rescuePictureInfoList: [{imgType, imgData}]}} */
    private BackendServer.Reply addPictures(JsonObject b, Headers h) {
        JsonElement e = b.get("ntspRescuePictureInfoVo");
        if (e == null || !e.isJsonObject()) {
            throw new BackendServer.ApiError(BAD_FIELD, "缺少参数: ntspRescuePictureInfoVo");
        }
        JsonObject vo = e.getAsJsonObject();
        Rescue x = own(accounts.byToken(h), need(vo, "rescueId"));
        String code = need(vo, "picCode");
        if (!code.matches("[0-5]")) {
            throw new BackendServer.ApiError(BAD_FIELD, "picCode 必须是0到5");
        }
        JsonElement list = vo.get("rescuePictureInfoList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new BackendServer.ApiError(BAD_FIELD, "缺少参数: rescuePictureInfoList");
        }
        List<Picture> added = new ArrayList<>();
        for (JsonElement img : list.getAsJsonArray()) {
            need(img.getAsJsonObject(), "imgData");
            Picture p = new Picture();
            p.id = String.valueOf(++nextId);
            p.picCode = code;
            p.picUrl = "https://img.example/rescue/" + x.id + "/" + p.id + ".jpg";
            added.add(p);
        }
        x.pictureList.addAll(added);
        return ok(null, "上传成功");
    }

    private BackendServer.Reply deletePicture(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        String id = need(b, "id");
        for (Rescue x : rescues) {
            if (x.userId.equals(a.userId) && x.pictureList.removeIf(p -> p.id.equals(id))) {
                return ok(null, "删除成功");
            }
        }
        throw new BackendServer.ApiError(NOT_FOUND, "照片不存在");
    }

    /** {rescueEvaluateDto: [{rescueId, evaluateValue "1".."5", evaluateId}], appRescueEvaluateDto: {rescueId}} */
    private BackendServer.Reply evaluate(JsonObject b, Headers h) {
        JsonElement head = b.get("appRescueEvaluateDto");
        JsonElement items = b.get("rescueEvaluateDto");
        if (head == null || !head.isJsonObject() || items == null || !items.isJsonArray()
                || items.getAsJsonArray().size() == 0) {
            throw new BackendServer.ApiError(BAD_FIELD, "缺少参数: rescueEvaluateDto");
        }
        Rescue x = own(accounts.byToken(h), need(head.getAsJsonObject(), "rescueId"));
        if (!"2".equals(x.rescueStatus) || "1".equals(x.evaluateStatus)) {
            throw new BackendServer.ApiError(WRONG_STATE, "该救援单不能评价");
        }
        List<Score> scores = new ArrayList<>();
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String value = need(item, "evaluateValue");
            if (!value.matches("[1-5]")) {
                throw new BackendServer.ApiError(BAD_FIELD, "evaluateValue 必须是1到5");
            }
            Score s = new Score();
            s.evaluateName = itemName(need(item, "evaluateId"));
            s.evaluateValue = value;
            scores.add(s);
        }
        x.rescureScores = scores;
        x.evaluateStatus = "1";
        return ok(null, "评价成功");
    }

    /** The user's rescues, for the Mine tab's count. */
    int count(String userId) {
        int n = 0;
        for (Rescue x : rescues) {
            n += x.userId.equals(userId) ? 1 : 0;
        }
        return n;
    }

    /** The fields the list and the detail share. */
    private JsonObject head(Rescue x) {
        JsonObject o = new JsonObject();
        o.addProperty("id", x.id);
        o.addProperty("rescueCode", x.rescueCode);
        o.addProperty("dialing", x.dialing);
        o.addProperty("dialingTime", x.dialingTime);
        o.addProperty("siteName", str(site(x.siteNo), "siteName"));
        o.addProperty("evaluateStatus", x.evaluateStatus);
        return o;
    }

    private Rescue own(JsonObject b, Headers h) {
        return own(accounts.byToken(h), need(b, "id"));
    }

    private Rescue own(Accounts.Account a, String id) {
        for (Rescue x : rescues) {
            if (x.id.equals(id) && x.userId.equals(a.userId)) {
                return x;
            }
        }
        throw new BackendServer.ApiError(NOT_FOUND, "救援单不存在");
    }

    private JsonObject site(String siteNo) {
        for (JsonElement e : seed.getAsJsonArray("sites")) {
            if (siteNo.equals(str(e.getAsJsonObject(), "siteNo"))) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(BAD_FIELD, "网点不存在: " + siteNo);
    }

    private String itemName(String id) {
        for (JsonElement e : seed.getAsJsonArray("bookingEvaluateTypes")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return str(e.getAsJsonObject(), "evaluateName");
            }
        }
        throw new BackendServer.ApiError(BAD_FIELD, "评价项不存在: " + id);
    }

    private static double number(JsonObject b, String name) {
        try {
            return Double.parseDouble(need(b, name));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(BAD_FIELD, name + " 必须是数字");
        }
    }
}
