/*
 * Binds the gallerydes layout, a RelativeLayout root with one ImageView found as idIVImage.
 * inflate builds the view tree and hands it to bind, which either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.sp999.textme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sp999.textme.R;

public final class GallerydesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * GallerypicBinding has a field with the same id and class, but the two classes differ in root
   * type, so each bind accepts only its own kind of root.
   */
  @NonNull
  public final ImageView idIVImage;

  private GallerydesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idIVImage) {
    this.rootView = rootView;
    this.idIVImage = idIVImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GallerydesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerydesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the returned view is the inflated layout. addView below attaches
    // it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.gallerydes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerydesBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.idIVImage;
      ImageView idIVImage = ViewBindings.findChildViewById(rootView, id);
      if (idIVImage == null) {
        break missingId;
      }

      return new GallerydesBinding((RelativeLayout) rootView, idIVImage);
    }
    // id can only be R.id.idIVImage here, the single lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
