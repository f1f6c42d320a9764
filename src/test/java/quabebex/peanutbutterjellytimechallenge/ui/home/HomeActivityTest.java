/*
 * Drives the home screen through touches and clicks, checking the timer, the song and GIF, the
 * visible controls and the stored bests. In Play mode the timer runs while the button is held and
 * stops on release or on a drag off the button. In auto play a click starts and a second click
 * stops, and each mode keeps its own best. A player with no name is asked for one after a run; new
 * bests then go to the mode's ranking under one database key. Sharing and the ad unit ids are
 * checked too.
 */
package quabebex.peanutbutterjellytimechallenge.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import quabebex.peanutbutterjellytimechallenge.AppTestBase;
import quabebex.peanutbutterjellytimechallenge.R;
import quabebex.peanutbutterjellytimechallenge.util.PreferenceHelper;

public class HomeActivityTest extends AppTestBase {

    private HomeActivity home;

    private View play;

    /**
     * A null name leaves userName unwritten, which is the state in which a finished run opens the
     * name dialog.
     */
    private HomeActivity start(String userName) {
        if (userName != null) {
            PreferenceHelper.writeString("userName", userName);
        }
        home = launch();
        play = home.findViewById(R.id.ivPlayPeanut);
        return home;
    }

    private String timer() {
        return ((TextView) home.findViewById(R.id.chrTimerPeanut)).getText().toString();
    }

    private boolean shown(int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Map<String, Object> user(String name, long score) {
        Map<String, Object> user = new HashMap<>();
        user.put("userName", name);
        user.put("score", score);
        return user;
    }

    /**
     * The dialog must be showing and not cancelable. The name is typed and confirmed, and idle(0)
     * runs whatever the click posted.
     */
    private static AlertDialog answerNameDialog(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        ((EditText) dialog.findViewById(R.id.edit1)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        return dialog;
    }

    @Test
    public void holdingRunsTheTimerAndReleasingKeepsOnlyABetterBest() {
        start("ana");
        touch(play, MotionEvent.ACTION_DOWN, 1, 1);
        idle(2500);
        assertTrue(home.media.isPlaying());
        assertTrue(home.gifDrawable.isRunning());
        // While running, the last field holds three digits of milliseconds: 2500 ms shows as
        // 00:02:500.
        assertEquals("00:02:500", timer());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tvMode).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ivConfiguration).getVisibility());
        assertFalse(shown(R.id.ivRanking) || shown(R.id.ivShare));
        // The button shows the stop image while held and goes back to play after release.
        assertEquals(R.drawable.stop, shadowOf(((ImageView) play).getDrawable()).getCreatedFromResId());
        idle(2500);
        touch(play, MotionEvent.ACTION_UP, 1, 1);
        // idle(1000) after release shows that neither the display nor the best keeps moving.
        idle(1000);

        // The 5000 ms held reads 00:05:00 once stopped, with a two-digit last field. This is the
        // same text the share quote uses.
        assertEquals("00:05:00", timer());
        assertEquals(5000, PreferenceHelper.readLong("pref_score", 0));
        assertFalse(home.media.isPlaying() || home.gifDrawable.isRunning());
        assertTrue(shown(R.id.ivRanking) && shown(R.id.ivShare) && shown(R.id.tvMode) && shown(R.id.ivConfiguration));
        assertEquals(R.drawable.play, shadowOf(((ImageView) play).getDrawable()).getCreatedFromResId());

        // A shorter run of 2000 ms shows on the timer but does not replace the 5000 best.
        hold(play, 2000);
        assertEquals("00:02:00", timer());
        assertEquals(5000, PreferenceHelper.readLong("pref_score", 0));
    }

    @Test
    public void draggingOffTheButtonPausesAtOnce() {
        start("ana");
        touch(play, MotionEvent.ACTION_DOWN, 1, 1);
        idle(1000);
        // A move inside the view keeps playing. The move to x = -5, left of the view, pauses at
        // once with no up event.
        touch(play, MotionEvent.ACTION_MOVE, 2, 2);
        assertTrue(home.media.isPlaying());
        touch(play, MotionEvent.ACTION_MOVE, -5, 2);
        assertFalse(home.media.isPlaying());
        idle(1000);
        touch(play, MotionEvent.ACTION_MOVE, 2, 2);
        touch(play, MotionEvent.ACTION_UP, 2, 2);
        // The second spent off the button is not counted, so moving back and releasing gives 1000
        // ms, not 2000.
        assertEquals("00:01:00", timer());
        assertEquals(1000, PreferenceHelper.readLong("pref_score", 0));
    }

    @Test
    public void autoPlayTogglesOnTapsAndKeepsItsOwnBest() {
        start("ana");
        // A normal best of 5000 is set first, to show below that auto play keeps a separate one.
        hold(play, 5000);
        View mode = home.findViewById(R.id.ivConfiguration);
        mode.performClick();
        assertEquals("Auto play", ((TextView) home.findViewById(R.id.tvMode)).getText().toString());
        play.performClick();
        idle(3000);
        assertTrue(home.media.isPlaying());
        play.performClick();
        assertFalse(home.media.isPlaying());
        // The 3000 ms auto run goes to pref_scoreautoPlay, while pref_score keeps 5000.
        assertEquals(3000, PreferenceHelper.readLong("pref_scoreautoPlay", 0));
        assertEquals(5000, PreferenceHelper.readLong("pref_score", 0));

        mode.performClick();
        assertEquals("Play", ((TextView) home.findViewById(R.id.tvMode)).getText().toString());
        play.performClick();
        // Back in Play mode a click alone does not start the song; only holding does.
        assertFalse(home.media.isPlaying());
        hold(play, 6000);
        assertEquals(6000, PreferenceHelper.readLong("pref_score", 0));
        assertEquals(3000, PreferenceHelper.readLong("pref_scoreautoPlay", 0));
    }

    @Test
    public void leavingTheHomeScreenReleasesTheSong() {
        start("ana");
        home.findViewById(R.id.ivConfiguration).performClick();
        // Auto play keeps the song going with no touch held, so the activity can be torn down
        // mid-run.
        play.performClick();
        MediaPlayer song = home.media.getMp();
        assertTrue(song.isPlaying());
        controller.pause().stop().destroy();
        // END is the player's state after release, so destroying the activity freed the song.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
    }

    @Test
    public void firstPauseAsksForANameThenNewBestsGoToTheRanking() {
        start(null);
        hold(play, 4000);
        answerNameDialog("ana");
        String key = PreferenceHelper.readString("id_database", "");
        assertEquals("ana", PreferenceHelper.readString("userName", ""));
        assertEquals(4000, PreferenceHelper.readLong("pref_score", 0));
        // Answering the dialog saves the name and the best locally, stores a new database key in
        // id_database, and writes name and score under ranking/users/<key>.
        assertEquals(user("ana", 4000), stored("ranking/users/" + key));

        hold(play, 6000);
        // 6000 beats 4000 and overwrites the same node. 1000 is not a new best, so the node keeps
        // 6000.
        hold(play, 1000);
        assertEquals(key, PreferenceHelper.readString("id_database", ""));
        assertEquals(user("ana", 6000), stored("ranking/users/" + key));

        home.findViewById(R.id.ivConfiguration).performClick();
        play.performClick();
        idle(2000);
        play.performClick();
        // Auto play results go under rankingautoPlay with the same key.
        assertEquals(user("ana", 2000), stored("rankingautoPlay/users/" + key));
    }

    @Test
    public void anEmptyNameKeepsTheBestOnThePhoneAndAsksAgain() {
        start(null);
        hold(play, 4000);
        AlertDialog first = answerNameDialog("");
        // An empty answer shows a toast, keeps the 4000 best on the phone and writes nothing to
        // the database.
        assertEquals("Choose a name", ShadowToast.getTextOfLatestToast());
        assertEquals(4000, PreferenceHelper.readLong("pref_score", 0));
        assertNull(stored(""));

        hold(play, 5000);
        // The next finished run opens a new dialog. The name given there goes to the ranking
        // together with the 5000 best.
        assertNotSame(first, answerNameDialog("bo"));
        assertEquals(user("bo", 5000), stored("ranking/users/" + PreferenceHelper.readString("id_database", "")));
    }

    @Test
    public void shareSharesTheCurrentModesBest() {
        // Bests are stored before launch. Share quotes the best of the mode shown, and switching
        // the mode switches which best is quoted.
        PreferenceHelper.writeLong("pref_score", 5000);
        PreferenceHelper.writeLong("pref_scoreautoPlay", 3000);
        start("ana");
        assertTrue(shown(R.id.ivShare));
        home.findViewById(R.id.ivShare).performClick();
        assertShared("00:05:00");
        home.findViewById(R.id.ivConfiguration).performClick();
        home.findViewById(R.id.ivShare).performClick();
        assertShared("00:03:00");
    }

    private void assertShared(String time) {
        // The share starts the Facebook share activity. The quote and the link to the store page
        // from google_play_url are read from its protocol params bundle.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", intent.getComponent().getClassName());
        Bundle params = intent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals("My best time holding on is " + time, params.getString("quote"));
        assertEquals(home.getString(R.string.google_play_url), params.getString("link"));
    }

    @Test
    public void theAdUnitIdsAreReadFromTheDatabaseAtStart() {
        FirebaseDatabase.getInstance().getReference("admobCode/appUnitId").setValue("ca-app-1");
        FirebaseDatabase.getInstance().getReference("admobCode/bannerUnitId").setValue("ca-banner-2");
        // onCreate runs again after the ids are written, so the fetch sees them before the home
        // screen builds its banner.
        app.onCreate();
        start("ana");
        assertEquals("ca-app-1", PreferenceHelper.readString("appUnitId", ""));
        AdView banner = (AdView) ((ViewGroup) home.findViewById(R.id.rlAdViewContainer)).getChildAt(0);
        assertEquals("ca-banner-2", banner.getAdUnitId());
    }
}
