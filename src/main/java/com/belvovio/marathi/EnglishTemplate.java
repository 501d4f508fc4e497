/*
 * Shows a list of message templates: 11 fixed ones, then any the user added. The user can pick
 * one, add new ones and delete their own. onCreate puts the fixed entries at indexes 0 to 10 and
 * then appends each line of a private file, and onStop writes back only the entries from index 11
 * on, one per line. A tap stores the chosen text and raises a flag in public static fields, and a
 * long press on a user entry asks before deleting it.
 */
package com.belvovio.marathi;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class EnglishTemplate extends ListActivity  {
    ArrayList<String> tempnames=new ArrayList<String>();

    ArrayAdapter<String> adapter;
    EditText textAdd;
    ListView lv;
    AlertDialog.Builder builder1;
    AlertDialog alert11;
    /**
     * Static, so the last picked text outlives this activity instance. It is set on each tap and
     * never cleared in this class.
     */
    public static String getItemPositionValue;
    /**
     * Starts false and turns true on the first tap, and nothing in this class sets it back to
     * false.
     */
    public static boolean mFlagTemplatesHindi = false;
    ArrayList<String> fixtamplate = new ArrayList<String>();
    /**
     * Position chosen for deletion, or -1 when no delete is pending.
     */
    int poss=-1;
    /** The file that keeps the added templates; HindiTemplate sets its own. */
    String fileName = "englishTemplate.txt";


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.listtemplate);
        textAdd = (EditText)findViewById(R.id.etAdd);

        adapter = new ArrayAdapter<String>(this, R.layout.textview,tempnames);
        setListAdapter(adapter);
        // The fixed templates must come first and number exactly 11. Both the long-press check
        // (position>10) and the save loop (from 11) count on indexes 0 to 10 being these entries.
        tempnames.add(0, "I am late. I will be there.");
        tempnames.add(1, "I am in a meeting, call me later.");
        tempnames.add(2, "I am busy right now, will call u.");
        tempnames.add(3, "I will be arriving at ");
        tempnames.add(4, "Meeting is cancelled");
        tempnames.add(5, "I love you too.");
        tempnames.add(6, "I am unwell.");
        tempnames.add(7, "Battery about to die.");
        tempnames.add(8, "I am in a trouble, help me!!");
        tempnames.add(9, "Talk to me when you have time.");
        tempnames.add(10, "Happy Birthday to you!");



        builder1 = new AlertDialog.Builder(this);
        try {
            InputStream inputStream = openFileInput( fileName );
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                // Each saved line becomes one entry after the fixed ones, in file order, and a
                // missing file leaves just the 11 fixed entries.
                while ( (receiveString = bufferedReader.readLine()) != null )
                {
                    tempnames.add(receiveString);
                }
                inputStream.close();
            }
        }
        catch (FileNotFoundException e) {

        }
        catch (IOException e) {
        }


        lv = getListView();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // ListView Clicked item value
                Toast.makeText(getApplicationContext(), "Termplate selected: "+adapter.getItem(position).toString(), Toast.LENGTH_LONG).show();
                // Holds the text of the tapped entry, taken from the adapter, which reads the same
                // list as tempnames.
                getItemPositionValue = adapter.getItem(position).toString();
                mFlagTemplatesHindi = true;
            }
        });




        // ListView Item Long Click Listener; the 11 built-in templates cannot be deleted
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {

                // Set even for a fixed template, but the dialog that reads it is only shown for
                // positions above 10.
                poss=position;


                // With the 11 fixed entries plus one added, the added one sits at position 11 and
                // passes, while position 10, the last fixed template, does not.
                if(position>10)
                {
                    builder1.setMessage("Are you sure want to delete?");
                    builder1.setCancelable(true);
                    builder1.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if(poss>=0)
                                    {

                                        // Removes the pressed row itself, so a built-in
                                        // template with the same text stays.
                                        tempnames.remove(poss);
                                        adapter.notifyDataSetChanged();
                                        poss=-1;
                                    }

                                }
                            });
                    builder1.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    alert11 = builder1.create();
                    alert11.show();
                }

                // Consumed for a user template, so the delete doesn't also select it.
                return position>10;


            }
        });



    }

    /**
     * Appends after both the fixed and the loaded entries, so a new template lands at index 11 or
     * later and is included in the next save.
     */
    public void addItem(View v) {
        String newItem = textAdd.getText().toString();

        if(!newItem.isEmpty()){
            tempnames.add(newItem);
            adapter.notifyDataSetChanged();
            textAdd.setText("");
        }

    }

    /**
     * Empties the file first, then reopens it in append mode once for each user entry.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            FileOutputStream fOut = openFileOutput(fileName,MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write("");
            osw.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
        // Only user-added templates (after the 11 built-in ones) are saved
        for ( int i = 11; i<tempnames.size(); i++)
        {
            String data=tempnames.get(i);
            try {
                FileOutputStream fOut = openFileOutput(fileName,MODE_APPEND);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                // Each entry ends in a newline, so onCreate's readLine loop gets it back as one
                // line. Two added entries a and b are saved as a, newline, b, newline, and read
                // back as [a, b] after the fixed 11.
                osw.append(data+"\n");
                osw.close();
            } catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }
    }
}
