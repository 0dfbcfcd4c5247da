package com.talrirex.minenavi.map;

/**
 * How an info window's callout looks: text sizes and colours, side icons and the anchor.
 */
public class CalloutStyle {
    public int titleSize;
    public int subtitleSize;
    public int titleColor;
    public int subtitleColor;
    public int titleColorHighlighted;
    public int subtitleColorHighlighted;
    public int leftIcon;
    public int rightIcon;
    public Vector2DF anchor;
}
