/*
 * Holds static strings and characters shared across the package; mSignature starts empty.
 */
package com.belvovio.marathi;

public class StringFile {
	static String yesno = "Click Yes / No";
	static String selectone = "Select at least one word";
	static String mSignature = "";
	static char first_Dot='.', second_Dot='.';
	
	static char space_Delete =' ';
}
