/*
 * Runs one screen of a turn-based player game. It reads the player count, minutes per turn and
 * round count from the intent extras or from saved state, then resets the player rows in the
 * database. It builds a list of players whose status is "0" and hands it to an adapter, which the
 * start button starts at a position kept in shared preferences. The activity passes itself to that
 * adapter as InterfaceNameGame. Its finishGame ranks the players through recy_show, shows the
 * highest rank as winner and a punishment for the lowest. The buttons continue play, restart once
 * the words run out, or end everything and clear all ranks.
 */
package ir.belnorex.DowrChin.ActivitySingleDowr;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.belnorex.DowrChin.Activity.ActivityLearning;
import ir.belnorex.DowrChin.DB.DBManager;
import ir.belnorex.DowrChin.MainActivity;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.RecyclerViewDowr.InterfaceNameGame;
import ir.belnorex.DowrChin.RecyclerViewDowr.InterfaceStartGame;
import ir.belnorex.DowrChin.RecyclerViewDowr.ItemListName;
import ir.belnorex.DowrChin.RecyclerViewDowr.ItemListWord;
import ir.belnorex.DowrChin.RecyclerViewSDowr.AdapterNameSDowrPro;
import ir.belnorex.DowrChin.RecyclerViewSDowr.AdapterNameShowSDowr;
import ir.belnorex.DowrChin.RecyclerViewSDowr.ItemListSDowr;
import ir.belnorex.DowrChin.code.JsonPunishment;
import ir.belnorex.DowrChin.library.SSSP;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements InterfaceNameGame so that the player adapter, which receives this activity in recy(),
 * can call back into it. finishGame ignores its namePlayer argument and works from the ranks that
 * recy_show gathers.
 */
public class ActAdvanceSDowr extends AppCompatActivity implements InterfaceNameGame {
    public TextView tx_timer, txt_rand_game, txt_status_game, txt_win_player, txt_word;
    public CountDownTimer countDownTimer;
    public LinearLayout ll_game, ll_show, ll_timer;
    public TextView message;
    /**
     * Values already drawn by getRandomNonRepeatingIntegers, kept across calls. The continue and
     * end-game buttons clear it, so values can repeat in the next round.
     */
    ArrayList<Integer> numbers;
    /**
     * Both names are filled by recy_show, which finishGame calls before reading them.
     */
    private String lostPlayer = "";
    private String winPlayer = "";
    private String TAG = "ActAdvanceSDowr_log";
    private List<ItemListName> itemListName = new ArrayList<>();
    private List<ItemListSDowr> itemListDowrs = new ArrayList<>();
    private Button bt_continue, bt_end_all, bt_end_game, bt_setting;
    private RecyclerView recyclerViewSDowr, recyclerViewDowr_show;
    private AdapterNameSDowrPro adapter;
    private AdapterNameShowSDowr adapter_show;
    private MediaPlayer mPlayer_dowr_music, mPlayer_alert, mPlayer;
    private MediaPlayer stop_sound;
    /**
     * These defaults stay in use when the intent carries no extras. dowr_timer and dowr_round must
     * hold digits, because onCreate and recy parse them with Integer.parseInt.
     */
    private String member_number = "4", dowr_timer = "2", dowr_round = "3", nameGame;
    private DBManager db;
    private InterfaceStartGame interfaceStartGame;
    /**
     * Starts at 4 and is replaced in recy by the number of status-"0" players. recy_show reads
     * exactly this many entries from itemListDowrs.
     */
    private int members_count = 4;
    private int counter = 0, counterS = 0;
    private View bt_start_game ;
    private List<ItemListWord> itemListWords;
    private ProgressBar progressBar;
    public int rand = 0;
    private int randomIndex = -1;
    /**
     * Turn length in milliseconds. The default 120000 is 2 minutes, matching dowr_timer "2", and
     * onCreate recomputes it from dowr_timer.
     */
    private int time = 120000;
    private View more_help;

    /**
     * Time of the last back press. onBackPressed compares it with the clock to require a second
     * press within TIME_INTERVAL.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 3000; // # milliseconds, desired time passed between two back presses.
    private MainActivity mainActivity;

    @Override
    protected void onStart() {
        super.onStart();
        mainActivity = new MainActivity();
        mainActivity.stopMediaPlayer();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recy() builds no adapter when no player has status "0".
        if (adapter != null) {
            adapter.distory();
        }
        // The music player is stopped before release, and the field is nulled so no later call
        // reaches a released player.
        if (mPlayer_dowr_music != null) {
            mPlayer_dowr_music.stop();
            mPlayer_dowr_music.release();
            mPlayer_dowr_music = null;
        }
        // mPlayer_alert may already be null here, because onStop and finish_music_lert both clear
        // it.
        if (mPlayer_alert != null) {
            mPlayer_alert.release();
        }
        if (stop_sound != null) {
            stop_sound.release();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads these back when the screen is recreated, e.g. after a rotation.
        outState.putSerializable("member_number", member_number);
        outState.putSerializable("dowr_timer", dowr_timer);
        outState.putSerializable("dowr_round", dowr_round);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language preference falls back to the device language. The locale is applied before
        // setContentView so that the layout's strings come out in that language.
        String lang = SSSP.getInstance(ActAdvanceSDowr.this).getString("language", Locale.getDefault().getLanguage());
        new MainActivity().setLocale(ActAdvanceSDowr.this, lang);
        setContentView(R.layout.activity_advanced_game);

        db = new DBManager(ActAdvanceSDowr.this);
        // The turn position goes back to 0, so the start button begins with the first player in
        // the list.
        SSSP.getInstance(getBaseContext()).putInt("position", 0);
        // A null bundle means a fresh launch, so the settings come from the intent. Otherwise they
        // come from the values saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                member_number = extras.getString("member_number");
                dowr_timer = extras.getString("dowr_timer");
                dowr_round = extras.getString("dowr_round");
            }
        } else {
            member_number = (String) savedInstanceState.getSerializable("member_number");
            dowr_timer = (String) savedInstanceState.getSerializable("dowr_timer");
            dowr_round = (String) savedInstanceState.getSerializable("dowr_round");
        }
        db.open();
        // time still holds its field value at this point; it is recomputed from dowr_timer further
        // down.
        db.ResetConfigPlayer(time + "", members_count);
        db.close();


        mPlayer_alert = MediaPlayer.create(ActAdvanceSDowr.this, R.raw.timer);
        stop_sound = MediaPlayer.create(ActAdvanceSDowr.this, R.raw.stop_sound);

        numbers = new ArrayList<>();

        // "start" stays false until the start button is pressed.
        SSSP.getInstance(ActAdvanceSDowr.this).putBoolean("start", false);
        bt_continue = findViewById(R.id.bt_continue);
        bt_end_all = findViewById(R.id.bt_end_all);
        bt_start_game = findViewById(R.id.bt_start_game);

        bt_end_game = findViewById(R.id.bt_end_game);
        bt_setting = findViewById(R.id.bt_setting);
        recyclerViewSDowr = findViewById(R.id.recyclerview_game);
        recyclerViewDowr_show = findViewById(R.id.recyclerview_show);

        ll_game = findViewById(R.id.ll_game);
        ll_timer = findViewById(R.id.ll_timer);
        ll_show = findViewById(R.id.ll_show);
        progressBar = findViewById(R.id.progressBar_game);
        txt_status_game = findViewById(R.id.txt_status_game);
        txt_rand_game = findViewById(R.id.txt_rand_game);
        txt_win_player = findViewById(R.id.txt_win_player);
        txt_word = findViewById(R.id.txt_word);
        tx_timer = findViewById(R.id.timer_game);
        message = findViewById(R.id.message);
        more_help = findViewById(R.id.more_help);

        if (!SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("help", true)) {
            message.setVisibility(View.GONE);
        }

        itemListWords = new ArrayList<>();
        // The "sleep" preference defaults to true, which keeps the screen on for the whole game.
        if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("sleep", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Minutes become milliseconds, e.g. dowr_timer "3" gives 3 × 60000 = 180000.
        time = Integer.parseInt(dowr_timer) * 60000;

        // startgame writes the turn time into every player row before recy reads those rows.
        startgame();
        recy();


        more_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_support = new Intent(ActAdvanceSDowr.this, ActivityLearning.class);
                startActivity(intent_support);
            }
        });

        bt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_support = new Intent(ActAdvanceSDowr.this, SettingsActSDowr.class);
                startActivity(intent_support);
            }
        });




        bt_start_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSSP.getInstance(ActAdvanceSDowr.this).putBoolean("start", true);
                // This needs recy() to have built the adapter, which happens only when at least
                // one player row has status "0".
                adapter.startGame(SSSP.getInstance(getBaseContext())
                        .getInt("position", 0));
                bt_start_game.setVisibility(View.GONE);

            }
        });

        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue stops the music, forgets the drawn numbers, swaps the results panel for
                // the game panel and rebuilds the player list for a new game.
                finish_music();
                numbers.clear();

                ll_show.setVisibility(View.GONE);
                ll_game.setVisibility(View.VISIBLE);
                bt_start_game.setVisibility(View.VISIBLE);
                bt_end_game.setVisibility(View.GONE);
                startgame();
                recy();
            }
        });


        bt_end_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish_music_lert();
                numbers.clear();

                // empty_word defaults to true here. When set, the selected word categories are
                // marked unused again and a new round begins. The flag is cleared first so that
                // startgame() does not show the finish-words state again. Otherwise the game ends
                // and results are shown.
                if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("empty_word", true)) {

                    reset_item();
                    SSSP.getInstance(ActAdvanceSDowr.this).putBoolean("empty_word", false);
                    startgame();
                    recy();
                    tx_timer.setText("");
                    bt_end_game.setText(R.string.finish);
                    bt_start_game.setVisibility(View.VISIBLE);
                    recyclerViewSDowr.setVisibility(View.VISIBLE);
                    tx_timer.setVisibility(View.GONE);
                    bt_end_game.setVisibility(View.GONE);
                    bt_setting.setVisibility(View.GONE);
                } else {
                    finishGame("");
                }
            }
        });

        bt_end_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish_music();
                // Every player's rank is set back to "0" before leaving, so the next game starts
                // unranked.
                db.open();
                db.reset_status("tbl_player", "rank", "0");
                db.close();

                finish();
            }
        });
    }

    /**
     * Writes the current turn time to the player rows through ResetTimePLayer. When the empty_word
     * flag is set, it switches the screen into the out-of-words state: a finish-word message, a
     * restart label on the end button, settings shown, and the start button and player list
     * hidden.
     */
    private void startgame() {
        randomIndex = -1;


        db.open();
        db.ResetTimePLayer(time + "", members_count);
        db.close();

        if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("empty_word", false)) {
            ll_timer.setVisibility(View.VISIBLE);
            tx_timer.setText(R.string.finish_word);
            bt_end_game.setText(R.string.restart);
            bt_setting.setVisibility(View.VISIBLE);
            bt_start_game.setVisibility(View.GONE);
            recyclerViewSDowr.setVisibility(View.GONE);
            bt_end_game.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the results panel. recy_show must run first, because it sets lostPlayer and winPlayer,
     * which the texts below use.
     */
    @Override
    public void finishGame(String namePlayer) {
        recy_show();
        ll_game.setVisibility(View.GONE);
        ll_timer.setVisibility(View.GONE);
        message.setVisibility(View.GONE);

        ll_show.setVisibility(View.VISIBLE);
        bt_continue.setVisibility(View.GONE);


        stop_sound.start();
        bt_continue.setVisibility(View.GONE);
        txt_win_player.setVisibility(View.VISIBLE);

        // A fixed punishment stored in preferences takes precedence over a random pick from the
        // lists.
        String punishment_game = SSSP.getInstance(ActAdvanceSDowr.this).getString("punishment_game", "");

        if (!punishment_game.equals("")) {
            txt_win_player.setText(getString(R.string.punishment) + " " + this.lostPlayer + ": " + punishment_game);
        } else {
            // "punishment_array" chooses the list. Any other value, including the empty default,
            // falls through to body_punishment_array.
            String punishment_arry = SSSP.getInstance(ActAdvanceSDowr.this).getString("punishment_array", "");
            JSONArray jsonArr_group;
            try {
                if (punishment_arry.equals("funn_punishment_array")) {
                    jsonArr_group = new JSONArray(JsonPunishment.funn_punishment_array);
                } else if (punishment_arry.equals("service_punishment_array")) {
                    jsonArr_group = new JSONArray(JsonPunishment.service_punishment_array);

                } else {
                    jsonArr_group = new JSONArray(JsonPunishment.body_punishment_array);
                }
                // An index from 0 to length - 1. An empty array makes nextInt throw
                // IllegalArgumentException.
                int value = new Random().nextInt(jsonArr_group.length());
                String punishment = jsonArr_group.getJSONObject(value).getString("name");
                txt_win_player.setText(getString(R.string.punishment) + " " + this.lostPlayer + ": " + punishment);
            } catch (JSONException e) {
                // A malformed punishment list is rethrown unchecked and ends the activity with a
                // crash.
                throw new RuntimeException(e);
            }
        }


        // The status text names the player with the highest rank found by recy_show.
        txt_status_game.setText("بازیکن " + this.winPlayer + " برنده است!");


    }

    /**
     * Marks every word in the enabled categories as unused again (status "0"), so that the next
     * round can draw them.
     */
    private void reset_item() {
        bt_setting.setVisibility(View.GONE);
        db.open();

        // As in the adapter's word draw, English uses the _en tables and every other language the
        // base tables. Only categories switched on in preferences are reset.
        if (!SSSP.getInstance(ActAdvanceSDowr.this).getString("language", Locale.getDefault().getLanguage()).equals("en")) {

            if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("place", true)) {
                Log.d(TAG, "SS_place: ");
                db.reset_status("w_place", "status", "0");
            }
            if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("food", true)) {
                db.reset_status("w_food", "status", "0");
            }
            if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("things", true)) {
                db.reset_status("w_things", "status", "0");
            }
            if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("job", true)) {
                db.reset_status("w_job", "status", "0");
            }
        } else {

            if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("place", true)) {
                Log.d(TAG, "SS_place: ");
                db.reset_status("w_place_en", "status", "0");
            }
            if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("food", true)) {
                db.reset_status("w_food_en", "status", "0");
            }
            if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("things", true)) {
                db.reset_status("w_things_en", "status", "0");
            }
            if (SSSP.getInstance(ActAdvanceSDowr.this).getBoolean("job", true)) {
                db.reset_status("w_job_en", "status", "0");
            }
        }

        progressBar.setVisibility(View.GONE);
        db.close();
    }

    /**
     * Loads the status-"0" players into itemListDowrs and builds a new AdapterNameSDowrPro with
     * the minutes and rounds. When no row matches, members_count and the old adapter stay as they
     * were, and the list is left empty.
     */
    private void recy() {

        db.open();

        itemListDowrs.clear();
        Cursor csr_player = db.getSpecifiedRecords("tbl_player", "status", "0");
        if (csr_player.getCount() > 0) {
            members_count = csr_player.getCount();
            csr_player.moveToFirst();
            for (int i = 0; i < csr_player.getCount(); i++) {
                String namePlayer = csr_player.getString(csr_player.getColumnIndex("name"));
                String timePlayer = csr_player.getString(csr_player.getColumnIndex("time"));

                String rankPlayer = csr_player.getString(csr_player.getColumnIndex("rank"));

                // Each item takes its rank from the rank column, which must parse as an integer,
                // and its time from the current turn length, e.g. "180000". The other fields start
                // at fixed values.
                itemListDowrs.add(new ItemListSDowr("0", namePlayer, Integer.parseInt(rankPlayer), time + "", "0", "#41B06E"));

                csr_player.moveToNext();
            }

            adapter = new AdapterNameSDowrPro(ActAdvanceSDowr.this, this, itemListDowrs, Integer.parseInt(dowr_timer), Integer.parseInt(dowr_round));
            recyclerViewSDowr.setAdapter(adapter);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            recyclerViewSDowr.setLayoutManager(mLayoutManager);
        }
        csr_player.close();
        db.close();

    }

    /**
     * Copies names and ranks into itemListName and picks the extremes. With ranks [3, 5, 1] for A,
     * B, C: i=0 sets min=max=3 and both names to A; i=1 has 5 > 3, so the winner becomes B; i=2
     * has 1 < 3, so the loser becomes C. The comparisons are strict, so ties keep the earlier
     * player.
     */
    private void recy_show() {
        int min = 1;
        int max = 1;
        // Emptied first, so that a later game's results hold only its own players.
        this.itemListName.clear();
        // members_count must not exceed itemListDowrs.size(); recy sets both from the same cursor.
        for (int i = 0; i < members_count; i++) {
            ItemListSDowr contact = this.itemListDowrs.get(i);
            String name_player = contact.getPlayerName();
            int rank = contact.getPlayerRank();
            this.itemListName.add(new ItemListName("0", "0", name_player, "", rank + ""));
            if (i == 0) {
                min = rank;
                max = rank;
                this.lostPlayer = this.itemListName.get(i).getName();
                this.winPlayer = this.itemListName.get(i).getName();
            }
            if (rank < min) {
                min = rank;
                this.lostPlayer = this.itemListName.get(i).getName();
            }
            if (rank > max) {
                max = rank;
                this.winPlayer = this.itemListName.get(i).getName();
            }
        }
        adapter_show = new AdapterNameShowSDowr(ActAdvanceSDowr.this, this.itemListName);
        recyclerViewDowr_show.setAdapter(adapter_show);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerViewDowr_show.setLayoutManager(mLayoutManager);
        adapter_show.notifyDataSetChanged();

    }



    /**
     * The music player is released when the screen is no longer visible. The alert player is
     * released only inside this branch, that is, when music was playing, and any exception is
     * printed rather than thrown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mPlayer_dowr_music != null) {
            try {
                mPlayer_dowr_music.reset();
                mPlayer_dowr_music.release();
                mPlayer_dowr_music = null;

                mPlayer_alert.reset();
                mPlayer_alert.release();
                mPlayer_alert = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Reset then release, after which the field is null. A second call throws
     * NullPointerException, which the catch absorbs.
     */
    public void finish_music_lert() {
        try {

            mPlayer_alert.reset();
            mPlayer_alert.release();
            mPlayer_alert = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same reset-release-null sequence, for mPlayer, with any exception printed.
     */
    public void finish_music() {
        try {

            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns size values in [min, max] that are not in numbers, adding each one to numbers as
     * well. nextInt((max - min) + 1) + min spans the bounds inclusively, e.g. min 1, max 3 gives
     * nextInt(3) + 1, which is 1 to 3. A value already in numbers makes i-- retry the same slot.
     * size must not exceed the count of values in the range not yet in numbers, or the retries
     * never stop.
     */
    public ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        ArrayList<Integer> num = new ArrayList<Integer>();

        for (int i = 0; i < size; i++) {
            Log.d(TAG, "size(): " + num.size());
            Random random = new Random();
            int rand = random.nextInt((max - min) + 1) + min;
            if (!numbers.contains(rand)) {
                numbers.add(rand);
                num.add(rand);
            } else {
                i--;
            }
        }

        return num;
    }

    @Override
    public void onBackPressed() {
        // Leaves only if the previous press was less than 3000 ms ago. Otherwise it shows a hint
        // and records this press as the new start of the window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.click_again), Toast.LENGTH_SHORT).show();
        }

        mBackPressed = System.currentTimeMillis();
    }

}
