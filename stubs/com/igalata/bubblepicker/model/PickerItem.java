// Stand-in for igalata's Bubble-Picker item (served only from JitPack): only the members this app
// calls, plus the getters the picker reads.
package com.igalata.bubblepicker.model;

import android.graphics.drawable.Drawable;

/**
 * Keeps only the fields shown, while Bubble-Picker's item also carries an icon, a gradient and a
 * typeface, which this stub cannot hold.
 */
public class PickerItem {
    private String title;
    private Integer color;
    private Integer textColor;
    private float textSize = 40f;
    private Drawable backgroundImage;
    private boolean isSelected;
    private Object customData;

    public PickerItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public Integer getTextColor() {
        return textColor;
    }

    public void setTextColor(Integer textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public Drawable getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(Drawable backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }
}
