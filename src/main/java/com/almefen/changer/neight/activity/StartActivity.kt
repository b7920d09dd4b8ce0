/*
 * Shows the privacy dialog on launch. If showPrivacy returns false, the app goes straight to
 * LauncherActivity. Otherwise accepting opens LauncherActivity and declining just closes. In every
 * case this screen finishes.
 */
package com.almefen.changer.neight.activity

import com.almefen.changer.neight.R
import com.almefen.changer.neight.base.BaseActivity
import com.almefen.changer.neight.view.PrivacyDialog

import org.jetbrains.anko.startActivity

class StartActivity:BaseActivity() {
    override fun init() {
        if(!PrivacyDialog.showPrivacy(this,object : PrivacyDialog.OnClickBottomListener{
                override fun onPositiveClick() {
                    startActivity<LauncherActivity>()
                    finish()
                }

                override fun onNegtiveClick() {
                    finish()
                }

            })){
            startActivity<LauncherActivity>()
            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_start
    }
}
