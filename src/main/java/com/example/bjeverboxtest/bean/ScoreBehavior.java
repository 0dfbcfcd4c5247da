/*
 * Holds one scoring action as a title, a date and a score; all three are fixed when the object is
 * built.
 */
package com.example.bjeverboxtest.bean;

/**
 * 一次得分行为：名称、日期与分数。
 */
public class ScoreBehavior {

    private final String title;
    private final String date;
    private final int score;

    public ScoreBehavior(String title, String date, int score) {
        this.title = title;
        this.date = date;
        this.score = score;
    }
}
