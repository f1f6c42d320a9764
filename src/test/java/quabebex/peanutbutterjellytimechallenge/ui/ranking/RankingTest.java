/*
 * Opens the ranking screen the way the home screen does and checks each tab's list. putUser writes
 * straight into the database under ranking<mode>/users/<key>, with an empty mode for Play and
 * autoPlay for auto play. openFromHome clicks the ranking button, takes the intent that was
 * started and builds that activity. row turns one list row into its position, name, time and
 * background colour for a single string comparison.
 */
package quabebex.peanutbutterjellytimechallenge.ui.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.pavlospt.CircleView;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

import quabebex.peanutbutterjellytimechallenge.AppTestBase;
import quabebex.peanutbutterjellytimechallenge.R;
import quabebex.peanutbutterjellytimechallenge.util.PreferenceHelper;

public class RankingTest extends AppTestBase {

    private static void putUser(String mode, String key, String name, long score) {
        FirebaseDatabase.getInstance().getReference("ranking" + mode + "/users/" + key + "/userName").setValue(name);
        FirebaseDatabase.getInstance().getReference("ranking" + mode + "/users/" + key + "/score").setValue(score);
    }

    private RankingActivity openFromHome() {
        launch().findViewById(R.id.ivRanking).performClick();
        // Robolectric only records the started intent, so the activity is built from it here to
        // run its lifecycle.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
    }

    private static String row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out, so it only suits rows
        // on screen, as in these short lists.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((CircleView) row.findViewById(R.id.cv_position)).getTitleText() + " "
                + ((TextView) row.findViewById(R.id.tv_userName)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_score)).getText() + " "
                + ((ColorDrawable) row.findViewById(R.id.rl_item).getBackground()).getColor();
    }

    @Test
    public void theRankingButtonShowsEachModesUsersBestFirst() {
        // The Play users are given out of order (3000, 9000, 6000), and k1 is in both modes with
        // different scores.
        putUser("", "k1", "ana", 3000);
        putUser("", "k2", "bo", 9000);
        putUser("", "me", "cy", 6000);
        putUser("autoPlay", "k1", "ana", 2000);
        putUser("autoPlay", "k4", "di", 7000);
        // Setting id_database to "me" makes cy the current player.
        PreferenceHelper.writeString("id_database", "me");
        RankingActivity ranking = openFromHome();

        TabLayout tabs = ranking.findViewById(R.id.tabs);
        // There are two tabs, Play then Auto play, and the ranking screen has its own banner.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Play", tabs.getTabAt(0).getText().toString());
        assertEquals("Auto play", tabs.getTabAt(1).getText().toString());
        assertTrue(((ViewGroup) ranking.findViewById(R.id.rlAdViewContainer)).getChildAt(0) instanceof AdView);

        RankingViewPagerAdapter pages = (RankingViewPagerAdapter) ((ViewPager) ranking.findViewById(R.id.pager)).getAdapter();
        int white = ContextCompat.getColor(ranking, R.color.white);
        int yellow = ContextCompat.getColor(ranking, R.color.yellow_300);
        // The pager adapter holds both fragments, and each fragment's view is the RecyclerView it
        // built.
        RecyclerView play = (RecyclerView) pages.rankingFragment.getView();
        assertEquals(3, play.getAdapter().getItemCount());
        // Rows are sorted by score, highest first: bo 9000, cy 6000, ana 3000. Only cy, whose key
        // equals id_database, gets the yellow background.
        assertEquals("1 bo 00:09:00 " + white, row(play, 0));
        assertEquals("2 cy 00:06:00 " + yellow, row(play, 1));
        assertEquals("3 ana 00:03:00 " + white, row(play, 2));

        RecyclerView autoPlay = (RecyclerView) pages.autoPlayRankingFragment.getView();
        // Auto play reads its own node: di 7000 comes before ana 2000. Neither row is the current
        // player's, so both are white.
        assertEquals(2, autoPlay.getAdapter().getItemCount());
        assertEquals("1 di 00:07:00 " + white, row(autoPlay, 0));
        assertEquals("2 ana 00:02:00 " + white, row(autoPlay, 1));
    }
}
