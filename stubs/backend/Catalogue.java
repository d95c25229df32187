// Stand-in for the app's backend: catalogue data the app only reads, served from seed.json.
package backend;

import static backend.BackendServer.need;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

class Catalogue {

    private final JsonObject seed;

    Catalogue(JsonObject seed) {
        this.seed = seed;
    }

    void addRoutes(Map<String, BackendServer.Handler> r) {
        r.put("version/select-verscode", (b, h) -> ok(seed.get("version")));
        r.put("splash/select-by-city-time", this::splash);
    }

    /** The seed splash of the city whose startTime..endTime holds now; null result when none. */
    private BackendServer.Reply splash(JsonObject b, Headers h) {
        String city = need(b, "cityCode");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (JsonElement e : seed.getAsJsonArray("splashes")) {
            JsonObject s = e.getAsJsonObject();
            if (city.equals(str(s, "cityCode")) && now.compareTo(str(s, "startTime")) >= 0
                    && now.compareTo(str(s, "endTime")) <= 0) {
                return ok(s);
            }
        }
        return ok(null);
    }
}
