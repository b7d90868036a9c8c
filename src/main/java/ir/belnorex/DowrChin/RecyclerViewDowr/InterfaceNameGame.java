package ir.belnorex.DowrChin.RecyclerViewDowr;

/**
 * Ends the game and shows its result.
 */
public interface InterfaceNameGame {
    void finishGame(String nameColor);
}
