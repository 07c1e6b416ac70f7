/*
 * Inflates or wraps the main_layout view tree and holds typed references to its root
 * ConstraintLayout and seven child views, so callers reach them directly. The inflate overloads
 * only create the view hierarchy, then hand it to bind. bind resolves each child by ID and builds
 * the binding. If any one lookup fails, bind throws instead of returning a partly filled object,
 * so every public field is non-null once construction succeeds.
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
 * A view binding class for the layout file `main_layout`.
 */
public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final RecyclerView learnRecycleView;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final ConstraintLayout toolBar;

  private MainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull RecyclerView learnRecycleView, @NonNull ImageView menuImg, @NonNull TextView title,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull ConstraintLayout toolBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.learnRecycleView = learnRecycleView;
    this.menuImg = menuImg;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached hierarchy; the caller must add getRoot to a parent or set it as a content
    // view to show it.
    return inflate(inflater, null, false);
  }

  @SuppressLint("UseRequireInsteadOfGet")
  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    // Attaching happens here rather than inside inflate, so the same code path serves both
    // attached and detached use.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup, and id still holds that view's ID.
    // For example, if banner and learnRecycleView are found but menuImg is not, id equals
    // R.id.menuImg when the block ends, and that name is reported.
    missingId: {
      id = R.id.banner;
      ImageView banner = (ImageView) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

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

      id = R.id.title1;
      TextView title1 = (TextView) rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ConstraintLayout toolBar = (ConstraintLayout) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other type
      // raises ClassCastException here.
      return new MainLayoutBinding((ConstraintLayout) rootView, banner, learnRecycleView, menuImg,
          title, title1, title2, toolBar);
    }
    // Reached only through a break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
