/*
 * Gives each activity a view binding without per-screen inflate code. onCreate finds the binding
 * class from the subclass's generic argument, calls its static inflate(LayoutInflater) by
 * reflection, shows the root and only then calls initData, so binding is already set there.
 */
package com.rallalio.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the subclass's ViewBinding from its VB class, shows its root, then calls initData().
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // inflate is static, so invoke gets null as its target; any reflective failure is
            // rethrown as an unchecked exception and the activity is not created.
            binding = (VB) bindingClass(getClass()).getMethod("inflate", LayoutInflater.class)
                    .invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setContentView(binding.getRoot());
        initData();
    }

    protected abstract void initData();

    /**
     * The ViewBinding class given as type argument to the nearest generic superclass.
     */
    static Class<?> bindingClass(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        // Climbs from the concrete class until a superclass is written with type arguments; for
        // H5Activity extends BaseActivity<ActivityH5Binding> it stops at once. Argument 0 must be
        // a concrete class for the cast below.
        while (!(type instanceof ParameterizedType)) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();
        }
        return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}
