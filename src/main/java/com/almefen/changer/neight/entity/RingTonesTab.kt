/*
 * Pairs a required title with an optional tag that is empty by default.
 */
package com.almefen.changer.neight.entity

class RingTonesTab(
    var title: String,
    var tag: String = "",
)
