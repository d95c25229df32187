// Stand-in for the yzq ZXingLibrary scanner options read by the scanner screen (everything shown, beep and shake on).
package com.yzq.zxinglibrary.a;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;
    private boolean showBottomLayout = true;
    private boolean showFlashLight = true;
    private boolean showAlbum = true;

    /** isPlayBeep */
    public boolean e() {
        return playBeep;
    }

    /** isShake */
    public boolean f() {
        return shake;
    }

    /** isShowbottomLayout */
    public boolean g() {
        return showBottomLayout;
    }

    /** isShowFlashLight */
    public boolean h() {
        return showFlashLight;
    }

    /** isShowAlbum */
    public boolean i() {
        return showAlbum;
    }
}
