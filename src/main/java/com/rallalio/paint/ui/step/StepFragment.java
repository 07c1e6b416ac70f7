/*
 * Shows one step's picture: newInstance stores a drawable name in the arguments, and onCreateView
 * builds a bare ImageView and has Glide load the drawable resource found by that name.
 */
package com.rallalio.paint.ui.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.rallalio.paint.util.ImageUtil;

/**
 * 一个步骤的图片
 */
public class StepFragment extends Fragment {

    /**
     * Argument key written by newInstance and read back in onCreateView.
     */
    private static final String PIC_NAME = "picName";

    public static StepFragment newInstance(String picName) {
        StepFragment fragment = new StepFragment();
        Bundle args = new Bundle();
        // The name lives in the arguments, so it survives the fragment being recreated from saved
        // state.
        args.putString(PIC_NAME, picName);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // ImageUtil.getImage gives 0 when no drawable has this name; requireArguments throws if
        // the fragment was built without newInstance.
        Glide.with(this).load(ImageUtil.getImage(requireContext(), requireArguments().getString(PIC_NAME))).into(imageView);
        return imageView;
    }
}
