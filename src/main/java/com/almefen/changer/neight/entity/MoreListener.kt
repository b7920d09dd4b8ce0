/*
 * Single-method callback that receives an Int position when click is invoked.
 */
package com.almefen.changer.neight.entity

interface MoreListener {
    fun click(position: Int)
}
