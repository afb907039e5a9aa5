/*
 * Runs the app's main screen, which offers four sources of pictures for EditActivity: bundled
 * assets under "box", remote image lists, the camera and the gallery. Each source becomes buttons
 * or activity results that start EditActivity with a "mybg", "myurl" or "picpath" extra. Saved
 * text, colours, font and last picture come from the "db" SharedPreferences. getval loads them and
 * creates the shared editor, and onResume and onRestart run it again. Remote lists are fetched by
 * GetText from whatever myselurl holds when the task is built, then split and shown by getwebpic.
 * Banner and interstitial ads load through the Mobile Ads library, and Dexter requests runtime
 * permissions at start-up.
 */
package com.sp999.textme.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sp999.textme.R;
import com.sp999.textme.activities.helper.MenuActivityHelper;
import com.sp999.textme.databinding.ActivityMainBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The activity is its own click listener for the camera, gallery, edit, share and show-all
 * buttons, and onClick tells them apart by view id. The save buttons and the generated picture
 * buttons get their own anonymous listeners.
 */
public class MenuActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int GALLERY_REQUEST = 9;
    private static final int CAMERA_REQUEST = 9;
    private static final String TAG = "MenuActivity";
    private ActivityMainBinding binding;
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;
    TextView mytitle;
    EditText mytxt;
    EditText mytxt2;
    Button savenow;
    Button savenow1;
    Button savenow2;
    Button savenow3;
    ImageButton shownow;
    String mycn = "US";
    /**
     * Built once at construction from mycn's initial value "US", so later changes to mycn do not
     * affect it. loadtrend and the savenow2 handler assign a new URL before each fetch.
     */
    String myselurl = "https://assets-host.example/textme/trends/" + mycn + ".txt";
    /**
     * Filled by the RSS task with one entry per feed item. Entries are only ever appended.
     */
    public ArrayList<NewsInformation> news = new ArrayList<NewsInformation>();
    String[] cidarr = {
            "UCYWOjHweP2V-8kGKmmAmQJQ",
            "UC56gTxNs4f9xZ7Pa2i5xNzg",
            "UCJrDMFOdv1I2k8n9oK_V21w",
            "UC2Qw1dzXDBAZPwS7zm37g8g",
            "UC3gNmTGu-TTbFPpfSs5kNkg",
            "UCBOmfqgTZi7yDp4-3Lr_3lA",
            "UCOmHUn--16B90oW2L6FRR3A",
            "UCLkAepWjdylmXSltofFvsYQ",
            "UCLkAepWjdylmXSltofFvsYQ",
            "UC6-F5tO8uklgE9Zy8IvbdFw",
            "UCppHT7SZKKvar4Oc9J4oljQ",
            "UCIwFjwMjI0y7PDBVEO9-bkQ",
            "UCFFbwnve3yF62-tVXkTyHqg",
            "UCJ5v_MCY6GNUBTO8-D3XoAg",
            "UCGQuJnBGY6JCDRBVvak0Hiw",
            "UCbD8EppRX3ZwJSou-TVo90A",
            "UCWJ2lWNubArHWmf3FIHbfcQ",
            "UCaWd5_7JhbQBe4dknZhsHJg",
            "UCF9imwPMSGz4Vq1NiTWCC7g",
            "UC18bHNKD21woNT7G0F4PN7Q",
            "UCP1iRaFlS5EYjJBryFV9JPw",
            "UCNAf1k0yIjyGu3k9BwAg3lg",
            "UC2t9imwIR7xlDfma3CmRKJQ",
            "UCZFMm1mMw0F81Z37aaEzTUA",
            "UCWOA1ZGywLbqmigxE4Qlvuw",
            "UCwYzZs_hwA6NdaQp6Hjhe5w",
            "UC16niRr50-MSBwiO3YDb3RA",
            "UClvgyQvIplPQU8N73vPlFUA"
    };
    String testtxt = "";
    /**
     * A static list shared by every instance of this activity. getUrlVideoRTSP and RSS both append
     * to it and never clear it.
     */
    int count = 0;
    int selnow = 0;
    int step = 1;
    String folder = "";
    /**
     * Number of picture buttons drawn by showbg and getwebpic. onCreate sets it to 12.
     */
    int maxshow = 0;
    /**
     * Number of URLs getwebpic cuts out of a fetched list. onCreate sets it to 12, the same as
     * maxshow, so every parsed URL gets a button.
     */
    int maxf;
    public static ArrayList<String> mylist = new ArrayList<>();
    private String PRODUCT_ID = "product";
    private String LICENSE_KEY = "...";
    private String MERCHANT_ID = "...";
    private boolean readyToPurchase = false;
    String devid = "";
    String proid = "";
    String subid = "";

    public void gotohome() {
    }

    public static final int RequestPermissionCode_write = 1;
    public static final int RequestPermissionCode_read = 2;
    String mymes;
    String mydata;
    String mydata2;
    String mycol1;
    String mycol2;
    String mycol3;
    String myfont;
    String mylastpic;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    LinearLayout layout, layout2x;
    LinearLayout mainhis, mainhis2x;
    LinearLayout gallzone;
    LinearLayout camerazone;
    List<String> bglist1;
    ImageButton b1, b2;
    ImageButton allbut;
    ImageButton take_picture_button;
    ImageButton choose_from_sd_button;
    ImageButton choose_from_sd_button2;
    ImageView img;
    TextView line1;
    TextView line2;
    Button editpic;
    Button sharepic;
    Button galbt;
    Button camerabt;

    AssetManager mgr;
    Date mydate;

    // whole days between two dates, 0 if either is missing
    public static int getDaysDif(Date fromDate, Date toDate) {
        // The day length 1000*60*60*24 = 86,400,000 ms fits in an int. The division truncates
        // toward zero, so 36 hours apart gives 1, and toDate before fromDate gives a negative
        // count.
        return fromDate == null || toDate == null ? 0 : (int) ((toDate.getTime() - fromDate.getTime()) / (1000 * 60 * 60 * 24));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Permission requests start before any view lookup. The request itself is asynchronous, so
        // the rest of onCreate does not wait for the user's answer.
        getallow();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // This local variable shadows the adView field. The banner from the layout is loaded here
        // directly with a default request.
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // These sizes must be set before showbg runs at the end of onCreate, because showbg loops
        // maxshow times.
        folder = "pop";
        maxshow = 12;
        maxf = 12;

        mainhis2x = findViewById(R.id.bgshow2x);
        gallzone = findViewById(R.id.galleryzone);
        camerazone = findViewById(R.id.camerazone);

              choose_from_sd_button2 = findViewById(R.id.choose_from_sd_button2);
        take_picture_button = findViewById(R.id.take_picture_button);
        choose_from_sd_button = findViewById(R.id.choose_from_sd_button);
        editpic = findViewById(R.id.editpic);
        sharepic = findViewById(R.id.sharepic);
        editpic.setOnClickListener(this);
        sharepic.setOnClickListener(this);
        editpic.setVisibility(View.GONE);
        sharepic.setVisibility(View.GONE);
        galbt=findViewById(R.id.galbt);
        camerabt=findViewById(R.id.camerabt);
        galbt.setOnClickListener(this);
        camerabt.setOnClickListener(this);

        take_picture_button.setOnClickListener(this);

        choose_from_sd_button.setOnClickListener(this);
        choose_from_sd_button2.setOnClickListener(this);
        // Below Android 10 the camera zone is hidden. The camera and gallery buttons inside the
        // other zones stay wired either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            camerazone.setVisibility(View.GONE);
        }

        allbut = findViewById(R.id.allbut);
        allbut.setOnClickListener(this);



        step = 1;
        mytitle = findViewById(R.id.mytitle);
        mytxt = findViewById(R.id.mytxt);
        mytxt2 = findViewById(R.id.mytxt2);
        savenow = findViewById(R.id.savenow);
        savenow1 = findViewById(R.id.savenow1);

        savenow2 = findViewById(R.id.savenow2);

        savenow3 = findViewById(R.id.savenow3);
        shownow = findViewById(R.id.shownow);

        // Keeps the keyboard closed when the screen opens, even though two EditTexts are present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        // settings and mgr must be assigned before getval, which reads the preferences and loads
        // the font from assets. mytxt and mytxt2 were looked up above for the same reason.
        settings = getApplicationContext().getSharedPreferences("db", Context.MODE_PRIVATE);
        mgr = getApplicationContext().getAssets();
        getval();

        // img is looked up after getval but before getpic, which is the first method that touches
        // it.
        img = findViewById(R.id.img);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);

        // load last save pic if have
        if (!mylastpic.equals("")) {
            try {
                getpic();
                editpic.setVisibility(View.VISIBLE);
                sharepic.setVisibility(View.VISIBLE);
            } catch (Exception ae1) {
                ae1.printStackTrace();
            }

        } else {
            img.setVisibility(View.GONE);
        }

        savenow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves the main text under "mydata", which getval reads back into mytxt.
                        // editor is created in getval, so this relies on getval having reached
                        // that step.
                        mymes = mytxt.getText().toString();
                        if (!mymes.equals("")) {
                            try {
                                editor.putString("mydata", "" + mymes);
                                editor.apply();
                            } catch (Exception ae) {
                                ae.printStackTrace();
                            }

                            Toast.makeText(
                                    MenuActivity.this,
                                    R.string.saved,
                                    Toast.LENGTH_LONG)
                                    .show();

                        } else {
                            Toast.makeText(
                                    MenuActivity.this,
                                    R.string.pimfirst,
                                    Toast.LENGTH_LONG)
                                    .show();
                        }

                    }
                });


        savenow1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showbg();
                    }
                });


        savenow2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mydata2 = mytxt2.getText().toString();
                        if (!mydata2.equals("")) {
                            try {

                                if (!mydata2.equals(
                                        getString(R.string.cid))) {
                                    mydata2 = mydata2.replace("https://youtube.com/channel/", "")
                                            .replace("https://www.youtube.com/channel/", "")
                                            .replace("http://www.youtube.com/channel/", "")
                                            .replace("http://youtube.com/channel/", "")
                                            .split("\\?")[0];

                                    editor.putString("mydata2", "" + mydata2);
                                    editor.apply();
                                }

                                // The value is URL-encoded into a query, and myselurl must be set
                                // before GetText is constructed because the task copies it at
                                // creation. The encode call can throw, which the outer catch
                                // handles.
                                myselurl = "https://www.assets-host.example/textme/getpic.php?q=" + URLEncoder.encode(mydata2, "UTF-8");
                                try {
                                    new GetText().execute(MenuActivity.this);
                                } catch (Exception ae) {
                                    ae.printStackTrace();
                                }

                            } catch (Exception a1x) {
                                a1x.printStackTrace();
                            }

                        } else {
                            Toast.makeText(
                                    MenuActivity.this,
                                    R.string.pimfirst,
                                    Toast.LENGTH_LONG)
                                    .show();
                        }

                    }
                });


        savenow3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Resolves the device country and fetches that country's picture list. See
                        // loadtrend.
                        loadtrend();
                    }
                });

        shownow.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MenuActivity.this, Gallery.class);
                        startActivity(intent);
                    }
                });

        // mainhis has to be found before showbg, which clears it and adds the first set of asset
        // buttons.
        mainhis = findViewById(R.id.bgshow);
        showbg();

    }

    String baseDir;

    /**
     * Three branches by API level. Below Android 6 nothing is requested because permissions are
     * granted at install. From Android 10 up, the storage and camera permissions go through Dexter
     * on the calling thread and an error shows a toast. Android 6 to 9 make the same request
     * without those two options.
     */
    public void getallow() {
        Log.d("MY OS=", "hello" + android.os.Build.VERSION.SDK_INT);

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.d("MY OS=", "GO TO HOME");

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // android 10 - 12
            Log.d("MY OS=", "GO TO  10-12");

            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA

            };

            Dexter.withContext(this)
                    .withPermissions(permissions)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            multiplePermissionsReport.areAllPermissionsGranted();
                            multiplePermissionsReport.isAnyPermissionPermanentlyDenied();
                            Log.d("MY OS=", "NNNNN");
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continuing straight away re-asks the system dialog without showing
                            // any rationale of its own.
                            permissionToken.continuePermissionRequest();

                        }
                    }).
                    withErrorListener(error -> Toast.makeText(MenuActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show())
                    .onSameThread()
                    .check();

        } else {

            // android 6 - 9
            Log.d("MY OS=", "GO TO  6-9");
            Dexter.withContext(this)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    Log.d("MY OS=", "AAAAA");
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }

            }).check();
        }

    }

    /**
     * Rebuilds the picture strip from scratch on every call, so tapping savenow1 reshuffles it. It
     * removes the old row, builds a white horizontal row and fills it with maxshow asset buttons.
     */
    public void showbg() {
        mainhis.removeAllViews();
        layout = new LinearLayout(this);
        layout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);

        layout.setLayoutParams(new DrawerLayout.LayoutParams(
                DrawerLayout.LayoutParams.WRAP_CONTENT,
                DrawerLayout.LayoutParams.WRAP_CONTENT));

        try {
            // Lists the file names under assets/box. The folder must hold at least maxshow files,
            // since the loop below indexes the shuffled list from 0 to maxshow-1.
            List<String> bglist = getImage(this);
            int max = bglist.size();
            // Shuffling before taking the first maxshow names gives a different random subset on
            // each call. With 30 assets and maxshow 12, twelve distinct files are shown.
            Collections.shuffle(bglist);
            Log.d("TEST", ">>>>> max=" + max);

            for (int i = 0; i < maxshow; i++) {
                String name = bglist.get(i);
                final Button mybutton = new Button(this);
                mybutton.setText("");
                mybutton.setTextSize(14);
                // The tag carries the asset file name to the click handler, so one shared listener
                // shape works for every button.
                mybutton.setTag(name);
                // The stream is closed by try-with-resources once the drawable has been decoded
                // from it.
                try (InputStream in = getAssets().open("box/" + name)) {
                    mybutton.setBackground(
                            Drawable.createFromStream(
                                    in, null));
                }

                // Sizes are raw pixels, not dp, so the buttons look smaller on denser screens.
                mybutton.setWidth(350);
                mybutton.setHeight(300);
                mybutton.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                350, 300));

                mybutton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // EditActivity receives the asset file name under "mybg". Remote
                                // pictures use "myurl" and files use "picpath".
                                Intent intent2 = new Intent(
                                        getApplicationContext(),
                                        EditActivity.class);
                                intent2.putExtra(
                                        "mybg",
                                        "" + view.getTag());
                                Log.d("TEST", ">>>>> file=" + view.getTag());
                                startActivity(intent2);

                            }
                        });

                layout.addView(mybutton);
            }

            mainhis.addView(layout);
        } catch (IOException ae) {
            ae.printStackTrace();
        }
    }

    /**
     * Entry point for GetText's result. The fetched text is handed straight to getwebpic for
     * parsing and display.
     */
    public void showtext(String myurl) {
        getwebpic(myurl);

    }

    /**
     * Downloads one image off the UI thread and sets it as the button background once it arrives.
     * Buttons are drawn empty at first and fill in as each download finishes, in no fixed order.
     */
    public void loadImg(final String urlImage, final Button mybb) {

        AsyncTask<String, Integer, Drawable> task = new AsyncTask<String, Integer, Drawable>() {

            @Override
            protected Drawable doInBackground(String... params) {
                Bitmap bitmap = null;
                try {
                    Log.d("MY PIC START ", "url="+urlImage);

                    HttpURLConnection connection = (HttpURLConnection) (new URL(urlImage)).openConnection();
                    connection.connect();
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // On an IOException bitmap stays null, and the drawable wraps no bitmap, so the
                // button gets an empty background.
                return new BitmapDrawable(bitmap);
            }

            @Override
            protected void onPostExecute(Drawable drawable) {
                Log.d("MY PIC LOADED", "url="+urlImage);

                mybb.setBackground(drawable);
                // Replaces whatever size the button had with 450x380 pixels when the image lands.
                mybb.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                450, 380));
            }
        };

        task.execute();
    }

    /**
     * Chooses a two-letter country code from the system locale and fetches the list at
     * trends/<code>.txt. The list of supported codes is fixed here.
     */
    public void loadtrend() {
        String[] allcn = {
                "TH", "US", "AR", "IN", "AU",
                "BE", "CA", "CL", "CO", "CZ",
                "DK", "EG", "FI", "FR", "DE",
                "GR", "HK", "HU", "ID", "IE",
                "IL", "IT", "JP", "KE", "MY",
                "MX", "NL", "NZ", "NG", "NO",
                "PH", "PL", "PT", "RO", "RU",
                "SA", "SG", "ZA", "SE", "KR",
                "CH", "TW", "TR", "UA", "GB",
                "VN"};

        // Resources.getSystem() gives the device-wide locale, not any locale the app may have set
        // for itself.
        LocaleListCompat locales = ConfigurationCompat
                .getLocales(Resources
                        .getSystem()
                        .getConfiguration());
        mycn = locales.get(0).toString();

        // country part of the locale, e.g. "en_US" -> "US"
        String[] parts = mycn.split("_");
        // A locale with no region, such as "en", yields an empty code, which then fails the
        // membership test below. A string like "zh_TW_#Hant" still gives "TW" from parts[1].
        mycn = parts.length > 1 ? parts[1] : "";
        mycn = mycn.toUpperCase();

        List<String> listed = Arrays.asList(allcn);

        // unsupported country: pick a random one
        if (!listed.contains(mycn)) {
            // Each unsupported locale gets a code chosen uniformly at random from the 46 listed,
            // so repeated taps can load different countries.
            mycn = allcn[new Random().nextInt(allcn.length)];
        }

        myselurl = "https://assets-host.example/textme/trends/"
                + mycn + ".txt";

        try {
            new GetText().execute(MenuActivity.this);
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    /**
     * Uses the adView field, not the local variable from onCreate. The adaptive size must be set
     * before loadAd.
     */
    private void loadBanner() {

// Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

// Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

// Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp, which is the width the adaptive banner API
     * expects. For example 1080 px at density 2.625 gives 411 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Reads every saved setting with its default and applies it to the two text fields. It also
     * creates the shared editor, so it must run before any save button is tapped.
     */
    public void getval() {
        try {
            // load saved values
            mydata = settings.getString("mydata", "" + getString(R.string.hello_world));
            mydata2 = settings.getString("mydata2", getString(R.string.cid));
            mycol1 = settings.getString("savecol1", "#FFFFFF");
            mycol2 = settings.getString("savecol2", "#000000");
            myfont = settings.getString("savefont", "Arial Bold.ttf");
            mylastpic = settings.getString("savelastpic", "");
            if (!mydata2.equals(
                    getString(R.string.cid))) {
                mytxt2.setText("" + mydata2);
            }
            // mytxt2 shows mydata2 whether or not it equals the placeholder, so the placeholder
            // text appears until the user saves a channel.
            mytxt2.setText("" + mydata2);

            mytxt.setText("" + mydata);

            if (!mycol2.equals("")) {
                // Color.parseColor throws on a malformed stored value. The catch below then skips
                // the rest of this method, including creating editor.
                mytxt.setBackgroundColor(Color.parseColor(mycol2));
            }
            if (!mycol1.equals("")) {
                mytxt.setTextColor(Color.parseColor(mycol1));
            }
            if (!myfont.equals("")) {
                // The font name is a path inside the app's assets. Typeface.createFromAsset throws
                // if no such asset exists.
                mytxt.setTypeface(Typeface.createFromAsset(mgr, myfont));
            }
            editor = settings.edit();

            //set if no data
            if (myfont.equals("")) {
                editor.putString("savefont", "Arial Bold.ttf");
                editor.apply();
            }
        } catch (Exception ae1) {
            ae1.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        getval();
        // load last save pic if have
        if (!mylastpic.equals("")) {
            try {
                getpic();
                editpic.setVisibility(View.VISIBLE);
                sharepic.setVisibility(View.VISIBLE);
            } catch (Exception ae1) {
                ae1.printStackTrace();
            }

        } else {
            img.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getval();
        // load last save pic if have
        if (!mylastpic.equals("")) {
            try {
                getpic();
                editpic.setVisibility(View.VISIBLE);
                sharepic.setVisibility(View.VISIBLE);
            } catch (Exception ae1) {
                ae1.printStackTrace();
            }

        } else {
            img.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Parses a fetched list of picture URLs and shows maxshow of them as buttons that open
     * EditActivity with "myurl". Any failure, including a null result from GetText, is caught and
     * leaves the current strip untouched.
     */
    public void getwebpic(String myurl) {
        try {
            bglist1 = new ArrayList<>();
            String[] newarr = myurl.split("https:");
            // Needs at least maxf+1 pieces after the split. A shorter list throws here, before the
            // old buttons are removed.
            for (int i = 1; i <= maxf; i++) {

                String mp = newarr[i].replace("||", "");
                bglist1.add("https:" + mp);
            }

            mainhis.removeAllViews();
            layout = new LinearLayout(this);
            layout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            layout.setBackgroundColor(Color.WHITE);

            layout.setLayoutParams(new DrawerLayout.LayoutParams(
                    DrawerLayout.LayoutParams.WRAP_CONTENT,
                    DrawerLayout.LayoutParams.WRAP_CONTENT)
            );

            int max = bglist1.size();
            Collections.shuffle(bglist1);
            Log.d("TEST", ">>>>> max=" + max);

            for (int i = 0; i < maxshow; i++) {

                // The shuffle above randomises the order only, because bglist1 holds exactly maxf
                // URLs and maxshow equals maxf.
                String url = bglist1.get(i);
                final Button mybutton = new Button(this);
                mybutton.setText("");

                mybutton.setTextSize(14);
                mybutton.setTag(url);

                // The image loads asynchronously, so the listener below is attached before the
                // picture appears.
                loadImg(url, mybutton);


                mybutton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent2 = new Intent(
                                        getApplicationContext(),
                                        EditActivity.class);
                                intent2.putExtra(
                                        "myurl",
                                        "" + view.getTag());
                                Log.d("TEST", ">>>>> file=" + view.getTag());
                                startActivity(intent2);

                            }
                        });

                layout.addView(mybutton);
            }

            mainhis.addView(layout);
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }

    /**
     * Returns a fixed-size list backed by the array, which still supports the in-place shuffle in
     * showbg.
     */
    private List<String> getImage(final Context context) throws IOException {
        return Arrays.asList(context.getAssets().list("box"));
    }

    /**
     * Shows the last saved picture from its stored URI string and makes a tap open it in
     * EditActivity. lastpicuri is kept in a field because the edit and share buttons in onClick
     * use the same URI.
     */
    void getpic() {
        try {
            if (!mylastpic.equals("")) {
                lastpicuri = Uri.parse(mylastpic);
                img.setImageURI(lastpicuri);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The file path is looked up at tap time from the digits at the
                                // end of the URI. A URI without trailing digits yields "".
                                String picpath = getRealPathFromDocumentUri(MenuActivity.this, lastpicuri);
                                Intent intent2 = new Intent(
                                        getApplicationContext(),
                                        EditActivity.class);
                                intent2.putExtra(
                                        "picpath",
                                        picpath);
                                startActivity(intent2);

                            }
                        });
            }
        } catch (Exception ae1) {
            ae1.printStackTrace();
        }
    }

    /**
     * Assigned in getpic from the saved string. editpic and sharepic are only made visible after
     * that happens.
     */
    Uri selectedImageUri;
    Uri lastpicuri;

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.editpic) {
            // Same lookup as the picture's own tap handler, reached from the separate edit button.
            String picpath = getRealPathFromDocumentUri(this, lastpicuri);
            Intent intent2 = new Intent(
                    getApplicationContext(),
                    EditActivity.class);
            intent2.putExtra(
                    "picpath",
                    picpath);
            startActivity(intent2);
        }// end edit
        if (vid == R.id.sharepic) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            // Shares the content URI itself, not a file path, with whichever app the user picks
            // from the chooser.
            intent.putExtra(Intent.EXTRA_STREAM, lastpicuri);
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        }// end share
        if (vid == R.id.take_picture_button || vid == R.id.camerabt) {

            // selnow records which source was chosen last: 1 for camera, 2 for gallery.
            selnow = 1;
            Log.d("TEST", ">>>>> CAMERA  START " );
            Log.d("MY OS=", "CAMERA GO");
            // The camera is started by MenuActivityHelper, so its result code is whatever that
            // helper uses. onActivityResult handles 2001, 11 and 2003 besides the gallery's 2006.
            MenuActivityHelper.callCameraApp(this);
        }
        // end camera///


        if (vid == R.id.choose_from_sd_button||
                vid == R.id.choose_from_sd_button2 || vid == R.id.galbt) {
            //gallery
            selnow = 2;
            // Below Android 10 the gallery is opened by MenuActivityHelper. From Android 10 up a
            // MediaStore pick intent is used with request code 2006, whose result onActivityResult
            // turns into a path through getRealPathFromURI.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MenuActivityHelper.callGalleryApp(this);

            } else {
                startActivityForResult(
                        Intent.createChooser(
                                new Intent(
                                        Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                getString(R.string.choose_from_sd)),
                        2006);
            }
        }
        // end gallery
        if (vid == R.id.allbut) {

            startActivity(new Intent(getApplicationContext(), ShowImage.class));
        }// end all

    }

    /**
     * Loads an interstitial and shows it as soon as it arrives. The dismiss and fail callbacks
     * clear mInterstitialAd so that a spent ad is not shown again.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this, getString(R.string.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        showInterstitial();
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the ad reference to null so the ad is not shown a second time.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Set the ad reference to null so the ad is not shown a second time.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves no ad, so a later showInterstitial call shows the
                        // "Ad did not load" toast.
                        mInterstitialAd = null;
                    }
                });
    }

    private void showInterstitial() {
        //Show the ad if it"s ready
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads an interstitial under a separate unit id string and shows it immediately once loaded.
     * mInterstitialAd is cleared only when the load fails.
     */
    public void displayInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MenuActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Waits 60 seconds on a background thread, then loads and shows an interstitial on the UI
     * thread. loadInterstitialAd is still called if the sleep is interrupted, and exceptionFound
     * only records that the interruption happened.
     */
    public void deedee() {
        try {
            // wait one minute, then load an interstitial
            new AsyncTask<String, String, String>() {

                private boolean exceptionFound;

                @Override
                protected void onPreExecute() {
                    exceptionFound = false;
                }

                @Override
                protected String doInBackground(String... aParams) {
                    try {
                        Thread.sleep(60000);

                    } catch (Exception e) {
                        exceptionFound = true;
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    loadInterstitialAd();
                }
            }.execute();
        } catch (Exception sr) {
            sr.printStackTrace();
        }
    }

    /**
     * Downloads a text resource and passes it to showtext on the UI thread. The activity is passed
     * in as params[0] when execute is called.
     */
    public class GetText extends AsyncTask<Object, Void, String> {
        MenuActivity activity;
        // Read when the task is created, so a later tap that sets myselurl again has its own URL.
        String myurl = myselurl;

        @Override
        protected String doInBackground(Object... params) {

            activity = (MenuActivity) params[0];
            try {
                StringBuilder buf = new StringBuilder();
                URL url = new URL(myurl);
                try (BufferedReader in =
                        new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String str;
                    while ((str = in.readLine()) != null) {
                        buf.append(str);
                    }
                }
                return buf.toString();
            } catch (Exception error) {
                error.printStackTrace();
            }
            // A null result still reaches onPostExecute. getwebpic's catch then leaves the screen
            // as it was.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            showtext(result);
        }
    }

    // get rand 0-4
    public int getnum() {
        Random rand = new Random();
        // nextInt(5) returns 0 to 4 inclusive, each equally likely.
        return rand.nextInt(5);
    }

    /**
     * Returns dir/fileName, creating that one directory level if it is missing. mkdir creates no
     * parents, and its result is not checked, so the returned File may still not exist.
     */
    private static File checkPath(File dir, String fileName) {

        File file1 = new File(dir, fileName);
        if (!file1.exists()) {
            file1.mkdir();
        }

        return file1;

    }

    /**
     * Resolves a document URI to a file path in two queries. The first reads column 0 of the first
     * row, for example "image:42", and keeps what follows the last colon, "42". The second looks
     * up that _ID in MediaStore images and returns its DATA column. Both queries assume a
     * non-empty result.
     */
    public String getmyPath(Uri uri) {

        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        cursor =
                getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Images.Media._ID + " = ? ",
                        new String[]{document_id},
                        null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        return path;
    }

    /**
     * Returns the file path, not the id, of the image with the highest MediaStore _ID, or "" when
     * there are no images. The camera result handler relies on the photo just taken being that
     * newest row.
     */
    private String getLastImageId() {
        final String[] imageColumns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";

        // managedQuery ties the cursor to this activity's lifecycle. It is also closed by hand on
        // the success path.
        Cursor imageCursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, null, null, imageOrderBy);

        if (imageCursor.moveToFirst()) {
            int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
            String fullPath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            Log.d("MYTAG", "getLastImageId::id " + id);
            Log.d("MYTAG", "getLastImageId::path " + fullPath);
            imageCursor.close();
            return fullPath;
        } else {
            return "";
        }
    }

    /**
     * Prepares a file for a full-size camera capture, exposes it through the FileProvider
     * authority "<package>.provider", and starts the capture with request code 2001.
     */
    private void openCameraApp() throws IOException {
//create new Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        Uri mUri = null;
//we need to create an empty file for saving our high quality image
        boolean AboveAndroid10 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // From Android 10 up an empty row is first inserted into the media collection, external
        // when storage is mounted and internal otherwise. The directory File is then built from
        // that row's URI path. Earlier versions use Pictures/textme.
        if (AboveAndroid10) {
            String state = Environment.getExternalStorageState();
            Uri collection = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                //We can read and write the media
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                collection = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }
            ContentValues values = new ContentValues();
            mUri = getContentResolver().insert(collection, values);
            photoFile = new File(mUri.getPath());
        } else {
            photoFile = new File(Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), "textme");
        }
        if (!photoFile.exists()) {
            photoFile.mkdir();
        }

        // createTempFile adds a unique middle part, giving names like textme1234567.jpg, and
        // throws IOException if the directory cannot be written.
        File bigimage = File.createTempFile(
                "textme",  /* prefix */
                ".jpg",         /* suffix */
                photoFile      /* file path */
        );


//we create Uri that points to our photo-file
        Context context = getBaseContext();
        Uri photoURI = FileProvider.getUriForFile(
                // 1) getting context
                context,
                // 2) provider authority
                context.getApplicationContext().getPackageName() + ".provider",
                // 3) our photo-file
                bigimage
        );
//we add extras - pass the Uri of photo-file to the app
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
//add flags so apps will have access to the photo-file
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
// iterate through the resolved activities and calls context.grantUriPermission() for each one
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Each activity that can handle the capture intent gets read and write access to the URI
        // explicitly, on top of the flags set on the intent.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
//start Activity with the request code
        startActivityForResult(intent, 2001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("helloMY", "" + requestCode);
        Log.d("helloMY", "" + resultCode);
        Log.d("helloMY", "" + RESULT_OK);
        Log.d("MY OS=", " ACT RESULT CHECK =" + requestCode + " &DATA =" + (data != null ? data.getData() : null) +
                "Result code="+resultCode);
        // camera
        if (requestCode == 2001) {
            // The path is taken from MediaStore's newest image, not from the returned intent, so
            // this branch does not read data at all.
            String destinationPath = getLastImageId();
            Log.d("MY CAMERA_REQUEST: ", ">>>>> GET OK " + destinationPath);
            Intent intent2 = new Intent(
                    getApplicationContext(),
                    EditActivity.class);
            intent2.putExtra(
                    "picpath",
                    destinationPath);
            startActivity(intent2);
        }
        // gallery picker
        if (requestCode == 2006) {
            Log.d("MY GALLERY_REQUEST2 ", ">>>>> GALLERY_REQUEST2 =" + requestCode);
            // The gallery branch needs both the intent and its data URI. Without them nothing is
            // started.
            if (data != null) {
                if (data.getData() != null) {
                    try {
                        String sourcepath = getRealPathFromURI(this, data.getData());
                        Intent intent2 = new Intent(
                                getApplicationContext(),
                                EditActivity.class);
                        intent2.putExtra(
                                "picpath",
                                sourcepath);
                        startActivity(intent2);
                    } catch (Exception ae) {
                        Log.d("TAGMY", "get extras error");
                        ae.printStackTrace();
                    }

                }
            }
        }

        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Log.d("TEST GET reSult==11=", " GET 11 =" + requestCode);
                    // The path comes from MenuActivityHelper.createCameraTempFile(this), resolved
                    // through the trailing-digit lookup, not from data.
                    String sourcepath = getRealPathFromDocumentUri(this, MenuActivityHelper.createCameraTempFile(this));
                    Intent intent2 = new Intent(
                            getApplicationContext(),
                            EditActivity.class);
                    intent2.putExtra(
                            "picpath",
                            sourcepath);
                    startActivity(intent2);

                }

            }
        }

        if (requestCode == 2003) {
            Log.d("MY=", " GALLERY_REQUEST   =" + requestCode);
            try {
                // data is used without a null check. A missing intent throws here, and the catch
                // logs it without opening EditActivity.
                String sourcepath = getRealPathFromDocumentUri(this, data.getData());
                Intent intent2 = new Intent(
                        getApplicationContext(),
                        EditActivity.class);
                intent2.putExtra(
                        "picpath",
                        sourcepath);
                startActivity(intent2);
            } catch (Exception ae) {
                Log.d("TAGMY", "get extras error");
                ae.printStackTrace();
            }
        }

    }


    /**
     * Delegates to RealPathUtils and logs the path it returns.
     */
    public String getmypath(Uri ur) {
        String mypath = RealPathUtils.getRealPathFromURI_API19(MenuActivity.this, ur);
        Log.d("MenuActivity", "File Path: " + mypath);
        return mypath;
    }

    /**
     * Reads the DATA column of the first row for the given content URI. getColumnIndexOrThrow
     * throws IllegalArgumentException if the provider lacks that column.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }


    /**
     * Returns the last country code set on this activity: the initial "US", or whatever loadtrend
     * chose.
     */
    public String getcn() {

        return mycn;
    }



    public static String getRealPathFromDocumentUri(final Context context, final Uri uri) {
        final String regex = "(\\d+)$"; // find number at end of string
        Matcher matcher = Pattern.compile(regex).matcher(uri.toString());

        if (!matcher.find())
            return "";

        final String imgId = matcher.group();
        final String[] column = {MediaStore.Images.Media.DATA};
        final String imgSelect = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, imgSelect, new String[]{imgId}, null);

        String filePath = "";
        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }

        cursor.close();

        return filePath;
    }

    /**
     * Reads a channel's video feed and returns the url attribute of a media:content entry.
     * Scanning stops at the first entry whose yt:format is "1", otherwise the last entry with a
     * url wins. The input string is returned if nothing matches or anything throws.
     */
    public String getUrlVideoRTSP(String url) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Entity references are left unexpanded while the remote feed is parsed.
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            // extractYoutubeId returns its argument unchanged, so url must already be the bare
            // channel id.
            HttpURLConnection conn = (HttpURLConnection) new URL("https://www.youtube.com/feeds/videos.xml?channel_id=" + extractYoutubeId(url)).openConnection();
            Document doc = db.parse(conn.getInputStream());
            Element element = doc.getDocumentElement();

            NodeList list = element.getElementsByTagName("media:content");
            String my_result = url;

            // For example, formats "6", "1", "6" with urls u1, u2, u3 return u2 and add "Hi : u1"
            // and "Hi : u2" to mylist.
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                if (node != null) {
                    NamedNodeMap nm = node.getAttributes();
                    HashMap<String, String> attributes = new HashMap<String, String>();
                    for (int j = 0; j < nm.getLength(); j++) {
                        Attr a = (Attr) nm.item(j);
                        attributes.put(a.getName(), a.getValue());
                    }

                    if (attributes.containsKey("yt:format")) {
                        String format = attributes.get("yt:format");
                        if (attributes.containsKey("url")) {
                            my_result = attributes.get("url");
                            mylist.add("Hi : " + attributes.get("url"));
                        }

                        if (format.equals("1")) {
                            break;
                        }
                    }

                }
            }
            return my_result;
        } catch (
                Exception xxx) {

            return url;

        }
    }

    /**
     * Returns null instead of throwing when the connection or stream fails.
     */
    public InputStream getInputStream(URL url) {
        try {
            return url.openConnection().getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Fetches a world-news RSS feed behind a progress dialog and appends each item's title, link,
     * date and category to news and each title to mylist. The dialog is created with the task, so
     * the task must be constructed on the UI thread.
     */
    public class RSS extends AsyncTask<Integer, Void, Exception> {

        ProgressDialog progressDialog = new ProgressDialog(MenuActivity.this);
        Exception exception = null;

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Fetching Latest News!");
            progressDialog.show();
        }

        @Override
        protected Exception doInBackground(Integer... integers) {


            // exception is set only for URL and I/O failures. doInBackground always returns null,
            // so onPostExecute receives null either way.
            try {
                // Each "item" must contain link, title, pubDate and category elements with text. A
                // missing one causes a NullPointerException, which none of the catch blocks below
                // handle.
                URL url = new URL("https://moxie.foxnews.com/feedburner/" + "world" + ".xml");

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setExpandEntityReferences(false);

                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(url.openConnection().getInputStream());
                Element element = doc.getDocumentElement();

                NodeList list = element.getElementsByTagName("item");
                Log.e("node size:", String.valueOf(list.getLength()));

                for (int i = 0; i < list.getLength(); i++) {
                    NewsInformation nws = new NewsInformation();
                    Element n_element = (Element) list.item(i);
                    NodeList url_list = n_element.getElementsByTagName("link");
                    NodeList n_list = n_element.getElementsByTagName("title");
                    NodeList pubdate_list = n_element.getElementsByTagName("pubDate");
                    NodeList cat_list = n_element.getElementsByTagName("category");

                    // Only the first matching child of each kind is used, and its first child node
                    // is taken as the text.
                    Element url_elem = (Element) url_list.item(0);
                    Element pubdate_elem = (Element) pubdate_list.item(0);
                    Element cat_elem = (Element) cat_list.item(0);
                    url_list = url_elem.getChildNodes();
                    pubdate_list = pubdate_elem.getChildNodes();
                    cat_list = cat_elem.getChildNodes();
                    nws.link = url_list.item(0).getNodeValue();

                    Element selement = (Element) n_list.item(0);
                    n_list = selement.getChildNodes();
                    nws.title = n_list.item(0).getNodeValue();
                    MenuActivity.mylist.add("" + n_list.item(0).getNodeValue());
                    nws.pubdate = pubdate_list.item(0).getNodeValue();
                    nws.category = cat_list.item(0).getNodeValue();
                    news.add(nws);
                }
            } catch (MalformedURLException ex) {
                exception = ex;
                Log.e("nerror1:", String.valueOf(ex));
            } catch (IOException ex) {
                exception = ex;
                Log.e("nerror2:", String.valueOf(ex));
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                Log.e("nerror3:", String.valueOf(e));
            } catch (SAXException e) {
                e.printStackTrace();
                Log.e("nerror4:", String.valueOf(e));
            }
            return null;
        }

        /**
         * Dismisses the dialog whatever the outcome. news and mylist have already been filled in
         * the background.
         */
        @Override
        protected void onPostExecute(Exception e) {
            super.onPostExecute(e);

            progressDialog.dismiss();


        }
    }

    /**
     * Holds one parsed feed item. The fields are plain text values taken from the item's child
     * elements.
     */
    public class NewsInformation {
        public String title, link, pubdate, category;
    }

    /**
     * Passes its argument through unchanged, so callers get back exactly the string they gave.
     */
    private static String extractYoutubeId(String url) {
        return url;

    }
}
