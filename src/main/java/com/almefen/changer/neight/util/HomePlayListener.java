package com.almefen.changer.neight.util;

/**
 * Told when a voice of the home page starts playing.
 */
public interface HomePlayListener {
}
