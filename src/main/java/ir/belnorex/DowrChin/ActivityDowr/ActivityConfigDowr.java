package ir.belnorex.DowrChin.ActivityDowr;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.belnorex.DowrChin.ActivitySingleDowr.ActAdvanceSDowr;
import ir.belnorex.DowrChin.DB.DBManager;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.RecyclerViewDowr.InterfaceUpdateList;
import ir.belnorex.DowrChin.RecyclerViewSDowr.AdapterNameSDowr;
import ir.belnorex.DowrChin.RecyclerViewSDowr.ItemListSDowr;
import ir.belnorex.DowrChin.code.JsonName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets up both games: the players, the minutes of a turn and the rounds. In team mode the players
 * go into tbl_gplayer, two to a team of JsonName.group_array; in single mode into tbl_player.
 */
public class ActivityConfigDowr extends AppCompatActivity implements InterfaceUpdateList {
    public static final String EXTRA_MODE = "mode";
    public static final String MODE_TEAM = "team";
    public static final String MODE_SINGLE = "single";
    private static final String SINGLE_COLOR = "#41B06E";
    private boolean team;
    private String table;
    private DBManager db;
    private final List<ItemListSDowr> players = new ArrayList<>();
    private AdapterNameSDowr adapter;
    private EditText et_input_player;
    private TextView tx_number_person, number_time, number_round;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_dowr);
        team = MODE_TEAM.equals(getIntent().getStringExtra(EXTRA_MODE));
        table = team ? "tbl_gplayer" : "tbl_player";
        db = new DBManager(this);

        et_input_player = findViewById(R.id.et_input_player);
        tx_number_person = findViewById(R.id.tx_number_person);
        number_time = findViewById(R.id.number_time);
        number_round = findViewById(R.id.number_round);

        db.open();
        Cursor cursor = db.getSpecifiedRecords(table, "status", "0");
        while (cursor.moveToNext()) {
            String color = team ? cursor.getString(cursor.getColumnIndex("code_color")) : SINGLE_COLOR;
            players.add(new ItemListSDowr(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")), 0, "0", "0", color));
        }
        cursor.close();
        db.close();
        adapter = new AdapterNameSDowr(this, this, players, table);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_player);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        update_list_player(players.size());

        findViewById(R.id.bt_add_player).setOnClickListener(v -> addPlayer());
        findViewById(R.id.plus_time).setOnClickListener(v -> step(number_time, 1, 5));
        findViewById(R.id.nev_time).setOnClickListener(v -> step(number_time, -1, 5));
        findViewById(R.id.plus_round).setOnClickListener(v -> step(number_round, 1, 30));
        findViewById(R.id.nev_round).setOnClickListener(v -> step(number_round, -1, 30));
        findViewById(R.id.bt_start_player).setOnClickListener(v -> startGame());
    }

    private void addPlayer() {
        String name = et_input_player.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.input_player, Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        String color = SINGLE_COLOR;
        long id;
        db.open();
        try {
            if (team) {
                JSONObject group = freeGroup();
                if (group == null) {
                    Toast.makeText(this, R.string.not_allowed, Toast.LENGTH_SHORT).show();
                    return;
                }
                color = group.getString("color");
                values.put("name_color", group.getString("name"));
                values.put("code_color", color);
            }
            id = db.insert(table, values);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } finally {
            db.close();
        }
        players.add(new ItemListSDowr(String.valueOf(id), name, 0, "0", "0", color));
        adapter.notifyItemInserted(players.size() - 1);
        et_input_player.setText("");
        update_list_player(players.size());
    }

    /**
     * The first team in group_array that has fewer than two players, or null when all are full.
     */
    private JSONObject freeGroup() throws JSONException {
        JSONArray groups = new JSONArray(JsonName.group_array);
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            if (db.getSpecifiedRecords("tbl_gplayer", "name_color", group.getString("name")).getCount() < 2) {
                return group;
            }
        }
        return null;
    }

    private void step(TextView number, int by, int max) {
        int value = Integer.parseInt(number.getText().toString()) + by;
        if (value >= 1 && value <= max) {
            number.setText(String.valueOf(value));
        }
    }

    private void startGame() {
        if (players.size() < 2) {
            Toast.makeText(this, R.string.alert_number, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, team ? ActivityAdvancedDowr.class : ActAdvanceSDowr.class);
        intent.putExtra("member_number", String.valueOf(players.size()));
        intent.putExtra("dowr_timer", number_time.getText().toString());
        intent.putExtra("dowr_round", number_round.getText().toString());
        startActivity(intent);
    }

    @Override
    public void update_list_player(int size) {
        tx_number_person.setText(getString(R.string.number_player) + size);
    }
}
