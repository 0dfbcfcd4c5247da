package com.example.bjeverboxtest.activity.EventReceiving.utils;

import com.example.bjeverboxtest.activity.EventReceiving.service.PlayService;

/**
 * Holds the bound PlayService for the screens that play voice notes.
 */
public class AppCache {

    private static PlayService playService;

    public static PlayService getPlayService() {
        return playService;
    }

    public static void setPlayService(PlayService service) {
        playService = service;
    }
}
