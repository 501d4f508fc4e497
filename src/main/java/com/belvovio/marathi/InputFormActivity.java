/*
 * Collects feedback text and hands it to a mail app. send, which the layout binds by onClick,
 * builds a mailto intent with a fixed subject.
 */
package com.belvovio.marathi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class InputFormActivity extends Activity {
	EditText etFeedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		etFeedback = (EditText) findViewById(R.id.etFeedback);
	}

	/**
	 * Empty input is ignored, as in addItem.
	 */
	public void send(View v) {
		String message = etFeedback.getText().toString();

		// Only the exact empty string is skipped; a message made only of spaces is still sent.
		if (!message.isEmpty()) {
			// ACTION_SENDTO with a mailto URI offers the message only to apps that handle mail.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@keyboard-vendor.example"));
			intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
			intent.putExtra(Intent.EXTRA_TEXT, message);
			startActivity(intent);
		}
	}
}
