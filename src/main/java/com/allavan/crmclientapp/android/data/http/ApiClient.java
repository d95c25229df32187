package com.allavan.crmclientapp.android.data.http;

import com.allavan.crmclientapp.android.util.utils.ParameterUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.f.d_2;
import cn.droidlover.xdroidmvp.f.e;
import cn.droidlover.xdroidmvp.f.g;
import rx.Observable;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Builds the app's API interfaces. Each method is read from Retrofit's annotations: POST or GET
 * gives the path relative to the base URL, and the Body
 * parameter is the JSON body ("{}" when a POST has none). An unannotated String parameter holds
 * the request headers as a JSON object (see ParameterUtils.getHeaser). The answer is parsed into
 * the type argument of the method's rx.Observable (RxJava 1) or io.reactivex.Observable (RxJava 2)
 * return type. The client is built from the net provider registered with cn.droidlover.xdroidmvp.f.g
 * (its interceptors, builder hook, cookie jar and timeouts), and a request that fails on the
 * network is handed to the provider's error handler before it reaches the subscriber.
 */
public class ApiClient {

    /** System property that moves every backend URL to another server, e.g. http://127.0.0.1:8080 */
    public static final String SERVER_PROPERTY = "crm.server";

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private static final Gson GSON = new Gson();
    /** NetError's type for a request that can't reach the server */
    private static final int NO_CONNECT_ERROR = 1;
    private static e provider;
    private static OkHttpClient client;

    /**
     * The params are the request's parameters; the app id and login token travel as its headers.
     */
    public static <T> T initService(String baseUrl, Class<T> api, SortedMap<String, String> params) {
        String headers = params == null ? null : ParameterUtils.getHeaser(new TreeMap<String, Object>(params));
        return create(serverUrl(baseUrl), api, headers);
    }

    /**
     * With the system property crm.server set, the scheme, host and port of url are replaced by
     * the server's and the path is kept; without it url is returned as written.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null || to == null) {
            return url;
        }
        return target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    static <T> T create(String baseUrl, Class<T> api, String headers) {
        Object proxy = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (self, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(api.getName(), args);
                    }
                    return call(baseUrl, method, args == null ? new Object[0] : args, headers);
                });
        return api.cast(proxy);
    }

    private static Object call(String baseUrl, Method method, Object[] args, String headers) {
        Request request = buildRequest(baseUrl, method, args, headers);
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        if (method.getReturnType() == io.reactivex.Observable.class) {
            return io.reactivex.Observable.fromCallable(() -> execute(request, type));
        }
        return Observable.unsafeCreate(subscriber -> {
            Object value;
            try {
                value = execute(request, type);
            } catch (IOException e) {
                subscriber.onError(e);
                return;
            }
            subscriber.onNext(value);
            subscriber.onCompleted();
        });
    }

    private static Request buildRequest(String baseUrl, Method method, Object[] args, String headers) {
        POST post = method.getAnnotation(POST.class);
        GET get = method.getAnnotation(GET.class);
        String path = post != null ? post.value() : get.value();
        Request.Builder builder = new Request.Builder().url(HttpUrl.parse(baseUrl).resolve(path));
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            if (isBody(annotations[i]) || args[i] instanceof RequestBody) {
                body = args[i] instanceof RequestBody ? (RequestBody) args[i]
                        : RequestBody.create(JSON, String.valueOf(args[i]));
            } else if (args[i] instanceof String) {
                addHeaders(builder, (String) args[i]);
            }
        }
        addHeaders(builder, headers);
        if (post != null) {
            builder.post(body != null ? body : RequestBody.create(JSON, "{}"));
        }
        return builder.build();
    }

    private static boolean isBody(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Body) {
                return true;
            }
        }
        return false;
    }

    private static void addHeaders(Request.Builder builder, String headers) {
        if (headers == null) {
            return;
        }
        Map<String, String> map = GSON.fromJson(headers, new TypeToken<Map<String, String>>() {
        }.getType());
        for (Map.Entry<String, String> header : map.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
    }

    /** The client for the registered provider, built again when another provider is registered. */
    private static synchronized OkHttpClient client() {
        if (client == null || provider != g.a()) {
            provider = g.a();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(provider.d(), TimeUnit.MILLISECONDS)
                    .readTimeout(provider.e(), TimeUnit.MILLISECONDS);
            if (provider.b() != null) {
                builder.cookieJar(provider.b());
            }
            for (Interceptor interceptor : provider.a()) {
                builder.addInterceptor(interceptor);
            }
            provider.a(builder);
            client = builder.build();
        }
        return client;
    }

    private static Response send(Request request) throws IOException {
        try {
            return client().newCall(request).execute();
        } catch (IOException e) {
            g.a().a(new d_2("网络连接失败", NO_CONNECT_ERROR));
            throw e;
        }
    }

    private static Object execute(Request request, Type type) throws IOException {
        try (Response response = send(request)) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            String text = response.body().string();
            return type == String.class ? text : GSON.fromJson(text, type);
        }
    }
}
