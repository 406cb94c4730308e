/*
 * Displays a list of Categories_Model rows in a RecyclerView, choosing a header, category or
 * progress layout from each row's type string. Binding the last row asks the registered load-more
 * listener for more rows. The isLoading flag blocks repeat requests until notifyDataChanged clears
 * it, and setMoreDataAvailable(false) stops requests altogether. Tapping a category opens
 * KuralList_Activity with that row's id and title. Both holders read the "theme" preference on
 * each bind.
 */
package com.velvavel.thiruvalluvar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvavel.thiruvalluvar.kurallist.KuralList_Activity;

import java.util.List;

public class Categories_ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<Categories_Model> latestlist;

    public final int TYPE_HEADER = 0;
    public final int TYPE_MOVIE = 1;
    public final int TYPE_LOAD = 2;

    boolean isLoading = false;
    boolean isMoreDataAvailable = true;

    public Categories_ListAdapter(Context context, List<Categories_Model> moviesList) {
        this.context = context;
        latestlist = moviesList;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row's view once it leaves the window.
        holder.itemView.clearAnimation();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER)
            return new HeaderHolder(inflater.inflate(R.layout.row_header, parent, false));
        else if (viewType == TYPE_MOVIE)
            return new MovieHolder(inflater.inflate(R.layout.row_categories, parent, false));
        else
            return new LoadHolder(inflater.inflate(R.layout.row_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This fires only when binding the last row; with 10 rows, binding position 9 triggers it.
        // isLoading is set before the callback, so rebinding that row cannot request another page
        // until notifyDataChanged runs.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }

        // Progress rows get no data; only header and category rows are bound from the list.
        if (getItemViewType(position) == TYPE_MOVIE)
            ((MovieHolder) holder).bindData(latestlist.get(position));
        else if (getItemViewType(position) == TYPE_HEADER)
            ((HeaderHolder) holder).bindData(latestlist.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than "head" or "movie" maps to the progress row, and a null type throws a
        // NullPointerException here.
        return latestlist.get(position).type.equals("head") ? TYPE_HEADER : latestlist.get(position).type.equals("movie") ? TYPE_MOVIE :
                TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
        return latestlist.size();
    }

    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        // Clearing the flag after the refresh lets the next bind of the last row request another
        // page.
        isLoading = false;
    }

    public class MovieHolder extends RecyclerView.ViewHolder {

        TextView posttitle;
        /**
         * These hold the most recently bound row's values, so the click listener set once in the
         * constructor sends the current row's id and title after the holder is reused.
         */
        String CAT_ID,CAT_TITLE;
        RelativeLayout top_layout;

        public MovieHolder(View itemView) {
            super(itemView);
            posttitle = itemView.findViewById(R.id.posttitle);
            top_layout = itemView.findViewById(R.id.top_layout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, KuralList_Activity.class)
                            .putExtra("CAT_ID",CAT_ID)
                            .putExtra("CAT_TITLE",CAT_TITLE)
                    );
                    ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }

        void bindData(Categories_Model data) {
            CAT_ID = data.cat_id;
            CAT_TITLE = data.cat_name;
            posttitle.setText(CAT_TITLE);

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            String theme = sharedPref.getString("theme", "light");
            // Any stored value other than "light" switches to white text on a dark background, and
            // a missing preference counts as light.
            if (!theme.equals("light")) {
                posttitle.setTextColor(ColorStateList.valueOf(Color.WHITE));
                top_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.black7));
            }
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        TextView header;
        String headertext;
        LinearLayout llheader;

        public HeaderHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
            llheader = itemView.findViewById(R.id.llheader);
        }

        void bindData(Categories_Model data) {
            headertext = data.language;
            // Only the exact string "Tamil" gets the Tamil heading, and every other language gets
            // the transliterated one. A null language throws here.
            if (headertext.equals("Tamil"))
                header.setText("அதிகாரங்கள்");
            else
                header.setText("Athigaarangal");

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            String theme = sharedPref.getString("theme", "light");
            if (!theme.equals("light")) {
                header.setTextColor(ColorStateList.valueOf(Color.WHITE));
                llheader.setBackgroundColor(ContextCompat.getColor(context, R.color.black8));
            }
        }
    }

    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(View itemView) {
            super(itemView);
        }
    }

    interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * If this is left null, onBindViewHolder never requests more rows.
     */
    public OnLoadMoreListener loadMoreListener;

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
