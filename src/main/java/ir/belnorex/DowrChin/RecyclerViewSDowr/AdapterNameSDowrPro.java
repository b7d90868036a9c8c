/*
 * Runs a timed, turn-based word game over a list of players shown in a RecyclerView. startGame
 * selects a first player, and the next bind of that row draws a random word from the database,
 * shows it and starts a countdown with music. A turn ends in one of three ways: the confirm button
 * (which adds the whole seconds left to the player's rank), a tap past question 20, or the timer
 * running out. Each way ends the game through finishGame once CounterRound equals dowr_round, or
 * else moves the selection to the next player and rebinds every row. The timer, counters and media
 * players belong to the adapter and are shared by all rows, and distory stops the music and
 * cancels the timer.
 */
package ir.belnorex.DowrChin.RecyclerViewSDowr;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.belnorex.DowrChin.ActivitySingleDowr.ActAdvanceSDowr;
import ir.belnorex.DowrChin.DB.DBManager;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.RecyclerViewDowr.InterfaceNameGame;
import ir.belnorex.DowrChin.RecyclerViewDowr.InterfaceStartGame;
import ir.belnorex.DowrChin.RecyclerViewDowr.ItemListName;
import ir.belnorex.DowrChin.RecyclerViewDowr.ItemListWord;
import ir.belnorex.DowrChin.library.SSSP;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements InterfaceStartGame so its host can start the game at a chosen position.
 */
public class AdapterNameSDowrPro extends RecyclerView.Adapter<AdapterNameSDowrPro.ViewHolder> implements InterfaceStartGame {

    private List<ItemListSDowr> itemListDowrs;
    private List<ItemListName> itemListNames;
    private LayoutInflater mInflater;
    private Context context;
    private String nameColor = "";
    private DBManager db;
    private MediaPlayer mPlayer, mPlayer_dowr_music;

    private ViewHolder Mholder;

    private CountDownTimer countDownTimer;

    /**
     * CounterQustion counts question taps in the current turn and is reset to 1 when a turn
     * starts; CounterRound counts started turns; dowr_timer is the turn length in minutes;
     * dowr_round is the number of turns in a game.
     */
    private int CounterQustion = 1, CounterRound = 0, dowr_timer = 1, dowr_round = 20;

    private String TAG = "AdapterNameSDowrPro_log";

    /**
     * -1 means no row is active until startGame runs, so every row binds as inactive.
     */
    private int selectedPosition = -1;
    private long minTime = 30 * 60 * 1000;
    private int minRank = 0;

    private String playerLost = "";


    /**
     * value_percent counts the ticks of the current countdown, drives the progress bar, and
     * returns to 0 whenever a turn stops.
     */
    private int percentProgress = 0, value_percent = 0;


    /**
     * startTimeInMillis is the full length of the turn, used as the divisor for progress;
     * timeLeftInMillis is updated on each tick and read by the confirm button for scoring.
     */
    private long startTimeInMillis = 0;

    private long timeLeftInMillis = 0;
    /**
     * Stays true from the start of a turn until it ends by any of its three paths, so a rebind
     * does not start a second countdown.
     */
    private boolean isTimerRunning = false;
    private InterfaceNameGame listener;

    /**
     * Index of the category chosen in getDB; getWord resets it to -1 before each draw.
     */
    private int randomIndex = -1;
    /**
     * Set by startGame and nextPlayer, so that only the next bind of the selected row begins a
     * turn; a later rebind of that row (scrolled off and back) leaves the running turn as it is.
     */
    private boolean newTurn = false;

    // data is passed into the constructor
    public AdapterNameSDowrPro(Context context, ActAdvanceSDowr listener, List<ItemListSDowr> itemListDowrs, int dowr_timer, int dowr_round) {
        this.mInflater = LayoutInflater.from(context);
        this.itemListDowrs = itemListDowrs;
        this.context = context;
        db = new DBManager(context);
        // The ActAdvanceSDowr argument is stored as an InterfaceNameGame, which is what receives
        // finishGame.
        this.listener = listener;
        this.dowr_timer = dowr_timer;
        this.dowr_round = dowr_round;
    }

    // inflates the cell layout from xml when needed
    @Override
    public AdapterNameSDowrPro.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_sdowr, parent, false);
        return new AdapterNameSDowrPro.ViewHolder(view);
    }

    // binds the data to the TextView in each cell
    @Override
    public void onBindViewHolder(final AdapterNameSDowrPro.ViewHolder holder, final int position) {
        // final so that the click listeners below can capture this row's player.
        final ItemListSDowr contact = itemListDowrs.get(position);
        // sets the text to the textview from our itemHolder class
        holder.name_dowr_player.setText(contact.getPlayerName());
        // if this player is selected, change the color of background
        if (position == selectedPosition && newTurn) {
            newTurn = false;
            Log.d(TAG, "selectedPosition: " + selectedPosition);
            holder.img_dowr_ok.setVisibility(View.VISIBLE);
            holder.ll_dowr20.setVisibility(View.VISIBLE);
            // getWord gives "name,help,category", or null if the lookup threw.
            String namege = getWord();
            Log.d(TAG, "getWord: " + namege);
            String[] separat = namege.split(",");
            // These exact strings mean no word was drawn; the empty_word flag is stored and a
            // fallback from w_every through getRandomRepeat is used instead.
            if (namege.equals(",") || namege.equals(" ,") | namege.equals(" , ")) {
                Log.d(TAG, "namege is empty: ");
                SSSP.getInstance(context).putBoolean("empty_word", true);
                String nameget = getCursor("w_every", "name", "help");
                Log.d(TAG, "nameget: null " + nameget);
                separat = nameget.split(",");
            }
            // Parts 0, 1 and 2 are the word, its hint and the category label.
            String nameG = separat[0];
            String helpG = separat[1];
            String category = separat[2];
            holder.word_dowr_player.setText(nameG);
            holder.help_dowr.setText(helpG);
            holder.category_dowr.setText(category);
            // White text marks the active word; inactive rows are set to grey below.
            holder.word_dowr_player.setTextColor(context.getResources().getColor(R.color.white));

            holder.ll_dowr_time.setVisibility(View.VISIBLE);
            holder.ll_main_dowr.setBackgroundColor(Color.parseColor(contact.getColorCode()));
            Log.d(TAG, "time: " + 60 * 1000);
            // Minutes to milliseconds, so dowr_timer 1 gives 60,000 and 2 gives 120,000.
            long time = dowr_timer * 60 * 1000;
            // Only the first bind after a turn has ended sets the start time and counts a round.
            if (!isTimerRunning) {
                startTimeInMillis = time;
                timeLeftInMillis = time;
                startTimer(holder, contact);
                isTimerRunning = true;
            } else {
                // Calls start again on the existing CountDownTimer; no new round is counted here.
                resumeTimer();
            }
        } else if (position != selectedPosition) {
            holder.ll_dowr_time.setVisibility(View.GONE);
            holder.img_dowr_ok.setVisibility(View.GONE);
            holder.ll_dowr20.setVisibility(View.GONE);
            holder.ll_main_dowr.setBackgroundColor(Color.parseColor("#88000000"));
            holder.word_dowr_player.setTextColor(context.getResources().getColor(R.color.grey_500));
        }
        // Set on every bind, but the button is visible only on the active row.
        holder.img_dowr_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "second: " + timeLeftInMillis);
                Log.d(TAG, "num question: " + CounterQustion);
                // Whole seconds left are the score, so 42,700 ms left adds 42 to the rank.
                int time = (int) (timeLeftInMillis / 1000);
                Log.d(TAG, "timeLeftInMillis: " + timeLeftInMillis);
                Log.d(TAG, "time: " + time);
                Log.d(TAG, "dowr_timer: " + dowr_timer);
                contact.setPlayerRank(contact.getPlayerRank() + time);
                stopTimer();
                isTimerRunning = false;
                // With dowr_round 20 the game ends when the twentieth started turn ends, by a
                // confirm, a timeout or passing 20 questions.
                if (CounterRound == dowr_round) {
                    listener.finishGame("");
                } else {
                    // Uses the bind-time position of this row, which is the selected one because
                    // only that row shows the button.
                    nextPlayer(position);
                }
            }
        });
        // Draws another word for the same turn at a cost of 3 rank points (rank 10 becomes 7, and
        // it can go below zero); the timer keeps running.
        holder.img_dowr_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String namege = getWord();
                String[] separat = namege.split(",");
                if (namege.equals(",") || namege.equals(" ,") | namege.equals(" , ")) {
                    SSSP.getInstance(context).putBoolean("empty_word", true);
                    String nameget = getCursor("w_every", "name", "help");
                    Log.d(TAG, "nameget: null " + nameget);
                    separat = nameget.split(",");
                }
                String nameG = separat[0];
                String helpG = separat[1];
                String category = separat[2];
                Log.d(TAG, "category up: " + category);
                holder.word_dowr_player.setText(nameG);
                holder.help_dowr.setText(helpG);
                holder.category_dowr.setText(category);
                contact.setPlayerRank(contact.getPlayerRank() - 3);
            }
        });
        holder.bt_question_numeric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CounterQustion++;
                // The previous click sound is released before a new one is created, so only one is
                // held at a time.
                if (mPlayer != null)
                    mPlayer.release();
                mPlayer = MediaPlayer.create(context, R.raw.click);
                mPlayer.start();
                // The 21st tap ends the turn as a timeout does, with no rank added.
                if (CounterQustion > 20) {
                    timeLeftInMillis = 0;
                    value_percent = 0;
                    isTimerRunning = false;
                    if (mPlayer_dowr_music.isPlaying())
                        mPlayer_dowr_music.stop();
                    stopTimer();
                    if (CounterRound == dowr_round)
                        listener.finishGame("");
                    else
                        nextPlayer(selectedPosition);
                } else
                    holder.txt_question_numeric.setText(String.valueOf(CounterQustion) + " Q");
            }
        });
    }

    /**
     * Starts a turn: counts the round, resets the question count to 1, and chooses the music
     * (timer_sound_1 when dowr_timer is 1, timer_sound_2 for any other value) after releasing any
     * earlier music player.
     */
    private void startTimer(final ViewHolder holder, final ItemListSDowr contact) {
        CounterRound++;
        CounterQustion = 1;
        holder.txt_question_numeric.setText(String.valueOf(CounterQustion) + " Q");
        if (mPlayer_dowr_music != null)
            mPlayer_dowr_music.release();
        if (dowr_timer == 1)
            mPlayer_dowr_music = MediaPlayer.create(context, R.raw.timer_sound_1);
        else
            mPlayer_dowr_music = MediaPlayer.create(context, R.raw.timer_sound_2);
        mPlayer_dowr_music.start();
        // Counts down from timeLeftInMillis with one tick per 1000 ms; the ticks update the same
        // holder that started the timer.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                // One increment per tick, so a 60-second turn reaches about 60 and the bar nears
                // 100.
                value_percent++;
                updateTimerTextView(value_percent, holder);
            }

            // On timeout no rank is added and the next player becomes active, or the game ends
            // after its last turn.
            public void onFinish() {
                // Clears the turn state so the next bind of the selected row starts a fresh
                // countdown.
                timeLeftInMillis = 0;
                value_percent = 0;
                isTimerRunning = false;
                if (mPlayer_dowr_music.isPlaying())
                    mPlayer_dowr_music.stop();
                if (CounterRound == dowr_round)
                    listener.finishGame("");
                else
                    nextPlayer(selectedPosition);
            }
        }.start();
    }

    /**
     * Stops the music, clears the tick count and cancels the countdown; callers set isTimerRunning
     * themselves.
     */
    private void stopTimer() {
        Log.d(TAG, "stopTimer, timeLeftInMillis: " + timeLeftInMillis);
        if (mPlayer_dowr_music.isPlaying())
            mPlayer_dowr_music.stop();
        value_percent = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void resumeTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Example: 75,000 ms left gives sec 75, shown as "1:15"; seconds are not padded, so 65,000
     * shows "1:5". Progress is ticks × 100 / total seconds, so 30 ticks of a 60-second turn give
     * 50.
     */
    private void updateTimerTextView(int progress, final ViewHolder holder) {
        long sec = timeLeftInMillis / 1000;
        long mm = sec / 60;
        long ss = sec % 60;
        holder.txt_dowr_percent.setText(mm + ":" + ss);
        holder.progressBar_dowr.setProgress((int) (progress * 100 / (startTimeInMillis / 1000)));
    }

    /**
     * Wraps from the last row to the first, so with 4 players position 3 leads to 0. Sets newTurn,
     * plays the next sound and rebinds every row so that the new selected row begins its turn.
     */
    private void nextPlayer(int position) {
        if ((itemListDowrs.size() - 1) == position) {
            selectedPosition = 0;
        } else {
            selectedPosition = position + 1;
        }
        newTurn = true;
        if (mPlayer != null)
            mPlayer.release();
        mPlayer = MediaPlayer.create(context, R.raw.next);
        mPlayer.start();
        notifyDataSetChanged();
    }

    private String getWord() {
        Log.d(TAG, "getWord");
        String nameget = null;
        randomIndex = -1;
        try {
            // Uses the stored language, or the device language if none is stored; only "en"
            // chooses the _en tables.
            String language = SSSP.getInstance(context).getString("language", Locale.getDefault().getLanguage());

            if (language.equals("en"))
                nameget = getDB("w_place_en", "w_food_en", "w_things_en", "w_job_en", "w_every_en", "name");
            else
                nameget = getDB("w_place", "w_food", "w_things", "w_job", "w_every", "name");
            Log.d(TAG, "nameget: " + nameget);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null if the lookup threw, since the exception is only printed.
        return nameget;
    }

    /**
     * Draws one random word from each enabled category (each flag defaults to on), then picks one
     * category at random. At least one flag must be on, or words.get fails on the empty list.
     */
    private String getDB(String place, String food, String things, String job, String every, String col) {
        Log.d(TAG, "getDB: ");
        // The database stays open for every lookup below and is closed before returning.
        db.open();
        String[] separated;
        String name = null, help = null, category = null;
        ArrayList<ItemListWord> words = new ArrayList<ItemListWord>();
        if (SSSP.getInstance(context).getBoolean("place", true)) {
            String nameplace = getCursor2(place, "name", "help");
            // A limit of -1 keeps empty trailing parts, so "," from an empty table still splits
            // into two parts and index 1 exists.
            separated = nameplace.split(",", -1);
            words.add(new ItemListWord(place, "مکان", separated[0], separated[1]));
        }

        if (SSSP.getInstance(context).getBoolean("food", true)) {
            String namefood = getCursor2(food, "name", "help");
            String[] separatedfood = namefood.split(",", -1);
            words.add(new ItemListWord(food, "خوراکی", separatedfood[0], separatedfood[1]));
        }
        if (SSSP.getInstance(context).getBoolean("things", true)) {
            String nameThings = getCursor2(things, "name", "help");
            String[] separatedThings = nameThings.split(",", -1);
            words.add(new ItemListWord(things, "اشیأ", separatedThings[0], separatedThings[1]));
        }

        if (SSSP.getInstance(context).getBoolean("job", true)) {
            String namejob = getCursor2(job, "name", "help");
            String[] separatedjob = namejob.split(",", -1);
            words.add(new ItemListWord(job, "شغل", separatedjob[0], separatedjob[1]));
        }
        if (SSSP.getInstance(context).getBoolean("ss_every", true)) {
            String name_every = getCursor2(every, "name", "help");
            String[] separatedevery = name_every.split(",", -1);
            words.add(new ItemListWord(every, "مختلط", separatedevery[0], separatedevery[1]));
        }
        // pick one of the enabled categories at random
        randomIndex = (int) ((Math.random() * words.size()));
        ItemListWord word = words.get(randomIndex);
        String nameCol;
        // An empty name means the chosen table had no row; the empty_word flag is stored and a
        // word from the every table through getCursor is used instead.
        if ((word.getName() != null) && !word.getName().isEmpty()) {
            name = word.getName();
            help = word.getHelp();
            category = word.getCategory();
            Log.d(TAG, "getDB name: " + name);
            Log.d(TAG, "getDB category: " + category);
        } else {
            Log.d(TAG, "word is empty: ");
            SSSP.getInstance(context).putBoolean("empty_word", true);
            nameCol = getCursor(every, "name", "help");
            Log.d(TAG, "repeat null: " + nameCol);
            // already holds "name,help,category"; callers only read the first three parts
            name = nameCol;
        }
        try {
            // Marks the drawn word as used with "1"; a failure is only printed and the word is
            // still returned.
            db.UpdateItemUse(word.getTable(), word.getName(), "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        return name + "," + help + "," + category;
    }

    /**
     * Reads name and help from the first row of getRandomRepeat and appends the fixed mixed
     * category label, so an empty result gives empty name and help with that label.
     */
    private String getCursor(String table, String name, String help) {
        String nameCol = "", helpCol = "";
        Cursor res = db.getRandomRepeat(table);
        if (res.getCount() > 0) {
            res.moveToFirst();
            nameCol = res.getString(res.getColumnIndex(name));
            helpCol = res.getString(res.getColumnIndex(help));
        }
        // Closed on both paths, whether or not a row was found.
        res.close();
        return nameCol + "," + helpCol + ",مختلط";
    }

    /**
     * Like getCursor but through getRowRandom and with no category, giving "name,help". An empty
     * table gives ",", which getDB splits into an empty name and help.
     */
    private String getCursor2(String table, String name, String help) {
        String nameCol = "", helpCol = "";
        Cursor res = db.getRowRandom(table);
        if (res.getCount() > 0) {
            res.moveToFirst();
            nameCol = res.getString(res.getColumnIndex(name));
            helpCol = res.getString(res.getColumnIndex(help));
        }
        res.close();
        return nameCol + "," + helpCol;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return itemListDowrs.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_dowr_player;
        TextView word_dowr_player;
        TextView help_dowr;
        TextView category_dowr;
        ImageView img_dowr_ok;
        ImageView img_dowr_update;
        ProgressBar progressBar_dowr;
        TextView txt_dowr_percent;
        LinearLayout ll_main_dowr;
        LinearLayout ll_dowr_time;
        LinearLayout ll_dowr20;
        TextView txt_question_numeric;
        TextView bt_question_numeric;


        ViewHolder(View itemView) {
            super(itemView);
            name_dowr_player = itemView.findViewById(R.id.name_dowr_player);
            word_dowr_player = itemView.findViewById(R.id.word_dowr_player);
            help_dowr = itemView.findViewById(R.id.help_dowr);
            category_dowr = itemView.findViewById(R.id.category_dowr);
            img_dowr_ok = itemView.findViewById(R.id.img_dowr_ok);
            img_dowr_update = itemView.findViewById(R.id.img_dowr_update);
            progressBar_dowr = itemView.findViewById(R.id.progressBar_dowr_percent);
            txt_dowr_percent = itemView.findViewById(R.id.txt_dowr_percent);
            ll_main_dowr = itemView.findViewById(R.id.ll_main_dowr);
            ll_dowr_time = itemView.findViewById(R.id.ll_dowr_time);
            ll_dowr20 = itemView.findViewById(R.id.ll_dowr20);
            // The field names differ from the view ids: txt_question_numeric is txt_dowr_numeric
            // and bt_question_numeric is bt_dowr_start.
            txt_question_numeric = itemView.findViewById(R.id.txt_dowr_numeric);
            bt_question_numeric = itemView.findViewById(R.id.bt_dowr_start);
        }
    }


    /**
     * Makes the given row active, sets newTurn so its next bind starts a turn, rebinds all rows
     * and sets every player's rank to 0; bind does not show ranks, so resetting after the notify
     * still takes effect.
     */
    @Override
    public void startGame(int position) {
        selectedPosition = position;
        newTurn = true;
        notifyDataSetChanged();
        for (int i = 0; i < itemListDowrs.size(); i++) {
            itemListDowrs.get(i).setPlayerRank(0);
        }
    }


    /**
     * Stores the current selectedPosition under "position" and returns playerLost and minRank
     * joined by a comma, so "" and 0 give ",0".
     */
    public String lastRand() {
        SSSP.getInstance(context).putInt("position", selectedPosition);
        return playerLost + "," + minRank;
    }


    /**
     * Stops and releases the music and sets it to null so a repeated call skips it, then cancels
     * any countdown.
     */
    public void distory() {
        if (mPlayer_dowr_music != null) {
            mPlayer_dowr_music.stop();
            mPlayer_dowr_music.release();
            mPlayer_dowr_music = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


}
