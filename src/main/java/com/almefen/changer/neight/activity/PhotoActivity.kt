/*
 * Shows the photo held in ThisUtils.currentPhoto and offers retake, save and share; if no photo is
 * held, it reports failure and closes at once. Save and share both ask for the storage permission
 * before writing the bitmap as a JPG through ImageUtils, and share then passes the written path to
 * FileUtils.shareFile. A local isSave flag, seen by both listeners, records that the JPG has been
 * written.
 */
package com.almefen.changer.neight.activity

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.almefen.changer.neight.R
import com.almefen.changer.neight.base.BaseActivity
import com.almefen.changer.neight.util.FileUtils
import com.almefen.changer.neight.util.ImageUtils
import com.almefen.changer.neight.util.MyPermissionsUtils
import com.almefen.changer.neight.util.ThisUtils

class PhotoActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_photo
    }

    override fun init() {
        if (ThisUtils.currentPhoto == null) {
            Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        findViewById<ImageView>(R.id.iv_photo).setImageBitmap(ThisUtils.currentPhoto)
        findViewById<QMUIAlphaTextView>(R.id.qtv_rephotograph).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // Retaking frees the bitmap's pixel memory and clears the shared reference, so
                    // no later screen picks up this photo. Any error is only printed, and the
                    // screen still closes.
                    ThisUtils.currentPhoto?.recycle()
                    ThisUtils.currentPhoto = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finish()
            }
        })
        // Share and save set this, so a later save tap skips writing a second JPG of the same photo.
        var isSave = false
        findViewById<QMUIAlphaTextView>(R.id.qtv_save).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a save yet, the tap asks for the permission and returns, so the success
                // toast can't appear before the file is written.
                if (!isSave) {
                    MyPermissionsUtils.requestPermissionsTurn(this@PhotoActivity, object :
                        MyPermissionsUtils.HavePermissionListener {
                        override fun havePermission() {
                            ImageUtils.saveBitmapJPG(
                                this@PhotoActivity,
                                ThisUtils.currentPhoto
                            )
                            isSave = true
                            // Calling the same handler again, now with isSave true, falls through
                            // to the toast and finish, so the success path exists only once.
                            onClick(v)
                        }

                    }, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    return
                }
                // Runs once the photo is written, by this tap or by an earlier share.
                Toast.makeText(this@PhotoActivity, "保存成功~", Toast.LENGTH_SHORT).show()
                finish()
            }
        })
        findViewById<QMUIAlphaTextView>(R.id.qtv_share).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                MyPermissionsUtils.requestPermissionsTurn(this@PhotoActivity,object:MyPermissionsUtils.HavePermissionListener{
                    override fun havePermission() {
                        // The flag is set before writing, so a later save tap only shows the toast
                        // and closes the screen.
                        isSave = true
                        val filePath = ImageUtils.saveBitmapJPG(this@PhotoActivity, ThisUtils.currentPhoto)

                        FileUtils.shareFile(this@PhotoActivity, filePath)
                    }

                },(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE))

            }
        })
    }
}
