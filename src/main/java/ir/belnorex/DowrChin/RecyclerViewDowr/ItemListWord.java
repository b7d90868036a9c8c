package ir.belnorex.DowrChin.RecyclerViewDowr;

/**
 * A word drawn from a word table, with its category label.
 */
public class ItemListWord {
    private final String table, category, name, help;

    public ItemListWord(String table, String category, String name, String help) {
        this.table = table;
        this.category = category;
        this.name = name;
        this.help = help;
    }

    public String getTable() {
        return table;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getHelp() {
        return help;
    }
}
