/*
 * Edits one signature text. onCreate loads the saved value into both the shared static
 * StringFile.mSignature and the field. save, which the layout binds by onClick, writes the field
 * back to both.
 */
package com.belvovio.marathi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The signature is kept in the private preferences file SignatureSP under its own name, and copied
 * into StringFile.mSignature.
 */
public class CustomSignatureActivity extends Activity {
	EditText etSignature;
	private SharedPreferences spSignature;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signature);
		etSignature = (EditText) findViewById(R.id.etSignature);

		spSignature = getSharedPreferences("SignatureSP", MODE_PRIVATE);
		// With nothing saved yet, the default empty string also overwrites any earlier value of
		// the static.
		StringFile.mSignature = spSignature.getString("SignatureSP", "");
		etSignature.setText(StringFile.mSignature);
	}

	public void save(View v) {
		StringFile.mSignature = etSignature.getText().toString();
		spSignature.edit().putString("SignatureSP", StringFile.mSignature).apply();
		Toast.makeText(getApplicationContext(), "Signature saved", Toast.LENGTH_SHORT).show();
	}
}
