/*
 * Launches the manifest's launcher activity with empty preferences and database, then prints a
 * one-line summary of the home screen. It checks the starting state: the application class is App,
 * the timer reads zero and the mode is Play. Share is hidden since no best is stored, the GIF is
 * stopped, the banner has an empty unit id, and the song is set to loop but is not playing.
 */
package quabebex.peanutbutterjellytimechallenge.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import quabebex.peanutbutterjellytimechallenge.app.App;
import quabebex.peanutbutterjellytimechallenge.AppTestBase;
import quabebex.peanutbutterjellytimechallenge.R;

/**
 * Starts the app as the launcher does and prints its home screen (README's start command).
 */
public class StartTest extends AppTestBase {

    @Test
    public void startOpensTheHomeScreenThroughApp() {
        HomeActivity home = launch();

        TextView timer = home.findViewById(R.id.chrTimerPeanut);
        TextView mode = home.findViewById(R.id.tvMode);
        ImageView play = home.findViewById(R.id.ivPlayPeanut);
        ImageView ranking = home.findViewById(R.id.ivRanking);
        ImageView share = home.findViewById(R.id.ivShare);
        GifDrawable gif = (GifDrawable) ((GifImageView) home.findViewById(R.id.givPeanut)).getDrawable();
        RelativeLayout ads = home.findViewById(R.id.rlAdViewContainer);
        // The printed line is only for reading; the assertions below do the checking.
        System.out.println("Home screen: app " + home.getApplication().getClass().getSimpleName()
                + ", timer " + timer.getText() + ", mode " + mode.getText()
                + ", gif running " + gif.isRunning() + ", share shown " + (share.getVisibility() == View.VISIBLE)
                + ", banner " + ads.getChildAt(0).getClass().getSimpleName());

        assertTrue(home.getApplication() instanceof App);
        assertEquals("00:00:00", timer.getText().toString());
        assertEquals("Play", mode.getText().toString());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivConfiguration).getVisibility());
        assertEquals(View.VISIBLE, ranking.getVisibility());
        assertEquals(View.GONE, share.getVisibility());
        assertFalse(gif.isRunning());
        // The id is empty rather than null, so a unit id was set on the banner even with nothing
        // in the database.
        assertEquals("", ((AdView) ads.getChildAt(0)).getAdUnitId());
        // Looping is set up at start, before any run plays the song.
        assertTrue(home.media.getMp().isLooping());
        assertFalse(home.media.isPlaying());
    }
}
