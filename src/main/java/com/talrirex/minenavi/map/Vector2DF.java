package com.talrirex.minenavi.map;

/**
 * A pair of floats, e.g. an anchor (u, v) or a zoom range from x to y.
 */
public class Vector2DF {
    public float x;
    public float y;

    public Vector2DF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Vector2DF(" + x + ", " + y + ")";
    }
}
