/*
 * Opens a Facebook link-share dialog whose quote is the share text plus a given time and whose
 * link is the store URL. One ShareDialog is created per instance and reused for every share.
 */
package quabebex.peanutbutterjellytimechallenge.util;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import quabebex.peanutbutterjellytimechallenge.R;
import quabebex.peanutbutterjellytimechallenge.app.App;

public class ShareUtil {

    private ShareDialog shareDialog;
    private Activity activity;


    public ShareUtil(Activity activity){
        this.activity = activity;
        // The dialog is tied to this activity, so a ShareUtil should be created by, and used
        // within the lifetime of, the activity that shows it.
        shareDialog = new ShareDialog(activity);
    }

    public void shareAny(String time){
        Log.i("FSFAF","****    "+Uri.parse(App.get().getString(R.string.google_play_url)));
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(activity.getString(R.string.share_string)+" "+time)
                .setContentUrl(Uri.parse(App.get().getString(R.string.google_play_url)))
                .build();

        // AUTOMATIC lets the SDK choose between the native app and a web fallback.
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }
}
