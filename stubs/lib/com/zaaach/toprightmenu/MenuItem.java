// Stand-in replacement for the TopRightMenu library's MenuItem (com.zaaach.toprightmenu), written
// for this project: the text of one TopRightMenu entry.
package com.zaaach.toprightmenu;

public class MenuItem {
    private String text;

    /**
     * Text only; the library's MenuItem can also carry an icon.
     */
    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
