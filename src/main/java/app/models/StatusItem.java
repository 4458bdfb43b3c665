package app.models;

/**
 * One WhatsApp status file: its full path, its name, and its type (0 for a status that can be
 * saved into the saved-statuses folder).
 */
public class StatusItem {
    public String path;
    public String name;
    public int type;

    public StatusItem(String path, String name, int type) {
        this.path = path;
        this.name = name;
        this.type = type;
    }
}
