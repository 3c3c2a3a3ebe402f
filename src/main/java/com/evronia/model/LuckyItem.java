/*
 * Plain holder of the text, icon, color and orientation values for one item, with no methods.
 */
package com.evronia.model;

public class LuckyItem {
    public String topText;
    public String secondaryText;
    public int icon;
    public int color;
    public int secondaryTextOrientation;

}
