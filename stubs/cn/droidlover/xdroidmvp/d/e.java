// Stand-in for XDroidMvp imageloader.ILFactory (obfuscated d.e): a loader backed by Glide 3.7.0.
package cn.droidlover.xdroidmvp.d;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class e {

    private static final f LOADER = new f() {
        @Override
        public void c(ImageView target, String url) {
            Glide.with(target.getContext()).load(url).into(target);
        }

        @Override
        public void a(ImageView target, int resId, f.a_2 options) {
            target.setImageResource(resId);
        }
    };

    /** getLoader */
    public static f a() {
        return LOADER;
    }
}
