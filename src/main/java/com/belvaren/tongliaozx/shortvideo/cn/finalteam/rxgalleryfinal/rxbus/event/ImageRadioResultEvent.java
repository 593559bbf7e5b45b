package com.belvaren.tongliaozx.shortvideo.cn.finalteam.rxgalleryfinal.rxbus.event;

/**
 * The single picture or video chosen in the picker.
 */
public class ImageRadioResultEvent {

    private final MediaBean result;

    public ImageRadioResultEvent(MediaBean result) {
        this.result = result;
    }

    public MediaBean getResult() {
        return result;
    }

    public static class MediaBean {
        private final String originalPath;

        public MediaBean(String originalPath) {
            this.originalPath = originalPath;
        }

        /**
         * File path of the chosen item, or its content URI when the provider gives no path.
         */
        public String getOriginalPath() {
            return originalPath;
        }
    }
}
