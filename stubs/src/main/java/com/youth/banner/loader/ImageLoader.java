// Stand-in for the Youth banner library (com.youth.banner.loader.ImageLoader): loads one banner image
// (path is an element of Banner.setImages) into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
