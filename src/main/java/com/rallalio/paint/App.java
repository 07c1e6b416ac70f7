/*
 * Keeps a static reference to the running Application and passes it to the library module at
 * startup.
 */
package com.rallalio.paint;

import android.app.Application;

import com.rallalio.mylibrary.MyLibraryApp;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MyLibraryApp.init(this);
    }

    public static App getInstance() {
        return instance;
    }



}
