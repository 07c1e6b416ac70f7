/*
 * A list of categories, each an id and a name; data is null when nothing was filled in.
 */
package com.rallalio.paint.bean;

import java.util.List;

/**
 * 主页的课程分类
 */
public class MainLearnBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
