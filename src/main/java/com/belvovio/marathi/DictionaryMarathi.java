/*
 * Shows two dictionary rows, each with a checkbox that turns it on or off, and keeps both choices
 * in SharedPreferences. Each choice lives in its own preferences file. Its single boolean key has
 * the same name as the file, and it is read with a default of true, so both start on before any
 * click. The stored values are copied into the public static flags and the checkboxes in onCreate,
 * and again in onPause and onStop. Each checkbox click writes the new state to both the
 * preferences and the flag, and tapping a row opens another screen through an implicit intent
 * action.
 */
package com.belvovio.marathi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class DictionaryMarathi extends Activity {
    CheckBox cbHindi, cbEnglish;
    LinearLayout dictHindi, dictEnglish;
    /**
     * Each preferences object is paired with one editor made from it once, and every later click
     * reuses that editor rather than creating a new one per write.
     */
    private SharedPreferences spHindi,spEnglish;
    private SharedPreferences.Editor eHindi,eEnglish;

    /**
     * Public static, so the state can be read without an instance. It starts true, the same as the
     * preference default, and is overwritten from preferences in onCreate, onPause and onStop.
     */
    public static boolean mFlagHindiDict = true;
    public static boolean mFlagEnglishDict = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dict);
        dictHindi = (LinearLayout) findViewById(R.id.dictHindi);
        dictEnglish = (LinearLayout) findViewById(R.id.dictEnglish);
        cbHindi = (CheckBox) findViewById(R.id.cbTurnOnHindiDict);
        cbEnglish = (CheckBox) findViewById(R.id.cbTurnOnEnglishDict);

        // The key equals the file name, and the default of true means a missing file or key reads
        // as on.
        spHindi=getSharedPreferences("SanskritSP",MODE_PRIVATE);
        eHindi=spHindi.edit();
        mFlagHindiDict = spHindi.getBoolean("SanskritSP",true);
        // Setting the checkbox in code does not fire its OnClickListener, so loading the value
        // here does not write it back.
        cbHindi.setChecked(mFlagHindiDict);

        spEnglish=getSharedPreferences("EnglishSP",MODE_PRIVATE);
        eEnglish=spEnglish.edit();
        mFlagEnglishDict = spEnglish.getBoolean("EnglishSP",true);
        cbEnglish.setChecked(mFlagEnglishDict);

        dictHindi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Implicit intent: the activity that handles this action is picked by manifest
                // intent filters, and if none matches, startActivity throws
                // ActivityNotFoundException.
                Intent tintent = new Intent("com.belvovio.marathi.HINDIDICT");
                startActivity(tintent);
            }
        });

        dictEnglish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent tintent = new Intent("com.belvovio.marathi.ENGLISHDICT");
                startActivity(tintent);
            }
        });

        // When OnClickListener runs the checkbox has already toggled, so isChecked() returns the
        // new state, not the old one.
        cbHindi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (cbHindi.isChecked()) {
                    // On apply(), clear() on the editor removes every key in this file before the
                    // puts are applied, so the file ends up holding only this one key. apply()
                    // updates the in-memory preferences at once and writes to disk in the
                    // background, so a later getBoolean already sees the new value.
                    eHindi.clear();
                    eHindi.putBoolean("SanskritSP", true);
                    eHindi.apply();
                    mFlagHindiDict = true;
                } else {
                    eHindi.clear();
                    eHindi.putBoolean("SanskritSP", false);
                    eHindi.apply();
                    mFlagHindiDict = false;
                }
            }
        });

        // Same pattern as the first checkbox, but for the other preferences file and flag.
        cbEnglish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (cbEnglish.isChecked()) {
                    eEnglish.clear();
                    eEnglish.putBoolean("EnglishSP",true);
                    eEnglish.apply();
                    mFlagEnglishDict = true;
                } else {
                    eEnglish.clear();
                    eEnglish.putBoolean("EnglishSP",false);
                    eEnglish.apply();
                    mFlagEnglishDict = false;
                }
            }
        });


    }


    /**
     * Repeats onCreate's load and setup: it re-reads both values, re-syncs the checkboxes and
     * static flags, and installs equivalent listeners again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // getSharedPreferences returns the same instance for a given name within the process, so
        // this reads what the click handlers applied even if the disk write is still pending.
        spHindi=getSharedPreferences("SanskritSP",MODE_PRIVATE);
        eHindi=spHindi.edit();
        mFlagHindiDict = spHindi.getBoolean("SanskritSP",true);
        cbHindi.setChecked(mFlagHindiDict);

        spEnglish=getSharedPreferences("EnglishSP",MODE_PRIVATE);
        eEnglish=spEnglish.edit();
        mFlagEnglishDict = spEnglish.getBoolean("EnglishSP",true);
        cbEnglish.setChecked(mFlagEnglishDict);


        // Setting a listener replaces the previous one, so each view still has exactly one
        // listener of each kind after this runs.
        dictHindi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent tintent = new Intent("com.belvovio.marathi.HINDIDICT");
                startActivity(tintent);
            }
        });

        dictEnglish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent tintent = new Intent("com.belvovio.marathi.ENGLISHDICT");
                startActivity(tintent);
            }
        });

        cbHindi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (cbHindi.isChecked()) {
                    eHindi.clear();
                    eHindi.putBoolean("SanskritSP", true);
                    eHindi.apply();
                    mFlagHindiDict = true;
                } else {
                    eHindi.clear();
                    eHindi.putBoolean("SanskritSP", false);
                    eHindi.apply();
                    mFlagHindiDict = false;
                }
            }
        });

        cbEnglish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (cbEnglish.isChecked()) {
                    eEnglish.clear();
                    eEnglish.putBoolean("EnglishSP",true);
                    eEnglish.apply();
                    mFlagEnglishDict = true;
                } else {
                    eEnglish.clear();
                    eEnglish.putBoolean("EnglishSP",false);
                    eEnglish.apply();
                    mFlagEnglishDict = false;
                }
            }
        });
    }

    /**
     * Same reload and listener setup as onPause. When the screen is hidden onStop follows onPause,
     * so both run in that order.
     */
    @Override
    protected void onStop() {
        super.onStop();
        spHindi=getSharedPreferences("SanskritSP",MODE_PRIVATE);
        eHindi=spHindi.edit();
        mFlagHindiDict = spHindi.getBoolean("SanskritSP",true);
        cbHindi.setChecked(mFlagHindiDict);

        spEnglish=getSharedPreferences("EnglishSP",MODE_PRIVATE);
        eEnglish=spEnglish.edit();
        mFlagEnglishDict = spEnglish.getBoolean("EnglishSP",true);
        cbEnglish.setChecked(mFlagEnglishDict);


        dictHindi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent tintent = new Intent("com.belvovio.marathi.HINDIDICT");
                startActivity(tintent);
            }
        });

        dictEnglish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent tintent = new Intent("com.belvovio.marathi.ENGLISHDICT");
                startActivity(tintent);
            }
        });

        cbHindi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (cbHindi.isChecked()) {
                    eHindi.clear();
                    eHindi.putBoolean("SanskritSP", true);
                    eHindi.apply();
                    mFlagHindiDict = true;
                } else {
                    eHindi.clear();
                    eHindi.putBoolean("SanskritSP", false);
                    eHindi.apply();
                    mFlagHindiDict = false;
                }
            }
        });

        cbEnglish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each click stores an explicit true or false, so once the box has been clicked
                // the key exists and the default of true no longer applies.
                if (cbEnglish.isChecked()) {
                    eEnglish.clear();
                    eEnglish.putBoolean("EnglishSP",true);
                    eEnglish.apply();
                    mFlagEnglishDict = true;
                } else {
                    eEnglish.clear();
                    eEnglish.putBoolean("EnglishSP",false);
                    eEnglish.apply();
                    mFlagEnglishDict = false;
                }
            }
        });
    }
}
