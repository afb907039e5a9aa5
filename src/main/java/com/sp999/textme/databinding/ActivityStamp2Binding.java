/*
 * Binds the activity_stamp2 layout to typed fields: a LinearLayout root holding a TextView, a
 * GridLayout, a ScrollView and four LinearLayouts, each found by id. Each inflate overload
 * inflates the layout without attaching it, attaches it by hand if asked, and hands the root to
 * bind. bind looks up the seven ids in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.sp999.textme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sp999.textme.R;

/**
 * Differs from ActivityStampBinding by using a ScrollView for stampTab and by also requiring
 * sidebar and stampList, so binding one class to the other's layout fails.
 */
public final class ActivityStamp2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout sidebar;

  @NonNull
  public final LinearLayout stampList;

  @NonNull
  public final GridLayout stampListLayout;

  /**
   * Typed as ScrollView, so bind fails with ClassCastException if the view under R.id.stamp_tab is
   * of another class, such as a HorizontalScrollView.
   */
  @NonNull
  public final ScrollView stampTab;

  @NonNull
  public final LinearLayout stampTabLayout;

  @NonNull
  public final LinearLayout stampTopBar;

  private ActivityStamp2Binding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull LinearLayout sidebar, @NonNull LinearLayout stampList,
      @NonNull GridLayout stampListLayout, @NonNull ScrollView stampTab,
      @NonNull LinearLayout stampTabLayout, @NonNull LinearLayout stampTopBar) {
    this.rootView = rootView;
    this.appName = appName;
    this.sidebar = sidebar;
    this.stampList = stampList;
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
  public static ActivityStamp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStamp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the method can return the root rather
    // than the parent. addView below attaches when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stamp2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStamp2Binding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.sidebar;
      LinearLayout sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.stamp_list;
      LinearLayout stampList = ViewBindings.findChildViewById(rootView, id);
      if (stampList == null) {
        break missingId;
      }

      id = R.id.stamp_list_layout;
      GridLayout stampListLayout = ViewBindings.findChildViewById(rootView, id);
      if (stampListLayout == null) {
        break missingId;
      }

      id = R.id.stamp_tab;
      ScrollView stampTab = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast needs a LinearLayout; all seven views are already known to be non-null at
      // this point.
      return new ActivityStamp2Binding((LinearLayout) rootView, appName, sidebar, stampList,
          stampListLayout, stampTab, stampTabLayout, stampTopBar);
    }
    // If app_name and sidebar exist but stamp_list does not, id still equals R.id.stamp_list here
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
