package com.bratelin.bratelin.ini;

import java.nio.charset.Charset;

public class EmojiConvert {

    public static String getEmojiFromString(String input) {
        String output = "";
        if (!input.contains("\\")) {
            return input;
        }
        int indexOfU;
        // Each pass appends the text before the next backslash and one decoded escape, then
        // shortens input, so the loop ends when no backslash remains.
        while ((indexOfU = input.indexOf("\\")) != -1) {
            if (indexOfU != 0) {
                output += input.substring(0, indexOfU);
            }
            String rest = input.substring(indexOfU + 1);
            if (rest.matches("(?s)u[0-9a-fA-F]{4}.*")) {
                String charCode = input.substring(indexOfU + 2, indexOfU + 6);
                input = input.substring(indexOfU + 6);
                output += (char) Integer.parseInt(charCode, 16);
            } else if (rest.matches("(?s)[23][0-7]{2}.*")) {
                // encodeToNonLossyAscii writes U+0080 to U+00FF as three octal digits.
                output += (char) Integer.parseInt(rest.substring(0, 3), 8);
                input = rest.substring(3);
            } else {
                // A backslash that starts no escape is kept as it is.
                output += "\\";
                input = rest;
            }
        }
        output += input;
        return output;
    }

    public static String encodeToNonLossyAscii(String original) {
        // Pure ASCII input is returned unchanged.
        boolean asciiCapable = Charset.forName("US-ASCII").newEncoder().canEncode(original);
        if (asciiCapable) return original;

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < original.length(); i++) {
            char charAt = original.charAt(i);

            if (charAt < 0x80) {
                sb.append(charAt);
            } else if (charAt < 0x100) {
                // For example, 'é' (233) becomes "351".
                String octal = Integer.toOctalString(charAt);
                sb.append("\\").append(octal);
            } else {
                // %04x zero-pads, so 0x4e2d gives "4e2d" and 0x100 gives "0100".
                String hex = String.format("%04x", (int) charAt);
                sb.append("\\u").append(hex);
            }
        }

        return sb.toString();
    }
}
