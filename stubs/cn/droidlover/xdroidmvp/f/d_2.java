// Stand-in for XDroidMvp net.NetError (obfuscated f.d_2).
package cn.droidlover.xdroidmvp.f;

public class d_2 extends Exception {

    private final int type;

    public d_2(String message, int type) {
        super(message);
        this.type = type;
    }

    /** getType */
    public int b() {
        return type;
    }

    /** the type as text */
    public String a() {
        return String.valueOf(type);
    }
}
