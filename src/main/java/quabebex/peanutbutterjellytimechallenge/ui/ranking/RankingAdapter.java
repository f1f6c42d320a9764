/*
 * Binds a list of users to ranking rows showing rank, username and formatted score. The current
 * player's row is highlighted yellow. It finds that row by matching each user's key against the
 * database id stored in preferences. The list is held by reference, so its order sets the
 * displayed rank.
 */
package quabebex.peanutbutterjellytimechallenge.ui.ranking;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.pavlospt.CircleView;

import java.util.List;

import quabebex.peanutbutterjellytimechallenge.R;
import quabebex.peanutbutterjellytimechallenge.model.User;
import quabebex.peanutbutterjellytimechallenge.util.Consts;
import quabebex.peanutbutterjellytimechallenge.util.PreferenceHelper;
import quabebex.peanutbutterjellytimechallenge.util.TimeConverter;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    /**
     * Held as given, not copied; row count and rank follow this list's size and order.
     */
    private List<User> items;
    /**
     * Used only to resolve the row background colors.
     */
    private Context context;


    public static class RankingViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlItem;
        public CircleView cvPosition;
        public TextView tvUserName;
        public TextView tvScore;

        public RankingViewHolder(View v) {
            super(v);
            rlItem = v.findViewById(R.id.rl_item);
            cvPosition = v.findViewById(R.id.cv_position);
            tvUserName = v.findViewById(R.id.tv_userName);
            tvScore = v.findViewById(R.id.tv_score);
        }
    }

    public RankingAdapter(List<User> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parent is passed so the item's layout params apply; attachToRoot is false because
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ranking, viewGroup, false);
        return new RankingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RankingViewHolder viewHolder, final int position) {
        // Positions are zero-based, so the first row shows rank 1.
        viewHolder.cvPosition.setTitleText(String.valueOf(position + 1));
        // Both branches set a color because holders are recycled; without the else, a reused row
        // could keep the yellow highlight from another user.
        if (PreferenceHelper.readString(Consts.PREF_ID_DATABASE, "").equals(items.get(position).getKey())) {
            viewHolder.rlItem.setBackgroundColor(ContextCompat.getColor(context,R.color.yellow_300));
        } else {
            viewHolder.rlItem.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
        viewHolder.tvUserName.setText(items.get(position).getUsername());
        // The numeric score is formatted as mm:ss:ms, e.g. 75123 becomes "01:15:123".
        viewHolder.tvScore.setText(TimeConverter.convert(items.get(position).getScore()));
    }
}
