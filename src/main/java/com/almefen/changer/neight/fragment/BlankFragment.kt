/*
 * BaseFragment subclass that supplies the fragment_blank layout id; its initKotlinWidget override
 * does nothing.
 */
package com.almefen.changer.neight.fragment

import com.almefen.changer.neight.R
import com.almefen.changer.neight.base.BaseFragment

class BlankFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_blank

    override fun initKotlinWidget() {
    }
}
