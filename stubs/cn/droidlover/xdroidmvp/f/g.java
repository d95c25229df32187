// Stand-in for XDroidMvp net.XApi (obfuscated f.g): keeps the registered provider and hands it out.
package cn.droidlover.xdroidmvp.f;

public class g {

    private static e provider;

    /** registerProvider */
    public static void a(e netProvider) {
        provider = netProvider;
    }

    /** getCommonProvider */
    public static e a() {
        return provider;
    }
}
