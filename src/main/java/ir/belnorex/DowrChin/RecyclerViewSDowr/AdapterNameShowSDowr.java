package ir.belnorex.DowrChin.RecyclerViewSDowr;

import android.content.Context;

import ir.belnorex.DowrChin.RecyclerViewDowr.AdapterNameShow;
import ir.belnorex.DowrChin.RecyclerViewDowr.ItemListName;

import java.util.List;

/**
 * Lists the result of a single game: each player with the rank.
 */
public class AdapterNameShowSDowr extends AdapterNameShow {
    public AdapterNameShowSDowr(Context context, List<ItemListName> itemListNames) {
        super(context, itemListNames);
    }
}
