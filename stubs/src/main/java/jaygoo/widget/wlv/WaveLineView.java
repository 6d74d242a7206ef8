// Stand-in for WaveLineView (com.github.Jay-Goo:WaveLineView): a moving sine line whose height follows the volume (0-100) while started.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one stroked sine line, flat at both ends. Each frame moves the drawn height a fifth of the
 * way toward the volume, which is clamped to 0–100. While running, each frame also shifts the
 * phase and requests the next frame. Release stops the animation and flattens the line.
 */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float shownVolume;
    private float phase;
    private boolean running;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#2E90FA"));
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    public void start() {
        startAnim();
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void release() {
        running = false;
        volume = 0;
        shownVolume = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        shownVolume += (volume - shownVolume) * 0.2f;
        float amplitude = h / 2f * Math.max(0.05f, shownVolume / 100f);
        path.reset();
        for (int x = 0; x <= w; x += 4) {
            // The ends stay on the middle line and the wave peaks in the centre.
            float envelope = (float) Math.sin(Math.PI * x / w);
            float y = h / 2f + amplitude * envelope * (float) Math.sin(2 * Math.PI * x / (w / 2f) + phase);
            if (x == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
        if (running) {
            phase += 0.25f;
            postInvalidateOnAnimation();
        }
    }
}
