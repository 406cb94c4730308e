/*
 * Shows the kural rows of one category, taken from the CAT_ID and CAT_TITLE Intent extras, in a
 * single-column RecyclerView. onCreate applies the saved theme and wires up the toolbar, the ad
 * banner and the list, then calls load(0). The request callback in load appends the results to the
 * list the adapter shares and hides the progress bar, or calls failed. Swipe-to-refresh clears
 * that shared list and reloads from row 0.
 */
package com.velvavel.thiruvalluvar.kurallist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvavel.thiruvalluvar.R;
import com.velvavel.thiruvalluvar.utils.KuralListApi;
import com.velvavel.thiruvalluvar.utils.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KuralList_Activity extends AppCompatActivity {

    /**
     * TAG labels log lines; CAT_ID and CAT_TITLE stay null when the Intent carries no extras.
     */
    String TAG = "MainActivity - ", CAT_ID, CAT_TITLE;
    KuralListApi api;
    Context context;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    KuralList_ListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so load and the refresh listener change what
     * is shown by changing this list and then notifying the adapter.
     */
    List<KuralList_Model> latestlist;
    private ProgressBar progressBar;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views use it; any stored value
        // other than "light" selects the dark theme.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = sharedPreferences.getString("theme", "light");
        if (!theme.equals("light")) {
            setTheme(R.style.AppTheme_Dark);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_kurallist);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow closes the screen with the same slide animation that onBackPressed uses.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        adView.loadAd(adRequest);

        context = this;

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.rvLayout);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        //getting the current values from the Intent
        Bundle bd = getIntent().getExtras();
        // Without extras, CAT_ID and CAT_TITLE stay null, so the title is set to null and the
        // request carries no category value.
        if (null != bd) {
            CAT_ID = bd.getString("CAT_ID");
            CAT_TITLE = bd.getString("CAT_TITLE");
        }
        setTitle(CAT_TITLE);
        latestlist = new ArrayList<>();
        adapter = new KuralList_ListAdapter(this, latestlist);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives a plain vertical list.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //Create Api Instance
        api = ServiceGenerator.createService(KuralListApi.class);
        //Load Movies based on startRow (For pagination)
        load(0);
        //For refreshing Recyclerview to load new content
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // The list is cleared before load(0) so the new first page does not land after the old
            // rows; notifyDataChanged also resets the adapter's isLoading flag.
            @Override
            public void onRefresh() {
                //clear movies array
                latestlist.clear();
                //stop recyclerview progress
                adapter.notifyDataChanged();
                // show swipe to refresh icon animation
                mSwipeRefreshLayout.setRefreshing(true);
                //load movies from start
                load(0);
                //set more data available (For pagination)
                adapter.setMoreDataAvailable(true);
            }
        });

        // Only for a non-light theme: paints the containers, the list and the toolbar with black8,
        // gives the progress bar a white background and makes the toolbar title white; the light
        // theme keeps the layout defaults.
        if (!theme.equals("light")) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF00DDED));
            RelativeLayout rvMainKural = findViewById(R.id.rvMainKural);
            CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayout);
            RelativeLayout rvKuralLayout = findViewById(R.id.rvKuralLayout);
            rvMainKural.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            coordinatorLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            rvKuralLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            progressBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            toolbar.setTitleTextColor(ColorStateList.valueOf(Color.WHITE));
        }
    }

    /**
     * Fetches one page for CAT_ID in the saved language, starting at startRow, and appends it on
     * success; rows are added rather than replaced, so a caller that wants a fresh list must clear
     * it first.
     */
    private void load(int startRow) {
        SharedPreferences sharedPreferences = getSharedPreferences("LANGUAGE", MODE_PRIVATE);
        String language = sharedPreferences.getString("language", null);
        // A missing value, an empty one and the literal text "null" all fall back to Tamil; for
        // example, a first launch with nothing stored sends language=Tamil.
        if (language == null || language.isEmpty() || language.equals("null")) {
            language = "Tamil";
        }
        Call<List<KuralList_Model>> movies = api.getMovies(language, CAT_ID, startRow);
        // enqueue sends the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views can be updated directly here.
        movies.enqueue(new Callback<List<KuralList_Model>>() {
            @Override
            public void onResponse(Call<List<KuralList_Model>> call, Response<List<KuralList_Model>> response) {
                if (response.isSuccessful()) {
                    // New rows go after any rows already present: 10 existing plus 10 received
                    // gives 20.
                    latestlist.addAll(response.body());
                    adapter.notifyDataChanged();
                    // The check covers both the first load and a swipe refresh, and only the swipe
                    // shows the refresh spinner.
                    if (mSwipeRefreshLayout.isRefreshing())
                        mSwipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // Non-2xx codes land here, while network and parsing errors go to onFailure;
                    // both paths end in failed().
                    Log.e(TAG, " Response Error " + response.code());
                    failed();
                }
            }

            @Override
            public void onFailure(Call<List<KuralList_Model>> call, Throwable t) {
                Log.e(TAG, " Response Error " + t.getMessage());
                failed();
            }
        });
    }

    /**
     * Common end state for a failed load: stops the refresh spinner, hides the progress bar and
     * shows a short load_error toast, while rows already in the list stay.
     */
    private void failed() {
        mSwipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
