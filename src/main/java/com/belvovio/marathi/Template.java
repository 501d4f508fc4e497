/*
 * Shows the template layout and turns its two rows into launchers. Tapping one starts the Hindi or
 * English template screen through an implicit intent with a package-specific action. Whatever
 * activity declares that action in the manifest handles it, and if none does, startActivity
 * throws.
 */
package com.belvovio.marathi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Template extends Activity {
	LinearLayout tempHindi, tempEnglish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.template);
		
		tempHindi = (LinearLayout) findViewById(R.id.tempHindi);
		tempEnglish = (LinearLayout) findViewById(R.id.tempEnglish);

		tempHindi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent tintent = new Intent("com.belvovio.marathi.HINDITEMPLATE");
		  		startActivity(tintent);
			}
		});
		
		tempEnglish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent tintent = new Intent("com.belvovio.marathi.ENGLISHTEMPLATE");
		  		startActivity(tintent);
			}
		});
	}
}
