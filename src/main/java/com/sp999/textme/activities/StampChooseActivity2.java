/*
 * Lets the user pick an image from a tabbed grid that StampChooseActivityHelper2 builds, and
 * returns the image's bitmap to the calling screen. The activity is the click listener for the tab
 * icons and the grid cells: tabs are switched by the helper, while a cell's name prefix picks the
 * result code. A cell whose name starts with "#" instead opens another app, or its store page when
 * that app is not installed. Any other click ends the screen without a result.
 */
package com.sp999.textme.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sp999.textme.R;
import com.sp999.textme.activities.helper.StampChooseActivityHelper2;
import com.sp999.textme.custom.ImageViewNameMap;

/**
 * A simple stamp choose activity allows to choose a stamp.
 */
public class StampChooseActivity2 extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Tab layout contains the stamp tabs icon.
	 */
	LinearLayout mStampTab;

	/**
	 * Stamp layout shows all the valid stamps
	 */
	GridLayout mStampList;

	/**
	 * Takes this activity; inflateView and showme run only after both layout fields are set.
	 */
	StampChooseActivityHelper2 mActivityHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_stamp2);
		
		mActivityHelper = new StampChooseActivityHelper2(StampChooseActivity2.this);
        mStampTab =  findViewById(R.id.stamp_tab_layout);
        mStampList =  findViewById(R.id.stamp_list_layout);
        mActivityHelper.inflateView();
        mActivityHelper.showme();
	}


	public void onClick(View v) {
		
		// Views share ids, so the view id selects the kind of click and the tapped view itself
		// carries the details.
		switch (v.getId()) {
		case R.id.stamp_icon:
			mActivityHelper.switchStampTab(v);
			break;
		case R.id.stamp_view_row1:
		case R.id.stamp_view_row2:
			Intent i = new Intent();
	         	// Grid cells are ImageViewNameMap views, whose name decides what the tap does.
	         	ImageViewNameMap tmp = (ImageViewNameMap)v;
	         	if (tmp.getName().startsWith("#")) {
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.sp999.cutlok");
                if (intent != null) {
                    startActivity(intent);  // App is installed, open it
                } else {
                    // A market URI opens the store page when no launch intent is found.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sp999.cutlok")));  // App not installed, open Play Store
                }
            }else if (tmp.getName().startsWith("frame")) {
		  	// Result codes are -4 for "frame", -5 for "bg" and -3 for any other name; the image
		  	// must be a BitmapDrawable for this cast.
		  	i.putExtra("data", ((BitmapDrawable)tmp.getDrawable()).getBitmap());  
		  	setResult(-4,i);
			} else if (tmp.getName().startsWith("bg")){
		  	i.putExtra("data", ((BitmapDrawable)tmp.getDrawable()).getBitmap());  
		  	setResult(-5,i);
			} else {
		  	i.putExtra("data", ((BitmapDrawable)tmp.getDrawable()).getBitmap());  
		  	setResult(-3,i);	
			}
         	// Runs for the "#" case too, where no result was set, so the caller gets
         	// RESULT_CANCELED.
         	finish();
			break;
		default:
			// Any other view ends the screen with no result.
			finish();
			break;
		}
		
	}

	/**
	 * @return the mStampTab
	 */
	public LinearLayout getStampTab() {
		return mStampTab;
	}

	/**
	 * @param mStampTab
	 *            the mStampTab to set
	 */
	public void setStampTab(LinearLayout mStampTab) {
		this.mStampTab = mStampTab;
	}

	/**
	 * @return the mStampList
	 */
	public GridLayout getStampList() {
		return mStampList;
	}


	/**
	 * @param mStampList the mStampList to set
	 */
	public void setStampList(GridLayout mStampList) {
		this.mStampList = mStampList;
	}
	

}
