/*
 * Reads and writes the game's leaderboard and ad-unit settings in Firebase Realtime Database
 * through one lazily created shared instance. writeNewScore stores a player's name and score under
 * a per-device key kept in preferences, and the isNormal flag chooses the normal or autoPlay
 * ranking branch. getListUserRanking reads a branch ordered by score, deletes named entries that
 * fall outside the first 100, and hands the top 100 to a callback. getAdmobIds copies the first
 * two children of the ad node into preferences, where BaseActivity.initBanner later reads the
 * banner id. Both reads use one-shot listeners, so their results arrive asynchronously through the
 * callback interfaces.
 */
package quabebex.peanutbutterjellytimechallenge.app.manager;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import quabebex.peanutbutterjellytimechallenge.model.User;
import quabebex.peanutbutterjellytimechallenge.util.Consts;
import quabebex.peanutbutterjellytimechallenge.util.PreferenceHelper;

public class FirebaseDataBaseManager {

    private static final String TAG = FirebaseDataBaseManager.class.getSimpleName();

    private static FirebaseDataBaseManager ourInstance;

    /**
     * Root reference that the writes and deletes build their paths from; getAdmobIds hides it
     * behind a local reference to its own node.
     */
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private DatabaseReference myRef = database.getReference();

    /**
     * Creates the instance on the first call and returns that same one afterwards, so every caller
     * shares one database handle.
     */
    public static FirebaseDataBaseManager getInstance() {
        return ourInstance == null ? (ourInstance = new FirebaseDataBaseManager()) : ourInstance;
    }

    private FirebaseDataBaseManager() {

    }

    /**
     * interface definition for Users ranking.
     */
    public interface GetUserInterface {
        /**
         * Receives at most 100 users, highest score first, with entries that lack a userName left
         * out.
         */
        void onSuccess(List<User> list);

        void onFailed();
    }

    /**
     * interface definition for User score.
     */

    public interface GetUserScoreInterface {
        void onSuccess();

        void onFailed();
    }

    /**
     * interface definition for Admob.
     */

    public interface GetAdmobCode {
        void onSuccess();

        void onFailed();
    }

    /**
     * interface definition to validate Username.
     */

    public interface ValidUserNameInterface {
        void onSuccess();

        void onFailed();
    }

    /**
     * Returns without writing for a null or empty name or a zero score. The first accepted call
     * creates a push key and stores it in preferences, and later calls reuse it, so each device
     * keeps one node per branch and a new score overwrites the old one instead of adding a row.
     */
    public void writeNewScore(final String userName, final long score, boolean isNormal) {

        if (userName == null || userName.isEmpty() || score == 0) {
            return;
        }
        String mUserId = "";
        //create user id on database
        if (PreferenceHelper.readString(Consts.PREF_ID_DATABASE, "").equals("")) {

            // Repeats until the generated key is non-empty, and only then stores it as the device
            // id.
            while (mUserId.equals("")) {
                mUserId = myRef.child(Consts.RANKING).push().getKey();
            }
            PreferenceHelper.writeString(Consts.PREF_ID_DATABASE, mUserId);

        } else { // get user id from persistence
            mUserId = PreferenceHelper.readString(Consts.PREF_ID_DATABASE, "");
        }

        String ruteAux = "";

        // Auto-play runs go to the RANKING path with "autoPlay" appended, so the two modes keep
        // separate leaderboards.
        if (!isNormal) {
            ruteAux = "autoPlay";
        }

        // Name and score are two separate writes to the same user node, and getListUserRanking
        // reads both fields back from it.
        myRef.child(Consts.RANKING + ruteAux).child("users").child(mUserId).child("userName").setValue(userName);
        myRef.child(Consts.RANKING + ruteAux).child("users").child(mUserId).child(Consts.SCORE).setValue(score);
    }

    /**
     * query the firebase database to obtain Admob ids.
     * *
     *
     * @param getAdmobCode the success and failed callback interface.
     */

    public void getAdmobIds(final GetAdmobCode getAdmobCode) {
        DatabaseReference myRef = database.getReference(Consts.ADMOB_CODE);
        myRef.addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The position among the children sets the meaning: index 0 is the app
                        // unit id, index 1 is the banner unit id, and any later children are
                        // counted but ignored.
                        int count = 0;
                        if (dataSnapshot.exists()) {

                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                // A null child stops the loop and reports failure, while values
                                // already copied from earlier children stay in preferences.
                                if (postSnapshot.getValue() == null) {
                                    getAdmobCode.onFailed();
                                    return;
                                }
                                switch (count) {
                                    case 0:
                                        PreferenceHelper.writeString(Consts.APP_UNIT_ID, postSnapshot.getValue().toString());
                                        break;
                                    case 1:
                                        PreferenceHelper.writeString(Consts.BANNER_UNIT_ID, postSnapshot.getValue().toString());
                                        break;
                                }
                                count++;
                            }
                            // Success is reported even when fewer than two children exist, so a
                            // preference that no child overwrote keeps whatever it held before.
                            getAdmobCode.onSuccess();

                        } else {
                            getAdmobCode.onFailed();
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        getAdmobCode.onFailed();
                    }
                });

    }

    /**
     * query the firebase database to obtain list of users.
     * *
     *
     * @param getUserInterface the success and failed callback interface.
     */

    public void getListUserRanking(final GetUserInterface getUserInterface, final boolean isNormal) {
        String ruteAux = "";
        if (!isNormal) {
            ruteAux = "autoPlay";
        }

        // Ordering by score makes getChildren iterate from the lowest score to the highest.
        Query myRef = database.getReference(Consts.RANKING + ruteAux + "/users/").orderByChild(Consts.SCORE);
        myRef.addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        ArrayList<User> fullList = new ArrayList<>();
                        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                            Log.i(TAG, "---> que tiene : " + postSnapshot.getValue());

                            // Each child value is read as a map holding the userName and score
                            // fields that writeNewScore sets.
                            Map singleUser = (Map) postSnapshot.getValue();
                            fullList.add(new User(postSnapshot.getKey(), (String) singleUser.get("userName"), (Long) singleUser.get(Consts.SCORE)));
                        }

                        // Reversing puts the highest score first. For example, scores that arrive
                        // as 3, 5, 9 become 9, 5, 3.
                        Collections.reverse(fullList);
                        //to avoid many records in the db
                        for (int i = 100; i < fullList.size(); i++) {
                            // Entries at index 100 and beyond fall outside the top 100 and are
                            // removed from the database. With 130 users, indices 100 to 129, the
                            // 30 lowest scores, are deleted, while entries without a userName stay
                            // in place.
                            if (fullList.get(i).getUsername() != null) {
                                deleteChild(fullList.get(i).getKey(), isNormal);
                            }
                        }
                        // just get the top 100
                        ArrayList<User> rankingList = new ArrayList<>();

                        // Copies only the first 100 positions and drops those without a userName,
                        // so the list can hold fewer than 100 entries even when more exist.
                        for (int i = 0; i < fullList.size(); i++) {

                            if (i < 100) {
                                if (fullList.get(i).getUsername() != null) {

                                    rankingList.add(fullList.get(i));

                                }

                            } else {
                                break;
                            }
                        }
                        // The removals started above are not awaited, so this callback can run
                        // before the database has applied them.
                        getUserInterface.onSuccess(rankingList);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read reports failure and passes no list.
                        getUserInterface.onFailed();
                    }
                });
    }

    /**
     * Removes one user node from the branch chosen by the same isNormal flag that the read used.
     */
    private void deleteChild(String key, boolean isNormal) {
        String ruteAux = "";
        if (!isNormal) {
            ruteAux = "autoPlay";
        }
        myRef.child(Consts.RANKING + ruteAux).child("users").child(key).removeValue();

    }
}
