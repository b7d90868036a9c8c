package ir.belnorex.DowrChin.RecyclerViewDowr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.belnorex.DowrChin.R;

import java.util.List;

/**
 * Lists the result of a game: each team with its rank.
 */
public class AdapterNameShow extends RecyclerView.Adapter<AdapterNameShow.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<ItemListName> itemListNames;

    public AdapterNameShow(Context context, List<ItemListName> itemListNames) {
        this.mInflater = LayoutInflater.from(context);
        this.itemListNames = itemListNames;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.row_list_name_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ItemListName item = itemListNames.get(position);
        holder.tx_name_show.setText(item.getName());
        holder.tx_rank_show.setText(item.getRank());
    }

    @Override
    public int getItemCount() {
        return itemListNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_name_show, tx_rank_show;

        ViewHolder(View itemView) {
            super(itemView);
            tx_name_show = itemView.findViewById(R.id.tx_name_show);
            tx_rank_show = itemView.findViewById(R.id.tx_rank_show);
        }
    }
}
