/*
 * Wraps an optional DataVoice; data stays null until something assigns it.
 */
package com.almefen.changer.neight.entity

class SingleVoice {
    var data: DataVoice? = null
}
