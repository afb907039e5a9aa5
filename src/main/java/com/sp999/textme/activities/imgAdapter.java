/*
 * Lists the files directly inside the "textme" folder on external storage, newest modification
 * first, and serves each as a 200 by 200 center-cropped ImageView for an adapter view. The folder
 * is scanned once, in the constructor, so later files need a new adapter. ShowNow2 also builds one
 * only to read that list and pick a file by position.
 */
package com.sp999.textme.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class imgAdapter extends BaseAdapter {
    public ArrayList<File> mypic;
    private Context mContext;
    String mf;
    String[] piclist2;
    String my;

    public imgAdapter(Context c) {

        mContext = c;
        getpic();
    }

    public int getCount() {

        // Zero when the folder is missing or empty.
        return mypic.size();
    }
    public Object getItem(int position){
        return null;

    }

    public long getItemId(int position){
        return 0;

    }

    public View getView(int position,View convertView, ViewGroup parent)
    {
        ImageView imageView;
        // Size, scaling and padding are set only on new views; recycled views keep them and just
        // get a new image.
        if (convertView == null) {
            imageView = new ImageView(mContext);

            imageView.setLayoutParams(new AbsListView.LayoutParams(200, 200));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(8, 8, 8, 8);
        }
        else
        {
            imageView = (ImageView)convertView;

        }
        // The file's path string is parsed as the image URI.
        imageView.setImageURI(Uri.parse(mypic.get(position).toString()));


        return imageView;
    }
    public Integer[] mThumbIds = {

    };

    private static File checkPath(File base, String name) {
        File newPath = new File(base, name);
        if (!newPath.exists()) newPath.mkdir();
        return newPath;
    }

    private static String getFolderPath() {
        File textmePath = checkPath(checkPath(Environment.getExternalStorageDirectory(), ""), "textme");
        return textmePath.getPath();
    }

    public void getpic()
    {
        File p = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/textme/");
        mypic = new ArrayList<>();
        File[] files = p.listFiles();
        // With 0 or 1 files no sort is needed. Newer times come first, e.g. times 200 and 100 give
        // the 200 file first; equal times keep their listing order, since object sorting is
        // stable.
        if (files != null && files.length > 1) {
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    if (f1.lastModified() < f2.lastModified()) {
                        return 1;
                    } else if ((f1.lastModified() > f2.lastModified())) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        // listFiles() returns null when the folder does not exist
        if (files == null) {
            return;
        }
        for (File f2 : files) {
            // Subfolders are skipped, so positions count only files.
            if (f2.isDirectory()) continue;
            mf = f2.toString();
            mypic.add(f2);
        }
    }
}
