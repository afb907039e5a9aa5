/*
 * Binds the views of R.layout.activity_edit to typed, non-null fields, among them an AdView from
 * the Google Mobile Ads library, a custom DraggableImageView and an AutoFitTextureView. The two
 * inflate overloads build the tree and pass it to bind; a caller holding an already inflated tree
 * can call bind directly. bind looks up twenty-five required children in a fixed order and calls
 * the private constructor only after all of them were found. Otherwise it throws a
 * NullPointerException naming the first missing id, so no instance is ever partly filled. getRoot
 * returns the tree's top LinearLayout.
 */
package com.sp999.textme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.sp999.textme.AutoFitTextureView;
import com.sp999.textme.R;
import com.sp999.textme.custom.DraggableImageView;

public final class ActivityEditBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; bind sets it by casting its argument, so it
     * always holds a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the Google Mobile Ads AdView, so the adView element in activity_edit must be that
     * class; its lookup runs first in bind, so its absence is reported before any other.
     */
    @NonNull
    public final AdView adView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView bpic;

    @NonNull
    public final ImageButton btnAdd;

    @NonNull
    public final ImageButton btnAdd2;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ImageButton btnBack2;

    @NonNull
    public final ImageButton btnBack3;

    @NonNull
    public final ImageButton btnBack4;

    @NonNull
    public final ImageButton btnBw;

    @NonNull
    public final ImageButton btnDelete;

    @NonNull
    public final ImageButton btnDownload;

    /**
     * Held as an ImageButton like most controls here, so the btn_land element must be an
     * ImageButton or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageButton btnLand;

    @NonNull
    public final ImageButton btnMypic;

    /**
     * A plain Button, unlike the ImageButton controls around it, so the btn_save element must be a
     * Button.
     */
    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageButton btnShare;

    @NonNull
    public final RelativeLayout camview;

    @NonNull
    public final ImageButton captureButton;

    @NonNull
    public final ImageButton changeeButton;

    @NonNull
    public final DraggableImageView editImageview;

    @NonNull
    public final ImageButton kob;

    @NonNull
    public final FrameLayout me;

    @NonNull
    public final LinearLayout sidebar;

    /**
     * Typed as the app's AutoFitTextureView, so the textureView element must be that class or a
     * subclass.
     */
    @NonNull
    public final AutoFitTextureView textureView;

    /**
     * Looked up last in bind, so a missing top_bar is reported only when every other view was
     * found.
     */
    @NonNull
    public final LinearLayout topBar;

    /**
     * Called only from bind once all lookups succeeded, which is what keeps every field non-null.
     * Most parameters are ImageButton, so the compiler cannot catch two swapped arguments; the
     * call in bind must list them in exactly this order.
     */
    private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
            @NonNull LinearLayout bottomBar, @NonNull ImageView bpic, @NonNull ImageButton btnAdd,
            @NonNull ImageButton btnAdd2, @NonNull ImageButton btnBack, @NonNull ImageButton btnBack2,
            @NonNull ImageButton btnBack3, @NonNull ImageButton btnBack4, @NonNull ImageButton btnBw,
            @NonNull ImageButton btnDelete, @NonNull ImageButton btnDownload, @NonNull ImageButton btnLand,
            @NonNull ImageButton btnMypic, @NonNull Button btnSave, @NonNull ImageButton btnShare,
            @NonNull RelativeLayout camview, @NonNull ImageButton captureButton,
            @NonNull ImageButton changeeButton, @NonNull DraggableImageView editImageview,
            @NonNull ImageButton kob, @NonNull FrameLayout me, @NonNull LinearLayout sidebar,
            @NonNull AutoFitTextureView textureView, @NonNull LinearLayout topBar) {
        this.rootView = rootView;
        this.adView = adView;
        this.bottomBar = bottomBar;
        this.bpic = bpic;
        this.btnAdd = btnAdd;
        this.btnAdd2 = btnAdd2;
        this.btnBack = btnBack;
        this.btnBack2 = btnBack2;
        this.btnBack3 = btnBack3;
        this.btnBack4 = btnBack4;
        this.btnBw = btnBw;
        this.btnDelete = btnDelete;
        this.btnDownload = btnDownload;
        this.btnLand = btnLand;
        this.btnMypic = btnMypic;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.camview = camview;
        this.captureButton = captureButton;
        this.changeeButton = changeeButton;
        this.editImageview = editImageview;
        this.kob = kob;
        this.me = me;
        this.sidebar = sidebar;
        this.textureView = textureView;
        this.topBar = topBar;
    }

    /**
     * Returns the view bind was given, whose descendants are the views in the fields.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving the root detached and without
     * parent-supplied layout params.
     */
    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach fixed to false so the returned view is the layout's root, which
        // bind needs, not the parent; a non-null parent still lends its layout params to the root.
        View root = inflater.inflate(R.layout.activity_edit, parent, false);
        // Attaching by hand dereferences parent, so attachToParent true needs a non-null parent or
        // a NullPointerException follows.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads run the same missing-view checks as a direct call to bind.
        return bind(root);
    }

    /**
     * Works on any tree built from activity_edit; the root must be a LinearLayout or the cast
     * before the constructor throws ClassCastException.
     */
    @NonNull
    public static ActivityEditBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        // id is set before every search, so a break leaves it holding the id that came back null.
        // Order decides the report: if adView and top_bar are both missing, the message names
        // adView, as in "Missing required view with ID: package:id/adView".
        missingId: {
            id = R.id.adView;
            // findChildViewById searches below rootView, not rootView itself; the assignment casts
            // its generic result, so a view with this id but the wrong class throws
            // ClassCastException rather than breaking out.
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.bpic;
            ImageView bpic = ViewBindings.findChildViewById(rootView, id);
            if (bpic == null) {
                break missingId;
            }

            id = R.id.btn_add;
            ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_add2;
            ImageButton btnAdd2 = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd2 == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_back2;
            ImageButton btnBack2 = ViewBindings.findChildViewById(rootView, id);
            if (btnBack2 == null) {
                break missingId;
            }

            id = R.id.btn_back3;
            ImageButton btnBack3 = ViewBindings.findChildViewById(rootView, id);
            if (btnBack3 == null) {
                break missingId;
            }

            id = R.id.btn_back4;
            ImageButton btnBack4 = ViewBindings.findChildViewById(rootView, id);
            if (btnBack4 == null) {
                break missingId;
            }

            id = R.id.btn_bw;
            ImageButton btnBw = ViewBindings.findChildViewById(rootView, id);
            if (btnBw == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_download;
            ImageButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.btn_land;
            ImageButton btnLand = ViewBindings.findChildViewById(rootView, id);
            if (btnLand == null) {
                break missingId;
            }

            id = R.id.btn_mypic;
            ImageButton btnMypic = ViewBindings.findChildViewById(rootView, id);
            if (btnMypic == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.camview;
            RelativeLayout camview = ViewBindings.findChildViewById(rootView, id);
            if (camview == null) {
                break missingId;
            }

            id = R.id.captureButton;
            ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.changeeButton;
            ImageButton changeeButton = ViewBindings.findChildViewById(rootView, id);
            if (changeeButton == null) {
                break missingId;
            }

            id = R.id.edit_imageview;
            DraggableImageView editImageview = ViewBindings.findChildViewById(rootView, id);
            if (editImageview == null) {
                break missingId;
            }

            id = R.id.kob;
            ImageButton kob = ViewBindings.findChildViewById(rootView, id);
            if (kob == null) {
                break missingId;
            }

            id = R.id.me;
            FrameLayout me = ViewBindings.findChildViewById(rootView, id);
            if (me == null) {
                break missingId;
            }

            id = R.id.sidebar;
            LinearLayout sidebar = ViewBindings.findChildViewById(rootView, id);
            if (sidebar == null) {
                break missingId;
            }

            id = R.id.textureView;
            AutoFitTextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.top_bar;
            LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Reached only when none of the twenty-five lookups broke out of the block.
            return new ActivityEditBinding((LinearLayout) rootView, adView, bottomBar, bpic, btnAdd, btnAdd2,
                    btnBack, btnBack2, btnBack3, btnBack4, btnBw, btnDelete, btnDownload, btnLand, btnMypic, btnSave,
                    btnShare, camview, captureButton, changeeButton, editImageview, kob, me, sidebar, textureView,
                    topBar);
        }
        // getResourceName gives the package:type/name form of id for the message; the String named
        // like the label compiles because labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing loudly instead of returning null keeps callers from ever seeing a binding with
        // empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
