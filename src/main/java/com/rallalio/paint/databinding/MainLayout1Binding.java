/*
 * Inflates or wraps the main_layout1 view tree and keeps typed references to its root
 * ConstraintLayout and the four child views the screen uses, so callers skip repeated findViewById
 * calls. Both inflate overloads end in bind, the one place where child views are looked up and
 * checked. getRoot then returns the root for use as a content view. A binding object exists only
 * when every required view was found; otherwise bind throws.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.paint.R;

/**
 * A view binding class for the layout file `main_layout1`.
 */
public final class MainLayout1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView learnRecycleView;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolBar;

  private MainLayout1Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView learnRecycleView,
      @NonNull ImageView menuImg, @NonNull TextView title, @NonNull ConstraintLayout toolBar) {
    this.rootView = rootView;
    this.learnRecycleView = learnRecycleView;
    this.menuImg = menuImg;
    this.title = title;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to build LayoutParams from,
    // and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @SuppressLint("UseRequireInsteadOfGet")
  @NonNull
  public static MainLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so suitable LayoutParams are made for it, but attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.main_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayout1Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it holds the ID of the first view not
    // found; views are checked in this fixed order.
    missingId: {
      id = R.id.learnRecycleView;
      RecyclerView learnRecycleView = (RecyclerView) rootView.findViewById(id);
      if (learnRecycleView == null) {
        break missingId;
      }

      id = R.id.menuImg;
      ImageView menuImg = (ImageView) rootView.findViewById(id);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ConstraintLayout toolBar = (ConstraintLayout) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new MainLayout1Binding((ConstraintLayout) rootView, learnRecycleView, menuImg, title,
          toolBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
