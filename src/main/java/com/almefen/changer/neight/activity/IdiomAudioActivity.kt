/*
 * Plays one audio clip whose path, title and cover image come from the launching intent, with a
 * seek bar, a play/pause button and five-second skip buttons. init sets up the top bar, banner ads
 * and the loading view, then initListener wires the controls and loadData builds the MediaPlayer
 * and starts preparing it asynchronously. Once it is prepared, the seek bar's maximum becomes the
 * clip length in milliseconds and playback starts. A scheduled executor sends a message every 50
 * ms to a main-looper Handler, which copies the player position into the seek bar and the time
 * label. The top-bar download button saves the clip and records it as an AudioEntityVo, and
 * onDestroy stops the ticks and releases the player.
 */
package com.almefen.changer.neight.activity

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.almefen.changer.neight.R
import com.almefen.changer.neight.ad.AdActivity
import com.almefen.changer.neight.entity.AudioEntityVo
import com.almefen.changer.neight.entity.DataModel
import com.almefen.changer.neight.util.AudioUtil
import com.almefen.changer.neight.util.DownloadListener
import com.almefen.changer.neight.util.DownloadUtil
import com.almefen.changer.neight.util.FileUtil
import com.almefen.changer.neight.util.MediaUtils
import com.almefen.changer.neight.util.MyPermissionsUtils
import com.almefen.changer.neight.util.StringUtils
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class IdiomAudioActivity : AdActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_idiom_audio
    }

    private var currentModel: DataModel? = null

    @SuppressLint("HandlerLeak")
    override fun init() {
        // A missing extra does not give an empty title here: calling toString on a null String
        // gives the text "null".
        title = intent.getStringExtra("title").toString()
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(title)
        // A tap first asks for the storage permission, and the download starts only once it is
        // granted. It uses the path that loadData stored, and loadData has already run by the time
        // a tap can arrive.
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton("下载", com.qmuiteam.qmui.R.id.topbar_right_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MyPermissionsUtils.requestPermissionsTurn(mActivity,object:MyPermissionsUtils.HavePermissionListener{
                    override fun havePermission() {
                        DownloadUtil.downloadFile(mActivity,path, title, object :
                            DownloadListener {
                            override fun success(filePath: String) {
                                val entityVo = AudioEntityVo()
                                // The record's name is the text after the last slash, so
                                // /a/b/c.mp3 gives c.mp3; with no slash, lastIndexOf returns -1
                                // and the whole path is kept.
                                entityVo.name = filePath.substring(filePath.lastIndexOf("/")+1)
                                entityVo.duration = AudioUtil.getDuration(filePath)
                                entityVo.fileSize = FileUtil.getFileSize(filePath)
                                entityVo.filePath = filePath
                                // The duration is divided by 1000 before it goes to the display
                                // formatter, so the formatter gets a value a thousand times
                                // smaller than the one stored in duration.
                                entityVo.audioTime = StringUtils.getShowTimeByDuration(entityVo.duration / 1000)
                                entityVo.type = 1
                                // The record is written only on success, after every field is
                                // filled in.
                                entityVo.save()
                                hideLoading()
                                Toast.makeText(mActivity, "下载成功，可在$filePath"+"中查看", Toast.LENGTH_SHORT).show()
                            }

                            // A failed download only removes the loading view and shows no
                            // message.
                            override fun fail() {
                                hideLoading()
                            }
                        })

                    }

                },(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE))
            }
        })

        showSecondPageAd_TwoBanner(findViewById<FrameLayout>(R.id.bannerView),findViewById<FrameLayout>(R.id.bannerView2))
        // The loading view is hidden when the player is prepared or fails, or by the download callbacks.
        showLoading("加载中")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        // Listeners are wired before loadData creates the player, so the controls already exist
        // when playback starts; each handler checks for a null player on its own.
        initListener()
        loadData()
    }
    private var title = ""

        private var mediaPlayer: MediaPlayer? = null //播放器
        /** Posts the progress ticks; shut down with the screen. */
        private val seekBarExecutor = ScheduledThreadPoolExecutor(2)
        /**
         * Stays true from the start to the end of a seek-bar drag, so the 50 ms ticks don't move
         * the thumb away from under the user's finger.
         */
        private var isManual = false //是否手动进行进度调节

        /**
         * It is bound to the main looper, so refreshes triggered from the executor's threads touch
         * views on the UI thread; the message content is ignored, and every message just means
         * "refresh".
         */
        private var handler: Handler = @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                if (mediaPlayer == null) {
                    return
                }
                if (isManual) {
                    return
                }
                // The position is in milliseconds, the same unit as the seek bar's maximum set in
                // onPrepared, so it can be used as the progress directly.
                val currentPosition = if (mediaPlayer != null) mediaPlayer!!.getCurrentPosition() else 0

                findViewById<SeekBar>(R.id.sb_idiom).setProgress(currentPosition)

                findViewById<TextView>(R.id.tv_time1).setText(
                    MediaUtils.formatTime(
                        currentPosition
                    )
                )
            }
        }

    /**
     * 音频的部分操作
     */
    private fun initListener() {
        findViewById<SeekBar>(R.id.sb_idiom).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //开始拖动进度条
                isManual = true
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            // The player only seeks when the drag ends, not on every progress change, so dragging
            // does not issue a stream of seeks.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //进度条拖动结束
                isManual = false
                if (mediaPlayer != null) {
                    mediaPlayer!!.seekTo(findViewById<SeekBar>(R.id.sb_idiom).getProgress())
                }

                findViewById<TextView>(R.id.tv_time1).setText(MediaUtils.formatTime(findViewById<SeekBar>(R.id.sb_idiom).getProgress()))
            }
        })
        this.findViewById<QMUIAlphaImageButton>(R.id.qib_left)
            .setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    // Skips back 5000 ms. If that lands at or before zero the tap does nothing, so
                    // at 3000 ms the result of -2000 is ignored instead of rewinding to the start.
                    var time = mediaPlayer?.currentPosition ?: 0
                    time -= 5 * 1000
                    if (time > 0) {
                        mediaPlayer?.seekTo(time)
                        if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                            findViewById<SeekBar>(R.id.sb_idiom).setProgress(time)
                        }
                    }
                }
            })

        //播放暂停
        this.findViewById<QMUIAlphaImageButton>(R.id.qib_play)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The ls_bf icon shows while paused and ls_zt while playing, matching the
                    // icons set in onPrepared and onCompletion.
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ls_bf)
                        mediaPlayer?.pause()
                    } else {
                        findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ls_zt)
                        mediaPlayer?.start()
                    }
                }
            })

        this.findViewById<QMUIAlphaImageButton>(R.id.qib_right)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Skips ahead 5000 ms only if the target is still before the end: 58000 ms
                    // into a 60000 ms clip gives 63000, and the tap is ignored. With no player the
                    // limit is 0, so nothing happens.
                    var time = mediaPlayer?.currentPosition ?: 0
                    time += 5 * 1000
                    if (time < (mediaPlayer?.duration ?: 0)) {
                        mediaPlayer?.seekTo(time)
                        if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                            findViewById<SeekBar>(R.id.sb_idiom).setProgress(time)
                        }
                    }
                }
            })
    }

    private var path = ""
    private var img = ""

    /**
     * 加载播放音频
     */
    private fun loadData() {

        img = intent.getStringExtra("img").toString()

        if (!TextUtils.isEmpty(img)) {
            Glide.with(mActivity)
                .load(img)
                .placeholder(R.mipmap.ic_launcher)
                .into(findViewById<QMUIRadiusImageView2>(R.id.iv))
        }
        /**
         * 初始化媒体播放器
         */

        if (mediaPlayer != null) {
            // Any earlier player is stopped and its reference dropped before a new one is built,
            // so the listeners below attach to the newly built player only.
            mediaPlayer!!.stop()
            mediaPlayer = null
        }
        mediaPlayer = MediaPlayer()

        path = intent.getStringExtra("path").toString()

        try {
            // An unreadable or invalid path throws here, and control moves to the catch block
            // below.
            mediaPlayer?.setDataSource(path)
             mediaPlayer!!.prepareAsync()
            mediaPlayer!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer) {
                    //准备完毕
                    hideLoading()
                    val duration = mp.duration //获得播放总时长
                    // The maximum becomes the clip length in milliseconds, for example 90000 for a
                    // 90-second clip, so progress, getCurrentPosition and seekTo all share one
                    // scale.
                    findViewById<SeekBar>(R.id.sb_idiom).setMax(duration)
                    findViewById<TextView>(R.id.tv_time2).setText(MediaUtils.formatTime(duration))

                    findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ls_zt)
                    mp.start()
                }
            })
            mediaPlayer!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    // Only the icon is reset when playback ends, and the seek bar keeps the last
                    // position the ticks wrote.
                    findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ls_bf)
                }
            })

            //传入要执行的任务和间隔的时间
            seekBarExecutor.scheduleAtFixedRate(object : Runnable {
                override fun run() {
                    //定时0.05S发送空消息,以便执行handleMessage()方法,便于更新进度
                    handler.sendEmptyMessage(0)
                }
            }, 0, 50, TimeUnit.MILLISECONDS)
        }catch (e:Exception){
            // If the data source can't be set or prepared, the play icon stays in the paused
            // state, the loading view goes and the user is told.
            findViewById<QMUIAlphaImageButton>(R.id.qib_play).setImageResource(R.mipmap.ls_bf)
            // The ticks are scheduled only after the data source and listeners are set, so they
            // never start when this path runs.
            hideLoading()
            Toast.makeText(mActivity, "加载失败！", Toast.LENGTH_SHORT).show()

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The ticks stop and the player is released and cleared.
        seekBarExecutor.shutdownNow()
        // The executor stops first, so no new messages are sent; then the messages already queued
        // are removed, so no refresh runs after the player is released.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }


}
