/*
 * Binds fragment_phone_login. inflate expands the layout, then bind looks up each required child
 * by id and returns a holder with a LinearLayout root and six final, non-null views. bind checks
 * the children in a fixed order and stops at the first one missing. The three-argument inflate has
 * the signature BaseFragment looks up by reflection, so it must stay as it is.
 */
package com.rallalio.paint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.paint.R;

/**
 * A view binding class for the layout file `fragment_phone_login`.
 */
public final class FragmentPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreeCheck;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView userTipsTv;

  private FragmentPhoneLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView agreeCheck,
      @NonNull EditText codeEdit,
      @NonNull TextView getCodeTv,
      @NonNull TextView loginTv,
      @NonNull EditText phoneEdit,
      @NonNull TextView userTipsTv) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.codeEdit = codeEdit;
    this.getCodeTv = getCodeTv;
    this.loginTv = loginTv;
    this.phoneEdit = phoneEdit;
    this.userTipsTv = userTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root.
    // Attaching, when requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's id,
    // skipping the return.
    missingId: {
      id = R.id.agreeCheck;
      ImageView agreeCheck = rootView.findViewById(id);
      if (agreeCheck == null) {
        break missingId;
      }
      id = R.id.codeEdit;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }
      id = R.id.getCodeTv;
      TextView getCodeTv = rootView.findViewById(id);
      if (getCodeTv == null) {
        break missingId;
      }
      id = R.id.loginTv;
      TextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }
      id = R.id.phoneEdit;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }
      id = R.id.userTipsTv;
      TextView userTipsTv = rootView.findViewById(id);
      if (userTipsTv == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentPhoneLoginBinding((LinearLayout) rootView, agreeCheck, codeEdit, getCodeTv, loginTv, phoneEdit, userTipsTv);
    }
    // Turns the id into its resource name for the message; the agreeCheck id, for example, gives a
    // name ending in id/agreeCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
