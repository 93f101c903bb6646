/*
 * Checks the layout and arithmetic of the PointsHelpTexts strings by splitting them on blank lines
 * ("\n\n") and line breaks, then matching regexes against the pieces. The number helper returns
 * the first captured integer in a text and fails the test when the pattern is absent, so the
 * usage-guide test can recompute its worked example from the rates the guide states. The tests
 * share no state and can run in any order.
 */
package com.zalrirex.shoppingguide.page.point.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class PointsHelpTextsTest {

    /**
     * Returns group 1 of the first match as an int, so a regex whose group can capture non-digits
     * would throw NumberFormatException instead of failing the assertion.
     */
    private static int number(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        assertTrue("no match for " + regex, matcher.find());
        return Integer.parseInt(matcher.group(1));
    }

    @Test
    public void faqHasFourQaPairsThenTwoHeadingEntries() {
        String[] paragraphs = PointsHelpTexts.pointsFaq.split("\n\n");
        assertEquals(6, paragraphs.length);
        for (int i = 0; i < 4; i++) {
            assertTrue(paragraphs[i], paragraphs[i].matches("(?s)Q：[^\n]+\nA：.+"));
        }
        for (int i = 4; i < 6; i++) {
            // The first character may be neither a newline nor Q, so these paragraphs must be one
            // heading line ending in a full-width colon, followed by exactly one body line.
            assertTrue(paragraphs[i], paragraphs[i].matches("[^\nQ][^\n]*：\n[^\n]+"));
        }
    }

    @Test
    public void usageGuideListsExactlyThreeStepsBeforeTheConditionsSentence() {
        String guide = PointsHelpTexts.pointsUsageGuide;
        for (int n = 1; n <= 4; n++) {
            assertTrue("question " + n, guide.startsWith(n + ".") || guide.contains("\n\n" + n + "."));
        }
        String question = guide.split("\n\n")[1];
        String[] lines = question.split("\n");
        assertTrue(lines[0].startsWith("2."));
        assertTrue(lines[lines.length - 1].contains("以上3个条件"));
        // Removing the question line and the closing conditions sentence leaves only the steps, so
        // five lines mean three steps.
        assertEquals(3, lines.length - 2);
    }

    @Test
    public void usageGuideExampleAgreesWithItsRates() {
        String guide = PointsHelpTexts.pointsUsageGuide;
        int pointsPerRate = number(guide, "(\\d+)积分=\\d+元");
        int yuanPerRate = number(guide, "\\d+积分=(\\d+)元");
        int threshold = number(guide, "(\\d+)积分起兑");
        int minimum = number(guide, "最低提现额度为(\\d+)元");
        int balance = number(guide, "有(\\d+)积分时");
        int exchanged = number(guide, "可以兑换(\\d+)元");
        // Integer division drops leftover points: for example, at 100 points to 1 yuan, 250 points
        // give 2 yuan.
        assertEquals(balance / pointsPerRate * yuanPerRate, exchanged);
        assertTrue(balance >= threshold);
        assertTrue(exchanged >= minimum);
        assertEquals(exchanged, number(guide, "最高可提现(\\d+)元"));
    }

    @Test
    public void shareRewardNoticeFillsItsOnePlaceholder() {
        String notice = PointsHelpTexts.shareRewardNotice;
        // A limit of -1 keeps trailing empty pieces, so a % at the very end still counts, and the
        // number of pieces minus one equals the number of % signs.
        assertEquals(1, notice.split("%", -1).length - 1);
        String filled = String.format(notice, 35);
        assertTrue(filled.contains("获得 35 积分"));
        assertFalse(filled.contains("%"));
    }

    @Test
    public void shareStatisticsStartWithAHeading() {
        for (String text : new String[] {PointsHelpTexts.totalShareCount,
                PointsHelpTexts.monthShareCount, PointsHelpTexts.cumulativePoints}) {
            int end = text.indexOf("：\n");
            // The first newline must come right after the first full-width colon, which keeps the
            // heading on one line.
            assertTrue(text, end > 0 && text.indexOf('\n') == end + 1);
            assertFalse(text.substring(end + 2).trim().isEmpty());
        }
    }

    @Test
    public void inviteTextsExplainCodeSourcesAndCounts() {
        String[] sources = PointsHelpTexts.inviteSourceGuide.split("\n\n");
        assertEquals(2, sources.length);
        assertTrue(sources[0].trim().startsWith("1."));
        assertTrue(sources[1].trim().startsWith("2."));
        String[] counts = PointsHelpTexts.inviteUserCount.split("\n\n");
        assertEquals(3, counts.length);
        for (String count : counts) {
            assertTrue(count, count.trim().matches("[^：]+：.+"));
        }
    }
}
