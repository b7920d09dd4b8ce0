/*
 * Builds a photo collage from a list of image paths in a puzzle layout and saves it as a JPEG.
 * show() packs the paths and three ints into the intent, and init() reads them back with the same
 * keys and picks the layout. init() then sets up the top bar and calls initView(), which
 * configures the SquarePuzzleView and queues loadPhoto() on it. Glide decodes the photos, and they
 * are placed only once every one has arrived. The save button first asks for storage permission,
 * then save() renders the view into a bitmap on a worker thread and writes it to disk.
 */
package com.almefen.changer.neight.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.squareup.picasso.Target
import com.almefen.changer.neight.App
import com.almefen.changer.neight.R
import com.almefen.changer.neight.ad.AdActivity
import com.almefen.changer.neight.util.ImageUtils
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzlePiece
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.PuzzleView
import com.xiaopo.flying.puzzle.SquarePuzzleView
import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout

import java.io.File
import java.io.FileOutputStream

import org.jetbrains.anko.startActivity

class SplicingTemplateNextActivity : AdActivity() {

    companion object {
        private const val paramsPath = "imgs"
        private const val paramsType = "paramsType"

        @JvmStatic
        fun show(context: Context?, imgs: java.util.ArrayList<String>, type: Int, pieceSize: Int, themeId: Int) {
            context?.startActivity<SplicingTemplateNextActivity>(
                paramsPath to imgs,
                "mtype" to type,
                "piece_size" to pieceSize,
                "theme_id" to themeId
            )
        }
    }

    private var deviceWidth: Int = 0
    private lateinit var imagePaths: java.util.ArrayList<String>

    override fun getContentViewId(): Int {
        return R.layout.activity_splicing_template_next
    }

    private val targets = ArrayList<Target>()
    private lateinit var puzzleLayout:PuzzleLayout

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("模板拼图")
            .setTextColor(Color.WHITE)

        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
            .apply {
                setColorFilter(Color.WHITE)
                setOnClickListener {
                    finish()
                }
            }
        findViewById<QMUITopBarLayout>(R.id.topBar).updateBottomSeparatorColor(Color.TRANSPARENT)


        val imgs = intent.getStringArrayListExtra(paramsPath)
        // A collage needs at least two photos. With a missing or one-item list the screen closes
        // before any view setup, so imagePaths is never assigned on this path.
        if (imgs == null || imgs.size < 2) {
            finish()
            return
        }
        imagePaths = imgs
        deviceWidth = resources.displayMetrics.widthPixels

        // The three ints select the layout, and a missing extra reads as 0. A null result from
        // getPuzzleLayout throws here.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(intent.getIntExtra("mtype",0), intent.getIntExtra("piece_size",0), intent.getIntExtra("theme_id",0))!!
        initView()
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightImageButton(R.mipmap.ic_picture_editor_save,R.id.top_bar_right_image).apply {
            // Saving always goes through the permission request, and save() is reached only from
            // its grant callback.
            setOnClickListener {
                getPermission()
            }
        }

    }

    private fun initView() {
        findViewById<SquarePuzzleView>(R.id.puzzle_view).apply {
            setPuzzleLayout(puzzleLayout)
            setTouchEnable(true)
            setNeedDrawLine(false)
            setNeedDrawOuterLine(false)
            // The starting line width is 4, and the degree seek bar below reads it back as its
            // initial value.
            lineSize = 4
            setLineColor(Color.BLACK)
            setSelectedLineColor(Color.BLACK)
            setHandleBarColor(Color.BLACK)
            setAnimateDuration(300)

            setOnPieceSelectedListener(object : PuzzleView.OnPieceSelectedListener{
                override fun onPieceSelected(puzzlePiece: PuzzlePiece, position: Int) {
                }
            })
            // Piece padding of 10 is applied only to straight layouts; other layout kinds keep the
            // view's default padding.
            if (puzzleLayout is StraightPuzzleLayout) {
                setPiecePadding(10f)
            }

            // Photo loading is queued on the view's message queue, so it starts after init() has
            // returned and the view has been configured.
            post {
                loadPhoto()
            }
        }

        findViewById<DegreeSeekBar>(R.id.degree_seek_bar).apply {
            setCurrentDegrees(this@SplicingTemplateNextActivity.findViewById<SquarePuzzleView>(R.id.puzzle_view).lineSize)
            // The seek bar spans 0 to 30, and each scroll step writes its value straight into
            // lineSize, so the border width changes as the user drags.
            setDegreeRange(0, 30)
            setScrollingListener(object : DegreeSeekBar.ScrollingListener {
                override fun onScrollStart() {
                }

                override fun onScroll(currentDegrees: Int) {
                    this@SplicingTemplateNextActivity.findViewById<SquarePuzzleView>(R.id.puzzle_view).lineSize = currentDegrees
                }

                override fun onScrollEnd() {
                }
            })
        }
    }

    private fun loadPhoto() {
        val listBitmap = ArrayList<Bitmap>()
        // count is the smaller of the photo count and the area count. For example, with 5 photos
        // and 4 areas only the first 4 paths are loaded, and addPieces later receives those 4
        // bitmaps.
        val count = if (imagePaths.size > puzzleLayout.areaCount) puzzleLayout.areaCount else imagePaths.size
        for (index in 0 until count) {
            Glide.with(mActivity)
                .asBitmap()
                .load(imagePaths[index])
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Bitmaps are appended in the order Glide delivers them, so placement
                        // follows load completion rather than imagePaths order. Nothing is placed
                        // until the last expected bitmap arrives.
                        listBitmap.add(resource)
                        if (listBitmap.size == count) {
                            if (imagePaths.size < puzzleLayout.areaCount) {
                                // Fewer photos than areas: fill every area by cycling through the photos
                                for (index in 0 until puzzleLayout.areaCount) {
                                    // Example: 2 photos and 3 areas give count 2, so areas 0, 1
                                    // and 2 receive bitmaps 0, 1 and 0.
                                    findViewById<SquarePuzzleView>(R.id.puzzle_view).addPiece(listBitmap[index % count])
                                }
                            } else {
                                findViewById<SquarePuzzleView>(R.id.puzzle_view).addPieces(listBitmap)
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

    }


    fun onItemBtnClick(v: View) {
        // Each button is matched by comparing v with its view. The border button toggles drawing
        // of the dividing lines and keeps the width seek bar visible only while lines are drawn.
        if (v == findViewById<ImageView>(R.id.btn_rotate)) {
            findViewById<SquarePuzzleView>(R.id.puzzle_view).rotate(90f)
        } else if (v == findViewById<ImageView>(R.id.btn_flip_horizontal)) {
            findViewById<SquarePuzzleView>(R.id.puzzle_view).flipHorizontally()
        } else if (v == findViewById<ImageView>(R.id.btn_flip_vertical)) {
            findViewById<SquarePuzzleView>(R.id.puzzle_view).flipVertically()
        } else if (v == findViewById<ImageView>(R.id.btn_border)) {
            val view = findViewById<SquarePuzzleView>(R.id.puzzle_view)
            view.setNeedDrawLine(!view.isNeedDrawLine)
            findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility =
                    if (view.isNeedDrawLine) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun getPermission() {
        XXPermissions.with(mActivity)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // Only a full grant leads to save(); a partial grant shows a toast instead.
                    if (allGranted) {
                        save()
                    } else {
                        Toast.makeText(this@SplicingTemplateNextActivity,"无法访问本地存储！",Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun save() {
        var bm:Bitmap?=null
        var fos: FileOutputStream?=null
        try {
            // The view's current handling is cleared and redrawn before the snapshot is taken on
            // the worker thread.
            findViewById<SquarePuzzleView>(R.id.puzzle_view).clearHandling()
            findViewById<SquarePuzzleView>(R.id.puzzle_view).invalidate()
            showLoading("")
            // Rendering, writing the file and releasing the bitmap and stream happen off the main
            // thread. Only the loading indicator, the toasts and finish() run back on the UI thread.
            Thread {
                try {
                    // The output bitmap matches the view's current pixel size. It is written as a
                    // JPEG at quality 100 into the app's image folder, under a name from
                    // ImageUtils.getJpgName().
                    bm = Bitmap.createBitmap(findViewById<SquarePuzzleView>(R.id.puzzle_view).width, findViewById<SquarePuzzleView>(R.id.puzzle_view).height, Bitmap.Config.ARGB_8888)!!
                    val canvas = Canvas(bm!!)

                    findViewById<SquarePuzzleView>(R.id.puzzle_view).draw(canvas)

                    val file = File(App.getContext().getImgPath(), ImageUtils.getJpgName())
                    fos = FileOutputStream(file)
                    bm!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos!!.close()
                    bm!!.recycle()

                    // The system album is refreshed with the new file's path before the success
                    // toast and finish() are posted to the UI thread.
                    ImageUtils.refreshSystemAlbum(this@SplicingTemplateNextActivity,file.absolutePath)
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@SplicingTemplateNextActivity,"保存成功~",Toast.LENGTH_SHORT).show()
                        finish()
                    }
                } catch (e: Exception) {
                    // A file that can't be written ends the save here, on the UI thread.
                    e.printStackTrace()
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@SplicingTemplateNextActivity,"保存失败！",Toast.LENGTH_SHORT).show()
                    }
                }
            }.start()
        } catch (e: Exception) {
            // This outer catch sees only exceptions raised on the UI thread before the worker
            // starts. Failures inside the worker go to the inner catch.
            e.printStackTrace()
            Toast.makeText(this@SplicingTemplateNextActivity,"保存失败！",Toast.LENGTH_SHORT).show()
        }
    }

}
