/*
 * Builds the grid in code, without a layout file, on an imgAdapter, and opens ShowNow2 with the
 * tapped grid position as "id".
 */
package com.sp999.textme.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A grid of the saved pictures, newest first. A tap opens ShowNow2 on that position.
 */
public class ShowImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        // AUTO_FIT fits as many 200-pixel columns as the width holds, e.g. five on a
        // 1080-pixel-wide screen.
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(200);
        grid.setAdapter(new imgAdapter(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(ShowImage.this, ShowNow2.class);
                intent.putExtra("id", position);
                startActivity(intent);
            }
        });
        setContentView(grid);
    }
}
