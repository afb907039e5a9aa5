/*
 * Binds the views of the activity_menu layout to typed, final fields, so callers reach them
 * without their own findViewById calls and casts. Both inflate overloads end in bind. bind looks
 * up each required id under the given root, stops at the first id it cannot find and throws, and
 * otherwise passes every view to the private constructor. Because the constructor is private and
 * the fields are final, a binding exists only after all listed views were found, and its views
 * never change afterwards. getRoot hands back the RelativeLayout at the top of the layout.
 */
package com.sp999.textme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.sp999.textme.R;

/**
 * Holds one reference per view id that bind requires. Field names follow the layout ids, so
 * choose_from_sd_button becomes chooseFromSdButton and fl_adplaceholder becomes flAdplaceholder.
 */
public final class ActivityMenuBinding implements ViewBinding {
  /**
   * Top of the inflated layout, kept private and exposed only through getRoot. It is typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Keeps the capital M of its layout id, unlike the other fields, because each field name copies
   * its id.
   */
  @NonNull
  public final LinearLayout MainContainer;

  /**
   * AdView from the Google Mobile Ads library; this class only looks it up and never loads an ad.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton allbut;

  @NonNull
  public final LinearLayout bgshow;

  @NonNull
  public final LinearLayout bgshow2;

  @NonNull
  public final LinearLayout bgshow2x;

  @NonNull
  public final LinearLayout bgshow3;

  @NonNull
  public final Button camerabt;

  @NonNull
  public final LinearLayout camerazone;

  @NonNull
  public final ImageButton chooseFromSdButton;

  @NonNull
  public final ImageButton chooseFromSdButton2;

  @NonNull
  public final Button editpic;

  /**
   * bind requires this FrameLayout like every other listed view, so a layout variant without
   * fl_adplaceholder makes bind throw.
   */
  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final Button galbt;

  @NonNull
  public final LinearLayout galleryzone;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line1x;

  @NonNull
  public final TextView line2;

  @NonNull
  public final LinearLayout linearLayoutGridtableLayout;

  @NonNull
  public final TextView mytitle;

  @NonNull
  public final EditText mytxt;

  @NonNull
  public final EditText mytxt2;

  /**
   * savenow through savenow3 are four separate Button fields, each bound to its own id, and none
   * of them is optional.
   */
  @NonNull
  public final Button savenow;

  @NonNull
  public final Button savenow1;

  @NonNull
  public final Button savenow2;

  @NonNull
  public final Button savenow3;

  @NonNull
  public final Button sharepic;

  @NonNull
  public final ImageButton shownow;

  @NonNull
  public final ImageButton takePictureButton;

  /**
   * Only stores the views and does no lookup or null check itself, so the non-null guarantee comes
   * from bind, its only caller in this class.
   */
  private ActivityMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout MainContainer, @NonNull AdView adView, @NonNull ImageButton allbut,
      @NonNull LinearLayout bgshow, @NonNull LinearLayout bgshow2, @NonNull LinearLayout bgshow2x,
      @NonNull LinearLayout bgshow3, @NonNull Button camerabt, @NonNull LinearLayout camerazone,
      @NonNull ImageButton chooseFromSdButton, @NonNull ImageButton chooseFromSdButton2,
      @NonNull Button editpic, @NonNull FrameLayout flAdplaceholder, @NonNull Button galbt,
      @NonNull LinearLayout galleryzone, @NonNull GridView gridview, @NonNull ImageView img,
      @NonNull TextView line1, @NonNull TextView line1x, @NonNull TextView line2,
      @NonNull LinearLayout linearLayoutGridtableLayout, @NonNull TextView mytitle,
      @NonNull EditText mytxt, @NonNull EditText mytxt2, @NonNull Button savenow,
      @NonNull Button savenow1, @NonNull Button savenow2, @NonNull Button savenow3,
      @NonNull Button sharepic, @NonNull ImageButton shownow,
      @NonNull ImageButton takePictureButton) {
    this.rootView = rootView;
    this.MainContainer = MainContainer;
    this.adView = adView;
    this.allbut = allbut;
    this.bgshow = bgshow;
    this.bgshow2 = bgshow2;
    this.bgshow2x = bgshow2x;
    this.bgshow3 = bgshow3;
    this.camerabt = camerabt;
    this.camerazone = camerazone;
    this.chooseFromSdButton = chooseFromSdButton;
    this.chooseFromSdButton2 = chooseFromSdButton2;
    this.editpic = editpic;
    this.flAdplaceholder = flAdplaceholder;
    this.galbt = galbt;
    this.galleryzone = galleryzone;
    this.gridview = gridview;
    this.img = img;
    this.line1 = line1;
    this.line1x = line1x;
    this.line2 = line2;
    this.linearLayoutGridtableLayout = linearLayoutGridtableLayout;
    this.mytitle = mytitle;
    this.mytxt = mytxt;
    this.mytxt2 = mytxt2;
    this.savenow = savenow;
    this.savenow1 = savenow1;
    this.savenow2 = savenow2;
    this.savenow3 = savenow3;
    this.sharepic = sharepic;
    this.shownow = shownow;
    this.takePictureButton = takePictureButton;
  }

  /**
   * Returns the same root on each call; the covariant RelativeLayout return type lets callers use
   * it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the inflater builds no
   * LayoutParams for the root element until the caller adds the view to a parent.
   */
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView would otherwise
   * throw a NullPointerException.
   */
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build LayoutParams of the parent's type for
    // the root. Attaching is done separately below, which keeps the result the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    if (attachToParent) {
      // Runs before any view lookup, so if an id is missing the exception is thrown after the root
      // is already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast at the end throws ClassCastException. Every id
   * below must be found under it.
   */
  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first one in the
      // sequence is named; with both adView and gridview gone, the message names adView.
      id = R.id.MainContainer;
      // Assigning the generic result to a typed local performs the cast, so a view with this id
      // but another class fails here with ClassCastException rather than taking the missing-view
      // path.
      LinearLayout MainContainer = ViewBindings.findChildViewById(rootView, id);
      if (MainContainer == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.allbut;
      ImageButton allbut = ViewBindings.findChildViewById(rootView, id);
      if (allbut == null) {
        break missingId;
      }

      id = R.id.bgshow;
      LinearLayout bgshow = ViewBindings.findChildViewById(rootView, id);
      if (bgshow == null) {
        break missingId;
      }

      id = R.id.bgshow2;
      LinearLayout bgshow2 = ViewBindings.findChildViewById(rootView, id);
      if (bgshow2 == null) {
        break missingId;
      }

      id = R.id.bgshow2x;
      LinearLayout bgshow2x = ViewBindings.findChildViewById(rootView, id);
      if (bgshow2x == null) {
        break missingId;
      }

      id = R.id.bgshow3;
      LinearLayout bgshow3 = ViewBindings.findChildViewById(rootView, id);
      if (bgshow3 == null) {
        break missingId;
      }

      id = R.id.camerabt;
      Button camerabt = ViewBindings.findChildViewById(rootView, id);
      if (camerabt == null) {
        break missingId;
      }

      id = R.id.camerazone;
      LinearLayout camerazone = ViewBindings.findChildViewById(rootView, id);
      if (camerazone == null) {
        break missingId;
      }

      id = R.id.choose_from_sd_button;
      ImageButton chooseFromSdButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromSdButton == null) {
        break missingId;
      }

      id = R.id.choose_from_sd_button2;
      ImageButton chooseFromSdButton2 = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromSdButton2 == null) {
        break missingId;
      }

      id = R.id.editpic;
      Button editpic = ViewBindings.findChildViewById(rootView, id);
      if (editpic == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.galbt;
      Button galbt = ViewBindings.findChildViewById(rootView, id);
      if (galbt == null) {
        break missingId;
      }

      id = R.id.galleryzone;
      LinearLayout galleryzone = ViewBindings.findChildViewById(rootView, id);
      if (galleryzone == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line1x;
      TextView line1x = ViewBindings.findChildViewById(rootView, id);
      if (line1x == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_gridtableLayout;
      LinearLayout linearLayoutGridtableLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGridtableLayout == null) {
        break missingId;
      }

      id = R.id.mytitle;
      TextView mytitle = ViewBindings.findChildViewById(rootView, id);
      if (mytitle == null) {
        break missingId;
      }

      id = R.id.mytxt;
      EditText mytxt = ViewBindings.findChildViewById(rootView, id);
      if (mytxt == null) {
        break missingId;
      }

      id = R.id.mytxt2;
      EditText mytxt2 = ViewBindings.findChildViewById(rootView, id);
      if (mytxt2 == null) {
        break missingId;
      }

      id = R.id.savenow;
      Button savenow = ViewBindings.findChildViewById(rootView, id);
      if (savenow == null) {
        break missingId;
      }

      id = R.id.savenow1;
      Button savenow1 = ViewBindings.findChildViewById(rootView, id);
      if (savenow1 == null) {
        break missingId;
      }

      id = R.id.savenow2;
      Button savenow2 = ViewBindings.findChildViewById(rootView, id);
      if (savenow2 == null) {
        break missingId;
      }

      id = R.id.savenow3;
      Button savenow3 = ViewBindings.findChildViewById(rootView, id);
      if (savenow3 == null) {
        break missingId;
      }

      id = R.id.sharepic;
      Button sharepic = ViewBindings.findChildViewById(rootView, id);
      if (sharepic == null) {
        break missingId;
      }

      id = R.id.shownow;
      ImageButton shownow = ViewBindings.findChildViewById(rootView, id);
      if (shownow == null) {
        break missingId;
      }

      id = R.id.take_picture_button;
      ImageButton takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null views. The cast of rootView to
      // RelativeLayout is the one check bind makes on the root itself.
      return new ActivityMenuBinding((RelativeLayout) rootView, MainContainer, adView, allbut,
          bgshow, bgshow2, bgshow2x, bgshow3, camerabt, camerazone, chooseFromSdButton,
          chooseFromSdButton2, editpic, flAdplaceholder, galbt, galleryzone, gridview, img, line1,
          line1x, line2, linearLayoutGridtableLayout, mytitle, mytxt, mytxt2, savenow, savenow1,
          savenow2, savenow3, sharepic, shownow, takePictureButton);
    }
    // id still holds the value set just before the failing lookup, so getResourceName yields the
    // full package:type/entry name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
