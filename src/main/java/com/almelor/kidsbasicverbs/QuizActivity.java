/*
 * Runs a 20-question quiz in which the player names the tense of a sentence taken from the verb
 * database. onCreate loads every verb row into databaseRecordsList, draws a list of distinct
 * random verb ids, and picks a random tense to choose the first sentence. onStart shows that
 * sentence and wires the next arrow, which advances arrayIndex, draws a fresh tense and looks up
 * the sentence for the id at that position. The three answer buttons compare their own tense with
 * randomTenseNumber, colour the right and wrong choices, add a point on a match, and lock until
 * next is tapped. The score and question position live in fields shared by all these listeners,
 * while the voice setting persists in shared preferences.
 */
package com.almelor.kidsbasicverbs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class QuizActivity extends AppCompatActivity {

    /**
     * Log tag used by every Log call in this activity.
     */
    private final String tag = "QuizActivity";

    private TextView mTextQuestion;
    private TextView mTextQuizTitle;
    private TextView mTextSentence;
    private TextView mTextNextTitle;
    private TextView mTextResult;
    private TextView mTextScores;
    private ImageView mImageInfo;
    private ImageView mImageNext;
    private ImageView mImageSound;

    private Button mButtonPast;
    private Button mButtonPresent;
    private Button mButtonFuture;

    /**
     * Mirrors the "soundState" preference; every spoken feedback call checks this field first.
     */
    private boolean isVoiceOn;
    /**
     * Holds the "setting_Preference" store; the sound toggle reassigns it each time it is tapped.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Created in onCreate and shut down in onDestroy; onPause, onStop and the next arrow only stop
     * speech in progress.
     */
    private TextToSpeech toSpeech;

    /**
     * Opened in onCreate and again in every onStart; closed only in onDestroy.
     */
    private DatabaseAccess databaseAccess;

    private AdView mQuizAds;
    private AdRequest adRequest;

    /**
     * Tense of the sentence on screen: 1 is past, 2 present, 3 future; each answer button compares
     * its own number against this value.
     */
    private int randomTenseNumber = 0;
    /**
     * Text of the current question; the next listener rewrites it and onStart copies it into
     * mTextSentence.
     */
    private String firstSentence;
    /**
     * Verb id read from random_Int_List at arrayIndex; 0 is treated as "no id" and skips the
     * sentence lookup.
     */
    private int firstVerbId = 0;
    /**
     * Number of correct answers so far, shown against a fixed total of 20.
     */
    private int scoreCount = 0;
    /**
     * Integer percentage of 20, truncated; 7 correct gives 7 / 20 = 0.35, and 0.35 * 100 gives 35.
     */
    private int scorePercent = 0;
    /**
     * Zero-based position of the current question; the label shows arrayIndex + 1, so index 0
     * reads "Next 1/20".
     */
    private int arrayIndex = 0;

    /**
     * Distinct verb ids drawn in onCreate and consumed in order, one per question.
     */
    private ArrayList<Integer> random_Int_List = null;
    /**
     * Every row from getAllVerbs; sentences are found by a linear scan that matches verb id.
     */
    private ArrayList<AllDatabaseRecords> databaseRecordsList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity);
        // Lets vector drawables be loaded from resources, such as the button backgrounds and
        // volume icons set later.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // init ads & bind view
        mQuizAds = findViewById(R.id.adView_quiz_id);
        mTextQuestion = findViewById(R.id.text_question_id);
        mTextQuizTitle = findViewById(R.id.text_quiz_title_id);
        mTextSentence = findViewById(R.id.text_quiz_sentence_id);
        mTextNextTitle = findViewById(R.id.text_next_title_id);
        mTextScores = findViewById(R.id.text_score_id);
        mImageInfo = findViewById(R.id.image_info_id);
        mImageNext = findViewById(R.id.image_next_id);
        mButtonPast = findViewById(R.id.button_past_id);
        mButtonPresent = findViewById(R.id.button_present_id);
        mButtonFuture = findViewById(R.id.button_future_id);
        mImageSound = findViewById(R.id.image_sound_id);
        mTextResult = findViewById(R.id.text_result_id);

        //Initialize the Mobile Ads
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The request is built once with a test device registered and then used by the single
        // loadAd call below.
        adRequest = new AdRequest.Builder()
                .addTestDevice("ca-app-pub-0000000000000000/0000000000").build();

        // Every callback is empty, apart from onAdOpened passing through to super, so ad load
        // failures do not affect the quiz.
        mQuizAds.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }
        });

        mQuizAds.loadAd(adRequest);

        mTextQuestion.setText("What is the tense of the above sentence?\n Choose below.");

        mTextQuizTitle.setText("QUIZ");

        // Starts as "Score: 0/20 ( 0% Correct)"; each correct answer rewrites it in the same
        // format.
        mTextScores.setText("Score: " + scoreCount + "/20 ( " + scorePercent + "% Correct)");

        // onStart runs after onCreate and replaces this text with firstSentence before the screen
        // is used.
        mTextSentence.setText("The FBI agent followed the suspect into an abandoned building. He pushed open the door a crack and scanned the room before entering.");

        mButtonPast.setText("Simple Past");
        mButtonPresent.setText("Simple Present");
        mButtonFuture.setText("Simple Future");

        // init array list
        databaseRecordsList = new ArrayList<>(20);
        random_Int_List = new ArrayList<>(20);

        // init tts
        toSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {

                    toSpeech.setLanguage(Locale.US);
                    toSpeech.setSpeechRate(0.7f);
                }
            }
        });

        // setting share preference
        preferences = getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);

        // Defaults to false, so spoken feedback starts off until the user enables it, and the icon
        // is chosen to match.
        isVoiceOn = preferences.getBoolean("soundState", false);
        if (isVoiceOn) {
            mImageSound.setBackground(getResources().getDrawable(R.drawable.volume_unmute));
        } else {
            mImageSound.setBackground(getResources().getDrawable(R.drawable.volume_mute));
        }

        //OnImageInfo Click
        mImageInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(QuizActivity.this);
                builder.setTitle(Html.fromHtml("<html><body style='text-align:justify'><b>Quiz Help</b> </body></html>"))
                        .setMessage(Html.fromHtml("<html><body style='text-align:justify'><br>The quiz is only for fun and in no way to evaluate your english language skills.\n" +
                                " <br><br>Score is shown only to encourage you to practice more. The application does not keep track of your past scores as the intention is fun and learn.\n " +
                                "<br><br>Every time you navigate to Quiz screen, it would start a new Quiz of 20 points.\n " +
                                "<br><br>A set of 20 sentences from the list of sentences within the app would be shown at random.\n " +
                                "<br><br>You should tap the button for the tense that is your answer. App would count one point for the correct answer and no point for wrong answer.\n " +
                                "<br><br>Enjoy!\n " +
                                "<br></body></html>"))
                        .setCancelable(true)
                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });

                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });

        //Result On Click
        mTextResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowFinalDialog(scoreCount, scorePercent);
            }
        });

        //Sound toggle On Click
        mImageSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored flag rather than isVoiceOn, so the toggle flips whatever value
                // was last written, and it keeps the field in step.
                preferences = getApplicationContext().getSharedPreferences("setting_Preference", Context.MODE_PRIVATE);
                boolean checked = preferences.getBoolean("soundState", false);

                // Turning sound off also stops any speech still playing; apply writes the new
                // value asynchronously.
                if (checked) {
                    isVoiceOn = false;
                    toSpeech.stop();
                    editor = preferences.edit();
                    editor.putBoolean("soundState", false);
                    editor.apply();
                    mImageSound.setBackground(getResources().getDrawable(R.drawable.volume_mute));
                } else {
                    // Turning sound on speaks nothing now; only later answers use the voice.
                    isVoiceOn = true;
                    editor = preferences.edit();
                    editor.putBoolean("soundState", true);
                    editor.apply();
                    mImageSound.setBackground(getResources().getDrawable(R.drawable.volume_unmute));
                }
            }
        });

        //Declare database
        databaseAccess = new DatabaseAccess(this);

        // Get All Records in Database
        if (databaseAccess == null) {
            //Declare database
            Log.e(tag, "\nDatabaseObject is null...");
            databaseAccess = DatabaseAccess.getInstance(this);
            databaseAccess.open();
            Log.e(tag, "\nNew DatabaseObject created...");
        } else {
            Log.e(tag, "\nDatabaseObject already linked...");
            databaseAccess.open();
        }

        // Any exception while reading leaves databaseRecordsList partly or wholly empty; the trace
        // is printed and onCreate continues with whatever rows were added.
        try {

            Cursor cursor = databaseAccess.getAllVerbs();
            //Get the Total verb count
            int verbsCount = cursor.getCount();
            Log.e(tag, "\n VerbsCount: " + verbsCount + "\n");

            if (verbsCount > 0) {

                // Columns are passed out of index order (3 before 2, then 7 and 8 before 5 and 6),
                // so this mapping must change with the table layout and the AllDatabaseRecords
                // constructor.
                for (int i = 0; i < verbsCount; i++) {
                    cursor.moveToPosition(i);
                    databaseRecordsList.add(new AllDatabaseRecords(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(3),
                            cursor.getString(2),
                            cursor.getString(4),
                            cursor.getInt(7),
                            cursor.getInt(8),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(9),
                            cursor.getInt(10)));
                }
            }
            // Closed only when no exception was thrown before this point.
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pick up to 21 distinct random verb ids out of 50 draws
        for (int i = 0; i < 50; i++) {

            Random random = new Random();
            // nextInt(300) yields 0 to 299, so adding 1 gives ids from 1 to 300; those values are
            // then matched against verb_id.
            int randomVal = 1 + random.nextInt(300); // range in 1 to 300
            Log.e(tag, "randomVal: " + randomVal);

            if (random_Int_List != null) {

                // The first draw is kept as is; later draws are kept only when new and while fewer
                // than 21 ids are held, so duplicates can leave the list shorter than 21.
                if (random_Int_List.size() == 0) {
                    random_Int_List.add(randomVal);

                } else if (random_Int_List.size() < 21) {

                    if (!random_Int_List.contains(randomVal)) {
                        random_Int_List.add(randomVal);
                    }
                }
            }
        }

        if (random_Int_List != null) {
            for (int i = 0; i < random_Int_List.size(); i++) {
                Log.e(tag, "random_Int_List[" + i + "] = " + String.valueOf(random_Int_List.get(i)));
            }
        }

        // Generate random integers in range 1 to 3
        Random random = new Random();
        // nextInt(3) yields 0 to 2, so the tense is 1, 2 or 3 with equal chance.
        randomTenseNumber = 1 + random.nextInt(3);

        Log.e(tag, "randomTenseDigit : " + randomTenseNumber);

        if (random_Int_List != null && random_Int_List.size() > 0) {
            // arrayIndex is still 0 here, so the first question uses the first id drawn.
            firstVerbId = random_Int_List.get(arrayIndex);

            if (firstVerbId != 0) {

                if (databaseRecordsList != null && databaseRecordsList.size() > 0) {

                    // The scan keeps going after a match, so if several rows share the id the last
                    // one supplies the sentence; if none match, firstSentence stays null.
                    for (int p = 0; p < databaseRecordsList.size(); p++) {

                        if (databaseRecordsList.get(p).getVerb_id() == firstVerbId) {

                            if (randomTenseNumber == 1)
                                firstSentence = databaseRecordsList.get(p).getSentence_Past();
                            else if (randomTenseNumber == 2)
                                firstSentence = databaseRecordsList.get(p).getSentence_Present();
                            else
                                firstSentence = databaseRecordsList.get(p).getSentence_Future();
                        }
                    }
                }
            }
            Log.e(tag, "firstVerbId = " + firstVerbId);
            Log.e(tag, "randomTenseNumber = " + randomTenseNumber);
            Log.e(tag, "firstSentence = " + firstSentence);
        }

        // On a match the tapped button turns correct and a point is added; otherwise the correct
        // tense's button turns correct, the tapped one turns wrong and the score is unchanged.
        mButtonPast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(tag,"past click");
                if (randomTenseNumber == 1) {
                    mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_correct));
                    mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                    mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));

                    if (isVoiceOn) {
                        ConvertTextToSpeech("Correct!", toSpeech);
                    }

                    scoreCount++;

                    // Casting before dividing avoids integer division; for example 13 correct
                    // gives 0.65 and so 65%.
                    double divides = (double) scoreCount / 20;
                    Log.e(tag, "divides = " + divides);
                    scorePercent = (int) (divides * 100);

                    Log.e(tag, "scoreCount = " + scoreCount);
                    Log.e(tag, "scorePercent = " + scorePercent);
                    mTextScores.setText("Score: " + scoreCount + "/20 ( " + scorePercent + "% Correct)");

                } else if (randomTenseNumber == 2) {
                    mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_wrong));
                    mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_correct));
                    mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));

                    if (isVoiceOn) {
                        ConvertTextToSpeech("Sorry, the correct answer is Simple Present!", toSpeech);
                    }

                } else if (randomTenseNumber == 3) {
                    mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_wrong));
                    mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                    mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_correct));

                    if (isVoiceOn) {
                        ConvertTextToSpeech("Sorry, the correct answer is Simple Future!", toSpeech);
                    }

                }

                // The arrow is offered for questions 1 to 19 (indices 0 to 18) and hidden at index
                // 19, so the quiz stops after the 20th answer.
                if (arrayIndex < 20) {

                    if (arrayIndex == 19) {
                        mImageNext.setClickable(false);
                        mImageNext.setEnabled(false);
                        mImageNext.setVisibility(View.GONE);
                    } else {
                        mImageNext.setClickable(true);
                        mImageNext.setEnabled(true);
                        mImageNext.setVisibility(View.VISIBLE);
                    }
                } else {

                    mImageNext.setClickable(false);
                    mImageNext.setEnabled(false);
                }
                // Locking all three buttons until next re-enables them stops a second tap from
                // scoring the same question twice.
                mButtonPast.setClickable(false);
                mButtonPresent.setClickable(false);
                mButtonFuture.setClickable(false);
            }
        });

        // Same flow as the past button, with 2 as the correct tense for this button.
        mButtonPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(tag,"present click");
                if (randomTenseNumber == 2) {
                    mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                    mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_correct));
                    mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));

                    if (isVoiceOn) {
                        ConvertTextToSpeech("Correct!", toSpeech);
                    }

                    scoreCount++;

                    double divides = (double) scoreCount / 20;
                    Log.e(tag, "divides = " + divides);
                    scorePercent = (int) (divides * 100);

                    Log.e(tag, "scoreCount = " + scoreCount);
                    Log.e(tag, "scorePercent = " + scorePercent);
                    mTextScores.setText("Score: " + scoreCount + "/20 ( " + scorePercent + "% Correct)");

                } else if (randomTenseNumber == 1) {
                    mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_correct));
                    mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_wrong));
                    mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));

                    if (isVoiceOn) {
                        ConvertTextToSpeech("Sorry, the correct answer is Simple Past!", toSpeech);
                    }

                } else if (randomTenseNumber == 3) {
                    mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                    mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_wrong));
                    mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_correct));

                    if (isVoiceOn) {
                        ConvertTextToSpeech("Sorry, the correct answer is Simple Future!", toSpeech);
                    }

                }

                if (arrayIndex < 20) {

                    if (arrayIndex == 19) {
                        mImageNext.setClickable(false);
                        mImageNext.setEnabled(false);
                        mImageNext.setVisibility(View.GONE);
                    } else {
                        mImageNext.setClickable(true);
                        mImageNext.setEnabled(true);
                        mImageNext.setVisibility(View.VISIBLE);
                    }
                } else {

                    mImageNext.setClickable(false);
                    mImageNext.setEnabled(false);
                }
                mButtonPast.setClickable(false);
                mButtonPresent.setClickable(false);
                mButtonFuture.setClickable(false);
            }
        });

        // Same flow as the past button, with 3 as the correct tense for this button.
        mButtonFuture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(tag, "future click");
                if (randomTenseNumber == 3) {
                    mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                    mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                    mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_correct));

                    if (isVoiceOn) {
                        ConvertTextToSpeech("Correct!", toSpeech);
                    }

                    scoreCount++;

                    double divides = (double) scoreCount / 20;
                    Log.e(tag, "divides = " + divides);
                    scorePercent = (int) (divides * 100);

                    Log.e(tag, "scoreCount = " + scoreCount);
                    Log.e(tag, "scorePercent = " + scorePercent);
                    mTextScores.setText("Score: " + scoreCount + "/20 ( " + scorePercent + "% Correct)");

                } else if (randomTenseNumber == 1) {
                    mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_correct));
                    mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                    mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_wrong));

                    if (isVoiceOn) {
                        ConvertTextToSpeech("Sorry, the correct answer is Simple Past!", toSpeech);
                    }

                } else if (randomTenseNumber == 2) {
                    mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                    mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_correct));
                    mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_wrong));

                    if (isVoiceOn) {
                        ConvertTextToSpeech("Sorry, the correct answer is Simple Present!", toSpeech);
                    }

                }

                if (arrayIndex < 20) {

                    if (arrayIndex == 19) {
                        mImageNext.setClickable(false);
                        mImageNext.setEnabled(false);
                        mImageNext.setVisibility(View.GONE);
                    } else {
                        mImageNext.setClickable(true);
                        mImageNext.setEnabled(true);
                        mImageNext.setVisibility(View.VISIBLE);
                    }
                } else {

                    mImageNext.setClickable(false);
                    mImageNext.setEnabled(false);
                }
                mButtonPast.setClickable(false);
                mButtonPresent.setClickable(false);
                mButtonFuture.setClickable(false);
            }
        });
    }

    /**
     * Null or empty input is replaced with a fallback phrase; QUEUE_FLUSH drops anything still
     * being spoken, so new feedback is not queued behind old feedback.
     */
    private void ConvertTextToSpeech(String text, TextToSpeech speech) {
        if (text == null || "".equals(text)) {
            text = "Please give some input.";
        }
        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * The parameters shadow the score fields of the same names; callers pass the current field
     * values.
     */
    private void ShowFinalDialog(int scoreCount, int scorePercent) {

        // The extra plus before scoreCount is a unary plus and does not change the text, which
        // reads for example "7/20 (35% Correct)".
        String yourScore = "<html><body style=\"text-align: center\"><B>Your score is</B>\n<br>" +
                +scoreCount + "/20 (" + scorePercent + "% Correct)<br></body></html>";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("<html><body style='text-align:justify'><b>Quiz Score</b> </body></html>"))
                .setMessage(Html.fromHtml(yourScore))
                .setCancelable(true)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        QuizActivity.this.finish();
                    }
                });

        AlertDialog alert11 = builder.create();
        // Outside taps and back do not close this dialog, so OK, which finishes the activity, is
        // the only way out.
        alert11.setCanceledOnTouchOutside(false);
        alert11.setCancelable(false);
        alert11.show();
        // The message view only exists once show() has built the dialog, which is why it is looked
        // up afterwards and then centred.
        TextView textView = alert11.findViewById(android.R.id.message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setGravity(Gravity.CENTER);

    }

    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy: quiz");
        super.onDestroy();
        if (mQuizAds != null) {
            mQuizAds.destroy();
        }
        // Shut down the speech engine
        if (toSpeech != null) {
            toSpeech.stop();
            toSpeech.shutdown();
        }
        if (databaseAccess != null) {
            databaseAccess.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (mQuizAds != null) {
            mQuizAds.pause();
        }

        if (toSpeech != null)
            toSpeech.stop();

        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(tag, "onResume: quix ");
        super.onResume();
        if (mQuizAds != null) {
            mQuizAds.resume();
        }
        Log.d(tag, "onResume: " + arrayIndex);

        if (random_Int_List != null) {
            for (int i = 0; i < random_Int_List.size(); i++) {
                Log.e(tag, "random_[" + i + "] = " + String.valueOf(random_Int_List.get(i)));
            }
        }

        // Logs the id at arrayIndex, which requires random_Int_List to hold more than arrayIndex
        // entries.
        Log.d(tag, "on list index " + String.valueOf(random_Int_List.get(arrayIndex)));

    }

    @Override
    protected void onStart() {
        Log.e(tag, "onStart() quix");
        super.onStart();

        if (databaseAccess == null) {
            //Declare database
            Log.e(tag, "\nDatabaseObject is null...");
            databaseAccess = DatabaseAccess.getInstance(this);
            databaseAccess.open();
            Log.e(tag, "\nNew DatabaseObject created...");
        } else {
            Log.e(tag, "\nDatabaseObject already linked...");
            databaseAccess.open();
        }

        mTextSentence.setText(firstSentence);

        mTextNextTitle.setText("Next " + (arrayIndex + 1) + "/20");

        // Registering here replaces any earlier listener, so each start leaves exactly one next
        // handler on the arrow.
        mImageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                randomTenseNumber = 0;
                arrayIndex++;
                Log.e(tag, "next click =>arrayIndex: " + arrayIndex);

                // Past index 19 the label stops changing; at 19 the arrow is hidden, matching what
                // the answer buttons do.
                if (arrayIndex < 20) {

                    mTextNextTitle.setText("Next " + (arrayIndex + 1) + "/20");

                    if (arrayIndex == 19) {
                        mImageNext.setVisibility(View.GONE);
                    }
                }

                // Stops feedback from the previous question so it does not play over the new one.
                if (toSpeech != null) {
                    toSpeech.stop();
                }

                //Enable Verb button
                mButtonPast.setClickable(true);
                mButtonPresent.setClickable(true);
                mButtonFuture.setClickable(true);
                mButtonPast.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                mButtonPresent.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));
                mButtonFuture.setBackground(getResources().getDrawable(R.drawable.button_bg_shape_normal));

                // Generate random integers in range 1 to 3
                Random random = new Random();
                // A fresh tense is drawn for every question, so the same verb can appear in any of
                // the three tenses.
                randomTenseNumber = 1 + random.nextInt(3);
                Log.e(tag, "next click =>randomTenseDigit : " + randomTenseNumber);

                if (random_Int_List != null && random_Int_List.size() > 0) {

                    // If fewer ids were drawn than arrayIndex needs, the sentence and firstVerbId
                    // stay unchanged.
                    if (arrayIndex < random_Int_List.size()) {
                        firstVerbId = random_Int_List.get(arrayIndex);

                        if (firstVerbId != 0) {

                            if (databaseRecordsList != null && databaseRecordsList.size() > 0) {

                                for (int p = 0; p < databaseRecordsList.size(); p++) {

                                    if (databaseRecordsList.get(p).getVerb_id() == firstVerbId) {

                                        // Unlike the first lookup in onCreate, this scan stops at
                                        // the first row with a matching id.
                                        if (randomTenseNumber == 1) {
                                            firstSentence = databaseRecordsList.get(p).getSentence_Past();
                                            break;
                                        } else if (randomTenseNumber == 2) {
                                            firstSentence = databaseRecordsList.get(p).getSentence_Present();
                                            break;
                                        } else {
                                            firstSentence = databaseRecordsList.get(p).getSentence_Future();
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        Log.e(tag, "\n-----------------------\n");
                        Log.e(tag, "next click =>firstVerbId = " + firstVerbId);
                        Log.e(tag, "next click =>randomTenseNumber = " + randomTenseNumber);
                        Log.e(tag, "next click =>firstSentence = " + firstSentence);

                        mTextSentence.setText(firstSentence);
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        Log.e(tag, "onStop() quix");
        if (toSpeech != null)
            toSpeech.stop();

        super.onStop();
    }

    /**
     * Asks before ending the quiz: No only closes the dialog, Yes finishes the activity, and
     * outside taps or back cannot dismiss it.
     */
    protected void showQuitDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("This would end the Quiz, are your sure?")
                .setCancelable(true)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        QuizActivity.this.finish();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.setCanceledOnTouchOutside(false);
        alert11.setCancelable(false);
        alert11.show();
        // The message view is looked up after show(), then centred under the dialog's title.
        TextView textView = alert11.findViewById(android.R.id.message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setGravity(Gravity.CENTER);
    }
}
