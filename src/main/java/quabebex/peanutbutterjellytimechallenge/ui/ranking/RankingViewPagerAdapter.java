package quabebex.peanutbutterjellytimechallenge.ui.ranking;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Position 0 is built with newInstance(true) and position 1 with newInstance(false).
 */
public class RankingViewPagerAdapter extends FragmentStatePagerAdapter {

    // Declare the number of ViewPager pages
    private int NumbOfTabs;

    private CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created

    /**
     * These fields are replaced on every getItem call, so they point at the most recently created
     * page.
     */
    public RankingFragment rankingFragment;
    public RankingFragment autoPlayRankingFragment;

    public RankingViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabsumb) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabsumb;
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
        return NumbOfTabs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page through getItem.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must hold at least getCount() entries.
        return Titles[position];
    }
}
