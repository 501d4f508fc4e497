/*
 * Lets the user choose one of five keyboard themes and keeps the choice in two places. The private
 * preferences file "Pref" stores the checked radio button's view id under key "Pref". The static
 * themePicker holds the choice as a number from 1 to 5 that other code can read. onCreate restores
 * the radio state and themePicker from the stored id, and the group listener only writes
 * preferences. onStop reads them back, so a choice made on this screen reaches themePicker when
 * the screen is left.
 */
package com.belvovio.marathi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class Theme extends Activity  {
    RadioButton rb1, rb2, rb3, rb4, rb5;
    RadioGroup rbMain;
    /**
     * Starts at 1 and keeps its previous value when the stored id matches none of the five
     * buttons. This happens on first run, when getInt returns the default 0 and no button is
     * checked.
     */
    public static int themePicker = 1;
    
    static SharedPreferences sPref;
    private SharedPreferences.Editor sE;
    private int itheme;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme);
		
        rbMain = (RadioGroup)findViewById(R.id.rgMain);
        rb1 = (RadioButton)findViewById(R.id.radio1);
        rb2 = (RadioButton)findViewById(R.id.radio2);
        rb3 = (RadioButton)findViewById(R.id.radio3);
        rb4 = (RadioButton)findViewById(R.id.radio4);
        rb5 = (RadioButton)findViewById(R.id.radio5);
        
        sPref = getSharedPreferences("Pref",MODE_PRIVATE);
        sE = sPref.edit();
        
        // The stored value is a layout id, not the 1 to 5 number, so it is compared against the
        // R.id constants below.
        itheme=sPref.getInt("Pref", 0);
        if(itheme==R.id.radio1)
        {
           rb1.setChecked(true);
           themePicker=1;
        }
        else if(itheme==R.id.radio2)
        {
           rb2.setChecked(true);
           themePicker =2;
        }
        else if(itheme==R.id.radio3)
        {
           rb3.setChecked(true);
           themePicker=3;
        }
        else if(itheme==R.id.radio4)
        {
           rb4.setChecked(true);
           themePicker =4;
        }
        else if(itheme==R.id.radio5)
        {
           rb5.setChecked(true);
           themePicker =5;
        }

        rbMain.setOnCheckedChangeListener(
            new RadioGroup.OnCheckedChangeListener()
            {
               int state=0;
               

				public void onCheckedChanged(RadioGroup group, int checkedId) 
               {
                  if(checkedId==R.id.radio1)
                  {
                      // clear() wipes every key in the file before the new id is written, so
                      // "Pref" never holds anything else. apply() saves asynchronously.
                      sE.clear();
                      sE.putInt("Pref", checkedId);
                      sE.apply();
                  }
                    
                  else if(checkedId==R.id.radio2)
                  {
                      sE.clear();
                      sE.putInt("Pref", checkedId);
                      sE.apply();
                  }
                    
                  else if(checkedId==R.id.radio3)
                  {
                      sE.clear();
                      sE.putInt("Pref", checkedId);
                      sE.apply();
                  }
                    
                  else if(checkedId==R.id.radio4)
                  {
                      sE.clear();
                      sE.putInt("Pref", checkedId);
                      sE.apply();
                  }
                    
                  else if(checkedId==R.id.radio5)
                  {
                      sE.clear();
                      sE.putInt("Pref", checkedId);
                      sE.apply();
                  }
               }
            });
		
		
	}
    
    @Override
    protected void onStop() {
       super.onStop();
       
       
       sPref = getSharedPreferences("Pref",MODE_PRIVATE);
       sE = sPref.edit();

       // Re-reading here is what updates themePicker after a change, since the listener never
       // touches it.
       itheme=sPref.getInt("Pref", 0);

        if(itheme==R.id.radio1)
        {
           rb1.setChecked(true);
           themePicker=1;
        }
        else if(itheme==R.id.radio2)
        {
           rb2.setChecked(true);
           themePicker =2;
        }
        else if(itheme==R.id.radio3)
        {
           rb3.setChecked(true);
           themePicker=3;
        }
        else if(itheme==R.id.radio4)
        {
           rb4.setChecked(true);
           themePicker =4;
        }
        else if(itheme==R.id.radio5)
        {
           rb5.setChecked(true);
           themePicker =5;
        }
        
    }
    
}
