/*
 * Helps the user put the keypad into use in two steps. One row opens the system screen where input
 * methods are enabled, and the other asks the system to show its keyboard picker. The screen keeps
 * no state of its own.
 */
package com.belvovio.marathi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

public class Custom extends Activity {
	LinearLayout llEnable, llSelect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom);

		llEnable = (LinearLayout) findViewById(R.id.enable);
		llSelect = (LinearLayout) findViewById(R.id.select);

		llEnable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
			}
		});

		llSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker is the system's own dialog, so this screen never learns what the user
				// chose.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showInputMethodPicker();
			}
		});
	}
}
