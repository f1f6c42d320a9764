/*
 * Shows two ranking pages in a swipeable pager with a tab strip. The layout is inflated and the
 * pager and tabs are looked up before initializeViewPager runs, which builds a
 * RankingViewPagerAdapter from the two translated titles and binds the tabs to it.
 */
package quabebex.peanutbutterjellytimechallenge.ui.ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import quabebex.peanutbutterjellytimechallenge.R;
import quabebex.peanutbutterjellytimechallenge.app.App;
import quabebex.peanutbutterjellytimechallenge.common.BaseActivity;

public class RankingActivity extends BaseActivity {

    private RankingViewPagerAdapter viewPagerAdapter;

    ViewPager pager;

    TabLayout tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);

        // Both views must be found before initializeViewPager, which dereferences them.
        pager = findViewById(R.id.pager);
        tabs = findViewById(R.id.tabs);

        initializeViewPager();
        initBanner();
    }

    private void initializeViewPager() {

        String[] titles = {App.getResString(R.string.play), App.getResString(R.string.auto_play)};
        // This count must not exceed the length of titles, because the adapter looks up each tab
        // title by page position.
        int numberOfTabs = 2;

        viewPagerAdapter = new RankingViewPagerAdapter(getSupportFragmentManager(), titles, numberOfTabs);

        pager.setAdapter(viewPagerAdapter);
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // page count and page titles.
        tabs.setupWithViewPager(pager);
    }
}
