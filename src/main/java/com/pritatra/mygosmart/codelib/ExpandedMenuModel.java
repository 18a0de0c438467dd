/*
 * Holds one menu header's label and icon resource id; ExpandableListAdapter reads both and uses
 * instances as identity map keys.
 */
package com.pritatra.mygosmart.codelib;

public class ExpandedMenuModel {
    String iconName;
    int iconImg;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getIconImg() {
        return iconImg;
    }

    public void setIconImg(int iconImg) {
        this.iconImg = iconImg;
    }
}
