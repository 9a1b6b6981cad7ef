/*
 * Builds a random code with SecureRandom and draws its characters across the view on alternating
 * baselines, then draws four random lines over them; getCaptchaCode returns the current code to
 * check the user's entry against. Setting length or type rebuilds the code at once.
 */
package in.here.volvo.android.captchacode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.security.SecureRandom;

/**
 * Draws a random code that the user types back. Type 1: digits, 2: letters, 3: both.
 * The text style's last digit is a Typeface style (101: bold).
 */
public class CaptchaImageView extends View {
    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";

    private final SecureRandom random = new SecureRandom();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int captchaLength = 6;
    private int captchaType = 3;
    private String captchaCode = "";

    public CaptchaImageView(Context context) {
        this(context, null);
    }

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        regenerate();
    }

    public void setCaptchaLength(int length) {
        captchaLength = length;
        regenerate();
    }

    public void setCaptchaType(int type) {
        captchaType = type;
        regenerate();
    }

    public void setTextStyle(int style) {
        // Only the last decimal digit is kept, e.g. 101 % 10 = 1, which is bold.
        paint.setTypeface(Typeface.defaultFromStyle(style % 10));
        invalidate();
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    public void regenerate() {
        // Type 1 draws from 10 digits, type 2 from 47 letters, and any other value from all 57; a
        // length of zero or less gives an empty code.
        String chars = captchaType == 1 ? DIGITS : captchaType == 2 ? LETTERS : DIGITS + LETTERS;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < captchaLength; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        captchaCode = code.toString();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(getHeight() * 0.6f);
        // The width is cut into length + 1 steps and character i sits at step * (i + 0.5); width
        // 280 with six characters gives step 40 and x = 20, 60 ... 220.
        float step = getWidth() / (float) (captchaCode.length() + 1);
        for (int i = 0; i < captchaCode.length(); i++) {
            canvas.drawText(String.valueOf(captchaCode.charAt(i)), step * (i + 0.5f),
                    getHeight() * (0.6f + (i % 2) * 0.15f), paint);
            paint.setColor(i % 2 == 0 ? Color.DKGRAY : Color.BLACK);
        }
        for (int i = 0; i < 4; i++) {
            // nextInt needs a bound above 0, hence at least 1 before layout; new lines are drawn
            // at each redraw.
            canvas.drawLine(0, random.nextInt(Math.max(1, getHeight())), getWidth(),
                    random.nextInt(Math.max(1, getHeight())), paint);
        }
    }
}
