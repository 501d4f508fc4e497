/*
 * Drives the app's screens under Robolectric the way a user would. Each test first sets the
 * device's part, which is the default input method in secure settings. It then builds screens
 * through their full start-up, clicks their views and answers dialogs. Finally it checks the
 * intents started, the toasts, the static fields and the files in the app's files dir. Where a
 * value must come from storage, the test overwrites the static field before reopening the screen,
 * so that a left-over value can't pass for one that was read back.
 */
package com.belvovio.marathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.PickerShadow.class)
public class AppTest {
    /**
     * This is the id InputMethodInfo gives the keypad: the package, a slash, then the class name
     * shortened to start with a dot because the class lies in that package.
     */
    static final String KEYPAD = "com.belvovio.marathi/.CleverTexting";
    final Application app = RuntimeEnvironment.getApplication();

    /** The device's input method picker, which the host shows. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * The field is static because Robolectric, not the test, creates the shadow. It becomes
         * true only when the picker is asked for, and nothing resets it.
         */
        static boolean shown;

        /**
         * Replaces the framework method, so no picker window is needed and the call is only
         * recorded.
         */
        @Implementation
        protected void showInputMethodPicker() {
            shown = true;
        }
    }

    void selectInputMethod(String id) {
        // Plays the user's keyboard choice. The tests show SettingScreen comparing this value with
        // KEYPAD again on resume and on each click of the keyboard row.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, post-create and resume and makes the window visible, so
        // listeners and dialogs are live when this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Intent next(Activity screen) {
        // Takes the oldest started intent not yet taken, or null if there is none. Because each
        // call consumes one, a null right after a click proves that the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Types into the field and clicks the button beside it, which the layout binds by onClick. */
    static void type(Activity screen, int field, String text) {
        // The click below relies on the save button being the second child of the field's parent.
        EditText editText = screen.findViewById(field);
        editText.setText(text);
        ((ViewGroup) editText.getParent()).getChildAt(1).performClick();
    }

    static void answer(int button) {
        // Button clicks on an AlertDialog post the dismissal to the main looper, so idling the
        // looper is needed before a test checks isShowing or the started intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String read(String file) throws Exception {
        // Decoding as UTF-8 lets the Devanagari entries saved by the Hindi screens equal the
        // literals. A missing file throws, which fails the test.
        return new String(Files.readAllBytes(new File(app.getFilesDir(), file).toPath()), "UTF-8");
    }

    /**
     * With another keyboard set, SettingScreen shows a dialog at start-up. Its negative button
     * hides it and starts nothing. Pausing and resuming brings the dialog up again, so the check
     * also runs on resume, and this time its positive button starts Custom.
     */
    @Test
    public void startAsksForTheKeypadWhenItIsNotSelected() {
        selectInputMethod("com.example.other/.Keyboard");
        ActivityController<SettingScreen> home = Robolectric.buildActivity(SettingScreen.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(next(home.get()));

        home.pause().resume();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Custom.class.getName(), next(home.get()).getComponent().getClassName());
    }

    /**
     * With the keypad selected, no dialog appears and the keyboard row only toasts. Changing the
     * setting without reopening the screen makes the same row start Custom, so the row reads the
     * setting on each click.
     */
    @Test
    public void keyboardRowToastsWhenTheKeypadIsSelectedElseOpensCustom() {
        selectInputMethod(KEYPAD);
        SettingScreen home = open(SettingScreen.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home.findViewById(R.id.lKeyBoard).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Keyboard already Enabled."));
        assertNull(next(home));

        selectInputMethod("com.example.other/.Keyboard");
        home.findViewById(R.id.lKeyBoard).performClick();
        assertEquals(Custom.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void customEnablesAndSelectsTheKeypad() {
        Custom custom = open(Custom.class);
        custom.findViewById(R.id.enable).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(custom).getAction());
        custom.findViewById(R.id.select).performClick();
        assertTrue(PickerShadow.shown);
    }

    @Test
    public void keypadIsAnInputMethodWithTheIdTheCodeChecks() throws Exception {
        // Asks for the services that answer the input method interface, as the system does when it
        // lists keyboards. Exactly one must exist, and the id built from it must equal KEYPAD.
        List<ResolveInfo> services = app.getPackageManager()
                .queryIntentServices(new Intent(InputMethod.SERVICE_INTERFACE), 128);
        assertEquals(1, services.size());
        assertEquals(KEYPAD, new InputMethodInfo(app, services.get(0)).getId());
    }

    @Test
    public void everyRowStartsAScreenOfTheAppOrAWebAddress() {
        selectInputMethod(KEYPAD);
        // The arguments alternate a row id and a target. A String target means the row must open a
        // web address with that scheme; a class target means a screen of the app.
        rowsStart(SettingScreen.class, R.id.Sig, CustomSignatureActivity.class, R.id.Handling, KeyHandling.class,
                R.id.Dict, DictionaryMarathi.class, R.id.Template, Template.class, R.id.Tuts, Help.class,
                R.id.Vid, "https", R.id.PrivacyPolicy, PrivacyPolicy.class, R.id.Rate, "https",
                R.id.Like, "https", R.id.About, AboutUsContentActivity.class, R.id.Con, Conjuncts.class,
                R.id.Theme, Theme.class, R.id.Feedback, InputFormActivity.class);
        rowsStart(DictionaryMarathi.class, R.id.dictHindi, HindiDict.class, R.id.dictEnglish, EnglishDict.class);
        rowsStart(Template.class, R.id.tempHindi, HindiTemplate.class, R.id.tempEnglish, EnglishTemplate.class);
    }

    /** Clicks each row and checks that the manifest resolves what it starts to the given screen. */
    void rowsStart(Class<? extends Activity> screenClass, Object... rowsAndTargets) {
        Activity screen = open(screenClass);
        // Pairs are read two at a time, so the list must have an even length.
        for (int i = 0; i < rowsAndTargets.length; i += 2) {
            screen.findViewById((Integer) rowsAndTargets[i]).performClick();
            Intent started = next(screen);
            Object target = rowsAndTargets[i + 1];
            if (target instanceof String) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(target, started.getScheme());
            } else {
                // Resolving through the package manager checks the manifest entry, not just the
                // class name in the intent. A screen missing from the manifest gives null here.
                ResolveInfo resolved = app.getPackageManager().resolveActivity(started, 0);
                assertEquals(((Class<?>) target).getName(), resolved.activityInfo.name);
            }
        }
    }

    @Test
    public void textScreensShowTheirText() {
        Object[][] screens = {{KeyHandling.class, R.string.key_handling_text}, {Help.class, R.string.help_text},
                {Conjuncts.class, R.string.conjuncts_text}, {AboutUsContentActivity.class, R.string.about_text},
                {PrivacyPolicy.class, R.string.privacy_text}};
        for (Object[] screen : screens) {
            Activity shown = open(((Class<?>) screen[0]).asSubclass(Activity.class));
            // Goes from the content frame to the layout's root and expects a TextView holding the
            // text as that root's first child.
            ViewGroup page = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(app.getString((Integer) screen[1]), ((TextView) page.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void feedbackIsSentByMail() {
        InputFormActivity form = open(InputFormActivity.class);
        // An empty message must start nothing; the same field then sends the real message.
        type(form, R.id.etFeedback, "");
        assertNull(next(form));
        type(form, R.id.etFeedback, "Nice keypad");
        Intent mail = next(form);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@keyboard-vendor.example", mail.getDataString());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice keypad", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dictionarySwitchesAreKeptAndReadBack() {
        DictionaryMarathi dictionary = open(DictionaryMarathi.class);
        CheckBox hindi = dictionary.findViewById(R.id.cbTurnOnHindiDict);
        // The Hindi switch starts checked on a fresh install. Clicking it must clear both the
        // static flag and the SanskritSP preference.
        assertTrue(hindi.isChecked());
        hindi.performClick();
        assertFalse(DictionaryMarathi.mFlagHindiDict);
        assertFalse(app.getSharedPreferences("SanskritSP", 0).getBoolean("SanskritSP", true));

        // Setting the flag back to true before reopening proves that onCreate reads the preference
        // and overwrites the static. The English switch keeps its checked default.
        DictionaryMarathi.mFlagHindiDict = true;
        DictionaryMarathi again = open(DictionaryMarathi.class);
        assertFalse(((CheckBox) again.findViewById(R.id.cbTurnOnHindiDict)).isChecked());
        assertFalse(DictionaryMarathi.mFlagHindiDict);
        assertTrue(((CheckBox) again.findViewById(R.id.cbTurnOnEnglishDict)).isChecked());
        assertTrue(DictionaryMarathi.mFlagEnglishDict);
    }

    @Test
    public void themePickIsKeptAndReadBack() {
        ActivityController<Theme> theme = Robolectric.buildActivity(Theme.class).setup();
        theme.get().findViewById(R.id.radio3).performClick();
        theme.pause().stop();
        // The static must read 3 once the screen has been paused and stopped.
        assertEquals(3, Theme.themePicker);

        // Resetting the static to 1 before reopening shows that both the checked radio button and
        // the static come back from storage.
        Theme.themePicker = 1;
        Theme again = open(Theme.class);
        assertTrue(((RadioButton) again.findViewById(R.id.radio3)).isChecked());
        assertEquals(3, Theme.themePicker);
    }

    @Test
    public void signatureIsSavedAndReadBack() {
        type(open(CustomSignatureActivity.class), R.id.etSignature, "Ram Patil");
        assertEquals("Ram Patil", StringFile.mSignature);

        // Clearing the static before reopening shows that both the field and the static are
        // refilled from the preferences file.
        StringFile.mSignature = "";
        CustomSignatureActivity again = open(CustomSignatureActivity.class);
        assertEquals("Ram Patil", ((EditText) again.findViewById(R.id.etSignature)).getText().toString());
        assertEquals("Ram Patil", StringFile.mSignature);
    }

    @Test
    public void englishWordsAreAddedDeletedAndKept() throws Exception {
        ActivityController<EnglishDict> words = Robolectric.buildActivity(EnglishDict.class).setup();
        EnglishDict dict = words.get();
        // There are five adds: one empty, then four entries with one of them repeated. After the
        // click at position 2 is confirmed, the list must hold three entries in the order shown.
        type(dict, R.id.etAdd, "");
        type(dict, R.id.etAdd, "ram");
        type(dict, R.id.etAdd, "shyam");
        type(dict, R.id.etAdd, "ram");
        type(dict, R.id.etAdd, "sita");
        dict.getListView().performItemClick(null, 2, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[ram, shyam, sita]", dict.tempnames.toString());
        words.pause().stop();
        // After stop, the file must hold each entry followed by a comma, the last one included.
        assertEquals("ram,shyam,sita,", read("savedDataeng.txt"));

        ActivityController<EnglishDict> again = Robolectric.buildActivity(EnglishDict.class).setup();
        // A new controller reloads the three entries. Confirming the delete-all row empties the
        // list, and stop then leaves an empty file.
        assertEquals(3, again.get().getListAdapter().getCount());
        again.get().findViewById(R.id.llDelAll).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, again.get().getListAdapter().getCount());
        again.pause().stop();
        assertEquals("", read("savedDataeng.txt"));
    }

    @Test
    public void hindiWordsAreKeptApartFromEnglishOnes() throws Exception {
        ActivityController<HindiDict> words = Robolectric.buildActivity(HindiDict.class).setup();
        type(words.get(), R.id.etAdd, "राम");
        words.pause().stop();
        // Each screen uses only its own file. After the Hindi add, no English file exists, and a
        // fresh EnglishDict starts empty.
        assertEquals("राम,", read("savedDatahindi.txt"));
        assertFalse(new File(app.getFilesDir(), "savedDataeng.txt").exists());
        assertEquals("[राम]", open(HindiDict.class).tempnames.toString());
        assertEquals(0, open(EnglishDict.class).tempnames.size());
    }

    @Test
    public void englishTemplateIsPickedAddedAndKept() throws Exception {
        ActivityController<EnglishTemplate> templates = Robolectric.buildActivity(EnglishTemplate.class).setup();
        EnglishTemplate screen = templates.get();
        // A fresh install shows the 11 built-ins. Clicking row 4 toasts its text, stores it in
        // getItemPositionValue and leaves mFlagTemplatesHindi true.
        assertEquals(11, screen.getListAdapter().getCount());
        screen.getListView().performItemClick(null, 4, 0);
        assertEquals("Termplate selected: Meeting is cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("Meeting is cancelled", EnglishTemplate.getItemPositionValue);
        assertTrue(EnglishTemplate.mFlagTemplatesHindi);

        type(screen, R.id.etAdd, "See you soon");
        templates.pause().stop();
        // Only the added template reaches the file, one per line, each ending in a newline. When
        // the screen is reopened it sits after the built-ins, at row 11.
        assertEquals("See you soon\n", read("englishTemplate.txt"));
        assertEquals("See you soon", open(EnglishTemplate.class).getListAdapter().getItem(11));
    }

    @Test
    public void hindiTemplatesAreMarathiAndKeptApart() throws Exception {
        ActivityController<HindiTemplate> templates = Robolectric.buildActivity(HindiTemplate.class).setup();
        HindiTemplate screen = templates.get();
        assertEquals(11, screen.getListAdapter().getCount());
        // Rows 0 and 10 hold the first and last of HindiTemplate.BUILT_IN, so the overwrite covers
        // the whole range.
        assertEquals("मला उशीर झाला आहे. मी येतोय.", screen.getListAdapter().getItem(0));
        assertEquals("वाढदिवसाच्या हार्दिक शुभेच्छा!", screen.getListAdapter().getItem(10));

        type(screen, R.id.etAdd, "नमस्कार");
        templates.pause().stop();
        assertEquals("नमस्कार\n", read("hindiTemplate.txt"));
        // The added text goes to hindiTemplate.txt alone, and the English file must never be
        // created.
        assertFalse(new File(app.getFilesDir(), "englishTemplate.txt").exists());
        assertEquals("नमस्कार", open(HindiTemplate.class).getListAdapter().getItem(11));
    }

    @Test
    public void listsSurviveStopAndRestart() throws Exception {
        ActivityController<EnglishDict> words = Robolectric.buildActivity(EnglishDict.class).setup();
        type(words.get(), R.id.etAdd, "ram");
        words.pause().stop().restart().resume();
        // A restart after stop must not load the saved entry a second time. The list still counts
        // 1, and after the final stop the file holds the entry once.
        assertEquals(1, words.get().getListAdapter().getCount());
        words.pause().stop();
        assertEquals("ram,", read("savedDataeng.txt"));

        ActivityController<EnglishTemplate> templates = Robolectric.buildActivity(EnglishTemplate.class).setup();
        type(templates.get(), R.id.etAdd, "See you soon");
        templates.pause().stop().restart().resume();
        // Twelve is the 11 built-ins plus the one added template, again with no copy from the
        // restart.
        assertEquals(12, templates.get().getListAdapter().getCount());
        templates.pause().stop();
        assertEquals("See you soon\n", read("englishTemplate.txt"));
    }

    @Test
    public void builtInTemplateStaysWhenItsAddedTwinIsDeleted() {
        EnglishTemplate templates = open(EnglishTemplate.class);
        type(templates, R.id.etAdd, "Meeting is cancelled");
        // The added copy has the same text as the built-in at row 4. Long-clicking row 4 must
        // offer no dialog. Long-clicking row 11 and confirming removes only the copy. The listener
        // is called with null views, which works only while it uses the position alone.
        templates.getListView().getOnItemLongClickListener().onItemLongClick(null, null, 4, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        templates.getListView().getOnItemLongClickListener().onItemLongClick(null, null, 11, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(11, templates.tempnames.size());
        assertEquals("Meeting is cancelled", templates.tempnames.get(4));
    }
}
