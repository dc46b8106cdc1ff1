package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for tips on breathing pauses in sleep.
 */
public class SleepBreathBreakGlossary extends AGlossary {
    public SleepBreathBreakGlossary(Context context) {
        super(context, R.string.glossary_sleepbreathbreak_head, R.string.glossary_sleepbreathbreak_what,
                R.string.glossary_sleepbreathbreak_note);
    }
}
