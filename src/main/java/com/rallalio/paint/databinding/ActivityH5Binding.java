/*
 * Gives typed access to the views of the activity_h5 layout: a LinearLayout root holding a
 * FrameLayout container, a back image and a title text. Both inflate methods lead into bind, which
 * looks up each required view by ID and builds the binding only when all three are found.
 */
package com.rallalio.paint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.paint.R;

public final class ActivityH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appH5FlRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityH5Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout appH5FlRoot,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appH5FlRoot = appH5FlRoot;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false inflates the layout alone, and the caller
    // then adds getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attaching is always false
    // here. When asked, the root is added by hand, so a true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID last looked up, so when any lookup returns null, breaking out of the
    // block leaves id naming that view, and the exception names the first missing one.
    missingId: {
      id = R.id.app_h5_fl_root;
      FrameLayout appH5FlRoot = rootView.findViewById(id);
      if (appH5FlRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException if handed a view of
      // any other type.
      return new ActivityH5Binding((LinearLayout) rootView, appH5FlRoot, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
