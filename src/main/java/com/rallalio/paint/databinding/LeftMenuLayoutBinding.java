/*
 * Binds left_menu_layout, the drawer content. inflate expands the layout, and bind resolves
 * sixteen required children by id, failing at the first one missing, into a holder whose fields
 * are all final. Once bind returns, the root and all sixteen children are non-null. Callers either
 * inflate a fresh view or bind one that is already inflated.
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
import androidx.viewbinding.ViewBinding;

import com.rallalio.paint.R;

/**
 * A view binding class for the layout file `left_menu_layout`, the drawer of activity_main.
 */
public final class LeftMenuLayoutBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout customerLayout;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final ImageView imgSlide;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final LinearLayout loginOutLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout tuiJianLayout;

  @NonNull
  public final ImageView tuiJianSlide;

  @NonNull
  public final TextView tvExpiredTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final LinearLayout vipRemoveAd;

  @NonNull
  public final LinearLayout zhanghaozhuxiao;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LeftMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agreementLayout,
      @NonNull LinearLayout customerLayout,
      @NonNull TextView customerTv,
      @NonNull ImageView imgSlide,
      @NonNull LinearLayout loginLayout,
      @NonNull LinearLayout loginOutLayout,
      @NonNull LinearLayout privacyLayout,
      @NonNull LinearLayout tuiJianLayout,
      @NonNull ImageView tuiJianSlide,
      @NonNull TextView tvExpiredTime,
      @NonNull TextView tvUserName,
      @NonNull TextView tvVersion,
      @NonNull ImageView userIcon,
      @NonNull LinearLayout vipLayout,
      @NonNull LinearLayout vipRemoveAd,
      @NonNull LinearLayout zhanghaozhuxiao) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.customerLayout = customerLayout;
    this.customerTv = customerTv;
    this.imgSlide = imgSlide;
    this.loginLayout = loginLayout;
    this.loginOutLayout = loginOutLayout;
    this.privacyLayout = privacyLayout;
    this.tuiJianLayout = tuiJianLayout;
    this.tuiJianSlide = tuiJianSlide;
    this.tvExpiredTime = tvExpiredTime;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
    this.userIcon = userIcon;
    this.vipLayout = vipLayout;
    this.vipRemoveAd = vipRemoveAd;
    this.zhanghaozhuxiao = zhanghaozhuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the root to parent by hand; in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.left_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break, id names exactly the view that
    // was missing.
    missingId: {
      // Lookups run in a fixed order; if both agreementLayout and customerLayout were missing,
      // only agreementLayout would be reported.
      id = R.id.agreementLayout;
      LinearLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }
      id = R.id.customerLayout;
      LinearLayout customerLayout = rootView.findViewById(id);
      if (customerLayout == null) {
        break missingId;
      }
      id = R.id.customerTv;
      TextView customerTv = rootView.findViewById(id);
      if (customerTv == null) {
        break missingId;
      }
      id = R.id.imgSlide;
      ImageView imgSlide = rootView.findViewById(id);
      if (imgSlide == null) {
        break missingId;
      }
      id = R.id.loginLayout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }
      id = R.id.loginOutLayout;
      LinearLayout loginOutLayout = rootView.findViewById(id);
      if (loginOutLayout == null) {
        break missingId;
      }
      id = R.id.privacyLayout;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }
      id = R.id.tuiJianLayout;
      LinearLayout tuiJianLayout = rootView.findViewById(id);
      if (tuiJianLayout == null) {
        break missingId;
      }
      id = R.id.tuiJianSlide;
      ImageView tuiJianSlide = rootView.findViewById(id);
      if (tuiJianSlide == null) {
        break missingId;
      }
      id = R.id.tvExpiredTime;
      TextView tvExpiredTime = rootView.findViewById(id);
      if (tvExpiredTime == null) {
        break missingId;
      }
      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }
      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }
      id = R.id.userIcon;
      ImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }
      id = R.id.vipLayout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }
      id = R.id.vipRemoveAd;
      LinearLayout vipRemoveAd = rootView.findViewById(id);
      if (vipRemoveAd == null) {
        break missingId;
      }
      // This is the last required view; reaching the return below means all sixteen lookups
      // succeeded.
      id = R.id.zhanghaozhuxiao;
      LinearLayout zhanghaozhuxiao = rootView.findViewById(id);
      if (zhanghaozhuxiao == null) {
        break missingId;
      }
      // The root must be a LinearLayout, otherwise the cast throws ClassCastException instead of
      // the missing-view error.
      return new LeftMenuLayoutBinding((LinearLayout) rootView, agreementLayout, customerLayout, customerTv, imgSlide, loginLayout, loginOutLayout, privacyLayout, tuiJianLayout, tuiJianSlide, tvExpiredTime, tvUserName, tvVersion, userIcon, vipLayout, vipRemoveAd, zhanghaozhuxiao);
    }
    // Reached only through a break. getResourceName gives a name such as package:id/entry for the
    // message, and the NullPointerException leaves no binding built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
