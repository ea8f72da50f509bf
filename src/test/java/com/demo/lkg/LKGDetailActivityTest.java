/*
 * Robolectric tests of the detail screen, opened either with the intent that a home-grid tap
 * produces or with a hand-built intent carrying the int extra "category". The static helpers open
 * the screen and drain the main looper. They read back which drawable resource the large ImageView
 * holds, click buttons with a looper drain after each, and play the TTS engine's part by answering
 * the voice-data check the screen starts for a result. Speech only shows up when Locale.US was
 * made available before the engine initialises, and answerCheck consumes the oldest check still
 * pending, so tests drain earlier checks when they want a later one.
 */
package com.demo.lkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Detail screen: the category's Gallery, Next and Back, reading aloud and the Back key.
 */
@RunWith(RobolectricTestRunner.class)
public class LKGDetailActivityTest
{
	static LKGDetailActivity open(Intent in)
	{
		// setup() drives create, start and resume; idling afterwards lets work posted to the main
		// thread, such as selection callbacks, run before the caller asserts.
		LKGDetailActivity detail = Robolectric.buildActivity(LKGDetailActivity.class, in).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return detail;
	}

	static int shown(LKGDetailActivity detail)
	{
		ImageView img = (ImageView) detail.findViewById(R.id.imageView1);
		// Yields 0 when the ImageView holds no drawable, which is how tests check that nothing is
		// shown; otherwise it gives the resource id the shadow drawable was created from.
		return img.getDrawable() == null ? 0 : shadowOf(img.getDrawable()).getCreatedFromResId();
	}

	static void click(LKGDetailActivity detail, int id, int times)
	{
		for (int k = 0; k < times; k++)
		{
			detail.findViewById(id).performClick();
			// Idling after every click lets each click take effect before the next, so a count of
			// 10 really pushes past the ends of the list.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Plays the TTS engine's part: answers the voice data check, then starts the engine with
	 * status. Returns the engine, or null when none was created.
	 */
	static TextToSpeech answerCheck(LKGDetailActivity detail, int result, int status)
	{
		ShadowActivity sa = shadowOf(detail);
		// Takes the oldest activity-for-result not yet consumed, so a check started by an earlier
		// step is answered first.
		ShadowActivity.IntentForResult check = sa.getNextStartedActivityForResult();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
		assertEquals(100, check.requestCode);
		// Delivers the result to the activity; on a passing result the screen creates a
		// TextToSpeech, which the static shadow lookup then returns, and on a failing one the
		// lookup stays null.
		sa.receiveResult(check.intent, result, null);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		if (tts != null)
		{
			// Mimics the engine finishing startup; the tests read the spoken text right after
			// this, so the screen speaks from its init handling.
			shadowOf(tts).getOnInitListener().onInit(status);
		}
		return tts;
	}

	@Test
	public void galleryShowsTappedCategoryAndSelectionShowsLarge() throws Exception
	{
		LKGDetailActivity detail = open(LKGMainActivityTest.tapCategory(2));
		Gallery gl = (Gallery) detail.findViewById(R.id.gallery1);
		assertEquals(detail.getResources().getColor(R.color.bottle_green),
				((ColorDrawable) gl.getBackground()).getColor());
		// Category 2 holds seven pictures, fl1 to fl7.
		assertEquals(7, gl.getAdapter().getCount());
		ImageView cell = (ImageView) gl.getChildAt(0);
		assertEquals(R.drawable.fl1, shadowOf(cell.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.bg, shadowOf(cell.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.fl1, shown(detail));
		// Selecting position 3 must move the large image to the fourth picture, fl4.
		gl.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.fl4, shown(detail));
	}

	@Test
	public void nextAndBackStepOneAtATimeAndStopAtBothEnds() throws Exception
	{
		LKGDetailActivity detail = open(LKGMainActivityTest.tapCategory(2));
		Gallery gl = (Gallery) detail.findViewById(R.id.gallery1);
		click(detail, R.id.buttonNext, 1);
		assertEquals(1, gl.getSelectedItemPosition());
		assertEquals(R.drawable.fl2, shown(detail));
		// Ten clicks from position 1 stop at 6, the last index of seven items, so Next neither
		// wraps nor runs past the end.
		click(detail, R.id.buttonNext, 10);
		assertEquals(6, gl.getSelectedItemPosition());
		assertEquals(R.drawable.fl7, shown(detail));
		click(detail, R.id.buttonBack, 1);
		assertEquals(5, gl.getSelectedItemPosition());
		assertEquals(R.drawable.fl6, shown(detail));
		// Ten Back clicks from 5 stop at 0 without wrapping.
		click(detail, R.id.buttonBack, 10);
		assertEquals(0, gl.getSelectedItemPosition());
		assertEquals(R.drawable.fl1, shown(detail));
		// After hitting the lower end, Next still steps forward normally.
		click(detail, R.id.buttonNext, 1);
		assertEquals(R.drawable.fl2, shown(detail));
	}

	@Test
	public void readButtonSpeaksSelectedWord() throws Exception
	{
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		LKGDetailActivity detail = open(LKGMainActivityTest.tapCategory(0));
		// Drains every check started while opening, so answerCheck below sees only the check
		// started by the Read click.
		while (shadowOf(detail).getNextStartedActivityForResult() != null)
		{
		}
		click(detail, R.id.buttonRead, 1);
		TextToSpeech tts = answerCheck(detail, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS,
				TextToSpeech.SUCCESS);
		assertEquals("A for Apple", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void eachCategoryShowsItsPicturesAndSpeaksTheirWords()
	{
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		// Indexed by category 0 to 5: item count, drawable at position 1, and the word spoken for
		// that position.
		int[] counts = { 26, 10, 7, 10, 9, 8 };
		int[] second = { R.drawable.b, R.drawable.n2, R.drawable.fl2, R.drawable.f2,
				R.drawable.a2, R.drawable.c3 };
		String[] words = { "B for Ball", "2", "Lotus", "Banana", "Cat", "Green" };
		for (int category = 0; category < 6; category++)
		{
			LKGDetailActivity detail = open(new Intent().putExtra("category", category));
			Gallery gl = (Gallery) detail.findViewById(R.id.gallery1);
			assertEquals(counts[category], gl.getAdapter().getCount());
			// Selecting position 1 before answering the check shows that speech follows the
			// selection, e.g. category 0 speaks "B for Ball" rather than the first word.
			gl.setSelection(1);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(second[category], shown(detail));
			TextToSpeech tts = answerCheck(detail, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS,
					TextToSpeech.SUCCESS);
			assertEquals(words[category], shadowOf(tts).getLastSpokenText());
		}
	}

	@Test
	public void categoryExtraDefaultsToLettersAndUnknownShowsNothing()
	{
		// With no extra the screen falls back to category 0: 26 letters, starting at drawable a.
		LKGDetailActivity letters = open(new Intent());
		assertEquals(26, ((Gallery) letters.findViewById(R.id.gallery1)).getAdapter().getCount());
		assertEquals(R.drawable.a, shown(letters));

		// Category 6 is past the six known ones, so no adapter is set; Next and Back must then do
		// nothing without throwing, and the image stays empty.
		LKGDetailActivity unknown = open(new Intent().putExtra("category", 6));
		assertNull(((Gallery) unknown.findViewById(R.id.gallery1)).getAdapter());
		click(unknown, R.id.buttonNext, 1);
		click(unknown, R.id.buttonBack, 1);
		assertEquals(0, shown(unknown));
	}

	@Test
	public void failedCheckOpensInstallAndMissingEnglishOrEngineSpeaksNothing()
	{
		LKGDetailActivity detail = open(new Intent());
		// A failing voice-data check creates no engine and instead starts the install-data
		// activity.
		assertNull(answerCheck(detail, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL,
				TextToSpeech.SUCCESS));
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA,
				shadowOf(detail).getNextStartedActivity().getAction());

		// Without US language availability the engine is created but speaks nothing.
		TextToSpeech noEnglish = answerCheck(open(new Intent()),
				TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, TextToSpeech.SUCCESS);
		assertNull(shadowOf(noEnglish).getLastSpokenText());

		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		// An init status of ERROR also leaves nothing spoken.
		TextToSpeech failed = answerCheck(open(new Intent()),
				TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, TextToSpeech.ERROR);
		assertNull(shadowOf(failed).getLastSpokenText());
		// Exactly two entries are logged under tag "TTS" across these three cases.
		assertEquals(2, ShadowLog.getLogsForTag("TTS").size());
	}

	@Test
	public void backKeyStopsEngineAndCloses()
	{
		LKGDetailActivity detail = open(new Intent());
		TextToSpeech tts = answerCheck(detail, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS,
				TextToSpeech.SUCCESS);
		assertFalse(shadowOf(tts).isShutdown());
		// Both down and up are sent so the key press completes as on a device.
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(shadowOf(tts).isStopped());
		assertTrue(shadowOf(tts).isShutdown());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void engineIsShutDownWhenReplacedAndWhenScreenIsDestroyed()
	{
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		ActivityController<LKGDetailActivity> screen = Robolectric.buildActivity(
				LKGDetailActivity.class, new Intent()).setup();
		LKGDetailActivity detail = screen.get();
		click(detail, R.id.buttonRead, 1);
		TextToSpeech first = answerCheck(detail, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS,
				TextToSpeech.SUCCESS);
		// A second passing check creates a new engine; the old one must be shut down, and the new
		// one speaks the current word.
		TextToSpeech second = answerCheck(detail, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS,
				TextToSpeech.SUCCESS);
		assertTrue(shadowOf(first).isShutdown());
		assertFalse(shadowOf(second).isShutdown());
		assertEquals("A for Apple", shadowOf(second).getLastSpokenText());
		// Destroying the screen must shut down the engine it still holds.
		screen.destroy();
		assertTrue(shadowOf(second).isShutdown());
	}
}
