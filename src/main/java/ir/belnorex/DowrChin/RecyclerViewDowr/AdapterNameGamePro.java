/*
 * Runs a turn-based word game in a RecyclerView, where each row is a player and only the row at
 * selectedPosition is active. startGame or nextPlayer marks a row and rebinds the list. That bind
 * resets the row's controls, draws a word through getWord, getDB and the two cursor helpers, and
 * starts a 60-second countdown that begins the turn timer unless the start button does so first.
 * The turn timer lowers the turn's score each second, and the option controls raise or lower it;
 * finishing adds that score to the group's stored rank, failing adds 20, and running out of time
 * adds nothing. The adapter keeps one shared timer, score and music player for the active turn, so
 * lastRand saves that state and distory cancels the timers and frees the music.
 */
package ir.belnorex.DowrChin.RecyclerViewDowr;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.belnorex.DowrChin.ActivityDowr.ActivityAdvancedDowr;
import ir.belnorex.DowrChin.DB.DBManager;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.library.SSSP;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterNameGamePro extends RecyclerView.Adapter<AdapterNameGamePro.ViewHolder> implements InterfaceStartGame {
    private String TAG = "AdapterNameGamePro_log";
    private Context context;
    private LayoutInflater mInflater;
    private List<ItemListDowr> itemListDowrs ;
    private List<ItemListName> itemListNames;
    private MediaPlayer mPlayer_dowr_music,mPlayer;
    /**
     * Index of the active row; -1 means no row is active until startGame is called.
     */
    private int selectedPosition=-1;
    /**
     * countDownTimer measures the turn itself; countDownUntilTimer is the 60-second wait before
     * the turn begins on its own.
     */
    private CountDownTimer countDownTimer,countDownUntilTimer;
    private int currentProgress = 0;
    private int percentProgress = 100;
    /**
     * Counts the seconds ticked in the current turn and drives the progress bar; stopTimer and
     * onFinish reset it to 0.
     */
    private int value_percent = 0;
    /**
     * Full turn length in milliseconds, used as the denominator of the progress percentage.
     */
    private long startTimeInMillis = 0;
    /**
     * Time left in the running turn, updated on each tick; lastRand stores it.
     */
    private long timeLeftInMillis = 0;
    private boolean isTimerRunning = false;
    private int randomIndex = -1;
    /**
     * CounterRank is the active turn's score, shown on the row and added to the group's rank on
     * success; CounterRound counts the turns whose timer has started.
     */
    private  int CounterRank = 0,CounterRound = 0;
    /**
     * dowr_timer is the turn length in minutes, which also picks the timer sound and sets the
     * starting score.
     */
    private int dowr_timer = 1,dowr_round = 20;
    private DBManager db;
    private InterfaceNameGame listener;
    /**
     * nameColor is the active player's color name, the key for rank and timer updates; helpG is
     * the current word's hint, shown when the help box is checked.
     */
    private String nameColor = "",helpG;
    private ViewHolder Mholder;
    /**
     * Set by startGame and nextPlayer, so that only the next bind of the selected row begins a
     * turn; a later rebind of that row (scrolled off and back) leaves the running turn as it is.
     */
    private boolean newTurn = false;
    /**
     * Takes the player rows and turn length and opens no database yet; each DB call below opens
     * and closes it around its own work.
     */
    public AdapterNameGamePro(Context context, ActivityAdvancedDowr listener, List<ItemListDowr> itemListDowrs, int dowr_timer, int dowr_round) {
        this.mInflater = LayoutInflater.from(context);
        this.itemListDowrs = itemListDowrs;
        this.context = context;
        db = new DBManager(context);
        this.listener = listener;
        this.dowr_timer = dowr_timer;
        // The round limit comes from the row count rather than the argument: 3 players give 6
        // rounds, so each player gets two turns.
        this.dowr_round = itemListDowrs.size()*2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_dowr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row name is always set. The active row is reset only on the first bind after a turn
        // change, and other rows are dimmed, while a rebind of the active row with newTurn false
        // keeps its running state.
        final ItemListDowr contact = itemListDowrs.get(position);
        holder.name_dowr_player.setText(contact.getPlayerName());
        holder.ll_dowr20.setVisibility(View.VISIBLE);
        if(position == selectedPosition && newTurn){
            newTurn = false;
            Log.d(TAG, "selectedPosition: "+selectedPosition);
            // Starts the 60-second wait first, so the turn begins even if nobody presses start.
            UntilToStartTimer(holder);
            holder.rg_type.setEnabled(true);
            holder.r_word_type.setEnabled(true);
            holder.r_Letter_type.setEnabled(true);
            holder.ch_help.setEnabled(true);

            // Resets the options to their defaults: word type, no category, no hint, 3 words.
            holder.help_dowr.setText("????");
            holder.r_word_type.setChecked(true);
            holder.r_no_category.setChecked(true);
            holder.ch_help.setChecked(false);
            holder.number_word.setText("3");
            holder.ll_word_help.setVisibility(View.VISIBLE);

            holder.bt_dowr_start.setVisibility(View.VISIBLE);
            holder.bt_dowr_finish.setVisibility(View.GONE);
            holder.bt_dowr_failed.setVisibility(View.GONE);
            nameColor = contact.getColorName();

            holder.ll_dowr20.setVisibility(View.VISIBLE);
            // Starting score grows with the turn length: 1 minute gives 60 + 25 = 85 points,
            // before the per-second and option changes below.
            CounterRank = (dowr_timer*60)+25;
            holder.txt_dowr_rank.setText(CounterRank+" امتیاز");
            //Word
            String namege = getWord();
            // getWord returns "word,hint,category", so indexes 0, 1 and 2 below hold those parts.
            String[] separat = namege.split(",");
            // When the result is one of these bare-comma forms, a repeat word from the w_every
            // table replaces it, and the empty_word preference is set.
            if(namege.equals(",")|namege.equals(" ,")|namege.equals(" , ")){
                Log.d(TAG, "namege is empty: ");
                SSSP.getInstance(context).putBoolean("empty_word", true);
                namege = getCursor("w_every","name","help");
                Log.d(TAG, "nameget: null "+namege);
                separat = namege.split(",");
            }
            String nameG = separat[0];
            helpG = separat[1];
            String category = separat[2];
            holder.word_dowr_player.setText(nameG);
            holder.category_dowr.setText(category);
            holder.word_dowr_player.setTextColor(context.getResources().getColor(R.color.white));
            holder.ll_dowr_time.setVisibility(View.VISIBLE);
            holder.ll_main_dowr.setBackgroundColor(Color.parseColor(contact.getColorCode()));

            Log.d(TAG, "time: "+60 * 1000);

        }else if(position != selectedPosition){
            holder.ll_dowr_time.setVisibility(View.GONE);
            holder.img_dowr_ok.setVisibility(View.GONE);
            holder.ll_dowr20.setVisibility(View.GONE);
            holder.ll_main_dowr.setBackgroundColor(Color.parseColor("#88000000"));
            holder.word_dowr_player.setTextColor(context.getResources().getColor(R.color.grey_500));
        }

        // Listeners are attached again on every bind and capture this row's position and contact,
        // so a click always acts on the row it was bound for.
        holder.img_dowr_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int time = (int) (timeLeftInMillis/1000);
                Log.d(TAG, "sum: "+time);

                db.open();
                // The group's rank is stored as text, so it is parsed, increased by the turn's
                // score and written back as text.
                String str_rank = db.getRankGroup(contact.getColorName());
                int int_rank = Integer.parseInt(str_rank);
                int_rank += CounterRank;
                db.UpdateRankGroup(nameColor,""+int_rank);
                db.close();
                stopTimer(contact.getColorName());
                isTimerRunning = false;
                // The round counter rises when a turn's timer starts, so equality here means the
                // last allowed turn has just ended.
                if(CounterRound == dowr_round){
                    listener.finishGame("");
                }else {
                    nextPlayer(position);
                }
            }
        });

        // Draws a new word with the same empty-result fallback as the bind. It costs 3 points
        // twice: once on the shown score and once at once on the stored rank.
        holder.img_dowr_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String namege = getWord();
                String[] separat = namege.split(",");
                if(namege.equals(",")|namege.equals(" ,")|namege.equals(" , ")){
                    SSSP.getInstance(context).putBoolean("empty_word", true);
                    namege = getCursor("w_every","name","help");
                    Log.d(TAG, "nameget: null "+namege);
                    separat = namege.split(",");
                }

                String nameG = separat[0];
                helpG = separat[1];
                String category = separat[2];
                Log.d(TAG, "category up: "+category);

                holder.word_dowr_player.setText(nameG);
                holder.category_dowr.setText(category);
                CounterRank = CounterRank-3;
                holder.txt_dowr_rank.setText(CounterRank+" امتیاز");


                db.open();
                String str_rank = db.getRankGroup(contact.getColorName());
                int int_rank = Integer.parseInt(str_rank);
                int_rank -= 3;
                db.UpdateRankGroup(nameColor,""+int_rank);
                db.close();
            }
        });

        // Starts the turn by hand, which hides the pre-start countdown and the options and shows
        // the finish, failed and error buttons.
        holder.bt_dowr_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.txt_until_to_start.setVisibility(View.GONE);
                holder.txt_until_to.setVisibility(View.GONE);
                holder.rg_type.setEnabled(false);
                holder.r_word_type.setEnabled(false);
                holder.r_Letter_type.setEnabled(false);
                holder.ll_word_help.setVisibility(View.GONE);
                holder.bt_dowr_start.setVisibility(View.GONE);
                holder.bt_dowr_finish.setVisibility(View.VISIBLE);
                holder.bt_dowr_failed.setVisibility(View.VISIBLE);
                holder.bt_dowr_error.setVisibility(View.VISIBLE);
                long time = dowr_timer * 60 * 1000;
                // On a fresh turn the timer is built with the full length; if a timer is already
                // running, the existing countdown object is started again instead.
                if (!isTimerRunning) {
                    startTimeInMillis = time;
                    timeLeftInMillis = time;
                    startTimer(holder);
                    isTimerRunning = true;
                } else {
                    resumeTimer();
                }

            }
        });

        // Same effect as the ok icon: adds the turn's score to the group's rank, then ends the
        // game or passes the turn.
        holder.bt_dowr_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int time = (int) (timeLeftInMillis/1000);
                Log.d(TAG, "sum: "+time);

                db.open();
                String str_rank = db.getRankGroup(contact.getColorName());
                int int_rank = Integer.parseInt(str_rank);
                int_rank += CounterRank;
                db.UpdateRankGroup(nameColor,""+int_rank);
                db.close();
                stopTimer(contact.getColorName());
                isTimerRunning = false;
                if(CounterRound == dowr_round){
                    listener.finishGame("");
                }else {
                    nextPlayer(position);
                }
            }
        });
        // Each wrong guess costs 3 points on the shown score only, and plays a sound whose player
        // releases itself when it finishes.
        holder.bt_dowr_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayer mPlayer_dowr_error = MediaPlayer.create(context, R.raw.wrong);
                mPlayer_dowr_error.setOnCompletionListener(MediaPlayer::release);
                mPlayer_dowr_error.start();
                CounterRank = CounterRank-3;
                holder.txt_dowr_rank.setText(CounterRank+" امتیاز");
            }
        });

        // A failed turn adds a fixed 20 to the group's rank rather than the turn's score, and it
        // enables the option controls again.
        holder.bt_dowr_failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.rg_type.setEnabled(true);
                holder.rg_category.setEnabled(true);
                holder.ll_word_help.setVisibility(View.VISIBLE);
                db.open();
                String str_rank = db.getRankGroup(contact.getColorName());
                int int_rank = Integer.parseInt(str_rank);
                int_rank += 20;
                db.UpdateRankGroup(nameColor,""+int_rank);
                db.close();
                stopTimer(contact.getColorName());
                isTimerRunning = false;
                if(CounterRound == dowr_round){
                    listener.finishGame("");
                }else {
                    nextPlayer(position);
                }
            }
        });



        // Letter type is worth 10 more than word type, so switching there and back leaves the
        // score where it was.
        holder.rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.r_word_type){
                    CounterRank = CounterRank-10;
                    holder.txt_dowr_rank.setText(CounterRank+" امتیاز");
                }else if(checkedId == R.id.r_Letter_type){
                    CounterRank = CounterRank+10;
                    holder.txt_dowr_rank.setText(CounterRank+" امتیاز");
                }
            }
        });
        // Choosing to show the category costs 5 points and choosing not to gives them back.
        holder.rg_category.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.r_yes_category){
                    CounterRank = CounterRank-5;
                    holder.txt_dowr_rank.setText(CounterRank+" امتیاز");
                }else if(checkedId == R.id.r_no_category){
                    CounterRank = CounterRank+5;
                    holder.txt_dowr_rank.setText(CounterRank+" امتیاز");
                }
            }
        });
        // The hint is one-way: checking reveals helpG, costs 5 and disables the box, so the cost
        // applies once per turn, and unchecking has no branch.
        holder.ch_help.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    holder.ch_help.setEnabled(false);
                    CounterRank = CounterRank-5;
                    holder.txt_dowr_rank.setText(CounterRank+" امتیاز");
                    holder.help_dowr.setText(helpG);
                }
            }
        });
        holder.plus_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The word count is read back from the text field and kept between 1 and 5; each
                // extra word costs 5, so going from 3 to 5 costs 10.
                int num_word = Integer.parseInt(holder.number_word.getText().toString());
                if (num_word < 5) {
                    holder.number_word.setText(String.valueOf(num_word + 1));
                    CounterRank = CounterRank - 5;
                    holder.txt_dowr_rank.setText(CounterRank + " امتیاز");
                } else {
                    Toast.makeText(context, R.string.not_allowed, Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.nev_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int num_word = Integer.parseInt(holder.number_word.getText().toString());
                // Lowering the count refunds 5 per step and stops at 1 with a toast.
                if(num_word>1) {
                    holder.number_word.setText(String.valueOf(num_word - 1));
                    CounterRank = CounterRank+5;
                    holder.txt_dowr_rank.setText(CounterRank+" امتیاز");
                }
                else{
                    Toast.makeText(context,R.string.not_allowed,Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_dowr_player;
        TextView word_dowr_player;
        TextView help_dowr;
        TextView txt_until_to_start;
        TextView txt_until_to;
        TextView category_dowr;
        ImageView plus_word;
        ImageView nev_word;
        EditText number_word;
        ImageView img_dowr_ok;
        ImageView img_dowr_update;
        ProgressBar progressBar_dowr;
        TextView txt_dowr_percent;
        LinearLayout ll_main_dowr;
        LinearLayout ll_dowr_time;
        LinearLayout ll_dowr20;
        LinearLayout ll_word_help;
        TextView  txt_dowr_rank;
        TextView bt_dowr_start;
        TextView bt_dowr_finish;
        TextView bt_dowr_error;
        TextView bt_dowr_failed;
        RadioGroup rg_type,rg_category;
        RadioButton r_word_type,r_Letter_type;
        RadioButton r_yes_category,r_no_category;
        CheckBox ch_help;
        ViewHolder(View itemView) {
            super(itemView);

            name_dowr_player = itemView.findViewById(R.id.name_dowr_player);
            word_dowr_player = itemView.findViewById(R.id.word_dowr_player);
            help_dowr = itemView.findViewById(R.id.help_dowr);
            txt_until_to_start = itemView.findViewById(R.id.txt_until_to_start);
            txt_until_to = itemView.findViewById(R.id.txt_until_to);
            category_dowr = itemView.findViewById(R.id.category_dowr);
            plus_word = itemView.findViewById(R.id.plus_word);
            nev_word = itemView.findViewById(R.id.nev_word);
            number_word = itemView.findViewById(R.id.number_word);
            img_dowr_ok = itemView.findViewById(R.id.img_dowr_ok);
            img_dowr_update = itemView.findViewById(R.id.img_dowr_update);
            progressBar_dowr = itemView.findViewById(R.id.progressBar_dowr_percent);
            txt_dowr_percent = itemView.findViewById(R.id.txt_dowr_percent);
            ll_main_dowr = itemView.findViewById(R.id.ll_main_dowr);
            ll_dowr_time = itemView.findViewById(R.id.ll_dowr_time);
            ll_dowr20 = itemView.findViewById(R.id.ll_dowr20);
            ll_word_help = itemView.findViewById(R.id.ll_word_help);
            txt_dowr_rank = itemView.findViewById(R.id.txt_dowr_rank);
            bt_dowr_start = itemView.findViewById(R.id.bt_dowr_start);
            bt_dowr_finish = itemView.findViewById(R.id.bt_dowr_finish);
            bt_dowr_error = itemView.findViewById(R.id.bt_dowr_error);
            bt_dowr_failed = itemView.findViewById(R.id.bt_dowr_failed);
            rg_type = itemView.findViewById(R.id.rg_type);
            rg_category = itemView.findViewById(R.id.rg_category);
            r_word_type = itemView.findViewById(R.id.r_word_type);
            r_Letter_type = itemView.findViewById(R.id.r_Letter_type);
            r_yes_category = itemView.findViewById(R.id.r_yes_category);
            r_no_category = itemView.findViewById(R.id.r_no_category);
            ch_help = itemView.findViewById(R.id.ch_help);
        }
    }

    /**
     * Each call counts one round, so the round limit applies to turns whose timer actually
     * started.
     */
    private void startTimer(final ViewHolder holder) {
        CounterRound++;
        // Cancelling the pre-start countdown keeps its onFinish from starting a second turn timer.
        if (countDownUntilTimer != null) {
            countDownUntilTimer.cancel();
        }
        // Releases the previous turn's music before making a new player, so only one timer sound
        // exists at a time.
        if (mPlayer_dowr_music != null) {
            mPlayer_dowr_music.release();
        }
        if(dowr_timer == 1) {
            mPlayer_dowr_music = MediaPlayer.create(context, R.raw.timer_sound_1);
        }else {
            mPlayer_dowr_music = MediaPlayer.create(context, R.raw.timer_sound_2);
        }
        mPlayer_dowr_music.start();

        // Ticks once a second from timeLeftInMillis, and each tick costs a point: a 1-minute turn
        // removes about 60 of its starting 85.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                isTimerRunning = true;
                timeLeftInMillis = millisUntilFinished;
                value_percent++;
                updateTimerTextView(value_percent,holder);
                CounterRank = CounterRank-1;
                holder.txt_dowr_rank.setText(CounterRank+" امتیاز");

            }

            // On time-out the game ends after the last round; otherwise the turn moves on from
            // selectedPosition, since this timer has no row position of its own.
            public void onFinish() {
                timeLeftInMillis = 0;
                value_percent = 0;
                isTimerRunning = false;
                if (mPlayer_dowr_music.isPlaying()) {
                    mPlayer_dowr_music.stop();
                }
                // When time runs out the turn passes on without adding anything to the group's
                // stored rank, or the game ends after its last round.
                if(CounterRound == dowr_round){
                    listener.finishGame("");
                }else {
                    nextPlayer(selectedPosition);
                }
            }
        }.start();

    }

    /**
     * Stops the music and cancels the turn timer; value_percent goes back to 0 so the next turn's
     * progress bar starts empty.
     */
    private void stopTimer(String colorName) {
        Log.d(TAG, "stopTimer, timeLeftInMillis: "+timeLeftInMillis);
        if (mPlayer_dowr_music.isPlaying()) {
            mPlayer_dowr_music.stop();
        }
        value_percent = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isTimerRunning = false;
        }
    }

    /**
     * Does nothing when no turn timer has been built yet.
     */
    private void resumeTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
            isTimerRunning = true;
        }
    }

    /**
     * Shows a 60-second countdown. If it runs out with no turn timer running, it applies the same
     * view changes as the start button and starts the turn.
     */
    private void UntilToStartTimer(final ViewHolder holder) {
        holder.txt_until_to_start.setVisibility(View.VISIBLE);
        holder.txt_until_to.setVisibility(View.VISIBLE);
        countDownUntilTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                holder.txt_until_to_start.setText((millisUntilFinished / 1000)+"");

            }
            public void onFinish() {
                long time = dowr_timer * 60 * 1000;
                // The isTimerRunning check keeps a pressed start button and this countdown from
                // both starting a timer.
                if (!isTimerRunning) {
                    holder.txt_until_to_start.setVisibility(View.GONE);
                    holder.txt_until_to.setVisibility(View.GONE);
                    holder.rg_type.setEnabled(false);
                    holder.r_word_type.setEnabled(false);
                    holder.r_Letter_type.setEnabled(false);
                    holder.ll_word_help.setVisibility(View.GONE);
                    holder.bt_dowr_start.setVisibility(View.GONE);
                    holder.bt_dowr_finish.setVisibility(View.VISIBLE);
                    holder.bt_dowr_failed.setVisibility(View.VISIBLE);
                    holder.bt_dowr_error.setVisibility(View.VISIBLE);
                    startTimeInMillis = time;
                    timeLeftInMillis = time;
                    startTimer(holder);
                    isTimerRunning = true;
                }
            }
        };
        countDownUntilTimer.start();

    }


    /**
     * The time is shown as minutes and seconds without padding, so 65 seconds left shows as 1:5.
     */
    private void updateTimerTextView(int percent,ViewHolder holder) {
        long remainedSecs = timeLeftInMillis / 1000;
        holder.txt_dowr_percent.setText((remainedSecs / 60) + ":" + (remainedSecs % 60));
        // Progress is ticks elapsed over total seconds: after 30 ticks of a 60-second turn it
        // shows 30*100/60 = 50.
        holder.progressBar_dowr.setProgress((int)(percent*100/(startTimeInMillis/1000)));

    }

    /**
     * The turn wraps from the last row back to the first: with 4 rows, position 3 passes to 0.
     */
    private void nextPlayer(int position) {
        if (itemListDowrs.size()-1 == position) {
            selectedPosition = 0;
        } else {
            selectedPosition = position + 1;
        }
        newTurn = true;
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(context, R.raw.next);
        mPlayer.start();
        // A full rebind lets the newly selected row start its turn and dims the row that just
        // played.
        notifyDataSetChanged();
    }

    /**
     * Chooses the English tables when the saved language, or the device language by default, is
     * "en". If anything throws, the exception is printed and null is returned.
     */
    private String getWord(){
        Log.d(TAG, "getWord");
        randomIndex = -1;
        String nameget = null;

        try {
            String lang_default_text = Locale.getDefault().getLanguage();
            String language = SSSP.getInstance(context).getString("language",lang_default_text);
            if(language.equals("en")){
                nameget = getDB("w_place_en","w_food_en","w_things_en","w_job_en","w_every_en","name");
            }else{
                nameget = getDB("w_place","w_food","w_things","w_job","w_every","name");
            }

            Log.d(TAG, "nameget: "+nameget);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nameget;
    }
    /**
     * Draws one random row from each category table whose preference is on, picks one of those at
     * random, and marks that table's word as used.
     */
    private String getDB(String place,String food,String things,String job,String every,String col){
        Log.d(TAG, "getDB: ");

        db.open();
        String name = null,help = null,category = null;
        ArrayList<ItemListWord> words = new ArrayList<>();

        if (SSSP.getInstance(context).getBoolean("place", true)){
            String nameplace = getCursor2(place, "name","help");
            // getCursor2 returns "name,help". The limit -1 keeps empty pieces, so an empty cursor's
            // "," gives an empty name, which the pick below replaces with a repeat from w_every.
            String[] separated = nameplace.split(",", -1);
            // Each candidate holds its table, a fixed category label, the word and its hint.
            words.add(new ItemListWord(place,"مکان",separated[0],separated[1]));
        }
        if (SSSP.getInstance(context).getBoolean("food", true)){
            String namefood = getCursor2(food, "name","help");
            String[] separatedfood = namefood.split(",", -1);
            words.add(new ItemListWord(food,"خوراکی",separatedfood[0],separatedfood[1]));
        }
        if (SSSP.getInstance(context).getBoolean("things", true)){
            String nameThings = getCursor2(things, "name","help");
            String[] separatedThings = nameThings.split(",", -1);
            words.add(new ItemListWord(things,"اشیأ",separatedThings[0],separatedThings[1]));
        }
        if (SSSP.getInstance(context).getBoolean("job", true)){
            String namejob = getCursor2(job, "name","help");
            String[] separatedjob = namejob.split(",", -1);
            words.add(new ItemListWord(job,"شغل",separatedjob[0],separatedjob[1]));
        }
        if (SSSP.getInstance(context).getBoolean("ss_every", true)){
            String name_every = getCursor2(every, "name","help");
            String[] separatedevery = name_every.split(",", -1);
            words.add(new ItemListWord(every,"مختلط",separatedevery[0],separatedevery[1]));
        }

        // randomIndex falls in [0, words.size()). If every category preference is off, words is
        // empty and get(0) throws, so at least one category must stay enabled. Each preference
        // defaults to true.
        randomIndex = (int) (Math.random() * words.size());

        // An enabled table with no rows gives an empty name; the pick then falls back to a repeat
        // word from the every table.
        ItemListWord word = words.get(randomIndex);
        if(word.getName() == null || word.getName().isEmpty()) {
            Log.d(TAG, "word is empty: ");
            SSSP.getInstance(context).putBoolean("empty_word", true);
            // On this path, name already holds "word,hint,label" and help and category stay null,
            // so the return is "word,hint,label,null,null" and the caller's first three pieces are
            // still right.
            name = getCursor(every, "name","help");
            Log.d(TAG, "repeat null: "+name);
        }else{
            name = word.getName();
            help = word.getHelp();
            category = word.getCategory();
            Log.d(TAG, "getDB name: "+name);
            Log.d(TAG, "getDB category: "+category);
        }
        try {
            // The use flag is set on the table the pick came from; a failure here is logged and
            // does not stop the word from being returned.
            db.UpdateItemUse(word.getTable(),word.getName(),"1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();

        // Joined with commas, so a comma inside a word or hint would shift the pieces the caller
        // reads by index.
        return name+","+help+","+category;
    }
    /**
     * Reads the first row of getRandomRepeat for the given table. An empty cursor gives an empty
     * word and hint; the category is always the fixed mixed label.
     */
    private String getCursor(String name_w,String name,String help){
        String nameCol="",helpCol="";
        Cursor cursor = db.getRandomRepeat(name_w);
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            nameCol = cursor.getString(cursor.getColumnIndex(name));
            helpCol = cursor.getString(cursor.getColumnIndex(help));
        }
        cursor.close();
        return nameCol+","+helpCol+",مختلط";
    }
    /**
     * Like getCursor but uses getRowRandom and returns only "word,hint", so an empty table yields
     * ",".
     */
    private String getCursor2(String name_w,String name,String help){
        String nameCol="",helpCol="";
        Cursor cursor = db.getRowRandom(name_w);
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            nameCol = cursor.getString(cursor.getColumnIndex(name));
            helpCol = cursor.getString(cursor.getColumnIndex(help));
        }
        cursor.close();
        return nameCol+","+helpCol ;
    }

    @Override
    public int getItemCount() {
        return itemListDowrs.size();
    }
    /**
     * Called when the game begins; it marks the starting row and sets newTurn so the next bind of
     * that row starts its turn.
     */
    @Override
    public void startGame(int position) {
        selectedPosition = position;
        newTurn = true;
        notifyDataSetChanged();
    }

    /**
     * Saves the active row index to preferences and the remaining time and tick count under the
     * active group's color, for a game that is left mid-turn.
     */
    public void lastRand() {
        Log.d(TAG, "lastRand: ");
        SSSP.getInstance(context).putInt("position", selectedPosition);
        db.open();
        db.UpdateTimerGroup(nameColor,timeLeftInMillis+"",value_percent+"");
        db.close();

        Log.d(TAG, "lastRand: End");
    }
    /**
     * Stops and frees the timer music and cancels both countdowns, so no tick or onFinish can
     * reach the views or listener afterwards.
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
        if (countDownUntilTimer != null) {
            countDownUntilTimer.cancel();
        }

    }
}
