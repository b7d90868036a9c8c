/*
 * Callback given the number of players left after a row is deleted.
 */
package ir.belnorex.DowrChin.RecyclerViewDowr;

public interface InterfaceUpdateList {
    void update_list_player(int size);
}
