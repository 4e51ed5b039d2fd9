/*
 * Finds emoticon text with a regular expression read once from a raw resource and attaches an
 * EmoticonSpan to each match the provider knows. applySpans is the entry point. It records where
 * spans already start, collects matches through findMatches, and sets spans only at new start
 * offsets. The compiled pattern is cached in a static field for the whole process, so the first
 * context that calls in supplies the resource.
 */
package com.jalvirex.sola_date.emoticon;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.jalvirex.sola_date.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmoticonParser {
    private static Pattern pattern;

    private static String readRawResource(Context context, int resId) {
        InputStream inputStream = context.getResources().openRawResource(resId);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder sb = new StringBuilder();
        try {
            // readLine strips line breaks and the loop joins lines with nothing between them, so a
            // pattern split over several lines in the resource becomes one expression.
            for (String line; (line = bufferedReader.readLine()) != null; sb.append(line)) ;
        } catch (IOException e) {
            // A failed read is only printed; the text gathered so far is still returned.
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private static List<EmoticonMatch> findMatches(Context context, CharSequence text, EmoticonProvider provider) {
        List<EmoticonMatch> matches = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            Matcher matcher = getPattern(context).matcher(text);
            while (matcher.find()) {
                String unicode = text.subSequence(matcher.start(), matcher.end()).toString();
                // Regex hits the provider does not know are dropped. Known ones carry
                // provider.getIndex as their category, which applySpans later passes to the span
                // as its drawable resource id.
                if (provider.contains(unicode)) {
                    Emoticon emoticon = new Emoticon(unicode, provider.getIndex(unicode));
                    matches.add(new EmoticonMatch(matcher.start(), matcher.end(), emoticon));
                }
            }
        }
        return matches;
    }

    private static Pattern getPattern(Context context) {
        if (pattern == null) {
            pattern = Pattern.compile(readRawResource(context, R.raw.regex));
        }
        return pattern;
    }

    public static void applySpans(Context context, Spannable spannable, EmoticonProvider provider, int fullEmoSize) {
        EmoticonSpan[] spans = spannable.getSpans(0, spannable.length(), EmoticonSpan.class);
        List<Integer> spanStarts = new ArrayList<>(spans.length);
        for (EmoticonSpan span : spans) spanStarts.add(spannable.getSpanStart(span));
        List<EmoticonMatch> matches = findMatches(context, spannable, provider);
        // Only add spans where none starts yet
        for (int i = 0; i < matches.size(); i++) {
            EmoticonMatch match = matches.get(i);
            // A span starting at the same offset blocks the match even if the ends differ: with a
            // span at 3..5, a match at 3..7 gets no span.
            if (!spanStarts.contains(match.start)) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the icon out of its
                // span.
                spannable.setSpan(new EmoticonSpan(context, match.emoticon.getCategory(), fullEmoSize), match.start, match.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static final class EmoticonMatch {
        final int start;
        final int end;
        final Emoticon emoticon;

        private EmoticonMatch(int start, int end,Emoticon emoticon) {
            this.start = start;
            this.end = end;
            this.emoticon = emoticon;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            EmoticonMatch that = (EmoticonMatch) o;

            // Matches are equal when start, end and emoticon unicode agree; hashCode combines the
            // same three with the usual factor 31.
            return start == that.start && end == that.end && emoticon.equals(that.emoticon);

        }

        @Override
        public int hashCode() {
            int result = start;
            result = 31 * result + end;
            result = 31 * result + emoticon.hashCode();
            return result;
        }
    }
}
