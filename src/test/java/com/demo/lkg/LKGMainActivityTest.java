/*
 * Robolectric tests of the home screen, started the way a launcher would, by resolving the
 * package's launch intent. startFromLauncher is shared with the detail tests. tapCategory builds
 * on it to click one grid cell and hand back the intent that click started, which the detail tests
 * then open as their screen.
 */
package com.demo.lkg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/**
 * Home screen: the launcher start, its options menu and a tap on a category.
 */
@RunWith(RobolectricTestRunner.class)
public class LKGMainActivityTest
{
	/**
	 * Starts the activity that the manifest's launcher intent names, as the device would.
	 */
	static Activity startFromLauncher() throws Exception
	{
		// Resolving the launch intent checks the manifest's launcher entry rather than naming the
		// class directly.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.demo.lkg");
		// asSubclass throws ClassCastException if the launcher component is not an Activity.
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		// Idling lets the grid lay out its children before callers read them.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Taps grid cell pos on the home screen and returns the intent that the tap started.
	 */
	static Intent tapCategory(int pos) throws Exception
	{
		Activity home = startFromLauncher();
		GridView gv = (GridView) home.findViewById(R.id.gridView1);
		// Passes the cell view, position and id as a real tap would; the started intent is null if
		// the tap opened nothing.
		gv.performItemClick(gv.getChildAt(pos), pos, gv.getItemIdAtPosition(pos));
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void launcherOpensHomeGridOfSixCategories() throws Exception
	{
		Activity home = startFromLauncher();
		assertEquals(LKGMainActivity.class, home.getClass());
		GridView gv = (GridView) home.findViewById(R.id.gridView1);
		int[] pictures = { R.drawable.i1, R.drawable.i2, R.drawable.i3, R.drawable.i4,
				R.drawable.i5, R.drawable.i6 };
		assertEquals(6, gv.getChildCount());
		for (int k = 0; k < pictures.length; k++)
		{
			ImageView cell = (ImageView) gv.getChildAt(k);
			assertEquals(pictures[k], shadowOf(cell.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void optionsMenuHoldsSettings() throws Exception
	{
		Activity home = startFromLauncher();
		RoboMenu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		// The menu must hold exactly one item.
		assertEquals(1, menu.size());
		assertEquals(home.getString(R.string.menu_settings),
				menu.findItem(R.id.menu_settings).getTitle().toString());
	}

	@Test
	public void tapOnCellOpensDetailWithThatCategory() throws Exception
	{
		Intent in = tapCategory(4);
		assertEquals(LKGDetailActivity.class.getName(), in.getComponent().getClassName());
		// The default of -1 tells a missing extra apart from category 0.
		assertEquals(4, in.getIntExtra("category", -1));
	}
}
