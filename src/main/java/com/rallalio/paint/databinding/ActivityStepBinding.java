/*
 * Gives typed access to the activity_step layout: a ConstraintLayout root with a back image, next
 * and previous step layouts, a title, a toolbar and a ViewPager2. bind looks up all six views in a
 * fixed order and builds the binding only when every one is found. Otherwise it throws, naming the
 * first ID that was not found.
 */
package com.rallalio.paint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rallalio.paint.R;

public final class ActivityStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout nextStep;

  @NonNull
  public final LinearLayout preStep;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout nextStep, @NonNull LinearLayout preStep, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.nextStep = nextStep;
    this.preStep = preStep;
    this.title = title;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and only addView does. A true attachToParent with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is imgBack, nextStep, preStep, title, toolbar, viewPager. Because id is
    // overwritten before each lookup, a missing toolbar with a missing viewPager yields an
    // exception naming toolbar, the first failure, and viewPager is never looked up.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.nextStep;
      LinearLayout nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.preStep;
      LinearLayout preStep = rootView.findViewById(id);
      if (preStep == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a ConstraintLayout, so the view with this ID is assigned to a
      // ConstraintLayout field and used as one.
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root, and any other type throws ClassCastException.
      return new ActivityStepBinding((ConstraintLayout) rootView, imgBack, nextStep, preStep, title,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
