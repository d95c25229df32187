// Stand-in for the yzq ZXingLibrary DecodeImgCallback (obfuscated d.d_2).
package com.yzq.zxinglibrary.d;

import com.google.zxing.Result;

public interface d_2 {

    /** onImageDecodeSuccess */
    void a(Result result);

    /** onImageDecodeFailed */
    void a();
}
