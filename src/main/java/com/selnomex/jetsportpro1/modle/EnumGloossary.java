package com.selnomex.jetsportpro1.modle;

/**
 * The glossary terms of the SpO2 night report. The value travels as the int extra "type" to
 * AnalysisGlossaryActivity.
 */
public enum EnumGloossary {
    OSHAHS(0), BREATHBREAK(1), OXGEN(2), BREATH(3), LOWOXGEN(4), HEART(5), SLEEP(6), RATEVARABLE(7),
    LOWREAMIN(8), SLEEPBREATHBREAKTIP(9);

    private final int value;

    EnumGloossary(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The term with this value; an unknown value gives OSHAHS, the term the missing extra (0)
     * stands for.
     */
    public static EnumGloossary getEnum(int value) {
        for (EnumGloossary e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return OSHAHS;
    }
}
