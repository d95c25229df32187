package backend;

import com.google.gson.JsonParser;

/** Lets a test change the stand-in server's seed data, as its operators would. */
public final class Seeds {
    private Seeds() {
    }

    public static void put(BackendServer server, String key, String json) {
        synchronized (server) {
            server.seed.add(key, new JsonParser().parse(json));
        }
    }

    /** The push client id the server has bound to the user. */
    public static String cid(BackendServer server, String userId) {
        return server.accounts.find(userId, null).cid;
    }
}
