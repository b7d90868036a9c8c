package ir.belnorex.DowrChin.RecyclerViewDowr;

/**
 * A row of a game's result: a team or player name and its rank.
 */
public class ItemListName {
    private final String name, rank;

    public ItemListName(String id, String colorCode, String name, String help, String rank) {
        this.name = name;
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }
}
