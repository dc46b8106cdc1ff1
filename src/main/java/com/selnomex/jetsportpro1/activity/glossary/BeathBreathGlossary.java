/*
 * Fills an AGlossary with the breathing-pause head followed by its what and note texts, all read
 * from string resources.
 */
package com.selnomex.jetsportpro1.activity.glossary;

import android.content.Context;

import com.selnomex.jetsportpro1.R;

/**
 * Glossary entry for breathing pauses.
 */
public class BeathBreathGlossary extends AGlossary {
    public BeathBreathGlossary(Context context) {
        super(context, R.string.glossary_breathbreak_head, R.string.glossary_breathbreak_what,
                R.string.glossary_breathbreak_note);
    }
}
