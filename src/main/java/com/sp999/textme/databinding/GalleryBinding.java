/*
 * Binds the gallery layout, a RelativeLayout root with a single RecyclerView found as idRVImages.
 * Both inflate overloads end in bind, which returns a binding only when that RecyclerView exists
 * and otherwise throws, naming its id.
 */
package com.sp999.textme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sp999.textme.R;

public final class GalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idRVImages;

  private GalleryBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView idRVImages) {
    this.rootView = rootView;
    this.idRVImages = idRVImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.idRVImages;
      RecyclerView idRVImages = ViewBindings.findChildViewById(rootView, id);
      if (idRVImages == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, so a root of another class throws
      // ClassCastException even though idRVImages was found.
      return new GalleryBinding((RelativeLayout) rootView, idRVImages);
    }
    // With only one lookup, id can only be R.id.idRVImages here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
