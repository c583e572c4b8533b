package com.bratelin.bratelin.ini;

import java.nio.charset.Charset;

public class EmojiConvert {

    public static String getEmojiFromString(String input) {
        String output = "";
        if (!input.contains("\\u")) {
            return input;
        }
        int indexOfU;
        while ((indexOfU = input.indexOf("\\u")) != -1) {
            if (indexOfU != 0) {
                output += input.substring(0, indexOfU);
            }
            String charCode = input.substring(indexOfU + 2, indexOfU + 6);
            input = input.substring(indexOfU + 6);
            output += (char) Integer.parseInt(charCode, 16);
        }
        output += input;
        return output;
    }

    public static String encodeToNonLossyAscii(String original) {
        boolean asciiCapable = Charset.forName("US-ASCII").newEncoder().canEncode(original);
        if (asciiCapable) return original;

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < original.length(); i++) {
            char charAt = original.charAt(i);

            if (charAt < 0x80) {
                sb.append(charAt);
            } else if (charAt < 0x100) {
                String octal = Integer.toOctalString(charAt);
                sb.append("\\").append(octal);
            } else {
                String hex = String.format("%04x", (int) charAt);
                sb.append("\\u").append(hex);
            }
        }

        return sb.toString();
    }
}
