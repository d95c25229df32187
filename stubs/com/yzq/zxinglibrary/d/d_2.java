// Stand-in for the yzq ZXingLibrary DecodeImgCallback (obfuscated d.d_2).
package com.yzq.zxinglibrary.d;

import com.google.b.r;

public interface d_2 {

    /** onImageDecodeSuccess */
    void a(r result);

    /** onImageDecodeFailed */
    void a();
}
