/*
 * Plain mutable holder. checked starts false, and path stays null with the no-argument
 * constructor.
 */
package app.ui.listener.item;

/**
 * One picture of the photo picker: its file path and whether the user has ticked it.
 */
public class PhotoItem {
    public String path;
    public boolean checked;

    public PhotoItem() {
    }

    public PhotoItem(String path) {
        this.path = path;
    }
}
