/*
 * Fragment counterpart of BaseActivity. onCreateView reuses BaseActivity.bindingClass to find the
 * VB class, calls its three-argument inflate by reflection and returns the root. onViewCreated
 * then calls init, with binding already set.
 */
package com.rallalio.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Builds the subclass's ViewBinding from its VB class as the fragment's view, then calls init().
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected VB binding;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // attachToParent is false since the fragment manager attaches the returned root to
            // container; any reflective failure becomes an IllegalStateException.
            binding = (VB) BaseActivity.bindingClass(getClass())
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding was assigned in onCreateView, so init may use the binding's views.
        init();
    }

    protected abstract void init();
}
