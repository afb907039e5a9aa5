/*
 * Start-up screen that asks for storage and camera permissions through Dexter, then opens
 * EditActivity and closes itself. onCreate calls getallow, which picks a path by API level. Below
 * Android 6 it goes straight to gotohome. On 6 and up it requests the three permissions, and the
 * listener calls gotohome once results arrive, whatever was granted. Rationale prompts are
 * answered by continuing the request rather than showing a custom explanation.
 */
package com.sp999.textme.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sp999.textme.R;

import java.util.List;

public class MenuActivity1 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getallow();
    }


    /**
     * On API 23+ gotohome is reached only from a Dexter listener callback, which may fire after
     * the user answers the dialogs; below 23 it runs before this method returns.
     */
    public void getallow() {
        Log.d("MY OS=", "hello" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)
        {
            // Both branches ask for the same three permissions. Only the API 29+ branch adds an
            // error toast and same-thread delivery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("MY OS=", "GO TO  10-12");
                // onSameThread makes the callbacks run on the thread that called check, here the
                // main thread via onCreate, so gotohome's startActivity runs there.
                Dexter.withContext(this)
                        .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.CAMERA)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                report.areAllPermissionsGranted();
                                report.isAnyPermissionPermanentlyDenied();
                                Log.d("MY OS=", "NNNNN");
                                gotohome();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissionRequests, PermissionToken permissionToken) {
                                // Dexter waits for either continue or cancel on the token;
                                // continuing moves on to the system prompt so the check completes
                                // and onPermissionsChecked fires.
                                permissionToken.continuePermissionRequest();
                            }
                        }).withErrorListener(error -> Toast.makeText(this, "Error occurred! ", Toast.LENGTH_SHORT).show())
                        .onSameThread()
                        .check();
            } else {
                Log.d("MY OS=","GO TO  6-9");
                Dexter.withContext(this)
                        .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.CAMERA
                                )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                Log.d("MY OS=","AAAAA");
                                gotohome();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissionRequests, PermissionToken permissionToken) {
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }
        }
        else {
            // Below API 23 permissions are granted at install, so there is nothing to request and
            // the screen hands over at once.
            gotohome();
            Log.d("MY OS=","GO TO HOME");
        }
    }

    public void gotohome() {
        // finish afterwards removes this screen from the back stack, so pressing Back in
        // EditActivity does not return here.
        startActivity(new Intent(getApplicationContext(), EditActivity.class));
        finish();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }



    @Override
    protected void onPause() {
        super.onPause();


    }

}
