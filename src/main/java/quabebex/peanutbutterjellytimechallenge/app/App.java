package quabebex.peanutbutterjellytimechallenge.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import quabebex.peanutbutterjellytimechallenge.app.manager.FirebaseDataBaseManager;

/**
 * The application: gives the rest of the app its context and resources, and fetches the ad unit
 * ids at start so that the banners read them from preferences.
 */
public class App extends Application {

    private static final String TAG = App.class.getSimpleName();

    private static App instance;

    public static App get() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static String getResString(int resId) {
        return instance.getString(resId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseDataBaseManager.getInstance().getAdmobIds(new FirebaseDataBaseManager.GetAdmobCode() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "ad unit ids stored");
            }

            @Override
            public void onFailed() {
                Log.w(TAG, "no ad unit ids in the database");
            }
        });
    }
}
