/*
 * Set of options LantaRio.addRoute reads: the route to draw, its title, style class, colour type
 * and ranges. The getters return the stored references.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.navi.RouteBase;

/**
 * What LantaRio.addRoute draws: a planned route with its title, style and restricted ranges.
 */
public class RouteOptions {
    protected RouteBase routeBase;
    protected String title;
    protected String styleClass;
    protected int colorType;
    /**
     * Routes are shown unless this is set to false.
     */
    protected boolean visible = true;
    /**
     * Null until set; the getter returns the same array, not a copy.
     */
    protected Range[] range;

    public RouteBase getRouteBase() {
        return routeBase;
    }

    public String getTitle() {
        return title;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public int getColorType() {
        return colorType;
    }

    public boolean isVisible() {
        return visible;
    }

    public Range[] getRange() {
        return range;
    }
}
