/*
 * Binds the main_learn_item view tree, keeping its root ConstraintLayout plus one ImageView and
 * one TextView. inflate creates the hierarchy and passes it to bind. bind looks up both children
 * by ID and fails fast if either is absent.
 */
package com.rallalio.paint.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.paint.R;

/**
 * A view binding class for the layout file `main_learn_item`.
 */
public final class MainLearnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView leanName;

  private MainLearnItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull TextView leanName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.leanName = leanName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLearnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached view whose root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @SuppressLint("UseRequireInsteadOfGet")
  @NonNull
  public static MainLearnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_learn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLearnItemBinding bind(@NonNull View rootView) {
    int id;
    // imgIcon is checked before leanName, so if both are missing the error names imgIcon.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.leanName;
      TextView leanName = (TextView) rootView.findViewById(id);
      if (leanName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast needs the root to be a
      // ConstraintLayout.
      return new MainLearnItemBinding((ConstraintLayout) rootView, imgIcon, leanName);
    }
    // The resource name of the missing ID makes the failure point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
