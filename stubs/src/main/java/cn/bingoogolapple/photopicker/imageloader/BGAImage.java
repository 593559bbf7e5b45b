// Stand-in for the BGA photo picker's image-loader registry: the picker's views show photos through
// the loader that the app registers.
package cn.bingoogolapple.photopicker.imageloader;

import android.widget.ImageView;

public class BGAImage {
    private static BGAImageLoader imageLoader;

    public static void setImageLoader(BGAImageLoader loader) {
        imageLoader = loader;
    }

    /** Shows the photo at path in imageView; with no loader registered the view keeps its background. */
    public static void display(ImageView imageView, String path, int width, int height) {
        if (imageLoader != null && path != null) {
            imageLoader.display(imageView, path, 0, 0, width, height, null);
        }
    }
}
