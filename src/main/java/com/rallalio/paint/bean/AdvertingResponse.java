/*
 * An ad entry with three image strings, one per placement (image, image_banner, image_home), a
 * numeric type and a url that the type explains. Values are only read, and info is null when
 * absent.
 */
package com.rallalio.paint.bean;

public class AdvertingResponse {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String image;
        private String image_banner;
        private String image_home;
        /**
         * 1: url 为网页地址; 2: url 为应用市场的包名
         */
        private int type;
        private String url;

        public String getImage() {
            return image;
        }

        public String getImage_banner() {
            return image_banner;
        }

        public String getImage_home() {
            return image_home;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
