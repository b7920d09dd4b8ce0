/*
 * Immutable holder of one path, set once in the constructor.
 */
package com.almefen.changer.neight.entity;

/**
 * One picked media item.
 */
public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
