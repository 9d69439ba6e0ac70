/*
 * Plain mutable holder. photos starts as an empty list rather than null, while name and cover stay
 * null unless set.
 */
package app.ui.listener.item;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder of the photo picker: its name, the path of its cover picture and its pictures.
 */
public class PhotoDirItem {
    public String name;
    public String cover;
    public List<PhotoItem> photos = new ArrayList<>();

    public PhotoDirItem() {
    }

    public PhotoDirItem(String name) {
        this.name = name;
    }
}
