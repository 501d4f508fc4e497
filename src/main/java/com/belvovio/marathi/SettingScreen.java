/*
 * Shows the settings menu and sends each tapped row to another screen or web page. onCreate binds
 * fourteen row views and makes the activity their single click listener, so onClick dispatches on
 * the view id. On every return to the foreground, onResume reads the system default input method.
 * Unless it names this package's CleverTexting service, a dialog offers to open the Custom screen
 * so the keyboard can be picked. The keyboard row repeats that check and shows a toast instead
 * when the keyboard is already selected.
 */
package com.belvovio.marathi;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The annotation only affects API lint checks; the Holo dialog theme is still guarded by a runtime
 * SDK check in onResume.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SettingScreen extends Activity implements View.OnClickListener{
	LinearLayout llSignature, llDict, llTemplate, llPrivacy, llRate, llLike, llAbout, llConj, llTheme, llFeedBack, llHelp, llVid, llKeyhandling, llKeyboard;
	Button bnt;	
	/**
	 * Rebuilt on every onResume that finds another keyboard selected, so each resume shows a fresh
	 * dialog.
	 */
	AlertDialog.Builder builder1;
	AlertDialog alert11;
	public CleverTexting mService;
	boolean enFlag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		llSignature = (LinearLayout) findViewById(R.id.Sig);
		llKeyhandling = (LinearLayout) findViewById(R.id.Handling);
		llDict = (LinearLayout) findViewById(R.id.Dict);
		llTemplate = (LinearLayout) findViewById(R.id.Template);
		llHelp = (LinearLayout) findViewById(R.id.Tuts);
		llVid = (LinearLayout) findViewById(R.id.Vid);
		llPrivacy = (LinearLayout) findViewById(R.id.PrivacyPolicy);
		llRate = (LinearLayout) findViewById(R.id.Rate);
		llLike = (LinearLayout) findViewById(R.id.Like);
		llAbout = (LinearLayout) findViewById(R.id.About);
		llConj = (LinearLayout) findViewById(R.id.Con);
		llTheme = (LinearLayout) findViewById(R.id.Theme);
		llFeedBack = (LinearLayout) findViewById(R.id.Feedback);
		llKeyboard = (LinearLayout) findViewById(R.id.lKeyBoard);
		
		
		// All rows share this activity as their listener. A new row needs a matching case in
		// onClick, or its taps fall through the switch and do nothing.
		llSignature.setOnClickListener(this);
		llKeyhandling.setOnClickListener(this);
		llDict.setOnClickListener(this);
		llTemplate.setOnClickListener(this);
		llHelp.setOnClickListener(this);
		llVid.setOnClickListener(this);
		llPrivacy.setOnClickListener(this);
		llRate.setOnClickListener(this);
		llLike.setOnClickListener(this);
		llAbout.setOnClickListener(this);
		llConj.setOnClickListener(this);
		llTheme.setOnClickListener(this);
		llFeedBack.setOnClickListener(this);
		llKeyboard.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the keyboard picker, so the prompt stops
		// once the user has switched. Only an exact match with this package's CleverTexting
		// component name counts as selected.
		String id = Settings.Secure.getString(SettingScreen.this.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
		  System.out.println("ime"+id);
		  if(id.equals("com.belvovio.marathi/.CleverTexting")){
			  System.out.println("ime"+id);
		  }	  else {
			  // The themed constructor exists only from Honeycomb on; older devices get the
			  // default dialog style.
			  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				    builder1 =  new AlertDialog.Builder(SettingScreen.this, AlertDialog.THEME_HOLO_LIGHT);
				else
				    builder1 =  new AlertDialog.Builder(SettingScreen.this);

			
			builder1.setMessage("Marathi Panini Keypad is not selected.\nमराठी कीबोर्ड निवडलेला नाही ।\nPlease select Panini Keypad.\nकृपया मराठी कीबोर्ड निवडा।");
			// Cancelable, so back or an outside tap dismisses it like No; it appears again on the
			// next resume.
			builder1.setCancelable(true);

			builder1.setPositiveButton("Yes(होय)",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Intent intent = new Intent(SettingScreen.this,
							Custom.class);
					startActivity(intent);
				}
			});

			builder1.setNegativeButton("No(नाही)",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					
				}
			});

			alert11 = builder1.create();
			alert11.show();
		}		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.lKeyBoard:
        	// Same check as onResume, but a match shows a centred long toast, and only a mismatch
        	// opens Custom.
        	String id = Settings.Secure.getString(SettingScreen.this.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    	  
    	    if(id.equals("com.belvovio.marathi/.CleverTexting")){
    	    	Toast toast = Toast.makeText(getApplicationContext(), "Keyboard already Enabled.\nExplore How to Type Section!\nor Start Typing SMS, WhatsApp, Facebook, Twitter etc.",  Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				
    	    }	  else {
    	    	Intent intent = new Intent(SettingScreen.this,
						Custom.class);
				startActivity(intent);
    	    }
		    
		    break;
        	
        case R.id.Con:
        	// Most internal screens are reached through implicit intents with package-specific
        	// action strings. startActivity throws ActivityNotFoundException unless a manifest
        	// entry declares the action.
        	Intent cintent = new Intent("com.belvovio.marathi.CONJUNCTS");
  		  	startActivity(cintent);
  		  	break;
        
       case R.id.Tuts:
        	Intent uintent = new Intent("com.belvovio.marathi.HELP");
  		  	startActivity(uintent);
  		  	break;
  		  	
       case R.id.Vid:
    	   // Video, Rate and Like rows use ACTION_VIEW, so the system chooses the browser or app
    	   // that handles the link.
    	   Intent youintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=75vdIfvBgC8"));
		   startActivity(youintent);
		   break;
    	   
       case R.id.Dict:
        	Intent dintent = new Intent("com.belvovio.marathi.DICTIONARY");
  		  	startActivity(dintent);
  		  break;
       case R.id.Handling:
       	Intent hintent = new Intent("com.belvovio.marathi.KEYHANDLING");
 		  	startActivity(hintent);
 		  	break;
        case R.id.Theme:
        	Intent thintent = new Intent("com.belvovio.marathi.THEME");
  		  	startActivity(thintent);
  		  	break;
           case R.id.Template:
        	Intent tintent = new Intent("com.belvovio.marathi.TEMPLATE");
  		  	startActivity(tintent);
  		  	break;
            case R.id.Sig:
        	Intent sintent = new Intent("com.belvovio.marathi.CUSTOMSIGNATUREACTIVITY");
  		  	startActivity(sintent);
            break;
  		  	case R.id.About:
        	Intent aintent = new Intent("com.belvovio.marathi.ABOUTUSCONTENTACTIVITY");
  		  	startActivity(aintent);
  		  	break;
  		  	 case R.id.Rate:
  		    	Intent rintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belvovio.marathi"));
  		    	startActivity(rintent);
  		    	
  		     break;
  		  	 case R.id.Like:
  		    	Intent lintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleVendorPage"));
  		    	startActivity(lintent);
  		    	
  		     break;
  		  	 case R.id.Feedback:
   		    	// Feedback and the keyboard row start their screens by explicit class, so they
   		    	// need no action string.
   		    	Intent fintent = new Intent(SettingScreen.this,
 						InputFormActivity.class);
 				startActivity(fintent);
    		     break;
  		    
            case R.id.PrivacyPolicy:
                Intent intent = new Intent("com.belvovio.marathi.PRIVACYPOLICY");
                startActivity(intent);
                break;
		}
	}
	
	/**
	 * Lets other code hand this screen a CleverTexting reference, which is kept in the public
	 * mService field.
	 */
	public void setService(CleverTexting listener) {
		mService = listener;
	}
	
	
}
