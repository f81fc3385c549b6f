/*
 * Shows one verb at a time from a database cursor, with present, past and future example
 * sentences. In each sentence a stored character range is highlighted, and the verb or sentence
 * can be spoken aloud. onCreate prepares views, the database, the search popup, text-to-speech and
 * saved settings, then loads the first verb through assignValuesToUIControls. Next, previous and a
 * pick from the search popup each move the shared verb cursor and call that method again. Sound
 * on/off, the chosen language and whether the quiz help was seen are kept in the
 * "setting_Preference" SharedPreferences, and the sound flag is read again before each speech. The
 * language name only feeds a web search for the verb's meaning, and the options menu adds about,
 * help, privacy, rating and share actions.
 */
package com.almelor.kidsbasicverbs;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Single screen of the app: it owns the verb cursor, the search popup, the text-to-speech engine
 * and the preference reads and writes, and ties them together through listeners set up in
 * onCreate.
 */
public class VerbDetails extends AppCompatActivity {

    private Button btn_present, btn_past, btn_future;
    private TextView txt_verb, txt_tense, textLanguageName;
    private ImageButton btn_next, btn_previous, btn_speak_tense, btn_speak_verb;
    /**
     * Index into languages; it is saved under "languageIndex", and the stored value must stay
     * within 0 to 20, or languages[languageIndex] throws when settings are applied.
     */
    public int languageIndex = 0;
    /**
     * langName is the text appended to the web search query in the meaning button's handler.
     */
    private String langName = null, verbName = null;
    /**
     * Verb text picked from the popup, taken from arrayList before the search box is cleared,
     * because clearing empties that list.
     */
    private String selectedVerb;
    private SearchView searchView;
    DatabaseAccess databaseAccess;
    public InputMethodManager methodManager;
    /**
     * Backing list for the popup adapter, refilled on each search; a popup position is an index
     * into this list, which is why it is read in onItemClick.
     */
    private ArrayList<String> arrayList;
    private ListPopupWindow listPopupWindow;
    private AdView mAdView;
    private TextView mTextViewSoundState;
    /**
     * True once the quiz help dialog has been shown; while false, the quiz button shows the help
     * first instead of opening the quiz.
     */
    private boolean isFirstTimeDialog;
    /**
     * Created in Default_Values_Set_To_UI; stopped in onPause and shut down in onDestroy.
     */
    TextToSpeech textToSpeech;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * cursor_verbs holds every verb for the life of the activity, and its current position is the
     * verb on screen; cursor_like_verbs_list holds one search result and is closed after copying.
     */
    private Cursor cursor_verbs, cursor_like_verbs_list;
    private Button mButtonPlayQuiz;
    private Button viewMeaning;


    /**
     * lastVerbPosition holds the cursor position reached by the most recent move in onCreate, next
     * or previous. Previous steps back from the cursor's own position, which a search pick moves too.
     */
    private int currentVerbPosition = 0, lastVerbPosition = 0, nextVerbPosition = 0,
            countOfVerbs = 0, start_IndexPresent, end_IndexPresent,
            start_IndexPast, end_IndexPast, start_IndexFuture, end_IndexFuture;
    /**
     * Order matters because only the index is persisted: the default index 7 set on first run
     * selects "Hindi" (Bengali is 0, so 7 lands on Hindi). Reordering or inserting entries changes
     * what already saved indexes mean.
     */
    final String[] languages = new String[]{
            "Bengali",
            "Chinese",
            "Filipino",
            "French",
            "German",
            "Greek",
            "Gujarati",
            "Hindi",
            "Italian",
            "Japanese",
            "Kannada",
            "Korean",
            "Marathi",
            "Nepali",
            "Portuguese",
            "Punjabi",
            "Spanish",
            "Swahili",
            "Telugu",
            "Tamil",
            "Malayalam"
    };

    private final String tag = "VerbDetails";
    /**
     * Path relative to the app data directory where Android keeps the "setting_Preference"
     * preferences as shared_prefs/<name>.xml; its existence is used as the first-run test.
     */
    private final String prefPath = "shared_prefs/setting_Preference.xml";

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables
        // referenced from resources can be used by the compat widgets on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //Change the speaker image in accordance to Shared Preference Value
    private void Change_Volume_Images_From_Preferences() {
        Log.e(tag, "---------------  Change_Volume_Images_From_Preferences() -----------------------");
        preferences = this.getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
        // A missing key reads as false here, so without a stored value the screen starts muted;
        // the first-run path writes true instead.
        boolean pref_sound_state = preferences.getBoolean("soundState", false);
        languageIndex = preferences.getInt("languageIndex", 0);
        // Loaded once here and kept in the field; the quiz button reads only the field afterwards.
        isFirstTimeDialog = preferences.getBoolean("isFirstTimeDialog", false);
        if (pref_sound_state) {
            btn_speak_tense.setBackgroundResource(R.drawable.speaker_grey_256_256);
            btn_speak_verb.setBackgroundResource(R.drawable.speaker_white_256_256);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mTextViewSoundState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.volume_on, 0, 0);
            else
                mTextViewSoundState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.volume_on, 0, 0);
            mTextViewSoundState.setText(R.string.Mute);
        } else {
            btn_speak_tense.setBackgroundResource(R.drawable.speaker_grey_off_256_256);
            btn_speak_verb.setBackgroundResource(R.drawable.speaker_white_off_256_256);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mTextViewSoundState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.volume_off, 0, 0);
            else
                mTextViewSoundState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.volume_off, 0, 0);
            mTextViewSoundState.setText(R.string.Unmute);
        }
        // Throws ArrayIndexOutOfBoundsException if the stored index is outside the languages
        // array.
        textLanguageName.setText(languages[languageIndex]);
        langName = "" + languages[languageIndex];
        verbName = "" + txt_verb.getText().toString();
        viewMeaning.setText("Search on web");
    }

    //Function to convert Text to speech (user voice)
    private void ConvertTextToSpeech(String text, TextToSpeech textToSpeech) {
        if (text == null || "".equals(text)) {
            text = "Please give some input.";
        }
        // QUEUE_FLUSH drops anything still queued or playing, so rapid taps speak only the latest
        // text rather than a backlog.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    //Create shared preference file and instance in first run
    private void Create_Shared_Preference_File() {

        Log.e(tag, "-----------------  Create_Shared_Preference_File() -------------------");
        // The presence of the preference XML file at prefPath, inside the app's data directory, is
        // used as the first-run marker. If the file is missing, the defaults are written. If it
        // exists, the stored values are applied.
        File f = new File(getApplicationInfo().dataDir, prefPath);
        Log.e(tag, "isDirectory: " + f.isDirectory());
        Log.e(tag, "isDirectory exists: " + f.exists());
        // When the file is absent, defaults are written and shown; when present, stored values are
        // loaded and shown.
        if (!f.exists()) {
            Log.e(tag, "call Insert_Data_Into_Preference() when file not exists");
            Insert_Data_Into_Preference();
        } else
            Change_Volume_Images_From_Preferences();
    }


    //binding UI controls, resetting the database file and setting up search popup and text to speech
    private void Default_Values_Set_To_UI() {

        Log.d("VerbsDetails", "-----------------  Default_Values_Set_To_UI() ----------------------");
        Log.e("VerbDetails", this.getDatabasePath("stlverbs.db").toString());
        File dbFile = this.getDatabasePath("stlverbs.db");
        Log.e("VerbDetails", "\nDBFile Path: " + dbFile.getAbsolutePath());
        // Any database file already at this path is deleted before DatabaseAccess is opened
        // further down.
        if (dbFile.exists()) {
            Log.e("VerbDetails", "\nOnAppStart: DB file present");
            dbFile.delete();
            Log.e("VerbDetails", "\nOnAppStart: DB file deleted...");
        } else
            Log.e("VerbDetails", "\nOnAppStart: DB file not present");
        Log.e("VerbDetails", "\nOnAppStart: Creating a new DB file...");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        searchView = findViewById(R.id.search_id);
        searchView.clearFocus();
        mAdView = findViewById(R.id.adView);
        txt_verb = findViewById(R.id.txt_verbs);
        txt_tense = findViewById(R.id.txt_tense);
        btn_present = findViewById(R.id.btn_Present);
        btn_past = findViewById(R.id.btn_Past);
        btn_future = findViewById(R.id.btn_Future);
        btn_next = findViewById(R.id.btn_next);
        btn_previous = findViewById(R.id.btn_previous);
        btn_speak_verb = findViewById(R.id.btn_verb_speaker);
        btn_speak_tense = findViewById(R.id.btn_speaker);
        viewMeaning = findViewById(R.id.meaning_id);
        textLanguageName = findViewById(R.id.language_name_id);
        mTextViewSoundState = findViewById(R.id.soundName_id);
        mButtonPlayQuiz = findViewById(R.id.button_quiz_id);
        // Provisional icon only; the preference methods called at the end of this method set the
        // icon from the stored sound state.
        mTextViewSoundState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.volume_on, 0, 0);
        // Both branches apply the same drawable, so the present button starts in the selected
        // style whatever the platform version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            btn_present.setBackgroundResource(R.drawable.button_pressed_style);
        } else {
            btn_present.setBackgroundResource(R.drawable.button_pressed_style);
        }

        // On a fresh activity the field is null, so the shared instance from getInstance is taken
        // and opened here; onCreate later replaces it.
        if (databaseAccess == null) {
            Log.e(tag, "\nDatabaseObject is null...");

            databaseAccess = DatabaseAccess.getInstance(VerbDetails.this);
            databaseAccess.open();
            Log.e(tag, "\nNew DatabaseObject created...");
        } else {
            Log.e(tag, "\nDatabaseObject already linked...");
            databaseAccess.open();
        }
        // Kept in a field because the search focus listener and the popup click handler use it to
        // show or hide the keyboard.
        methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            getWindow().setSoftInputMode(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY);
        else
            getWindow().setSoftInputMode(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY);
        // Hides any keyboard the search view might have raised while the layout was being set up.
        methodManager.hideSoftInputFromWindow(searchView.getWindowToken(),
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Created once and then cleared and refilled, so the adapters built later always refer to
        // this same list instance.
        arrayList = new ArrayList<String>();
        listPopupWindow = new ListPopupWindow(this);
        // getDrawable(int, Theme) exists only from Lollipop on, so older versions fall back to the
        // one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white, null));
        } else {
            listPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        }
        // Anchoring to the toolbar places the suggestions directly beneath it, where the search
        // view sits.
        listPopupWindow.setAnchorView(findViewById(R.id.toolbar));
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();

        // The popup spans the full display width and half its height; for a 1080 x 1920 display
        // that is 1080 by 960 pixels.
        display.getSize(point);
        int deviceWidth = point.x;
        int deviceheight = point.y / 2;
        Log.e("tag", "deviceWidth: " + deviceWidth);
        Log.e("tag", "deviceheight: " + deviceheight);
        listPopupWindow.setWidth(deviceWidth);
        listPopupWindow.setHeight(deviceheight);
        // A non-modal popup does not take focus, so keystrokes keep going to the search view while
        // suggestions are shown.
        listPopupWindow.setModal(false);

        //Text to Speech
        textToSpeech = new TextToSpeech(this.getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            textToSpeech.setLanguage(Locale.US);
                            // 0.7 is below the normal rate of 1.0, so words are spoken more
                            // slowly.
                            textToSpeech.setSpeechRate(0.7f);
                        }
                    }
                });

        // Last step, since both preference branches write into views bound above.
        Create_Shared_Preference_File();
    }

    //first time app opened data insertion in preference
    private void Insert_Data_Into_Preference() {

        Log.e(tag, "---------------  Insert_Data_Into_Preference() -----------------------");
        preferences = this.getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putBoolean("appInstalled", true);
        editor.putBoolean("soundState", true);
        editor.putInt("languageIndex", 7);
        editor.putBoolean("isFirstTimeDialog", false);
        // apply() writes the file to disk in the background, so the existence check right after
        // can still find no file even though the values are already readable in memory.
        editor.apply();
        File f = new File(getApplicationInfo().dataDir, prefPath);
        if (!f.exists()) {
            Log.e(tag, "Failed to create shared-preference file");
        } else
            Log.e(tag, "Created shared-preference file");

        // The field is set directly to match the default just written, rather than read back from
        // the preferences.
        languageIndex = 7;
        textLanguageName.setText(languages[languageIndex]);
        langName = "" + languages[languageIndex];
        verbName = "" + txt_verb.getText().toString();
        // Sound defaults to on here, so the label offers "Mute".
        mTextViewSoundState.setText(R.string.Mute);
        viewMeaning.setText("Search on web");

        Log.e(tag, "Default Language Name: " + langName);
    }

    //placing verbs & tense in UI layout and setting selected tense background color
    public void assignValuesToUIControls() {

        Log.d(tag, "assignValuesToUIControls: " + cursor_verbs.getPosition());
        // Column 1 is the verb and columns 2 to 4 the present, past and future sentences; columns
        // 5 to 10 are start and end pairs for the highlight in each sentence.
        final String verbText = cursor_verbs.getString(1);
        final String presentText = cursor_verbs.getString(2);
        final String pastText = cursor_verbs.getString(3);
        final String futureText = cursor_verbs.getString(4);

        start_IndexPresent = cursor_verbs.getInt(5);
        end_IndexPresent = cursor_verbs.getInt(6);
        start_IndexPast = cursor_verbs.getInt(7);
        end_IndexPast = cursor_verbs.getInt(8);
        start_IndexFuture = cursor_verbs.getInt(9);
        end_IndexFuture = cursor_verbs.getInt(10);

        start_IndexPresent--;
        start_IndexPast--;
        start_IndexFuture--;

        txt_verb.setText(verbText);

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(presentText);
        // setSpan throws if the range falls outside the sentence, so the stored indices must fit
        // their text.
        spannable.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.speechHighlightBgColor)), start_IndexPresent, end_IndexPresent, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_tense.setText(spannable);

        preferences = this.getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
        boolean pref_sound_state = preferences.getBoolean("soundState", false);
        // On each load with sound on, only the verb itself is spoken, not the sentence.
        if (pref_sound_state)
            ConvertTextToSpeech(txt_verb.getText().toString(), textToSpeech);

        // Listeners are replaced on every call and capture this row's final texts, so tense
        // buttons always show the verb now on screen. The index fields they read are set earlier
        // in the same call.
        btn_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                // Clearing the query also runs the text-change listener with empty text, which
                // dismisses the suggestion popup.
                searchView.setQuery("", true);
                // The chosen tense gets the selected style and the other two the plain one; the
                // past and future handlers below follow the same rule.
                btn_present.setBackgroundResource(R.drawable.button_pressed_style);
                btn_past.setBackgroundResource(R.drawable.button_pressed_state);
                btn_future.setBackgroundResource(R.drawable.button_pressed_state);

                txt_verb.setText(verbText);

                Spannable spannable = Spannable.Factory.getInstance().newSpannable(presentText);
                spannable.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.speechHighlightBgColor)), start_IndexPresent, end_IndexPresent, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_tense.setText(spannable);


                preferences = getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
                boolean pref_sound_state = preferences.getBoolean("soundState", false);
                if (pref_sound_state)
                    ConvertTextToSpeech(txt_tense.getText().toString(), textToSpeech);
            }
        });

        btn_past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setQuery("", true);
                btn_past.setBackgroundResource(R.drawable.button_pressed_style);
                btn_present.setBackgroundResource(R.drawable.button_pressed_state);
                btn_future.setBackgroundResource(R.drawable.button_pressed_state);
                txt_verb.setText(verbText);
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(pastText);
                spannable.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.speechHighlightBgColor)), start_IndexPast, end_IndexPast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_tense.setText(spannable);


                preferences = getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
                boolean pref_sound_state = preferences.getBoolean("soundState", false);
                if (pref_sound_state)
                    ConvertTextToSpeech(txt_tense.getText().toString(), textToSpeech);
            }
        });

        btn_future.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setQuery("", true);
                btn_future.setBackgroundResource(R.drawable.button_pressed_style);
                btn_present.setBackgroundResource(R.drawable.button_pressed_state);
                btn_past.setBackgroundResource(R.drawable.button_pressed_state);
                txt_verb.setText(verbText);
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(futureText);
                spannable.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.speechHighlightBgColor)), start_IndexFuture, end_IndexFuture, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt_tense.setText(spannable);

                preferences = getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
                boolean pref_sound_state = preferences.getBoolean("soundState", false);
                if (pref_sound_state)
                    ConvertTextToSpeech(txt_tense.getText().toString(), textToSpeech);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before Default_Values_Set_To_UI looks up views.
        setContentView(R.layout.activity_verb_details);
        Log.e(tag, "onCreate()");
        Default_Values_Set_To_UI();

        // Mobile Ads is initialised before the banner request is built and loaded below.
        MobileAds.initialize(VerbDetails.this, "ca-app-pub-0000000000000000~0000000000");

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ca-app-pub-0000000000000000/0000000000").build();

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        mAdView.loadAd(adRequest);
        // Replaces the instance opened during setup with a new DatabaseAccess for this screen.
        // When isOpen() reports false, open() is called before getAllVerbs() is asked for the verb
        // cursor.
        databaseAccess = new DatabaseAccess(this);

        // open the database
        if (databaseAccess.isOpen())
            cursor_verbs = databaseAccess.getAllVerbs();

        else {
            databaseAccess.open();
            cursor_verbs = databaseAccess.getAllVerbs();
        }

        // With no rows, countOfVerbs stays 0 and the cursor has no valid row. The first
        // assignValuesToUIControls call then throws and is caught, leaving the layout's own text
        // in place.
        if (cursor_verbs != null && cursor_verbs.getCount() > 0) {
            countOfVerbs = cursor_verbs.getCount();
            Log.e(tag, "\n countOfWords : " + countOfVerbs + "\n");
            cursor_verbs.moveToFirst();
            lastVerbPosition = cursor_verbs.getPosition();
            Log.e(tag, "\n Start cursor position : " + lastVerbPosition + "\n");
        } else
            Log.d(tag, "cursor null");

        try {
            assignValuesToUIControls();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Requesting focus triggers the focus listener, which raises the keyboard.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.requestFocus();
                Log.e("TAG", "current focus on search bar clicked : " + searchView.hasFocus());
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView's default behaviour;
                // suggestions come only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Cleared first so results from the previous keystroke never mix with the new
                // ones.
                arrayList.clear();
                Log.e("TAG", "current focus on text change : " + searchView.hasFocus());
                if (newText.length() != 0) {
                    Log.e(tag, "typed text is " + newText);
                    // Only letters and spaces are accepted. On anything else the query is cleared,
                    // which runs this listener again with empty text and dismisses the popup.
                    Pattern pattern = Pattern.compile("^[a-zA-Z ]+$");
                    Matcher matcher = pattern.matcher(searchView.getQuery());
                    if (matcher.matches()) {

                        // The connection is reopened if it was closed before the prefix lookup.
                        if (databaseAccess.isOpen())
                            cursor_like_verbs_list = databaseAccess.findVerbsByPrefix(newText);
                        else {
                            databaseAccess.open();
                            cursor_like_verbs_list = databaseAccess.findVerbsByPrefix(newText);
                        }

                        Log.e(tag + ": ", "Verbs list count: " + cursor_like_verbs_list.getCount());
                        if (cursor_like_verbs_list.getCount() > 0) {

                            // Rows are copied in cursor order, so popup position j shows row j's
                            // column 0.
                            for (int j = 0; j < cursor_like_verbs_list.getCount(); j++) {
                                cursor_like_verbs_list.moveToPosition(j);
                                arrayList.add(cursor_like_verbs_list.getString(0));

                            }
                            // A new adapter is set on each change so the popup shows the refilled
                            // list.
                            listPopupWindow.setAdapter(new ArrayAdapter<String>(VerbDetails.this, R.layout.popup_custom_list_views, arrayList));
                            listPopupWindow.show();
                        } else {
                            arrayList.clear();
                            listPopupWindow.dismiss();
                        }
                        // Its rows now stand in arrayList, so the cursor is closed here.
                        cursor_like_verbs_list.close();

                    } else {
                        searchView.setQuery("", false);
                        searchView.clearFocus();
                        Toast.makeText(VerbDetails.this, "Enter only character", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    arrayList.clear();
                    listPopupWindow.dismiss();
                }
                Log.e("TAG", "current focus after popup: " + searchView.hasFocus());
                return true;
            }
        });

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the keyboard. Losing it clears the query, and the
                // text-change listener then dismisses the popup.
                if (hasFocus) {
                    if (methodManager != null) {
                        methodManager.showSoftInput(v, 0);
                    }
                } else {
                    searchView.setQuery("", true);
                }
            }
        });

        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Cursor cursor1 = null;
                Log.e("VerbDetails", "key typed: " + event.getKeyCode());
                arrayList.clear();
                Log.e("VerbDetails", "search query on key typed: " + searchView.getQuery());
                if (keyCode == KeyEvent.ACTION_DOWN) {
                    Log.e("VerbDetails", "search query: " + searchView.getQuery());
                    if (searchView.getQuery().length() != 0) {
                        Log.e(tag, "typed text is " + searchView.getQuery());
                        // This path accepts letters only, without spaces, unlike the text-change
                        // listener.
                        Pattern pattern = Pattern.compile("^[a-zA-Z]+$");
                        Matcher matcher = pattern.matcher(searchView.getQuery());
                        if (matcher.matches()) {


                            cursor1 = databaseAccess.findVerbsByPrefix(searchView.getQuery().toString());
                            Log.e(tag + ": ", "Verbs list count: " + cursor1.getCount());
                            if (cursor1.getCount() > 0) {

                                arrayList.clear();
                                for (int j = 0; j
                                        < cursor1.getCount(); j++) {
                                    cursor1.moveToPosition(j);
                                    arrayList.add(cursor1.getString(0));

                                }
                            } else {
                                listPopupWindow.dismiss();
                            }

                        } else {
                            searchView.setQuery("", false);
                            searchView.clearFocus();
                            Toast.makeText(VerbDetails.this, "Enter only character", Toast.LENGTH_SHORT).show();
                        }
                    } else
                        listPopupWindow.dismiss();
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(VerbDetails.this, R.layout.popup_custom_list_views, arrayList));
                    listPopupWindow.show();
                    // cursor1 stays null when the query is empty or rejected, hence the check
                    // before closing.
                    if (cursor1 != null)
                        cursor1.close();
                    // Returning true marks the key event as handled here.
                    return true;
                }
                Log.e(tag, "key event not called....");
                return false;
            }
        });

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Read before the query is cleared below, because clearing runs the text-change
                // listener, which empties arrayList.
                if (arrayList.size() > 0)
                    selectedVerb = arrayList.get(position);
                else
                    selectedVerb = null;

                Log.e("VerbDetails", "selected verb from the list ........" + selectedVerb);

                searchView.setQuery("", false);

                btn_present.setBackgroundResource(R.drawable.button_pressed_style);
                // Past and future get the plain primary colour while present gets the selected
                // style, matching the present sentence that assignValuesToUIControls shows.
                btn_past.setBackgroundColor(getResources().getColor(R.color.primary));
                btn_future.setBackgroundColor(getResources().getColor(R.color.primary));

                if (selectedVerb != null) {
                    Cursor validated_cursor = databaseAccess.getVerbId(selectedVerb);
                    if (validated_cursor != null) {
                        validated_cursor.moveToFirst();
                        // The verb's id comes from the "verb_id" column of the first row returned.
                        int rowId = validated_cursor.getInt(validated_cursor.getColumnIndex("verb_id"));
                        Log.e(tag, "selected rowId: " + rowId);

                        // Relies on verb_id n sitting at position n - 1 of cursor_verbs; for id 12
                        // the cursor moves to position 11. This call has no try/catch, so a
                        // position with no row makes assignValuesToUIControls throw.
                        cursor_verbs.moveToPosition(rowId - 1);
                        Log.d(tag, "onItemClick: " + cursor_verbs.getPosition());
                        assignValuesToUIControls();
                        listPopupWindow.dismiss();
                        searchView.clearFocus();
                        // Hides the keyboard with the clicked row's window token once the verb is
                        // shown.
                        methodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        validated_cursor.close();
                    }
                }
            }
        });

        textLanguageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VerbDetails.this);
                builder.setTitle("Select Language");
                // languageIndex preselects the current language in the list.
                builder.setSingleChoiceItems(languages, languageIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // The dialog item index is the languages index, since the same array fills
                        // the list.
                        languageIndex = item;
                        preferences = getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
                        editor = preferences.edit();
                        editor.putInt("languageIndex", languageIndex);
                        // Persisted so Change_Volume_Images_From_Preferences restores this
                        // language on the next launch.
                        editor.apply();

                        // Only langName and the label change; the verb and sentences on screen
                        // stay as they are.
                        langName = "" + languages[languageIndex];
                        Log.e(tag, "Language selected: " + languages[languageIndex]);
                        textLanguageName.setText(languages[languageIndex]);
                        viewMeaning.setText("Search on web");
                        dialog.dismiss();
                    }
                });
                AlertDialog languageList = builder.create();
                languageList.show();
            }
        });

        mTextViewSoundState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored state and writes its opposite, so the preferences are the only
                // source of truth for sound.
                preferences = getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
                boolean pref_sound_state = preferences.getBoolean("soundState", false);
                if (pref_sound_state) {
                    // Muting stops any speech already playing, not just future speech.
                    textToSpeech.stop();
                    editor = preferences.edit();
                    editor.putBoolean("soundState", false);
                    editor.apply();
                    btn_speak_tense.setBackgroundResource(R.drawable.speaker_grey_off_256_256);
                    btn_speak_verb.setBackgroundResource(R.drawable.speaker_white_off_256_256);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        mTextViewSoundState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.volume_off, 0, 0);
                    else
                        mTextViewSoundState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.volume_off, 0, 0);
                    mTextViewSoundState.setText(R.string.Unmute);
                    Toast.makeText(VerbDetails.this, "Sound Mute", Toast.LENGTH_SHORT).show();
                } else {

                    editor = preferences.edit();
                    editor.putBoolean("soundState", true);
                    editor.apply();
                    btn_speak_tense.setBackgroundResource(R.drawable.speaker_grey_256_256);
                    btn_speak_verb.setBackgroundResource(R.drawable.speaker_white_256_256);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        mTextViewSoundState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.volume_on, 0, 0);
                    else
                        mTextViewSoundState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.volume_on, 0, 0);
                    mTextViewSoundState.setText(R.string.Mute);
                    Toast.makeText(VerbDetails.this, "Sound Unmute", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Moves one verb forward and wraps from the last verb to the first.
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setQuery("", true);

                // Present is styled as selected because assignValuesToUIControls always shows the
                // present sentence.
                btn_present.setBackgroundResource(R.drawable.button_pressed_style);
                btn_past.setBackgroundResource(R.drawable.button_blue);
                btn_future.setBackgroundResource(R.drawable.button_blue);

                Log.e(tag, "\n LastWordPosition N : " + lastVerbPosition);
                // The cursor's own position is used, so a verb picked from the search popup is the
                // base for the next move.
                currentVerbPosition = cursor_verbs.getPosition();
                Log.e(tag, "\n CurrentWordPosition N : " + currentVerbPosition);
                nextVerbPosition = currentVerbPosition + 1;
                Log.e(tag, "\n NextWordPosition N: " + nextVerbPosition);
                // With 50 verbs at position 49, the next position is 50, which is not below 50, so
                // the cursor wraps to 0. From position 10 it moves to 11. A position of -1 gives
                // 0, which is below 1, and also lands on the first verb.
                if (nextVerbPosition < 1 || nextVerbPosition >= countOfVerbs) {
                    cursor_verbs.moveToFirst();
                    lastVerbPosition = cursor_verbs.getPosition();
                } else {
                    cursor_verbs.moveToNext();
                    lastVerbPosition = cursor_verbs.getPosition();
                }

                try {
                    assignValuesToUIControls();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Moves one verb back and wraps from the first verb to the last.
        btn_previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setQuery("", true);

                btn_present.setBackgroundResource(R.drawable.button_pressed_style);
                btn_past.setBackgroundResource(R.drawable.button_blue);
                btn_future.setBackgroundResource(R.drawable.button_blue);

                currentVerbPosition = cursor_verbs.getPosition();
                Log.e(tag, "\n CurrentWordPosition P : " + currentVerbPosition);

                nextVerbPosition = (currentVerbPosition - 1);
                Log.e(tag, "\n NextWordPosition P: " + nextVerbPosition);
                // From position 0 the target is -1, so the cursor jumps to the last row, count -
                // 1.
                if (nextVerbPosition < 0) {
                    cursor_verbs.moveToLast();
                    lastVerbPosition = cursor_verbs.getPosition();
                } else {
                    cursor_verbs.moveToPrevious();
                    lastVerbPosition = cursor_verbs.getPosition();
                }
                try {
                    assignValuesToUIControls();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Speaks the verb on demand, and only while sound is on in the preferences.
        btn_speak_verb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setQuery("", true);

                preferences = getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
                boolean pref_sound_state = preferences.getBoolean("soundState", false);
                if (pref_sound_state)
                    ConvertTextToSpeech(txt_verb.getText().toString(), textToSpeech);
            }
        });

        // Speaks whichever tense sentence is currently shown, since it reads txt_tense at click
        // time.
        btn_speak_tense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setQuery("", true);
                preferences = getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
                boolean pref_sound_state = preferences.getBoolean("soundState", false);
                if (pref_sound_state)
                    ConvertTextToSpeech(txt_tense.getText().toString(), textToSpeech);


            }
        });

        viewMeaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.clearFocus();
                searchView.setQuery("", true);
                try {
                    // Builds a web search query such as "run meaning in Hindi" from the shown verb
                    // and langName.
                    String textToConvert = txt_verb.getText().toString().trim();
                    String lang = langName;
                    // Every branch builds the same intent, so the result is the same whichever
                    // case matches.
                    switch (lang) {
                        case "Chinese":
                            Intent ii = new Intent(Intent.ACTION_WEB_SEARCH);
                            ii.putExtra(SearchManager.QUERY, textToConvert + " meaning in " + lang);
                            startActivity(ii);
                            break;
                        case "Korean":
                            Intent i1 = new Intent(Intent.ACTION_WEB_SEARCH);
                            i1.putExtra(SearchManager.QUERY, textToConvert + " meaning in " + lang);
                            startActivity(i1);
                            break;
                        case "Russian":
                            Intent i2 = new Intent(Intent.ACTION_WEB_SEARCH);
                            i2.putExtra(SearchManager.QUERY, textToConvert + " meaning in " + lang);
                            startActivity(i2);
                            break;
                        default:
                            Intent i = new Intent(Intent.ACTION_WEB_SEARCH);
                            i.putExtra(SearchManager.QUERY, textToConvert + " meaning in " + lang);
                            startActivity(i);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mButtonPlayQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the help has been seen, the quiz opens straight away.
                if (isFirstTimeDialog) {
                    final Intent i = new Intent(VerbDetails.this, QuizActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else {
                    // The flag is saved before the dialog appears, so the help shows only once
                    // even if it is cancelled without pressing GO.
                    preferences = getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
                    editor = preferences.edit();
                    editor.putBoolean("isFirstTimeDialog", true);
                    editor.apply();
                    isFirstTimeDialog = true;
                    AlertDialog.Builder alertDialogBuilder = new
                            AlertDialog.Builder(VerbDetails.this);
                    alertDialogBuilder.setTitle(Html.fromHtml("<html><body style=" +
                            "'text-align:justify'><b>Quiz Help</b> " +
                            "</body></html>"));
                    // set dialog message
                    alertDialogBuilder
                            .setMessage(Html.fromHtml("<html><body style='text-align:justify'><br>" +
                                    "The quiz is only for fun and in no way to evaluate your english language skills." +
                                    "\n <br><br>Score is shown only to encourage you to practice more. The application does not keep track of your past scores as the intention is fun and learn." +
                                    "\n <br><br>Every time you navigate to Quiz screen, it would start a new Quiz of 20 points." +
                                    "\n <br><br>A set of 20 sentences from the list of sentences within the app would be shown at random." +
                                    "\n <br><br>You should tap the button for the tense that is your answer. App would count one point for the correct answer and no point for wrong answer." +
                                    "\n <br><br>Enjoy!" +
                                    "\n <br></body></html>"))
                            .setCancelable(true)
                            .setNegativeButton("GO", new DialogInterface.OnClickListener() {
                                // GO closes the help and opens the quiz; cancelling the dialog
                                // leaves the user on this screen.
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    Intent i = new Intent(VerbDetails.this, QuizActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(i);
                                }
                            });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // show it
                    alertDialog.show();
                }
            }
        });
        // Runs last in onCreate and replaces the selected style the present button got during
        // setup. The selected style comes back once a tense, next, previous or search pick sets
        // it.
        btn_present.setBackgroundResource(R.drawable.button_pressed_state);
        btn_past.setBackgroundResource(R.drawable.button_pressed_state);
        btn_future.setBackgroundResource(R.drawable.button_pressed_state);
    }


    @Override
    public void onBackPressed() {
        // Delegates to the default back handling; the toolbar home item routes here too.
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_word_details, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * Releases the banner, shuts down the speech engine, then closes the verb cursor before the
     * database it reads from.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        textToSpeech.stop();
        textToSpeech.shutdown();
        if (cursor_verbs != null)
            cursor_verbs.close();
        if (databaseAccess != null)
            databaseAccess.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves exactly like the back button.
                onBackPressed();
                return true;

            case R.id.about_us:
                AlertDialog.Builder alertDialogBuilder = new
                        AlertDialog.Builder(this);
                // set dialog title
                alertDialogBuilder.setTitle(R.string.app_name);
                // set dialog message
                alertDialogBuilder
                        .setMessage(Html.fromHtml("<html><body style='text-align:justify'>Copyrights \u00a9 2016 By <br><B>Example Studio</B>\n" +
                                "<br><a href=\"http://vendor.example/\">vendor.example</a><br></body></html>"))
                        .setCancelable(true)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                // The message view is looked up after show() so it belongs to the displayed
                // dialog. LinkMovementMethod then makes the HTML link clickable and the text is
                // centred.
                AlertDialog dialog = alertDialogBuilder.create();
                dialog.show();
                TextView linkTextView = dialog.findViewById(android.R.id.message);
                linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
                linkTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                return true;

            case R.id.help_id:
                Log.e("VerbDetails", "Help clicked!");
                AlertDialog.Builder alertDialogBuilder2 = new
                        AlertDialog.Builder(this);
                // set dialog title
                alertDialogBuilder2.setTitle(Html.fromHtml("<html><body style=" +
                        "'text-align:justify'><b>Help</b> " +
                        "</body></html>"));
                // set dialog message
                alertDialogBuilder2
                        .setMessage(Html.fromHtml("<html><body style='text-align:justify'><b>" +
                                "1.  Text To Speech</b><br><br><b>Verbs and Tenses app is optimized to use Google's Text to Speech technology.</b><br><br>" +
                                "In case you observe the speed of the speech of verb and example sentences given is not proper, we " +
                                "recommend to change the Text to Speech settings on your phone.\n" +
                                "Example: <br><br><b>Typical location for these settings on Android Phones</b><br>" +
                                "<ul><li>Go to Settings -> Accessibility -> Text-to-speech settings.</li>" +
                                "<li>Choose Google Text-to-speech Engine</li>" +
                                "<li>Also adjust the Speech Rate setting given on the same screen.</li></ul>" +
                                "<br><b>2.  Google Translate</b><br><br>" +
                                "<p>Verbs and Tenses uses Google Search Engine to provide meaning " +
                                "of verbs in different languages.\nPlease make sure you have set Google as your Search Engine.\n" +
                                "If Google search engine is not set/available on your device, " +
                                "the app would not show the expected optimum search result.</p><br>" +
                                "<b>Typical location for these settings on Android Phones</b><br><ul style=\"list-style-type:circle;\"><li>Go to Chrome -> Settings -> Search Engine" +
                                "</li><li>Choose Google</li></ul>" +
                                "</body></html>"))
                        .setCancelable(true)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog2 = alertDialogBuilder2.create();
                // show it
                alertDialog2.show();
                return true;

            case R.id.privacy_id:
                // Opens the privacy page in whatever app handles web URLs; if none does, the
                // exception is caught and nothing opens.
                Intent defaultBrowser = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://vendor.example/privacy.html"));
                try {
                    startActivity(defaultBrowser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            case R.id.rate_us:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" +
                                    getPackageName()));
                    startActivity(intent);
                }
                return true;

            case R.id.share_it:
                // Plain-text share of the app's store link through the system share targets.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Hey check out Verbs & Tenses at https://play.google.com/store/apps/details?id=com.almelor.kidsbasicverbs&hl=en");
                share.putExtra(Intent.EXTRA_TITLE, "Share Verbs & Tenses APP");
                startActivity(share);
                return true;

            default:
                // Unhandled items fall through to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        // Speech is stopped when the screen leaves the foreground, so it does not continue in the
        // background.
        textToSpeech.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner paused in onPause.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onStart() {
        Log.e(tag, "onStart() ");
        // Clearing focus here keeps the keyboard and suggestions closed when the screen comes
        // back.
        searchView.clearFocus();
        // onCreate has already set databaseAccess before this runs, so the shared instance is
        // fetched and opened here only if the field is null.
        if (databaseAccess == null) {
            databaseAccess = DatabaseAccess.getInstance(this);
            databaseAccess.open();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.e(tag, "onStop() ");
        // Only logs; the database and cursor stay open until onDestroy.
        super.onStop();
    }
}
