package ir.belnorex.DowrChin.RecyclerViewSDowr;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.belnorex.DowrChin.DB.DBManager;
import ir.belnorex.DowrChin.R;
import ir.belnorex.DowrChin.RecyclerViewDowr.InterfaceUpdateList;

import java.util.List;

/**
 * Lists players with a delete button. Deleting removes the entry from this list and from the
 * database table passed as Table.
 */
public class AdapterNameSDowr extends RecyclerView.Adapter<AdapterNameSDowr.ViewHolder> {
    private String TAG = "AdapterNameSDowr_log";
    private List<ItemListSDowr> itemListDowrs;
    private LayoutInflater mInflater;
    private Context context;
    private DBManager db;
    private String Table = "";


    private InterfaceUpdateList listener;


    // data is passed into the constructor
    public AdapterNameSDowr(Context context, InterfaceUpdateList listener, List<ItemListSDowr> itemListDowrs, String Table) {
        this.mInflater = LayoutInflater.from(context);
        this.itemListDowrs = itemListDowrs;
        this.context = context;
        this.listener = listener;
        this.Table = Table;
        db = new DBManager(context);
    }

    // inflates the cell layout from xml when needed
    @Override
    public AdapterNameSDowr.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_list, parent, false);
        return new AdapterNameSDowr.ViewHolder(view);
    }

    // binds the data to the TextView in each cell
    @Override
    public void onBindViewHolder(final AdapterNameSDowr.ViewHolder holder, int position) {
        final ItemListSDowr contact = itemListDowrs.get(position);
        Log.d(TAG, "onBindViewHolder:position " + position);
        holder.ch_name_recy.setText(contact.getPlayerName());
        holder.ll_room.setBackgroundColor(Color.parseColor(contact.getColorCode()));
        holder.img_delete_recy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because rows shift after earlier deletions,
                // so the position captured at bind time can be stale. A second quick tap, before
                // the list is laid out again, finds no position and is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                itemListDowrs.remove(position);
                notifyDataSetChanged();
                db.open();
                // The row is matched by its id, so a player of the same name stays.
                db.delete(Table, "_id", contact.getId());
                // Counts the players left in Table. It runs after the delete so the count
                // includes it.
                Cursor playersLeft = db.getSpecifiedRecords(Table, "status", "0");
                listener.update_list_player(playersLeft.getCount());
                playersLeft.close();
                db.close();
            }
        });
    }

    //Method to remove an item from our ArrayList
    void remove(int position) {
        //Notify the interface
        notifyItemRangeRemoved(position, 1);
        //Update the interface
        notifyItemChanged(position);
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return itemListDowrs.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name_recy, ch_name_recy;
        ImageView img_delete_recy;
        LinearLayout ll_room;

        ViewHolder(View itemView) {
            super(itemView);
            ch_name_recy = itemView.findViewById(R.id.ch_name_recy);
            img_delete_recy = itemView.findViewById(R.id.img_delete_recy);
            ll_room = itemView.findViewById(R.id.ll_room);
        }
    }


}
