/*
 * Mutable holder for a single url string, empty by default.
 */
package com.almefen.changer.neight.entity

class BizhiInfo(
    var url: String = ""
)
