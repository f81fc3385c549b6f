/*
 * Drives the quiz screen under Robolectric as a user would, reusing the launch, click, dialog,
 * settings and drawable helpers of VerbDetailsTest. Each test opens the quiz from the main screen
 * and looks up the sentence on screen in the verb database to learn which tense button is right.
 * It then checks what follows: the score line, button backgrounds, the spoken verdict, the stored
 * sound setting or a dialog. Every click idles the main looper, so each assertion sees the state
 * after the app's handlers have run.
 */
package com.almelor.kidsbasicverbs;

import static com.almelor.kidsbasicverbs.VerbDetailsTest.backgroundOf;
import static com.almelor.kidsbasicverbs.VerbDetailsTest.click;
import static com.almelor.kidsbasicverbs.VerbDetailsTest.clickDialogButton;
import static com.almelor.kidsbasicverbs.VerbDetailsTest.latestDialog;
import static com.almelor.kidsbasicverbs.VerbDetailsTest.settings;
import static com.almelor.kidsbasicverbs.VerbDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /** Opens the quiz the way a user does: Play Quiz on the main screen, then GO in its help. */
    static Activity openQuiz() throws Exception {
        Activity main = VerbDetailsTest.launch();
        click(main, R.id.button_quiz_id);
        // In this help dialog GO is the negative button, and clicking it starts the quiz.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // The main activity only records the intent it started, so start builds the quiz from that
        // intent and runs it up to resumed.
        return VerbDetailsTest.start(shadowOf(main).getNextStartedActivity());
    }

    /** The answer button for the sentence on screen, found from the verb database. */
    static int rightAnswer(Activity quiz) {
        String sentence = text(quiz, R.id.text_quiz_sentence_id);
        // The loop reads a row before its first moveToNext, so the cursor must already sit on its
        // first row; columns 2 to 4 hold the sentences in the order of the answers array.
        Cursor verbs = new DatabaseAccess(quiz).getAllVerbs();
        int[] answers = {R.id.button_present_id, R.id.button_past_id, R.id.button_future_id};
        do {
            for (int column = 2; column <= 4; column++) {
                if (verbs.getString(column).equals(sentence)) {
                    // The column picks the button: a match in column 3 gives answers[1], the past
                    // button.
                    return answers[column - 2];
                }
            }
        } while (verbs.moveToNext());
        // Reached only after the last row has been checked with no match.
        throw new AssertionError("not a sentence of the verb database: " + sentence);
    }

    /**
     * Gives past for a right present or future and future for a right past, so the result always
     * differs from right.
     */
    static int wrongAnswer(int right) {
        return right == R.id.button_past_id ? R.id.button_future_id : R.id.button_past_id;
    }

    @Test
    public void answersScoreAndNextCountsTheQuestions() throws Exception {
        Activity quiz = openQuiz();
        assertEquals("Next 1/20", text(quiz, R.id.text_next_title_id));
        // The score line keeps a space before the percentage, as in "( 0%".
        assertEquals("Score: 0/20 ( 0% Correct)", text(quiz, R.id.text_score_id));
        int right = rightAnswer(quiz);
        click(quiz, right);
        // One right answer out of 20 is 5%.
        assertEquals("Score: 1/20 ( 5% Correct)", text(quiz, R.id.text_score_id));
        assertEquals(R.drawable.button_bg_shape_correct, backgroundOf(quiz, right));

        click(quiz, R.id.image_next_id);
        assertEquals("Next 2/20", text(quiz, R.id.text_next_title_id));
        // Moving to the next question resets the marked button.
        assertEquals(R.drawable.button_bg_shape_normal, backgroundOf(quiz, right));
        right = rightAnswer(quiz);
        int wrong = wrongAnswer(right);
        click(quiz, wrong);
        // A wrong pick leaves the score unchanged, but both the wrong and the right button are
        // marked.
        assertEquals("Score: 1/20 ( 5% Correct)", text(quiz, R.id.text_score_id));
        assertEquals(R.drawable.button_bg_shape_wrong, backgroundOf(quiz, wrong));
        assertEquals(R.drawable.button_bg_shape_correct, backgroundOf(quiz, right));

        // Steps through questions 3 to 20; rightAnswer here only checks that each new sentence is
        // in the database.
        for (int question = 3; question <= 20; question++) {
            click(quiz, R.id.image_next_id);
            rightAnswer(quiz);
        }
        assertEquals("Next 20/20", text(quiz, R.id.text_next_title_id));
        // The next image is hidden on the last question.
        assertEquals(View.GONE, quiz.findViewById(R.id.image_next_id).getVisibility());
    }

    @Test
    public void resultShowsTheScoreAndItsOkEndsTheQuiz() throws Exception {
        Activity quiz = openQuiz();
        click(quiz, rightAnswer(quiz));
        click(quiz, R.id.text_result_id);
        String message = shadowOf(latestDialog()).getMessage().toString();
        assertTrue(message, message.contains("Your score is"));
        // Unlike the score line, the dialog has no space before the percentage.
        assertTrue(message, message.contains("1/20 (5% Correct)"));
        // Here the negative button is the one that ends the quiz.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void infoImageShowsTheQuizHelp() throws Exception {
        Activity quiz = openQuiz();
        click(quiz, R.id.image_info_id);
        assertEquals("Quiz Help", shadowOf(latestDialog()).getTitle().toString().trim());
    }

    @Test
    public void soundImageTogglesTheSettingAndTheSpokenVerdict() throws Exception {
        Activity quiz = openQuiz();
        // The last instance created is the one the quiz opened.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(R.drawable.volume_unmute, backgroundOf(quiz, R.id.image_sound_id));
        click(quiz, rightAnswer(quiz));
        assertEquals("Correct!", speech.getLastSpokenText());

        click(quiz, R.id.image_sound_id);
        // The default is true, so false proves the off state was stored.
        assertFalse(settings().getBoolean("soundState", true));
        assertEquals(R.drawable.volume_mute, backgroundOf(quiz, R.id.image_sound_id));
        click(quiz, R.id.image_next_id);
        // Cleared first, so the null below proves that nothing was spoken.
        speech.clearLastSpokenText();
        click(quiz, rightAnswer(quiz));
        assertNull(speech.getLastSpokenText());

        click(quiz, R.id.image_sound_id);
        // The default is false, so true proves the on state was stored.
        assertTrue(settings().getBoolean("soundState", false));
        assertEquals(R.drawable.volume_unmute, backgroundOf(quiz, R.id.image_sound_id));
    }

    @Test
    public void wrongAnswerSpeaksTheRightTense() throws Exception {
        Activity quiz = openQuiz();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        int right = rightAnswer(quiz);
        click(quiz, wrongAnswer(right));
        // The verdict names the right button's own label.
        assertEquals("Sorry, the correct answer is " + text(quiz, right) + "!", speech.getLastSpokenText());
    }

    @Test
    public void backAsksBeforeEndingTheQuiz() throws Exception {
        Activity quiz = openQuiz();
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("This would end the Quiz, are your sure?", shadowOf(latestDialog()).getMessage().toString());
        // The negative button keeps the quiz open.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quiz.isFinishing());
        quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button confirms and ends the quiz.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());
    }
}
