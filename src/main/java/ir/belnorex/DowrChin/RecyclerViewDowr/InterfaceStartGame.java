/*
 * Callback that starts the game with the player at a list position.
 */
package ir.belnorex.DowrChin.RecyclerViewDowr;

public interface InterfaceStartGame {
    void startGame(int position);
}
