/*
 * Fills an AGlossary with the low-oxygen-reminder head followed by its what and note texts, read
 * from string resources.
 */
package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for the low oxygen reminder.
 */
public class LowRemainGlossary extends AGlossary {
    public LowRemainGlossary(Context context) {
        super(context, R.string.glossary_lowremain_head, R.string.glossary_lowremain_what,
                R.string.glossary_lowremain_note);
    }
}
