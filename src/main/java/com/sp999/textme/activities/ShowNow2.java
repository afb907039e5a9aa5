/*
 * Shows one saved picture in landscape, taken either from a path passed as the "lastpic" extra or
 * from the file at position "id" in the newest-first listing built by imgAdapter. The picture file
 * is copied into MediaStore, and the copy's content URI is displayed and remembered in the "db"
 * preferences, both as "savelastpic" and under "copy" plus the file path, so a later visit or the
 * delete button can remove that copy. The buttons share or open the content URI, send a file URI
 * of the original file to EditActivity2, or delete the file with its copy and go to MenuActivity.
 * A banner loads at once; an interstitial is requested once MobileAds initialisation completes and
 * shown three seconds after it loads.
 */
package com.sp999.textme.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.sp999.textme.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ShowNow2 extends AppCompatActivity {

    private AdView adView;
    int stat = 0;
    /**
     * Set when the share chooser is opened and cleared again in onResume.
     */
    Boolean sharecap = false;
    String userid = "12345";
    String username = "tom";
    String userfile = "";
    int serverResponseCode = 0;
    ProgressDialog dialog = null;
    ImageView img;
    ImageButton btnall;
    ImageButton btnback;
    private InterstitialAd mInterstitialAd;
    /**
     * Runs on the main thread and holds the delayed interstitial show, so onDestroy can drop it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardedAd mRewardedAd;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.image2);

        // The interstitial request waits for this callback, so it is only made after the SDK has
        // initialised.
        MobileAds.initialize(this, initializationStatus -> {
            loadInterstitialAd();
        });

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        img = findViewById(R.id.img);
        btnall = findViewById(R.id.btnall);
        btnback = findViewById(R.id.btnback);

        try {
            Intent intentq = getIntent();
            // A missing extras bundle throws here and is caught below, leaving path and myuri
            // unset and the image empty; a missing "id" reads as 0.
            int id = intentq.getExtras().getInt("id");
            String pic = "";
            if (intentq.hasExtra("lastpic")) {
                pic = intentq.getStringExtra("lastpic");
                path = pic;
            } else {
                // A fresh scan of the folder, sorted newest first, so id 0 is the most recently
                // modified file; an id past the end throws IndexOutOfBoundsException, caught
                // below.
                mypic = new imgAdapter(this).mypic;
                path = mypic.get(id).toString();

            }
            Log.d(">>>>TEST",">>>>>"+pic+":::"+path);
            // Every call adds a new MediaStore entry copied from the file at path; the copy made
            // on the last visit to that file is removed first. A null return makes Uri.parse
            // below throw.
            deleteCopy(path);
            // The copy gets an empty title and no description; the returned string is a content
            // URI.
            String inserturi = MediaStore.Images.Media.insertImage(getContentResolver(),
                    path, "", null);

            myuri = Uri.parse(inserturi);

            img.setImageURI(myuri);
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            SharedPreferences preferences = getApplicationContext().getSharedPreferences("db", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // The delete button resets this key to an empty string.
            editor.putString("savelastpic", inserturi);
            // The key is "copy" followed by the full path, the same key deleteCopy reads and
            // removes.
            editor.putString("copy" + path, inserturi);
            editor.apply();

        } catch (Exception e) {
            // Failures are only logged; the remaining steps of the try block are skipped, so myuri
            // can stay null.
            e.printStackTrace();
        }

        btnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    onBackPressed();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        });
        btnall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Opens the MediaStore copy in whatever app handles it; with no handler the
                    // exception is caught and logged.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, myuri);
                    startActivity(intent);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        });


        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharecap = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, myuri);
                startActivity(Intent.createChooser(share, getString(R.string.share)));   //Share

            }
        });
        //add
        addtext = findViewById(R.id.addtext);
        addtext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The editor gets the original file by path, not the MediaStore copy shown here.
                uri = Uri.parse("file:///" + path);
                Intent intent = new Intent(ShowNow2.this,EditActivity2.class);
                intent.setData(uri);
                startActivity(intent);
                // Passing 0 for both animations turns off the transition.
                overridePendingTransition(0, 0);
            }
        });

        del = findViewById(R.id.del);
        del.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("db", Context.MODE_PRIVATE).edit();
                editor.putString("savelastpic", "");
                editor.apply();
                // The file at path is deleted with the MediaStore copy made of it. Without a path
                // (the picture did not load) there is nothing to delete.
                if (path != null) {
                    // The MediaStore copy is removed before the file it was made from.
                    deleteCopy(path);
                    File delfile = new File(path);
                    delfile.delete();
                }
                // MenuActivity is started on top; this screen is not finished here.
                Intent intro = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(intro);
            }
        });


        //share

        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the picture opens the same share chooser as the share button.
                sharecap = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, myuri);
                startActivity(Intent.createChooser(share, getString(R.string.share)));   //Share

            }
        });


    }

    /**
     * Removes the MediaStore copy that onCreate last made of the file at filePath (stored under
     * "copy" and that path), and forgets it.
     */
    private void deleteCopy(String filePath) {
        SharedPreferences db = getApplicationContext().getSharedPreferences("db", Context.MODE_PRIVATE);
        // An empty default means no copy was recorded for this path.
        String copy = db.getString("copy" + filePath, "");
        if (!copy.equals("")) {
            // Deleting by its content URI removes the MediaStore entry made by insertImage.
            getContentResolver().delete(Uri.parse(copy), null, null);
        }
        // The key is removed even when no copy was found.
        db.edit().remove("copy" + filePath).apply();
    }

    private void loadInterstitialAd() {
        // Drops any earlier ad before a new request, so only the newest load is kept.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }

        // Loading is asynchronous; the result arrives through the callback below.
        InterstitialAd.load(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // Set a delay of 3 seconds before showing the ad
                        mHandler.postDelayed(() -> showInterstitialAd(), 3000);
                        Log.d("AdMob", "Interstitial ad loaded successfully");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // A failed load is only logged and not retried, so no interstitial appears
                        // on this visit.
                        Log.d("AdMob", "Failed to load interstitial ad: " + loadAdError.getMessage());
                    }
                });
    }


    private void setupAdCallbacks() {
        if (mInterstitialAd != null) {
            // All three callback methods are empty, so dismissal, show and failure events change
            // nothing.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });
        }
    }

    private void showInterstitialAd() {
        if (mInterstitialAd != null) {
            // Shown only when a loaded ad is held; otherwise the attempt is just logged.
            mInterstitialAd.show(this);
            setupAdCallbacks();
        } else {
            Log.d("AdMob", "Interstitial ad is not ready yet.");
        }
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        // The delayed ad show is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Absolute path of the shown file; null when onCreate failed before setting it.
     */
    String path;
    Uri uri;
    /**
     * Filled only when no "lastpic" extra was given.
     */
    public ArrayList<File> mypic;
    /**
     * Content URI of the MediaStore copy, used by the share, view and image taps.
     */
    Uri myuri;
    ImageButton share;
    //add
    ImageButton addtext;
    ImageButton del;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Date mydate;

    public void onResume() {
        super.onResume();


        // Returning from the share chooser clears the flag.
        if (sharecap) {
            sharecap = false;
        }
    }


}
