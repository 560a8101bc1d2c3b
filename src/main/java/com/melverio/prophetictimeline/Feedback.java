/*
 * Collects four ratings from seek bars, plus an email and a free-text message, and hands them as
 * one plain-text body to whatever app handles an ACTION_SEND intent with a fixed list of
 * recipients, then closes. On each resume it runs the fade-in and sets MainActivity.flag to 1,
 * which makes the main screen fade in when the user comes back to it. A static helper reads an
 * HTTP response body into a string.
 */
package com.melverio.prophetictimeline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;

public class Feedback extends Activity{

	@Override
	protected void onResume() {
		super.onResume();
		ActivitySwitcher.fadeIn2(this.findViewById(R.id.container), getWindowManager());
		MainActivity.flag = 1;
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		ImageView imgback = (ImageView) findViewById(R.id.img_back);
		imgback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	finish();	}
		});
		
		
		// The bars are final so that the submit listener can read their progress at click time,
		// not at the time the screen was built.
		final SeekBar seek_1 = (SeekBar)findViewById(R.id.seek_1);
		final SeekBar seek_2 = (SeekBar)findViewById(R.id.seek_2);
		final SeekBar seek_3 = (SeekBar)findViewById(R.id.seek_3);
		final SeekBar seek_4 = (SeekBar)findViewById(R.id.seek_4);
		seek_1.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress));
		seek_2.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress));
		seek_3.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress));
		seek_4.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress));
		
		Button submit = (Button) findViewById(R.id.btn_submit);
		submit.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v)
			{

				EditText edt_email = (EditText)findViewById(R.id.edt_email);
				EditText edt_message = (EditText)findViewById(R.id.edt_message);
				
				String email = edt_email.getText().toString();
				String message = edt_message.getText().toString();
				
				Intent i = new Intent(Intent.ACTION_SEND);
				
				String[] aEmailList = { "feedback@app.example","developer@mail.example"};
				i.putExtra(Intent.EXTRA_EMAIL, aEmailList);
				i.putExtra(Intent.EXTRA_SUBJECT, "Android feedback for Prophetic Timeline");
				i.setType("text/plain");
				// Each score is scaled to 0–100 with integer division. For example, progress 7 of
				// max 10 gives 70, and 1 of 3 gives 33. The bar's max must be above zero, or the
				// division throws ArithmeticException.
				i.putExtra(Intent.EXTRA_TEXT, "Message: " + message + "\n" +
						"Email: " + email + "\n" +
						"Content: " + (seek_1.getProgress()*100)/seek_1.getMax() + "/100\n" +
						"Design: " + (seek_2.getProgress()*100)/seek_2.getMax() + "/100\n" +
						"Easy for use: " + (seek_3.getProgress()*100)/seek_3.getMax() + "/100\n" +
						"Overall: " + (seek_4.getProgress()*100)/seek_4.getMax() + "/100\n\n" +										
										"Sent from my Android using Prophetic Timeline\n");

				startActivity(i);	
				// The screen closes right after handing off the intent, so leaving the mail app
				// returns to the screen that opened this one.
				finish();
			}
		});
	}

	/**
	 * Copies the response entity into a memory buffer. On an IOException the stack trace is
	 * printed and whatever bytes were already written are still returned, decoded with the
	 * platform default charset.
	 */
	private static String GetString(HttpResponse response) {
		ByteArrayOutputStream ostream = new ByteArrayOutputStream();
		try {
			response.getEntity().writeTo(ostream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			ostream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ostream.toString();
	}
}
