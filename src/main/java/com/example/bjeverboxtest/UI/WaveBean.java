package com.example.bjeverboxtest.UI;

/**
 * One curve of WaveView: its distance from the bottom edge (also the sampling step), phase speed,
 * height, current phase, colour and alpha.
 */
public class WaveBean {
    private int level;
    private int speed;
    private int waveHeight;
    private float angle;
    private int color;
    private int alpha;

    public WaveBean(int level, int speed, int waveHeight, float angle, int color, int alpha) {
        this.level = level;
        this.speed = speed;
        this.waveHeight = waveHeight;
        this.angle = angle;
        this.color = color;
        this.alpha = alpha;
    }

    public int getLevel() {
        return level;
    }

    public int getSpeed() {
        return speed;
    }

    public int getWaveHeight() {
        return waveHeight;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getcolor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }
}
