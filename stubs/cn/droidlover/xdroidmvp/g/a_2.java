// Stand-in for XDroidMvp router.Router (obfuscated g.a_2): builds and launches an Intent.
package cn.droidlover.xdroidmvp.g;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    private final Activity from;
    private final Intent intent = new Intent();
    private int requestCode = -1;

    private a_2(Activity from) {
        this.from = from;
    }

    /** newIntent */
    public static a_2 a(Activity from) {
        return new a_2(from);
    }

    /** putString */
    public a_2 a(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    /** requestCode */
    public a_2 b(int code) {
        requestCode = code;
        return this;
    }

    /** to */
    public a_2 a(Class<?> to) {
        intent.setClass(from, to);
        return this;
    }

    /** launch */
    public void a() {
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
    }
}
