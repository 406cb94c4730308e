/*
 * Shows one kural entry fetched from a server, with optional audio streaming and text sharing.
 * onCreate applies the saved theme and wires the toolbar, ad, share and play controls. It then
 * reads the post id and title from the launching intent and the language preference, and starts
 * PrefetchData, whose Volley callback fills the string fields and reveals the cards for the
 * language the server returned. sharekural and playaudio both rely on those fields: Language stays
 * null until the reply arrives, and the play button stays hidden until then. playaudio toggles a
 * single ExoPlayer held in player; the player listener, onPause and onBackPressed release it and
 * set it to null, and null is the stopped state.
 */
package com.velvavel.thiruvalluvar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.media2.exoplayer.external.ExoPlaybackException;
import androidx.media2.exoplayer.external.ExoPlayerFactory;
import androidx.media2.exoplayer.external.PlaybackParameters;
import androidx.media2.exoplayer.external.Player;
import androidx.media2.exoplayer.external.SimpleExoPlayer;
import androidx.media2.exoplayer.external.Timeline;
import androidx.media2.exoplayer.external.source.BaseMediaSource;
import androidx.media2.exoplayer.external.source.ExtractorMediaSource;
import androidx.media2.exoplayer.external.source.TrackGroupArray;
import androidx.media2.exoplayer.external.source.hls.HlsMediaSource;
import androidx.media2.exoplayer.external.trackselection.AdaptiveTrackSelection;
import androidx.media2.exoplayer.external.trackselection.DefaultTrackSelector;
import androidx.media2.exoplayer.external.trackselection.TrackSelection;
import androidx.media2.exoplayer.external.trackselection.TrackSelectionArray;
import androidx.media2.exoplayer.external.upstream.DataSource;
import androidx.media2.exoplayer.external.upstream.DefaultBandwidthMeter;
import androidx.media2.exoplayer.external.upstream.DefaultDataSourceFactory;
import androidx.media2.exoplayer.external.util.Util;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDetails_Activity extends AppCompatActivity {

    /**
     * Commentary cards; onResponse makes the three Tamil cards visible when the returned language
     * is Tamil, otherwise only the English one.
     */
    MaterialCardView cvEngexplain;
    MaterialCardView cvMukaurai;
    MaterialCardView cvSalamanpappaiya;
    MaterialCardView cvKalainaiurai;
    ProgressBar progressBar, progressBar_player;
    RequestQueue requestQueue;
    /**
     * POST_ID and POST_TITLE come from the intent extras; Language is the language echoed back in
     * the server reply, and it stays null until a reply is parsed.
     */
    String POST_TITLE, POST_ID, Language;

    /**
     * Reset to 0 when playback reaches the end.
     */
    public long PausedLength;
    /**
     * Requested language from the "LANGUAGE" preferences, sent as a query parameter; it falls back
     * to Tamil in onCreate.
     */
    private String language;
    private static final String TAG = "MyService";
    OkHttpClient okHttpClient;

    private Uri streamUri;
    /**
     * Non-null only while a stream is prepared or playing; every stop path releases it and sets it
     * back to null.
     */
    private SimpleExoPlayer player;

    /**
     * Filled from the JSON reply in onResponse; postaudio holds either a stream URL or the marker
     * "no".
     */
    String postaudio, Post_Kural, PostMukaurai, PostSalamanpappaiya, PostKalainaiurai, PostEngexplain;
    public int PauseResumeFlag = 0;
    /**
     * Set to 1 once a stream has played to its end.
     */
    public int endAudio = 0;
    private TextView post_kural,
            post_mukaurai, post_salamanpappaiya,
            post_kalainaiurai, post_engexplain,
            post_mukaurai_title, post_salamanpappaiya_title,
            post_kalainaiurai_title, post_engexplain_text;
    TextView toolbar_text, toolbar_title;
    ImageView toolbar_playpause;
    private ImageButton shareimage;
    private TextView sharetext;
    /**
     * Base request URL from the build config; the post id and "&language=" plus the language are
     * appended to it.
     */
    String postdetails = BuildConfig.postdetails;
    AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The theme must be set before setContentView so that the inflated views use it; any
        // stored value other than "light" selects the dark theme.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = sharedPreferences.getString("theme", "light");
        if (!theme.equals("light")) {
            setTheme(R.style.AppTheme_Dark);
        } else {
            setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.activity_postdetails);

        final Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Up navigation closes the screen; overridePendingTransition has to follow finish directly
        // to replace the default exit animation.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        adView = findViewById(R.id.adView);
        // Starts loading the banner ad independently of the post content.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
        cvEngexplain = findViewById(R.id.cvEngexplain);
        cvMukaurai = findViewById(R.id.cvMukaurai);
        cvSalamanpappaiya = findViewById(R.id.cvSalamanpappaiya);
        cvKalainaiurai = findViewById(R.id.cvKalainaiurai);
        progressBar = findViewById(R.id.progressBar);
        // Stays visible until the post reply has been handled.
        progressBar.setVisibility(View.VISIBLE);


        shareimage = findViewById(R.id.shareimage);
        sharetext = findViewById(R.id.sharetext);
        // The share icon and the share label both call sharekural.
        shareimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharekural();
            }
        });
        sharetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharekural();
            }
        });

        // POST_ID is later concatenated into the request URL, and POST_TITLE becomes the toolbar
        // title.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            POST_ID = extras.getString("POST_ID");
            POST_TITLE = extras.getString("POST_TITLE");
            Log.e(TAG, POST_ID);
        }

        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_text = findViewById(R.id.toolbar_text);
        toolbar_playpause = findViewById(R.id.toolbar_playpause);
        progressBar_player = findViewById(R.id.progressBar_player);
        toolbar_title.setText(POST_TITLE);
        // The audio label, play button and audio spinner stay hidden until the reply shows whether
        // audio exists.
        toolbar_text.setVisibility(View.INVISIBLE);
        toolbar_playpause.setVisibility(View.INVISIBLE);
        progressBar_player.setVisibility(View.INVISIBLE);
        toolbar_playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // toggles audio playback
               playaudio();
            }
        });
        post_kural = findViewById(R.id.post_kural);
        post_mukaurai = findViewById(R.id.post_mukaurai);
        post_salamanpappaiya = findViewById(R.id.post_salamanpappaiya);
        post_kalainaiurai = findViewById(R.id.post_kalainaiurai);
        post_engexplain = findViewById(R.id.post_engexplain);
        post_mukaurai_title = findViewById(R.id.post_mukaurai_title);
        post_salamanpappaiya_title = findViewById(R.id.post_salamanpappaiya_title);
        post_kalainaiurai_title = findViewById(R.id.post_kalainaiurai_title);
        post_engexplain_text = findViewById(R.id.post_engexplain_text);

        SharedPreferences theLanguage = getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE);
        language = theLanguage.getString("language", null);
        // A missing, empty or literal "null" preference all fall back to Tamil.
        if (language == null || language.isEmpty() || language.equals("null")) {
            language = "Tamil";
        }
        // Starts the fetch only after language is resolved and the text views are found, since the
        // request URL reads language and the callback writes into those views.
        new PrefetchData().execute();
        // Dark mode also recolours the backgrounds and text by hand, on top of the dark theme.
        if (!theme.equals("light")) {
            RelativeLayout rvMainPostDetails = findViewById(R.id.rvMainPostDetails);
            ScrollView svMainPostDetails = findViewById(R.id.svMainPostDetails);
            LinearLayout line1 = findViewById(R.id.line1);
            LinearLayout llMukaurai = findViewById(R.id.llMukaurai);
            LinearLayout llSalamanpappaiya = findViewById(R.id.llSalamanpappaiya);
            LinearLayout llKalainaiurai = findViewById(R.id.llKalainaiurai);
            LinearLayout llEngexplain = findViewById(R.id.llEngexplain);
            LinearLayout tvTopLayout = findViewById(R.id.top_layout);

            line1.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            rvMainPostDetails.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            svMainPostDetails.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));

            progressBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            post_kural.setBackgroundColor(ContextCompat.getColor(this, R.color.black8));
            llMukaurai.setBackgroundColor(ContextCompat.getColor(this, R.color.black7));
            llSalamanpappaiya.setBackgroundColor(ContextCompat.getColor(this, R.color.black7));
            llKalainaiurai.setBackgroundColor(ContextCompat.getColor(this, R.color.black7));
            llEngexplain.setBackgroundColor(ContextCompat.getColor(this, R.color.black7));
            tvTopLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black7));
            sharetext.setTextColor(ContextCompat.getColor(this, R.color.white));
            post_mukaurai.setTextColor(ContextCompat.getColor(this, R.color.white));
            post_engexplain.setTextColor(ContextCompat.getColor(this, R.color.white));
            post_salamanpappaiya.setTextColor(ContextCompat.getColor(this, R.color.white));
            post_kalainaiurai.setTextColor(ContextCompat.getColor(this, R.color.white));
            post_kural.setTextColor(ContextCompat.getColor(this, R.color.red_black));
            post_mukaurai_title.setTextColor(ContextCompat.getColor(this, R.color.blue_black));
            post_salamanpappaiya_title.setTextColor(ContextCompat.getColor(this, R.color.blue_black));
            post_kalainaiurai_title.setTextColor(ContextCompat.getColor(this, R.color.blue_black));
            post_engexplain_text.setTextColor(ContextCompat.getColor(this, R.color.blue_black));

        }
    }

    /**
     * Builds a plain-text share from the loaded fields and opens the system chooser.
     */
    public void sharekural() {
        // nothing to share until the post details have loaded
        if (Language == null) {
            return;
        }
        try {
            // For Tamil the text is the kural followed by the three labelled commentaries; for any
            // other language it is the kural and the English explanation. Both end with the app
            // listing address. Each part is separated by a blank line.
            if (Language.equals("Tamil")) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String shareKural = Post_Kural + "\n\n";
                String shareMukaurai = "மு.வ உரை:\n" + PostMukaurai + "\n\n";
                String shareSalaman = "சாலமன் பாப்பையா உரை:\n" + PostSalamanpappaiya + "\n\n";
                String shareKavignar = "கலைஞர் உரை:\n" + PostKalainaiurai + "\n\n";
                String shareVelvavel = shareKural + shareMukaurai + shareSalaman + shareKavignar + "https://play.google.com/store/apps/details?id=com.velvavel.thiruvalluvar \n\n";
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareVelvavel);
                startActivity(Intent.createChooser(share, "choose one"));
            } else {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                String shareKural = Post_Kural + "\n\n";
                String shareEnglish = PostEngexplain + "\n\n";
                String shareVelvavel = shareKural + shareEnglish + "https://play.google.com/store/apps/details?id=com.velvavel.thiruvalluvar \n\n";
                share.putExtra(android.content.Intent.EXTRA_TEXT, shareVelvavel);
                startActivity(Intent.createChooser(share, "choose one"));
            }

        } catch (Exception ee) {
        }
    }

    /**
     * Works as start or stop, not pause. With a live player it releases it, so the next tap
     * rebuilds a new player and plays from the beginning.
     */
    private void playaudio(){
        if (player != null) { // if some music is already playing
            Log.i(TAG, "if if");
            // Shows the play icon again because the player is about to be released.
            toolbar_playpause.setImageResource(R.drawable.ic_circle_play);
            player.stop();
            player.release();
            player = null;
        } else {
            Log.i(TAG, "else");
            // Swaps the button for a spinner until the player reports STATE_READY.
            toolbar_playpause.setVisibility(View.INVISIBLE);
            progressBar_player.setVisibility(View.VISIBLE);
            // postaudio has been set by then, because the play button is made visible only in
            // onResponse, and only when postaudio is not "no".
            streamUri = Uri.parse(postaudio);
            // A URL containing "m3u8" gets 25-second connect and read timeouts; any other URL gets
            // 10 seconds.
            if(postaudio.contains("m3u8")) {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(25, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(25, TimeUnit.SECONDS)
                        .build();
            } else {
                okHttpClient = new OkHttpClient.Builder()

                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build();
            }
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // Builds the data source that fetches the stream bytes for either media source type
            // below.
            DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(PostDetails_Activity.this,
                    Util.getUserAgent(PostDetails_Activity.this, "exoplayertamilexample"), bandwidthMeter);
            player = ExoPlayerFactory.newSimpleInstance(PostDetails_Activity.this, new DefaultTrackSelector(videoTrackSelectionFactory));

            BaseMediaSource mediaSource = null;
            // Chooses by substring: a URL such as ".../1.m3u8" gets an HLS source, while
            // ".../1.mp3" gets an ExtractorMediaSource for single-file streams.
            if(postaudio.contains("m3u8")) {
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(streamUri);
            } else {
                mediaSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(streamUri);
            }
            player.prepare(mediaSource);

            // Drives the toolbar button from playback state, so the icon and spinner follow what
            // the player reports rather than what was tapped.
            player.addListener(new Player.EventListener() {

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Log.i(TAG, "onTimelineChanged");
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Log.i(TAG, "onTracksChanged");
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.i(TAG, "Listener-onLoadingChanged...");
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    Log.v(TAG, "Listener-onPlayerStateChanged...");
                    switch (playbackState) {
                        // At the end the player is released and nulled, and the icon becomes
                        // replay. The next tap then takes the rebuild branch of playaudio and
                        // starts again from the start.
                        case Player.STATE_ENDED:
                            PausedLength = 0;
                            toolbar_playpause.setImageResource(R.drawable.ic_replay);
                            endAudio = 1;
                            player.stop();
                            player.release();
                            player = null;
                            break;
                        case Player.STATE_READY:
                            // Shows the pause icon only when playback is actually set to run; a
                            // ready but paused player leaves the button as it is.
                            if (player.getPlayWhenReady()) {
                                Log.v(TAG, "Listener-getPlayWhenReady...");
                                toolbar_playpause.setVisibility(View.VISIBLE);
                                progressBar_player.setVisibility(View.INVISIBLE);
                                toolbar_playpause.setImageResource(R.drawable.ic_circle_pause);
                            }
                            break;
                        case Player.STATE_IDLE:
                            break;
                        // Hides the button while data loads, so taps are not taken mid-buffer.
                        case Player.STATE_BUFFERING:
                            Log.v(TAG, "Listener-STATE_BUFFERING...");
                            toolbar_playpause.setVisibility(View.INVISIBLE);
                            progressBar_player.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.i(TAG, "onRepeatModeChanged");
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Log.i(TAG, "onShuffleModeEnabledChanged");
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Log.v(TAG, "Listener-onPlayerError...");
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    long seconds = player.getCurrentWindowIndex() / 1000;
                    if (seconds < 1) {
                        player.setPlayWhenReady(false);
                    }
                    Log.i(TAG, "onPositionDiscontinuity : " + reason);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Log.i(TAG, "onPlaybackParametersChanged");
                }

                @Override
                public void onSeekProcessed() {
                    Log.i(TAG, "onSeekProcessed");
                }
            });
            // Playback begins as soon as enough is buffered, which fires STATE_READY and swaps the
            // spinner for the pause icon.
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Leaving the foreground stops and frees the audio, so playback never continues behind other
     * screens; returning needs a fresh tap, which starts from the beginning.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // The null check covers the case where onPause has already released the player during the
        // back navigation.
        if(player != null) {

            player.stop();
            player.release();
            player = null;
        }
    }

    private void playStop(){
    }

    /**
     * doInBackground only builds the Volley queue and enqueues one request. Volley does the
     * network work on its own threads and delivers both listeners on the main thread, which is why
     * onResponse can update views directly. onPostExecute therefore runs right after enqueueing,
     * before any reply.
     */
    private class PrefetchData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            requestQueue = Volley.newRequestQueue(PostDetails_Activity.this);
            // The base URL must already end in a query parameter that takes the id. For example,
            // id "12" with language Tamil appends "12&language=Tamil".
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, postdetails + POST_ID + "&language=" + language, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {

                                // Each getString throws JSONException for a missing key. Fields
                                // read before that key stay set, and the UI updates below are
                                // skipped.
                                postaudio = jsonObject.getString("post_audio");
                                Post_Kural = jsonObject.getString("post_kural");
                                PostMukaurai = jsonObject.getString("post_mukaurai");
                                PostSalamanpappaiya = jsonObject.getString("post_salamanpappaiya");
                                PostKalainaiurai = jsonObject.getString("post_kalainaiurai");
                                PostEngexplain = jsonObject.getString("post_engexplain");
                                Language = jsonObject.getString("language");
                                // "no" marks a post without audio; any other value is treated as a
                                // stream URL and reveals the play controls.
                                if (postaudio.equals("no")) {
                                    toolbar_text.setVisibility(View.INVISIBLE);
                                    toolbar_playpause.setVisibility(View.INVISIBLE);
                                    progressBar_player.setVisibility(View.INVISIBLE);
                                } else {
                                    toolbar_text.setVisibility(View.VISIBLE);
                                    toolbar_playpause.setVisibility(View.VISIBLE);
                                    progressBar_player.setVisibility(View.INVISIBLE);
                                }
                                // Only the kural text is parsed as HTML; the commentaries are set
                                // as plain text.
                                post_kural.setText(Html.fromHtml(Post_Kural));
                                // The branch follows the language in the reply, not the requested
                                // one. "Tamil" shows three commentaries, and any other value shows
                                // the English explanation.
                                if (Language.equals("Tamil")) {
                                    cvKalainaiurai.setVisibility(View.VISIBLE);
                                    cvMukaurai.setVisibility(View.VISIBLE);
                                    cvSalamanpappaiya.setVisibility(View.VISIBLE);
                                    post_mukaurai_title.setVisibility(View.VISIBLE);
                                    post_salamanpappaiya_title.setVisibility(View.VISIBLE);
                                    post_kalainaiurai_title.setVisibility(View.VISIBLE);
                                    post_mukaurai.setVisibility(View.VISIBLE);
                                    post_salamanpappaiya.setVisibility(View.VISIBLE);
                                    post_kalainaiurai.setVisibility(View.VISIBLE);
                                    post_mukaurai.setText(PostMukaurai);
                                    post_salamanpappaiya.setText(PostSalamanpappaiya);
                                    post_kalainaiurai.setText(PostKalainaiurai);
                                } else {
                                    cvEngexplain.setVisibility(View.VISIBLE);
                                    post_engexplain.setVisibility(View.VISIBLE);
                                    post_engexplain_text.setVisibility(View.VISIBLE);
                                    post_engexplain.setText(PostEngexplain);
                                }
                                // The page spinner is hidden only after a full, successful parse.
                                progressBar.setVisibility(View.GONE);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Volley", "Error");
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(PostDetails_Activity.this, R.string.load_error, Toast.LENGTH_SHORT).show();
                        }
                    }
            );
            // Queuing the request returns at once; the reply arrives later through the listeners
            // above.
            requestQueue.add(jsonObjectRequest);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }
}
