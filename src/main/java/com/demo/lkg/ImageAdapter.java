/*
 * Supplies one new ImageView per drawable id from the array given at construction, styled by the
 * view string: "Gallery" gives fixed 150 by 150 tiles, and any other value gives full-width rows
 * 210 pixels tall. The constructor and getView test the same string, so both branches must keep
 * matching it.
 */
package com.demo.lkg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter
{
	/**
	 * Theme resource id read in the constructor; it stays 0 for grid use.
	 */
	int mGalleryItemBackground;

	private Context context;

	private Integer[] mImageIds;

	String view;

	public ImageAdapter(Context c, Integer[] i, String view)
	{
		this.context = c;
		this.mImageIds = i;
		this.view = view;
		// Only the exact string "Gallery" reads the styled attribute. Any other value leaves
		// mGalleryItemBackground at 0.
		if (view.equals("Gallery"))
		{

			TypedArray attr = context
					.obtainStyledAttributes(R.styleable.HelloGallery);

			mGalleryItemBackground = attr.getResourceId(
					R.styleable.HelloGallery_android_galleryItemBackground, 0);
			attr.recycle();
		}
	}

	public int getCount()
	{
		return mImageIds.length;
	}

	/**
	 * Returns the position itself, not the drawable id, so callers index their own arrays by
	 * position.
	 */
	public Object getItem(int position)
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh ImageView is built on every call and convertView is ignored, so no view is
		// reused while scrolling.
		ImageView i = new ImageView(context);

		if (view.equals("Gallery"))
		{
			i.setImageResource(mImageIds[position]);

			i.setBackgroundResource(mGalleryItemBackground);
			// This second call replaces the styled background set just above, so each tile shows
			// R.drawable.bg.
			i.setBackgroundResource(R.drawable.bg);
			i.setLayoutParams(new Gallery.LayoutParams(150, 150));
			i.setPadding(8, 8, 8, 8);
			i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

		else
		{
			i.setImageResource(mImageIds[position]);

			// Width fills the parent, and height is fixed at 210 pixels.
			i.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 210));
			i.setPadding(8, 8, 8, 8);
			i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		return i;
	}

}
