/*
 * Keeps the Application given to init in a static field, so code without its own Context can reach
 * one.
 */
package com.rallalio.mylibrary;

import android.app.Application;

/**
 * 库的入口,保存应用的 Application,供拦截器和工具类取用。
 */
public class MyLibraryApp {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Returns null until init has run.
     */
    public static Application getApplication() {
        return application;
    }
}
