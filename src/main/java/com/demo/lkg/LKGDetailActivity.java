/*
 * Shows one picture set, chosen by the "category" extra, as a Gallery strip plus a large ImageView
 * that both follow the index pos; Next, Back and gallery selection move it. Selecting an item or
 * pressing Read starts a text-to-speech data check with request code 100. onActivityResult then
 * creates a TextToSpeech engine, and onInit speaks the caption at the gallery's selected position.
 * Image arrays and caption arrays are paired by category numbers 0 to 5, so each caption array
 * must have at least as many entries as its image array.
 */
package com.demo.lkg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.Locale;

public class LKGDetailActivity extends Activity implements TextToSpeech.OnInitListener
{
	ImageView img;
	/**
	 * pos is the shared current index into the category's image array; category is 0 to 5 from the
	 * launching intent.
	 */
	int pos, category;
	Button btn_next, btn_back;

	Gallery gl;
	/**
	 * Image arrays line up index for index with the caption arrays below; for example, index 0 of
	 * mImageIds goes with "A for Apple".
	 */
	Integer[] mImageIds = { R.drawable.a, R.drawable.b, R.drawable.c,
			R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g,
			R.drawable.h, R.drawable.i, R.drawable.j, R.drawable.k,
			R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o,
			R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s,
			R.drawable.t, R.drawable.u, R.drawable.v, R.drawable.w,
			R.drawable.x, R.drawable.y, R.drawable.z };

	Integer[] mImageNumIds = { R.drawable.n1, R.drawable.n2, R.drawable.n3,
			R.drawable.n4, R.drawable.n5, R.drawable.n6, R.drawable.n7,
			R.drawable.n8, R.drawable.n9, R.drawable.n10 };

	Integer[] mImageColorIds = { R.drawable.c2, R.drawable.c3, R.drawable.c4,
			R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c1,
			R.drawable.c8 };

	Integer[] mImageFruitIds = { R.drawable.f1, R.drawable.f2, R.drawable.f3,
			R.drawable.f4, R.drawable.f5, R.drawable.f6, R.drawable.f7,
			R.drawable.f8, R.drawable.f9, R.drawable.f10 };

	Integer[] mImageFlowerIds = { R.drawable.fl1, R.drawable.fl2,
			R.drawable.fl3, R.drawable.fl4, R.drawable.fl5, R.drawable.fl6,
			R.drawable.fl7 };
			Integer[] mImageAnimalIds = { R.drawable.a1, R.drawable.a2,
				R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6,
				R.drawable.a7, R.drawable.a8, R.drawable.a9};

	/**
	 * Captions spoken by readInput, indexed by the same position as the category's images.
	 */
	String alpha[] = { "A for Apple", "B for Ball", "C for Cat", "D for Dog",
			"E for Egg", "F for Fan", "G for Girl", "H for Hat",
			"I for Ice-cream", "J for JAR", "K for kite", "L for Lamp",
			"M for Monkey", "N for Nest", "O for Orange", "P for Parrot",
			"Q for Queen", "R for Rose", "S for Sun", "T for Table",
			"U for Umbrella", "V for Van", "W for Watch", "X for Christmas",
			"Y for Yak", "Z for Zebra" };

	String num[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
	
	String color[] = {"Red","Green", "Blue" , "Yellow" , "Orange", "Pink", "White", "Black"
		};
	
	String fruit[] = { "Apple","Banana", "Grapes" , "Jackfruit" , "Lemon", "Mango", "Orange", "Papaya", "Pineapple", "Sapota"
	};
	
	String flower[] = {"Jasmine", "Lotus", "Marigold", "Orchid", "Rose", "Sunflower", "Tulip"};
	
	String animal[] = {"Camel", "Cat", "Dog", "Elephant", "Giraffe", "Lion", "Monkey", "Horse", "Tiger"};
	
	/**
	 * Created only after a passing data check, and null until then.
	 */
	TextToSpeech mTts;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Defaults to 0, the letters, when the extra is missing; values outside 0 to 5 leave the
		// gallery with no adapter.
		category = getIntent().getIntExtra("category", 0);
		setContentView(R.layout.activity_lkg_detail);

		btn_next = (Button) findViewById(R.id.buttonNext);
		btn_back = (Button) findViewById(R.id.buttonBack);
		img = (ImageView) findViewById(R.id.imageView1);
		gl = (Gallery) findViewById(R.id.gallery1);
		gl.setBackgroundColor(this.getResources().getColor(R.color.bottle_green));
		switch (category)
		{
		case 0:
			gl.setAdapter(new ImageAdapter(this, mImageIds, "Gallery"));
			break;
		case 1:
			gl.setAdapter(new ImageAdapter(this, mImageNumIds, "Gallery"));
			break;
		case 2:
			gl.setAdapter(new ImageAdapter(this, mImageFlowerIds, "Gallery"));
			break;
		case 3:
			gl.setAdapter(new ImageAdapter(this, mImageFruitIds, "Gallery"));
			break;
		case 4 :
			gl.setAdapter(new ImageAdapter(this, mImageAnimalIds, "Gallery"));
			break;
		case 5 :
			gl.setAdapter(new ImageAdapter(this, mImageColorIds, "Gallery"));
			break;
		}

		gl.setSelection(0);

		// pos starts at 2 while the gallery selects 0; onItemSelected overwrites it with each
		// reported position.
		pos = 2;
		gl.setScrollBarStyle(32768);

		btn_next.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Any exception thrown in the switch is swallowed without logging, leaving the
				// screen unchanged.
				try
				{
					switch (category)
					{
					case 0:
						// Next advances only while pos is below the last index; with 7 flowers it
						// stops at 6. The large image and the gallery selection move together.
						if (pos < mImageIds.length - 1)
						{
							pos++;
							img.setImageResource(mImageIds[pos]);
							gl.setSelection(pos);
						}

						break;
					case 1:
						if (pos < mImageNumIds.length - 1)
						{
							pos++;
							img.setImageResource(mImageNumIds[pos]);
							gl.setSelection(pos);
						}

						break;

					case 2:
						if (pos < mImageFlowerIds.length - 1)
						{
							pos++;
							img.setImageResource(mImageFlowerIds[pos]);
							gl.setSelection(pos);
							Log.i("pos==", "" + pos);
						}

						break;
					case 3:
						if (pos < mImageFruitIds.length - 1)
						{
							pos++;
							img.setImageResource(mImageFruitIds[pos]);
							gl.setSelection(pos);
						}

						break;
						
					case 4:
						if (pos < mImageAnimalIds.length - 1)
						{
							pos++;
							img.setImageResource(mImageAnimalIds[pos]);
							gl.setSelection(pos);
						}

						break;
						
					case 5:
						if (pos < mImageColorIds.length - 1)
						{
							pos++;
							img.setImageResource(mImageColorIds[pos]);
							gl.setSelection(pos);
						}
	
						break;

					default:
						break;
					}

				} catch (Exception e)
				{

				}

			}
		});

		btn_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					switch (category)
					{
					case 0:
						// Back stops at index 0, so pos never goes negative.
						if (pos > 0)
						{
							pos--;
							img.setImageResource(mImageIds[pos]);
							gl.setSelection(pos);
						}

						break;
					case 1:
						if (pos > 0)
						{
							pos--;
							img.setImageResource(mImageNumIds[pos]);
							gl.setSelection(pos);
						}

						break;
					case 2:
						if (pos > 0)
						{
							pos--;
							img.setImageResource(mImageFlowerIds[pos]);
							gl.setSelection(pos);
							Log.i("pos==", "" + pos);
						}

						break;
					case 3:
						if (pos > 0)
						{
							pos--;
							img.setImageResource(mImageFruitIds[pos]);
							gl.setSelection(pos);
						}

						break;
						
					case 4:
						if (pos > 0)
						{
							pos--;
							img.setImageResource(mImageAnimalIds[pos]);
							gl.setSelection(pos);
						}

						break;
						
					case 5:
						if (pos > 0)
						{
							pos--;
							img.setImageResource(mImageColorIds[pos]);
							gl.setSelection(pos);
						}
	
						break;
						
					default:
						break;
					}
				} catch (Exception e)
				{

				}

			}
		});

		gl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3)
			{
				// Keeps pos in step with the gallery, so the buttons continue from the tapped
				// item.
				pos = position;
				switch (category)
				{
				case 0:
					img.setImageResource(mImageIds[position]);
					break;
				case 1:
					img.setImageResource(mImageNumIds[position]);
					break;
				case 2:
					img.setImageResource(mImageFlowerIds[position]);
					break;
				case 3:
					img.setImageResource(mImageFruitIds[position]);
					break;
				case 4:
					img.setImageResource(mImageAnimalIds[position]);
					break;
				case 5:
					img.setImageResource(mImageColorIds[position]);
					break;
				default:
					break;
				}
				// startTts only launches the data check, so this stopTts runs before the result
				// arrives and shuts down the engine from the previous item; the new speech comes
				// later from onInit.
				startTts();
				stopTts();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});
		
		 Button read = (Button) findViewById(R.id.buttonRead);
		 read.setOnClickListener(new View.OnClickListener() {
        
		
			@Override
			public void onClick(View v)
			{
				// Read repeats the same check-then-speak sequence for the current selection.
				startTts();
				stopTts();
			}    
		});
		 

	}

	/**
	 * Launches the TTS data check activity; its answer comes back to onActivityResult.
	 */
	void startTts()
	{

		Intent checkIntent = new Intent();
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);

		PendingIntent.getActivity(LKGDetailActivity.this, 0, checkIntent, 0);
		// Request code 100 must match the test in onActivityResult.
		startActivityForResult(checkIntent, 100);

	}

	/**
	 * Does nothing before the first engine exists; otherwise it interrupts speech and releases the
	 * engine.
	 */
	void stopTts()
	{

		if (mTts != null)
		{
			mTts.stop();
			mTts.shutdown();
		}
	}

	/**
	 * Queues the caption for pos in the current category with QUEUE_ADD. pos must fit the caption
	 * array: pos 9 in category 2, which has 7 flowers, would throw.
	 */
	void readInput(int pos)
	{

		if (mTts != null)
		{

			switch (category)
			{
			case 0:
				mTts.speak(alpha[pos], TextToSpeech.QUEUE_ADD, null);
				break;
			case 1:
				mTts.speak(num[pos], TextToSpeech.QUEUE_ADD, null);
				break;
			case 2:
				mTts.speak(flower[pos], TextToSpeech.QUEUE_ADD, null);
				break;
			case 3:
				mTts.speak(fruit[pos], TextToSpeech.QUEUE_ADD, null);
				break;
				
			case 4:
				mTts.speak(animal[pos], TextToSpeech.QUEUE_ADD, null);
				break;
			
			case 5:
				mTts.speak(color[pos], TextToSpeech.QUEUE_ADD, null);
				break;
				
			default:
				break;
			}

			// block until speaking has finished
			while (mTts.isSpeaking())
			{

			}

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the data check started by startTts is handled here.
		if (requestCode == 100)
		{
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
			{
				// success, release any engine from an earlier check, then create the TTS instance
				stopTts();
				// Passing this as the listener routes the engine's readiness to onInit.
				mTts = new TextToSpeech(this, this);
			} else
			{
				// missing data, install it
				Intent installIntent = new Intent();
				installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);

				PendingIntent.getActivity(LKGDetailActivity.this, 0,
						installIntent, 0);
				startActivity(installIntent);
			}
		}
	}
	
	@Override
	public void onInit(int status)
	{

		// On success, US English is selected; if that language is missing or unsupported, only an
		// error is logged and nothing is spoken.
		if (status == TextToSpeech.SUCCESS)
		{

			int result = mTts.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED)
			{
				Log.e("TTS", "Language is not available.");
			} else
			{
				// Uses the gallery's selection rather than pos, though onItemSelected normally
				// keeps the two equal.
				readInput(gl.getSelectedItemPosition());
			}
		} else
		{
			Log.e("TTS", "Could not initialize TextToSpeech.");
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the engine before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			stopTts();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		// Releases the engine when the screen goes without the Back key, as on rotation.
		stopTts();
		super.onDestroy();
	}

}
