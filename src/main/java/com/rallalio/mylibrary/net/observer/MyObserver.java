package com.rallalio.mylibrary.net.observer;

import android.content.Context;

/**
 * A BaseObserver bound to the screen that made the request.
 */
public abstract class MyObserver<T> extends BaseObserver<T> {

    protected Context context;

    public MyObserver(Context context) {
        this.context = context;
    }
}
