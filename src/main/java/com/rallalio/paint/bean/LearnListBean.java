/*
 * One page of lessons: the current and last page numbers, plus a list of items, each with a title,
 * thumbnail, url and a local playing flag.
 */
package com.rallalio.paint.bean;

import java.util.List;

/**
 * 一页课程列表
 */
public class LearnListBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * Paging numbers kept as sent; comparing current_page with last_page tells whether more
         * pages remain.
         */
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String title;
            private String thumb_url;
            private String url;
            /**
             * The only settable field; it starts false, so a list can flag which item is playing
             * without the server sending it.
             */
            private boolean playing;

            public String getTitle() {
                return title;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public String getUrl() {
                return url;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setPlaying(boolean playing) {
                this.playing = playing;
            }
        }
    }
}
