/*
 * Holds a list of VoiceEntity items, empty rather than null by default.
 */
package com.almefen.changer.neight.entity

class DataVoice {
    var list: List<VoiceEntity> = arrayListOf()
}
