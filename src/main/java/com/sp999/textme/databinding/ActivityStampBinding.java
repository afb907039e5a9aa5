/*
 * Binds the activity_stamp layout to five typed child fields and its LinearLayout root. The
 * inflate overloads inflate the layout without attaching it, add it to the parent only when asked,
 * then call bind. bind fetches the ids in the order app_name, stamp_list_layout, stamp_tab,
 * stamp_tab_layout, stamp_top_bar and throws for the first one it cannot find.
 */
package com.sp999.textme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sp999.textme.R;

public final class ActivityStampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final GridLayout stampListLayout;

  /**
   * Unlike the ScrollView with the same id in ActivityStamp2Binding, this one scrolls sideways, so
   * bind requires a HorizontalScrollView under R.id.stamp_tab.
   */
  @NonNull
  public final HorizontalScrollView stampTab;

  @NonNull
  public final LinearLayout stampTabLayout;

  @NonNull
  public final LinearLayout stampTopBar;

  private ActivityStampBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull GridLayout stampListLayout, @NonNull HorizontalScrollView stampTab,
      @NonNull LinearLayout stampTabLayout, @NonNull LinearLayout stampTopBar) {
    this.rootView = rootView;
    this.appName = appName;
    this.stampListLayout = stampListLayout;
    this.stampTab = stampTab;
    this.stampTabLayout = stampTabLayout;
    this.stampTopBar = stampTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from the inflater and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.stamp_list_layout;
      GridLayout stampListLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampListLayout == null) {
        break missingId;
      }

      id = R.id.stamp_tab;
      // If the view with this id is not a HorizontalScrollView, this assignment throws
      // ClassCastException instead of taking the missing-view path.
      HorizontalScrollView stampTab = ViewBindings.findChildViewById(rootView, id);
      if (stampTab == null) {
        break missingId;
      }

      id = R.id.stamp_tab_layout;
      LinearLayout stampTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampTabLayout == null) {
        break missingId;
      }

      id = R.id.stamp_top_bar;
      LinearLayout stampTopBar = ViewBindings.findChildViewById(rootView, id);
      if (stampTopBar == null) {
        break missingId;
      }

      return new ActivityStampBinding((LinearLayout) rootView, appName, stampListLayout, stampTab,
          stampTabLayout, stampTopBar);
    }
    // Reached only through a break, with id set to the first id whose lookup returned null;
    // getResourceName spells that id out for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
