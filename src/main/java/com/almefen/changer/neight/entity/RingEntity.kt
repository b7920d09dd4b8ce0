/*
 * Mutable record of string fields for one ring, plus a visibility flag that starts false.
 */
package com.almefen.changer.neight.entity

class RingEntity(
    var title: String = "",
    var audiourl: String = "",
    var singer: String = "",
    var imgurl: String = "",
    var duration: String = "",
    var isSetVisiable: Boolean = false,
)
