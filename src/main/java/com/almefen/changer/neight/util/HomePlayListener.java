package com.almefen.changer.neight.util;

import com.almefen.changer.neight.entity.RingEntity;

/**
 * Told when a voice of the home page starts playing.
 */
public interface HomePlayListener {
    void play(RingEntity item);
}
