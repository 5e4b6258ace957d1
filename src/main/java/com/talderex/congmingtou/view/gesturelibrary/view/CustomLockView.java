/*
 * Draws a 3x3 pattern lock and turns each finished stroke into a digit string. Depending on the
 * mode, that string is either checked against the old password or collected twice as a new one.
 * onSizeChanged lays out cell centres and radii, onTouchEvent feeds touch points to selectAt, and
 * on lift finishInput builds the string. finishInput then routes the string to verify or to
 * inputNew, depending on the mode and on whether edit mode has already accepted the old pattern.
 * The selection, error flag, first pattern and remaining tries are shared state that setMode and
 * clearCurrent reset, onDraw only renders that state, and results leave only through
 * OnCompleteListener callbacks.
 */
package com.talderex.congmingtou.view.gesturelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talderex.congmingtou.view.gesturelibrary.enums.LockMode;
import com.talderex.congmingtou.view.gesturelibrary.util.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势锁。
 * 九个点放在控件正中边长为 min(宽, 高) 的正方形里, 点 i 在第 i/3 行第 i%3 列,
 * 手指进入点的触摸半径(格子边长的0.4倍)即选中。密码是选中点序号依次连成的字符串, 如 "0124"。
 * 模式(LockMode):
 * SETTING_PASSWORD 画两次相同的图案后保存(setSavePin(true) 时存到 ConfigUtil 的 saveLockKey 下);
 * EDIT_PASSWORD 先验证原密码, 通过后同设置;
 * VERIFY_PASSWORD 与原密码比较;
 * CLEAR_PASSWORD 验证通过后(setClearPasssword(true) 时)删除保存的密码。
 * 验证失败时剩余次数减一, 为0时回调 onErrorNumberMany, 剩余次数 <=0 时不能绘制。
 */
public class CustomLockView extends View {

    /**
     * Cell centres indexed 0–8, valid only after the first onSizeChanged; before that mHitRadius
     * is 0, so selectAt ignores touches.
     */
    private final float[] mCellX = new float[9];
    private final float[] mCellY = new float[9];
    private float mCellRadius;
    private float mHitRadius;

    /**
     * Selected cell indices in touch order; each cell appears at most once, so a password never
     * repeats a digit and has at most nine digits.
     */
    private final List<Integer> mSelected = new ArrayList<Integer>();
    /**
     * True only between a down that onTouchEvent accepted and its up or cancel; moves and ups
     * outside that window select nothing.
     */
    private boolean mDrawing;
    /**
     * Set on a wrong, too-short or mismatched pattern and cleared whenever the selection is
     * cleared; onDraw paints red while it is set.
     */
    private boolean mError;
    private float mTouchX;
    private float mTouchY;

    private LockMode mMode = LockMode.SETTING_PASSWORD;
    /**
     * Compared with String.equals; if it is never set, every verification fails.
     */
    private String mOldPassword;
    /** 设置新密码时第一次画的图案 */
    private String mFirstPassword;
    /** 修改密码时原密码已验证通过 */
    private boolean mOldVerified;
    /**
     * Remaining tries, decremented on each failed verification; setMode and clearCurrent leave it
     * unchanged.
     */
    private int mErrorNumber = 4;
    private int mPasswordMinLength = 4;
    private boolean mSavePin;
    private String mSaveLockKey;
    private boolean mShow = true;
    private boolean mClearPassword;
    private OnCompleteListener mListener;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomLockView(Context context) {
        this(context, null);
    }

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStrokeWidth(2 * density);
        mLinePaint.setStrokeWidth(3 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int availableWidth = w - getPaddingLeft() - getPaddingRight();
        int availableHeight = h - getPaddingTop() - getPaddingBottom();
        // Example: a 300x400 view with no padding gives side 300, left 0, top 50, cell 100, so
        // cell 4 is centred at (150, 200) with ring radius 30 and hit radius 40; Math.max(0, ...)
        // stops padding larger than the view from giving a negative size.
        float side = Math.max(0, Math.min(availableWidth, availableHeight));
        float left = getPaddingLeft() + (availableWidth - side) / 2;
        float top = getPaddingTop() + (availableHeight - side) / 2;
        float cell = side / 3;
        for (int i = 0; i < 9; i++) {
            mCellX[i] = left + (i % 3 + 0.5f) * cell;
            mCellY[i] = top + (i / 3 + 0.5f) * cell;
        }
        mCellRadius = cell * 0.3f;
        mHitRadius = cell * 0.4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false here means this view receives none of the gesture's later
                // events.
                if (mErrorNumber <= 0) {
                    // 错误次数超限, 不能绘制
                    return false;
                }
                // Each stroke starts fresh, discarding the previous pattern and any red state left
                // by an error.
                clearSelection();
                mDrawing = true;
                selectAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    selectAt(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    mDrawing = false;
                    finishInput();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDrawing = false;
                clearSelection();
                break;
            default:
                break;
        }
        // The last touch point is stored for every event, so onDraw can draw the trailing line
        // from the last selected cell to the finger.
        mTouchX = event.getX();
        mTouchY = event.getY();
        invalidate();
        return true;
    }

    private void selectAt(float x, float y) {
        if (mHitRadius <= 0) {
            return;
        }
        // Hit circles span 0.8 of a cell and centres are one cell apart, so a point can hit at
        // most one cell; a fast move that jumps over a cell between two events does not select it.
        for (int i = 0; i < 9; i++) {
            float dx = x - mCellX[i];
            float dy = y - mCellY[i];
            // Squared distances avoid a square root; cells already selected are skipped, so
            // re-entering one adds nothing.
            if (dx * dx + dy * dy <= mHitRadius * mHitRadius && !mSelected.contains(i)) {
                mSelected.add(i);
            }
        }
    }

    private void finishInput() {
        // A tap that touches no cell produces no callback and uses no try.
        if (mSelected.isEmpty()) {
            return;
        }
        int[] indexs = new int[mSelected.size()];
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < indexs.length; i++) {
            indexs[i] = mSelected.get(i);
            builder.append(indexs[i]);
        }
        String password = builder.toString();
        // inputfinish fires for every non-empty stroke, before any result callback.
        if (mListener != null) {
            mListener.inputfinish(indexs);
        }
        // Edit mode verifies until the old pattern passes once, and after that it collects a new
        // pattern like setting mode.
        boolean verifying = mMode == LockMode.VERIFY_PASSWORD || mMode == LockMode.CLEAR_PASSWORD
                || (mMode == LockMode.EDIT_PASSWORD && !mOldVerified);
        if (verifying) {
            verify(password, indexs);
        } else {
            inputNew(password, indexs);
        }
    }

    private void verify(String password, int[] indexs) {
        if (password.equals(mOldPassword)) {
            // In edit mode a match only opens the new-pattern phase: the selection is cleared and
            // nothing is saved yet.
            if (mMode == LockMode.EDIT_PASSWORD) {
                mOldVerified = true;
                clearSelection();
                if (mListener != null) {
                    mListener.onInputNewPassword();
                }
                return;
            }
            // The saved key is removed only in clear mode, with clearing enabled and a key set.
            if (mMode == LockMode.CLEAR_PASSWORD && mClearPassword && mSaveLockKey != null) {
                ConfigUtil.getInstance(getContext()).remove(mSaveLockKey);
            }
            if (mListener != null) {
                mListener.onComplete(password, indexs);
            }
            return;
        }
        // The wrong pattern stays on screen in red until the next down.
        mError = true;
        mErrorNumber--;
        if (mListener != null) {
            // Example: starting from 4 tries, the first three failures report "3", "2" and "1";
            // the fourth calls onErrorNumberMany, and later downs are refused.
            if (mErrorNumber <= 0) {
                mListener.onErrorNumberMany();
            } else {
                mListener.onError(String.valueOf(mErrorNumber));
            }
        }
    }

    private void inputNew(String password, int[] indexs) {
        if (mFirstPassword == null) {
            // Only the first pattern is length-checked and a short one uses no try; the second
            // pattern just has to equal the first.
            if (mSelected.size() < mPasswordMinLength) {
                mError = true;
                if (mListener != null) {
                    mListener.onPasswordIsShort(mPasswordMinLength);
                }
                return;
            }
            // The first pattern is kept and its drawing cleared, so the next stroke counts as the
            // confirmation.
            mFirstPassword = password;
            clearSelection();
            if (mListener != null) {
                mListener.onAginInputPassword(mMode, password, indexs);
            }
            return;
        }
        // After a match mFirstPassword stays set, so later strokes are compared with the same
        // pattern again until setMode or clearCurrent resets it.
        if (password.equals(mFirstPassword)) {
            if (mSavePin && mSaveLockKey != null) {
                ConfigUtil.getInstance(getContext()).putString(mSaveLockKey, password);
            }
            if (mListener != null) {
                mListener.onComplete(password, indexs);
            }
            return;
        }
        // 两次不一致, 从第一次重新开始
        mFirstPassword = null;
        mError = true;
        if (mListener != null) {
            mListener.onEnteredPasswordsDiffer();
        }
    }

    private void clearSelection() {
        mSelected.clear();
        mError = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Red after an error, otherwise the normal highlight colour for the track and selected
        // cells.
        int color = mError ? Color.RED : Color.rgb(0x2b, 0x8c, 0xf0);
        // With setShow(false), lines and highlights are hidden, but selection and checking still
        // run.
        boolean showTrack = mShow && !mSelected.isEmpty();
        if (showTrack) {
            mLinePaint.setColor(color);
            for (int i = 1; i < mSelected.size(); i++) {
                int from = mSelected.get(i - 1);
                int to = mSelected.get(i);
                canvas.drawLine(mCellX[from], mCellY[from], mCellX[to], mCellY[to], mLinePaint);
            }
            // The trailing line to the finger is drawn only while the stroke is in progress.
            if (mDrawing) {
                int last = mSelected.get(mSelected.size() - 1);
                canvas.drawLine(mCellX[last], mCellY[last], mTouchX, mTouchY, mLinePaint);
            }
        }
        // All nine rings are always drawn; selected ones also get a filled dot one third of the
        // ring radius.
        for (int i = 0; i < 9; i++) {
            boolean selected = mShow && mSelected.contains(i);
            mCirclePaint.setStyle(Paint.Style.STROKE);
            mCirclePaint.setColor(selected ? color : Color.LTGRAY);
            canvas.drawCircle(mCellX[i], mCellY[i], mCellRadius, mCirclePaint);
            if (selected) {
                mCirclePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mCellX[i], mCellY[i], mCellRadius / 3, mCirclePaint);
            }
        }
    }

    /**
     * 清除当前画的图案, 设置密码时从第一次重新开始
     */
    public void clearCurrent() {
        // mOldVerified is kept, so in edit mode after the old pattern has passed, clearing
        // restarts only the new-pattern entry.
        clearSelection();
        mDrawing = false;
        mFirstPassword = null;
        invalidate();
    }

    public void setMode(LockMode mode) {
        // Switching modes also drops a half-entered new pattern and any edit-mode verification,
        // but not the remaining tries.
        mMode = mode;
        mFirstPassword = null;
        mOldVerified = false;
        clearSelection();
        invalidate();
    }

    public LockMode getMode() {
        return mMode;
    }

    public void setOldPassword(String oldPassword) {
        mOldPassword = oldPassword;
    }

    /**
     * 剩余允许的错误次数, <=0 时不能绘制
     */
    public void setErrorNumber(int errorNumber) {
        // Setting a positive value again re-enables drawing after the tries ran out.
        mErrorNumber = errorNumber;
    }

    public void setPasswordMinLength(int passwordMinLength) {
        mPasswordMinLength = passwordMinLength;
    }

    public void setSavePin(boolean savePin) {
        mSavePin = savePin;
    }

    public void setSaveLockKey(String saveLockKey) {
        mSaveLockKey = saveLockKey;
    }

    /**
     * 是否显示绘制轨迹
     */
    public void setShow(boolean show) {
        mShow = show;
        invalidate();
    }

    /**
     * CLEAR_PASSWORD 模式验证通过后是否删除保存的密码
     */
    public void setClearPasssword(boolean clearPassword) {
        mClearPassword = clearPassword;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mListener = listener;
    }

    public interface OnCompleteListener {
        /** 完成: 设置/修改后已保存, 或验证通过 */
        void onComplete(String password, int[] indexs);

        /** 每次抬起手指, 参数为本次选中的点 */
        void inputfinish(int[] indexs);

        /** 验证失败, 参数为剩余次数 */
        void onError(String errorTimes);

        /**
         * Called when the first new pattern has fewer cells than the minimum; the argument is that
         * minimum.
         */
        void onPasswordIsShort(int passwordMinLength);

        /** 第一次画好新图案, 请再画一次 */
        void onAginInputPassword(LockMode mode, String password, int[] indexs);

        /** 修改密码时原密码验证通过, 请画新图案 */
        void onInputNewPassword();

        /**
         * Called when the confirmation differs from the first pattern; the first is already
         * discarded, so the next stroke starts over.
         */
        void onEnteredPasswordsDiffer();

        /** 错误次数用完 */
        void onErrorNumberMany();
    }
}
