/*
 * Holds per-chapter score lines, each with display text, own score, average and maximum.
 */
package com.nortevan.rainbow.model;

import com.nortevan.rainbow.base.BaseBean;

import java.util.List;

public class ScoreRecord implements BaseBean {
    public List<ChapterScore> chapterScores;

    public class ChapterScore {
        public String showText;
        public int score;
        public int avgScore;
        public int maxScore;
    }
}
