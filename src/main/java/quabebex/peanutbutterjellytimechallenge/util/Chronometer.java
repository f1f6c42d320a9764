package quabebex.peanutbutterjellytimechallenge.util;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows the time since its base as mm:ss:ms, updated while started. stop() freezes the time shown.
 */
public class Chronometer extends AppCompatTextView {

    private static final long TICK_MILLIS = 10;

    private long base;

    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
            postDelayed(this, TICK_MILLIS);
        }
    };

    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBase(SystemClock.elapsedRealtime());
    }

    public void setBase(long base) {
        this.base = base;
        update();
    }

    public void start() {
        running = true;
        removeCallbacks(tick);
        postDelayed(tick, TICK_MILLIS);
    }

    public void stop() {
        if (running) {
            update();
        }
        running = false;
        removeCallbacks(tick);
    }

    /**
     * The time shown, so after stop() the time the run stopped at.
     */
    public String getStringTime() {
        return getText().toString();
    }

    private void update() {
        setText(TimeConverter.convert(SystemClock.elapsedRealtime() - base));
    }
}
