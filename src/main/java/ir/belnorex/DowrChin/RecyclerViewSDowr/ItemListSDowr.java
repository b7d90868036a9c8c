package ir.belnorex.DowrChin.RecyclerViewSDowr;

/**
 * A player of the single game, or of the setup list, with a rank and a row colour.
 */
public class ItemListSDowr {
    private final String id, playerName, colorCode;
    private int playerRank;

    public ItemListSDowr(String id, String playerName, int playerRank, String time, String status, String colorCode) {
        this.id = id;
        this.playerName = playerName;
        this.playerRank = playerRank;
        this.colorCode = colorCode;
    }

    public String getId() {
        return id;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getPlayerRank() {
        return playerRank;
    }

    public void setPlayerRank(int playerRank) {
        this.playerRank = playerRank;
    }

    public String getColorCode() {
        return colorCode;
    }
}
