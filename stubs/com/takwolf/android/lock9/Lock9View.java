// Stand-in for the Lock9View pattern-lock widget, which no registry serves here. It has only the
// members that the app calls: a 3x3 grid of dots; the finger marks the dots it passes over, joined
// by lines, and on lifting the touched dots ("1" to "9", in order) go to CallBack.onFinish.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> touched = new ArrayList<>();
    private CallBack callBack;
    private float fingerX;
    private float fingerY;

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float centerX(int dot) {
        return getWidth() * (dot % 3 * 2 + 1) / 6f;
    }

    private float centerY(int dot) {
        return getHeight() * (dot / 3 * 2 + 1) / 6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fingerX = event.getX();
        fingerY = event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            StringBuilder password = new StringBuilder();
            for (int dot : touched) {
                password.append(dot + 1);
            }
            touched.clear();
            if (password.length() > 0 && callBack != null) {
                callBack.onFinish(password.toString());
            }
        } else {
            float radius = Math.min(getWidth(), getHeight()) / 8f;
            for (int dot = 0; dot < 9; dot++) {
                if (Math.hypot(fingerX - centerX(dot), fingerY - centerY(dot)) < radius && !touched.contains(dot)) {
                    touched.add(dot);
                }
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 12f;
        for (int dot = 0; dot < 9; dot++) {
            paint.setColor(touched.contains(dot) ? Color.CYAN : Color.LTGRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), radius, paint);
        }
        paint.setColor(Color.CYAN);
        for (int i = 0; i < touched.size(); i++) {
            float endX = i + 1 < touched.size() ? centerX(touched.get(i + 1)) : fingerX;
            float endY = i + 1 < touched.size() ? centerY(touched.get(i + 1)) : fingerY;
            canvas.drawLine(centerX(touched.get(i)), centerY(touched.get(i)), endX, endY, paint);
        }
    }
}
