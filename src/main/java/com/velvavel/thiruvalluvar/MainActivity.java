/*
 * Shows the paged list of chapters, with the colour theme from the default preferences and the
 * language from the "LANGUAGE" preferences file, which falls back to Tamil. Pages come from
 * CategoriesApi through Retrofit as asynchronous calls. The first call, at row 0, puts a "head"
 * row before the chapters. Each later call starts when the adapter asks for more, adds a "load"
 * row at the end, and removes that row again when the answer or the failure comes back. latestlist
 * is the same list object the adapter shows, so every change to it is followed by a notify call on
 * the adapter. The two menu items flip a stored preference and recreate the screen, and onCreate
 * then reads the new value.
 */
package com.velvavel.thiruvalluvar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velvavel.thiruvalluvar.utils.CategoriesApi;
import com.velvavel.thiruvalluvar.utils.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * language and theme are read once in onCreate, and both load() and the menu toggles use them
     * until the screen is recreated.
     */
    String TAG = "MainActivity - ", language, theme;
    CategoriesApi api;
    Context context;
    RecyclerView recyclerView;
    Categories_ListAdapter adapter;
    List<Categories_Model> latestlist;
    private ProgressBar progressBar;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        theme = sharedPreferences.getString("theme", "light");
        // Any stored theme other than "light" picks the dark style. setTheme has to run before
        // setContentView so that the inflated views take that style.
        if (!theme.equals("light")) {
            setTheme(R.style.AppTheme_Dark);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
        adView.loadAd(adRequest);

        context = this;
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // A stored string "null" counts as unset, the same as a missing or empty value, so all
        // three fall back to Tamil.
        SharedPreferences theLanguage = getSharedPreferences("LANGUAGE", MODE_PRIVATE);
        language = theLanguage.getString("language", null);
        if (language == null || language.isEmpty() || language.equals("null")) {
            language = "Tamil";
        }
        latestlist = new ArrayList<>();
        adapter = new Categories_ListAdapter(this, latestlist);
        adapter.setLoadMoreListener(new Categories_ListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The insert is posted so that it runs after the current scroll or layout pass,
                // because RecyclerView does not allow adapter changes during one.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        //the chapters loaded so far, less the header row
                        int startRow = latestlist.size() - 1;
                        // startRow is taken before this row is added. With the header and ten
                        // chapters shown, the size is 11 and startRow is 10, and then this row
                        // makes the size 12.
                        latestlist.add(new Categories_Model("load"));
                        adapter.notifyItemInserted(latestlist.size() - 1);
                        load(startRow);
                    }
                });
            }
        });
        recyclerView.setHasFixedSize(true);
        // A grid with a span count of one lays the rows out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        api = ServiceGenerator.createService(CategoriesApi.class);
        // startRow 0 is also what tells onResponse to add the header row.
        load(0);

        if (!theme.equals("light")) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            toolbar.setTitleTextColor(ColorStateList.valueOf(Color.WHITE));
        }
    }

    /**
     * The call runs in the background and Retrofit delivers its callbacks on the main thread.
     * startRow is sent as the offset of the first chapter wanted.
     */
    private void load(final int startRow) {
        Call<List<Categories_Model>> movies = api.getMovies(language, startRow);
        movies.enqueue(new Callback<List<Categories_Model>>() {
            @Override
            public void onResponse(Call<List<Categories_Model>> call, Response<List<Categories_Model>> response) {
                if (response.isSuccessful()) {
                    // The "load" row that onLoadMore added is always last, so it has to be removed
                    // before the new page is appended behind it.
                    if (startRow == 0) {
                        Categories_Model header = new Categories_Model("head");
                        header.language = language;
                        latestlist.add(header);
                    } else {
                        //remove the "load" row
                        latestlist.remove(latestlist.size() - 1);
                    }
                    // An empty page turns off further load-more requests. The following addAll
                    // then adds nothing, so only the "load" row disappears.
                    if (response.body().isEmpty()) {
                        adapter.setMoreDataAvailable(false);
                    }
                    latestlist.addAll(response.body());
                    adapter.notifyDataChanged();
                    progressBar.setVisibility(View.GONE);
                } else {
                    Log.e(TAG, " Response Error " + response.code());
                    failed(startRow);
                }
            }

            @Override
            public void onFailure(Call<List<Categories_Model>> call, Throwable t) {
                Log.e(TAG, " Response Error " + t.getMessage());
                failed(startRow);
            }
        });
    }

    /**
     * On the first page there is no "load" row, so the list stays empty and only the toast shows.
     * On later pages, notifyItemRemoved uses the size after the removal, which is the old last
     * index (12 rows become 11, so position 11 is removed). Clearing isLoading lets the adapter
     * call onLoadMore again.
     */
    private void failed(int startRow) {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT).show();
        if (startRow != 0) {
            //remove the "load" row; the page is asked for again when the list's end is shown again
            latestlist.remove(latestlist.size() - 1);
            adapter.notifyItemRemoved(latestlist.size());
            adapter.isLoading = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_language) {
            // Any language other than "Tamil" switches to Tamil. apply() updates the in-memory
            // preferences at once, so the recreated screen reads the new value.
            getSharedPreferences("LANGUAGE", MODE_PRIVATE).edit()
                    .putString("language", language.equals("Tamil") ? "English" : "Tamil").apply();
        } else if (item.getItemId() == R.id.action_theme) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("theme", theme.equals("light") ? "dark" : "light").apply();
        } else {
            // Other items go to the superclass and do not recreate the screen.
            return super.onOptionsItemSelected(item);
        }
        recreate();
        return true;
    }
}
