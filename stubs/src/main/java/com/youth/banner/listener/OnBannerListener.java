// Stand-in for the Youth banner library (com.youth.banner.listener.OnBannerListener): told which page
// of a Banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position: the index of the tapped image in Banner.setImages. */
    void OnBannerClick(int position);
}
