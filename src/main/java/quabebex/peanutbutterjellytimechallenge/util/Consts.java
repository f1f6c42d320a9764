/*
 * Collects string keys shared across the app for preferences and named values, plus the ranking
 * server address read from resources.
 */
package quabebex.peanutbutterjellytimechallenge.util;

import quabebex.peanutbutterjellytimechallenge.R;
import quabebex.peanutbutterjellytimechallenge.app.App;

/**
 * Class holding the constants shared across the app
 */
public class Consts {

    public static final String PREF_SCORE = "pref_score";
    /**
     * RankingAdapter compares the id stored under this key with each user's key to highlight the
     * current player.
     */
    public static final String PREF_ID_DATABASE = "id_database";
    /**
     * Read from a string resource when the class loads, so the App instance must exist before
     * Consts is first touched.
     */
    public static final String RANKING = App.get().getString(R.string.server_url);
    public static final String ADMOB_CODE = "admobCode";
    public static final String APP_UNIT_ID = "appUnitId";
    public static final String BANNER_UNIT_ID = "bannerUnitId";
    public static final String PREF_USERNAME = "userName";
    public static final String SCORE = "score";
    public static final String MODE = "mode";

}
