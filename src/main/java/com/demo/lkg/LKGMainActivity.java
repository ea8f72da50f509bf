/*
 * Shows six category tiles in a grid and opens the detail screen for the tapped tile. The tapped
 * position is sent as the "category" extra, so the order of mImageIds here must match the category
 * numbers 0 to 5 that LKGDetailActivity switches on.
 */
package com.demo.lkg;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class LKGMainActivity extends Activity
{

	Integer[] mImageIds = { R.drawable.i1, R.drawable.i2, R.drawable.i3,
			R.drawable.i4, R.drawable.i5, R.drawable.i6 };

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lkgmain);
		GridView gv = (GridView) findViewById(R.id.gridView1);
		// Any view string other than "Gallery" gives full-width cells 210 pixels tall.
		ImageAdapter ad = new ImageAdapter(getApplicationContext(), mImageIds, "GridView");

		gv.setAdapter(ad);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			@SuppressLint("NewApi")
			@TargetApi(16)
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3)
			{
				
				Intent in=new Intent(getApplicationContext(),LKGDetailActivity.class);
				// The position becomes the category; for example, tapping the third tile sends 2,
				// which opens the flower images.
				in.putExtra("category", pos);
				startActivity(in);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_lkgmain, menu);
		return true;
	}

}
