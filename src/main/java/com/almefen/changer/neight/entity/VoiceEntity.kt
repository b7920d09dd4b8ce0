package com.almefen.changer.neight.entity

/**
 * Mutable holder of three string fields, each empty until set.
 */
class VoiceEntity {
    var title: String = ""
    var typeimg: String = ""
    var hurl: String = ""
}
