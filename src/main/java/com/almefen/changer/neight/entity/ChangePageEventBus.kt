/*
 * Carries a mutable page number that defaults to -1 when none is given.
 */
package com.almefen.changer.neight.entity

class ChangePageEventBus(
    var page: Int = -1
)
