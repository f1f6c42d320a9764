/*
 * Runs the main timing game, in which a looping animation, music and a chronometer play during a
 * run and the elapsed time of the run is the score. In normal mode the button must be held: touch
 * down starts a run, and lifting the finger or dragging it off the button stops it. In auto-play
 * mode, taps toggle between start and stop. pausePeanut ends a run and, once a username is known,
 * saves a new personal best for the current mode in preferences and sends it to
 * FirebaseDataBaseManager. Without a username it opens a dialog whose button stores the name and
 * calls onSuccess, which performs the same record check.
 */
package quabebex.peanutbutterjellytimechallenge.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import quabebex.peanutbutterjellytimechallenge.BuildConfig;
import quabebex.peanutbutterjellytimechallenge.R;
import quabebex.peanutbutterjellytimechallenge.app.App;
import quabebex.peanutbutterjellytimechallenge.app.manager.FirebaseDataBaseManager;
import quabebex.peanutbutterjellytimechallenge.common.BaseActivity;
import quabebex.peanutbutterjellytimechallenge.util.Chronometer;
import quabebex.peanutbutterjellytimechallenge.util.Consts;
import quabebex.peanutbutterjellytimechallenge.util.MediaPlayerReproductor;
import quabebex.peanutbutterjellytimechallenge.util.PreferenceHelper;
import quabebex.peanutbutterjellytimechallenge.util.ShareUtil;
import quabebex.peanutbutterjellytimechallenge.util.TimeConverter;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HomeActivity extends BaseActivity implements FirebaseDataBaseManager.ValidUserNameInterface {
    Chronometer chronometer;
    GifDrawable gifDrawable;
    GifImageView gifImageView;
    MediaPlayerReproductor media;
    ImageView ivPlayPeanut, configurationMode, ivRanking, ivShare;
    private ShareUtil shareUtil;
    /**
     * True for hold-to-play mode and false for auto-play; it also chooses the ranking branch
     * passed to writeNewScore.
     */
    private boolean isNormal = true;
    /**
     * Whether a run is in progress; only the auto-play click listener reads it, to decide between
     * start and stop.
     */
    private boolean play = false;
    /**
     * Preference-key suffix for the current mode, either "" or "autoPlay", so each mode keeps its
     * own best score.
     */
    String ruteAux = "";
    private AlertDialog dialog;
    TextView tvMode;
    private static final String TAG = HomeActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initBanner();
        gifImageView = findViewById(R.id.givPeanut);
        ivPlayPeanut = findViewById(R.id.ivPlayPeanut);
        configurationMode = findViewById(R.id.ivConfiguration);
        tvMode = findViewById(R.id.tvMode);
        shareUtil = new ShareUtil(this);
        ivShare = findViewById(R.id.ivShare);
        ivShare.setVisibility(View.GONE);
        ivRanking = findViewById(R.id.ivRanking);
        chronometer = findViewById(R.id.chrTimerPeanut);
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.peanut);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sets a playback speed per flavor: 1.1 for peanut, 1.4 for nyandog, and the GIF's own
        // speed for nyan or any other value.
        switch (BuildConfig.FLAVOR_mode) {
            case "nyan":
                //do nothing as the initial draw is for nyan
                break;
            case "peanut":
                gifDrawable.setSpeed(1.1f);
                break;
            case "nyandog":
                gifDrawable.setSpeed(1.4f);
                break;
        }

        gifImageView.setImageDrawable(gifDrawable);
        // Leaves the animation frozen on its current frame until startPeanut starts it.
        gifDrawable.pause();
        media = new MediaPlayerReproductor(this);
        media.initMediaPlayer();

        // Both listeners are attached, but the touch listener returns true for every event, which
        // consumes it so clicks never fire. Clicks only take effect after auto-play mode removes
        // the touch listener.
        ivPlayPeanut.setOnTouchListener(initOnTouchListener());
        ivPlayPeanut.setOnClickListener(initOnClickListener());

        initConfigurationListener();
        initShareListener();
        ivRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent("openRanking");
                //open ranking
                navigateToRankingActivity();
            }
        });
        gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // check if the user has record before. by checking if its score is higher than 0
        if (PreferenceHelper.readLong(Consts.PREF_SCORE + ruteAux, 0) != 0) {
            // set the share button visible
            ivShare.setVisibility(View.VISIBLE);

        } else {
            // set the share button invisible
            ivShare.setVisibility(View.GONE);

        }
    }

    private View.OnClickListener initOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("onTouch", "////--- is normal: " + isNormal);

                Log.i("onTouch", "////--- is play: " + play);

                // Normal mode is handled by the touch listener, so taps are ignored there.
                if (!isNormal) {
                    if (!play) {
                        startPeanut();
                    } else {
                        pausePeanut();
                    }
                }
            }
        };
    }

    private View.OnTouchListener initOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In auto-play mode, touches are still consumed but otherwise ignored.
                if (isNormal) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // The tag records whether the finger has stayed inside the view since
                        // touch down, and each move event reads and updates it.
                        v.setTag(true);
                        // open the peanut and start
                        startPeanut();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        pausePeanut();
                    } else {

                        // Bounds are in view-local coordinates. For a 200 by 100 view, x = 210 or
                        // y = -1 counts as outside.
                        Boolean currentlyInView = event.getX() >= 0 && event.getY() >= 0 && event.getX() < v.getRight() - v.getLeft() && event.getY() < v.getBottom() - v.getTop();
                        Boolean wasInView = (Boolean) v.getTag();
                        // Once this turns false it stays false until the next down event, so
                        // leaving the view and coming back still ends the run.
                        Boolean alwaysInView = wasInView && currentlyInView;
                        Log.e("onTouch", "Dragging currently in view {$currentlyInView}");
                        Log.e("onTouch", "Dragging always in view {$alwaysInView}");
                        v.setTag(alwaysInView);
                        // pausePeanut only acts while the music plays, so a series of moves
                        // outside the view stops the run once.
                        if (!alwaysInView) {
                            //if the view leaves the boundary of my view do the stuff
                            pausePeanut();
                        }
                    }


                }

                return true;
            }
        };
    }

    private void initConfigurationListener() {
        configurationMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps input handling. Auto-play drops the touch listener so the click listener
                // can toggle runs, and normal mode restores the touch listener, which then
                // consumes clicks again.
                if (isNormal) {
                    ivPlayPeanut.setOnTouchListener(null);
                    ivPlayPeanut.setOnClickListener(initOnClickListener());
                    isNormal = false;
                    // Keeps the key suffix in step with isNormal, so the share and record checks
                    // read the best score of this mode.
                    ruteAux = "autoPlay";
                    tvMode.setText(App.getResString(R.string.auto_play));
                } else {
                    ivPlayPeanut.setOnTouchListener(initOnTouchListener());
                    isNormal = true;
                    ruteAux = "";
                    tvMode.setText(App.getResString(R.string.play));

                }
            }
        });
    }

    private void initShareListener() {
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the stored best of the current mode, or 0 if none is stored, after
                // passing it through TimeConverter.
                shareUtil.shareAny(TimeConverter.convert(PreferenceHelper.readLong(Consts.PREF_SCORE + ruteAux, 0)));
            }
        });
    }


    public void showUserNameDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_custom, null);
        dialogBuilder.setView(dialogView);

        final EditText edt = dialogView.findViewById(R.id.edit1);

        dialogBuilder.setTitle(R.string.select_username);
        dialogBuilder.setMessage(R.string.for_ranking);
        dialogBuilder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (edt.getText().toString().isEmpty()) {
                    Toast.makeText(HomeActivity.this, getString(R.string.select_username), Toast.LENGTH_SHORT).show();
                }
                // set the user name
                PreferenceHelper.writeString(Consts.PREF_USERNAME, edt.getText().toString());
                // write the new record in the data database
                onSuccess();
            }
        });
        // Not cancelable, so the dialog closes only through its button, which leads to onSuccess
        // and its dismiss call.
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Hidden during a run so the mode cannot be switched mid-run, and shown again on pause.
     */
    public void changeVisibility(int visibility) {
        tvMode.setVisibility(visibility);
        configurationMode.setVisibility(visibility);

    }

    public Boolean pausePeanut() {
        // Does nothing unless the music is playing, so an extra stop from a move or up event after
        // the run has ended changes no state.
        if (media.isPlaying()) {
            play = false;
            changeVisibility(View.VISIBLE);
            ivPlayPeanut.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play));
            sendEvent("pausePeanut");
            media.pause();
            ivRanking.setVisibility(View.VISIBLE);
            gifDrawable.pause();
            chronometer.stop();
            // set the share button visible
            ivShare.setVisibility(View.VISIBLE);
            // When no username is stored yet, the record check moves to the dialog's onSuccess,
            // which reads the chronometer value left after stop.
            if (PreferenceHelper.readString(Consts.PREF_USERNAME, "").equals("")) {
                showUserNameDialog();
            } else {
                // Only a strictly greater time replaces the best. For example, a stored 0 and a
                // run converting to 5000 writes 5000, and a later run converting to 5000 again
                // writes nothing.
                long score = PreferenceHelper.readLong(Consts.PREF_SCORE + ruteAux, 0L);
                // check if the score is higher than the record saved before.
                if (score < TimeConverter.convert(chronometer.getStringTime())) {
                    // just write the new record if the time is higher.
                    PreferenceHelper.writeLong(Consts.PREF_SCORE + ruteAux, TimeConverter.convert(chronometer.getStringTime()));
                    // write the new record in the data database
                    FirebaseDataBaseManager.getInstance().writeNewScore(PreferenceHelper.readString(Consts.PREF_USERNAME, ""), TimeConverter.convert(chronometer.getStringTime()), isNormal);
                }


            }
        }

        // Always true; the shown callers ignore the value.
        return true;
    }

    public Boolean startPeanut() {
        sendEvent("startPeanut");
        play = true;
        ivPlayPeanut.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.stop));
        changeVisibility(View.INVISIBLE);
        // Resetting the base to the current time starts every run from zero, so the score covers
        // only this run.
        chronometer.setBase(SystemClock.elapsedRealtime());
        media.start();
        gifDrawable.start();
        ivRanking.setVisibility(View.GONE);
        // set the share button invisible
        ivShare.setVisibility(View.GONE);
        chronometer.start();
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the media player that the activity holds for its lifetime.
        media.release();
    }

    /**
     * Expects showUserNameDialog to have created dialog. Writes locally and remotely only when
     * this run beats the stored best for the current mode.
     */
    @Override
    public void onSuccess() {
        dialog.dismiss();
        // Repeats the record check from pausePeanut for the run that opened the dialog.
        long score = PreferenceHelper.readLong(Consts.PREF_SCORE + ruteAux, 0L);
        // check if the score is higher than the record saved before.
        if (score < TimeConverter.convert(chronometer.getStringTime())) {
            // just write the new record if the time is higher.
            PreferenceHelper.writeLong(Consts.PREF_SCORE + ruteAux, TimeConverter.convert(chronometer.getStringTime()));
            // write the new record in the data database
            FirebaseDataBaseManager.getInstance().writeNewScore(PreferenceHelper.readString(Consts.PREF_USERNAME, ""), TimeConverter.convert(chronometer.getStringTime()), isNormal);
        }
    }

    @Override
    public void onFailed() {
        // Reports the rejected name, clears it so that later pauses prompt again, and reopens the
        // dialog at once.
        Toast.makeText(this, R.string.invalid_username, Toast.LENGTH_LONG).show();
        PreferenceHelper.writeString(Consts.PREF_USERNAME, "");
        showUserNameDialog();
    }
}
