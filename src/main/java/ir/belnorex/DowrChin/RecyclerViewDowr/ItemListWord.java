package ir.belnorex.DowrChin.RecyclerViewDowr;

/**
 * A word drawn from a word table, with its category label as status.
 */
public class ItemListWord {
    private final String table, status, name, help;

    public ItemListWord(String table, String status, String name, String help) {
        this.table = table;
        this.status = status;
        this.name = name;
        this.help = help;
    }

    public String getTable() {
        return table;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getHelp() {
        return help;
    }
}
