/*
 * Shows the conjuncts layout as a fixed page, with no state and no input.
 */
package com.belvovio.marathi;

import android.app.Activity;
import android.os.Bundle;

public class Conjuncts extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conjuncts);
	}
}
