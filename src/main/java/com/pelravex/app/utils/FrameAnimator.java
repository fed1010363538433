/*
 * Plays a frame animation on an ImageView by posting one delayed Runnable per frame on the view;
 * each one decodes its frame into the view's background and posts the next. Loop constructors play
 * once or repeat, tick constructors cycle without end and may wait a separate delay before
 * wrapping to frame 0; delays come from a per-frame array or one fixed value. pause only sets a
 * flag: the next Runnable to fire records its mode and frame in pendingState and pendingFrame and
 * stops, and resume reposts from there. Listener callbacks run on the UI thread when frame 0
 * shows, at the last frame of a cycle, and at the end of a non-repeating run.
 */
package com.pelravex.app.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * 帧动画操作类，通过postDelayed逐帧设置ImageView的背景。
 */
public class FrameAnimator {

    /**
     * Codes stored in pendingState so resume knows which scheduler to restart; 0 means nothing is
     * waiting.
     */
    private final static int STATE_TICK_DURATIONS = 1;
    private final static int STATE_TICK_FIXED = 2;
    private final static int STATE_LOOP_DURATIONS = 3;
    private final static int STATE_LOOP_FIXED = 4;
    private int[] frameResIds;
    private int[] frameDurations;
    private int frameDuration;
    private ImageView imageView;
    private boolean repeat;
    /**
     * Index of the final frame, which triggers onRepeat, onFinish or the wrap to frame 0.
     */
    private int lastIndex;
    private FrameAnimatorListener listener;
    /**
     * Set at the last frame of a tick cycle so that posting frame 0 picks overrideDuration;
     * cleared at the start of each tick frame.
     */
    private boolean cycleComplete;
    /**
     * Zero in the loop constructors; loop scheduling never reads it.
     */
    private int overrideDuration;
    private boolean paused;
    private int pendingState;
    private int pendingFrame;

    /**
     * frameDuration needs at least as many entries as frameResIds; entry i is the wait before
     * frame i appears.
     */
    public FrameAnimator(final ImageView imageView, final int[] frameResIds, final int[] frameDuration, final boolean repeat) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDurations = frameDuration;
        lastIndex = frameResIds.length - 1;
        this.repeat = repeat;
        // The first frame is posted rather than shown at once, so a setListener call made right
        // after construction on the UI thread still receives onStart.
        scheduleVariableLoop(0);
    }

    public FrameAnimator(final ImageView imageView, final int[] frameResIds, final int frameDuration, final boolean repeat) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDuration = frameDuration;
        lastIndex = frameResIds.length - 1;
        this.repeat = repeat;
        scheduleFixedLoop(0);
    }

    /**
     * Tick mode never finishes. Only the wrap back to frame 0 waits endDuration, when it is
     * positive; every other frame waits its own duration.
     */
    public FrameAnimator(final ImageView imageView, final int[] frameResIds, final int[] frameDuration, final int endDuration) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDurations = frameDuration;
        this.overrideDuration = endDuration;
        lastIndex = frameResIds.length - 1;
        scheduleVariableTick(0);
    }

    public FrameAnimator(final ImageView imageView, final int[] frameResIds, final int frameDuration, final int endDuration) {
        this.imageView = imageView;
        this.frameResIds = frameResIds;
        this.frameDuration = frameDuration;
        this.overrideDuration = endDuration;
        lastIndex = frameResIds.length - 1;
        scheduleFixedTick(0);
    }

    /**
     * The delay is computed when posting: with durations {100,100,100} and endDuration 500, frames
     * 0, 1 and 2 appear at 100, 200 and 300 ms, then frame 0 again at 800.
     */
    private void scheduleVariableTick(final int index) {
        imageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // A paused frame is neither shown nor followed; cycleComplete is left unchanged,
                // so a frame 0 held at the wrap still waits endDuration after resume.
                if (paused) {
                    pendingState = STATE_TICK_DURATIONS;
                    pendingFrame = index;
                    return;
                }

                // Cleared before the next post so that only the post following the last frame uses
                // the end delay.
                cycleComplete = false;
                if (index == 0 && listener != null) {
                    listener.onStart();
                }
                setFrame(frameResIds[index]);
                if (index == lastIndex) {
                    if (listener != null) {
                        listener.onRepeat();
                    }
                    cycleComplete = true;
                    scheduleVariableTick(0);
                } else {
                    scheduleVariableTick(index + 1);
                }
            }
        }, cycleComplete && overrideDuration > 0 ? overrideDuration : frameDurations[index]);
    }

    /**
     * Same cycle as scheduleVariableTick with one delay for every frame: three frames,
     * frameDuration 80 and endDuration 400 give 80, 160 and 240 ms, then frame 0 at 640.
     */
    private void scheduleFixedTick(final int index) {
        imageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingState = STATE_TICK_FIXED;
                        pendingFrame = index;
                    }
                    return;
                }

                cycleComplete = false;
                if (index == 0 && listener != null) {
                    listener.onStart();
                }
                setFrame(frameResIds[index]);
                if (index == lastIndex) {
                    if (listener != null) {
                        listener.onRepeat();
                    }
                    cycleComplete = true;
                    scheduleFixedTick(0);
                } else {
                    scheduleFixedTick(index + 1);
                }
            }
        }, cycleComplete && overrideDuration > 0 ? overrideDuration : frameDuration);
    }

    private void setFrame(int id) {
        // Any Exception or Error, including running out of memory while decoding, is swallowed and
        // leaves the old background; the calling Runnable still posts the next frame.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Resources resources = imageView.getContext().getResources();
            // Opens the id as a raw stream, so each id must name a resource holding a decodable
            // image file.
            InputStream is = resources.openRawResource(id);
            try {
                Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
                BitmapDrawable drawable = new BitmapDrawable(resources, bmp);
                // Set as the background, so any src image of the ImageView draws on top of the
                // frames.
                imageView.setBackground(drawable);
            } finally {
                // Closed in finally so the stream is released even when decoding throws.
                is.close();
            }
        } catch (Exception | Error e) {
        }
    }


    private void scheduleVariableLoop(final int index) {
        imageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingState = STATE_LOOP_DURATIONS;
                        pendingFrame = index;
                    }
                    return;
                }

                // onStart fires every time frame 0 shows, on each repeat as well as the first
                // pass.
                if (index == 0 && listener != null) {
                    listener.onStart();
                }
                setFrame(frameResIds[index]);
                // Without repeat the last frame stays on screen, onFinish fires and nothing more
                // is posted; with repeat, frame 0 follows after its usual delay.
                if (index == lastIndex) {
                    if (repeat) {
                        if (listener != null) {
                            listener.onRepeat();
                        }
                        scheduleVariableLoop(0);
                    } else {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                } else {
                    scheduleVariableLoop(index + 1);
                }
            }
        }, frameDurations[index]);
    }

    /**
     * Same as scheduleVariableLoop, but every frame waits frameDuration.
     */
    private void scheduleFixedLoop(final int index) {
        imageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (paused) {
                    if (paused) {
                        pendingState = STATE_LOOP_FIXED;
                        pendingFrame = index;
                    }
                    return;
                }

                if (index == 0 && listener != null) {
                    listener.onStart();
                }
                setFrame(frameResIds[index]);
                if (index == lastIndex) {
                    if (repeat) {
                        if (listener != null) {
                            listener.onRepeat();
                        }
                        scheduleFixedLoop(0);
                    } else {
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                } else {
                    scheduleFixedLoop(index + 1);
                }
            }
        }, frameDuration);
    }

    /**
     * Read as each frame runs, so it may be set or replaced at any time; null disables callbacks.
     */
    public void setListener(FrameAnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * Same as pause, so a later resume continues from the held frame.
     */
    public void stop() {
        pause();
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Reposts the frame recorded by the Runnable that found the flag set; if resume comes before
     * that Runnable fires, pendingState is still 0, nothing new is posted and the queued frame
     * runs normally.
     */
    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        switch (pendingState) {
            case STATE_TICK_DURATIONS:
                scheduleVariableTick(pendingFrame);
                break;
            case STATE_TICK_FIXED:
                scheduleFixedTick(pendingFrame);
                break;
            case STATE_LOOP_DURATIONS:
                scheduleVariableLoop(pendingFrame);
                break;
            case STATE_LOOP_FIXED:
                scheduleFixedLoop(pendingFrame);
                break;
        }
        // Cleared so that a later pause and resume, both before the queued frame fires, cannot
        // repost this old frame and start a second chain.
        pendingState = 0;
    }

    public interface FrameAnimatorListener {
        void onStart();

        void onRepeat();

        void onFinish();
    }
}
