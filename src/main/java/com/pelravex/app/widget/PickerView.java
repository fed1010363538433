/*
 * Draws a vertical wheel picker over a list of BaseSubwayBean items. The selected item sits at the
 * vertical center, with the others stacked above and below it, and their size and alpha shrink
 * with distance from the center. Dragging changes scrollOffset, and each time the offset passes
 * half a row the selection moves one row. On release a Timer task posts messages to scrollHandler,
 * which eases the offset back to zero in steps of 10 px and then reports the selection through
 * OnSelectListener. In loop mode the list itself is rotated so items wrap around, while
 * selectedIndex stays put during drags.
 */
package com.pelravex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelravex.app.R;
import com.ralrono.apartment.home.library.model.res.handshake.BaseSubwayBean;
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView<T extends BaseSubwayBean> extends View {

    /**
     * Row pitch as a multiple of minTextSize. With a 340 px tall view, minTextSize is 20 and rows
     * are 56 px apart; half of that, 28, is the drag distance that moves the selection.
     */
    public static final float ITEM_SPACING_RATIO = 2.8f;
    /**
     * Pixels the offset moves toward zero on each snap tick, and the remaining offset below which
     * the snap ends.
     */
    public static final float SNAP_STEP = 10;
    private Paint centerPaint, sidePaint;
    /**
     * Defaults only; onMeasure replaces both from the view height before anything is drawn.
     */
    private float maxTextSize = 80,minTextSize = 40;
    private float maxAlpha = 255, minAlpha = 120;
    private boolean loop=false;
    private int sideColor = 0x333333;
    private int lightColor = 0x666666;


    /**
     * Positive means the rows sit lower than their rest positions. A drag keeps it within half a
     * row by moving the selection, except where the selection cannot move; there it follows the
     * finger freely.
     */
    private float scrollOffset=0; //滑动偏移量

    private float lastTouchY;//手指最新的Y坐标
    private int viewWidth; //本View的宽度
    private int viewHeight; //本View的高度

    /**
     * Index into items of the row drawn at the center; in loop mode the list is rotated around it
     * instead of the index moving.
     */
    private int selectedIndex;

    private Timer timer;//定时器
    private ScrollTask scrollTask;//滑动的定时任务

    /**
     * Holds the list passed to setData or setItemData itself, so the entry edits and loop
     * rotations change the caller's list too.
     */
    private List<T> items;//内容
    private OnSelectListener selectListener;//滑动选中的回调
    private boolean measured = false;

    public interface OnSelectListener<T extends BaseSubwayBean> {
        void onSelect(T item);
    }


    public PickerView(Context context) {
        super(context);
        init();
    }


    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the first attribute of the PickerView styleable is read, as the loop flag; recycle
        // returns the array for reuse.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PickerView);
        loop= typedArray.getBoolean(0,loop);
        typedArray.recycle();
        init();
    }

    /**
     * A null listener is ignored, so an installed listener cannot be removed this way.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        if (listener != null) {
            selectListener = listener;
        }
    }

    /**
     * Called when a snap animation ends; the listener gets the item currently at the center.
     */
    public void notifySelected() {
        if (selectListener != null) {
            selectListener.onSelect((T) items.get(selectedIndex));
        }
    }

    /**
     * The index refers to the current, possibly rotated, order of items.
     */
    public int getSeleteItem() {
        return selectedIndex;
    }

    /**
     * Drops a leading "不限" entry, then starts the selection a quarter of the way down; for
     * example, 10 items give index 2 by integer division.
     */
    public void setData(List<T> items) {
        this.items = items;

        if (this.items != null && !items.isEmpty() && TextUtils.equals("不限",this.items.get(0).getName())){
            this.items.remove(0);
        }

        selectedIndex= (int) (items.size()/4);

        invalidate();
    }

    /**
     * Unlike setData, makes sure the list starts with a "不限" StationBean, adding one to an empty
     * list, so the list ends with at least one item.
     */
    public void setItemData(List<T> items) {
        this.items = items;

        if (this.items != null){

            if (!items.isEmpty()){
                if (!TextUtils.equals(this.items.get(0).getName(),"不限")){
                    this.items.add(0,(T) new SubwayBean.StationBean("不限","0",0.0,0.0));
                }
            }else {
                this.items.add((T) new SubwayBean.StationBean("不限","0",0.0,0.0));
            }
        }

        // Counts the added entry: 7 items plus the inserted one give 8, so index 2; a list holding
        // only the added entry gives 0.
        selectedIndex= (int) (items.size()/4);

        invalidate();
    }


    /**
     * 设置选中项
     * @param index
     */
    public void setSelected(int index) {
        selectedIndex = index;
        // In loop mode the list is rotated one step at a time until the chosen item sits at the
        // middle index, so rows wrap evenly on both sides. For example, 10 items and index 8 give
        // distance 5 - 8 = -3: three moves of the first item to the end shift the target to index
        // 5, which the decrements track.
        if (loop) {
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    moveFirstToEnd();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    moveLastToFront();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    /**
     * 设置选中项
     * @param name
     */
    public void setSelected(String name){
        // Selects the first item whose name matches; with no match the selection is left as it
        // was.
        for (int i=0;i<items.size();i++){
            if (TextUtils.equals(items.get(i).getName(), name)) {
                setSelected(i);
                break;
            }
        }
    }

    // 把第一项放到最后
    private void moveFirstToEnd() {
        // Does nothing outside loop mode, so the drag code can call it unconditionally.
        if (loop) {
            T first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    // 把最后一项放到最前面
    private void moveLastToFront() {
        if (loop) {
            T last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // Text sizes follow the height: a 340 px view gives a 40 px center size and a 20 px
        // minimum, which also fixes the row pitch.
        maxTextSize=viewHeight/8.5f;
        minTextSize=maxTextSize/2;

        // Drawing waits for this flag because the text sizes are still the defaults until the
        // first measure.
        measured = true;
        invalidate();
    }


    private void init() {
        // Created here and again on attach, since detaching cancels it and a cancelled Timer
        // accepts no new tasks.
        timer = new Timer();

        items = new ArrayList<>();

        //中间文字的画笔
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(getResources().getColor(R.color.colorPrimaryDark));

        //上下部分文字的画笔
        sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sidePaint.setStyle(Paint.Style.FILL);
        sidePaint.setTextAlign(Paint.Align.CENTER);
        sidePaint.setColor(sideColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer's thread ends when the view leaves the window; a popup shown again gets a
        // new one.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the timer also stops any snap task from running again.
        timer.cancel();
        timer = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured && !items.isEmpty()) {
            drawItems(canvas);
        }



    }

    /**
     * 首先绘制中间，再绘制上部分，再绘制下半部分
     * @param canvas
     */
    private void drawItems(Canvas canvas) {

        // The center row uses the raw offset as its distance, so it is full size only when
        // scrollOffset is zero.
        float scale = computeScale(viewHeight / 4.0f, scrollOffset); //缩放比例


        float size = (maxTextSize - minTextSize) * scale + minTextSize;

        centerPaint.setTextSize(size);

        centerPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        //Y轴的开始位置是 本View的高度/2 + 偏移
        float x = (float) (viewWidth / 2.0) ;
        float y = (float) (viewHeight / 2.0 + scrollOffset);


        Paint.FontMetricsInt fmi = centerPaint.getFontMetricsInt();
        // Moves from the row's center line to a text baseline by subtracting the midpoint of the
        // font's top and bottom. With top -40 and bottom 10 the midpoint is -15, so the baseline
        // is 15 px below y and the glyphs are centered on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));


        canvas.drawText(items.get(selectedIndex).getName(), x, baseline, centerPaint);


        // Every item above and below is drawn, out to both ends of the list; rows beyond the view
        // bounds are simply not visible.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);//上半部分
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, +1);//下半部分
        }

    }


    /**
     * 画一条text
     * @param canvas
     * @param position 距离正中间的第几位
     * @param type      -1 在上方 ，1在 下方
     */
    private void drawItem(Canvas canvas, int position, int type) {

        // Distance of this row's center from the view center: the pitch times the position, moved
        // by the offset. With pitch 56 and an offset of 10, the row above gets d = 56 - 10 = 46
        // and the row below gets 66, so both stay 56 px from the shifted center row.
        float d = minTextSize * ITEM_SPACING_RATIO * position + type * scrollOffset;

        // With a 340 px view the falloff distance is 85. A d of 56 gives scale 1 - (56/85)^2 ≈
        // 0.566, so the size is about 31.3 and the alpha about 196.
        float scale = computeScale(viewHeight / 4.0f, d);


        float size = (maxTextSize - minTextSize) * scale + minTextSize;

        sidePaint.setTextSize(size);

        sidePaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        // The type picks the side: -1 places the row d pixels above the center, +1 below it.
        float y = (float) (viewHeight / 2.0 + type * d);


        Paint.FontMetricsInt fmi = sidePaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        canvas.drawText(items.get(selectedIndex + type * position).getName(), (float) (viewWidth / 2.0), baseline,
                sidePaint);
    }

    /**
     * 根据到中间的距离计算缩放比例，距离为0时为1，距离不小于maxDistance时为0
     * @param maxDistance 缩放比例降为0的距离
     * @param distance    到中间的距离
     * @return
     */
    private float computeScale(float maxDistance, float distance) {

        // Quadratic falloff. Squaring makes the sign of the distance irrelevant, and the clamp
        // keeps rows past maxDistance at the minimum size and alpha.
        float s = (float) (1 - Math.pow(distance / maxDistance, 2));
        if (s < 0) s = 0;
        return s;
    }

    private boolean canScroll = true;//是否允许滚动

    @Override
    public boolean onTouchEvent(MotionEvent event) {
                // Returning true for every action keeps the whole gesture coming to this view.
                switch (event.getActionMasked()) {


                    case MotionEvent.ACTION_DOWN:

                        handleDown(event);
                        break;
                    case MotionEvent.ACTION_MOVE:


                        // Positive when the finger moves down.
                        scrollOffset+=event.getY()-lastTouchY;

                        // Past half a row downward, the previous item takes the center: the index
                        // drops, or in loop mode the last item rotates to the front. A full row is
                        // taken off the offset so the rows do not jump; with pitch 56, an offset
                        // of 30 becomes -26.
                        if (scrollOffset> ITEM_SPACING_RATIO *minTextSize/2){

                            if (loop||selectedIndex!=0){

                                if (!loop){
                                    selectedIndex--;

                                }
                                moveLastToFront();
                                scrollOffset-= ITEM_SPACING_RATIO *minTextSize;
                            }else {
                                // At the first item without looping the selection stays, but the
                                // offset keeps following the finger until the snap on release
                                // brings it back.
                                lastTouchY= event.getY();
                                invalidate();
                                return true;
                            }
                        }else if (scrollOffset<-1* ITEM_SPACING_RATIO *minTextSize/2){
                            if (selectedIndex!=  items.size()-1){

                                if (!loop){
                                    selectedIndex++;

                                }
                                moveFirstToEnd();
                                scrollOffset+= ITEM_SPACING_RATIO *minTextSize;

                            }else {
                                lastTouchY= event.getY();
                                invalidate();
                                return true;
                            }

                        }
                        lastTouchY= event.getY();
                        invalidate();

                        break;
                    case MotionEvent.ACTION_UP:
                        handleUp(event);
                        break;
                }

                return true;
    }

    /**
     * A new press stops any running snap, so the end of that snap is never reported and the next
     * drag continues from the current offset.
     */
    private void handleDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        lastTouchY = event.getY();
    }

    private void handleUp(MotionEvent event) {
        // A release without movement leaves nothing to snap and does not notify.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        // Runs at once and then every 10 ms on the timer's thread. The task only posts messages,
        // so the offset changes on the handler's thread.
        scrollTask = new ScrollTask(scrollHandler);
        timer.schedule(scrollTask, 0, 10);//每隔10ms滑动刷一下
    }

    /**
     * 用于滑动动画的定时任务
     */
    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask( Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Passes itself as msg.obj so the handler can tell its messages from those of a
            // cancelled task.
            handler.sendMessage(handler.obtainMessage(0, this));
        }
    }


    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * view.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages already queued by a cancelled task are dropped here.
            if (msg.obj != scrollTask) {
                return;
            }
            // For example, an offset of -26 goes to -16, then -6, and the third tick sets it to
            // zero and reports the selection.
            if (Math.abs(scrollOffset) < SNAP_STEP) {//滑动之后的偏移如果小于10就直接取消定时任务，不在滑动了
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                // 每次减掉10的偏移，不断的绘制item实现滚动
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * (SNAP_STEP);
            }
            invalidate();
        }

    };

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When scrolling is disabled this returns false, so the view gets no further events of the
        // gesture and nothing reaches onTouchEvent.
        if (canScroll) {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    /**
     * Only changes the flag; the list is not rotated until setSelected or a drag moves it.
     */
    public void setIsLoop(boolean loop){
        this.loop=loop;
    }
}
