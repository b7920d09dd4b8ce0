package com.almefen.changer.neight.entity

import org.litepal.crud.LitePalSupport

/**
 * A saved voice: type 0 is made by the voice changer, type 1 is downloaded.
 */
class AudioEntityVo : LitePalSupport() {
    var name: String = ""
    /** In milliseconds. */
    var duration: Int = 0
    /** In bytes. */
    var fileSize: Long = 0
    var filePath: String = ""
    var audioTime: String = ""
    var type: Int = 0
}
