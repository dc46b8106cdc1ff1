/*
 * Fills an AGlossary with the respiration-rate head followed by its what and note texts, read from
 * string resources.
 */
package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for respiration rate.
 */
public class BreathGlossary extends AGlossary {
    public BreathGlossary(Context context) {
        super(context, R.string.glossary_breath_head, R.string.glossary_breath_what,
                R.string.glossary_breath_note);
    }
}
