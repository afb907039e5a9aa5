/*
 * Binds the views of R.layout.activity_edit2 to typed, non-null fields so callers can reach them
 * without repeated lookups. Callers either let an inflate overload build the tree from the layout
 * or pass an already inflated tree to bind. Both paths end in bind, which looks up each of the
 * twenty-three required children by id and only then calls the private constructor. One missing
 * child aborts the whole binding with a NullPointerException naming its id, so an instance exists
 * only when every child was found. getRoot hands back the tree's top LinearLayout.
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

import com.sp999.textme.AutoFitTextureView;
import com.sp999.textme.R;
import com.sp999.textme.custom.DraggableImageView;

public final class ActivityEdit2Binding implements ViewBinding {
    /**
     * The top of the inflated tree, kept private and exposed only through getRoot; bind fills it
     * by casting the view it receives, so it is always a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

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

    /**
     * Despite the btn prefix this is a LinearLayout, so the layout's btn_back_layout2 element must
     * be a LinearLayout or bind fails on the assignment.
     */
    @NonNull
    public final LinearLayout btnBackLayout2;

    @NonNull
    public final ImageButton btnBw;

    @NonNull
    public final ImageButton btnDelete;

    @NonNull
    public final ImageButton btnDownload;

    @NonNull
    public final ImageButton btnMypic;

    /**
     * A plain Button rather than an ImageButton like its neighbours, so the btn_save element in
     * the layout has to be a Button.
     */
    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageButton btnSaveLayout;

    @NonNull
    public final ImageButton btnShare;

    @NonNull
    public final RelativeLayout camview;

    @NonNull
    public final ImageButton captureButton;

    /**
     * Typed as the app's DraggableImageView, so the edit_imageview element must be that class or a
     * subclass of it.
     */
    @NonNull
    public final DraggableImageView editImageview;

    @NonNull
    public final ImageButton kob;

    @NonNull
    public final FrameLayout me;

    @NonNull
    public final LinearLayout sidebar;

    @NonNull
    public final AutoFitTextureView textureView;

    /**
     * Only bind calls this, after every lookup succeeded, so each field stays non-null for the
     * object's lifetime. Many parameters share the ImageButton type, so a swapped argument in bind
     * would still compile and silently bind the wrong button; the argument order there must follow
     * this list.
     */
    private ActivityEdit2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
            @NonNull ImageView bpic, @NonNull ImageButton btnAdd, @NonNull ImageButton btnAdd2,
            @NonNull ImageButton btnBack, @NonNull ImageButton btnBack2, @NonNull ImageButton btnBack3,
            @NonNull ImageButton btnBack4, @NonNull LinearLayout btnBackLayout2, @NonNull ImageButton btnBw,
            @NonNull ImageButton btnDelete, @NonNull ImageButton btnDownload, @NonNull ImageButton btnMypic,
            @NonNull Button btnSave, @NonNull ImageButton btnSaveLayout, @NonNull ImageButton btnShare,
            @NonNull RelativeLayout camview, @NonNull ImageButton captureButton,
            @NonNull DraggableImageView editImageview, @NonNull ImageButton kob, @NonNull FrameLayout me,
            @NonNull LinearLayout sidebar, @NonNull AutoFitTextureView textureView) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.bpic = bpic;
        this.btnAdd = btnAdd;
        this.btnAdd2 = btnAdd2;
        this.btnBack = btnBack;
        this.btnBack2 = btnBack2;
        this.btnBack3 = btnBack3;
        this.btnBack4 = btnBack4;
        this.btnBackLayout2 = btnBackLayout2;
        this.btnBw = btnBw;
        this.btnDelete = btnDelete;
        this.btnDownload = btnDownload;
        this.btnMypic = btnMypic;
        this.btnSave = btnSave;
        this.btnSaveLayout = btnSaveLayout;
        this.btnShare = btnShare;
        this.camview = camview;
        this.captureButton = captureButton;
        this.editImageview = editImageview;
        this.kob = kob;
        this.me = me;
        this.sidebar = sidebar;
        this.textureView = textureView;
    }

    /**
     * Returns the same view bind received, so the fields are all descendants of this root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the root gets no layout params from a parent and stays
     * detached for the caller to place itself.
     */
    @NonNull
    public static ActivityEdit2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEdit2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, so inflate returns the layout's own root
        // rather than the parent; a non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_edit2, parent, false);
        // Attaching is done by hand here, which requires a non-null parent; passing null with
        // attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads funnel into bind, so a freshly inflated tree passes the same
        // missing-view checks as one bound later.
        return bind(root);
    }

    /**
     * Accepts any view whose tree came from this layout, including one inflated elsewhere; the
     * root itself must be a LinearLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static ActivityEdit2Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        // Each step stores the id before searching, so when a lookup returns null and breaks out
        // of the labelled block, id still names that view. Lookups run in field order and the
        // first missing one wins: with both btn_bw and kob absent, the error names btn_bw.
        missingId: {
            id = R.id.bottom_bar;
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself, and returns a generic type; the assignment casts it, so a view with this id
            // but another class throws ClassCastException instead of breaking out.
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

            id = R.id.btn_back_layout2;
            LinearLayout btnBackLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (btnBackLayout2 == null) {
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

            id = R.id.btn_save_layout;
            ImageButton btnSaveLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveLayout == null) {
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

            // Reached only when all twenty-three lookups found a view.
            return new ActivityEdit2Binding((LinearLayout) rootView, bottomBar, bpic, btnAdd, btnAdd2, btnBack,
                    btnBack2, btnBack3, btnBack4, btnBackLayout2, btnBw, btnDelete, btnDownload, btnMypic, btnSave,
                    btnSaveLayout, btnShare, camview, captureButton, editImageview, kob, me, sidebar, textureView);
        }
        // Turns the numeric id into its package:type/name resource name for the message; the local
        // String may share the label's name because Java keeps labels and variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
