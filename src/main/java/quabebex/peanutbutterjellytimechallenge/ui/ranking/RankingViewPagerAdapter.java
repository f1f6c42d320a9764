package quabebex.peanutbutterjellytimechallenge.ui.ranking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Position 0 is built with newInstance(true) and position 1 with newInstance(false).
 */
public class RankingViewPagerAdapter extends FragmentStatePagerAdapter {

    // Declare the number of ViewPager pages
    private int numberOfTabs;

    private CharSequence[] titles; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created

    /**
     * These fields are replaced on every getItem call, so they point at the most recently created
     * page.
     */
    public RankingFragment rankingFragment;
    public RankingFragment autoPlayRankingFragment;

    public RankingViewPagerAdapter(FragmentManager fm, CharSequence[] titles, int numberOfTabs) {
        super(fm);

        this.titles = titles;
        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            rankingFragment = RankingFragment.newInstance(true);
            return rankingFragment;
        } else if (position == 1) {
            autoPlayRankingFragment = RankingFragment.newInstance(false);
            return autoPlayRankingFragment;
        } else {
            rankingFragment = RankingFragment.newInstance(true);
            return rankingFragment;
        }
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page through getItem.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least getCount() entries.
        return titles[position];
    }
}
