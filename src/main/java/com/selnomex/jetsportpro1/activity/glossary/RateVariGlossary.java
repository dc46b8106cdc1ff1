/*
 * Fills an AGlossary with the heart-rate-variability head followed by its what and note texts,
 * read from string resources.
 */
package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for heart rate variability.
 */
public class RateVariGlossary extends AGlossary {
    public RateVariGlossary(Context context) {
        super(context, R.string.glossary_ratevarable_head, R.string.glossary_ratevarable_what,
                R.string.glossary_ratevarable_note);
    }
}
