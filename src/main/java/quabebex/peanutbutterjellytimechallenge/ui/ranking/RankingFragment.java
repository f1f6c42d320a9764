/*
 * Shows one mode's ranking as a list. newInstance puts the mode flag in the arguments, and
 * onCreateView builds a bare RecyclerView with a vertical layout, then asks the database manager
 * for that mode's users with the fragment itself as callback. When the users arrive, onSuccess
 * puts an adapter over them; until then, or if the read fails, the list stays empty and a failure
 * is only logged.
 */
package quabebex.peanutbutterjellytimechallenge.ui.ranking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import quabebex.peanutbutterjellytimechallenge.app.manager.FirebaseDataBaseManager;
import quabebex.peanutbutterjellytimechallenge.model.User;

/**
 * One tab of the ranking: the users of one mode, best first.
 */
public class RankingFragment extends Fragment implements FirebaseDataBaseManager.GetUserInterface {

    private static final String TAG = RankingFragment.class.getSimpleName();

    private static final String ARG_IS_NORMAL = "isNormal";

    private RecyclerView recyclerView;

    public static RankingFragment newInstance(boolean isNormal) {
        RankingFragment fragment = new RankingFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_NORMAL, isNormal);
        // The flag is kept in the arguments rather than a field, so the system restores it when it
        // recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // getArguments() is only non-null for fragments made through newInstance. The list view is
        // assigned above this call, so a callback that comes back at once still finds it.
        FirebaseDataBaseManager.getInstance().getListUserRanking(this, getArguments().getBoolean(ARG_IS_NORMAL));
        return recyclerView;
    }

    @Override
    public void onSuccess(List<User> list) {
        recyclerView.setAdapter(new RankingAdapter(list, recyclerView.getContext()));
    }

    @Override
    public void onFailed() {
        Log.w(TAG, "the ranking could not be read");
    }
}
