/*
 * Binds the views of the game screen layout to typed fields. inflate loads the layout and hands
 * its root to bind, which looks up each required child by id and passes them all to the private
 * constructor. The root view doubles as mainContentContainer, so it must be a RelativeLayout. A
 * missing view makes bind throw rather than return a partly filled binding, so every public field
 * is set once the object exists.
 */
package com.callalor.victim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.callalor.victim.R;

/** This class represents the bindings of the elements of
 * the games activity */
public final class ActivityGameBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, which returns the view to hand to
   * setContentView or to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final AdView bannerAd;

  @NonNull
  public final TextView bigSpitCounter;

  @NonNull
  public final ImageView infoController;

  /**
   * Holds the same object as rootView, because bind uses the root itself here rather than looking
   * up a child by id.
   */
  @NonNull
  public final RelativeLayout mainContentContainer;

  @NonNull
  public final ImageView soundController;

  @NonNull
  public final LinearLayout topBanner;

  @NonNull
  public final ImageView victimBody;

  @NonNull
  public final LinearLayout victimContainer;

  @NonNull
  public final ImageView victimImage;

  @NonNull
  public final TextView victimNameTV;

  /**
   * Private, so bind is the only way in, and bind has already checked that none of the arguments
   * is null.
   */
  private ActivityGameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull AdView bannerAd,
      @NonNull TextView bigSpitCounter, @NonNull ImageView infoController,
      @NonNull RelativeLayout mainContentContainer, @NonNull ImageView soundController,
      @NonNull LinearLayout topBanner, @NonNull ImageView victimBody,
      @NonNull LinearLayout victimContainer, @NonNull ImageView victimImage,
      @NonNull TextView victimNameTV) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bannerAd = bannerAd;
    this.bigSpitCounter = bigSpitCounter;
    this.infoController = infoController;
    this.mainContentContainer = mainContentContainer;
    this.soundController = soundController;
    this.topBanner = topBanner;
    this.victimBody = victimBody;
    this.victimContainer = victimContainer;
    this.victimImage = victimImage;
    this.victimNameTV = victimNameTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // bind always receives the layout's own root. The view is added to the parent by hand only
    // when asked, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was sought,
    // which skips the return and reaches the throw below. For example, if bannerAd is absent, id
    // holds R.id.bannerAd, the later lookups never run, and the message names that entry.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bannerAd;
      AdView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.bigSpitCounter;
      TextView bigSpitCounter = ViewBindings.findChildViewById(rootView, id);
      if (bigSpitCounter == null) {
        break missingId;
      }

      id = R.id.infoController;
      ImageView infoController = ViewBindings.findChildViewById(rootView, id);
      if (infoController == null) {
        break missingId;
      }

      // No lookup is done here; the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout mainContentContainer = (RelativeLayout) rootView;

      id = R.id.soundController;
      ImageView soundController = ViewBindings.findChildViewById(rootView, id);
      if (soundController == null) {
        break missingId;
      }

      id = R.id.topBanner;
      LinearLayout topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.victimBody;
      ImageView victimBody = ViewBindings.findChildViewById(rootView, id);
      if (victimBody == null) {
        break missingId;
      }

      id = R.id.victimContainer;
      LinearLayout victimContainer = ViewBindings.findChildViewById(rootView, id);
      if (victimContainer == null) {
        break missingId;
      }

      id = R.id.victimImage;
      ImageView victimImage = ViewBindings.findChildViewById(rootView, id);
      if (victimImage == null) {
        break missingId;
      }

      id = R.id.victimNameTV;
      TextView victimNameTV = ViewBindings.findChildViewById(rootView, id);
      if (victimNameTV == null) {
        break missingId;
      }

      return new ActivityGameBinding((RelativeLayout) rootView, backgroundImage, bannerAd,
          bigSpitCounter, infoController, mainContentContainer, soundController, topBanner,
          victimBody, victimContainer, victimImage, victimNameTV);
    }
    // getResourceName returns the full package:type/entry name for the id, so the message points
    // at the exact layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
