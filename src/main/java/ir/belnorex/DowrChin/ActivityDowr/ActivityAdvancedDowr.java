/*
 * Runs the play screen of a team word game round and its result screen. onCreate reads the player
 * count, round minutes and round count from the launching intent or saved state, and stores the
 * round length in milliseconds in the group config. It then lists every player whose status is "0"
 * through AdapterNameGamePro, which runs play and calls back finishGame. finishGame ranks the
 * groups in tbl_group, names the top one as winner and gives the bottom one a punishment. The
 * continue and end buttons rebuild the list through startgame then recy, first resetting used
 * words when the "empty_word" flag in SSSP is set.
 */
package ir.belnorex.DowrChin.ActivityDowr;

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
import ir.belnorex.DowrChin.RecyclerViewDowr.AdapterNameGamePro;
import ir.belnorex.DowrChin.RecyclerViewDowr.AdapterNameShow;
import ir.belnorex.DowrChin.RecyclerViewDowr.InterfaceNameGame;
import ir.belnorex.DowrChin.RecyclerViewDowr.InterfaceStartGame;
import ir.belnorex.DowrChin.RecyclerViewDowr.ItemListDowr;
import ir.belnorex.DowrChin.RecyclerViewDowr.ItemListName;
import ir.belnorex.DowrChin.RecyclerViewDowr.ItemListWord;
import ir.belnorex.DowrChin.code.JsonPunishment;
import ir.belnorex.DowrChin.library.SSSP;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityAdvancedDowr extends AppCompatActivity implements InterfaceNameGame {

    private String TAG = "ActivityAdvancedDowr_log";
    private DBManager db;
    private RecyclerView recyclerView_show, recyclerView;
    private AdapterNameShow adapter_show;
    private AdapterNameGamePro adapter;
    private View bt_start_game, more_help;
    public TextView tx_timer, message;
    private Button bt_end_game, bt_end_all, bt_continue, bt_setting;
    private ProgressBar progressBar;
    public LinearLayout ll_show, ll_game;
    public LinearLayout ll_timer;
    public TextView txt_status_game, txt_rand_game, txt_word, txt_win_player;
    private InterfaceStartGame interfaceStartGame;
    /**
     * Groups shown on the result screen, refilled by recy_show and scanned by finishGame for the
     * best and worst rank.
     */
    private List<ItemListName> itemListName = new ArrayList<>();
    /**
     * Players of the current round, refilled by recy on each rebuild and handed to the adapter.
     */
    private List<ItemListDowr> itemListDowrs = new ArrayList<>();
    private String nameGame, dowr_timer;
    private String member_number = "0", spy_number = "0", dowr_round = "5";
    /**
     * members_count starts as the parsed member_number, then recy replaces it with the number of
     * players whose status is "0"; recy_show reads half of it as the group count.
     */
    private int members_count = 0, counter = 0, counterS = 0;
    private MediaPlayer mPlayer, mPlayer_alert, stop_sound, mPlayer_dowr_music;
    private MainActivity mainActivity;
    public int rand = 0;
    /**
     * Set back to -1 by every startgame call.
     */
    private int randomIndex = -1;
    /**
     * Window in milliseconds within which a second back press leaves the screen.
     */
    private final static int TIME_INTERVAL = 3000;
    private long mBackPressed;
    public CountDownTimer countDownTimer;
    /**
     * Round length in milliseconds, the timer minutes times 60000.
     */
    private int time;

    /**
     * Values already handed out by getRandomNonRepeatingIntegers; kept across calls and emptied
     * only by the continue and end-game buttons.
     */
    ArrayList<Integer> numbers;

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh MainActivity instance is used only to call stopMediaPlayer.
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

        if (mPlayer_dowr_music != null) {
            mPlayer_dowr_music.stop();
            mPlayer_dowr_music.release();
            mPlayer_dowr_music = null;
        }
        if (mPlayer_alert != null) {
            // finish_music_lert and onStop set this player to null after releasing it, so the null
            // check keeps it from being released twice.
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

    private List<ItemListWord> itemListWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_game);

        // The start button passes this saved position to adapter.startGame, so each new screen
        // starts from position 0.
        SSSP.getInstance(getBaseContext()).putInt("position", 0);
        db = new DBManager(this);

        mPlayer_alert = MediaPlayer.create(this, R.raw.timer);
        stop_sound = MediaPlayer.create(this, R.raw.stop_sound);

        numbers = new ArrayList<Integer>();

        // Cleared here and set to true only by the start button.
        SSSP.getInstance(this).putBoolean("start", false);
        bt_continue = findViewById(R.id.bt_continue);
        bt_end_all = findViewById(R.id.bt_end_all);
        bt_start_game = findViewById(R.id.bt_start_game);
        bt_end_game = findViewById(R.id.bt_end_game);
        bt_setting = findViewById(R.id.bt_setting);
        recyclerView = findViewById(R.id.recyclerview_game);
        recyclerView_show = findViewById(R.id.recyclerview_show);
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

        // The help message shows unless the "help" setting was turned off; missing means on.
        if (!SSSP.getInstance(this).getBoolean("help", true)) {
            message.setVisibility(View.GONE);
        }

        itemListWords = new ArrayList<ItemListWord>();
        if (SSSP.getInstance(this).getBoolean("sleep", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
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
        Log.d(TAG, "dowr_timer: " + dowr_timer);

        members_count = Integer.parseInt(member_number);
        // Minutes become milliseconds, e.g. a timer of "2" gives 2 * 60000 = 120000.
        time = Integer.parseInt(dowr_timer) * 60000;

        Log.d(TAG, "time: " + time);
        db.open();
        // The group config must hold the round length before startgame and recy build the round.
        db.ResetConfigGroup(time + "");
        db.close();
        startgame();
        recy();

        more_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_support = new Intent(ActivityAdvancedDowr.this, ActivityLearning.class);
                startActivity(intent_support);
            }
        });
        bt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_support = new Intent(ActivityAdvancedDowr.this, SettingsActivity.class);
                startActivity(intent_support);
            }
        });

        bt_start_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSSP.getInstance(ActivityAdvancedDowr.this).putBoolean("start", true);
                // Play begins at the position kept in SSSP, which onCreate set to 0.
                adapter.startGame(SSSP.getInstance(ActivityAdvancedDowr.this.getBaseContext()).getInt("position", 0));
                bt_start_game.setVisibility(View.GONE);
            }
        });

        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing numbers lets the next round draw values that the last round already
                // used.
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
                // When the words ran out, the used word tables are reset and the round is rebuilt
                // instead of ending the game.
                if (SSSP.getInstance(ActivityAdvancedDowr.this).getBoolean("empty_word", false)) {
                    bt_setting.setVisibility(View.GONE);
                    SSSP.getInstance(ActivityAdvancedDowr.this).putBoolean("empty_word", false);
                    reset_item();
                    startgame();
                    recy();

                    tx_timer.setText("");
                    bt_end_game.setText(R.string.finish);
                    bt_start_game.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tx_timer.setVisibility(View.GONE);
                    bt_end_game.setVisibility(View.GONE);
                } else {
                    finishGame("");
                }
            }
        });

        bt_end_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish_music();
                db.open();
                // Every player's rank is set back to "0" before the screen closes, so a later game
                // starts with clean scores.
                db.reset_status("tbl_gplayer", "rank", "0");
                db.close();
                finish();
            }
        });

    }

    /**
     * Resets every group's time to the full round length, then, if the "empty_word" flag is set,
     * swaps the play view for the restart view with the settings button shown.
     */
    private void startgame() {
        randomIndex = -1;

        db.open();
        db.ResetTimeGroup(time + "");
        db.close();
        if (SSSP.getInstance(this).getBoolean("empty_word", false)) {
            Log.d(TAG, "startgame: SS_empty_word" + SSSP.getInstance(this).getBoolean("empty_word", false));
            ll_timer.setVisibility(View.VISIBLE);
            tx_timer.setText(R.string.finish_word);
            bt_end_game.setText(R.string.restart);
            bt_setting.setVisibility(View.VISIBLE);
            bt_start_game.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            bt_end_game.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void finishGame(String nameColor) {
        // The group list must be refilled before the rank scan below, because that scan walks
        // itemListName.
        recy_show();
        String lostGroup = "";
        String winGroup = "";
        // Both bounds are overwritten by the first group; with no groups, both names stay empty
        // strings.
        int minRank = Integer.MIN_VALUE;
        int maxRank = Integer.MAX_VALUE;

        ll_game.setVisibility(View.GONE);
        ll_timer.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        ll_show.setVisibility(View.VISIBLE);
        stop_sound.start();
        bt_continue.setVisibility(View.GONE);
        db.open();
        Log.d(TAG, "itemListName.size(): " + itemListName.size());
        for (int i = 0; i < itemListName.size(); i++) {
            String groupName = itemListName.get(i).getName();
            int rankGroup = Integer.parseInt(db.getRankGroup(groupName));
            // Track the lowest ranked (losing) and highest ranked (winning) group
            if (i == 0) {
                minRank = rankGroup;
                maxRank = rankGroup;
                lostGroup = groupName;
                winGroup = groupName;
            } else if (rankGroup < minRank) {
                minRank = rankGroup;
                lostGroup = groupName;
            } else if (rankGroup > maxRank) {
                maxRank = rankGroup;
                winGroup = groupName;
            }
        }

        db.close();
        Log.d(TAG, "lost-game: " + lostGroup);
        Log.d(TAG, "winGroup: " + winGroup);
        txt_win_player.setVisibility(View.VISIBLE);
        txt_status_game.setText("تیم برنده: " + winGroup);
        String punishment_game = SSSP.getInstance(this).getString("punishment_game", "");
        // A punishment text set in settings takes priority over the built-in lists.
        if (!punishment_game.equals("")) {

            txt_win_player.setText(getString(R.string.punishment) + " " + lostGroup + ": " + punishment_game);


        } else {
            // The stored setting picks the list; any other value, including none, falls back to
            // the body list.
            String punishment_arry = SSSP.getInstance(this).getString("punishment_array", "");
            // get the JSON array
            JSONArray jsonArr_group = null;
            try {

                if (punishment_arry.equals("funn_punishment_array")) {
                    jsonArr_group = new JSONArray(JsonPunishment.funn_punishment_array);
                } else if (punishment_arry.equals("service_punishment_array")) {
                    jsonArr_group = new JSONArray(JsonPunishment.service_punishment_array);
                } else {
                    jsonArr_group = new JSONArray(JsonPunishment.body_punishment_array);
                }
                // Picks an index from 0 to length - 1, e.g. 0 to 9 for a ten-entry list, and shows
                // that entry's "name".
                int random = new Random().nextInt(jsonArr_group.length());
                String punishment = jsonArr_group.getJSONObject(random).getString("name");
                txt_win_player.setText(getString(R.string.punishment) + " " + lostGroup + ": " + punishment);
            } catch (JSONException e) {
                // A malformed built-in list stops the screen with an unchecked exception instead
                // of showing no punishment.
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * Sets status back to "0" in each word table whose category is enabled (missing settings count
     * as enabled), so all of those words can be drawn again.
     */
    private void reset_item() {
        db.open();

        // As in the adapter's word draw, English uses the "_en" tables and every other language
        // the base tables. With no saved setting, the device locale decides.
        if (!(SSSP.getInstance(this).getString("language", Locale.getDefault().getLanguage())).equals("en")) {
            if (SSSP.getInstance(this).getBoolean("place", true)) {
                Log.d(TAG, "SS_place: ");
                db.reset_status("w_place", "status", "0");
            }
            if (SSSP.getInstance(this).getBoolean("food", true)) {
                db.reset_status("w_food", "status", "0");
            }
            if (SSSP.getInstance(this).getBoolean("things", true)) {
                db.reset_status("w_things", "status", "0");
            }
            if (SSSP.getInstance(this).getBoolean("job", true)) {
                db.reset_status("w_job", "status", "0");
            }
            if (SSSP.getInstance(this).getBoolean("ss_every", true)) {
                db.reset_status("w_every", "status", "0");
            }
        } else {
            if (SSSP.getInstance(this).getBoolean("place", true)) {
                Log.d(TAG, "SS_place: ");
                db.reset_status("w_place_en", "status", "0");

            }
            if (SSSP.getInstance(this).getBoolean("food", true)) {
                db.reset_status("w_food_en", "status", "0");

            }
            if (SSSP.getInstance(this).getBoolean("things", true)) {
                db.reset_status("w_things_en", "status", "0");

            }
            if (SSSP.getInstance(this).getBoolean("job", true)) {
                db.reset_status("w_job_en", "status", "0");

            }
            if (SSSP.getInstance(this).getBoolean("ss_every", true)) {
                db.reset_status("w_every_en", "status", "0");

            }
        }
        progressBar.setVisibility(View.GONE);
        db.close();

    }

    /**
     * Rebuilds the play list from every tbl_gplayer row with status "0" and puts a new adapter on
     * the list, passing it the timer minutes and round count; with no such rows the old adapter
     * stays.
     */
    private void recy() {
        db.open();
        itemListDowrs.clear();

        Cursor cursor = db.getSpecifiedRecords("tbl_gplayer", "status", "0");

        if (cursor.getCount() > 0) {
            members_count = cursor.getCount();

            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                String namePlayer = cursor.getString(cursor
                        .getColumnIndex("name"));
                String nameColor = cursor.getString(cursor
                        .getColumnIndex("name_color"));
                String codeColor = cursor.getString(cursor
                        .getColumnIndex("code_color"));

                // Every player starts with status "0" and the same icon; name and colour come from
                // the row.
                itemListDowrs.add(new ItemListDowr("0", namePlayer, R.drawable.almas, nameColor, codeColor));

                cursor.moveToNext();
            }

            adapter = new AdapterNameGamePro(this, this, itemListDowrs, Integer.parseInt(dowr_timer), Integer.parseInt(dowr_round));
            recyclerView.setAdapter(adapter);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            // A grid with one column shows the players as a single-column list.
            recyclerView.setLayoutManager(mLayoutManager);
        }
        cursor.close();

        db.close();
    }


    /**
     * Reads the first members_count / 2 rows of tbl_group as the groups, e.g. 6 players give 3
     * groups and 5 players give 2 by integer division.
     */
    private void recy_show() {
        db.open();
        itemListName.clear();
        Cursor cursor = db.getAllRecords("tbl_group");

        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            for (int i = 0; i < members_count / 2; i++) {

                String nameColor = cursor.getString(cursor
                        .getColumnIndex("name_color"));
                String rank = cursor.getString(cursor
                        .getColumnIndex("rank"));
                String codeColor = cursor.getString(cursor
                        .getColumnIndex("code_color"));

                // The rank is kept as text here; finishGame reads it again from the database for
                // the comparison.
                itemListName.add(new ItemListName("0", codeColor, nameColor, "helpGame", rank));
                cursor.moveToNext();
            }
        }
        cursor.close();

        db.close();

        adapter_show = new AdapterNameShow(this, itemListName);
        recyclerView_show.setAdapter(adapter_show);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView_show.setLayoutManager(mLayoutManager);

        adapter_show.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any running round timer stops when the screen leaves view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mPlayer_dowr_music != null) {
            // Both players are released and set to null here, so onDestroy finds them null and
            // skips them; a failure is only printed.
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
     * Releases the alert player; when it is already null the exception is caught and printed, so
     * the end button's handler goes on.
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
     * Same release pattern for mPlayer; a missing player only prints a stack trace.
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
     * Returns size distinct values from min to max inclusive that are not in numbers, and adds
     * each to numbers so later calls skip it too.
     */
    public ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        ArrayList<Integer> num = new ArrayList<Integer>();

        for (int i = 0; i < size; i++) {
            Log.d(TAG, "size(): " + num.size());
            Random random = new Random();
            // nextInt(max - min + 1) + min covers both ends, e.g. min 1 and max 4 gives 1 to 4.
            int number = random.nextInt((max - min) + 1) + min;
            if (!numbers.contains(number)) {
                numbers.add(number);
                num.add(number);
            } else {
                // Since we already have this value
                // We don't increment count
                i--;
            }
        }

        return num;
    }

    @Override
    public void onBackPressed() {
        // Leaves only when the previous press came less than 3000 ms ago, e.g. presses at 10000
        // and 12000 ms exit; presses at 10000 and 14000 ms show the toast again.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.click_again), Toast.LENGTH_SHORT).show();
        }

        // Each press that does not exit restarts the window from now.
        mBackPressed = System.currentTimeMillis();
    }
}
