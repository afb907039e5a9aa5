/*
 * Shows the saved pictures as a grid of cards: the file list comes from an imgAdapter's mypic,
 * PicAdapter binds one file per card, and a tap hands that file's absolute path to Gallerydes
 * under "imgPath".
 */
package com.sp999.textme.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sp999.textme.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved pictures as cards, newest first. A tap opens Gallerydes on that picture.
 */
public class Gallery extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery);
        RecyclerView images = findViewById(R.id.idRVImages);
        // Three cards per row.
        images.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter keeps the list it is given, so the list's order is the order of the cards.
        images.setAdapter(new PicAdapter(new imgAdapter(this).mypic));
    }

    /**
     * Binds position n of the list to card n; getItemCount is the list's size, so an empty list
     * shows no cards.
     */
    private class PicAdapter extends RecyclerView.Adapter<PicHolder> {
        private final ArrayList<File> mPics;

        PicAdapter(ArrayList<File> pics) {
            mPics = pics;
        }

        @NonNull
        @Override
        public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PicHolder(LayoutInflater.from(Gallery.this).inflate(R.layout.gallerypic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PicHolder holder, int position) {
            final File file = mPics.get(position);
            // Picasso loads the file off the main thread and shows the launcher icon until it
            // arrives; file is final so the click listener can capture it.
            Picasso.get().load(file).placeholder(R.drawable.ic_launcher).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Gallery.this, Gallerydes.class);
                    intent.putExtra("imgPath", file.getAbsolutePath());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPics.size();
        }
    }

    /**
     * Keeps the card's image view so binding does not look it up again.
     */
    private static class PicHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PicHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.idIVImage);
        }
    }
}
