/*
 * Wires Facebook app-event logging into the activity lifecycle and adds a banner ad for
 * subclasses. onCreate sets the Facebook application id, initializes the SDK and creates the
 * logger, so sendEvent only works after super.onCreate has run. onResume activates app events and
 * onDestroy deactivates them. initBanner builds a smart banner whose unit id comes from
 * preferences and adds it to a container in the current layout.
 */
package quabebex.peanutbutterjellytimechallenge.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import quabebex.peanutbutterjellytimechallenge.R;
import quabebex.peanutbutterjellytimechallenge.ui.ranking.RankingActivity;
import quabebex.peanutbutterjellytimechallenge.util.Consts;
import quabebex.peanutbutterjellytimechallenge.util.PreferenceHelper;

public class BaseActivity extends AppCompatActivity {

    protected void navigateToRankingActivity() {
        Intent intent = new Intent(this, RankingActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.setApplicationId(getString(R.string.facebook_id));
        FacebookSdk.sdkInitialize(this);
        logger = AppEventsLogger.newLogger(this);
    }

    protected void sendEvent(String event) {
        logger.logEvent(event);
    }

    AppEventsLogger logger;

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(getApplication());
    }

    @Override
    protected void onDestroy() {
        AppEventsLogger.deactivateApp(getApplication());
        super.onDestroy();
    }


    /**
     * Must run after setContentView, because it looks up rlAdViewContainer in the current layout.
     * The unit id is the one getAdmobIds stored, and the read falls back to an empty string when
     * nothing is stored.
     */
    protected void initBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(PreferenceHelper.readString(Consts.BANNER_UNIT_ID, ""));
        mAdView.loadAd(adRequest);
        RelativeLayout rlAdViewContainer = findViewById(R.id.rlAdViewContainer);
        rlAdViewContainer.addView(mAdView);
    }

}
