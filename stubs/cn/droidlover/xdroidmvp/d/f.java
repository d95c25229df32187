// Stand-in for XDroidMvp imageloader.ILoader (obfuscated d.f) and its nested Options (f.a_2).
package cn.droidlover.xdroidmvp.d;

import android.widget.ImageView;

public interface f {

    /** loadNet */
    void c(ImageView target, String url);

    /** loadResource */
    void a(ImageView target, int resId, a_2 options);

    class a_2 {
        /** defaultOptions */
        public static a_2 a() {
            return new a_2();
        }
    }
}
