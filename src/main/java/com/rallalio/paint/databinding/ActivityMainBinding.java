/*
 * Gives typed access to the activity_main layout: a DrawerLayout root holding two included
 * sub-layouts, each wrapped in its own binding. bind finds each included root by ID and hands it
 * to that layout's bind method, so the nested bindings are built from views already inside this
 * tree.
 */
package com.rallalio.paint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.paint.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LeftMenuLayoutBinding leftMenu;

  @NonNull
  public final MainLayout1Binding mainLayout;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LeftMenuLayoutBinding leftMenu, @NonNull MainLayout1Binding mainLayout) {
    this.rootView = rootView;
    this.leftMenu = leftMenu;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the DrawerLayout root must be placed by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, and only the manual addView attaches, so a true
    // flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The left menu is found and bound before the main layout is looked up. So if both are
    // missing, the exception names the leftMenu ID, the value held in id when the block breaks.
    missingId: {
      id = R.id.leftMenu;
      View leftMenu = rootView.findViewById(id);
      if (leftMenu == null) {
        break missingId;
      }
      // The included view itself is handed to the nested binding, which does its own lookups
      // inside that subtree.
      LeftMenuLayoutBinding binding_leftMenu = LeftMenuLayoutBinding.bind(leftMenu);

      id = R.id.mainLayout;
      View mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }
      MainLayout1Binding binding_mainLayout = MainLayout1Binding.bind(mainLayout);

      // A root that is not a DrawerLayout throws ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_leftMenu, binding_mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
