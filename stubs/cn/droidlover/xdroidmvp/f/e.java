// Stand-in for XDroidMvp net.NetProvider (obfuscated f.e).
package cn.droidlover.xdroidmvp.f;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface e {

    /** configInterceptors */
    Interceptor[] a();

    /** configHttps */
    void a(OkHttpClient.Builder builder);

    /** configCookie */
    CookieJar b();

    /** configHandler */
    f c();

    /** configConnectTimeoutMills */
    long d();

    /** configReadTimeoutMills */
    long e();

    /** configLogEnable */
    boolean f();

    /** handleError */
    boolean a(d_2 error);
}
