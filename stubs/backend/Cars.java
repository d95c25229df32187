// Stand-in for the app's backend: each user's cars (my cars, car list), car series and models, buy-car intentions, trade-ins and real-name certification.
package backend;

import static backend.BackendServer.BAD_FIELD;
import static backend.BackendServer.log;
import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.phone;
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
 * Cars start from seed.json "cars" (userId -> cars) and change as the app binds, deletes, sets the
 * default or changes a plate; a car is a JSON object with the NtspAppVehicleInfo field names. A
 * bound car takes its model (car type and names) from "vinModels", keyed by the VIN's first eight
 * characters: the maker's code and the model code.
 * Contracts, maintenance records, series and models are read from seed.json. Requests without
 * "userId" are matched to the user by the "token" header.
 */
class Cars {

    static final String NOT_YOUR_CAR = "30001";
    static final String CAR_TAKEN = "30002";

    private static final String VIN = "[A-Z0-9]{17}";
    private static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z][A-Z]"
            + "[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]?[A-Z0-9]{4}[A-Z0-9挂学警港澳]";

    private final JsonObject seed;
    private final Accounts accounts;
    /** userId -> that user's cars. */
    private final Map<String, List<JsonObject>> cars = new HashMap<>();
    /** vin -> real-name status: "0" none, "1" submitted and under review. */
    private final Map<String, String> realName = new HashMap<>();
    private final List<JsonObject> intentions = new ArrayList<>();
    private final List<JsonObject> displaces = new ArrayList<>();
    private int nextId = 100;

    Cars(JsonObject seed, Accounts accounts) {
        this.seed = seed;
        this.accounts = accounts;
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        r.put("users/query-veh-userid", (b, h) -> ok(carsOf(b, h)));
        r.put("vehicle/car-list", (b, h) -> ok(carsOf(b, h)));
        r.put("users/addvehicle-vin", this::bind);
        r.put("users/setting-default-veh", this::setDefault);
        r.put("users/delete-veh-vin", this::delete);
        r.put("vehicle/update-plateNumber", this::updatePlate);
        r.put("Vehicle/getContract-byVin", this::contract);
        r.put("users/query-maintain", this::maintain);
        r.put("vehicle/vehicle-list", (b, h) -> ok(seed.get("carSeries")));
        r.put("vehicle/vehicleData-list", this::models);
        r.put("intention/insert-intention", this::intention);
        r.put("displace/insert-displaceInfo", this::displace);
        r.put("authentication/realName-query", this::realNameQuery);
        r.put("authentication/realName-certification", this::realNameCertification);
    }

    /** The cars of the user named by "userId", else of the user holding the token. */
    private List<JsonObject> carsOf(JsonObject b, Headers h) {
        Accounts.Account a = str(b, "userId") != null ? accounts.user(b, h) : accounts.byToken(h);
        return carsOf(a.userId);
    }

    List<JsonObject> carsOf(String userId) {
        List<JsonObject> list = cars.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            JsonObject seeded = seed.getAsJsonObject("cars");
            if (seeded != null && seeded.has(userId)) {
                for (JsonElement e : seeded.getAsJsonArray(userId)) {
                    list.add(e.getAsJsonObject().deepCopy());
                }
            }
            cars.put(userId, list);
        }
        return list;
    }

    /** The user's default car (vehicleState "1"), which is the account's car; null when none. */
    JsonObject defaultCar(String userId) {
        for (JsonObject car : carsOf(userId)) {
            if ("1".equals(str(car, "vehicleState"))) {
                return car;
            }
        }
        return null;
    }

    /** The body's "vin" among the user's cars; another VIN is refused. */
    private JsonObject ownCar(JsonObject b, Headers h) {
        String vin = need(b, "vin");
        for (JsonObject car : carsOf(b, h)) {
            if (vin.equals(str(car, "vin"))) {
                return car;
            }
        }
        throw new BackendServer.ApiError(NOT_YOUR_CAR, "未找到该车辆: " + vin);
    }

    private BackendServer.Reply bind(JsonObject b, Headers h) {
        List<JsonObject> list = carsOf(b, h);
        String vin = need(b, "vin");
        if (!vin.matches(VIN)) {
            throw new BackendServer.ApiError(BAD_FIELD, "车架号格式错误");
        }
        String plate = str(b, "plateNumber");
        if (plate != null && !plate.matches(PLATE)) {
            throw new BackendServer.ApiError(BAD_FIELD, "车牌号格式错误");
        }
        for (List<JsonObject> own : cars.values()) {
            for (JsonObject car : own) {
                if (vin.equals(str(car, "vin"))) {
                    throw new BackendServer.ApiError(CAR_TAKEN, "该车辆已被绑定");
                }
            }
        }
        JsonObject car = new JsonObject();
        car.addProperty("id", String.valueOf(++nextId));
        car.addProperty("vin", vin);
        car.addProperty("plateNumber", plate == null ? "" : plate);
        car.addProperty("identify", str(b, "identify") == null ? "" : str(b, "identify"));
        car.addProperty("vehicleState", list.isEmpty() ? "1" : "0");
        car.addProperty("tState", "0");
        JsonElement model = seed.getAsJsonObject("vinModels").get(vin.substring(0, 8));
        if (model != null) {
            for (Map.Entry<String, JsonElement> e : model.getAsJsonObject().entrySet()) {
                car.add(e.getKey(), e.getValue());
            }
        }
        list.add(car);
        return ok(null, "绑定成功");
    }

    private BackendServer.Reply setDefault(JsonObject b, Headers h) {
        JsonObject chosen = ownCar(b, h);
        for (JsonObject car : carsOf(b, h)) {
            car.addProperty("vehicleState", car == chosen ? "1" : "0");
        }
        return ok(null, "设置成功");
    }

    /** Deleting the default car makes the first remaining car the default, if any remains. */
    private BackendServer.Reply delete(JsonObject b, Headers h) {
        List<JsonObject> list = carsOf(b, h);
        JsonObject car = ownCar(b, h);
        list.remove(car);
        if ("1".equals(str(car, "vehicleState")) && !list.isEmpty()) {
            list.get(0).addProperty("vehicleState", "1");
        }
        return ok(null, "删除成功");
    }

    private BackendServer.Reply updatePlate(JsonObject b, Headers h) {
        JsonObject car = ownCar(b, h);
        String plate = need(b, "plateNum");
        if (!plate.matches(PLATE)) {
            throw new BackendServer.ApiError(BAD_FIELD, "车牌号格式错误");
        }
        car.addProperty("plateNumber", plate);
        return ok(null, "修改成功");
    }

    /** The seed contract of the car; a car without one gets empty parts. */
    private BackendServer.Reply contract(JsonObject b, Headers h) {
        String vin = str(ownCar(b, h), "vin");
        JsonObject all = seed.getAsJsonObject("contracts");
        if (all != null && all.has(vin)) {
            return ok(all.get(vin));
        }
        JsonObject none = new JsonObject();
        none.add("ContractInfo", new JsonObject());
        none.add("ServiceList", new JsonArray());
        none.add("ServicePackageInfo", new JsonObject());
        return ok(none);
    }

    private BackendServer.Reply maintain(JsonObject b, Headers h) {
        String vin = str(ownCar(b, h), "vin");
        int page = number(b, "currentPage");
        int size = number(b, "pageSize");
        JsonObject all = seed.getAsJsonObject("maintenance");
        JsonArray records = all != null && all.has(vin) ? all.getAsJsonArray(vin) : new JsonArray();
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < records.size() && i < page * size; i++) {
            out.add(records.get(i));
        }
        return ok(out);
    }

    private BackendServer.Reply models(JsonObject b, Headers h) {
        String series = need(b, "subTrainLcdv");
        JsonObject all = seed.getAsJsonObject("carModels");
        if (!all.has(series)) {
            throw new BackendServer.ApiError(BAD_FIELD, "车系不存在: " + series);
        }
        return ok(all.get(series));
    }

    private BackendServer.Reply intention(JsonObject b, Headers h) {
        Accounts.Account a = accounts.byToken(h);
        need(b, "intentionerName");
        phone(need(b, "intentionerPhone"));
        need(b, "vehicleTypeInfoId");
        need(b, "carTypeLcdv");
        need(b, "siteNo");
        JsonObject saved = b.deepCopy();
        saved.addProperty("userId", a.userId);
        intentions.add(saved);
        log("intention " + intentions.size() + " from user " + a.userId + ": " + saved);
        return ok(null, "提交成功");
    }

    private BackendServer.Reply displace(JsonObject b, Headers h) {
        JsonObject car = ownCar(b, h);
        need(b, "contactName");
        phone(need(b, "contactTel"));
        need(b, "vehicleCode");
        need(b, "carTypeLcdv");
        need(b, "siteNo");
        JsonObject saved = b.deepCopy();
        saved.addProperty("carBasicName", str(car, "carBasicName"));
        displaces.add(saved);
        log("trade-in " + displaces.size() + ": " + saved);
        return ok(null, "提交成功");
    }

    private BackendServer.Reply realNameQuery(JsonObject b, Headers h) {
        String vin = str(ownCar(b, h), "vin");
        return ok(realName.containsKey(vin) ? realName.get(vin) : "0");
    }

    private BackendServer.Reply realNameCertification(JsonObject b, Headers h) {
        String vin = str(ownCar(b, h), "vin");
        need(b, "pic1");
        need(b, "pic2");
        need(b, "facepic");
        realName.put(vin, "1");
        return ok(null, "提交成功,等待人工审核");
    }

    private static int number(JsonObject b, String name) {
        try {
            return Integer.parseInt(need(b, name));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(BAD_FIELD, name + " 必须是数字");
        }
    }
}
