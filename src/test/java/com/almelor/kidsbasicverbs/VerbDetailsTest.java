/*
 * Tests the main verb screen under Robolectric and supplies the helpers that QuizActivityTest
 * reuses. The helpers start activities from their real intents and click views or dialog buttons,
 * then idle the main looper so that posted work has run before any check. Other helpers read a
 * view's text, the resource a drawable was created from, the highlighted part of the sentence and
 * the app's stored settings. The tests browse and search verbs, switch tenses, speak, toggle
 * sound, pick a language and use the options menu. They check views, stored settings, toasts,
 * dialogs and the intents the screen starts.
 */
package com.almelor.kidsbasicverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerbDetailsTest {

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, as a launcher would. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry and names its component.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that an intent names, as the system would. */
    static Activity start(Intent intent) throws Exception {
        // The intent must be explicit: a null component, as in a web search intent, throws here.
        // The loaded class is checked as an Activity subclass so that buildActivity gets a typed
        // class.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and becoming visible.
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        // Runs whatever the activity posted while starting up, so its first screen is complete.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        // performClick runs the listener at once; idling then runs any work the listener posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static SharedPreferences settings() {
        // The file name must match the one the app writes, or every read returns its default.
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void clickDialogButton(int which) {
        // The dialog must be showing, so that the button exists.
        click(latestDialog().getButton(which));
    }

    static int backgroundOf(Activity activity, int id) {
        // Compared against R.drawable ids to learn which state drawable a view currently shows.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The part of the sentence on screen that carries the highlight. */
    static String highlighted(Activity activity) {
        Spanned sentence = (Spanned) ((TextView) activity.findViewById(R.id.txt_tense)).getText();
        // Takes the first BackgroundColorSpan and throws if the sentence has none.
        BackgroundColorSpan span = sentence.getSpans(0, sentence.length(), BackgroundColorSpan.class)[0];
        return sentence.subSequence(sentence.getSpanStart(span), sentence.getSpanEnd(span)).toString();
    }

    static void assertSoundImages(Activity activity, boolean on) {
        assertEquals(on ? R.drawable.speaker_white_256_256 : R.drawable.speaker_white_off_256_256,
                backgroundOf(activity, R.id.btn_verb_speaker));
        assertEquals(on ? R.drawable.speaker_grey_256_256 : R.drawable.speaker_grey_off_256_256,
                backgroundOf(activity, R.id.btn_speaker));
        TextView sound = activity.findViewById(R.id.soundName_id);
        assertEquals(on ? R.drawable.volume_on : R.drawable.volume_off,
                shadowOf(sound.getCompoundDrawables()[1]).getCreatedFromResId());
        // The label names the action it offers, so it reads "Mute" while sound is on.
        assertEquals(on ? "Mute" : "Unmute", sound.getText().toString());
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes the next started intent off the queue, so repeated calls see later
        // starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        // Printed only for inspection; the assertions follow.
        System.out.println("Verb: " + text(activity, R.id.txt_verbs));
        System.out.println("Sentence: " + text(activity, R.id.txt_tense));
        System.out.println("Language: " + text(activity, R.id.language_name_id));
        System.out.println("Sound: " + text(activity, R.id.soundName_id));
        // Launch shows the alphabetically first verb in its present sentence.
        assertEquals("accept", text(activity, R.id.txt_verbs));
        assertEquals("I accept the gift every day.", text(activity, R.id.txt_tense));
        assertEquals("accept", highlighted(activity));
        // Each read uses the opposite of the expected value as its default, so a pass shows the
        // value was actually stored.
        assertTrue(settings().getBoolean("soundState", false));
        // Stored index 7 is the language shown below as Hindi.
        assertEquals(7, settings().getInt("languageIndex", 0));
        assertFalse(settings().getBoolean("isFirstTimeDialog", true));
        assertEquals("Hindi", text(activity, R.id.language_name_id));
        assertSoundImages(activity, true);
    }

    @Test
    public void nextAndPreviousStepAlphabeticallyAndWrap() throws Exception {
        Activity activity = launch();
        // Previous on the first verb wraps to the last, and Next wraps back.
        click(activity, R.id.btn_previous);
        assertEquals("zip", text(activity, R.id.txt_verbs));
        click(activity, R.id.btn_next);
        assertEquals("accept", text(activity, R.id.txt_verbs));
        click(activity, R.id.btn_next);
        assertEquals("add", text(activity, R.id.txt_verbs));
        assertEquals("We add two numbers every day.", text(activity, R.id.txt_tense));
        assertEquals("add", highlighted(activity));
        click(activity, R.id.btn_previous);
        assertEquals("accept", text(activity, R.id.txt_verbs));
    }

    @Test
    public void tenseButtonsShowTheirSentenceAndMarkTheChoice() throws Exception {
        Activity activity = launch();
        click(activity, R.id.btn_Past);
        assertEquals("I accepted the gift yesterday.", text(activity, R.id.txt_tense));
        assertEquals("accepted", highlighted(activity));
        // The chosen tense gets the pressed style and the other buttons return to the plain state.
        assertEquals(R.drawable.button_pressed_style, backgroundOf(activity, R.id.btn_Past));
        assertEquals(R.drawable.button_pressed_state, backgroundOf(activity, R.id.btn_Present));
        click(activity, R.id.btn_Future);
        assertEquals("I will accept the gift tomorrow.", text(activity, R.id.txt_tense));
        // The future highlight covers both words of the verb.
        assertEquals("will accept", highlighted(activity));
        assertEquals(R.drawable.button_pressed_style, backgroundOf(activity, R.id.btn_Future));
        assertEquals(R.drawable.button_pressed_state, backgroundOf(activity, R.id.btn_Past));
        click(activity, R.id.btn_Present);
        assertEquals("accept", highlighted(activity));
        assertEquals(R.drawable.button_pressed_style, backgroundOf(activity, R.id.btn_Present));
    }

    @Test
    public void searchListsVerbsByPrefixAndShowsThePick() throws Exception {
        Activity activity = launch();
        SearchView search = activity.findViewById(R.id.search_id);
        // Passing false sets the text without submitting, which is enough to open the suggestion
        // popup.
        search.setQuery("ru", false);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        ListAdapter adapter = list.getAdapter();
        // The prefix "ru" matches exactly two verbs, listed alphabetically.
        assertEquals(2, adapter.getCount());
        assertEquals("run", adapter.getItem(0));
        assertEquals("rush", adapter.getItem(1));
        // Clicks the first row as the list would, then idles so the pick reaches the screen.
        list.performItemClick(adapter.getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("run", text(activity, R.id.txt_verbs));
        assertEquals("They run in the park every day.", text(activity, R.id.txt_tense));
        assertFalse(popup.isShowing());
        // Browsing goes on from the verb picked.
        click(activity, R.id.btn_previous);
        // Previous from "run" gives "row", so browsing follows the full list from the picked verb.
        assertEquals("row", text(activity, R.id.txt_verbs));
    }

    @Test
    public void searchRefusesCharactersThatAreNotLetters() throws Exception {
        Activity activity = launch();
        SearchView search = activity.findViewById(R.id.search_id);
        // A digit clears the query, raises a toast and leaves the shown verb unchanged.
        search.setQuery("r2", false);
        assertEquals("", search.getQuery().toString());
        assertEquals("Enter only character", ShadowToast.getTextOfLatestToast());
        assertEquals("accept", text(activity, R.id.txt_verbs));
    }

    @Test
    public void speakersSpeakTheVerbAndSentenceOnlyWithSoundOn() throws Exception {
        Activity activity = launch();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Calls the activity's own init listener with SUCCESS, as the engine would once ready; the
        // speech checks below follow this call.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(activity, R.id.btn_next);
        // With sound on, Next speaks the new verb.
        assertEquals("add", speech.getLastSpokenText());
        speech.clearLastSpokenText();
        click(activity, R.id.btn_verb_speaker);
        assertEquals("add", speech.getLastSpokenText());
        click(activity, R.id.btn_speaker);
        assertEquals("We add two numbers every day.", speech.getLastSpokenText());
        // Turns sound off; the null below shows that the speakers and Next no longer speak.
        click(activity, R.id.soundName_id);
        speech.clearLastSpokenText();
        click(activity, R.id.btn_verb_speaker);
        click(activity, R.id.btn_speaker);
        click(activity, R.id.btn_next);
        assertNull(speech.getLastSpokenText());
    }

    @Test
    public void soundToggleSwitchesSettingLabelAndImages() throws Exception {
        Activity activity = launch();
        click(activity, R.id.soundName_id);
        assertFalse(settings().getBoolean("soundState", true));
        assertSoundImages(activity, false);
        // Each toggle also posts a toast naming the new state.
        assertEquals("Sound Mute", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.soundName_id);
        assertTrue(settings().getBoolean("soundState", false));
        assertSoundImages(activity, true);
        assertEquals("Sound Unmute", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageChoiceShowsStoresAndFeedsTheWebSearch() throws Exception {
        Activity activity = launch();
        click(activity, R.id.language_name_id);
        AlertDialog dialog = latestDialog();
        assertEquals("Select Language", shadowOf(dialog).getTitle().toString());
        // The list holds 21 languages and checks the stored index.
        assertEquals(21, dialog.getListView().getCount());
        assertEquals(7, dialog.getListView().getCheckedItemPosition());
        // Item 3 is French, and choosing it updates the label and the stored index.
        shadowOf(dialog).clickOnItem(3);
        assertEquals("French", text(activity, R.id.language_name_id));
        assertEquals(3, settings().getInt("languageIndex", 0));
        click(activity, R.id.meaning_id);
        // The query is the verb, then " meaning in ", then the language name.
        assertEquals("accept meaning in French", nextStarted(activity).getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void searchOnWebAsksForTheMeaningOfTheVerbShown() throws Exception {
        Activity activity = launch();
        // Moves to "add", so the query uses the verb on screen, not the first one.
        click(activity, R.id.btn_next);
        click(activity, R.id.meaning_id);
        Intent search = nextStarted(activity);
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("add meaning in Hindi", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void settingsSurviveARestart() throws Exception {
        Activity first = launch();
        click(first, R.id.language_name_id);
        // Item 16 is Spanish.
        shadowOf(latestDialog()).clickOnItem(16);
        click(first, R.id.soundName_id);
        // The first Play Quiz shows the help dialog.
        click(first, R.id.button_quiz_id);
        AlertDialog help = latestDialog();
        // The second launch has to restore everything from the stored settings.
        first.finish();

        Activity second = launch();
        assertEquals("Spanish", text(second, R.id.language_name_id));
        assertSoundImages(second, false);
        click(second, R.id.button_quiz_id);
        // The same dialog is still the latest, so the help was not shown again after the restart.
        assertSame(help, latestDialog());
        assertEquals(QuizActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void menuShowsAboutHelpAndOpensPrivacyRateAndShare() throws Exception {
        Activity activity = launch();
        // Each clickMenuItem runs the activity's menu handling for that id.
        shadowOf(activity).clickMenuItem(R.id.about_us);
        // The about dialog is titled with the app name.
        assertEquals(activity.getString(R.string.app_name), shadowOf(latestDialog()).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.help_id);
        assertEquals("Help", shadowOf(latestDialog()).getTitle().toString().trim());
        shadowOf(activity).clickMenuItem(R.id.privacy_id);
        assertEquals("http://vendor.example/privacy.html", nextStarted(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        assertEquals("market://details?id=com.almelor.kidsbasicverbs", nextStarted(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.share_it);
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the app's store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.almelor.kidsbasicverbs"));
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppAnswers() throws Exception {
        Activity activity = launch();
        // Registers a browser activity that answers only http view intents.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        // With activity checking on, a start that no activity answers throws
        // ActivityNotFoundException, so the market intent fails and the http page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        assertEquals("http://play.google.com/store/apps/details?id=com.almelor.kidsbasicverbs",
                nextStarted(activity).getDataString());
    }

    @Test
    public void playQuizShowsTheHelpOnceThenOpensTheQuizDirectly() throws Exception {
        Activity activity = launch();
        click(activity, R.id.button_quiz_id);
        AlertDialog help = latestDialog();
        // The first click shows the help and does not start the quiz.
        assertEquals("Quiz Help", shadowOf(help).getTitle().toString().trim());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // GO, the negative button, starts the quiz.
        assertEquals(QuizActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.id.button_quiz_id);
        // The second click shows no new dialog and starts the quiz directly.
        assertSame(help, latestDialog());
        assertEquals(QuizActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
