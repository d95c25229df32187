// Stand-in for ZXing Result (obfuscated com.google.b.r): wraps com.google.zxing.Result.
package com.google.b;

import com.google.zxing.Result;

public class r {

    private final Result result;

    public r(Result result) {
        this.result = result;
    }

    /** getText */
    public String a() {
        return result.getText();
    }
}
