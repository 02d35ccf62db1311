/*
 * Binds the custom toast layout, a LinearLayout root holding an icon and a text view, so callers
 * get both children as typed fields. inflate feeds the inflated root to bind, which throws if
 * either id is missing.
 */
package com.callalor.victim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callalor.victim.R;

/** This class represents the binding of the ToastLayout*/
public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastTV;

  private ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView toastIcon,
      @NonNull TextView toastTV) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastTV = toastTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout's own root. An attachToParent of true adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // toastIcon is sought first, so if both views are absent the error names R.id.toastIcon. Each
    // break carries the id of the lookup that failed down to the throw.
    missingId: {
      id = R.id.toastIcon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toastTV;
      TextView toastTV = ViewBindings.findChildViewById(rootView, id);
      if (toastTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ToastLayoutBinding((LinearLayout) rootView, toastIcon, toastTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
