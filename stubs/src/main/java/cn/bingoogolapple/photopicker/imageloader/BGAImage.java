// Stand-in for the BGA photo picker's image-loader registry.
package cn.bingoogolapple.photopicker.imageloader;

public class BGAImage {
    private static BGAImageLoader imageLoader;

    public static void setImageLoader(BGAImageLoader loader) {
        imageLoader = loader;
    }
}
