/*
 * Binds KuralList_Model rows to RecyclerView items and picks a content row or a progress row from
 * each model's type string. The list belongs to the caller, who changes it and then calls
 * notifyDataChanged. When the last item is bound and more data is flagged, the adapter calls the
 * registered OnLoadMoreListener, and isLoading blocks further calls until the next
 * notifyDataChanged. Tapping a content row opens PostDetails_Activity with that row's id and
 * title.
 */
package com.velvavel.thiruvalluvar.kurallist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvavel.thiruvalluvar.PostDetails_Activity;
import com.velvavel.thiruvalluvar.R;

import java.util.List;

public class KuralList_ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<KuralList_Model> latestlist;
    public final int TYPE_MOVIE = 0;
    public final int TYPE_LOAD = 1;
    /**
     * isLoading blocks repeated load-more calls while a page is pending; isMoreDataAvailable lets
     * the caller turn paging off.
     */
    boolean isLoading = false, isMoreDataAvailable = true;
    public OnLoadMoreListener loadMoreListener;


    public KuralList_ListAdapter(Context context, List<KuralList_Model> latestlist) {
        this.context = context;
        this.latestlist = latestlist;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running animation on a detached row so it does not carry over when the holder
        // is reused.
        holder.itemView.clearAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than TYPE_MOVIE gets the progress row layout.
        return viewType == TYPE_MOVIE
                ? new MovieHolder(inflater.inflate(R.layout.row_kurallist, parent, false))
                : new LoadHolder(inflater.inflate(R.layout.row_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires only for the last position: with 10 items, binding position 9 fires once, and
        // later binds are ignored until notifyDataChanged clears isLoading.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        int viewType = getItemViewType(position);
        // Progress rows need no data, so only content rows are bound.
        if (viewType == TYPE_MOVIE)
            ((MovieHolder) holder).bindData(latestlist.get(position));

    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact type "movie" gives a content row; every other value gives a progress row.
        return latestlist.get(position).type.equals("movie") ? TYPE_MOVIE : TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return latestlist.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /**
     * Refreshes every row and re-enables load-more in one step; calling notifyDataSetChanged
     * directly would leave isLoading set.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    public class MovieHolder extends RecyclerView.ViewHolder {
        /**
         * These fields hold the last bound row's values, so the click listener, set once in the
         * constructor, sends the current row's id and title even after the holder is recycled.
         */
        String POST_ID, POST_TITLE, POST_SHORT, language;
        TextView posttitle, postkural, details;
        RelativeLayout top_layout;

        public MovieHolder(View view) {
            super(view);
            posttitle = view.findViewById(R.id.posttitle);
            top_layout = view.findViewById(R.id.top_layout);
            postkural = view.findViewById(R.id.postkural);
            details = view.findViewById(R.id.details);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // context must be an Activity for the cast below, which sets the transition
                    // for the screen just started.
                    context.startActivity(new Intent(context, PostDetails_Activity.class)
                            .putExtra("POST_ID", POST_ID)
                            .putExtra("POST_TITLE", POST_TITLE)
                    );
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }

        void bindData(final KuralList_Model currentMovie) {
            POST_ID = currentMovie.post_id;
            POST_TITLE = currentMovie.post_title;
            POST_SHORT = currentMovie.post_kural;
            language = currentMovie.language;

            posttitle.setText(POST_TITLE);
            postkural.setText(Html.fromHtml(POST_SHORT));
            // The label follows the row's own language field, not the saved preference; any value
            // other than "Tamil" shows the English label.
            if (language.equals("Tamil")) {
                details.setText("விளக்கம்");
            } else {
                details.setText("Details");
            }

            // The theme is read from the default preferences on every bind, with the same "light"
            // test the activity uses.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String theme = sharedPreferences.getString("theme", "light");
            if (!theme.equals("light")) {
                posttitle.setTextColor(ColorStateList.valueOf(Color.WHITE));
                postkural.setTextColor(ColorStateList.valueOf(Color.WHITE));
                top_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.black7));
            }
        }
    }

    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Paging callback invoked from onBindViewHolder; the listener is expected to load the next
     * page and then call notifyDataChanged.
     */
    interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
}
