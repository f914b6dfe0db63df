/*
 * Pretty-prints a JSON string in one pass over its characters. Quoted strings are copied whole, a
 * line break comes after each comma and opening bracket and before each closing bracket, and each
 * nesting level indents by two spaces. It does no parsing or validation, and any exception makes
 * it print the stack trace and return the input unchanged.
 */
package com.torsanor.yyushejiao.network;

/**
 * json格式化
 */

public class JsonFormatter {
    public static String format(String jsonString) {
        try {
            char[] charArray = jsonString.toCharArray();
            int i = 0;
            int indentation = 0;
            StringBuilder stringBuilder = new StringBuilder();
            while (i < charArray.length) {
                // Copying a quoted string whole keeps commas and brackets inside it from causing
                // line breaks; with no closing quote, the rest of the text is copied as is.
                if (charArray[i] == '"') {
                    stringBuilder.append(charArray[i]);
                    i++;
                    while (i < charArray.length) {
                        // The characters before the quote decide: "\"" has one backslash, so it is
                        // escaped and the string goes on, while "\\"" has two, so the quote closes
                        // it.
                        if (charArray[i] == '"' && isUnescapedQuote(charArray, i - 1)) {
                            stringBuilder.append(charArray[i]);
                            i++;
                            break;
                        }
                        stringBuilder.append(charArray[i]);
                        i++;
                    }
                } else if (charArray[i] == ',') {
                    stringBuilder.append(',');
                    stringBuilder.append('\n');
                    stringBuilder.append(indentation(indentation));
                    i++;
                } else if (charArray[i] == '{' || charArray[i] == '[') {
                    // Traced example: {"a":[1,2]} becomes {, then  "a":[, then 1, and 2 at four
                    // spaces, then ] at two spaces, then } at column zero.
                    indentation++;
                    stringBuilder.append(charArray[i]);
                    stringBuilder.append('\n');
                    stringBuilder.append(indentation(indentation));
                    i++;
                } else if (charArray[i] == '}' || charArray[i] == ']') {
                    // Extra closing brackets drive the depth below zero, and indentation then
                    // returns an empty string because its loop never runs.
                    indentation--;
                    stringBuilder.append('\n');
                    stringBuilder.append(indentation(indentation));
                    stringBuilder.append(charArray[i]);
                    i++;
                } else {
                    stringBuilder.append(charArray[i]);
                    i++;
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return jsonString;
        }
    }

    /**
     * Counts consecutive backslashes backwards from i; an even count, zero included, means the
     * quote is real, also when the scan reaches the start of the text.
     */
    private static boolean isUnescapedQuote(char[] charArray, int i) {
        int count = 0;
        while (i > -1) {
            if (charArray[i] == '\\') {
                count++;
                i--;
            } else {
                return count % 2 == 0;
            }
        }
        return count % 2 == 0;
    }

    private static String indentation(int repeat) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < repeat; i++) {
            stringBuilder.append("  ");
        }
        return stringBuilder.toString();
    }

}
