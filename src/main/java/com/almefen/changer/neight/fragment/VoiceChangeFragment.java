/*
 * Recording runs on its own thread, which fills a growing short array until the recording flag is
 * cleared; stopRecord clears the flag and joins the thread, so samples is set before the UI
 * resets. Tapping an effect resamples the last recording with change and streams it to a new
 * AudioTrack on another thread. Assigning track makes any older player thread stop at its next
 * chunk. save resamples with the checked effect, puts a 44-byte WAV header in front, writes the
 * file and stores a type 0 AudioEntityVo for it.
 */
package com.almefen.changer.neight.fragment;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.almefen.changer.neight.App;
import com.almefen.changer.neight.R;
import com.almefen.changer.neight.adapter.VoiceAdapter;
import com.almefen.changer.neight.base.BaseFragment;
import com.almefen.changer.neight.entity.AudioEntityVo;
import com.almefen.changer.neight.util.MyPermissionsUtils;
import com.almefen.changer.neight.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Records 16-bit mono PCM from the microphone, plays it back changed by the picked effect and saves
 * that as a WAV file. Effects resample the recording by a factor (above 1: higher and faster).
 */
public class VoiceChangeFragment extends BaseFragment {
    /**
     * Sample rate in Hz shared by recording, playback and the WAV header; if they disagree, pitch
     * and length change.
     */
    static final int RATE = 44100;
    /**
     * Indexed by effect position, parallel to ICONS. 2f keeps every second sample, halving the
     * length and doubling the pitch; 0.7f stretches the recording to about 1.43 times its length.
     */
    static final float[] FACTORS = {1f, 1.5f, 2f, 0.7f, 0.85f};
    private static final Integer[] ICONS = {R.mipmap.effect_original, R.mipmap.effect_child,
            R.mipmap.effect_fast, R.mipmap.effect_monster, R.mipmap.effect_uncle};

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.ib_record)
    TextView record;
    @BindView(R.id.c_time)
    Chronometer tvTime;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.iv_rec)
    ImageView iv_rec;
    @BindView(R.id.recycler_voice)
    RecyclerView recycler_voice;

    private VoiceAdapter adapter;
    /**
     * Non-null only while recording; recordClick uses it to tell a start tap from a stop tap.
     */
    private Thread recorder;
    /**
     * volatile so the recorder thread sees the UI thread clear it.
     */
    private volatile boolean recording;
    /** The last finished recording; null until one is made. */
    private short[] samples;
    /** The track now playing; a newer one (or null) stops the older one's writer. */
    private volatile AudioTrack track;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_change;
    }

    @Override
    protected void init() {
        topBar.setTitle("变声器");
        adapter = new VoiceAdapter(Arrays.asList(ICONS));
        // One row, with one column per effect.
        recycler_voice.setLayoutManager(new GridLayoutManager(mContext, ICONS.length));
        recycler_voice.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.updateCheck(position);
            // Before any recording exists, a tap only moves the check mark.
            if (samples != null) play(change(samples, FACTORS[position]));
        });
        iv_save.setOnClickListener(v -> save());
    }

    @OnClick(R.id.ib_record)
    public void recordClick(View view) {
        // A tap while recording stops it; otherwise startRecord is passed as the callback of the
        // microphone permission request.
        if (recorder != null) {
            stopRecord();
            return;
        }
        MyPermissionsUtils.requestPermissionsTurn(getActivity(), this::startRecord, Manifest.permission.RECORD_AUDIO);
    }

    private void startRecord() {
        // The buffer is the device minimum or 8192 bytes, whichever is larger.
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 8192));
        recording = true;
        recorder = new Thread(() -> {
            short[] buf = new short[2048];
            // Starts with room for one second; a read that would overflow doubles the needed
            // length: 43008 held + 2048 read = 45056 > 44100, so the array grows to 90112.
            short[] all = new short[RATE];
            int len = 0;
            audioRecord.startRecording();
            while (recording) {
                int n = audioRecord.read(buf, 0, buf.length);
                // read returns 0 or a negative error code; such reads are skipped and the loop
                // polls again.
                if (n <= 0) continue;
                if (len + n > all.length) all = Arrays.copyOf(all, 2 * (len + n));
                System.arraycopy(buf, 0, all, len, n);
                len += n;
            }
            // Stopping and releasing happen on the recording thread, after the loop has exited.
            audioRecord.stop();
            audioRecord.release();
            // Trims the array to the samples actually read; the join in stopRecord makes this
            // write visible to the UI thread.
            samples = Arrays.copyOf(all, len);
        });
        recorder.start();
        tvTime.setBase(SystemClock.elapsedRealtime());
        tvTime.start();
        record.setText("录音中，点击停止");
        iv_rec.setImageResource(R.mipmap.ic_rec_on);
    }

    private void stopRecord() {
        recording = false;
        try {
            // Waits until the loop has exited and samples is set; an interrupted wait is ignored
            // and recorder is still cleared.
            recorder.join();
        } catch (InterruptedException ignored) {
        }
        recorder = null;
        tvTime.stop();
        record.setText("点击开始录音");
        iv_rec.setImageResource(R.mipmap.ic_rec_idle);
    }

    /** Linear-interpolation resampling: the result has length / factor samples. */
    static short[] change(short[] in, float factor) {
        // Example: 44100 samples at factor 1.5 give 29400, and out[1] reads position 1.5, halfway
        // between in[1] and in[2].
        short[] out = new short[(int) (in.length / factor)];
        for (int i = 0; i < out.length; i++) {
            float p = i * factor;
            int j = (int) p;
            // Clamping matters only when j is already the last index; since p < in.length, j never
            // goes past it.
            int next = Math.min(j + 1, in.length - 1);
            // The interpolated value lies between two shorts, so the truncating cast stays in
            // range.
            out[i] = (short) (in[j] + (in[next] - in[j]) * (p - j));
        }
        return out;
    }

    private static byte[] toBytes(short[] pcm) {
        // Two bytes per sample, little-endian, as PCM_16BIT playback and WAV expect.
        ByteBuffer buf = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.asShortBuffer().put(pcm);
        return buf.array();
    }

    private void play(short[] pcm) {
        byte[] data = toBytes(pcm);
        // Stream mode with the minimum buffer: write blocks until there is room, which paces the
        // player thread.
        AudioTrack t = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT),
                AudioTrack.MODE_STREAM);
        // Set before the thread starts, so an older player loop sees the change at its next check.
        track = t;
        new Thread(() -> {
            t.play();
            // Writes 4096 bytes (2048 samples) at a time and stops early once a newer play call or
            // onDestroyView has replaced track.
            for (int i = 0; i < data.length && track == t; i += 4096) {
                t.write(data, i, Math.min(4096, data.length - i));
            }
            t.stop();
            t.release();
        }).start();
    }

    private void save() {
        if (samples == null) {
            Toast.makeText(mContext, "请先录音", Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the checked effect, so the file matches the selection even if it was never played.
        byte[] data = toBytes(change(samples, FACTORS[adapter.getCheckPosition()]));
        ByteBuffer wav = ByteBuffer.allocate(44 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        // The header holds: RIFF size 36 + data, a 16-byte fmt chunk, format 1 (PCM), 1 channel,
        // RATE Hz, byte rate RATE*2, block align 2, 16 bits, then the data chunk size and the
        // samples.
        wav.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data.length).put(data);
        File file = new File(App.getContext().getAudioPath(), "voice_" + System.currentTimeMillis() + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        } catch (IOException e) {
            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Bytes / 2 gives samples: 88200 bytes are 44100 samples, which is 1000 ms. The long 1000L
        // keeps samples * 1000 from overflowing int past about 48 s of audio.
        int duration = (int) (data.length / 2 * 1000L / RATE);
        AudioEntityVo vo = new AudioEntityVo();
        vo.setName(file.getName());
        vo.setDuration(duration);
        vo.setFileSize(file.length());
        vo.setFilePath(file.getAbsolutePath());
        // Takes whole seconds; the fraction is dropped.
        vo.setAudioTime(StringUtils.getShowTimeByDuration(duration / 1000));
        vo.setType(0);
        vo.save();
        Toast.makeText(mContext, "已保存到 " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Ends a running recording loop and any playback loop without waiting for them, since the
        // views are going away.
        recording = false;
        recorder = null;
        track = null;
        super.onDestroyView();
    }
}
