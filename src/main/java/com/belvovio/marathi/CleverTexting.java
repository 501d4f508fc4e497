package com.belvovio.marathi;

import android.inputmethodservice.InputMethodService;

/**
 * The keypad, registered in the manifest as the input method com.belvovio.marathi/.CleverTexting,
 * the id that SettingScreen checks.
 */
public class CleverTexting extends InputMethodService {
}
