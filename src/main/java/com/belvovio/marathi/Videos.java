/*
 * Declares an activity with no behaviour beyond what Activity itself provides.
 */
package com.belvovio.marathi;

import android.app.Activity;

public class Videos extends Activity{
}
