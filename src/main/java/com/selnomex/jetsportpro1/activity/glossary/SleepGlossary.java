/*
 * Supplies the sleep glossary entry by passing AGlossary the context and the glossary_sleep head,
 * what and note string resource ids.
 */
package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for sleep.
 */
public class SleepGlossary extends AGlossary {
    public SleepGlossary(Context context) {
        super(context, R.string.glossary_sleep_head, R.string.glossary_sleep_what,
                R.string.glossary_sleep_note);
    }
}
