/*
 * Binds the activity_menuhome layout, a LinearLayout root holding an AdView and two ImageButtons,
 * to final fields. The inflate overloads inflate the layout and call bind. bind finds adView, v1
 * and v2 in that order and throws, naming the first id it cannot find.
 */
package com.sp999.textme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.sp999.textme.R;

public final class ActivityMenuhomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton v1;

  @NonNull
  public final ImageButton v2;

  private ActivityMenuhomeBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageButton v1, @NonNull ImageButton v2) {
    this.rootView = rootView;
    this.adView = adView;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuhomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. With attachToParent true the parent
    // must not be null, because addView then runs on it.
    View root = inflater.inflate(R.layout.activity_menuhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuhomeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageButton v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      ImageButton v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other root class throws ClassCastException even
      // after all three views were found.
      return new ActivityMenuhomeBinding((LinearLayout) rootView, adView, v1, v2);
    }
    // id holds whichever of the three ids failed, for example R.id.v2 if adView and v1 were found,
    // and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
