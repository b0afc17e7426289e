/*
 * Draws a circular countdown ring with the remaining time as text in the middle. Sizes and colours
 * come from the TimeJiShiView styleable attributes, and dp values are turned into pixels once in
 * the constructor. startCountDown runs a linear ValueAnimator over the countdown length; its
 * updates set mCurrentProgress in degrees and redraw the view. onDraw splits the ring at that
 * angle into an elapsed arc and a remaining arc. When the animation ends, the listener is told and
 * the view becomes clickable again.
 */
package user.sadouyou.com.classfunction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import user.sadouyou.com.R;

public class TimeJiShiView extends View {
    private Paint mPaint;
    private int mRingColor;  //进度条颜色
    private int mRingWidth;  //进度条宽度
    private int mRingProgessTextSize; //进度条中文字大小
    private int mProgessTextColor; //进度条中文字颜色
    private int mWidth;   //绘制区域宽度
    private int mHeight;  //绘制区域高度
    private int ringBackGroundColor; //进度条背景颜色
    private int mCountdownTime;//倒计时时间，单位秒
    private float mCurrentProgress;  //当前进度
    private OnCountDownFinishListener mListener;
    private RectF mRectF;  //绘制圆弧的矩形区域

    public TimeJiShiView(Context context) {
        this(context, null);
    }

    public TimeJiShiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeJiShiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimeJiShiView); // 获取自定义属性和默认值
        mRingColor = array.getColor(R.styleable.TimeJiShiView_ringColor, Color.BLUE);
        ringBackGroundColor = array.getColor(R.styleable.TimeJiShiView_ringBackGroundColor, Color.GRAY);
        mRingWidth = array.getInteger(R.styleable.TimeJiShiView_ringWidth, 6);
        // Ring width and text size are read as plain integers in dp and converted here; for
        // example, the default 6 dp at density 3 gives (int)(18 + 0.5) = 18 px.
        mRingWidth = dip2px(mRingWidth);
        mRingProgessTextSize = array.getInteger(R.styleable.TimeJiShiView_progressTextSize, 16);
        mRingProgessTextSize = dip2px(mRingProgessTextSize);
        mProgessTextColor = array.getColor(R.styleable.TimeJiShiView_progressTextColor, Color.BLACK);
        mCountdownTime = array.getInteger(R.styleable.TimeJiShiView_countdownTime, 60);
        array.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    /**
     * 设置倒计时时间
     * @param secondTime:单位秒
     */
    public void setCountdownTime(int secondTime) {
        // Negative times are clamped to 0. The value is used by the next startCountDown, and
        // already by the text on the next draw.
        mCountdownTime = secondTime < 0 ? 0 : secondTime;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The arc rectangle is inset by half the stroke width on each side so the stroke, which is
        // centred on the path, stays inside the view. It is built in onLayout, so onDraw relies on
        // a layout having happened.
        mRectF = new RectF(0 + mRingWidth / 2, 0 + mRingWidth / 2
                , mWidth - mRingWidth / 2
                , mHeight - mRingWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制进度条背景
        mPaint.setColor(ringBackGroundColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        canvas.drawArc(mRectF, -90, mCurrentProgress, false, mPaint);     //根据进度画圆弧

        mPaint.setColor(mRingColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        canvas.drawArc(mRectF, -90, mCurrentProgress - 360, false, mPaint);//根据进度画圆弧

        //绘制进度条中间文字
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Remaining seconds from the angle: with a 60 s countdown at 90°, (int)(90/360*60) = 15
        // seconds have elapsed, so the text reads "00:45"; at 0° it shows the full time.
        int progress = (int) (mCurrentProgress / 360 * mCountdownTime);
        String progressStr = geshidate(mCountdownTime-progress);
        textPaint.setTextSize(mRingProgessTextSize);
        textPaint.setColor(mProgessTextColor);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        //上下居中
        int baseline = (int) ((mRectF.bottom + mRectF.top - fontMetrics.bottom - fontMetrics.top) / 2);
        canvas.drawText(progressStr, mRectF.centerX(), baseline, textPaint);
    }

    /**
     * countdownTime is in milliseconds here; the animator runs once from 0 to 100 at constant
     * speed.
     */
    private ValueAnimator getValA(long countdownTime) {
        //按给定时长创建0到100的线性动画
        ValueAnimator valA = ValueAnimator.ofFloat(0, 100);
        valA.setDuration(countdownTime);
        valA.setInterpolator(new LinearInterpolator());
        valA.setRepeatCount(0);
        return valA;
    }

    public void startCountDown() {
        setClickable(false);
        // Each call builds a new animator and leaves any earlier one running; clicks stay disabled
        // until it ends.
        ValueAnimator valA = getValA(mCountdownTime * 1000);
        valA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a boxed Float, mapped from 0–100 onto 0–360 degrees; for
                // example, 25 becomes 90°.
                float x = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                mCurrentProgress = x / 100 * 360;
                invalidate();
            }
        });
        valA.start();
        valA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On end, the listener is called if one is set, and clickability is restored.
                super.onAnimationEnd(animation);
                if (mListener != null) {
                    mListener.countDownFinished();
                }
                setClickable(true);
            }
        });
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.mListener = listener;
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }

    /**
     * Uses the system display density rather than the view's context, rounding half up.
     */
    public int dip2px(int dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
    /**
     * Formats the seconds as MM:SS, with an HH: prefix only when hours are nonzero; for example,
     * 3725 gives "01:02:05".
     */
    public String geshidate(int second){
        String geshi="";
        int hour=second/3600;
        int min=(second-3600*hour)/60;
        int mi=(second-3600*hour)-60*min;
        if (hour>0){
            geshi=geshi+String.format("%02d",hour)+":";
        }
        geshi=geshi+String.format("%02d",min)+":";
        geshi=geshi+String.format("%02d",mi);
        return geshi;
    }
}
