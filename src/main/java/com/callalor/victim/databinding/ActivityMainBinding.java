/*
 * Binds the views of the main screen layout to typed fields. inflate loads the layout and passes
 * its root to bind, which finds six required children by id in a fixed order and builds the
 * binding only when all are present. The root must be a ConstraintLayout, and the first missing id
 * stops the lookups and is reported by name.
 */
package com.callalor.victim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callalor.victim.R;

/**
 * This class represents the bindings of the elements of
 * the main activity*/
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final EditText nameET;

  @NonNull
  public final ImageView pointerIV;

  @NonNull
  public final Button uploadBtn;

  /**
   * Reached only from bind, after each argument has been checked against null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout mainContainer, @NonNull LinearLayout nameContainer,
      @NonNull EditText nameET, @NonNull ImageView pointerIV, @NonNull Button uploadBtn) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainContainer = mainContainer;
    this.nameContainer = nameContainer;
    this.nameET = nameET;
    this.pointerIV = pointerIV;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The view is added to the parent separately
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still naming that view. For example, if nameET is absent,
    // the lookups after it are skipped and the throw reports R.id.nameET.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.nameET;
      EditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.pointerIV;
      ImageView pointerIV = ViewBindings.findChildViewById(rootView, id);
      if (pointerIV == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, and the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, imageView, mainContainer,
          nameContainer, nameET, pointerIV, uploadBtn);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
