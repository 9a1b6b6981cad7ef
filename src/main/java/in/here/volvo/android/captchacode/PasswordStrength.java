package in.here.volvo.android.captchacode;

import android.content.Context;
import android.graphics.Color;

/**
 * Rating of a new password. STRONG: at least 8 characters with a lower-case letter, an upper-case
 * letter, a digit and a special character (e.g. "Abc@1234"); MEDIUM: at least 6 characters with
 * three of those four kinds; anything else WEAK. The set-password screens compare getText with
 * "Weak", "Medium" and "Strong".
 */
public enum PasswordStrength {
    WEAK("Weak", Color.RED),
    MEDIUM("Medium", Color.YELLOW),
    STRONG("Strong", Color.GREEN);

    private final String text;
    private final int color;

    PasswordStrength(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText(Context context) {
        return text;
    }

    public int getColor() {
        return color;
    }

    public static PasswordStrength calculateStrength(String password) {
        boolean lower = false, upper = false, digit = false, special = false;
        for (char c : password.toCharArray()) {
            if (Character.isLowerCase(c)) lower = true;
            else if (Character.isUpperCase(c)) upper = true;
            else if (Character.isDigit(c)) digit = true;
            else if (!Character.isWhitespace(c)) special = true;
        }
        int kinds = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (special ? 1 : 0);
        if (password.length() >= 8 && kinds == 4) return STRONG;
        if (password.length() >= 6 && kinds >= 3) return MEDIUM;
        return WEAK;
    }
}
