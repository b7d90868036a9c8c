package ir.belnorex.DowrChin.RecyclerViewDowr;

/**
 * A player of the team game with the name and colour code of the team.
 */
public class ItemListDowr {
    private final String playerName, colorName, colorCode;

    public ItemListDowr(String id, String playerName, int image, String colorName, String colorCode) {
        this.playerName = playerName;
        this.colorName = colorName;
        this.colorCode = colorCode;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getColorName() {
        return colorName;
    }

    public String getColorCode() {
        return colorCode;
    }
}
