// Stand-in for the yzq ZXingLibrary scanner options set by the launchers; the camera-less scanner has nothing to apply them to.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    public void a(boolean value) {
    }

    public void b(boolean value) {
    }

    public void c(boolean value) {
    }

    public void d(boolean value) {
    }

    public void a(int colorRes) {
    }

    public void b(int colorRes) {
    }
}
