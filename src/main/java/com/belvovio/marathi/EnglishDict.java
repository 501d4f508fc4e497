/*
 * Keeps a user-edited word list in a private app file and shows it in a list with an add field and
 * a delete-all row. onCreate reads the file into tempnames, the list behind the adapter. addItem,
 * a confirmed tap on a row and delete-all each change that list in memory, and onStop writes it
 * back. The file is rewritten from scratch on every stop as one line of entries, each followed by
 * a comma. Both confirm dialogs share one builder, which is reconfigured before each show.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class EnglishDict extends ListActivity  {
    /**
     * Backing list of the adapter. An ArrayAdapter built from a List keeps that same list, so
     * adapter.clear() empties it, and direct edits show once notifyDataSetChanged runs.
     */
    ArrayList<String> tempnames=new ArrayList<String>();

    ArrayAdapter<String> adapter;
    EditText textAdd;
    ListView lv;
    AlertDialog.Builder builder1;
    AlertDialog alert11;
    LinearLayout llDelAll;


    /**
     * Row chosen for deletion, or -1 when no delete is pending.
     */
    int poss=-1;
    /**
     * Stays null when the file has no lines, and the load below treats that as an empty list.
     */
    String savedWords[]=null;
    /** The file that keeps the list; HindiDict sets its own. */
    String fileName = "savedDataeng.txt";


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.listdict);
        textAdd = (EditText)findViewById(R.id.etAdd);
        llDelAll = (LinearLayout)findViewById(R.id.llDelAll);
        adapter = new ArrayAdapter<String>(this, R.layout.textview,tempnames);
        setListAdapter(adapter);


        builder1 = new AlertDialog.Builder(this);
        try {
            // On first run the file does not exist, so FileNotFoundException is caught below and
            // the list stays empty.
            InputStream inputStream = openFileInput( fileName );

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";

                // Only the last line is kept; words are stored comma-separated
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    // For a file holding cat,dog, split gives [cat, dog]. split drops trailing
                    // empty strings, so the comma onStop writes after the last word adds no blank
                    // entry.
                    savedWords = receiveString.split(",");
                }
                // An empty file, which is what onStop leaves after saving an empty list, has no
                // lines, so savedWords is still null here.
                if(savedWords==null)
                {
                    tempnames.clear();
                }
                else
                {
                    for (String s: savedWords)
                    {
                        tempnames.add(s);
                    }
                }
                inputStream.close();
            }
        }
        catch (FileNotFoundException e) {

        } catch (IOException e) {

        }


        lv = getListView();

        llDelAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder1.setMessage("Are you sure want to Delete All?");
                builder1.setCancelable(true);
                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Empties tempnames through the adapter and refreshes the view.
                                // The emptied list reaches the file only when onStop runs.
                                adapter.clear();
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
        });


        // ListView Item Click Listener
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Kept in a field because the dialog callback runs later. Each tap overwrites it,
                // so confirming deletes the row tapped most recently.
                poss=position;
                builder1.setMessage("Are you sure want to delete?");
                builder1.setCancelable(true);
                builder1.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if(poss>=0)
                                {

                                    // Removes the tapped row itself, not the first entry
                                    // with its text. poss is reset to -1 so a stale row is not
                                    // reused.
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

        });




    }

    /**
     * Adds the typed text exactly as entered and ignores empty input. The change stays in memory
     * until onStop saves it.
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
     * Truncates the file by opening it in MODE_PRIVATE and writing nothing, then appends each
     * entry with a comma, opening the file once per entry. For [cat, dog] the file ends as
     * cat,dog, which onCreate splits back into the same two entries.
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
        // A failed append is logged and the loop goes on, so the later entries are still written.
        for ( int i = 0; i<tempnames.size(); i++)
        {
            String data=tempnames.get(i);


            try {
                FileOutputStream fOut = openFileOutput(fileName,MODE_APPEND);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.append(data+",");
                osw.close();
            } catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }
    }
}
