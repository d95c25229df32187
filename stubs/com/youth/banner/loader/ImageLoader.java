// Stand-in for Banner ImageLoader: loads one banner item into the page view it is given.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View view);
}
