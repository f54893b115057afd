/*
 * Holds one row for ListItemAdapter: an icon resource, a title and a subtitle, or a flag that
 * marks the row as a separator with no content.
 */
package in.valdaren.bibleapp.ui;

public class ListItem {
    private int icon;
    private String title;
    private String subtitle;

    /**
     * When true, ListItemAdapter inflates the separator layout and reads none of the other fields.
     */
    private boolean separator = false;

    public ListItem(int icon, String title) {
        setIcon(icon);
        setTitle(title);
    }

    public ListItem() {

    }

    /**
     * The separator row keeps icon 0 and null title and subtitle.
     */
    public static ListItem createSeparator() {
        ListItem item = new ListItem();
        item.setSeparator(true);
        return item;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSeparator(boolean separator) {
        this.separator = separator;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSeparator() {
        return separator;
    }

}
