/*
 * Checks the database manager against the database that AppTestBase empties before each test. The
 * tests cover writes that are refused, the trimming of a ranking to its best 100 when it is read,
 * and how ad unit ids are copied into preferences. Callbacks record into lists so each test can
 * assert what happened.
 */
package quabebex.peanutbutterjellytimechallenge.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quabebex.peanutbutterjellytimechallenge.AppTestBase;
import quabebex.peanutbutterjellytimechallenge.model.User;
import quabebex.peanutbutterjellytimechallenge.util.PreferenceHelper;

public class FirebaseDataBaseManagerTest extends AppTestBase {

    private final FirebaseDataBaseManager manager = FirebaseDataBaseManager.getInstance();

    private final List<String> calls = new ArrayList<>();

    private final FirebaseDataBaseManager.GetAdmobCode admobCallback = new FirebaseDataBaseManager.GetAdmobCode() {
        @Override
        public void onSuccess() {
            calls.add("success");
        }

        @Override
        public void onFailed() {
            calls.add("failed");
        }
    };

    @Test
    public void anEmptyNameOrANoughtScoreWritesNothing() {
        manager.writeNewScore(null, 4000, true);
        manager.writeNewScore("", 4000, false);
        manager.writeNewScore("ana", 0, true);
        // A null root proves nothing was written anywhere. The empty id_database shows that no
        // player key was made either.
        assertNull(stored(""));
        assertEquals("", PreferenceHelper.readString("id_database", ""));
    }

    @Test
    public void theRankingKeepsTheBest100AndTrimsTheRest() {
        DatabaseReference users = FirebaseDatabase.getInstance().getReference("rankingautoPlay/users");
        // Scores run from 1000 for k1 up to 102000 for k102. The users go under the autoPlay node
        // because the read below passes false.
        for (int i = 1; i <= 102; i++) {
            users.child("k" + i).child("userName").setValue("user" + i);
            users.child("k" + i).child("score").setValue(i * 1000L);
        }
        List<User> ranking = new ArrayList<>();
        manager.getListUserRanking(new FirebaseDataBaseManager.GetUserInterface() {
            @Override
            public void onSuccess(List<User> list) {
                ranking.addAll(list);
            }

            @Override
            public void onFailed() {
            }
        }, false);

        // 100 of the 102 are kept, highest first: index 0 is k102 with 102000 and index 99 is k3
        // with 3000.
        assertEquals(100, ranking.size());
        assertEquals("k102", ranking.get(0).getKey());
        assertEquals(Long.valueOf(3000), ranking.get(99).getScore());
        // Reading the ranking also deletes the two lowest users, k1 and k2, from the database
        // itself, not just from the list.
        Map<?, ?> kept = (Map<?, ?>) stored("rankingautoPlay/users");
        assertEquals(100, kept.size());
        assertNull(kept.get("k1"));
        assertNull(kept.get("k2"));
    }

    @Test
    public void adUnitIdsAreTakenByPosition() {
        // The child keys a, b and c differ from the preference names. The first value becomes
        // appUnitId and the second bannerUnitId.
        FirebaseDatabase.getInstance().getReference("admobCode/a").setValue("ca-app-1");
        FirebaseDatabase.getInstance().getReference("admobCode/b").setValue("ca-banner-2");
        FirebaseDatabase.getInstance().getReference("admobCode/c").setValue("ca-other-3");
        manager.getAdmobIds(admobCallback);
        assertEquals("ca-app-1", PreferenceHelper.readString("appUnitId", ""));
        assertEquals("ca-banner-2", PreferenceHelper.readString("bannerUnitId", ""));
        assertEquals("[success]", calls.toString());
    }

    @Test
    public void aMissingAdNodeFailsSoftly() {
        // With no admobCode node the call reports failure once. The banner id stays unset, so the
        // default comes back.
        manager.getAdmobIds(admobCallback);
        assertEquals("", PreferenceHelper.readString("bannerUnitId", ""));
        assertEquals("[failed]", calls.toString());
    }
}
