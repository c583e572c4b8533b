/*
 * Checks EmojiConvert escaping both ways and SquareLinearLayout measuring, under Robolectric so
 * Android classes run on the JVM.
 */
package com.bratelin.bratelin.ini;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void emojiEscapesTurnIntoTextAndBack() {
        assertEquals("I \u2764 you", EmojiConvert.getEmojiFromString("I \\u2764 you"));
        assertEquals("plain", EmojiConvert.getEmojiFromString("plain"));
        assertEquals("I \\u2764 caf\\351", EmojiConvert.encodeToNonLossyAscii("I \u2764 caf\u00e9"));
        assertEquals("plain", EmojiConvert.encodeToNonLossyAscii("plain"));
        assertEquals("C\u1ea3m \u01a1n \ud83d\ude00", EmojiConvert.getEmojiFromString(EmojiConvert.encodeToNonLossyAscii("C\u1ea3m \u01a1n \ud83d\ude00")));
        assertEquals("Ch\u00fac m\u1eebng", EmojiConvert.getEmojiFromString(EmojiConvert.encodeToNonLossyAscii("Ch\u00fac m\u1eebng")));
        assertEquals("C:\\users\\u12", EmojiConvert.getEmojiFromString("C:\\users\\u12"));
    }

    @Test
    public void squareLinearLayoutIsAsTallAsItIsWide() {
        SquareLinearLayout layout = new SquareLinearLayout(RuntimeEnvironment.getApplication());
        // An exact height of 50 is overridden: the measured height follows the width of 200.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        assertEquals(200, layout.getMeasuredWidth());
        assertEquals(200, layout.getMeasuredHeight());
    }
}
